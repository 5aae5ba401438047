/*
 * Shows the end-of-level results screen: a background sprite and four counters read from
 * LevelData, then moves on to CoffinSelectionGameScene when the player touches. On activation it
 * moves the camera to the origin, records whether a pointer is already down, and starts a 400 ms
 * delay. update first waits for any touch held at activation to be released. Once the delay has
 * also run out, the next touch draws one last frame with a LOADING label, swaps buffers and
 * switches scene.
 */
package com.RenmeRix.TalesOfVampikid.GameScene;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Fonts.FontWritterManager;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.OGL.OGL_Renderer;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.UserInput.TouchHandler;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.GameCore.ObjectsCommon.CommonSimpleAnimation;
import com.RenmeRix.TalesOfVampikid.Objects.LevelData;

public class WinningGameScene extends GameScene {

	/**
	 * The same key goes to activateDelay in activeScene and to isDelayActive in update, so both
	 * calls refer to one delay.
	 */
	private static final int delayKey = 1234;
	/**
	 * Static, so every instance shares one sprite; initialize loads it and draw uses it.
	 */
	private static final CommonSimpleAnimation csaBackground = new CommonSimpleAnimation();
	private boolean wasActivatedWhileTouching;

	@Override
	public final void prepareMembers() {
	}

	@Override
	public final void initialize() {
		this.setInitialized(true);
		csaBackground.init("textures_screen_winningscreen_bg", 1, 1, 0, 1f, (byte) 0);
	}

	@Override
	public final void activeScene() {
		super.activeScene();
		// Position camera at the origin
		CameraManager.cameraPhysx.positionXYZ.set(0, 0, 0);
		CameraManager.updateModelViewMatrix();
		// Stops a touch that was already down when the scene opened from dismissing it at once;
		// update ignores input until both pointers are up.
		wasActivatedWhileTouching = TouchHandler.isPointer1Active() || TouchHandler.isPointer2Active();
		// Even after a fresh touch-down, update will not leave the scene during these first 400
		// ms.
		GameTimeManager.activateDelay(delayKey, 400);
	}

	@Override
	public final void update() {
		// Wait until the touch that was active on activation is released
		if (wasActivatedWhileTouching) {
			if (!TouchHandler.isPointer1Active() && !TouchHandler.isPointer2Active()) {
				wasActivatedWhileTouching = false;
			}
			return;
		}
		// If any pointer is pressed, start CoffinSelectionGameScene...
		if (!GameTimeManager.isDelayActive(delayKey) && (TouchHandler.isPointer1Active() || TouchHandler.isPointer2Active())) {
			// The scene is drawn and buffers swapped here, outside the normal draw cycle, so the
			// LOADING label is already on screen before activeScene_AndUnactiveActives runs.
			draw();
			FontWritterManager.draw("LOADING", 1000, -0.5f, -1.7f, false, 0.2f, 0.2f, HELPER.COLOR_NAME_GREEN_STYLE1, 1f);
			OGL_Renderer.swapBuffers();
			ScenesManager.activeScene_AndUnactiveActives(CoffinSelectionGameScene.class.getSimpleName(), "");
		}
	}

	@Override
	public final void drawLayer1() {

	}

	@Override
	public final void drawLayer2() {

	}

	@Override
	public final void drawLayer3() {
	}

	@Override
	public final void drawLayer4() {

	}

	@Override
	public final void draw() {
		GLDrawHelper.glPaintBackground(0, 0, 0, 1f);
		csaBackground.draw(0, 0, 0, 0, 0, 0, 0, 0, 0, 0.25f, 0.25f);

		// The four counters sit in a two-by-two grid at x 0.15 or 1.4 and y -0.63 or -1.6; the
		// elapsed value is divided by 1000 before it is shown.
		FontWritterManager.draw("" + LevelData.msElapsed / 1000, 1000, 0.15f, -0.63f, false, 0.3f, 0.3f, HELPER.COLOR_NAME_GREEN, 1f);
		FontWritterManager.draw("" + LevelData.monstersKilled, 1000, 1.4f, -0.63f, false, 0.3f, 0.3f, HELPER.COLOR_NAME_GREEN, 1f);
		FontWritterManager.draw("" + LevelData.bloodDropsGathered, 1000, 0.15f, -1.6f, false, 0.3f, 0.3f, HELPER.COLOR_NAME_GREEN, 1f);
		FontWritterManager.draw("" + LevelData.blocksSmashed, 1000, 1.4f, -1.6f, false, 0.3f, 0.3f, HELPER.COLOR_NAME_GREEN, 1f);
	}

	@Override
	public final void drawLayer5() {
	}
}
