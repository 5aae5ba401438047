package com.RenmeRix.GameCore.Undefined;

import android.util.SparseBooleanArray;

import com.RenmeRix.Engine.Memory.PoolableObject;
import com.RenmeRix.Engine.Utils.HELPER;

import java.util.ArrayList;

/**
 * Base for pooled game objects, with static helpers that walk an ArrayList of them.
 */
public abstract class GameParentObject extends PoolableObject {

	/**
	 * Shared by all instances; ids are never cleared here, so an id is handed out at most once.
	 */
	private static final SparseBooleanArray sparrUniqueIdsUsed = new SparseBooleanArray();
	private static int uniqueIdCounter = 0;
	public int uniqueId;

	// IMPORTANT: If a GPO use this variable... assign a value to it
	public byte optionalClassificatorType = -1;

	// Generated with HELPER.getClassUniqueId()
	public int classUniqueId;

	/**
	 * Only this constructor sets classUniqueId; the one taking an id leaves it at 0.
	 */
	public GameParentObject() {
		this.assignClassUniqueId();
	}

	public GameParentObject(int uniqueId) {
		this.uniqueId = uniqueId;
	}

	public final void assignUniqueId() {

		// Skips ids already taken, for example ones marked by an earlier call.
		while (GameParentObject.sparrUniqueIdsUsed.get(GameParentObject.uniqueIdCounter)) {
			GameParentObject.uniqueIdCounter++;
		}

		GameParentObject.sparrUniqueIdsUsed.put(GameParentObject.uniqueIdCounter, true);
		this.uniqueId = GameParentObject.uniqueIdCounter;
		GameParentObject.uniqueIdCounter++;

	}

	// -------------------------------------------------------------------------

	public abstract void update();

	public abstract void draw();

	// -------------------------------------------------------------------------

	public PhysicsModule physicsModule;
	public PositioningModule positioningModule;

	// -------------------------------------------------------------------------

	/** Assigns the class unique id derived from the child class name */
	private final void assignClassUniqueId() {
		this.classUniqueId = HELPER.getClassUniqueId(this.getChildClassName());
	}

	final public String getChildClassName() {
		return this.getClass().getSimpleName();
	}

	// -------------------------------------------------------------------------

	private static int size;

	/**
	 * This method recycles every object of the passed ArrayList<GameParentObject>
	 * at its object pool and then clears the list
	 */
	public static final void recycleObjects(Object gameParentObjectList) {
		// The argument must be an ArrayList of GameParentObject, otherwise the cast fails at run
		// time.
		@SuppressWarnings("unchecked")
		final ArrayList<GameParentObject> list = (ArrayList<GameParentObject>) gameParentObjectList;
		GameParentObject.size = list.size();
		GameParentObject gpo;
		for (int i = 0; i < GameParentObject.size; i++) {
			gpo = list.get(i);
			gpo.recyleAtObjectPool();
		}
		list.clear();
	}

	/**
	 * This method does NOT recycle objects, only removes the un-active objects from
	 * the passed ArrayList<GameParentObject> object list
	 */
	public static final void recycleObjectsReadyForRecycle(Object gameParentObjectList) {
		@SuppressWarnings("unchecked")
		final ArrayList<GameParentObject> list = (ArrayList<GameParentObject>) gameParentObjectList;
		GameParentObject.size = list.size();
		GameParentObject gpo;
		for (int i = 0; i < GameParentObject.size; i++) {
			gpo = list.get(i);
			if (!gpo.isObjectPool_BeingUsed) {
				// After a removal the index and size step back so the element that moved into slot
				// i is checked too.
				list.remove(i);
				i--;
				GameParentObject.size--;
			}
		}
	}

	/** Updates objects of a ArrayList<GameParentObject> object */
	public static final void updateObjects(Object gameParentObjectList) {
		@SuppressWarnings("unchecked")
		final ArrayList<GameParentObject> list = (ArrayList<GameParentObject>) gameParentObjectList;
		GameParentObject.size = list.size();
		GameParentObject gpo;
		for (int i = 0; i < GameParentObject.size; i++) {
			gpo = list.get(i);
			if (gpo.isObjectPool_BeingUsed) {
				gpo.update();
			}
		}
	}

	/** Draws objects of a ArrayList<GameParentObject> object */
	public static final void drawObjects(Object gameParentObjectList) {
		@SuppressWarnings("unchecked")
		final ArrayList<GameParentObject> list = (ArrayList<GameParentObject>) gameParentObjectList;
		GameParentObject.size = list.size();
		GameParentObject gpo;
		for (int i = 0; i < GameParentObject.size; i++) {
			gpo = list.get(i);
			if (gpo.isObjectPool_BeingUsed) {
				gpo.draw();
			}
		}
	}

}
