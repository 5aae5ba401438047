/*
 * Keeps a static table of pressed key codes, which receiveDownKey and receiveUpKey update as key
 * events arrive. The query methods read this table. The delayed query shares one timestamp across
 * all keys, and the combination query keeps one latched result across calls.
 */
package com.RenmeRix.Engine.UserInput;

import android.os.SystemClock;
import android.util.SparseBooleanArray;

public class InputHandler
{
	/**
	 * Key codes never stored read as false.
	 */
	public static final SparseBooleanArray pressedButtons=new SparseBooleanArray();
	private static final long pressCycleDelayMS=200; 
    /**
     * Shared by every key, so a delayed press of one key also blocks another key for 200 ms.
     */
    private static long lastPressCycle = 0;
    static boolean isKeyCombinationActive=false;
    
    
	public static final void init()
	{
		
	}
	
	public static final void receiveDownKey(int keyboard_button_pressed)
	{
		if (!isKeyPressed(keyboard_button_pressed)) {
			pressedButtons.put(keyboard_button_pressed, true);
		}
	}
	
	public static final void receiveUpKey(int keyboard_button_released)
	{
		if (isKeyPressed(keyboard_button_released)) {
			pressedButtons.put(keyboard_button_released, false);
		}
	}

	public static final boolean isKeyPressed(int keyboard_button)
	{
		return pressedButtons.get(keyboard_button,false);
	}
	
	public static final boolean isKeyPressedWithDelay(int keyboard_button)
	{
		boolean isPressed = pressedButtons.get(keyboard_button,false);
		
		if (isPressed)
		{
		    long newPressCycle = SystemClock.uptimeMillis();
		    // For example, with last=1000, a press at 1150 gives a difference of 150 ≤ 200 and
		    // returns false, while a press at 1201 returns true and sets last to 1201.
		    if (((newPressCycle - lastPressCycle) <= pressCycleDelayMS))
		    {
		        isPressed = false;
		    }else{
		        lastPressCycle = newPressCycle;
		    }
		}
		
		return isPressed;
	}
	
	/**
	 * No keys pressed returns false, all keys pressed returns true, and a partial set returns the
	 * previous result. An empty array returns false.
	 */
	public static final boolean isKeyCombinationPressed(int[] keyboard_buttons)
	{
		int timesFound=0;
		int keysQty=keyboard_buttons.length;
		
		for (int s=0;s<keysQty;s++)
		{
			if (pressedButtons.get(keyboard_buttons[s],false))
			{
				timesFound++;
			}
		}
		if (timesFound==0)
		{
			return isKeyCombinationActive=false;
		}
		else if (timesFound==keysQty)
		{
			return isKeyCombinationActive=true;
		}
		
		return isKeyCombinationActive;
	}
}
