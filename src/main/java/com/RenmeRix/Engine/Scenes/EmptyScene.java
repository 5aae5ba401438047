/*
 * Scene that paints a solid red background each frame and runs an opacity effect until it reports
 * finished, then switches to updating and drawing an animated object. prepareMembers and
 * initialize forward to both members, so each is ready before that switch happens.
 */
package com.RenmeRix.Engine.Scenes;

import com.RenmeRix.Engine.Animations.AnimatedObject;
import com.RenmeRix.Engine.Controls.OpacityEffectWithSwitch;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.GameScene;

public class EmptyScene extends GameScene
{
	OpacityEffectWithSwitch opacity = new OpacityEffectWithSwitch();
	PhysicalProperties physx = new PhysicalProperties();
	AnimatedObject anim = new AnimatedObject("entitytosouth",3,300,1f,physx);
	
	@Override
	public void prepareMembers() {
		opacity.prepareMembers();
		anim.prepareMembers();
	}
	
	@Override
	public void initialize() {
		setInitialized( true );
		opacity.initialize();
		anim.initialize();
	}

	@Override
	public void update() 
	{
		if( opacity.isFinished() == false )
		{
			opacity.update();
		}
		else
		{
			anim.update();
		}
	}
	
	@Override
	public void drawLayer1() {}
	@Override
	public void drawLayer2() {}
	@Override
	public void drawLayer3() {}
	@Override
	public void drawLayer4() {}
	
	@Override
	public void draw() 
	{
		// The background is cleared to opaque red before either member draws, so the effect or the
		// animation renders over it.
		GLDrawHelper.glPaintBackground( 1f, 0f, 0f, 1f);
		
		if( opacity.isFinished() == false )
		{
			opacity.draw();
		}
		else
		{
			anim.draw();
		}
	}

	@Override
	public void drawLayer5() {}
	
}
