package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.Engine.Utils.VectorHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.Physics.PhysxRect;
import com.RenmeRix.GameCore.Undefined.GameParentObject;
import com.RenmeRix.GameCore.Undefined.PositioningModule;

public class GameObstacle extends GameParentObject {

    public static final byte ID_PENDULO = 1,
            ID_SPIKES = 2;
    private byte id;
    private float originalEucX, originalEucY, abstractAdvance1;
    private final CommonGameObject cgo1 = new CommonGameObject(),
            cgo2 = new CommonGameObject();
    public PhysxRect physxRect;

    public GameObstacle() {
        this.positioningModule = new PositioningModule(this);
    }

    @Override
    public void onObjectReuse() {

    }

    @Override
    public void onObjectRecycle() {
        // The object is removed from the positioning grid so a recycled instance is not found by
        // later neighbour lookups.
        positioningModule.unPosition();
    }

    public final void init(final byte obstacleID,
            final float basePosEucX, final float basePosEucY,
            final float mainObjectScaleX, final float mainObjectScaleY) {

        id = obstacleID;
        originalEucX = basePosEucX;
        originalEucY = basePosEucY;
        switch (obstacleID) {
            case ID_PENDULO:
                cgo1.init("textures_sheets_visual_components", 16, 16,
                        mainObjectScaleX, mainObjectScaleY, 0, 0,
                        22, 0);
                cgo1.physx = new PhysxRect();
                cgo1.physx.init(
                        cgo1.animationReference.convertTextureScaleXToPhysxWidth(cgo1.gameObject.textureFrameScaleX),
                        cgo1.animationReference.convertTextureScaleYToPhysxHeight(cgo1.gameObject.textureFrameScaleY),
                        basePosEucX, basePosEucY, 0, null);
                // The second part is placed using the first part's right edge and height, so the
                // first rect has to be set up before this line.
                cgo2.init("textures_sheets_visual_components", 16, 16,
                        0.5f, 0.5f, cgo1.physx.getEucRight(), cgo1.physx.PositionXYZ().y,
                        21, 0);
                cgo2.physx = new PhysxRect();
                cgo2.physx.init(
                        cgo2.animationReference.convertTextureScaleXToPhysxWidth(cgo2.gameObject.textureFrameScaleX),
                        cgo2.animationReference.convertTextureScaleYToPhysxHeight(cgo2.gameObject.textureFrameScaleY),
                        0, 0, 0, null);
                // For the pendulum the exposed rect is the swinging second part, not the arm.
                physxRect = cgo2.physx;
                positionPendulo();
                break;
            case ID_SPIKES:
                cgo1.init("textures_sheets_visual_components", 16, 16,
                        mainObjectScaleX, mainObjectScaleY, 0, 0,
                        23, 0);
                cgo1.physx = new PhysxRect();
                cgo1.physx.init(
                        cgo1.animationReference.convertTextureScaleXToPhysxWidth(cgo1.gameObject.textureFrameScaleX),
                        cgo1.animationReference.convertTextureScaleYToPhysxHeight(cgo1.gameObject.textureFrameScaleY),
                        basePosEucX, basePosEucY, 0, null);
                physxRect = cgo1.physx;
                // This is the per-update vertical step for the spikes, and its sign gives the
                // current direction.
                abstractAdvance1 = 0.0125f;
                positionSpike();
                break;
            default:
                // An unknown id is only logged, so physxRect keeps whatever it held before and
                // update and draw do nothing for it.
                LogHelper.error("Not found...");
        }
    }

    @Override
    public void draw() {
        LogHelper.error("Unused");
    }

    private final void positionPendulo() {
        Vector3D cgo1_Pos = cgo1.physx.PositionXYZ();
        // The second part's centre is the first rect's right edge rotated about its left edge by
        // the current angle, so the arm pivots around its left end.
        Vector2D rotatedPos = VectorHelper.RotateVector(cgo1.physx.getEucRight(), cgo1_Pos.y,
                cgo1.physx.getEucLeft(), cgo1_Pos.y,
                cgo1.physx.rotationAngleInDegrees);
        cgo2.physx.PositionXYZ().set(rotatedPos.x,
                rotatedPos.y, 0);
        // The second part turns four times as fast as the first, so one full turn of the arm gives
        // it four turns.
        cgo2.physx.rotationAngleInDegrees = cgo1.physx.rotationAngleInDegrees * 4;
        positioningModule.position(cgo2.physx.PositionXYZ().x, cgo2.physx.PositionXYZ().y);
    }

    private final void updateAsPendulo() {
        // At 3 degrees per update, one full turn takes 120 updates, and the angle is wrapped back
        // into 0 to 360.
        cgo1.physx.rotationAngleInDegrees += 3;
        if (cgo1.physx.rotationAngleInDegrees >= 360) {
            cgo1.physx.rotationAngleInDegrees -= 360;
        }
        positionPendulo();
    }

    private final void drawAsPendulo() {
        Vector3D cgo1_Pos = cgo1.physx.PositionXYZ();
        cgo1.draw(cgo1_Pos.x, cgo1_Pos.y, 0, cgo1.physx.rotationAngleInDegrees,
                -cgo1.physx.runRatio, 0, 0);
        cgo2.drawWithPhysx();
    }

    private final void positionSpike() {
        Vector3D vPos = cgo1.physx.PositionXYZ();
        positioningModule.position(vPos.x, vPos.y);
    }

    private final void updateAsSpike() {

        Vector3D spikePos = physxRect.PositionXYZ();

        // Bob up and down within half a unit around the original height
        spikePos.y += abstractAdvance1;
        // Past either bound the step flips sign and is applied again at once, so the next frame
        // moves back inward instead of sticking at the edge. With a 0.0125 step and the 0.5
        // half-range this takes 40 frames per direction.
        if (spikePos.y >= originalEucY + 0.5f || spikePos.y <= originalEucY - 0.5f) {
            abstractAdvance1 *= -1;
            spikePos.y += abstractAdvance1;
        }
        positionSpike();
    }

    private final void drawAsSpike() {
        cgo1.drawWithPhysx();
    }

    @Override
    public final void update() {
        switch (id) {
            case ID_PENDULO:
                updateAsPendulo();
                break;
            case ID_SPIKES:
                updateAsSpike();
                break;
        }
    }

    /**
     * Spikes draw behind other objects and the pendulum draws in front, so each id draws in only
     * one of the two passes.
     */
    public final void drawBackStuff() {
        switch (id) {
            case ID_SPIKES:
                drawAsSpike();
                break;
        }
    }

    public final void drawFrontStuff() {
        switch (id) {
            case ID_PENDULO:
                drawAsPendulo();
                break;
        }
    }

    public static final GameObstacle getFreeInstance() {
        return ((GameObstacle) PoolableObjectsManager.getInstance(GameObstacle.class.getSimpleName()));
    }

}
