/*
 * Plain holder for a shape's position, a second XYZ set named post-modeling, X and Y scale, and
 * two modifier axes that start at zero.
 */
package com.RenmeRix.Engine.Structs;

public class ShapeProperties
{
	public float shapePosX;
	public float shapePosY;
	public float shapePosZ;
	
	public float shapePostModelingX;
	public float shapePostModelingY;
	public float shapePostModelingZ;
	
	public float shapeScaleX;
	public float shapeScaleY;
	
	public float shapeModifierAxisX;
	public float shapeModifierAxisY;
	
	/**
	 * No Z scale is taken, and both modifier axes are always zeroed here, so callers must set them
	 * afterwards if they need other values.
	 */
	public ShapeProperties(float shapePosX, float shapePosY, float shapePosZ, float shapePostModelingX, float shapePostModelingY,
			float shapePostModelingZ, float shapeScaleX, float shapeScaleY)
	{
		super();
		this.shapePosX = shapePosX;
		this.shapePosY = shapePosY;
		this.shapePosZ = shapePosZ;
		this.shapePostModelingX = shapePostModelingX;
		this.shapePostModelingY = shapePostModelingY;
		this.shapePostModelingZ = shapePostModelingZ;
		this.shapeScaleX = shapeScaleX;
		this.shapeScaleY = shapeScaleY;
		this.shapeModifierAxisX = 0;
		this.shapeModifierAxisY = 0;
	}// end constructor
	
	
	
}
