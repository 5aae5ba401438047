/*
 * Builds static lookup tables of tile GameObjects, 13 floor tiles and 16 decoration tiles, each
 * showing one frame of a 4x4 texture sheet. Callers must run init once before getGOByTileType or
 * getGOByTileDecorationType, or both return null. The tables are shared by all instances. An
 * instance holds only its own sparse map of CommonGameObjects.
 */
package com.RenmeRix.GameCore.RandomLevels;

import android.util.SparseArray;

import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.Tiles.GameObject;

public class AreaTheme {
	/**
	 * Integer-keyed map that starts empty in the constructor and is filled elsewhere.
	 */
	public final SparseArray<CommonGameObject> listCGOs;
	
	/**
	 * Indexed by tile type 0 to 12; initFloorTilesGOs assigns every slot exactly once.
	 */
	protected static final GameObject[] gameObjects_Tiles = new GameObject[13];
	/**
	 * Indexed by decoration type 0 to 15; filled by initFloorDecorationTilesGOs.
	 */
	protected static final GameObject[] gameObjects_DecorationTiles = new GameObject[16];
	
	/**
	 * Calling this again replaces every table entry with new GameObjects.
	 */
	public static final void init() { initGOs(); }
	
	private static final void initGOs() {
		initFloorTilesGOs();
		initFloorDecorationTilesGOs();
	}
	
	private static final void initFloorDecorationTilesGOs() {
		GameObject goFloorDecorationTile;
		// The bound is inclusive, so all 16 slots are filled, and the frame index equals the slot
		// index; decoration type 5 shows frame 5.
		for (int indexSrcFrame = 0; indexSrcFrame <= 15; indexSrcFrame++) {
			goFloorDecorationTile = new GameObject();
			gameObjects_DecorationTiles[indexSrcFrame] = goFloorDecorationTile;
			goFloorDecorationTile.setValues("textures_sheets_objects_4x4_6", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
					indexSrcFrame, -1L, "BLENDING_NORMALGL", 
					"", "", "", "");
		}
	}
	
	/**
	 * The slot is the tile type, but the frame is not in order: type 0 uses frame 6 and type 1
	 * uses frame 2. The 13 frames used are all different, and frames 0, 14 and 15 are never used.
	 */
	private static final void initFloorTilesGOs() {
		
		GameObject goTile;
		
		goTile = new GameObject();
		gameObjects_Tiles[0] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				6, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
		
		goTile = new GameObject();
		gameObjects_Tiles[1] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				2, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
		
		goTile = new GameObject();
		gameObjects_Tiles[4] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				5, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
		
		goTile = new GameObject();
		gameObjects_Tiles[2] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				7, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
	
		goTile = new GameObject();
		gameObjects_Tiles[3] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				10, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
		
		goTile = new GameObject();
		gameObjects_Tiles[5] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				3, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
		
		goTile = new GameObject();
		gameObjects_Tiles[8] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				1, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
		
		goTile = new GameObject();
		gameObjects_Tiles[6] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				11, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
		
		goTile = new GameObject();
		gameObjects_Tiles[7] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				9, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
		
		goTile = new GameObject();
		gameObjects_Tiles[9] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				8, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
		
		goTile = new GameObject();
		gameObjects_Tiles[12] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				12, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
	
		goTile = new GameObject();
		gameObjects_Tiles[10] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				4, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
		
		goTile = new GameObject();
		gameObjects_Tiles[11] = goTile;
		goTile.setValues("textures_sheets_objects_4x4_5", 4, 4, 0.5f, 0.5f, 0.0f, 0.0f,
				13, -1L, "BLENDING_NORMALGL", 
				"", "", "", "");
	}
	
	public static final GameObject getGOByTileType(byte tileType) {
		// The switch only checks that the type is between 0 and 12; a negative byte also goes to
		// default.
		switch(tileType) {
			case 0: 
			case 1: 
			case 2: 
			case 3: 
			case 4: 
			case 5: 
			case 6: 
			case 7: 
			case 8: 
			case 9: 
			case 10: 
			case 11:
			case 12:
				break;
			// LogHelper.error throws, so an unknown type never reaches the array access below.
			default: LogHelper.error("Tile type not found for AreaGenerator AreaTheme...");
		}
		return gameObjects_Tiles[tileType];
	}
	
	public static final GameObject getGOByTileDecorationType(int tileDecorationType) {
		// No range check here, so a type outside 0 to 15 throws ArrayIndexOutOfBoundsException.
		return gameObjects_DecorationTiles[tileDecorationType];
	}
	
	public AreaTheme() {
		listCGOs = new SparseArray<CommonGameObject>();
	}
}
