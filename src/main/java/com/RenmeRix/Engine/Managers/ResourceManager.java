package com.RenmeRix.Engine.Managers;

import android.content.Context;
import android.content.res.Resources;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.Utils.LogHelper;

public class ResourceManager
{
	/** Gets the identifier for a resource specified by name, created by R. 
	* @param fileName: the name of the specified resource.
	* @param resType: the type of resource it is (drawable,layout,etc..).
	* @return the int ID for the desired resource, 0 if not found. 
	* */
	public static int getResourceId(final String fileName, final String resType )
	{
		// Requires MyContext.myContext to be set before this is called.
		final Context myContext = MyContext.myContext; // context for
																		// resolving
																		// the
																		// package
																		// name.
		
		final Resources res = myContext.getResources();

		int result = 0; // 0 means not found.

		// try adquiring the text->ID in resource:
		result = res.getIdentifier(fileName, resType, myContext.getPackageName());

		// do safe-check
		if (result == 0)
		{
			// getIdentifier returns 0 when nothing matches, and LogHelper.error then throws.
			LogHelper.error("Resource \""+fileName+"\" not found");
		}

		return result;
	}
}
