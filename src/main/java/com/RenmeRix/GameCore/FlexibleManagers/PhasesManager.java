/*
 * Splits a 70 by 40 world into an 8 by 8 grid of 64 phases, each 8.75 by 5 units, and init stores
 * each cell's minimum X and Y at index i + j * 8. For example, column 2, row 3 is index 26, with
 * minimums 17.5 and 15. init must run before these arrays are read.
 */
package com.RenmeRix.GameCore.FlexibleManagers;

public class PhasesManager {
	
	public static final int MAX_DISTANCE_BETWEEN_PHASES = 22;
	
	private static final float worldSizeWidth = 70f;
	private static final float worldSizeHeight = 40f;
	private static final int maxQtyOfPhases = 64;
	private static final float maxQtyOfPhasesAxisX = 8f;
	private static final float maxQtyOfPhasesAxisY = 8f;
	private static float euclideanSizeOfPhaseAxisX;
	private static float euclideanSizeOfPhaseAxisY;
	
	private static final float[] minimumsX = new float[maxQtyOfPhases];
	private static final float[] minimumsY = new float[maxQtyOfPhases];
	
	public static final void init()
	{
		euclideanSizeOfPhaseAxisX = worldSizeWidth / maxQtyOfPhasesAxisX;
		euclideanSizeOfPhaseAxisY = worldSizeHeight / maxQtyOfPhasesAxisY;
		
		for(int j = 0; j < maxQtyOfPhasesAxisX; j++)
		{
			for(int i = 0; i < maxQtyOfPhasesAxisX; i++)
			{
				final float nextMinimumX = i * euclideanSizeOfPhaseAxisX;
				final float nextMinimumY = j * euclideanSizeOfPhaseAxisY;
				
				final int index = i + j * 8;
				minimumsX[index] = nextMinimumX;
				minimumsY[index] = nextMinimumY;
			}
		}
	}

}
