/*
 * Creates a GL texture from a drawable resource. A texture name is generated, the decoded bitmap
 * is uploaded to it with linear filtering and clamped wrapping, and the name is returned. The
 * calls need a current GL context on the calling thread.
 */
package com.RenmeRix.Engine.OGL.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class GLTextureHelper
{
	/**
	 * Loads a drawable into a new GL texture, unscaled, with linear filtering and clamped edges.
	 * @return the GL texture handle
	 */
	public static int loadTexture(final Context context, final int resourceId)
	{
		final int[] textureHandle = new int[1];
		GLES20.glGenTextures(1, textureHandle, 0);

		// GL reserves texture name 0, so a 0 here means no texture was created.
		if (textureHandle[0] == 0)
		{
			throw new RuntimeException("Error loading texture.");
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Without this, the bitmap would be scaled for screen density instead of keeping its pixel
		// size.
		options.inScaled = false;
		final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		// GL now holds its own copy of the pixels, so the bitmap's memory can be freed at once.
		bitmap.recycle();

		return textureHandle[0];
	}
}
