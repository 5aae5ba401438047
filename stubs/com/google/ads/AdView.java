/*
 * Stand-in for the ad service's banner view: a plain View that requests and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	public AdView(final Activity activity, final AdSize adSize, final String adUnitId)
	{
		super(activity);
	}

	/**
	 * Does nothing here, whereas the real view requests and shows an ad.
	 */
	public void loadAd(final AdRequest adRequest)
	{
	}
}
