/*
 * Maps an area number from 1 to 32 to a fixed arrival point in Euclidean coordinates, which
 * RandomPortal uses as its teleport destination. Every call writes into one shared static vector
 * and returns that same object. A caller must read or copy x and y before the next call, which
 * overwrites them.
 */
package com.RenmeRix.GameCore.Portals;

import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Utils.LogHelper;

public class PortalDictionary {
	/* 1. VARIABLES */
	
	public static final Vector2D vUtility = new Vector2D(-1.0f, -1.0f);

	/* 3. METHODS */
	
	/*Euclidean*/
	public static final Vector2D getAreaNumberInitialPosition(byte areaNumber) {
		// RandomPortal only accepts areas 1 to 30 before calling, so cases 31 and 32 are reached
		// only through other callers.
		switch(areaNumber) {//vUtility
		case 1:  vUtility.x = 1.42f; vUtility.y = 0.52f; break;
		case 2:  vUtility.x = 0.35f; vUtility.y = -1.67f; break;
		case 3:  vUtility.x = -0.60f; vUtility.y = -0.49f; break;
		case 4:  vUtility.x = -0.59f; vUtility.y = -0.49f; break;
		case 5:  vUtility.x = -1.56f; vUtility.y = -2.50f; break;
		case 6:  vUtility.x = -1.08f; vUtility.y = 4.02f; break;
		case 7:  vUtility.x = -1.60f; vUtility.y = 1.60f; break;
		case 8:  vUtility.x = -6.07f; vUtility.y = -1.99f; break;
		case 9:  vUtility.x = -2.57f; vUtility.y = 1.62f; break;
		case 10: vUtility.x = -7.56f; vUtility.y = 1.62f; break;
		case 11: vUtility.x = -6.93f; vUtility.y = 2.65f; break;
		case 12: vUtility.x = -1.61f; vUtility.y = -3.14f; break;
		case 13: vUtility.x = -2.60f; vUtility.y = 0.04f; break;
		case 14: vUtility.x = -1.16f; vUtility.y = -4.08f; break;
		case 15: vUtility.x = 1.43f; vUtility.y = -7.68f; break;
		case 16: vUtility.x = 4.78f; vUtility.y = -4.71f; break;
		case 17: vUtility.x = 8.39f; vUtility.y = -4.51f; break;
		case 18: vUtility.x = 9.86f; vUtility.y = 0.60f; break;
		case 19: vUtility.x = 10.29f; vUtility.y = 1.48f; break;
		case 20: vUtility.x = 10.43f; vUtility.y = -0.45f; break;
		case 21: vUtility.x = 15.37f; vUtility.y = 2.57f; break;
		case 22: vUtility.x = 15.33f; vUtility.y = 3.67f; break;
		case 23: vUtility.x = 17.31f; vUtility.y = 3.52f; break;
		case 24: vUtility.x = 5.03f; vUtility.y = 1.95f; break;
		case 25: vUtility.x = 4.35f; vUtility.y = -2.47f; break;
		case 26: vUtility.x = 3.35f; vUtility.y = 0.51f; break;
		case 27: vUtility.x = 1.39f; vUtility.y = -1.48f; break;
		case 28: vUtility.x = 2.83f; vUtility.y = -0.98f; break;
		case 29: vUtility.x = -0.59f; vUtility.y = -3.51f; break;
		case 30: vUtility.x = 0.38f; vUtility.y = -6.93f; break;
		// Areas 31 and 32 both reuse the arrival point of area 23.
		case 31: vUtility.x = 17.31f; vUtility.y = 3.52f; break;
		case 32: vUtility.x = 17.31f; vUtility.y = 3.52f; break;
		// LogHelper.error throws, so an unknown area number never returns.
		default: LogHelper.error("RandomPortal not found..." + areaNumber); break;
		}
		
		// Returns the shared instance rather than a copy. For example, after a call with 2 yields
		// (0.35, -1.67), a later call with 5 changes that same object to (-1.56, -2.50).
		return vUtility;
	}
	
}
