/*
 * Mutable pair of an int key and a string value; the empty form starts as -1 and "UNSET", and init
 * overwrites both fields.
 */
package com.RenmeRix.Engine.Storage;

public class KeyValueInt
{
	public int _key;
	public String _value;
	
	public KeyValueInt(int k, String v) 
	{
		_key=k;
		_value=v;
	}
	
	public KeyValueInt() 
	{
		_key=-1;
		_value="UNSET";
	}
	
	public final void init( int id, String txt )
	{
		_key = id;
		_value = txt;
	}
}
