/*
 * Immutable record for one step of a move effect. It holds a planar offset, a post-modeling
 * rotation with its origin, and how long the step lasts in milliseconds. GameEffectMoveAction
 * walks lists of these in order, applying each step's values while that step is current.
 */
package com.RenmeRix.Engine.GFX;

public class GFXMoveAction {
	public final float euclideanX, euclideanY,postModelingRotationX,postModelingRotationY,postModelingRotationZ,postModelingRotationOriginX,postModelingRotationOriginY,postModelingRotationOriginZ;
	public final long msDuration;
	public final int sequence;
	
	public GFXMoveAction(float euclideanX, float euclideanY,float postModelingRotationX,float postModelingRotationY,float postModelingRotationZ,float postModelingRotationOriginX,float postModelingRotationOriginY,float postModelingRotationOriginZ,long msDuration, int sequence) {
		this.euclideanX=euclideanX;
		this.euclideanY=euclideanY;
		this.postModelingRotationX=postModelingRotationX;
		this.postModelingRotationY=postModelingRotationY;
		this.postModelingRotationZ=postModelingRotationZ;
		this.postModelingRotationOriginX=postModelingRotationOriginX;
		this.postModelingRotationOriginY=postModelingRotationOriginY;
		this.postModelingRotationOriginZ=postModelingRotationOriginZ;
		this.msDuration=msDuration;
		this.sequence=sequence;
	}
}
