/*
 * Shows one on-screen text message that fades in, holds, then fades out, after which the message
 * clears itself. Three TimeTick timers run the phases in order, and only the enabled one advances
 * in each update. The message string also serves as the active flag, since an empty message means
 * no toast is showing. enableToast either starts a new cycle or, while a toast is showing, extends
 * or revives it, and draw renders it at opacityToUse.
 */
package com.RenmeRix.Engine.Controls;

import com.RenmeRix.Engine.Fonts.FontString;
import com.RenmeRix.Engine.Fonts.FontWritterManager;
import com.RenmeRix.Engine.Structs.TimeTick;
import com.RenmeRix.Engine.Utils.LogHelper;

public class GameToast {
	
	/**
	 * Each new GameToast replaces this static reference, so it points to the most recently built
	 * instance.
	 */
	public static GameToast _GameToast;

	private String toastMessage = "";
	int HELPER_COLOR_FONTS = -1;
	private final TimeTick tickStart;
	private final TimeTick tickDuring;
	private final TimeTick tickEnd;
	float opacityToUse;
	
	FontString fontStringToastMessage = new FontString(); 
	
	public float posX = -1f;
	public float posY = -1.8f;
	
	public GameToast() {
		_GameToast = this;
		tickStart = new TimeTick(5, 100);
		tickDuring = new TimeTick(700, 2);
		tickEnd = new TimeTick(5, 100);
		
		//Every tick stays disabled until a toast is enabled
		tickStart.enabled = false;
		tickDuring.enabled = false;
		tickEnd.enabled = false;
	}

	public final void invertEucY() {
	}
	
	//Set toast to be drawn automatically and when is finished its message becomes empty automatically
	public final void enableToast(final String message, final int HELPER_COLOR_FONTS) {
		
		if (message.equals("")) { //If you really need this to be empty then use empty space trick ("" ->  " ")
			LogHelper.error("A GameToast's message can't empty");
		}
		
		
		this.HELPER_COLOR_FONTS = HELPER_COLOR_FONTS;
		
		// No toast is showing, so every timer is reset and the cycle starts again with the fade-in
		// at full transparency.
		if ( toastMessage.equals("") ) {
			tickStart.resetTimer(); tickDuring.resetTimer(); tickEnd.resetTimer(); //Reset every timer
			tickDuring.enabled = false; tickEnd.enabled = false; //Only one running
			tickStart.enabled = true; //Start tick running again
			opacityToUse = 0; //Start from totally invisible
			
			
		} else {
			
			// Already holding: the hold timer restarts at full opacity, keeping the new message up
			// for a full hold.
			if ( tickDuring.enabled && tickStart.currentInterval > 0 && tickStart.currentTickElapsedMs > 0) {
				
				tickDuring.resetTimer();
				opacityToUse = 1;
				
			} else if ( tickEnd.enabled ) {
			
				tickEnd.resetTimer();
				tickEnd.enabled = false;
				tickDuring.resetTimer();
				tickDuring.enabled = true;
				opacityToUse = 1;
			
			}
		}
		
		toastMessage = message;
		fontStringToastMessage.init(toastMessage);
	}
	
	public final boolean isEnabled() {
		return !toastMessage.equals("");
	}
	
	/**
	 * A phase that completes hands over to the next one within the same call, because the later
	 * checks see the newly enabled timer.
	 */
	public final void update() {
		
		if (!toastMessage.equals("")) {
			//Only unfinished tick uses Time
			if (tickStart.enabled) {
				tickStart.update();
			} else if (tickDuring.enabled) {
				tickDuring.update();
			} else if (tickEnd.enabled) {
				tickEnd.update();
			}
			
			if ( tickStart.enabled ) {
				if (tickStart.isBasicIntervalComplete) {
					tickStart.enabled = false; 
					tickDuring.enabled = true;
				} else {
					// Fade-in opacity is currentInterval / 100, so interval 50 gives 0.5.
					opacityToUse = tickStart.currentInterval * 0.01f;
				}
			}
			
			if ( tickDuring.enabled ) {
				if (tickDuring.isBasicIntervalComplete) {
					tickDuring.enabled = false; 
					tickEnd.enabled = true;
				}
			}
			
			if ( tickEnd.enabled ) {
				if (tickEnd.isBasicIntervalComplete) {
					tickEnd.enabled = false; 
					// Clearing the message ends the toast, and opacity goes back to 1 for the next
					// use.
					toastMessage = ""; 
					opacityToUse = 1;
				} else {
					// Fade-out mirrors the fade-in: interval 25 gives 0.75.
					opacityToUse = 1 - tickEnd.currentInterval * 0.01f;
				}
			}
			
		}
	}
		
	public void draw() {
		if (!toastMessage.equals("")) {
			// Messages of up to 30 characters are drawn on one line. Longer ones are split after
			// character 29, so a 40-character message becomes lines of 29 and 11.
			if (fontStringToastMessage.length <= 30) {
				FontWritterManager.draw(fontStringToastMessage, 100, posX, posY, true, 0.25f, 0.4f, HELPER_COLOR_FONTS, opacityToUse);
			
			} else if (fontStringToastMessage.length > 30) {
			 
				String firstString = fontStringToastMessage.string.substring(0, 29);
				String secondString = fontStringToastMessage.string.substring(29, fontStringToastMessage.string.length());
				
				FontWritterManager.draw( firstString + "\n" + secondString, 100, posX, posY, true, 0.25f, 0.4f, HELPER_COLOR_FONTS, opacityToUse);
				
			}
		}
	}
	
}
