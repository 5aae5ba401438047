/*
 * Stand-in for the ad service's request; it sends nothing.
 */
package com.google.ads;

public class AdRequest
{
	/**
	 * Ignores the id, whereas the real request records it as a test device.
	 */
	public void addTestDevice(final String deviceId)
	{
	}
}
