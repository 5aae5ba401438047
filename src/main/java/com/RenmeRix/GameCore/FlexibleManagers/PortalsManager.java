/*
 * Holds fixed pools of regular portals and random portals in static arrays. init() creates every
 * pool entry once, and reset() deactivates and rewinds them for reuse. addActivePortal fills the
 * regular slots in order. checkAndTeleportVector scans the filled slots and moves the player and
 * camera to the destination of any active portal in reach, loading the destination area when it
 * differs. draw() renders active random portals through one shared sprite object.
 */
package com.RenmeRix.GameCore.FlexibleManagers;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.VectorHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.Portals.Portal;
import com.RenmeRix.GameCore.Portals.RandomPortal;

public class PortalsManager {

	/* 0. VARIABLES*/
	public static final int MAX_QTY_OF_PORTALS_PER_AREA = 10;
	/**
	 * Count of regular portals added since the last reset, and also the slot the next
	 * addActivePortal call writes; checkAndTeleportVector only looks below it.
	 */
	public static int currentPortalIndex = 0;
	/**
	 * Entries are created once in init() and then re-initialised in place, so init() must run
	 * before any add, check or reset call or these slots are still null.
	 */
	public static final Portal[] portals = new Portal[MAX_QTY_OF_PORTALS_PER_AREA];
	
	/*Random Portals.*/
	public static final RandomPortal[] randomPortals = new RandomPortal[4];
	/**
	 * One sprite object is shared by every random portal; draw() only changes its draw type and
	 * rotation sign between calls and draws it at each portal's position in turn.
	 */
	private static final CommonGameObject cgoPortal = new CommonGameObject();
	
	public static byte randomPortalsToAreaNumbersActiveIndex = 0;/*Index into randomPortalsToAreaNumbersActive.*/
	/**
	 * Area numbers already taken by random portals; RandomPortal.init rerolls any candidate found
	 * here, and 0 marks a free slot since accepted area numbers are at least 1.
	 */
	public static final byte[] randomPortalsToAreaNumbersActive = new byte[4];/*To monitor Area Numbers active (with a portal...)*/
	
	public static boolean isPlacedRandomPortalA = false;
	public static boolean isPlacedRandomPortalB = false;
	public static boolean isPlacedRandomPortalC = false;
	public static boolean isPlacedRandomPortalD = false;
	
	/* 1. METHODS */
	
	public static final void init() {
		int i;
		/*General Portals*/
		for (i = 0; i < MAX_QTY_OF_PORTALS_PER_AREA; i++) {
			portals[i] = new Portal();
		}
		
		/*Random Portals*/
		for (i = 0; i < 4; i++) {
			randomPortalsToAreaNumbersActive[i] = 0;
			randomPortals[i] = new RandomPortal();
		}
		cgoPortal.init("textures_sheets_objects_4x4_1", 4, 4, 
				    1.0f, 1.0f, 0.0f, 0.0f, 2, 0);/*Portal texture proper*/
		
	}

	public static final void draw() {
		int i;
		
		// The bound is randomPortalsToAreaNumbersActiveIndex, not the array length, so only that
		// many leading random portals are considered, each still gated by isActive.
		for (i = 0; i < randomPortalsToAreaNumbersActiveIndex; i++) {
			RandomPortal randomPortal = randomPortals[i];
			if (randomPortal.isActive) {
				cgoPortal.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_NORMALGL;
				cgoPortal.drawXYZ(randomPortal.portalPosEuclideanX, randomPortal.portalPosEuclideanY, 0.0f);
				cgoPortal.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_BLENDING_ADDITIVE;
				// The second, additive pass uses the opposite sign of the Z rotation modifier; the
				// flip after it returns the shared object to its prior sign before the next portal
				// or frame.
				cgoPortal.gameObject.goForModeling.postModelingRotationModifier_Z *= -1.0f;
				cgoPortal.drawXYZ(randomPortal.portalPosEuclideanX, randomPortal.portalPosEuclideanY, 0.0f);
				cgoPortal.gameObject.goForModeling.postModelingRotationModifier_Z *= -1.0f;/*restore the rotation direction*/
			}
		}

	}
	
	/**
	 * Works on playerPos in place and returns nothing; the player's new position is read back from
	 * that same vector.
	 */
	public final void checkAndTeleportVector(Vector3D playerPos) {
		
		int i = 0;
		Portal portal;
		for (i = 0; i < currentPortalIndex; i++) {/* Only the portals added so far. */
			portal = portals[i];
			if (portal.isActive) {
				// The same reachness is passed as both the X range and the Y range around the
				// portal centre.
				if (VectorHelper.isVectorsInAxisRangeXY(portal.portalPosEuclideanX, portal.portalPosEuclideanY, playerPos.x, playerPos.y, portal.reachness, portal.reachness)) {
					
					playerPos.copyToThisVector(portal.teleportsToEuclideanX, portal.teleportsToEuclideanY, 0.0f);
					CameraManager.cameraPhysx.positionXYZ.copyToThisVector(portal.teleportsToEuclideanX, portal.teleportsToEuclideanY, 0.0f);
					// The area is reloaded only when the destination differs; a portal into the
					// current area just moves player and camera. FactorsManager is refreshed after
					// the new area is initialised.
					if ( CGOManager.areaNumber != portal.teleportsToAreaNumber) {
						CGOManager.initArea(portal.teleportsToAreaNumber);
						FactorsManager.forceInternalUpdate();
					}
				}
			}
		}
		

		/* Remember when we hit a portal...
		 * We Change the CurrentArea to portal.teleportsToAreaNumber
		 * 
		 */
	
		
	}

	public static final void update() {
		
	}

	/**
	 * Deactivates every regular slot and rewinds both indexes so later adds overwrite from slot 0;
	 * the Portal objects themselves are kept for reuse.
	 */
	public static final void reset() {
		int i;

		for (i = 0; i < MAX_QTY_OF_PORTALS_PER_AREA; i++) {
			portals[i].isActive = false;
		}
		currentPortalIndex = 0;
		randomPortalsToAreaNumbersActiveIndex = 0;
		
		for (i = 0; i < 4; i++) {
			randomPortalsToAreaNumbersActive[i] = 0;
		}
		
		isPlacedRandomPortalA = false;
		isPlacedRandomPortalB = false;
		isPlacedRandomPortalC = false;
		isPlacedRandomPortalD = false;
	}
	
	/* 2. ADDITIONAL */
	
	public static final void addActivePortal(float portalPosEuclideanX, float portalPosEuclideanY, float reachness, 
			float teleportsToEuclideanX, float teleportsToEuclideanY, int teleportsToAreaNumber, int requiredSkullsQuantity) {
		// Callers may add at most MAX_QTY_OF_PORTALS_PER_AREA portals between resets; the eleventh
		// call would index past the array and throw ArrayIndexOutOfBoundsException.
		portals[currentPortalIndex].init(portalPosEuclideanX, portalPosEuclideanY, reachness,
				teleportsToEuclideanX, teleportsToEuclideanY, teleportsToAreaNumber, requiredSkullsQuantity);
		currentPortalIndex++;/*To start of the next one.*/
	}

	public static final void addActiveRandomPortal(byte currentAreaNumber, float portalPosEuclideanX, float portalPosEuclideanY) {
		
	}
	
}
