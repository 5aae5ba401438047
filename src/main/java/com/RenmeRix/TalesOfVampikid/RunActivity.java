/*
 * Android entry activity that gives the engine, through IWorldManager, the game's scenes, sounds,
 * textures, pooled objects, per-frame managers and settings. The constructor stores the instance
 * in the static _inst, and onCreate builds a banner AdView, starts loading an ad and hands the
 * activity and view to AndroidHelper.prepareActivity. The engine then calls the interface
 * callbacks, in an order set outside this class. Ad visibility is flipped by posting a
 * toggleAdVisibility message to the static handler, while onStart and onStop resume and pause the
 * shared WorldManager and report activity start and stop to analytics.
 */
package com.RenmeRix.TalesOfVampikid;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.RenmeRix.Engine.Fonts.FontWritterManager;
import com.RenmeRix.Engine.Managers.GFXManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Utils.AndroidHelper;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.WorldManager.IWorldManager;
import com.RenmeRix.Engine.WorldManager.WorldManager;
import com.RenmeRix.TalesOfVampikid.GameScene.CoffinSelectionGameScene;
import com.RenmeRix.TalesOfVampikid.GameScene.GS_Promo;
import com.RenmeRix.TalesOfVampikid.GameScene.GameOverGameScene;
import com.RenmeRix.TalesOfVampikid.GameScene.InstructionsGameScene;
import com.RenmeRix.TalesOfVampikid.GameScene.MainGameScene;
import com.RenmeRix.TalesOfVampikid.GameScene.SceneChangeEffectGameScene;
import com.RenmeRix.TalesOfVampikid.GameScene.WinningGameScene;
import com.RenmeRix.TalesOfVampikid.Objects.GameCollectable;
import com.RenmeRix.TalesOfVampikid.Objects.GameForeground;
import com.RenmeRix.TalesOfVampikid.Objects.GamePlatform;
import com.RenmeRix.TalesOfVampikid.Objects.SimpleSkeleton;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameEffectsManager;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameEventManager;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameLevelManager;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class RunActivity extends Activity implements IWorldManager {

    public static RunActivity _inst;
	public static AdView adView;
	/**
	 * Built during class initialization, so the no-argument Handler binds to the looper of the
	 * thread that first loads RunActivity; every message must carry a non-null String in obj, or
	 * the cast and equals call fail.
	 */
	public static Handler mHandler = new Handler() {
		@Override
		public final void handleMessage(final Message msg) {
			if (((String) msg.obj).equals("toggleAdVisibility")) {
				toggleAdVisibility();
			}
		}

	};

	public RunActivity() {
        _inst = this;
	}

	private final void loadAdd() {
		final AdRequest adRequest = new AdRequest();
		// When the debugger flag is on, the request registers a test device id.
		if (HELPER.IS_DEBUGGER_ENABLED) {
			adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
		}
		adView.loadAd(adRequest);
		// The banner starts hidden after the load request; a toggleAdVisibility message shows it.
		adView.setVisibility(View.GONE);
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The view must exist before loadAdd runs, because loadAdd loads into and hides the static
		// adView.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		loadAdd();
		AndroidHelper.prepareActivity(this, adView);
	}

	private static final void toggleAdVisibility() {
		// Any state other than VISIBLE, including INVISIBLE, switches to VISIBLE, so two toggles
		// starting from GONE end at GONE again.
		adView.setVisibility((adView.getVisibility() == View.VISIBLE) ? View.GONE
				: View.VISIBLE);
	}

	@Override
	public final void prepareOrStartGameScenes() {
		ScenesManager.addAndPrepareScene(new GameOverGameScene());
		ScenesManager.addAndPrepareScene(new MainGameScene());
		ScenesManager.addAndPrepareScene(new SceneChangeEffectGameScene());
		ScenesManager
				.addAndPrepareScene(new CoffinSelectionGameScene());
		ScenesManager.addAndPrepareScene(new InstructionsGameScene());
		ScenesManager.addAndPrepareScene(new WinningGameScene());
        ScenesManager.addAndPrepareScene(new GS_Promo());
        // The promo scene is looked up by its simple class name, so the first scene shown is
        // GS_Promo, after all seven scenes have been prepared.
        ScenesManager.activeScene(GS_Promo.class.getSimpleName());
	}

	@Override
	public final void loadSounds() {
		// Sounds are loaded by resource name, matching raw entries in R such as sound_effect_jump.
		SoundManager.loadSound("sound_effects_vampiscream");
		SoundManager.loadSound("sound_effect_vampikid_ouch");
		SoundManager.loadSound("sound_effect_jump");
		SoundManager.loadSound("sound_effect_stomp");
		SoundManager.loadSound("sound_effect_block_smash");
		SoundManager.loadSound("sound_effect_cherry");
		SoundManager.loadSound("sound_effect_attack_1");
		SoundManager.loadSound("sound_effect_bamf");
		SoundManager.loadSound("music_gunma");
		SoundManager.loadSound("music_promo");
		SoundManager.loadSound("music_level_selection");
		SoundManager.loadSound("music_simple_loop");
		SoundManager.loadSound("music_soul_star");
		SoundManager.loadSound("music_sunny_paradise");
		SoundManager.loadSound("music_sunny_paradise_2");
		SoundManager.loadSound("music_why_even_go");
		SoundManager.loadSound("music_marco_1");
		SoundManager.loadSound("music_marco_2");
		SoundManager.loadSound("music_marco_3");
		SoundManager.loadSound("music_marco_4");
		SoundManager.loadSound("music_marco_5");
	}

	@Override
	public final void loadTextures() {
	    // Textures are named like the drawable resources; the 113 sheet and the big tree sheet
	    // each load winter, desert and swamp variants beside the base sheet.
	    TextureManager.loadTexture("textures_sheets_101");
	    TextureManager.loadTexture("textures_sheets_110");
	    TextureManager.loadTexture("textures_sheets_111");
	    TextureManager.loadTexture("textures_sheets_113");
	    TextureManager.loadTexture("textures_sheets_113_winter");
	    TextureManager.loadTexture("textures_sheets_113_desert");
	    TextureManager.loadTexture("textures_sheets_113_swamp");
	    TextureManager.loadTexture("tex_empty");
	    TextureManager.loadTexture("textures_sheets_visual_components");
	    TextureManager.loadTexture("textures_sheets_bg_big_tree");
	    TextureManager.loadTexture("textures_sheets_bg_big_tree_winter");
	    TextureManager.loadTexture("textures_sheets_bg_big_tree_desert");
	    TextureManager.loadTexture("textures_sheets_bg_big_tree_swamp");
	    TextureManager.loadTexture("textures_sheets_blocks_1");
	    TextureManager.loadTexture("textures_sheets_bg_gs_moon_stars");
	    TextureManager.loadTexture("textures_sheets_bg_gs_fog");
	    TextureManager.loadTexture("textures_sheets_bg_gs_trees");
	    TextureManager.loadTexture("textures_sheets_bg_gs_floor_cover");
	    TextureManager.loadTexture("textures_sheets_coffins");
	    TextureManager.loadTexture("textures_sheets_portal");
        TextureManager.loadTexture("textures_instructions");
	    TextureManager.loadTexture("textures_sheets_effects_1");
	    TextureManager.loadTexture("textures_sheets_effects_2");
	    TextureManager.loadTexture("textures_screen_winningscreen_bg");
        TextureManager.loadTexture("textures_gameover_bg");
	}

	@Override
	public final Object getNewInstanceByClassName(final String className) {
		Object newInstance = null;

		try {
			// Only classes in the Objects package with a public no-argument constructor can be
			// built; className is the simple name, as in the pool setup below.
			final Class<?> objectClass = Class
					.forName("com.RenmeRix.TalesOfVampikid.Objects."
							+ className);
			final Constructor<?> constructor = objectClass.getConstructor();
			newInstance = constructor.newInstance();
		} catch (final IllegalArgumentException e) {
			LogHelper.error(e.getMessage());
		} catch (final InstantiationException e) {
			LogHelper.error(e.getMessage());
		} catch (final IllegalAccessException e) {
			LogHelper.error(e.getMessage());
		} catch (final InvocationTargetException e) {
			LogHelper.error(e.getMessage());
		} catch (final NoSuchMethodException e) {
			LogHelper.error(e.getMessage());
		} catch (final ClassNotFoundException e) {
			LogHelper.error(e.getMessage());
		}
		// LogHelper.error throws, so callers never receive null.
		if (newInstance == null) {
			LogHelper.error("Not configured yet");
		}
		return newInstance;
	}

	@Override
	public void initializeFlexibleManagers() {
		GFXManager.init();
		GameEffectsManager.reset();
		GameLevelManager.init();
	}

	@Override
	public final void onStop() {
		super.onStop();
		// The guard keeps an already paused game from being paused again when the activity stops.
		if (!WorldManager.gameIsPaused) {
			WorldManager.pauseGame();
		}
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Any paused state is cleared on start, including a pause the game was in before the
		// activity stopped.
		if (WorldManager.gameIsPaused) {
			WorldManager.unpauseGame();
		}
		EasyTracker.getInstance().setContext(this);
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void updateFlexibleManagers() {
		GameEventManager.update();
		GameEffectsManager.update();
	}

	/**
	 * parcentCompletion is treated as a fraction: 0.5 becomes 50.0, formatted with no decimals as
	 * 50% and drawn in blue at scale 0.2.
	 */
	@Override
	public final void drawOnLoadingScreen(final float parcentCompletion) {
		// loading percentage
		FontWritterManager
				.draw((String.format("%.0f", 100.0f
						* parcentCompletion))
						+ "%",
						1000, 0, -1.5f, false,
						0.2f, 0.2f, HELPER.COLOR_NAME_BLUE, 1.0f);
	}

	@Override
	public boolean isScreenLandscape() {
		return true;
	}

	@Override
	public final byte getTextureQualityType() {
		return 2;
	}

	@Override
	public boolean isDefaultLoadingScreenEnabled() {
		return true;
	}

	/**
	 * Prebuilds pools keyed by the same simple class names getNewInstanceByClassName expects: 30
	 * each of platforms, skeletons and collectables, and 5 foregrounds.
	 */
	@Override
	public final void loadObjectsToCache() {
		PoolableObjectsManager.loadObjectsToCachePool(
				GamePlatform.class.getSimpleName(), 30);
		PoolableObjectsManager.loadObjectsToCachePool(
				GameForeground.class.getSimpleName(), 5);
		PoolableObjectsManager.loadObjectsToCachePool(
				SimpleSkeleton.class.getSimpleName(), 30);
		PoolableObjectsManager.loadObjectsToCachePool(
				GameCollectable.class.getSimpleName(), 30);
	}

	/**
	 * Returns the mutable GAME_FPS, so changing that field changes the rate reported here;
	 * GameConstants compares the world manager's reported rate with 60 when scaling gravity.
	 */
	@Override
	public final long getFPS() {
		return GameConstants.GAME_FPS;
	}
}
