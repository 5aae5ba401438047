/*
 * Mutable pair of a long key and a string value; the empty form starts as -1 and "UNSET".
 */
package com.RenmeRix.Engine.Storage;

public class KeyValue
{
	public long _key;
	public String _value;
	
	public KeyValue(long k, String v) 
	{
		_key=k;
		_value=v;
	}
	
	public KeyValue() 
	{
		_key=-1;
		_value="UNSET";
	}
	
	public final void setValues( long id, String txt )
	{
		_key = id;
		_value = txt;
	}
}
