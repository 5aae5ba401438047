/*
 * Holds static screen size and touch-rectangle scales, and gives a scaled window extent that swaps
 * 6.5 and 4 between width and height depending on landscape orientation.
 */
package com.RenmeRix.Engine.Settings;

import com.RenmeRix.Engine.OGL.OGL_Renderer;

public class GlobalSettings 
{	
	public static float screenHeight;
	public static float screenWidth;
	
	public static float TOUCH_RECT_SCALED_RUN = 0.10f;
	public static float TOUCH_RECT_SCALED_RICE = 0.10f;
	
	
	public static final float getRealWindowsScaledWidth()
	{
		return OGL_Renderer.iWorldManager.isScreenLandscape()? 6.5f : 4f;
	}
	
	public static final float getRealWindowsScaledHeight()
	{
		return OGL_Renderer.iWorldManager.isScreenLandscape()? 4f : 6.5f;
	}
	
}
