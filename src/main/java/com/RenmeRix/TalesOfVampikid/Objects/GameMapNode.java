/*
 * Pooled map marker at a world position that links to a level number. It is drawn as one of two
 * shared sprites chosen by isComplete. The first constructor call creates and loads both static
 * sprites, and every later instance reuses them. init picks a random starting rotation, and each
 * update turns it by 2 degrees. isOnNode passes a range of 0.2 on each axis to VectorHelper to
 * test a point against the node.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Memory.PoolableObject;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.Engine.Utils.VectorHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;

public class GameMapNode extends PoolableObject {

	public float eucPosX;
	public float eucPosY;

	public int levelTo;
	public boolean isComplete;

	/**
	 * Static and shared by all nodes; cgoToUse is scratch that draw overwrites on every call.
	 */
	private static CommonGameObject cgoLevelComplete, cgoLevelIncomplete, cgoToUse = null;
	
	private float rotationZ; 

	public GameMapNode() {
		// Both sprites are created together, so checking one of them tells whether both exist.
		if (cgoLevelComplete == null) {	
			cgoLevelComplete = new CommonGameObject();
			cgoLevelIncomplete = new CommonGameObject();
					

			cgoLevelIncomplete.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0, 0, 28, 0);
			cgoLevelComplete.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0, 0, 29, 0);
		}

	}

	public final void init(float eucPosX, float eucPosY, int levelTo, boolean isComplete) {
		this.eucPosX = eucPosX;
		this.eucPosY = eucPosY;
		this.levelTo = levelTo;
		this.isComplete = isComplete;
		rotationZ = MathHelper.getRandomN(360);
	}

	public final boolean isOnNode(float eucX, float eucY) {
		return VectorHelper.isVectorsInAxisRangeXY(eucX, eucY, eucPosX, eucPosY, 0.2f, 0.2f);
	}

	public final void update() {
		rotationZ += 2;
		// Strict >, so 358 + 2 stays at 360, while 359 + 2 = 361 wraps to 1.
		if (rotationZ > 360){
			rotationZ -= 360;
		}
	}

	public final void draw() {

		if (this.isComplete) {
			cgoToUse = cgoLevelComplete;
		} else {
			cgoToUse = cgoLevelIncomplete;
		}

		cgoToUse.draw(eucPosX, eucPosY, 0, rotationZ);
	}

	@Override
	public final void onObjectReuse() {
	}

	@Override
	public final void onObjectRecycle() {
	}

	/**
	 * Obtain a GameMapNode free instance for being initialized...
	 * 
	 * @return The GameMapNode instance.
	 */
	public final static GameMapNode getFreeInstance() {
		return (GameMapNode)PoolableObjectsManager.getInstance(GameMapNode.class.getSimpleName());
	}

}
