/*
 * Builds a random tile area on a 1000 by 1000 virtual grid, and answers grid and path questions
 * about it. generateArea first sends the previous area's tiles back to the pool. It then runs five
 * short random walks: one from the centre cell, then one past the right, top, left and bottom
 * extremes of the walk just before it. decoratePlacedTiles then rings the walk tiles with border
 * tiles and gives some of them decorations. Conversion helpers map euclidean positions to grid
 * cells and back; cell 500 sits at euclidean 0. A lowest-F open/closed-list search over a fixed
 * VirtualNode pool returns the next step toward a target. All state is static and reused between
 * calls.
 */
package com.RenmeRix.GameCore.RandomLevels;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.GameCore.Physics.PhysxRect;
import com.RenmeRix.GameCore.Tiles.Tile;

import java.util.ArrayList;

public class AreaGenerator 
{
	/**
	 * Cells per axis of the virtual grid. Cell keys stay distinct for indices 0..999, and the full
	 * world sizes below are this count times one tile.
	 */
	private static final int					WORLD_TILES_WIDTH = 1000;
	private static final int					WORLD_TILES_HEIGHT = 1000;
	/**
	 * Cell where the first walk starts. resetTiles sets it to (500, 500), and placeRandomPortal
	 * never marks a boundary tile standing on it.
	 */
	private static int 							originVirtualPosX;
	private static int 							originVirtualPosY;
	/**
	 * Euclidean size of one cell on each axis. A one-cell step moves the euclidean cursor by
	 * exactly this much on that axis.
	 */
	public static final float 					TILE_STANDARD_WIDTH = 2.99016f;
	public static final float 					TILE_STANDARD_HEIGHT = 99.875f;
	/**
	 * These are 1000 times the tile size (1000 * 2.99016 = 2990.16 and 1000 * 99.875 = 99875).
	 * Half of each is the offset that puts cell 500 at euclidean 0: 500 * 2.99016 - 1495.08 = 0.
	 */
	private static final float					fullWorldStandardWidthEuclidean = 2990.16f;
	private static final float					fullWorldStandardHeightEuclidean = 99875.0f;
	/**
	 * Walk position in whole cells, held as floats and cast to int when a tile is placed. Every
	 * walk step moves it and vEuclideanPos_Cursor together, so both always describe the same cell.
	 */
	private static final Vector2D 				vVirtualPos_Cursor = new Vector2D(500f, 500f);
	private static final Vector2D 				vEuclideanPos_Cursor = new Vector2D(0f, 0f);
	/**
	 * Size of the VirtualNode pool. It caps how many nodes one path search can take at once.
	 */
	public static final int 					MAX_NODES_FOR_CALCULATION = 100;	
	/**
	 * Reset tiles waiting for reuse. getFreeTileAndSetAsUsed draws from it and resetTiles refills
	 * it, so a tile sits in either this list or tilesUsed.
	 */
	private static final ArrayList<Tile> 		tilesFree = new ArrayList<Tile>();
	/**
	 * Every tile placed in the current area, walk tiles and border tiles alike.
	 */
	public static final ArrayList<Tile> 		tilesUsed = new ArrayList<Tile>();
	/**
	 * Walk tiles only, gathered across all walks of one area. decoratePlacedTiles checks these for
	 * neighbours. Border tiles are never added here.
	 */
	public static final ArrayList<Tile> 		tilesBeingPatterned = new ArrayList<Tile>();
	/**
	 * Entries stay null until init runs.
	 */
	public static final VirtualNode[]			virtualNodes = new VirtualNode[AreaGenerator.MAX_NODES_FOR_CALCULATION];
	/**
	 * Each pair holds the X and Y of the walk tile furthest along one side: max X, min X, max Y
	 * and min Y. resetTiles sets them to -1, and the first tile of each walk overwrites all four.
	 */
	private static int 							maxBounderyX_TileVirtualPosX, maxBounderyX_TileVirtualPosY;
	private static int 							minBounderyX_TileVirtualPosX, minBounderyX_TileVirtualPosY;
	private static int 							maxBounderyY_TileVirtualPosX, maxBounderyY_TileVirtualPosY;
	private static int 							minBounderyY_TileVirtualPosX, minBounderyY_TileVirtualPosY;
	
	/**
	 * Read two bytes at a time as (dx, dy) cell moves, applied to the cursor before each tile is
	 * placed. The first pair (0, 0) puts the first tile on the cursor itself.
	 */
	private static final byte[] tileStepsPatterns_1 = new byte[] 
	{
			0, 0,
			0, -2,
			1, 1,
			1, 1,
			0, -2,
	};
	
	/**
	 * Cells that already hold a walk tile, keyed by the packed cell key. A walk uses this to skip
	 * a cell it or an earlier walk already filled.
	 */
	private static final SparseBooleanArray 		sparrTilesPositioned = new SparseBooleanArray();
	/**
	 * Same keys, mapped to the walk tile in each cell, so a tile can be found from a boundary
	 * position.
	 */
	private static final SparseArray<Tile> 			sparrTilesPositionedMapped = new SparseArray<Tile>();
	/**
	 * Open and closed sets of the path search, keyed by packed cell key. Both are cleared at the
	 * start of every search.
	 */
	private static final SparseArray<VirtualNode> 	listOpenList = new SparseArray<VirtualNode>();
	private static final SparseArray<VirtualNode> 	listClosedList = new SparseArray<VirtualNode>();
	/**
	 * Result holder returned by every getNextStep_With_PathFinding call.
	 */
	private static final Vector2D 					utilityVector2D = new Vector2D();
	/**
	 * Counts nodes handed out by getFreeVirtualNode since the last prepareVirtualNodes.
	 */
	private static int 								virtualNodesCount = 0;
	
	/**
	 * Fills the node pool with new VirtualNode objects. This must run before generateArea or any
	 * path search, because both read the isActive field of pool entries.
	 */
	public static final void init()
	{
		int i = 0;
		final int len = virtualNodes.length;
		
		for (i = 0; i < len; i++)
		{
			virtualNodes[i] = new VirtualNode();
		}
	}
	
	/**
	 * resetTiles runs first, so after generatePattern the tiles in tilesUsed are only those of the
	 * new area.
	 */
	public static final void generateArea() 
	{
		AreaGenerator.resetTiles();
		AreaGenerator.generatePattern();
	}
	
	/**
	 * Puts the boundary fields and walk origin back to their start values. It then calls reset on
	 * each used tile and moves it into tilesFree.
	 */
	private static final void resetTiles()
	{
		AreaGenerator.maxBounderyX_TileVirtualPosX = -1;
		AreaGenerator.maxBounderyX_TileVirtualPosY = -1;
		AreaGenerator.minBounderyX_TileVirtualPosX = -1;
		AreaGenerator.minBounderyX_TileVirtualPosY = -1;
		AreaGenerator.maxBounderyY_TileVirtualPosX = -1;
		AreaGenerator.maxBounderyY_TileVirtualPosY = -1;
		AreaGenerator.minBounderyY_TileVirtualPosX = -1;
		AreaGenerator.minBounderyY_TileVirtualPosY = -1;
		
		AreaGenerator.originVirtualPosX = 500;
		AreaGenerator.originVirtualPosY = 500;
		
		// Size is read once; the loop only reads tilesUsed, and the list is emptied in one call
		// after it.
		final int size = AreaGenerator.tilesUsed.size();
		int i = 0;		
		Tile mapTile;
		
		for (i = 0; i < size; i++)
		{
			mapTile = AreaGenerator.tilesUsed.get(i);
			mapTile.reset();
			AreaGenerator.tilesFree.add(mapTile);	
		}
		
		// Cleared after the loop so that each recycled tile ends up only in tilesFree.
		AreaGenerator.tilesUsed.clear();
	}
	
	/**
	 * Lays out a plus shape of five walks of up to 10 tiles each. The first walk starts at cell
	 * (500, 500). generatePattern_Randomly resets all four boundaries to its own first tile, so
	 * each later walk starts 5 cells past an extreme of the walk just before it, not of the whole
	 * area. The position maps are not cleared between walks, so a walk will not place a tile on a
	 * cell an earlier walk filled. The one exception is its start cell, which is placed without
	 * that check.
	 */
	private static final void generatePattern()
	{
		// Empties the walk list and both position maps, and marks every search node inactive,
		// before the first walk.
		AreaGenerator.prepareaAreaGeneration();
		
		AreaGenerator.vVirtualPos_Cursor.x = 500;
		AreaGenerator.vVirtualPos_Cursor.y = 500;
		AreaGenerator.vEuclideanPos_Cursor.x = 0f;
		AreaGenerator.vEuclideanPos_Cursor.y = 0f;
		AreaGenerator.generatePattern_Randomly(10);
		
		//Right Central
		AreaGenerator.vVirtualPos_Cursor.x = AreaGenerator.maxBounderyX_TileVirtualPosX + 5;
		AreaGenerator.vVirtualPos_Cursor.y = AreaGenerator.maxBounderyX_TileVirtualPosY;
		// Rebuilds the euclidean cursor from the cell using the same formula as
		// convertVirtualPosToEuclideanX/Y. For example, a max-X tile at (507, 500) gives cell
		// (512, 500) and euclidean (12 * 2.99016 = 35.88192, 0).
		AreaGenerator.vEuclideanPos_Cursor.x = (AreaGenerator.vVirtualPos_Cursor.x * TILE_STANDARD_WIDTH) - (fullWorldStandardWidthEuclidean * 0.5f);
		AreaGenerator.vEuclideanPos_Cursor.y = (AreaGenerator.vVirtualPos_Cursor.y * TILE_STANDARD_HEIGHT) - (fullWorldStandardHeightEuclidean * 0.5f);
		
		AreaGenerator.generatePattern_Randomly(10);
		
		//Top Central
		AreaGenerator.vVirtualPos_Cursor.x = AreaGenerator.maxBounderyY_TileVirtualPosX;
		// Starts 5 cells above the highest-Y tile of the right-hand walk, because the boundaries
		// now describe only that walk.
		AreaGenerator.vVirtualPos_Cursor.y = AreaGenerator.maxBounderyY_TileVirtualPosY + 5;
		AreaGenerator.vEuclideanPos_Cursor.x = (AreaGenerator.vVirtualPos_Cursor.x * TILE_STANDARD_WIDTH) - (fullWorldStandardWidthEuclidean * 0.5f);
		AreaGenerator.vEuclideanPos_Cursor.y = (AreaGenerator.vVirtualPos_Cursor.y * TILE_STANDARD_HEIGHT) - (fullWorldStandardHeightEuclidean * 0.5f);
		
		AreaGenerator.generatePattern_Randomly(10);
		
		//Left Central
		AreaGenerator.vVirtualPos_Cursor.x = AreaGenerator.minBounderyX_TileVirtualPosX - 5;
		// Starts 5 cells left of the lowest-X tile of the walk that just ran upward.
		AreaGenerator.vVirtualPos_Cursor.y = AreaGenerator.minBounderyX_TileVirtualPosY;
		AreaGenerator.vEuclideanPos_Cursor.x = (AreaGenerator.vVirtualPos_Cursor.x * TILE_STANDARD_WIDTH) - (fullWorldStandardWidthEuclidean * 0.5f);
		AreaGenerator.vEuclideanPos_Cursor.y = (AreaGenerator.vVirtualPos_Cursor.y * TILE_STANDARD_HEIGHT) - (fullWorldStandardHeightEuclidean * 0.5f);
		
		AreaGenerator.generatePattern_Randomly(10);
		
		//Bottom Central
		AreaGenerator.vVirtualPos_Cursor.x = AreaGenerator.minBounderyY_TileVirtualPosX;
		// Starts 5 cells below the lowest-Y tile of the walk that just ran left.
		AreaGenerator.vVirtualPos_Cursor.y = AreaGenerator.minBounderyY_TileVirtualPosY - 5;
		AreaGenerator.vEuclideanPos_Cursor.x = (AreaGenerator.vVirtualPos_Cursor.x * TILE_STANDARD_WIDTH) - (fullWorldStandardWidthEuclidean * 0.5f);
		AreaGenerator.vEuclideanPos_Cursor.y = (AreaGenerator.vVirtualPos_Cursor.y * TILE_STANDARD_HEIGHT) - (fullWorldStandardHeightEuclidean * 0.5f);
		
		AreaGenerator.generatePattern_Randomly(10);
		
		// Runs after all five walks, so the neighbour checks see every walk tile of the area
		// together.
		AreaGenerator.finishAreaGeneration();
	}	
	
	/**
	 * Packs a cell into one int as (x + 1000) + (y + 1000) * 1000, computed in float and cast. For
	 * example, (500, 500) gives 1500 + 1500000 = 1501500. Keys are distinct while x stays within
	 * 0..999. Over the grid the largest key is about 2001000, far below 2^24, so the float
	 * arithmetic is exact there.
	 */
	public static final int getGeneralSparrKeyMapBasedOnVirtualPoses(final int virtualPosX, final int virtualPosY)
	{
		return (int)((virtualPosX + (float)(AreaGenerator.WORLD_TILES_WIDTH)) 
					+ ((virtualPosY + (float)(AreaGenerator.WORLD_TILES_HEIGHT)) * (float)(AreaGenerator.WORLD_TILES_WIDTH)));
	}
	
	/**
	 * Places a fixed five-tile shape from tileStepsPatterns_1 starting at the cursor, then adds
	 * border tiles around it with the same rules as decoratePlacedTiles. Starting from (500, 500),
	 * the tiles land on (500, 500), (500, 498), (501, 499), (502, 500) and (502, 498). It ends by
	 * emptying the walk list and position maps and moving the cursor one cell right of the last
	 * shape tile.
	 */
	private static final void generatePattern_SmallArea()
	{
		int i = 0, j = 0;
		final int patternLength = AreaGenerator.tileStepsPatterns_1.length;
		byte vX_Step = 0;
		byte vY_Step = 0;
		byte tileVirtualType = 1;
		Tile tile = null;
	
		// i advances by two, so each pass reads one (dx, dy) pair.
		for (i = 0; i < patternLength; i = i + 2)
		{
			vX_Step = AreaGenerator.tileStepsPatterns_1[i];
			vY_Step = AreaGenerator.tileStepsPatterns_1[i + 1];

			AreaGenerator.vVirtualPos_Cursor.x = AreaGenerator.vVirtualPos_Cursor.x + vX_Step;
			AreaGenerator.vVirtualPos_Cursor.y = AreaGenerator.vVirtualPos_Cursor.y + vY_Step;
			
			AreaGenerator.vEuclideanPos_Cursor.x = AreaGenerator.vEuclideanPos_Cursor.x + (vX_Step * TILE_STANDARD_WIDTH);
			AreaGenerator.vEuclideanPos_Cursor.y = AreaGenerator.vEuclideanPos_Cursor.y + (vY_Step * TILE_STANDARD_HEIGHT);

			// The first tile gets type 0 and the tile from the last pair gets 2 (i ==
			// patternLength - 2, which is 8 here). The rest get 1.
			tileVirtualType = (byte)(i == 0 ? 0 : i == (patternLength - 2) ? 2 : 1);
			tile = AreaGenerator.getFreeTileAndSetAsUsed();
			tile.init(AreaGenerator.vEuclideanPos_Cursor.x, AreaGenerator.vEuclideanPos_Cursor.y, (int)AreaGenerator.vVirtualPos_Cursor.x, (int)AreaGenerator.vVirtualPos_Cursor.y, (byte)0, tileVirtualType);
			// Shape tiles are not put in the position maps; only this list tells the border pass
			// where they are.
			AreaGenerator.tilesBeingPatterned.add(tile);
		}
		
		final int tilesQty = AreaGenerator.tilesBeingPatterned.size();
		Tile tileBeingFinishSurrounded = null;
		Tile tileToCheck = null;
		int differenceInStepX = 0;
		int differenceInStepY = 0;
		boolean possibleSurround_North = false;
		boolean possibleSurround_East = false;
		boolean possibleSurround_South = false;
		boolean possibleSurround_West = false;
		
		boolean possibleSurround_NorthEast = false;
		boolean possibleSurround_SouthEast = false;
		boolean possibleSurround_NorthWest = false;
		boolean possibleSurround_SouthWest = false;
		
		// Each shape tile is compared with every other one to flag its eight neighbour cells.
		// Border tiles then follow the same conditions, cells and codes that are spelled out in
		// decoratePlacedTiles.
		for (i = 0; i < tilesQty; i++)
		{
			tileBeingFinishSurrounded = AreaGenerator.tilesBeingPatterned.get(i);
			possibleSurround_North = false;
			possibleSurround_East = false;
			possibleSurround_South = false;
			possibleSurround_West = false;
			
			possibleSurround_NorthEast = false;
			possibleSurround_SouthEast = false;
			possibleSurround_NorthWest = false;
			possibleSurround_SouthWest = false;
			
			for (j = 0; j < tilesQty; j++)
			{
				tileToCheck = AreaGenerator.tilesBeingPatterned.get(j);
				
				if (tileBeingFinishSurrounded != tileToCheck)
				{
					differenceInStepX = tileToCheck.virtualPosX - tileBeingFinishSurrounded.virtualPosX;
					differenceInStepY = tileToCheck.virtualPosY - tileBeingFinishSurrounded.virtualPosY;

					// Loose pre-filter; the exact cases below keep only the eight touching cells.
					if ((Math.abs(differenceInStepX) == 1) || (Math.abs(differenceInStepY) == 1))
					{									
						if ((differenceInStepX == 0) && (differenceInStepY == 1))
						{
							possibleSurround_North = true;
						}
						else if ((differenceInStepX == 1) && (differenceInStepY == 0))
						{
							possibleSurround_East = true;
						}
						else if ((differenceInStepX == 0) && (differenceInStepY == -1))
						{
							possibleSurround_South = true;
						}
						else if ((differenceInStepX == -1) && (differenceInStepY == 0))
						{
							possibleSurround_West = true;
						}
						else if ((differenceInStepX == 1) && (differenceInStepY == 1))
						{
							possibleSurround_NorthEast = true;
						}
						else if ((differenceInStepX == 1) && (differenceInStepY == -1))
						{
							possibleSurround_SouthEast = true;
						}
						else if ((differenceInStepX == -1) && (differenceInStepY == 1))
						{
							possibleSurround_NorthWest = true;
						}
						else if ((differenceInStepX == -1) && (differenceInStepY == -1))
						{
							possibleSurround_SouthWest = true;
						}					
					}
				}
			}
			
			// North side: none of the three cells above this tile is a shape tile.
			if (!(possibleSurround_NorthWest) && !(possibleSurround_North) && !(possibleSurround_NorthEast))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY + 1, (byte)1, (byte)1);
			}
			
			if (!(possibleSurround_SouthWest) && !(possibleSurround_South) && !(possibleSurround_SouthEast))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY - 1, (byte)3, (byte)1);
			}
			
			if (!(possibleSurround_NorthEast) && !(possibleSurround_East) && !(possibleSurround_SouthEast))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY, (byte)2, (byte)1);
			}
			
			if (!(possibleSurround_NorthWest) && !(possibleSurround_West) && !(possibleSurround_SouthWest))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY, (byte)4, (byte)1);
			}
			
			//Interior Diagonals
			if (!(possibleSurround_North) && !(possibleSurround_NorthEast) && !(possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY + 1, (byte)5, (byte)1);
			}
			
			if (!(possibleSurround_North) && !(possibleSurround_NorthWest) && !(possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY + 1, (byte)8, (byte)1);
			}
			
			if (!(possibleSurround_South) && !(possibleSurround_SouthEast) && !(possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY - 1, (byte)6, (byte)1);
			}
			
			if (!(possibleSurround_South) && !(possibleSurround_SouthWest) && !(possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY - 1, (byte)7, (byte)1);
			}
			
			if ((possibleSurround_North) && !(possibleSurround_NorthEast) && (possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY + 1, (byte)9, (byte)1);
			}
			
			if ((possibleSurround_North) && !(possibleSurround_NorthWest) && (possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY + 1, (byte)12, (byte)1);
			}
			
			if ((possibleSurround_South) && !(possibleSurround_SouthEast) && (possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY - 1, (byte)10, (byte)1);
			}
			
			if ((possibleSurround_South) && !(possibleSurround_SouthWest) && (possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY - 1, (byte)11, (byte)1);
			}
			
			//Exterior Diagonals
			if ((possibleSurround_NorthWest) && !(possibleSurround_North) && !(possibleSurround_NorthEast) && !(possibleSurround_West) && !(possibleSurround_SouthWest))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY + 1, (byte)9, (byte)1);
				
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY, (byte)11, (byte)1);
			}
			
			if ((possibleSurround_NorthWest) && !(possibleSurround_North) && !(possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY + 1, (byte)9, (byte)1);
				
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY, (byte)11, (byte)1);
			}
			
			if ((possibleSurround_NorthEast) && !(possibleSurround_North) && !(possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY + 1, (byte)12, (byte)1);
				
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY, (byte)10, (byte)1);
			}
			
			if ((possibleSurround_SouthWest) && !(possibleSurround_South) && !(possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY - 1, (byte)10, (byte)1);
				
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY, (byte)12, (byte)1);
			}
			
			if ((possibleSurround_SouthEast) && !(possibleSurround_South) && !(possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY - 1, (byte)11, (byte)1);
				
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY, (byte)9, (byte)1);
			}
		}
		
		// Cleared so that whatever runs next starts with no walk tiles and no taken cells.
		AreaGenerator.tilesBeingPatterned.clear();
		// Leaves the cursor one cell right of where the last pattern step put it, with the
		// euclidean cursor kept in step.
		AreaGenerator.vVirtualPos_Cursor.x = AreaGenerator.vVirtualPos_Cursor.x + 1;
		AreaGenerator.vEuclideanPos_Cursor.x = AreaGenerator.vEuclideanPos_Cursor.x + AreaGenerator.TILE_STANDARD_WIDTH;
		AreaGenerator.sparrTilesPositioned.clear();
		AreaGenerator.sparrTilesPositionedMapped.clear();
	}
	
	/**
	 * Random walk of qtyOfTiles steps starting from the cursor. Step 0 places a tile on the
	 * cursor. Each later step moves one cell along X or Y and places a tile there, unless that
	 * cell is already marked. A step onto a marked cell still moves the cursor, so a walk places
	 * at most qtyOfTiles tiles and may place fewer. Each placed tile goes into tilesUsed,
	 * tilesBeingPatterned and both position maps, and may move a boundary.
	 */
	private static final void generatePattern_Randomly(final int qtyOfTiles)
	{
		Tile tile = null;
		byte tileVirtualType = 1;
		int i = 0;
		int vX_Step = 0;
		int vY_Step = 0;
		int randomValueBetweenSigns = 0;
		int sparrMapKey = 0;
		
		for (i = 0; i < qtyOfTiles; i++)
		{
			//Clean steps
			vX_Step = 0;
			vY_Step = 0;
			
			if (i != 0)
			{
				// One random boolean picks the sign and a second picks the axis. Only one of
				// vX_Step and vY_Step becomes nonzero, so the walk never moves diagonally.
				randomValueBetweenSigns = (int)(MathHelper.getRandomBoolean() ? 1 : -1);
				
				//Random boolean indicating to generate
				//a X or Y movement.
				if (MathHelper.getRandomBoolean())
				{
					vX_Step = randomValueBetweenSigns;
				}
				else
				{
					vY_Step = randomValueBetweenSigns;
				}
				
				// Key of the cell the cursor is about to enter: the same packing as
				// getGeneralSparrKeyMapBasedOnVirtualPoses, with the step added first. For
				// example, cursor (500, 500) stepping -1 in Y gives 1500 + 1499 * 1000 = 1500500.
				sparrMapKey = (int)((AreaGenerator.vVirtualPos_Cursor.x + (float)(AreaGenerator.WORLD_TILES_WIDTH) + vX_Step) 
						+ ((AreaGenerator.vVirtualPos_Cursor.y + (float)(AreaGenerator.WORLD_TILES_HEIGHT) + vY_Step) * (float)(AreaGenerator.WORLD_TILES_WIDTH)));
				
				// The cursor moves before the taken check, so after a skipped step the next step
				// starts from the taken cell.
				AreaGenerator.vVirtualPos_Cursor.x += vX_Step;
				AreaGenerator.vVirtualPos_Cursor.y += vY_Step;
				AreaGenerator.vEuclideanPos_Cursor.x += (vX_Step * TILE_STANDARD_WIDTH);
				AreaGenerator.vEuclideanPos_Cursor.y += (vY_Step * TILE_STANDARD_HEIGHT);
				
				//Position already taken: the cursor moves on but no tile is placed
				if (AreaGenerator.sparrTilesPositioned.get(sparrMapKey))
				{
					continue;
				}
				
				// Marked before the tile is made, so any later step of this walk or a later walk
				// sees the cell as taken.
				AreaGenerator.sparrTilesPositioned.put(sparrMapKey, true);
			}
			else
			{
				// The first tile's cell is put in sparrTilesPositioned too, so a later step back
				// onto the start cell is caught as taken.
				sparrMapKey = (int)(AreaGenerator.vVirtualPos_Cursor.x + (float)(AreaGenerator.WORLD_TILES_WIDTH) + ((AreaGenerator.vVirtualPos_Cursor.y + (float)(AreaGenerator.WORLD_TILES_HEIGHT)) * (float)(AreaGenerator.WORLD_TILES_WIDTH)));
				AreaGenerator.sparrTilesPositioned.put(sparrMapKey, true);
			}
			
			// Type 0 marks the first tile of each walk; the rest get 1.
			tileVirtualType = (byte)(i == 0 ? 0 : 1);
			tile = AreaGenerator.getFreeTileAndSetAsUsed();
			tile.init(AreaGenerator.vEuclideanPos_Cursor.x, AreaGenerator.vEuclideanPos_Cursor.y, (int)AreaGenerator.vVirtualPos_Cursor.x, (int)AreaGenerator.vVirtualPos_Cursor.y, (byte)0, tileVirtualType);
			// In both branches sparrMapKey is now the key of this tile's own cell, because the
			// cursor was moved before the tile was placed.
			AreaGenerator.sparrTilesPositionedMapped.put(sparrMapKey, tile);
			
			switch(i)
			{
				case 0:
				{
					// Each walk restarts all four boundaries at its own first tile, so after a
					// walk they describe that walk alone.
					AreaGenerator.maxBounderyX_TileVirtualPosX = tile.virtualPosX;
					AreaGenerator.maxBounderyX_TileVirtualPosY = tile.virtualPosY;
					AreaGenerator.minBounderyX_TileVirtualPosX = tile.virtualPosX;
					AreaGenerator.minBounderyX_TileVirtualPosY = tile.virtualPosY;
					AreaGenerator.maxBounderyY_TileVirtualPosX = tile.virtualPosX;
					AreaGenerator.maxBounderyY_TileVirtualPosY = tile.virtualPosY;
					AreaGenerator.minBounderyY_TileVirtualPosX = tile.virtualPosX;
					AreaGenerator.minBounderyY_TileVirtualPosY = tile.virtualPosY;
				}
				break;
				
				default:
				{
					// The else-if chain updates at most one boundary per tile. Because the tests
					// are strict, a later tile that only ties an extreme does not replace the
					// earlier one.
					if (tile.virtualPosX > AreaGenerator.maxBounderyX_TileVirtualPosX)
					{
						AreaGenerator.maxBounderyX_TileVirtualPosX = tile.virtualPosX;
						AreaGenerator.maxBounderyX_TileVirtualPosY = tile.virtualPosY;
					}
					else if (tile.virtualPosX < AreaGenerator.minBounderyX_TileVirtualPosX)
					{
						AreaGenerator.minBounderyX_TileVirtualPosX = tile.virtualPosX;
						AreaGenerator.minBounderyX_TileVirtualPosY = tile.virtualPosY;
					}
					else if (tile.virtualPosY > AreaGenerator.maxBounderyY_TileVirtualPosY)
					{
						AreaGenerator.maxBounderyY_TileVirtualPosX = tile.virtualPosX;
						AreaGenerator.maxBounderyY_TileVirtualPosY = tile.virtualPosY;	
					}
					else if (tile.virtualPosY < AreaGenerator.minBounderyY_TileVirtualPosY)
					{
						AreaGenerator.minBounderyY_TileVirtualPosX = tile.virtualPosX;
						AreaGenerator.minBounderyY_TileVirtualPosY = tile.virtualPosY;	
					}
				}
				break;
				
			}
			
			// Only walk tiles are added here; the border pass later reads this list.
			AreaGenerator.tilesBeingPatterned.add(tile);
		}
	}
	
	/**
	 * Second stage of generatePattern; it runs the decoration and border pass over all walk tiles.
	 */
	private static final void finishAreaGeneration()
	{
		AreaGenerator.decoratePlacedTiles();
	}
	
	/**
	 * Sets tileVirtualType to 2 on one boundary walk tile. It tries the max-X, min-X, max-Y and
	 * min-Y tiles in that order and takes the first one that is not on the origin cell. It finds
	 * tiles through sparrTilesPositionedMapped, so it needs the position maps still filled by the
	 * walks. The boundary fields it reads are those of the last walk.
	 */
	private static final void placeRandomPortal()
	{
		int j = 0;
		Tile maybePortalTile = null;
		int sparrMapKey = -1;
		
		do
		{
			// Reset each pass so a value of j outside 0..3 does not reuse the previous pass's key.
			sparrMapKey = -1;
			switch(j)
			{
				case 0:
				{
					sparrMapKey = (int)((AreaGenerator.maxBounderyX_TileVirtualPosX + (float)(AreaGenerator.WORLD_TILES_WIDTH)) 
							+ ((AreaGenerator.maxBounderyX_TileVirtualPosY + (float)(AreaGenerator.WORLD_TILES_HEIGHT)) * (float)(AreaGenerator.WORLD_TILES_WIDTH)));
				}
				break;
				
				case 1:
				{
					sparrMapKey = (int)((AreaGenerator.minBounderyX_TileVirtualPosX + (float)(AreaGenerator.WORLD_TILES_WIDTH)) 
							+ ((AreaGenerator.minBounderyX_TileVirtualPosY + (float)(AreaGenerator.WORLD_TILES_HEIGHT)) * (float)(AreaGenerator.WORLD_TILES_WIDTH)));
				}
				break;
				
				case 2:
				{
					sparrMapKey = (int)((AreaGenerator.maxBounderyY_TileVirtualPosX + (float)(AreaGenerator.WORLD_TILES_WIDTH)) 
							+ ((AreaGenerator.maxBounderyY_TileVirtualPosY + (float)(AreaGenerator.WORLD_TILES_HEIGHT)) * (float)(AreaGenerator.WORLD_TILES_WIDTH)));
				}
				break;
					
				case 3:
				{
					sparrMapKey = (int)((AreaGenerator.minBounderyY_TileVirtualPosX + (float)(AreaGenerator.WORLD_TILES_WIDTH)) 
							+ ((AreaGenerator.minBounderyY_TileVirtualPosY + (float)(AreaGenerator.WORLD_TILES_HEIGHT)) * (float)(AreaGenerator.WORLD_TILES_WIDTH)));
				}
				break;
				
				default:
					LogHelper.error("Couldn't find a boundery to spawn a portal?");
			}
			
			maybePortalTile = AreaGenerator.sparrTilesPositionedMapped.get(sparrMapKey);
			
			if (maybePortalTile == null)
			{
				LogHelper.error("Shouldn't be null.");
			}
			
			// A tile on the origin cell keeps its type, and the loop moves on to the next
			// boundary.
			if ((maybePortalTile.virtualPosX != AreaGenerator.originVirtualPosX) || (maybePortalTile.virtualPosY != AreaGenerator.originVirtualPosY))
			{
				maybePortalTile.tileVirtualType = 2;
			}
			j++;
		}
		while(maybePortalTile.tileVirtualType != 2);
	}

	/**
	 * Works through every walk tile in three steps: it flags which of the tile's eight neighbour
	 * cells hold another walk tile, may give the tile a decoration, and adds border tiles on its
	 * open sides. Every pair of walk tiles is compared, so the work grows with the square of the
	 * walk tile count. When called from generatePattern that count is at most 50 (five walks of
	 * 10).
	 */
	private static final void decoratePlacedTiles()
	{
		final int tilesQty = AreaGenerator.tilesBeingPatterned.size();
		Tile tileBeingFinishSurrounded = null;
		Tile tileToCheck = null;
		int i = 0, j = 0;
		int differenceInStepX = 0;
		int differenceInStepY = 0;
		boolean possibleSurround_North = false;
		boolean possibleSurround_East = false;
		boolean possibleSurround_South = false;
		boolean possibleSurround_West = false;
		
		boolean possibleSurround_NorthEast = false;
		boolean possibleSurround_SouthEast = false;
		boolean possibleSurround_NorthWest = false;
		boolean possibleSurround_SouthWest = false;
		Tile tile = null;
		
		for (i = 0; i < tilesQty; i++)
		{
			tileBeingFinishSurrounded = AreaGenerator.tilesBeingPatterned.get(i);
			possibleSurround_North = false;
			possibleSurround_East = false;
			possibleSurround_South = false;
			possibleSurround_West = false;
			
			possibleSurround_NorthEast = false;
			possibleSurround_SouthEast = false;
			possibleSurround_NorthWest = false;
			possibleSurround_SouthWest = false;
			
			for (j = 0; j < tilesQty; j++)
			{
				tileToCheck = AreaGenerator.tilesBeingPatterned.get(j);
				
				if (tileBeingFinishSurrounded != tileToCheck)
				{
					differenceInStepX = tileToCheck.virtualPosX - tileBeingFinishSurrounded.virtualPosX;
					differenceInStepY = tileToCheck.virtualPosY - tileBeingFinishSurrounded.virtualPosY;

					// Loose pre-filter: it also lets through pairs such as dx = 1, dy = 5. Those
					// match none of the eight exact cases below, so only the eight touching cells
					// set a flag. North is +Y and east is +X.
					if ((Math.abs(differenceInStepX) == 1) || (Math.abs(differenceInStepY) == 1))
					{									
						if ((differenceInStepX == 0) && (differenceInStepY == 1))
						{
							possibleSurround_North = true;
						}
						else if ((differenceInStepX == 1) && (differenceInStepY == 0))
						{
							possibleSurround_East = true;
						}
						else if ((differenceInStepX == 0) && (differenceInStepY == -1))
						{
							possibleSurround_South = true;
						}
						else if ((differenceInStepX == -1) && (differenceInStepY == 0))
						{
							possibleSurround_West = true;
						}
						else if ((differenceInStepX == 1) && (differenceInStepY == 1))
						{
							possibleSurround_NorthEast = true;
						}
						else if ((differenceInStepX == 1) && (differenceInStepY == -1))
						{
							possibleSurround_SouthEast = true;
						}
						else if ((differenceInStepX == -1) && (differenceInStepY == 1))
						{
							possibleSurround_NorthWest = true;
						}
						else if ((differenceInStepX == -1) && (differenceInStepY == -1))
						{
							possibleSurround_SouthWest = true;
						}					
					}
				}
			}
			
			// The decoration roll applies to the walk tile itself, before any border tile is
			// added; border tiles never get one.
			AreaGenerator.randomlyPutDecorationOnTile(tileBeingFinishSurrounded);
			
			// Side borders: a tile is added on a side only when all three cells on that side are
			// free, for example NW, N and NE for north. The fifth init argument is 1 for north, 3
			// for south, 2 for east and 4 for west; walk tiles use 0 there.
			if (!(possibleSurround_NorthWest) && !(possibleSurround_North) && !(possibleSurround_NorthEast))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				// Border tiles are not added to tilesBeingPatterned or the position maps. They
				// never count as neighbours, so two walk tiles two cells apart can each add one on
				// the cell between them.
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY + 1, (byte)1, (byte)1);
			}
			
			if (!(possibleSurround_SouthWest) && !(possibleSurround_South) && !(possibleSurround_SouthEast))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY - 1, (byte)3, (byte)1);
			}
			
			if (!(possibleSurround_NorthEast) && !(possibleSurround_East) && !(possibleSurround_SouthEast))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY, (byte)2, (byte)1);
			}
			
			if (!(possibleSurround_NorthWest) && !(possibleSurround_West) && !(possibleSurround_SouthWest))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY, (byte)4, (byte)1);
			}
			
			//Interior Diagonals
			if (!(possibleSurround_North) && !(possibleSurround_NorthEast) && !(possibleSurround_East))
			{
				// Outer corners: when both sides of a corner and the diagonal between them are
				// free, a tile goes on the diagonal cell. Its code is 5 for NE, 8 for NW, 6 for SE
				// or 7 for SW.
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY + 1, (byte)5, (byte)1);
			}
			
			if (!(possibleSurround_North) && !(possibleSurround_NorthWest) && !(possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY + 1, (byte)8, (byte)1);
			}
			
			if (!(possibleSurround_South) && !(possibleSurround_SouthEast) && !(possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY - 1, (byte)6, (byte)1);
			}
			
			if (!(possibleSurround_South) && !(possibleSurround_SouthWest) && !(possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY - 1, (byte)7, (byte)1);
			}
			
			// Inner corners: both sides are occupied but the diagonal between them is free, for
			// example N and E set with NE empty. The diagonal cell gets code 9 for NE, 12 for NW,
			// 10 for SE or 11 for SW.
			if ((possibleSurround_North) && !(possibleSurround_NorthEast) && (possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY + 1, (byte)9, (byte)1);
			}
			
			if ((possibleSurround_North) && !(possibleSurround_NorthWest) && (possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY + 1, (byte)12, (byte)1);
			}
			
			if ((possibleSurround_South) && !(possibleSurround_SouthEast) && (possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY - 1, (byte)10, (byte)1);
			}
			
			if ((possibleSurround_South) && !(possibleSurround_SouthWest) && (possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY - 1, (byte)11, (byte)1);
			}
			
			//Exterior Diagonals
			if ((possibleSurround_NorthWest) && !(possibleSurround_North) && !(possibleSurround_West))
			{
				// Corner-only contact: the tile touches another walk tile only across a diagonal,
				// for example NW set with N and W free. Both free side cells next to that corner
				// then get a tile with inner-corner codes; for NW, the north cell gets 9 and the
				// west cell gets 11.
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY + 1, (byte)9, (byte)1);
				
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY, (byte)11, (byte)1);
			}
			
			if ((possibleSurround_NorthEast) && !(possibleSurround_North) && !(possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY + AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY + 1, (byte)12, (byte)1);
				
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY, (byte)10, (byte)1);
			}
			
			if ((possibleSurround_SouthWest) && !(possibleSurround_South) && !(possibleSurround_West))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY - 1, (byte)10, (byte)1);
				
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX - AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX - 1, tileBeingFinishSurrounded.virtualPosY, (byte)12, (byte)1);
			}
			
			if ((possibleSurround_SouthEast) && !(possibleSurround_South) && !(possibleSurround_East))
			{
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX, tileBeingFinishSurrounded.euclideanPosY - AreaGenerator.TILE_STANDARD_HEIGHT, tileBeingFinishSurrounded.virtualPosX, tileBeingFinishSurrounded.virtualPosY - 1, (byte)11, (byte)1);
				
				tile = AreaGenerator.getFreeTileAndSetAsUsed();
				tile.init(tileBeingFinishSurrounded.euclideanPosX + AreaGenerator.TILE_STANDARD_WIDTH, tileBeingFinishSurrounded.euclideanPosY, tileBeingFinishSurrounded.virtualPosX + 1, tileBeingFinishSurrounded.virtualPosY, (byte)9, (byte)1);
			}
		}
	}
	
	/**
	 * Takes the first free tile, creating a new Tile when tilesFree is empty, and moves it to
	 * tilesUsed. The pool therefore only grows, and tiles return to tilesFree only through
	 * resetTiles. The caller must init the returned tile.
	 */
	private static final Tile getFreeTileAndSetAsUsed()
	{
		if (AreaGenerator.tilesFree.size() == 0)
		{
			AreaGenerator.tilesFree.add(new Tile());
		}
		
		Tile mapTile = AreaGenerator.tilesFree.get(0);
		// remove(Object) drops the first match, which is index 0, the slot mapTile was just read
		// from.
		AreaGenerator.tilesFree.remove(mapTile);
		AreaGenerator.tilesUsed.add(mapTile);
		
		return mapTile;
	}
	
	@SuppressWarnings("unused")
	private static final void randomlyPutMonsterSpawnOnTile(Tile tile)
	{
		final int chance = MathHelper.getRandomN(9);
		final int randomMonsterThemeType = MathHelper.getRandomN(2);
		
		if (chance <= 1)
		{
			tile.isMonsterSpawn = true;
			tile.monsterSpawnTime = 10 * 1000;
			tile.monsterThemeType = randomMonsterThemeType;
		}
	}
	
	/**
	 * Decorates the tile when getRandomN(9) returns 3 or less. The type comes from getRandomN(15).
	 * One magnitude is taken from getRandomN(10) / 10 - 0.5, and each axis gets it with its own
	 * random sign. For example, a draw of 7 gives 0.2, so each offset is 0.2 or -0.2; both axes
	 * always share the same magnitude.
	 */
	private static final void randomlyPutDecorationOnTile(Tile tile)
	{
		final int chance = MathHelper.getRandomN(9);
		final int innerChance = MathHelper.getRandomN(15);
		final float decorationOffsetX;
		final float decorationOffsetY;
		final float decorationOffsetMaxValue;
		
		if (chance <= 3)
		{
			tile.hasTileADecoration = true;
			decorationOffsetMaxValue = (MathHelper.getRandomN(10) / 10.0f) - 0.5f;
			tile.decorationType = innerChance;
			decorationOffsetX = MathHelper.getRandomBoolean() ? decorationOffsetMaxValue * 1.0f : decorationOffsetMaxValue * -1.0f;
			decorationOffsetY = MathHelper.getRandomBoolean() ? decorationOffsetMaxValue * 1.0f : decorationOffsetMaxValue * -1.0f;
			
			tile.decorationOffsetX = decorationOffsetX;
			tile.decorationOffsetY = decorationOffsetY;
		}
	}
	
	/**
	 * Since the full width is 1000 tile widths, the expression reduces to euclidean_x / 2.99016 +
	 * 500.5, cut toward zero, which rounds to the nearest cell. For example, 0 gives 500.5 and so
	 * 500; 2.99016 gives 501.5 and so 501; -1.5 gives about 499.998 and so 499.
	 */
	public static final int calculateVirtualPositionX(float euclidean_x)
	{
		//Half a tile is added so a position maps to the tile it is centered on
		return (int)((((AreaGenerator.TILE_STANDARD_WIDTH * 0.5f) + euclidean_x + (AreaGenerator.fullWorldStandardWidthEuclidean * 0.5f)) / AreaGenerator.fullWorldStandardWidthEuclidean) * AreaGenerator.WORLD_TILES_WIDTH);
	}
	
	/**
	 * Reduces to euclidean_y / 99.875 + 500.5, cut toward zero. For example, 150 gives about 1.502
	 * + 500.5 = 502.002, so cell 502.
	 */
	public static final int calculateVirtualPositionY(float euclidean_y)
	{
		//Half a tile is added so a position maps to the tile it is centered on
		return (int)((((AreaGenerator.TILE_STANDARD_HEIGHT * 0.5f) + euclidean_y + (AreaGenerator.fullWorldStandardHeightEuclidean * 0.5f)) / AreaGenerator.fullWorldStandardHeightEuclidean) * AreaGenerator.WORLD_TILES_HEIGHT);
	}
	
	public static final boolean isWalkableTile(int virtual_x, int virtual_y)
	{
		return false;
	}
	
	/**
	 * Gives the centre of a whole cell, inverting calculateVirtualPositionX. For example, cell 500
	 * gives 0 and cell 512 gives 35.88192.
	 */
	public static final float convertVirtualPosToEuclideanX(int virtual_x_pos)
	{
		return (virtual_x_pos * AreaGenerator.TILE_STANDARD_WIDTH) - (AreaGenerator.fullWorldStandardWidthEuclidean * 0.5f);
	}
	
	/**
	 * For example, cell 500 gives 0 and cell 501 gives 99.875.
	 */
	public static final float convertVirtualPosToEuclideanY(int virtual_y_pos)
	{
		return (virtual_y_pos * AreaGenerator.TILE_STANDARD_HEIGHT) - (AreaGenerator.fullWorldStandardHeightEuclidean * 0.5f);
	}
	
	/**
	 * Only x and y of each PositionXYZ are compared; z plays no part.
	 */
	public static final boolean arePhysxRectInSameVirtualPos(PhysxRect rect1, PhysxRect rect2)
	{
		Vector3D rect_1_Translation = rect1.PositionXYZ();
		Vector3D rect_2_Translation = rect2.PositionXYZ();
		
		return areEuclideanPosesInSameVirtualPos(rect_1_Translation.x, rect_1_Translation.y, rect_2_Translation.x, rect_2_Translation.y);
	}
	
	/**
	 * Same x/y-only reading of both rects, passed on with the cell distance limit.
	 */
	public static final boolean arePhysxRectNearSameVirtualPos(PhysxRect rect1, PhysxRect rect2, int quantityOfVirtualSquares)
	{
		Vector3D rect_1_Translation = rect1.PositionXYZ();
		Vector3D rect_2_Translation = rect2.PositionXYZ();
		
		return areEuclideanPosesNearSameVirtualPos(rect_1_Translation.x, rect_1_Translation.y, rect_2_Translation.x, rect_2_Translation.y, quantityOfVirtualSquares);
	}
	
	/**
	 * True only when both rounded cell indices match on both axes. Two points very close together
	 * can still differ if a cell edge lies between them.
	 */
	public static final boolean areEuclideanPosesInSameVirtualPos(float rect_1_Translation_X, float rect_1_Translation_Y, float rect_2_Translation_X, float rect_2_Translation_Y)
	{
		return ((calculateVirtualPositionX(rect_1_Translation_X) == calculateVirtualPositionX(rect_2_Translation_X))
				&& (calculateVirtualPositionY(rect_1_Translation_Y) == calculateVirtualPositionY(rect_2_Translation_Y)));
	}
	
	/**
	 * Each axis difference in cells must be at most quantityOfVirtualSquares, so 0 means the same
	 * cell and 1 the 3 by 3 block around it. For example, cells (500, 500) and (502, 499) with a
	 * limit of 2 give 2 ≤ 2 and 1 ≤ 2, so true.
	 */
	public static final boolean areEuclideanPosesNearSameVirtualPos(float rect_1_Translation_X, float rect_1_Translation_Y, float rect_2_Translation_X, float rect_2_Translation_Y, int quantityOfVirtualSquares)
	{
		return ((Math.abs(calculateVirtualPositionX(rect_1_Translation_X) - calculateVirtualPositionX(rect_2_Translation_X)) <= quantityOfVirtualSquares)
				&& (Math.abs(calculateVirtualPositionY(rect_1_Translation_Y) - calculateVirtualPositionY(rect_2_Translation_Y)) <= quantityOfVirtualSquares));
	}

	/**
	 * Clears isActive on every pool node directly, without calling finish, and empties the walk
	 * list and both position maps. tilesUsed and the cursors are left as they are.
	 */
	public static final void prepareaAreaGeneration()
	{		
		int i = 0;
		final int len = AreaGenerator.virtualNodes.length;
		VirtualNode node = null;
		
		for (i = 0; i < len; i++)
		{
			node = AreaGenerator.virtualNodes[i];
			
			if (node.isActive)
			{
				node.isActive = false;
			}
		}

		AreaGenerator.tilesBeingPatterned.clear();
		AreaGenerator.sparrTilesPositioned.clear();
		AreaGenerator.sparrTilesPositionedMapped.clear();
	}
	
	/**
	 * Snaps a position to the centre of its cell. For example, 4.0 maps to cell 501 (1.338 + 500.5
	 * = 501.84, cut to 501), which converts back to 2.99016.
	 */
	public static final float getPerfectEuclideanX(float nonPerfectEuclideanX)
	{
		return AreaGenerator.convertVirtualPosToEuclideanX(AreaGenerator.calculateVirtualPositionX(nonPerfectEuclideanX));
	}
	
	/**
	 * Same snap on Y. For example, 40 maps to cell 500 (0.40 + 500.5 = 500.9, cut to 500) and so
	 * back to 0.
	 */
	public static final float getPerfectEuclideanY(float nonPerfectEuclideanY)
	{
		return AreaGenerator.convertVirtualPosToEuclideanY(AreaGenerator.calculateVirtualPositionY(nonPerfectEuclideanY));
	}
	
	/**
	 * Handles one neighbour of the node that was just closed. A neighbour that is closed or not
	 * walkable is skipped. A new one is added to the open list with this node as its parent. One
	 * already open is reparented to this node when reaching it through this node gives a lower G.
	 * When getFreeVirtualNode returns null because the pool is used up, the neighbour is left out
	 * without any error.
	 */
	private static final void processVirtualNode(
			final VirtualNode probableVirtualParentNode,
			final int virtualOffsetX,
			final int virtualOffsetY,
			final int targetPos_VirtualX,
			final int targetPos_VirtualY)
	{
		final int neighbourX = probableVirtualParentNode.virtualPosX + virtualOffsetX;
		final int neighbourY = probableVirtualParentNode.virtualPosY + virtualOffsetY;
		final int sparrMapKey = AreaGenerator.getGeneralSparrKeyMapBasedOnVirtualPoses(neighbourX, neighbourY);
		final VirtualNode checkOnOpenList = AreaGenerator.listOpenList.get(sparrMapKey);
		final VirtualNode checkOnClosedList = AreaGenerator.listClosedList.get(sparrMapKey);
		final boolean isWalkableTile = AreaGenerator.isWalkableTile(neighbourX, neighbourY);
		VirtualNode possibleNewNode = null;
		
		//Not on closed list and walkable?
		if ((checkOnClosedList == null) && (isWalkableTile))
		{
			//Not on open list? Add
			if (checkOnOpenList == null)
			{
				final VirtualNode newNode = AreaGenerator.getFreeVirtualNode();
				
				if (newNode != null)
				{
					newNode.init(
							neighbourX,
							neighbourY,
							probableVirtualParentNode,
							targetPos_VirtualX,
							targetPos_VirtualY
							);
					
					AreaGenerator.listOpenList.put(sparrMapKey, newNode);					
				}
			}
			
			//Already on the open list? Check G
			else
			{
				if (checkOnOpenList != null)
				{
					// A pool node is taken here only to compute a candidate G. It is never stored
					// in either list, so it goes back to the pool after the comparison.
					possibleNewNode = AreaGenerator.getFreeVirtualNode();
					
					if (possibleNewNode != null)
					{
						possibleNewNode.init(
								neighbourX,
								neighbourY,
								probableVirtualParentNode,
								targetPos_VirtualX,
								targetPos_VirtualY
								);
						
						if (possibleNewNode.getG() < checkOnOpenList.getG())
						{
							checkOnOpenList.setParentNode(probableVirtualParentNode);
						}
						possibleNewNode.finish();
					}
				}
			}
		}
	}
	
	/**
	 * Walks the parent chain from the reached node back to the start node. It keeps the cell of
	 * the last node before the start, which is the first step of the path, and writes that cell's
	 * euclidean centre into utVec2D. It finds that node again in the closed list by cell key, so
	 * every node on the chain must be closed. Nodes become parents only after being closed, and
	 * the destination is closed just before this call.
	 */
	private static final void setTheActualNextStep(final VirtualNode virtualParentNode, final Vector2D utVec2D)
	{
		VirtualNode actualParent = virtualParentNode;
		VirtualNode lastTracedNode = null;
		int lastTracedNodeVX = -1, lastTracedNodeVY = -1;
		
		while (actualParent.parentNode != null)
		{
			lastTracedNodeVX = actualParent.virtualPosX;
			lastTracedNodeVY = actualParent.virtualPosY;
			actualParent = actualParent.parentNode;
		}
		
		final int sparrMapKey = AreaGenerator.getGeneralSparrKeyMapBasedOnVirtualPoses(lastTracedNodeVX, lastTracedNodeVY);
		
		lastTracedNode = AreaGenerator.listClosedList.get(sparrMapKey);
		utVec2D.x = AreaGenerator.convertVirtualPosToEuclideanX(lastTracedNode.virtualPosX);
		utVec2D.y = AreaGenerator.convertVirtualPosToEuclideanY(lastTracedNode.virtualPosY);
	}
	
	/**
	 * Grid search from the start cell to the target cell that returns where to move next. Each
	 * round closes the open node with the lowest F and offers its eight neighbours to
	 * processVirtualNode. The result is one of four things: the exact target if the start cell
	 * already is the target cell; the start position if the open list runs empty; Float.MAX_VALUE
	 * on both axes if the reached destination node sits on the start cell; otherwise the centre of
	 * the first cell on the path. The same utilityVector2D is returned every time, so callers must
	 * copy x and y before calling again.
	 */
	public static final Vector2D getNextStep_With_PathFinding(
			final float startingEuclideanPosX,
			final float startingEuclideanPosY,
			final float targetEuclideanPosX,
			final float targetEuclideanPosY)
	{		
		final int startingPos_VirtualX = AreaGenerator.calculateVirtualPositionX(startingEuclideanPosX);
		final int startingPos_VirtualY = AreaGenerator.calculateVirtualPositionY(startingEuclideanPosY);
		final int targetPos_VirtualX = AreaGenerator.calculateVirtualPositionX(targetEuclideanPosX);
		final int targetPos_VirtualY = AreaGenerator.calculateVirtualPositionY(targetEuclideanPosY);
		
		// Both lists and the node pool are reset before every search, so nothing carries over from
		// an earlier call.
		AreaGenerator.listOpenList.clear();
		AreaGenerator.listClosedList.clear();
		
		AreaGenerator.prepareVirtualNodes();
		
		VirtualNode virtualParentNode = AreaGenerator.getFreeVirtualNode();
		
		virtualParentNode.init(
				startingPos_VirtualX,
				startingPos_VirtualY,
				null,//No parent virtual node.
				targetPos_VirtualX,
				targetPos_VirtualY
				);
		
		AreaGenerator.listOpenList.put(
				AreaGenerator.getGeneralSparrKeyMapBasedOnVirtualPoses(virtualParentNode.virtualPosX, virtualParentNode.virtualPosY),
				virtualParentNode);
		
		int i = 0;
		int len = 0;
		int shortestF = Integer.MAX_VALUE;
		int sparrMapKey = 0;
		final int diagonalSteps = 1;
		final int straightSteps = 1;
		VirtualNode mapVirtualNode = null;
		
		// When the start cell is already the target cell, the loop below never runs and the exact
		// target position is returned, not a cell centre.
		if (virtualParentNode.isTheDestinationPos())
		{
			AreaGenerator.utilityVector2D.x = targetEuclideanPosX;
			AreaGenerator.utilityVector2D.y = targetEuclideanPosY;
		}		
		
		while (!virtualParentNode.isTheDestinationPos())
		{
			len = AreaGenerator.listOpenList.size();
			shortestF = Integer.MAX_VALUE;
			
			// Scans backwards, and SparseArray keeps keys in ascending order. With the strict
			// test, the highest key wins among equal F values.
			for (i = len - 1; i >= 0; i--)
			{
				mapVirtualNode = AreaGenerator.listOpenList.get(AreaGenerator.listOpenList.keyAt(i));

				if (mapVirtualNode.getF() < shortestF)
				{
					shortestF = mapVirtualNode.getF();
					virtualParentNode = mapVirtualNode;
				}
			}
			
			// Checked after the scan. With an empty list, virtualParentNode is still the last
			// closed node, and the search ends returning the start position.
			if (len == 0)
			{
				AreaGenerator.utilityVector2D.x = startingEuclideanPosX;
				AreaGenerator.utilityVector2D.y = startingEuclideanPosY;
				break;
			}			
			
			if (virtualParentNode.isTheDestinationPos())
			{
				sparrMapKey = AreaGenerator.getGeneralSparrKeyMapBasedOnVirtualPoses(virtualParentNode.virtualPosX, virtualParentNode.virtualPosY);
				// Closed before setTheActualNextStep runs, because that method looks nodes up in
				// the closed list and needs this one when it is itself the first step.
				AreaGenerator.listClosedList.put(sparrMapKey, virtualParentNode);
				
				if ((virtualParentNode.virtualPosX == startingPos_VirtualX) && (virtualParentNode.virtualPosY == startingPos_VirtualY))
				{
					AreaGenerator.utilityVector2D.x = Float.MAX_VALUE;
					AreaGenerator.utilityVector2D.y = Float.MAX_VALUE;
				}
				else
				{
					AreaGenerator.setTheActualNextStep(virtualParentNode, AreaGenerator.utilityVector2D);
				}
				
				break;
			}				
			
			// The chosen node moves from the open set to the closed set under its own cell key
			// before its neighbours are offered, so none of them can take it as a new node.
			sparrMapKey = AreaGenerator.getGeneralSparrKeyMapBasedOnVirtualPoses(virtualParentNode.virtualPosX, virtualParentNode.virtualPosY);
			
			//Remove the node we're at
			AreaGenerator.listOpenList.remove(sparrMapKey);
			//Add it to closed list
			AreaGenerator.listClosedList.put(sparrMapKey, virtualParentNode);
			
			// Four straight neighbours first, then four diagonals, all one cell away because
			// straightSteps and diagonalSteps are both 1.
			AreaGenerator.processVirtualNode(virtualParentNode, 0, straightSteps, targetPos_VirtualX, targetPos_VirtualY);
			AreaGenerator.processVirtualNode(virtualParentNode, 0, -straightSteps, targetPos_VirtualX, targetPos_VirtualY);
			AreaGenerator.processVirtualNode(virtualParentNode, straightSteps, 0, targetPos_VirtualX, targetPos_VirtualY);
			AreaGenerator.processVirtualNode(virtualParentNode, -straightSteps, 0, targetPos_VirtualX, targetPos_VirtualY);

			AreaGenerator.processVirtualNode(virtualParentNode, diagonalSteps, diagonalSteps, targetPos_VirtualX, targetPos_VirtualY);
			AreaGenerator.processVirtualNode(virtualParentNode, diagonalSteps, -diagonalSteps, targetPos_VirtualX, targetPos_VirtualY);
			AreaGenerator.processVirtualNode(virtualParentNode, -diagonalSteps, diagonalSteps, targetPos_VirtualX, targetPos_VirtualY);
			AreaGenerator.processVirtualNode(virtualParentNode, -diagonalSteps, -diagonalSteps, targetPos_VirtualX, targetPos_VirtualY);
		}

		return AreaGenerator.utilityVector2D;
	}	
	
	/**
	 * Calls finish on every node still marked active and zeroes the handout counter. Unlike
	 * prepareaAreaGeneration, it goes through finish rather than clearing the flag directly.
	 */
	private static final void prepareVirtualNodes()
	{
		int i = 0;
		final int len = AreaGenerator.virtualNodes.length;
		VirtualNode virtualNode = null;
		
		for (i = 0; i < len; i++)
		{
			virtualNode = AreaGenerator.virtualNodes[i];
			
			if (virtualNode.isActive)
			{
				virtualNode.finish();
			}
		}
		
		AreaGenerator.virtualNodesCount = 0;
	}
	
	/**
	 * Linear scan for the first node whose isActive is false, with the counter bumped on each hit.
	 * This method never changes isActive itself. It returns null when every node in the pool is
	 * active.
	 */
	private static final VirtualNode getFreeVirtualNode()
	{
		int i = 0;
		final int len = AreaGenerator.virtualNodes.length;
		VirtualNode virtualNode = null;
		
		for (i = 0; i < len; i++)
		{
			virtualNode = AreaGenerator.virtualNodes[i];
			
			if (!virtualNode.isActive)
			{
				AreaGenerator.virtualNodesCount++;
				return virtualNode;
			}
		}
		
		return null;
	}
}
