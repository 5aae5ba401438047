/*
 * Static per-frame hooks where only update does anything, checking InputHandler for the 'f' and
 * 'g' keys; init, checkUserInput and both draw methods are empty.
 */
package com.RenmeRix.GameCore.FlexibleManagers;

import com.RenmeRix.Engine.UserInput.InputHandler;

public class ManipulatorManager {
    
    public static final void init()
    {
    	
    }
    
    public static final void update()
    {
        InputHandler.isKeyPressed('f');
        InputHandler.isKeyPressed('g');
    }
    
    static void checkUserInput()
    {
    }
    
    public static final void draw()
    {
    }
    
    public static final void drawLayer1()
    {
    	
    }

}
