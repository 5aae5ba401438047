/*
 * Describes one GLSL variable to feed a shader: its name, its float data as rows, and how many
 * floats form one element. Each constructor stores what it receives and then calls init, which
 * classifies the variable as uniform or attribute by its name's prefix. HELPER_PassingType is
 * therefore set before any constructor returns. The float[] overloads wrap their array as the
 * single row of glBufferSource.
 */
package com.RenmeRix.Engine.Structs;

import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;

public class GLPointerHelperOptionalValues
{
	//TYPE= 1 for uniform ("u_..."), 2 for attribute ("a_...")
	public int HELPER_PassingType = -1;
	
	/**
	 * Holds one row per data set; the single-array constructors build a one-row array, and the
	 * name-only constructor leaves it null.
	 */
	public float[][] glBufferSource;
	public String glVarName;
	public boolean isVBO;
	public String category;
	/**
	 * Set, together with category, only by the five-argument constructors; the other constructors
	 * leave 0 and null.
	 */
	public int uniqueIdentifier;
	public int glBufferQtyOfVarsPerElement;
	
	public GLPointerHelperOptionalValues(String glVarName, float[][] glBufferSource, int glBufferQtyOfVarsPerElement)
	{	
		this.glVarName = glVarName;
		this.glBufferSource = glBufferSource;
		this.glBufferQtyOfVarsPerElement = glBufferQtyOfVarsPerElement;
		init();
	}
	public GLPointerHelperOptionalValues(String glVarName, float[][] glBufferSource, int glBufferQtyOfVarsPerElement, int uniqueIdentifier, String category)
	{	
		this.glVarName = glVarName;
		this.glBufferSource = glBufferSource;
		this.glBufferQtyOfVarsPerElement = glBufferQtyOfVarsPerElement;
		this.category = category;
		this.uniqueIdentifier = uniqueIdentifier;
		init();
	}
	public GLPointerHelperOptionalValues(String glVarName)
	{	
		this.glVarName = glVarName;
		init();
	}
	public GLPointerHelperOptionalValues(String glVarName, float[] glBufferSource, int glBufferQtyOfVarsPerElement)
	{	
		this.glVarName = glVarName;
		// The caller's array becomes row 0 by reference, not as a copy, so later writes to that
		// array show up here.
		this.glBufferSource = new float[1][];
		this.glBufferSource[0] = glBufferSource;
		this.glBufferQtyOfVarsPerElement = glBufferQtyOfVarsPerElement;
		init();
	}
	public GLPointerHelperOptionalValues(String glVarName, float[] glBufferSource, int glBufferQtyOfVarsPerElement, int uniqueIdentifier, String category)
	{	
		this.glVarName = glVarName;
		this.glBufferSource = new float[1][];
		this.glBufferSource[0] = glBufferSource;
		this.glBufferQtyOfVarsPerElement = glBufferQtyOfVarsPerElement;
		this.category = category;
		this.uniqueIdentifier = uniqueIdentifier;
		init();
	}
	private void init()
	{
		determineTheGLSLVarType();
	}
	/**
	 * Only the first two characters count: "u_color" gives 1 and "a_position" gives 2; any other
	 * prefix leaves HELPER_PassingType at -1 and throws from LogHelper.error.
	 */
	private void determineTheGLSLVarType()
	{
		// LogHelper.error throws, so an empty name stops here.
		if("".equals(this.glVarName))
			LogHelper.error("The glVarName must be filled before using optional values for a GLSL passing value.");
		// The name needs at least two characters: a one-character name makes substring throw, and
		// a null name passes the empty check and throws a NullPointerException here.
		final String passingValue = this.glVarName.substring(0, 2);
		if(passingValue.equals(HELPER.GLSL_PASSING_TYPE_UNIFORM_TEXT))
			this.HELPER_PassingType = HELPER.GLSL_PASSING_TYPE_UNIFORM;
		else if(passingValue.equals(HELPER.GLSL_PASSING_TYPE_ATTRIBUTE_TEXT))
			this.HELPER_PassingType = HELPER.GLSL_PASSING_TYPE_ATTRIBUTE;
		else
			LogHelper.error("One of the specified Passing Values parameter type for a GLSL value is not existent!.");
	}
}
