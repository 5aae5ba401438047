/*
 * Runs one pooled hazard that acts as either a swinging pendulum or a bobbing spike block, chosen
 * by the id passed to init. init builds the CommonGameObject parts and their PhysxRects for that
 * id, and points physxRect at the part that collides. update, drawBackStuff and drawFrontStuff
 * then switch on the stored id, so spikes draw in the back pass and the pendulum in the front
 * pass. After each move the position is handed to positioningModule, and onObjectRecycle takes it
 * back out.
 */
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

    /**
     * init and the update and draw switches compare against these values; any other id makes
     * update and both draw passes do nothing.
     */
    public static final byte ID_PENDULO = 1,
            ID_SPIKES = 2;
    private byte id;
    /**
     * originalEucY is the centre the spikes bob around, and spikeStepY is the signed per-update
     * spike step, whose sign gives the direction.
     */
    private float originalEucX, originalEucY, spikeStepY;
    private final CommonGameObject cgoMainPart = new CommonGameObject(),
            cgoSwingingPart = new CommonGameObject();
    /**
     * Points at the part that collides: the swinging part for a pendulum and the main part for
     * spikes.
     */
    public PhysxRect physxRect;

    public GameObstacle() {
        this.positioningModule = new PositioningModule(this);
    }

    @Override
    public void onObjectReuse() {

    }

    @Override
    public void onObjectRecycle() {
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
                cgoMainPart.init("textures_sheets_visual_components", 16, 16,
                        mainObjectScaleX, mainObjectScaleY, 0, 0,
                        22, 0);
                cgoMainPart.physx = new PhysxRect();
                cgoMainPart.physx.init(
                        cgoMainPart.animationReference.convertTextureScaleXToPhysxWidth(cgoMainPart.gameObject.textureFrameScaleX),
                        cgoMainPart.animationReference.convertTextureScaleYToPhysxHeight(cgoMainPart.gameObject.textureFrameScaleY),
                        basePosEucX, basePosEucY, 0, null);
                // The swinging part is set up after the main part's PhysxRect because its start
                // point reads that rect's right edge and y. Its own rect starts at 0,0, and
                // positionPendulo places it straight away.
                cgoSwingingPart.init("textures_sheets_visual_components", 16, 16,
                        0.5f, 0.5f, cgoMainPart.physx.getEucRight(), cgoMainPart.physx.PositionXYZ().y,
                        21, 0);
                cgoSwingingPart.physx = new PhysxRect();
                cgoSwingingPart.physx.init(
                        cgoSwingingPart.animationReference.convertTextureScaleXToPhysxWidth(cgoSwingingPart.gameObject.textureFrameScaleX),
                        cgoSwingingPart.animationReference.convertTextureScaleYToPhysxHeight(cgoSwingingPart.gameObject.textureFrameScaleY),
                        0, 0, 0, null);
                physxRect = cgoSwingingPart.physx;
                positionPendulo();
                break;
            case ID_SPIKES:
                cgoMainPart.init("textures_sheets_visual_components", 16, 16,
                        mainObjectScaleX, mainObjectScaleY, 0, 0,
                        23, 0);
                cgoMainPart.physx = new PhysxRect();
                cgoMainPart.physx.init(
                        cgoMainPart.animationReference.convertTextureScaleXToPhysxWidth(cgoMainPart.gameObject.textureFrameScaleX),
                        cgoMainPart.animationReference.convertTextureScaleYToPhysxHeight(cgoMainPart.gameObject.textureFrameScaleY),
                        basePosEucX, basePosEucY, 0, null);
                physxRect = cgoMainPart.physx;
                // Reset on every init so a reused instance starts moving upward, whatever
                // direction it last had.
                spikeStepY = 0.0125f;
                positionSpike();
                break;
            default:
                // An unknown id throws from LogHelper.error.
                LogHelper.error("Not found...");
        }
    }

    @Override
    public void draw() {
        LogHelper.error("Unused");
    }

    private final void positionPendulo() {
        Vector3D mainPartPos = cgoMainPart.physx.PositionXYZ();
        // Passes the main part's right-edge and left-edge points, both at its y, together with its
        // angle; the returned vector becomes the swinging part's position.
        Vector2D rotatedPos = VectorHelper.RotateVector(cgoMainPart.physx.getEucRight(), mainPartPos.y,
                cgoMainPart.physx.getEucLeft(), mainPartPos.y,
                cgoMainPart.physx.rotationAngleInDegrees);
        cgoSwingingPart.physx.PositionXYZ().set(rotatedPos.x,
                rotatedPos.y, 0);
        // The swinging part turns four times as fast as the arm, so at an arm angle of 90 it sits
        // at 360.
        cgoSwingingPart.physx.rotationAngleInDegrees = cgoMainPart.physx.rotationAngleInDegrees * 4;
        positioningModule.position(cgoSwingingPart.physx.PositionXYZ().x, cgoSwingingPart.physx.PositionXYZ().y);
    }

    private final void updateAsPendulo() {
        // Three degrees per update, with 357 going to 360 and then wrapping to 0, gives 120
        // updates per full turn.
        cgoMainPart.physx.rotationAngleInDegrees += 3;
        if (cgoMainPart.physx.rotationAngleInDegrees >= 360) {
            cgoMainPart.physx.rotationAngleInDegrees -= 360;
        }
        positionPendulo();
    }

    private final void drawAsPendulo() {
        Vector3D mainPartPos = cgoMainPart.physx.PositionXYZ();
        cgoMainPart.draw(mainPartPos.x, mainPartPos.y, 0, cgoMainPart.physx.rotationAngleInDegrees,
                -cgoMainPart.physx.runRatio, 0, 0);
        cgoSwingingPart.drawWithPhysx();
    }

    private final void positionSpike() {
        Vector3D vPos = cgoMainPart.physx.PositionXYZ();
        positioningModule.position(vPos.x, vPos.y);
    }

    private final void updateAsSpike() {

        Vector3D spikePos = physxRect.PositionXYZ();

        // Bob up and down within half a unit around the original height
        spikePos.y += spikeStepY;
        // From the centre, a 0.0125 step reaches the +0.5 bound after about 40 updates. On
        // reaching or passing a bound the step flips sign and is applied once more, so the spike
        // steps back inside the band instead of staying on the edge.
        if (spikePos.y >= originalEucY + 0.5f || spikePos.y <= originalEucY - 0.5f) {
            spikeStepY *= -1;
            spikePos.y += spikeStepY;
        }
        positionSpike();
    }

    private final void drawAsSpike() {
        cgoMainPart.drawWithPhysx();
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

    /**
     * Takes an instance from the pool kept under this class's simple name; init must run before
     * update or draw.
     */
    public static final GameObstacle getFreeInstance() {
        return ((GameObstacle) PoolableObjectsManager.getInstance(GameObstacle.class.getSimpleName()));
    }

}
