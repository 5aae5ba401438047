/*
 * Gives eight static AnimationPoint markers for showing shape corners on screen, plus touch-count
 * text. init must run before any other static method, because until then the points are null.
 * update and draw only step the points while HELPER.IS_DEBUGGER_ENABLED is set. The drawPoints
 * methods only move the markers, placing four x,y corner pairs on either points 1–4 or points 5–8.
 * The next draw call then shows them at the new positions.
 */
package com.RenmeRix.Engine.Controls;

import com.RenmeRix.Engine.Animations.AnimationPoint;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.UserInput.TouchHandler;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.GameCore.Physics.PhysxRect;

public class Debugger {
	
	/**
	 * The eight markers are split into two groups of four, points 1–4 and points 5–8, so two
	 * shapes can be shown at the same time.
	 */
	public static AnimationPoint animationPoint1;
	public static AnimationPoint animationPoint2;
	public static AnimationPoint animationPoint3;
	public static AnimationPoint animationPoint4;
	public static AnimationPoint animationPoint5;
	public static AnimationPoint animationPoint6;
	public static AnimationPoint animationPoint7;
	public static AnimationPoint animationPoint8;
	
	/**
	 * Creates every point at the origin, then calls initialize on each one.
	 */
	public static void init() {
		animationPoint1= new AnimationPoint(0, 0, 0);
		animationPoint2= new AnimationPoint(0, 0, 0);
		animationPoint3= new AnimationPoint(0, 0, 0);
		animationPoint4= new AnimationPoint(0, 0, 0);
		animationPoint5= new AnimationPoint(0, 0, 0);
		animationPoint6= new AnimationPoint(0, 0, 0);
		animationPoint7= new AnimationPoint(0, 0, 0);
		animationPoint8= new AnimationPoint(0, 0, 0);
		
		animationPoint1.initialize();
		animationPoint2.initialize();
		animationPoint3.initialize();
		animationPoint4.initialize();
		animationPoint5.initialize();
		animationPoint6.initialize();
		animationPoint7.initialize();
		animationPoint8.initialize();
	}
	
	/**
	 * When the debugger flag is off, the points are neither updated nor drawn, but the drawPoints
	 * methods can still move them.
	 */
	public static void update() {
		if (HELPER.IS_DEBUGGER_ENABLED) {
			animationPoint1.update();
			animationPoint2.update();
			animationPoint3.update();
			animationPoint4.update();
			animationPoint5.update();
			animationPoint6.update();
			animationPoint7.update();
			animationPoint8.update();
		}
	}
	
	public static void draw() {
		if (HELPER.IS_DEBUGGER_ENABLED) {
			animationPoint1.draw();
			animationPoint2.draw();
			animationPoint3.draw();
			animationPoint4.draw();
			animationPoint5.draw();
			animationPoint6.draw();
			animationPoint7.draw();
			animationPoint8.draw();
		}
	}
	
	final static Vector3D messageForFontsPos = new Vector3D(0,1,0);
	public static String messageForFonts = "";
	
	/**
	 * The last assignment wins, so the message always ends up holding the touched and not-touched
	 * counters, whatever the touch state.
	 */
	void checkFingerTouch() {
		if (TouchHandler.isPointer1Active()) {
			messageForFonts = "POS X: " + TouchHandler.mLastTouchX_1 + "\n" + "POS Y: " + TouchHandler.mLastTouchY_1;
		} else {
			messageForFonts = "";
		}
		messageForFonts = "Times Touched: " + timesTouched + "\nTimes Not Touched: " + timesNotTouched;
	}
	
	/**
	 * Counts frames with and without the first pointer active. The pointer state is read twice,
	 * once for each check.
	 */
	void checkTouchedTimes() {
		if (TouchHandler.isPointer1Active()) {
			timesTouched++;
		}
		
		if (!TouchHandler.isPointer1Active()) {
			timesNotTouched++;
		}
	}
	
	public static String messageForFonts2 = "";
	final static Vector3D messageForFontsPos2 = new Vector3D(0,-1,0);
	
	/**
	 * These counters are instance fields, unlike the static message strings, so each Debugger
	 * instance counts on its own.
	 */
	int timesTouched = 0;
	int timesNotTouched = 0;
	
	/**
	 * Scratch buffer of four x,y pairs, shared by every drawPointsOfPhysxSquare variant and
	 * overwritten by each call.
	 */
	static float[] utilityEdges = new float[8];
	
	/**
	 * Places the four corners that PhysicalProperties.getEdgesPos writes onto points 1–4: elements
	 * 0,1 go to point 1, elements 2,3 to point 2, and so on.
	 */
	public static void drawPointsOfPhysxSquare(PhysicalProperties physx) {
		physx.getEdgesPos(utilityEdges);
		
		animationPoint1.physicalProperties.positionXYZ.x = utilityEdges[0];
		animationPoint1.physicalProperties.positionXYZ.y = utilityEdges[1];
		
		animationPoint2.physicalProperties.positionXYZ.x = utilityEdges[2];
		animationPoint2.physicalProperties.positionXYZ.y = utilityEdges[3];
		
		animationPoint3.physicalProperties.positionXYZ.x = utilityEdges[4];
		animationPoint3.physicalProperties.positionXYZ.y = utilityEdges[5];
		
		animationPoint4.physicalProperties.positionXYZ.x = utilityEdges[6];
		animationPoint4.physicalProperties.positionXYZ.y = utilityEdges[7];
	}
	
	/**
	 * Same placement onto points 1–4, taking the corners from a PhysxRect.
	 */
	public static void drawPointsOfPhysxSquare(PhysxRect physxRect) {
		physxRect.getEdgesPos(utilityEdges);
		
		animationPoint1.physicalProperties.positionXYZ.x = utilityEdges[0];
		animationPoint1.physicalProperties.positionXYZ.y = utilityEdges[1];
		
		animationPoint2.physicalProperties.positionXYZ.x = utilityEdges[2];
		animationPoint2.physicalProperties.positionXYZ.y = utilityEdges[3];
		
		animationPoint3.physicalProperties.positionXYZ.x = utilityEdges[4];
		animationPoint3.physicalProperties.positionXYZ.y = utilityEdges[5];
		
		animationPoint4.physicalProperties.positionXYZ.x = utilityEdges[6];
		animationPoint4.physicalProperties.positionXYZ.y = utilityEdges[7];
	}
	
	
	/**
	 * Places the corners onto points 5–8, so they do not overwrite a shape already shown on points
	 * 1–4.
	 */
	public static void drawPointsOfPhysxSquare2(PhysicalProperties physx) {
		physx.getEdgesPos(utilityEdges);
		
		animationPoint5.physicalProperties.positionXYZ.x = utilityEdges[0];
		animationPoint5.physicalProperties.positionXYZ.y = utilityEdges[1];
		
		animationPoint6.physicalProperties.positionXYZ.x = utilityEdges[2];
		animationPoint6.physicalProperties.positionXYZ.y = utilityEdges[3];
		
		animationPoint7.physicalProperties.positionXYZ.x = utilityEdges[4];
		animationPoint7.physicalProperties.positionXYZ.y = utilityEdges[5];
		
		animationPoint8.physicalProperties.positionXYZ.x = utilityEdges[6];
		animationPoint8.physicalProperties.positionXYZ.y = utilityEdges[7];
	}
	
	/**
	 * PhysxRect form of the points 5–8 placement.
	 */
	public static void drawPointsOfPhysxSquare2(PhysxRect physx) {
		physx.getEdgesPos(utilityEdges);
		
		animationPoint5.physicalProperties.positionXYZ.x = utilityEdges[0];
		animationPoint5.physicalProperties.positionXYZ.y = utilityEdges[1];
		
		animationPoint6.physicalProperties.positionXYZ.x = utilityEdges[2];
		animationPoint6.physicalProperties.positionXYZ.y = utilityEdges[3];
		
		animationPoint7.physicalProperties.positionXYZ.x = utilityEdges[4];
		animationPoint7.physicalProperties.positionXYZ.y = utilityEdges[5];
		
		animationPoint8.physicalProperties.positionXYZ.x = utilityEdges[6];
		animationPoint8.physicalProperties.positionXYZ.y = utilityEdges[7];
	}
	
	
	/**
	 * Places a caller-supplied array of at least eight floats onto points 5–8. The "_2" variant
	 * below uses points 1–4, the reverse of the Square naming.
	 */
	public static void drawPointsOfFloat8(float[] corners) {
		animationPoint5.physicalProperties.positionXYZ.x = corners[0];
		animationPoint5.physicalProperties.positionXYZ.y = corners[1];
		
		animationPoint6.physicalProperties.positionXYZ.x = corners[2];
		animationPoint6.physicalProperties.positionXYZ.y = corners[3];
		
		animationPoint7.physicalProperties.positionXYZ.x = corners[4];
		animationPoint7.physicalProperties.positionXYZ.y = corners[5];
		
		animationPoint8.physicalProperties.positionXYZ.x = corners[6];
		animationPoint8.physicalProperties.positionXYZ.y = corners[7];
	}
	
	
	/**
	 * Places eight caller-supplied floats onto points 1–4.
	 */
	public static void drawPointsOfFloat8_2(float[] corners) {
		animationPoint1.physicalProperties.positionXYZ.x = corners[0];
		animationPoint1.physicalProperties.positionXYZ.y = corners[1];
		
		animationPoint2.physicalProperties.positionXYZ.x = corners[2];
		animationPoint2.physicalProperties.positionXYZ.y = corners[3];
		
		animationPoint3.physicalProperties.positionXYZ.x = corners[4];
		animationPoint3.physicalProperties.positionXYZ.y = corners[5];
		
		animationPoint4.physicalProperties.positionXYZ.x = corners[6];
		animationPoint4.physicalProperties.positionXYZ.y = corners[7];
	}
}
