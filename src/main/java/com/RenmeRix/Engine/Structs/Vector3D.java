/*
 * Mutable 3D float vector. Its length, dot, cross and projection work on x and y only, against a
 * Vector2D. Copy, sum and equality methods cover all three components unless they are given a
 * Vector2D.
 */
package com.RenmeRix.Engine.Structs;

import com.RenmeRix.Engine.Utils.LogHelper;

public class Vector3D 
{
	public float x,y,z;
	public final void resetToZero()
	{
		this.x = 0; this.y = 0; this.z = 0;
	}
	public Vector3D(float x, float y, float z)
	{
		this.x = x; this.y = y; this.z = z;
	}
	public Vector3D()
	{
		x = 0; y = 0; z = 0;
	}
	public final float[] toFloatArray() 
	{
	        return new float[] { x, y, z };
    }
	/**
	 * no static method; length of the XY part only
	 */
	public final float getLength()
	 {
	     // For example, (3,4,12) gives 5, not 13.
	     return (float)Math.sqrt(x * x + y * y);
	 }
	/**
	 * z is ignored, so (1,2,9) with (3,4) gives 11.
	 */
	public final float dot(Vector2D arg)
  {  
      return (x * arg.x + y * arg.y);
  }
  /**
   * Gives the z of the XY cross product and ignores this z: (1,0,5) with (0,1) gives 1.
   */
  public final float cross(Vector2D arg)
  {
      return (x * arg.y - y * arg.x);
  }
  /**
   * Returns |this·arg| / (arg·arg) using XY only, e.g. (2,0,z) on (1,0) gives 2. A zero-length arg
   * throws from LogHelper.error.
   */
  public final float projLength(Vector2D arg)
  {
      float projection = 0;
      // arg·arg is the squared length of arg, so (3,4) gives 25.
      final float denominator = arg.dot(arg);
      if(denominator != 0)
      {
          projection = Math.abs(this.dot(arg) / denominator);
      }
      else
          LogHelper.error("ERROR: @Vector2.projLength(Vector2 arg): zero-length Vector2");
      return projection;
  }
  public final void copyToThisVector(Vector3D fromVector)
  {
	  this.x = fromVector.x;
	  this.y = fromVector.y;
	  this.z = fromVector.z;
  }
  public final void copyToThisVector(float x,float y, float z)
  {
	  this.x = x;
	  this.y = y;
	  this.z = z;
  }
  public final void copyToThisVector(Vector2D fromVector)
  {
	  this.x = fromVector.x;
	  this.y = fromVector.y;
	  // z is set to 0, unlike sumThisVectorBy(Vector2D), which leaves z unchanged.
	  this.z = 0f;
  }
  public final void sumThisVectorBy(Vector3D by)
  {
	  this.x += by.x;
	  this.y += by.y;
	  this.z += by.z;
  }
  public final void sumThisVectorBy(Vector2D by)
  {
	  this.x += by.x;
	  this.y += by.y;
  }
  /**
   * Exact == on each component, the same test as isXYZEqualTo; values reached through different
   * arithmetic can differ by rounding and then compare unequal.
   */
  public final boolean isEqualToVector(Vector3D by)
  {
	  return (this.x == by.x && this.y == by.y && this.z == by.z);
  }
  public final boolean isXYZEqualTo(Vector3D v3)
  {
  	return (v3.x == x && v3.y == y && v3.z == z);
  }
  public final boolean isXYEqualTo(Vector2D v2)
  {
  	return (v2.x == x && v2.y == y);
  }
  public final void set(float x, float y, float z)
  {
	 this.x = x; this.y = y; this.z = z; 
  }

}
