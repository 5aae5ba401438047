/*
 * Splits a rectangular area into four quadrant children on demand, building a tree of Grid nodes
 * whose PhysicalProperties hold a position and two ratios. Each new set of children is also handed
 * to ParentGrid.
 */
package com.RenmeRix.Engine.Structs;

import com.RenmeRix.Engine.Physics.ParentGrid;
import com.RenmeRix.Engine.Physics.PhysicalProperties;

public class Grid
{
	/**
	 * set once this grid has been split into its four children
	 */
	public boolean isGrowth = false;
	public PhysicalProperties physicalProperties;
	public Grid[] childs;
	public Grid(Vector2D origin, float runRatio, float riceRatio)
	{
		this.physicalProperties = new PhysicalProperties(origin.x, origin.y, 0, 
				0, 0, 0, 
				0, 0, 0);
		this.physicalProperties.setRatios(runRatio, riceRatio);
		childs = new Grid[4];
	}
	/**
	 * With position (0,0) and ratios 8 and 4, the children sit at (4,2), (-4,2), (-4,-2) and
	 * (4,-2), each with ratios 4 and 2. isGrowth is never checked, so a second call replaces the
	 * children and registers a new set.
	 */
	public void grow()
	{
		final float halfRun = this.physicalProperties.getRunRatio()/ 2f;
		final float halfRice = this.physicalProperties.getRiceRatio()/2f;
		final Vector3D pos = this.physicalProperties.positionXYZ;
		Vector2D childPOS = new Vector2D(pos.x + halfRun, pos.y + halfRice);
		this.childs[0] = new Grid(childPOS, halfRun,halfRice);
		
		childPOS = new Vector2D(pos.x - halfRun, pos.y + halfRice);
		this.childs[1] = new Grid(childPOS, halfRun,halfRice);
		
		childPOS = new Vector2D(pos.x - halfRun, pos.y - halfRice);
		this.childs[2] = new Grid(childPOS, halfRun,halfRice);
		
		childPOS = new Vector2D(pos.x + halfRun, pos.y - halfRice);
		this.childs[3] = new Grid(childPOS, halfRun,halfRice);
		
		ParentGrid.addChild(childs);
		isGrowth = true;
		
	}
}
