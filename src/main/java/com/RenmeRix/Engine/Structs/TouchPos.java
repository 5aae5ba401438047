/*
 * A mutable x,y pair for a touch position, set at construction.
 */
package com.RenmeRix.Engine.Structs;

public class TouchPos
{
	public float x;
	public float y;
	public TouchPos(float x, float y)
	{
		super();
		this.x = x;
		this.y = y;
	}
}
