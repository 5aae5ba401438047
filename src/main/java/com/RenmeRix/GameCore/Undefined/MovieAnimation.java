/*
 * Plays a looping 16-frame effect over one of three background images. The constructor builds all
 * the sprites once. init picks a random background. update adds up game time and steps frames.
 * draw renders the background, then the current effect frame, and drawOnlyEffect renders the
 * effect alone.
 */
package com.RenmeRix.GameCore.Undefined;

import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;

public class MovieAnimation {

	public final CommonGameObject[] cgoAnims_Bgs = new CommonGameObject[3];
	public final CommonGameObject[] cgoAnims = new CommonGameObject[16];

	private int currentFrame = 0;
	private long elapsedMs = 0;
	/**
	 * Starts at 127. draw would index cgoAnims_Bgs (length 3) with that value, so init must run
	 * before the first draw.
	 */
	private byte currentFrameBg = 127;

	private final long maxMSPerFrame;

	public MovieAnimation(long maxMSPerFrame) {
		for (int i = 0, length = this.cgoAnims.length; i < length; i++) {
			cgoAnims[i] = new CommonGameObject();
			cgoAnims[i].init("texture_image_water_effect_" + (i + 1), 1, 1, 1.8f, 1.0f, 0.0f, 0.0f, 0, 2);
			cgoAnims[i].gameObject.goForModeling.euclideanPosZ = -0.02f;
		}
		for (int i = 0; i < 3; i++) {
			cgoAnims_Bgs[i] = new CommonGameObject();
			cgoAnims_Bgs[i].init("textures_image_game_bg_" + (i + 1), 1, 1, 0.9f, 0.5f, 0.0f, 0.0f, 0, 0);
		}
		this.maxMSPerFrame = maxMSPerFrame;
	}

	public final void init() {
		int oldFrameBg = currentFrameBg;
		// Picks again until the result differs from the previous background, so repeated init
		// calls change the background whenever the random range allows it.
		while (this.currentFrameBg == oldFrameBg) {
			this.currentFrameBg = (byte) MathHelper.getRandomN(2);
		}
	}

	public final void update() {
		// Progress over the frames of the animation
		this.elapsedMs = this.elapsedMs + GameTimeManager.elapsedGameMillis;
		if (this.elapsedMs >= this.maxMSPerFrame) {
			// The timer resets to 0 instead of subtracting the threshold, so overshoot is dropped.
			// Example: with a 50 ms limit and 70 ms built up, the animation advances one frame and
			// the timer restarts at 0, never more than one frame per update.
			this.elapsedMs = 0;
			this.currentFrame++;
			if (this.currentFrame >= this.cgoAnims.length) {
				this.currentFrame = 0;
			}
		}
	}

	public final void draw() {
		if (this.currentFrameBg != -1) {
			this.cgoAnims_Bgs[this.currentFrameBg].draw();
		}
		this.cgoAnims[this.currentFrame].draw();
	}

	public final void drawOnlyEffect() {
		this.cgoAnims[this.currentFrame].draw();
	}

}
