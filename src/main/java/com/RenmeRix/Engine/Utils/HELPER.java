package com.RenmeRix.Engine.Utils;

import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Storage.KeyValueInt;

import java.util.ArrayList;

/**
 * Shared constants and small static utilities; the byte codes are plain identifiers, and the same
 * number can appear in two groups, as 56 does for SOUNDPLAY_TYPE_OVERPLAY and
 * COLOR_NAME_GREEN_STYLE1.
 */
public class HELPER {
	
	/* Constants */
	public static final byte FLOAT_BUFFER = 0;
	
	//GLSL shader attribute passing types
	public static final byte GLSL_PASSING_TYPE_UNIFORM = 1;
	public static final byte GLSL_PASSING_TYPE_ATTRIBUTE = 2;
	/**
	 * Name prefixes for shader variables that match the two passing types above.
	 */
	public static final String GLSL_PASSING_TYPE_UNIFORM_TEXT = "u_";
	public static final String GLSL_PASSING_TYPE_ATTRIBUTE_TEXT = "a_";
	
	//MonsterAIState
	public static final byte MONSTER_AI_STATE_OFFLINE = 52;
	public static final byte MONSTER_AI_STATE_THINKING = 53;
	public static final byte MONSTER_AI_STATE_BUSY = 54;
	
	//MonsterAttackState
	public static final byte MONSTER_ATTACK_STATE_LOSE = 49;
	public static final byte MONSTER_ATTACK_STATE_AIMING_TO_PLAYER = 50;
	public static final byte MONSTER_ATTACK_STATE_AIMED_TO_PLAYER = 51;
	
	//PlayerInventoryItemAction
	public static final byte PLAYER_INVENTORY_DROP_ITEM_ACTION_RESULT_SUCCESFULLY = 33;
	public static final byte PLAYER_INVENTORY_DROP_ITEM_ACTION_RESULT_BAD_QUANTITY = 34;
	
	//EquipmentEquipActionResult
	public static final byte EQUIPMENT_EQUIP_ACTION_RESULT_NOT_ENOUGH_EXPERIENCE_LEVEL = 22;
	public static final byte EQUIPMENT_EQUIP_ACTION_RESULT_ITEM_ALREADY_EQUIPPED = 23;
	public static final byte EQUIPMENT_EQUIP_ACTION_RESULT_EQUIPPED_SUCCESFULLY = 24;
	
	//InspectWindowStates
	public static final byte INSPECT_WINDOW_STATE_FROM_INVENTORY_SLOT = 27;
	public static final byte INSPECT_WINDOW_STATE_FROM_EQUIPMENT_SLOT = 28;
	public static final byte INSPECT_WINDOW_STATE_FROM_VIEW_STATS_BUTTON = 29;
	
	//PlayerAttributes
	public static final byte CACHE_STORAGE_PLAYER_ATTRIBUTES = 26;
	
	//Cache storage types
	public static final byte CACHE_STORAGE_PLAYER_INVENTORY_ITEMS = 10;
	public static final byte CACHE_STORAGE_PLAYER_EQUIPPED_ITEMS = 11;
	
	//Sound Play modes
	public static final byte SOUNDPLAY_TYPE_LOOPED = 4;
	/**
	 * Uses the same value, 56, as COLOR_NAME_GREEN_STYLE1, so a single byte cannot say on its own
	 * which of the two groups it belongs to.
	 */
	public static final byte SOUNDPLAY_TYPE_OVERPLAY = 56;
	public static final byte SOUNDPLAY_TYPE_SMOOTH = 3;
	
	//Monster properties
	public static final float MONSTER_PROPERTIES_VISIBILITY_LOW = 2.8f;
	public static final float MONSTER_PROPERTIES_VISIBILITY_EXTREMELY_HIGH = 20.0f;
	public static final float MONSTER_PROPERTIES_ATTACK_RANGE_LONG = 1.8f;
	public static final float MONSTER_PROPERTIES_ATTACK_RANGE_CLOSE = 0.8f;
	
	//Directions
	public static final byte DIRECTION_NORTH = 1;
	public static final byte DIRECTION_EAST = 2;
	public static final byte DIRECTION_SOUTH = 3;
	public static final byte DIRECTION_WEST = 4;
	public static final byte DIRECTION_NORTHEAST = 5;
	public static final byte DIRECTION_SOUTHEAST = 6;
	public static final byte DIRECTION_NORTHWEST = 7;
	public static final byte DIRECTION_SOUTHWEST = 8;
	
	//Enemy types
	public static final byte ENEMY_TYPE_1 = 9;
	
	//Tile properties
	private static final float TILE_STANDARD_WIDTH = 0.25f;
	private static final float TILE_STANDARD_HEIGHT = 0.25f;
	
	//Scaling factors
	public static final float SCALING_FACTOR_1024X512_WHEN_FOLLOWING_CAMERA_SCALED_X = 3.56f;
	public static final float SCALING_FACTOR_1024X512_WHEN_FOLLOWING_CAMERA_SCALED_Y = 4.0f;
	
	//Color names
	public static final byte COLOR_NAME_RED = 40;
	public static final byte COLOR_NAME_GREEN = 31;
	public static final byte COLOR_NAME_BLUE = 42;
	public static final byte COLOR_NAME_PURPLE = 41;
	public static final byte COLOR_NAME_YELLOW = 39;
	public static final byte COLOR_NAME_WHITE = 32;
	public static final byte COLOR_NAME_GRAY_BLACK = 43;
	
	public static final byte COLOR_NAME_GREEN_STYLE1 = 56;
	public static final byte COLOR_NAME_YELLOW_STYLE1 = 57;
	public static final byte COLOR_NAME_RED_STYLE1 = 58;
	public static final byte COLOR_NAME_WHITE_STYLE1 = 59;
	
	//Entity general states
	public static final byte ENTITY_GENERAL_STATE_MOVING = 46;
	public static final byte ENTITY_GENERAL_STATE_STANDBY = 47;
	public static final byte ENTITY_GENERAL_STATE_ATTACKING = 48;
	
	//Progressbar Types
	public static final byte GUI_PROGRESSBAR_TYPE_LIFE = 44;
	public static final byte GUI_PROGRESSBAR_TYPE_MANA = 45;
	
	/* Variables */
	
	//Engine Ideal values
	public static final float IDEAL_GLOW_EFFECT_AMMOUNT = 0.010f;
	public static final float VALUE_CAMERA_ZOOM_WHEN_PLAYER_INVENTORY_SCENE = 0.9f;
	
	/* Engine events */
	
	//DebugLevels
	public static boolean IS_SOUND_ENABLED = true;
	public static boolean IS_MONSTER_SPAWN_ENABLED = false;
	public static boolean IS_DEBUGGER_ENABLED = false;
	public static boolean IS_DEPTH_ENABLED = false;
	
	/* type KeyValue_Int objects that works as a general purpose utility object to be used
	 * from anywhere in the code , Length of 5 is general length to be used for most basic
	 * objects */
	private static final KeyValueInt[] utilityValueInt = new KeyValueInt[5];
	
	/*Arrays */
	private static final ArrayList<String> listClassesNames = new ArrayList<String>();
	
	/**
	 * Prepare and play a random gameplay song from our list of gameplay songs
	 */
	public static final void playRandomGameplaySong() {
		/* 1. Stops all sounds */
		SoundManager.stopAllSounds();
		
		/* 2. Get a random number between 0 and 5 */
		int chance = MathHelper.getRandomN(5);
		
		/* 3. Play a song by a chance */
		switch (chance) {
		case 0:
			SoundManager.playSound("music_red_curtain",HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
		case 1:
			SoundManager.playSound("music_bitbit",HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
		case 2:
			SoundManager.playSound("music_letsee",HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
		case 3:
			SoundManager.playSound("music_mazurka_short_loop",HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
		case 4:
			SoundManager.playSound("music_news_jingle",HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
		case 5:
			SoundManager.playSound("music_sea",HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
		}
	}
	
	/* Methods */	
	/**
	 * This static method converts a key value as a string to a key value as a long object
	 * When using long objects , it helps us organize and read easier and faster
	 * large amounts of data from files
	 * @param keyName - The name of the object / variable used to store in sqlite3 DB
	 * @return
	 */
	public static final long getDBKey(String keyName) {
		// An unknown key never returns this 0, because LogHelper.error always throws.
		long result = 0;
		
		/* 1. Convert the given keyName from type String to type long */
		
		//Main key values of the tData table
		if (keyName.equals("CURRENT_HIGHSCORE") == true) {
			result = 100;
		}
		//LEVEL RELATED
		else if (keyName.equals("LEVELS_OFFSET") == true) {
			// Per-level keys are expected to be built by adding to this base, so level keys from
			// 500 on must stay clear of 600.
			result = 500;
		}
		//IN_HOUSE ADS RELATED
		else if (keyName.equals("INHOUSE_ADS_SCENE_INITIALIZED") == true) {
			result = 600;
		} else {
			LogHelper.error("Keyname not found");
		}
		
		return result;
	}
	
	/**
	 * Returns the utility KeyValue_Int array that helps functionality with additional values
	 * By logic basically a singleton object that makes structural arrays easy to work with
	 * @return
	 */
	public static final KeyValueInt[] getUtilityValueInt() {
		// Creates missing entries lazily and resets _value to "" on every call, so data from an
		// earlier caller is wiped. A caller must finish with the array before anyone else fetches
		// it.
		int utilityValueIntArrayLen = utilityValueInt.length;
		for (int i = 0; i < utilityValueIntArrayLen; i++) {
			if (utilityValueInt[i] == null) {
				utilityValueInt[i] = new KeyValueInt();
			}
			
			//Reset the value
			utilityValueInt[i]._value = "";
		}
		return utilityValueInt;
	}
	
	/**
	 * Mechanism that converts the class name to a unique Integer Id.
	 * Notes that this mechanism is not to be used within high performance areas in the project
	 * @param className - Name of the class we are looking on
	 * @return intId - Unique Id to represent a unique class object we are possessing now
	 */
	public static final int getClassUniqueId(String className) {
		// Runs a linear search on every call and the list grows without limit, so lookups get
		// slower as more class names are registered.
		int intId = -1;
		
		int classListLen = HELPER.listClassesNames.size();
		for (int i = 0; i < classListLen; i++) {
			if (HELPER.listClassesNames.get(i).equals(className) == true) {
				intId = i;
				break;
			}
		}
		
		//Case the class is not recognised as an unique id , then create one
		if (intId == -1) {
			HELPER.listClassesNames.add(className);
			// A new name always gets the next index; for example the first three distinct names
			// get 0, 1 and 2.
			intId = HELPER.listClassesNames.size()-1;
		}
		
		return intId;
	}
	
	/**
	 * Converts the given texture scale X in pixels to a game space scale X !
	 * @param textureScaleXToConvertInPixels - The amount of width in pixels desired from the final result
	 * @param tilesInWidth - The amount of tiles in width of the texture
	 * @param textureRegionToScaleXAccordingly - The amount of width we want to occupy with our area
	 * @return
	 */
	public static final float convertTextureScaleToGameSpaceWidth(float textureScaleXToConvertInPixels,int tilesInWidth,float textureRegionToScaleXAccordingly) {
		float result = 0;
		
		// Assumes 64 pixels per tile. Example: 512 px across 4 tiles gives 128/64*0.25 = 0.5 per
		// tile, and a region of 1.0 then gives 1.0/0.5*0.25 = 0.5. A tilesInWidth of 0 gives an
		// infinite size and a result of 0.
		float oneTileInGameSpaceWidthSize = (textureScaleXToConvertInPixels/tilesInWidth)/64.0f * HELPER.TILE_STANDARD_WIDTH;
		result = (textureRegionToScaleXAccordingly/oneTileInGameSpaceWidthSize)*HELPER.TILE_STANDARD_WIDTH;
		
		return result;
	}
	
	/**
	 * Converts the given texture scale Y in pixels to a game space scale Y !
	 * @param textureScaleYToConvertInPixels - The amount of height in pixels desired from the final result
	 * @param tilesInHeight - The amount of tiles in height of the texture  
	 * @param textureRegionToScaleYAccordingly - The amount of height we want to occupy with our area
	 * @return
	 */
	public static final float convertTextureScaleToGameSpaceHeight(float textureScaleYToConvertInPixels,int tilesInHeight,float textureRegionToScaleYAccordingly) {
		float result = 0;
		
		// Same formula as the width version, but using the tile height.
		float oneTileInGameSpaceHeightSize = (textureScaleYToConvertInPixels/tilesInHeight)/64.0f * HELPER.TILE_STANDARD_HEIGHT;
		result = (textureRegionToScaleYAccordingly/oneTileInGameSpaceHeightSize)*HELPER.TILE_STANDARD_HEIGHT;
		
		return result;
	}
}
