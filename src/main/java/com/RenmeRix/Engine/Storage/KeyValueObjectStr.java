/*
 * Mutable string key with any object value; the empty form starts as "UNASIGNED" and null.
 */
package com.RenmeRix.Engine.Storage;

public class KeyValueObjectStr
{
	public String _key;
	public Object _value;
	
	public KeyValueObjectStr(String k, Object v) 
	{
		_key=k;
		_value=v;
	}
	
	public KeyValueObjectStr() 
	{
		_key="UNASIGNED";
		_value=null;
	}
}
