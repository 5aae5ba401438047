/*
 * Static GL drawing helpers that clear the background, switch programs through a cached handle,
 * issue array draws and write perspective projection matrices into WorldMatrices. Both projection
 * methods share a fixed aspect ratio and near and far planes of 1 and 10; only the zoom variant
 * divides the bounds by the clamped zoom factor.
 */
package com.RenmeRix.Engine.OGL.Utils;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.RenmeRix.Engine.Matrices.WorldMatrices;
import com.RenmeRix.Engine.OGL.OGL_Renderer;
import com.RenmeRix.Engine.Structs.GLDrawType;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;

public class GLDrawHelper {
	private static int currentProgramHandle = -1;
	
	public final static void glPaintBackground(final float r, final float g, final float b, final float a) {
		GLES20.glClearColor(r, g, b, a);
		// Depth is cleared to 1.0, the farthest value, so the next frame's fragments are tested
		// against an empty depth buffer.
		if(HELPER.IS_DEPTH_ENABLED) {
			GLES20.glClearDepthf(1.0f);
			/** Clear Color Buffer and Depth Buffer*/
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		}else{
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		}
	}
	
	public final static void glUseProgram(final int programHandle) {
		/** Only swap shader programs when the requested one is not already in use.*/
		if (programHandle != currentProgramHandle) {
			GLES20.glUseProgram(programHandle);
			currentProgramHandle = programHandle;
		}
	}
	
	public final static void draw(final GLDrawType glDrawtype) {
		switch(glDrawtype.GLES_ShapeType_mode) {
		case GLES20.GL_POINTS:
			GLES20.glDrawArrays(glDrawtype.GLES_ShapeType_mode, glDrawtype.first, glDrawtype.qtyElementsPerVertex);
			break;
		// The count is in vertices: for example, 18 floats at 3 per vertex gives 6 vertices, which
		// is two triangles.
		case GLES20.GL_TRIANGLES:
			GLES20.glDrawArrays(glDrawtype.GLES_ShapeType_mode, glDrawtype.first, glDrawtype.bufferSourceSize / glDrawtype.qtyElementsPerVertex);
			break;		
		default:
			LogHelper.error("GLDrawHelper couldn't recognize the type to draw...");
			break;
		}
		
	}

    private final static float ratio(){
    	return 1.7791667f;
    }
    
  //Near refers to the Nearest Plane and "far" (Farthest plane) and their clipping distances... The far plane or how "deep" we can go.
	private final static float left = -1.0f;
	private final static float right = 1.0f;
	private final static float bottom = -1.0f;
	private final static float top = 1.0f;
	private final static float near = 1.0f;
	private final static float far = 10.0f;
	private static float pZoomFactor = 1.0f;
	private static float utilityFloat;
	
	public final static void setZoomFactor(final float value) {
		// The clamp keeps the projection divisor at 0.1 or above, so it is never zero or negative;
		// 0.05 becomes 0.1.
		pZoomFactor = value >= 0.1f ? value : 0.1f;
	}
	
	public final static float getZoomFactor() {
		return pZoomFactor;
	}
	
	//Helper Projection method
	public final static void calculateProjectionMatrixBasedOnZoomFactor() {
		//Create a new perspective projection matrix.
		utilityFloat = ratio();

		// In landscape, x spans plus or minus ratio over zoom and y spans plus or minus 1 over
		// zoom. With zoom 2, x runs from about -0.89 to 0.89 and y from -0.5 to 0.5, so a larger
		// zoom narrows the view and enlarges the scene.
		if(OGL_Renderer.iWorldManager.isScreenLandscape()) {
			Matrix.frustumM(WorldMatrices.mProjectionMatrix, 0, left * (utilityFloat / pZoomFactor), utilityFloat / pZoomFactor, bottom / pZoomFactor, top  / pZoomFactor, near, far);
		}else { //Portrait
			Matrix.frustumM(WorldMatrices.mProjectionMatrix, 0, left / pZoomFactor, right  / pZoomFactor, bottom * (utilityFloat / pZoomFactor), top  * (utilityFloat / pZoomFactor), near, far);
		}
	}
	
	
	//Helper Projection method
		public final static void calculateProjectionMatrixUnaltered() {
			//Create a new perspective projection matrix.
			utilityFloat = ratio();

			if(OGL_Renderer.iWorldManager.isScreenLandscape()) {
				Matrix.frustumM(WorldMatrices.mProjectionMatrixUnaltered, 0, left * (utilityFloat), utilityFloat, bottom, top, near, far);
			}else { //Portrait
				Matrix.frustumM(WorldMatrices.mProjectionMatrixUnaltered, 0, left, right, bottom * (utilityFloat), top  * (utilityFloat), near, far);
			}
		}
}
