/*
 * Uploads bitmaps as OpenGL ES 2.0 textures under string names, keeps the name-to-GL-id pairing in
 * two parallel lists, and switches the blend function used for drawing. init must run first, since
 * it creates the lists that loadTexture, getTextureId and isInList scan. Each upload gets a new
 * handle, binds it through activeGLTexture, sets filtering from the quality level chosen in init,
 * sends the pixels through GLUtils and records the name and id at the same index. Bitmaps handed
 * in directly are kept in listSpecialBitmaps, so getResourceBitmap returns them instead of
 * decoding a drawable, which lets reloadResources upload them again. It also stores UV coordinate
 * arrays keyed by texture size, and VBO id arrays keyed by the index of those UV arrays.
 */
package com.RenmeRix.Engine.Managers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.SparseArray;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.Animations.AnimatedObjectSimple;
import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class TextureManager {

	public static final SparseArray<AnimatedObjectSimple>	sparseListAnimations		= new SparseArray<AnimatedObjectSimple>();

	public static final ArrayList<String>					listTextures				= new ArrayList<String>();
	/**
	 * Parallel to listTextureNames: the id at index i belongs to the name at index i, because both
	 * loadTexture overloads append to the two lists together. It is null until init, and again
	 * after resetStaticMembers or releaseResources.
	 */
	public static ArrayList<Integer>						listTextureIds;
	public static ArrayList<String>							listTextureNames;

	/**
	 * Bitmaps supplied through loadTexture(String, Bitmap), keyed by texture name;
	 * getResourceBitmap returns these instead of decoding a drawable, and recycleResourceBitmap
	 * leaves them alive.
	 */
	public static final HashMap<String, Bitmap>				listSpecialBitmaps			= new HashMap<String, Bitmap>();
	
	/**
	 * Compared by activeGLTexture against the requested id to decide whether to bind; it starts at
	 * -1.
	 */
	private static int										activeTextureId				= -1;
	/**
	 * True while glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA) is the last blend function set here;
	 * every other blend setter clears it, so the next setNormalGL issues the call again.
	 */
	private static boolean									isNormalGLSet				= false;

	/**
	 * Empties the shared collections and nulls both texture lists, so init must run again before
	 * any texture lookup or load.
	 */
	public static void resetStaticMembers() {
		sparseListAnimations.clear();
		listTextures.clear();
		listTextureIds = null;
		listTextureNames = null;
		for (int i = 0; i < listSpecialBitmaps.size(); i++) {
			if (listSpecialBitmaps.get(i) != null)
				listSpecialBitmaps.get(i).recycle();
		}
		listSpecialBitmaps.clear();
	}

	/**
	 * Chosen in init and read by both loadTexture overloads; any value other than the three
	 * constants below, including 0 before init, reaches the default case and sets no filter
	 * parameters.
	 */
	private static byte textureQualityType;
	public static final byte TEXTURE_QUALITY_TYPE_FASTEST = 1;
	public static final byte TEXTURE_QUALITY_TYPE_SLOW = 2;
	public static final byte TEXTURE_QUALITY_TYPE_SLOWEST = 3;

	/**
	 * Sets the filtering level and replaces the texture and UV stores with empty ones; ids loaded
	 * earlier are dropped from the lists without being deleted from GL.
	 */
	public static void init(byte textureQuality_TEXTURE_QUALITY_TYPE_FASTEST) {
		textureQualityType = textureQuality_TEXTURE_QUALITY_TYPE_FASTEST;
		listTextureIds = new ArrayList<Integer>();
		listTextureNames = new ArrayList<String>();
		
		storedUVCoords = new SparseArray<float[][]>();
		storedUVCoordsKeys = new ArrayList<String>();
		storedUVCoordsVBOsIds = new SparseArray<int[]>();
		for (int i = 0; i < listSpecialBitmaps.size(); i++) {
			if (listSpecialBitmaps.get(i) != null)
				listSpecialBitmaps.get(i).recycle();
		}
	}

	/**
	 * Linear scan using equals; throws NullPointerException if init has not created
	 * listTextureNames.
	 */
	private static boolean isInList(String textureName) {
		boolean isInList = false;
		int len = listTextureNames.size();
		for (int i = 0; i < len; i++) {
			if (listTextureNames.get(i).equals(textureName)) {
				isInList = true;
				break;
			}
		}
		return isInList;
	}

	/**
	 * Returns the GL id stored at the same index as the first matching name, or logs and returns
	 * -1 when the name was never loaded. Example: names ["bg", "hero"] with ids [3, 7] give 7 for
	 * "hero".
	 */
	public static int getTextureId(String textureName) {
		// check if it is loaded first
		int textureId = -1;
		int len = listTextureNames.size();
		for (int i = 0; i < len; i++) {
			if (listTextureNames.get(i).equals(textureName)) {
				textureId = listTextureIds.get(i);
				break;
			}
		}
		if (textureId == -1) {
			LogHelper.error("The texture " + textureName + " hasn't been loaded yet.");
			return -1;
		} else {
			return textureId;
		}
	}

	/**
	 * Always targets texture unit 0; the bind is skipped only when glId equals activeTextureId.
	 */
	public final static void activeGLTexture(int glId) {
		if (glId != activeTextureId) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glId);
		}
	}

	/**
	 * Shared by both loadTexture overloads to hold the bitmap being uploaded; the Bitmap overload
	 * sets it back to null after use.
	 */
	static Bitmap bitmapRef;

	/**
	 * Does nothing when the name is already loaded. Otherwise it gets a handle, takes the pixels
	 * from getResourceBitmap, uploads them and appends name and id at the same index; a zero
	 * handle throws before either list changes.
	 */
	public static void loadTexture(String sourceRID) {
		if (!isInList(sourceRID)) {
			final int[] textureHandle = new int[1];
			// Generate a handle
			GLES20.glGenTextures(1, textureHandle, 0);
			
			// glGenTextures leaves 0 when no name could be made; then no bitmap is decoded and the
			// throw below fires.
			if (textureHandle[0] != 0) {
				// Retrieve our image from resources. NOTE: Bitmap image Not Stretched!
				bitmapRef = getResourceBitmap(sourceRID);
				// Bind to the texture in OpenGL
				activeGLTexture(textureHandle[0]);
				// Set filtering depending on our quality level
				switch (textureQualityType) {
					// Nearest filtering in both directions, so neighbouring texels are not
					// blended.
					case TEXTURE_QUALITY_TYPE_FASTEST :
					// Set filtering
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
						break;
					// Bilinear filtering without mipmaps.
					case TEXTURE_QUALITY_TYPE_SLOW :
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
						break;
					// GL_LINEAR_MIPMAP_NEAREST is only a valid value for the minifying filter; the
					// mipmaps it reads are generated after the upload.
					case TEXTURE_QUALITY_TYPE_SLOWEST :
						// Set filtering
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_NEAREST);
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
						break;
					default :
						break;
				}
				// Set wrapping mode
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
				// Dispatch our bitmap to OpenGL
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapRef, 0);
				// Mipmaps are built from level 0, so this must follow texImage2D; only the SLOWEST
				// level uses a mipmap minifying filter.
				if (textureQualityType == TEXTURE_QUALITY_TYPE_SLOWEST) {
					GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
				}
				// The pixel data now lives in GL, so the Java copy is freed.
				recycleResourceBitmap(sourceRID, bitmapRef);
			}
			if (textureHandle[0] == 0) {
				throw new RuntimeException("Error loading texture.");
			}
			// Appended together so the two lists stay index-aligned.
			listTextureIds.add(textureHandle[0]);
			listTextureNames.add(sourceRID);
		}
	}

	/**
	 * Same upload as loadTexture(String), but from a caller-supplied bitmap, which is then kept in
	 * listSpecialBitmaps instead of being recycled. If the name is already loaded, the bitmap is
	 * neither uploaded nor stored.
	 */
	public static void loadTexture(String sourceRID, Bitmap bitmap) {
		if (!isInList(sourceRID)) {
			final int[] textureHandle = new int[1];
			// Generate a handle
			GLES20.glGenTextures(1, textureHandle, 0);
			
			if (textureHandle[0] != 0) {
				// Use the given bitmap
				bitmapRef = bitmap;
				// Bind to the texture in OpenGL
				activeGLTexture(textureHandle[0]);
				// Set filtering depending on our quality level
				switch (textureQualityType) {
					case TEXTURE_QUALITY_TYPE_FASTEST :
						// Set filtering
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
						break;
					case TEXTURE_QUALITY_TYPE_SLOW :
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
						break;
					case TEXTURE_QUALITY_TYPE_SLOWEST :
						// Set filtering
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_NEAREST);
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
						break;
					default :
						break;
				}
				// Set wrapping mode
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
				// Dispatch our bitmap to OpenGL
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapRef, 0);
				if (textureQualityType == TEXTURE_QUALITY_TYPE_SLOWEST) {
					GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
				}
				// Registering the bitmap under its name lets getResourceBitmap return it later, so
				// reloadResources can upload it again without a drawable of that name.
				listSpecialBitmaps.put(sourceRID, bitmap);
				bitmapRef = null;
			}
			if (textureHandle[0] == 0) {
				throw new RuntimeException("Error loading texture.");
			}
			listTextureIds.add(textureHandle[0]);
			listTextureNames.add(sourceRID);
		}
	}

	// Release our textures gracefully
	public static void releaseResources() {
		// Release our textures
		int[] textures = new int[listTextureIds.size()];
		// The boxed ids are copied into an int array because glDeleteTextures takes a primitive
		// array.
		int len = listTextureIds.size();
		for (int i = 0; i < len; i++) {
			textures[i] = listTextureIds.get(i);
		}
		GLES20.glDeleteTextures(textures.length, textures, 0);
		// listTextureNames is left intact so reloadResources can rebuild every texture from its
		// name; listTextureIds stays null until reloadResources or init creates it.
		listTextureIds.clear();
		listTextureIds = null;
	}

	/**
	 * Re-uploads every name after the context is recreated. Both lists start empty again, since
	 * loadTexture skips a name that isInList already finds.
	 */
	public static void reloadResources() {
		// The old name list is kept for iteration, while the new lists receive the entries
		// loadTexture appends.
		final ArrayList<String> textureNames = listTextureNames;
		listTextureIds = new ArrayList<Integer>();
		listTextureNames = new ArrayList<String>();
		for (String textureName : textureNames) {
			loadTexture(textureName);
		}
	}

	/**
	 * Returns the registered bitmap for names in listSpecialBitmaps; otherwise decodes the
	 * drawable whose resource id ResourceManager finds for the name.
	 */
	public static Bitmap getResourceBitmap(String sourceRID) {
		// Resource bitmap
		Bitmap bitmapAux;
		// Options not scaled
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inScaled off, the drawable decodes at its stored pixel size instead of being scaled
		// for the screen density.
		options.inScaled = false;
		// Get the textures from local resources if necessary
		if (!listSpecialBitmaps.containsKey(sourceRID)) {
			bitmapAux = BitmapFactory.decodeResource(MyContext.myContext.getResources(), ResourceManager.getResourceId(sourceRID, "drawable"), options);
		} else {
			bitmapAux = listSpecialBitmaps.get(sourceRID);
		}
		return bitmapAux;
	}

	/**
	 * Frees a bitmap taken from getResourceBitmap. A bitmap registered in listSpecialBitmaps is
	 * kept for the next upload.
	 */
	public static void recycleResourceBitmap(String sourceRID, Bitmap bitmap) {
		if (!listSpecialBitmaps.containsKey(sourceRID)) {
			bitmap.recycle();
		}
	}

	/**
	 * Both toggles query glIsEnabled and change GL_BLEND only when its state differs from the one
	 * wanted.
	 */
	public final static void disableBlending() {
		if (GLES20.glIsEnabled(GLES20.GL_BLEND))
			GLES20.glDisable(GLES20.GL_BLEND);
	}
	
	public final static void enableBlending() {
		if (!GLES20.glIsEnabled(GLES20.GL_BLEND))
			GLES20.glEnable(GLES20.GL_BLEND);
	}	

	/**
	 * Enables blending with source weight one and destination weight one minus source alpha, the
	 * blend used for premultiplied-alpha colors; the glBlendFunc call is skipped while
	 * isNormalGLSet shows it is already in place.
	 */
	public final static void setNormalGL() {
		enableBlending();
		if (!isNormalGLSet)
			GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		isNormalGLSet = true;
	}
	
	/**
	 * Adds source to destination: result = src + dst.
	 */
	public final static void setAdditiveBlending() {
		enableBlending();
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE); // For additive blending
		isNormalGLSet = false;
	}
	
	/**
	 * Multiplies: result = src * dst, since the source is weighted by the destination color and
	 * the destination by zero.
	 */
	public final static void setMultiplicativeBlending() {
		enableBlending();
		GLES20.glBlendFunc(GLES20.GL_DST_COLOR, GLES20.GL_ZERO); 
		isNormalGLSet = false;
	}
	
	/**
	 * Classic alpha blend: result = src * srcAlpha + dst * (1 - srcAlpha).
	 */
	public final static void setInterpolativeBlending() {
		enableBlending();
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		isNormalGLSet = false;
	}

	/**
	 * result = src * dstAlpha + dst * srcColor.
	 */
	public final static void setBlending_TipoGlow_ConMatchAfuerza() {
		enableBlending();
		GLES20.glBlendFunc(GLES20.GL_DST_ALPHA, GLES20.GL_SRC_COLOR);
		isNormalGLSet = false;
	}

	/**
	 * result = src * dstAlpha + dst * dstColor.
	 */
	public final static void setBlending_TipoGlow_SinMatchDeFondo() {
		enableBlending();
		GLES20.glBlendFunc(GLES20.GL_DST_ALPHA, GLES20.GL_DST_COLOR);
		isNormalGLSet = false;
	}

	/**
	 * result = src * dstAlpha + dst.
	 */
	public final static void setBlending_TipoGlow() {
		enableBlending();
		enableBlending();
		GLES20.glBlendFunc(GLES20.GL_DST_ALPHA, GLES20.GL_ONE);
		isNormalGLSet = false;
	}

	/**
	 * result = src * srcAlpha + dst.
	 */
	public final static void setBlending_TipoGlow2() {
		enableBlending();
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		isNormalGLSet = false;
	}

	@Deprecated
	public final static void setBlending_VisibleIfNonAlphaInFront() {
		// This and setBlending_Test set a constant blend color and a blend function that uses it
		// without calling enableBlending, so they take effect only if blending is already on.
		GLES20.glBlendColor(1.0f, 0.01f, 0.01f, 1.0f);
		GLES20.glBlendFunc(GLES20.GL_ONE_MINUS_CONSTANT_ALPHA, GLES20.GL_SRC_ALPHA);
		isNormalGLSet = false;
	}	

	@Deprecated
	public final static void setBlending_Test() {
		GLES20.glBlendColor(0f, 0f, 0f, 1f);
		GLES20.glBlendFunc(GLES20.GL_ONE_MINUS_CONSTANT_COLOR, GLES20.GL_ONE_MINUS_CONSTANT_COLOR);
		isNormalGLSet = false;
	}	

	// _UVCoords_VBO_ Management
	static ArrayList<String>			storedUVCoordsKeys;
	/**
	 * Holds UV arrays under keys 0, 1, 2 and so on, assigned in insertion order, so key i pairs
	 * with entry i of storedUVCoordsKeys.
	 */
	static SparseArray<float[][]> 	storedUVCoords;
	/**
	 * VBO id arrays keyed by the same index as storedUVCoords.
	 */
	static SparseArray<int[]> storedUVCoordsVBOsIds;
	
	/**
	 * Keys are built as "w" + width + "h" + height, so 256 x 128 gives "w256h128"; the "h"
	 * separator keeps 1 x 23 ("w1h23") apart from 12 x 3 ("w12h3").
	 */
	public static final boolean isUVCoordsExistent(int texW, int texH) {
		boolean result = false;
		int len = storedUVCoordsKeys.size();
		for (int i = 0; i < len; i++) {
			if (storedUVCoordsKeys.get(i).equals("w"+texW+"h"+texH)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns the list index of the size's key, which equals its key in storedUVCoords, or -1 when
	 * that size was never stored.
	 */
	public static final int getUVCoordsKey(int texW, int texH) {
		int result = -1;
		int len = storedUVCoordsKeys.size();
		for (int i = 0; i < len; i++) {
			if (storedUVCoordsKeys.get(i).equals("w"+texW+"h"+texH)) {
				result = i;
				break;
			}
		}
		return result;
	}

	public static final float[][] getUVCoords(int texW, int texH) {
		// An unknown size passes -1, for which SparseArray.get returns null.
		return storedUVCoords.get(getUVCoordsKey(texW, texH));
	}
	
	/**
	 * A duplicate throws from LogHelper.error before anything is stored.
	 */
	public static final void storeUVCoordsKey(int texW, int texH, float [][] uvCoords) {
		if (isUVCoordsExistent(texW, texH)) {
			LogHelper.error("These UVCoords already exist...");
		}
		// Appending to the list and putting at key size() keeps both stores aligned: the third
		// stored size gets list index 2 and key 2.
		storedUVCoordsKeys.add("w"+texW+"h"+texH);
		storedUVCoords.put(storedUVCoords.size(), uvCoords);
	}

	// _UVCoords_VBO_ Management
	public static final boolean isUVCoordVBOIdsExistent(int uvCoordsKey) {
		// True only when a non-null id array is stored for the key.
		boolean result = true;
		if (storedUVCoordsVBOsIds.get(uvCoordsKey) == null) {
			result = false;
		}
		return result;
	}
	
	public static final int [] getUVCoordVBOIds(int uvCoordsKey) {
		return storedUVCoordsVBOsIds.get(uvCoordsKey);
	}

	public static final void storeUVCoordVBOIds(int [] vboIds , int uvCoordsKey) {
		// Replaces any array already stored for the key.
		storedUVCoordsVBOsIds.put(uvCoordsKey, vboIds);
	}
}
