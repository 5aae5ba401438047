/*
 * Displays a single instructions image with a Go Back button. Either the device back key or a
 * delayed touch on that button returns to whatever scene was active before, through
 * ScenesManager.activateLastScene_AndUnactiveActives. Each activation resets the camera to the
 * origin and sends an analytics event.
 */
package com.RenmeRix.TalesOfVampikid.GameScene;

import android.view.KeyEvent;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Fonts.FontWritterManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.UserInput.GameButton;
import com.RenmeRix.Engine.UserInput.InputHandler;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.google.analytics.tracking.android.EasyTracker;

public final class InstructionsGameScene extends GameScene
{
	private final CommonGameObject cgoAnim = new CommonGameObject();
	
	private GameButton btnGoBack;
	
	@Override
	public final void initialize()
	{
		super.setInitialized(true);
		
		cgoAnim.init("textures_instructions", 1, 1, 0.45f, 0.25f, 0, 0, 0, 0);
		
		// The button is laid out wide and short (3 by 0.4) near the bottom of the screen at y
		// -1.8.
		btnGoBack = new GameButton("textures_sheets_101", 6, 0.0f, -1.8f, 4, 4, 1.5f, 0.2f, 3, 0.4f);
	}
	
	@Override
	public final void prepareMembers()
	{
		
	}

	@Override
	public final void update()
	{
		// isTouchedDownWithDelay is used rather than isTouchedDown, so the button responds to a
		// delayed touch check.
		if 
		(
			InputHandler.isKeyPressed(KeyEvent.KEYCODE_BACK)
			||
			btnGoBack.isTouchedDownWithDelay()
		)
		{
			ScenesManager.activateLastScene_AndUnactiveActives();
		}
	}

	@Override
	public final void activeScene()
	{
		super.activeScene();
		
		CameraManager.cameraPhysx.positionXYZ.set(0, 0, 0);
		CameraManager.updateModelViewMatrix();
		
		EasyTracker.getTracker().sendEvent("custom_event", getSceneName(), "instructions_check", 0L);
	}
	
	@Override
	public final void draw()
	{
		cgoAnim.draw();
		btnGoBack.draw();
		// The label is positioned from the button's physics rectangle, 0.6 left of its centre, and
		// drawn after the button so it appears on top.
		FontWritterManager.draw("Go Back", 1000, btnGoBack.physxRect.PositionXYZ().x - 0.6f, btnGoBack.physxRect.PositionXYZ().y, false, 0.3f, 0.3f, HELPER.COLOR_NAME_GREEN, 1.0f);
		
	}
	
	@Override
	public final void drawLayer1()
	{
		
	}

	@Override
	public final void drawLayer2()
	{
		
	}

	@Override
	public final void drawLayer3()
	{
		
	}
	@Override
	public final void drawLayer4()
	{
		
	}
	
	@Override
	public final void drawLayer5()
	{
	
	}
}
