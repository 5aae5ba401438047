/*
 * Compile-time constant switches for culling, depth testing and texture mapping in OpenGL setup.
 */
package com.RenmeRix.Engine.OGL;

public class OGL_Settings
{
	public final static boolean CULLING_ENABLED = false;
	public final static boolean DEPTH_TEST_ENABLED = true;
	public final static boolean TEXTURE_MAPPING_ENABLED = true;
}
