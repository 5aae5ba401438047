/*
 * Runs actual gameplay. Activation builds the level, either from GameLevelManager for custom
 * numbers or from GameLevelCreatorHelper otherwise. It then puts the shared skeleton at the level
 * start, resets lives, loads user data and the stored score, and starts music. Each update adds
 * elapsed time, recomputes gravity, follows the player with the camera, and updates the level and
 * skeleton. It then either checks for reaching the exit or switches to GameOverGameScene when
 * lives or level time run out. While SceneChangeEffectGameScene is active, player input is ignored
 * and win detection is suspended. Drawing goes back to front with the control UI last.
 */
package com.RenmeRix.TalesOfVampikid.GameScene;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Managers.DBStorageManager;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.Engine.Utils.VectorHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.TalesOfVampikid.GameConstants;
import com.RenmeRix.TalesOfVampikid.Objects.LevelData;
import com.RenmeRix.TalesOfVampikid.Objects.SimpleSkeleton;
import com.RenmeRix.TalesOfVampikid.Objects.UISimpleSkeletonControl;
import com.RenmeRix.TalesOfVampikid.Objects.UserData;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameEffectsManager;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameLevelCreatorHelper;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameLevelManager;
import com.google.analytics.tracking.android.EasyTracker;

public class MainGameScene extends GameScene
{
	/**
	 * Static and public, so every instance and other classes share this one skeleton; the static
	 * block creates it before any constructor can wrap it in uiSkeletonControl.
	 */
	public static final SimpleSkeleton mainSkeleton;
	
	private static final CommonGameObject cgoPortal_Bg;
	private static final CommonGameObject cgoPortal_Inside;
	
	
	private final UISimpleSkeletonControl uiSkeletonControl;
	
	static
	{
		mainSkeleton = new SimpleSkeleton();
		
		cgoPortal_Bg = new CommonGameObject();
		cgoPortal_Inside = new CommonGameObject();
	}
	
	
	public MainGameScene()
	{
		// The control object is bound to the shared skeleton once per scene instance.
		uiSkeletonControl = new UISimpleSkeletonControl(mainSkeleton);
	}
	
	
	@Override
	public final void prepareMembers()
	{

	}

	public static final void playRandomGameplaySong()
	{
		// Stopping everything first ensures only the newly chosen track loops.
		SoundManager.stopAllSounds();
		
		// getRandomN's bound is inclusive, so each of the eleven songs can be picked.
		switch (MathHelper.getRandomN(10))
		{
			case 0:
				SoundManager.playSound("music_gunma", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
			case 1:
				SoundManager.playSound("music_simple_loop", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
			case 2:
				SoundManager.playSound("music_soul_star", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
			case 3:
				SoundManager.playSound("music_sunny_paradise", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
			case 4:
				SoundManager.playSound("music_sunny_paradise_2", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
			case 5:
				SoundManager.playSound("music_why_even_go", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
			case 6:
				SoundManager.playSound("music_marco_1", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
			case 7:
				SoundManager.playSound("music_marco_2", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
			case 8:
				SoundManager.playSound("music_marco_3", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
			case 9:
				SoundManager.playSound("music_marco_4", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
			case 10:
				SoundManager.playSound("music_marco_5", HELPER.SOUNDPLAY_TYPE_LOOPED);
			break;
		}
	}
	
	@Override
	public final void activeScene()
	{
		super.activeScene();
		
		
		// Custom level numbers are built by GameLevelManager; all others go through
		// GameLevelCreatorHelper.generateLevel.
		if (CoffinSelectionGameScene.isLevelNumberCustom(LevelData.levelNumber))
		{
			GameLevelManager.createGameLevel(LevelData.levelNumber);
		}
		else
		{
			GameLevelCreatorHelper.generateLevel(LevelData.levelNumber);
		}
		
		// The skeleton is moved to the level's start point, and the camera snaps there immediately
		// so the first frame is not drawn at the previous position.
		mainSkeleton.physicsModule.goForModeling.euclideanPosX = LevelData.STARTING_POINT_X;
		mainSkeleton.physicsModule.goForModeling.euclideanPosY = LevelData.STARTING_POINT_Y;
		
		UserData.lifesLeft = 3;
		UserData.loadFromDB();
		
		mainSkeleton.horizontalGravityDirection = 3;
		// The skeleton is static, so a life-loss flag left from an earlier run must be cleared
		// here.
		mainSkeleton.isLoosingLife = false;
		updateCameraBasedOnPlayerPos();
		
		
			
		String currentUserDataScore = DBStorageManager.getKeyValue(GameConstants.DB_KEY_USER_DATA_SCORE);
		// An empty stored value means no score has been saved and starts at 0; any other value
		// goes to Integer.parseInt, which throws NumberFormatException if it is not an integer.
		if (currentUserDataScore.equals(""))
		{
			UserData.generalScore = 0;
		}
		else
		{
			UserData.generalScore = Integer.parseInt(currentUserDataScore);
		}
	
		
		// Ends any pending delays so timers started in earlier scenes do not carry into gameplay.
		GameTimeManager.finishAllActiveDelays();
		
		
		SoundManager.stopAllSounds();
		// The entry sound starts after the earlier scene's sounds are stopped.
		SoundManager.playSound("sound_effect_bamf", HELPER.SOUNDPLAY_TYPE_OVERPLAY);
		playRandomGameplaySong();
		
	}
	
	@Override
	public final void deactiveScene()
	{
		super.deactiveScene();
	}
	
	@Override
	public void initialize()
	{
		super.setInitialized(true);
		
		GameConstants.calculateGravity();
		
		mainSkeleton.initialize
		(
			SimpleSkeleton.ID_MONK,
			0,
			0,
			(byte) 2,
			SimpleSkeleton.UPDATE_TYPE_NO_AI
		);

		uiSkeletonControl.initialize();
		
		cgoPortal_Bg.init("textures_sheets_portal", 2, 2, 0.25f, 0.25f, 0.0f, 0.0f, 0, 0);
		cgoPortal_Inside.init("textures_sheets_portal", 2, 2, 0.4f, 0.4f, 0.0f, 0.0f, 1, 0);
	}
	
	private final void checkIfLevelIsCompleted()
	{
		// While the transition overlay runs, the win check is skipped, so reaching the exit cannot
		// trigger saving and the scene switch a second time.
		if (!ScenesManager.isSceneActive(SceneChangeEffectGameScene.class.getSimpleName()))
		{
			mainSkeleton.physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
			
			Vector3D playerPos = mainSkeleton.physicsModule.physxRect.PositionXYZ();
			// The exit test allows 0.3 on X and 0.6 on Y between the exit point and the player's
			// rectangle position, so the player can be somewhat taller than wide off-centre and
			// still count.
			if (VectorHelper.isVectorsInAxisRangeXY(LevelData.ENDING_POINT_X, LevelData.ENDING_POINT_Y, playerPos.x, playerPos.y, 0.3F, 0.6F))
			{
				// Completion is recorded under the level number as key with the value "true".
				DBStorageManager.setKeyValue(LevelData.levelNumber, "true");
				UserData.saveDataToDB();
				
				EasyTracker.getTracker().sendEvent("custom_event_new", getSceneName(), "win_new_" + LevelData.levelNumber, 1L);
				
				// WinningGameScene waits until the transition scene has become inactive, so the
				// fade finishes before the win screen appears.
				ScenesManager.activeScene_AndUnactiveActives_After_Another_Scene_Is_Unactive
				(
					WinningGameScene.class.getSimpleName(),
					SceneChangeEffectGameScene.class.getSimpleName()
				);
			}
		}
	}
	
	@Override
	public final void update()
	{
		// Level time accumulates from game-time milliseconds.
		LevelData.msElapsed += GameTimeManager.elapsedGameMillis;
		
		GameConstants.calculateGravity();
		
		// Camera depth is forced back to -0.5 every update.
		CameraManager.cameraPhysx.positionXYZ.z = -0.5f;
		
		// The camera follows the player before the level update and again after the skeleton
		// moves, so both the level logic and the drawing see a current position.
		updateCameraBasedOnPlayerPos();
		
		GameLevelManager.update();
		GameLevelManager.checkStuffToRecycle();
		updateMainSkeleton();
		
		// Syncs the physics rectangle with the skeleton's new position before the exit check reads
		// it.
		mainSkeleton.physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
		
		updateCameraBasedOnPlayerPos();
		
		updateExitPoint();
		
		// Play continues only while both lives and remaining level time are positive; either
		// reaching zero switches to GameOverGameScene.
		if
		(
			UserData.lifesLeft > 0
			&&
			LevelData.restingLevelMs > 0
		)
		{
			checkIfLevelIsCompleted();
		}
		else
		{
			ScenesManager.activeScene_AndUnactiveActives(GameOverGameScene.class.getSimpleName(), getSceneName());
		}
	
	}

	private final void updateCameraBasedOnPlayerPos()
	{
		CameraManager.cameraPhysx.positionXYZ.x = mainSkeleton.physicsModule.goForModeling.euclideanPosX;
		CameraManager.cameraPhysx.positionXYZ.y = mainSkeleton.physicsModule.goForModeling.euclideanPosY;
		CameraManager.updateModelViewMatrix();
	}
	
	private final void updateExitPoint()
	{
		// Spins the inner portal by 1 degree per update and wraps the angle into the range 0 to
		// below 360.
		cgoPortal_Inside.gameObject.goForModeling.postModelingRotationModifier_Z +=1.0f;
		
		if (cgoPortal_Inside.gameObject.goForModeling.postModelingRotationModifier_Z >= 360)
		{
			cgoPortal_Inside.gameObject.goForModeling.postModelingRotationModifier_Z -= 360;
		}
	}
	
	private final void updateMainSkeleton()
	{
		mainSkeleton.update();
		
		// While the transition overlay is active, input is not read and the skeleton is put into
		// stand-by.
		if (ScenesManager.isSceneActive(SceneChangeEffectGameScene.class.getSimpleName()))
		{
			mainSkeleton.triggerStandBy();
		}
		else
		{
			uiSkeletonControl.update();
		}
	}
	
	@Override
	public void draw()
	{
		// Back-to-front order: foregrounds, back obstacles, platforms, enemies, exit, player,
		// front obstacles, collectables, projectiles and particles. The control UI goes on top of
		// everything.
		GameLevelManager.drawGameForegrounds();
		GameLevelManager.drawGameObstacles_BackStuff();
		GameLevelManager.drawGamePlatforms();
		GameLevelManager.drawEnemySkeletons();
		drawExitPoint();
		mainSkeleton.draw();
		GameLevelManager.drawGameObstacles_FrontStuff();
		GameLevelManager.drawGameCollectables();
		GameLevelManager.drawGameProjectiles();
		GameEffectsManager.drawActiveParticles();
		
		uiSkeletonControl.drawUI();
		
	}
	
	private final void drawExitPoint()
	{
		// inner portal drawn twice: once normally, once mirrored and counter-rotated
		cgoPortal_Inside.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_NORMALGL;
		cgoPortal_Inside.gameObject.goForModeling.postModelingRotationModifier_Y = 0;
		cgoPortal_Inside.draw(LevelData.ENDING_POINT_X, LevelData.ENDING_POINT_Y, 0, 0, -0.022f, -0.106f, 0);
		
		cgoPortal_Inside.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_BLENDING_ADDITIVE;
		cgoPortal_Inside.gameObject.goForModeling.postModelingRotationModifier_Y = 180;
		// The rotation argument is minus twice the current spin.
		cgoPortal_Inside.draw(LevelData.ENDING_POINT_X, LevelData.ENDING_POINT_Y, 0, -cgoPortal_Inside.gameObject.goForModeling.postModelingRotationModifier_Z * 2, -0.022f, -0.106f, 0);
		
		cgoPortal_Bg.draw(LevelData.ENDING_POINT_X, LevelData.ENDING_POINT_Y, 0, 0, 0, 0, 0);
	}
	
	@Override
	public final void drawLayer1()
	{
		
	}

	@Override
	public final void drawLayer2()
	{
		
	}

	@Override
	public final void drawLayer3()
	{
		
	}
	@Override
	public final void drawLayer4()
	{
		
	}
	
	@Override
	public final void drawLayer5()
	{
	
	}
	
}
