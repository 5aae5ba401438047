/*
 * Callback interface with one no-argument notification for when a frame interval completes.
 */
package com.RenmeRix.GameCore.ObjectsCommon;

public interface IFrameEvents
{
	public void onCGOFrameIntervalComplete();
}
