/*
 * Pooled decorative sprite that is drawn either at a fixed world position (TYPE_STATIC) or offset
 * by parallax from the camera (TYPE_RELATIVE). init loads the sprite, stores the world position
 * and its virtual grid cell from AreaGenerator, and sets camera trimming by type. draw receives
 * the camera's starting point. For relative sprites it shifts the image by the camera's distance
 * from that start, divided by 6.5 horizontally and 4 vertically and scaled by a factor per axis.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Memory.PoolableObject;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.RandomLevels.AreaGenerator;

/**
 * This class is only about making drawings on top on a scene (normally). These objects can be static relative to camera, or
 * objects associated to the background and so every parallax factor modifier from the engine will be applied to it...
 * 
 */
public class GameForeground extends PoolableObject {

	public static final byte TYPE_RELATIVE = 1;
	public static final byte TYPE_STATIC = 2;

	public float euclideanPosX;
	public float euclideanPosY;

	/**
	 * Grid cell derived from the world position in init; draw does not read it.
	 */
	public int virtualPosX;
	public int virtualPosY;

	public byte type;

	/**
	 * Only used by TYPE_RELATIVE; see draw for how the values change the motion.
	 */
	public float factorModifierIfRelativeX;
	public float factorModifierIfRelativeY;

	/**
	 * Reset to false by init, so any caller that wants it must set it after init.
	 */
	public boolean isStaticNegativeModifierIgnored;

	private final CommonGameObject cgoTest;

	public GameForeground() {
		cgoTest = new CommonGameObject();
	}

	@Override
	public final void onObjectReuse() {
	}

	@Override
	public final void onObjectRecycle() {
	}

	public final void init(byte type, float factorModifierIfRelativeX, float factorModifierIfRelativeY, float euclideanPosX, float euclideanPosY, String textureName, int textureFrameNumber, int textureFramesWidth, int textureFramesHeight, float textureScaleX, float textureScaleY) {
		this.type = type;
		this.factorModifierIfRelativeX = factorModifierIfRelativeX;
		this.factorModifierIfRelativeY = factorModifierIfRelativeY;
		this.cgoTest.init(textureName, textureFramesWidth, textureFramesHeight, textureScaleX, textureScaleY, 0, 0, textureFrameNumber, 0);

		this.euclideanPosX = euclideanPosX;
		this.euclideanPosY = euclideanPosY;

		// Calculate Virtual Position
		this.virtualPosX = AreaGenerator.calculateVirtualPositionX(euclideanPosX);
		this.virtualPosY = AreaGenerator.calculateVirtualPositionY(euclideanPosY);

		// Relative sprites are drawn away from their stored position, and trimming is turned off
		// only for them.
		if (type == TYPE_RELATIVE) {
			cgoTest.animationReference.trimByGameCamera = false;
		} else {
			cgoTest.animationReference.trimByGameCamera = true;
		}

		isStaticNegativeModifierIgnored = false;
	}

	public final void draw(float startingPointX, float startingPointY) {
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;

		switch (type) {
		case TYPE_STATIC:
			cgoTest.draw(euclideanPosX, euclideanPosY, cameraPos.z, 0);
			break;

		case TYPE_RELATIVE:

			// Parallax offset relative to the camera position
			float referencePointX = cameraPos.x;
			float referencePointY = cameraPos.y;
			float newAdvancingValueX = ((referencePointX - startingPointX) / 6.50f) * factorModifierIfRelativeX;
			// With the flag set and the camera below y 0, the vertical distance term uses 0. The
			// advance is then 0 and the sprite follows the camera's y exactly.
			float newAdvancingValueY = ((((isStaticNegativeModifierIgnored && referencePointY < 0) ? 0 : referencePointY) - startingPointY) / 4f) * factorModifierIfRelativeY;
			// Worked x example: camera 13, start 0, factor 1 gives advance 2 and final 11, so the
			// sprite moves 11 while the camera moves 13. Factor 0 makes it follow the camera
			// fully, and factor 6.5 gives final 0, which holds it still in the world.
			float newFinalPointEuclideanX = referencePointX - newAdvancingValueX;
			float newFinalPointEuclideanY = referencePointY - newAdvancingValueY;

			cgoTest.draw(euclideanPosX + newFinalPointEuclideanX, euclideanPosY + newFinalPointEuclideanY, cameraPos.z, 0);
			break;

		default:
			// Any type other than the two constants reaches LogHelper.error and draws nothing.
			LogHelper.error("Trrr");
			break;
		}
	}

	/**
	 * Obtain a GameForeground free instance for being initialized...
	 * 
	 * @return The GameForeground instance.
	 */
	public final static GameForeground getFreeInstance() {
		return (GameForeground)PoolableObjectsManager.getInstance(GameForeground.class.getSimpleName());
	}

}
