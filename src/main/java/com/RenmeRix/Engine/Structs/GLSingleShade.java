/*
 * Pairs a file name with an integer handle, both set at construction.
 */
package com.RenmeRix.Engine.Structs;

public class GLSingleShade
{
	public int handle;
	public String shadeFileName;
	public GLSingleShade(String shadeFileName, int handle)
	{
		this.shadeFileName = shadeFileName;
		this.handle = handle;
	}
}
