/*
 * String key-value pair whose active flag is set true by each constructor and setter; it
 * serializes as key::value and parses back from that form or from key;;value.
 */
package com.RenmeRix.Engine.Storage;

import com.RenmeRix.Engine.Utils.LogHelper;

public class KeyValueStr
{
	public String _key;
	public String _value;
	public boolean isActive;
	
	public KeyValueStr(String k, String v) 
	{
		_key=k;
		_value=v;
		isActive = true;
	}
	
	public KeyValueStr() 
	{
		_key="UNSET";
		_value="UNSET";
		isActive = true;
	}
	
	public final void setValues( String key, String txt )
	{
		_key = key;
		_value = txt;
		isActive = true;
	}
	
	/**
	 * A key or value that contains "::" splits into more than two parts, so the parse below
	 * rejects it.
	 */
	public final String getAsStringVersion()
	{
		return _key + "::" + _value;
	}
	
	public final void setValues_Using_AsStringVersion( String asStringVersion )
	{
		// Anything but exactly two parts throws from LogHelper.error; "k::" splits to one part
		// because split drops trailing empty strings.
		String[] strSplitted = asStringVersion.split( "::" );
		if( strSplitted.length == 2 )
		{
			setValues( strSplitted[0] , strSplitted[1] );
		}
		else
		{
			LogHelper.error( "Impossible..." );
		}
	}
	
	public final void setValues_Using_SemiColons( String asStringVersion )
	{
		// Same parse with ;; as the separator; split takes a regex, but neither separator contains
		// special characters.
		String[] strSplitted = asStringVersion.split( ";;" );
		if( strSplitted.length == 2 )
		{
			setValues( strSplitted[0] , strSplitted[1] );
		}
		else
		{
			LogHelper.error( "Impossible..." );
		}
	}
}
