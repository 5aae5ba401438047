/*
 * Stand-in for the analytics service's tracker: each event goes to the log, tag "Tracker".
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker
{
	/**
	 * Logs the event instead of sending it to the analytics service.
	 */
	public void sendEvent(final String category, final String action, final String label, final Long value)
	{
		Log.i("Tracker", category + " " + action + " " + label + " " + value);
	}
}
