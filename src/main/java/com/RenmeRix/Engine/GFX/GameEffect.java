/*
 * Abstract base for timed effects tied to a modeled game object: it keeps the focused object, the
 * effect name and a duration multiplier, and declares the sequence, loop, start and update hooks
 * that subclasses drive each frame.
 */
package com.RenmeRix.Engine.GFX;

import com.RenmeRix.GameCore.Undefined.GameObjectForModeling;

public abstract class GameEffect {
	
	protected GameObjectForModeling goFocused;
	public float msDurationModifierMultiplier;
	String gfxName;
	
	protected void init(String gfxName, GameObjectForModeling goFocused){
		this.goFocused=goFocused;
		this.gfxName=gfxName;
		this.msDurationModifierMultiplier=1;
	};
	
	public final String getName(){
		return gfxName;
	}
	
	public abstract int getSequenceQuantity();
	public abstract int getTimesLooped();
	public abstract void start(boolean resetFrame, float modelingAngleInDegrees);
	public abstract void update(float addedModelingAngle);
	public abstract int getCurrentSequence();
	public abstract void setCurrentSequence(int seq);
}
