/*
 * Starts the app with no promo server and checks that start-up initialises the world, loads
 * textures, sounds and effect move actions, and opens level select. It also checks that the object
 * pool holds as many GamePlatform objects as start-up asks for. Each test builds its own Play.
 */
package com.RenmeRix.TalesOfVampikid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.RenmeRix.Engine.Managers.GFXManager;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.WorldManager.WorldManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startLoadsEverythingAndOpensLevelSelectWithoutPromoServer()
	{
		final Play play = new Play();
		play.start();
		play.frames(2);

		assertTrue(WorldManager.isInitialized);
		// Fixed counts for this app's resources: 28 texture names, and music_marco_5 at list id
		// 20.
		assertEquals(28, TextureManager.listTextureNames.size());
		assertEquals(20, SoundManager.getListMPId("music_marco_5"));
		for (final String effect : new String[] { "gfx_empty_for_block_smash", "gfx_particle_slow_dissapear",
				"gfx_particle_fall", "gfx_particle_up_goes", "gfx_empty_for_jump_sparkle" })
		{
			// The effect name is the assertion message, so a failure names the effect that did not
			// load.
			assertNotNull(effect, GFXManager.getListGFXMoveActions(effect));
		}
		assertEquals("CoffinSelectionGameScene", Play.activeScenes());

		// The sound is started with 300 as its last argument, and a frame later it must report
		// position 300.
		SoundManager.playSound("sound_effect_jump", 3, 300);
		play.frames(1);
		assertEquals(300, SoundManager.getPlayingSoundPosition("sound_effect_jump"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theCachePoolHoldsAsManyObjectsAsAskedFor() throws Exception
	{
		new Play().start();
		final Field names = PoolableObjectsManager.class.getDeclaredField("listClassNames");
		final Field pools = PoolableObjectsManager.class.getDeclaredField("listObjectPooling");
		names.setAccessible(true);
		pools.setAccessible(true);
		// GamePlatform's index in listClassNames is the key into the pool SparseArray. That pool
		// must hold 30 objects straight after start, with no frames run.
		final int key = ((List<String>) names.get(null)).indexOf("GamePlatform");
		assertEquals(30, ((SparseArray<List<Object>>) pools.get(null)).get(key).size());
	}
}
