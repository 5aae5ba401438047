/*
 * Shows a level-selection map where four on-screen arrow buttons move the camera and an animated
 * vampire is drawn at the camera position. activeScene builds the map through
 * GameLevelManager.createGameLevel and puts the camera back at the origin. Each update moves the
 * camera from the buttons, updates the level manager, then looks for the first incomplete map node
 * under the camera. On a hit it stores that node's levelTo in LevelData.levelNumber and switches
 * to MainGameScene, which reads that number when it activates. The sprites and wing angles are
 * static, so their state is shared and persists between activations.
 */
package com.RenmeRix.TalesOfVampikid.GameScene;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.UserInput.GameButton;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.TalesOfVampikid.Objects.GameMapNode;
import com.RenmeRix.TalesOfVampikid.Objects.LevelData;
import com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers.GameLevelManager;

public class GameLevelSelectionGameScene extends GameScene
{
	private static final CommonGameObject leftWing = new CommonGameObject();
	private static final CommonGameObject rightWing = new CommonGameObject();
	private static final CommonGameObject cgoVampHead = new CommonGameObject();
	
	/**
	 * Wing angles persist between frames and activations; drawVampire keeps the left angle within
	 * 0..40 and the right angle mirrored within -40..0.
	 */
	private static float leftWing_RotationZ = 0;
	private static float rightWing_RotationZ = 0;
	private static float wingsRotationZAdvance = 5f;
	
	private GameButton btnLeft;
	private GameButton btnRight;
	private GameButton btnUp;
	private GameButton btnDown;
	
	@Override
	public final void prepareMembers()
	{

	}

	@Override
	public final void initialize()
	{
		setInitialized(true);
		
		
		// The three vampire sprites share one 8x8 sheet and differ only in the second-to-last
		// argument (17, 16, 24).
		leftWing.init("textures_sheets_110", 8, 8, 0.25f, 0.25f, 0f, 0f, 17, 0);
		rightWing.init("textures_sheets_110", 8, 8, 0.25f, 0.25f, 0f, 0f, 16, 0);
		cgoVampHead.init("textures_sheets_110", 8, 8, 0.25f, 0.25f, 0f, 0f, 24, 0);
		
		
		// All four arrows use the same texture cell; the right, up and down arrows are produced by
		// rotating it (180 on Y, -90 and -270 on Z).
		btnLeft = new GameButton("textures_sheets_101", 0, -3, 0.0f, 4, 4, 0.35f, 0.35f, 0.7f, 0.7f);
		btnLeft.cgoAnim.gameObject.opacity = 0.7f;
		
		btnRight = new GameButton("textures_sheets_101", 0, 3, 0.0f, 4, 4, 0.35f, 0.35f, 0.7f, 0.7f);
		btnRight.cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Y = 180;
		btnRight.cgoAnim.gameObject.opacity = 0.7f;
		
		btnUp = new GameButton("textures_sheets_101", 0, 0.0f, 1.6f, 4, 4, 0.35f, 0.35f, 0.7f, 0.7f);
		btnUp.cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Z = -90;
		btnUp.cgoAnim.gameObject.opacity = 0.7f;
		
		btnDown = new GameButton("textures_sheets_101", 0, 0.0f, -1.6f, 4, 4, 0.35f, 0.35f, 0.7f, 0.7f);
		btnDown.cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Z = -270;
		btnDown.cgoAnim.gameObject.opacity = 0.7f;
			
	}
	
	@Override
	public final void activeScene()
	{
		super.activeScene();
		
		GameLevelManager.createGameLevel(10000);
		// The map always starts with the camera, and so the vampire, at the origin.
		CameraManager.cameraPhysx.positionXYZ.set(0, 0, 0);
		CameraManager.updateModelViewMatrix();
	}


	@Override
	public final void update()
	{
		updateButtons();
		
		GameLevelManager.update();
		
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		
		// The loop breaks after the first match, so at most one node can trigger a scene switch
		// per update.
		int currentSize = GameLevelManager.listGameMapNodes.size();
		GameMapNode gameMapNode;
		for (int i = 0; i < currentSize; i++)
		{
			gameMapNode = GameLevelManager.listGameMapNodes.get(i);
			
			// Completed nodes are skipped, so the camera can pass over finished levels without
			// entering them.
			if (!gameMapNode.isComplete && gameMapNode.isOnNode(cameraPos.x, cameraPos.y))
			{
				LevelData.levelNumber = gameMapNode.levelTo;
				ScenesManager.activeScene_AndUnactiveActives(MainGameScene.class.getSimpleName(), "");
				break;
			}
		}
	}

	private final void updateButtons()
	{
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		
		btnLeft.changeTextureIfItShould(0, 1);
		btnRight.changeTextureIfItShould(0, 1);
		btnDown.changeTextureIfItShould(0, 1);
		btnUp.changeTextureIfItShould(0, 1);
		
		// The else-if chain allows one direction per update in the priority left, right, down, up,
		// so holding two buttons never moves diagonally; each step is 0.02 units per update call.
		if (btnLeft.isTouchedDown())
		{
			cameraPos.x -= 0.02f;
		}
		else if (btnRight.isTouchedDown())
		{
			cameraPos.x += 0.02f;
		}
		else if (btnDown.isTouchedDown())
		{
			cameraPos.y -= 0.02f;
		}
		else if (btnUp.isTouchedDown())
		{
			cameraPos.y += 0.02f;
		}
		
		// The matrix is rebuilt on every call, even with no button held, so draw always uses the
		// current camera position.
		CameraManager.updateModelViewMatrix();
		
	}
	
	@Override
	public final void draw()
	{
		// Order sets layering: background, platforms, map nodes, vampire, and finally the buttons
		// on top.
		GLDrawHelper.glPaintBackground(0, 0, 0, 1);
		GameLevelManager.drawGamePlatforms();
		GameLevelManager.drawGameMapNodes();
		drawVampire();
		drawButtons();
	}

	private final void drawButtons()
	{
		btnLeft.draw(0.0f, 0.0f, 0.0f);
		btnRight.draw(0.0f, 0.0f, 0.0f);
		btnUp.draw(0.0f, 0.0f, 0.0f);
		btnDown.draw(0.0f, 0.0f, 0.0f);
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
	
	private final void drawVampire()
	{
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		
		// Example with a step of 5: the left angle climbs 0, 5, ..., 40, then reaches 45. The sign
		// flips to -5 and the angle is pulled back to 40, then it descends to 0. At -5 it flips
		// again and returns to 0.
		leftWing_RotationZ += wingsRotationZAdvance;
		rightWing_RotationZ += wingsRotationZAdvance * -1;
		if (leftWing_RotationZ > 40 || leftWing_RotationZ < 0)
		{
			wingsRotationZAdvance *= -1f;
			leftWing_RotationZ += wingsRotationZAdvance;
			rightWing_RotationZ += wingsRotationZAdvance * -1;
		}
		
		// Offsets are relative to the camera, so the vampire stays centred on screen while the map
		// scrolls; each wing gets its own pivot offsets.
		leftWing.draw(cameraPos.x + 0.37f, cameraPos.y + 0.06f, 0.0f, leftWing_RotationZ, -0.28f, -0.03f, 0.0f);
		rightWing.draw(cameraPos.x - 0.38f, cameraPos.y + 0.06f, 0.0f, rightWing_RotationZ, 0.21f, -0.03f, 0.0f);
		cgoVampHead.draw(cameraPos.x - 0.0f, cameraPos.y + 0.0f, 0.0f);
	}
}
