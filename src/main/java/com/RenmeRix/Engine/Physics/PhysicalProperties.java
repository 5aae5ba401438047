package com.RenmeRix.Engine.Physics;

import com.RenmeRix.Engine.Interfaces.ITouchable;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.Engine.Utils.VectorHelper;

import java.util.ArrayList;

public class PhysicalProperties implements ITouchable{
	/** Supposing that the VBO center is always <0,0,0>.*/
	/* how far from the center to the right the edge is.*/
	private float runRatio;
	/* how far from the center to the top edge is.*/
	private float riceRatio;
		
	/**
	 * Compensations push each edge outward by this amount. For example, with run ratio 1 and
	 * compensation 0.5, left is -1.5, right is 1.5 and width is 3.
	 */
	private float runRatioCompensation = 0;
	private float riceRatioCompensation = 0;
	public boolean ratiosCompensationsSet = false;
	public boolean ratiosSet = false;
	
	public int keyGroup = -1;
	
	/* how far from the center to the top edge, measured in RICE units */
	private float top;
	/* how far from the center to the left edges, measured in RUN units*/
	private float left;
	/* how far from the center to the bottom edges, measured in RICE units*/
	private float bottom;
	/* how far from the center to the right edges, measured in RUN units*/
	private float right;
	
	public final Vector3D positionXYZ;
	public final Vector3D initialPositionXYZ;
	public final Vector3D postModelRotationXYZ;
	public final Vector3D postModelRotationOrigin;
	
	public final Vector2D touchedDownPos;
	
	public PhysicalProperties() {		
		this.positionXYZ = new Vector3D(0,0,0);	
		this.initialPositionXYZ = new Vector3D(0,0,0);	
		// initialPositionXYZ is its own Vector3D, separate from positionXYZ, so moving the object
		// leaves it unchanged.
		this.initialPositionXYZ.copyToThisVector(this.positionXYZ);
		this.postModelRotationXYZ = new Vector3D(0,0,0);	
		this.postModelRotationOrigin = new Vector3D(0,0,0);	
		this.touchedDownPos = new Vector2D(-1,-1);
	}
	
	public PhysicalProperties(final float cPositionX, final float cPositionY,
			final float cPositionZ,
			final float cModelRotationOriginX,
			final float cModelRotationOriginY,
			final float cModelRotationOriginZ,
			final float cModelRotationX,
			final float cModelRotationY,
			final float cModelRotationZ) {		
		this.positionXYZ = new Vector3D(cPositionX, cPositionY, cPositionZ);		
		this.postModelRotationXYZ = new Vector3D(cModelRotationX, cModelRotationY, cModelRotationZ);
		this.postModelRotationOrigin = new Vector3D(cModelRotationOriginX, cModelRotationOriginY, cModelRotationOriginZ);
		this.initialPositionXYZ = new Vector3D(0,0,0);
		this.initialPositionXYZ.copyToThisVector(this.positionXYZ);	
		this.touchedDownPos = new Vector2D(-1,-1);
	}
	
	public void setRatios(float cRunRatio, float cRiceRatio) {
		this.runRatio = cRunRatio;
		this.riceRatio = cRiceRatio;

			top = +riceRatio;
			left = -this.runRatio;
			bottom = -riceRatio;
			right = +this.runRatio;
		ratiosSet = true;
	}	
	
	public void setRatiosCompensations(float cRunRatioCompensation, float cRiceRatioCompensation) {
		this.runRatioCompensation = cRunRatioCompensation;
		this.riceRatioCompensation = cRiceRatioCompensation;
		ratiosCompensationsSet = true;
	}
	
	/**For collision detection, I'm not going to count the rotation for height and width.*/
	public final float getRunRatio() {
		// LogHelper.error throws, so unset ratios are never returned.
		if(!ratiosSet)
			LogHelper.error("The ratios haven't been set!");
		return runRatio + runRatioCompensation;
	}
	
	public final float getRiceRatio() {
		if(!ratiosSet)
			LogHelper.error("The ratios haven't been set!");
		return riceRatio + riceRatioCompensation;
	}	
	
	public final float getTopInOrigin() {
		return top + riceRatioCompensation;
	}
	
	@Override
	public boolean isTouchable() {
		return touchable;
	}
	
	@Override
	public void setAsTouchable(int keyGroup) {
		this.keyGroup = keyGroup;
		touchable = true;
	}
	
	public final float getLeftInOrigin() {
		return left - runRatioCompensation;
	}
	
	public final float getRightInOrigin() {
		return right + runRatioCompensation;
	}
	
	public final float getBottomInOrigin() {
		return bottom - riceRatioCompensation;
	}
	
	boolean touchable = false;
	
	/**
	 * utilityToFillAxes needs 8 floats and receives the four edge vectors in order. utilityX and
	 * utilityY are scratch values only, because Java passes them by value and the caller sees no
	 * change.
	 */
	public final void getAxesAndEdges(float[] utilityToFillAxes, float[] utilityToFillEdges, float utilityX, float utilityY) {	
	this.getEdgesPos(utilityToFillEdges);
	/** Top Right - Top Left*/
	utilityX = utilityToFillEdges[0] - utilityToFillEdges[2];
	utilityY = utilityToFillEdges[1] - utilityToFillEdges[3];
	utilityToFillAxes[0] = utilityX;
	utilityToFillAxes[1] = utilityY;
	/** Top Left - Bottom Left*/
	utilityX = utilityToFillEdges[2] - utilityToFillEdges[4];
	utilityY = utilityToFillEdges[3] - utilityToFillEdges[5];
	utilityToFillAxes[2] = utilityX;
	utilityToFillAxes[3] = utilityY;
	/** Bottom Left - Bottom Right*/
	utilityX = utilityToFillEdges[4] - utilityToFillEdges[6];
	utilityY = utilityToFillEdges[5] - utilityToFillEdges[7];
	utilityToFillAxes[4] = utilityX;
	utilityToFillAxes[5] = utilityY;
	/** Bottom Right - Top Right*/
	utilityX = utilityToFillEdges[6] - utilityToFillEdges[0];
	utilityY = utilityToFillEdges[7] - utilityToFillEdges[1];
	utilityToFillAxes[6] = utilityX;
	utilityToFillAxes[7] = utilityY;
}
	
	/** Projects each corner onto the axis, reusing the passed utility containers.*/
	public final void fillCornersScalars(final Vector2D axis, float[] utilityEdges8Float, float[] scalarEdgesToFill4Float, Vector2D utilityVector2D) {
		this.getEdgesPos(utilityEdges8Float);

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
	
	//@see fillCornersScalars. Allocates new containers on every call.
	@Deprecated
	public final ArrayList<Float> GetCornersScalars(final Vector2D axis) {
		// Calculate the dot products between the axis and each corner
		//	If the scalars in different shapes don't overlap, we know there isn't a collision
		final ArrayList<Float> result = new ArrayList<Float>();
		final float[] edges = new float[8];
		this.getEdgesPos(edges);
		
		result.add(VectorHelper.GetVectorProjectionAsScalar(new Vector2D(edges[0], edges[1]), axis));
		result.add(VectorHelper.GetVectorProjectionAsScalar(new Vector2D(edges[2], edges[3]), axis));
		result.add(VectorHelper.GetVectorProjectionAsScalar(new Vector2D(edges[4], edges[5]), axis));
		result.add(VectorHelper.GetVectorProjectionAsScalar(new Vector2D(edges[6], edges[7]), axis));

		return result;
	}
	
	/**
	 * Fills ref with the corners, rotated around Z and translated into world space:<br>
	 * TopRight x,y.<br>
	 * TopLeft x,y.<br>
	 * BottomLeft x,y.<br>
	 * BottomRight x,y.<br>
	 * @param ref array of at least 8 floats to be filled.
	 */
	public final void getEdgesPos(final float[] ref) {
		// Only Z rotation is applied. X and Y rotations do not affect the collision box.
		final float theta = MathHelper.degreeToRadian(postModelRotationXYZ.z);
		final float cos = (float)Math.cos(theta);
		final float sin = (float)Math.sin(theta);
		
		//Dont' forget to add the translation of the model in world space to get the actual position... And then rotate!
		ref[0] = getRightInOrigin() * cos - getTopInOrigin() * sin + positionXYZ.x; /* x	*/
		ref[1] = getRightInOrigin() * sin + getTopInOrigin() * cos + positionXYZ.y; /* y */ 
		
		ref[2] = getLeftInOrigin() * cos - getTopInOrigin() * sin + positionXYZ.x;/*x*/
		ref[3] = getLeftInOrigin() * sin + getTopInOrigin() * cos + positionXYZ.y; /*y*/
		
		ref[4] = getLeftInOrigin() * cos - getBottomInOrigin() * sin  + positionXYZ.x; /* x*/
		ref[5] = getLeftInOrigin() * sin + getBottomInOrigin() * cos + positionXYZ.y; /*y*/
		
		ref[6] =  getRightInOrigin() * cos - getBottomInOrigin() * sin + positionXYZ.x; /*x*/
		ref[7] = getRightInOrigin() * sin + getBottomInOrigin() * cos + positionXYZ.y; /*y*/
	}
	
	public final float getWidth() {
		// This includes compensation on both sides, so width is 2 × (ratio + compensation).
		return this.getRunRatio() * 2;
	}
	
	public final float getHeight() {
		return this.getRiceRatio() * 2;
	}
	
	public final void move(final Vector3D value) {
		this.positionXYZ.x = value.x;
		this.positionXYZ.y = value.y;
		this.positionXYZ.z = value.z;
	}

	/**
	 * The 2D move leaves z untouched.
	 */
	public final void move(final Vector2D value) {
		this.positionXYZ.x = value.x;
		this.positionXYZ.y = value.y;
	}
}
