package com.RenmeRix.Engine.UserInput;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.RenmeRix.Engine.Managers.WindowGameManager;
import com.RenmeRix.Engine.Settings.GlobalSettings;

/**
 * Tracks up to two fingers in static slots and sums each finger's movement since it touched down.
 */
public class TouchHandler {

	private static final int INVALID_POINTER_ID = -1;
	public static final float COMPENSATION_FOR_FINGERS_SAME_WAY = 0.3f;
	/**
	 * Not read anywhere in this class.
	 */
	private static final boolean RESET_FINGER_POS_ON_POINTER_UP = false;

	public static float mLastTouchX_1;
	public static float mLastTouchY_1;
	public static float mLastTouchX_2;
	public static float mLastTouchY_2;
	private static float mPosXDelta_1;
	private static float mPosYDelta_1;
	private static float mPosXDelta_2;
	private static float mPosYDelta_2;

	// The ‘active pointer’ is the one currently moving our object.
	// The 'active pointer ID' defines which finger / touch event
	// the desired position will be based on.
	private static int mActivePointerId_1 = INVALID_POINTER_ID;
	private static int mActivePointerId_2 = INVALID_POINTER_ID;
	
	//Tmp variables
	private static float deltaX_1;
	private static float deltaY_1;
	private static float deltaX_2;
	private static float deltaY_2;
	
	public static final void resetPointers1and2() {
		mActivePointerId_1 = INVALID_POINTER_ID;
		mActivePointerId_2 = INVALID_POINTER_ID;
	}
	
	public static boolean isPointer1Active() {
		return (mActivePointerId_1 != INVALID_POINTER_ID);
	}

	public static boolean isPointer2Active() {
		return (mActivePointerId_2 != INVALID_POINTER_ID);
	}
	
	public static final float getMPosXDeltaScaled_1() {
		// Converts a pixel delta to a fraction of the screen width, then scales it by twice the
		// run ratio. The factor 2 fits a -1..1 span, so a full-width drag at ratio 1 gives 2.
		return (mPosXDelta_1/GlobalSettings.screenWidth) * (WindowGameManager.getRunRatio() * 2f); // Yes, use
																// RunRatio
																// for this (both running aspects) and
																// RIC for vertical
																// aspect
	}

	public static final float getMPosYDeltaScaled_1() {
		// '* -1' inverts y position calculation (GLES2 to Android)
		return (mPosYDelta_1/GlobalSettings.screenHeight) * (WindowGameManager.getRiceRatio() * 2f) * -1f;
	}
	
	public static final float getMPosXDeltaScaled_2() {
		return (mPosXDelta_2/GlobalSettings.screenWidth) * (WindowGameManager.getRunRatio() * 2f); // Yes, use
																// RunRatio
																// for this (both running aspects) and
																// RIC for vertical
																// aspect
	}

	public static final float getMPosYDeltaScaled_2() {
		// '* -1' inverts y position calculation (GLES2 to Android)
		return (mPosYDelta_2/GlobalSettings.screenHeight) * (WindowGameManager.getRiceRatio() * 2f) * -1f;
	}
	
	/**
	 * Fingers count as moving the same way when, on each axis, both scaled deltas share a sign or
	 * are within 0.3 of zero. Finger 2 must already be tracked, or its delta is 0 and always
	 * passes.
	 */
	public static final boolean areFingersGoingTheSameWay()
	{
		deltaX_1 = getMPosXDeltaScaled_1();
		deltaY_1 = getMPosYDeltaScaled_1();
		deltaX_2 = getMPosXDeltaScaled_2();
		deltaY_2 = getMPosYDeltaScaled_2();
		
		// Mirror the deltas when finger 2 is before finger 1
		if (mLastTouchX_2 < mLastTouchX_1) {
			deltaX_2 *= -1f;
			deltaX_1 *= -1f;
		}
		// Mirror the deltas when finger 2 is before finger 1
		if (mLastTouchY_2 < mLastTouchY_1) {
			deltaY_2 *= -1f;
			deltaY_1 *= -1f;
		}
		
		return (((Math.abs(deltaX_1) <= COMPENSATION_FOR_FINGERS_SAME_WAY || deltaX_1 > 0f) && (Math.abs(deltaX_2) <= COMPENSATION_FOR_FINGERS_SAME_WAY || deltaX_2 > 0f))  ||
			   ((Math.abs(deltaX_1) <= COMPENSATION_FOR_FINGERS_SAME_WAY || deltaX_1 < 0f) && (Math.abs(deltaX_2) <= COMPENSATION_FOR_FINGERS_SAME_WAY || deltaX_2 < 0f))) &&
			   (((Math.abs(deltaY_1) <= COMPENSATION_FOR_FINGERS_SAME_WAY || deltaY_1 > 0f) && (Math.abs(deltaY_2) <= COMPENSATION_FOR_FINGERS_SAME_WAY || deltaY_2 > 0f))  ||
			   ((Math.abs(deltaY_1) <= COMPENSATION_FOR_FINGERS_SAME_WAY || deltaY_1 < 0f) && (Math.abs(deltaY_2) <= COMPENSATION_FOR_FINGERS_SAME_WAY || deltaY_2 < 0f)));
	}
	
	public static final String actionToString(int actionCode) {
		String actionCodeString = "";

		switch (actionCode) {
		case MotionEvent.ACTION_DOWN:
			actionCodeString = "Down";
			break;
		case MotionEvent.ACTION_MOVE:
			actionCodeString = "Move";
			break;
		case MotionEvent.ACTION_CANCEL:
			actionCodeString = "Cancel";
			break;
		case MotionEvent.ACTION_OUTSIDE:
			actionCodeString = "Outside";
			break;
		case MotionEvent.ACTION_UP:
			actionCodeString = "Up";
			break;
		case MotionEvent.ACTION_POINTER_UP:
			actionCodeString = "Pointer Up";
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			actionCodeString = "Pointer Down";
			break;
		default:
			break;
		}
		return actionCodeString;
	}

	public static boolean onTouchEvent(MotionEvent ev)
	{
		final int action = MotionEventCompat.getActionMasked(ev);
		int pointerIndex;

		switch (action) {
		case MotionEvent.ACTION_UP: 
		case MotionEvent.ACTION_POINTER_UP: 
		case MotionEvent.ACTION_CANCEL: 
		{
			// Slots are compared by pointer id, not index, because indices shift when other
			// fingers lift.
			pointerIndex = ev.getActionIndex();
			
			// Check if second pointer is lifted
			if (mActivePointerId_2 == MotionEventCompat.getPointerId(ev, pointerIndex)) {
				mActivePointerId_2 = INVALID_POINTER_ID; // we have no more second pointer
				mPosXDelta_2 = 0;
				mPosYDelta_2 = 0;
			}
			// Check if first pointer is lifted
			if (mActivePointerId_1 == MotionEventCompat.getPointerId(ev, pointerIndex)) {
				mActivePointerId_1 = INVALID_POINTER_ID; // we have no more first pointer
				mPosXDelta_1 = 0;
				mPosYDelta_1 = 0;
			}
			// A cancel ends the whole gesture, so every tracked finger is let go.
			if (action == MotionEvent.ACTION_CANCEL) {
				resetPointers1and2();
			}
			break;
		}

		case MotionEvent.ACTION_DOWN: 
		{
			// ACTION_DOWN is always the first finger, so slot 1 is taken without checking it and
			// any stale slot-1 id is overwritten.
			pointerIndex = MotionEventCompat.getActionIndex(ev);
			final float x = MotionEventCompat.getX(ev, pointerIndex);
			final float y = MotionEventCompat.getY(ev, pointerIndex);

			// Remember where we started (for dragging)
			mLastTouchX_1 = x;
			mLastTouchY_1 = y;
			
			// Save the ID of this pointer (for dragging)
			mActivePointerId_1 = MotionEventCompat.getPointerId(ev, pointerIndex);
			
			// Reset delta
			mPosXDelta_1 = 0;
			mPosYDelta_1 = 0;

			break;
		}

		case MotionEvent.ACTION_MOVE: 
		{
			// Find the index of that pointer being used in the list of possible pointers.
			if (mActivePointerId_1 != INVALID_POINTER_ID) {
				// If the tracked id is no longer in the event, findPointerIndex returns -1 and
				// getX will throw.
				pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId_1);
				
				final float x = MotionEventCompat.getX(ev, pointerIndex);
				final float y = MotionEventCompat.getY(ev, pointerIndex);

				// Calculate the distance moved
				float dx = x - mLastTouchX_1;
				float dy = y - mLastTouchY_1;
				
				// Delta is the amount of change
				mPosXDelta_1 += dx;
				mPosYDelta_1 += dy;
				
				mLastTouchX_1 = x;
				mLastTouchY_1 = y;
			}
			
			if (mActivePointerId_2 != INVALID_POINTER_ID) {
				pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId_2);
				
				final float x = MotionEventCompat.getX(ev, pointerIndex);
				final float y = MotionEventCompat.getY(ev, pointerIndex);

				// Calculate the distance moved
				float dx = x - mLastTouchX_2;
				float dy = y - mLastTouchY_2;
				
				// Delta is the amount of change
				mPosXDelta_2 += dx;
				mPosYDelta_2 += dy;
				
				mLastTouchX_2 = x;
				mLastTouchY_2 = y;
			}
			
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: 
		{
			pointerIndex = MotionEventCompat.getActionIndex(ev);
			
			// Assign the new pointer to the first free slot
			if (mActivePointerId_1 == INVALID_POINTER_ID)
			{
				mActivePointerId_1 = MotionEventCompat.getPointerId(ev, pointerIndex);
				// Truncating to int drops sub-pixel position, so the first move delta can include
				// up to one pixel of rounding.
				mLastTouchX_1 = (int) MotionEventCompat.getX(ev, pointerIndex);
				mLastTouchY_1 = (int) MotionEventCompat.getY(ev, pointerIndex);
				mPosXDelta_1 = 0;
				mPosYDelta_1 = 0;
			}
			else if (mActivePointerId_2 == INVALID_POINTER_ID) {
				mActivePointerId_2 = MotionEventCompat.getPointerId(ev, pointerIndex);
				mLastTouchX_2 = (int) MotionEventCompat.getX(ev, pointerIndex);
				mLastTouchY_2 = (int) MotionEventCompat.getY(ev, pointerIndex);
				mPosXDelta_2 = 0;
				mPosYDelta_2 = 0;

			}
			break;
		}
		}

		return true;// we return true so the next motionevents can be caught too
	}
}
