/*
 * Runs the app against a local PromoServer and checks the promo scene. The close box opens level
 * select, textures and the promo picture survive repeated reloads, and a tap elsewhere sends an
 * analytics event, opens the store page and finishes the activity. A server starts before each
 * test and stops after it, so no test shares one.
 */
package com.RenmeRix.TalesOfVampikid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Managers.TextureManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class PromoTest
{
	private final Play play = new Play();
	private PromoServer server;

	@Before
	public void servePromo() throws Exception
	{
		server = Play.startPromoServer();
	}

	@After
	public void stopServer()
	{
		// Stopping in @After frees the server's port even when a test fails.
		server.stop();
	}

	@Test
	public void promoPlaysItsMusicAndTheCloseBoxOpensLevelSelect()
	{
		play.start();
		play.frames(2);
		assertEquals("GS_Promo", Play.activeScenes());
		assertTrue(SoundManager.isSoundPlaying("music_promo"));

		// (3.25, 1.7) is the close box; any other tap counts as a click on the promo.
		play.tap(3.25f, 1.7f);
		assertEquals("CoffinSelectionGameScene", Play.activeScenes());
	}

	@Test
	public void texturesAndThePromoPictureLoadAgainAfterTheGlContextIsLost()
	{
		play.start();
		play.frames(2);
		final int textures = TextureManager.listTextureNames.size();

		// Two reloads in a row; the id count must still equal the name count, so a reload must not
		// add ids on top of the old ones.
		TextureManager.reloadResources();
		TextureManager.reloadResources();
		assertEquals(textures, TextureManager.listTextureIds.size());
		// A positive id means the promo picture got a texture again, and its bitmap must stay
		// unrecycled so a later reload can upload it.
		assertTrue(TextureManager.getTextureId("web_texture_promo") > 0);
		assertFalse(TextureManager.listSpecialBitmaps.get("web_texture_promo").isRecycled());
	}

	@Test
	public void aTapElsewhereOpensTheStorePageAndFinishes()
	{
		final RunActivity activity = play.start();
		play.frames(2);
		play.tap(0f, 0f);

		// The event line holds the event name, the promoted package twice and a count of 1.
		assertTrue(Events.sent("gs_promo_clic com.studio.example.nextgame com.studio.example.nextgame 1"));
		assertEquals("market://details?id=com.studio.example.nextgame",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
	}
}
