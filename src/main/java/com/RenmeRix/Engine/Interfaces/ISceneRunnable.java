/*
 * Contract for scenes that can be activated or deactivated and that report their state and name.
 */
package com.RenmeRix.Engine.Interfaces;

public interface ISceneRunnable
{
	public void deactiveScene();
	public void activeScene();
	public boolean isSceneInitialized();
	public boolean isSceneActive();
	public String getSceneName();
}
