/*
 * Grid node for an A* style path search. g is the sum of step costs up the parent chain, h is the
 * Manhattan distance to the destination times 10, and f is g plus h. Nodes are reused: init fills
 * one in and marks it active, and finish clears its parent and marks it inactive.
 */
package com.RenmeRix.GameCore.RandomLevels;

import com.RenmeRix.Engine.Utils.MathHelper;

public class VirtualNode {
	
	public int virtualPosX, virtualPosY;
	
	public int destVirtualPosX, destVirtualPosY;
	
	/**
	 * One diagonal step costs 30, more than the 20 of a horizontal step plus a vertical one, so a
	 * diagonal never gives a lower g than two straight moves.
	 */
	private static final int MOVEMENT_DIAGONAL = 30;
	private static final int MOVEMENT_HOR_AND_VER = 10;
	
	public boolean isActive = false;
	
	/**
	 * Cost of the single step from the parent; 0 when there is no parent.
	 */
	private int movementValue;
	
	public VirtualNode parentNode;
	public int h;
	
	public final void setParentNode(VirtualNode parentNode) {
		this.parentNode = parentNode;
		reCalculateNodeValues();
	}
	
	public final int getG() {
		// Recurses up the parents: root, then a straight step, then a diagonal gives 0 + 10 + 30 =
		// 40.
		return parentNode == null ? 0 : movementValue + parentNode.getG();
	}
	
	public final int getF() {
		return getG() + h;
	}
	
	/**
	 * Dropping the parent makes a reused node start with g = 0.
	 */
	public final void finish() {
		this.isActive = false;
		this.parentNode = null;
	}
	
	public final void init(int virtualPosX, int virtualPosY, 
			VirtualNode parentNode,
			int destVirtualPosX, int destVirtualPosY) {
		this.virtualPosX = virtualPosX;
		this.virtualPosY = virtualPosY;
		
		this.parentNode = parentNode;
		
		this.destVirtualPosX = destVirtualPosX;
		this.destVirtualPosY = destVirtualPosY;
		
		// h depends only on position and destination, so it is computed before the parent-based
		// step cost.
		calculateHByManhattanMethod();
		//Node values have to be recalculated for the new parent.
		reCalculateNodeValues();
		
		this.isActive = true;
	}
	
	public final boolean isTheDestinationPos() {
		return (this.virtualPosX == this.destVirtualPosX 
				&& this.virtualPosY == this.destVirtualPosY);
	}
	
	public final void reCalculateNodeValues() {
		if (this.parentNode != null) {
			int distX = this.virtualPosX - this.parentNode.virtualPosX;
			int distY = this.virtualPosY - this.parentNode.virtualPosY;
			
			// Only which axes changed is checked, not by how much, so a parent two cells away
			// still costs 10 or 30.
			if (distX != 0 && distY != 0) {
				this.movementValue = MOVEMENT_DIAGONAL;
			} else {
				this.movementValue = MOVEMENT_HOR_AND_VER;
			}
			
		} else {
			this.movementValue = 0;
		}
	}
	
	/**
	 * Manhattan method, real method than just use range between parent and this.
	 * 
	 * h = distY1 + distX1
	 * h need to be multiplied by MOVEMENT_HOR_AND_VER.
	 */
	private final void calculateHByManhattanMethod() {
		int vpx = this.virtualPosX;
		int vpy = this.virtualPosY;
		this.h = 0;
		
		// Moves one cell at a time, first along Y until it matches and then along X, counting the
		// steps; the count equals |dx| + |dy|.
		while(vpx != this.destVirtualPosX 
				|| vpy != this.destVirtualPosY) {
			if (vpy != this.destVirtualPosY) {
				int distY = this.destVirtualPosY - vpy;
				vpy += MathHelper.clamp(distY, -1, 1);
				this.h++;
			} else {
				if (vpx != this.destVirtualPosX) {
					int distX = this.destVirtualPosX - vpx;
					vpx += MathHelper.clamp(distX, -1, 1);
					this.h++;
				}
			}
		}
		
		// From (0,0) to (3,-2) the walk takes 5 steps, so h = 50.
		this.h *= MOVEMENT_HOR_AND_VER;
	}
}
