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
     * Creates the object; an unknown type throws from LogHelper.error and is not added.
     */
    public final void addObject(float euclideanX, float euclideanY, byte objectType, String gfx) {
        listGameLevelDataObject.add(new GameLevelDataObject(euclideanX, euclideanY, objectType, gfx));
    }
}
