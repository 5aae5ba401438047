/*
 * Pooled pickup, either a blood drop or one of six power-ups, registered in the level grid through
 * PositioningModule. init picks a sprite frame by id, sizes a PhysxRect to 70% of the sprite width
 * and its full height, and places it at the given point. A non-static item moves vertically on
 * every update by gravityVector, which drops by GRAVITY every 50 ms of game time and is clamped.
 * The item stops once it is below its starting y and resting on a non-background GamePlatform in a
 * nearby cell. Recycling removes it from the grid.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.Physics.PhysxRect;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.PositioningModule;
import com.RenmeRix.TalesOfVampikid.GameConstants;

import java.util.ArrayList;

/**
 * Instances of this class appears for being collected
 * 
 */
public class GameCollectable extends GameParentObject {

	public static final byte ID_BLOOD_DROP = 1;

	public static final byte ID_POWERUP_SPEED = 2;

	public static final byte ID_POWERUP_INFINITE_JUMPS = 3;

	public static final byte ID_POWERUP_TIME_ADD = 4;

	public static final byte ID_POWERUP_LIFE_ADD = 5;

	public static final byte ID_POWERUP_INVINCIBILITY = 6;

	public static final byte ID_POWERUP_BAT_RAGE = 7;

	/**
	 * Holds the sprite for this id; init replaces it on every reuse.
	 */
	private final CommonGameObject cgoAnim;
	public final PhysxRect physxRect;

	/**
	 * Collects game milliseconds toward the next 50 ms change of gravityVector.
	 */
	private long msElapsed;

	public byte id;

	public boolean isStatic;

	/**
	 * The start position is kept so update can tell whether the item has dropped below where it
	 * spawned.
	 */
	private float originalEucX;
	private float originalEucY;

	public GameCollectable() {
		cgoAnim = new CommonGameObject();
		physxRect = new PhysxRect();

		positioningModule = new PositioningModule(this);
	}

	/**
	 * id must be one of the ID_ constants; any other value throws from LogHelper.error.
	 */
	public final void init(byte id, float euclideanPosX, float euclideanPosY, boolean isStatic) {
		this.id = id;

		originalEucX = euclideanPosX;
		originalEucY = euclideanPosY;

		switch (id) {
		case ID_BLOOD_DROP:
			cgoAnim.init("textures_sheets_visual_components", 16, 16, 0.6f, 0.55f, 0, 0, 2, 0);
			// Every case builds its collision box the same way: 70% of the sprite width and the
			// full sprite height, centred on the spawn point.
			physxRect.init(cgoAnim.animationReference.convertTextureScaleXToPhysxWidth(cgoAnim.gameObject.textureFrameScaleX) * 0.7f, cgoAnim.animationReference.convertTextureScaleYToPhysxHeight(cgoAnim.gameObject.textureFrameScaleY), euclideanPosX, euclideanPosY, 0, null);
			break;
		case ID_POWERUP_SPEED:
			cgoAnim.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0, 0, 33, 0);
			physxRect.init(cgoAnim.animationReference.convertTextureScaleXToPhysxWidth(cgoAnim.gameObject.textureFrameScaleX) * 0.7f, cgoAnim.animationReference.convertTextureScaleYToPhysxHeight(cgoAnim.gameObject.textureFrameScaleY), euclideanPosX, euclideanPosY, 0, null);
			break;
		case ID_POWERUP_INFINITE_JUMPS:
			cgoAnim.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0, 0, 34, 0);
			physxRect.init(cgoAnim.animationReference.convertTextureScaleXToPhysxWidth(cgoAnim.gameObject.textureFrameScaleX) * 0.7f, cgoAnim.animationReference.convertTextureScaleYToPhysxHeight(cgoAnim.gameObject.textureFrameScaleY), euclideanPosX, euclideanPosY, 0, null);
			break;
		case ID_POWERUP_TIME_ADD:
			cgoAnim.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0, 0, 5, 0);
			physxRect.init(cgoAnim.animationReference.convertTextureScaleXToPhysxWidth(cgoAnim.gameObject.textureFrameScaleX) * 0.7f, cgoAnim.animationReference.convertTextureScaleYToPhysxHeight(cgoAnim.gameObject.textureFrameScaleY), euclideanPosX, euclideanPosY, 0, null);
			break;
		case ID_POWERUP_LIFE_ADD:
			cgoAnim.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0, 0, 6, 0);
			physxRect.init(cgoAnim.animationReference.convertTextureScaleXToPhysxWidth(cgoAnim.gameObject.textureFrameScaleX) * 0.7f, cgoAnim.animationReference.convertTextureScaleYToPhysxHeight(cgoAnim.gameObject.textureFrameScaleY), euclideanPosX, euclideanPosY, 0, null);
			break;
		case ID_POWERUP_INVINCIBILITY:
			cgoAnim.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0, 0, 35, 0);
			physxRect.init(cgoAnim.animationReference.convertTextureScaleXToPhysxWidth(cgoAnim.gameObject.textureFrameScaleX) * 0.7f, cgoAnim.animationReference.convertTextureScaleYToPhysxHeight(cgoAnim.gameObject.textureFrameScaleY), euclideanPosX, euclideanPosY, 0, null);
			break;
		case ID_POWERUP_BAT_RAGE:
			cgoAnim.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0, 0, 27, 0);
			physxRect.init(cgoAnim.animationReference.convertTextureScaleXToPhysxWidth(cgoAnim.gameObject.textureFrameScaleX) * 0.7f, cgoAnim.animationReference.convertTextureScaleYToPhysxHeight(cgoAnim.gameObject.textureFrameScaleY), euclideanPosX, euclideanPosY, 0, null);
			break;
		default:
			LogHelper.error("Not found...");
			break;
		}

		this.isStatic = isStatic;
		// Registers the item in the positioning grid at its spawn cell, which
		// isAnyGamePlatformBelow relies on for neighbour lookups.
		positioningModule.position(euclideanPosX, euclideanPosY);
		// Resetting gravityVector and msElapsed makes a reused pooled instance start its motion
		// from the beginning.
		gravityVector = GameConstants.GRAVITY * 3;
		msElapsed = 0;
	}

	/**
	 * The vertical change applied on each update; it starts at 3 × GRAVITY.
	 */
	private float gravityVector;

	@Override
	public final void update() {
		// Stay still if static, or if resting on a platform below the original position
		Vector3D position = physxRect.PositionXYZ();
		// The platform test only counts below the start y, so a platform under the spawn point
		// cannot stop the first steps of motion.
		if (isStatic || (position.y < originalEucY && isAnyGamePlatformBelow())) {
			return;
		}

		// The current value is applied before it is lowered, so the first update moves by the full
		// 3 × GRAVITY.
		position.y += gravityVector;

		// Update gravity vector every 50ms
		msElapsed += GameTimeManager.elapsedGameMillis;
		if (msElapsed >= 50) {
			// Only 50 is subtracted, not the whole count, so time beyond a tick carries into the
			// next one; 70 ms leaves 20.
			msElapsed -= 50;
			// For a positive GRAVITY g, successive ticks give 3g, 2g, g, 0, -g, -2g, -3g, after
			// which the clamp holds the value at -3g.
			gravityVector = MathHelper.clamp((gravityVector - GameConstants.GRAVITY), -(GameConstants.GRAVITY * 3), 100);
		}

		// Re-registers at the new position so the item's grid cell follows its motion.
		positioningModule.position(position.x, position.y);
	}

	private final boolean isAnyGamePlatformBelow() {
		ArrayList<GameParentObject> listGPOsOnZone;
		GamePlatform gamePlatform;

		// Scans the item's own cell and the cells at offsets -1 and 1 on the first offset
		// argument, with 0 on the second.
		for (int j = -1; j <= 1; j++) {
			listGPOsOnZone = positioningModule.getListOfGPOsAtVirtualPosOffset(HELPER.getClassUniqueId(GamePlatform.class.getSimpleName()), j, 0);
			if (listGPOsOnZone != null) {
				for (int i = 0, size2 = listGPOsOnZone.size(); i < size2; i++) {
					gamePlatform = (GamePlatform) listGPOsOnZone.get(i);
					// Background platforms are skipped. The size of the current step is the margin
					// for the top-contact test, so the margin follows the fall speed.
					if (!gamePlatform.isBackground && physxRect.isSimpleCollidingOnOthersTop(gamePlatform.physxRect, Math.abs(gravityVector))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void draw() {
		Vector3D vPos = physxRect.PositionXYZ();

		cgoAnim.draw(vPos.x, vPos.y, 0, 0);
	}

	@Override
	public void onObjectReuse() {
	}

	@Override
	public void onObjectRecycle() {
		// Takes the recycled item out of the grid so neighbour queries no longer return it.
		positioningModule.unPosition();
	}

	/**
	 * Obtain a GameCollectable free instance for being initialized...
	 * 
	 * @return The GameCollectable instance.
	 */
	public final static GameCollectable getFreeInstance() {
		// The instance may be a recycled one, so init must be called before it is used.
		return (GameCollectable)PoolableObjectsManager.getInstance(GameCollectable.class.getSimpleName());
	}
}
