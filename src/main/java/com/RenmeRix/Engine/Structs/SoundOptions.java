/*
 * Holds the name of a sound, set once at construction.
 */
package com.RenmeRix.Engine.Structs;

public class SoundOptions
{
	public String soundName;

	public SoundOptions(String soundName)
	{
		super();
		this.soundName = soundName;
	}
}
