/*
 * Level-selection screen: a row of coffins, one per level and 1.5 units apart, which the player
 * scrolls sideways by dragging and taps to start a level. On activation it reads each level's
 * completion flag from storage, works out the next playable level and places the camera near it.
 * Each update then scrolls the camera, animates fog and trees and hit-tests the visible coffins,
 * while draw renders the same window of coffins as open, closed or locked. A single PhysxRect is
 * moved to each coffin in turn and is shared by the three coffin sprites for both drawing and
 * touch tests.
 */
package com.RenmeRix.TalesOfVampikid.GameScene;

import android.os.Message;
import android.util.SparseBooleanArray;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Controls.GameToast;
import com.RenmeRix.Engine.Fonts.FontString;
import com.RenmeRix.Engine.Fonts.FontWritterManager;
import com.RenmeRix.Engine.Managers.DBStorageManager;
import com.RenmeRix.Engine.Managers.PhysicsManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Managers.TouchManager;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.UserInput.GameButton;
import com.RenmeRix.Engine.UserInput.TouchHandler;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.Physics.PhysxRect;
import com.RenmeRix.TalesOfVampikid.GameConstants;
import com.RenmeRix.TalesOfVampikid.Objects.LevelData;
import com.RenmeRix.TalesOfVampikid.Objects.UserData;
import com.RenmeRix.TalesOfVampikid.RunActivity;
import com.google.analytics.tracking.android.EasyTracker;

public final class CoffinSelectionGameScene extends GameScene {

	/**
	 * Static map from level number to a flag; SparseBooleanArray.get returns false for any level
	 * number never put into it.
	 */
	private static final SparseBooleanArray sparrCustomLevels = new SparseBooleanArray();

	public static final boolean isLevelNumberCustom(final int levelNumber) {
		return sparrCustomLevels.get(levelNumber);
	}

	// Modules
	private final CommonGameObject cgoBackground = new CommonGameObject();
	private final CommonGameObject cgoFog = new CommonGameObject();
	private final CommonGameObject cgoTrees = new CommonGameObject();
	private final CommonGameObject cgoFloorCover = new CommonGameObject();
	private final CommonGameObject cgoOpenCoffin = new CommonGameObject();
	private final CommonGameObject cgoClosedCoffin = new CommonGameObject();
	private final CommonGameObject cgoLockedCoffin = new CommonGameObject();
	/**
	 * Index i holds level number i + 1, filled in the constructor; coffinLevels_IsComplete uses
	 * the same indexing.
	 */
	private final int[] coffinLevels = new int[GameConstants.MAX_LEVELS];
	/**
	 * One shared rectangle, moved to each coffin before it is drawn or hit-tested, and set as
	 * physx of all three coffin sprites in initialize.
	 */
	private final PhysxRect physxCheck = new PhysxRect();
	/**
	 * World position of coffin 0; coffin i sits at startPosX + 1.5 * i, so coffin 3 is at x = 2.0.
	 */
	private final float startPosX = -2.5f, startPosY = -0.5f;
	private final FontString fontString_GeneralScore = new FontString();
	private final FontString fontString_BloodQty = new FontString();
	private GameButton btnChangeFPS;
	private GameButton btnInstructions;
	private final GameToast gameToast = new GameToast();
	/**
	 * One more than the highest completed level number, or 1 when none is complete; levels above
	 * it draw as locked and cannot be started.
	 */
	private int nextProperLevel;
	private boolean[] coffinLevels_IsComplete;
	/**
	 * Scroll offsets for the fog and tree layers, advanced every update and wrapped from -7 back
	 * to 7.
	 */
	private float offsetFogX = 0f, offsetTreesX = 0f;
	private GameButton btnBloodDrop = new GameButton(
			"textures_sheets_visual_components",
			2,
			-3.3f, 1.7f, 16, 16, 1f, 0.85f, 0.25f, 0.25f);

	@Override
	public final void prepareMembers() {

		cgoBackground.init("textures_sheets_bg_gs_moon_stars", 1, 1, 0.45f,
				0.25f, 0f, 0f, 0, 0);
		cgoFog.init("textures_sheets_bg_gs_fog", 1, 1, 0.45f, 0.25f, 0f, 0f, 0,
				0);
		// Fog and trees are drawn at scrolling offsets away from the camera, and unlike the other
		// background layers their trimByGameCamera flag is cleared.
		cgoFog.animationReference.trimByGameCamera = false;
		cgoTrees.init("textures_sheets_bg_gs_trees", 1, 1, 0.45f, 0.25f, 0f,
				0f, 0, 0);
		cgoTrees.animationReference.trimByGameCamera = false;
		cgoFloorCover.init("textures_sheets_bg_gs_floor_cover", 1, 1, 0.45f,
				0.25f, 0f, 0f, 0, 0);
		// The three coffin sprites use the same sheet and differ only in the argument after the
		// two 0f offsets (0, 1, 2).
		cgoOpenCoffin.init("textures_sheets_coffins", 2, 2, 0.5f, 0.5f, 0f, 0f,
				0, 0);
		cgoClosedCoffin.init("textures_sheets_coffins", 2, 2, 0.5f, 0.5f, 0f,
				0f, 1, 0);
		cgoLockedCoffin.init("textures_sheets_coffins", 2, 2, 0.5f, 0.5f, 0f,
				0f, 2, 0);

	}

	public CoffinSelectionGameScene() {
		int i, len = coffinLevels.length;
		for (i = 0; i < len; i++) {
			coffinLevels[i] = i + 1;
		}
	}

	@Override
	public final void initialize() {

		super.setInitialized(true);

		// Init Physx
		physxCheck.init(0.5f, 1f, 0f, 0f, 0f, null);
		cgoClosedCoffin.physx = physxCheck;
		cgoLockedCoffin.physx = physxCheck;
		cgoOpenCoffin.physx = physxCheck;

		// Allocated once and kept across re-initialization; activeScene writes into it, so
		// initialize must run before activeScene.
		if (coffinLevels_IsComplete == null) {
			coffinLevels_IsComplete = new boolean[coffinLevels.length];
		}

		btnInstructions = new GameButton("textures_sheets_101", 6, 2.3f, -1.8f,
				4, 4, 0.8f, 0.2f, 1.6f, 0.4f);
		btnChangeFPS = new GameButton("textures_sheets_101", 6, -1.8f, -1.8f,
				4, 4, 1.5f, 0.2f, 3f, 0.4f);

	}

	@Override
	public final void activeScene() {

		super.activeScene();

		// Get Completed levels
		nextProperLevel = 1;
		int i, len = coffinLevels.length;
		for (i = 0; i < len; i++) {
			boolean isComplete = false;
			// A stored empty string counts as not complete; any other value is parsed, so anything
			// but a case-insensitive "true" also reads as false.
			final String db_IsComplete = DBStorageManager
					.getKeyValue(coffinLevels[i]);

			if (!db_IsComplete.equals(""))
				isComplete = Boolean.parseBoolean(db_IsComplete);

			coffinLevels_IsComplete[i] = isComplete;
			// nextProperLevel follows the highest completed level even across gaps: with levels 1
			// and 3 complete it becomes 4, so level 2 stays closed but playable.
			if (isComplete)
				if (coffinLevels[i] >= nextProperLevel)
					nextProperLevel = coffinLevels[i] + 1;
		}

		// Camera x starts at (nextProperLevel - 1) * 1.5 - 1: for nextProperLevel 4 that is 3.5,
		// and for 1 it is -1, which the clamp below raises to 0.
		CameraManager.cameraPhysx.positionXYZ.set(
				(nextProperLevel - 1.0f) * 1.50f - 1f, 0f, 0f);

		CameraManager.cameraPhysx.positionXYZ.x = MathHelper
				.clamp(CameraManager.cameraPhysx.positionXYZ.x, 0f,
						(coffinLevels.length - 1) * (1.5f) - 1f);

		CameraManager.updateModelViewMatrix();

		UserData.loadFromDB();

		// The same message is sent on activation and again on deactivation.
		sendToggleAdVisibilityMsgToHandler();

		// All sounds are stopped first, then the random value picks which looped track plays.
		SoundManager.stopAllSounds();
		switch (MathHelper.getRandomN(2)) {
		case 0:
			SoundManager.playSound("music_level_selection", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
		case 1:
			SoundManager.playSound("music_marco_3", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
		case 2:
			SoundManager.playSound("music_marco_5", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
		}

	}

	private static final void sendToggleAdVisibilityMsgToHandler() {

		final Message msg = new Message();
		msg.obj = "toggleAdVisibility";
		RunActivity.mHandler.sendMessage(msg);

	}

	@Override
	public final void deactiveScene() {

		super.deactiveScene();

		sendToggleAdVisibilityMsgToHandler();

	}

	@Override
	public final void update() {

		if (btnChangeFPS.isTouchedDownWithDelay()) {

			// A value of 60 becomes 30 and any other value becomes 60; the toast text and the
			// analytics label follow the new value.
			GameConstants.GAME_FPS = (GameConstants.GAME_FPS == 60L ? 30L : 60L);

			gameToast.enableToast((GameConstants.GAME_FPS == 60L ? "High graphics"
					: "Low Graphics") + " activated", HELPER.COLOR_NAME_YELLOW);

			EasyTracker.getTracker().sendEvent(
					"custom_event_new",
					getSceneName(),
					(GameConstants.GAME_FPS == 60L ? "set_high_graphics"
							: "set_low_graphics"), 1L);

		}

		if (btnInstructions.isTouchedDownWithDelay()) {

			ScenesManager.activeScene_AndUnactiveActives(
					InstructionsGameScene.class.getSimpleName(),
					CoffinSelectionGameScene.class.getSimpleName());

			// Return so this frame does no scrolling or coffin tests after the scene switch.
			return;

		}

		gameToast.update();

		// Fog moves 0.01 per update, so a full wrap from 7 to -7 takes 1400 updates; the trees
		// move a quarter as fast.
		offsetFogX -= 0.01f;
		if (offsetFogX <= -7.0f) {
			offsetFogX = 7.0f;
		}

		offsetTreesX -= 0.0025f;
		if (offsetTreesX <= -7.0f) {
			offsetTreesX = 7.0f;
		}

		// Dragging moves the camera by 0.05 per unit of scaled pointer delta, but only when the
		// result stays at or right of x = 0; the view matrix is refreshed only when it moves.
		if (CameraManager.cameraPhysx.positionXYZ.x
				+ (TouchHandler.getMPosXDeltaScaled_1() * 0.05f) >= 0f) {
			CameraManager.cameraPhysx.positionXYZ.x += (TouchHandler
					.getMPosXDeltaScaled_1() * 0.05f);
			CameraManager.updateModelViewMatrix();
		}

		// Taps are tested only on frames with no drag delta, so scrolling never starts a level.
		if (TouchHandler.getMPosXDeltaScaled_1() == 0f) {
			// Detection of coffins at runtime
			final int factorCoffin = (int) ((CameraManager.cameraPhysx.positionXYZ.x / 150f) * 100f) + 3;
			int startCoffinX = MathHelper.clamp(factorCoffin - 3, 0, 1000), endCoffinX = MathHelper
					.clamp(factorCoffin + 3, 0, GameConstants.MAX_LEVELS);
			for (int i = startCoffinX; i < endCoffinX; i++) {
				physxCheck.update(startPosX + 1.5f * i, startPosY, 0f);

				// Completed coffins are skipped, so a finished level cannot be started from this
				// screen.
				if (coffinLevels_IsComplete[i] == false) {
					// Is touching coffin
					if (TouchHandler.isPointer1Active()) {
						if (PhysicsManager.isColliding(physxCheck,
								TouchManager.getFinger1Physx())) {

							// Levels up to nextProperLevel set LevelData.levelNumber and switch to
							// MainGameScene, returning so no further coffin is tested this frame;
							// later levels only show a toast.
							if (coffinLevels[i] <= nextProperLevel) {

								LevelData.levelNumber = coffinLevels[i];

								ScenesManager
										.activeScene_AndUnactiveActives(
												MainGameScene.class
														.getSimpleName(), "");

								return;

							} else {
								gameToast.enableToast("Locked!", HELPER.COLOR_NAME_YELLOW);
							}

						}
					}

				}
			}
		}

	}

	@Override
	public final void draw() {

		// Helper
		final Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;

		// Draw background
		cgoBackground.draw(cameraPos.x, cameraPos.y, 0f, 0f);

		// Draw Fog
		cgoFog.draw(cameraPos.x + offsetFogX, cameraPos.y, 0f, 0f);
		// The second fog copy scrolls in the opposite direction, one unit higher.
		cgoFog.draw(cameraPos.x + (offsetFogX * -1), cameraPos.y + 1.0f, 0f, 0f);

		// Draw the background trees
		cgoTrees.draw(cameraPos.x + offsetTreesX - 7.0f, cameraPos.y, 0f, 0f);
		cgoTrees.draw(cameraPos.x + offsetTreesX, cameraPos.y, 0f, 0f);
		cgoTrees.draw(cameraPos.x + offsetTreesX + 7.0f, cameraPos.y, 0f, 0f);

		// Draw floor cover
		cgoFloorCover.draw(cameraPos.x, cameraPos.y, 0f, 0f);

		// Draw the coffins
		final int factorCoffin = (int) ((cameraPos.x / 150f) * 100f) + 3, startCoffinX = MathHelper
				.clamp(factorCoffin - 3, 0, 1000), endCoffinX = MathHelper
				.clamp(factorCoffin + 3, 0, GameConstants.MAX_LEVELS);
		for (int i = startCoffinX; i < endCoffinX; i++) {

			// Set the position
			physxCheck.update(startPosX + (1.5f * i), startPosY, 0f);

			// Draw the appropiate one (opened - closed - locked)
			if (coffinLevels_IsComplete[i]) {
				cgoOpenCoffin.drawWithPhysx();
			} else if (coffinLevels[i] > nextProperLevel) {
				cgoLockedCoffin.drawWithPhysx();
			} else {
				cgoClosedCoffin.drawWithPhysx();
			}

			// Draw level number
			FontWritterManager.draw("Level " + coffinLevels[i],
					1000, startPosX + (i * 1.5f)
							- 0.50f, 0.39999998f, false, 0.2f, 0.2f,
					HELPER.COLOR_NAME_GREEN_STYLE1, 1.0f);

		}

		// Draw scores
		drawScores();

		// Draw the buttons on top
		if (!gameToast.isEnabled()) {
			btnInstructions.draw();
			FontWritterManager.draw("Instructions",
					1000,
					btnInstructions.physxRect.PositionXYZ().x - 0.7f,
					btnInstructions.physxRect.PositionXYZ().y, false, 0.2f,
					0.2f, HELPER.COLOR_NAME_GREEN, 1.0f);

			btnChangeFPS.draw();
			FontWritterManager.draw(
					"Change to "
							+ (GameConstants.GAME_FPS == 60L ? "LOW" : "HIGH")
							+ " graphics",
					1000,
					btnChangeFPS.physxRect.PositionXYZ().x - 1.3f,
					btnChangeFPS.physxRect.PositionXYZ().y, false, 0.2f, 0.2f,
					HELPER.COLOR_NAME_GREEN, 1.0f);

		}

		// Show UI Effects on top
		gameToast.draw();

	}

	private final void drawScores() {
		// Current blood
		btnBloodDrop.draw();

		// Rebuilt every frame to pick up the current value, formatted with no decimals, so 12.6
		// blood shows as "x 13".
		fontString_BloodQty.init("x "
				+ String.format("%.0f", UserData.currentBlood));
		fontString_BloodQty.drawDefaultStatic(-3f, 1.7f, 0.25f, 0.2f, HELPER.COLOR_NAME_WHITE);

		// General Score
		fontString_GeneralScore.init("SCORE: " + UserData.generalScore);
		fontString_GeneralScore.drawDefaultStatic(0.50f, 1.73f, 0.25f, 0.25f,
				HELPER.COLOR_NAME_YELLOW);

	}

	/**
	 * The layered draw hooks are left empty; all drawing happens in draw.
	 */
	@Override
	public final void drawLayer1() {

	}

	@Override
	public final void drawLayer2() {

	}

	@Override
	public final void drawLayer3() {

	}

	@Override
	public final void drawLayer4() {

	}

	@Override
	public final void drawLayer5() {

	}
}
