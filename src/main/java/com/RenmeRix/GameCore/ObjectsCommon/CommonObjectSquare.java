/*
 * Square object: shows frame 1 of the same 8x8 sheet as the sphere, with RGBA colors set to 0, 0,
 * 0, 1 at construction; call init before drawing.
 */
package com.RenmeRix.GameCore.ObjectsCommon;

import com.RenmeRix.Engine.Animations.AnimatedObjectSimple;

public class CommonObjectSquare extends CommonObject
{
	public CommonObjectSquare()
	{
		final int TEXTURE_FRAMES_WIDTH = 8;
		final int TEXTURE_FRAMES_HEIGHT = 8;
		
		this.anim = new AnimatedObjectSimple("textures_sheets_objects_1", TEXTURE_FRAMES_WIDTH, TEXTURE_FRAMES_HEIGHT, 0, 1.0f, 1.0f,
				                             null);
		
		this.anim.setCustomFrameNumber(1);
		
		this.anim.setRGBAColors(0.0f, 0.0f, 0.0f, 1.0f);
	}
}
