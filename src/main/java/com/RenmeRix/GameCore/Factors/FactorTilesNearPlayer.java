/*
 * A factor in category 0, the one checked every 33 ms, whose internal update does nothing.
 */
package com.RenmeRix.GameCore.Factors;

import com.RenmeRix.GameCore.FlexibleManagers.FactorsManager;

public class FactorTilesNearPlayer extends Factor
{
	public FactorTilesNearPlayer()
	{
		super(FactorsManager.CATEGORY_ALWAYS);
	}
	
	@Override
	public void internalUpdate()
	{
	}

}
