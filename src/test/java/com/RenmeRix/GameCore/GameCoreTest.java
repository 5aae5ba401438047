/*
 * Exercises shared game-object classes directly. Each test builds its objects by hand and asserts
 * on their fields, on their positions, or on the static model matrix that drawing leaves in
 * WorldMatrices. The drawing test needs the GL setup from Play.start.
 */
package com.RenmeRix.GameCore;

import static org.junit.Assert.assertEquals;

import com.RenmeRix.Engine.Matrices.WorldMatrices;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.GameCore.ObjectsCommon.CGOFrameModifier;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.Physics.PhysxRect;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.PositioningModule;
import com.RenmeRix.TalesOfVampikid.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game objects that games on the engine share. */
@RunWith(RobolectricTestRunner.class)
public class GameCoreTest
{
	@Test
	public void theBaseZeroPhaseIsOneLessThanTheBaseOnePhase()
	{
		final CommonGameObject cgo = new CommonGameObject();
		final CGOFrameModifier frames = new CGOFrameModifier(cgo, null);
		frames.startFrameNumber = 3;
		frames.endFrameNumber = 6;
		// With frames running from 3 to 6 and the current frame at 4, the base-1 phase is 4 - 3 +
		// 1 = 2 and the base-0 phase is 1.
		cgo.gameObject.textureFrameNumber = 4;
		assertEquals(2, frames.getPhaseNumber_Base1());
		assertEquals(1, frames.getPhaseNumber_Base0());
	}

	@Test
	public void aSpriteDrawnAtXAndYSitsAtDepthZeroAfterADeeperOne()
	{
		new Play().start();
		final CommonGameObject deep = new CommonGameObject(), flat = new CommonGameObject();
		deep.init("textures_sheets_blocks_1", 4, 4, 0.25f, 0.25f, 0f, 0f, 0, 0);
		flat.init("textures_sheets_blocks_1", 4, 4, 0.25f, 0.25f, 0f, 0f, 0, 0);
		// Only deep gets a nonzero z, so its 0.5 stays in the model matrix unless flat's draw
		// replaces it.
		deep.gameObject.goForModeling.euclideanPosZ = 0.5f;

		deep.draw();
		flat.draw(1f, 1f, 0f);
		// Index 14 holds the z translation in a column-major matrix. Drawing flat at z 0 right
		// after deep must set it to 0, and the check covers both draw overloads.
		assertEquals(0f, WorldMatrices.mModelMatrix[14], 0f);
		deep.draw();
		flat.draw(1f, 1f, 0f, 1f, 1f);
		assertEquals(0f, WorldMatrices.mModelMatrix[14], 0f);
	}

	@Test
	public void aRectWithoutAnObjectAddsItsModifierOnceHoweverOftenItIsRead()
	{
		final PhysxRect rect = new PhysxRect();
		rect.init(1f, 1f, 2f, 0f, 0f, null);
		rect.setConstantModifierSumming(new Vector3D(1f, 0f, 0f));
		// A rect without an object must not add the modifier into its stored position on each
		// read. x is 2 plus the modifier's 1, so it stays 3 on the second read.
		rect.PositionXYZ();
		assertEquals(3f, rect.PositionXYZ().x, 0f);
	}

	@Test
	public void aClassifiedObjectUnpositionedBeforeAnyOfItsTypeIsPositionedHasNothingToRemove()
	{
		// An anonymous subclass with empty bodies is enough, since only positioning is used.
		final GameParentObject gpo = new GameParentObject()
		{
			public void update() {}
			public void draw() {}
			public void onObjectRecycle() {}
			public void onObjectReuse() {}
		};
		// A classification type is set, but no object of that type was ever positioned. unPosition
		// must just return without throwing.
		gpo.optionalClassificatorType = 5;
		new PositioningModule(gpo).unPosition();
	}
}
