/*
 * Base class for scenes: subclasses supply the ISceneRunnable and IGameRunnable behaviour. This
 * class tracks an active flag, toggled by activeScene and deactiveScene, and an initialized flag
 * that only subclasses can set.
 */
package com.RenmeRix.Engine.Structs;

import com.RenmeRix.Engine.Interfaces.IGameRunnable;
import com.RenmeRix.Engine.Interfaces.ISceneRunnable;

public abstract class GameScene implements ISceneRunnable, IGameRunnable
{
	protected boolean isInitialized;
	protected boolean isActive;

	public GameScene()
	{
		
	}
	
	public String getSceneName()
	{
		// Uses the runtime class name, so a subclass TitleScene reports "TitleScene" without any
		// per-scene field.
		return this.getClass().getSimpleName();
	}
	public boolean isSceneInitialized() 
	{
		return this.isInitialized;
	}

	
	public boolean isSceneActive() 
	{
		return this.isActive;	
	}

	
	public void activeScene()
	{
		this.isActive = true;
	}

	
	public void deactiveScene() 
	{
		this.isActive = false;
	}
	
	protected void setInitialized(boolean value)
	{
		this.isInitialized = value;
	}
	
}
