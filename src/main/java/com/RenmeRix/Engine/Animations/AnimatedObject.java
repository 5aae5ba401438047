/*
 * Draws one animated, textured square through a shader program with one light source, using
 * animation state inherited from Animation2D and an optional PhysicalProperties for position and
 * rotation. prepareMembers must run once before any draw: it calls init, builds the GLShades
 * program from named attribute and uniform descriptors, then caches each descriptor's index. Every
 * draw overload runs the same sequence: prepare the pipeline, send opacity, build the model matrix
 * and send the matrix, scale and light uniforms, select the texture coordinates, bind the texture,
 * then draw. The model matrix is the shared WorldMatrices.mModelMatrix, which each draw
 * overwrites.
 */
package com.RenmeRix.Engine.Animations;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.GLSL.GLPointer;
import com.RenmeRix.Engine.GLSL.GLShaderCode;
import com.RenmeRix.Engine.GLSL.GLShades;
import com.RenmeRix.Engine.Interfaces.IGameRunnable;
import com.RenmeRix.Engine.Managers.SquareVerticesManager;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.Matrices.WorldMatrices;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.GLDrawType;
import com.RenmeRix.Engine.Structs.GLPointerHelperOptionalValues;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.MathHelper;

public class AnimatedObject extends Animation2D implements IGameRunnable {
	
	/**
	 * Last texture handle activated through setTextures, shared by all instances so that
	 * consecutive objects with the same handle skip the activation call; -1 means none has been
	 * activated yet.
	 */
	private static int currentActivatedTextureHandle = -1;
	// ###################################################################
	// ### GLSL Shade start
	// ###################################################################
	int u_MVPMatrix = -1;
	/**
	 * Indexes into glShades.glPointers, filled by initPointers; they stay -1 until prepareMembers
	 * runs, so a draw before that indexes the array with -1 and throws.
	 */
	int u_MVMatrix = -1;
	int a_Position = -1;
	int u_Texture = -1;
	int a_TexCoordinate = -1;
	int a_Color = -1;

	int u_OpacityAlpha = -1;
	int u_LightPos = -1;
	int u_ScaleX = -1;
	int u_ScaleY = -1;
	
	GLShades glShades;
	GLShaderCode vsh;
	GLShaderCode fsh;
	// ###################################################################
	// ### GLSL Shade end
	// ###################################################################
	public float glslScaleX = 1.0f;
	/**
	 * Sent as u_ScaleX and u_ScaleY in every model step, separately from the scale values handed
	 * to the Animation2D constructor.
	 */
	public float glslScaleY = 1.0f;
	
	/**
	 * Integer frame counts are narrowed to short, so values above 32767 wrap, e.g. 40000 becomes
	 * -25536. If physx is null, only draw(float, float, float), drawByCameraAndOffsets and the
	 * overloads taking their own PhysicalProperties avoid dereferencing it in this class.
	 */
	public AnimatedObject(String texture, int framesQtyIfMatrixFramesEval, int timeBetweenAnimationsInMiliseconds, float scale, PhysicalProperties physx) {
		super(texture, (short)framesQtyIfMatrixFramesEval, timeBetweenAnimationsInMiliseconds, scale);
		physicalProperties = physx;
	}
	
	public AnimatedObject(String texture, int framesQtyIfMatrixFramesEval, int timeBetweenAnimationsInMiliseconds, float scaleX, float scaleY, PhysicalProperties physx) {
		super(texture, (short)framesQtyIfMatrixFramesEval, timeBetweenAnimationsInMiliseconds, scaleX, scaleY);
		physicalProperties = physx;
	}
	
	public AnimatedObject(String texture, int framesQtyX, int framesQtyY, int timeBetweenAnimationsInMiliseconds, float scaleX, float scaleY, PhysicalProperties physx) {
		super(texture, (short)framesQtyX, (short)framesQtyY, timeBetweenAnimationsInMiliseconds, scaleX, scaleY);
		physicalProperties = physx;
	}
	
	public AnimatedObject(String texture, short framesQtyX, short framesQtyY, int timeBetweenAnimationsInMiliseconds, float scaleX, float scaleY, PhysicalProperties physx) {
		super(texture, framesQtyX, framesQtyY, timeBetweenAnimationsInMiliseconds, scaleX, scaleY);
		physicalProperties = physx;
	}

	/**
	 * Does nothing; all setup is in prepareMembers.
	 */
	public final void initialize() {}
	/**
	 * init runs before initShades reads inherited buffers and texture data, and initPointers needs
	 * the GLShades that initShades creates.
	 */
	public final void prepareMembers() {
		
		init();
		initShades();
		initPointers();
	}
	private final void initShades() {
		// Attribute descriptors carry a data buffer, a component count (3 for position, 4 for
		// colour, 2 for texture coordinates), a key built from size, colour or frame-grid values,
		// and a name. Uniform descriptors carry only the shader variable name.
		final GLPointerHelperOptionalValues[] optValues = { 
				new GLPointerHelperOptionalValues("a_Position", xyzCoords, 3, SquareVerticesManager.getXYZCoordsKey(xyMeassurementOnX, xyMeassurementOnY), "squareShapeXYZ"), 
				new GLPointerHelperOptionalValues("a_Color", rgbaColors, 4, SquareVerticesManager.getRGBACoordsKey(colorR, colorG, colorB, colorA), "squareShapeRGBA"), 
				new GLPointerHelperOptionalValues("u_MVPMatrix"), 
				new GLPointerHelperOptionalValues("u_MVMatrix"),
				new GLPointerHelperOptionalValues("a_TexCoordinate", texture.uvCoords, 2, TextureManager.getUVCoordsKey(texture.matrixFramesWidth, texture.matrixFramesHeight), "texture2D"), 
				new GLPointerHelperOptionalValues("u_Texture"), new GLPointerHelperOptionalValues("u_OpacityAlpha"), new GLPointerHelperOptionalValues("u_ScaleX"), new GLPointerHelperOptionalValues("u_ScaleY"),
				new GLPointerHelperOptionalValues("u_LightPos")
		};
		
		// Builds the program from the named vertex and fragment shaders and the descriptors; later
		// drawing through this object uses GL_TRIANGLES.
		glShades = new GLShades("vsh_animated_object_with_1_light_source_1", "fsh_animated_object_with_1_light_source_1", 
				optValues , new GLDrawType(GLES20.GL_TRIANGLES, 0, 3));
	}
	
	private final void initPointers() {
		// Each name must match a descriptor name given in initShades; the returned index is later
		// used to cast the glPointers entry to GLPointer.
		u_MVPMatrix = glShades.getPointerIndex("u_MVPMatrix");
		u_MVMatrix = glShades.getPointerIndex("u_MVMatrix");
		u_ScaleX = glShades.getPointerIndex("u_ScaleX");
		u_ScaleY = glShades.getPointerIndex("u_ScaleY");
		a_Position = glShades.getPointerIndex("a_Position");
		u_Texture = glShades.getPointerIndex("u_Texture");
		u_LightPos = glShades.getPointerIndex("u_LightPos");
		a_TexCoordinate = glShades.getPointerIndex("a_TexCoordinate");
		a_Color = glShades.getPointerIndex("a_Color");
		u_OpacityAlpha = glShades.getPointerIndex("u_OpacityAlpha");
	}
	
	/**
	 * Adds nothing to the inherited update.
	 */
	public void update() {
		super.update();
	}

	/**
	 * Places the object relative to the camera, e.g. camera x 5 and offsetX 2 give x 7, so it
	 * keeps the same offset as the camera moves.
	 */
	public final void drawByCameraAndOffsets(final float offsetX, final float offsetY, final float offsetZ) {
		glShades.preparePipeLineCommunication();
		
		setOpacity();
		modelObject((CameraManager.cameraPhysx.positionXYZ.x + offsetX), (CameraManager.cameraPhysx.positionXYZ.y + offsetY), (CameraManager.cameraPhysx.positionXYZ.z + offsetZ));
		setTextureToDrawFromBuffers();
		setTextures();
		drawObject();
	}

	/**
	 * Position is the object's own position plus the camera's, e.g. own x 2 and camera x -1 give x
	 * 1; rotation comes from physicalProperties.
	 */
	public final void drawByCameraAndOffsetsFromPhysx() {
		glShades.preparePipeLineCommunication();
		setOpacity();
		modelObject((physicalProperties.positionXYZ.x + CameraManager.cameraPhysx.positionXYZ.x), (physicalProperties.positionXYZ.y + CameraManager.cameraPhysx.positionXYZ.y), (physicalProperties.positionXYZ.z + CameraManager.cameraPhysx.positionXYZ.z));
		setTextureToDrawFromBuffers();
		setTextures();
		drawObject();
	}
	// never modify camera physx settings; the caller's position is put back after modelling
	public final void drawByCameraAndOffsetsFromPhysx(final PhysicalProperties physx) {
		glShades.preparePipeLineCommunication();
		
		// Saves the caller's position, shifts it by the camera position for modelObject, then puts
		// it back; e.g. x 1 with camera x 3 is modelled at 4 and reads 1 again afterwards.
		final float x = physx.positionXYZ.x, y = physx.positionXYZ.y, z = physx.positionXYZ.z;
		physx.positionXYZ.x += CameraManager.cameraPhysx.positionXYZ.x;
		physx.positionXYZ.y += CameraManager.cameraPhysx.positionXYZ.y;
		physx.positionXYZ.z += CameraManager.cameraPhysx.positionXYZ.z;
		setOpacity();
		modelObject(physx);
		// The matrix and uniforms are already computed at this point, so restoring the position
		// does not change this draw.
		physx.positionXYZ.set(x, y, z);
		setTextureToDrawFromBuffers();
		setTextures();
		drawObject();
	}
	
	/**
	 * Position and rotation both come from physicalProperties, so this fails if it is null.
	 */
	public final void draw() {
		glShades.preparePipeLineCommunication();
		
		setOpacity();
		modelObject();
		setTextureToDrawFromBuffers();
		setTextures();
		drawObject();
	}
	
	
	/**
	 * Position comes from posXYZ, but rotation is still read from physicalProperties.
	 */
	public final void draw(final Vector3D posXYZ) {
		glShades.preparePipeLineCommunication();
		
		setOpacity();
		modelObject(posXYZ);
		setTextureToDrawFromBuffers();
		setTextures();
		drawObject();
	}
	
	/**
	 * Position and rotation both come from prop; rotation angles equal to zero are skipped.
	 */
	public final void draw(final PhysicalProperties prop) {
		glShades.preparePipeLineCommunication();
		
		setOpacity();
		modelObject(prop);
		setTextureToDrawFromBuffers();
		setTextures();
		drawObject();
	}
	
	public final void draw(final float posX, final float posY, final float posZ) {
		glShades.preparePipeLineCommunication();
		
		setOpacity();
		modelObject(posX, posY, posZ);
		setTextureToDrawFromBuffers();
		setTextures();
		drawObject();
	}
	
	/**
	 * Empty layer hooks; rendering happens only through the draw methods.
	 */
	public void drawLayer1() {}
	public void drawLayer2() {}
	public void drawLayer3() {}
	public void drawLayer4() {}
	public void drawLayer5() {}
	
	/**
	 * Only stored; setOpacity sends it to the shader on the next draw.
	 */
	public final void setOpacityAlpha(final float val) {
		opacityAlpha = val;
	}
	
	/**
	 * Runs after preparePipeLineCommunication in every draw sequence.
	 */
	private final void setOpacity() {
		
		((GLPointer)glShades.glPointers[u_OpacityAlpha]).Put(opacityAlpha);
	}
	
	public final float getOpacityAlpha() {
		return opacityAlpha;
	}
	
	/**
	 * Sends the model-view-projection matrix from CameraManager, both scale values and the light
	 * position; every modelObject overload calls it last, after writing mModelMatrix.
	 */
	private final void passUniformsToGLSLShade() {
		((GLPointer)glShades.glPointers[u_MVPMatrix]).Put(CameraManager.GetModelViewProjectedM());
		((GLPointer)glShades.glPointers[u_ScaleX]).Put(glslScaleX);
		((GLPointer)glShades.glPointers[u_ScaleY]).Put(glslScaleY);
		((GLPointer)glShades.glPointers[u_LightPos]).Put(CameraManager.lightPosition);
	}
	
	private final void modelObject() {
		// Resetting to identity keeps transforms from the previous draw out of this one.
		Matrix.setIdentityM(WorldMatrices.mModelMatrix, 0);
		
		/*
		 * Matrix.translateM(float[] m, int mOffset, float x, float y, float z):
		 * Translate part of the move in 3D
		 */
		final Vector3D pos = physicalProperties.positionXYZ;
		// Rotations about X, then Y, then Z are applied to the same matrix after the translation.
		Matrix.translateM(WorldMatrices.mModelMatrix, 0, pos.x, pos.y, pos.z);
		/*
		 * There is no coordinates assigned to 0f, 0f, 0f - they are X, Y, Z, ... coordinates to rotate by angles 
		 */
		MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.x, 1f, 0f, 0f);
		MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.y, 0f, 1f, 0f);
		MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.z, 0f, 0f, 1f);
		
		passUniformsToGLSLShade();
	}
	
	private final void modelObject(final Vector3D pos) {
		Matrix.setIdentityM(WorldMatrices.mModelMatrix, 0);
		
		/*
		 * Matrix.translateM(float[] m, int mOffset, float x, float y, float z):
		 * Translate part of the move in 3D
		 */
		Matrix.translateM(WorldMatrices.mModelMatrix, 0, pos.x, pos.y, pos.z);
		/*
		 * There is no coordinates assigned to 0f, 0f, 0f - they are X, Y, Z, ... coordinates to rotate by angles 
		 */
		MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.x, 1f, 0f, 0f);
		MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.y, 0f, 1f, 0f);
		MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.z, 0f, 0f, 1f);
		
		passUniformsToGLSLShade();
	}
	
	private final void modelObject(final PhysicalProperties physx) {
		Matrix.setIdentityM(WorldMatrices.mModelMatrix, 0);
		
		Matrix.translateM(WorldMatrices.mModelMatrix, 0, physx.positionXYZ.x, physx.positionXYZ.y, physx.positionXYZ.z);
		// Zero angles skip rotateM here, while the other overloads call it for all three axes
		// regardless.
		if(physx.postModelRotationXYZ.x != 0f) {
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physx.postModelRotationXYZ.x, 1f, 0f, 0f);
		}
		if(physx.postModelRotationXYZ.y != 0f) {
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physx.postModelRotationXYZ.y, 0f, 1f, 0f);
		}
		if(physx.postModelRotationXYZ.z != 0f) {
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physx.postModelRotationXYZ.z, 0f, 0f, 1f);
		}
		
		passUniformsToGLSLShade();
	}
	
	private final void modelObject(final float posX, final float posY, final float posZ) {
		Matrix.setIdentityM(WorldMatrices.mModelMatrix, 0);
		
		/*
		 * Matrix.translateM(float[] m, int mOffset, float x, float y, float z):
		 * Translate part of the move in 3D
		 */
		Matrix.translateM(WorldMatrices.mModelMatrix, 0, posX, posY, posZ);
		/*
		 * There is no coordinates assigned to 0f, 0f, 0f - they are X, Y, Z, ... coordinates to rotate by angles 
		 */
		if(physicalProperties != null) {
			// This is the only overload that checks for a null physicalProperties; with null, the
			// object is translated but not rotated.
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.x, 1f, 0f, 0f);
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.y, 0f, 1f, 0f);
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.z, 0f, 0f, 1f);
		}
		
		passUniformsToGLSLShade();
	}
	
	/**
	 * Passes the inherited customFrameNumber to the a_TexCoordinate pointer before drawing.
	 */
	private final void setTextureToDrawFromBuffers() {
		
		((GLPointer)glShades.glPointers[a_TexCoordinate]).PrepareDraw(customFrameNumber);
	}
	
	
	private final void setTextures() {
		
		// The handle comes from the inherited getTextureHandle and is compared against the static
		// cache.
		final int textureHandleToUse = getTextureHandle();
		
		// switch the active GL texture only when the handle changes
		if(currentActivatedTextureHandle != textureHandleToUse) {
			// The cache is updated here and nowhere else, so it only reflects activations made
			// through this class.
			currentActivatedTextureHandle = textureHandleToUse;
			TextureManager.activeGLTexture(textureHandleToUse);
		}
		((GLPointer)glShades.glPointers[u_Texture]).useTexture(0);
		((GLPointer)glShades.glPointers[u_Texture]).useTexture(0);
	}
	
	/**
	 * Issues the draw through glShades using the state set by the preceding steps.
	 */
	private final void drawObject() {
		
		glShades.draw();
	}
}
