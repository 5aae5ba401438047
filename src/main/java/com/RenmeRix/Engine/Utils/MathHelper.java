package com.RenmeRix.Engine.Utils;

import android.opengl.Matrix;

import java.util.Random;

public class MathHelper {
	
	/** Utility objects **/
	static float powResult = 0.0f;
	/**
	 * These scratch matrices are shared statics, so rotateM is not reentrant and must not run on
	 * two threads at once.
	 */
	public static final float[] utMatrixForOp = new float[16];
	public static final float[] utMatrixForResult = new float[16];
	private static final Random random = new Random();
	
	public static final float clamp(float x,float minX,float maxX) {
		if (x < minX) {
			return minX;
		} else {
			if (x > maxX) {
				return maxX;
			} else {
				return x;
			}
		}
	}
	
	public static final int clamp(int x,int minX,int maxX) {
		// If minX > maxX the result is maxX, whereas the float version returns minX in that case.
		if (x >= minX) {
			if (x > maxX) {
				return maxX;
			} else {
				return x;
			}
		} else {
			return minX;
		}
	}
	
	public static final long clamp(long x,long minX,long maxX) {
		if (x >= minX) {
			if (x > maxX) {
				return maxX;
			} else {
				return x;
			}
		} else {
			return minX;
		}
	}
	
	/**
	 * Repeated multiplication that only counts whole steps: pow(2,3) = 8 and pow(2,2.5) = 8,
	 * because i runs 1 and 2 while i < 2.5. Any power of 1 or less returns the number itself, so
	 * pow(x,0) is x.
	 */
	public static final float pow(float number,float power) {
		powResult = number;
		for (int i = 1; i < power; i++) {
			powResult *= number;
		}
		return powResult;
	}
	
	public static final void copyMatrix4x4(final float[] from,final float[] to) {
		//matrix value [0]
		to[0] = from[0];
		to[1] = from[1];
		to[2] = from[2];
		to[3] = from[3];
		//matrix value [1]
		to[4] = from[4];
		to[5] = from[5];
		to[6] = from[6];
		to[7] = from[7];
		//matrix value [2]
		to[8] = from[8];
		to[9] = from[9];
		to[10] = from[10];
		to[11] = from[11];
		//matrix value [3]
		to[12] = from[12];
		to[13] = from[13];
		to[14] = from[14];
		to[15] = from[15];
	}
	
	public static final float degreeToRadian(final float degree) {
		// For example 90 degrees gives about 1.5708 radians.
		return ((float)Math.PI / 180.0f) * degree;
	}
	
	public static final void rotateM(final float[] m,final int mOffset,final float rotationAngle,final float x,final float y,final float z) {
		//Clear results
		MathHelper.utMatrixForOp[0] = 0.0f;
		MathHelper.utMatrixForOp[1] = 0.0f;
		MathHelper.utMatrixForOp[2] = 0.0f;
		MathHelper.utMatrixForOp[3] = 0.0f;
		MathHelper.utMatrixForOp[4] = 0.0f;
		MathHelper.utMatrixForOp[5] = 0.0f;
		MathHelper.utMatrixForOp[6] = 0.0f;
		MathHelper.utMatrixForOp[7] = 0.0f;
		MathHelper.utMatrixForOp[8] = 0.0f;
		MathHelper.utMatrixForOp[9] = 0.0f;
		MathHelper.utMatrixForOp[10] = 0.0f;
		MathHelper.utMatrixForOp[11] = 0.0f;
		MathHelper.utMatrixForOp[12] = 0.0f;
		MathHelper.utMatrixForOp[13] = 0.0f;
		MathHelper.utMatrixForOp[14] = 0.0f;
		MathHelper.utMatrixForOp[15] = 0.0f;
		
		MathHelper.utMatrixForResult[0] = 0.0f;
		MathHelper.utMatrixForResult[1] = 0.0f;
		MathHelper.utMatrixForResult[2] = 0.0f;
		MathHelper.utMatrixForResult[3] = 0.0f;
		MathHelper.utMatrixForResult[4] = 0.0f;
		MathHelper.utMatrixForResult[5] = 0.0f;
		MathHelper.utMatrixForResult[6] = 0.0f;
		MathHelper.utMatrixForResult[7] = 0.0f;
		MathHelper.utMatrixForResult[8] = 0.0f;
		MathHelper.utMatrixForResult[9] = 0.0f;
		MathHelper.utMatrixForResult[10] = 0.0f;
		MathHelper.utMatrixForResult[11] = 0.0f;
		MathHelper.utMatrixForResult[12] = 0.0f;
		MathHelper.utMatrixForResult[13] = 0.0f;
		MathHelper.utMatrixForResult[14] = 0.0f;
		MathHelper.utMatrixForResult[15] = 0.0f;
		
		// Multiplies m on the right by the rotation, so the rotation applies in the local space of
		// m.
		Matrix.setRotateM(MathHelper.utMatrixForOp,0,rotationAngle,x,y,z);
       	Matrix.multiplyMM(MathHelper.utMatrixForResult, 0, m, mOffset, MathHelper.utMatrixForOp, 0);
       	  	
		//matrix value [0]
		m[mOffset + 0] = MathHelper.utMatrixForResult[0];
		m[mOffset + 1] = MathHelper.utMatrixForResult[1];
		m[mOffset + 2] = MathHelper.utMatrixForResult[2];
		m[mOffset + 3] = MathHelper.utMatrixForResult[3];
		//matrix value [1]
		m[mOffset + 4] = MathHelper.utMatrixForResult[4];
		m[mOffset + 5] = MathHelper.utMatrixForResult[5];
		m[mOffset + 6] = MathHelper.utMatrixForResult[6];
		m[mOffset + 7] = MathHelper.utMatrixForResult[7];
		//matrix value [2]
		m[mOffset + 8] = MathHelper.utMatrixForResult[8];
		m[mOffset + 9] = MathHelper.utMatrixForResult[9];
		m[mOffset + 10] = MathHelper.utMatrixForResult[10];
		m[mOffset + 11] = MathHelper.utMatrixForResult[11];
		//matrix value [3]
		m[mOffset + 12] = MathHelper.utMatrixForResult[12];
		m[mOffset + 13] = MathHelper.utMatrixForResult[13];
		m[mOffset + 14] = MathHelper.utMatrixForResult[14];
		m[mOffset + 15] = MathHelper.utMatrixForResult[15];
	}
	
	/**
	 * Get Random N from MIN 0,MAX MOD
	 * @param MOD - Maximum value for random
	 * @return
	 */
	public static final int getRandomN(final int MOD) {
		// The bound is inclusive, so getRandomN(5) gives 0..5. MOD must be at least 0, or nextInt
		// throws IllegalArgumentException.
		return random.nextInt(MOD + 1);
	}
	
	/**
	 * Get Random N from MIN MIN,MAX MOD
	 * @param MOD - Maximum value for random
	 * @param MIN - Minimum
	 * @return
	 */
	public static final int getRandomN(final int MIN,final int MOD) {
		// Both ends are inclusive; for example MIN 2 and MOD 5 gives 2..5.
		return MathHelper.getRandomN(MOD-MIN) + MIN;
	}
	
	/**
	 * Get Random N from MIN 0,MAX MOD - If value is at most the desired efficiency return true
	 * else return false
	 * @param MOD - Maximum value for random
	 * @param efficiencyToCompareWith - The value to compare with
	 * @return
	 */
	public final static boolean isRandomNInRange(final int MOD,final int efficiencyToCompareWith)
	{
		// The comparison uses <=, so with MOD 9 and efficiency 2 the chance of true is 3 in 10.
		return MathHelper.getRandomN(MOD) <= efficiencyToCompareWith;
	}
	
	/**
	 * Get Random N from MIN MIN,MAX MOD - If value is at most the desired efficiency return true
	 * else return false
	 * @param MIN - Minimum value to parse random with
	 * @param MOD - Maximum value to parse random with
	 * @param efficiencyToCompareWith - The value to compare with
	 * @return
	 */
	public final static boolean isRandomNInRange(final int MIN,final int MOD,final int efficiencyToCompareWith)
	{
		return MathHelper.getRandomN(MIN,MOD) <= efficiencyToCompareWith;
	}
	
	/**
	 * Returns a random boolean value
	 * @return
	 */
	public final static boolean getRandomBoolean()
	{
		return MathHelper.getRandomN(1) == 1;
	}
	
	/**
	 * Returns whether the value lies between -tolerances and tolerances
	 * @param valueNeedToCheckBetweenTolerances
	 * @param tolerances
	 * @return
	 */
	public final static boolean isBetweenTolerances(final float valueNeedToCheckBetweenTolerances,final float tolerances)
	{
		boolean result = false;
		if (valueNeedToCheckBetweenTolerances >= -tolerances && valueNeedToCheckBetweenTolerances <= tolerances)
		{
			result = true;
		}
		return result;
	}
}
