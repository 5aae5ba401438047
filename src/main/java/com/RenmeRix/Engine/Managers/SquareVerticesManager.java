/*
 * Caches vertex arrays for squares so that equal sizes or colors share one array and one set of
 * VBO ids. Position arrays are keyed by a string built from the X and Y measurements, color arrays
 * by one built from the four RGBA values. Each string's index in its key list is the int key used
 * in the matching SparseArrays. A caller stores coordinates first, then gets the int key with
 * getXYZCoordsKey or getRGBACoordsKey to read them or to store and read VBO ids. init must run
 * first, since every field starts null.
 */
package com.RenmeRix.Engine.Managers;

import android.util.SparseArray;

import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.ArrayList;

public class SquareVerticesManager {
	// Position Vertices
	static SparseArray<float[]> storedXYZCoords;
	/**
	 * Index i names the array stored under SparseArray key i in storedXYZCoords, because
	 * storeXYZCoordsKey grows both together.
	 */
	static ArrayList<String> storedXYZCoordsKeys;
	static SparseArray<int[]> storedXYZCoordsVBOsIds;
	// Color Vertices
	static SparseArray<float[]> storedRGBACoords;
	static ArrayList<String> storedRGBACoordsKeys;
	static SparseArray<int[]> storedRGBACoordsVBOsIds;
	

	// ****************	
	// INIT
	// ****************	
	public static final void init() {
		// Position Vertices
		storedXYZCoords = new SparseArray<float[]>();
		storedXYZCoordsKeys = new ArrayList<String>();
		storedXYZCoordsVBOsIds = new SparseArray<int[]>();
		// Color Vertices		
		storedRGBACoords = new SparseArray<float[]>();
		storedRGBACoordsKeys = new ArrayList<String>();
		storedRGBACoordsVBOsIds = new SparseArray<int[]>();
	}

	
	// ****************	
	// XYZCoords
	// ****************	
	public static final boolean isXYZCoordsExistent(float xyMeassurementOnX,float xyMeassurementOnY) {
		boolean isExistent = false;
		int len = storedXYZCoordsKeys.size();
		for(int i = 0; i < len; i++) {
			// The key is rebuilt from the floats' text form, so 2 and 3.5 give "mX2.0mY3.5".
			if(storedXYZCoordsKeys.get(i).equals("mX"+xyMeassurementOnX+"mY"+xyMeassurementOnY)) {
				isExistent = true;
				break;
			}
		}
		return isExistent;
	}
	public static final int getXYZCoordsKey(float xyMeassurementOnX,float xyMeassurementOnY) {
		int key = -1;
		int len = storedXYZCoordsKeys.size();
		for(int i = 0; i < len; i++) {
			if(storedXYZCoordsKeys.get(i).equals("mX"+xyMeassurementOnX+"mY"+xyMeassurementOnY)) {
				key = i;
				break;
			}
		}
		// A missing pair is reported through LogHelper.error, and -1 is returned.
		if(key == -1)
			LogHelper.error("XYZCoords not found? This should never happen.");
		return key;
	}
	public static final float[] getXYZCoords(float xyMeassurementOnX,float xyMeassurementOnY) {
		return storedXYZCoords.get(getXYZCoordsKey(xyMeassurementOnX,xyMeassurementOnY));
	}
	/**
	 * The new key string gets list index n, and the array is put under SparseArray key n, where n
	 * is the count before the call; the third stored pair gets key 2.
	 */
	public static final void storeXYZCoordsKey(float xyMeassurementOnX,float xyMeassurementOnY,float[] XYZCoords) {
		// Report duplicating keys
		if(isXYZCoordsExistent(xyMeassurementOnX,xyMeassurementOnY))
			LogHelper.error("These XYZCoords already exist...");
		// add key
		storedXYZCoordsKeys.add("mX"+xyMeassurementOnX+"mY"+xyMeassurementOnY);
		// add coords
		storedXYZCoords.put(storedXYZCoords.size(), XYZCoords);
	}
	
	// XYZCoords VBO ids
	public static final boolean isXYZCoordVBOIdsExistent(int XYZCoordsKey) {
		// True only once storeXYZCoordVBOIds has stored ids for this key.
		boolean isExistent = true;
		if(storedXYZCoordsVBOsIds.get(XYZCoordsKey) == null)
			isExistent = false;
		return isExistent;
	}
	public static final int[] getXYZCoordVBOIds(int XYZCoordsKey) {
		return storedXYZCoordsVBOsIds.get(XYZCoordsKey);
	}
	public static final void storeXYZCoordVBOIds(int[] ids,int XYZCoordsKey) {
		// an existing key gets its ids replaced
		storedXYZCoordsVBOsIds.put(XYZCoordsKey, ids);
	}

	
	// ****************
	// RGBACoords	
	// ****************
	public static final boolean isRGBACoordsExistent(float r,float g, float b, float a) {
		boolean isExistent = false;
		int len = storedRGBACoordsKeys.size();
		for(int i = 0; i < len; i++) {
			if(storedRGBACoordsKeys.get(i).equals("R"+r+"G"+g+"B"+b+"A"+a)) {
				isExistent = true;
				break;
			}
		}
		return isExistent;
	}
	/**
	 * Same lookup as getXYZCoordsKey; r=1, g=0.5, b=0, a=1 gives the key "R1.0G0.5B0.0A1.0".
	 */
	public static final int getRGBACoordsKey(float r,float g, float b, float a) {
		int key = -1;
		int len = storedRGBACoordsKeys.size();
		for(int i = 0; i < len; i++) {
			if(storedRGBACoordsKeys.get(i).equals("R"+r+"G"+g+"B"+b+"A"+a)) {
				key = i;
				break;
			}
		}
		if(key == -1)
			LogHelper.error("RGBACoords not found? This should never happen.");
		return key;
	}
	public static final float[] getRGBACoords(float r,float g, float b, float a) {
		return storedRGBACoords.get(getRGBACoordsKey(r,g,b,a));
	}
	public static final void storeRGBACoordsKey(float r,float g, float b, float a,float[] RGBACoords) {
		// Report duplicating keys
		if(isRGBACoordsExistent(r,g,b,a))
			LogHelper.error("These RGBACoords already exist...");
		// add key
		storedRGBACoordsKeys.add("R"+r+"G"+g+"B"+b+"A"+a);
		// add Coords
		storedRGBACoords.put(storedRGBACoords.size(), RGBACoords);
	}

	// RGBACoords VBO ids
	public static final boolean isRGBACoordVBOIdsExistent(int RGBACoordsKey) {
		boolean isExistent = true;
		if(storedRGBACoordsVBOsIds.get(RGBACoordsKey) == null)
			isExistent = false;
		return isExistent;
	}
	public static final int[] getRGBACoordVBOIds(int RGBACoordsKey) {
		return storedRGBACoordsVBOsIds.get(RGBACoordsKey);
	}
	public static final void storeRGBACoordVBOIds(int[] ids,int RGBACoordsKey) {
		// an existing key gets its ids replaced
		storedRGBACoordsVBOsIds.put(RGBACoordsKey, ids);
	}

}
