/*
 * Drives the app into a generated first level and checks what input does there: the scene, music
 * and clock, movement by touch and by key, a cancelled two-finger gesture, iteration over
 * platforms, a bouncing ball, jumps, block smashing and attacks that cost blood. Every test starts
 * from the state openLevelOne leaves. The tests read and write the game's shared static state
 * (MainGameScene, LevelData, UserData, GameLevelManager) directly. They reach private particle
 * lists by reflection. Multi-finger input is sent straight to OGL_View._view, and all other input
 * goes through Play.
 */
package com.RenmeRix.TalesOfVampikid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.RenmeRix.Engine.GFX.GameEffect;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.OGL.OGL_View;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.GameCore.RandomLevels.AreaGenerator;
import com.RenmeRix.GameCore.Undefined.GameObjectForModeling;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.PositioningModule;
import com.RenmeRix.TalesOfVampikid.GPOFunctions.GPOIterator;
import com.RenmeRix.TalesOfVampikid.GameScene.MainGameScene;
import com.RenmeRix.TalesOfVampikid.Objects.LevelData;
import com.RenmeRix.TalesOfVampikid.Objects.GamePlatform;
import com.RenmeRix.TalesOfVampikid.Objects.GameProjectile;
import com.RenmeRix.TalesOfVampikid.Objects.Particle;
import com.RenmeRix.TalesOfVampikid.Objects.SimpleSkeleton;
import com.RenmeRix.TalesOfVampikid.Objects.UserData;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameEffectsManager;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameLevelCreatorHelper;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameLevelManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest
{
	private final Play play = new Play();
	/**
	 * Read once, when JUnit builds the test instance and before openLevelOne starts the app, so
	 * every test works on the object this static held at that moment.
	 */
	private final SimpleSkeleton player = MainGameScene.mainSkeleton;

	@Before
	public void openLevelOne() throws Exception
	{
		// Set before start() so the seed is in place when the app starts and builds the level.
		Play.seedRandom(2);
		play.start();
		// Two frames after start, then a tap at (-2.5, -0.5); the first test checks that this
		// leaves MainGameScene on level 1, and the 30 frames after give that time to settle.
		play.frames(2);
		play.tap(-2.5f, -0.5f);
		play.frames(30);
	}

	/**
	 * Its euclideanPosX/Y are what the tests compare before and after input to tell whether the
	 * player moved.
	 */
	private GameObjectForModeling position()
	{
		return player.physicsModule.goForModeling;
	}

	/** The names of the move actions of the particles on screen. */
	@SuppressWarnings("unchecked")
	private static List<String> particleEffects() throws Exception
	{
		// listParticles is static, so it is read with get(null); gfx is read per particle. Both
		// are private, hence setAccessible.
		final Field particles = GameEffectsManager.class.getDeclaredField("listParticles");
		particles.setAccessible(true);
		final Field gfx = Particle.class.getDeclaredField("gfx");
		gfx.setAccessible(true);
		final List<String> names = new ArrayList<String>();
		for (final Particle particle : (List<Particle>) particles.get(null))
		{
			final GameEffect effect = (GameEffect) gfx.get(particle);
			// Each entry is name/sequence count, e.g. "gfx_empty_for_jump_sparkle/1", the form the
			// jump and smash tests look for.
			names.add(effect.getName() + "/" + effect.getSequenceQuantity());
		}
		return names;
	}

	/** A touch event with a finger at each (x, y) pair, ids 0, 1, ... in order. */
	private static void touch(final int action, final float... xy)
	{
		// Values are taken two at a time, so an odd trailing value is dropped: five floats give n
		// = 2 fingers.
		final int n = xy.length / 2;
		final MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
		final MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++)
		{
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			points[i] = new MotionEvent.PointerCoords();
			points[i].x = xy[2 * i];
			points[i].y = xy[2 * i + 1];
		}
		final long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; after the arrays come meta state 0, button state
		// 0, x and y precision 1f, then device id, edge flags, source and flags, all 0.
		final MotionEvent event = MotionEvent.obtain(now, now, action, n, ids, points, 0, 0, 1f, 1f, 0, 0, 0, 0);
		OGL_View._view.onTouchEvent(event);
		// The event goes back to the MotionEvent pool once the view has handled it.
		event.recycle();
	}

	@Test
	public void theGeneratedLevelPlaysItsMusicWithSixtySecondsOnTheClock()
	{
		// The level-time limit is a constant, expected to be 60 000 ms, that is sixty seconds.
		assertEquals("MainGameScene", Play.activeScenes());
		assertEquals(1, LevelData.levelNumber);
		assertFalse(GameLevelManager.listGamePlatforms.isEmpty());
		assertTrue(SoundManager.isAnySoundPlaying());
		assertEquals(60000L, LevelData.MAX_LEVEL_TIME_MS);
	}

	@Test
	public void rightAndLeftMoveThePlayerByTouchAndByKey()
	{
		float x = position().euclideanPosX;
		// down() and move() take pixel positions, converted here with Play.pixelX/pixelY, while
		// tap() is given game coordinates directly.
		play.down(Play.pixelX(-2.2f), Play.pixelY(-1.6f));
		play.frames(20);
		play.up();
		// Two frames after release, so the check reads the position once input has ended.
		play.frames(2);
		assertTrue(position().euclideanPosX > x);

		x = position().euclideanPosX;
		// The same check to the left, by D-pad held for 20 frames.
		play.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		play.frames(20);
		play.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
		play.frames(2);
		assertTrue(position().euclideanPosX < x);
	}

	@Test
	public void aCancelledTwoFingerGestureLetsGoOfBothFingers()
	{
		final float rightX = Play.pixelX(-2.2f), rightY = Play.pixelY(-1.6f);
		touch(MotionEvent.ACTION_DOWN, rightX, rightY);
		// The second finger at (2.8, -1.4) joins as pointer index 1, which is shifted into the
		// action's pointer-index bits.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, rightX, rightY,
				Play.pixelX(2.8f), Play.pixelY(-1.4f));
		play.frames(5);
		touch(MotionEvent.ACTION_CANCEL, rightX, rightY, Play.pixelX(2.8f), Play.pixelY(-1.4f));
		play.frames(2);

		// A fresh press on the right-hand spot must still move the player right; this is how the
		// test checks that the cancel let go of both fingers.
		final float x = position().euclideanPosX;
		play.down(rightX, rightY);
		play.move(rightX, rightY);
		play.frames(20);
		play.up();
		assertTrue(position().euclideanPosX > x);
	}

	@Test
	public void anIterationThatTakesEachPlatformOffItsZoneVisitsThemAll()
	{
		// Scans right from the player's column, in the row 0.5 units below the player, to the
		// first virtual cell holding at least two platforms. The loop has no upper bound, so such
		// a cell must exist in this level.
		final int platformClass = HELPER.getClassUniqueId(GamePlatform.class.getSimpleName());
		final int y = AreaGenerator.calculateVirtualPositionY(position().euclideanPosY - 0.5f);
		int x = AreaGenerator.calculateVirtualPositionX(position().euclideanPosX);
		while (PositioningModule.getListOfGPOsAtVirtualPoses(platformClass, x, y) == null
				|| PositioningModule.getListOfGPOsAtVirtualPoses(platformClass, x, y).size() < 2)
		{
			x++;
		}
		final int platforms = PositioningModule.getListOfGPOsAtVirtualPoses(platformClass, x, y).size();

		final List<GameParentObject> visited = new ArrayList<GameParentObject>();
		// The callback takes each platform off its cell while iteration runs over that same cell.
		// The count must still match, so removing an object mid-iteration must not make the
		// iterator skip the rest.
		GPOIterator.iterateGPOs(false, (id, gpo) -> {
			visited.add(gpo);
			gpo.positioningModule.unPosition();
		}, (byte) 0, GamePlatform.class.getSimpleName(), x, x, y, y);
		assertEquals(platforms, visited.size());
	}

	@Test
	public void aBouncingBallTurnsDownAndStopsTurningThere()
	{
		// The ball starts 5 units above the player.
		final GameProjectile ball = GameProjectile.getFreeInstance();
		ball.init(GameProjectile.PROJECTILE_TYPE_BALL, GameProjectile.MOVEMENT_TYPE_BOUNCE_1, (byte) 4,
				position().euclideanPosX, position().euclideanPosY + 5f, 145f, 0.7f, 0f, 100f);
		// The ball is stepped 300 times by calling update() directly, with no game frames.
		for (int i = 0; i < 300; i++)
		{
			ball.update();
		}
		// Its Z rotation must equal 270 exactly (delta 0).
		assertEquals(270f, ball.rotAngleZ, 0f);
	}

	@Test
	public void aJumpSparklesAndASecondJumpInTheAirSubJumpsForBlood() throws Exception
	{
		final float blood = UserData.currentBlood;
		final float y = position().euclideanPosY;
		// Checks run right after the tap, with no extra frames: the player is already jumping and
		// higher.
		play.tap(2.8f, -1.4f);
		assertTrue(player.isJumping());
		assertTrue(position().euclideanPosY > y);
		assertTrue(particleEffects().contains("gfx_empty_for_jump_sparkle/1"));

		// The centre D-pad pressed while airborne sub-jumps once for one unit of blood, e.g. 10
		// blood leaves 9.
		play.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		play.frames(1);
		assertEquals(1, player.timesSubJumped);
		assertEquals(blood - 1f, UserData.currentBlood, 0f);
		// Holding the key four more frames must not add a second sub-jump: timesSubJumped stays 1.
		play.frames(4);
		play.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(1, player.timesSubJumped);
	}

	@Test
	public void jumpingUnderABlockSmashesIt() throws Exception
	{
		// The box is placed 1 unit above the player, and the jump key is held 30 frames.
		GameLevelCreatorHelper.addSmashableBox(false, position().euclideanPosX, position().euclideanPosY + 1f);
		final int platforms = GameLevelManager.listGamePlatforms.size();
		play.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		play.frames(30);
		play.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
		// Expects exactly one smash, plus the block-smash effect among the live particles.
		assertEquals(1, LevelData.blocksSmashed);
		assertTrue(particleEffects().contains("gfx_empty_for_block_smash/1"));
	}

	@Test
	public void attackFiresAProjectileForBloodAndNothingWithoutBlood()
	{
		final float blood = UserData.currentBlood;
		// The tap at (3.2, -0.6) fires one projectile for 2 blood, e.g. 10 blood leaves 8.
		play.tap(3.2f, -0.6f);
		assertEquals(1, GameLevelManager.listGameProjectiles.size());
		assertEquals(blood - 2f, UserData.currentBlood, 0f);

		play.frames(60);
		UserData.currentBlood = 0f;
		// The count is taken after 60 frames rather than assumed to be 0, so a first shot still
		// listed does not break the check. With blood at 0, the X button must add no projectile
		// and leave blood at 0.
		final int projectiles = GameLevelManager.listGameProjectiles.size();
		play.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X);
		play.frames(2);
		play.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X);
		assertEquals(projectiles, GameLevelManager.listGameProjectiles.size());
		assertEquals(0f, UserData.currentBlood, 0f);
	}
}
