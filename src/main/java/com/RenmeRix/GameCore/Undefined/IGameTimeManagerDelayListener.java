/*
 * Single-method callback interface whose implementers receive an int delay id.
 */
package com.RenmeRix.GameCore.Undefined;

public interface IGameTimeManagerDelayListener {
	public void onDelayFinish(int delayID);
}
