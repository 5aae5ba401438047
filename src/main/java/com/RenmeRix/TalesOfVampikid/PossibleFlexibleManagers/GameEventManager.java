/*
 * Tracks timed events for listeners, each registered once by getUniqueId through addEventHandler.
 * addEvent needs that registration first: it takes a pooled GameEvent, adds it to the registered
 * handler's own event list, then calls onEventStart on the passed handler and on every listener
 * subscribed to the event's optValueInt_1. update advances every event of every registered
 * handler. When an event reports isReadyToBeCollected, only its owning handler gets onEventFinish,
 * and the event is recycled and removed. Subscribers by optValueInt_1 receive start notices only.
 */
package com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers;

import android.util.SparseArray;

import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.TalesOfVampikid.Objects.GameEvent;

import java.util.ArrayList;

public class GameEventManager {

    /**
     * Maps a listener's getUniqueId to that listener, so each id holds one listener.
     */
    private final static SparseArray<IGameEventListener> sparrIEventHandlers = new SparseArray<IGameEventListener>();

    /**
     * Maps an optValueInt_1 value to its subscribers. add does no duplicate check, so a listener
     * subscribed twice gets each start notice twice.
     */
    private final static SparseArray<ArrayList<IGameEventListener>> sparr_Unique_Listeners_To_optValueInt_1 = new SparseArray<ArrayList<IGameEventListener>>();

    public final static void suscribe_To_Event_Of_optValueInt_1(int optValueInt_1, IGameEventListener iListener) {
        if (sparr_Unique_Listeners_To_optValueInt_1.get(optValueInt_1) == null) {
            sparr_Unique_Listeners_To_optValueInt_1.put(optValueInt_1, new ArrayList<IGameEventListener>());
        }
        sparr_Unique_Listeners_To_optValueInt_1.get(optValueInt_1).add(iListener);
    }

    public final static void unsuscribe_To_Event_Of_optValueInt_1(int optValueInt_1, IGameEventListener iListener) {
        if (sparr_Unique_Listeners_To_optValueInt_1.get(optValueInt_1) == null) {
            LogHelper.error("You are not suscribed yet...");
            return;
        }
        // remove(Object) drops only the first matching entry and does nothing if the listener is
        // absent. An emptied list stays in the map, so the error above shows only for keys that
        // were never subscribed.
        sparr_Unique_Listeners_To_optValueInt_1.get(optValueInt_1).remove(iListener);
    }

    public final static void addEventHandler(IGameEventListener iGameEventListener) {
        // A second listener with an id that is already taken is rejected, and the first one stays.
        if (sparrIEventHandlers.get(iGameEventListener.getUniqueId()) == null) {
            sparrIEventHandlers.put(iGameEventListener.getUniqueId(), iGameEventListener);
        } else {
            LogHelper.error("You have already suscribed.");
        }
    }

    public final static void update() {

        IGameEventListener iGameEventListener;
        GameEvent gameEvent;
        ArrayList<GameEvent> listGameEvents;
        final int QTY = sparrIEventHandlers.size();
        int qtyEvents;

        for (int i = 0; i < QTY; i++) {
            // The loop visits handlers in ascending id order. The count is read once before the
            // loop.
            iGameEventListener = sparrIEventHandlers.get(sparrIEventHandlers.keyAt(i));
            listGameEvents = iGameEventListener.getListOfEvents();
            qtyEvents = listGameEvents.size();
            for (int j = 0; j < qtyEvents; j++) {
                gameEvent = listGameEvents.get(j);
                gameEvent.update();
                // onEventFinish gets the event's values before the instance goes back to the pool.
                // remove(j) with the j and qtyEvents decrements keeps the next event from being
                // skipped.
                if (gameEvent.isReadyToBeCollected) {
                    iGameEventListener.onEventFinish(gameEvent.eventName, gameEvent.abstractDurationInMs, gameEvent.optValueFloat_1, gameEvent.optValueFloat_2, gameEvent.optValueInt_1, gameEvent.optValueInt_2, gameEvent.optValueString_1, gameEvent.optValueString_2);
                    gameEvent.recyleAtObjectPool();
                    listGameEvents.remove(j);
                    j--;
                    qtyEvents--;
                }
            }
        }
    }

    public final static void addEvent(IGameEventListener iEventHandler, String eventName,
                                      long abstractDurationInMs,
                                      float optValueFloat_1, float optValueFloat_2,
                                      int optValueInt_1, int optValueInt_2,
                                      String optValueString_1, String optValueString_2) {

        // All the parameters are optionals...
        // The user need to know the parameters that have sense to him.
        // However, obligatory he must to create the first two: The event name and the duration in milliseconds.
        GameEvent ge = GameEvent.getFreeInstance();
        ge.init(eventName, abstractDurationInMs, optValueFloat_1, optValueFloat_2, optValueInt_1, optValueInt_2, optValueString_1, optValueString_2);
        // The catch wraps the callbacks too, so a NullPointerException thrown inside any
        // onEventStart is reported with the same registration message. The GameEvent has already
        // been taken from the pool at that point.
        try {
            // A handler not registered via addEventHandler makes get return null; the resulting
            // NullPointerException is caught and reported through LogHelper.error, which throws.
            sparrIEventHandlers.get(iEventHandler.getUniqueId()).getListOfEvents().add(ge);
            iEventHandler.onEventStart(eventName,
                    abstractDurationInMs,
                    optValueFloat_1, optValueFloat_2,
                    optValueInt_1, optValueInt_2,
                    optValueString_1, optValueString_2);

            // Routing uses only optValueInt_1. A handler that is also subscribed to that value
            // gets onEventStart twice, once above and once here.
            if (sparr_Unique_Listeners_To_optValueInt_1.get(optValueInt_1) != null) {

                ArrayList<IGameEventListener> iListeners = sparr_Unique_Listeners_To_optValueInt_1.get(optValueInt_1);
                int size = iListeners.size();
                IGameEventListener iEventListener;

                for (int i = 0; i < size; i++) {
                    iEventListener = iListeners.get(i);

                    iEventListener.onEventStart(eventName, abstractDurationInMs, optValueFloat_1, optValueFloat_2, optValueInt_1, optValueInt_2, optValueString_1, optValueString_2);
                }
            }
        } catch (NullPointerException nullPointerException) {
            LogHelper.error("You need to suscribe by calling the method \"addEventHandler\" before calling this method.");
        }
    }
}
