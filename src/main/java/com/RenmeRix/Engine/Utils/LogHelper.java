package com.RenmeRix.Engine.Utils;

import android.util.Log;

public class LogHelper {
	
	/**
	 * Returns the class name of the caller of this method
	 * @return
	 */
	private static String GetCallingClassName()
	{
		// Index 1 of the stack is d or error in LogHelper itself, so index 2 is the class that
		// called them. A stack frame added or removed in between changes which class name is
		// reported.
		return new Throwable().fillInStackTrace().getStackTrace()[2].getClassName(); 
	}
	
	/**
	 * Log method for our debugging reasons
	 * @param TAG - Tag to analyze with
	 * @param MSG - Msg to analyze with
	 */
    public static void d(String TAG,String MSG){
       Log.d(TAG, "Class: "+GetCallingClassName()+" Msg: "+MSG);
    }
    
    /**
     * Throws a runtime exception carrying the given error message
     * @param error - What error the user would like to be warned with
     */
    public static void error(String error) {
    	// Always throws, so any call to error stops the caller at that point.
    	throw new RuntimeException("Class: " + GetCallingClassName() + " Error: " + error);
    }
}
