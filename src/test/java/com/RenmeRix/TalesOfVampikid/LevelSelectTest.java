/*
 * Drives the coffin selection scene through Play: which coffins open with a fresh or a pre-filled
 * database, dragging the camera, the FPS toggle, and going to the instructions and back while the
 * banner is shown or hidden. Taps are given relative to the camera and turned into pixels by Play.
 * toast() reads the scene's current toast text by reflection.
 */
package com.RenmeRix.TalesOfVampikid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Controls.GameToast;
import com.RenmeRix.Engine.Managers.DBStorageManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.TalesOfVampikid.GameScene.CoffinSelectionGameScene;
import com.RenmeRix.TalesOfVampikid.Objects.LevelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest
{
	private static final String LEVEL_SELECT = "CoffinSelectionGameScene";
	private final Play play = new Play();

	private static String toast() throws Exception
	{
		// Reflection reads the private gameToast of the live scene and its toastMessage, so the
		// text on screen can be compared.
		final Field sceneToast = CoffinSelectionGameScene.class.getDeclaredField("gameToast");
		sceneToast.setAccessible(true);
		final Field message = GameToast.class.getDeclaredField("toastMessage");
		message.setAccessible(true);
		return (String) message.get(sceneToast.get(ScenesManager.getGameSceneByName(LEVEL_SELECT)));
	}

	@Test
	public void onAFreshDatabaseOnlyTheFirstCoffinOpens() throws Exception
	{
		play.start();
		play.frames(2);
		assertTrue(SoundManager.isAnySoundPlaying());

		// On a fresh database the coffin at x -1.0 is locked, so level select stays active and
		// shows the toast.
		play.tap(-1.0f, -0.5f);
		assertEquals(LEVEL_SELECT, Play.activeScenes());
		assertEquals("Locked!", toast());

		play.tap(-2.5f, -0.5f);
		assertEquals("MainGameScene", Play.activeScenes());
		assertEquals(1, LevelData.levelNumber);
	}

	@Test
	public void theCoffinAfterTheStoredLevelsOpensTheNextLevel()
	{
		// The database is filled before start, which needs the context. Levels 1 and 2 are stored
		// as done, so the coffin at x -1.5 opens level 3, the level after the stored ones.
		MyContext.init(RuntimeEnvironment.getApplication());
		DBStorageManager.init();
		DBStorageManager.setKeyValue(1, "true");
		DBStorageManager.setKeyValue(2, "true");
		play.start();
		play.frames(2);

		play.tap(-1.5f, -0.5f);
		assertEquals("MainGameScene", Play.activeScenes());
		assertEquals(3, LevelData.levelNumber);
	}

	@Test
	public void aDragMovesTheCamera()
	{
		play.start();
		play.frames(2);
		final float before = CameraManager.cameraPhysx.positionXYZ.x;

		// The drag starts at camera x 0 and moves to x 2, and the camera's x must grow from it.
		play.down(Play.pixelX(0f), Play.pixelY(1.5f));
		play.frames(1);
		play.move(Play.pixelX(2f), Play.pixelY(1.5f));
		play.frames(5);
		play.up();
		play.frames(1);
		assertTrue(CameraManager.cameraPhysx.positionXYZ.x > before);
	}

	@Test
	public void theFpsButtonSwitchesBetween60And30()
	{
		play.start();
		play.frames(2);

		// The button at the lower left sets the frame rate to 30 and logs a low-graphics event,
		// and a second tap sets it back to 60.
		play.tap(-1.8f, -1.8f);
		assertEquals(30L, GameConstants.GAME_FPS);
		assertTrue(Events.sent("custom_event_new CoffinSelectionGameScene set_low_graphics 1"));

		play.frames(60);
		play.tap(-1.8f, -1.8f);
		assertEquals(60L, GameConstants.GAME_FPS);
		assertTrue(Events.sent("custom_event_new CoffinSelectionGameScene set_high_graphics 1"));
	}

	@Test
	public void instructionsOpenAndGoBackByButtonOrBackKeyWhileTheBannerShowsOnlyOnLevelSelect()
	{
		play.start();
		play.frames(2);
		// The banner shows on level select, is hidden on the instructions scene and shows again
		// after going back.
		assertEquals(View.VISIBLE, RunActivity.adView.getVisibility());

		play.tap(2.3f, -1.8f);
		assertEquals("InstructionsGameScene", Play.activeScenes());
		assertTrue(Events.sent("custom_event InstructionsGameScene instructions_check 0"));
		assertEquals(View.GONE, RunActivity.adView.getVisibility());

		play.tap(0f, -1.8f);
		assertEquals(LEVEL_SELECT, Play.activeScenes());
		assertEquals(View.VISIBLE, RunActivity.adView.getVisibility());

		// The back key is the second way back: a press and a release, each followed by frames.
		play.tap(2.3f, -1.8f);
		play.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		play.frames(2);
		play.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		play.frames(2);
		assertEquals(LEVEL_SELECT, Play.activeScenes());
	}
}
