/*
 * Loads move actions for graphic effects from the raw text resource game_effects and groups them
 * by effect name. init parses the lines into pairs of name and GFXMoveAction. initGFXLists then
 * files each action in a SparseArray under an integer key, which is the position of its name in
 * listGFXNames. getListGFXMoveActions maps a name to that key and returns its actions in file
 * order, or null for a name that has no actions.
 */
package com.RenmeRix.Engine.Managers;

import android.util.SparseArray;

import com.RenmeRix.Engine.GFX.GFXMoveAction;
import com.RenmeRix.Engine.Storage.KeyValueObjectStr;
import com.RenmeRix.Engine.Storage.KeyValueStr;
import com.RenmeRix.Engine.Utils.IOHelper;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.LevelEditor.LevelEditorUtils;

import java.util.ArrayList;

public class GFXManager {
	private static ArrayList<KeyValueObjectStr> listGFXContent = new ArrayList<KeyValueObjectStr>();
	/**
	 * init does not clear this list, so a name keeps the index it first received and its key stays
	 * the same across reloads; names are only ever added.
	 */
	private final static ArrayList<String> listGFXNames = new ArrayList<String>();
	private final static SparseArray<ArrayList<GFXMoveAction>> sparrGFXMoveActions = new SparseArray<ArrayList<GFXMoveAction>>();
	
	public static void init()
	{
		// A new activity in the same process reads the file again, so the earlier steps go first.
		listGFXContent.clear();
		sparrGFXMoveActions.clear();
		ArrayList<String> listExport = IOHelper.readTextFileFromRawResourceToList("game_effects");
		
		boolean gettingValues = false;
		ArrayList<KeyValueStr> listKeyValues = new ArrayList<KeyValueStr>();
		KeyValueStr keyValueCurrent;
		
		String gfxName = "";
		
		for (String str: listExport)
		{
			// A line containing BEGIN_GFX_MOVEACTION carries the effect name as its value and
			// starts a fresh set of fields, even if an earlier block never ended.
			if (str.contains("BEGIN_GFX_MOVEACTION"))
			{
				gettingValues = true;
				listKeyValues.clear();
				gfxName = LevelEditorUtils.getKeyValueFromStr(str)._value; 
			}
			else
			{
				// Lines outside a block are ignored, while inside a block every line, including
				// the END line, is parsed as a key-value pair.
				if (gettingValues)
				{
					keyValueCurrent = LevelEditorUtils.getKeyValueFromStr(str);
					listKeyValues.add(keyValueCurrent);
				}
				
				// Unlike BEGIN, the END line must match exactly. Each field is looked up by name
				// and parsed as a float, long or int, so a malformed number throws and stops init.
				if (str.equals("END_GFX_MOVEACTION"))
				{	
					listGFXContent.add(new KeyValueObjectStr(gfxName,
							new GFXMoveAction( 
									Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "EUCLIDEAN_X")), 
									Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "EUCLIDEAN_Y")), 
									Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "POSTMODELINGROTATION_X")), 
									Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "POSTMODELINGROTATION_Y")), 
									Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "POSTMODELINGROTATION_Z")), 
									Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "POSTMODELINGROTATIONORIGIN_X")), 
									Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "POSTMODELINGROTATIONORIGIN_Y")), 
									Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "POSTMODELINGROTATIONORIGIN_Z")), 
									Long.parseLong(LevelEditorUtils.getKeyValueFromList(listKeyValues, "MSDURATION")), 
									Integer.parseInt(LevelEditorUtils.getKeyValueFromList(listKeyValues, "SEQUENCE"))
									)));
					gettingValues = false;
				}
			}
		}
		
		initGFXLists();
	}
	
	private final static void initGFXLists()
	{
		KeyValueObjectStr obj;
		String gfxName;
		GFXMoveAction gfxContent;
		int gfxKey;
		ArrayList<GFXMoveAction> listGFXMoveActions;
		
		// Actions that share a name are appended in file order; the SEQUENCE value is passed to
		// each action but is not used for sorting here.
		int size = listGFXContent.size();
		for (int i =0; i<size;i++)
		{
			obj = listGFXContent.get(i);
			gfxName = obj._key;
			gfxContent = (GFXMoveAction)obj._value;
			gfxKey = getGFXMapKey(gfxName);
			
			if (sparrGFXMoveActions.get(gfxKey) == null)
			{
				sparrGFXMoveActions.put(gfxKey,new ArrayList<GFXMoveAction>());
			}
			
			listGFXMoveActions = sparrGFXMoveActions.get(gfxKey);
			listGFXMoveActions.add(gfxContent);
		}
	}
	
	/**
	 * Registers a name not seen before, then finds its index by linear search, so the first name
	 * seen gets 0, the next new one gets 1, and so on.
	 */
	private final static int getGFXMapKey(String gfxName)
	{
		if (!listGFXNames.contains(gfxName))
		{
			listGFXNames.add(gfxName);
		}
		
		String str;
		int size = listGFXNames.size();
		for (int i=0;i<size;i++)
		{
			str = listGFXNames.get(i);
			if (gfxName.equals(str))
			{
				return i;
			}
		}
		
		LogHelper.error("GFX KEY Not found...");
		return -1;
	}
	
	/**
	 * An unknown name is registered as a side effect and, since it has no list, comes back as null
	 * from the SparseArray.
	 */
	public final static ArrayList<GFXMoveAction> getListGFXMoveActions(String gfxName)
	{
		int gfxKey = getGFXMapKey(gfxName);
		return sparrGFXMoveActions.get(gfxKey);
	}
}
