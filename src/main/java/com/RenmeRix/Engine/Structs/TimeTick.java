/*
 * Steps an interval counter as game time passes: update adds GameTimeManager.elapsedGameMillis to
 * a running total and advances one interval for each full tick length in that total. In basic mode
 * the counter runs from 0 to intervalQty-1 and wraps. In the second constructor's complete mode it
 * bounces between two limits. After each step validateTicks sets go when the interval has changed,
 * and resetTimer restores the starting state.
 */
package com.RenmeRix.Engine.Structs;

import com.RenmeRix.Engine.Managers.GameTimeManager;

public class TimeTick
{
	public boolean enabled = true;
	/**
	 * currently active interval
	 */
	public  int currentInterval;
	private int currentIntervalOriginal;
	private int intervalQty;
	/**
	 * gone into all intervals
	 */
	public boolean allTickTrackAdvanced;
	/**
	 * Length of one tick in ms, taken from the tick argument; update subtracts it from elapsedTime
	 * once per advance.
	 */
	public int currentTickElapsedMs;
	private long elapsedTime;
	private boolean singleUpdateDone;
	private boolean go;
	private int lastTick;
	/**
	 * bounds of the back-and-forth interval mode
	 */
	private int completeIntervalInferiorOptionalLimit,completeIntervalSuperiorOptionalLimit;
	private boolean isCompleteInterval;
	private int completeIntervalDirection;
	public boolean isResetedForTheFirstTime = false;
	private int completeIntervalDirectionOriginal;
	public boolean isCompleteIntervalEnded;
	private boolean isCompleteIntervalGoingBack;
	public boolean isBasicIntervalComplete;
	public TimeTick(int tick,int intervalQty)
	{
		completeIntervalDirection = 1;
		completeIntervalDirectionOriginal = completeIntervalDirection;
		completeIntervalInferiorOptionalLimit = 0;
		this.currentTickElapsedMs = tick;
		this.intervalQty = intervalQty;
		// Basic mode: isCompleteInterval stays false and currentIntervalOriginal stays 0, so the
		// counter starts at 0.
		prepareMembers();
	}
	/**
	 * 
	 * @param tick = ms
	 * @param intervalQty = int values
	 * @param startingInterval
	 * @param startingIntervalDirection : 1 for progress low to high, -1 for the opposite
	 */
	public TimeTick(int tick,int intervalQty, int completeIntervalInferiorOptionalLimit, int completeIntervalSuperiorOptionalLimit, int startingInterval, int startingIntervalDirection)
	{
		this.currentTickElapsedMs = tick;
		this.intervalQty = intervalQty;
		this.elapsedTime = 0;
		this.completeIntervalInferiorOptionalLimit = completeIntervalInferiorOptionalLimit;
		this.completeIntervalSuperiorOptionalLimit = completeIntervalSuperiorOptionalLimit;
		this.currentInterval = startingInterval;
		this.currentIntervalOriginal = startingInterval;
		this.completeIntervalDirection = startingIntervalDirection;
		this.completeIntervalDirectionOriginal = completeIntervalDirection;
		this.isCompleteInterval = true;
		// As after resetTimer: the first validation records the interval without raising go.
		this.lastTick = -1;
	}
	private final void prepareMembers()
	{
		this.resetTimer();
	}
	public final void resetTimer()
	{
		enabled = true;
		this.completeIntervalDirection = completeIntervalDirectionOriginal;
		this.allTickTrackAdvanced = false;
		this.isCompleteIntervalGoingBack = false;
		this.isCompleteIntervalEnded = false;
		this.isBasicIntervalComplete = false;
		this.singleUpdateDone = false;
		this.lastTick = -1;
		go = false;
		this.currentInterval = currentIntervalOriginal;
		this.elapsedTime = 0;
		isResetedForTheFirstTime = true;
	}
	
	/**
	 * Steps until currentInterval equals tick, so tick must be a value the stepping actually
	 * reaches, such as 0 to intervalQty-1 in basic mode.
	 */
	public  void advanceToTick(int tick)
	{
		while(currentInterval != (tick))
		{
			advanceTick();
		}
	}
	private final void advanceTick()
	{
		if(!isCompleteInterval)
		{
			// With intervalQty 3 the counter goes 0, 1, 2, 0, and that wrap sets
			// isBasicIntervalComplete.
			currentInterval++;
			if(currentInterval == intervalQty)
			{
				currentInterval = 0;
				this.isBasicIntervalComplete = true;
			}
		}
		else // back-and-forth between the optional limits
		{
			currentInterval += completeIntervalDirection;
			if(completeIntervalDirection > 0)
			{
				if(currentInterval == completeIntervalSuperiorOptionalLimit)
				{
					completeIntervalDirection *= -1;
					
					// step back from the superior limit in the new direction
					currentInterval += completeIntervalDirection * 2;
					if(!this.isBasicIntervalComplete)
						this.isBasicIntervalComplete = true;
				}

			}
			else
			{
				// Turning back at inferior+1 completes one out-and-back cycle, which is recorded
				// in isCompleteIntervalEnded.
				if(currentInterval == completeIntervalInferiorOptionalLimit +1)
				{
					completeIntervalDirection *= -1;
					this.isCompleteIntervalEnded = true;
					if(!this.isBasicIntervalComplete)
							this.isBasicIntervalComplete = true;
				}
			}
		}
	}
	
	public final void update()
	{
		if(enabled)
		{
			if(!singleUpdateDone)
				singleUpdateDone = true;
			// currentTickElapsedMs must be above zero for the loop below to end.
			this.elapsedTime += GameTimeManager.elapsedGameMillis;
			boolean tickAdvanced = false;
			// With a 100 ms tick and 250 ms added to an empty total, two passes advance twice and
			// carry 50 ms into the next update; go reflects only the last pass.
			do
			{
				if(this.elapsedTime >= this.currentTickElapsedMs)
				{
					this.elapsedTime -= currentTickElapsedMs;
					advanceTick();
					tickAdvanced = true;
				}
				// Runs even when no tick happened; once lastTick is recorded, an update with no
				// advance sets go to false.
				validateTicks(tickAdvanced);
			} while(this.elapsedTime >= this.currentTickElapsedMs);

		}		
	}
	private final void validateTicks(boolean wasThereATick)
	{
		if(wasThereATick)
		{
			// Only basic mode sets allTickTrackAdvanced, and it does so when a tick lands on
			// intervalQty-1, meaning every interval has been visited once.
			if(!this.allTickTrackAdvanced && !isCompleteInterval)
			{
				if(currentInterval == this.intervalQty-1)
				{
					
						 if(!isCompleteInterval)
						 { 
							 this.allTickTrackAdvanced = true;
						 }
						 else
							 if(!isCompleteIntervalGoingBack)
								 isCompleteIntervalGoingBack = true;
						 
					
				}

				if(currentInterval == 0 && isCompleteIntervalGoingBack)
				{
					allTickTrackAdvanced = true;
				}
			}
		}
		
		
		//go
		if(this.lastTick == -1)	
			this.lastTick = currentInterval;
		else
			if(this.lastTick != currentInterval)
			{
				this.lastTick = currentInterval;
				go = true;
			}
			else
				go = false;
	
	}
	/**
	 * True only right after an update whose last pass saw a new interval.
	 */
	public final boolean getGo()
	{
		return go;
	}

	
}
