package com.RenmeRix.GameCore.Portals;

import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.GameCore.FlexibleManagers.PortalsManager;

public class RandomPortal extends Portal {
	/* 3. METHODS */
	
	/*calls Portal.init... sets a random teleportsToArea*/
	public final void init(byte currentAreaNumber, float portalPosEuclideanX, float portalPosEuclideanY) {
		
		boolean isDone;
		byte newAreaNumber;
		/*00. FIND_A_NEW_AREA_NUMBER*/
		do {
			isDone = true;
			// The byte cast wraps at 127, so very large current area numbers can yield negative
			// values that are then rejected.
			newAreaNumber = (byte) (MathHelper.getRandomN(9) - 5 + currentAreaNumber);
			// Values above 30 are mapped to 1 before the checks below, so area 1 is checked like
			// any other.
			if (newAreaNumber > 30) {
				newAreaNumber = 1;
			}
			
			/*Check everything first and conditionally.*/
			for (int i = 0; i < 4; i++) {
				if (newAreaNumber == PortalsManager.randomPortalsToAreaNumbersActive[i]) {
					isDone = false;
					break;/*Stop finding for it already is there.*/
				}
			}
			// Rejection of values below 1 keeps this loop spinning while current area number and
			// others leave no valid candidate.
			if (newAreaNumber < 1) {/*No negative AreaNumbers...*/
				isDone = false;
			}
			if (newAreaNumber == currentAreaNumber) {/*Not the current AreaNumber either...*/
				isDone = false;
			}
		} while(isDone == false);
		// The index is not advanced here, so every call overwrites the same slot.
		PortalsManager.randomPortalsToAreaNumbersActive[PortalsManager.randomPortalsToAreaNumbersActiveIndex] = newAreaNumber;//Like a Queue.
		/*01. SAVE_IT_FOR_THE_PORTALS*/
		Vector2D calculatedPosition = PortalDictionary.getAreaNumberInitialPosition(newAreaNumber);
		super.init(portalPosEuclideanX, portalPosEuclideanY, 0.3f, calculatedPosition.x, calculatedPosition.y, newAreaNumber, 0);
	}

}
