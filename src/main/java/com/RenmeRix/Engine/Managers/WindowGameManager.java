package com.RenmeRix.Engine.Managers;

import com.RenmeRix.Engine.OGL.OGL_Renderer;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.Settings.GlobalSettings;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;

/**
 * Has tools to get the {@link GlobalSettings} properly configured within the current Device.
 *
 */
public class WindowGameManager {

	/**
	 * Represents the compensation at world draw based on the approximated finger position in respect to the world.
	 */
	private static final float compensationFinger = 0.3f; // fixed value to work nice in the world
	
	/**
	 * The window width taking into account how the window will be rendered.
	 */
	public static float windowsScaledWidth;
	
	/**
	 * The window height taking into account how the window will be rendered.
	 */
	public static float windowsScaledHeight;
	
	/**
	 * The conversion factor at x axis.
	 */
	public static float conversionFactorX;
	
	/**
	 * The conversion factor at y axis.
	 */
	public static float conversionFactorY;
	
	/**
	 * Raw scaled window width read from GlobalSettings in init(), before any conversion factor is
	 * applied.
	 */
	static float realWindowsScaledWidth;
	
	static float realWindowsScaledHeight;
	
	/**
	 * Device screen size in pixels. The touch conversions divide by half of this, so init() must
	 * run before them or every result becomes NaN or infinite.
	 */
	static float windowsUnscaledWidth;
	
	static float windowsUnscaledHeight;
	
	/**
	 * Shared result holders. Every conversion method returns this same instance, so a caller must
	 * copy x and y before making the next call.
	 */
	static Vector3D utilityResponse3D = new Vector3D(-1, -1, -1);
	
	static Vector2D utilityResponse2D = new Vector2D(-1, -1);
	
	/**
	 * Initializes the respective configuration values based on the current {@link GlobalSettings}.
	 */
	public static final void init() {
		realWindowsScaledWidth = GlobalSettings.getRealWindowsScaledWidth();
		realWindowsScaledHeight = GlobalSettings.getRealWindowsScaledHeight();
		windowsUnscaledWidth = GlobalSettings.screenWidth;
		windowsUnscaledHeight = GlobalSettings.screenHeight;

		// Both factors are fixed at 1, so the scaled size always equals the real scaled size.
		conversionFactorX = 1f;
		conversionFactorY = 1f;
		windowsScaledWidth = realWindowsScaledWidth * conversionFactorX;
		windowsScaledHeight = realWindowsScaledHeight * conversionFactorY;
	}
	
	/**
	 * Gets the half-horizontal-length of the current game's rendered window.
	 * @return The half-horizontal-length of the current game's rendered window.
	 */
	public static final float getRunRatio() {
		// For example, with a scaled width of 8 this returns 4, the right edge of a window that
		// spans -4 to 4.
		return (windowsScaledWidth/2);
	}

	/**
	 * Gets the half-vertical-length of the current game's rendered window.
	 * @return The half-vertical-length of the current game's rendered window.
	 */
	public static final float getRiceRatio() {
		return (windowsScaledHeight/2);
	}
	
	/**
	 * Given an <code>unscaledPosX</code> and an <code>unscaledPosY</code> returns the value
	 * of the <code>unscaledPosX</code> and <code>unscaledPosY</code> but represented in the scaled windows' positioning. This means that:
	 * <br>i  0,0 -> top left screen device.
	 * <br>ii android width,0 -> top right screen device.
	 * <br>iii 0,android height -> bottom left screen device.
	 * <br>iv android width, android height -> bottom right screen device
	 * <br><i>This is valid for the Android operative system</i>. 
	 * Then converts i so it represents the coordenates referenced by the rendered window, taking into
	 * consideration that:
	 * <br>a -1 * scaledWidth,1 * scaledHeight -> top left of the rendered window.
	 * <br>b 1 * scaledWidth,1 * scaledHeight -> top right of the rendered window
	 * <br>c -1 * scaledWidth, -1 * scaledHeight -> bottom left of the rendered window
	 * <br>d 1 * scaledWidth, -1 * scaledHeight -> bottom right of the rendered window.
	 * @param unscaledPosX The X position to be converted.
	 * @param unscaledPosY The Y position to be converted.
	 * @return A {@link Vector2D} containing the converted values referencing the position X, Y within the window rendered.
	 */
	public static final Vector2D getUnscaledPosScaled(float unscaledPosX, float unscaledPosY) {
		// Half of the screen size is the pixel position that maps to the window centre.
		float windowsUnscaledWidthRatio = windowsUnscaledWidth / 2;
		float windowsUnscaledHeightRatio = windowsUnscaledHeight / 2;
		
		// first step
		float scaledX = unscaledPosX * 100;
		// Multiplying by 100 and then dividing by 100 leaves the value unchanged apart from float
		// rounding. This step maps pixels 0 to width onto 0 to 2.
		scaledX /= windowsUnscaledWidthRatio;
		scaledX /= 100;
		float scaledY = unscaledPosY * 100;
		scaledY /= windowsUnscaledHeightRatio;
		scaledY /= 100;

		// second step
		scaledX *= getRunRatio();
		// Scaling by the half-size and then subtracting it maps 0 to 2 onto -half to +half. For
		// example, with a 1080 px width and a run ratio of 4, pixel 810 gives 1.5, then 6, then 2.
		scaledY *= getRiceRatio();

		// third step
		scaledX -= getRunRatio();
		scaledY -= getRiceRatio();
		
		// normalize x
		if (unscaledPosX == windowsUnscaledWidthRatio) {
			scaledX = 0;
		} else if (unscaledPosX > windowsUnscaledWidthRatio) {
			scaledX = Math.abs(scaledX);
		} else if (unscaledPosX < windowsUnscaledWidthRatio) {
			scaledX = -1 * Math.abs(scaledX);
		}
		
		// normalize y
		if (unscaledPosY == windowsUnscaledHeightRatio) {
			scaledY = 0;
		} else if (unscaledPosY > windowsUnscaledHeightRatio) {
			scaledY = -1 * Math.abs(scaledY);
		} else if (unscaledPosY < windowsUnscaledHeightRatio) {
			scaledY = Math.abs(scaledY);
		}
		
		// first corrector
		final float zoomFactor = GLDrawHelper.getZoomFactor();
		scaledX = (scaledX / zoomFactor);
		scaledY = (scaledY / zoomFactor);
		
		// configure again using global struct
		utilityResponse2D.x = scaledX;
		utilityResponse2D.y = scaledY;
		
		// return the struct
		return utilityResponse2D;
	}
	
	/**
	 * Works the same way as {@link #getUnscaledPosScaled(float, float)}, but the result
	 * is not corrected by the current zoom factor.
	 * @param unscaledPosX The X position to be converted.
	 * @param unscaledPosY The Y position to be converted.
	 * @return A {@link Vector2D} containing the converted values referencing the position X, Y within the window rendered.
	 */
	public static final Vector2D getUnscaledPosScaled_Unzoomed(float unscaledPosX, float unscaledPosY) {
		// This is the same mapping as getUnscaledPosScaled without the zoom division. Keep the two
		// copies in step when either changes.
		float windowsUnscaledWidthRatio = windowsUnscaledWidth / 2;
		float windowsUnscaledHeightRatio = windowsUnscaledHeight / 2;
		
		// first step
		float scaledX = unscaledPosX * 100;
		scaledX /= windowsUnscaledWidthRatio;
		scaledX /= 100;
		float scaledY = unscaledPosY * 100;
		scaledY /= windowsUnscaledHeightRatio;
		scaledY /= 100;

		// second step
		scaledX *= getRunRatio();
		scaledY *= getRiceRatio();

		// third step
		scaledX -= getRunRatio();
		scaledY -= getRiceRatio();
		
		// normalize x
		if (unscaledPosX == windowsUnscaledWidthRatio) {
			scaledX = 0;
		} else if (unscaledPosX > windowsUnscaledWidthRatio) {
			scaledX = Math.abs(scaledX);
		} else if (unscaledPosX < windowsUnscaledWidthRatio) {
			scaledX = -1 * Math.abs(scaledX);
		}
		
		// normalize y
		if (unscaledPosY == windowsUnscaledHeightRatio) {
			scaledY = 0;
		} else if (unscaledPosY > windowsUnscaledHeightRatio) {
			scaledY = -1 * Math.abs(scaledY);
		} else if (unscaledPosY < windowsUnscaledHeightRatio) {
			scaledY = Math.abs(scaledY);
		}
		
		// configure again using global struct
		utilityResponse2D.x = scaledX;
		utilityResponse2D.y = scaledY;
		
		// return the struct
		return utilityResponse2D;
	}
	
	/**
	 * Works the same way as {@link #getUnscaledPosScaled(float, float)}, but the result
	 * is corrected by the so called finger and translation correctors. This correctors helps to
	 * place properly the value at the rendered window.
	 * @param unscaledPosX The X position to be converted.
	 * @param unscaledPosY The Y position to be converted.
	 * @return A {@link Vector2D} containing the converted values referencing the position X, Y within the window rendered.
	 */
	public static final Vector2D getUnscaledPosScaledTranslatedByOrigin(float unscaledPosX, float unscaledPosY) {
		// The returned vector is utilityResponse2D itself, so the compensation below edits the
		// shared holder in place.
		Vector2D unscaledPos = getUnscaledPosScaled(unscaledPosX, unscaledPosY);
		
		// apply finger compensation based on the preestablished value ("compensationFinger"),
		// on the x axis in landscape and on the y axis otherwise.
		if (OGL_Renderer.iWorldManager.isScreenLandscape()) {
			if (unscaledPos.x > 0) {
				// This pushes the value away from the centre by 0.3/3.6, about 8.3 percent. For
				// example, 2 becomes about 2.167, and a value of 0 stays 0.
				unscaledPos.x += (unscaledPos.x / 3.6f) * compensationFinger;
			} else {
				unscaledPos.x -= (Math.abs(unscaledPos.x) / 3.6f) * compensationFinger;
			}
			
		} else {
			if (unscaledPos.y > 0) {
				unscaledPos.y += (unscaledPos.y / 3.6f) * compensationFinger;
			} else {
				unscaledPos.y -= (Math.abs(unscaledPos.y) / 3.6f) * compensationFinger;
			}
		}		

		// configure again using global struct
		utilityResponse2D.x = unscaledPos.x;
		utilityResponse2D.y = unscaledPos.y;
		
		// return the struct
		return utilityResponse2D;
	}
	
	/**
	 * Works the same way as {@link #getUnscaledPosScaled_Unzoomed(float, float)}, but the result
	 * is corrected by the so called finger and translation correctors. This correctors helps to
	 * place properly the value at the rendered window.
	 * @param unscaledPosX The X position to be converted.
	 * @param unscaledPosY The Y position to be converted.
	 * @return A {@link Vector2D} containing the converted values referencing the position X, Y within the window rendered.
	 */
	public static final Vector2D getUnscaledPosScaledTranslatedByOrigin_Unzoomed(float unscaledPosX, float unscaledPosY) {
		// This is the same compensation as getUnscaledPosScaledTranslatedByOrigin, applied to the
		// unzoomed result.
		Vector2D unscaledPos = getUnscaledPosScaled_Unzoomed(unscaledPosX, unscaledPosY);
		
		// apply finger compensation based on the preestablished value ("compensationFinger"),
		// on the x axis in landscape and on the y axis otherwise.
		if (OGL_Renderer.iWorldManager.isScreenLandscape()) {
			if (unscaledPos.x > 0) {
				unscaledPos.x += (unscaledPos.x / 3.6f) * compensationFinger;
			} else {
				unscaledPos.x -= (Math.abs(unscaledPos.x) / 3.6f) * compensationFinger;
			}
			
		} else {
			if (unscaledPos.y > 0) {
				unscaledPos.y += (unscaledPos.y / 3.6f) * compensationFinger;
			} else {
				unscaledPos.y -= (Math.abs(unscaledPos.y) / 3.6f) * compensationFinger;
			}
		}

		// configure again using global struct
		utilityResponse2D.x = unscaledPos.x;
		utilityResponse2D.y = unscaledPos.y;
		
		// return the struct
		return utilityResponse2D;
	}
}
