/*
 * Tracks one touch pointer: the first position is stored as is, and each later different position
 * appends its offset from the previous position to deltas before becoming the current one.
 */
package com.RenmeRix.Engine.Structs;

import java.util.ArrayList;

public class TouchPointer
{

	public int currentPointerIndex;
	public Vector2D currentTouch;
	public int pointerId;
	public ArrayList<Vector2D> deltas;
	final int MAX_DELTAS_PER_POINTER = 10;
	public TouchPointer(int pointerId)
	{
		super();
		this.pointerId = pointerId;
		this.deltas = new ArrayList<Vector2D>();
	}

	public void onTouch(float x, float y) 
	{
		if (currentTouch == null)
		{
			currentTouch = new Vector2D(x, y);
		} 
		else if (!currentTouch.isEqual(x, y))
		{
			// Moving from (10,10) to (13,8) adds (3,-2); a repeated position adds nothing.
			deltas.add(new Vector2D(x - currentTouch.x, y - currentTouch.y));
			currentTouch.x = x;
			currentTouch.y = y;
		}
	}
	
}
