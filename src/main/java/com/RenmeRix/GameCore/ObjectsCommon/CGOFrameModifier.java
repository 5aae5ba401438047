/*
 * Steps a game object's texture frame through a range at a fixed time per frame, and refreshes the
 * object's animation reference after every change. init must come before update, since it sets the
 * range and jumps to the start frame. On each tick, update moves at most one frame once enough
 * time has accumulated. It either loops from the end back to the start or, when goesBackward is
 * set, bounces between the two ends. The callback fires after each loop or bounce round trip.
 */
package com.RenmeRix.GameCore.ObjectsCommon;

import com.RenmeRix.Engine.Managers.GameTimeManager;

public class CGOFrameModifier
{
	public int startFrameNumber;
	public int endFrameNumber;
	private long currentMsOfCurrentFrame;
	public long timePerFrameNumber;
	public boolean goesBackward;
	
	/**
	 * Either +1 or -1, and only the bouncing mode sets it to -1.
	 */
	private int advancingValue;
	
	private final CommonGameObject cgo;
	private final IFrameEvents iFrameEvents;
	
	public CGOFrameModifier(CommonGameObject cgo, IFrameEvents iFrameEvents)
	{
		this.cgo = cgo;
		this.iFrameEvents = iFrameEvents;
	}
	
	public final void init(int startFrameNumber, int endFrameNumber, long timePerFrameNumber, boolean goesBackward)
	{
		this.startFrameNumber = startFrameNumber;
		this.endFrameNumber = endFrameNumber;
		this.currentMsOfCurrentFrame = 0;
		this.timePerFrameNumber = timePerFrameNumber;
		this.goesBackward = goesBackward;
		cgo.gameObject.textureFrameNumber = startFrameNumber; //start at the first frame and start going to the next frame.
		
		cgo.calculateAnimationReference();
		this.advancingValue = 1;
	}
	
	public final int getPhaseNumber_Base0()
	{
		// Example: start 3, end 6, current frame 4 gives (4) - (2) - 1 = 1.
		return ((this.endFrameNumber - this.startFrameNumber+1) - (this.endFrameNumber - this.cgo.gameObject.textureFrameNumber)-1) ;
	}
	public final int getPhaseNumber_Base1()
	{
		return ((this.endFrameNumber - this.startFrameNumber+1) - (this.endFrameNumber - this.cgo.gameObject.textureFrameNumber));
	}
	
	public final void update()
	{
		// A zero or negative frame time freezes the animation.
		if(this.timePerFrameNumber>0)
		{
			this.currentMsOfCurrentFrame += GameTimeManager.elapsedGameMillis;
			
			// The comparison is strict, so each frame lasts more than timePerFrameNumber, and only
			// one frame advances per call however much time has passed.
			if(this.currentMsOfCurrentFrame > this.timePerFrameNumber) 
			{
				this.currentMsOfCurrentFrame -= this.timePerFrameNumber; //not 0 to be more precise.
				this.cgo.gameObject.textureFrameNumber += this.advancingValue;
				this.cgo.calculateAnimationReference();
				
				if(!this.goesBackward)
				{
					if(this.cgo.gameObject.textureFrameNumber >= this.endFrameNumber+1)
					{
						this.cgo.gameObject.textureFrameNumber = this.startFrameNumber;
						this.cgo.calculateAnimationReference();
						this.iFrameEvents.onCGOFrameIntervalComplete();
					}
				}
				else
				{
					if(this.cgo.gameObject.textureFrameNumber >= this.endFrameNumber+1)
					{
						// Example: with range 3 to 6, stepping past 6 lands on 7, and subtracting
						// 2 gives 5, so frame 6 is not shown twice.
						this.cgo.gameObject.textureFrameNumber -= 2; //this.endFrameNumber-2 is next to go
						this.cgo.calculateAnimationReference();
						this.advancingValue = -1; 
					}
					else if(this.cgo.gameObject.textureFrameNumber <= this.startFrameNumber-1)
					{
						this.cgo.gameObject.textureFrameNumber = this.startFrameNumber+1; //this.startFrameNumber+2 is next to go
						this.cgo.calculateAnimationReference();
						this.advancingValue = 1;
						this.iFrameEvents.onCGOFrameIntervalComplete();
					}
				}
			}
		}
	} 
}
