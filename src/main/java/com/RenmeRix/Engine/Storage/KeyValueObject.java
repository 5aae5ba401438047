/*
 * Mutable long key with any object value; the empty form starts as -1 and null.
 */
package com.RenmeRix.Engine.Storage;

public class KeyValueObject
{
	public long _key;
	public Object _value;
	
	public KeyValueObject(long k, Object v) 
	{
		_key=k;
		_value=v;
	}
	
	public KeyValueObject() 
	{
		_key=-1;
		_value=null;
	}
}
