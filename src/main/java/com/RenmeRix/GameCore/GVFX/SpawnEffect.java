package com.RenmeRix.GameCore.GVFX;

import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;

/**
 * SpawnEffect
 * 
 * Animated blood splash sprite sheet shown on spawn.
 *
 */
public class SpawnEffect extends CommonGameObject {
	/* 0. FIELDS */

	private int framesQty;
	private long milisecondsElapsed;
	private long milisecondsPerPhase;
	public int uniqueNumber;/*Your unique Identification Mark*/

	/* 1. VARIABLES */
	
	public boolean isActive = false;

	/* 2. CONSTRUCTOR */

	public SpawnEffect() {
		init();
	}

	/* 3. METHODS */

	public final void init() {
		super.init("effects_blood_splash_type2",
				4,
				4, /* SpriteSheet 4x4 */
				1.0f, 1.0f, /* GeometryX, GeometryY */
				0.0f, 0.0f,
				0, 10003L,
				"BLENDING_TURNED_ON", "", "", "", "",
				HELPER.getUtilityValueInt());/* int, uniqueNumber (to keep it simple) */
		
		this.framesQty = 16;/*  0 - 15 */
	}
	
	public final void start(float posX, float posY, float angle, long milisecondsPerPhase, int uniqueNumber) {
		this.isActive = true;
	
		this.milisecondsElapsed = 0;/*starts at 0*/
		this.gameObject.textureFrameNumber = 0;
		/*The position the effect will take place*/
		gameObject.goForModeling.euclideanPosX = posX;
		gameObject.goForModeling.euclideanPosY = posY;
		gameObject.goForModeling.postModelingRotationModifier_Z = angle;
		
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
	 * Not gated on isActive, so callers must skip inactive effects.
	 */
	public final void update() {

			/*Advance one frame per elapsed phase.*/
			milisecondsElapsed += GameTimeManager.elapsedGameMillis;
			// Strictly greater than, so an elapsed time exactly equal to the phase waits one more
			// tick.
			if (milisecondsElapsed > milisecondsPerPhase) {
				// Leftover time is discarded: with 50 ms per phase and 16 ms ticks, each frame
				// lasts 64 ms, not 50.
				milisecondsElapsed = 0;/*restart*/
				gameObject.textureFrameNumber++;
				if (gameObject.textureFrameNumber >= framesQty) {
					end();
				}
			}

	}



}
