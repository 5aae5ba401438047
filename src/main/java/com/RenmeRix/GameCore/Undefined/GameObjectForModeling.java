/*
 * A mutable record of a world position, rotation modifiers and a rotation origin on three axes.
 * The three init overloads each set all nine fields. One takes explicit values. One takes a
 * position only and zeroes the modifiers and the origin. One copies every field from another
 * instance; since all fields are primitive floats, the two records stay independent afterwards.
 */
package com.RenmeRix.GameCore.Undefined;

public class GameObjectForModeling {

	public float euclideanPosX;
	public float euclideanPosY;
	public float euclideanPosZ;

	public float postModelingRotationModifier_X;
	public float postModelingRotationModifier_Y;
	public float postModelingRotationModifier_Z;

	public float postModelingRotationOriginX;
	public float postModelingRotationOriginY;
	public float postModelingRotationOriginZ;

	/**
	 * Sets all nine fields directly from the arguments.
	 */
	public final void init(float euclideanPosX, float euclideanPosY, float euclideanPosZ, float postModelingRotationModifier_X, float postModelingRotationModifier_Y, float postModelingRotationModifier_Z,
			float postModelingRotationOriginX, float postModelingRotationOriginY, float postModelingRotationOriginZ) {
		this.euclideanPosX = euclideanPosX;
		this.euclideanPosY = euclideanPosY;
		this.euclideanPosZ = euclideanPosZ;

		this.postModelingRotationModifier_X = postModelingRotationModifier_X;
		this.postModelingRotationModifier_Y = postModelingRotationModifier_Y;
		this.postModelingRotationModifier_Z = postModelingRotationModifier_Z;

		this.postModelingRotationOriginX = postModelingRotationOriginX;
		this.postModelingRotationOriginY = postModelingRotationOriginY;
		this.postModelingRotationOriginZ = postModelingRotationOriginZ;
	}

	/**
	 * Gives a clean state at the given position, with no leftover rotation from an earlier use.
	 */
	public final void init(float euclideanPosX, float euclideanPosY, float euclideanPosZ) {
		this.euclideanPosX = euclideanPosX;
		this.euclideanPosY = euclideanPosY;
		this.euclideanPosZ = euclideanPosZ;

		this.postModelingRotationModifier_X = 0.0f;
		this.postModelingRotationModifier_Y = 0.0f;
		this.postModelingRotationModifier_Z = 0.0f;

		this.postModelingRotationOriginX = 0.0f;
		this.postModelingRotationOriginY = 0.0f;
		this.postModelingRotationOriginZ = 0.0f;
	}

	/**
	 * anotherInstance must be non-null. PhysicsModule.init uses this overload to start its mirror
	 * record equal to the model.
	 */
	public final void init(GameObjectForModeling anotherInstance) {
		this.euclideanPosX = anotherInstance.euclideanPosX;
		this.euclideanPosY = anotherInstance.euclideanPosY;
		this.euclideanPosZ = anotherInstance.euclideanPosZ;

		this.postModelingRotationModifier_X = anotherInstance.postModelingRotationModifier_X;
		this.postModelingRotationModifier_Y = anotherInstance.postModelingRotationModifier_Y;
		this.postModelingRotationModifier_Z = anotherInstance.postModelingRotationModifier_Z;

		this.postModelingRotationOriginX = anotherInstance.postModelingRotationOriginX;
		this.postModelingRotationOriginY = anotherInstance.postModelingRotationOriginY;
		this.postModelingRotationOriginZ = anotherInstance.postModelingRotationOriginZ;
	}

}
