/*
 * Ties a collision rectangle to two modeling records: the model and a mirror of it. init places
 * all three at the starting position. setPhysxRectBasedOnMirroredXYAndUpdate copies the model's X
 * and Y into the mirror, then moves the rectangle to the mirror's position. The rectangle
 * therefore follows the model on X and Y but uses the mirror's Z, which only init sets.
 */
package com.RenmeRix.GameCore.Undefined;

import com.RenmeRix.GameCore.Physics.PhysxRect;

public class PhysicsModule {

	public final PhysxRect physxRect = new PhysxRect();
	// The model
	public final GameObjectForModeling goForModeling = new GameObjectForModeling();
	// The model under the graphic effects... reference at renders and optional purposes
	public final GameObjectForModeling goForModeling_UnderGFX_Mirror = new GameObjectForModeling();

	public final void init(final float startingPosX, final float startingPosY, final float startingPosZ, final float widthSize, final float heightSize) {
		this.goForModeling.init(startingPosX, startingPosY, startingPosZ);
		// Runs after the model's init so the mirror copies the starting position, with zeroed
		// rotation.
		this.goForModeling_UnderGFX_Mirror.init(this.goForModeling);
		this.physxRect.init(widthSize, heightSize, startingPosX, startingPosY, startingPosZ, null);
	}

	public final void setMirroredXY() {
		this.goForModeling_UnderGFX_Mirror.euclideanPosX = goForModeling.euclideanPosX;
		this.goForModeling_UnderGFX_Mirror.euclideanPosY = goForModeling.euclideanPosY;
	}

	/**
	 * The mirror must be synced first; otherwise the rectangle would move to the mirror's previous
	 * X and Y.
	 */
	public final void setPhysxRectBasedOnMirroredXYAndUpdate() {
		this.setMirroredXY();
		this.physxRect.update(this.goForModeling_UnderGFX_Mirror.euclideanPosX, this.goForModeling_UnderGFX_Mirror.euclideanPosY, this.goForModeling_UnderGFX_Mirror.euclideanPosZ);
	}

	public final boolean isTouchedDownWithDelay() {
		// Delayed touch detection is disabled
		return false;
	}

}
