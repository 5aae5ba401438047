package com.RenmeRix.Engine.Managers;

import com.RenmeRix.Engine.Scenes.EmptyScene;
import com.RenmeRix.Engine.Structs.GameScene;
import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.ArrayList;

/**
 * Static registry of every GameScene; init() must run before any other method, because scenes is
 * null until then.
 */
public class ScenesManager {
	// Array with of GameScene's
	static ArrayList<GameScene> scenes;
	
	/** used to store last activated scene name or on generic screens stores where will the player go after the generic screen gets activated */
	public static String lastSceneName_OrSceneToActivate;
	
	// Helpers
	static GameScene emptyGameSceneSkeleton;
	static EmptyScene emptyScene;
	
	// Expert Utilities
	private static String utility_GameSceneName = "";
	private static GameScene utility_GameScene;	


	// ****************	
	// STATIC PUBLIC METHODS
	// ****************	
	/**
	 * Gets the quantity of active scenes currently.
	 * @return The quantity of active scenes currently.
	 */
	public static final int getQtyOfActiveScenes() {
		// var
		int qtyOfActiveScenes = 0;
		// The size is cast to short, so with more than 32767 scenes the count wraps and the loop
		// stops early or is skipped.
		short len = (short) scenes.size();
		for(short i = 0; i < len; i++) {
			if(scenes.get(i).isSceneActive())
				qtyOfActiveScenes++;
		}
		// return
		return qtyOfActiveScenes;
	}
	
	
	// ****************	
	// STATIC INIT METHODS
	// ****************	
	/**
	 * Initializes the ScenesManager, not the Scenes.
	 * <p>Initilizes the <code>scenes</code> array
	 */
	public static final void init() {
		// Replaces the list, which drops every scene added before.
		scenes = new ArrayList<GameScene>();
	}
	
  
	// ****************
	// STATIC EVENTS METHODS
	// ****************
	/**
	 * Updates the ScenesManager which means that updates all scenes which are currently active.
	 * <p>Method to be called from Activity's GameLoop thread.
	 * <p>If the scene is active but not initialized, it shows and error informing this.
	 */
	public static final void update() {
		int len = scenes.size();
		GameScene gameScene;
		for(int i = 0; i < len; i++) {
			gameScene = scenes.get(i);
			if(gameScene.isSceneActive()) {
				// LogHelper.error throws, so an uninitialized scene is never updated.
				if(!gameScene.isSceneInitialized())
					LogHelper.error("The scene " + gameScene.getSceneName() + " is not initialized...");
				// Actual update
				gameScene.update();
			}
		}
		
		// Expert utilities
		// Activates the scene in which inside this is called, only if the scene passed as a param has become unactive.
		if(utility_GameScene != null && !utility_GameScene.isSceneActive()) {
			// Runs once the watched utility scene has gone inactive; this deactivates every scene,
			// activates the stored target and stores an empty string as the next scene to
			// activate.
			activeScene_AndUnactiveActives(utility_GameSceneName, "");
			utility_GameSceneName = "";
			utility_GameScene = null;
			// Calls update again in the same frame so the newly activated scene is updated at
			// once; the watch fields are cleared first, so this recursion goes only one level
			// deep.
			update();
		}
	}

	/**
	 * Draws the ScenesManager which means that draws all scenes which are currently active.
	 * <p>Method to be called from Activity's GameLoop thread.
	 */
	public static final void draw() {
		int len = scenes.size();
		GameScene gameScene;
		for(int i = 0; i < len; i++) {
			gameScene = scenes.get(i);
			if(gameScene.isSceneActive())
				gameScene.draw();
		}
	}
	public static final void drawlLayer1() {
		int len = scenes.size();
		GameScene gameScene;
		for(int i = 0; i < len; i++) {
			gameScene = scenes.get(i);
			if(gameScene.isSceneActive())
				gameScene.drawLayer1();
		}
	}
	public static final void drawlLayer2() {
		int len = scenes.size();
		GameScene gameScene;
		for(int i = 0; i < len; i++) {
			gameScene = scenes.get(i);
			if(gameScene.isSceneActive())
				gameScene.drawLayer2();
		}
	}
	public static final void drawlLayer3() {
		int len = scenes.size();
		GameScene gameScene;
		for(int i = 0; i < len; i++) {
			gameScene = scenes.get(i);
			if(gameScene.isSceneActive())
				gameScene.drawLayer3();
		}
	}
	public static final void drawlLayer4() {
		int len = scenes.size();
		GameScene gameScene;
		for(int i = 0; i < len; i++) {
			gameScene = scenes.get(i);
			if(gameScene.isSceneActive())
				gameScene.drawLayer4();
		}
	}
	public static final void drawlLayer5() {
		int len = scenes.size();
		GameScene gameScene;
		for(int i = 0; i < len; i++) {
			gameScene = scenes.get(i);
			if(gameScene.isSceneActive())
				gameScene.drawLayer5();
		}
	}

	
	// ****************
	// STATIC PRIVATE METHODS
	// ****************	
	/**
	 * Checks if the scene is or isn't on the <code>scenes</code> array.
	 * @param sceneName The name of the scene 
	 */
	private static final boolean isSceneExistent(String sceneName) {
		boolean found = false;
		GameScene gameScene;		
		short len = (short) scenes.size();
		for(short i = 0; i < len; i++) {
			gameScene = scenes.get(i);
			if(gameScene.getSceneName().equals(sceneName)) {
				found = true;
				break;
			}
		}
		// return
		return found;
	}
	/**
	* Checks if the scene in passed as parameter has been already added to the <code>scenes</code> array
	* @param sceneName The name of the scene
	* @param shouldBeExistent True if the scene should be alread in the array, false otherwise
	*/	
	private static final void checkSceneErrors(String sceneName, boolean shouldBeExistent) {
		// LogHelper.error throws, so a missing scene stops the caller here.
		if(isSceneExistent(sceneName) != shouldBeExistent)
			LogHelper.error("The scene " + sceneName + " was not loaded successfully.");
	}
	

	// ****************	
	// STATIC SCENE EVENTS METHODS	
	// ****************
	/**
	 * Adds a scene to the <code>scenes</code> array that will be handled by this ScenesManager. If the scene is already added generates an error.
	 * @param gameScene The GameScene
	 */
	public static final void addScene(GameScene gameScene) {
		// verification
		checkSceneErrors(gameScene.getSceneName(),false);
		// add scene
		scenes.add(gameScene);
	}
	
	/**
	 * Adds a scene and prepares it for game start, call this method or <code>addScene + prepareGameScene</code> to add a new GameScene
	 * @param gameScene The GameScene
	 */
	public static final void addAndPrepareScene(GameScene gameScene) {
		// verification
		checkSceneErrors(gameScene.getSceneName(),false);
		// add scene
		scenes.add(gameScene);
		// prepare gameScene for game
		prepareGameScene(gameScene.getSceneName());
	}
	
	/**
	 * Activates the selected scene, leaving the other scenes as they are. If the scene hasn't been loaded properly, it throws from LogHelper.error.
	 */
	public static final void activeScene(String sceneName) {
		// verification
		checkSceneErrors(sceneName,true);
		// active scene
		getGameSceneByName(sceneName).activeScene();
		// lock fingers
		TouchManager.lockFingers();
	}
	
	/**
	 * Activates the selected scene, leaving the other scenes as they are, and stores the scene to go to afterwards. If the scene hasn't been loaded properly, it throws from LogHelper.error.
	 */
	public static final void activeScene(String sceneName,String sceneName_OrSceneToActivate) {
		// Store, used for ex: when the generic screen it's open we need to know where we should go from there.
		lastSceneName_OrSceneToActivate = sceneName_OrSceneToActivate;
		// verification
		checkSceneErrors(sceneName,true);
		// active scene
		getGameSceneByName(sceneName).activeScene();
		// lock fingers
		TouchManager.lockFingers();
	}
	
	/** Deactivates all active scenes and activates the scene stored in <code>lastSceneName_OrSceneToActivate</code> */
	public static final void activateLastScene_AndUnactiveActives() {
		// first deactivate every active scene
		unactiveAllScenes();
		// then active again the desired scene
		checkSceneErrors(lastSceneName_OrSceneToActivate,true);
		// No TouchManager.lockFingers() call here, unlike the other activation methods.
		getGameSceneByName(lastSceneName_OrSceneToActivate).activeScene();
	}
	
	/** Activates the scene in which inside this is called, only if the scene passed as a param has become unactive*/
	public static final void activeScene_AndUnactiveActives_After_Another_Scene_Is_Unactive(String sceneName, String utilityGameSceneName) {
		// activate the utility scene
		activeScene(utilityGameSceneName);
		// save scene
		utility_GameScene = getGameSceneByName(utilityGameSceneName);
		// The scene to switch to is stored under utility_GameSceneName, while utility_GameScene
		// holds the scene being watched; update() swaps to the stored name once the watched scene
		// deactivates.
		utility_GameSceneName = sceneName;
	}
	
	/**
	 * Calling 'activeScene_AndUnactiveActives' from a scene will unactive all scenes that are active and start just the selected scene as active. If the scene hasn't been loaded properly, it throws from LogHelper.error.
	 */
	public static final void activeScene_AndUnactiveActives(String sceneName, String requestorSceneName_OrSceneToActivateNext) {
		// store, used for ex: when the generic screen it's open we need to know where we should go from there.
		lastSceneName_OrSceneToActivate = requestorSceneName_OrSceneToActivateNext;
		// unactive active scenes
		unactiveAllScenes();
		// Check Verification
		checkSceneErrors(sceneName,true);
		// active scene
		getGameSceneByName(sceneName).activeScene();
		// lock fingers
		TouchManager.lockFingers();
	}
	
	/**
	 * Initializes the selected scene and then activates it (deactivates all active scenes first).
	 */
	public static final void initialize_And_Active_Scene_AndUnactiveActives(String sceneName, String requestorSceneName_OrSceneToActivateNext) {
		// store, used for ex: when the generic screen it's open we need to know where we should go from there.
		lastSceneName_OrSceneToActivate = requestorSceneName_OrSceneToActivateNext;
		// unactive active scenes
		unactiveAllScenes();
		// Check Verification
		checkSceneErrors(sceneName,true);
		// active scene
		GameScene gameScene = getGameSceneByName(sceneName);
		// Initialize runs before activation so the scene's state is set up before its first update
		// or draw.
		gameScene.initialize();
		gameScene.activeScene();
		// lock fingers
		TouchManager.lockFingers();
	}
	
	/** unactive all scenes that are active */
	private static final void unactiveAllScenes() {
		int len = scenes.size();
		GameScene gameScene;
		for(int i = 0; i < len; i++) {
			gameScene = scenes.get(i);
			if(gameScene.isSceneActive())
				gameScene.deactiveScene();
		}
	}
	
	/** Desactivates a scene found with the 'sceneName' parameter */
	public static final void desactiveScene(String sceneName) {
		// Check Verification
		checkSceneErrors(sceneName,true);
		getGameSceneByName(sceneName).deactiveScene();
	}

	/** Tells if a scene with the 'sceneName' parameter is active or not */
	public static final boolean isSceneActive(String sceneName) {
		// Has no separate check; getGameSceneByName throws if the name is unknown.
		return getGameSceneByName(sceneName).isSceneActive();
	}
	
	
	//*********************
	// BUILD IN
	//*********************	
	/**
	 * Gets the scene with the specified name from the <code>scenes</code> array. If the scene its not found or hasn't been loaded properly, it may generate an error.
	 * @param sceneName The name of the scene to get
	 */
	public static final GameScene getGameSceneByName(String sceneName) {
		// verification
		checkSceneErrors(sceneName,true);
		short len = (short) scenes.size();
		GameScene gameScene;
		for(short i = 0; i < len; i++) {
			gameScene = scenes.get(i);
			if(gameScene.getSceneName().equals(sceneName)) {
				// The match is cached in a static field and that field is returned; an unknown
				// name never gets here, since checkSceneErrors throws for it.
				emptyGameSceneSkeleton = gameScene;
				break;
			} 
		}
		// return
		return emptyGameSceneSkeleton;
	}
	
	/**
	 * Prepares the scene that matches the passed name so it can be loaded with other scenes.
	 * @param sceneName The name of the scene to be prepared
	 */
	private static final void prepareGameScene(String sceneName) {
		// verification
		checkSceneErrors(sceneName,true);
		// prepare and initialize
		GameScene gameScene = getGameSceneByName(sceneName);
		// Members are prepared before initialize, which may rely on them.
		gameScene.prepareMembers();
		gameScene.initialize();
	}
	
	/**
	 * <p>Prepares the scene that matches the passed name, initializes it and then activates it:
	 * <code>scene.prepareMembers();scene.initialize();scene.activeScene();</code>
	 * @param sceneName The name of the scene to be started
	 */
	public static final void startGameScene(String sceneName) {
		// verification
		checkSceneErrors(sceneName,true);
		// prepare, initialize and activate
		GameScene gameScene = getGameSceneByName(sceneName);
		gameScene.prepareMembers();
		gameScene.initialize();
		gameScene.activeScene();
	}
}
