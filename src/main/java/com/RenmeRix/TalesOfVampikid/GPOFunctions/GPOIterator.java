package com.RenmeRix.TalesOfVampikid.GPOFunctions;

import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.PositioningModule;

import java.util.ArrayList;

public class GPOIterator {

	/**
	 * Visits every object in each virtual cell from the lower to the upper limits, both inclusive,
	 * row by row (y outer, x inner), calling the callback once per object.
	 */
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
				// A cell with no list is skipped.
				if (listGPOsOnZone != null) {
					for (int i = 0; i < listGPOsOnZone.size(); i++) {
						// Sampled before each callback, so only removals made by that call shift
						// the index.
						final int startingSize = listGPOsOnZone.size();
						final GameParentObject gpo = listGPOsOnZone.get(i);
						iGPOInteractive.onGPOIteration(customInteractionId, gpo);

						// When the callback removed objects, such as the one just visited, the index
						// steps back by as many so the next one is not skipped; objects added at the
						// end are reached in turn.
						final int endingSize = listGPOsOnZone.size();
						if (endingSize < startingSize) {
							// Clamped at -1 so the loop's i++ resumes at index 0; e.g. i = 0 with
							// two objects removed gives -1, not -2.
							i = Math.max(i - (startingSize - endingSize), -1);
						}
					}
				}
			}
		}
	}

}
