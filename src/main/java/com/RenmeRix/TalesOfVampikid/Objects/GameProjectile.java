/*
 * Moves one pooled projectile along a heading in degrees, tests it each frame against nearby
 * platforms and skeletons, and reacts to hits: it smashes or bounces off platforms, kills enemy
 * skeletons, or damages the main skeleton. The owner calls init, then update and draw once per
 * frame, and uses shouldBeFinished to decide when to stop. update first turns the heading (bounce
 * movement only), then steps forward, then runs the checks for the projectile type. Platform and
 * enemy checks go through GPOIterator, which calls back into onGPOIteration with one of the
 * interaction ids. The callbacks and the checks share posX, posY, rotAngleZ, physxRect and
 * hasAttackedSomeoneAlready.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Managers.PhysicsManager;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Memory.PoolableObject;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.VectorHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CGOFrameModifier;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.ObjectsCommon.IFrameEvents;
import com.RenmeRix.GameCore.Physics.PhysxRect;
import com.RenmeRix.GameCore.RandomLevels.AreaGenerator;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.TalesOfVampikid.GPOFunctions.GPOIterator;
import com.RenmeRix.TalesOfVampikid.GPOFunctions.IGPOInteractive;
import com.RenmeRix.TalesOfVampikid.GameScene.MainGameScene;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameEffectsManager;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameLevelManager;

public class GameProjectile extends PoolableObject implements IFrameEvents, IGPOInteractive{
	
	public static final byte PROJECTILE_TYPE_MAIN_SKELE_BAT = 1;
	public static final byte PROJECTILE_TYPE_BALL = 2;
	public static final byte PROJECTILE_TYPE_ENEMY_SILVER = 3;
	/**
	 * These ids are passed to GPOIterator and come back to onGPOIteration, where they pick which
	 * reaction runs.
	 */
	private static final byte INTERACTION_ID_SMASH_GAME_PLATFORMS = 1;
	private static final byte INTERACTION_ID_BOUNCE_AT_GAME_PLATFORMS = 2;
	private static final byte INTERACTION_ID_ATTACK_ENEMY_SKELETONS = 3;
	
	
	public static final byte MOVEMENT_TYPE_STRAIGTH = 1;
	/**
	 * Only BOUNCE_1 changes the heading in update; STRAIGTH keeps rotAngleZ fixed.
	 */
	public static final byte MOVEMENT_TYPE_BOUNCE_1 = 2;
	
	
	public byte projectileType;
	public byte movementType;
	/**
	 * A value of 2 makes turns subtract utilityRotationZ and makes a bounce set the heading to 91;
	 * any other value adds and gives 89.
	 */
	public byte direction; 
	public float range;
	/**
	 * Length of each step in world units, also passed as the extra argument of the
	 * crasheable-platform collision test.
	 */
	public float advanceSpeed;
	//utility var
	public float utilityRotationZ;
	public final PhysxRect physxRect = new PhysxRect();
	
	/**
	 * Origin for the range check in shouldBeFinished; unlike posX/posY it never changes after
	 * init.
	 */
	public float startPosX;
	public float startPosY;
	
	public float posX;
	public float posY;
	
	/**
	 * Heading in degrees, used both to rotate the step vector and as the physx rect's rotation.
	 */
	public float rotAngleZ;
	
	/**
	 * Set by any hit (platform smash, enemy kill, main skeleton damage); it ends the projectile
	 * through shouldBeFinished and suppresses enemy checks.
	 */
	public boolean hasAttackedSomeoneAlready;
	
	private final CommonGameObject cgoAnim = new CommonGameObject();
	// animation stuff
	private final CGOFrameModifier cgoModifier = new CGOFrameModifier(cgoAnim, this);
	/**
	 * Handed to every GPOIterator call and set to true when a platform is smashed or bounced off.
	 */
	private Boolean stopIteratingFlag = false;
	
	
	/**
	 * Every field is set here because the instance comes from a pool and onObjectReuse does
	 * nothing.
	 */
	public final void init(byte projectileType, byte movementType, byte direction, float startPosX, float startPosY, float startRotAngleZ, float utilityRotationZ, float advanceSpeed, float range)
	{
		this.projectileType = projectileType;
		this.movementType = movementType;
		this.direction = direction;
		this.range = range;
		this.advanceSpeed = advanceSpeed;
		this.utilityRotationZ = utilityRotationZ;
		
		this.startPosX = startPosX;
		this.startPosY = startPosY;
		
		this.posX = startPosX;
		this.posY = startPosY;
		
		this.rotAngleZ = startRotAngleZ;
		
		hasAttackedSomeoneAlready = false;
		
		// The 0.15 by 0.15 hit box is set up again on each init, and updatePhysx then places it at
		// the start position before any check runs.
		physxRect.init(0.15f, 0.15f, 0, 0, 0f, null);
		updatePhysx();
		
		// Bat and ball share frames 24 to 26 at 80 ms with the last flag true, while silver uses
		// frame 32 alone with 0 ms and false.
		switch(projectileType)
		{
			case PROJECTILE_TYPE_MAIN_SKELE_BAT:
				cgoAnim.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f,0f,0f, 24, 0);
				cgoModifier.init(24, 26, 80, true);
				break;
			case PROJECTILE_TYPE_BALL:
				cgoAnim.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f,0f,0f, 24, 0);
				cgoModifier.init(24, 26, 80, true);
				break;
			case PROJECTILE_TYPE_ENEMY_SILVER:
				cgoAnim.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f,0f,0f, 32, 0);
				cgoModifier.init(32, 32, 0, false);
				break;
		}
		
		// Links the animation to the hit box so that drawWithPhysx draws at the box's position and
		// rotation.
		cgoAnim.physx = physxRect;
	}
	
	private final void updatePhysx()
	{
		physxRect.update(posX, posY, 0);
		physxRect.rotationAngleInDegrees = rotAngleZ;
	}
	
	public final boolean shouldBeFinished()
	{
		// Example: start (0,0), position (3,4) and range 5 give a distance of 5, so the projectile
		// is finished.
		return VectorHelper.getVectorsDistance(startPosX, startPosY, posX, posY) >= range || 
				hasAttackedSomeoneAlready;
	}
	
	
	private final void bounceAtGamePlatforms()
	{
		// The check covers grid columns X-1 to X+1 on the projectile's row only, and the result
		// comes back through onGPOIteration.
		int projVirtualposX = AreaGenerator.calculateVirtualPositionX(posX);
		int projVirtualposY = AreaGenerator.calculateVirtualPositionY(posY);

		GPOIterator.iterateGPOs(stopIteratingFlag, this, INTERACTION_ID_BOUNCE_AT_GAME_PLATFORMS, GamePlatform.class.getSimpleName(), 
								projVirtualposX - 1, projVirtualposX+1, projVirtualposY, projVirtualposY);		
	}
	

	private final void attackMainSkeleton()
	{
		// There is no hit while the main skeleton is immune or already losing life. Its rect is
		// refreshed before the collision test so the test uses its current mirrored position.
		if(!MainGameScene.mainSkeleton.isThereInmunnity() && !MainGameScene.mainSkeleton.isLoosingLife)
		{
			MainGameScene.mainSkeleton.physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
			if(PhysicsManager.isColliding(physxRect, MainGameScene.mainSkeleton.physicsModule.physxRect))
			{
				MainGameScene.mainSkeleton.onAttacked();
				hasAttackedSomeoneAlready = true;
				MainGameScene.mainSkeleton.triggerLoosingLife();
			}
		}
	}
	
	private final void smashGamePlatforms()
	{
		int projVirtualposX = AreaGenerator.calculateVirtualPositionX(posX);
		int projVirtualposY = AreaGenerator.calculateVirtualPositionY(posY);

		GPOIterator.iterateGPOs(stopIteratingFlag, this, INTERACTION_ID_SMASH_GAME_PLATFORMS, GamePlatform.class.getSimpleName(), 
								projVirtualposX - 1, projVirtualposX+1, projVirtualposY, projVirtualposY);
	}
	
	private final void advance()
	{
		cgoModifier.update();
		// Rotates the point one advanceSpeed ahead on X around the current position by rotAngleZ,
		// so each step has length advanceSpeed along the heading.
		Vector2D vRotatedPos = VectorHelper.RotateVector(posX+advanceSpeed, posY, posX, posY, rotAngleZ);
		// Headings from 0 to 90 or from 270 to 360 leave the sprite as it is; any other angle, for
		// example 180, flips it with a 180 X modifier.
		if((rotAngleZ >= 0f && rotAngleZ <= 90f) || (rotAngleZ >= 270f && rotAngleZ <= 360f))
			cgoAnim.gameObject.goForModeling.postModelingRotationModifier_X = 0f;
		else
			cgoAnim.gameObject.goForModeling.postModelingRotationModifier_X = 180f;
		
		posX = vRotatedPos.x;
		posY = vRotatedPos.y;
		updatePhysx();
	}
	
	/*
	 * projectile going down...
	 */
	private final void moveMoveGoingDown()
	{
		// Turns by utilityRotationZ each frame until the angle reaches 270. A step that would
		// pass over 270 stops on it.
		if(rotAngleZ != 270f)
		{
			// A heading of 0 or below is lifted by 360, so that 0 becomes 360 before the step.
			float angle = rotAngleZ <= 0f ? rotAngleZ + 360f : rotAngleZ;
			
			rotAngleZ = angle + (direction == 2 ? -utilityRotationZ : utilityRotationZ);
			// A product below zero means the old and new angles lie on opposite sides of 270.
			// Example: angle 280 with a step of 15 and direction 2 gives 265, and (10)*(-5) < 0
			// clamps it to 270.
			if((angle - 270f) * (rotAngleZ - 270f) < 0f)
				rotAngleZ = 270f;
		}


	}
	
	
	public final void update()
	{	
		switch(movementType)
		{
			case MOVEMENT_TYPE_BOUNCE_1:
				moveMoveGoingDown();
				break;
		}

		// Movement runs before the collision checks, so they test the new position in this frame.
		advance();
		
		switch(projectileType)
		{
			case PROJECTILE_TYPE_MAIN_SKELE_BAT:
				smashGamePlatforms();
				
				// A platform smash earlier in this same update already sets the flag, so the enemy
				// check is skipped.
				if(!hasAttackedSomeoneAlready)
				{
					checkIfEnemySkeletonsAreBeingHit();
				}
				break;
			case PROJECTILE_TYPE_BALL:
				bounceAtGamePlatforms();
				smashGamePlatforms();
				
				if(!hasAttackedSomeoneAlready)
				{
					checkIfEnemySkeletonsAreBeingHit();
				}
				break;
			case PROJECTILE_TYPE_ENEMY_SILVER:
				
				// Spins only the drawn sprite by 10 degrees per update; the heading rotAngleZ is
				// unchanged.
				cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Z += 10f;
				bounceAtGamePlatforms();
				attackMainSkeleton();
				break;
		}
	}
	
	public final void draw()
	{
		
		switch(projectileType)
		{
			case PROJECTILE_TYPE_ENEMY_SILVER:
			{
				// Silver is drawn at the hit box position with its own spin angle instead of the
				// box rotation.
				Vector3D pos = physxRect.PositionXYZ();
				cgoAnim.draw(pos.x, pos.y, pos.z, cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Z);
				
				break;
			}
			default:
			{
				cgoAnim.drawWithPhysx();
				break;
			}
		}
		
		
	}

	/**
	 * Returns a pooled object keyed by the class's simple name, and the caller must call init
	 * before use.
	 */
	public final static GameProjectile getFreeInstance()
	{
		return ((GameProjectile)PoolableObjectsManager.getInstance(GameProjectile.class.getSimpleName()));
	}

	@Override
	public final void onObjectReuse() 
	{
		
	}

	@Override
	public final void onObjectRecycle() 
	{
		
	}

	@Override
	public final void onCGOFrameIntervalComplete() 
	{

	}

	private final void checkIfEnemySkeletonsAreBeingHit()
	{
		// Enemies are searched around the camera's grid cell, in columns X-3 to X+3 on one row,
		// not around the projectile. The collision test then decides whether there is a hit.
		Vector3D cameraPos =  CameraManager.cameraPhysx.positionXYZ;
		int cameraVirtualPosX = AreaGenerator.calculateVirtualPositionX(cameraPos.x);
		int cameraVirtualPosY = AreaGenerator.calculateVirtualPositionY(cameraPos.y);
		GPOIterator.iterateGPOs(stopIteratingFlag, this, INTERACTION_ID_ATTACK_ENEMY_SKELETONS, SimpleSkeleton.class.getSimpleName(), 
				cameraVirtualPosX-3, cameraVirtualPosX+3, cameraVirtualPosY, cameraVirtualPosY);
	}

	@Override
	public final void onGPOIteration(byte customInteractionId, GameParentObject gpo) 
	{
		switch(customInteractionId)
		{
			case INTERACTION_ID_SMASH_GAME_PLATFORMS:
			{
				
				GamePlatform gamePlatform = ((GamePlatform)gpo);
				// Only solid (non-background) crasheable platforms can be smashed.
				if(!gamePlatform.isBackground && gamePlatform.isCrasheable &&
						gamePlatform.physxRect.isSimpleCollidingOnOther(physxRect, advanceSpeed))
				{
					stopIteratingFlag = true;
					hasAttackedSomeoneAlready = true;
					smashPlatform(gamePlatform);
				}
				
				break;
			}
			case INTERACTION_ID_BOUNCE_AT_GAME_PLATFORMS:
			{
				GamePlatform gamePlatform = ((GamePlatform)gpo);
				// Bounces happen only on solid platforms that are not crasheable, so a given
				// platform is either smashed or bounced off, never both.
				if(!gamePlatform.isBackground && !gamePlatform.isCrasheable &&
						PhysicsManager.isColliding(physxRect, gamePlatform.physxRect))
				{
					// Sets a nearly vertical heading of 91 or 89 degrees. With BOUNCE_1, the next
					// updates turn it back toward 270 again.
					rotAngleZ = 90f + (direction == 2 ? 1f : -1f);
					stopIteratingFlag = true;
				}
				break;
			}
			case INTERACTION_ID_ATTACK_ENEMY_SKELETONS:
			{
				SimpleSkeleton simpleSkeleton = ((SimpleSkeleton)gpo);
				// Skeletons whose updateType is 2 are skipped entirely.
				if(simpleSkeleton.updateType != 2)
				{
					simpleSkeleton.physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
					if(PhysicsManager.isColliding(physxRect, simpleSkeleton.physicsModule.physxRect))
					{
						GameEffectsManager.addEffect(GameEffectsManager.EFFECT_DROPING_STARTS, 
													 simpleSkeleton.physicsModule.goForModeling.euclideanPosX,
													 simpleSkeleton.physicsModule.goForModeling.euclideanPosY);
						
						// Score and the kill effect are applied before the skeleton goes back to
						// the pool; the effect uses the skeleton's position.
						UserData.generalScore += simpleSkeleton.recordGain;
						simpleSkeleton.recyleAtObjectPool();
						SoundManager.playSound("sound_effect_stomp", HELPER.SOUNDPLAY_TYPE_OVERPLAY);
						hasAttackedSomeoneAlready = true;
						
						if(projectileType == PROJECTILE_TYPE_BALL)
							LevelData.monstersKilled++;
					}
				}
				break;
			}
		}
	}
	
	private final void smashPlatform(GamePlatform gamePlatform)
	{
		// The smash effect and sound are placed at the platform's centre.
		GameEffectsManager.addEffect(GameEffectsManager.EFFECT_SMASH_BLOCK, gamePlatform.physxRect.PositionXYZ().x, gamePlatform.physxRect.PositionXYZ().y);
		SoundManager.playSound("sound_effect_block_smash", HELPER.SOUNDPLAY_TYPE_OVERPLAY);

		if(gamePlatform.dropsGameCollectable)
		{
			GameCollectable newGameCollectable = GameCollectable.getFreeInstance();
			// The drop appears above the platform's centre, offset by riceRatio plus 0.2.
			newGameCollectable.init(gamePlatform.gameCollectableID, gamePlatform.physxRect.PositionXYZ().x, gamePlatform.physxRect.PositionXYZ().y + gamePlatform.physxRect.riceRatio + 0.2f, false);
			GameLevelManager.listGameColletable.add(newGameCollectable);
		}
		
		// Only the ball counts smashed blocks and adds 10 points per block.
		if(projectileType == PROJECTILE_TYPE_BALL)
		{
			LevelData.blocksSmashed++;
			UserData.generalScore += 10;
		}
		
		// The platform's fields are all read above, before it is returned to the pool.
		gamePlatform.recyleAtObjectPool();
	}

}
