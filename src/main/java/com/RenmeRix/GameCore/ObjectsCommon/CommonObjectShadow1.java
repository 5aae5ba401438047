/*
 * Shadow object: shows frame 0 of a 4x4 texture sheet at scale 1; call init before drawing.
 */
package com.RenmeRix.GameCore.ObjectsCommon;

import com.RenmeRix.Engine.Animations.AnimatedObjectSimple;

public class CommonObjectShadow1 extends CommonObject
{
	public CommonObjectShadow1()
	{
		this.anim = new AnimatedObjectSimple("textures_sheets_objects_4x4_1", 4, 4, 0, 1.0f, 1.0f,
				                             null);
		
		this.anim.setCustomFrameNumber(0);
	}
}
