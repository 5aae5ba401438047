/*
 * Links a vertex shader and a fragment shader from a GLShades object into one GL program, and
 * looks up the locations of shader variables. linkShaders has GLProgramManager create the program,
 * then attaches, binds, links and stores the handle in glShades.programHandle, throwing on a zero
 * handle or a failed link.
 */
package com.RenmeRix.Engine.OGL.Utils;

import android.opengl.GLES20;

import com.RenmeRix.Engine.GLSL.GLShades;
import com.RenmeRix.Engine.Managers.GLProgramManager;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;

public class GLCompilerHelper {
	
	public GLCompilerHelper() {
		LogHelper.error("You can't instantiate this class, since it's static!");
	}
	
	public static void linkShaders(GLShades glShades) {
		GLProgramManager.createGLProgram(glShades);
		int program = GLProgramManager.getProgramHandle(glShades);
		if (program != 0) {			
			GLES20.glAttachShader(program, glShades.vsh.handle);		
			GLES20.glAttachShader(program, glShades.fsh.handle);
			
			// Bindings only take effect at the next link, so they must come before glLinkProgram;
			// the entry at array index i gets attribute location i.
			for (int i = 0; i < glShades.glPointerOptionalValues.length; i++) {				
				GLES20.glBindAttribLocation(program, i, glShades.glPointerOptionalValues[i].glVarName);
			}
			
			GLES20.glLinkProgram(program);
	
			final int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
	
			// A zero status means the link failed, so the manager deletes the program, and the
			// zeroed handle makes the check below throw.
			if (linkStatus[0] == 0) {
				GLProgramManager.deleteProgramHandle(glShades);
				program = 0;
			}
		}

		if (program == 0) {
			throw new RuntimeException("There was colorA problem creating colorA program to link colorA VSH & colorA FSH.");
		}
		
		glShades.programHandle = program;
	}

	public static int GetPointer(final String cPointerVarName, final int program) {
		int passingType = -1;
		int pointer = -1;
		
		// The name prefix tells whether the variable is a uniform or an attribute
		String prefix = cPointerVarName.substring(0, 2);
		if(prefix.equals(HELPER.GLSL_PASSING_TYPE_UNIFORM_TEXT)) {
			passingType = HELPER.GLSL_PASSING_TYPE_UNIFORM;
		}else if(prefix.equals(HELPER.GLSL_PASSING_TYPE_ATTRIBUTE_TEXT)) {
			passingType = HELPER.GLSL_PASSING_TYPE_ATTRIBUTE;
		}else {
			LogHelper.error("One of the specified Passing Values parameter type for colorA GLSL value is not existent!.");
		}
		
		// An unmatched prefix leaves passingType at -1, so no case runs, pointer stays -1 and the
		// method throws; GL also returns -1 for a name that is not an active variable.
		switch(passingType) {
		case HELPER.GLSL_PASSING_TYPE_UNIFORM:
			pointer = GLES20.glGetUniformLocation(program, cPointerVarName);
			break;
		case HELPER.GLSL_PASSING_TYPE_ATTRIBUTE:
			pointer = GLES20.glGetAttribLocation(program, cPointerVarName);
			break;
		}
		
		if(pointer == -1) {
			throw new RuntimeException("Problem getting a pointer...");
		}
		return pointer;
	}
}
