package com.RenmeRix.GameCore.LevelEditor;

import com.RenmeRix.Engine.Storage.KeyValueStr;
import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.ArrayList;

public class LevelEditorUtils {
	/**
	 * Shared static field: a string without exactly one "::" returns the previously parsed pair,
	 * or null if none was parsed yet.
	 */
	static KeyValueStr keyValue;
	public static final KeyValueStr getKeyValueFromStr(String strKV)
	{
		String[] arrayKV = strKV.split("::");

		if(arrayKV.length==2)
			keyValue = new KeyValueStr(arrayKV[0], arrayKV[1]);

		return keyValue;
	}

	public static final String getKeyValueFromList(ArrayList<KeyValueStr> keyValuesList, String strKey)
	{
		String strValue = "";
        KeyValueStr kv;

		for(int i=0, nElems = keyValuesList.size(); i<nElems; ++i)
		{
			kv = keyValuesList.get(i);
			if(kv._key.equals(strKey))
			{
				strValue = kv._value;
				break;
			}
		}
		
		// Reference comparison; it only matches when strValue still holds the "" literal, so a
		// found key whose value is an empty string may or may not throw from LogHelper.error.
		if(strValue == "")
			LogHelper.error("Not found ValueKey?" + strKey);

		return strValue;
	}

	/**
	 * Same lookup as getKeyValueFromList but without logging; the first matching key wins.
	 */
	public static final String getKeyValueFromList_ReturnEmptyStringIfIsNotExistent(ArrayList<KeyValueStr> keyValuesList, String strKey)
	{
		String strValue = "";
        KeyValueStr kv;

		for(int i=0, nElems = keyValuesList.size(); i<nElems; ++i)
		{
			kv = keyValuesList.get(i);
			if(kv._key.equals(strKey))
			{
				strValue = kv._value;
				break;
			}
		}

		return strValue;
	}
}
