/*
 * Scans the spatial grid kept by PositioningModule, where a cell is looked up by a class id taken
 * from a poolable name plus virtual x and y, and null cell lists are skipped. iterateGPOs walks an
 * inclusive rectangle of cells row by row and hands each object to a callback. The
 * getListWithGPONeightbours overloads convert a world position to its cell and gather the distinct
 * objects of the square around it into one static list. That list is cleared at the start of every
 * gather call, so its contents last only until the next one.
 */
package com.RenmeRix.Engine.GPOFunctions;

import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.GameCore.RandomLevels.AreaGenerator;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.PositioningModule;

import java.util.ArrayList;

public class GPOIterator {
    /**
     * Result buffer shared by all three gather overloads.
     */
    private static final ArrayList<GameParentObject> listUtilityGpo = new ArrayList<GameParentObject>();

    /**
     * Both limits of each axis are inclusive and x varies fastest, so limits 2..4 by 0..1 visit 6
     * cells.
     */
    public static final void iterateGPOs(Boolean shouldStopIterating, IGPOInteractive gpoInteraction, byte customInteractionId, String objectPoolableName,
                                         int virtualPosLowerLimitX, int virtualPosUpperLimitX, int virtualPosLowerLimitY, int virtualPosUpperLimitY) {
        ArrayList<GameParentObject> listGPOsOnZone;
        Boolean b = false;
        for (int y = virtualPosLowerLimitY; y <= virtualPosUpperLimitY; y++) {
            for (int x = virtualPosLowerLimitX; x <= virtualPosUpperLimitX; x++) {
                listGPOsOnZone = PositioningModule.getListOfGPOsAtVirtualPoses(HELPER.getClassUniqueId(objectPoolableName), x, y);
                if (b) {
                    return;
                }

                if (listGPOsOnZone != null) {
                    for (int i = 0; i < listGPOsOnZone.size(); i++) {
                        // The callback may add or remove objects of the list being walked, so the
                        // size is compared before and after.
                        int startingSize = listGPOsOnZone.size();

                        GameParentObject gpo = listGPOsOnZone.get(i);
                        gpoInteraction.onGPOIteration(customInteractionId, gpo);

                        int endingSize = listGPOsOnZone.size();
                        // When the callback removed objects, such as the one just visited, the
                        // index steps back by as many so the next one is not skipped; objects
                        // added at the end are reached in turn.
                        if (endingSize < startingSize) {
                            // For example, at i = 3 with the size dropping from 5 to 4, i becomes
                            // 2 and the loop increment brings it back to 3, where the next object
                            // now sits. Removing more objects than precede the index clamps it to
                            // -1, so the walk restarts at 0.
                            i = Math.max(i - (startingSize - endingSize), -1);
                        }
                    }
                }
            }
        }
    }

    /**
     * The returned list is reused by every call.
     * If the list is required more than once into a loop, please take the data into a local variable.
     */
    public final static ArrayList<GameParentObject> getListWithGPONeightbours(String objectPoolableName, float euclideanPosX, float euclideanPosY, int extraGridsX, int extraGridsY) {
        // The scan covers (2*extraGridsX+1) by (2*extraGridsY+1) cells centred on the position's
        // cell, so 1 and 1 give 9 cells. An object listed in several cells is added once, using a
        // linear contains check.
        int virtualPosX = AreaGenerator.calculateVirtualPositionX(euclideanPosX);
        int virtualPosY = AreaGenerator.calculateVirtualPositionY(euclideanPosY);

        GameParentObject gpo;
        ArrayList<GameParentObject> listGPOsOnZone;
        // Because the list is cleared here, a list returned by an earlier call changes under
        // whoever still holds it.
        listUtilityGpo.clear();
        for (int y = virtualPosY - extraGridsY; y <= virtualPosY + extraGridsY; y++) {
            for (int x = virtualPosX - extraGridsX; x <= virtualPosX + extraGridsX; x++) {
                listGPOsOnZone = PositioningModule.getListOfGPOsAtVirtualPoses(HELPER.getClassUniqueId(objectPoolableName), x, y);
                if (listGPOsOnZone != null) {
                    int size = listGPOsOnZone.size();
                    for (int i = 0; i < size; i++) {
                        gpo = listGPOsOnZone.get(i);
                        if (!listUtilityGpo.contains(gpo)) {
                            listUtilityGpo.add(gpo);
                        }
                    }
                }
            }
        }

        return listUtilityGpo;
    }

    /**
     * Same scan, but it skips objExceptionToList by reference and returns as soon as the list
     * holds maximumQtyToTake objects. The count is checked only right after an add, so a maximum
     * of 0 or less never ends the scan early. With a maximum of 3, the first three distinct
     * objects in scan order (y outer, x inner) are returned.
     */
    public final static ArrayList<GameParentObject> getListWithGPONeightbours(String objectPoolableName, float euclideanPosX, float euclideanPosY, int extraGridsX, int extraGridsY, GameParentObject objExceptionToList, int maximumQtyToTake) {
        int virtualPosX = AreaGenerator.calculateVirtualPositionX(euclideanPosX);
        int virtualPosY = AreaGenerator.calculateVirtualPositionY(euclideanPosY);

        GameParentObject gpo;
        ArrayList<GameParentObject> listGPOsOnZone;
        listUtilityGpo.clear();
        for (int y = virtualPosY - extraGridsY; y <= virtualPosY + extraGridsY; y++) {
            for (int x = virtualPosX - extraGridsX; x <= virtualPosX + extraGridsX; x++) {
                listGPOsOnZone = PositioningModule.getListOfGPOsAtVirtualPoses(HELPER.getClassUniqueId(objectPoolableName), x, y);
                if (listGPOsOnZone != null) {
                    int size = listGPOsOnZone.size();
                    for (int i = 0; i < size; i++) {
                        gpo = listGPOsOnZone.get(i);
                        if (!listUtilityGpo.contains(gpo) && objExceptionToList != gpo) {
                            listUtilityGpo.add(gpo);
                            if (listUtilityGpo.size() == maximumQtyToTake) {
                                return listUtilityGpo;
                            }
                        }
                    }
                }
            }
        }

        return listUtilityGpo;
    }

    /**
     * Same as the capped overload above but with no excluded object; the early return fires on the
     * add that brings the size to exactly maximumQtyToTake.
     */
    public final static ArrayList<GameParentObject> getListWithGPONeightbours(String objectPoolableName, float euclideanPosX, float euclideanPosY, int extraGridsX, int extraGridsY, int maximumQtyToTake) {
        int virtualPosX = AreaGenerator.calculateVirtualPositionX(euclideanPosX);
        int virtualPosY = AreaGenerator.calculateVirtualPositionY(euclideanPosY);

        GameParentObject gpo;
        ArrayList<GameParentObject> listGPOsOnZone;
        listUtilityGpo.clear();
        for (int y = virtualPosY - extraGridsY; y <= virtualPosY + extraGridsY; y++) {
            for (int x = virtualPosX - extraGridsX; x <= virtualPosX + extraGridsX; x++) {
                listGPOsOnZone = PositioningModule.getListOfGPOsAtVirtualPoses(HELPER.getClassUniqueId(objectPoolableName), x, y);
                if (listGPOsOnZone != null) {
                    int size = listGPOsOnZone.size();
                    for (int i = 0; i < size; i++) {
                        gpo = listGPOsOnZone.get(i);
                        if (!listUtilityGpo.contains(gpo) ) {
                            listUtilityGpo.add(gpo);
                            if (listUtilityGpo.size() == maximumQtyToTake) {
                                return listUtilityGpo;
                            }
                        }
                    }
                }
            }
        }

        return listUtilityGpo;
    }
}
