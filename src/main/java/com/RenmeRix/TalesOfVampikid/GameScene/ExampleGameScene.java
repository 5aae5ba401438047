/*
 * Minimal scene: initialize only marks it initialized, each update polls the back key, draw writes
 * the debug text "Game cleared" left of centre, and all five layered draw hooks are empty.
 */
package com.RenmeRix.TalesOfVampikid.GameScene;

import android.view.KeyEvent;

import com.RenmeRix.Engine.Fonts.FontWritterManager;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.UserInput.InputHandler;

public final class ExampleGameScene extends GameScene {

	@Override
	public final void prepareMembers() {

	}

	@Override
	public final void initialize() {

		super.setInitialized(true);

	}

	@Override
	public final void update() {
		InputHandler.isKeyPressed(KeyEvent.KEYCODE_BACK);
	}

	@Override
	public final void draw() {
		FontWritterManager.drawEasierDebugging(-2f, 0f, "Game cleared");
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
	public final void drawLayer5() {

	}

}
