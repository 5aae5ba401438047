/*
 * Turns TouchHandler's last raw positions for two pointers into world positions on two shared
 * PhysxRects, so touches can be tested for collision with game objects, and derives pinch-zoom and
 * two-finger drag proposals. Each finger getter recomputes its rect from the current touch, the
 * window mapping and the physics camera offset, and returns the same instance every time. update
 * must run once per frame: it advances a timed touch lock, releases per-finger locks once a
 * pointer lifts, then computes the zoom gesture before the proposals that read it. The queries
 * named with SetDelay lock a finger after the first hit, so one press is reported once.
 */
package com.RenmeRix.Engine.Managers;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.Settings.GlobalSettings;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.UserInput.TouchHandler;
import com.RenmeRix.GameCore.Physics.PhysxRect;

/**
 * Touch Manager provides the following info:
 * 1) Get Scaled value of TouchHandler's mLastTouch in the form of a PhysxRect so you can handle collisions easily
 * 
 * 2) Lock fingers after a press until they get up, and lock all touches for a given time
 *
 * 3) Pinch zoom and two finger drag values
 */

public class TouchManager {
	
	/**
	 * Reused by every query: each getter overwrites its position, and the zoomed and unzoomed
	 * variants share one rect per finger, so the last call wins.
	 */
	private static final PhysxRect	finger1Physx	= new PhysxRect();
	private static final PhysxRect	finger2Physx	= new PhysxRect();
	
	/**
	 * Moves the shared rect to finger 1's current world position before returning it; a caller
	 * holding it sees later moves.
	 */
	public static PhysxRect getFinger1Physx() {
		setPhysxRectScaledBasedOnTouchHandlerFinger1(TouchHandler.mLastTouchX_1, TouchHandler.mLastTouchY_1);
		return finger1Physx;
	}
	
	public static PhysxRect getFinger1Physx_Unzoomed() {
		setPhysxRectScaledBasedOnTouchHandlerFinger1_Unzoomed(TouchHandler.mLastTouchX_1, TouchHandler.mLastTouchY_1);
		return finger1Physx;
	}
	
	public static PhysxRect getFinger2Physx() {
		setPhysxRectScaledBasedOnTouchHandlerFinger2(TouchHandler.mLastTouchX_2, TouchHandler.mLastTouchY_2);
		return finger2Physx;
	}
	
	public static PhysxRect getFinger2Physx_Unzoomed() {
		setPhysxRectScaledBasedOnTouchHandlerFinger2_Unzoomed(TouchHandler.mLastTouchX_2, TouchHandler.mLastTouchY_2);
		return finger2Physx;
	}

    public static final void init() {
    	// Each rect is first positioned from the current touch, then init is applied with the two
    	// GlobalSettings values doubled and zeros for the remaining arguments.
    	getFinger1Physx().init(GlobalSettings.TOUCH_RECT_SCALED_RUN * 2f, GlobalSettings.TOUCH_RECT_SCALED_RICE * 2f, 0, 0, 0, null);
    	getFinger2Physx().init(GlobalSettings.TOUCH_RECT_SCALED_RUN * 2f, GlobalSettings.TOUCH_RECT_SCALED_RICE * 2f, 0, 0, 0, null);
    }

	/**
	 * Maps the raw screen point through WindowGameManager, then shifts it by the physics camera
	 * position. Example: a mapped touch at (3, 4) with the camera at (10, -2) ends at (13, 2).
	 */
	private static final void setPhysxRectScaledBasedOnTouchHandlerFinger1(float mLastTouchX_1, float mLastTouchY_1) {
		scaledTouch = WindowGameManager.getUnscaledPosScaledTranslatedByOrigin(mLastTouchX_1, mLastTouchY_1);
		// Now add the camera PX and PY, since the respective physx game elements are also displaced with them
		Vector3D camPosXYZ = CameraManager.cameraPhysx.positionXYZ;
		scaledTouch.x += camPosXYZ.x;
		scaledTouch.y += camPosXYZ.y;
		finger1Physx.PositionXYZ().copyToThisVector(scaledTouch);
	}
	
	/**
	 * Differs from the zoomed variant only in the WindowGameManager mapping it calls.
	 */
	private static final void setPhysxRectScaledBasedOnTouchHandlerFinger1_Unzoomed(float mLastTouchX_1, float mLastTouchY_1) {
		scaledTouch = WindowGameManager.getUnscaledPosScaledTranslatedByOrigin_Unzoomed(mLastTouchX_1, mLastTouchY_1);
		// Now add the camera PX and PY, since the respective physx game elements are also displaced with them
		Vector3D camPosXYZ = CameraManager.cameraPhysx.positionXYZ;
		scaledTouch.x += camPosXYZ.x;
		scaledTouch.y += camPosXYZ.y;
		finger1Physx.PositionXYZ().copyToThisVector(scaledTouch);
	}

	private static final void setPhysxRectScaledBasedOnTouchHandlerFinger2(float mLastTouchX_2, float mLastTouchY_2) {
		scaledTouch = WindowGameManager.getUnscaledPosScaledTranslatedByOrigin(mLastTouchX_2, mLastTouchY_2);
		// Now add the camera PX and PY, since the respective physx game elements are also displaced with them
		scaledTouch.x += CameraManager.cameraPhysx.positionXYZ.x;
		scaledTouch.y += CameraManager.cameraPhysx.positionXYZ.y;
		finger2Physx.PositionXYZ().copyToThisVector(scaledTouch);
	}
	
	private static final void setPhysxRectScaledBasedOnTouchHandlerFinger2_Unzoomed(float mLastTouchX_2, float mLastTouchY_2) {
		scaledTouch = WindowGameManager.getUnscaledPosScaledTranslatedByOrigin_Unzoomed(mLastTouchX_2, mLastTouchY_2);
		// Now add the camera PX and PY, since the respective physx game elements are also displaced with them
		scaledTouch.x += CameraManager.cameraPhysx.positionXYZ.x;
		scaledTouch.y += CameraManager.cameraPhysx.positionXYZ.y;
		finger2Physx.PositionXYZ().copyToThisVector(scaledTouch);
	}

	/**
	 * Scratch vector; each setter reassigns it to the mapping's result before adding the camera
	 * offset.
	 */
	static Vector2D scaledTouch = new Vector2D(0f, 0f);


	/**
	 * The timed lock holds while elapsed < max; both start at 0, so nothing is locked until
	 * setTouchLockTime runs.
	 */
	private static long				elapsedTouchLockedMs				= 0;
	private static long				maxTouchLockMs						= 0;

	// Pinch zooming gesture detection
	private static float			deltaX_1							= 0;
	private static float			deltaY_1							= 0;
	private static float			deltaX_2							= 0;
	private static float			deltaY_2							= 0;
	private static boolean			gotZoomFactor						= false;
	public static float				gestureZoomFactorX;
	public static float				gestureZoomFactorY;
	public static float				proposingNewZoomValue;
	public static float				proposingConstantDragingValue_X;
	public static float				proposingConstantDragingValue_Y;
	public static boolean			isZommingIn							= false;
	private static boolean			isFinger1Locked						= false;
	private static boolean			isFinger2Locked						= false;
	
	/**
	 * Restarts the timer from 0 and resets TouchHandler's pointers. Example: with 500 ms and 16 ms
	 * frames, update reaches 496 after 31 frames, still locked, and 512 after 32, unlocked.
	 */
	public static final void setTouchLockTime(long maxTouchLockMs_) {
		elapsedTouchLockedMs = 0;
		maxTouchLockMs = maxTouchLockMs_;
		TouchHandler.resetPointers1and2();
	}
	
	/**
	 * The timed lock is reported only here; the finger queries in this class do not check it.
	 */
	public static final boolean isTouchLocked() {
		return elapsedTouchLockedMs<maxTouchLockMs;
	}

	public static final void update() {
		if (elapsedTouchLockedMs<maxTouchLockMs) {
			// Counting stops once max is reached, so the total does not keep growing while
			// unlocked.
			elapsedTouchLockedMs+=GameTimeManager.elapsedGameMillis;			
		}
		
		// Unlock each finger once it goes up
		if (isFinger1Locked && !TouchHandler.isPointer1Active()) (isFinger1Locked) = false;
		if (isFinger2Locked && !TouchHandler.isPointer2Active()) (isFinger2Locked) = false;
		
		// Must run before the proposal step, which reads isZommingIn and the zoom factors set
		// here.
		calculateZoomingPickingGesture();
		
		calculateProposingZoomAndDragValues();
	}

	private final static void calculateZoomingPickingGesture() {
		// Pinch zooming detection
		boolean isTouching_1 = TouchHandler.isPointer1Active();
		boolean isTouching_2 = TouchHandler.isPointer2Active();
		// Any lifted finger ends the pinch and zeroes both factors.
		if (!isTouching_1 || !isTouching_2) {
			gestureZoomFactorX = 0;
			gestureZoomFactorY = 0;
			isZommingIn = false;
		}
		// A pinch starts only when both fingers are down and not moving the same way; once started
		// it stays on, even if they later move together, until a finger lifts.
		if (isTouching_1 && isTouching_2 && !isZommingIn && !TouchHandler.areFingersGoingTheSameWay()) {
			isZommingIn = true;
		}
		if (isZommingIn) {
			deltaX_1 = TouchHandler.getMPosXDeltaScaled_1();
			deltaY_1 = TouchHandler.getMPosYDeltaScaled_1();
			deltaX_2 = TouchHandler.getMPosXDeltaScaled_2();
			deltaY_2 = -TouchHandler.getMPosYDeltaScaled_2(); // Y delta of the second finger is inverted
			// Sign flips make spreading positive: if finger 2 is left of finger 1 and moves left,
			// a delta of -2 becomes 2.
			if (TouchHandler.mLastTouchX_2<TouchHandler.mLastTouchX_1) deltaX_2 *= -1;
			// Then flipped again when finger 2 has the smaller Y; with finger 2 at the larger Y, a
			// scaled delta of -3 gives a factor of 3.
			if (TouchHandler.mLastTouchY_2<TouchHandler.mLastTouchY_1) deltaY_2 *= -1;
			// Deltas under 0.5 in magnitude count as 0.
			gestureZoomFactorX = Math.abs(deltaX_2)<0.5f ? 0 : deltaX_2;
			gestureZoomFactorY = Math.abs(deltaY_2)<0.5f ? 0 : deltaY_2;
		}
	}
	
	private final static void calculateProposingZoomAndDragValues() {
		boolean touching_1 = TouchHandler.isPointer1Active();
		boolean touching_2 = TouchHandler.isPointer2Active();
		boolean goingSameWay = TouchHandler.areFingersGoingTheSameWay();
		// gotZoomFactor follows isZommingIn while both fingers are down and diverging, and is
		// cleared when either finger lifts.
		if (touching_1 && touching_2 && !goingSameWay) {
			if (!gotZoomFactor && isZommingIn) {
				gotZoomFactor = true;
			}
			else if (!isZommingIn) {
				gotZoomFactor = false;
			}
			if (gotZoomFactor) {
				final float sensitibity = 0.04f;
				// Example: zoom factor 1.0 with factors 2 and 3 gives 1.0 + 0.08 + 0.12 = 1.2.
				// Outside a pinch this value is not reset and keeps its last result.
				proposingNewZoomValue = GLDrawHelper.getZoomFactor()+sensitibity*gestureZoomFactorX +sensitibity*gestureZoomFactorY;
			}
		}
		if (!touching_1 || !touching_2) {
			if (gotZoomFactor) {
				gotZoomFactor = false;
			}
		}
		// Reuses the goingSameWay read above so both proposals see the same finger state.
		calculateProposingConstantDraggingValues(touching_1, touching_2, goingSameWay);
	}
	
	private static void calculateProposingConstantDraggingValues(boolean touching_1, boolean touching_2, boolean goingSameWay) {
		// Dragging uses only finger 1's delta, negated and scaled by 0.06; if either axis reaches
		// 0.5, both axes are kept. Example: deltas (5, 0.2) give (-0.3, -0.012).
		if (touching_1 && touching_2 && goingSameWay) {
			float dx = -TouchHandler.getMPosXDeltaScaled_1();
			float dy = -TouchHandler.getMPosYDeltaScaled_1();
			if (Math.abs(dx) >= 0.5f || Math.abs(dy) >= 0.5f) {
				proposingConstantDragingValue_X = dx * 0.06f;
				proposingConstantDragingValue_Y = dy * 0.06f;
			}
			else {
				proposingConstantDragingValue_X = 0;
				proposingConstantDragingValue_Y = 0;
			}
		}
		else {
			proposingConstantDragingValue_X = 0;
			proposingConstantDragingValue_Y = 0;
		}
	}

	/**
	 * Reports a hit once per press: on the first frame finger 1 collides with physx the finger is
	 * locked, so later calls return false until the pointer lifts and update unlocks it. A miss
	 * does not lock, so sliding onto the rect later still counts.
	 */
	public static final boolean getIsTouchDownAndSetDelayFinger1(PhysxRect physx) {
		boolean isTouched = false;
		if (isFinger1Locked) isTouched = false;
		else if (TouchHandler.isPointer1Active()) {
			isTouched = PhysicsManager.isColliding(physx, TouchManager.getFinger1Physx());
			if (isTouched) {
				isFinger1Locked = true;
			}
		}
		return isTouched;
	}
	
	/**
	 * Like getIsTouchDownAndSetDelayFinger1 but without a collision test. The lock is per finger,
	 * so one true from any finger-1 query makes every other finger-1 query return false for the
	 * rest of that press.
	 */
	public static final boolean getIsTouchingAndSetDelayFinger1() {
		boolean isTouching = false;
		if (isFinger1Locked) isTouching = false;
		else if (TouchHandler.isPointer1Active()) {
			isTouching = true; // Any touch counts, no collision check
			if (isTouching) {
				isFinger1Locked = true;
			}
		}
		return isTouching;
	}
	
	public static final boolean getIsTouchingAndSetDelayFinger2() {
		boolean isTouching = false;
		if (isFinger2Locked) isTouching = false;
		else if (TouchHandler.isPointer2Active()) {
			isTouching = true; // Any touch counts, no collision check
			if (isTouching) {
				isFinger2Locked = true;
			}
		}
		return isTouching;
	}
	
	/**
	 * Each finger is freed at the first update where its pointer is inactive, so a finger that is
	 * already up is freed on the next update.
	 */
	public static final void lockFingers() {
		(isFinger1Locked) = true;
		(isFinger2Locked) = true;
	}
	
	public static final boolean getIsTouchDownAndSetDelayFinger2(PhysxRect physx) {
		boolean isTouched = false;
		if (isFinger2Locked) isTouched = false;
		else if (TouchHandler.isPointer2Active()) {
			isTouched = PhysicsManager.isColliding(physx, TouchManager.getFinger2Physx());
			if (isTouched) {
				isFinger2Locked = true;
			}
		}
		return isTouched;
	}		
	
	/**
	 * No lock is read or set, so this stays true on every frame the finger overlaps physx.
	 */
	public static final boolean isTouchedDownByFinger1(PhysxRect physx) {
		return TouchHandler.isPointer1Active() ? PhysicsManager.isColliding(physx, TouchManager.getFinger1Physx()) : false;
	}
	
	public static final boolean isTouchedDownByFinger2(PhysxRect physx) {
		return TouchHandler.isPointer2Active() ? PhysicsManager.isColliding(physx, TouchManager.getFinger2Physx()) : false;
	}
}
