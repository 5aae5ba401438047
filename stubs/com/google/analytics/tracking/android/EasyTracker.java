/*
 * Stand-in for the analytics service's activity tracker; it sends nothing over the network.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class EasyTracker
{
	private static final EasyTracker instance = new EasyTracker();
	private static final Tracker tracker = new Tracker();

	public static EasyTracker getInstance()
	{
		return instance;
	}

	public static Tracker getTracker()
	{
		return tracker;
	}

	public void setContext(final Context context)
	{
	}

	/**
	 * Empty here, whereas the real tracker begins tracking the activity.
	 */
	public void activityStart(final Activity activity)
	{
	}

	public void activityStop(final Activity activity)
	{
	}
}
