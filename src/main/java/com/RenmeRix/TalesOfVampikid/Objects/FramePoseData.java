/*
 * Pooled description of one animation pose: a frame range, a per-frame duration, a direction flag,
 * and per-phase hand data. The phase data sits in a map from phase number to pooled PosFrameData
 * entries holding grip positions, behind flags and rotations. Take an instance from
 * getFreeInstance, call init, then addFrameData once per phase. reset returns every PosFrameData
 * to its pool and empties the map.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import android.util.SparseArray;

import com.RenmeRix.Engine.Memory.PoolableObject;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Utils.LogHelper;

public class FramePoseData extends PoolableObject {

	public int posType;
	public int startFrame;
	public int endFrame;
	public long frameDurationMs;
	public boolean ignoreOtherPMROrigins;
	public boolean goesBackwards;

	/**
	 * SparseArray maps int phase numbers to entries without boxing the keys.
	 */
	private final SparseArray<PosFrameData> listPosFrameData;

	public FramePoseData() {
		listPosFrameData = new SparseArray<PosFrameData>();

	}

	public final void reset() {
		int size = listPosFrameData.size();
		PosFrameData posFrameData;

		// Removing the entry at index i shifts later entries down, so i and size are both
		// decremented and index 0 is read again. With three entries, each pass removes whatever is
		// at index 0 until size reaches 0.
		for (int i = 0, keyId; i < size; i++) {
			keyId = listPosFrameData.keyAt(i);
			posFrameData = listPosFrameData.get(keyId);
			posFrameData.recyleAtObjectPool();
			listPosFrameData.remove(keyId);
			i--;
			size--;
		}
	}

	public final void init(int posType, int startFrame, int endFrame, long frameDurationMs, boolean goesBackwards) {
		this.posType = posType;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
		this.frameDurationMs = frameDurationMs;
		this.goesBackwards = goesBackwards;
	}

	public final void addFrameData(int assignedPhase, float leftHandGripX, float leftHandGripY, boolean leftHandIsBehind, float leftHandRotationZ, float rightHandGripX, float rightHandGripY, boolean rightHandIsBehind, float rightHandRotationZ) {
		// LogHelper.error throws, so a duplicate phase is never put.
		if (listPosFrameData.get(assignedPhase) != null) {
			LogHelper.error("Phase already assigned...");
		}

		// The entry is taken from the pool and then read back from the map so init can fill it in
		// place.
		listPosFrameData.put(assignedPhase, PosFrameData.getFreeInstance());
		PosFrameData posFrameData = listPosFrameData.get(assignedPhase);

		posFrameData.init(assignedPhase, leftHandGripX, leftHandGripY, leftHandIsBehind, leftHandRotationZ, rightHandGripX, rightHandGripY, rightHandIsBehind, rightHandRotationZ);
	}

	/**
	 * Returns null for a phase that addFrameData never stored, since SparseArray.get does so for a
	 * missing key.
	 */
	public final PosFrameData getPosFrameDataByPhase(int phaseNumber) {
		return listPosFrameData.get(phaseNumber);
	}

	@Override
	public void onObjectReuse() {
	}

	@Override
	public void onObjectRecycle() {
	}

	/**
	 * Obtain a FramePoseData free instance for being initialized...
	 * 
	 * @return The FramePoseData instance.
	 */
	public final static FramePoseData getFreeInstance() {
		return (FramePoseData)PoolableObjectsManager.getInstance(FramePoseData.class.getSimpleName());
	}
}
