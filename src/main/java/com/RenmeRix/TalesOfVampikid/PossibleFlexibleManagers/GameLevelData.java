package com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers;

import java.util.ArrayList;

/**
 * Holds a level's objects in the order they were added.
 */
public class GameLevelData {
    public final ArrayList<GameLevelDataObject> listGameLevelDataObject;

    public GameLevelData() {
        listGameLevelDataObject = new ArrayList<GameLevelDataObject>();
    }

    /**
     * Creates the object; unknown types are logged but still added.
     */
    public final void addObject(float euclideanX, float euclideanY, byte objectType, String gfx) {
        listGameLevelDataObject.add(new GameLevelDataObject(euclideanX, euclideanY, objectType, gfx));
    }
}
