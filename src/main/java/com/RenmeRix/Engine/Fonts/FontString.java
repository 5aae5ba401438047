/*
 * Caches one string as per-character font numbers and one-character substrings, so the draw
 * methods can hand the whole object to FontWritterManager. init rebuilds the arrays only when the
 * text differs from the last accepted string, so calling it every frame with the same text costs
 * one equals check.
 */
package com.RenmeRix.Engine.Fonts;

import com.RenmeRix.Engine.Utils.LogHelper;

public class FontString {
	
	/**
	 * Capacity of the per-character arrays; init throws on a longer string, and again on each
	 * later call with it.
	 */
	private static final int MAX_NUMBER_OF_STRINGS_PER_FONT =100; 
	
	public final int[] fontInts = new int [MAX_NUMBER_OF_STRINGS_PER_FONT];
	public final String[] fontStrings = new String[MAX_NUMBER_OF_STRINGS_PER_FONT];
	public String string = "";
	public int stringAsInteger = -1;
	public int length;
	
	/**
	 * Slots beyond the new length keep whatever an earlier, longer string left there, so readers
	 * must stop at length.
	 */
	public final void init(String str){
		 if (!str.equals(string)){
			try{
				 // A non-numeric string makes parseInt throw and the catch swallows it, so
				 // stringAsInteger keeps its previous value, which is -1 until a numeric string
				 // has been set.
				 stringAsInteger =Integer.parseInt(str);
			 }catch(Exception e){
			 
			 }
			 this.length=str.length(); 
			 if (length >MAX_NUMBER_OF_STRINGS_PER_FONT){
				 LogHelper.error("FontString is only configured to work with a maxium of 100 characters.");
			 }
			 final int len=str.length();
			 for (int i=0; i<len; i++){
				 final String substr=str.substring(i, i+1);
				 fontInts[i]=FontWritterManager.getFontNumber(substr);
				 fontStrings[i]=substr;
			 }
			 string = str;
			
		 }
	 }

	 public final void drawDefaultStatic(float xInGlCoord, float yInGlCoord, float sizeX, float sizeY, int color){
		 // The static and non-static variants differ only in the boolean passed to
		 // FontWritterManager.draw; the 1000 and the trailing 1 are passed through unchanged.
		 FontWritterManager.draw(this, 1000,  xInGlCoord,  yInGlCoord,  true,  sizeX,  sizeY, color, 1);
	 }
	 public final void drawDefaultNonStatic(float xInGlCoord, float yInGlCoord, float sizeX, float sizeY, int color){
		 FontWritterManager.draw(this, 1000,  xInGlCoord,  yInGlCoord,false,  sizeX,  sizeY, color, 1);
	 }
	 
	 public final void drawDefaultNonStatic(float xInGlCoord, float yInGlCoord, float zInGlCoord, float sizeX, float sizeY, int color){
		 FontWritterManager.draw(this, 1000,  xInGlCoord,  yInGlCoord, zInGlCoord, false,  sizeX,  sizeY, color, 1);
	 }
}
