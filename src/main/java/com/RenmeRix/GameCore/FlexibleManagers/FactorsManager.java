/*
 * Time-gates factors by category. init resets three per-category time accumulators, marks every
 * category active and builds the factor list. Each update call first runs the factors against the
 * flags left by the previous call. It then adds this frame's elapsed game time to every
 * accumulator and marks active only the categories whose accumulator reached its threshold. init
 * must run before update or forceInternalUpdate, because factors stays null until then.
 */
package com.RenmeRix.GameCore.FlexibleManagers;

import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.GameCore.Factors.Factor;
import com.RenmeRix.GameCore.Factors.FactorTilesNearPlayer;

public class FactorsManager 
{
	public static final int CATEGORY_ALWAYS = 0;
	public static final int CATEGORY_FREQUENTLY = 1;
	public static final int CATEGORY_OCASSIONALY = 2;
	
	private static final long CATEGORY_AWAYS_MAX_TIME_MS = 33; // 30 FPS
	private static final long CATEGORY_FREQUENTLY_MAX_TIME_MS = 400;
	private static final long CATEGORY_OCASSIONALY_MAX_TIME_MS = 600;
	/**
	 * Milliseconds gathered per category since it last fired, indexed by the CATEGORY_ constants.
	 */
	static final long [] elapsedTimes = new long[3];
	static final boolean [] isCategoryAFactor = new boolean[3];
	
	static Factor [] factors;
	
	public static final void init()
	{
		elapsedTimes[0] = 0;
		elapsedTimes[1] = 0;
		elapsedTimes[2] = 0;
		
		isCategoryAFactor[0] = true;
		isCategoryAFactor[1] = true;
		isCategoryAFactor[2] = true;
		factors = new Factor[] { new FactorTilesNearPlayer() };
	}
	
	public static final boolean isFactorAFactor(int categoryFactor)
	{
		// The index is not checked, so a category outside 0 to 2 throws
		// ArrayIndexOutOfBoundsException.
		return isCategoryAFactor[categoryFactor];
	}
	
	public static final void forceInternalUpdate()
	{
		int size = factors.length;
		Factor factor;
		for(int i=0; i<size; ++i) {
			factor = factors[i];
			factor.forceInternalUpdate();
		}	
	}
	
	public static final void update()
	{
		int size = factors.length;
		Factor factor;
		for(int i=0; i<size; ++i) {
			factor = factors[i];
			factor.update();
		}
		
		long elapsedMS = GameTimeManager.elapsedGameMillis;
		elapsedTimes[FactorsManager.CATEGORY_ALWAYS] += elapsedMS;
		elapsedTimes[FactorsManager.CATEGORY_FREQUENTLY] += elapsedMS;
		elapsedTimes[FactorsManager.CATEGORY_OCASSIONALY] += elapsedMS;
		// Example: with 16 ms frames the sum goes 16, 32, 48, so the category fires on the third
		// call and resets to 0, dropping the 15 ms excess.
		if(elapsedTimes[FactorsManager.CATEGORY_ALWAYS] >= CATEGORY_AWAYS_MAX_TIME_MS)
		{
			isCategoryAFactor[FactorsManager.CATEGORY_ALWAYS] = true;
			elapsedTimes[FactorsManager.CATEGORY_ALWAYS] = 0; 
		}
		else 
		{
			isCategoryAFactor[FactorsManager.CATEGORY_ALWAYS] = false;
		}
		
		if(elapsedTimes[FactorsManager.CATEGORY_FREQUENTLY] >= CATEGORY_FREQUENTLY_MAX_TIME_MS)
		{
			isCategoryAFactor[FactorsManager.CATEGORY_FREQUENTLY] = true;
			elapsedTimes[FactorsManager.CATEGORY_FREQUENTLY] = 0; 
		}
		else 
		{
			isCategoryAFactor[FactorsManager.CATEGORY_FREQUENTLY] = false;
		}
		
		if(elapsedTimes[FactorsManager.CATEGORY_OCASSIONALY] >= CATEGORY_OCASSIONALY_MAX_TIME_MS)
		{
			isCategoryAFactor[FactorsManager.CATEGORY_OCASSIONALY] = true;
			elapsedTimes[FactorsManager.CATEGORY_OCASSIONALY] = 0; 
		}
		else 
		{
			isCategoryAFactor[FactorsManager.CATEGORY_OCASSIONALY] = false;
		}
		
	}
}
