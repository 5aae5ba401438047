package com.RenmeRix.Engine.Memory;

import android.util.SparseArray;

import com.RenmeRix.Engine.WorldManager.WorldManager;

import java.util.ArrayList;

/**
 * For the optimization at memory were object initialization can be a heavy procedure for the system, this class has
 * a few function that expedite the way an Object is got or stored for a while and then reused.
 * 
 *
 */
public class PoolableObjectsManager {
	/**
	 * A class name's index in this list is its key in listObjectPooling, and that index never
	 * changes once assigned.
	 */
	private static final ArrayList<String> listClassNames = new ArrayList<String>();
	private static final SparseArray<ArrayList<Object>> listObjectPooling = new SparseArray<ArrayList<Object>>();
	/**
	 * These are spare empty lists kept for reuse as per-class pools.
	 */
	private static final ArrayList<ArrayList<Object>> listArrayListObjects = new ArrayList<ArrayList<Object>>();
	
	/**
	 * Gets an instance to be used as a list of object.
	 * @return a free instance.
	 */
	private static final ArrayList<Object> getFreeInstance() {
		ArrayList<Object> response = null;
		final int listSize = listArrayListObjects.size();
		if(listSize == 0) {
			response = new ArrayList<Object>();
		} else {
			// Taking the last element avoids shifting the rest of the ArrayList.
			response = listArrayListObjects.get(listSize - 1);
			listArrayListObjects.remove(listSize - 1);
		}
		return response;
	}
	
	/**
	 * Checks for lists which was been pooled and used, if they are empty, then we take one of
	 * the lists that are stored at 'listObjectPooling' and send them to the 'listArrayListObjects'.
	 */
	public static final void checkListsToRecycle() {
		int listsToCheck = listObjectPooling.size();
		// iterate backwards so removing an entry does not shift the ones still to be checked
		for(int x = listsToCheck - 1; x >= 0; x--) {
			final int arrayMapKey = listObjectPooling.keyAt(x);
			ArrayList<Object> array = listObjectPooling.get(arrayMapKey);
			final int size = array.size();
			// Only empty pools are returned to the spare list, so no pooled object is lost.
			if(size == 0) {
				listArrayListObjects.add(array);
				listObjectPooling.remove(arrayMapKey);
			}
		}
	}
	
	/**
	 * Loads cache objects to the memory so this can be used if needed as quickly as possible.
	 * Remember that these objects must extend {@link PoolableObject}, its needed to
	 * indicate that this object is ready to be managed by the Memory caches.
	 * 
	 * @param objectClass Name of the class type that should be added to cache pool.
	 * @param qty Quantity of objects to be pooled, beware the cache pooling of high-resources
	 * objects, these can fill the memory cache.
	 * 
	 */
	public static final void loadObjectsToCachePool(final String objectClass, final int qty) {
		final Object[] respObjs = new Object[qty];
		// Because getInstance returns idle objects first, all qty instances are taken before any
		// is recycled, so the pool ends up holding qty objects.
		for(int x = 0; x < qty; x++) {
			respObjs[x] = PoolableObjectsManager.getInstance(objectClass);
		}
		for(int x = 0; x < qty; x++) {
			((PoolableObject) respObjs[x]).recyleAtObjectPool();
		}
	}
	
	/**
	 * Gets instance referenced by the String 'className', which must extend {@link PoolableObject}, its needed to
	 * indicate that this object is ready to be managed by the Memory caches (the Object Pooling System).
	 * <br><i><u>WARNING:</u>The Object returned by this method can be already used!</i>
	 * @param className Name of the class which will be represented by an instance.
	 * @return The instance of the Object class referenced by 'className'.
	 */
	public static final Object getInstance(final String className) {									
		int classKey = getClassInternalId(className);
		
		// The pool for a class is created lazily on the first request for that class name.
		if(listObjectPooling.get(classKey) == null) {
			listObjectPooling.put(classKey, PoolableObjectsManager.getFreeInstance());
		}
		
		ArrayList<Object> listObjectsPool = listObjectPooling.get(classKey);
		final int size = listObjectsPool.size();
		
		PoolableObject poolableEle;
		// This is a linear scan for the first idle object, costing O(pool size) on each request.
		for(int x = 0; x < size; x++) {
			poolableEle = (PoolableObject) listObjectsPool.get(x);
			if(poolableEle.isObjectPool_BeingUsed == false) {
				poolableEle.isObjectPool_BeingUsed = true;
				poolableEle.onObjectReuse();
				return poolableEle;
			}
		}
		
		// if reach this point means that the previous instances contained are already being used, so
		// create one more.
		poolableEle = ((PoolableObject) WorldManager.iWorldManager.getNewInstanceByClassName(className));
		poolableEle.isObjectPool_BeingUsed = true;
		listObjectsPool.add(poolableEle);
		return listObjectsPool.get(listObjectsPool.size() - 1);
	}
	
	/**
	 * Gets the index of the class name already set at {@link #listClassNames}, if it wasn't set first,
	 * then its added and its index returned.
	 * @param className The class name to be added.
	 * @return The key of the class used at {@link #listObjectPooling}.
	 */
	private static final int getClassInternalId(final String className) {
		// This is a linear search, which is fine for a small number of pooled classes.
		int size = listClassNames.size();
		
		for(int x = 0; x < size; x++) {
			if(className.equals(listClassNames.get(x))) {
				return x;
			}
		}

		listClassNames.add(className);
		return listClassNames.size() - 1;
	}
}
