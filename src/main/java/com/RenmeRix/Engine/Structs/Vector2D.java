/*
 * Mutable 2D float vector: some operations return new vectors, others overwrite this one, and
 * several read only x and y from a Vector3D.
 */
package com.RenmeRix.Engine.Structs;

public class Vector2D 
{
	public float x,y;
	public Vector2D(float x, float y)
	{
		this.x = x; this.y = y;
	}
	public Vector2D()
	{
		x = 0; y = 0;
	}
	public boolean isEqual(float ux, float uy)
	{
		// The two-sided <= and >= test amounts to exact equality, so any difference, however
		// small, counts as unequal.
		return ux <= x && ux >= x && uy <= y && uy >= y;
	}
	public Vector2D sum2D(Vector2D by)
    {
        float sumX = this.x + by.x;
        float sumY = this.y + by.y;

        return new Vector2D(sumX, sumY);
    }
	/**
	 * Multiplies component by component, so (2,3) by (4,5) gives (8,15).
	 */
	public Vector2D multiply3D(Vector2D by)
	  {
          float productX = this.x * by.x;
          float productY = this.y * by.y;

          return new Vector2D(productX, productY);
      }
	public float[] toFloatArray() 
	{
        return new float[] { x, y };
    }
	/**
	 * no static method
	 */
	public final float getLength()
	 {
	     return (float)Math.sqrt(x * x + y * y);
	 }
	public float dot(Vector2D arg)
  {  
      return (x * arg.x + y * arg.y);
  }
  /**
   * Gives the z of the 3D cross product: (1,0) with (0,1) gives 1, and the reverse order gives -1.
   */
  public float cross(Vector2D arg)
  {
      return (x * arg.y - y * arg.x);
  }
  public final void copyToThisVector(Vector2D fromVector)
  {
  	this.x = fromVector.x;
  	this.y = fromVector.y;
  }
  /**
   * z is dropped; setValues does the same.
   */
  public final void copyToThisVector(Vector3D fromVector)
  {
  	this.x = fromVector.x;
  	this.y = fromVector.y;
  }
  public final boolean isXYEqualTo(Vector3D v3)
  {
  	return (v3.x == x && v3.y == y);
  }
  public final boolean isXYEqualTo(Vector2D v2)
  {
  	return (v2.x == x && v2.y == y);
  }
  public final void setValues(Vector3D v3)
  {
  	x = v3.x;
  	y = v3.y;
  }
}
