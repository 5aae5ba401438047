package com.RenmeRix.Engine.Memory;

/**
 * Base class for objects managed by the object pool. Pooled objects are kept allocated and re-newed
 * instead of being instantiated again, which reduces the work of the garbage collector.
 * 
 *
 */
public abstract class PoolableObject {
	
	/**
	 * Tells if this instance is being used by an object pool.
	 */
	public boolean isObjectPool_BeingUsed;
	
	/**
	 * Call this to re-use an already allocated object, this tells the object pooling that this instance is prepared
	 * to be reused any time. Marks the instance as not being used and then calls {@link #onObjectRecycle()}.
	 */
	public final void recyleAtObjectPool() {
		// The flag is cleared before the hook runs, so getInstance can hand this object out again
		// right after recycling.
		isObjectPool_BeingUsed = false;
		onObjectRecycle();
	}
	
	/**
	 * This is the right part of the Object Pooling. It's called when this instance needs
	 * to be recicled and re-initialized at memory.
	 */
	public abstract void onObjectRecycle();
	
	/**
	 * This is the right part of the Object Pooling. It's called when <code>isObjectPool_BeingUsed</code> becomes
	 * true.
	 */
	public abstract void onObjectReuse();
}
