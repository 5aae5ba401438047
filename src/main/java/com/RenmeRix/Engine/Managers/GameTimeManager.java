package com.RenmeRix.Engine.Managers;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.RenmeRix.Engine.OGL.OGL_Renderer;
import com.RenmeRix.GameCore.Undefined.IGameTimeManagerDelayListener;

/**
 * Per-id countdown delays advanced by a fixed step per frame, computed from the FPS rather than
 * from measured wall time. The three sparse maps share the delay id as their key.
 */
public class GameTimeManager
{
	private static final SparseIntArray listDelays_max_ms = new SparseIntArray();
	private static final SparseIntArray listDelays_elapsed_ms = new SparseIntArray();
	private static final SparseBooleanArray sparrIsDelayActive = new SparseBooleanArray();

	/** key is the delay id, value is the iListener. */
	private static final SparseArray<IGameTimeManagerDelayListener> sparrDelayListeners = new SparseArray<IGameTimeManagerDelayListener>();

	/** Is inited? */
	public static boolean isInited = false;

	/** Elapsed game Millis per frame, derived from the world's FPS. */
	public static long elapsedGameMillis;

	/** Total elapsed game millis. */
	public static long totalElapsedGameMillis;

	/** Sleeping Millis to reach FPS. */
	public static long sleepingMS;

	/** inits the GameClock Manager. */
	public final static void init()
	{
		isInited = true; // init set true

		totalElapsedGameMillis = 0; // total elapsed game millis.

		// Integer division, so at 60 FPS the step is 16 ms, not 16.67, and game time runs slightly
		// behind real time. An FPS of 0 throws ArithmeticException.
		elapsedGameMillis = (1000 / OGL_Renderer.iWorldManager.getFPS());// calculate
																			// elapsed
																			// for
																			// the
																			// Game:

	}

	/**
	 * Registers a listener that is called back when the delay with the given
	 * id finishes.
	 * 
	 * @param iListener
	 *            the iListener
	 * @param delayUniqueId
	 *            the delay's id for identify who is the iListener.
	 * 
	 */
	public final static void registerAsListener(final IGameTimeManagerDelayListener iListener, final int delayUniqueId)
	{
		// One listener per id; registering again replaces the previous listener.
		sparrDelayListeners.put(delayUniqueId, iListener);
	}

	/**
	 * Starts (or restarts) a delay with the given id.
	 * 
	 * @param uniqueId
	 *            the unique id for the delay.
	 * @param maxMS
	 *            the maximum milliseconds it should elapse.
	 */
	public final static void activateDelay(final int uniqueId, final int maxMS)
	{
		// Calling this again on a running id resets elapsed time to 0, which restarts the delay.
		listDelays_max_ms.put(uniqueId, maxMS);
		listDelays_elapsed_ms.put(uniqueId, 0);

		sparrIsDelayActive.put(uniqueId, true);
	}

	/**
	 * Returns the elapsed fraction of a delay.
	 * 
	 * @param uniqueId
	 *            the unique id for the delay.
	 * @return elapsed milliseconds divided by the maximum milliseconds.
	 */
	public final static float getDelayParcentCompletion(final int uniqueId)
	{
		// An id that was never activated reads 0/0, which gives NaN. A finished delay reads 1.
		return (((float)listDelays_elapsed_ms.get(uniqueId))/((float)listDelays_max_ms.get(uniqueId)));
	}
	
	public final static boolean isDelayActive(final int uniqueId)
	{
		return sparrIsDelayActive.get(uniqueId);
	}
	
	/**
	 * Manually finishes the delay, this might affect other methods and invoke delay listener iListener.
	 */
	public final static void finishDelay(final int uniqueId)
	{
		// The delay is marked inactive before the listener runs, so the listener may call
		// activateDelay for the same id and restart it.
		// mark the delay as finished;
		sparrIsDelayActive.put(uniqueId, false);

		if (sparrDelayListeners.get(uniqueId) != null)
		{// null? no:
			// callback onDelayFinish automatically;
			sparrDelayListeners.get(uniqueId).onDelayFinish(uniqueId);
		}
	}
	
	/**
	 * Finishes all the active delays and might call it's delay listeners.
	 */
	public final static void finishAllActiveDelays()
	{
		// Iterates every known id, including already finished ones, so their listeners are called
		// again.
		final int size = sparrIsDelayActive.size();
		
		for (int i = 0; i < size; i++)
		{
			final int uniqueIdKey = sparrIsDelayActive.keyAt(i);
			
			// mark the delay as finished;
			sparrIsDelayActive.put(uniqueIdKey, false);

			if (sparrDelayListeners.get(uniqueIdKey) != null)
			{// null? no:
				// callback onDelayFinish automatically;
				sparrDelayListeners.get(uniqueIdKey).onDelayFinish(uniqueIdKey);
			}
		}
	}

	/**
	 * Advances the active delays and calls the listener's onDelayFinish
	 * whenever a delay finishes.
	 */
	public final static void update()
	{
		// Recomputed each frame, so an FPS change takes effect on the next update.
		elapsedGameMillis = (1000 / OGL_Renderer.iWorldManager.getFPS()); // calculate

		// iterate delay timers:
		final int size = listDelays_max_ms.size();

		final int elapsedGameTimeMillis = (int)elapsedGameMillis;

		for (int i = 0; i < size; i++)
		{
			// get delay's identifier key:
			final int delayKey = listDelays_max_ms.keyAt(i);

			// check if delay is active:
			final boolean isCurrentlyActive = sparrIsDelayActive.get(delayKey);

			// is the current delay active ?:
			if (isCurrentlyActive == true)
			{
				// yes:

				// Get MaxMS:
				final int MaxMs = listDelays_max_ms.get(delayKey);

				// Get ElapsedMS:
				final int currentMS = listDelays_elapsed_ms.get(delayKey);

				// is the new elapsed time bigger than MaxMs ?
				if ((currentMS + elapsedGameTimeMillis) >= MaxMs)
				{
					// yes:

					// clamp elapsedMs to MaxMs, so the completion reads 1:
					listDelays_elapsed_ms.put(delayKey, MaxMs);

					// mark the delay as finished;
					sparrIsDelayActive.put(delayKey, false);

					// get the iListener:
					IGameTimeManagerDelayListener iListener = sparrDelayListeners.get(delayKey);

					// The delay is marked inactive before the callback, so a listener may call
					// activateDelay for the same id and restart it.
					if (iListener != null)
					{// null? no:
						// callback onDelayFinish automatically;
						iListener.onDelayFinish(delayKey);
					}
				}
				else
				{// no:

					// do adding of elapsed game Millis to delay:
					listDelays_elapsed_ms.put(delayKey, (currentMS + elapsedGameTimeMillis));
				}
			}
		}

		// add elapsed game millis for total game millis number:
		totalElapsedGameMillis += elapsedGameMillis;
	}

	/**
	 * this function gets / meassure the game time.
	 */
	public static long getGameTimeMeassurement()
	{
		return System.currentTimeMillis();
	}

	/**
	 * Does nothing.
	 */
	public static void sleepGame()
	{
	}
}
