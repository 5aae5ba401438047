package com.RenmeRix.Engine.Managers;

import android.util.SparseArray;

import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.GameCore.Physics.PhysxRect;

import java.util.ArrayList;

/**
 * The Physical Objects Manager stores lists of PhysicalProperties /
 * PhysxRect(s) grouped by key group.
 */
public class PhysicalObjectsManager
{
	
	/**
	 * Both maps are keyed by key group, and each value holds every object of that group; init()
	 * must run before the getters are used.
	 */
	public static SparseArray<ArrayList<PhysicalProperties>> mapObjects;
	public static SparseArray<ArrayList<PhysxRect>> mapObjectsRect;

	/**
	 * Inits the Physical objects manager.
	 */
	public final static void init()
	{
		mapObjects = new SparseArray<ArrayList<PhysicalProperties>>();

		mapObjectsRect = new SparseArray<ArrayList<PhysxRect>>();
	}


	/**
	 * Does nothing.
	 */
	@Deprecated
	public final static void update()
	{
	}

	/**
	 * Get an ArrayList of Objects, the physical properties, by the KeyGroup.
	 * 
	 * @param keyGroup
	 *            : the key group.
	 * 
	 * @return the arrayList of physx, or null if the group doesn't exist.
	 */
	public final static ArrayList<PhysicalProperties> getPhysx(int keyGroup)
	{
		return mapObjects.get(keyGroup);
	}

	/**
	 * Returns null if the group doesn't exist.
	 */
	public final static ArrayList<PhysxRect> getPhysxRect(int keyGroup)
	{
		return mapObjectsRect.get(keyGroup);
	}
}
