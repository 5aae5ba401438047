/*
 * Pooled timed event carrying a name plus two optional float, two int and two String payloads.
 * After init, each update adds the frame's game milliseconds to a private counter and sets
 * isReadyToBeCollected once the counter reaches abstractDurationInMs. After that the flag stays
 * set and counting stops. addToEventList appends the event to a list the caller passes in.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Memory.PoolableObject;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;

import java.util.ArrayList;

public class GameEvent extends PoolableObject {

	public String eventName;

	public long abstractDurationInMs;
	private long elapsedMs;

	public float optValueFloat_1;
	public float optValueFloat_2;
	public int optValueInt_1;
	public int optValueInt_2;
	public String optValueString_1;
	public String optValueString_2;

	public boolean isReadyToBeCollected;

	public GameEvent() {
	}

	public final void init(String eventName, long abstractDurationInMs, float optValueFloat_1, float optValueFloat_2, int optValueInt_1, int optValueInt_2, String optValueString_1, String optValueString_2) {
		this.eventName = eventName;
		this.abstractDurationInMs = abstractDurationInMs;
		this.optValueFloat_1 = optValueFloat_1;
		this.optValueFloat_2 = optValueFloat_2;
		this.optValueInt_1 = optValueInt_1;
		this.optValueInt_2 = optValueInt_2;
		this.optValueString_1 = optValueString_1;
		this.optValueString_2 = optValueString_2;
		// Clearing the counter and the flag lets a pooled instance be reused for a new event.
		this.elapsedMs = 0;
		this.isReadyToBeCollected = false;
	}

	@Override
	public void onObjectReuse() {
	}

	@Override
	public void onObjectRecycle() {
	}

	/**
	 * Obtain a GameEvent free instance for being initialized...
	 * 
	 * @return The GameEvent instance.
	 */
	public static final GameEvent getFreeInstance() {
		return (GameEvent)PoolableObjectsManager.getInstance(GameEvent.class.getSimpleName());
	}

	public final void addToEventList(ArrayList<GameEvent> listEvents) {
		listEvents.add(this);
	}

	public final void update() {
		if (!isReadyToBeCollected) {
			elapsedMs += GameTimeManager.elapsedGameMillis;

			// A duration of 0 is reached on the first update. With 1000 ms and 16 ms frames, the
			// flag is set on the 63rd update, when the counter reaches 1008.
			if (elapsedMs >= abstractDurationInMs) {
				isReadyToBeCollected = true;
			}
		}
	}

}
