/*
 * Pooled holder for one ArrayList; the empty reuse and recycle hooks leave its contents as they
 * were.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Memory.PoolableObject;

import java.util.ArrayList;

public class PoolableArrayList<T> 
	   extends PoolableObject 
	   
{
	public final ArrayList<T> list = new ArrayList<T>();

	@Override 
	public final void onObjectReuse() 
	{
		
	}

	@Override 
	public final void onObjectRecycle() 
	{
		
	}
}
