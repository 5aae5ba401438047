/*
 * Wraps one textured sprite whose texture, position, scale and tint come from constructor
 * arguments. The sprite is only created in prepareMembers, so that call must come before
 * initialize, update or either draw method, which all forward to it.
 */
package com.RenmeRix.Engine.Controls;

import com.RenmeRix.Engine.Animations.AnimatedObjectSimple;
import com.RenmeRix.Engine.Interfaces.IGameRunnable;
import com.RenmeRix.Engine.Managers.WindowGameManager;
import com.RenmeRix.Engine.Physics.PhysicalProperties;

public class SceneBackground implements IGameRunnable
{

    public AnimatedObjectSimple background;
    /**
     * Each instance starts with its own default properties; the constructor that takes properties
     * replaces this object with the caller's, which is then shared with the caller.
     */
    public PhysicalProperties physicalProperties = new PhysicalProperties(0,0, 0, 0,0, 0, 0,0,0);

    float tableScaleX = 3.56f;
    float tableScaleY = 4.0f;

    protected String textureName = "menu_background";

    boolean useLowColors;

    public SceneBackground()
    {
        useLowColors = false;
    }

    /**
     * Writes the position into the default properties and uses one scale for both axes, so a
     * _scaleX of 2.0 gives a 2.0 by 2.0 table scale.
     */
    public SceneBackground(final float _x,final float _y,final float _z,final String _txtureName,final float _scaleX)
    {
        physicalProperties.positionXYZ.x = _x;
        physicalProperties.positionXYZ.y = _y;
        physicalProperties.positionXYZ.z = _z;
        textureName = _txtureName;
        tableScaleX = _scaleX;
        tableScaleY = tableScaleX;
    }

    public SceneBackground(final String _bckgName,final boolean _useLowColors)
    {
        textureName = _bckgName;
        useLowColors = _useLowColors;
    }

    public SceneBackground(final String _bckgName,final boolean _useLowColors,final PhysicalProperties _physicalProperties)
    {
        textureName = _bckgName;
        useLowColors = _useLowColors;
        physicalProperties = _physicalProperties;
    }

    @Override
    public void initialize()
    {
        background.initialize();
    }

    @Override
    public void update()
    {
        background.update();
    }

    public final void drawWithoutCameraResolve()
    {
        background.drawWithoutCameraResolve();
    }

    @Override
    public final void draw()
    {
        background.draw();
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
    public void prepareMembers()
    {

        // Both axis scales are multiplied by the horizontal conversion factor, so the X to Y ratio
        // set on the fields (3.56 to 4.0 by default) carries through unchanged.
        background = new AnimatedObjectSimple(textureName,1,0,tableScaleX*WindowGameManager.conversionFactorX,tableScaleY*WindowGameManager.conversionFactorX,physicalProperties);

        // The low-colour tint (0.4, 0.6, 0.4, opaque) is applied before the sprite's own
        // prepareMembers runs.
        if(useLowColors)
        {
            background.setRGBAColors(0.4f,0.6f,0.4f,1.0f);
        }

        background.prepareMembers();
    }
}
