/*
 * Keeps one Android Context in a static field that init sets and any code can read.
 */
package com.RenmeRix.Engine.AndroidContext;

import android.content.Context;

public class MyContext {
	
	public static Context myContext;
	
	public static void init(Context context) {
		myContext = context;
	}
}
