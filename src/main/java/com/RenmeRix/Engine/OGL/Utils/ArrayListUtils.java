package com.RenmeRix.Engine.OGL.Utils;

import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.ArrayList;

public class ArrayListUtils {
	
	/**
	 * Compares with equals, so a null element in the list throws NullPointerException; a null
	 * search string simply never matches.
	 */
	public static boolean isStringInList(String stringSearched, ArrayList<String> list) {
		boolean exists = false;
		for (final String string : list) {
			if(string.equals(stringSearched)){
				exists = true;
				break;
			}
		}
		return exists;
	}
	
	/** Returns the position of the value in the list; LogHelper.error throws when it is not there. */
	public static int getIndexOfValueInList(final String value, final ArrayList<String> list) {
		// Callers check isStringInList first, since a missing value throws.
		int index = 0;
		for (final String item : list) {
			if(item.equals(value)) {
				return index;
			}
			index++;
		}
		LogHelper.error("Impossible to not find an index. Call is existent in list method first.");
		return index = 0;
	}
}
