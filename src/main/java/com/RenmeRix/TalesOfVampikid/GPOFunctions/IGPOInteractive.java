package com.RenmeRix.TalesOfVampikid.GPOFunctions;

import com.RenmeRix.GameCore.Undefined.GameParentObject;

/**
 * Called once per object visited; the implementation may remove objects from the cell list being
 * iterated.
 */
public interface IGPOInteractive {
	// Override it on another class
	void onGPOIteration(final byte customInteractionId, final GameParentObject gpo);
}
