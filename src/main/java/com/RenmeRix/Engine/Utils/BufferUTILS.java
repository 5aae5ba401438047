package com.RenmeRix.Engine.Utils;

import java.nio.FloatBuffer;

public class BufferUTILS
{
	/**
	 * Copies the floats into a fresh buffer and rewinds it, so GL reads them from position 0.
	 */
	public static void FillFloatBuffer(final FloatBuffer buffer, final float[] data)
	{
		// The floats go in at the buffer's current position, so it needs room for data.length of
		// them.
		buffer.put(data).position(0);
	}
}
