/*
 * Draws one sprite frame of a 2D animation as a textured, tinted square through a GLSL program,
 * and can skip drawing when the sprite is not near the game camera. Constructors pass sizes to
 * Animation2D and store the physics object. prepareMembers must run before any draw: it builds the
 * GLShades program from pointer descriptors and caches each pointer's index. Every draw then runs
 * the same steps in order: prepare the pipeline, upload opacity, build WorldMatrices.mModelMatrix
 * and upload the camera MVP and scales, prepare the texture coordinates of the current frame, bind
 * the texture and issue the draw. The model matrix is a single static array shared by all drawers.
 */
package com.RenmeRix.Engine.Animations;

import android.opengl.Matrix;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.GLSL.GLPointer;
import com.RenmeRix.Engine.GLSL.GLShaderCode;
import com.RenmeRix.Engine.GLSL.GLShades;
import com.RenmeRix.Engine.Managers.SquareVerticesManager;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.Matrices.WorldMatrices;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.GLDrawType;
import com.RenmeRix.Engine.Structs.GLPointerHelperOptionalValues;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.MathHelper;

public class AnimatedObjectSimple extends Animation2D
{
	//animated object indexes
	byte u_MVPMatrix = -1;
	/**
	 * Indexes into glShades.glPointers, filled by initPointers from the shader variable names;
	 * they stay -1 until prepareMembers has run.
	 */
	byte a_Position = -1;
	byte u_Texture = -1;
	byte a_TexCoordinate = -1;
	byte a_Color = -1;
	byte u_OpacityAlpha = -1;
	int u_ScaleX = -1;
	int u_ScaleY = -1;
	
	
	//GLSL Scales
	public float glslScaleX = 1;
	public float glslScaleY = 1;
	
	/**
	 * These start at Float.MAX_VALUE so the first isNearCamera call always sees a change and asks
	 * CameraManager, rather than returning the default false of isNearCamera.
	 */
	private float lastCameraPosX = Float.MAX_VALUE;
	private float lastCameraPosY = Float.MAX_VALUE;
	private float lastCameraPosZ = Float.MAX_VALUE;
	private float lastAnimationX = Float.MAX_VALUE;
	private float lastAnimationY = Float.MAX_VALUE;
	
	//GLSL Program
	GLShades	glShades;
	GLShaderCode vsh;
	GLShaderCode fsh;
	
	//performance tweaks
	private boolean isNearCamera;
	/**
	 * With trimByGameCamera false, every draw overload skips the proximity check.
	 * useUnalteredProjectionMatrix chooses which camera matrix is uploaded as u_MVPMatrix.
	 */
	public boolean trimByGameCamera = true;
	public boolean useUnalteredProjectionMatrix = false;
	
	/**
	 * The int width and height are narrowed to short, so values above 32767 wrap around.
	 */
	public AnimatedObjectSimple(String asset, int width, int height, int firstFrame, float meassurementX, float meassurementY,
			PhysicalProperties physx) {
		super(asset, (short)width, (short)height, firstFrame, meassurementX, meassurementY);
		physicalProperties = physx;
	}
	public AnimatedObjectSimple(String asset, short width, short height, int firstFrame, float meassurementX, float meassurementY,
			PhysicalProperties physx) {
		super(asset, width, height, firstFrame, meassurementX, meassurementY);
		physicalProperties = physx;
	}
	
	/**
	 * Passes one measurement for both axes, unlike the overload below, which takes separate X and
	 * Y values.
	 */
	public AnimatedObjectSimple(String asset, int numOfTextures, int firstFrame, float meassurement, PhysicalProperties physx) {
		super(asset, (short)numOfTextures, firstFrame, meassurement);
		physicalProperties = physx;
	}
	public AnimatedObjectSimple(String asset, int numOfTextures, int firstFrame, float meassurementX, float meassurementY, PhysicalProperties physx) {
		super(asset, (short)numOfTextures, firstFrame, meassurementX, meassurementY);
		physicalProperties = physx;
	}
	
	
	/**
	 * Only valid after initPointers, since a_Color is -1 before that.
	 */
	private final GLPointer getColorGLPointer()
	{
		return glShades.glPointers[a_Color];
	}
	
	
	/**
	 * Set the colors for this animation. The color coordinates will be set in the buffers suitable for the GLSL
	 * @param R
	 * @param G
	 * @param B
	 * @param A
	 */
	public final void setRGBAColorsAndCalculateStuff(final float R, final float G, final float B, final float A)
	{
		// setRGBAColors stores the four components, and initRGBAColors then rebuilds rgbaColors.
		// The key on the next lines is computed from the stored colorR to colorA, so the pointer's
		// identifier matches the new color before its buffer is rebuilt from the new array.
		setRGBAColors(R, G, B, A);
		initRGBAColors();
		GLPointer ColorPlicker = getColorGLPointer();
		ColorPlicker.uniqueIdentifier = SquareVerticesManager.getRGBACoordsKey(colorR, colorG, colorB, colorA);
		ColorPlicker.glBufferSource[0] = rgbaColors;
		ColorPlicker.initializeRGBABuffer();
	}
	
	//Internals to Constructor
	
	
	/**
	 * Initializes the array of the openGL pointers, takes care for decreasement of allocations
	 * of the similar buffers through the instances
	 */
	private final void initShades()
	{
		// Attribute entries carry the data array, the component count per vertex (3 for xyz, 4 for
		// rgba, 2 for uv), a key built from the measurements, colors or frame grid, and a group
		// name. Uniform entries only carry the shader name. The keys let instances with equal
		// values share buffers. The array reads xyzCoords, rgbaColors and texture, so init must
		// have run first.
		GLPointerHelperOptionalValues[] values = {
			new GLPointerHelperOptionalValues("a_Position", xyzCoords, 3, SquareVerticesManager.getXYZCoordsKey(xyMeassurementOnX, xyMeassurementOnY), "squareShapeXYZ"),
		    new GLPointerHelperOptionalValues("a_Color", rgbaColors, 4, SquareVerticesManager.getRGBACoordsKey(colorR, colorG, colorB, colorA), "squareShapeRGBA"),
			new GLPointerHelperOptionalValues("u_MVPMatrix"),
			new GLPointerHelperOptionalValues("a_TexCoordinate", texture.uvCoords, 2, TextureManager.getUVCoordsKey(texture.matrixFramesWidth, texture.matrixFramesHeight), "texture2D"),
			new GLPointerHelperOptionalValues("u_Texture"),
			new GLPointerHelperOptionalValues("u_OpacityAlpha"),
			new GLPointerHelperOptionalValues("u_ScaleX"),
			new GLPointerHelperOptionalValues("u_ScaleY")
		};
		//4 = GL_TRIANGLES
		glShades = new GLShades("vsh_animated_object_simple", "fsh_animated_object_simple", values, new GLDrawType(4, 0, 3));
	}
	
	/**
	 * Looks up each index by its shader name in the program built by initShades, so it must run
	 * after initShades.
	 */
	private final void initPointers()
	{
		u_MVPMatrix = glShades.getPointerIndex("u_MVPMatrix");
		u_ScaleX = glShades.getPointerIndex("u_ScaleX");
		u_ScaleY = glShades.getPointerIndex("u_ScaleY");
		
		a_Position = glShades.getPointerIndex("a_Position");
		u_Texture = glShades.getPointerIndex("u_Texture");
		a_TexCoordinate = glShades.getPointerIndex("a_TexCoordinate");
		a_Color = glShades.getPointerIndex("a_Color");
		u_OpacityAlpha = glShades.getPointerIndex("u_OpacityAlpha");
	}
	
	@Override
	public void update()
	{
		super.update();
	}
	
	/**
	 * Asks CameraManager only when the camera or the sprite has moved since the last call;
	 * otherwise it returns the cached result. Example: the camera stays at (0,0,0) and the sprite
	 * stays at (5,2), so a second call returns the cached value. If the sprite moves to (6,2), the
	 * result is recomputed and (6,2) is stored. The sprite's z is not tracked.
	 */
	private final boolean isNearCamera(final float x, final float y)
	{
		final Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		final boolean positionHasChanged = lastCameraPosX != cameraPos.x || lastCameraPosY != cameraPos.y || lastCameraPosZ != cameraPos.z;
		final boolean animationPositionHasChanged = lastAnimationX != x || lastAnimationY != y;
		if (positionHasChanged || animationPositionHasChanged)
			isNearCamera = CameraManager.isNearCamera(x, y);
		if (positionHasChanged)
		{
			lastCameraPosX = cameraPos.x;
			lastCameraPosY = cameraPos.y;
			lastCameraPosZ = cameraPos.z;
		}
		if (animationPositionHasChanged)
		{
			lastAnimationX = x;
			lastAnimationY = y;
		}
		return isNearCamera;
	}
	
	/**
	 * Draws at physicalProperties' position with no proximity check. The call order matches the
	 * draw overloads.
	 */
	public final void drawWithoutCameraResolve() {
		glShades.preparePipeLineCommunication();
			
		// Opacity and the matrix uniforms are set after preparePipeLineCommunication and before
		// glShades.draw, so they apply to this draw call.
		setOpacity();
		modelObject();
		setTextureToDrawFromBuffers();
		setTextures();
		drawObject();
	}
	@Override
	public final void draw()
	{
		// Culls and draws at the object's own physicalProperties position and rotation.
		final Vector3D pos = physicalProperties.positionXYZ;
		if (!trimByGameCamera || isNearCamera(pos.x, pos.y))
		{
			//communicate glsl program with view matrix
			glShades.preparePipeLineCommunication();
			
			setOpacity();
			modelObject();
			setTextureToDrawFromBuffers();
			setTextures();
			drawObject();
		}
	}
	
	/**
	 * Takes the position from altPos but the rotation angles from physicalProperties. The
	 * rotation-origin offset is not applied here.
	 */
	public final void draw(final Vector3D altPos)
	{
		if (!trimByGameCamera || isNearCamera(altPos.x, altPos.y))
		{
			//communicate glsl program with view matrix
			glShades.preparePipeLineCommunication();
			
			setOpacity();
			modelObject(altPos);
			setTextureToDrawFromBuffers();
			setTextures();
			drawObject();
		}
	}
	
	
	/**
	 * Takes position, rotation and rotation origin all from the given physx, not from this
	 * object's physics.
	 */
	public final void draw(final PhysicalProperties physx)
	{
		final Vector3D pos = physx.positionXYZ;
		if (!trimByGameCamera || isNearCamera(pos.x, pos.y))
		{
		  //communicate glsl program with view matrix
		  glShades.preparePipeLineCommunication();

		  setOpacity();
		  modelObject(physx);
		  setTextureToDrawFromBuffers();
		  setTextures();
		  drawObject();
		}
	}
	
	/**
	 * Uses explicit coordinates. Rotation comes from physicalProperties when it is not null, and
	 * is skipped when it is null.
	 */
	public final void draw(final float posX, final float posY, final float posZ)
	{
		if (!trimByGameCamera || isNearCamera(posX, posY))
		{
			//communicate glsl program with view matrix
			glShades.preparePipeLineCommunication();
			setOpacity();
			modelObject(posX, posY, posZ);
			setTextureToDrawFromBuffers();
			setTextures();
			drawObject();

		}
	}
	
	/**
	 * Only stores the value; setOpacity uploads it on the next draw.
	 */
	public final void setOpacityAlpha(final float alpha)
	{
		opacityAlpha = alpha;
	}
	
	private final void setOpacity()
	{
		glShades.glPointers[u_OpacityAlpha].Put(opacityAlpha);
	}
	
	public final float getOpacityAlpha()
	{
		return opacityAlpha;
	}
	
	/**
	 * Uploads the camera's MVP matrix chosen by useUnalteredProjectionMatrix, then the two GLSL
	 * scales. WorldMatrices.mModelMatrix must already be built by the calling modelObject.
	 */
	private final void passUniformsToGLSLShade()
	{
		GLPointer tPointer = glShades.glPointers[u_MVPMatrix];
		
		if (!useUnalteredProjectionMatrix)
			tPointer.Put(CameraManager.GetModelViewProjectedM());
		else
			tPointer.Put(CameraManager.GetModelViewProjectedM_Unaltered());
		
		tPointer = glShades.glPointers[u_ScaleX];
		tPointer.Put(glslScaleX);
		
		tPointer = glShades.glPointers[u_ScaleY];
		tPointer.Put(glslScaleY);
	}
	
	/**
	 * Resets the shared model matrix and translates it to the position. When
	 * postModelRotationOrigin is nonzero, it moves by that offset, rotates about Z, Y and X, then
	 * moves back, so the sprite pivots around the offset point instead of its position. Angles of
	 * zero skip their rotate call.
	 */
	private final void modelObject()
	{
		//modelobject
		Matrix.setIdentityM(WorldMatrices.mModelMatrix, 0); //reset mModelMatrix
		//init current object
		Vector3D pos = physicalProperties.positionXYZ;
		Matrix.translateM(WorldMatrices.mModelMatrix, 0, pos.x, pos.y, pos.z);
		
		//custom rotations factor
		//by (x, y, z) point
		if (physicalProperties.postModelRotationOrigin.x != 0f || physicalProperties.postModelRotationOrigin.y != 0f 
				|| physicalProperties.postModelRotationOrigin.z != 0f)
			Matrix.translateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationOrigin.x, physicalProperties.postModelRotationOrigin.y, physicalProperties.postModelRotationOrigin.z);
		if (physicalProperties.postModelRotationXYZ.z != 0f)
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.z, 0, 0, 1);
		
		if (physicalProperties.postModelRotationXYZ.y != 0f)
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.y, 0, 1, 0);
		
		if (physicalProperties.postModelRotationXYZ.x != 0f)
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.x, 1, 0, 0);
		
		if (physicalProperties.postModelRotationOrigin.x != 0f || physicalProperties.postModelRotationOrigin.y != 0f 
				|| physicalProperties.postModelRotationOrigin.z != 0f)
			Matrix.translateM(WorldMatrices.mModelMatrix, 0, -physicalProperties.postModelRotationOrigin.x, -physicalProperties.postModelRotationOrigin.y, -physicalProperties.postModelRotationOrigin.z);
		
		//projected ModelMatrices
		passUniformsToGLSLShade();
	}
	
	/**
	 * Same as modelObject(), except the rotation-origin offset is not used, so rotation always
	 * pivots at altPos.
	 */
	private final void modelObject(final Vector3D altPos)
	{
		//modelobject
		Matrix.setIdentityM(WorldMatrices.mModelMatrix, 0); //reset mModelMatrix
		//init current object
		Matrix.translateM(WorldMatrices.mModelMatrix, 0, altPos.x, altPos.y, altPos.z);
		
		//custom rotations factor
		//by (x, y, z) point
		if (physicalProperties.postModelRotationXYZ.z != 0f)
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.z, 0, 0, 1);
		
		if (physicalProperties.postModelRotationXYZ.y != 0f)
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.y, 0, 1, 0);
		
		if (physicalProperties.postModelRotationXYZ.x != 0f)
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.x, 1, 0, 0);
		
		//projected ModelMatrices
		passUniformsToGLSLShade();
	}
	
	/**
	 * Same as modelObject(), but every value is read from the given physx instead of this object's
	 * physics.
	 */
	private final void modelObject(final PhysicalProperties physx)
	{
		//modelobject
		Matrix.setIdentityM(WorldMatrices.mModelMatrix, 0); //reset mModelMatrix
		//init current object
		Matrix.translateM(WorldMatrices.mModelMatrix, 0, physx.positionXYZ.x, physx.positionXYZ.y, physx.positionXYZ.z);
		
		//custom rotations factor
		//by (x, y, z) point
		if (physx.postModelRotationOrigin.x != 0f || physx.postModelRotationOrigin.y != 0f 
				|| physx.postModelRotationOrigin.z != 0f)
			Matrix.translateM(WorldMatrices.mModelMatrix, 0, physx.postModelRotationOrigin.x, physx.postModelRotationOrigin.y, physx.postModelRotationOrigin.z);
		
		if (physx.postModelRotationXYZ.z != 0f)
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physx.postModelRotationXYZ.z, 0, 0, 1);
		
		if (physx.postModelRotationXYZ.y != 0f)
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physx.postModelRotationXYZ.y, 0, 1, 0);
		
		if (physx.postModelRotationXYZ.x != 0f)
			MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physx.postModelRotationXYZ.x, 1, 0, 0);
		
		if (physx.postModelRotationOrigin.x != 0f || physx.postModelRotationOrigin.y != 0f 
				|| physx.postModelRotationOrigin.z != 0f)
			Matrix.translateM(WorldMatrices.mModelMatrix, 0, -physx.postModelRotationOrigin.x, -physx.postModelRotationOrigin.y, -physx.postModelRotationOrigin.z);
		
		//projected ModelMatrices
		passUniformsToGLSLShade();
	}
	
	
	/**
	 * Applies no rotation-origin offset, and skips rotation entirely when physicalProperties is
	 * null.
	 */
	private final void modelObject(final float posX, final float posY, final float posZ)
	{
		//modelobject
		Matrix.setIdentityM(WorldMatrices.mModelMatrix, 0); //reset mModelMatrix
		//init current object
		Matrix.translateM(WorldMatrices.mModelMatrix, 0, posX, posY, posZ);
		
		//custom rotations factor
		//by (x, y, z) point
		if (physicalProperties != null)
		{
			if (physicalProperties.postModelRotationXYZ.z != 0f)
				MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.z, 0, 0, 1);
			if (physicalProperties.postModelRotationXYZ.y != 0f)
				MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.y, 0, 1, 0);
			if (physicalProperties.postModelRotationXYZ.x != 0f)
				MathHelper.rotateM(WorldMatrices.mModelMatrix, 0, physicalProperties.postModelRotationXYZ.x, 1, 0, 0);
		}
		
		//projected ModelMatrices
		passUniformsToGLSLShade();
	}
	
	/**
	 * Passes customFrameNumber so the texture-coordinate pointer prepares the data for the frame
	 * to show.
	 */
	private final void setTextureToDrawFromBuffers()
	{
		glShades.glPointers[a_TexCoordinate].PrepareDraw(customFrameNumber);
	}
	
	/**
	 * Activates this animation's texture handle, then sets the sampler uniform to texture unit 0.
	 */
	private final void setTextures()
	{
		TextureManager.activeGLTexture(getTextureHandle());
		glShades.glPointers[u_Texture].useTexture(0);
	}
	
	private final void drawObject()
	{
		glShades.draw();
	}
	
	public final void initialize()
	{
		
	}
	
	/**
	 * Order matters. init comes first because initShades reads the coordinate, color and texture
	 * fields, and initPointers needs the glShades that initShades creates.
	 */
	public final void prepareMembers()
	{
		init();
		initShades();
		initPointers();
	}
	
	/**
	 * Equals stMeassurementOnS * 8 * textureScaleX. For example, with stMeassurementOnS 0.5 and
	 * scale 1: 0.5 * 2 / 0.25 * 1 = 4.
	 */
	public final float convertTextureScaleXToPhysxWidth(final float textureScaleX)
	{
		return (this.stMeassurementOnS * 2f) / 0.25f * textureScaleX;
	}
	
	public final float convertTextureScaleYToPhysxHeight(final float textureScaleY)
	{
		// The same conversion for height using stMeassurementOnT. For example, with 0.25 and scale
		// 2: 0.25 * 2 / 0.25 * 2 = 4.
		return (this.stMeassurementOnT * 2f) / 0.25f * textureScaleY;
	}
}
