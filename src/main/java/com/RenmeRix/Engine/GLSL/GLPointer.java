/*
 * Wraps one named variable of a GL shader program: the constructor resolves its handle through
 * GLCompilerHelper and, for attribute data, uploads float arrays into vertex buffer objects.
 * Uniform pointers, named with a "u_" prefix, take values through the Put overloads; buffer
 * pointers are bound by PrepareDraw before a draw call. Buffers in the categories texture2D,
 * squareShapeXYZ and squareShapeRGBA are stored in TextureManager or SquareVerticesManager under
 * uniqueIdentifier, so a later pointer with the same identifier reuses those ids instead of
 * uploading again. Buffer uploads are GL calls, so they must run where a GL context is current.
 */
package com.RenmeRix.Engine.GLSL;

import android.opengl.GLES20;

import com.RenmeRix.Engine.Managers.SquareVerticesManager;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.OGL.OGL_Renderer;
import com.RenmeRix.Engine.OGL.Utils.GLCompilerHelper;
import com.RenmeRix.Engine.Structs.GLPointerHelperOptionalValues;
import com.RenmeRix.Engine.Structs.Vector3D;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLPointer {
	
	
	// Specify vertex buffer usage
	public static final boolean isVBO = true; // True if using VBO rendering
	public boolean disableVertexArrays=false; 
		// Datatype used in buffer
	private int GLES20_bufferType;
	
		// Flag for passingValueType
	public static final int 
		PASSING_VALUE_CONSTANT = 1
	,	PASSING_VALUE_BUFFER = 2;
	/**
	 * PASSING_VALUE_CONSTANT is set by the uniform constructor and PASSING_VALUE_BUFFER by each
	 * buffer init; PrepareDraw binds data only in the buffer case.
	 */
	public int HELPER_GLSL_PassingValueType;
	
	private String category;
	
	public GLPointer(GLPointerHelperOptionalValues o, int programHandle){
		// A non-null category picks the overload that also records category and uniqueIdentifier,
		// which init(int) uses to decide whether the buffer is shared.
		if (o.category!=null) init(o.glVarName, o.glBufferSource, o.glBufferQtyOfVarsPerElement, programHandle,  o.uniqueIdentifier,   o.category );
		else init(o.glVarName, o.glBufferSource, o.glBufferQtyOfVarsPerElement,programHandle );
	}
	public GLPointer(String glVarName, int programHandle){
		// The name needs at least two characters, or substring throws, and it must start with
		// "u_".
		char initialCharacter=glVarName.substring(0, 2).charAt(0);
		char secondInitialCharacter=glVarName.substring(0, 2).charAt(1);
		if (!(initialCharacter=='u'&&secondInitialCharacter=='_')){
			throw new RuntimeException("This constructor is used for Uniform pointers...");
		}
		this.glVarName=glVarName;
		HELPER_GLSL_PassingValueType=PASSING_VALUE_CONSTANT;
		init(programHandle);
	}
	public String glVarName;
		// Buffer to store vertex data
	private FloatBuffer[] glBuffer;
	/**
	 * One inner array per GL buffer, each holding the flat float data for that buffer.
	 */
	public float[][] glBufferSource;
	/**
	 * Buffer ids, one per entry of glBufferSource; for shared categories this is the array the
	 * manager returns.
	 */
	public int[] vboBufferPointer; 
	/**
	 * Components per vertex, passed as the size argument of glVertexAttribPointer, for example 3
	 * for XYZ or 2 for UV.
	 */
	public int glBufferQtyOfVarsPerElement;
	public GLPointer(String glVarName, float[]glBufferSource, int glBufferQtyOfVarsPerElement, int programHandle){
		init(glVarName, new float[][]{glBufferSource}, glBufferQtyOfVarsPerElement,programHandle);
	}
	public GLPointer(String glVarName, float[]glBufferSource, int glBufferQtyOfVarsPerElement, int programHandle, boolean vbo){
		init(glVarName, new float[][]{glBufferSource}, glBufferQtyOfVarsPerElement,programHandle);
	}
	public int glVarHandle;
	
	public int uniqueIdentifier;
	
	private void init(final String glVarName, final float[][]glBufferSource, int glBufferQtyOfVarsPerElement, int programHandle){
		this.glVarName=glVarName;
		if (glBufferSource!=null){
			this.glBufferSource=glBufferSource;
			glBuffer = new FloatBuffer[glBufferSource.length];
		}
		
		this.glBufferQtyOfVarsPerElement=glBufferQtyOfVarsPerElement;
		GLES20_bufferType=GLES20.GL_FLOAT;
		HELPER_GLSL_PassingValueType=PASSING_VALUE_BUFFER;
		init(programHandle);
	}

	/**
	 * Unlike the four-argument init, this does not allocate glBuffer; each upload method allocates
	 * it itself.
	 */
	private void init(final String glVarName, final float[][]glBufferSource, int glBufferQtyOfVarsPerElement, int programHandle, int uniqueIdentifier, String category){
		this.glVarName=glVarName;
		this.category=category;
		this.uniqueIdentifier=uniqueIdentifier;
		if (glBufferSource!=null){
			this.glBufferSource=glBufferSource;
		}
		
		this.glBufferQtyOfVarsPerElement=glBufferQtyOfVarsPerElement;
		GLES20_bufferType=GLES20.GL_FLOAT;
		HELPER_GLSL_PassingValueType=PASSING_VALUE_BUFFER;
		init(programHandle);
	}
	
	/**
	 * Categories are matched by exact string; an unknown category, or none, falls back to
	 * InitializeBuffer, which uploads unshared buffers. With a null source nothing is uploaded and
	 * only the handle is looked up.
	 */
	private void init(final int programHandle){
		if (HELPER_GLSL_PassingValueType==PASSING_VALUE_BUFFER){
			boolean done=false;
			if (glBufferSource!=null){
					if (category!=null){
						if (category.equals("texture2D")){
							InitializeTextureUVBuffer();done=true;
						}
						
						if (category.equals("squareShapeXYZ")){
							initializeXYZBuffer();done=true;
						}
						if (category.equals("squareShapeRGBA")){
							initializeRGBABuffer();done=true;
						}
					}
				if (!done) {
					InitializeBuffer();
				}
			}
		}
		InitializePointer(programHandle);
	}
	
	/**
	 * Each source array goes into its own direct buffer in native byte order, so GL reads the
	 * floats as they were written. The byte size is the float count times 4, so 12 floats give 48
	 * bytes. Unbinding to 0 after each upload leaves no array buffer bound.
	 */
	private void InitializeBuffer(){
		glBuffer = new FloatBuffer[glBufferSource.length];
		final int len=glBufferSource.length;
		final int[] buffers = new int[len];
		GLES20.glGenBuffers(len, buffers, 0);
		vboBufferPointer = new int[len];
		
		for (int i=0; i<len; i++){
			glBuffer[i] = ByteBuffer.allocateDirect(glBufferSource[i].length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			glBuffer[i].put(glBufferSource[i]).position(0);
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[i]);
	        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, glBuffer[i].capacity()*4, glBuffer[i], GLES20.GL_STATIC_DRAW);
	        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
	        vboBufferPointer[i]=buffers[i];
		}
	}
	
	public final void initializeXYZBuffer(){
		// Reuse path: if an earlier pointer with the same uniqueIdentifier uploaded XYZ data, its
		// ids are taken and nothing is uploaded.
		if (SquareVerticesManager.isXYZCoordVBOIdsExistent(uniqueIdentifier)){
			vboBufferPointer=SquareVerticesManager.getXYZCoordVBOIds(uniqueIdentifier);
			return;
		}
		glBuffer = new FloatBuffer[glBufferSource.length];
		final int len=glBufferSource.length;
		final int[] buffers = new int[len];
		int[] bufferPointerVBO;
		GLES20.glGenBuffers(len, buffers, 0);
		bufferPointerVBO = new int[len];
		// The id array is registered before the upload loop, which then writes each generated id
		// into vboBufferPointer, the array the manager returns for this identifier.
		SquareVerticesManager.storeXYZCoordVBOIds(bufferPointerVBO, uniqueIdentifier);
		vboBufferPointer=SquareVerticesManager.getXYZCoordVBOIds(uniqueIdentifier);
		for (int i=0; i<len; i++){
			glBuffer[i] = ByteBuffer.allocateDirect(glBufferSource[i].length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			glBuffer[i].put(glBufferSource[i]).position(0);
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[i]);
	        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, glBuffer[i].capacity()*4, glBuffer[i], GLES20.GL_STATIC_DRAW);
	        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
	        
	        vboBufferPointer[i]=buffers[i];
		}
		
	}
	
	public final void initializeRGBABuffer(){
		// Same reuse-or-upload scheme as initializeXYZBuffer, keyed in the RGBA table of
		// SquareVerticesManager.
		if (SquareVerticesManager.isRGBACoordVBOIdsExistent(uniqueIdentifier)){
			vboBufferPointer=SquareVerticesManager.getRGBACoordVBOIds(uniqueIdentifier);
			return;
		}
		glBuffer = new FloatBuffer[glBufferSource.length];
		final int len=glBufferSource.length;
		final int[] buffers = new int[len];
		int[] bufferPointerVBO;
		GLES20.glGenBuffers(len, buffers, 0);
		bufferPointerVBO = new int[len];
		SquareVerticesManager.storeRGBACoordVBOIds(bufferPointerVBO, uniqueIdentifier);
		vboBufferPointer=SquareVerticesManager.getRGBACoordVBOIds(uniqueIdentifier);
		for (int i=0; i<len; i++){
			glBuffer[i] = ByteBuffer.allocateDirect(glBufferSource[i].length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			glBuffer[i].put(glBufferSource[i]).position(0);
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[i]);
	        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, glBuffer[i].capacity()*4, glBuffer[i], GLES20.GL_STATIC_DRAW);
	        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
	        
	        vboBufferPointer[i]=buffers[i];
		}
		
	}
	
	private void InitializeTextureUVBuffer(){
		// Same reuse-or-upload scheme, keyed in the UV table of TextureManager.
		if (TextureManager.isUVCoordVBOIdsExistent(uniqueIdentifier)){
			vboBufferPointer=TextureManager.getUVCoordVBOIds(uniqueIdentifier);
			return;
		}
		glBuffer = new FloatBuffer[glBufferSource.length];
		final int len=glBufferSource.length;
		final int[] buffers = new int[len];
		int[] bufferPointerVBO;
		GLES20.glGenBuffers(len, buffers, 0);
		bufferPointerVBO = new int[len];
		TextureManager.storeUVCoordVBOIds(bufferPointerVBO, uniqueIdentifier);
		vboBufferPointer=TextureManager.getUVCoordVBOIds(uniqueIdentifier);
		for (int i=0; i<len; i++){
			glBuffer[i] = ByteBuffer.allocateDirect(glBufferSource[i].length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			glBuffer[i].put(glBufferSource[i]).position(0);
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[i]);
	        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, glBuffer[i].capacity()*4, glBuffer[i], GLES20.GL_STATIC_DRAW);
	        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
	        
	        vboBufferPointer[i]=buffers[i];
		}
	}
	
	private void InitializePointer(final int programHandle){
		glVarHandle=GLCompilerHelper.GetPointer(glVarName, programHandle);
	}
	
	/**
	 * When disableVertexArrays is set, the attribute array is disabled first. Only a single-buffer
	 * source is bound here; with several buffers nothing is bound and callers use
	 * PrepareDraw(int). A stride and offset of 0 read tightly packed data from the start of the
	 * buffer.
	 */
	public final void PrepareDraw() {	
		if (disableVertexArrays)GLES20.glDisableVertexAttribArray(glVarHandle);
		
		if (glBufferSource==null) return;
		switch (HELPER_GLSL_PassingValueType){
			case PASSING_VALUE_BUFFER:
				if (glBufferSource.length==1){
					GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboBufferPointer[0]);
					GLES20.glEnableVertexAttribArray(glVarHandle);
					OGL_Renderer.mGlEs20.glVertexAttribPointer(glVarHandle, glBufferQtyOfVarsPerElement, GLES20_bufferType, false, 0, 0);
				
				}
				break;
			case PASSING_VALUE_CONSTANT:
				break;
		}
		
	}
	
	/**
	 * Binds buffer i of a multi-buffer source; i must be below vboBufferPointer.length.
	 */
	public void PrepareDraw(int i) {
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboBufferPointer[i]);
		GLES20.glEnableVertexAttribArray(glVarHandle);
		OGL_Renderer.mGlEs20.glVertexAttribPointer(glVarHandle, glBufferQtyOfVarsPerElement, GLES20_bufferType, false, 0, 0);
	}
	
	public void Put(final int value){
		GLES20.glUniform1i(glVarHandle, value);
	}
	
	/**
	 * Sets the uniform's integer, which for a sampler uniform selects the texture unit it reads.
	 */
	public void useTexture(final int texture){
		GLES20.glUniform1i(glVarHandle, texture);
	}
	
	public void Put(final float value){
		GLES20.glUniform1f(glVarHandle, value);
	}
	
	public void Put(final Vector3D value){
		GLES20.glUniform3f(glVarHandle,  value.x, value.y, value.z);
	}
	
	/**
	 * Dispatches on length: 16 floats are sent as one untransposed 4x4 matrix, 3 as a vec3, and
	 * any other length sets nothing.
	 */
	public void Put(final float[] value){
		final int length=value.length;
		switch(length){
		case 16:GLES20.glUniformMatrix4fv(glVarHandle, 1, false, value, 0); break;
		case 3 :GLES20.glUniform3f     (glVarHandle, value[0], value[1], value[2]);
		}
	}
}
