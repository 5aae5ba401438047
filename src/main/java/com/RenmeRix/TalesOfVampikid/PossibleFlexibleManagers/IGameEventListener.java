/*
 * Defines what an event listener provides: a unique id, its list of GameEvent objects, and start
 * and finish callbacks.
 */
package com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers;

import com.RenmeRix.TalesOfVampikid.Objects.GameEvent;

import java.util.ArrayList;

public interface IGameEventListener {
    public int getUniqueId();

    public ArrayList<GameEvent> getListOfEvents();

    /**
     * Both callbacks take the same arguments: the event's time in milliseconds, the click
     * position, and two integer and two string values.
     */
    public void onEventStart(String eventName, final long timeMsOwnerEvent, final float userClickEuclideanX, final float userClickEuclideanY, final int integerValueA, int integerValueB, String stringValueA, String stringValueB);

    public void onEventFinish(String eventName, final long timeMsOwnerEvent, final float userClickEuclideanX, final float userClickEuclideanY, final int integerValueA, int integerValueB, String stringValueA, String stringValueB);
}
