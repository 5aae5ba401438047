package com.RenmeRix.TalesOfVampikid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.OGL.OGL_Renderer;
import com.RenmeRix.Engine.OGL.OGL_View;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.Engine.WorldManager.WorldManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import promoserver.PromoServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The start: plays the host's part for RunActivity. Robolectric builds the activity, and this
 * class does what the GL thread would: surface created, surface changed at WIDTH x HEIGHT, then one
 * onDrawFrame a frame, moving the clock by the frame budget and idling the main looper after each.
 * The sounds are stood in for by Robolectric's media player, each an hour long. The script named
 * by -Dplay.script has one action a line: frames N, down X Y, up, keydown CODE, keyup CODE, stop,
 * start.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	/**
	 * pixelX and pixelY also map onto this surface size.
	 */
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;
	public static final String[] SCENES = { "GS_Promo", "CoffinSelectionGameScene", "InstructionsGameScene",
			"MainGameScene", "SceneChangeEffectGameScene", "WinningGameScene", "GameOverGameScene" };

	/**
	 * The device's clock, kept across the tests of one JVM as the engine's state is: Robolectric
	 * starts each test's clock again, and a device's clock never goes back.
	 */
	private static long uptime;

	public ActivityController<RunActivity> controller;
	public int frame;
	private String lastScenes = "";
	private long downTime;
	private float fingerX, fingerY;

	/** Starts the promo server's stand-in and points the JVM's HTTP proxy at it. */
	public static PromoServer startPromoServer() throws IOException
	{
		// The path is relative to the working directory.
		final PromoServer server = new PromoServer(Paths.get("stubs", "promos"));
		server.useAsProxy();
		return server;
	}

	/** Makes the game's random choices (the generated levels among them) the same on every run. */
	public static void seedRandom(final long seed) throws Exception
	{
		// The private field random must hold a Random; renaming it breaks this.
		final Field random = MathHelper.class.getDeclaredField("random");
		random.setAccessible(true);
		((Random) random.get(null)).setSeed(seed);
	}

	/** Builds the activity and runs the loading screen up to the first scene. */
	public RunActivity start()
	{
		// Moves the new test's clock up to where the last test left it, so the engine's static
		// state never sees time go back. max keeps the sleep from going negative when this clock
		// is already ahead.
		SystemClock.sleep(Math.max(0, uptime - SystemClock.uptimeMillis()));
		ShadowMediaPlayer.setMediaInfoProvider((DataSource dataSource) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(RunActivity.class).create().start().resume();
		final OGL_Renderer renderer = OGL_View._renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
		idle();
		return controller.get();
	}

	/**
	 * Runs n frames. Each moves the clock by 1000 / GAME_FPS whole ms: 16 at 60 fps and 33 at 30,
	 * so 60 frames are 960 ms, not a full second.
	 */
	public void frames(final int n)
	{
		for (int i = 0; i < n; i++)
		{
			// A paused game draws nothing and frame does not count up, but the clock still moves.
			if (!WorldManager.gameIsPaused)
			{
				OGL_View._renderer.onDrawFrame(null);
				frame++;
			}
			// A frame takes the game's frame budget on the device's clock.
			SystemClock.sleep(1000L / GameConstants.GAME_FPS);
			// Saved after every frame, so the next test's start resumes from here.
			uptime = SystemClock.uptimeMillis();
			idle();
		}
	}

	private void idle()
	{
		// Runs the work posted to the main thread, then prints the scenes only when they have
		// changed.
		shadowOf(Looper.getMainLooper()).idle();
		final String scenes = activeScenes();
		if (!scenes.equals(lastScenes))
		{
			System.out.println("frame " + frame + ": " + scenes);
			lastScenes = scenes;
		}
	}

	/** The names of the active scenes, comma separated. */
	public static String activeScenes()
	{
		final List<String> active = new ArrayList<String>();
		for (final String name : SCENES)
		{
			final GameScene scene = ScenesManager.getGameSceneByName(name);
			if (scene != null && scene.isSceneActive())
			{
				active.add(name);
			}
		}
		return String.join(",", active);
	}

	public void down(final float x, final float y)
	{
		// move and up reuse this down time, so the whole gesture carries one down time.
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(final float x, final float y)
	{
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up()
	{
		// Lifts the finger where it last was.
		touch(MotionEvent.ACTION_UP, fingerX, fingerY);
	}

	private void touch(final int action, final float x, final float y)
	{
		fingerX = x;
		fingerY = y;
		// The final 0 is the meta state: no modifier keys are held.
		final MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		OGL_View._view.onTouchEvent(event);
		event.recycle();
	}

	/** Taps the point (x, y) given relative to the camera, as GUIDE's arithmetic turns it into pixels. */
	public void tap(final float x, final float y)
	{
		down(pixelX(x), pixelY(y));
		frames(2);
		up();
		frames(2);
	}

	/**
	 * Camera x 0 maps to 640, x 3.5208 to 1280, and x -2.5 to about 185.6.
	 */
	public static float pixelX(final float x)
	{
		return WIDTH / 2f * (1 + x / 3.5208f);
	}

	public static float pixelY(final float y)
	{
		// Screen y grows downward, so the sign flips: y -0.5 maps to 450, y 0 to 360, and y 2 to
		// 0.
		return HEIGHT / 2f * (1 - y / 2f);
	}

	public void key(final int action, final int code)
	{
		final KeyEvent event = new KeyEvent(action, code);
		if (action == KeyEvent.ACTION_DOWN)
		{
			OGL_View._view.onKeyDown(code, event);
		}
		else
		{
			OGL_View._view.onKeyUp(code, event);
		}
	}

	@Test
	public void play() throws Exception
	{
		// Logs go to stdout, so the engine's lines and the tracker events print next to the frame
		// lines.
		ShadowLog.stream = System.out;
		startPromoServer();
		start();
		final String script = System.getProperty("play.script");
		if (script == null)
		{
			// 120 frames advance the clock by 1920 ms at 60 fps.
			frames(120);
			return;
		}
		for (final String line : Files.readAllLines(Paths.get(script)))
		{
			// A blank line splits into one empty word and falls through to default.
			final String[] word = line.trim().split("\\s+");
			switch (word[0])
			{
				case "frames":
					frames(Integer.parseInt(word[1]));
					break;
				case "down":
					// In a script, down takes pixels, not camera units, and there is no move
					// action.
					down(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
					break;
				case "up":
					up();
					break;
				case "keydown":
					key(KeyEvent.ACTION_DOWN, Integer.parseInt(word[1]));
					break;
				case "keyup":
					key(KeyEvent.ACTION_UP, Integer.parseInt(word[1]));
					break;
				case "stop":
					controller.pause().stop();
					// No frame is drawn here, so idle runs the lifecycle's posted work right away.
					idle();
					break;
				case "start":
					controller.start().resume();
					idle();
					break;
				// Unknown actions are skipped.
				default:
					break;
			}
		}
	}
}
