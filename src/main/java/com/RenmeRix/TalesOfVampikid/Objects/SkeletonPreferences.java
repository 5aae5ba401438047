/*
 * Tracks a skeleton's current stance and turns it into pose codes from SkeletonPosDictionary.
 * switchAttackStancePreference advances currentSkeletonStance around a ring of six stances,
 * skipping any the held game things cannot support. The three getters then read that field to
 * return a standby, walking or attack pose code, or -1 when nothing matches. Callers must set
 * currentSkeletonStance to a value from 1 to 6 first: a new instance holds 0, and every switch
 * here sends 0 to LogHelper.error.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Utils.LogHelper;

public class SkeletonPreferences {
	/* PREDEFINED STANCE Pos Types */
	public static final byte STANCE_HANDS_FREE = 1;
	/**
	 * Stance codes 1 to 6 match the standby pose codes in SkeletonPosDictionary value for value;
	 * hands free, for example, is 1 in both.
	 */
	public static final byte STANCE_LEFT_HAND_READY = 2;
	public static final byte STANCE_RIGHT_HAND_READY = 3;
	public static final byte STANCE_BOTH_HANDS_READY = 4;
	public static final byte STANCE_BOTH_HANDS_READY_ON_LEFT_THING = 5;
	public static final byte STANCE_BOTH_HANDS_READY_ON_RIGHT_THING = 6;
	/* PREDEFINED ATTACK Pos Types */
	public static final byte ATTACK_TYPE_STAB = 1;
	/**
	 * Attack type codes reuse the values 1 to 3 that stances also use, but they form a separate
	 * set, read in this class only by getAttackPosStance.
	 */
	public static final byte ATTACK_TYPE_HORIZONTAL_SLASH = 2;
	public static final byte ATTACK_TYPE_VERTICAL_SLASH = 3;

	/**
	 * Holds 0 in a new instance, which matches no stance; switchAttackStancePreference and the
	 * getters expect 1 to 6.
	 */
	public byte currentSkeletonStance;
	public byte currentAttackType;

	// Cycles through the stances until one usable with the held game things is reached
	public final void switchAttackStancePreference(GameThing leftGameThing, GameThing rightGameThing) {
		// For a stance from 1 to 6 the loop always ends, because at most six steps bring it back
		// to hands free, which is valid with any game things. Example: at stance 1, with an
		// attack-enabled left thing and no right thing, one call stops at 2. The next call tries 3
		// and 4, which both need the right thing, and stops at 5.
		boolean done=false;
		do{
			setAttackStanceHierarchily();
			done=isNewAttackStancePreferenceValid(leftGameThing, rightGameThing, currentSkeletonStance);
		}while(!done);
	}
	private final void setAttackStanceHierarchily(){
		// Cases 1 to 5 each add one and case 6 wraps to 1, so the order is 1, 2, 3, 4, 5, 6, 1.
		switch (this.currentSkeletonStance) {
		case SkeletonPreferences.STANCE_HANDS_FREE:{
			this.currentSkeletonStance++;
			break;
		}
		case SkeletonPreferences.STANCE_LEFT_HAND_READY:{
			this.currentSkeletonStance++;
			break;
		}
		case SkeletonPreferences.STANCE_RIGHT_HAND_READY:{
			this.currentSkeletonStance++;
			break;
		}
		case SkeletonPreferences.STANCE_BOTH_HANDS_READY:{
			this.currentSkeletonStance++;
			break;
		}
		case SkeletonPreferences.STANCE_BOTH_HANDS_READY_ON_LEFT_THING:{
			this.currentSkeletonStance++;
			break;
		}
		case SkeletonPreferences.STANCE_BOTH_HANDS_READY_ON_RIGHT_THING:{
			this.currentSkeletonStance=SkeletonPreferences.STANCE_HANDS_FREE;
			break;
		}
		// An out-of-range stance throws here, since LogHelper.error throws, so
		// switchAttackStancePreference stops instead of looping.
		default: {
			LogHelper.error("Attack stance not specified...");
			break;
		}
		}
	}
	private final boolean isNewAttackStancePreferenceValid(GameThing leftArm, GameThing rightArm, byte newStance) {
		// Each branch tests for null before reading isAttackEnabled, so an empty hand counts as
		// not attack-enabled instead of failing.
		boolean newStanceIsValid = false;
		switch (newStance) {
		case SkeletonPreferences.STANCE_HANDS_FREE: {
			newStanceIsValid = true;
			break;
		}
		case SkeletonPreferences.STANCE_LEFT_HAND_READY: {
			if (leftArm!=null && leftArm.isAttackEnabled) {
				newStanceIsValid = true;
			} else {
				newStanceIsValid = false;
			}
			break;
		}
		case SkeletonPreferences.STANCE_RIGHT_HAND_READY: {
			if (rightArm!=null && rightArm.isAttackEnabled) {
				newStanceIsValid = true;
			} else {
				newStanceIsValid = false;
			}
			break;
		}
		case SkeletonPreferences.STANCE_BOTH_HANDS_READY: {
			// Only this stance needs both things enabled; the two on-thing stances below need only
			// the thing on their own side.
			if (rightArm!=null && rightArm.isAttackEnabled && leftArm!=null && leftArm.isAttackEnabled) {
				newStanceIsValid = true;
			} else {
				newStanceIsValid = false;
			}
			break;
		}
		case SkeletonPreferences.STANCE_BOTH_HANDS_READY_ON_LEFT_THING: {
			if (leftArm!=null && leftArm.isAttackEnabled) {
				newStanceIsValid = true;
			} else {
				newStanceIsValid = false;
			}
			break;
		}
		case SkeletonPreferences.STANCE_BOTH_HANDS_READY_ON_RIGHT_THING: {
			if (rightArm!=null && rightArm.isAttackEnabled) {
				newStanceIsValid = true;
			} else {
				newStanceIsValid = false;
			}
			break;
		}
		default: {
			LogHelper.error("Attack stance not valid...");
			break;
		}
		}

		return newStanceIsValid;
	}
	public final byte getSkeleton_Standby_Pos_ByCurrentStance() {
		// -1 is kept only when no case matches. Each match returns a code equal to the stance
		// value itself, so stance 4 gives 4.
		byte pos=-1;
		switch (this.currentSkeletonStance) {
		case STANCE_HANDS_FREE:{
			pos=SkeletonPosDictionary.POS_TYPE_STANDBY_HANDS_FREE;
			break;
		}
		case STANCE_LEFT_HAND_READY:{
			pos=SkeletonPosDictionary.POS_TYPE_STANDBY_LEFT_HAND_READY;
			break;
		}
		case STANCE_RIGHT_HAND_READY:{
			pos=SkeletonPosDictionary.POS_TYPE_STANDBY_RIGHT_HAND_READY;
			break;
		}
		case STANCE_BOTH_HANDS_READY:{
			pos=SkeletonPosDictionary.POS_TYPE_STANDBY_BOTH_HANDS_READY;
			break;
		}
		case STANCE_BOTH_HANDS_READY_ON_LEFT_THING:{
			pos=SkeletonPosDictionary.POS_TYPE_STANDBY_BOTH_HANDS_FOR_LEFT_GAME_THING_READY;
			break;
		}
		case STANCE_BOTH_HANDS_READY_ON_RIGHT_THING:{
			pos=SkeletonPosDictionary.POS_TYPE_STANDBY_BOTH_HANDS_FOR_RIGHT_GAME_THING_READY;
			break;
		}
		default: {
			LogHelper.error("Attack stance not specified...");
			break;
		}
		}
		return pos;
	}
	public final byte getSkeleton_Walking_Pos_ByCurrentStance() {
		// Each stance maps to its standby code plus 6; stance 5, for example, gives 11.
		byte pos=-1;
		switch (this.currentSkeletonStance) {
		case STANCE_HANDS_FREE:{
			pos=SkeletonPosDictionary.POS_TYPE_WALKING_HANDS_FREE;
			break;
		}
		case STANCE_LEFT_HAND_READY:{
			pos=SkeletonPosDictionary.POS_TYPE_WALKING_LEFT_HAND_READY;
			break;
		}
		case STANCE_RIGHT_HAND_READY:{
			pos=SkeletonPosDictionary.POS_TYPE_WALKING_RIGHT_HAND_READY;
			break;
		}
		case STANCE_BOTH_HANDS_READY:{
			pos=SkeletonPosDictionary.POS_TYPE_WALKING_HANDS_READY;
			break;
		}
		case STANCE_BOTH_HANDS_READY_ON_LEFT_THING:{
			pos=SkeletonPosDictionary.POS_TYPE_WALKING_BOTH_HANDS_FOR_LEFT_GAME_THING_READY;
			break;
		}
		case STANCE_BOTH_HANDS_READY_ON_RIGHT_THING:{
			pos=SkeletonPosDictionary.POS_TYPE_WALKING_BOTH_HANDS_FOR_RIGHT_GAME_THING_READY;
			break;
		}
		default: {
			LogHelper.error("Attack stance not specified...");
			break;
		}
		}
		return pos;
	}
	public final byte getAttackPosStance(byte attackType) {
		// Returns a code straight from a nested case, or falls through to -1. Hands free gives -1
		// for every attack type, and each other stance supports only two of the three attack
		// types. Example: stance 4 with a stab gives -1, while stance 4 with a horizontal slash
		// gives 23.
		switch (this.currentSkeletonStance) {
		case STANCE_HANDS_FREE:{
			break;
		}
		case STANCE_LEFT_HAND_READY:{
			// The left and right single-hand stances share the same two one-hand, one-thing poses;
			// a horizontal slash returns -1 for both.
			switch (attackType) {
			case SkeletonPreferences.ATTACK_TYPE_STAB:{
				return SkeletonPosDictionary.POS_TYPE_ATTACKING_1H_1T_STAB;
			}
			case SkeletonPreferences.ATTACK_TYPE_VERTICAL_SLASH:{
				return SkeletonPosDictionary.POS_TYPE_ATTACKING_1H_1T_VERTICAL_SLASH;
			}
			default: {
				break;
			}
			}
			break;
		}
		case STANCE_RIGHT_HAND_READY:{
			switch (attackType) {
			case SkeletonPreferences.ATTACK_TYPE_STAB:{
				return SkeletonPosDictionary.POS_TYPE_ATTACKING_1H_1T_STAB;
			}
			case SkeletonPreferences.ATTACK_TYPE_VERTICAL_SLASH:{
				return SkeletonPosDictionary.POS_TYPE_ATTACKING_1H_1T_VERTICAL_SLASH;
			}
			default: {
				break;
			}
			}
			break;
		}
		case STANCE_BOTH_HANDS_READY:{
			switch (attackType) {
			case SkeletonPreferences.ATTACK_TYPE_HORIZONTAL_SLASH:{
				// Both hands ready uses the two-thing poses and returns -1 for a stab. The
				// on-thing stances below use the two-hands, one-thing poses and return -1 for a
				// vertical slash.
				return SkeletonPosDictionary.POS_TYPE_ATTACKING_2H_2T_HORIZONTAL_SLASH;
			}
			case SkeletonPreferences.ATTACK_TYPE_VERTICAL_SLASH:{
				return SkeletonPosDictionary.POS_TYPE_ATTACKING_2H_2T_VERTICAL_SLASH;
			}
			default: {
				break;
			}
			}
			break;
		}
		case STANCE_BOTH_HANDS_READY_ON_LEFT_THING:{
			switch (attackType) {
			case SkeletonPreferences.ATTACK_TYPE_STAB:{
				return SkeletonPosDictionary.POS_TYPE_ATTACKING_2H_1T_STAB;
			}
			case SkeletonPreferences.ATTACK_TYPE_HORIZONTAL_SLASH:{
				return SkeletonPosDictionary.POS_TYPE_ATTACKING_2H_1T_HORIZONTAL_SLASH;
			}
			default: {
				break;
			}
			}
			break;
		}
		case STANCE_BOTH_HANDS_READY_ON_RIGHT_THING:{
			switch (attackType) {
			case SkeletonPreferences.ATTACK_TYPE_STAB:{
				return SkeletonPosDictionary.POS_TYPE_ATTACKING_2H_1T_STAB;
			}
			case SkeletonPreferences.ATTACK_TYPE_HORIZONTAL_SLASH:{
				return SkeletonPosDictionary.POS_TYPE_ATTACKING_2H_1T_HORIZONTAL_SLASH;
			}
			default: {
				break;
			}
			}
			break;
		}
		default: {
			LogHelper.error("Attack stance not specified...");
			break;
		}
		}
		// If this -1 is passed on to fillPosData, it reaches that method's default branch.
		return -1;
	}
}
