/*
 * Checks engine helpers under Robolectric. Each test builds its own inputs and compares the
 * helper's result with a platform reference or with an observable side effect: a started intent, a
 * collision answer, a delay state, a thrown exception or an unchanged position. Several tests go
 * through static engine classes such as MyContext, GameTimeManager and CameraManager, and one
 * draws through the GL setup that Play.start provides.
 */
package com.RenmeRix.Engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.opengl.Matrix;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.Animations.AnimatedObject;
import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Fonts.FontString;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Managers.PhysicsManager;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Utils.AndroidHelper;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.GameCore.Physics.PhysxRect;
import com.RenmeRix.TalesOfVampikid.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The engine's helpers: matrices, text, drawing and the store page. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
	@Test
	public void rotateMRotatesTheMatrixAtItsOffsetAndLeavesTheRestAlone()
	{
		// The array holds two matrices. Filling everything with 7 and setting only the second to
		// identity lets the comparison catch any write into the first 16 values.
		final float[] m = new float[32];
		Arrays.fill(m, 7f);
		Matrix.setIdentityM(m, 16);
		// The expected result comes from the platform's own rotateM on a copy, so the helper must
		// match it to within 1e-6.
		final float[] expected = m.clone();
		Matrix.rotateM(expected, 16, 90f, 0f, 0f, 1f);

		MathHelper.rotateM(m, 16, 90f, 0f, 0f, 1f);
		assertArrayEquals(expected, m, 1e-6f);
	}

	@Test
	public void theReviewOpensTheStoresWebPageWhenNoStoreAppIsThere()
	{
		final Activity activity = Robolectric.setupActivity(Activity.class);
		MyContext.init(activity);
		// With checkActivities(true), starting an intent that no activity resolves throws. Only
		// the chooser registered below resolves, so the helper must end up starting the chooser
		// around a web-page intent.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		final ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "Chooser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);

		AndroidHelper.openAndroidReview();
		// The started activity is the chooser, and the browser intent it wraps is read back from
		// EXTRA_INTENT.
		final Intent browser = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(), browser.getDataString());
	}

	@Test
	public void rectanglesApartOnlyAlongTheSecondOnesAxisDoNotCollide()
	{
		final PhysxRect floor = new PhysxRect(), diamond = new PhysxRect();
		floor.init(6f, 0.2f, 0f, 0f, 0f, null);
		diamond.init(1f, 1f, 3.5f, 0.6f, 0f, null);
		// The 45-degree turn tilts the second rect's axes. According to the test name, the two
		// rects are apart only along those axes, so a collision test has to check the second
		// rect's axes as well as the floor's.
		diamond.rotationAngleInDegrees = 45f;
		assertFalse(PhysicsManager.isColliding(floor, diamond));

		// Moving the rect closer through update makes the two overlap, so the same pair must now
		// report a collision.
		diamond.update(3.2f, 0.3f, 0f);
		assertTrue(PhysicsManager.isColliding(floor, diamond));
	}

	@Test
	public void aDelayListenerMayRestartItsDelayWhenItIsFinished()
	{
		// The listener activates delay 7 again from inside its own callback. After finishDelay,
		// the delay must therefore still count as active: finishing must not undo a restart made
		// by its listener.
		GameTimeManager.registerAsListener(id -> GameTimeManager.activateDelay(id, 500), 7);
		GameTimeManager.activateDelay(7, 500);
		GameTimeManager.finishDelay(7);
		assertTrue(GameTimeManager.isDelayActive(7));
	}

	@Test
	public void textOverAHundredCharactersFailsOnEveryInit()
	{
		final FontString text = new FontString();
		// The string is 101 'A' characters, one more than the hundred the test name gives as the
		// limit.
		final String tooLong = new String(new char[101]).replace('\0', 'A');
		assertThrows(RuntimeException.class, () -> text.init(tooLong));
		// The second call shows that a failed init leaves nothing behind that would let a repeat
		// succeed.
		assertThrows(RuntimeException.class, () -> text.init(tooLong));
	}

	@Test
	public void drawingByTheCameraLeavesTheCallersPositionAsItWas()
	{
		// Play.start builds the activity and the GL surface that AnimatedObject needs to load its
		// texture.
		new Play().start();
		final AnimatedObject anim = new AnimatedObject("tex_empty", 1, 0, 1f, new PhysicalProperties());
		anim.prepareMembers();
		anim.initialize();
		final PhysicalProperties physx = new PhysicalProperties();
		physx.positionXYZ.set(1f, 0.5f, 0f);
		CameraManager.cameraPhysx.positionXYZ.set(2f, 1f, 0f);

		// The second draw uses the same physx as the first. If the camera offset were written into
		// physx, the asserts below would see it shifted from (1, 0.5).
		anim.drawByCameraAndOffsetsFromPhysx(physx);
		anim.drawByCameraAndOffsetsFromPhysx(physx);
		assertEquals(1f, physx.positionXYZ.x, 0f);
		assertEquals(0.5f, physx.positionXYZ.y, 0f);
	}
}
