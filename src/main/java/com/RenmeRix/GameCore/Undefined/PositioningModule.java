package com.RenmeRix.GameCore.Undefined;

import android.util.SparseArray;

import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.RandomLevels.AreaGenerator;

import java.util.ArrayList;

/**
 * This module helps to the AreaGenerator Positioning way of the GameParentObject
 * GPOs should call the pertinent functions of this module to be listed and
 * organized in order. This way, the system is capable of looking back and
 * forward for objects that are in the area the Hero is exploring (with a certain
 * radius per object)
 */
public class PositioningModule {
    /**
     * Shared by every module: the outer key is the region key from AreaGenerator, the inner key is
     * a classUniqueId, and each list holds the GPOs of that class in that region.
     */
    private final static SparseArray<SparseArray<ArrayList<GameParentObject>>> sparrListGPOs = new SparseArray<SparseArray<ArrayList<GameParentObject>>>();
    /**
     * Shared by every module and keyed by optionalClassificatorType. A GPO with type -1 is never
     * put here.
     */
    private final static SparseArray<ArrayList<GameParentObject>> listClassifiedGPOs = new SparseArray<ArrayList<GameParentObject>>();

    private final GameParentObject gpo;
    /**
     * -1 on both axes means "not positioned". Any test of these fields relies on that sentinel.
     */
    private int lastVirtualPosX = -1, lastVirtualPosY = -1;
    /**
     * Float.MAX_VALUE makes sure the first call to position() sees a changed coordinate and always
     * registers the GPO.
     */
    private float lastEuclideanX = Float.MAX_VALUE,
            lastEuclideanY = Float.MAX_VALUE;

    public PositioningModule(final GameParentObject gpo) {
        this.gpo = gpo;
    }

    /**
     * When it's no longer a valid index in the AreaGenerator, this methods
     * cleans all the GPO useless info content in the AreaGenerator way of
     * handling positioning
     */
    public final void unPosition() {
        // Only classified GPOs were added to this map in position(), so a GPO with type -1, or
        // of a type that nothing has positioned yet, has nothing to remove.
        if (gpo.optionalClassificatorType != -1 && listClassifiedGPOs.get(gpo.optionalClassificatorType) != null) {
            listClassifiedGPOs.get(gpo.optionalClassificatorType).remove(gpo);
        }

        // Skipped if the GPO was never positioned or was already unpositioned, so calling this
        // twice is harmless.
        if (lastVirtualPosX != -1 || lastVirtualPosY != -1) {
            // recycle GPO
            final int key = AreaGenerator
                    .getGeneralSparrKeyMapBasedOnVirtualPoses(lastVirtualPosX,
                            lastVirtualPosY);
            if (null == sparrListGPOs.get(key)) {
                LogHelper.error("Impossible");
            }
            // If the earlier check logged, this get() still throws NullPointerException because
            // LogHelper.error does not return.
            if (null == sparrListGPOs.get(key).get(gpo.classUniqueId)) {
                LogHelper.error("Impossible");
            }
            final ArrayList<GameParentObject> oldListGPOs = sparrListGPOs
                    .get(key).get(gpo.classUniqueId);
            oldListGPOs.remove(gpo);

            // Resetting to the sentinels makes the next position() register the GPO from scratch,
            // even at the same coordinates.
            lastVirtualPosX = -1;
            lastVirtualPosY = -1;
            lastEuclideanX = Float.MAX_VALUE;
            lastEuclideanY = Float.MAX_VALUE;
        }
    }

    /**
     * Positions the GPO in the AreaGenerator way of doing things
     * 
     * @param euclideanX
     * @param euclideanY
     */
    public final void position(final float euclideanX, final float euclideanY) {
        // The classified list is checked on every call, even when the position has not changed,
        // and contains() keeps a GPO from being listed twice.
        if (gpo.optionalClassificatorType != -1) {
            ArrayList<GameParentObject> listGPOs = listClassifiedGPOs
                    .get(gpo.optionalClassificatorType);
            if (null == listGPOs) {
                listGPOs = new ArrayList<GameParentObject>();
                listGPOs.add(gpo);
                listClassifiedGPOs.put(gpo.optionalClassificatorType, listGPOs);
            } else if (!listGPOs.contains(gpo)) {
                listGPOs.add(gpo);
            }
        }

        // Exact float comparison is enough here, because it only skips work when the coordinates
        // are identical.
        if (lastEuclideanX != euclideanX || lastEuclideanY != euclideanY) {
            final int virtualPosX = AreaGenerator
                    .calculateVirtualPositionX(euclideanX);
            final int virtualPosY = AreaGenerator
                    .calculateVirtualPositionY(euclideanY);
            // Moving inside the same virtual cell leaves the region lists alone, and the last
            // euclidean values are not updated either, so this recomputation repeats until the
            // cell changes.
            if (lastVirtualPosX != virtualPosX || lastVirtualPosY != virtualPosY) {
                final int key = AreaGenerator
                        .getGeneralSparrKeyMapBasedOnVirtualPoses(virtualPosX, virtualPosY);
                // The region map and the per-class list are created lazily, so both exist before
                // newListGPOs is read below.
                if (sparrListGPOs.get(key) == null) {
                    // new general region of life for this GPO
                    sparrListGPOs.put(key,
                            new SparseArray<ArrayList<GameParentObject>>());
                }

                if (sparrListGPOs.get(key).get(gpo.classUniqueId) == null) {
                    // new array list for this key
                    sparrListGPOs.get(key).put(gpo.classUniqueId,
                            new ArrayList<GameParentObject>());
                }

                // Only X is tested against -1. Both axes are always set together in this class, so
                // X alone tells whether the GPO is placed.
                if (lastVirtualPosX != -1) {
                    // remove last item
                    final int lastKey = AreaGenerator
                            .getGeneralSparrKeyMapBasedOnVirtualPoses(lastVirtualPosX,
                                    lastVirtualPosY);
                    // This list must exist because the GPO was added to it when it was last
                    // positioned. Contains() guards against it having been removed elsewhere.
                    final ArrayList<GameParentObject> oldListGPOs = sparrListGPOs
                            .get(lastKey).get(gpo.classUniqueId);
                    if (oldListGPOs.contains(gpo)) {
                        oldListGPOs.remove(gpo);
                    }
                }

                // The GPO is added only after the old entry is removed. Since this block runs only
                // when the cell changed, the GPO is never listed twice in the same region.
                final ArrayList<GameParentObject> newListGPOs = sparrListGPOs
                        .get(key).get(gpo.classUniqueId);
                newListGPOs.add(gpo);

                this.lastEuclideanX = euclideanX;
                this.lastEuclideanY = euclideanY;
                lastVirtualPosX = virtualPosX;
                lastVirtualPosY = virtualPosY;
            }
        }
    }

    /**
     * True only if a list exists and is non-empty. A list emptied by remove() stays in the map, so
     * the null check alone is not enough.
     */
    public final boolean isThereGPOsAtVirtualPosOffsets(
            final int virtualPosOffsetX, final int virtualPosOffsetY) {
        final ArrayList<GameParentObject> listGPOs = getListOfGPOsAtVirtualPosOffset(virtualPosOffsetX,
                virtualPosOffsetY);
        return listGPOs != null && listGPOs.size() > 0;
    }

    /**
     * Returns all GPOs of the gpo classUniqueId type at the same general place
     * of life
     * 
     * @param virtualPosOffsetX
     *            will be added to the lastVirtualPosX value
     * @param virtualPosOffsetY
     *            will be added to the lastVirtualPosY value
     * @return null if not exist
     */
    public final ArrayList<GameParentObject> getListOfGPOsAtVirtualPosOffset(
            final int virtualPosOffsetX, final int virtualPosOffsetY) {
        // The offsets are relative to the last cell. For example, (1, 0) looks one cell to the
        // right. If the GPO is unpositioned, the base is -1,-1 and the result is relative to that.
        final SparseArray<ArrayList<GameParentObject>> listGPOs = sparrListGPOs
                .get(AreaGenerator
                        .getGeneralSparrKeyMapBasedOnVirtualPoses(lastVirtualPosX
                                + virtualPosOffsetX, lastVirtualPosY
                                + virtualPosOffsetY));
        // no GPOs at this location
        if (null == listGPOs) {
            return null;
        }
        // This can be null if the region exists but holds no GPO of this class. The returned list
        // is the live shared one.
        return listGPOs.get(gpo.classUniqueId);
    }

    /**
     * Returns all GPOs of the selected type at the same general place of life
     * as this GPO that is asking for this info
     * 
     * @param classUniqueId
     *            type of GPOs
     * @param virtualPosOffsetX
     *            will be added to the last time this GPO was positioned
     * @param virtualPosOffsetY
     *            will be added to the last time this GPO was positioned
     * @return null if not exist
     */
    public final ArrayList<GameParentObject> getListOfGPOsAtVirtualPosOffset(
            final int classUniqueId, final int virtualPosOffsetX,
            final int virtualPosOffsetY) {
        final SparseArray<ArrayList<GameParentObject>> listGPOs = sparrListGPOs
                .get(AreaGenerator
                        .getGeneralSparrKeyMapBasedOnVirtualPoses(lastVirtualPosX
                                + virtualPosOffsetX, lastVirtualPosY
                                + virtualPosOffsetY));
        // no GPOs at this location
        if (null == listGPOs) {
            return null;
        }
        // This returns the live shared list, so callers that change it change the index.
        return listGPOs.get(classUniqueId);
    }

    /**
     * Returns all GPOs of the selected type at the same general place of life
     * 
     * @param classUniqueId
     *            type of objects to look for
     * @param virtualPosX
     *            virtual X position, as computed by
     *            AreaGenerator.calculateVirtualPositionX
     * @param virtualPosY
     *            virtual Y position, as computed by
     *            AreaGenerator.calculateVirtualPositionY
     * @return null if not exist
     */
    public static final ArrayList<GameParentObject> getListOfGPOsAtVirtualPoses(
            final int classUniqueId, final int virtualPosX,
            final int virtualPosY) {
        final SparseArray<ArrayList<GameParentObject>> listGPOs = sparrListGPOs
                .get(AreaGenerator
                        .getGeneralSparrKeyMapBasedOnVirtualPoses(virtualPosX,
                                virtualPosY));
        // no GPOs at this location
        if (null == listGPOs) {
            return null;
        }
        // This is a static lookup, so it works without a positioned GPO. The result is live and
        // may be null.
        return listGPOs.get(classUniqueId);
    }

    public static final ArrayList<GameParentObject> getGPOsByOptionalClassification(
            final byte classification) {
        // This returns null until a GPO of this classification has been positioned. Afterwards it
        // may be empty but not null.
        return listClassifiedGPOs.get(classification);
    }
}
