/*
 * Models a rectangle as a centre position plus half-width runRatio and half-height riceRatio, with
 * edge offsets top, bottom, left and right taken from those halves. init sets the size and
 * starting centre. PositionXYZ refreshes the centre from an attached GameObject and applies an
 * optional offset vector. getEdgesPos, getAxesAndEdges and fillCornersScalars use that centre and
 * rotationAngleInDegrees to give rotated corners, edge vectors and per-axis projections. The
 * isSimpleColliding* checks ignore rotation and compare the stored centre and offsets against
 * another rectangle within a tolerance.
 */
package com.RenmeRix.GameCore.Physics;

import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.Engine.Utils.VectorHelper;
import com.RenmeRix.GameCore.Tiles.GameObject;

import java.util.ArrayList;

public class PhysxRect {
	/**
	 * Set to true only by setAsTouchable.
	 */
	public boolean touchable = false;
	
	public float rotationAngleInDegrees;
	
	/**
	 * Stays -1 until setAsTouchable supplies a group.
	 */
	public int keyGroup = -1;
	/**
	 * Null until setAsTouchable, which sets it to (-1, -1).
	 */
	public Vector2D touchedDownPos;
	public static ArrayList<PhysxRect> listEntirePhysxRect;
	
	/**
	 * Half of the height given to init; it is the vertical offset from the centre to top and to
	 * bottom.
	 */
	public float riceRatio;
	/**
	 * Offsets from the centre, not world coordinates: width 4 and height 2 give left -2, right 2,
	 * top 1, bottom -1.
	 */
	public float top, bottom, left, right;
	
	/**
	 * Half of the width given to init; it is the horizontal offset from the centre to left and to
	 * right.
	 */
	public float runRatio;
	
	/**
	 * Stored centre; PositionXYZ overwrites it on every call when a GameObject is attached.
	 */
	private final Vector3D positionXYZ = new Vector3D(0, 0, 0);
	/**
	 * Reused result vector for the case with a modifier and no GameObject, so the stored centre is
	 * not changed.
	 */
	private final Vector3D modifiedPositionXYZ = new Vector3D(0, 0, 0);
	
	public final void init(float widthSize, float heightSize, 
			float initialEuclideanX, float initialEuclideanY, float initialEuclideanZ,
			GameObject go) {
		
		// Re-initialising drops any modifier set earlier.
		v3Mod = null;
		
		this.go = go;
		this.runRatio = widthSize / 2;
		this.riceRatio = heightSize / 2;
		
		this.top = this.riceRatio;
		this.left = - this.runRatio;
		this.bottom = - this.riceRatio;
		this.right = this.runRatio;
		
		// With a GameObject attached, this starting centre is replaced on the next PositionXYZ
		// call.
		this.positionXYZ.set(initialEuclideanX, initialEuclideanY, initialEuclideanZ);
		this.rotationAngleInDegrees = 0;

	}
	
	public final void setAsTouchable(int keyGroup) {
		this.keyGroup = keyGroup;
		this.touchedDownPos = new Vector2D(-1.0f, -1.0f);
		touchable = true;
	}
	
	/**
	 * Fills the four corner positions and the four edge vectors between consecutive corners.
	 */
	public final void getAxesAndEdges(
			float[] utilityToFillAxes, float[] utilityToFillEdges, 
			float utilityX, float utilityY) {
		
		// Corners come back in the order top-right, top-left, bottom-left, bottom-right, so each
		// edge below is one corner minus the next and the last edge wraps back to the first
		// corner.
		getEdgesPos(utilityToFillEdges);
			
		// Unrotated, 4 wide and 2 high at the origin: top-right (2,1) minus top-left (-2,1) gives
		// the edge vector (4,0).
		float axX = utilityToFillEdges[0] - utilityToFillEdges[2];
		float axY = utilityToFillEdges[1] - utilityToFillEdges[3];
		utilityToFillAxes[0] = axX;
		utilityToFillAxes[1] = axY;
		
		axX = utilityToFillEdges[2] - utilityToFillEdges[4];
		axY = utilityToFillEdges[3] - utilityToFillEdges[5];
		utilityToFillAxes[2] = axX;
		utilityToFillAxes[3] = axY;
		
		axX = utilityToFillEdges[4] - utilityToFillEdges[6];
		axY = utilityToFillEdges[5] - utilityToFillEdges[7];
		utilityToFillAxes[4] = axX;
		utilityToFillAxes[5] = axY;
		
		axX = utilityToFillEdges[6] - utilityToFillEdges[0];
		axY = utilityToFillEdges[7] - utilityToFillEdges[1];
		utilityToFillAxes[6] = axX;
		utilityToFillAxes[7] = axY;
	}
	
	/**
	 * Fills the rotated corner positions (top-right, top-left, bottom-left, bottom-right) as XY pairs.
	 */
	public final void getEdgesPos(float edgesToFillOrOperateXY[]) {
		
		float radianAngle = MathHelper.degreeToRadian(this.rotationAngleInDegrees);
		float cosineAngle = (float) Math.cos(radianAngle);
		float sineAngle = (float) Math.sin(radianAngle);
		
        // Goes through PositionXYZ rather than the field, so the GameObject position and the
        // modifier are included.
        Vector3D position = this.PositionXYZ();
    	
    	// Each corner offset (x,y) is rotated as (x·cos − y·sin, x·sin + y·cos) and then moved by
    	// the centre; at 90 degrees the top-right offset (2,1) becomes (-1,2).
    	edgesToFillOrOperateXY[0] = this.right * cosineAngle - this.top * sineAngle + position.x;
    	edgesToFillOrOperateXY[1] = this.right * sineAngle + this.top * cosineAngle + position.y;
    	edgesToFillOrOperateXY[2] = this.left * cosineAngle - this.top * sineAngle + position.x;
    	edgesToFillOrOperateXY[3] = this.left * sineAngle + this.top * cosineAngle + position.y;
    	edgesToFillOrOperateXY[4] = this.left * cosineAngle - this.bottom * sineAngle + position.x;
    	edgesToFillOrOperateXY[5] = this.left * sineAngle + this.bottom * cosineAngle + position.y;
    	edgesToFillOrOperateXY[6] = this.right * cosineAngle - this.bottom * sineAngle + position.x;
    	edgesToFillOrOperateXY[7] = this.right * sineAngle + this.bottom * cosineAngle + position.y;
	}
	
	/**
	 * Projects the four rotated corners onto axis, in the same corner order as getEdgesPos.
	 * Together the four scalars cover the rectangle's extent along that axis. All three arrays and
	 * vectors are caller-owned scratch space and are overwritten.
	 */
	public final void fillCornersScalars(Vector2D axis, 
			float[] utilityEdges8Float, float[] scalarEdgesToFill4Float, Vector2D utilityVector2D) {
		
		getEdgesPos(utilityEdges8Float);
		
		// The one scratch vector is reloaded for each corner, so no vector is allocated per call.
		utilityVector2D.x = utilityEdges8Float[0];
		utilityVector2D.y = utilityEdges8Float[1];
		scalarEdgesToFill4Float[0] = VectorHelper.GetVectorProjectionAsScalar(utilityVector2D, axis);
		
		utilityVector2D.x = utilityEdges8Float[2];
		utilityVector2D.y = utilityEdges8Float[3];
		scalarEdgesToFill4Float[1] = VectorHelper.GetVectorProjectionAsScalar(utilityVector2D, axis);
		
		utilityVector2D.x = utilityEdges8Float[4];
		utilityVector2D.y = utilityEdges8Float[5];
		scalarEdgesToFill4Float[2] = VectorHelper.GetVectorProjectionAsScalar(utilityVector2D, axis);
		
		utilityVector2D.x = utilityEdges8Float[6];
		utilityVector2D.y = utilityEdges8Float[7];
		scalarEdgesToFill4Float[3] = VectorHelper.GetVectorProjectionAsScalar(utilityVector2D, axis);
	}
	
	/**
	 * These read the stored field directly, so they ignore rotation and reflect the GameObject
	 * position only as of the last PositionXYZ or update call.
	 */
	public float getEucTop() { return positionXYZ.y + top; }
	public float getEucBottom() { return positionXYZ.y + bottom; }
	public float getEucLeft() { return positionXYZ.x + left; }
	public float getEucRight() { return positionXYZ.x + right; }

	/**
	 * When a GameObject is attached, this copies its position in on every call. The modifier then
	 * adds only to x and y, never to z. This returns the shared internal vector, not a copy; with
	 * no GameObject the stored position stays as it is and the sum comes in a second vector.
	 */
	public final Vector3D PositionXYZ() {
		if (this.go != null) {
	        positionXYZ.x = this.go.goForModeling.euclideanPosX;
	        positionXYZ.y = this.go.goForModeling.euclideanPosY;
	        positionXYZ.z = this.go.goForModeling.euclideanPosZ;
		}
        
        // Without a GameObject nothing resets the stored centre, so adding in place would compound
        // the modifier on every call; the sum goes into the separate vector instead.
        if (v3Mod != null && this.go == null) {
        	modifiedPositionXYZ.set(positionXYZ.x + v3Mod.x, positionXYZ.y + v3Mod.y, positionXYZ.z);
        	return modifiedPositionXYZ;
        }
        // Here the centre was just recopied from the GameObject, so adding in place does not
        // accumulate: GameObject at (3,4) with modifier (1,1) gives (4,5) on every call.
        if (v3Mod != null) {
        	positionXYZ.x += v3Mod.x;
        	positionXYZ.y += v3Mod.y;
        }
        return positionXYZ;
	}
	
	/**
	 * The reference passed to setConstantModifierSumming is stored as is, so later changes to that
	 * vector appear in PositionXYZ.
	 */
	Vector3D v3Mod;
	

	public final void setConstantModifierSumming(Vector3D v) {
		this.v3Mod = v;
	}
	
	public final void update() {
	}
	
	/**
	 * Overwritten again by the next PositionXYZ call if a GameObject is attached.
	 */
	public final void update(float x, float y, float z) {
		this.positionXYZ.set(x, y, z);
	}
	
	private GameObject go;
	
	public final boolean isSimpleCollidingOnOthersTop(PhysxRect other, float toleranceOffset) {
		// Zero or negative tolerances become 0.05, and values above 1000 become 1000.
		toleranceOffset = MathHelper.clamp(toleranceOffset, 0.05f, 1000.0f);
		//If the range difference of two objects on the x axis is greater than this, it won't be colliding top.
		if (!VectorHelper.isVectorsInAxisRangeXY(this.positionXYZ.x, this.getEucBottom(), other.positionXYZ.x, other.getEucTop(), this.runRatio + other.runRatio, toleranceOffset)) {
			return false;
		}
		// True when this bottom lies within the tolerance of the other's top on either side: with
		// the other's top at 10 and tolerance 0.5, a bottom of 10.3 or 9.6 passes and 9.4 fails.
		if (this.getEucBottom() >= other.getEucTop() && this.getEucBottom() <= other.getEucTop() + toleranceOffset
				|| this.getEucBottom() <= other.getEucTop() && this.getEucBottom() >= other.getEucTop() - toleranceOffset) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Short-circuits in the order left, right, top, bottom and is true as soon as any one side
	 * touches within the tolerance.
	 */
	public final boolean isSimpleCollidingOnOther(PhysxRect other, float toleranceOffset) {
		return this.isSimpleCollidingOnOthersLeft(other, toleranceOffset) 
				|| this.isSimpleCollidingOnOthersRight(other, toleranceOffset) 
				|| this.isSimpleCollidingOnOthersTop(other, toleranceOffset) 
				|| this.isSimpleCollidingOnOthersBottom(other, toleranceOffset);
	}
	
	public final boolean isSimpleCollidingOnOthersBottom(PhysxRect other, float toleranceOffset) {
		toleranceOffset = MathHelper.clamp(toleranceOffset, 0.05f, 1000.0f);
		//If the range difference of two objects on the x axis is greater than this, it won't be colliding bottom.
		if (!VectorHelper.isVectorsInAxisRangeXY(this.positionXYZ.x, this.getEucTop(), other.positionXYZ.x, other.getEucBottom(), this.runRatio + other.runRatio, toleranceOffset)) {
			return false;
		}
		// Same band test as the top check, applied to this top against the other's bottom.
		if (this.getEucTop() >= other.getEucBottom() && this.getEucTop() <= other.getEucBottom() + toleranceOffset
				|| this.getEucTop() <= other.getEucBottom() && this.getEucTop() >= other.getEucBottom() - toleranceOffset) {
			return true;
		} else {
			return false;
		}
	}
	
	public final boolean isSimpleCollidingOnOthersLeft(PhysxRect other, float toleranceOffset) {
		toleranceOffset = MathHelper.clamp(toleranceOffset, 0.05f, 1000.0f);
		//If the range difference of two objects on the y axis is greater than this, it won't be colliding left.
		if (!VectorHelper.isVectorsInAxisRangeXY(this.getEucRight(), this.positionXYZ.y, other.getEucLeft(), other.positionXYZ.y, toleranceOffset, this.riceRatio + other.riceRatio)) {
			return false;
		}
		// True when this right edge lies within the tolerance of the other's left edge on either
		// side.
		if (this.getEucRight() >= other.getEucLeft() && this.getEucRight() <= other.getEucLeft() + toleranceOffset
				|| this.getEucRight() <= other.getEucLeft() && this.getEucRight() >= other.getEucLeft() - toleranceOffset) {
			return true;
		} else {
			return false;
		}
	}
	
	public final boolean isSimpleCollidingOnOthersRight(PhysxRect other, float toleranceOffset) {
		toleranceOffset = MathHelper.clamp(toleranceOffset, 0.05f, 1000.0f);
		//If the range difference of two objects on the y axis is greater than this, it won't be colliding right.
		if (!VectorHelper.isVectorsInAxisRangeXY(this.getEucLeft(), this.positionXYZ.y, other.getEucRight(), other.positionXYZ.y, toleranceOffset, this.riceRatio + other.riceRatio)) {
			return false;
		}
		// True when this left edge lies within the tolerance of the other's right edge on either
		// side.
		if (this.getEucLeft() >= other.getEucRight() && this.getEucLeft() <= other.getEucRight() + toleranceOffset
				|| this.getEucLeft() <= other.getEucRight() && this.getEucLeft() >= other.getEucRight() - toleranceOffset) {
			return true;
		} else {
			return false;
		}
	}
}
