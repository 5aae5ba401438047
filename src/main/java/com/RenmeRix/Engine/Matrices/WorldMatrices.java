package com.RenmeRix.Engine.Matrices;

/**
 * The shared model, view and projection matrices (column-major 4x4, as android.opengl.Matrix
 * uses them). mProjectionMatrixUnaltered keeps the projection at zoom 1.
 */
public class WorldMatrices
{
	/**
	 * All callers share these static arrays, so each draw overwrites the same 16 floats and a
	 * value must be read before the next draw.
	 */
	public static final float[] mModelMatrix = new float[16];
	public static final float[] mViewMatrix = new float[16];
	public static final float[] mProjectionMatrix = new float[16];
	public static final float[] mProjectionMatrixUnaltered = new float[16];
}
