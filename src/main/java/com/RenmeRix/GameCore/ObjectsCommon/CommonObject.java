/*
 * Base class for objects drawn through a single AnimatedObjectSimple, which each subclass
 * constructor assigns to anim. Each draw overload writes a position and a post-model rotation into
 * the per-instance physx object, sets anim's GLSL scale where it takes one, and passes physx to
 * anim.draw. Some overloads add a finalPosMod offset to those values; others copy it or the shape
 * values directly. init must run once after anim is assigned and before any draw. Because physx is
 * reused, each draw overwrites what the previous call wrote.
 */
package com.RenmeRix.GameCore.ObjectsCommon;

import com.RenmeRix.Engine.Animations.AnimatedObjectSimple;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.ShapeProperties;
import com.RenmeRix.Engine.Utils.LogHelper;

public abstract class CommonObject
{
	/**
	 * Subclasses must set this in their constructor; init and every draw dereference it.
	 */
	protected AnimatedObjectSimple anim;
	
	/**
	 * Scratch transform reused by every draw; it holds only the last call's position and rotation,
	 * and postModelRotationOrigin is never written here.
	 */
	protected PhysicalProperties physx = new PhysicalProperties();
	
	///////////////////
	// DRAW LAYOUTS  //
	///////////////////

	public void draw
	(
			final float x,
			final float y,
			final float z,
			final float pMRotationX,
			final float pMRotationY,
			final float pMRotationZ,
			
			final float glslScaleX,
			final float glslScaleY
	)
	{
		physx.positionXYZ.x = x;
		physx.positionXYZ.y = y;
		physx.positionXYZ.z = z;
		physx.postModelRotationXYZ.x = pMRotationX;
		physx.postModelRotationXYZ.y = pMRotationY;
		physx.postModelRotationXYZ.z = pMRotationZ;
		
		anim.glslScaleX = glslScaleX;
		anim.glslScaleY = glslScaleY;
		
		anim.draw(physx);
	}
	
	/**
	 * Adds the given values to finalPosMod; for example, x = 2 with finalPosMod.positionXYZ.x = 10
	 * draws at x = 12.
	 */
	public void draw
	(
			final float x,
			final float y,
			final float z,
			final float pMRotationX,
			final float pMRotationY,
			final float pMRotationZ,
			
			final float glslScaleX,
			final float glslScaleY,
			
			final PhysicalProperties finalPosMod
	)
	{
		physx.positionXYZ.x = finalPosMod.positionXYZ.x + x;
		physx.positionXYZ.y = finalPosMod.positionXYZ.y + y;
		physx.positionXYZ.z = finalPosMod.positionXYZ.z + z;
		physx.postModelRotationXYZ.x = finalPosMod.postModelRotationXYZ.x + pMRotationX;
		physx.postModelRotationXYZ.y = finalPosMod.postModelRotationXYZ.y + pMRotationY;
		physx.postModelRotationXYZ.z = finalPosMod.postModelRotationXYZ.z + pMRotationZ;
		
		anim.glslScaleX = glslScaleX;
		anim.glslScaleY = glslScaleY;
		
		anim.draw(physx);
	}
	
	/**
	 * Same offset sum, but position, rotation and scale come from shapeProperties, with its
	 * shapePostModeling fields supplying the rotation.
	 */
	public void draw
	(
			final ShapeProperties shapeProperties,
			final PhysicalProperties finalPosMod
	)
	{
		physx.positionXYZ.x = shapeProperties.shapePosX + finalPosMod.positionXYZ.x;
		physx.positionXYZ.y = shapeProperties.shapePosY + finalPosMod.positionXYZ.y;
		physx.positionXYZ.z = shapeProperties.shapePosZ + finalPosMod.positionXYZ.z;
		physx.postModelRotationXYZ.x = shapeProperties.shapePostModelingX + finalPosMod.postModelRotationXYZ.x;
		physx.postModelRotationXYZ.y = shapeProperties.shapePostModelingY + finalPosMod.postModelRotationXYZ.y; 
		physx.postModelRotationXYZ.z = shapeProperties.shapePostModelingZ + finalPosMod.postModelRotationXYZ.z;
		
		anim.glslScaleX = shapeProperties.shapeScaleX;
		anim.glslScaleY = shapeProperties.shapeScaleY;
		
		anim.draw(physx);
	}
	
	/**
	 * Places the object exactly at finalPosMod, with a scale supplied by the caller.
	 */
	public void draw
	(
			final PhysicalProperties finalPosMod,
			
			final float scaleX,
			final float scaleY
	)
	{
		// No translate is necessary
		physx.positionXYZ.x = finalPosMod.positionXYZ.x;
		physx.positionXYZ.y = finalPosMod.positionXYZ.y;
		physx.positionXYZ.z = finalPosMod.positionXYZ.z;
		physx.postModelRotationXYZ.x = finalPosMod.postModelRotationXYZ.x;
		physx.postModelRotationXYZ.y = finalPosMod.postModelRotationXYZ.y;
		physx.postModelRotationXYZ.z = finalPosMod.postModelRotationXYZ.z;
		
		anim.glslScaleX = scaleX;
		anim.glslScaleY = scaleY;
		
		anim.draw(physx);
	}
	
	/**
	 * Leaves glslScaleX and glslScaleY untouched, so anim keeps whatever scale an earlier draw or
	 * the constructor set.
	 */
	public void draw
	(
			final PhysicalProperties finalPosMod
	)
	{
		physx.positionXYZ.x = finalPosMod.positionXYZ.x;
		physx.positionXYZ.y = finalPosMod.positionXYZ.y;
		physx.positionXYZ.z = finalPosMod.positionXYZ.z;
		physx.postModelRotationXYZ.x = finalPosMod.postModelRotationXYZ.x;
		physx.postModelRotationXYZ.y = finalPosMod.postModelRotationXYZ.y;
		physx.postModelRotationXYZ.z = finalPosMod.postModelRotationXYZ.z;
		
		anim.draw(physx);
	}
	
	/**
	 * Absolute placement and scale taken straight from shapeProperties, with no offset.
	 */
	public void draw
	(
			final ShapeProperties shapeProperties
	)
	{
		// No translate is necessary
		physx.positionXYZ.x = shapeProperties.shapePosX;
		physx.positionXYZ.y = shapeProperties.shapePosY;
		physx.positionXYZ.z = shapeProperties.shapePosZ;
		physx.postModelRotationXYZ.x = shapeProperties.shapePostModelingX;
		physx.postModelRotationXYZ.y = shapeProperties.shapePostModelingY; 
		physx.postModelRotationXYZ.z = shapeProperties.shapePostModelingZ;
		
		anim.glslScaleX = shapeProperties.shapeScaleX;
		anim.glslScaleY = shapeProperties.shapeScaleY;
		
		anim.draw(physx);
	}
	
	/**
	 * Call once after construction and before drawing; it runs prepareMembers, then initialize,
	 * then update on anim.
	 */
	public final void init()
	{
		// LogHelper.error throws, so a null anim stops here.
		if (this.anim == null)
		{
			LogHelper.error("You must instantiate anim before using this class.");
		}
		
		this.anim.prepareMembers();
		this.anim.initialize();
		this.anim.update();
	}
}
