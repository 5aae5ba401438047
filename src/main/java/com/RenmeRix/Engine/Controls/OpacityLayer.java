/*
 * Draws a black overlay with a fixed opacity at the world origin, using its own physical
 * properties rather than the camera's. The constructor limits the given alpha to the range 0 to 1,
 * so 1.5 becomes 1. initialize, update and draw pass through to the animation, and the layer hooks
 * draw nothing.
 */
package com.RenmeRix.Engine.Controls;

import com.RenmeRix.Engine.Animations.AnimatedObject;
import com.RenmeRix.Engine.Interfaces.IGameRunnable;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Utils.MathHelper;

public class OpacityLayer implements IGameRunnable {
	
	AnimatedObject anim;
	PhysicalProperties physicalProperties;
	
	
	public OpacityLayer(float opacityAlpha) {
		opacityAlpha = MathHelper.clamp(opacityAlpha, 0, 1);
		physicalProperties = new PhysicalProperties(0, 0, 0, 0, 0, 0, 0, 0, 0);
		anim = new AnimatedObject("whitelayer", 1, 0, 4f, physicalProperties);
		anim.setRGBAColors(0, 0, 0, opacityAlpha);
	}
	
	@Override
	public void initialize() {
		anim.initialize();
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

	@Override
	public void update() {
		anim.update();
	}
	
	@Override
	public void draw() {
		anim.draw();
	}

}
