/*
 * Pooled record of each hand's grip point, Z rotation and behind flag, tagged with an assigned
 * phase. init overwrites every field, while the empty reuse and recycle hooks leave earlier values
 * in place until init runs.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Memory.PoolableObject;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;

public class PosFrameData extends PoolableObject 
{
	public long assignedPhase;
	public float leftHandGripX;
	public float leftHandGripY;
	public boolean leftHandIsBehind;
	public float leftHandRotationZ;
	public float rightHandGripX;
	public float rightHandGripY;
	public boolean rightHandIsBehind;
	public float rightHandRotationZ;
	
	public final void init(long assignedPhaseParam,
						   float leftHandGripXParam,
						   float leftHandGripYParam,
						   boolean leftHandIsBehindParam,
						   float leftHandRotationZParam,
						   float rightHandGripXParam,
						   float rightHandGripYParam,
						   boolean rightHandIsBehindParam,
						   float rightHandRotationZParam)
	{
		assignedPhase = assignedPhaseParam;
		leftHandGripX = leftHandGripXParam;
		leftHandGripY = leftHandGripYParam;
		leftHandIsBehind = leftHandIsBehindParam;
		leftHandRotationZ = leftHandRotationZParam;
		rightHandGripX = rightHandGripXParam;
		rightHandGripY = rightHandGripYParam;
		rightHandIsBehind = rightHandIsBehindParam;
		rightHandRotationZ = rightHandRotationZParam;
	}
	
	@Override
	public void onObjectReuse() 
	{
		
	}
	
	@Override
	public void onObjectRecycle() 
	{
		
	}
	
	/**
	 * Takes an instance from PoolableObjectsManager under the simple class name; call init on it
	 * before reading its fields.
	 */
	public static PosFrameData getFreeInstance()
	{
		return (PosFrameData)PoolableObjectsManager.getInstance(PosFrameData.class.getSimpleName());
	}
}
