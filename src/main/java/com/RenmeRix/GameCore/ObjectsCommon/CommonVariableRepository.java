package com.RenmeRix.GameCore.ObjectsCommon;

/* Global mutable values shared across the game. */
public class CommonVariableRepository
{
	/**
	 * Static and mutable, so a value written here is visible to every reader until someone
	 * overwrites it.
	 */
	public static String string1 = "";
	
	public static String sceneActivatorRequestor = "";
	
	public static String stringHeader = "";
	
	/**
	 * Both start at 0, giving an empty range until a caller assigns them.
	 */
	public static int limitMin = 0;
	public static int limitMax = 0;
}
