/*
 * Callback that iterateGPOs calls once per object found, passing the caller's interaction id
 * through.
 */
package com.RenmeRix.Engine.GPOFunctions;

import com.RenmeRix.GameCore.Undefined.GameParentObject;

public interface IGPOInteractive {
	public void onGPOIteration(byte customInteractionId, GameParentObject gpo);
}
