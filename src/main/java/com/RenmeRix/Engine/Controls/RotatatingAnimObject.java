/*
 * Shows one animated logo sprite and keeps a TimeTick running beside it on the game loop.
 * initialize builds the properties, the sprite and the tick, then initializes the sprite, so it
 * must run before update or draw. update advances the tick before the sprite, and draw renders
 * only the sprite.
 */
package com.RenmeRix.Engine.Controls;

import com.RenmeRix.Engine.Animations.AnimatedObject;
import com.RenmeRix.Engine.Interfaces.IGameRunnable;
import com.RenmeRix.Engine.Interfaces.IObjectTouchable;
import com.RenmeRix.Engine.Managers.WindowGameManager;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.TimeTick;

public class RotatatingAnimObject implements IGameRunnable , IObjectTouchable
{
    AnimatedObject logo;
    float logoScale = 1.20f;

    PhysicalProperties physicalProperties;

    TimeTick tickRotateLogo;

    @Override
    public void initialize()
    {
        physicalProperties = new PhysicalProperties(0, 0.55f, 0, 0 , 0, 0,0,0,0);
        // The sprite scale is 1.20 times the window's horizontal conversion factor, read once
        // here, so a later change to that factor only takes effect when initialize runs again.
        logo = new AnimatedObject("menu_logo",1,0,RotatatingAnimObject.this.logoScale * WindowGameManager.conversionFactorX,physicalProperties);
        tickRotateLogo = new TimeTick(10,100,-70,100,0,1);
        logo.initialize();
    }

    @Override
    public void update()
    {
        tickRotateLogo.update();
        logo.update();
    }

    @Override
    public void draw()
    {
        logo.draw();
    }

    @Override
    public void freeResources() {

    }

    @Override
    public void prepareMembers() {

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
}
