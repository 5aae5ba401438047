/*
 * A pooled, animated item with weapon stats that is drawn attached to a holder. init stores the
 * stats, the base frame range and a frame offset for each of three phases, then sets up the
 * animation at once. update advances the frame animation each call, and it recomputes orientation
 * and frame range only when the phase or the facing changes. draw places the sprite at the
 * holder's model position plus a grip offset that is mirrored when the item faces direction 4.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Memory.PoolableObject;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CGOFrameModifier;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.ObjectsCommon.IFrameEvents;
import com.RenmeRix.GameCore.Undefined.GameObjectForModeling;

public class GameThing extends PoolableObject implements IFrameEvents
{
	public static final byte THING_TYPE_WEAPON = 1;
	
	public String thingName;
	public byte thingType;
	public boolean isAttackEnabled;
	public float attack;
	public float defense;
	private float pmrOriginX;
	private float pmrOriginY;
	
	/**
	 * Added to the base frame range when phase 1, 2 or 3 is active; init narrows the int arguments
	 * to byte.
	 */
	private byte textureFrameNumber_OffsetOnPhase_1;
	private byte textureFrameNumber_OffsetOnPhase_2;
	private byte textureFrameNumber_OffsetOnPhase_3;

	/**
	 * A value of 4 means mirrored, with Y rotation 180 and rotationMod -1; any other value draws
	 * the sprite unmirrored.
	 */
	private byte currentFacingDirection;
	/**
	 * Either 1 or -1; draw multiplies the grip X offset and the Z rotation by it, so a mirrored
	 * item swings the other way.
	 */
	private float rotationMod;
	/**
	 * Only phases 1 to 3 have offsets; any other phase reaches LogHelper.error.
	 */
	private int currentPhase;
	
	private int textureFrameNumber_Start;
	private int textureFrameNumber_End;
	private long textureFrameDurationMs;
	private boolean textureFrameGoesBackward;
	
	
	private final CommonGameObject cgoAnim = new CommonGameObject();

	private final CGOFrameModifier cgoFrameModifier = new CGOFrameModifier(cgoAnim, this);

	public final void init(String thingName, byte thingType, boolean isAttackEnabled, float attack, float defense,
						   String textureName, int textureWidth, int textureHeight, float scaleX, float scaleY, float pmrOriginX, float pmrOriginY,
						   int textureFrameNumber_Start, int textureFrameNumber_End, long textureFrameDurationMs, boolean textureFrameGoesBackward,
						   int textureFrameNumber_OffsetOnPhase_1, int textureFrameNumber_OffsetOnPhase_2, int textureFrameNumber_OffsetOnPhase_3, int startingPhase)
	{
		// -- cgoSpecs
		this.thingName = thingName;
		this.thingType = thingType;
		this.isAttackEnabled = isAttackEnabled;
		this.attack = attack;
		this.defense = defense;
		

		
		// -- modifier
		this.pmrOriginX = pmrOriginX;
		this.pmrOriginY = pmrOriginY;

		
		// -- anim
		this.cgoAnim.init(textureName, textureWidth, textureHeight, scaleX, scaleY, 0f, 0f, 0, 2);
		this.textureFrameNumber_Start = textureFrameNumber_Start;
		this.textureFrameNumber_End = textureFrameNumber_End;
		this.textureFrameDurationMs = textureFrameDurationMs;
		this.textureFrameGoesBackward = textureFrameGoesBackward;
		this.textureFrameNumber_OffsetOnPhase_1 = (byte)textureFrameNumber_OffsetOnPhase_1;
		this.textureFrameNumber_OffsetOnPhase_2 = (byte)textureFrameNumber_OffsetOnPhase_2;
		this.textureFrameNumber_OffsetOnPhase_3 = (byte)textureFrameNumber_OffsetOnPhase_3;

		this.currentPhase = startingPhase;
		// The item starts mirrored, and update compares later facings against this value.
		this.currentFacingDirection = 4;
		
		// init anim stuff...
		forceCalculatePhaseStuff();
	}
	
	/**
	 * Always re-inits the frame range, even when the offset is 0. It sets rotationMod and the Y
	 * flip, as calculatePhaseStuff does.
	 */
	private final void forceCalculatePhaseStuff()
	{
		// -- set orientation
		if(currentFacingDirection == 4)
			rotationMod = -1f;
		else
			rotationMod = 1f;
		// Same orientation rule as calculatePhaseStuff, written as a ternary.
		cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Y = (currentFacingDirection == 4) ? 180f : 0f;
		// -- animation stuff
		byte offsetAddition = 0;
		switch(currentPhase)
		{
			case 1:
				offsetAddition += textureFrameNumber_OffsetOnPhase_1;
				break;
			case 2:
				offsetAddition += textureFrameNumber_OffsetOnPhase_2;
				break;
			case 3:
				offsetAddition += textureFrameNumber_OffsetOnPhase_3;
				break;
			default:
				LogHelper.error("Phase not configured...");
				break;
				// non supported phase...
		}

		// Example: base frames 0 to 1 with a phase-2 offset of 4 give frames 4 to 5.
		cgoFrameModifier.init(textureFrameNumber_Start + offsetAddition, 
							  textureFrameNumber_End + offsetAddition, 
							  textureFrameDurationMs, 
							  textureFrameGoesBackward);

		cgoAnim.calculateAnimationReference();
			
	}
	
	private final void calculatePhaseStuff()
	{
		// -- set orientation
		if(currentFacingDirection == 4)
		{
			cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Y = 180f;
			rotationMod = -1f;
		}
		else
		{
			cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Y = 0f;
			rotationMod = 1f;
		}
		// -- animation stuff
		byte offsetAddition = 0;
		switch(currentPhase)
		{
			case 1:
				offsetAddition += textureFrameNumber_OffsetOnPhase_1;
				break;
			case 2:
				offsetAddition += textureFrameNumber_OffsetOnPhase_2;
				break;
			case 3:
				offsetAddition += textureFrameNumber_OffsetOnPhase_3;
				break;
			default:
				LogHelper.error("Phase not configured...");
				break;
				// non supported phase...
		}
		// Frames are re-initialised for a positive offset, and for any phase whose range differs
		// from the current one, such as going back to a phase with an offset of 0.
		if(offsetAddition > 0 || cgoFrameModifier.startFrameNumber != textureFrameNumber_Start + offsetAddition)
		{
			// Example: at offset 0, a change of facing alone finds 0 == 0 and keeps the running
			// animation. Any positive offset restarts the frames even when only the facing
			// changed.
			cgoFrameModifier.init(textureFrameNumber_Start + offsetAddition, 
								  textureFrameNumber_End + offsetAddition, 
								  textureFrameDurationMs, 
								  textureFrameGoesBackward);

			cgoAnim.calculateAnimationReference();
		}
	}
	
	public final void update(int phase, byte facingDirection)
	{
		// Frames advance on every call, whether or not the phase changes.
		cgoFrameModifier.update();
		
		// Orientation and frames are recomputed only when the phase or facing differs from the
		// stored values.
		if(currentPhase != phase || currentFacingDirection != facingDirection)
		{
			currentPhase = phase;
			currentFacingDirection = facingDirection;
			calculatePhaseStuff();
		}
	}
	
	
	public final void draw(GameObjectForModeling goForModeling, float gripEucPosX, float gripEucPosY, float rotationZ) 
	{
		// draw type 2 is drawn twice: once with type 0, then with type 2 again
		if(cgoAnim.cgoDrawType == CommonGameObject.CGO_DRAW_TYPE_BLENDING_ADDITIVE)
		{
			cgoAnim.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_NORMALGL;
			// Example: holder x 5, grip x 0.3, pmrOriginX 0, facing 4 gives x = 5 - 0.3 - 0 = 4.7
			// with the rotation negated. pmrOrigin is also passed as the pivot.
			cgoAnim.draw(goForModeling.euclideanPosX + rotationMod * gripEucPosX - pmrOriginX, goForModeling.euclideanPosY + gripEucPosY - pmrOriginY, 0f, rotationMod * rotationZ, pmrOriginX, pmrOriginY, 0f);
			// The draw type is restored to additive so the next call takes the two-pass path
			// again.
			cgoAnim.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_BLENDING_ADDITIVE;
			cgoAnim.draw(goForModeling.euclideanPosX + rotationMod * gripEucPosX - pmrOriginX, goForModeling.euclideanPosY + gripEucPosY - pmrOriginY, 0f, rotationMod * rotationZ, pmrOriginX, pmrOriginY, 0f);
		}
		else
		{
			cgoAnim.draw(goForModeling.euclideanPosX + rotationMod * gripEucPosX - pmrOriginX, goForModeling.euclideanPosY + gripEucPosY - pmrOriginY, 0f, rotationMod * rotationZ, pmrOriginX, pmrOriginY, 0f);
		}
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
	 * Pooled by simple class name, so init must run before update or draw.
	 */
	public final static GameThing getFreeInstance()
	{
		return ((GameThing)PoolableObjectsManager.getInstance(GameThing.class.getSimpleName()));
	}

	@Override
	public final void onCGOFrameIntervalComplete() 
	{

	}
}
