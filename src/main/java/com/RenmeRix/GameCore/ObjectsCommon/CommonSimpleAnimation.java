/*
 * Lets many instances share one AnimatedObjectSimple for each distinct key, where the key is
 * textureName + rgbaValuesStr. Two static lists hold the shared state: listTextures stores the
 * keys, and sparseListAnimations stores each animation under its key's index. init saves the
 * texture settings and calls calculateAnimationReference, which creates, prepares and initializes
 * an animation only the first time a key appears and reuses it after that. draw pushes this
 * instance's frame, scale and opacity onto the shared animation. It then fills the static
 * modelingPhysx, sets blending from drawType and draws. Because both the animation and
 * modelingPhysx are shared, every per-instance value is reapplied on each draw.
 */
package com.RenmeRix.GameCore.ObjectsCommon;

import android.util.SparseArray;

import com.RenmeRix.Engine.Animations.AnimatedObjectSimple;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.OGL.Utils.ArrayListUtils;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.ArrayList;

public class CommonSimpleAnimation
{
	/*
	 * The animation_reference prevents the game object from creating a new animation_simple and init() again if already created and used by another game_object.
	 * A new reference will be created.
	 */

	//-----------
	// CONSTANTS
	//-----------

	public static final byte DRAW_TYPE_NORMALGL = 0;
	public static final byte DRAW_TYPE_BLENDING_DISABLED = 1;
	public static final byte DRAW_TYPE_BLENDING_ADDITIVE = 2;
	public static final byte DRAW_TYPE_BLENDING_MULTIPLICATIVE = 3;
	public static final byte DRAW_TYPE_BLENDING_TIPOGLOW = 4;

	//-----------

	//------------------------------------
	// STATIC MEMBERS: SHARED FOR ALL GAME OBJECTS
	//------------------------------------

	private static final SparseArray<AnimatedObjectSimple> sparseListAnimations = new SparseArray<>();

	/**
	 * A key's index here equals its animation's key in sparseListAnimations; this code only
	 * appends entries, so the indices stay valid.
	 */
	private static final ArrayList<String> listTextures = new ArrayList<>();
	
	/**
	 * One transform reused by every instance's draw; it is fully rewritten before each use.
	 */
	private static final PhysicalProperties modelingPhysx = new PhysicalProperties();

	//------------------------------------

	//-----------
	// MEMBERS
	//-----------

	public AnimatedObjectSimple animationReference;

	/**
	 * Reapplied on each draw because other instances with the same key may have set a different
	 * frame.
	 */
	public int textureFrameNumber;
	
	/**
	 * Together with rgbaValuesStr, forms the sharing key; the width and height are used only when
	 * that key is new, otherwise the existing animation's layout applies.
	 */
	private String textureName;
	private int textureFramesWidth;
	private int textureFramesHeight;

	/**
	 * Pushed to the shared animation on each draw, for the same reason as the frame number.
	 */
	public float opacity;

	/**
	 * Should be one of the DRAW_TYPE constants; any other value reaches the default branch of
	 * resolveBlending at draw time.
	 */
	public int drawType;
	
	/**
	 * Part of the sharing key; the first init overload sets it to empty, so such instances share
	 * with any others that use the same texture name and an empty string.
	 */
	public String rgbaValuesStr;

	//-----------

	public final void init
	(
			final String textureName,
			final int textureFramesWidth,
			final int textureFramesHeight,

			final int textureFrameNumber,
			final float opacity,
			
			final byte drawType
	)
	{
		this.textureName = textureName;
		this.textureFramesWidth = textureFramesWidth;
		this.textureFramesHeight = textureFramesHeight;

		this.textureFrameNumber = textureFrameNumber;
		this.opacity = opacity;

		this.drawType = drawType;

		this.rgbaValuesStr = "";
		
		calculateAnimationReference();
	}
	
	/**
	 * Same as the first init, but a non-empty rgbaValuesStr yields a separate shared animation;
	 * texture "a" with rgba "x" gives the key "ax", which differs from the key "a".
	 */
	public final void init
	(
			final String textureName,
			final int textureFramesWidth,
			final int textureFramesHeight,

			final int textureFrameNumber,
			final float opacity,

			final byte drawType,
			
			final String rgbaValuesStr
	)
	{
		this.textureName = textureName;
		this.textureFramesWidth = textureFramesWidth;
		this.textureFramesHeight = textureFramesHeight;

		this.textureFrameNumber = textureFrameNumber;
		this.opacity = opacity;

		this.drawType = drawType;
		this.rgbaValuesStr = rgbaValuesStr;
		
		calculateAnimationReference();
	}

	public final void calculateAnimationReference()
	{
		if (!ArrayListUtils.isStringInList(this.textureName+this.rgbaValuesStr, listTextures))
		{
			// Stores the new animation under the current list size, which is the index the key
			// gets on the next line; with two keys already stored, it goes under 2.
			sparseListAnimations.put(listTextures.size(), new AnimatedObjectSimple(textureName,
					                                                                   textureFramesWidth, textureFramesHeight,
					                                                                   0,
			                                         									1.0f, 1.0f,
			                                         									null));
			listTextures.add(this.textureName+this.rgbaValuesStr);

			// size()-1 is the index just used for the put above.
			animationReference = sparseListAnimations.get(listTextures.size()-1);

			// Setup runs only for the first instance with this key; later instances receive the
			// already initialized object.
			animationReference.prepareMembers();
			animationReference.initialize();
		}
		else
		{
			// The key was found, so this index has an animation stored in sparseListAnimations.
			int indexOfTheTexture = ArrayListUtils.getIndexOfValueInList(this.textureName+this.rgbaValuesStr, listTextures);

			animationReference = sparseListAnimations.get(indexOfTheTexture);
		}
	}

	/**
	 * Sets the GL blend mode through TextureManager before each draw, since another instance may
	 * have left a different mode in place.
	 */
	private final void resolveBlending()
	{
		switch (this.drawType)
		{
			case DRAW_TYPE_NORMALGL:
				TextureManager.setNormalGL();
				break;
			case DRAW_TYPE_BLENDING_DISABLED:
				TextureManager.disableBlending();
				break;
			case DRAW_TYPE_BLENDING_ADDITIVE:
				TextureManager.setAdditiveBlending();
				break;
			case DRAW_TYPE_BLENDING_MULTIPLICATIVE:
				TextureManager.setMultiplicativeBlending();
				break;
			case DRAW_TYPE_BLENDING_TIPOGLOW:
				TextureManager.setBlending_TipoGlow();
				break;
			default:
				LogHelper.error("CGO_DRAW_TYPE not handled inside CommonGameObject");
				break;
		}
	}

	/**
	 * Unlike CommonObject, this also writes postModelRotationOrigin, taking it from the three
	 * origin arguments.
	 */
	public final void draw
	(
			final float x,
			final float y,
			final float z,

			final float rotationX,
			final float rotationY,
			final float rotationZ,
			
			final float postModelingRotationOriginX,
			final float postModelingRotationOriginY,
			final float postModelingRotationOriginZ,

			final float scaleX,
			final float scaleY 
	)
	{
		// Frame, scale and opacity go onto the shared animation on every call because other
		// instances with the same key overwrite them.
		animationReference.setCustomFrameNumber(textureFrameNumber);

		animationReference.glslScaleX = scaleX;
		animationReference.glslScaleY = scaleY;

		animationReference.setOpacityAlpha(this.opacity);

		Vector3D vModPos = modelingPhysx.positionXYZ;
		vModPos.x = x;
		vModPos.y = y;
		vModPos.z = z;

		Vector3D vModPostModRot = modelingPhysx.postModelRotationXYZ;
		vModPostModRot.x = rotationX;
		vModPostModRot.y = rotationY;
		vModPostModRot.z = rotationZ;

		Vector3D vModPostModRotOrigin = modelingPhysx.postModelRotationOrigin;
		vModPostModRotOrigin.x = postModelingRotationOriginX;
		vModPostModRotOrigin.y = postModelingRotationOriginY;
		vModPostModRotOrigin.z = postModelingRotationOriginZ;

		// Set right before the draw call so that this instance's blend mode is the one in effect
		// for it.
		resolveBlending();

		animationReference.draw(modelingPhysx);
	}
}
