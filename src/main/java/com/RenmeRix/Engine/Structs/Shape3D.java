/*
 * Collects 3D vertices in insertion order, one at a time or from an array, and flattens them into
 * x,y,z floats following an index sequence. init empties the list so the shape can be reused.
 */
package com.RenmeRix.Engine.Structs;

import java.util.ArrayList;
import java.util.List;

public class Shape3D 
{
	 List<Vector3D> listVertices;
	 public Shape3D()
	 {
		 listVertices = new ArrayList<Vector3D>();
	 }
	 public int vectorsQuantity()
	 {
		 return listVertices.size();
	 }
	 public void AddVector3D(Vector3D vector3D)
	 {
		 listVertices.add(vector3D);
	 }
	 public final void addVector3D(Vector3D[] vector3D)
	 {
		 for (int i = 0; i < vector3D.length; i++) 
	     {
			listVertices.add(vector3D[i]);
	     }
	 }
	 public final void init()
	 {
		 listVertices.clear();
	 }
	 public final float[] toFloatArray(int[] sequence)
	 {
		 // Three floats per index, so a 6-index sequence gives 18 floats even when it names only
		 // four distinct vertices; an index outside the list throws IndexOutOfBoundsException.
		 float[] result = new float[sequence.length * 3];
		 int resultCounter = 0;
		 for(int j = 0; j < sequence.length; j++)
         {
			 Vector3D Vector3D = listVertices.get(sequence[j]);
             result[resultCounter] = Vector3D.x;
             result[resultCounter + 1] = Vector3D.y;
             result[resultCounter + 2] = Vector3D.z;
             resultCounter += 3;
         }
         return result;
     }
}
