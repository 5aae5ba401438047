package com.RenmeRix.TalesOfVampikid.GPOFunctions;

import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.PositioningModule;

import java.util.ArrayList;

public class GPOIterator {

	public static final void iterateGPOs(final Boolean shouldStopIterating,
			final IGPOInteractive iGPOInteractive,
			final byte customInteractionId, final String objectPoolableName,
			final int virtualPosLowerLimitX, final int virtualPosUpperLimitX,
			final int virtualPosLowerLimitY, final int virtualPosUpperLimitY) {

		Boolean stopIterating = false;

		for (int y = virtualPosLowerLimitY; y <= virtualPosUpperLimitY; y++) {
			for (int x = virtualPosLowerLimitX; x <= virtualPosUpperLimitX; x++) {

				// Preliminar check for breaking
				final ArrayList<GameParentObject> listGPOsOnZone = PositioningModule
						.getListOfGPOsAtVirtualPoses(
								HELPER.getClassUniqueId(objectPoolableName), x,
								y);

				if (stopIterating) {
					return;
				}
				if (listGPOsOnZone != null) {
					for (int i = 0; i < listGPOsOnZone.size(); i++) {
						final int startingSize = listGPOsOnZone.size();
						final GameParentObject gpo = listGPOsOnZone.get(i);
						iGPOInteractive.onGPOIteration(customInteractionId, gpo);

						// Protect against crashes or whatever
						final int endingSize = listGPOsOnZone.size();
						if (endingSize > startingSize) {
							if (i >= endingSize) {
								// The iterator already is last_element+1
								// We have to place the iterator on the last
								// element (avoiding errors)
								i = endingSize - 2;
							} else {
								i -= 1;
							}
						}
					}
				}
			}
		}
	}

}
