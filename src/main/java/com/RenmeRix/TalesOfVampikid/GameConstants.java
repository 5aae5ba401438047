/*
 * Holds shared game tuning values: database keys, delay ids, the level cap, the frame rate and
 * gravity figures. GRAVITY starts at zero and only gets its real value when calculateGravity runs.
 * That method scales a base constant by the frame-rate factor read from the renderer's world
 * manager, so it must run after OGL_Renderer.iWorldManager is set.
 */
package com.RenmeRix.TalesOfVampikid;

import com.RenmeRix.Engine.OGL.OGL_Renderer;

public class GameConstants {
	public static byte MAX_SUB_JUMPS = 5;
	public final static long DB_KEY_USER_DATA_SCORE = 20000;
	public final static long DB_KEY_USER_DATA_BLOOD = 20001;
	// GPO delays ids
	public final static int DELAY_UNIQUE_ID_MAIN_SKELETON_BAT_SEND = 1;
	public final static int DELAY_UNIQUE_ID_POWERUP_SPEED_BOOST = 2;
	public final static int DELAY_UNIQUE_ID_POWERUP_BAT_RAGE = 6;
	public final static int DELAY_UNIQUE_ID_ADDING_POWERUP_PARTICLES = 3;
	public final static int DELAY_UNIQUE_ID_POWERUP_INFINITE_JUMPS = 4;
	public final static int DELAY_UNIQUE_ID_POWERUP_INVINCIBILITY = 5;
	
	public final static int MAX_LEVELS = 300;
	public static long GAME_FPS = 60;
	public static float GRAVITY = 0f;
	public final static float GRAVITY_HORIZONTAL = 0.0058860006f;
	public final static float GRAVITY_RUMBLER = 0.039240003f;

	public final static long GRAVITY_CHECK_INTERVAL_MS = 60;

	public final static float QTY_BLOOD_WIN_PER_BLOOD_DROP_COLLECTABLE = 3;

	public final static float POWERUP_SPEED_BOOST_MODIFIER = 1.5f;

	public static final void calculateGravity(){
		// At 60 FPS the factor is 1, so GRAVITY becomes 0.009810001; at any other rate it doubles
		// to 0.019620002.
		GRAVITY = 0.009810001f * getGameConstantsFPSFactorValue();
	}

	public static final float getGameConstantsFPSFactorValue() {
		// Only exactly 60 gives 1; every other rate, such as 30 or 120, gives 2.
		return OGL_Renderer.iWorldManager.getFPS() == 60 ? 1 : 2;
	}
}
