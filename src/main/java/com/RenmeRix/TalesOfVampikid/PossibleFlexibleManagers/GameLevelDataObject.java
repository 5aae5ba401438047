/*
 * Holds the position, type code and graphic name of a level object, all fixed at construction. The
 * constructor accepts the three OBJECT_TYPE codes and reports any other value through
 * LogHelper.error.
 */
package com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers;

import com.RenmeRix.Engine.Utils.LogHelper;

public class GameLevelDataObject {
    public final float euclideanX, euclideanY;
    public final byte objectType;
    public final static byte OBJECT_TYPE_GATHERABLE_GOOD = 1;
    public final static byte OBJECT_TYPE_GATHERABLE_HOOK = 2;
    public final static byte OBJECT_TYPE_FISH_ENTRY_POINT = 3;

    public final String gfx;

    public GameLevelDataObject(float euclideanX, float euclideanY, byte objectType, String gfx) {
        this.euclideanX = euclideanX;
        this.euclideanY = euclideanY;
        this.objectType = objectType;
        this.gfx = gfx;
        // The fields are assigned before this check, so an unknown type is still stored when
        // LogHelper.error returns.
        switch (objectType) {
            case GameLevelDataObject.OBJECT_TYPE_FISH_ENTRY_POINT:
            case GameLevelDataObject.OBJECT_TYPE_GATHERABLE_GOOD:
            case GameLevelDataObject.OBJECT_TYPE_GATHERABLE_HOOK:
                break;
            default:
                LogHelper.error("GameLevelDataObject type not found...");
                break;
        }
    }
}
