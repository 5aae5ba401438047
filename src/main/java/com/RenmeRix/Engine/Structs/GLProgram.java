/*
 * Groups a program handle with two shader handles (vsh and fsh) and their file names; the
 * constructor always overwrites the -1 defaults.
 */
package com.RenmeRix.Engine.Structs;

public class GLProgram 
{
  public int programHandle = -1, vshHandle = -1, fshHandle = -1;
  public String vshFileName, fshFileName;
  public GLProgram(String vshFileName, String fshFileName, int programHandle, int vshHandle, int fshHandle) 
  {
		super();
		this.vshFileName = vshFileName;
		this.fshFileName = fshFileName;
		this.programHandle = programHandle;
		this.vshHandle = vshHandle;
		this.fshHandle = fshHandle;
  }
  
}
