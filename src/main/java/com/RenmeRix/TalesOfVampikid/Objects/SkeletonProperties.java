/*
 * Holds a skeleton's changing state in public fields: position, health, size, facing, movement
 * flags, gravity values, and for each hand a grip point, behind flag and rotation. init sets the
 * body values and clears the movement flags and most gravity values. update copies in the eight
 * hand values, in the same order as the arguments to fillPosData's frames.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

public class SkeletonProperties {
	
    public float euclideanPosX;
    public float euclideanPosY;
    public float weight;
	public float strength;
	public float hpCurrent;
	public float hpMax;
    public float bodySizeWidth;
    public float bodySizeHeight;
    
    public byte facing_Direction;
    public float movementSpeed;
    public boolean isAttacking;
    public boolean isSprinting;
    public boolean isCrouched;
    public boolean isDefending;
    public boolean isJumping;
    public boolean isMoving;
    public boolean isBackDashing;
    
    public float gravitationModifier;
    public float gravitationHorizontalModifier;
    public long gravitationHorizontalDurationPerStepInMs;
    public float gravitationHorizontalStepsQty;
    public float gravitationHorizontalGravityMeasurementUnit;
    public boolean isGravitationRumblerActivated;
    public boolean gravitationRumblerSwitch;
    
    public float leftHand_GripEucX;
    public float leftHand_GripEucY;
    public float rightHand_GripEucX;
    public float rightHand_GripEucY;
    public boolean leftHand_IsBehind;
    public boolean rightHand_IsBehind;
    
    public float leftHand_RotationZ;
    public float rightHand_RotationZ;
    
    /**
     * Neither init nor update writes posType.
     */
    public int posType;
    
    /**
     * Takes hpMax before hpCurrent, the reverse of the field order, so call sites pass maximum
     * health third and current health fourth.
     */
    public final void init(float euclideanPosX, float euclideanPosY, float hpMax, float hpCurrent, float weight, float strength, float bodySizeWidth, float bodySizeHeight, byte facing_Direction,  float movementSpeed){
    	this.euclideanPosX =euclideanPosX;
    	this.euclideanPosY=euclideanPosY;
    	this.hpMax=hpMax;
    	this.hpCurrent=hpCurrent;
    	this.weight=weight;
    	this.strength=strength;
    	this.bodySizeWidth=bodySizeWidth;
    	this.bodySizeHeight=bodySizeHeight;
    	this.facing_Direction=facing_Direction;
    	this.movementSpeed=movementSpeed;
    	this.isMoving=false;
    	this.isAttacking=false;
    	this.isJumping=false;
    	this.isSprinting=false;
    	this.isCrouched=false;
    	this.isDefending=false;
    	this.isBackDashing=false;
    	// The gravity values go back to zero, but gravitationRumblerSwitch, the hand fields and
    	// posType are left alone, so a reused instance keeps them across init.
    	this.gravitationModifier=0f;
    	this.gravitationHorizontalModifier=0f;
    	this.gravitationHorizontalDurationPerStepInMs=0;
    	this.gravitationHorizontalStepsQty=0;
    	this.gravitationHorizontalGravityMeasurementUnit=0;
    	this.isGravitationRumblerActivated=false;
    }
    /**
     * Overwrites all eight hand fields at once and touches nothing else.
     */
    public final void update(float leftHand_GripEucX, float leftHand_GripEucY, boolean leftHand_IsBehind, float leftHand_RotationZ, float rightHand_GripEucX, float rightHand_GripEucY, boolean rightHand_IsBehind, float rightHand_RotationZ){
    	this.leftHand_GripEucX =leftHand_GripEucX;
    	this.leftHand_GripEucY=leftHand_GripEucY;
    	this.rightHand_GripEucX =rightHand_GripEucX;
    	this.rightHand_GripEucY=rightHand_GripEucY;
    	this.leftHand_IsBehind=leftHand_IsBehind;
    	this.rightHand_IsBehind=rightHand_IsBehind;
    	this.leftHand_RotationZ=leftHand_RotationZ;
    	this.rightHand_RotationZ=rightHand_RotationZ;
    	
    }
}
