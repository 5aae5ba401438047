/*
 * Plays an animation one frame at a time on request instead of by timer, showing something that
 * decays step by step. Each decayFrame call advances the frame index and shows that frame on the
 * wrapped AnimatedObject. isCompletelyDecayed is set once the index reaches the last frame.
 * update, draw and initialize pass straight through to the animation, and the other lifecycle
 * hooks do nothing.
 */
package com.RenmeRix.Engine.Controls;

import com.RenmeRix.Engine.Animations.AnimatedObject;
import com.RenmeRix.Engine.Interfaces.IGameRunnable;
import com.RenmeRix.Engine.Interfaces.IObjectTouchable;
import com.RenmeRix.Engine.Managers.WindowGameManager;
import com.RenmeRix.Engine.Physics.PhysicalProperties;

public class DecayableAnimation implements IGameRunnable, IObjectTouchable {
	public PhysicalProperties physicalProperties;
	private AnimatedObject anim;
	public boolean isCompletelyDecayed;
	
	float racketScale;
	int animFrameTimeInMs;
	int animFramesQty;
	int currentDecayFrame;
	
	public String textureName;
	
	/**
	 * The texture, scale, frame count and frame time must be stored before defaultConstructor
	 * runs, because it reads them to build the AnimatedObject. The model rotations are passed on
	 * in the Y, X, Z order they are received.
	 */
	public DecayableAnimation(float posX, float posY, float posZ, float transformRotationX, float transformRotationY, float transformRotationZ,  float modelRotationY, 
			float modelRotationX, float modelRotationZ, String textureName, float racketScale, int animFramesQty, int animFrameTimeInMs) {
		this.textureName = textureName;
		this.racketScale = racketScale;
		this.animFramesQty = animFramesQty;
		this.animFrameTimeInMs = animFrameTimeInMs;
		defaultConstructor(posX, posY, posZ, transformRotationX, transformRotationY, transformRotationZ, modelRotationY, modelRotationX, modelRotationZ);
	}
	
	private void defaultConstructor( float posX, float posY, float posZ, float transformRotationX, float transformRotationY, float transformRotationZ,  float modelRotationY, 
			float modelRotationX, float modelRotationZ) {
		physicalProperties = new PhysicalProperties(posX, posY, posZ, transformRotationX, transformRotationY, transformRotationZ, modelRotationY, modelRotationX, modelRotationZ);
		isCompletelyDecayed = false;
		// The animation's scale is racketScale converted by WindowGameManager.conversionFactorX,
		// and it shares this object's physicalProperties, so moving one moves the other.
		anim = new AnimatedObject(textureName, animFramesQty, animFrameTimeInMs, racketScale * WindowGameManager.conversionFactorX, physicalProperties);
	}
	
	/**
	 * currentDecayFrame starts at 0. With animFramesQty 4, three calls show frames 1, 2 and 3, and
	 * the third call marks the animation fully decayed because 3+1 equals 4. After that, further
	 * calls do nothing.
	 */
	public void decayFrame() {
		if (!isCompletelyDecayed) {
			currentDecayFrame++;
			anim.setCustomFrameNumber(currentDecayFrame);
			if ((currentDecayFrame+1) == animFramesQty) {
				isCompletelyDecayed = true;
			}
		}
	}
	
	@Override
	public void update() {
		anim.update();
	}

	@Override
	public void draw() {
		anim.draw();
	}
	
	@Override
	public void initialize() {
		// With a frame count of 0, the frame is set to currentDecayFrame before the animation
		// initializes.
		if (animFramesQty == 0) {
			anim.setCustomFrameNumber(currentDecayFrame);
		}
		anim.initialize();
	}

	@Override
	public void freeResources() {
		
	}
	
	@Override
	public void prepareMembers() {
		
	}
	
	@Override
	public void drawLayer1() {
		
	}
	
	@Override
	public void drawLayer2() {
		
	}
	
	@Override
	public void drawLayer3() {
		
	}
	
	@Override
	public void drawLayer4() {
		
	}
	
	@Override
	public void drawLayer5() {
		
	}
}
