/*
 * Builds a touchable on-screen button from a sprite (cgoAnim) and a PhysxRect hit area, with an
 * optional background sprite drawn beneath it. Both constructors create the sprite first and then
 * tie the rect to the sprite's game object and to the camera's position vector. Touch queries pass
 * that rect to TouchManager for finger 1, finger 2 or either finger. Drawing reads the rect's
 * position on every call, and texture changes recompute the animation reference only when the
 * frame number actually changes.
 */
package com.RenmeRix.Engine.UserInput;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Managers.TouchManager;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.Physics.PhysxRect;

public class GameButton {

	public CommonGameObject cgoAnim;
	public PhysxRect physxRect;
	/**
	 * Stays null unless the background constructor is given BACKGROUND_TYPE_BLUECIRCLE_1, so draw
	 * checks it before use.
	 */
	public CommonGameObject cgoAnimBelow;
	
	/**
	 * Offset added to the foreground sprite only; the first constructor leaves it at 0, so the
	 * sprite is drawn exactly at the rect position.
	 */
	float compX;
	float compY;
	
	public static final byte BACKGROUND_TYPE_NONE = 0x00;
	public static final byte BACKGROUND_TYPE_BLUECIRCLE_1 = 0x01;
	
	public GameButton(String name,int textureFrame,float x,float y,int width,int length,float scaleX,float scaleY,
			float pX,float pY)
	{
		cgoAnim = new CommonGameObject();     
		cgoAnim.init(name,width,length,scaleX,scaleY,x,y,textureFrame,-1,"BLENDING_TURNED_ON","","","","",HELPER.getUtilityValueInt());
		cgoAnim.animationReference.useUnalteredProjectionMatrix=true;
		
		// In a new instance the field is still null here, so this always creates the rect.
		if (physxRect==null) physxRect=new PhysxRect();
		// Receives cgoAnim.gameObject, so it has to run after cgoAnim is built.
		physxRect.init(pX,pY,0,0,0, cgoAnim.gameObject);  
		
		physxRect.setConstantModifierSumming(CameraManager.cameraPhysx.positionXYZ);
	}
	
	public GameButton(String name,int textureFrame,float x,float y,int width,int length,float scaleX,float scaleY,
			float pX,float pY,byte backgroundType,float compX,float compY)
	{
		this.compX = compX;
		this.compY = compY;
		
		cgoAnim = new CommonGameObject();     
		// The offset is applied at creation too. For example, x=1 and compX=0.1 place the sprite
		// at 1.1.
		cgoAnim.init(name,width,length,scaleX,scaleY,x+compX,y+compY,textureFrame,-1,"BLENDING_TURNED_ON","","","","",HELPER.getUtilityValueInt());
		cgoAnim.animationReference.useUnalteredProjectionMatrix=true;
		
		if (physxRect==null) physxRect=new PhysxRect();
		physxRect.init(pX,pY,0,0,0, cgoAnim.gameObject);  
		
		physxRect.setConstantModifierSumming(CameraManager.cameraPhysx.positionXYZ);
		
		// Any type other than BLUECIRCLE_1, including BACKGROUND_TYPE_NONE, throws from
		// LogHelper.error.
		switch (backgroundType)
		{
			case BACKGROUND_TYPE_BLUECIRCLE_1:
			{
				cgoAnimBelow=new CommonGameObject();
				// Placed at the unshifted x and y, so the comp offset moves only the foreground
				// sprite.
				cgoAnimBelow.init("textures_sheets_objects_4x4_4",4,4,0.55f,0.55f,x,y,3,-1,"BLENDING_TURNED_ON","","","","",HELPER.getUtilityValueInt());
				break;
			}
			default:
			{
				LogHelper.error("GameButton background type not configured yet...");
				break;
			}
		}
	}
	
	/**
	 * Because || short-circuits, the finger 2 delay call is made only when finger 1 does not
	 * report a touch.
	 */
	public final boolean isTouchedDownWithDelay()
	{
		return (TouchManager.getIsTouchDownAndSetDelayFinger1(physxRect) || TouchManager.getIsTouchDownAndSetDelayFinger2(physxRect));
	}
	
	public final boolean isTouchedDown()
	{
		return (TouchManager.isTouchedDownByFinger1(physxRect) || TouchManager.isTouchedDownByFinger2(physxRect));
	}
	
	public final boolean isTouchedDownWithDelay_Finger1()
	{
		return (TouchManager.getIsTouchDownAndSetDelayFinger1(physxRect));
	}
	
	public final boolean isTouchedDown_Finger1()
	{
		return (TouchManager.isTouchedDownByFinger1(physxRect));
	}
	
	public final boolean isTouchedDownWithDelay_Finger2()
	{
		return (TouchManager.getIsTouchDownAndSetDelayFinger2(physxRect));
	}
	
	public final boolean isTouchedDown_Finger2()
	{
		return (TouchManager.isTouchedDownByFinger2(physxRect));
	}
	
	public final void changeTextureNumber(int newTextureFrameNumber)
	{
		// The comparison skips recalculating the animation reference when the frame is unchanged.
		if (newTextureFrameNumber != cgoAnim.gameObject.textureFrameNumber) {
			cgoAnim.gameObject.textureFrameNumber = newTextureFrameNumber;
			cgoAnim.calculateAnimationReference();
		}
	}
	
	public final void draw()
	{
		// The position is read fresh on each draw, so the button follows any change to the rect.
		Vector3D pos = physxRect.PositionXYZ();
		
		if (cgoAnimBelow != null) {
			// Drawn first with angle 0, so it sits under the foreground and never rotates with the
			// rect.
			cgoAnimBelow.draw(pos.x, pos.y, CameraManager.cameraPhysx.positionXYZ.z, 0);
		}
		
		cgoAnim.draw(pos.x + compX, pos.y + compY, CameraManager.cameraPhysx.positionXYZ.z, physxRect.rotationAngleInDegrees);
	}
	
	public final void draw(float x,float y,float z)
	{
		Vector3D pos = physxRect.PositionXYZ();
		
		if (cgoAnimBelow != null) {
			cgoAnimBelow.draw(pos.x, pos.y, CameraManager.cameraPhysx.positionXYZ.z, 0);
		}
		
		// The extra x, y and z go only to the foreground sprite; the background draw ignores them.
		cgoAnim.draw(pos.x + compX, pos.y + compY, CameraManager.cameraPhysx.positionXYZ.z, physxRect.rotationAngleInDegrees,x,y,z);
	}
	
	public final void changeTextureIfItShould(int textureOriginal, int textureWhenPressed)
	{
		// Either finger counts as a press. For example, with original 5 and pressed 6, holding
		// sets frame 6 once, and releasing restores 5 once.
		boolean isBtnTouchedDown = this.isTouchedDown();
		if (isBtnTouchedDown && cgoAnim.gameObject.textureFrameNumber != textureWhenPressed) {
			cgoAnim.gameObject.textureFrameNumber = textureWhenPressed;
			cgoAnim.calculateAnimationReference();
		} else if (isBtnTouchedDown == false && cgoAnim.gameObject.textureFrameNumber != textureOriginal) {
			cgoAnim.gameObject.textureFrameNumber = textureOriginal;
			cgoAnim.calculateAnimationReference();
		}
	}
}
