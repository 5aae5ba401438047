package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Utils.LogHelper;

/*
 * Stores basic GameThings, if you want properties in GameThing you have to change it here...
 */
public class GameThingsDictionary 
{

	public static final byte THING_NAME_KATANA = 1;
	public static final byte THING_NAME_KATANA_2 = 2;

	
	/**
	 * Returns a pooled instance; an unknown id throws from LogHelper.error.
	 */
	public static final GameThing getGameThingByID(byte id)
	{
		GameThing newGameThing = GameThing.getFreeInstance();
		
		// init
		switch(id)
		{
			case THING_NAME_KATANA:
				newGameThing.init("Katana 1", GameThing.THING_TYPE_WEAPON, true, 10f, 10f, 
								  "textures_sheets_104", 8,8, 0.4f, 0.4f, 0f, -0.2f,
								  0, 1, 90, false,
								  0,0,0, 1);
				break;
			case THING_NAME_KATANA_2:
				newGameThing.init("Katana 2", GameThing.THING_TYPE_WEAPON, true, 10f, 10f, 
								  "textures_sheets_104", 8,8, 0.4f, 0.4f, 0f, -0.2f,
								  2, 3, 90, false,
								  0,0,0, 1);
				break;
			default:
				LogHelper.error("ID " + id + " not found...");
		}
		
		
		return newGameThing;
	}
	
	
	
	
	
	
}
