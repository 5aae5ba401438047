/*
 * Loads exported level text into per-level line lists, builds a chosen level from those lines, and
 * then drives the per-frame update and draw of the level's pooled objects. init reads the raw
 * resource once and groups its lines by the numeric prefix before '#'. createGameLevel hands the
 * previous level's objects back to their pools, resets LevelData, and walks BEGIN_TILE…END_TILE
 * blocks to create platforms, skeletons, foregrounds, collectables, obstacles and map nodes, or to
 * set LevelData values. All state is static and shared: the public containers hold every live
 * object, while the temp lists hold the subset near the camera that update picks, which the
 * platform, collectable, skeleton and foreground draw methods then read, so update must run before
 * them in a frame. Obstacles are reached through GPOIterator, which calls back into onGPOIteration
 * on the single instance.
 */
package com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers;

import android.util.SparseArray;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Managers.DBStorageManager;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Storage.KeyValueStr;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.IOHelper;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.LevelEditor.LevelEditorUtils;
import com.RenmeRix.GameCore.RandomLevels.AreaGenerator;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.PositioningModule;
import com.RenmeRix.TalesOfVampikid.GPOFunctions.GPOIterator;
import com.RenmeRix.TalesOfVampikid.GPOFunctions.IGPOInteractive;
import com.RenmeRix.TalesOfVampikid.Objects.GameCollectable;
import com.RenmeRix.TalesOfVampikid.Objects.GameForeground;
import com.RenmeRix.TalesOfVampikid.Objects.GameMapNode;
import com.RenmeRix.TalesOfVampikid.Objects.GameObstacle;
import com.RenmeRix.TalesOfVampikid.Objects.GamePlatform;
import com.RenmeRix.TalesOfVampikid.Objects.GameProjectile;
import com.RenmeRix.TalesOfVampikid.Objects.LevelData;
import com.RenmeRix.TalesOfVampikid.Objects.SimpleSkeleton;

import java.util.ArrayList;

/**
 * Implements IGPOInteractive so that its one instance can be handed to GPOIterator as a callback
 * target; every other member is static.
 */
public class GameLevelManager implements IGPOInteractive{

	//Fields
	private static final SparseArray<ArrayList<String>> listGameLevelsRawStrings = new SparseArray<ArrayList<String>>();//Here we import all the level data

	
	
	private static final float GAME_LEVEL_STARTING_POINT_X = 0f;
	private static final float GAME_LEVEL_STARTING_POINT_Y = 0f;
	
	/**
	 * The single instance passed to GPOIterator so that obstacle iteration can call
	 * onGPOIteration.
	 */
	private static final GameLevelManager _instance = new GameLevelManager();
	
	/**
	 * Scratch buffers reused across calls: the first two hold one tile's key-values and attribute
	 * names while createGameLevel parses it, and the other four hold the camera-near objects
	 * picked by the update methods and read back by the draw methods.
	 */
	private static final ArrayList<KeyValueStr> listTemp_TempDataForParsingKeyValues = new ArrayList<KeyValueStr>();
	private static final ArrayList<String> listTemp_GameObjectAttributes = new ArrayList<String>();
	private static final ArrayList<GamePlatform> listTemp_PlatformsThatWillUpdate = new ArrayList<GamePlatform>();
	private static final ArrayList<GameCollectable> listTemp_CollectablesThatWillUpdate = new ArrayList<GameCollectable>();
	private static final ArrayList<SimpleSkeleton> listTemp_SimpleSkeletonsThatWillUpdate = new ArrayList<SimpleSkeleton>();
	private static final ArrayList<GameForeground> listTemp_GameForegroundsThatWillUpdate = new ArrayList<GameForeground>();
	
	public static GameLevelData[] gameLevelsData;
	
	//Levels Containers
		
	public static final ArrayList<GamePlatform> listGamePlatforms = new ArrayList<GamePlatform>();
	public static final ArrayList<GameCollectable> listGameColletable = new ArrayList<GameCollectable>();
	public static final ArrayList<SimpleSkeleton> listSimpleSkeletons = new ArrayList<SimpleSkeleton>();
	public static final ArrayList<GameForeground> listGameForeGrounds = new ArrayList<GameForeground>();
	public static final ArrayList<GameObstacle> listGameObstacles = new ArrayList<GameObstacle>();
	public static final ArrayList<GameProjectile> listGameProjectiles = new ArrayList<GameProjectile>();
	public static final ArrayList<GameMapNode> listGameMapNodes = new ArrayList<GameMapNode>();
	
	/**
	 * Custom interaction ids sent through GPOIterator and switched on in onGPOIteration to choose
	 * update, front draw or back draw for each obstacle in range.
	 */
	public static final byte INTERACTIONID_GAMEOBSTACLE_UPDATE = 1;
	public static final byte INTERACTIONID_GAMEOBSTACLE_DRAW_FRONT_STUFF = 2;
	public static final byte INTERACTIONID_GAMEOBSTACLE_DRAW_BACK_STUFF = 3;
	
	/**
	 * Parse the level data and save them in the SparseArray
	 */
	public static final void init(){
		// Every line of the "world_space_export" raw resource is read into this list before any
		// splitting.
		ArrayList<String> listExport = new ArrayList<String>();

		IOHelper.readTextFileFromRawResourceToListAndFill("world_space_export", listExport);
		
		int size = listExport.size();
		
		for(int i = 0; i < size; i++){
			//For each string in our list
			String str = listExport.get(i);
			int lineLength = str.length();
			
			for(int j = 0; j < lineLength; j++){
				//For each character
				String s = str.substring(j, j + 1);
				// A '#' splits the line: the text before it must parse as an int level number, and
				// the text after it is stored under that number. For example "3#BEGIN_TILE"
				// appends "BEGIN_TILE" to level 3's list. A line with no '#' is skipped.
				if(s.equals("#")){
					// if s == "#", then everything before it is the level ID, and everything beyond is the string
					int levelNumber = Integer.parseInt(str.substring(0, j));
					String stripedString = str.substring(j + 1, lineLength);
					// The per-level list is created on first use, so lines for one level keep
					// their file order even when lines of other levels come between them.
					if(listGameLevelsRawStrings.get(levelNumber) == null){
						listGameLevelsRawStrings.put(levelNumber, new ArrayList<String>());
					}
					listGameLevelsRawStrings.get(levelNumber).add(stripedString);
				} 
			}
		}
	}
	
	/**
	 * Hands every object of the current level back to its pool, then empties each container. The
	 * size is read before each loop and clear comes after it, so every entry is recycled before
	 * the list is emptied.
	 */
	private static final void recycleCurrentLevelStuff(){
		int size;
		
		size = listGameForeGrounds.size();
		for(int i = 0; i < size; i++) listGameForeGrounds.get(i).recyleAtObjectPool();
		listGameForeGrounds.clear();
		
		size = listGamePlatforms.size();
		for(int i = 0; i < size; i++) listGamePlatforms.get(i).recyleAtObjectPool();
		listGamePlatforms.clear();
		
		size = listGameColletable.size();
		for(int i = 0; i < size; i++) listGameColletable.get(i).recyleAtObjectPool();
		listGameColletable.clear();
		 
		size = listSimpleSkeletons.size();
		for(int i = 0; i < size; i++) listSimpleSkeletons.get(i).recyleAtObjectPool();
		listSimpleSkeletons.clear();
		
		size = listGameObstacles.size();
		for(int i = 0; i < size; i++) listGameObstacles.get(i).recyleAtObjectPool();
		listGameObstacles.clear();
		
		size = listGameMapNodes.size();
		for(int i = 0; i < size; i++) listGameMapNodes.get(i).recyleAtObjectPool();
		listGameMapNodes.clear();
		
		size = listGameProjectiles.size();
		for(int i = 0; i < size; i++) listGameProjectiles.get(i).recyleAtObjectPool();
		listGameProjectiles.clear();
		
	}
	
	/**
	 * Performs the same teardown that opens createGameLevel, without loading a new level.
	 */
	public static final void resetLevelStuff(){
		recycleCurrentLevelStuff();
		LevelData.reset();
	}
	
	/**
	 * Builds one level from the lines stored by init. Lines between BEGIN_TILE and END_TILE are
	 * split into key-values by LevelEditorUtils, and lines containing GAME_OBJECT_ATTRIBUTE go to
	 * a separate list of attribute names. At END_TILE the common keys are parsed, then each
	 * attribute decides what the tile becomes. At the end LevelData must report its essential
	 * parameters as loaded.
	 */
	public static final void createGameLevel(int gameLevelNumber){
		// Old objects go back to their pools before LevelData.reset, so nothing from the previous
		// level remains in the containers or in the level values.
		recycleCurrentLevelStuff();
		
		LevelData.reset();
		
		LevelData.levelNumber = gameLevelNumber;
		
		//We will use this boolean to track when we are collecting instance data
		boolean gettingValues = false;
		
		// The previous call leaves its last tile's data in these buffers, since they are only
		// cleared at BEGIN_TILE, so they are emptied before a new level is read.
		listTemp_TempDataForParsingKeyValues.clear();
		listTemp_GameObjectAttributes.clear();

		ArrayList<String> listGameLevel_RawStrings = listGameLevelsRawStrings.get(gameLevelNumber);
		
		// An unknown level number stops here, since LogHelper.error throws.
		if(listGameLevel_RawStrings == null){
			LogHelper.error("A Game Level is missing: " + gameLevelNumber);
		}
		
		int size = listGameLevel_RawStrings.size();
		for(int j = 0; j < size; j++){
			String str = listGameLevel_RawStrings.get(j);
			
			// A BEGIN_TILE line starts collecting and drops whatever the previous tile left; lines
			// outside a BEGIN_TILE…END_TILE block are ignored.
			if(str.equals("BEGIN_TILE")){
				gettingValues = true;
				listTemp_TempDataForParsingKeyValues.clear();
				listTemp_GameObjectAttributes.clear();
			} else {
				if(gettingValues){
					//Game object attributes are kept apart from the rest of the key values
					if(!str.contains("GAME_OBJECT_ATTRIBUTE")){
						listTemp_TempDataForParsingKeyValues.add(
								LevelEditorUtils.getKeyValueFromStr(str)
						);
					} else {
						listTemp_GameObjectAttributes.add(
								LevelEditorUtils.getKeyValueFromStr(str)._value
						);
					}
				}
				
				// This check comes after the collecting step above, so the END_TILE line itself
				// also passes through getKeyValueFromStr and is added to the key-value list before
				// the tile is turned into objects.
				if(str.equals("END_TILE")){

					//We have now collected all the data for this instance, so let's parse it into class data
					
					//region HOLD THE COMMON data useful for any object
					
					String levelTextureName = LevelEditorUtils.getKeyValueFromList(
							listTemp_TempDataForParsingKeyValues, 
							"TEXTURE_NAME"
					);
					
					// These keys are read for every tile whatever its attributes, so the position,
					// frame and scale values must be parseable numbers, or Float.parseFloat and
					// Integer.parseInt throw NumberFormatException.
					float euclideanPosX = Float.parseFloat(LevelEditorUtils.getKeyValueFromList(
							listTemp_TempDataForParsingKeyValues, 
							"EUCLIDEAN_POS_X"
					));
					
					float euclideanPosY = Float.parseFloat(LevelEditorUtils.getKeyValueFromList(
							listTemp_TempDataForParsingKeyValues, 
							"EUCLIDEAN_POS_Y"
					));
					
					int levelTextureFramesWidth = Integer.parseInt(LevelEditorUtils.getKeyValueFromList(
							listTemp_TempDataForParsingKeyValues, 
							"TEXTURE_FRAMES_WIDTH"
					));
					
					// The stored frame number is shifted down by one, so a file value of 3 yields
					// 2.
					int levelTextureFrameNumber = Integer.parseInt(LevelEditorUtils.getKeyValueFromList(
							listTemp_TempDataForParsingKeyValues, 
							"TEXTURE_FRAME_NUMBER"
					))-1;
					
					int levelTextureFramesHeight = Integer.parseInt(LevelEditorUtils.getKeyValueFromList(
							listTemp_TempDataForParsingKeyValues, 
							"TEXTURE_FRAMES_HEIGHT"
					));
					
					float levelTextureFrameScaleX = Float.parseFloat(LevelEditorUtils.getKeyValueFromList(
							listTemp_TempDataForParsingKeyValues, 
							"TEXTURE_FRAME_SCALE_X"
					));
					
					float levelTextureFrameScaleY = Float.parseFloat(LevelEditorUtils.getKeyValueFromList(
							listTemp_TempDataForParsingKeyValues, 
							"TEXTURE_FRAME_SCALE_Y"
					));
					
					//endregion
					
					//Not so common stuff, so let's only grab what we need, when we need it
					
					int qtyGOAttributes = listTemp_GameObjectAttributes.size();
					// A tile may carry several attributes; each is handled in turn against the
					// same key-values, so one tile can produce more than one object.
					for(int i = 0; i < qtyGOAttributes; i++){
						String attribute = listTemp_GameObjectAttributes.get(i);
						
						if(attribute.equals("IS_GAME_PLATFORM")){
							
							String sIsCrashable = LevelEditorUtils.getKeyValueFromList(listTemp_TempDataForParsingKeyValues, "IS_CRASHABLE");
							String sDropsBlood = LevelEditorUtils.getKeyValueFromList(listTemp_TempDataForParsingKeyValues, "DROPS_BLOOD");
							// IS_BACKGROUND and MOVES_IS_GFX_RND_SEQ_START use the lookup variant
							// that yields "" for a missing key; the empty checks below turn ""
							// into "0" for these two and for MOVES.
							String sIsBackground = LevelEditorUtils.getKeyValueFromList_ReturnEmptyStringIfIsNotExistent(listTemp_TempDataForParsingKeyValues, "IS_BACKGROUND");
							String sMoves = LevelEditorUtils.getKeyValueFromList(listTemp_TempDataForParsingKeyValues, "MOVES");
							String sMovesIsGameObjectRandomSequenceStart = LevelEditorUtils.getKeyValueFromList_ReturnEmptyStringIfIsNotExistent(listTemp_TempDataForParsingKeyValues, "MOVES_IS_GFX_RND_SEQ_START");
							
							if(sMoves.equals("")) sMoves = "0";//Don't move if we don't have anything to say
							if(sIsBackground.equals("")) sIsBackground = "0";//Correct this and remember that the non-background is the default
							if(sMovesIsGameObjectRandomSequenceStart.equals("")) sMovesIsGameObjectRandomSequenceStart = "0";
							
							String sMovesGFX1 = "";
							// MOVE_GFX_1 is only looked up when MOVES is exactly "1"; for any
							// other value sMovesGFX1 stays "".
							if(sMoves.equals("1")){
								sMovesGFX1 = LevelEditorUtils.getKeyValueFromList(
										listTemp_TempDataForParsingKeyValues,
										"MOVE_GFX_1"
								);
							}
							
							GamePlatform gamePlatform;
							//INSTANTIATION OF PLATFORM
							gamePlatform = GamePlatform.getFreeInstance();
							if(sMoves.equals("1")){
								gamePlatform.movesGFX = sMovesGFX1;
							} 
							LogHelper.error("fix above");
							listGamePlatforms.add(gamePlatform);
						} 
						
						else if(attribute.equals("IS_ENEMY_SPAWN")){
							// ENEMY_ID must fit a byte, from -128 to 127, or Byte.parseByte
							// throws. The skeleton is placed at the tile position with a fixed
							// facing value of 2 and the default AI update type.
							byte enemySkeletonID = Byte.parseByte(LevelEditorUtils.getKeyValueFromList(
									listTemp_TempDataForParsingKeyValues, 
									"ENEMY_ID"
							));
							
							SimpleSkeleton simpleSkeleton = SimpleSkeleton.getFreeInstance();
							simpleSkeleton.initialize(
									enemySkeletonID,
									euclideanPosX,
									euclideanPosY,
									(byte)2,
									SimpleSkeleton.UPDATE_TYPE_DEFAUL_AI
							);
							listSimpleSkeletons.add(simpleSkeleton);
						} 
						
						else if(attribute.equals("IS_GAME_FOREGROUND")) {
							byte type = Byte.parseByte(LevelEditorUtils.getKeyValueFromList(
									listTemp_TempDataForParsingKeyValues, 
									"TYPE"
							));
							
							float factorModifierIfRelativeX = Float.parseFloat(LevelEditorUtils.getKeyValueFromList(
									listTemp_TempDataForParsingKeyValues, 
									"FACTOR_MODIFIER_IF_IS_RELATIVE"
							));
							
							GameForeground gameForeground = GameForeground.getFreeInstance();
							LogHelper.error("out of date, update accordingly");
							listGameForeGrounds.add(gameForeground);
						}
						
						else if(attribute.equals("IS_OBJECT_GENERIC")){
							// Generic tiles are read as a name plus value: VAR_NAME selects the
							// effect, VAR_VALUE carries its number, and VAR_BOOL counts as true
							// only for the exact string "1". All three keys are read for every
							// generic tile, whichever name it carries.
							String varName = LevelEditorUtils.getKeyValueFromList(
									listTemp_TempDataForParsingKeyValues, 
									"VAR_NAME"
							);
							
							String varValue = LevelEditorUtils.getKeyValueFromList(
									listTemp_TempDataForParsingKeyValues, 
									"VAR_VALUE"
							);
	
							String sVarBool = LevelEditorUtils.getKeyValueFromList(
									listTemp_TempDataForParsingKeyValues, 
									"VAR_BOOL"
							);
							
							boolean varBool = sVarBool.equals("1");
							
							// The time budget also refills restingLevelMs, which update lowers by
							// elapsedGameMillis each frame; with a value of 60000 and a 16 ms
							// frame it reads 59984 after one frame.
							if(varName.equals("MAX_LEVEL_TIME_MS")){
								LevelData.MAX_LEVEL_TIME_MS = Long.parseLong(varValue);
								LevelData.restingLevelMs = LevelData.MAX_LEVEL_TIME_MS;
							} 
							
							else if(varName.equals("LIMIT_LEFT_EUC_X")){
								// The level limits come from where the marker tile sits, not from
								// VAR_VALUE: a LIMIT_LEFT_EUC_X tile at x = -12 sets the left
								// limit to -12.
								LevelData.LEVEL_LIMIT_LEFT_X = euclideanPosX;
							}
							
							else if(varName.equals("LIMIT_RIGHT_EUC_X")){
								LevelData.LEVEL_LIMIT_RIGHT_X = euclideanPosX;
							}
							
							else if(varName.equals("LIMIT_TOP_EUC_Y")){
								LevelData.LEVEL_LIMIT_TOP_Y = euclideanPosY;
							}
							
							else if(varName.equals("LIMIT_BOTTOM_EUC_Y")){
								LevelData.LEVEL_LIMIT_BOTTOM_Y = euclideanPosY;
							}
							
							else if(varName.equals("GAME_COLLECTABLE")){
								GameCollectable newGameCollectable = GameCollectable.getFreeInstance();
								// Collectables placed in level files are always blood drops. VAR_BOOL
								// sets the static flag.
								newGameCollectable.init(
										GameCollectable.ID_BLOOD_DROP,
										euclideanPosX,
										euclideanPosY,
										varBool
								);
								listGameColletable.add(newGameCollectable);
							}
							
							else if(varName.equals("STARTING_POINT")){
								// Start and end points likewise take both coordinates of their
								// marker tile.
								LevelData.STARTING_POINT_X = euclideanPosX;
								LevelData.STARTING_POINT_Y = euclideanPosY;
							}
							
							else if(varName.equals("ENDING_POINT")){
								LevelData.ENDING_POINT_X = euclideanPosX;
								LevelData.ENDING_POINT_Y = euclideanPosY;
							}
							
							else if(varName.equals("GAME_OBSTACLE")){
								GameObstacle gameObstacle = GameObstacle.getFreeInstance();
								
								// VAR_VALUE is the obstacle id and must fit a byte; the tile's
								// texture scale is passed on as the obstacle's scale.
								byte gameObstacleId = Byte.parseByte(varValue);
								
								gameObstacle.init(
									gameObstacleId,
									euclideanPosX,
									euclideanPosY,
									levelTextureFrameScaleX,
									levelTextureFrameScaleY
								);
								
								listGameObstacles.add(gameObstacle);
							}
							else if(varName.equals("GAME_MAP_NODE")){
								GameMapNode gameMapNode = GameMapNode.getFreeInstance();
								
								// VAR_VALUE is the level this node leads to, and it also serves as
								// the storage key for that level's completion record.
								int levelTo = Integer.parseInt(varValue);
								
								boolean isComplete = false;
								
								String db_IsComplete = DBStorageManager.getKeyValue(levelTo);
								
								// An empty record leaves the node incomplete; otherwise
								// Boolean.parseBoolean returns true only for "true" in any letter
								// case, so any other stored text also counts as incomplete.
								if(!db_IsComplete.equals("")){
									isComplete = Boolean.parseBoolean(db_IsComplete);
								}
								
								gameMapNode.init(
										euclideanPosX,
										euclideanPosY,
										levelTo,
										isComplete
								);
								
								listGameMapNodes.add(gameMapNode);
							}
						}
					}
					// Collecting stops here, so lines up to the next BEGIN_TILE are ignored.
					gettingValues = false;
				}
			}
		}
		
		// LogHelper.error throws, so a level missing essential values is rejected.
		if(!LevelData.areEssentialParametersLoaded()){
			LogHelper.error(GameLevelData.class.getSimpleName() + ": Not all the Level Essential parameters were loaded successfully...");
		}
	}
	
	/**
	 * Copies every foreground in listGameForeGrounds, with no camera filtering, into the list that
	 * drawGameForegrounds walks.
	 */
	private static final void updateGameForegrounds(){
		listTemp_GameForegroundsThatWillUpdate.clear();
		
		//Pre-update stage
		//Copy the full list of game foregrounds to update
		int size = listGameForeGrounds.size();
		for(int i = 0; i < size; i++){
			listTemp_GameForegroundsThatWillUpdate.add(listGameForeGrounds.get(i));
		}
	}
	
	/**
	 * Picks the platforms registered with PositioningModule in the five virtual columns from vX-2
	 * to vX+2 of the camera's row vY, then updates only those still marked as in use by their
	 * pool. With the camera in column 10, columns 8 to 12 are scanned.
	 */
	private static final void updateGamePlatforms(){
		//This list will hold all the game platforms that we will update
		listTemp_PlatformsThatWillUpdate.clear();
		
		//We will analyze the positions in x
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		int vX = AreaGenerator.calculateVirtualPositionX(cameraPos.x);
		int vY = AreaGenerator.calculateVirtualPositionY(cameraPos.y);
		ArrayList<GameParentObject> listGPOsOnZone;
		//Iterate for 2 position on the left and 2 on the right
		for(int i = -2; i <= 2; i++){
			listGPOsOnZone = PositioningModule.getListOfGPOsAtVirtualPoses(
					HELPER.getClassUniqueId(GamePlatform.class.getSimpleName()), 
					vX + i, 
					vY
			);
			
			// A cell lookup can return null, and that cell is then skipped.
			if(listGPOsOnZone != null){
				int size = listGPOsOnZone.size();
				for(int j = 0; j < size; j++){
					GameParentObject gpo = listGPOsOnZone.get(j);
					// The cast assumes every object filed under GamePlatform's class id is a
					// GamePlatform.
					GamePlatform gamePlatform = (GamePlatform)gpo;
					listTemp_PlatformsThatWillUpdate.add(gamePlatform);
				}
			}
		}
		
		int size = listTemp_PlatformsThatWillUpdate.size();
		for(int i = 0; i < size; i++){
			//Only update the game platforms that are in use
			GamePlatform gamePlatform = listTemp_PlatformsThatWillUpdate.get(i);
			// Platforms no longer in use stay in the selected list and are still drawn by
			// drawGamePlatforms; only their update is skipped here.
			if(gamePlatform.isObjectPool_BeingUsed){
				gamePlatform.update();
			}
		}
	}
	
	/**
	 * Same five-column selection as updateGamePlatforms, applied to collectables;
	 * drawGameCollectables later draws what this step picked.
	 */
	private static final void updateGameCollectables(){
		//This list will hold all the game collectables that we will update
		listTemp_CollectablesThatWillUpdate.clear();
		
		//We will analyze the positions in x
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		int vX = AreaGenerator.calculateVirtualPositionX(cameraPos.x);
		int vY = AreaGenerator.calculateVirtualPositionY(cameraPos.y);
		ArrayList<GameParentObject> listGPOsOnZone;
		//Iterate for 2 position on the left and 2 on the right
		for(int i = -2; i <= 2; i++){
			listGPOsOnZone = PositioningModule.getListOfGPOsAtVirtualPoses(
					HELPER.getClassUniqueId(GameCollectable.class.getSimpleName()), 
					vX + i, 
					vY
			);
			
			if(listGPOsOnZone != null){
				int size = listGPOsOnZone.size();
				for(int j = 0; j < size; j++){
					GameParentObject gpo = listGPOsOnZone.get(j);
					GameCollectable gameCollectable = (GameCollectable)gpo;
					listTemp_CollectablesThatWillUpdate.add(gameCollectable);
				}
			}
		}
		
		int size = listTemp_CollectablesThatWillUpdate.size();
		for(int i = 0; i < size; i++){
			//Only update the collectables that are in use
			GameCollectable gameCollectable = listTemp_CollectablesThatWillUpdate.get(i);
			if(gameCollectable.isObjectPool_BeingUsed){
				gameCollectable.update();
			}
		}
	}
	
	/**
	 * Same five-column scan as for platforms, but a skeleton is selected only when its updateType
	 * equals 1, so other skeletons are neither updated here nor drawn by drawEnemySkeletons.
	 */
	private static final void updateEnemySkeletons(){
		listTemp_SimpleSkeletonsThatWillUpdate.clear();
		
		//We will analyze the positions in x
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		int vX = AreaGenerator.calculateVirtualPositionX(cameraPos.x);
		int vY = AreaGenerator.calculateVirtualPositionY(cameraPos.y);
		ArrayList<GameParentObject> listGPOsOnZone;
		//Iterate for 2 position on the left and 2 on the right
		for(int i = -2; i <= 2; i++){
			listGPOsOnZone = PositioningModule.getListOfGPOsAtVirtualPoses(
					HELPER.getClassUniqueId(SimpleSkeleton.class.getSimpleName()), 
					vX + i, 
					vY
			);
			
			if(listGPOsOnZone != null){
				int size = listGPOsOnZone.size();
				for(int j = 0; j < size; j++){
					GameParentObject gpo = listGPOsOnZone.get(j);
					SimpleSkeleton enemySkeleton = (SimpleSkeleton)gpo;
					if(enemySkeleton.updateType == 1){
						listTemp_SimpleSkeletonsThatWillUpdate.add(enemySkeleton);
					}
				}
			}
		}
		
		int size = listTemp_SimpleSkeletonsThatWillUpdate.size();
		for(int i = 0; i < size; i++){
			//Only update the skeletons that are in use
			SimpleSkeleton simpleSkeleton = listTemp_SimpleSkeletonsThatWillUpdate.get(i);
			if(simpleSkeleton.isObjectPool_BeingUsed){
				simpleSkeleton.update();
			}
		}
	}
	
	/**
	 * Per-frame entry point. The first four steps refill the camera-near temp lists that the
	 * matching draw methods read, so a draw call made before update in a frame sees the previous
	 * frame's selection. Obstacles are driven through GPOIterator, while every projectile and map
	 * node is updated with no distance limit.
	 */
	public static final void update(){
		//Record level time
		LevelData.restingLevelMs -= GameTimeManager.elapsedGameMillis;
		
		//-0.Set a temporary list with the GOs that will update, possibly in intensive zones, it will decrease the total update amount
		
		//-0a.Foregrounds
		updateGameForegrounds();
		
		//-0b.Levels - Platforms
		updateGamePlatforms();
		
		//-0c.Game Collectables
		updateGameCollectables();
		
		//-0d.Skeletons
		updateEnemySkeletons();
		
		//1.All containers update their elements
		//1a.Obstacles
		updateGameObstacles();
		
		//1b.Projectiles
		updateGameProjectiles();
		
		updateGameMapNode();
	}
	
	/**
	 * Updates every map node each frame, whatever the camera position.
	 */
	private static final void updateGameMapNode(){
		int size = listGameMapNodes.size();
		for(int i = 0; i < size; i++){
			GameMapNode gameMapNodes = listGameMapNodes.get(i);
			gameMapNodes.update();
		}
	}
	
	/**
	 * Updates every projectile each frame; finished ones are only removed later, in
	 * checkStuffToRecycle.
	 */
	private static final void updateGameProjectiles(){
		int size = listGameProjectiles.size();
		for(int i = 0; i < size; i++){
			GameProjectile gameProjectile = listGameProjectiles.get(i);
			gameProjectile.update();
		}
	}

	/**
	 * Obstacles use a wider window than the other types: seven virtual columns from vX-3 to vX+3
	 * in row vY. For each obstacle found, GPOIterator calls onGPOIteration with
	 * INTERACTIONID_GAMEOBSTACLE_UPDATE.
	 */
	private static final void updateGameObstacles(){
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		int vX = AreaGenerator.calculateVirtualPositionX(cameraPos.x);
		int vY = AreaGenerator.calculateVirtualPositionY(cameraPos.y);
		GPOIterator.iterateGPOs(
				false, 
				_instance, 
				INTERACTIONID_GAMEOBSTACLE_UPDATE, 
				GameObstacle.class.getSimpleName(), 
				vX - 3, 
				vX + 3, 
				vY, 
				vY
		);
	}
	
	/**
	 * Uses the same seven-column window as updateGameObstacles, and each obstacle found gets
	 * drawFrontStuff through onGPOIteration.
	 */
	public static final void drawGameObstacles_FrontStuff(){
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		int vX = AreaGenerator.calculateVirtualPositionX(cameraPos.x);
		int vY = AreaGenerator.calculateVirtualPositionY(cameraPos.y);
		
		GPOIterator.iterateGPOs(
				false, 
				_instance, 
				INTERACTIONID_GAMEOBSTACLE_DRAW_FRONT_STUFF, 
				GameObstacle.class.getSimpleName(), 
				vX - 3, 
				vX + 3, 
				vY, 
				vY
		);
	}
	
	/**
	 * Back-layer counterpart of the method above, dispatching drawBackStuff over the same window.
	 */
	public static final void drawGameObstacles_BackStuff(){
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		int vX = AreaGenerator.calculateVirtualPositionX(cameraPos.x);
		int vY = AreaGenerator.calculateVirtualPositionY(cameraPos.y);
		
		GPOIterator.iterateGPOs(
				false, 
				_instance, 
				INTERACTIONID_GAMEOBSTACLE_DRAW_BACK_STUFF, 
				GameObstacle.class.getSimpleName(), 
				vX - 3, 
				vX + 3, 
				vY, 
				vY
		);
	}
	
	/**
	 * Draws the platforms picked by the last updateGamePlatforms call, not every platform of the
	 * level.
	 */
	public static final void drawGamePlatforms(){
		int size = listTemp_PlatformsThatWillUpdate.size();
		for(int i = 0; i < size; i++){
			GamePlatform gamePlatform = listTemp_PlatformsThatWillUpdate.get(i);
			gamePlatform.draw();
		}
	}
	
	/**
	 * Draws all projectiles, with no camera window.
	 */
	public static final void drawGameProjectiles(){
		int size = listGameProjectiles.size();
		for(int i = 0; i < size; i++){
			GameProjectile gameProjectile = listGameProjectiles.get(i);
			gameProjectile.draw();
		}
	}
	
	public static final void drawGameMapNodes(){
		int size = listGameMapNodes.size();
		for(int i = 0; i < size; i++){
			GameMapNode gameMapNodes = listGameMapNodes.get(i);
			gameMapNodes.draw();
		}
	}
	
	/**
	 * Draws the collectables chosen by the last updateGameCollectables call.
	 */
	public static final void drawGameCollectables(){
		int size = listTemp_CollectablesThatWillUpdate.size();
		for(int i = 0; i < size; i++){
			GameCollectable gameCollectable = listTemp_CollectablesThatWillUpdate.get(i);
			gameCollectable.draw();
		}
	}
	
	/**
	 * Draws every foreground copied in by update, with both draw arguments fixed at zero.
	 */
	public static final void drawGameForegrounds(){
		int size = listTemp_GameForegroundsThatWillUpdate.size();
		for(int i = 0; i < size; i++){
			GameForeground gameForeground = listTemp_GameForegroundsThatWillUpdate.get(i);
			gameForeground.draw(0f, 0f);
		}
	}
	
	/**
	 * Draws only the skeletons that updateEnemySkeletons selected, which are those whose
	 * updateType is 1.
	 */
	public static final void drawEnemySkeletons(){
		int size = listTemp_SimpleSkeletonsThatWillUpdate.size();
		for(int i = 0; i < size; i++){
			SimpleSkeleton enemySkeleton = listTemp_SimpleSkeletonsThatWillUpdate.get(i);
			enemySkeleton.draw();
		}
	}
	
	/**
	 * Drops entries whose pool flag is already cleared from the platform, collectable and skeleton
	 * lists. On each removal, i and size both step back so that the element shifted into slot i is
	 * checked next: in [A, B, C] with A unused, B moves to slot 0 and is examined on the following
	 * pass. Projectiles are instead tested with shouldBeFinished and handed back to the pool here
	 * before removal. Obstacles, foregrounds and map nodes are not pruned.
	 */
	public static final void checkStuffToRecycle(){
		
		//Remove from the lists the instances that the object pool has already recycled
		int size = listGamePlatforms.size();
		for(int i = 0; i < size; i++){
			GamePlatform gamePlatform = listGamePlatforms.get(i);
			if(!gamePlatform.isObjectPool_BeingUsed){
				listGamePlatforms.remove(i);
				i--;
				size--;
			}
		}
		
		size = listGameColletable.size();
		for(int i = 0; i < size; i++){
			GameCollectable gameCollectable = listGameColletable.get(i);
			if(!gameCollectable.isObjectPool_BeingUsed){
				listGameColletable.remove(i);
				i--;
				size--;
			}
		}
		
		size = listSimpleSkeletons.size();
		for(int i = 0; i < size; i++){
			SimpleSkeleton simpleSkeleton = listSimpleSkeletons.get(i);
			if(!simpleSkeleton.isObjectPool_BeingUsed){
				listSimpleSkeletons.remove(i);
				i--;
				size--;
			}
		}
		
		size = listGameProjectiles.size();
		for(int i = 0; i < size; i++){
			GameProjectile gameProjectile = listGameProjectiles.get(i);
			if(gameProjectile.shouldBeFinished()){
				gameProjectile.recyleAtObjectPool();
				listGameProjectiles.remove(i);
				i--;
				size--;
			}
		}
	}

	/**
	 * Callback target for GPOIterator; the id chosen by the caller selects the obstacle method.
	 * The cast relies on every caller here asking GPOIterator for GameObstacle's class name, and
	 * any other id reaches the default branch, which logs an error.
	 */
	@Override
	public final void onGPOIteration(byte customInteractionId, GameParentObject gpo) {
		//Call the appropriate object method
		switch(customInteractionId){
			case INTERACTIONID_GAMEOBSTACLE_UPDATE:
				GameObstacle gameObstacle = (GameObstacle)gpo;
				gameObstacle.update();
				break;
			
			case INTERACTIONID_GAMEOBSTACLE_DRAW_FRONT_STUFF:
				gameObstacle = (GameObstacle)gpo;
				gameObstacle.drawFrontStuff();
				break;
				
			case INTERACTIONID_GAMEOBSTACLE_DRAW_BACK_STUFF:
				gameObstacle = (GameObstacle)gpo;
				gameObstacle.drawBackStuff();
				break;
	
			default:
				LogHelper.error("Unknown");
				break;
		}
	}
	
	/**
	 * Scratch list for the reorder below; it is emptied at the end of each call, so it is empty
	 * between calls.
	 */
	private static final ArrayList<GamePlatform> listUtilityGamePlatforms = new ArrayList<GamePlatform>();
	
	/**
	 * Stable reorder that puts background platforms first and keeps the relative order within each
	 * group, so [A, B(background), C] becomes [B, A, C]. The list is rebuilt using the original
	 * size, since the two passes together copy each platform exactly once.
	 */
	public static final void sortGamePlatforms_SendBackgroundToBack(){
		int size = listGamePlatforms.size();
		
		//Add to the temp list all the backgrounds
		for(int i = 0; i < size; i++){
			GamePlatform gamePlatform = listGamePlatforms.get(i);
			if(gamePlatform.isBackground){
				listUtilityGamePlatforms.add(gamePlatform);
			}
		}
		
		//Now add all non backgrounds
		for(int i = 0; i < size; i++){
			GamePlatform gamePlatform = listGamePlatforms.get(i);
			if(!gamePlatform.isBackground){
				listUtilityGamePlatforms.add(gamePlatform);
			}
		}
		
		listGamePlatforms.clear();
		
		for(int i = 0; i < size; i++) listGamePlatforms.add(listUtilityGamePlatforms.get(i));
		
		listUtilityGamePlatforms.clear();
	}
	
	/**
	 * Takes a pooled foreground, initialises it, and stores it in listGameForeGrounds, so it is
	 * drawn each frame and handed back to the pool when the level is torn down.
	 */
	public static final void addGameForeground(
			byte type,
			float factorModifierIfRelativeX,
			float factorModifierIfRelativeY,
			float posEucX,
			float posEucY,
			String textureName,
			int textureFrameNumber,
			int textureFramesWidth, 
			int textureFramesHeight, 
			float textureFrameScaleX, 
			float textureFrameScaleY,
			boolean isStaticNegativeModifierIgnored){
		
		GameForeground gameForeground = GameForeground.getFreeInstance();
		gameForeground.init(
				type, 
				factorModifierIfRelativeX,
				factorModifierIfRelativeY,
				posEucX, 
				posEucY, 
				textureName, 
				textureFrameNumber, 
				textureFramesWidth, 
				textureFramesHeight, 
				textureFrameScaleX, 
				textureFrameScaleY
		);
		// isStaticNegativeModifierIgnored is not among init's arguments, so it is set separately
		// after init.
		gameForeground.isStaticNegativeModifierIgnored = isStaticNegativeModifierIgnored;
		listGameForeGrounds.add(gameForeground);
	}
	
	/**
	 * Same pool-then-register pattern as the other add methods; unlike collectables read from
	 * level files, the caller chooses the id here.
	 */
	public static final void addGameCollectable(
			byte gameCollectableID,
			float euclideanX,
			float euclideanY,
			boolean isStatic
	){
		GameCollectable gameCollectable = GameCollectable.getFreeInstance();
		gameCollectable.init(gameCollectableID, euclideanX, euclideanY, isStatic);
		listGameColletable.add(gameCollectable);
	}
	
	/**
	 * Lets the caller choose the facing and the update type; only skeletons whose updateType is 1
	 * are later picked by updateEnemySkeletons.
	 */
	public static final void addEnemySkeleton(
			float euclideanX,
			float euclideanY,
			byte enemySkeletonID,
			byte initialFacingDirection,
			byte updateType
	){
		SimpleSkeleton simpleSkeleton = SimpleSkeleton.getFreeInstance();
		simpleSkeleton.initialize(
				enemySkeletonID,
				euclideanX,
				euclideanY,
				initialFacingDirection,
				updateType
		);
		listSimpleSkeletons.add(simpleSkeleton);
	}
	
	/**
	 * movesGFX is set before init, and only when moves is true. gameCollectableID is narrowed to a
	 * byte, so values above 127 wrap around, for example 200 becomes -56.
	 */
	public static final void addGamePlatform(
			float euclideanX,
			float euclideanY,
			boolean isCrashable,
			boolean dropsGameCollectable,
			int gameCollectableID,
			boolean moves,
			String movesGFX,
			boolean movesIsRandomSequenceStart,
			boolean isBackground,
			String gfx,
			int gfxFrameNumber,
			int gfxFramesWidth, 
			int gfxFramesHeight, 
			float gfxFrameScaleX, 
			float gfxFrameScaleY
	){
		GamePlatform gamePlatform;
		//INSTANTIATION OF PLATFORM
		gamePlatform = GamePlatform.getFreeInstance();
		if(moves){
			gamePlatform.movesGFX = movesGFX;
		} 
		gamePlatform.init(
				euclideanX,
				euclideanY,
				isCrashable,
				dropsGameCollectable,
				(byte)gameCollectableID,
				moves,
				movesIsRandomSequenceStart,
				isBackground,
				gfx,
				gfxFrameNumber,
				gfxFramesWidth, 
				gfxFramesHeight, 
				gfxFrameScaleX, 
				gfxFrameScaleY
		);
		listGamePlatforms.add(gamePlatform);
	}
	
	/**
	 * Projectiles added here are updated and drawn every frame until shouldBeFinished reports
	 * true, at which point checkStuffToRecycle hands them back to the pool.
	 */
	public static final void addGameProjectile(
			byte projectileType,
			byte movementType,
			byte direction,
			float startPosX,
			float startPosY,
			float startRotAngleZ,
			float utilityRotationZ,
			float advanceSpeed,
			float range
	){
		GameProjectile gameProjectile = GameProjectile.getFreeInstance();
		gameProjectile.init(
				projectileType,
				movementType,
				direction,
				startPosX,
				startPosY,
				startRotAngleZ,
				utilityRotationZ,
				advanceSpeed,
				range
		);
		listGameProjectiles.add(gameProjectile);
	}
	
	/**
	 * Keeps the obstacle in listGameObstacles so teardown can recycle it; per-frame update and
	 * draw reach obstacles through GPOIterator and the columns near the camera, not through this
	 * list.
	 */
	public static final void addGameObstacle(
			byte id,
			float basePosEucX,
			float basePosEucY,
			float mainObjectScaleX,
			float mainObjectScaleY
	){
		GameObstacle gameObstacle = GameObstacle.getFreeInstance();
		gameObstacle.init(
				id,
				basePosEucX,
				basePosEucY,
				mainObjectScaleX,
				mainObjectScaleY
		);
		listGameObstacles.add(gameObstacle);
	}
}
