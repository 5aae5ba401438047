/*
 * Collects 2D vertices in insertion order and flattens them into x,y floats following an index
 * sequence, so a shared vertex is stored once and repeated by index.
 */
package com.RenmeRix.Engine.Structs;

import java.util.ArrayList;
import java.util.List;

public class Shape2D 
{
	 List<Vector2D> listVertices;
	 public Shape2D()
	 {
         listVertices = new ArrayList<Vector2D>();
	 }
	 public int vectorsQuantity()
	 {
		 return listVertices.size();
	 }
	 public void AddVector2D(Vector2D Vector2D)
	 {
		 listVertices.add(Vector2D);
	 }
	 /**
	  * Indices may repeat: four vertices with sequence {0,1,2,0,2,3} give 12 floats; an index
	  * outside the list throws IndexOutOfBoundsException.
	  */
	 public float[] toFloatArray(int[] sequence) 
	 {
		 float[] result = new float[sequence.length * 2];
		 int resultCounter = 0;
		 for (int j = 0; j < sequence.length; j++)
         {
            Vector2D vertex = listVertices.get(sequence[j]);
             result[resultCounter] = vertex.x;
             result[resultCounter + 1] = vertex.y;
             resultCounter += 2;
         }
         return result;
     }
}
