/*
 * Describes an animated texture by name: its frame count, frame time, bitmap size and the grid its
 * frames are laid out in. Either constructor fills in the layout; init then asks TextureManager
 * for the id stored under textureName.
 */
package com.RenmeRix.Engine.Structs;

import com.RenmeRix.Engine.Managers.TextureManager;

public class Texture2D 
{
	public boolean isMatrix;
	public short bitmapFramesQty;
	public String textureName;
	public int frameTime;
	public short bitmapWidth;
	public short bitmapHeight;
	public int textureId;
	public float[][] uvCoords;
	/**
	 * Matrix Frames Width and Height. Default: MatrixFramesWidth = bitmapFramesQty; MatrixFramesHeight = 1.
	 */
	public short matrixFramesWidth, matrixFramesHeight;
	/**
 	 * Single line appended texture: all frames in one row.
	 */
	public Texture2D(String textureName, short bitmapFramesQty, int frameTime, short bitmapWidth, short bitmapHeight)
	{
		this.textureName = textureName;
		this.bitmapFramesQty = bitmapFramesQty;
		this.frameTime = frameTime;
		this.bitmapHeight = bitmapHeight;
		this.bitmapWidth = bitmapWidth;
		this.isMatrix = false;
		// A single row: 6 frames give a grid 6 wide and 1 high.
		this.matrixFramesWidth = bitmapFramesQty;
		this.matrixFramesHeight = 1;
	}
	/**
	 * Matrix Texture: frames laid out in matrixFramesWidth x matrixFramesHeight.
	 */
	public Texture2D(String textureName, int frameTime, short bitmapWidth, short bitmapHeight, short matrixFramesWidth, short matrixFramesHeight)
	{
		this.textureName = textureName;
		this.frameTime = frameTime;
		this.bitmapHeight = bitmapHeight;
		this.bitmapWidth = bitmapWidth;
		this.matrixFramesWidth = matrixFramesWidth;
		this.matrixFramesHeight = matrixFramesHeight;
		// The frame count is the grid area, so a grid 4 wide and 2 high gives 8 frames.
		this.bitmapFramesQty = (short)(matrixFramesWidth * matrixFramesHeight);
		this.isMatrix = true; 
	}
	public void init()
	{
		// textureId stays 0 until this runs, so call it before the id is used.
		this.textureId = TextureManager.getTextureId(this.textureName);
	}
}
