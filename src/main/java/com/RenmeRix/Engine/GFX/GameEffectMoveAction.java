/*
 * Plays a named list of GFXMoveAction steps, fetched from GFXManager, as a looping sequence timed
 * in game milliseconds. init loads the list and calls start. update then accumulates elapsed time
 * and moves to the next step once the current step's scaled duration has passed. At the end it
 * wraps to step zero, counts a loop and notifies the listener. If an object is focused, each
 * update adds the current step's rotated offset to that object's position and copies the step's
 * rotation fields. Without a focused object the effect only tracks steps, and callers read offsets
 * through getCurrentSequenceModX and getCurrentSequenceModY.
 */
package com.RenmeRix.Engine.GFX;

import com.RenmeRix.Engine.Managers.GFXManager;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.Utils.VectorHelper;
import com.RenmeRix.GameCore.Undefined.GameObjectForModeling;

import java.util.ArrayList;

public class GameEffectMoveAction extends GameEffect {
	
	private int currentSequence = 0;
	ArrayList<GFXMoveAction> listGFXMoveActions;
	private long elapsedMs = 0;
	int sequenceQuantity;
	private int timesLooped = 0;
	private IGameEffectMoveActionListener iGFXMoveActionListener;
	
	/**
	 * The listener and multiplier are assigned after the three-argument init has already run
	 * start, so that first start sees no listener and a multiplier of 1.
	 */
	public final void init(final IGameEffectMoveActionListener iGFXMoveActionListener, final String gfxName, final GameObjectForModeling goFocused, final float modelingAngleInDegrees, final float msModifier){
		init(gfxName,goFocused, modelingAngleInDegrees);
		this.iGFXMoveActionListener=iGFXMoveActionListener;
		this.msDurationModifierMultiplier=msModifier;
	}
	
	public final void init(final String gfxName, final GameObjectForModeling goFocused, final float modelingAngleInDegrees){
		super.init(gfxName,goFocused);
		iGFXMoveActionListener= null;
		// LogHelper.error throws, so a null list stops below.
		listGFXMoveActions=GFXManager.getListGFXMoveActions(gfxName);
		if (listGFXMoveActions==null){
			LogHelper.error("Fatal error, listGFXMoveactions is null in GameEffectMoveAction");
		}
		sequenceQuantity=listGFXMoveActions.size();
		// Created on the first init, before start can call model, which writes into them.
		if (vVector 		==null)	vVector 		= new Vector3D();
		if (vOrigin 		==null)	vOrigin 		= new Vector3D();
		start(true, modelingAngleInDegrees);
	}
	/**
	 * Con esta instancia no estamos tomando en cuenta un gameobject.... sirve más que todo para obtener posiciones por ejemplo etc.
	 * @param gfxName
	 */
	public final void init(final String gfxName, final float modelingAngleInDegrees){
		super.init(gfxName,null);
		iGFXMoveActionListener= null;
		listGFXMoveActions=GFXManager.getListGFXMoveActions(gfxName);
		if (listGFXMoveActions==null){
			LogHelper.error("Fatal error, listGFXMoveactions is null in GameEffectMoveAction: "+gfxName);
		}
		sequenceQuantity=listGFXMoveActions.size();
		if (vVector 		==null)	vVector 		= new Vector3D();
		if (vOrigin 		==null)	vOrigin 		= new Vector3D();
		start(true, modelingAngleInDegrees);
	}

	@Override
	public final void update(final float modelingAngleInDegrees) {
		final GFXMoveAction g=listGFXMoveActions.get(currentSequence);
		elapsedMs+=GameTimeManager.elapsedGameMillis;
		// Example: a 200 ms step with multiplier 1.5 lasts 300 ms; at elapsedMs 320 the step
		// advances and 20 ms carry into the next. Only one step advances per update, even if the
		// elapsed time covers several steps.
		if (elapsedMs>=g.msDuration*msDurationModifierMultiplier){
			currentSequence++;
			elapsedMs-=g.msDuration*msDurationModifierMultiplier;
			final int s=listGFXMoveActions.size();
			// Past the last index, the sequence wraps to 0, a completed loop is counted and the
			// listener, if any, is told.
			if (currentSequence>s-1){
				currentSequence=0;
				timesLooped++;
				if (iGFXMoveActionListener!=null){
					iGFXMoveActionListener.onMoveActionIntervalCompletes();
				}
			}
		}
		// model adds to the position rather than setting it, so the object moves by the current
		// step's offset on every update.
		if (goFocused!=null){
			model(modelingAngleInDegrees, goFocused);
		}
	}
	
	@Override public final int getCurrentSequence() {
		return currentSequence;
	}
	
	@Override public final void start(final boolean resetFrame, final float modelingAngleInDegrees) {
		if (resetFrame){
			elapsedMs=0;
			currentSequence=0;
			timesLooped=0;
		}
		
		if (goFocused!=null){
			model(modelingAngleInDegrees, goFocused);
		}
		// The inversion flags are cleared on every start, so a mirror set before start does not
		// survive it.
		isInvertedX=false;
		isInvertedY=false;
	}
	
	@Override public final int getTimesLooped() {
		return timesLooped;
	}

	@Override 
	public final int getSequenceQuantity() {
		return sequenceQuantity;
	}
	
	/**
	 * Returns the current step's raw offset without rotation, negated when isInvertedX is set; an
	 * offset of 4 becomes -4.
	 */
	public final float getCurrentSequenceModX(){
		return (listGFXMoveActions.get(currentSequence).euclideanX)*(isInvertedX?-1:1);
	}
	
	public boolean isInvertedX ;
	
	public final float getCurrentSequenceModY(){
		return (listGFXMoveActions.get(currentSequence).euclideanY)*(isInvertedY?-1:1);
	}
	public boolean isInvertedY ;
	
	/**
	 * Scratch vectors shared by all instances.
	 */
	private static Vector2D rotatedVector;
	private static Vector3D vVector, vOrigin;
	
	/**
	 * Rotates the step's offset about the step's rotation origin by the angle, converted to
	 * radians, and adds the result to the object's position. The rotation fields are overwritten
	 * rather than accumulated.
	 */
	private final void model(final float modelingAngleInDegrees, final GameObjectForModeling goToModel){
		final int sequence=currentSequence;
		final GFXMoveAction g=listGFXMoveActions.get(sequence);
		vVector.x=g.euclideanX;
		vVector.y=g.euclideanY;
		vOrigin.x=g.postModelingRotationOriginX;
		vOrigin.y=g.postModelingRotationOriginY;
		rotatedVector = VectorHelper.RotateVector(vVector.x, vVector.y, vOrigin.x, vOrigin.y, (float) Math.toRadians(modelingAngleInDegrees));
		goToModel.euclideanPosX+=rotatedVector.x;
		goToModel.euclideanPosY+=rotatedVector.y;
		
		
		goToModel.postModelingRotationModifier_X=g.postModelingRotationX;
		goToModel.postModelingRotationModifier_Y=g.postModelingRotationY;
		goToModel.postModelingRotationModifier_Z=g.postModelingRotationZ;
		
		goToModel.postModelingRotationOriginX=g.postModelingRotationOriginX;
		goToModel.postModelingRotationOriginY=g.postModelingRotationOriginY;
		goToModel.postModelingRotationOriginZ=g.postModelingRotationOriginZ;
	}
	
	@Override
	public final void setCurrentSequence(final int seq){
		// LogHelper.error throws, so an out-of-range value is never stored.
		if (seq>=getSequenceQuantity()){
			LogHelper.error("Sequence higher than the size...");
		}
		currentSequence=seq;
	}
}
