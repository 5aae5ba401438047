/*
 * Holds one portal's trigger centre and reach, its destination point and area, and a skull count,
 * all written together by init(), which also marks the portal active.
 */
package com.RenmeRix.GameCore.Portals;

public class Portal {
	/* 1. VARIABLES */

	public float portalPosEuclideanX;
	public float portalPosEuclideanY;
	/**
	 * Reach around the portal centre; PortalsManager uses it as both the X and Y range when
	 * testing the player's position.
	 */
	public float reachness;
	
	public float teleportsToEuclideanX;
	public float teleportsToEuclideanY;
	
	public int teleportsToAreaNumber;
	
	public int requiredSkullsQuantity;
	
	public boolean isActive = false;

	/* 3. METHODS */
	
	public final void init(float portalPosEuclideanX, float portalPosEuclideanY, float reachness,
			float teleportsToEuclideanX, float teleportsToEuclideanY, int teleportsToAreaNumber, int requiredSkullsQuantity) {
		/*portal positions*/
		this.portalPosEuclideanX = portalPosEuclideanX;
		this.portalPosEuclideanY = portalPosEuclideanY;
		
		/*Reach range around the portal*/
		this.reachness = reachness;
		
		/*zone (or level) to reach when stepping on portal*/
		this.teleportsToEuclideanX = teleportsToEuclideanX;
		this.teleportsToEuclideanY = teleportsToEuclideanY;
		this.teleportsToAreaNumber = teleportsToAreaNumber; 
		
		this.requiredSkullsQuantity = requiredSkullsQuantity;
		
		// isActive is only set here in this class; PortalsManager.reset() is what clears it again
		// for regular portals.
		isActive = true;
	}

}
