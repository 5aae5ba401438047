/*
 * Callbacks a game supplies to WorldManager, used during startup to load sounds, textures, scenes
 * and cached objects, and on every update to run the game's own managers.
 */
package com.RenmeRix.Engine.WorldManager;

public interface IWorldManager {

    public void initializeFlexibleManagers();

    public void updateFlexibleManagers();

    public void loadSounds();

    public void loadTextures();

    public byte getTextureQualityType();

    public void prepareOrStartGameScenes();

    public void drawOnLoadingScreen(float percentageDone);

    public Object getNewInstanceByClassName(String className);

    public void loadObjectsToCache();

    public long getFPS();

    public boolean isScreenLandscape();

    public boolean isDefaultLoadingScreenEnabled();

}
