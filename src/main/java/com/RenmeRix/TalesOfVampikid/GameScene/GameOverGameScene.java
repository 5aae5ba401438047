/*
 * Shows a game-over background and returns to CoffinSelectionGameScene on the next touch. Two
 * guards stop the touch that ended the game from also dismissing this screen. If a pointer was
 * down at activation, both pointers must be released first. A 400 ms delay must also have run out.
 * Each activation sends an analytics lose event that carries LevelData.levelNumber.
 */
package com.RenmeRix.TalesOfVampikid.GameScene;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.UserInput.TouchHandler;
import com.RenmeRix.GameCore.ObjectsCommon.CommonSimpleAnimation;
import com.RenmeRix.TalesOfVampikid.Objects.LevelData;
import com.google.analytics.tracking.android.EasyTracker;

public class GameOverGameScene extends GameScene
{
	/**
	 * Identifies this scene's delay slot in GameTimeManager; activeScene starts it and update
	 * checks it.
	 */
	private static final int delayKey = 1234;
	
	private static final CommonSimpleAnimation csaBackground = new CommonSimpleAnimation();

	private boolean wasActivatedWhileTouching;
	
	@Override
	public void prepareMembers()
	{

	}

	@Override
	public void initialize()
	{
		setInitialized(true);
		
		csaBackground.init("textures_gameover_bg", 1, 1, 0, 1, (byte) 0);
		
	}

	@Override
	public final void update()
	{
		// Example: the player is still touching when this scene opens, so the flag is true. The
		// first updates only wait until both pointers lift and then clear it. After that, a new
		// touch switches scenes once the delay is no longer active.
		if
		(
			wasActivatedWhileTouching
		)
		{
			if
			(
				!TouchHandler.isPointer1Active()
				&&
				!TouchHandler.isPointer2Active()
			)
			{
				wasActivatedWhileTouching = false;
			}
		}
		else if
		(
			!GameTimeManager.isDelayActive(delayKey)
			&&
			(
				TouchHandler.isPointer1Active()
				||
				TouchHandler.isPointer2Active()
			)
		)
		{
			ScenesManager.activeScene_AndUnactiveActives(CoffinSelectionGameScene.class.getSimpleName(), "");
		}
	}

	@Override
	public final void activeScene()
	{
		super.activeScene();
		
		EasyTracker.getTracker().sendEvent("custom_event_new", getSceneName(), "lose_new_" + LevelData.levelNumber, 1L);
		
		CameraManager.cameraPhysx.positionXYZ.set(0, 0, 0);
		CameraManager.updateModelViewMatrix();
		
		// Records whether a finger was already down when the scene opened, which feeds the release
		// requirement in update.
		wasActivatedWhileTouching = TouchHandler.isPointer1Active() || TouchHandler.isPointer2Active();
		
		// Gives a 400 ms window during which touches are ignored even after release.
		GameTimeManager.activateDelay(delayKey, 400);
	}
	
	@Override
	public final void draw()
	{
		GLDrawHelper.glPaintBackground(0, 0, 0, 1.0f);
		
		
		csaBackground.draw(0, 0, 0, 0, 0, 0, 0, 0, 0, 0.5f, 0.25f);
		
	}
	
	@Override
	public void drawLayer1()
	{
	}

	@Override
	public void drawLayer2()
	{
	}

	@Override
	public void drawLayer3()
	{
	}

	@Override
	public void drawLayer4()
	{
	}
	
	@Override
	public void drawLayer5()
	{
	}
}
