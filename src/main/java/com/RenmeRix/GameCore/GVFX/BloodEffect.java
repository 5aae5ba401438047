package com.RenmeRix.GameCore.GVFX;

import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;

/**
 * One-shot 16-frame blood splash sprite that plays once and then deactivates itself.
 */
public class BloodEffect extends CommonGameObject {
	/* 0. FIELDS */

	private int framesQty;
	private long milisecondsElapsed;
	private long milisecondsPerPhase;
	public int uniqueNumber;/*Your unique Identification Mark*/

	/* 1. VARIABLES */
	
	public boolean isActive = false;

	/* 2. CONSTRUCTOR */

	public BloodEffect() {
		init();
	}

	/* 3. METHODS */

	public final void init() {
		super.init("effects_blood_splash_type1",
				4,
				4, /* SpriteSheet 4x4 */
				1.0f, 1.0f, /* GeometryX, GeometryY */
				0.0f, 0.0f,
				0, 10003L,
				"BLENDING_TURNED_ON", "", "", "", "",
				HELPER.getUtilityValueInt());/* int, uniqueNumber (to keep it simple) */
		
		// Frames are numbered 0 to 15, so the effect ends when the frame number reaches 16.
		this.framesQty = 16;/*  0 - 15 */
		gameObject.opacity = 0.8f;
	}
	
	public final void start(float posX, float posY, float angle, long milisecondsPerPhase, int uniqueNumber) {
		this.isActive = true;
	
		this.milisecondsElapsed = 0;/*starts at 0*/
		this.gameObject.textureFrameNumber = 0;
		/*The position the effect will take place*/
		gameObject.goForModeling.euclideanPosX = posX;
		gameObject.goForModeling.euclideanPosY = posY;
		gameObject.goForModeling.postModelingRotationModifier_Z = angle;
	
		// The texture frame scale is set on every start, so a reused effect always begins at half
		// scale.
		gameObject.textureFrameScaleX = 0.5f;
		gameObject.textureFrameScaleY = 0.5f;
		
		this.milisecondsPerPhase = milisecondsPerPhase;
		
		this.uniqueNumber = uniqueNumber;/*To reference which uniqueNumber it belongs to so the correct one can stop it.*/
	}

	public final void end() {
		this.isActive = false;
	}
	
	@Override
	public void update(float angle) {
		LogHelper.error("Unused");
	}

	/**
	 * Not gated on isActive, so callers must skip inactive effects or the frame keeps counting
	 * past 16.
	 */
	public final void update() {

			/*Advance one frame per elapsed phase, keeping the leftover time.*/
			milisecondsElapsed += GameTimeManager.elapsedGameMillis;
			if (milisecondsElapsed >= milisecondsPerPhase) {
				// Keeps any leftover time: with 50 ms per phase, 70 ms elapsed leaves 20 ms toward
				// the next frame. A single long tick still advances only one frame.
				milisecondsElapsed = (milisecondsElapsed - milisecondsPerPhase >= 0) ? 
						milisecondsElapsed - milisecondsPerPhase : 0;
				gameObject.textureFrameNumber++;
				if (gameObject.textureFrameNumber >= framesQty) {
					end();
				}
			}

	}

}
