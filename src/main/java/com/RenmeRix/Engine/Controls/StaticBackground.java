/*
 * Draws one fixed textured sprite, forwarding initialize, update and draw from the game loop.
 */
package com.RenmeRix.Engine.Controls;

import com.RenmeRix.Engine.Animations.AnimatedObject;
import com.RenmeRix.Engine.Interfaces.IGameRunnable;
import com.RenmeRix.Engine.Managers.WindowGameManager;
import com.RenmeRix.Engine.Physics.PhysicalProperties;

public class StaticBackground implements IGameRunnable {

    float tableScale = 3.9f;

    public PhysicalProperties physicalProperties = new PhysicalProperties(0,0, 0, 0,0, 0, 0,0,0);

    /**
     * Field initializers run top to bottom, so tableScale and physicalProperties must stay
     * declared above this line; moved below it, the sprite would get a scale of 0 and null
     * properties. The conversion factor is read at construction time.
     */
    AnimatedObject anim = new AnimatedObject("backgroundpingpongtable",1,0, tableScale * WindowGameManager.conversionFactorX,physicalProperties);

    @Override
    public void initialize() {
        anim.initialize();
    }

    @Override
    public void update() {
        anim.update();
    }

    @Override
    public void draw() {
        anim.draw();
    }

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

    @Override
    public void prepareMembers() {

    }
}
