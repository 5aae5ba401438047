/*
 * Draws the loading screen by building, initializing and updating a new SceneBackground on every
 * call, then drawing it without camera resolution.
 */
package com.RenmeRix.Engine.LoadingScreen;

import com.RenmeRix.Engine.Controls.SceneBackground;

public class LoadingScreen 
{
	static SceneBackground bg;
	
	public static void draw()
	{
		bg = new SceneBackground("loadingscreen",false);
		bg.initialize();
		bg.update();	
		bg.drawWithoutCameraResolve();
	}
}
