/*
 * Holds draw settings: a GLES shape mode, a first index and a count of elements per vertex, plus
 * bufferSourceSize, which stays -1 until assigned elsewhere.
 */
package com.RenmeRix.Engine.Structs;

public class GLDrawType
{
	public final int GLES_ShapeType_mode;
	public final int first, qtyElementsPerVertex;
	public int bufferSourceSize = -1;
	public GLDrawType(int GLES_ShapeType_mode, int first,int qtyElementsPerVertex)
	{
		super();
		this.GLES_ShapeType_mode = GLES_ShapeType_mode;
		this.first = first;
		this.qtyElementsPerVertex = qtyElementsPerVertex;
	}

}
