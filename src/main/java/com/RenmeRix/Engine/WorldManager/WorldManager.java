/*
 * Drives the engine lifecycle around a game-supplied IWorldManager. Two setup calls prepare first
 * the window, GL and loading-screen texture, then the font textures, camera and fonts. initialize
 * then starts the remaining managers while drawing loading progress. update and draw run the
 * managers in a fixed order. The callback and both flags are static, so constructing another
 * WorldManager replaces the callback for every caller.
 */
package com.RenmeRix.Engine.WorldManager;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Controls.Debugger;
import com.RenmeRix.Engine.Controls.SceneBackground;
import com.RenmeRix.Engine.Fonts.FontWritterManager;
import com.RenmeRix.Engine.Interfaces.IGameRunnable;
import com.RenmeRix.Engine.Managers.DBStorageManager;
import com.RenmeRix.Engine.Managers.GLProgramManager;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Managers.PhysicalObjectsManager;
import com.RenmeRix.Engine.Managers.PhysicsManager;
import com.RenmeRix.Engine.Managers.ScenesManager;
import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Managers.SquareVerticesManager;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.Managers.TouchManager;
import com.RenmeRix.Engine.Managers.WindowGameManager;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.OGL.OGL_Renderer;
import com.RenmeRix.Engine.UserInput.InputHandler;
import com.RenmeRix.Engine.Utils.HELPER;

public class WorldManager implements IGameRunnable {

    public static IWorldManager iWorldManager;
    public static boolean isInitialized;
    /**
     * In this code it is only set or cleared together with pausing or resuming all sounds.
     */
    public static boolean gameIsPaused = false;
    private static SceneBackground bg;

    public WorldManager(IWorldManager iWorldManager) {
        WorldManager.iWorldManager = iWorldManager;
    }

    /**
     * Stops sounds but leaves gameIsPaused unchanged.
     */
    public static final void stopStuff() {
        SoundManager.stopAllSounds();
    }

    public static final void pauseGame() {
        gameIsPaused = true;
        SoundManager.pauseAllSounds();
    }

    public static final void unpauseGame() {
        gameIsPaused = false;
        SoundManager.unpauseAllSounds();
    }

    /**
     * Must run before initialize, whose background uses the same loadingscreen name loaded here.
     * TextureManager receives the game's quality type before any texture loads.
     */
    public final void initializeEssentialStuffForLoadingScreen() {

        WindowGameManager.init();
        GLProgramManager.init();
        SquareVerticesManager.init();
        TextureManager.init(iWorldManager.getTextureQualityType());
        TextureManager.loadTexture("loadingscreen");

    }

    public final void initializeEssentialStuff() {

        // Textures load before the camera and font managers are initialised.
        loadRequiredTextures();

        CameraManager.init();
        FontWritterManager.init();

    }

    @Override
    public void prepareMembers() {
    }

    @Override
    public final void initialize() {

        if (HELPER.IS_DEBUGGER_ENABLED) {
            Debugger.init();
        }

        DBStorageManager.init();

        bg = new SceneBackground("loadingscreen", false);
        bg.prepareMembers();
        bg.initialize();

        // Fractions from 0.1 to 0.9 are drawn between steps so the loading screen advances as
        // managers start.
        OGL_Renderer.drawLoadingStuff(0.1f);

        PhysicsManager.init();

        OGL_Renderer.drawLoadingStuff(0.2f);

        PhysicalObjectsManager.init();

        OGL_Renderer.drawLoadingStuff(0.3f);

        TouchManager.init();

        OGL_Renderer.drawLoadingStuff(0.4f);

        InputHandler.init();

        OGL_Renderer.drawLoadingStuff(0.5f);

        iWorldManager.initializeFlexibleManagers();

        OGL_Renderer.drawLoadingStuff(0.6f);

        // Sounds and textures load after the game's own managers exist and before scenes are
        // prepared.
        iWorldManager.loadSounds();
        iWorldManager.loadTextures();

        OGL_Renderer.drawLoadingStuff(0.7f);

        ScenesManager.init();
        iWorldManager.prepareOrStartGameScenes();

        OGL_Renderer.drawLoadingStuff(0.8f);

        OGL_Renderer.drawLoadingStuff(0.9f);

        iWorldManager.loadObjectsToCache();

        // Set only after every step has returned; an exception part way through leaves it false.
        isInitialized = true;

    }

    @Override
    public final void update() {

        //Update MATRIXES
        CameraManager.updateModelViewMatrix();
        //TIME
        GameTimeManager.update();
        //PHYSICS
        PhysicsManager.update();
        //TOUCH
        TouchManager.update();
        //UPDATE FLEXIBLE MANAGERS
        iWorldManager.updateFlexibleManagers();
        //SCENES
        ScenesManager.update();

        if (HELPER.IS_DEBUGGER_ENABLED) {
            Debugger.update();
        }

        // Pool recycling runs after all managers, scenes and the debugger have updated this pass.
        PoolableObjectsManager.checkListsToRecycle();

    }

    @Override
    public final void draw() {

        // The base scene draws first, then layers 1 to 5 in order, with debugger output last.
        ScenesManager.draw();
        ScenesManager.drawlLayer1();
        ScenesManager.drawlLayer2();
        ScenesManager.drawlLayer3();
        ScenesManager.drawlLayer4();
        ScenesManager.drawlLayer5();

        if (HELPER.IS_DEBUGGER_ENABLED) {
            Debugger.draw();
        }

    }

    /**
     * Left empty because layered drawing goes through ScenesManager inside draw.
     */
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

    /**
     * Called from initializeEssentialStuff; being static, it needs no instance.
     */
    public static void loadRequiredTextures() {

        TextureManager.loadTexture("texture_fonts_matrix_1");
        TextureManager.loadTexture("texture_fonts_matrix_style_1");

    }
}
