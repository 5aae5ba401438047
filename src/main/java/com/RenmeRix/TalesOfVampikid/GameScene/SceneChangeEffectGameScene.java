/*
 * Fades in a full-view overlay over about one second and then deactivates itself. MainGameScene
 * checks whether this scene is active to freeze player input and to hold back the win scene until
 * it ends.
 */
package com.RenmeRix.TalesOfVampikid.GameScene;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;

public class SceneChangeEffectGameScene extends GameScene
{
	private final CommonGameObject cgoAnim = new CommonGameObject();
	
	
	private final long MAX_MILLIS = 1000;
	private long elapsedMillis;
	
	@Override
	public void activeScene()
	{
		super.activeScene();
		// Resetting on every activation restarts the fade from fully transparent.
		elapsedMillis = 0;
	}
	
	@Override
	public void prepareMembers()
	{

	}

	@Override
	public final void initialize()
	{
		setInitialized(true);
	
	
		cgoAnim.init("textures_sheets_visual_components", 16, 16, 15, 8, 0, 0, 15, 0);
	}
	
	
	
	@Override
	public void update()
	{
		// Opacity is computed before this update's time is added. With 16 ms updates it goes 0,
		// 0.016, 0.032, and so on. The scene deactivates once the total reaches 1000 ms.
		cgoAnim.gameObject.opacity = (elapsedMillis / 1000.0f);
		
		elapsedMillis += GameTimeManager.elapsedGameMillis;
		
		if (elapsedMillis >= MAX_MILLIS)
		{
			deactiveScene();
		}
		
	}
	
	
	@Override
	public void draw()
	{
		Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;
		
		// Drawn at the camera position so the overlay covers the view wherever the camera has
		// moved.
		cgoAnim.draw(cameraPos.x, cameraPos.y, cameraPos.z, 0.0f);
		
	}
	
	@Override
	public void drawLayer1()
	{
	}

	@Override
	public void drawLayer2()
	{
	}

	@Override
	public void drawLayer3()
	{
	}
	@Override
	public void drawLayer4()
	{
	}
	
	@Override
	public void drawLayer5()
	{
	}
}
