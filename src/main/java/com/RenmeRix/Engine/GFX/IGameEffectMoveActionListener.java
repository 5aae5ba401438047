/*
 * Callback fired by GameEffectMoveAction each time its step sequence wraps back to step zero.
 */
package com.RenmeRix.Engine.GFX;

public interface IGameEffectMoveActionListener{
	void onMoveActionIntervalCompletes();
}
