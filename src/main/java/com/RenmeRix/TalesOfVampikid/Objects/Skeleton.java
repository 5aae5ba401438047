/*
 * A skeleton fighter that turns action calls into a posture number, loads that posture's frame
 * range into an animation stepper, and moves its physics body each update by walking, jumping,
 * knockback and a small vertical rumble. The trigger methods set flags on properties and call
 * calculatePos, which picks posType by a priority chain, refills skeletonPosData and restarts the
 * frame modifier. update reads the current animation phase, looks up grip points for it, moves the
 * body, then pushes the modelled position to the physics rectangle and the positioning module.
 * Timed events through GameEventManager clear the rumble and back-dash flags, and the end of an
 * attack or defend animation returns the skeleton to standby. init must run before update or draw,
 * since it sets up properties, physics, the sprite sheet and the held things.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CGOFrameModifier;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.ObjectsCommon.IFrameEvents;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.PhysicsModule;
import com.RenmeRix.GameCore.Undefined.PositioningModule;
import com.RenmeRix.TalesOfVampikid.GameConstants;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameEventManager;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.IGameEventListener;

import java.util.ArrayList;

public class Skeleton extends GameParentObject implements IFrameEvents,IGameEventListener {

	
	/**
	 * Event codes sent as optValueInt_1 through GameEventManager.addEvent and matched again in
	 * onEventFinish.
	 */
	private static final int EVENT_TURN_OFF_RUMBLE = 1;
	private static final int EVENT_TURN_OFF_BACK_DASHING = 2;

	
	public static final byte SKELETON_TYPE_ALUCARD = 1;
	public static final byte SKELETON_TYPE_XU = 2;
	
	public static final byte SKELETON_CONTROL_TYPE_JOYSTICK = 1;
	
	public final SkeletonProperties properties = new SkeletonProperties();
	public final SkeletonPreferences preferences = new SkeletonPreferences();
	
	public byte skeletonControlType;
	
	private final CommonGameObject cgoAnimations = new CommonGameObject();
	private final CGOFrameModifier cgoAnimationsFrameModifier = new CGOFrameModifier(cgoAnimations, this);
	
	private final FramePoseData skeletonPosData = new FramePoseData();
	
	
	final float currentFloorEucPosY=0f;
	
	
	/**
	 * Registering here is what lets scheduled events reach onEventFinish; the modules are only
	 * created now and get their sizes and position in init.
	 */
	public Skeleton(){
		physicsModule = new PhysicsModule();
		positioningModule = new PositioningModule(this);
		
		
		GameEventManager.addEventHandler(this);
	}
	
	
	/**
	 * True when at least one hand slot holds a game thing; with both slots null it is false.
	 */
	public final boolean hasADefensiveGameThingEquippedAndReady(){
		if (
                leftHand_GameThing != null

                ||

                rightHand_GameThing != null
                ){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * The things picked in init; calculateGridSideToUse copies these into the hand slots on every
	 * update, so anything assigned to a hand slot directly lasts only until the next update.
	 */
	GameThing originalLeftBackup;
	GameThing originalRightBackup;
	
	public final void init(float startPosX, float startPosY, byte skeletonType, byte facingDirection, byte skeletonControlType){
		preferences.currentSkeletonStance=1;
		this.skeletonControlType=skeletonControlType;
		
		// Only facings 2 and 4 are meant to be used. Any other value throws from LogHelper.error.
		switch(facingDirection){
			case 2:
			case 4: break;
			default: LogHelper.error("This is a game like megaman, you can't do that."); break;
		}
		
		
		
		float hpMax=0f;
		float hpCurrent=0f;
		
		float weight=0f;
		float strength=0f;
		
		float bodySizeWidth=0f;
		float bodySizeHeight=0f;
		
		float movementSpeed=0f;
		
		String textureName="";
		switch(skeletonType){
			case SKELETON_TYPE_ALUCARD:{
				hpMax=1000f;
				hpCurrent=hpMax;
				
				weight=50f;
				strength=10f;
				
				bodySizeWidth=1f;
	        	bodySizeHeight=1f;
				
	        	textureName="textures_sheets_100";
	        	movementSpeed = 0.025f;
	        	break;
			}
			case SKELETON_TYPE_XU:{
				hpMax=1000f;
				hpCurrent=hpMax;
				
				weight=50f;
				strength=10f;
				
				bodySizeWidth=1f;
	        	bodySizeHeight=1f;
				
				movementSpeed = 0.025f;
				
				textureName="textures_sheets_100";
	        	break;
			}
			// An unknown type throws from LogHelper.error.
			default: LogHelper.error("Skeleton type not found..."); break;

		}
		
		
		// Properties go first because physicsModule.init reads the body size from them; the start
		// position is then copied into the mirror and the physics rectangle is built from it.
		properties.init(startPosX, startPosY, hpMax, hpCurrent, weight, strength, bodySizeWidth, bodySizeHeight, facingDirection, movementSpeed);
		physicsModule.init(0,0,0, properties.bodySizeWidth, properties.bodySizeHeight);
		physicsModule.goForModeling_UnderGFX_Mirror.euclideanPosX=properties.euclideanPosX;
		physicsModule.goForModeling_UnderGFX_Mirror.euclideanPosY=properties.euclideanPosY;
		physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
		
		
    	int gridSlotLengthQty=8;
    	int slotLength=8;
    	float xIncPartInPx=0.5f;
    	float yIncPartInPx=0.5f;
    	int xOffsetInPx=0;
    	int yOffsetInPx=0;
    	cgoAnimations.init(textureName, gridSlotLengthQty, slotLength, xIncPartInPx, yIncPartInPx, 0,0, xOffsetInPx, yOffsetInPx);
    	
    	
    	// Needs properties and cgoAnimations ready, since it picks the posture and restarts the
    	// frame modifier with that posture's frames.
    	calculatePos();
    	
    	
    	// The left hand gets dictionary ID 2 and the right hand ID 1; these are also what the hand
    	// slots fall back to outside the swapping stances.
    	this.originalLeftBackup = GameThingsDictionary.getGameThingByID((byte) 2);
    	this.originalRightBackup = GameThingsDictionary.getGameThingByID((byte) 1);
    	
    	this.leftHand_GameThing=originalLeftBackup;
    	this.rightHand_GameThing=originalRightBackup;
    	
    	positioningModule.position(physicsModule.goForModeling.euclideanPosX, physicsModule.goForModeling.euclideanPosY);

	}
	
	@Override
	public final void update(){
		// Hand slots are settled before the hand things are updated and drawn, so a stance swap
		// takes effect in the same frame.
		calculateGridSideToUse();
		
		cgoAnimationsFrameModifier.update();
		

		
		switch(skeletonControlType){
			case SKELETON_CONTROL_TYPE_JOYSTICK: updateJoystickInput(); break;
		}
		
		// The same 1-based phase is used to look up pose data and to update both held things,
		// which keeps grips and item animation in step.
		int currentPhase = cgoAnimationsFrameModifier.getPhaseNumber_Base1();
		
		PosFrameData posFrameData = skeletonPosData.getPosFrameDataByPhase(currentPhase);
		
		properties.update(posFrameData.leftHandGripX, posFrameData.leftHandGripY, posFrameData.leftHandIsBehind, posFrameData.leftHandRotationZ, posFrameData.rightHandGripX, posFrameData.rightHandGripY, posFrameData.rightHandIsBehind, posFrameData.rightHandRotationZ);
		
		// Runs after properties.update so movement and hand grips come from the same frame; the
		// physics rectangle is refreshed only after movement.
		updatePositionBasedOnProperties();
		
		if (leftHand_GameThing != null)
			leftHand_GameThing.update(currentPhase, properties.facing_Direction);
		
		if (rightHand_GameThing != null)
			rightHand_GameThing.update(currentPhase, properties.facing_Direction);
		
		physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
		
		positioningModule.position(physicsModule.goForModeling.euclideanPosX, physicsModule.goForModeling.euclideanPosY);

	}
	
	
	/**
	 * Millisecond accumulators; each subtracts one period when it fires, so leftover time carries
	 * into the next step.
	 */
	private long elapsedMs_HorizontalGravity;
	private long elapsedMs_Jumping;
	
	
	private final void updatePositionBasedOnProperties(){
		
		// Facing 2 moves toward positive X; any other facing, meaning 4 in practice, moves toward
		// negative X.
		float facingModifier = properties.facing_Direction==2 ? 1f : -1f; 
		
		// gravity
		// Off the floor either way, above or below after a rumble, the skeleton is put back on it.
		if (physicsModule.goForModeling.euclideanPosY != 0f && properties.isJumping == false && properties.isGravitationRumblerActivated == false){
			physicsModule.goForModeling.euclideanPosY=0f;
		}
		
		
		// gravity rumbler
		if (properties.isGravitationRumblerActivated){
			// this creates the flicker
			if (physicsModule.goForModeling.euclideanPosY < 0f){
				properties.gravitationRumblerSwitch=true;
			}
			else{
				properties.gravitationRumblerSwitch= !properties.gravitationRumblerSwitch;
			}
			physicsModule.goForModeling.euclideanPosY+=(properties.gravitationRumblerSwitch==false ? -1f : 1f) * 0.039240003f;
		}
		
		
		// horizontal gravitation, for example on a blocked hit or a back dash
		if (properties.gravitationHorizontalModifier > 0f){	
			// Every gravitationHorizontalDurationPerStepInMs the push shrinks by unit/stepsQty; a
			// blocked hit (0.005886, 2 steps, 250 ms) drops to 0.002943 after 250 ms and to about
			// zero after 500 ms.
			elapsedMs_HorizontalGravity+=GameTimeManager.elapsedGameMillis;
			
			if (elapsedMs_HorizontalGravity >= properties.gravitationHorizontalDurationPerStepInMs){
				properties.gravitationHorizontalModifier-=properties.gravitationHorizontalGravityMeasurementUnit/properties.gravitationHorizontalStepsQty;
				
				// Only one step is taken per update even when the accumulated time covers several
				// periods.
				elapsedMs_HorizontalGravity -= properties.gravitationHorizontalDurationPerStepInMs;
			}

			
			// The push always goes against the facing direction, so knockback and back dash move
			// the skeleton backwards.
			physicsModule.goForModeling.euclideanPosX+=facingModifier * -1f * properties.gravitationHorizontalModifier;	
		}
		else{
			// Once the push is spent the timer is cleared so the next knockback starts counting
			// from zero.
			elapsedMs_HorizontalGravity = 0l;
		}
		
		
		
		// Sprint adds 30% and crouch removes 30%, so at 0.025 a sprint moves 0.0325 and a crouch
		// walk 0.0175 per update; both together cancel out. The step is per update, not scaled by
		// elapsed time.
		if (properties.isMoving){						
			float additionalSpeed=0f;
			
			if (properties.isSprinting){
				additionalSpeed+=properties.movementSpeed * 0.3f;
			}
			
			if (properties.isCrouched){
				additionalSpeed-=properties.movementSpeed * 0.3f;
			}
			
			physicsModule.goForModeling.euclideanPosX+=(properties.movementSpeed+additionalSpeed)*facingModifier;
		}
		
		
		if (properties.isJumping){

			// The modifier starts at GRAVITY, so for the first 200 ms the body rises by GRAVITY
			// per update; at 200 ms it becomes exactly 0 and is nudged to -GRAVITY/3, then falls
			// by another GRAVITY every 200 ms.
			elapsedMs_Jumping+=GameTimeManager.elapsedGameMillis;
			
			if (elapsedMs_Jumping >= 200l){
				
				elapsedMs_Jumping -= 200l;
				properties.gravitationModifier-=GameConstants.GRAVITY;
				
				if (properties.gravitationModifier == 0f){
					properties.gravitationModifier-=GameConstants.GRAVITY/3f;
				}
			}
			
			// The clamp keeps Y between 0 and 1000, so a falling jump always lands exactly on 0,
			// which the check below relies on.
			physicsModule.goForModeling.euclideanPosY=MathHelper.clamp(physicsModule.goForModeling.euclideanPosY+properties.gravitationModifier, 0f, 1000f);
			
			
			
			if (physicsModule.goForModeling.euclideanPosY <= 0f){
				properties.isJumping = false;
				
				
				calculatePos(); // landed, refresh the posture
			}
		}
		
	}
	
	
	
	
	// ==================================================
	// == ACTIONS =======================================
	// ==================================================
	public final void triggerSprint(){
		// Only sets the flag; the sprint posture 13 is picked only while also moving, grounded,
		// uncrouched and not attacking.
		properties.isSprinting = true;		
        calculatePos();
	}
	
	
	/**
	 * The posture is recalculated only when the facing changes or movement starts, because
	 * calculatePos restarts the animation and calling it every input would freeze it on its first
	 * frame.
	 */
	public final void triggerWalk(byte directionByBit){
		boolean recalculateStuff=false;
		
		if (properties.facing_Direction != directionByBit || properties.isMoving == false){
			recalculateStuff = true;
		}
		
		
		// In the air the facing stays as it was, so the skeleton keeps drifting in its jump
		// direction while the flag is still set.
		if (properties.isJumping == false){
			properties.facing_Direction = directionByBit;
		}
		properties.isMoving = true;

		
		if (recalculateStuff){			
			calculatePos();
		}
		
	}
	
	
	/**
	 * Crouch is left as it is, so standing by while crouched keeps the crouch posture 16.
	 */
	public final void triggerStandby(){
		properties.isMoving = false;
		
		properties.isSprinting = false;
		
        calculatePos();
	}
	
	/**
	 * There is no check on isJumping, so a call in mid-air restarts the rise from the current
	 * height.
	 */
	public final void triggerJump(){
		properties.gravitationModifier=GameConstants.GRAVITY;
		elapsedMs_Jumping=0l;
		properties.isJumping = true;
		calculatePos();
	}
	
	/**
	 * Defending ends when its animation interval completes, through onCGOFrameIntervalComplete.
	 */
	public final void triggerDefense(){
		properties.isDefending = true;
		properties.isMoving = false;
        calculatePos();
	}
	
	/**
	 * No posture change here; the knockback decays over about 500 ms and the rumble is switched
	 * off by an event after 500 ms.
	 */
	public final void onHit_Blocked(){
		properties.gravitationHorizontalGravityMeasurementUnit=0.0058860006f;
		properties.gravitationHorizontalModifier=0.0058860006f;
		properties.gravitationHorizontalDurationPerStepInMs = 250l;
		properties.gravitationHorizontalStepsQty = 2f;
		
		properties.isGravitationRumblerActivated = true;
		GameEventManager.addEvent(this, "", 500l, 0, 0, EVENT_TURN_OFF_RUMBLE, 0, "", "");
	}
	
	
	// actions
	public final void triggerAttack(byte attackType){
		// -1 from getAttackPosStance means the attack type has no posture for the current stance,
		// and the call is ignored.
		if (preferences.getAttackPosStance(attackType) != -1){
			properties.isAttacking = true;
			properties.isMoving = false;
			preferences.currentAttackType = attackType;
	        calculatePos();
		}
	}
	
	
	/**
	 * Each call toggles crouch; sprint is always cleared.
	 */
	public final void triggerCrouch(){
		properties.isSprinting = false;
		properties.isCrouched = !properties.isCrouched;
        calculatePos();
	}
	
	
	public final void triggerBackDash(){
		properties.gravitationHorizontalGravityMeasurementUnit=0.047088005f;
		properties.gravitationHorizontalModifier=0.047088005f;
		properties.gravitationHorizontalDurationPerStepInMs = 50l;
		properties.gravitationHorizontalStepsQty = 5f;
		
		properties.isBackDashing = true;
		calculatePos();
		// The event fires after 50 × 5 = 250 ms, the same span the back-dash push takes to decay.
		GameEventManager.addEvent(this, "", (long)(properties.gravitationHorizontalDurationPerStepInMs * properties.gravitationHorizontalStepsQty), 0, 0, EVENT_TURN_OFF_BACK_DASHING, 0, "", "");
	}
	
	

	public final void updateJoystickInput(){
	}
	
	
	
	@Override
	public final void draw(){
		drawLeftHand(true);
		drawRightHand(true);
		cgoAnimations.draw(physicsModule.goForModeling.euclideanPosX, physicsModule.goForModeling.euclideanPosY, physicsModule.goForModeling.euclideanPosZ, 0f, 0f, 0f, 0f);
		drawLeftHand(false);
		drawRightHand(false);
	}
	
	private final void drawLeftHand(boolean ifIsBehind){
		if (leftHand_GameThing != null){
			if (
                    properties.leftHand_IsBehind == ifIsBehind
                    ){
				leftHand_GameThing.draw(physicsModule.goForModeling, properties.leftHand_GripEucX, properties.leftHand_GripEucY, properties.leftHand_RotationZ);
			}
		}
	}

	private final void drawRightHand(boolean ifIsBehind){
		if (rightHand_GameThing != null){
			if (
                    properties.rightHand_IsBehind == ifIsBehind
                    ){
				rightHand_GameThing.draw(physicsModule.goForModeling, properties.rightHand_GripEucX, properties.rightHand_GripEucY, properties.rightHand_RotationZ);
			}
		}
	}
	
	
	
	/**
	 * Priority order: grounded standing attack, back dash, defend, standby, walk or sprint, jump
	 * (14), crouch (15 moving, 16 still). When no branch matches, such as attacking while moving,
	 * the previous posType is kept but still reloaded.
	 */
	private final void calculatePos(){
		if (properties.isAttacking && properties.isJumping == false && properties.isMoving == false && properties.isCrouched == false){
			byte calculatedPosType = preferences.getAttackPosStance(preferences.currentAttackType);
			properties.posType=calculatedPosType;
		}
		else if (
				properties.isBackDashing
				&& properties.isJumping == false && properties.isCrouched == false && properties.isAttacking == false
				){
			properties.posType = 24;
		}
		else if (
				properties.isDefending
				&& properties.isJumping == false && properties.isCrouched == false && properties.isAttacking == false
				){
			properties.posType = 17;
		}
		else if (properties.isMoving==false && properties.isAttacking==false && properties.isJumping==false && properties.isCrouched == false){
			properties.posType = preferences.getSkeleton_Standby_Pos_ByCurrentStance();
		}
		else if (
                properties.isMoving && properties.isAttacking==false && properties.isJumping==false && properties.isCrouched == false
                ){
			
			
			if (
                    properties.isSprinting
                    ){
				properties.posType=13;
			}
			else{
				properties.posType = preferences.getSkeleton_Walking_Pos_ByCurrentStance();
			}
		}
		else if (properties.isJumping){
			properties.posType=14;
		}
		else if (properties.isCrouched){
			if (properties.isMoving){
				properties.posType=15;
			}
			else{
				properties.posType=16;
			}
		}
		
		
		// Refilling always restarts the frame modifier, even when the posture number has not
		// changed.
		SkeletonPosDictionary.fillPosData(skeletonPosData, properties.posType);
		calculateDrawStateBasedOnPosType();
	}
	
	
	
	private final void calculateDrawStateBasedOnPosType(){
		// Facing 4 mirrors the sprite by turning it 180 degrees about Y.
		if (properties.facing_Direction == 4){
			cgoAnimations.gameObject.goForModeling.postModelingRotationModifier_Y=180f;
		}
		else{
			cgoAnimations.gameObject.goForModeling.postModelingRotationModifier_Y=0f;
		}
		
		cgoAnimationsFrameModifier.init(skeletonPosData.startFrame, skeletonPosData.endFrame, skeletonPosData.frameDurationMs, skeletonPosData.goesBackwards);
	}
	
	
	
	@Override
	public final void onCGOFrameIntervalComplete(){
		
		// Attack is checked first, so only one of the two flags is cleared per completed interval;
		// triggerStandby then picks a new posture.
		if (properties.isAttacking){
			
			properties.isAttacking=false;
			
			triggerStandby();
		}
		else if (properties.isDefending){
			properties.isDefending= false;
			triggerStandby();
		}
		
		
	}
	
	
	
	private GameThing leftHand_GameThing;
	private GameThing rightHand_GameThing;
	
	
	
	public final void calculateGridSideToUse(){
		
		// Only while attacking do stances 2 and 5 swap the original things between hands; every
		// other stance and all non-attack states use the originals as set in init.
		if (properties.isAttacking){
			switch(preferences.currentSkeletonStance){
			
				case 1: {
					leftHand_GameThing=originalLeftBackup;
			    	rightHand_GameThing=originalRightBackup;
					
					break;
				}
				
				case 2: {
					leftHand_GameThing=originalRightBackup;
			    	rightHand_GameThing=originalLeftBackup;

					
					break;
				}
				case 3:{
					leftHand_GameThing=originalLeftBackup;
			    	rightHand_GameThing=originalRightBackup;
					
					
					break;
				}
				
				case 4:{
					leftHand_GameThing=originalLeftBackup;
			    	rightHand_GameThing=originalRightBackup;
					
					
					break;
				}
				case 5:{
					leftHand_GameThing=originalRightBackup;
			    	rightHand_GameThing=originalLeftBackup;
					
					
					
					break;
				}
				
				
				case 6:{
					leftHand_GameThing=originalLeftBackup;
			    	rightHand_GameThing=originalRightBackup;
					
					
					
					break;
				}
	
				default: {
					leftHand_GameThing=originalLeftBackup;
			    	rightHand_GameThing=originalRightBackup;
					
					break;
				}
			
			}
		}
		else{
			leftHand_GameThing=originalLeftBackup;
	    	rightHand_GameThing=originalRightBackup;
		}
		
	}
	
	public final void doSwitchSkeletonStance(){
		
		
		// Receives the hand slots as last set by calculateGridSideToUse, which may be swapped
		// during an attack.
		preferences.switchAttackStancePreference(leftHand_GameThing,rightHand_GameThing);
		
	}
	
	
	
	
	
	// ==================================================
	// == GAME EVENTS ===================================
	// ==================================================
	@Override
	public ArrayList<GameEvent> getListOfEvents() {
		// Returns the owned list itself, not a copy.
		return listGameEvents;
	}
	private final ArrayList<GameEvent> listGameEvents = new ArrayList<GameEvent>();
	
	
	@Override
	public void onEventStart(String eventName, long abstractDurationInMs, float optValueFloat_1, float optValueFloat_2, int optValueInt_1, int optValueInt_2, String optValueString_1, String optValueString_2) {

	}


	@Override
	public void onEventFinish(String eventName, long abstractDurationInMs, float optValueFloat_1, float optValueFloat_2, int optValueInt_1, int optValueInt_2, String optValueString_1, String optValueString_2) {
		// The event code travels in optValueInt_1; an unknown code goes to LogHelper.error.
		switch(optValueInt_1){
			case EVENT_TURN_OFF_RUMBLE: {
				properties.isGravitationRumblerActivated=false;
				break;
			}
			case EVENT_TURN_OFF_BACK_DASHING:{
				properties.isBackDashing = false;
				// Standby also clears moving and sprint and recalculates the posture, so the dash
				// pose 24 does not linger.
				triggerStandby();
				break;
			}
			
			default: LogHelper.error("Event not found..."); break;
			
		}

	}


	@Override
	public int getUniqueId() {
		return uniqueId;
	}


	@Override
	public void onObjectReuse() {
		
	}


	@Override
	public void onObjectRecycle() {
		
	}
	// ==================================================
	// ==================================================
	// ==================================================

	
}
