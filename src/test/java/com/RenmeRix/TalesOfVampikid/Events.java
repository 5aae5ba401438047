package com.RenmeRix.TalesOfVampikid;

import org.robolectric.shadows.ShadowLog;

/** Reads the analytics events that the tracker's stand-in wrote to the log. */
final class Events
{
	static boolean sent(final String event)
	{
		// Only an exact match of a whole message logged under the tag "Tracker" counts, not a
		// substring.
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker"))
		{
			if (item.msg.equals(event))
			{
				return true;
			}
		}
		return false;
	}
}
