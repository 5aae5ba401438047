/*
 * Promotional screen shown on activation. It fetches a one-line promo list over HTTP, finds the
 * entry whose source package matches this app, downloads that entry's image as a texture and shows
 * it full-screen with a close button. A tap on the image opens the store listing of the target
 * package and finishes the activity. Any network, format or lookup failure sends the player
 * straight to coffin selection. The zoom factor is forced to 1 while the scene is active and
 * restored on deactivation.
 */
package com.RenmeRix.TalesOfVampikid.GameScene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.RenmeRix.Engine.Fonts.FontWritterManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.UserInput.GameButton;
import com.RenmeRix.Engine.UserInput.TouchHandler;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.GameCore.ObjectsCommon.CommonSimpleAnimation;
import com.RenmeRix.TalesOfVampikid.RunActivity;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class GS_Promo extends GameScene {

	private final CommonSimpleAnimation csaAnim = new CommonSimpleAnimation();
	private GameButton gbsClose;
	/**
	 * Set true at the start of activeScene and cleared on any URL or I/O failure; update and draw
	 * do nothing while it is false.
	 */
	private boolean success;
	private String linkToPackageName;

	/**
	 * Zoom in effect before activation, put back in deactiveScene.
	 */
	private float originalZoomFactor;

	@Override
	public void prepareMembers() {

	}

	@Override
	public void initialize() {

		setInitialized(true);

	}

	@Override
	public void update() {

		if (success) {

			// The close button is checked first, so a tap on it never also opens the store.
			if (gbsClose.isTouchedDownWithDelay()) {
				goNextScreen();
			} else if (TouchHandler.isPointer1Active()) {

				EasyTracker.getTracker().sendEvent("gs_promo_clic",
						"" + linkToPackageName, "" + linkToPackageName, 1L);

				// The store app link is tried first; if no activity can handle it, the same
				// listing is opened as a web page.
				try {
					RunActivity._inst.startActivity(new Intent(
							Intent.ACTION_VIEW, Uri.parse("market://details?id="
									+ linkToPackageName)));
				} catch (ActivityNotFoundException anfe) {
					RunActivity._inst
							.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ linkToPackageName)));
				}

				RunActivity._inst.finish();

			}
		}

	}

	@Override
	public void draw() {

		if (success) {
			GLDrawHelper.glPaintBackground(0f, 0f, 0f, 1f);
			csaAnim.draw(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0.45f, 0.25f);
		}

	}

	@Override
	public void drawLayer1() {

	}

	@Override
	public void drawLayer2() {

	}

	@Override
	public void drawLayer3() {

	}

	@Override
	public void drawLayer4() {

	}

	@Override
	public void drawLayer5() {

	}

	@Override
	public void activeScene() {

		super.activeScene();

		originalZoomFactor = GLDrawHelper.getZoomFactor();
		GLDrawHelper.setZoomFactor(1f);
		GLDrawHelper.calculateProjectionMatrixBasedOnZoomFactor();

		success = true;

		try {

			URL url = new URL("http://www.studio.example/promos/promo.html");
			// Get the connexion
			URLConnection conn = url.openConnection();
			// Get a buffer ...
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));

			// Read the single line holding the promo list, closing the buffer even if the read
			// fails
			final String line;
			try {
				line = rd.readLine();
			} finally {
				rd.close();
			}

			// An empty response makes readLine return null, which is handled like any other I/O
			// failure.
			if (line == null) {
				throw new IOException("Empty promo list");
			}

			// Split on a literal '$'; the backslash is needed because '$' alone is a regex anchor.
			final String[] arr = line.split("\\$");

			boolean found = false;
			String textureName = "";

			// Entries come in triples: from package, to package, texture
			for (int i = 0, len = arr.length; i + 2 < len; i += 3) {
				final String fromPackage = arr[i];
				final String toPackage = arr[i + 1];
				final String texture = arr[i + 2];

				// Package names are compared ignoring case by upper-casing both sides.
				if (RunActivity._inst.getPackageName().toUpperCase()
						.equals(fromPackage.toUpperCase())) {
					textureName = texture;
					found = true;
					linkToPackageName = toPackage;
					break;
				}

			}

			if (!found) {
				throw new IOException("No promo for this app");
			}

			// The image comes from the same base path with the matched texture name appended.
			final InputStream promoStream = new URL(
					"http://www.studio.example/promos/"+textureName)
					.openConnection().getInputStream();
			Bitmap bmp = BitmapFactory.decodeStream(promoStream);
			promoStream.close();

			// Loaded under a fixed name, which csaAnim.init refers to below.
			TextureManager.loadTexture("web_texture_promo", bmp);

		} catch (MalformedURLException e) {
			success = false;
		} catch (IOException e) {
			success = false;
		}

		if (!success) {
			goNextScreen();
		} else {
			csaAnim.init("web_texture_promo", 1, 1, 0, 1f, (byte) 0);

			// Created only on success, which is also the only case in which update reads it.
			gbsClose = new GameButton("tex_empty", 0, 3.25f, 1.7f, 4, 4, 1f,
					1f, 1f, 1f);

			SoundManager.playSound("music_promo", HELPER.SOUNDPLAY_TYPE_LOOPED);

		}

	}

	@Override
	public void deactiveScene() {

		super.deactiveScene();

		SoundManager.stopAllSounds();

		GLDrawHelper.setZoomFactor(originalZoomFactor);
		GLDrawHelper.calculateProjectionMatrixBasedOnZoomFactor();

	}

	/**
	 * Draws one frame with a loading label, then switches to coffin selection; used both for the
	 * close button and when activation fails.
	 */
	private final void goNextScreen() {

		draw();
		FontWritterManager.drawEasierDebugging(-1f, 0f, "LOADING...");

		ScenesManager.activeScene_AndUnactiveActives(
				CoffinSelectionGameScene.class.getSimpleName(), "");

	}

}
