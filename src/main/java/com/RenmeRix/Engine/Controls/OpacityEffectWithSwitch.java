/*
 * Fades in a camera-attached black overlay and reports when the fade has finished. prepareMembers
 * must run before initialize, because it creates the timer and the overlay that initialize resets.
 * Each update raises the overlay's alpha by 0.01 for each timer interval, and the overlay is drawn
 * only in drawLayer5.
 */
package com.RenmeRix.Engine.Controls;

import com.RenmeRix.Engine.Animations.AnimatedObject;
import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Interfaces.IGameRunnable;
import com.RenmeRix.Engine.Structs.TimeTick;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.Utils.MathHelper;

public class OpacityEffectWithSwitch implements IGameRunnable {
	
	AnimatedObject anim;
	
	TimeTick opacityTimeTick;
	
	private boolean isFinished;
	float alpha = 0.01f;
	
	int lastTimeTick;
	
	/**
	 * Static, so it is shared across every instance. It is set in initialize and cleared when the
	 * fade completes.
	 */
	public static boolean isOpacityRunning = false;
	
	@Override
	public void prepareMembers() {
		//Opacity grows by one alpha step each tick
		opacityTimeTick = new TimeTick(5, 100, 0, 100, 100, -1);
		// Attached to CameraManager.cameraPhysx, so the overlay follows the camera. It is tinted
		// fully black through its RGBA colour, and its visibility comes from the opacity alpha set
		// in checkOpacity.
		anim = new AnimatedObject("whitelayer", 1, 0, 4f, 4f, CameraManager.cameraPhysx);
		anim.setRGBAColors(0, 0, 0, 1);
		anim.prepareMembers();
	}
	
	@Override
	public void initialize() {
		isFinished = false;
		isOpacityRunning = true;
		// Starting at -1 makes the first update always set the alpha, even at interval 0.
		lastTimeTick = -1;
		opacityTimeTick.resetTimer();
		anim.initialize();
	}
	
	
	private void checkOpacity() {
		opacityTimeTick.update();

		int currentTick = opacityTimeTick.currentInterval;
		if ( lastTimeTick != currentTick ) {
			lastTimeTick = currentTick; //Even if clamped I know where it have to be if moves outside (POSITIVE MOVEMENT ONLY)
			
			// Alpha is 0.01 times the interval, limited to the range 0 to 1. For example, interval
			// 50 gives 0.5 and any interval past 100 gives 1. It is only recomputed when the
			// interval changes.
			anim.setOpacityAlpha( MathHelper.clamp( alpha * lastTimeTick, 0.0f, 1.0f ) );
		}
		
		
		if (opacityTimeTick.isBasicIntervalComplete) {
			isFinished = true;
			isOpacityRunning = false;
		}
	}
	

	
	@Override
	public void update() {
		checkOpacity();
		anim.update();
	}
	
	public final boolean isFinished() {
		return isFinished;
	}
	
	@Override
	public void draw() {
		LogHelper.error("Unused");
	}
	
	@Override
	public void drawLayer1() {
		LogHelper.error("Unused");
	}
	
	@Override
	public void drawLayer2() {
		LogHelper.error("Unused");
	}
	
	@Override
	public void drawLayer3() {
		LogHelper.error("Unused");
	}
	
	@Override
	public void drawLayer4() {
		LogHelper.error("Unused");
	}
	
	@Override
	public void drawLayer5() {
		anim.draw();
	}
	
}
