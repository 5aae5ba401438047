/*
 * Runs one platformer character that acts either as the player (update type NO_AI) or as an enemy
 * (DEFAULT_AI); initialize sets which, and enemySkeletonID picks body size, speed, score value and
 * animation frame ranges. Each update() works in a fixed order: advance the animation, run the
 * player-only checks (obstacle hits, level bounds), run the AI, stick to or leave the floor, move
 * by gravityVector and by facing, then re-register in the spatial grid and, for the player, pick
 * up collectables. Most collision queries scan grid offsets -1..1 on X and cache the object they
 * hit in a field that the caller reads right after. draw() renders the wings, the damage flicker,
 * the body and a jump counter, and keeps the wing angles and power-up flicker in static fields
 * shared by every instance. Instances come from an object pool, so initialize (or reINITIALIZE)
 * must run before update or draw.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import android.util.SparseArray;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Fonts.FontString;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Managers.PhysicsManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.Engine.Utils.VectorHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CGOFrameModifier;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.ObjectsCommon.IFrameEvents;
import com.RenmeRix.GameCore.RandomLevels.AreaGenerator;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.IGameTimeManagerDelayListener;
import com.RenmeRix.GameCore.Undefined.PhysicsModule;
import com.RenmeRix.GameCore.Undefined.PositioningModule;
import com.RenmeRix.TalesOfVampikid.GPOFunctions.GPOIterator;
import com.RenmeRix.TalesOfVampikid.GPOFunctions.IGPOInteractive;
import com.RenmeRix.TalesOfVampikid.GameConstants;
import com.RenmeRix.TalesOfVampikid.GameScene.MainGameScene;
import com.RenmeRix.TalesOfVampikid.GameScene.SceneChangeEffectGameScene;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameEffectsManager;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameLevelManager;

import java.util.ArrayList;

/**
 * Receives frame-interval callbacks from its CGOFrameModifier, obstacle callbacks from GPOIterator
 * and delay-finish callbacks; the last of these only logs.
 */
public class SimpleSkeleton extends GameParentObject implements
		IFrameEvents, IGPOInteractive, IGameTimeManagerDelayListener {
	/**
	 * The skeleton IDs select a configuration branch in initialize; the AI types are dispatched by
	 * doAIThinking.
	 */
	public static final byte ID_MONK = 1, ID_RAGUL = 2, ID_WEREWOLF = 3, ID_GARLIC = 4,
			ID_DUMMY_ZOMBIE = 5, ID_LITTLE_SKULL = 6, AI_TYPE_DEFAULT = 1,
			AI_TYPE_FLYING_BITCH = 2;
	/**
	 * NO_AI marks the player; many methods branch on it so that score, sounds and effects happen
	 * only for the player.
	 */
	public static final byte UPDATE_TYPE_DEFAUL_AI = 1, UPDATE_TYPE_NO_AI = 2;
	/**
	 * The interaction id is passed to GPOIterator and matched again in onGPOIteration; the
	 * animation types are both the keys of listPosData and the states of currentPosType.
	 */
	private static final byte INTERACTION_CHECK_COLLISION_WITH_GAME_OBSTACLES = 1, ANIMATION_TYPE_STANDBY = 1, ANIMATION_TYPE_MOVING = 2,
			ANIMATION_TYPE_ATTACKING_WEAK = 3, ANIMATION_TYPE_JUMPING = 4;
	/**
	 * Handed to GPOIterator for the obstacle check and set to true in onGPOIteration once a hit is
	 * handled; being static, it is shared by all instances.
	 */
	private static Boolean shouldStopIterating_CheckCollisionWithGameObstacles;
	/**
	 * The starting values are kept so that reINITIALIZE can rebuild the same skeleton;
	 * gravityVector is the vertical step added to Y per move, positive upward, negative when
	 * falling.
	 */
	public float startingPosX, startingPosY, maxLife, currentLife, attackRange,
			gravityVector, originalMovementSpeed;
	/**
	 * The value 3 means no sideways motion during a jump; update only moves horizontally in the
	 * jumping pose when this is not 3.
	 */
	public byte horizontalGravityDirection;
	/**
	 * Collects elapsed game milliseconds; gravity changes gravityVector once for every 60 ms
	 * collected.
	 */
	private long gravityElapsedTime;

	/**
	 * The sprite that gets drawn; the frame modifier steps its frames and calls
	 * onCGOFrameIntervalComplete on this object when an interval ends.
	 */
	private final CommonGameObject cgoAnim;
	private final CGOFrameModifier cgoAnimationsFrameModifier;
	/**
	 * Maps each animation type to its frame range; initialize fills it from the FramePoseData pool
	 * and reset gives the records back.
	 */
	private final SparseArray<FramePoseData> listPosData;
	/**
	 * Facing 2 means moving toward positive X (right) and 4 toward negative X (left), as
	 * moveHorizontally and the attack-facing code show.
	 */
	public byte enemySkeletonID, currentPosType, currentFacingDirection,
			initialFacingDirection, updateType;
	/**
	 * Written by the isAnyGamePlatform* queries when they find a hit, so a caller can act on the
	 * platform right after the query returns true.
	 */
	private GamePlatform gamePlatform_CollidingWithAtLeft,
			gamePlatform_CollidingWithAtRight,
			gamePlatform_CollidingWithAtTop;
	/**
	 * update clears this at its start, so only a floor found during the current update is ever
	 * used.
	 */
	public GamePlatform gamePlatform_CollidingWithAtBottom;
	private GameCollectable gameCollectable_CollidingWith;
	/**
	 * The attack target is set by triggerAttackWeak and read when the attack animation ends; the
	 * other field is set by the stomp query.
	 */
	private SimpleSkeleton simpleSkeleton_AttackTarget,
			simpleSkeleton_CollidingOnItsTopRectangle;
	public float bodyWidth, bodyHeight;
	/**
	 * Scratch value shared by getAlteredMovementSpeed and the horizontal move; the first
	 * overwrites it before returning.
	 */
	private float utilityFloat;
	/**
	 * timesSubJumped counts sub-jumps since the last landing (triggerStandBy sets it back to
	 * zero); recordGain is the score added when this enemy is stomped.
	 */
	public int timesSubJumped, recordGain;
	/**
	 * One text object for all instances, re-initialised with new text on every draw of the jump
	 * notice.
	 */
	private final static FontString fontString = new FontString();
	/**
	 * The wing sprites are static and are only initialised when a player (NO_AI) skeleton is
	 * initialised.
	 */
	private final static CommonGameObject leftWing, rightWing;
	private static float leftWing_RotationZ, rightWing_RotationZ,
			wingsRotationZAdvance;
	/**
	 * wingsUpdated is cleared on each player update and set by drawWings, so the wing angle
	 * advances at most once per update; powerUpSwitch flips on every power-up body draw.
	 */
	private static boolean wingsUpdated, powerUpSwitch;
	/**
	 * Damage lasts 3000 ms, and its opacity flicker flips every 100 ms.
	 */
	private static final long IS_LOOSING_LIFE_MAX_TIME_MS, IS_LOOSING_LIFE_DRAW_SWITCHER_INTERVAL_MS;
	/**
	 * While true, obstacle and enemy contact damage to this skeleton is skipped.
	 */
	public boolean isLoosingLife;
	private long isLoosingLifeTimeElapsedMS;
	static {
		leftWing = new CommonGameObject();
		rightWing = new CommonGameObject();
		leftWing_RotationZ = rightWing_RotationZ = 0.0f;
		wingsUpdated = powerUpSwitch =false;
		IS_LOOSING_LIFE_MAX_TIME_MS = 3000L;
		IS_LOOSING_LIFE_DRAW_SWITCHER_INTERVAL_MS = 100L;
	}
	private String textureName;
    /**
     * Stays at -1 until initialize decides; the player keeps -1 unless its ID picked another type,
     * so doAIThinking does nothing for it.
     */
    private byte aiType;
	private boolean isLoosingLifeDrawSwitcher;
	private long isLoosingLifeDrawSwitcher_TimeElapsed;

	/**
	 * Scales the base speed by the FPS factor on each call, e.g. the monk's 0.035 times the
	 * current factor.
	 */
	private final float movementSpeed() {
		return originalMovementSpeed * GameConstants.getGameConstantsFPSFactorValue();
	}

	// Takes care of bonuses and other alterations
	private final float getAlteredMovementSpeed() {
		utilityFloat = movementSpeed();
		if (isJumping()) {
			if (updateType == UPDATE_TYPE_NO_AI) {
				utilityFloat *= 0.55f;
			} else {
				utilityFloat *= 0.7f;
			}
		}
		if (GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_SPEED_BOOST)) {
			utilityFloat *= GameConstants.POWERUP_SPEED_BOOST_MODIFIER;
		}
		return utilityFloat;
	}

	/**
	 * Allocates the parts that are reused across pool cycles; all per-life state is set in
	 * initialize.
	 */
	public SimpleSkeleton() {
		cgoAnim = new CommonGameObject();
		cgoAnimationsFrameModifier = new CGOFrameModifier(cgoAnim, this);
		listPosData = new SparseArray<FramePoseData>();
        this.attackRange = 0.8f;
        this.textureName = "";
        this.timesSubJumped = 0;
		physicsModule = new PhysicsModule();
		positioningModule = new PositioningModule(this);
	}
	
	/**
	 * Returns every pose record to its pool and empties the map, so initialize can refill it
	 * without leaking records.
	 */
	private final void reset() {
		FramePoseData framePoseData;
		for (int i = 0, len = listPosData.size(); i < len; i++) {
			if ((framePoseData = listPosData.valueAt(i)) != null) {
				framePoseData.recyleAtObjectPool();
				listPosData.remove(listPosData.keyAt(i));
				// Lowering both the bound and the index makes the loop read the same index again
				// after the removal shifts later entries down.
				len--;
				i--;
			}
		}
	}
	
	/**
	 * Rebuilds this skeleton from its stored starting position, facing and type; the attack-end
	 * handler uses it to respawn a defeated target.
	 */
	public final void reINITIALIZE() {
		initialize(enemySkeletonID, startingPosX, startingPosY, initialFacingDirection, updateType);
	}

	/**
	 * Order matters: reset clears old poses, the switch fills new ones, and the physics, grid
	 * position and sprite are set up before the standby animation is chosen, because that call
	 * looks up a pose in listPosData.
	 */
	public final void initialize(byte enemySkeletonID, float startingPosX,
			float startingPosY, byte initialFacingDirection, byte updateType) {
		this.enemySkeletonID = enemySkeletonID;
		this.updateType = updateType;
		this.startingPosX = startingPosX;
		this.startingPosY = startingPosY;
		this.initialFacingDirection = initialFacingDirection;
		this.reset();
		
		currentFacingDirection = initialFacingDirection;
		FramePoseData framePoseData;
		// The sprite half-size is 0.30, and the body sizes derive from it: the monk is 0.5 × 0.3 ×
		// 2 = 0.3 wide and 0.9 × 0.3 × 2 = 0.54 high; most others are 0.3 wide and 1.6 × 0.3 =
		// 0.48 high.
		float cgoArrowLen = 0.30f, cgoArrowLenY = cgoArrowLen;
		int texFrameWidth = 8, texFrameHeight = 8;
		this.textureName = "";
        // -1 marks that no AI type has been chosen yet, so at the end only the unchosen enemies
        // get the default AI.
        aiType = -1;
		switch (enemySkeletonID) {
		case ID_MONK:
			this.textureName = "textures_sheets_110";
			maxLife = 100;
			currentLife = maxLife;
			originalMovementSpeed = 0.035f;
			bodyWidth = 0.5f * cgoArrowLen * 2.0f;
			bodyHeight = 0.9f * cgoArrowLenY * 2.0f;
			texFrameWidth = 8;
			texFrameHeight = 8;
			
			// Each record is stored under its own posType, so a second put of the same type
			// replaces the first; calculateAnimationBasedOnPosType later reads its start frame,
			// end frame, duration and direction flag.
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_STANDBY,0,    1,    4000L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_MOVING,2,    6,    70L,    true);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_ATTACKING_WEAK,4,    5,    100L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_JUMPING,2,    2,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			break;
		case ID_RAGUL:
			this.textureName = "textures_sheets_110";
			maxLife = 100;
			currentLife = maxLife;
			originalMovementSpeed = 0.01f;
			bodyWidth = 1.0f * cgoArrowLen;
			bodyHeight = 0.8f * cgoArrowLenY;
			recordGain=100;
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_STANDBY,25,    25,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );

			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_MOVING,25,    27,    120L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_ATTACKING_WEAK,-1,    -1,    100L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_JUMPING,27,    27,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			break;
		case ID_WEREWOLF:
			this.textureName = "textures_sheets_110";
			maxLife = 100;
			currentLife = maxLife;
			originalMovementSpeed = 0.015f;
			bodyWidth = 1.0f * cgoArrowLen;
			bodyHeight = 1.6f * cgoArrowLenY;
			recordGain=200;
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_STANDBY,18,    18,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );

			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_MOVING,19,    22,    90L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_ATTACKING_WEAK,-1,    -1,    100L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_JUMPING,21,    21,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			break;
		case ID_GARLIC:
            this.textureName = "textures_sheets_110";
			maxLife = 100;
			currentLife = maxLife;
			originalMovementSpeed = 0.04f;
			bodyWidth = 1.0f * cgoArrowLen;
			bodyHeight = 1.6f * cgoArrowLenY;
			recordGain=250;
            // Some garlic enemies, chosen at random here, get the flying AI; the rest fall through
            // to the default at the end of initialize.
            if (MathHelper.isRandomNInRange(10, 2)){
                this.aiType = AI_TYPE_FLYING_BITCH;
            }
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_STANDBY,35,    35,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );

			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_MOVING,33,    36,    40L,    true);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_ATTACKING_WEAK,-1,    -1,    100L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_JUMPING,33,    33,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			break;
		case ID_DUMMY_ZOMBIE:
            this.textureName = "textures_sheets_110";
			maxLife = 100;
			currentLife = maxLife;
			originalMovementSpeed = 0.02f;
			bodyWidth = 1.0f * cgoArrowLen;
			bodyHeight = 1.6f * cgoArrowLenY;
			recordGain=250;
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_STANDBY,51,    51,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );

			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_MOVING,49,    52,    40L,    true);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_ATTACKING_WEAK,-1,    -1,    100L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_JUMPING,49,    49,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			break;
		case ID_LITTLE_SKULL:
            this.textureName = "textures_sheets_110";
			maxLife = 100;
			currentLife = maxLife;
			originalMovementSpeed = 0.03f;
			bodyWidth = 1.0f * cgoArrowLen;
			bodyHeight = 1.6f * cgoArrowLenY;
			recordGain=250;
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_STANDBY,43,    43,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );

			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_MOVING,41,    44,    40L,    true);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_ATTACKING_WEAK,-1,    -1,    100L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			framePoseData = FramePoseData.getFreeInstance();framePoseData.init(ANIMATION_TYPE_JUMPING,41,    41,    0L,    false);
			listPosData.put(framePoseData.posType, framePoseData  );
			
			break;
		default:
			LogHelper.error("Enemy Skeleton ID not configured yet...");
		}

		// The physics body starts at the stored position, and the grid is then updated with the
		// same coordinates so that area queries can find this object.
		physicsModule.init(startingPosX, startingPosY, 0.0f, bodyWidth,
				bodyHeight);
		physicsModule.goForModeling.euclideanPosX = startingPosX;
		physicsModule.goForModeling.euclideanPosY = startingPosY;
		positioningModule.position(physicsModule.goForModeling.euclideanPosX,
				physicsModule.goForModeling.euclideanPosY);
		cgoAnim.init(this.textureName, texFrameWidth, texFrameHeight,
					cgoArrowLen, cgoArrowLenY, 0.0f, 0.0f, 0, 0);// Animation
		calculateAnimationBasedOnPosType(ANIMATION_TYPE_STANDBY,
				initialFacingDirection);

        // Only the player resets the wings and the damage state here; wing sprites are static, so
        // this re-initialises them for every instance.
        if (updateType == UPDATE_TYPE_NO_AI){
            leftWing.init("textures_sheets_110", 8, 8, 0.50f / 2.0f, 0.50f / 2.0f, 0.0f, 0.0f, 17, 0);
            rightWing.init("textures_sheets_110", 8, 8, 0.50f / 2.0f, 0.50f / 2.0f, 0.0f, 0.0f, 16, 0);
            isLoosingLife = false;
            isLoosingLifeTimeElapsedMS = 0;
            isLoosingLifeDrawSwitcher = false;
            isLoosingLifeDrawSwitcher_TimeElapsed = 0;
        } else {
            if (aiType == -1){
                aiType = AI_TYPE_DEFAULT;
            }
        }
	}

	/**
	 * Sets the pose state and facing together, turns the sprite 180 degrees about Y when facing 4
	 * and not at all for any other value, then restarts the frame stepping with the pose's range;
	 * the pose must already exist in listPosData.
	 */
	public final void calculateAnimationBasedOnPosType(byte posType,
			byte facingDirection) {
		currentPosType = posType;
		currentFacingDirection = facingDirection;
		FramePoseData framePoseData = listPosData.get(posType);
		if (facingDirection == 4) {
			cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Y = 180.0f;
		} else {
			cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Y = 0.0f;
		}

		cgoAnimationsFrameModifier.init(framePoseData.startFrame,
				framePoseData.endFrame,
				framePoseData.frameDurationMs,
				framePoseData.goesBackwards);
	}

	/**
	 * Looks only in its own grid cell and attacks the first other object within attackRange (0.8
	 * by default) of straight-line distance, facing it first.
	 */
	private final void do_AI_Find_Attack_Target() {
		ArrayList<GameParentObject> listGPOsOnZone = positioningModule
				.getListOfGPOsAtVirtualPosOffset(0, 0);
		if (listGPOsOnZone != null) {
			for (int k = 0, len = listGPOsOnZone.size(); k < len; k++) {
				GameParentObject gpo = listGPOsOnZone.get(k);
				if (gpo != this) {
					SimpleSkeleton mainSkeleton = (SimpleSkeleton) gpo;
					if (VectorHelper.getVectorsDistance(
							physicsModule.goForModeling.euclideanPosX,
							physicsModule.goForModeling.euclideanPosY,
							mainSkeleton.physicsModule.goForModeling.euclideanPosX,
							mainSkeleton.physicsModule.goForModeling.euclideanPosY) <= attackRange) {
						// A positive X difference puts the target to the right, so facing becomes
						// 2; e.g. target x 1.5 and own x 1.0 gives 0.5, so 2.
						currentFacingDirection = (byte) (mainSkeleton.physicsModule.goForModeling.euclideanPosX
								- physicsModule.goForModeling.euclideanPosX > 0 ? 2
								: 4);
						triggerAttackWeak(mainSkeleton);
						return;
					}
				}
			}
		}
	}

	/**
	 * Finds the first skeleton whose updateType equals the argument and touches this body on its
	 * left or right within one movement step as tolerance; both rectangles are refreshed first so
	 * the test uses current positions.
	 */
	private final SimpleSkeleton isCollidingWithOtherSimpleSkeleton(byte aiType) {
		for (int j = -1; j <= 1; j++) {
			ArrayList<GameParentObject> listGPOsOnZone = positioningModule
					.getListOfGPOsAtVirtualPosOffset(j, 0);
			if (listGPOsOnZone != null) {
				for (int k = 0, len = listGPOsOnZone.size(); k < len; k++) {
					GameParentObject gpo = listGPOsOnZone.get(k);
					SimpleSkeleton simpleSkeleton = (SimpleSkeleton) gpo;
					if (simpleSkeleton.updateType == aiType) {
						simpleSkeleton.physicsModule
								.setPhysxRectBasedOnMirroredXYAndUpdate();
						physicsModule
								.setPhysxRectBasedOnMirroredXYAndUpdate();
						if (physicsModule.physxRect
								.isSimpleCollidingOnOthersLeft(
										simpleSkeleton.physicsModule.physxRect,
										movementSpeed())
								|| physicsModule.physxRect
										.isSimpleCollidingOnOthersRight(
												simpleSkeleton.physicsModule.physxRect,
												movementSpeed())) {
							return simpleSkeleton;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Tests whether this body's bottom meets another object's top, with |gravityVector| as
	 * tolerance so a fast fall still counts, and stores the hit for killSimpleSkeletonsWithJump.
	 */
	private final boolean isBottomRectangleTouchingTopRectangleOfOtherSimpleSkeletons() {
		for (int x = -1; x <= 1; x++) {
			ArrayList<GameParentObject> listGPOsOnZone = positioningModule
					.getListOfGPOsAtVirtualPosOffset(x + 0, 0);
			if (listGPOsOnZone != null) {
				for (int j = 0, len = listGPOsOnZone.size(); j < len; j++) {
					GameParentObject gpo = listGPOsOnZone.get(j);
					if (gpo != this) {
						SimpleSkeleton mainSkeleton = (SimpleSkeleton) gpo;
						physicsModule
								.setPhysxRectBasedOnMirroredXYAndUpdate();
						mainSkeleton.physicsModule
								.setPhysxRectBasedOnMirroredXYAndUpdate();
						if (physicsModule.physxRect
								.isSimpleCollidingOnOthersTop(
										mainSkeleton.physicsModule.physxRect,
										Math.abs(gravityVector))) {
							simpleSkeleton_CollidingOnItsTopRectangle = mainSkeleton;
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Has no effect while falling; otherwise it stores the target and starts the attack pose,
	 * whose end is handled in onCGOFrameIntervalComplete.
	 */
	public final void triggerAttackWeak(SimpleSkeleton mainSkeleton) {
		if (!isFalling()) {
			simpleSkeleton_AttackTarget = mainSkeleton;
			calculateAnimationBasedOnPosType(ANIMATION_TYPE_ATTACKING_WEAK,
					currentFacingDirection);
		}
	}

	/**
	 * Starts a random jump in the facing direction, and only when not already jumping.
	 */
	private final void do_AI_Movement_Decisions() {
		if (!isJumping()) {
			if (MathHelper.isRandomNInRange(1, 10000, 100)) {
				triggerJump(currentFacingDirection);
			}
		}
	}

	/**
	 * Takes a signed step along the facing, then undoes it if a wall blocks it; a grounded enemy
	 * also turns round at a wall or at a ledge with no floor below, and every enemy step also
	 * checks for contact with the player.
	 */
	private final void moveHorizontallyBasedOnMovementSpeedAndCurrentFacingDirection() {
		float originalEuclideanPosX = physicsModule.goForModeling.euclideanPosX;
		if (timesSubJumped > 0 && !isLoosingLife) {
			utilityFloat = 1.0f * getAlteredMovementSpeed();
		} else {
			utilityFloat = getAlteredMovementSpeed();
		}
		// E.g. speed 0.02 facing 4 gives a step of -0.02, and facing 2 gives +0.02.
		utilityFloat *= currentFacingDirection == 2 ? 1.0f: -1.0f;
		physicsModule.goForModeling.euclideanPosX += utilityFloat;
		switch (updateType) {
		case UPDATE_TYPE_DEFAUL_AI:
			if (!isJumping()) {// Not Falling implicitly (because jumping
				// includes falling)
				if (currentFacingDirection == 4) {
					if (isAnyGamePlatformAtLeftSide(utilityFloat)
							|| !isAnyGamePlatformBelow()) {
						// If a platform is colliding to the left OR if no
						// platform is beneath, turn around
						physicsModule.goForModeling.euclideanPosX = originalEuclideanPosX;
						calculateAnimationBasedOnPosType(currentPosType, (byte) 2);
					}
				} else if (currentFacingDirection == 2) {
					if (isAnyGamePlatformAtRightSide(utilityFloat)
							|| !isAnyGamePlatformBelow()) {
						// If a platform is colliding to the right OR if no
						// platform is beneath, turn around
						physicsModule.goForModeling.euclideanPosX = originalEuclideanPosX;
						calculateAnimationBasedOnPosType(currentPosType, (byte) 4);
					}
				}
			}
			// Runs on every enemy horizontal move, airborne or not, so touching the player from
			// the side always tries to hurt it.
			attackMainSkeleton();
			break;
		case UPDATE_TYPE_NO_AI:
			if (currentFacingDirection == 4) {
				if (isAnyGamePlatformAtLeftSide(utilityFloat)) {
					// If a platform is colliding to the left
					physicsModule.goForModeling.euclideanPosX = originalEuclideanPosX;
				}
			} else if (currentFacingDirection == 2) {
				if (isAnyGamePlatformAtRightSide(utilityFloat)) {
					// If a platform is colliding to the right
					physicsModule.goForModeling.euclideanPosX = originalEuclideanPosX;
				}
			}
			break;
		}
	}

	/**
	 * Damage is skipped while the player is still flickering from an earlier hit.
	 */
	private final void attackMainSkeleton() {
		SimpleSkeleton mainSkeleton = isCollidingWithOtherSimpleSkeleton(UPDATE_TYPE_NO_AI);
		if(mainSkeleton!=null && !mainSkeleton.isLoosingLife){
			mainSkeleton.onAttacked(this);
		}
	}

	/**
	 * Fires straight ahead from the body's centre, at angle 0 when facing right and 180 otherwise.
	 */
	public final void addBatProjectile() {
		GameLevelManager.addGameProjectile(GameProjectile.PROJECTILE_TYPE_MAIN_SKELE_BAT, GameProjectile.MOVEMENT_TYPE_STRAIGTH, currentFacingDirection,
				physicsModule.goForModeling.euclideanPosX, physicsModule.goForModeling.euclideanPosY,
				currentFacingDirection==2 ? 0.0f: 180.0f,
				0.0f, 0.06f , 3.5f);
		SoundManager.playSound("sound_effect_attack_1", HELPER.SOUNDPLAY_TYPE_OVERPLAY);
	}

	/**
	 * Spawns 0.3 ahead of the body, aimed upward at 35 or 145 degrees; e.g. a random value of 7
	 * gives 7 / 10 × 4 = 2.8 for the fifth argument, and the speed is scaled by the FPS factor.
	 */
	public final void addBallProjectile() {
		GameLevelManager.addGameProjectile(GameProjectile.PROJECTILE_TYPE_BALL, GameProjectile.MOVEMENT_TYPE_BOUNCE_1, currentFacingDirection,
				physicsModule.goForModeling.euclideanPosX + (currentFacingDirection==2 ? 0.3f: -0.3f),
				physicsModule.goForModeling.euclideanPosY,
				currentFacingDirection==2 ? 35.0f: 145.0f,
				(MathHelper.getRandomN(10)/(10.0f))*4.0f,GameConstants.getGameConstantsFPSFactorValue()*0.04f,6.0f);
		SoundManager.playSound("sound_effect_attack_1", HELPER.SOUNDPLAY_TYPE_OVERPLAY);
	}

	/**
	 * Places the body on top of each enemy it lands on; e.g. an enemy at y 1.0 with height 0.48
	 * under a body 0.54 high puts y at 1.0 + 0.24 + 0.27 = 1.51, and the player then scores,
	 * recycles the enemy and bounces.
	 */
	private final void killSimpleSkeletonsWithJump() {
		while (isBottomRectangleTouchingTopRectangleOfOtherSimpleSkeletons()) {
			physicsModule.goForModeling.euclideanPosY = simpleSkeleton_CollidingOnItsTopRectangle.physicsModule.goForModeling.euclideanPosY
					+ (simpleSkeleton_CollidingOnItsTopRectangle.bodyHeight / 2.0f)
					+ (bodyHeight / 2.0f);
			if(updateType==UPDATE_TYPE_NO_AI){
				simpleSkeleton_CollidingOnItsTopRectangle.physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
				GameEffectsManager.addEffect(GameEffectsManager.EFFECT_DROPING_STARTS,
						simpleSkeleton_CollidingOnItsTopRectangle.physicsModule.goForModeling.euclideanPosX,
						simpleSkeleton_CollidingOnItsTopRectangle.physicsModule.goForModeling.euclideanPosY);
				UserData.generalScore += simpleSkeleton_CollidingOnItsTopRectangle.recordGain;
				simpleSkeleton_CollidingOnItsTopRectangle.recyleAtObjectPool();
				simpleSkeleton_CollidingOnItsTopRectangle = null;
				SoundManager.playSound("sound_effect_stomp",HELPER.SOUNDPLAY_TYPE_OVERPLAY);
				// The stomp bounce starts at 5 × GRAVITY upward and keeps drifting in the facing
				// direction.
				gravityVector = GameConstants.GRAVITY * 5.0f;
				horizontalGravityDirection = currentFacingDirection;
				LevelData.monstersKilled++;
			}
		}
	}
	
	/**
	 * Asks the grid only for collectables, using the class id, and stores the first one whose
	 * rectangle overlaps this body.
	 */
	private final boolean isAnyGameCollectableColliding() {
		for (int j = -1; j <= 1; j++) {
			ArrayList<GameParentObject> listGPOsOnZone = positioningModule
					.getListOfGPOsAtVirtualPosOffset(HELPER
							.getClassUniqueId(GameCollectable.class
									.getSimpleName()), j, 0);
			if (listGPOsOnZone != null) {
				for (int k = 0, len = listGPOsOnZone.size(); k < len; k++) {
					GameParentObject gpo = listGPOsOnZone.get(k);
					GameCollectable gameCollectable = (GameCollectable) gpo;
					physicsModule
							.setPhysxRectBasedOnMirroredXYAndUpdate();
					if (PhysicsManager.isColliding(gameCollectable.physxRect, physicsModule.physxRect)) {
						gameCollectable_CollidingWith = gameCollectable;
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Ignores background platforms; with gravityVector at zero the tolerance falls back to
	 * GRAVITY, so a body at rest still finds the floor it stands on.
	 */
	public final boolean isAnyGamePlatformBelow() {
		GamePlatform gamePlatform;
		for (int j = -1; j <= 1; j++) {
			ArrayList<GameParentObject> listGPOsOnZone = positioningModule
					.getListOfGPOsAtVirtualPosOffset(HELPER
							.getClassUniqueId(GamePlatform.class
									.getSimpleName()), j, 0);
			if (listGPOsOnZone != null) {
				for (int k = 0, len = listGPOsOnZone.size(); k < len; k++) {
					GameParentObject gpo = listGPOsOnZone.get(k);
					gamePlatform = (GamePlatform) gpo;
					if (!gamePlatform.isBackground) {
						physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
						if(gamePlatform.physxRect.PositionXYZ().x==-4.734421f && gamePlatform.physxRect.PositionXYZ().y==0.2496875f){
							LogHelper.d("memo", "sdfdsf");
						}
						if (physicsModule.physxRect.isSimpleCollidingOnOthersTop(gamePlatform.physxRect, Math.abs(gravityVector==0.0f? GameConstants.GRAVITY :gravityVector))) {
							gamePlatform_CollidingWithAtBottom = gamePlatform;
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * A hit means this body touches a platform's left side within the offset, so the platform is
	 * on its right.
	 */
	public final boolean isAnyGamePlatformAtRightSide(float offset) {
		GamePlatform gamePlatform;
		for (int j = -1; j <= 1; j++) {
			ArrayList<GameParentObject> listGPOsOnZone = positioningModule
					.getListOfGPOsAtVirtualPosOffset(HELPER
							.getClassUniqueId(GamePlatform.class
									.getSimpleName()), j, 0);
			if (listGPOsOnZone != null) {
				for (int k = 0, len = listGPOsOnZone.size(); k < len; k++) {
					GameParentObject gpo = listGPOsOnZone.get(k);
					gamePlatform = (GamePlatform) gpo;
					if (!gamePlatform.isBackground) {
						physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
						if (physicsModule.physxRect.isSimpleCollidingOnOthersLeft(gamePlatform.physxRect, offset)) {
							gamePlatform_CollidingWithAtRight = gamePlatform;
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public final boolean isAnyGamePlatformAtLeftSide(float offset) {
		GamePlatform gamePlatform;
		for (int j = -1; j <= 1; j++) {
			ArrayList<GameParentObject> listGPOsOnZone = positioningModule
					.getListOfGPOsAtVirtualPosOffset(HELPER
							.getClassUniqueId(GamePlatform.class
									.getSimpleName()), j, 0);
			if (listGPOsOnZone != null) {
				for (int k = 0, len = listGPOsOnZone.size(); k < len; k++) {
					GameParentObject gpo = listGPOsOnZone.get(k);
					gamePlatform = (GamePlatform) gpo;
					if (!gamePlatform.isBackground) {
						physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
						if (physicsModule.physxRect.isSimpleCollidingOnOthersRight(gamePlatform.physxRect, offset)) {
							gamePlatform_CollidingWithAtLeft = gamePlatform;
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Used while rising: a platform touching the top of this body within |gravityVector| counts as
	 * a head hit.
	 */
	private final boolean isAnyGamePlatformAbove() {
		GamePlatform gamePlatform;
		for (int j = -1; j <= 1; j++) {
			ArrayList<GameParentObject> listGPOsOnZone = positioningModule
					.getListOfGPOsAtVirtualPosOffset(HELPER
							.getClassUniqueId(GamePlatform.class
									.getSimpleName()), j, 0);
			if (listGPOsOnZone != null) {
				for (int k = 0, len = listGPOsOnZone.size(); k < len; k++) {
					GameParentObject gpo = listGPOsOnZone.get(k);
					gamePlatform = (GamePlatform) gpo;
					if (!gamePlatform.isBackground) {
						physicsModule
								.setPhysxRectBasedOnMirroredXYAndUpdate();
						if (physicsModule.physxRect
								.isSimpleCollidingOnOthersBottom(
										gamePlatform.physxRect, Math.abs(gravityVector))) {
							gamePlatform_CollidingWithAtTop = gamePlatform;
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * True when one more GRAVITY step would make the vector negative; e.g. 0.5 × GRAVITY minus
	 * GRAVITY gives -0.5 × GRAVITY, so it returns true.
	 */
	public final boolean willBeFallingOnNextCycle(){
		return (gravityVector - GameConstants.GRAVITY)<0.0f;
	}

	/**
	 * A head hit turns the motion into a fall at -GRAVITY; a crashable platform is also destroyed,
	 * may drop its collectable 0.2 above its riceRatio offset, and scores 10 only for the player.
	 */
	public final void jumpSmashPlatforms() {
		if (isAnyGamePlatformAbove()) {
			gravityVector = -GameConstants.GRAVITY;
			if (gamePlatform_CollidingWithAtTop.isCrasheable) {
				GameEffectsManager.addEffect(GameEffectsManager.EFFECT_SMASH_BLOCK,
						gamePlatform_CollidingWithAtTop.physxRect.PositionXYZ().x,
						gamePlatform_CollidingWithAtTop.physxRect.PositionXYZ().y);
				SoundManager.playSound("sound_effect_block_smash", HELPER.SOUNDPLAY_TYPE_OVERPLAY);
				if(gamePlatform_CollidingWithAtTop.dropsGameCollectable){
					GameCollectable newGameCollectable = GameCollectable.getFreeInstance();
					newGameCollectable.init(gamePlatform_CollidingWithAtTop.gameCollectableID, 
							gamePlatform_CollidingWithAtTop.physxRect.PositionXYZ().x, 
							gamePlatform_CollidingWithAtTop.physxRect.PositionXYZ().y + gamePlatform_CollidingWithAtTop.physxRect.riceRatio + 0.2f, false);
					GameLevelManager.listGameColletable.add(newGameCollectable);
				}
				if(updateType == UPDATE_TYPE_NO_AI){
					UserData.generalScore += 10;
					LevelData.blocksSmashed++;
				}
				gamePlatform_CollidingWithAtTop.recyleAtObjectPool();
				gamePlatform_CollidingWithAtTop = null;
			}
		}
	}

	/**
	 * Applies the vertical step, then stomps while falling (player only) or checks for head hits
	 * while rising. Every 60 ms of game time the vector drops by GRAVITY while rising, by
	 * GRAVITY/3 while falling, or by GRAVITY/5 after a sub-jump, so falls are slower than climbs.
	 */
	private final void moveVerticallyBasedOnGravity() {
		physicsModule.goForModeling.euclideanPosY += gravityVector;
		if(isFalling()){
			if(updateType==UPDATE_TYPE_NO_AI){
				killSimpleSkeletonsWithJump();
			}
		} else {
			jumpSmashPlatforms();
		}
		gravityElapsedTime += GameTimeManager.elapsedGameMillis;
		// Subtracting rather than zeroing keeps the remainder, e.g. a 100 ms frame leaves 40 ms
		// toward the next step; only one step is applied per call.
		if (gravityElapsedTime >= 60L) {
			gravityElapsedTime -= 60L;
			if (!isFalling()) {
				gravityVector -= GameConstants.GRAVITY;
			} else {
				if (timesSubJumped > 0) {
					gravityVector -= GameConstants.GRAVITY / 5.0f;// (which is
					// less =>
					// negative
					// => down)
				} else {
					gravityVector -= GameConstants.GRAVITY / 3.0f;// (which is
					// less =>
					// negative
					// => down)
				}
			}
		}
	}

	private final void resetAttackTargets() {
		simpleSkeleton_AttackTarget = null;
	}

	/**
	 * Does nothing if already standing; landing clears the sub-jump count and restarts the shared
	 * wing animation from zero.
	 */
	public final void triggerStandBy() {
		if (!isStandBy()) {
			calculateAnimationBasedOnPosType(ANIMATION_TYPE_STANDBY,
					currentFacingDirection);
			resetAttackTargets();
			timesSubJumped = 0;
			leftWing_RotationZ = 0.0f;
			rightWing_RotationZ = 0.0f;
			wingsRotationZAdvance = 5.0f;
		}
	}

	/**
	 * Moves the body into the jumping pose with a downward start of 2 × GRAVITY, so the landing
	 * logic in update also covers walking off a ledge.
	 */
	public final void triggerFallingAsJumping(byte horizontalGravityDirection) {
		this.horizontalGravityDirection = horizontalGravityDirection;
		gravityVector = -GameConstants.GRAVITY * 2.0f;
		gravityElapsedTime = 0;
		calculateAnimationBasedOnPosType(ANIMATION_TYPE_JUMPING,
				currentFacingDirection);
	}

	/**
	 * A jump starts at 6 × GRAVITY upward; for the player a sparkle appears riceRatio below the
	 * centre.
	 */
	public final void triggerJump(byte horizontalGravityDirection) {
		this.horizontalGravityDirection = horizontalGravityDirection;
		gravityVector = GameConstants.GRAVITY * 6.0f;
		gravityElapsedTime = 0;
		calculateAnimationBasedOnPosType(ANIMATION_TYPE_JUMPING,
				currentFacingDirection);
		SoundManager.playSound("sound_effect_jump", HELPER.SOUNDPLAY_TYPE_OVERPLAY);
		if(updateType==UPDATE_TYPE_NO_AI){
			physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
			GameEffectsManager.addEffect(GameEffectsManager.EFFECT_JUMP_SPARKLE,
					physicsModule.goForModeling.euclideanPosX,
					physicsModule.goForModeling.euclideanPosY - physicsModule.physxRect.riceRatio);
		}
	}

	/**
	 * This starts a jump if the skeleton is not already jumping, then sets the upward speed back
	 * to 6 * GRAVITY. The infinite-jumps delay stops the sub-jump count from increasing.
	 * Direction 3 keeps the facing unchanged and does not move the skeleton sideways.
	 */
	public final void triggerSubJump(byte directionJump) {
		if (!isJumping()) {
			triggerJump(directionJump);
		}
		gravityVector = GameConstants.GRAVITY * 6.0f;
		gravityElapsedTime = 0;
		if(!GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_INFINITE_JUMPS)){//Not powerup
			timesSubJumped++;
		}
		horizontalGravityDirection = directionJump;
		if(directionJump!=3){
			currentFacingDirection = directionJump;
			// Keeps the current pose and only changes the facing and mirroring.
			calculateAnimationBasedOnPosType(currentPosType, directionJump);
		}
		if(updateType==UPDATE_TYPE_NO_AI){
			physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
			GameEffectsManager.addEffect(GameEffectsManager.EFFECT_JUMP_SPARKLE,
				physicsModule.goForModeling.euclideanPosX,
				physicsModule.goForModeling.euclideanPosY - physicsModule.physxRect.riceRatio);
		}
	}
	
	/**
	 * Starts the damage window unless the scene-change effect is running, restarting both the
	 * duration and the flicker timers.
	 */
	public final void triggerLoosingLife(){
		if(!ScenesManager.isSceneActive(SceneChangeEffectGameScene.class.getSimpleName())){
			isLoosingLife = true;
			isLoosingLifeTimeElapsedMS = 0;
			isLoosingLifeDrawSwitcher_TimeElapsed = 0;
			isLoosingLifeDrawSwitcher = false;
		}
	}

	/**
	 * Jumps when the random value drawn between 0 and 100 is at most 10.
	 */
	private final void do_AI_RandomllyTriggerJump() {
		if (MathHelper.getRandomN(0, 100) <= 10) {
			triggerJump(currentFacingDirection);
		}
	}

	/**
	 * Zero is not falling, which is how a grounded body with gravityVector 0 reads.
	 */
	public final boolean isFalling() {
		return gravityVector < 0.0f;
	}

	/**
	 * Switches to the walking pose unless the body is falling.
	 */
	public final void triggerMovement() {
		if (!isFalling()) {
			calculateAnimationBasedOnPosType(ANIMATION_TYPE_MOVING, currentFacingDirection);
		}
	}

	private final void do_AI_Attack_MainSkeleton_WithProjectile() {
		int levelNumber = LevelData.levelNumber;
	}

	/**
	 * Default enemies may jump at random, and any enemy found standing starts walking again, so it
	 * resumes its patrol after each landing.
	 */
	private final void doSimpleAIThinking() {
		switch (updateType) {
		case UPDATE_TYPE_DEFAUL_AI:
			do_AI_Movement_Decisions();
			switch (currentPosType) {
			case ANIMATION_TYPE_STANDBY:
				triggerMovement();
				break;
			}
			do_AI_Attack_MainSkeleton_WithProjectile();
			break;
		case UPDATE_TYPE_NO_AI:
			break;
		default:
			LogHelper.error("Not configured yet...");
		}
	}
	
	/**
	 * Only acts when on a floor: it faces the player by comparing the two X positions, jumps, and
	 * sub-jumps with direction 3 so the jump stays vertical, then adds GRAVITY a random number of
	 * times; e.g. 2 extra gives 8 × GRAVITY.
	 */
	private final void doAIFlyingBitchThinking() {
		/*
		 * Flying bitch => Enemy that turns towards the main character and
		 * jumps with a sub-jump whenever it stands on a platform.
		 */
		if(isAnyGamePlatformBelow()){//If on-floor then jump.
			MainGameScene.mainSkeleton.physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
			physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
			if(physicsModule.physxRect
					.PositionXYZ().x - MainGameScene.mainSkeleton.physicsModule.physxRect
					.PositionXYZ().x>0.0f){//Main character is to the left
				currentFacingDirection = 4;
			} else {//Main character is to the right
				currentFacingDirection = 2;
			}
			calculateAnimationBasedOnPosType(currentPosType, currentFacingDirection);
			triggerJump(horizontalGravityDirection);
			triggerSubJump((byte) 3);//Artificially keep it up for a few frames
			for(int i=0,len=MathHelper.getRandomN(4);i<len;i++){
				gravityVector += GameConstants.GRAVITY;
			}
		}
	}
	
	/**
	 * The player, whose aiType is -1, falls into the default branch and does no thinking.
	 */
	private final void doAIThinking() {
		switch(aiType){
		case AI_TYPE_FLYING_BITCH:
			doAIFlyingBitchThinking();
			break;
		case AI_TYPE_DEFAULT:
			doSimpleAIThinking();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Ends the damage window once 3000 ms of game time have passed since triggerLoosingLife.
	 */
	private final void updateIsLoosingLife(){
		isLoosingLifeTimeElapsedMS += GameTimeManager.elapsedGameMillis;
		if(isLoosingLifeTimeElapsedMS >= IS_LOOSING_LIFE_MAX_TIME_MS){
			isLoosingLife = false;
		}
	}

	/**
	 * Immunity covers the scene transition and the invincibility delay, which its collectable turns on for 10 s.
	 */
	public final boolean isThereInmunnity(){
		return ScenesManager.isSceneActive(SceneChangeEffectGameScene.class.getSimpleName()) || GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_INVINCIBILITY);
	}

	/**
	 * All three overloads do the same thing when there is no immunity: an effect, one life lost
	 * from the shared count, the damage window and an upward knockback sub-jump in the facing
	 * direction.
	 */
	public final void onAttacked() {
		if (!isThereInmunnity()) {
			GameEffectsManager.addEffect(GameEffectsManager.EFFECT_DROPING_STARTS, physicsModule.goForModeling.euclideanPosX,
					physicsModule.goForModeling.euclideanPosY);
			UserData.lifesLeft--;
			triggerLoosingLife();
			triggerSubJump(currentFacingDirection);
			if (updateType == UPDATE_TYPE_NO_AI) {
				SoundManager.playSound("sound_effect_vampikid_ouch",
						HELPER.SOUNDPLAY_TYPE_OVERPLAY);
			}
		}
	}

	public final void onAttacked(SimpleSkeleton simpleSkeleton) {
		if (!isThereInmunnity()) {
			GameEffectsManager.addEffect(GameEffectsManager.EFFECT_DROPING_STARTS, physicsModule.goForModeling.euclideanPosX,
					physicsModule.goForModeling.euclideanPosY);
			UserData.lifesLeft--;
			triggerLoosingLife();
			triggerSubJump(currentFacingDirection);
			if (updateType == UPDATE_TYPE_NO_AI) {
				SoundManager.playSound("sound_effect_vampikid_ouch",
						HELPER.SOUNDPLAY_TYPE_OVERPLAY);
			}
		}
	}

	public final void onAttacked(GameObstacle gameObstacle) {
		if (!isThereInmunnity()) {
			GameEffectsManager.addEffect(GameEffectsManager.EFFECT_DROPING_STARTS, physicsModule.goForModeling.euclideanPosX,
					physicsModule.goForModeling.euclideanPosY);
			UserData.lifesLeft--;
			triggerLoosingLife();
			triggerSubJump(currentFacingDirection);
			if (updateType == UPDATE_TYPE_NO_AI) {
				SoundManager.playSound("sound_effect_vampikid_ouch",
						HELPER.SOUNDPLAY_TYPE_OVERPLAY);
			}
		}
	}

	@Override
	public final void update() {
		// Cleared so that only a floor found during this update is used; isAnyGamePlatformBelow
		// fills it again.
		gamePlatform_CollidingWithAtBottom = null;
		cgoAnimationsFrameModifier.update();
		// Grid cell coordinates used to limit the obstacle scan to nearby cells.
		int virutalPosX = AreaGenerator
				.calculateVirtualPositionX(physicsModule.goForModeling.euclideanPosX);
		int virutalPosY = AreaGenerator
				.calculateVirtualPositionY(physicsModule.goForModeling.euclideanPosY);
		if(updateType == UPDATE_TYPE_NO_AI){//Main-Skeleton
			// The delay with this id re-arms for 10000 ms each time it expires, so the random
			// scream is tried at most once per window.
			if(!GameTimeManager.isDelayActive(12345678)){
				if(MathHelper.isRandomNInRange(10,2)){
					SoundManager.playSound("sound_effects_vampiscream", HELPER.SOUNDPLAY_TYPE_OVERPLAY);
				}
				GameTimeManager.activateDelay(12345678, 10000);
			}
			// Lets drawWings advance the wing angle once after this update.
			wingsUpdated = false;
			// Passes each obstacle in the cell columns from x-1 to x+1 on the current row to
			// onGPOIteration.
			GPOIterator.iterateGPOs(shouldStopIterating_CheckCollisionWithGameObstacles, this,
					INTERACTION_CHECK_COLLISION_WITH_GAME_OBSTACLES,
					GameObstacle.class.getSimpleName(), virutalPosX - 1, virutalPosX + 1,
					virutalPosY, virutalPosY);
			// Leaving any level limit sets the lives to zero straight away.
			if(physicsModule.goForModeling.euclideanPosX > LevelData.LEVEL_LIMIT_RIGHT_X
					|| physicsModule.goForModeling.euclideanPosX < LevelData.LEVEL_LIMIT_LEFT_X
					|| physicsModule.goForModeling.euclideanPosY > LevelData.LEVEL_LIMIT_TOP_Y
					|| physicsModule.goForModeling.euclideanPosY < LevelData.LEVEL_LIMIT_BOTTOM_Y){
				UserData.lifesLeft = 0;
			}
		}
		if(isLoosingLife){
			updateIsLoosingLife();
		}
		doAIThinking();
		// Grounded bodies either stick to the platform below, pushed up if they have sunk below
		// its top, or get a small downward vector of -0.3 × GRAVITY so the later checks turn them
		// into a fall.
		if (!isJumping()) {
			if (isAnyGamePlatformBelow()) { // Sticking to floor routine
				gravityVector = 0.0f;
				physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
				if (physicsModule.physxRect.getEucBottom() < gamePlatform_CollidingWithAtBottom.physxRect
						.getEucTop()) {
					// Places the centre at the platform top plus riceRatio, the same offset the
					// jump sparkle uses below the body.
					physicsModule.goForModeling.euclideanPosY = gamePlatform_CollidingWithAtBottom.physxRect
							.getEucTop()
							+ physicsModule.physxRect.riceRatio;
					physicsModule
							.setPhysxRectBasedOnMirroredXYAndUpdate();
				}
			} else {
				gravityVector = -GameConstants.GRAVITY * 0.3f;
			}
		}
		// Landing during a jump: standby resets the sub-jump state, and the body is placed one
		// GRAVITY above the platform top plus riceRatio with no vertical motion.
		if (isJumping()) {
			if (isFalling()) {
				if (isAnyGamePlatformBelow()) {
					triggerStandBy();
					physicsModule.goForModeling.euclideanPosY = gamePlatform_CollidingWithAtBottom.physxRect
							.getEucTop()
							+ GameConstants.GRAVITY
							+ physicsModule.physxRect.riceRatio;
					gravityVector = 0.0f;
				}
			}
		}
		// Falling outside a jump, for example after stepping off a platform, becomes a jump-pose
		// fall with no sideways motion.
		if(isFalling() && !isJumping()){//Incl.  step go down from platform
			triggerFallingAsJumping((byte) 3);
		}
		// The pose decides the movement: standing or walking bodies only move vertically while
		// falling, attacking ones do not move, and jumping ones always move vertically.
		switch (currentPosType) {
		case ANIMATION_TYPE_STANDBY:
			if (isFalling()) {
				moveVerticallyBasedOnGravity();
			}
			break;
		case ANIMATION_TYPE_MOVING:
			if (isFalling()) {
				moveVerticallyBasedOnGravity();
			}
			moveHorizontallyBasedOnMovementSpeedAndCurrentFacingDirection();
			break;
		case ANIMATION_TYPE_ATTACKING_WEAK:
			break;
		case ANIMATION_TYPE_JUMPING:
			moveVerticallyBasedOnGravity();
			if (horizontalGravityDirection != 3) {
				moveHorizontallyBasedOnMovementSpeedAndCurrentFacingDirection();
			}
			break;
		}
		// Must follow the movement so that grid queries in the next update find this object in its
		// new cell.
		positioningModule.position(physicsModule.goForModeling.euclideanPosX,
				physicsModule.goForModeling.euclideanPosY);
		if(updateType==UPDATE_TYPE_NO_AI){
			gatherGameCollectables();
		}
	}

	/**
	 * Repeats until no collectable overlaps, applying each one's effect and returning it to the
	 * pool; e.g. adding a life at 3 lives clamps 4 back to 3, and a time pickup adds 10000 ms.
	 */
	private final void gatherGameCollectables() {
		Vector3D pos;
		while (isAnyGameCollectableColliding()) {
			pos = gameCollectable_CollidingWith.physxRect.PositionXYZ();
			if (updateType == UPDATE_TYPE_NO_AI) {// Main skeleton
				physicsModule
						.setPhysxRectBasedOnMirroredXYAndUpdate();
				GameEffectsManager.addEffect(GameEffectsManager.EFFECT_TAKE_BLOOD_SPARKLE, pos.x,
						pos.y);
			}
			switch (gameCollectable_CollidingWith.id) {
			case GameCollectable.ID_BLOOD_DROP:
				UserData.currentBlood += GameConstants.QTY_BLOOD_WIN_PER_BLOOD_DROP_COLLECTABLE;
				LevelData.bloodDropsGathered++;
				break;
			case GameCollectable.ID_POWERUP_SPEED:
				// The speed-boost delay gives the 1.5x speed in getAlteredMovementSpeed. The
				// infinite-jumps delay stops sub-jumps from being counted.
				GameTimeManager.activateDelay(GameConstants.DELAY_UNIQUE_ID_POWERUP_SPEED_BOOST, 10000);
				break;
			case GameCollectable.ID_POWERUP_INFINITE_JUMPS:
				GameTimeManager.activateDelay(GameConstants.DELAY_UNIQUE_ID_POWERUP_INFINITE_JUMPS, 10000);
				break;
			case GameCollectable.ID_POWERUP_TIME_ADD:
				LevelData.restingLevelMs += 10000L;
				break;
			case GameCollectable.ID_POWERUP_LIFE_ADD:
				UserData.lifesLeft = MathHelper.clamp(UserData.lifesLeft+1, 1, 3);
				break;
			case GameCollectable.ID_POWERUP_INVINCIBILITY:
				GameTimeManager.activateDelay(GameConstants.DELAY_UNIQUE_ID_POWERUP_INVINCIBILITY, 10000);
				break;
			case GameCollectable.ID_POWERUP_BAT_RAGE:
				GameTimeManager.activateDelay(GameConstants.DELAY_UNIQUE_ID_POWERUP_BAT_RAGE, 10000);
				break;
			default:
				break;
			}
			gameCollectable_CollidingWith.recyleAtObjectPool();
			gameCollectable_CollidingWith = null;
			SoundManager.playSound("sound_effect_cherry", HELPER.SOUNDPLAY_TYPE_OVERPLAY);
		}
	}
	
	/**
	 * Swings the wings between 0 and 40 degrees in steps of 5, the right wing mirrored. At a limit
	 * the step reverses and one extra step is taken, 1.5 times larger when not falling; e.g. 45
	 * becomes 45 - 7.5 = 37.5.
	 */
	private final void drawWings(){
		physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
		Vector3D playerPos = physicsModule.physxRect.PositionXYZ();
		if(!wingsUpdated){
			leftWing_RotationZ += wingsRotationZAdvance;
			rightWing_RotationZ += wingsRotationZAdvance * (-1.0f);
			if(leftWing_RotationZ > 40.0f
					|| leftWing_RotationZ < 0.0f){
				wingsRotationZAdvance *= -1.0f;
				if(isFalling()){
					leftWing_RotationZ += wingsRotationZAdvance;
					rightWing_RotationZ += wingsRotationZAdvance * (-1.0f);
				} else {
					leftWing_RotationZ += wingsRotationZAdvance * 1.5f;
					rightWing_RotationZ += (wingsRotationZAdvance * (-1.0f))*1.5f;
				}
			}
			wingsUpdated = true;
		}
		
		leftWing.draw(playerPos.x + 0.27f, playerPos.y + 0.13f, 0.0f, leftWing_RotationZ, -0.28f, -0.03f, 0.0f);
		rightWing.draw(playerPos.x - 0.22f, playerPos.y + 0.13f, 0.0f, rightWing_RotationZ, 0.21f, -0.03f, 0.0f);
	}

	/**
	 * True while any of the four power-up delays is running.
	 */
	public final boolean isAnyPowerUpActive(){
		return GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_SPEED_BOOST) || GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_INFINITE_JUMPS) || GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_INVINCIBILITY) || GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_BAT_RAGE);
	}
	
	/**
	 * While a power-up is active, the player is drawn a second time with draw type 2 on every
	 * other frame, which gives a flicker. The power-up particles delay limits the sparkle effect
	 * to one every 200 ms.
	 */
	private final void drawBody(){
		if(updateType==UPDATE_TYPE_NO_AI && isAnyPowerUpActive()){
			if(!GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_ADDING_POWERUP_PARTICLES)){//#VampiKid Color Change delay
				GameTimeManager.activateDelay(GameConstants.DELAY_UNIQUE_ID_ADDING_POWERUP_PARTICLES, 200);
				physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
				Vector3D pos = physicsModule.physxRect.PositionXYZ();
				GameEffectsManager.addEffect(GameEffectsManager.EFFECT_DROPING_GREENIES,
						pos.x,
						pos.y);
			}
			cgoAnim.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_NORMALGL;
			cgoAnim.draw(physicsModule.goForModeling.euclideanPosX,
					physicsModule.goForModeling.euclideanPosY, physicsModule.goForModeling.euclideanPosZ, 0.0f, 0.0f, 0.0f, 0.0f);
			if(powerUpSwitch){
				cgoAnim.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_BLENDING_ADDITIVE;
				cgoAnim.draw(physicsModule.goForModeling.euclideanPosX,
						physicsModule.goForModeling.euclideanPosY, physicsModule.goForModeling.euclideanPosZ, 0.0f, 0.0f, 0.0f, 0.0f);
			}
			powerUpSwitch = !powerUpSwitch;
		} else {
			cgoAnim.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_NORMALGL;
			cgoAnim.draw(physicsModule.goForModeling.euclideanPosX,
					physicsModule.goForModeling.euclideanPosY, physicsModule.goForModeling.euclideanPosZ, 0.0f, 0.0f, 0.0f, 0.0f);
		}
	}
	
	/**
	 * Shows the player's remaining sub-jumps while jumping, capped by the blood left; e.g. 3
	 * remaining with 2 blood shows 2, placed relative to the camera so it stays fixed on screen.
	 */
	private final void drawJumpNotice() {
		if (updateType == UPDATE_TYPE_NO_AI && isJumping()) {
			if (UserData.currentBlood > 0) {
				fontString.init("Jumps Left: "
						+ MathHelper.clamp(GameConstants.MAX_SUB_JUMPS - timesSubJumped, 0,
								(int) UserData.currentBlood));
			} else {
				fontString.init("No Blood Left");
			}
			Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
			fontString.drawDefaultNonStatic(cameraPos.x - 1.0f,
					cameraPos.y + 1.7f, 0.3f, 0.3f, HELPER.COLOR_NAME_YELLOW);
		}
	}
	
	@Override
	public final void draw() {
		// Wings show while a player or flying enemy is in a jump after at least one sub-jump, or
		// on the player whenever the infinite-jumps delay runs.
		if (((updateType == UPDATE_TYPE_NO_AI || aiType==AI_TYPE_FLYING_BITCH) && isJumping() && timesSubJumped > 0)
				|| (updateType == UPDATE_TYPE_NO_AI && GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_INFINITE_JUMPS))) {
			drawWings();
		}
		if(isLoosingLife){
			// Opacity alternates between 0.6 and 0.8, flipping each 100 ms of game time counted
			// across draw calls.
			cgoAnim.gameObject.opacity = isLoosingLifeDrawSwitcher ? 0.6f : 0.8f;
			isLoosingLifeDrawSwitcher_TimeElapsed += GameTimeManager.elapsedGameMillis;
			if(isLoosingLifeDrawSwitcher_TimeElapsed>=IS_LOOSING_LIFE_DRAW_SWITCHER_INTERVAL_MS){
				isLoosingLifeDrawSwitcher_TimeElapsed-=IS_LOOSING_LIFE_DRAW_SWITCHER_INTERVAL_MS;
				isLoosingLifeDrawSwitcher = !isLoosingLifeDrawSwitcher;
			}
		} else {
			cgoAnim.gameObject.opacity = 1.0f;
		}
		drawBody();
		drawJumpNotice();
	}

	/**
	 * At the end of an attack animation the body returns to standby and shows an effect at the
	 * target; only the player then respawns the target. The target must have been set by
	 * triggerAttackWeak.
	 */
	@Override
	public final void onCGOFrameIntervalComplete() {
		switch (currentPosType) {
		case ANIMATION_TYPE_ATTACKING_WEAK:
			calculateAnimationBasedOnPosType(ANIMATION_TYPE_STANDBY,
					currentFacingDirection);
			GameEffectsManager.addEffect(GameEffectsManager.EFFECT_DROPING_STARTS,
					simpleSkeleton_AttackTarget.physicsModule.goForModeling.euclideanPosX,
					simpleSkeleton_AttackTarget.physicsModule.goForModeling.euclideanPosY);
			if (updateType == UPDATE_TYPE_NO_AI) {
				simpleSkeleton_AttackTarget.reINITIALIZE();
				resetAttackTargets();
			}
			break;
		case ANIMATION_TYPE_STANDBY:
		case ANIMATION_TYPE_MOVING:
		case ANIMATION_TYPE_JUMPING:
			break;
		}
	}

	public final boolean isAttacking() {
		return currentPosType == ANIMATION_TYPE_ATTACKING_WEAK;
	}

	public final boolean isJumping() {
		return currentPosType == ANIMATION_TYPE_JUMPING;
	}

	public final boolean isMoving() {
		return currentPosType == ANIMATION_TYPE_MOVING;
	}

	public final boolean isStandBy() {
		return currentPosType == ANIMATION_TYPE_STANDBY;
	}

	@Override
	public final void onObjectReuse() {

	}

	/**
	 * Leaving the grid on recycle keeps area queries from returning this pooled object.
	 */
	@Override
	public final void onObjectRecycle() {
		positioningModule.unPosition();
	}

	/**
	 * The pool is keyed by the class's simple name; the caller must run initialize before use.
	 */
	public static final SimpleSkeleton getFreeInstance() {
		return (SimpleSkeleton) PoolableObjectsManager
				.getInstance(SimpleSkeleton.class
						.getSimpleName());
	}

	@Override
	public final void onGPOIteration(byte customInteractionId,
			GameParentObject gpo) {
		GameObstacle gameObstacle;
		switch (customInteractionId) {
		case INTERACTION_CHECK_COLLISION_WITH_GAME_OBSTACLES:
            // No obstacle damage while the damage window runs; the first overlap hurts this body
            // and raises the shared stop flag.
            if(!isLoosingLife){
                gameObstacle = (GameObstacle) gpo;
                if (PhysicsManager.isColliding(
                        physicsModule.physxRect,gameObstacle.physxRect)) {
                    onAttacked(gameObstacle);
                    shouldStopIterating_CheckCollisionWithGameObstacles = true;
                }
            } break;
		default:
			LogHelper.error("Not configured yet...");
			break;
		}
	}

	@Override
	public final void onDelayFinish(int uniqueID) {
		LogHelper.error("Not configured yet...");
	}
}
