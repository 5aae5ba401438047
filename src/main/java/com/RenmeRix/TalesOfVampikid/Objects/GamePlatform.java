/*
 * Runs one pooled platform that either stands still or follows the offset sequences of a
 * GameEffectMoveAction, carrying along skeletons that stand on it. One init overload sets up a
 * preset by type id; the other takes a full texture description, flags and movement settings. A
 * moving platform keeps its start point in vOriginalPos, and each update places it at that point
 * plus the current sequence offset, after first shifting any SimpleSkeleton on top by the same
 * change. The position goes to positioningModule after each placement and is removed in
 * onObjectRecycle.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.GFX.GameEffectMoveAction;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.Physics.PhysxRect;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.PositioningModule;

import java.util.ArrayList;

public class GamePlatform extends GameParentObject {

    /**
     * The only preset the type-id init knows; any other id reaches the error call.
     */
    public static final byte ID_MARIO_BOX = 1;
    public boolean isCrasheable, dropsGameCollectable;
    public byte gameCollectableID;
    public boolean moves, moves_IsRandomSequenceStart, isBackground;
    public String movesGFX;
    public final PhysxRect physxRect = new PhysxRect();
    private final CommonGameObject cgoAnim = new CommonGameObject();
    private final GameEffectMoveAction gfx = new GameEffectMoveAction();
    /**
     * Anchor that the sequence offsets are added to; the full init refreshes it only when moves is
     * true.
     */
    final Vector2D vOriginalPos = new Vector2D();
    
    public GamePlatform() {
        this.positioningModule = new PositioningModule(this);
    }
    
    public final void init(final byte platformTypeID, final float euclideanPosX, final float euclideanPosY) {
        switch (platformTypeID) {
            case ID_MARIO_BOX:
                cgoAnim.init("textures_sheets_107", 8, 8, 1.0f, 1.0f, 0, 0,
                        0, 0);
                // The physics size here comes from a fixed 0.25 scale rather than the texture's
                // frame scale.
                physxRect.init(cgoAnim.animationReference.convertTextureScaleXToPhysxWidth(0.25f),
                        cgoAnim.animationReference.convertTextureScaleYToPhysxHeight(0.25f),
                        euclideanPosX, euclideanPosY, 0, null);
                this.isCrasheable = true;
                // A pooled platform may have moved in its last use.
                this.moves = false;
                break;
            default:
                LogHelper.error("Not found prfff hello..");
        }
        // Runs after the switch for every id, including unknown ones.
        positioningModule.position(euclideanPosX, euclideanPosY);
    }

    public final void init(final float euclideanPosX, final float euclideanPosY,
            final boolean isCrasheable, final boolean dropsGameCollectable, final byte gameCollectableID,
            final boolean moves, final boolean moves_IsRandomSequenceStart, final boolean isBackground,
            final String textureName, final int textureFrameNumber, final int textureFramesWidth, final int textureFramesHeight,
            final float textureScaleX, final float textureScaleY) {
        this.moves_IsRandomSequenceStart = moves_IsRandomSequenceStart;
        // LogHelper.error throws when the frame index falls outside the sheet's width by height
        // frame grid.
        if ((textureFrameNumber + 1) > textureFramesWidth * textureFramesHeight) {
            LogHelper.error("err");
        }
        cgoAnim.init(textureName, textureFramesWidth, textureFramesHeight, textureScaleX, textureScaleY, 0, 0,
                textureFrameNumber, 0);
        physxRect.init(cgoAnim.animationReference.convertTextureScaleXToPhysxWidth(cgoAnim.gameObject.textureFrameScaleX),
                cgoAnim.animationReference.convertTextureScaleYToPhysxHeight(cgoAnim.gameObject.textureFrameScaleY),
                euclideanPosX, euclideanPosY, 0, null);
        // Reads the parameter, since the field is only assigned further down; the anchor is the
        // rect's start position.
        if (moves) {
            vOriginalPos.copyToThisVector(physxRect.PositionXYZ());
        }
        this.isCrasheable = isCrasheable;
        this.dropsGameCollectable = dropsGameCollectable;
        this.gameCollectableID = gameCollectableID;
        this.moves = moves;
        this.isBackground = isBackground;
        if (moves) {
            gfx.init(movesGFX, 0);
            if (moves_IsRandomSequenceStart) {
                // Picks a random start sequence, bounded by one less than the sequence count,
                // instead of starting at sequence 0.
                int randomSequence = MathHelper.getRandomN(gfx.getSequenceQuantity() - 1);
                gfx.setCurrentSequence(randomSequence);
            }
            // Running update once places the platform at its anchor plus the first offset and
            // hands that position to positioningModule before the first frame. A platform that
            // does not move is positioned at the given point directly.
            update();
        } else {
            positioningModule.position(euclideanPosX, euclideanPosY);
        }
    }

    @Override
    public final void update() {
        if (moves) {
            gfx.update(0);
            float newPosX = vOriginalPos.x + gfx.getCurrentSequenceModX();
            float newPosY = vOriginalPos.y + gfx.getCurrentSequenceModY();
            // The change is measured against the rect's current position before it is overwritten.
            // For example, at x 5 with anchor 4 and offset 1.5, the skeletons are moved by 0.5.
            float movementX = newPosX - physxRect.PositionXYZ().x;
            float movementY = newPosY - physxRect.PositionXYZ().y;
            // Skeletons are moved before the platform so the on-top test uses the platform's old
            // position, where they were standing.
            moveAllSimpleSkeletonsCollidingAbove(movementX, movementY);
            physxRect.PositionXYZ().set(newPosX, newPosY, 0);
            positioningModule.position(newPosX, newPosY);
        }
    }

    @Override
    public final void draw() {
        Vector3D pos = physxRect.PositionXYZ();
        cgoAnim.draw(pos.x, pos.y, 0);
    }

    @Override
    public void onObjectReuse() {

    }

    @Override
    public void onObjectRecycle() {
        positioningModule.unPosition();
    }

    public static final GamePlatform getFreeInstance() {
        return ((GamePlatform) PoolableObjectsManager.getInstance(GamePlatform.class.getSimpleName()));
    }

    /**
     * Carries the skeletons standing on top of this platform along with its movement.
     */
    private final void moveAllSimpleSkeletonsCollidingAbove(final float possibleMovementX, final float possibleMovementY) {
        // Checks the virtual positions at offsets -1, 0 and +1 along the first offset axis, so
        // skeletons in neighbouring zones are found too; a null list means there are none there.
        for (int zoneIndex = -1; zoneIndex <= +1; zoneIndex++) {
            ArrayList<GameParentObject> listGPOsOnZone = positioningModule.getListOfGPOsAtVirtualPosOffset(HELPER.getClassUniqueId(SimpleSkeleton.class.getSimpleName()),
                    zoneIndex, 0);
            if (listGPOsOnZone != null) {
                final int size = listGPOsOnZone.size();
                for (int i = 0; i < size; i++) {
                    GameParentObject gpo = listGPOsOnZone.get(i);
                    SimpleSkeleton simpleSkeleton = ((SimpleSkeleton) gpo);
                    // The skeleton's rect is refreshed first so the test sees its latest modelled
                    // position.
                    simpleSkeleton.physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
                    if (this.physxRect.isSimpleCollidingOnOthersBottom(simpleSkeleton.physicsModule.physxRect,
                            this.physxRect.riceRatio + Math.abs(simpleSkeleton.gravityVector))) {
                        simpleSkeleton.physicsModule.goForModeling.euclideanPosX += possibleMovementX;
                        simpleSkeleton.physicsModule.goForModeling.euclideanPosY += possibleMovementY;
                        // Refreshed again so the rect matches the shifted position for later
                        // checks.
                        simpleSkeleton.physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
                    }
                }
            }
        }
    }

}
