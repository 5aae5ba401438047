/*
 * Holds the single shared camera state as static fields and builds the matrices that renderers
 * read from it. cameraPhysx carries the camera's world position, and updateModelViewMatrix turns
 * it into the view matrix in WorldMatrices. The matrix getters then multiply that view matrix with
 * the current model and projection matrices into reused arrays. The class also keeps a light
 * position with a saved copy, applies a random camera shake, and tests whether a point lies inside
 * a view-sized box around the camera.
 */
package com.RenmeRix.Engine.Camera;

import android.opengl.Matrix;

import com.RenmeRix.Engine.Managers.WindowGameManager;
import com.RenmeRix.Engine.Matrices.WorldMatrices;
import com.RenmeRix.Engine.OGL.OGL_Renderer;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.Engine.Utils.VectorHelper;

public class CameraManager {
	
	//Camera info
	public static PhysicalProperties cameraPhysx = new PhysicalProperties(0,0,0, 0,0,0, 0,0,0);
	
	//Light
	public static float[] lightPositionCopy = new float[] {0,0,1};
	public static float[] lightPosition = new float[] {0,0,1};
	
	static Vector3D utilityVector = new Vector3D(0,0,0);
	
	/**
	 * Restores lightPosition from the copy saved by turnLightOFF.
	 */
	public static final void turnLightON() {
		lightPosition[0] = lightPositionCopy[0];
		lightPosition[1] = lightPositionCopy[1];
		lightPosition[2] = lightPositionCopy[2];
	}
	
	/**
	 * Saves the current light position into lightPositionCopy and leaves lightPosition itself
	 * unchanged.
	 */
	public static final void turnLightOFF() {
		lightPositionCopy[0] = lightPosition[0];
		lightPositionCopy[1] = lightPosition[1];
		lightPositionCopy[2] = lightPosition[2];
	}
	
	/**
	 * Passes the window ratios from WindowGameManager to the camera's physical properties.
	 */
	public static final void init() {
		cameraPhysx.setRatios(WindowGameManager.getRunRatio(), WindowGameManager.getRiceRatio());
	}
	
	/**
	 * Each axis takes its own getRandomN(2) result: 1 moves the camera +0.03, 2 moves it -0.03,
	 * and 0 or any other value leaves it where it is.
	 */
	public static final void shakeCameraPhysx() {
		Vector3D cameraPos = cameraPhysx.positionXYZ;
		
		//Randomly keep or nudge the camera horizontally
		switch (MathHelper.getRandomN(2)) {
			case 0:
				cameraPos.x = cameraPos.x;
				break;
			case 1:
				cameraPos.x += 0.03f;
				break;
			case 2:
				cameraPos.x -= 0.03f;
				break;
		}
		
		//Randomly keep or nudge the camera vertically
		switch (MathHelper.getRandomN(2)) {
			case 0:
				cameraPos.y = cameraPos.y;
				break;
			case 1:
				cameraPos.y += 0.03f;
				break;
			case 2:
				cameraPos.y -= 0.03f;
				break;
			
		}
	}
	
	/**
	 * Writes only x and y into posRef and leaves its z untouched.
	 */
	public static final void getPos2DOfCameraPhysx(Vector3D posRef, float offsetX, float offsetY) {
		posRef.x = cameraPhysx.positionXYZ.x + offsetX;
		posRef.y = cameraPhysx.positionXYZ.y + offsetY;
	}
	
	public static float eyeX = 0;
    public static float eyeY = 0;
    public static float eyeZ = 2;
    
    // We are looking at 0,0,-5
    public static float lookX = 0;
    public static float lookY = 0;
    public static float lookZ = -5;

    // Set our up vector. This is where our head would be pointing.
    public static float upX = 0;
    public static float upY = 1;
    public static float upZ = 0;
    
	/**
	 * Builds the look-at matrix from the eye, look and up fields, then translates by the negated
	 * camera position. For example, a camera at x=1 shifts every model 1 unit left on screen.
	 */
	public static final void updateModelViewMatrix() {
		
		// Set the camera position (View matrix)
        Matrix.setLookAtM(WorldMatrices.mViewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY, upZ);
        Matrix.translateM(WorldMatrices.mViewMatrix, 0, -cameraPhysx.positionXYZ.x, -cameraPhysx.positionXYZ.y, -cameraPhysx.positionXYZ.z);
    }
	
	
	private static final float[] resultMVMatrix = new float[16];
	/**
	 * Returns one shared array that each call overwrites, so a caller that needs to keep the
	 * result must copy it.
	 */
	public static float[] GetModelViewM() {
		Matrix.multiplyMM(resultMVMatrix, 0, WorldMatrices.mViewMatrix, 0, WorldMatrices.mModelMatrix, 0);
		return resultMVMatrix;
	}
	
	/**
	 * Copies elements 3, 7 and 11 of the MVP matrix into the static utilityVector, which each call
	 * returns and overwrites.
	 */
	public static final Vector3D getModelViewProjectedMInVector3D() {
		float[] out = GetModelViewProjectedM();
		
		utilityVector.x = out[3];
		utilityVector.y = out[7];
		utilityVector.z = out[11];

		return utilityVector;
	}
	
	private static final float[] resultMVPMatrix = new float[16];
	/**
	 * Shares resultMVPMatrix with GetModelViewProjectedM_Unaltered, so calling either method
	 * overwrites the other's last result.
	 */
	public static float[] GetModelViewProjectedM() {
		Matrix.multiplyMM(resultMVPMatrix, 0, WorldMatrices.mProjectionMatrix, 0, GetModelViewM(), 0); //Put the result inside result
		return resultMVPMatrix;
	}
	
	public static float[] GetModelViewProjectedM_Unaltered() {
		Matrix.multiplyMM(resultMVPMatrix, 0, WorldMatrices.mProjectionMatrixUnaltered, 0, GetModelViewM(), 0); //Put the result inside result
		return resultMVPMatrix;
	}
	
	/**
	 * Checks x and y separately, giving a box rather than a circle. The half-sizes are 5.0
	 * horizontally and 3.5 vertically in landscape, swapped in portrait, and each is divided by
	 * the zoom factor. For example, zoom 2 in landscape allows 2.5 on x and 1.75 on y.
	 */
	public static final boolean isNearCamera(float x, float y) {
		Vector3D cameraPos = cameraPhysx.positionXYZ;
		return VectorHelper.isVectorsInDistance(cameraPos.x, 0,0,	x, 0,0,   (OGL_Renderer.iWorldManager.isScreenLandscape() ? 5.0f : 3.5f) / GLDrawHelper.getZoomFactor()   ) 
									&&
				VectorHelper.isVectorsInDistance(0, cameraPos.y, 0,	 0, y, 0,  (OGL_Renderer.iWorldManager.isScreenLandscape() ? 3.5f : 5.0f) / GLDrawHelper.getZoomFactor()   );
	}
	
}
