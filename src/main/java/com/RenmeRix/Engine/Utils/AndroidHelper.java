package com.RenmeRix.Engine.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.OGL.OGL_Renderer;
import com.RenmeRix.Engine.OGL.OGL_View;
import com.RenmeRix.Engine.WorldManager.IWorldManager;

/**
 * Static helpers that act on the single context held in MyContext.myContext and keep the created
 * GL view in the static field ogl_view.
 */
public class AndroidHelper {
	
	/** Constants **/
	private static final String HTTP = "http://";
	private static final String HTTPS = "https://";
	
	/** Utility objects **/
	private static RelativeLayout relativeLayout;	
	
	/** Variables **/
	public static OGL_View ogl_view;
		
	/**
	 * Open a browser by a given specific url
	 * @param url - The url to open
	 */
	public static final void openBrowser(String url) {
		String fullUrl = url;

		/* Put a prefix of http if url doesn't contain a prefix : http:// or https:// */
		if (url.startsWith(HTTP) == false && url.startsWith(HTTPS) == false) {
			fullUrl = HTTP + url;
		}
		
		/* Make intent */
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl));
		
		/* Call chooser */
		MyContext.myContext.startActivity(Intent.createChooser(i, "Chose browser"));
	}
	
	/**
	 * Open the android market link to my app please review/install
	 */
	public static final void openAndroidReview() {	
		Intent intentToOpen = new Intent(Intent.ACTION_VIEW);
		// The market scheme is resolved by whatever store app is installed; with no handler,
		// the store's web page is opened instead.
		intentToOpen.setData(Uri.parse("market://details?id="	+ AndroidHelper.getPackageName()));
		try {
			MyContext.myContext.startActivity(intentToOpen);
		} catch (ActivityNotFoundException e) {
			openBrowser("http://play.google.com/store/apps/details?id=" + AndroidHelper.getPackageName());
		}
	}
	
	private static final String getPackageName() {
		return MyContext.myContext.getPackageName();
	}
	
	/**
	 * Method that is making the basic preparations on the activity
	 * @param activity - The given activity which we are working on it
	 */
	public static final void prepareActivity(Activity activity) {
		// requestWindowFeature must run before setContentView, or the platform throws; that is why
		// the content view is set last.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE); //Removes the default title
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The activity itself is cast to IWorldManager, so any activity passed here has to
        // implement that interface or a ClassCastException follows.
        ogl_view = new OGL_View(activity,(IWorldManager)activity);
        // Reads OGL_Renderer.iWorldManager, so that field must already be set when this runs; it
        // is not set in this method.
        mLockScreenRotation(activity);
		activity.setContentView(ogl_view); /* ...Changes the view */
	}
	
	/**
	 * Method that is making the basic preparations on the view
	 * @param activity - The given activity which we are working on it
	 * @param scene - The view placed on top of the OGL view
	 */
	public static final void prepareActivity(Activity activity,View scene) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE); //Removes the default title
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        relativeLayout = new RelativeLayout(activity);
		ogl_view = new OGL_View(activity,(IWorldManager)activity); /* Create the ogl_view instance */
		// Children of a RelativeLayout are drawn in the order they were added, so the scene view
		// added next is drawn over the GL view.
		relativeLayout.addView(ogl_view); /* ...Add the OGL view to it */
		relativeLayout.addView(scene);
		
		mLockScreenRotation(activity);
		activity.setContentView(relativeLayout); /* ...Changes the view */
	}
	
	private static final void mLockScreenRotation(Activity activity) {
		// The orientation is fixed once at preparation time; a change to isScreenLandscape
		// afterwards has no effect until this runs again.
		if (OGL_Renderer.iWorldManager.isScreenLandscape() == true) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
