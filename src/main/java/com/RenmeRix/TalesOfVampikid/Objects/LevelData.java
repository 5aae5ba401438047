/*
 * Holds the state of the current level in static fields: limits, start and end points, timing and
 * counters that gameplay code such as GameProjectile increments. reset restores the defaults and
 * marks the four points as unset with Float.MAX_VALUE. areEssentialParametersLoaded then reports
 * whether all four have been given real values.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

/**
 * this class will be used for level customization, ex: monstersKilled, max level time and stuff
 * 
 */
public class LevelData 
{
	public static int levelNumber;
	
	public static long msElapsed;
	public static long restingLevelMs;
	
	public static float STARTING_POINT_X;
	public static float STARTING_POINT_Y;
	public static float ENDING_POINT_X;
	public static float ENDING_POINT_Y;
	
	public static float LEVEL_LIMIT_TOP_Y;
	public static float LEVEL_LIMIT_BOTTOM_Y;
	public static float LEVEL_LIMIT_RIGHT_X;
	public static float LEVEL_LIMIT_LEFT_X;

	public static int monstersKilled;
	public static long MAX_LEVEL_TIME_MS;
	public static int bloodDropsGathered;
	public static int blocksSmashed;
	
	// level 10000 needs no starting and ending points
	public static final boolean areEssentialParametersLoaded()
	{
		// Example: after reset, setting only the starting point still returns false unless
		// levelNumber is 10000.
		return (levelNumber == 10000 ||
				(STARTING_POINT_X != Float.MAX_VALUE && STARTING_POINT_Y != Float.MAX_VALUE &&
				ENDING_POINT_X != Float.MAX_VALUE && ENDING_POINT_Y != Float.MAX_VALUE));
	}
	
	
	public static final void reset()
	{
		// levelNumber is not changed here, so the level id survives a reset.
		MAX_LEVEL_TIME_MS = 0;
		restingLevelMs = 0;
		LEVEL_LIMIT_TOP_Y = 2000f;
		LEVEL_LIMIT_BOTTOM_Y = -3.5f;
		LEVEL_LIMIT_RIGHT_X = 2000f;
		LEVEL_LIMIT_LEFT_X = -2000f;
		// Float.MAX_VALUE marks a point as not yet loaded, which areEssentialParametersLoaded
		// checks.
		STARTING_POINT_X = Float.MAX_VALUE;
		STARTING_POINT_Y = Float.MAX_VALUE;
		ENDING_POINT_X = Float.MAX_VALUE;
		ENDING_POINT_Y = Float.MAX_VALUE;
		monstersKilled = 0;
		msElapsed = 0;
		bloodDropsGathered = 0;
		blocksSmashed = 0;
	}
}
