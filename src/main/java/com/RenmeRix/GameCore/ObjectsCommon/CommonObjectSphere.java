/*
 * Sphere object: shows frame 0 of an 8x8 texture sheet at scale 1; call init before drawing.
 */
package com.RenmeRix.GameCore.ObjectsCommon;

import com.RenmeRix.Engine.Animations.AnimatedObjectSimple;

public class CommonObjectSphere extends CommonObject
{
	public CommonObjectSphere()
	{
		this.anim = new AnimatedObjectSimple("textures_sheets_objects_1", 8, 8, 0, 1.0f, 1.0f,
				                             null);
		
		this.anim.setCustomFrameNumber(0);
	}
}
