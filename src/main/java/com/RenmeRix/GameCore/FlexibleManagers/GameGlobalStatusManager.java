/*
 * Holds global state as static bytes: what a finger gesture currently does (five modes, 0 to 4)
 * and whether the world is in exploration or panic mode. init resets only fingerStatus, so
 * currentWorldMode keeps its value.
 */
package com.RenmeRix.GameCore.FlexibleManagers;

public class GameGlobalStatusManager {

	public static final byte GAMEGLOBALSTATUS_FINGER_STATUS_MOVING_MAIN_ENTITY = 0;
	public static final byte GAMEGLOBALSTATUS_FINGER_STATUS_GATHERING = 1;
	public static final byte GAMEGLOBALSTATUS_FINGER_STATUS_CREATING = 2;
	public static final byte GAMEGLOBALSTATUS_FINGER_STATUS_REPAIRING = 3;
	public static final byte GAMEGLOBALSTATUS_FINGER_STATUS_ZOOMING = 4;
	
	public static byte fingerStatus = GAMEGLOBALSTATUS_FINGER_STATUS_MOVING_MAIN_ENTITY;
	
	public static final void init()
	{
		fingerStatus = GAMEGLOBALSTATUS_FINGER_STATUS_MOVING_MAIN_ENTITY;
	}
	
	public static final byte GAMEGLOBALSTATUS_WORLD_MODE_EXPLORATION = 1;
	public static final byte GAMEGLOBALSTATUS_WORLD_MODE_PANIC = 2;
	
	public static byte currentWorldMode = GAMEGLOBALSTATUS_WORLD_MODE_EXPLORATION;
}
