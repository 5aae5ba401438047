package com.RenmeRix.Engine.Utils;

import android.content.Context;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.Managers.ResourceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class IOHelper {
	
	/**
	 * Reads the given raw resource text file 
	 * @param context - The context where this method was called
	 * @param resourceId - Resource id to take the text from
	 * @return
	 */
	public static String readTextFileFromRawResource(final Context context, final int resourceId) {
		// Neither the reader nor the stream is closed, on success or on failure.
		final InputStream inputStream = context.getResources().openRawResource(resourceId);
		final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

		String nextLine;
		final StringBuilder body = new StringBuilder();

		try {
			while ((nextLine = bufferedReader.readLine()) != null) {
				body.append(nextLine);
				// A newline is added after every line, including the last one, so a file with no
				// trailing newline still ends with one.
				body.append('\n');
			}
		}
		catch (IOException e) {
			// Returns null on a read error, so callers must check for null as well as for text.
			return null;
		}

		return body.toString();
	}
	
	/**
	 * Reads the given raw resource text file and puts it into an ArrayList
	 * @param txtFileName - The file name of the text file to be in raw
	 * @return
	 */
	public static ArrayList<String> readTextFileFromRawResourceToList(final String txtFileName) {
		ArrayList<String> listOfRawTextFile = new ArrayList<String>();
		
		// The resource is looked up by name in the "raw" type; if the name is unknown,
		// openRawResource throws before the read even starts.
		final InputStream inputStream = MyContext.myContext.getResources().openRawResource(ResourceManager.getResourceId(txtFileName, "raw"));
		final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

		String nextLine;

		try {
			while ((nextLine = bufferedReader.readLine()) != null) {
				listOfRawTextFile.add(nextLine);
			}
		}
		catch (IOException e) {
			// On a read error the lines already read are thrown away and null is returned instead.
			listOfRawTextFile = null;
		}
		
		return listOfRawTextFile;
	}
	
	/**
	 * Reads the given raw resource text file and puts it into an ArrayList
	 * @param txtFileName - The file name of the text file to be in raw
	 * @param listFill - The list to be filled with the values
	 */
	public static void readTextFileFromRawResourceToListAndFill(final String txtFileName,final ArrayList<String> listFill) {	
		final InputStream inputStream = MyContext.myContext.getResources().openRawResource(ResourceManager.getResourceId(txtFileName, "raw"));
		final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

		String nextLine;

		try {
			while ((nextLine = bufferedReader.readLine()) != null) {
				// Appends to the caller's list without clearing it first, so calling this twice
				// with the same list duplicates the entries.
				listFill.add(nextLine);
			}
		}
		catch (IOException e) {
			LogHelper.error("Couldn't read a file text...");
		}
	}
	
	/**
	 * Reads the given raw resource text file and fills the list with the text after the first '#'
	 * of each line; lines without a '#' are skipped
	 *  */
	public static void readTextFileFromRawResourceToListAndFillWithoutAreaNumber(final String txtFileName,final ArrayList<String> listFill) {
		final InputStream inputStream = MyContext.myContext.getResources().openRawResource(ResourceManager.getResourceId(txtFileName, "raw"));
		final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

		String nextLine;
		
		try {
			//Read the file line by line
			while ((nextLine = bufferedReader.readLine()) != null) {
				final int lenLine = nextLine.length();
				
				//Search for the # number
				for (int i = 0; i < lenLine; i++) {
					// Only the first '#' counts. For example "12#abc#d" adds "abc#d", and a line
					// that ends in '#' adds "".
					if (nextLine.substring(i, i+1).equals("#") == true) {
						//Put it into the list without the area number
						listFill.add(nextLine.substring(i + 1,lenLine));
						break;
					}
				}
			}
		}
		catch (IOException e) {
			LogHelper.error("Couldn't read a file text...");
		}
	}
	
}
