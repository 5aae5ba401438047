/*
 * Plays levels through the Play harness and checks how a level ends. Each test opens a level from
 * the coffin selection screen with a fixed random seed. It then sets player, LevelData or UserData
 * fields directly and advances frames. The assertions read the active scenes, keys stored in
 * DBStorageManager, and analytics events found in the log.
 */
package com.RenmeRix.TalesOfVampikid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.RenmeRix.Engine.Managers.DBStorageManager;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.OGL.OGL_View;
import com.RenmeRix.Engine.WorldManager.WorldManager;
import com.RenmeRix.GameCore.Undefined.GameObjectForModeling;
import com.RenmeRix.TalesOfVampikid.GameScene.MainGameScene;
import com.RenmeRix.TalesOfVampikid.Objects.LevelData;
import com.RenmeRix.TalesOfVampikid.Objects.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest
{
	private static final String LEVEL_SELECT = "CoffinSelectionGameScene";
	private Play play = new Play();

	private void openLevel(final float coffinX) throws Exception
	{
		// Seeding before start makes the generated level the same on every run.
		Play.seedRandom(2);
		play.start();
		// Two frames make level select ready for the tap, and ten after it carry the scene change
		// into the level.
		play.frames(2);
		play.tap(coffinX, -0.5f);
		play.frames(10);
	}

	/** Puts the player on the level's exit and plays the scene change up to the winning screen. */
	private void reachTheExit()
	{
		// Writing the exit point straight into the player's model skips walking the level.
		final GameObjectForModeling player = MainGameScene.mainSkeleton.physicsModule.goForModeling;
		player.euclideanPosX = LevelData.ENDING_POINT_X;
		player.euclideanPosY = LevelData.ENDING_POINT_Y;
		play.frames(1);
		// One frame after the player reaches the exit, the scene-change effect runs on top of the
		// main scene, and the next 70 frames carry it through to the winning screen.
		assertEquals("MainGameScene,SceneChangeEffectGameScene", Play.activeScenes());
		play.frames(70);
	}

	@Test
	public void reachingTheExitWinsAndStoresTheLevelSoTheNextCoffinOpens() throws Exception
	{
		openLevel(-2.5f);
		reachTheExit();

		assertEquals("WinningGameScene", Play.activeScenes());
		// Level 1 is stored as "true" under key 1. Level select reads this key to unlock the next
		// coffin, and the score and blood must be stored under their keys as well.
		assertEquals("true", DBStorageManager.getKeyValue(1));
		assertEquals("" + UserData.generalScore, DBStorageManager.getKeyValue(20000L));
		assertEquals("" + UserData.currentBlood, DBStorageManager.getKeyValue(20001L));
		assertTrue(Events.sent("custom_event_new MainGameScene win_new_1 1"));

		play.frames(30);
		play.tap(0f, 0f);
		assertEquals(LEVEL_SELECT, Play.activeScenes());
		// With level 1 stored, the coffin at x -1.5 now opens level 2.
		play.tap(-1.5f, -0.5f);
		assertEquals("MainGameScene", Play.activeScenes());
		assertEquals(2, LevelData.levelNumber);
	}

	@Test
	public void progressSurvivesANewActivity() throws Exception
	{
		openLevel(-2.5f);
		reachTheExit();
		// The activity is torn down and a new Play is built, yet the second coffin must still open
		// level 2.
		play.controller.pause().stop().destroy();

		play = new Play();
		openLevel(-1.5f);
		assertEquals("MainGameScene", Play.activeScenes());
		assertEquals(2, LevelData.levelNumber);
	}

	@Test
	public void theTimerRunningOutOrNoLivesLeftEndTheGame() throws Exception
	{
		openLevel(-2.5f);
		// With only 50 ms left on the level timer, the timer runs out within the next five frames.
		LevelData.restingLevelMs = 50;
		play.frames(5);
		assertEquals("GameOverGameScene", Play.activeScenes());
		assertTrue(Events.sent("custom_event_new GameOverGameScene lose_new_1 1"));

		play.frames(30);
		play.tap(0f, 0f);
		assertEquals(LEVEL_SELECT, Play.activeScenes());

		play.tap(-2.5f, -0.5f);
		play.frames(10);
		// No lives left is a second way to game over, and it must take effect within two frames.
		UserData.lifesLeft = 0;
		play.frames(2);
		assertEquals("GameOverGameScene", Play.activeScenes());
	}

	@Test
	public void stoppingTheActivityPausesTheGameAndItsSoundsAndStartResumesThem() throws Exception
	{
		openLevel(-2.5f);
		assertTrue(SoundManager.isAnySoundPlaying());

		// pause then stop mirrors the order in which the activity is taken to the background.
		play.controller.pause().stop();
		assertTrue(WorldManager.gameIsPaused);
		assertFalse(SoundManager.isAnySoundPlaying());
		// A frame drawn while the game is paused must still return. It runs on its own thread with
		// a 2 s bound, so a blocked frame fails the test instead of hanging it.
		final Thread pausedFrame = new Thread(() -> OGL_View._renderer.onDrawFrame(null));
		pausedFrame.start();
		pausedFrame.join(2000);
		assertFalse(pausedFrame.isAlive());

		// After resuming, the sounds play again and frames keep the main scene active.
		play.controller.start().resume();
		assertFalse(WorldManager.gameIsPaused);
		assertTrue(SoundManager.isAnySoundPlaying());
		play.frames(2);
		assertEquals("MainGameScene", Play.activeScenes());
	}
}
