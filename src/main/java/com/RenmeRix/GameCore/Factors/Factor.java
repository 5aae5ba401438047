/*
 * Base for game factors. update runs the subclass's work only while FactorsManager has flagged the
 * factor's category as active, and forceInternalUpdate bypasses that check.
 */
package com.RenmeRix.GameCore.Factors;

import com.RenmeRix.GameCore.FlexibleManagers.FactorsManager;

public abstract class Factor 
{
	public int factorCatgory;

	public Factor(int category)
	{
		this.factorCatgory = category;
	}
	
	public abstract void internalUpdate();
	
	public final void update()
	{
		if(FactorsManager.isFactorAFactor(this.factorCatgory))
		{
			this.internalUpdate();
		}
	}
	
	public final void forceInternalUpdate()
	{
		this.internalUpdate();
	}
}
