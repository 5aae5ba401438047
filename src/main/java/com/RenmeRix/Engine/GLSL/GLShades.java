/*
 * Wraps one GL shader program built from a vertex and a fragment shader source. Construction links
 * the program through GLCompilerHelper, builds one GLPointer per optional value, binds the program
 * and then drops the optional values. A static handle shared by all instances remembers the last
 * program passed to glUseProgram, so binding is skipped when that program is already current. draw
 * first prepares every pointer, filling the draw type's buffer size from the a_Position source
 * when it is unset, then hands the draw type to GLDrawHelper; only the four-argument constructor
 * sets that draw type.
 */
package com.RenmeRix.Engine.GLSL;

import android.opengl.GLES20;

import com.RenmeRix.Engine.OGL.Utils.GLCompilerHelper;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.Structs.GLDrawType;
import com.RenmeRix.Engine.Structs.GLPointerHelperOptionalValues;
import com.RenmeRix.Engine.Utils.LogHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class GLShades {
	/**
	 * Shared by every instance and -1 before anything is bound, so the first call with a real
	 * program handle binds it.
	 */
	private static int currentProgramHandle = -1;

	public GLShaderCode vsh;
	public GLShaderCode fsh;

	public GLPointer[] glPointers;
	public GLPointerHelperOptionalValues[] glPointerOptionalValues;

	public int programHandle = -1;

	private boolean isInitialized = false;
	private GLDrawType glDrawType;

	public GLShades(String vshFileName, String fshFileName, GLPointerHelperOptionalValues[] optionalValues) {
		vsh = new GLShaderCode(vshFileName);
		fsh = new GLShaderCode(fshFileName);
		glPointerOptionalValues = optionalValues;
		init();
	}

	public GLShades(String vshFileName, String fshFileName, GLPointerHelperOptionalValues[] optionalValues, GLDrawType glDrawType) {
		vsh = new GLShaderCode(vshFileName);
		fsh = new GLShaderCode(fshFileName);
		glPointerOptionalValues = optionalValues;
		this.glDrawType = glDrawType;
		init();
	}

	public final boolean isInit() {
		return isInitialized;
	}

	/**
	 * The pointer array matches the optional values one to one, and a passing type other than 1 or
	 * 2 leaves its slot null. It runs after linkShades in init and hands programHandle to each
	 * GLPointer.
	 */
	private final void initPointers() {
		glPointers = new GLPointer[glPointerOptionalValues.length];
		int len = glPointerOptionalValues.length;

		for (int i = 0; i < len; i++) {
			switch (glPointerOptionalValues[i].HELPER_PassingType) {
				case 1:
					glPointers[i] = new GLPointer(glPointerOptionalValues[i].glVarName, programHandle);
					break;

				case 2:
					glPointers[i] = new GLPointer(glPointerOptionalValues[i], programHandle);
					break;
			}
		}

		// Bound through the caches, so a later preparePipeLineCommunication of another program
		// binds that one again.
		preparePipeLineCommunication();
		// Once these are dropped, the pointers can't be rebuilt from this instance.
		emptyOptionalValues();
	}

	private final void emptyOptionalValues() {
		glPointerOptionalValues = null;
	}

	/**
	 * Linking comes before pointer setup, and isInitialized turns true only after both have
	 * finished.
	 */
	private final void init() {
		linkShades();
		initPointers();
		isInitialized = true;
	}

	private final void linkShades() {
		GLCompilerHelper.linkShaders(this);
	}

	public final void preparePipeLineCommunication() {
		if (currentProgramHandle != programHandle) {
			GLDrawHelper.glUseProgram(programHandle);
			currentProgramHandle = programHandle;
		}
	}

	public final void draw() {
		prepareDraws();
		GLDrawHelper.draw(glDrawType);
	}

	/**
	 * Linear search that matches by reference or by equals, so a null name matches a pointer whose
	 * name is null. It returns the position cast to a byte, or -1 with a logged error when nothing
	 * matches.
	 */
	public final byte getPointerIndex(String glVarName) {
		int len = glPointers.length;
		for (int i = 0; i < len; i++) {
			if (glPointers[i].glVarName == glVarName || (glVarName != null && glVarName.equals(glPointers[i].glVarName))) {
				return (byte) i;
			}
		}

		LogHelper.error("The glVarName you requested is not existent!.");
		return -1;
	}

	public final void prepareDraws() {
		if (glDrawType == null) {
			LogHelper.error("The glDrawType inside GLShades must be specified to draw..");
		}

		int len = glPointers.length;
		for (int i = 0; i < len; i++) {
			GLPointer glPointer = glPointers[i];
			// Only an a_Position pointer with a buffer source fills the size, and only while it is
			// still -1. For example, a first source row of 18 values sets bufferSourceSize to 18
			// on the first draw, and later draws keep that value.
			if (glDrawType.bufferSourceSize == -1 && glPointer.glVarName.equals("a_Position") && glPointer.glBufferSource != null) {
				glDrawType.bufferSourceSize = glPointer.glBufferSource[0].length;
			}

			glPointer.PrepareDraw();
		}
	}

	public final String getLog() {
		ByteBuffer buffer = ByteBuffer.allocateDirect(4);
		buffer.order(ByteOrder.nativeOrder());

		IntBuffer intbuf = buffer.asIntBuffer();

		String log = "";

		GLES20.glGetProgramiv(programHandle, GLES20.GL_INFO_LOG_LENGTH, intbuf);
		// The reported length counts the terminating null, so a length of 1 or less means there is
		// no log text and the empty string is returned.
		if (intbuf.get(0) > 1) {
			log = GLES20.glGetProgramInfoLog(programHandle);
		}

		return log;
	}
}
