/*
 * Keeps a fixed table of skeleton poses: byte codes from 1 to 24 name the poses, and fillPosData
 * writes the frames of one pose into a FramePoseData the caller hands in. Each case calls init
 * once with the code, two ints, a long and a flag, then adds one to three numbered frames of hand
 * values. SkeletonPreferences turns the current stance and attack type into one of the standby,
 * walking or attack codes. No stance maps to any of the body pose codes.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Utils.LogHelper;

public class SkeletonPosDictionary {
	/* HANDS FREE Pos Types */
	public static final byte POS_TYPE_STANDBY_HANDS_FREE = 1;
	/**
	 * Each walking code is its standby counterpart plus 6: hands free 1 becomes 7, left hand 2
	 * becomes 8, and so on up to the right-thing pose, where 6 becomes 12.
	 */
	public static final byte POS_TYPE_WALKING_HANDS_FREE = 7;

	/* SINGLE HAND Pos Types */
	public static final byte POS_TYPE_STANDBY_LEFT_HAND_READY = 2;
	public static final byte POS_TYPE_STANDBY_RIGHT_HAND_READY = 3;

	public static final byte POS_TYPE_WALKING_LEFT_HAND_READY = 8;
	public static final byte POS_TYPE_WALKING_RIGHT_HAND_READY = 9;

	/* BOTH HANDS Pos Types */
	public static final byte POS_TYPE_STANDBY_BOTH_HANDS_READY = 4;
	public static final byte POS_TYPE_STANDBY_BOTH_HANDS_FOR_LEFT_GAME_THING_READY = 5;
	public static final byte POS_TYPE_STANDBY_BOTH_HANDS_FOR_RIGHT_GAME_THING_READY = 6;

	public static final byte POS_TYPE_WALKING_HANDS_READY = 10;
	public static final byte POS_TYPE_WALKING_BOTH_HANDS_FOR_LEFT_GAME_THING_READY = 11;
	public static final byte POS_TYPE_WALKING_BOTH_HANDS_FOR_RIGHT_GAME_THING_READY = 12;

	/* BODY POSE Types */
	public static final byte POS_TYPE_SPRINTING = 13;
	public static final byte POS_TYPE_JUMPING = 14;
	public static final byte POS_TYPE_CROUCHING_MOVING = 15;
	public static final byte POS_TYPE_CROUCHING = 16;
	public static final byte POS_TYPE_DEFENDING = 17;
	/**
	 * Codes 1 to 24 are each used once; back dashing takes 24, after the attack codes 18 to 23, so
	 * the numbers do not follow the group order.
	 */
	public static final byte POS_TYPE_BACK_DASHING = 24;
	/* ATTACK POSE Types */
	public static final byte POS_TYPE_ATTACKING_1H_1T_STAB = 18; // (one hand,
																	// one
																	// thing)
	public static final byte POS_TYPE_ATTACKING_1H_1T_VERTICAL_SLASH = 19; // (one
																			// hand,
																			// one
																			// thing)
	public static final byte POS_TYPE_ATTACKING_2H_1T_STAB = 20; // (two hands,
																	// one
																	// thing)
	public static final byte POS_TYPE_ATTACKING_2H_1T_HORIZONTAL_SLASH = 21; // (two
																				// hands,
																				// one
																				// thing)
	public static final byte POS_TYPE_ATTACKING_2H_2T_VERTICAL_SLASH = 22; // (two
																			// hands,
																			// two
																			// things)
	public static final byte POS_TYPE_ATTACKING_2H_2T_HORIZONTAL_SLASH = 23; // (two
																				// hands,
																				// two
																				// things)

	public static final FramePoseData fillPosData(FramePoseData spd, int posType) {
		// The caller's spd is reset, then exactly one case fills it; the object given in is the
		// one returned, so no new FramePoseData is made per call.
		spd.reset();
		// posType is an int, so any value outside 1 to 24 falls to default, including the -1 that
		// SkeletonPreferences returns when no pose matches.
		switch (posType) {
		case POS_TYPE_STANDBY_HANDS_FREE: {
			// Every single-frame pose passes 0L and false here; every pose with two or three
			// frames passes a non-zero long.
			spd.init(posType, 0, 0, 0L, false);
			// The eight frame values follow the order and types of SkeletonProperties.update: grip
			// x, grip y, behind flag and rotation for the left hand, then the same four for the
			// right hand. Frame numbers start at 1.
			spd.addFrameData((byte) 1, 0f, 0.200f, true, -3f, 0f, 0.200f, true, 3f);
			break;
		}
		case POS_TYPE_STANDBY_LEFT_HAND_READY: {
			spd.init(posType, 40, 40, 0L, false);
			// The right hand takes 0, 0.200, true, 180, the same values the left hand takes in the
			// right-hand-ready pose below, so in each single-hand pose the other hand carries that
			// shared set.
			spd.addFrameData((byte) 1, 0.160f, -0.070f, false, 0f, 0f, 0.200f, true, 180f);
			break;
		}
		case POS_TYPE_STANDBY_RIGHT_HAND_READY: {
			spd.init(posType, 32, 32, 0L, false);
			spd.addFrameData((byte) 1, 0f, 0.200f, true, 180f,-0.140f, -0.030f, false, 0f);
			break;
		}
		case POS_TYPE_STANDBY_BOTH_HANDS_READY: {
			spd.init(posType, 48, 48, 0L, false);
			spd.addFrameData((byte) 1, 0.160f, -0.090f, false, 0f,  -0.130f, -0.120f, false, 0f);
			break;
		}
		case POS_TYPE_STANDBY_BOTH_HANDS_FOR_LEFT_GAME_THING_READY: {
			spd.init(posType, 56, 56, 0L, false);
			// This pose and the right-thing pose below share the int pair 56, 56 and swap their
			// left and right values exactly, so editing one without the other breaks that mirror.
			spd.addFrameData((byte) 1, 0.130f, -0.160f, false, 0f, 0f, 0.200f, true, 180f);
			break;
		}
		case POS_TYPE_STANDBY_BOTH_HANDS_FOR_RIGHT_GAME_THING_READY: {
			spd.init(posType, 56, 56, 0L, false);
			spd.addFrameData((byte) 1, 0f, 0.200f, true, 180f, 0.130f, -0.160f, false, 0f);
			break;
		}
		case POS_TYPE_WALKING_HANDS_FREE: {
			// The flag is true only for the six walking poses and sprinting; 95L is shared by all
			// six walking poses.
			spd.init(posType, 8, 10, 95L, true);
			// All three frames repeat the standby hands-free values, so no hand value changes from
			// frame to frame.
			spd.addFrameData((byte) 1, 0f, 0.200f, true, -3f, 0f, 0.200f, true, 3f);// Walk_forwards_1
			spd.addFrameData((byte) 2, 0f, 0.200f, true, -3f, 0f, 0.200f, true, 3f);// Walk_forwards_2
			spd.addFrameData((byte) 3, 0f, 0.200f, true, -3f, 0f, 0.200f, true, 3f);// Walk_forwards_3
			break;
		}
		case POS_TYPE_WALKING_LEFT_HAND_READY: {
			spd.init(posType, 41, 43, 95L, true);
			// Only the left rotation steps through 3, 0, -3; every other value matches the standby
			// left-hand-ready pose.
			spd.addFrameData((byte) 1, 0.160f, -0.070f, false, 3f, 0f, 0.200f, true, 180f);// Walk_forwards_1
			spd.addFrameData((byte) 2, 0.160f, -0.070f, false, 0f, 0f, 0.200f, true, 180f);// Walk_forwards_2
			spd.addFrameData((byte) 3, 0.160f, -0.070f, false, -3f, 0f, 0.200f, true, 180f);// Walk_forwards_3
			break;
		}
		case POS_TYPE_WALKING_RIGHT_HAND_READY: {
			spd.init(posType, 33, 35, 95L, true);
			// The right hand sits at y -0.020 here, against -0.030 in standby, and only its
			// rotation changes: -2, 0, 2.
			spd.addFrameData((byte) 1, 0f, 0.200f, true, 180f, -0.140f, -0.020f, false, -2f);// Walk_forwards_1
			spd.addFrameData((byte) 2, 0f, 0.200f, true, 180f, -0.140f, -0.020f, false, 0f);// Walk_forwards_2
			spd.addFrameData((byte) 3, 0f, 0.200f, true, 180f, -0.140f, -0.020f, false, 2f);// Walk_forwards_3
			break;
		}
		case POS_TYPE_WALKING_HANDS_READY: {
			spd.init(posType, 49, 51, 95L, true);
			// Both rotations step together through 5, 0, -5. The left grip x is 0.150 here against
			// 0.160 in standby, while the right grip matches standby.
			spd.addFrameData((byte) 1, 0.150f, -0.090f, false, 5f, -0.140f, -0.030f, false, 5f);// Walk_forwards_1 // with left hand in front of +5deg
			spd.addFrameData((byte) 2, 0.150f, -0.090f, false, 0f, -0.140f, -0.030f, false, 0f);// Walk_forwards_2
			spd.addFrameData((byte) 3, 0.150f, -0.090f, false, -5f, -0.140f, -0.030f, false, -5f);// Walk_forwards_3
			break;
		}
		case POS_TYPE_WALKING_BOTH_HANDS_FOR_LEFT_GAME_THING_READY: {
			// Like the standby pair, this pose and the next mirror each other and share 57, 59.
			// Their three frames are identical, with the holding hand at 0.180, -0.180 instead of
			// the standby 0.130, -0.160.
			spd.init(posType, 57, 59, 95L, true);
			spd.addFrameData((byte) 1, 0.180f, -0.180f, false, 0f, 0f, 0.200f, true, 180f); // Walk_forwards_1
			spd.addFrameData((byte) 2, 0.180f, -0.180f, false, 0f, 0f, 0.200f, true, 180f);// Walk_forwards_2
			spd.addFrameData((byte) 3, 0.180f, -0.180f, false, 0f, 0f, 0.200f, true, 180f);// Walk_forwards_3
			break;
		}
		case POS_TYPE_WALKING_BOTH_HANDS_FOR_RIGHT_GAME_THING_READY: {
			spd.init(posType, 57, 59, 95L, true);
			spd.addFrameData((byte) 1, 0f, 0.200f, true, 180f, 0.180f, -0.180f, false, 0f);// Walk_forwards_1
			spd.addFrameData((byte) 2, 0f, 0.200f, true, 180f, 0.180f, -0.180f, false, 0f);// Walk_forwards_2
			spd.addFrameData((byte) 3, 0f, 0.200f, true, 180f, 0.180f, -0.180f, false, 0f);// Walk_forwards_3
			break;
		}
		case POS_TYPE_SPRINTING: {
			spd.init(posType, 11, 13, 140L, true);
			// Only frame 2 differs, lifting both grip y values from 0.300 to 0.320.
			spd.addFrameData((byte) 1, 0f, 0.300f, true, 167f, 0f, 0.300f, true, 173f);// sprinting_1
			spd.addFrameData((byte) 2, 0f, 0.320f, true, 167f, 0f, 0.320f, true, 173f);// sprinting_2
			spd.addFrameData((byte) 3, 0f, 0.300f, true, 167f, 0f, 0.300f, true, 173f);// sprinting_3
			break;
		}
		case POS_TYPE_JUMPING: {
			// The single jumping frame repeats sprinting frame 1 exactly.
			spd.init(posType, 5, 5, 0L, false);
			spd.addFrameData((byte) 1, 0f, 0.300f, true, 167f, 0f, 0.300f, true, 173f);// jumping
			break;
		}
		case POS_TYPE_CROUCHING_MOVING: {
			// Frame 1 swaps the static crouch rotations (93 and 87 here, 87 and 93 below). Frame 2
			// sets both rotations to 90 and both grip x values to 0.070.
			spd.init(posType, 3, 4, 100L, false);
			spd.addFrameData((byte) 1, 0.080f, -0.210f, true, 93f, 0.080f, -0.210f, true, 87f);// crouching_1
			spd.addFrameData((byte) 2, 0.070f, -0.210f, true, 90f, 0.070f, -0.210f, true, 90f);// crouching_2
			break;
		}
		case POS_TYPE_CROUCHING: {
			spd.init(posType, 3, 3, 0L, false);
			spd.addFrameData((byte) 1, 0.080f, -0.210f, true, 87f, 0.080f, -0.210f, true, 93f);// crouching
			break;
		}
		case POS_TYPE_DEFENDING: {
			spd.init(posType, 2, 2, 1000L, false);
			// In frame 2 the right hand keeps its grip point but flips its behind flag to true and
			// its rotation to 0, while the left hand takes the 0, 0.200, true, 180 values.
			spd.addFrameData((byte) 1, 0.190f, -0.070f, false, 10f, 0.190f, -0.070f, false, 20f);// defending_1
			spd.addFrameData((byte) 2, 0f, 0.200f, true, 180f, 0.190f, -0.070f, true, 0f);// defending_2
			break;
		}
		case POS_TYPE_ATTACKING_1H_1T_STAB: {
			// In this attack pose and the next three, the left hand stays at 0, 0.200, true, 180
			// in every frame, and only the right hand values change.
			spd.init(posType, 16, 17, 200L, false);
			spd.addFrameData((byte) 1, 0f, 0.200f, true, 180f, -0.070f, -0.070f, false, -90f);// single stab_1
			spd.addFrameData((byte) 2, 0f, 0.200f, true, 180f, 0.110f, -0.060f, false, -90f);// single stab_2
			break;
		}
		case POS_TYPE_ATTACKING_1H_1T_VERTICAL_SLASH: {
			// This is the only attack pose with three frames, and its 60L is the smallest long
			// among the attacks.
			spd.init(posType, 24, 26, 60L, false);
			spd.addFrameData((byte) 1, 0f, 0.200f, true, 180f, -0.110f, 0.030f, false, 20f);// single vertical slash_1
			spd.addFrameData((byte) 2, 0f, 0.200f, true, 180f, 0.070f, 0.010f, false, -20f);// single vertical slash_2
			spd.addFrameData((byte) 3, 0f, 0.200f, true, 180f, 0.110f, -0.050f, false, -90f);// single vertical slash_3
			break;
		}
		case POS_TYPE_ATTACKING_2H_1T_STAB: {
			spd.init(posType, 18, 19, 150L, false);
			spd.addFrameData((byte) 1, 0f, 0.200f, true, 180f, -0.130f, -0.090f, false, -90f);// 2Hand stab_1
			spd.addFrameData((byte) 2, 0f, 0.200f, true, 180f, 0.160f, -0.040f, false, -90f);// 2Hand stab_2
			break;
		}
		case POS_TYPE_ATTACKING_2H_1T_HORIZONTAL_SLASH: {
			spd.init(posType, 20, 21, 350L, false);
			spd.addFrameData((byte) 1, 0f, 0.200f, true, 180f, -0.050f, -0.180f, false, 100f);// 2Hand horizontal slash_1
			spd.addFrameData((byte) 2, 0f, 0.200f, true, 180f, 0.160f, -0.040f, false, -80f);// 2Hand horizontal slash_2
			break;
		}
		case POS_TYPE_ATTACKING_2H_2T_VERTICAL_SLASH: {
			spd.init(posType, 27, 28, 350L, false);
			// Both hands move in the two-thing attacks. Between frames each rotation grows by 180
			// (33 to 213 and 27 to 207), and both behind flags go from true to false.
			spd.addFrameData((byte) 1, -0.210f, 0.170f, true, 33f, -0.270f, 0.070f, true, 27f);// 2Hand vertical slash_1
			spd.addFrameData((byte) 2, 0.140f, -0.220f, false, 213f, 0.120f, -0.310f, false, 207f);// 2Hand vertical slash_2
			break;
		}
		case POS_TYPE_ATTACKING_2H_2T_HORIZONTAL_SLASH: {
			spd.init(posType, 29, 30, 120L, false);
			// Rotations here include values above 180 and below 0, such as 295 and -110; nothing
			// in this method wraps them into a range.
			spd.addFrameData((byte) 1, 0.070f, -0.020f, true, 295f, -0.050f, -0.110f, false, 95f);// 2Hand horizontal slash (con 2)_1
			spd.addFrameData((byte) 2, 0.140f, -0.150f, false, -110f, 0.100f, -0.250f, false, -110f);// 2Hand horizontal slash (con 2)_2
			break;
		}
		case POS_TYPE_BACK_DASHING: {
			spd.init(posType, 1, 1, 1000L, false);
			// Both frames repeat the standby hands-free values, so only the init arguments set
			// back dashing apart from that pose.
			spd.addFrameData((byte) 1, 0f, 0.200f, true, -3f, 0f, 0.200f, true, 3f);// back dashing_1
			spd.addFrameData((byte) 2, 0f, 0.200f, true, -3f, 0f, 0.200f, true, 3f);// back dashing_2
			break;
		}
		// An unknown pose type throws from LogHelper.error.
		default: {
			LogHelper.error("PosType not found...");
			break;
		}
		}
		return spd;
	}
}
