package com.RenmeRix.Engine.Managers;

import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Utils.VectorHelper;
import com.RenmeRix.GameCore.Physics.PhysxRect;

import java.util.ArrayList;

/**
 * Collision checks between physical objects, using a distance filter
 * followed by a separating axis test.
 */
public class PhysicsManager
{
	// utility useful variables for sharing some of them:
	private static ArrayList<PhysicalProperties> listPhysx;

	/**
	 * Shared static scratch buffers, so these methods are not reentrant and must not run from more
	 * than one thread at a time.
	 */
	private static ArrayList<PhysxRect> listPhysxRect;
	private static float utilityX, utilityY;
	private static float[] utility8FloatForEdgesForObject2 = new float[8], utility8FloatForEdges = new float[8],
			utility8FloatForAxes = new float[8];
	private static float[] scalarValuesObj1 = new float[4];
	private static float[] scalarValuesObj2 = new float[4];

	private static Vector2D utilityVector2DForAxis = new Vector2D(0, 0), utilityVector2DForAnyVector = new Vector2D(0, 0);

	public final static void init()
	{

	}

	public final static void update()
	{
	}

	/**
	 * Checks if obj1 is colliding against all the physx objects inside it's
	 * keyGroup in the physical objects manager.
	 * 
	 * @param obj1
	 *            oneself
	 * @return true if is colliding against a physx object, false otherwise.
	 */
	public final static boolean isCollidingAgainstPhysxKeyGroup(final PhysicalProperties obj1)
	{
		boolean result = false;

		// bufferize physx
		listPhysx = PhysicalObjectsManager.getPhysx(obj1.keyGroup);

		PhysicalProperties obj2;// buff

		// getPhysx returns null for an unknown group, so this throws NullPointerException there,
		// unlike isCollidingAgainstKeyGroup.
		int len = listPhysx.size();

		// iterate
		for (int i = 0; i < len; i++)
		{
			obj2 = listPhysx.get(i);

			// skip itself:
			if (obj1 != obj2)
			{
				if (isColliding(obj1, obj2) == true)
				{
					result = true;
					break;
				}
			}
		}

		return result;
	}

	public final static boolean isCollidingAgainstPhysxKeyGroup(final PhysxRect obj1)
	{
		boolean result = false;

		// bufferize physx
		listPhysxRect = PhysicalObjectsManager.getPhysxRect(obj1.keyGroup);

		PhysxRect obj2;// buff

		// Same as above: an unknown group gives a null list and a NullPointerException.
		int len = listPhysxRect.size();

		// iterate
		for (int i = 0; i < len; i++)
		{
			obj2 = listPhysxRect.get(i);

			// skip itself:
			if (obj1 != obj2)
			{
				if (isColliding(obj1, obj2) == true)
				{
					result = true;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Is this physical object colliding against a specified key group ?.<br>
	 * NOT Obligatory for it keyGroup attribute to match physx keyGroup, so the
	 * method should work fine anyway.
	 * 
	 * @param obj1
	 *            : the physx object.
	 * @param keyGroup
	 *            : the key group to check against.
	 * @return true if is colliding against an object of the group, false
	 *         otherwise or if the group doesn't exist.
	 */
	public final static boolean isCollidingAgainstKeyGroup(final PhysicalProperties obj1, final int keyGroup)
	{
		boolean result = false;

		listPhysx = PhysicalObjectsManager.getPhysx(keyGroup);

		if (listPhysx != null)
		{
			int len = listPhysx.size();

			PhysicalProperties obj2;// buff

			// iterate through listPhysx
			for (int i = 0; i < len; i++)
			{
				obj2 = listPhysx.get(i);

				if (obj1 != obj2) // skip itself:
				{
					if (isColliding(obj1, obj2) == true)
					{
						result = true;
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Is this physical object colliding against a specified key group ?.<br>
	 * NOT Obligatory for it keyGroup attribute to match physx keyGroup, so the
	 * method should work fine anyway.
	 * 
	 * @param obj1
	 *            : the physx object.
	 * @param keyGroup
	 *            : the key group to check against.
	 * @return true if is colliding against an object of the group, false
	 *         otherwise or if the group doesn't exist.
	 */
	public final static boolean isCollidingAgainstKeyGroup(final PhysxRect obj1, final int keyGroup)
	{
		boolean result = false;

		listPhysxRect = PhysicalObjectsManager.getPhysxRect(keyGroup);

		if (listPhysxRect != null)
		{
			int len = listPhysxRect.size();

			PhysxRect obj2;// buff

			// iterate through listPhysxRect
			for (int i = 0; i < len; i++)
			{
				obj2 = listPhysxRect.get(i);

				if (obj1 != obj2) // skip itself:
				{
					if (isColliding(obj1, obj2) == true)
					{
						result = true;
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns true if both objects are closer than the sum of their
	 * half-diagonals plus extraRange.
	 */
	public final static boolean isNearFromIdealRange(PhysicalProperties obj1, PhysicalProperties obj2, float extraRange)
	{
		boolean result = false;

		// buffer for the distance between obj1 and obj2;
		// get current positions:
		float distance = (VectorHelper.getVectorsDistance(obj1.positionXYZ, obj2.positionXYZ));

		// get semi-ideal distance:
		float buffIdealDistance = (float)(Math.sqrt(((obj1.getRiceRatio() * obj1.getRiceRatio()) + (obj1.getRunRatio() * obj1.getRunRatio())))
				+ (float)(Math.sqrt(((obj2.getRiceRatio() * obj2.getRiceRatio()) + (obj2.getRunRatio() * obj2.getRunRatio())))));

		// Compares against the sum of the half-diagonals. For example, a 3x4 rice/run gives 5, so
		// two such objects are near below 10 + extraRange.
		if (distance < (buffIdealDistance + extraRange))
		{
			// near:
			result = true;
		}

		return result;
	}

	/**
	 * This method determines if both objects (obj1 and obj2) are colliding.
	 * 
	 * @param obj1
	 *            : the first object to check against.
	 * @param obj2
	 *            : the second object to check against
	 * @return true if is colliding false otherwise.
	 */
	public final static boolean isColliding(final PhysicalProperties obj1, final PhysicalProperties obj2)
	{
		boolean result = true; // is colliding, do not change.

		{
			// buffer for the distance between obj1 and obj2;
			// get current positions:
			float distance = (VectorHelper.getVectorsDistance(obj1.positionXYZ, obj2.positionXYZ));

			// get semi-ideal distance:
			float buffIdealDistance = (float)(Math.sqrt(((obj1.getRiceRatio() * obj1.getRiceRatio()) + (obj1.getRunRatio() * obj1.getRunRatio())))
					+ (float)(Math.sqrt(((obj2.getRiceRatio() * obj2.getRiceRatio()) + (obj2.getRunRatio() * obj2.getRunRatio())))));

			// is the first filter of collision? check this:
			if (distance <= buffIdealDistance) // first filter passed..
			{
				// yes:

				// do a sat collision:

				// 1 get the axes of obj1 (4 axes packed as x,y pairs); obj2's follow in the loop:
				obj1.getAxesAndEdges(utility8FloatForAxes, utility8FloatForEdges, utilityX, utilityY);

				// 2 for each obj * corner get dot products with each axis:
				float aRectangleAMinimum, aRectangleAMaximum, aRectangleBMinimum, aRectangleBMaximum;

				// iterate doing scalar projection on each axis:
				int axesLen = utility8FloatForAxes.length;
				// Steps by 2 over 8 floats twice, giving the 4 axes of obj1 and then the 4 of obj2
				// as (x,y) pairs, and projects the corners of both objects onto each axis.
				for (int i = 0; i < axesLen * 2; i += 2)
				{
					if (i == axesLen)
					{
						obj2.getAxesAndEdges(utility8FloatForAxes, utility8FloatForEdges, utilityX, utilityY);
					}
					// buffer current axis:
					utilityVector2DForAxis.x = utility8FloatForAxes[i % axesLen];
					utilityVector2DForAxis.y = utility8FloatForAxes[i % axesLen + 1];
					// fill the scalarValuesObj1 projection values for obj1:
					obj1.fillCornersScalars(utilityVector2DForAxis, utility8FloatForEdgesForObject2, scalarValuesObj1, utilityVector2DForAnyVector);
					// fill the scalarValuesObj2 projection values for obj2:
					obj2.fillCornersScalars(utilityVector2DForAxis, utility8FloatForEdgesForObject2, scalarValuesObj2, utilityVector2DForAnyVector);

					aRectangleAMinimum = VectorHelper.getMinimumValue(scalarValuesObj1);// buff
					aRectangleAMaximum = VectorHelper.getMaximumValue(scalarValuesObj1);
					aRectangleBMinimum = VectorHelper.getMinimumValue(scalarValuesObj2);
					aRectangleBMaximum = VectorHelper.getMaximumValue(scalarValuesObj2);

					boolean isThereCollitionOnThisAxis = false;

					// check if there is min-max overlapping:
					if ((aRectangleBMinimum <= aRectangleAMaximum) && (aRectangleBMaximum >= aRectangleAMaximum))
					{
						// B overlaps the maximum end of A (or contains A):
						isThereCollitionOnThisAxis = true;

					}
					else if ((aRectangleAMinimum <= aRectangleBMaximum) && (aRectangleAMaximum >= aRectangleBMaximum))
					{
						// A overlaps the maximum end of B (or contains B):
						isThereCollitionOnThisAxis = true;
					}

					// Separating axis test: a single axis with no overlap proves the objects are
					// apart, so the loop stops early.
					if (isThereCollitionOnThisAxis == false)
					{
						// stop here: since one of the axises doesn't collides,
						// we are separated
						return false;
					}
				}
			}
			else
			{
				// objects are too far apart to collide:
				result = false;
			}
		}

		return result;
	}

	/**
	 * Always returns false.
	 * 
	 * @return false.
	 */
	public final static boolean isColliding(PhysxRect obj1, float originX, float originY, PhysxRect obj2, float originX2, float originY2)
	{
		return false;
	}

	public final static boolean isColliding(PhysxRect obj1, PhysxRect obj2)
	{
		boolean result = true; // is colliding, do not change.

		{
			// buffer for the distance between obj1 and obj2;
			// get current positions:
			float distance = (VectorHelper.getVectorsDistance(obj1.PositionXYZ(), obj2.PositionXYZ()));

			// get semi-ideal distance from the bigger axis of each rect:
			float obj1BiggerAxis = obj1.riceRatio;

			// Uses the larger half-extent on both axes, which gives a bounding square's
			// half-diagonal. For example, 3 and 4 give 4·√2 ≈ 5.66.
			if (obj1.riceRatio < obj1.runRatio)
			{
				obj1BiggerAxis = obj1.runRatio;
			}

			float obj2BiggerAxis = obj2.riceRatio;

			if (obj2.riceRatio < obj2.runRatio)
			{
				obj2BiggerAxis = obj2.runRatio;
			}

			float buffIdealDistance = (float)(Math.sqrt(((obj1BiggerAxis * obj1BiggerAxis) + (obj1BiggerAxis * obj1BiggerAxis))) + (float)(Math
					.sqrt(((obj2BiggerAxis * obj2BiggerAxis) + (obj2BiggerAxis * obj2BiggerAxis)))));

			// is the first filter of collision? check this:
			if (distance <= buffIdealDistance) // first filter passed..
			{
				// yes:

				// do a sat collision:

				// 1 get the axes of obj1 (4 axes packed as x,y pairs); obj2's follow in the loop:
				obj1.getAxesAndEdges(utility8FloatForAxes, utility8FloatForEdges, utilityX, utilityY);

				// 2 for each obj * corner get dot products with each axis:
				float aRectangleAMinimum, aRectangleAMaximum, aRectangleBMinimum, aRectangleBMaximum;

				// iterate doing scalar projection on each axis:
				int axesLen = utility8FloatForAxes.length;
				for (int i = 0; i < axesLen * 2; i += 2)
				{
					if (i == axesLen)
					{
						obj2.getAxesAndEdges(utility8FloatForAxes, utility8FloatForEdges, utilityX, utilityY);
					}
					// buffer current axis:
					utilityVector2DForAxis.x = utility8FloatForAxes[i % axesLen];
					utilityVector2DForAxis.y = utility8FloatForAxes[i % axesLen + 1];

					// fill the scalarValuesObj1 projection values for obj1:
					obj1.fillCornersScalars(utilityVector2DForAxis, utility8FloatForEdgesForObject2, scalarValuesObj1, utilityVector2DForAnyVector);
					// fill the scalarValuesObj2 projection values for obj2:
					obj2.fillCornersScalars(utilityVector2DForAxis, utility8FloatForEdgesForObject2, scalarValuesObj2, utilityVector2DForAnyVector);

					aRectangleAMinimum = VectorHelper.getMinimumValue(scalarValuesObj1);// buff
					aRectangleAMaximum = VectorHelper.getMaximumValue(scalarValuesObj1);
					aRectangleBMinimum = VectorHelper.getMinimumValue(scalarValuesObj2);
					aRectangleBMaximum = VectorHelper.getMaximumValue(scalarValuesObj2);

					boolean isThereCollitionOnThisAxis = false;

					// check if there is min-max overlapping:
					if ((aRectangleBMinimum <= aRectangleAMaximum) && (aRectangleBMaximum >= aRectangleAMaximum))
					{
						// B overlaps the maximum end of A (or contains A):
						isThereCollitionOnThisAxis = true;

					}
					else if ((aRectangleAMinimum <= aRectangleBMaximum) && (aRectangleAMaximum >= aRectangleBMaximum))
					{
						// A overlaps the maximum end of B (or contains B):
						isThereCollitionOnThisAxis = true;
					}

					if (isThereCollitionOnThisAxis == false)
					{
						// stop here: since one of the axises doesn't collides,
						// we are separated
						return false;
					}
				}
			}
			else
			{
				// objects are too far apart to collide:
				result = false;
			}
		}

		return result;
	}

	/**
	 * Returns true if both rects are closer than the sum of their
	 * half-diagonals plus extraRange.
	 */
	public final static boolean isNearFromIdealRange(PhysxRect obj1, PhysxRect obj2, float extraRange)
	{
		boolean result = false;

		// buffer for the distance between obj1 and obj2;
		// get current positions:
		float distance = (VectorHelper.getVectorsDistance(obj1.PositionXYZ(), obj2.PositionXYZ()));

		// get semi-ideal distance:
		float buffIdealDistance = (float)(Math.sqrt(((obj1.riceRatio * obj1.riceRatio) + (obj1.runRatio * obj1.runRatio)))
				+ (float)(Math.sqrt(((obj2.riceRatio * obj2.riceRatio) + (obj2.runRatio * obj2.runRatio)))));

		if (distance < (buffIdealDistance + extraRange))
		{
			// near:
			result = true;
		}

		return result;
	}
}
