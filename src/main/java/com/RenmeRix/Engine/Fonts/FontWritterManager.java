/*
 * Renders text as one textured sprite per character, taking each glyph from a font texture matrix
 * by frame number. init builds nine tinted sprite objects, plain and style-1 variants, and must
 * run before any draw, since every draw reads those static fields. Each draw picks a sprite
 * through getAnimByColorName, writes the scale and opacity onto it, then walks the FontString's
 * fontStrings and fontInts arrays by the same index. For each glyph it moves the shared physx
 * object to the glyph's spot, selects the frame and draws. Every sprite was built with that one
 * physx instance, and physx, charAdvance, selectedColorAnim and utilityFontString are static, so
 * draws must not overlap.
 */
package com.RenmeRix.Engine.Fonts;

import android.opengl.GLES20;

import com.RenmeRix.Engine.Animations.AnimatedObjectSimple;
import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;

/**
 * Every member is static, so the class works as a single global renderer with shared state.
 */
public class FontWritterManager {


	public static Vector3D utilityVector = new Vector3D(0,0,0);
	
	//Maps a single character to its frame in the font texture matrix, -1 if unknown.
	public final static int getFontNumber(String letter) {
		// Starts at -1, so any string not matched below, including a string of more than one
		// character, returns -1.
		int num = -1;
		// Matching is exact and case-sensitive, and a null letter throws a NullPointerException on
		// this first equals call. Uppercase A to Z take frames 0 to 26, with Ñ inserted after N at
		// 14, so O is 15.
		if (letter.equals("A")) {
			num = 0;
		} else if (letter.equals("B")) {
			num = 1;
		} else if (letter.equals("C")) {
			num = 2;
		} else if (letter.equals("D")) {
			num = 3;
		} else if (letter.equals("E")) {
			num = 4;
		} else if (letter.equals("F")) {
			num = 5;
		} else if (letter.equals("G")) {
			num = 6;
		} else if (letter.equals("H")) {
			num = 7;
		} else if (letter.equals("I")) {
			num = 8;
		} else if (letter.equals("J")) {
			num = 9;
		} else if (letter.equals("K")) {
			num = 10;
		} else if (letter.equals("L")) {
			num = 11;
		} else if (letter.equals("M")) {
			num = 12;
		} else if (letter.equals("N")) {
			num = 13;
		} else if (letter.equals("Ñ")) {
			num = 14;
		} else if (letter.equals("O")) {
			num = 15;
		} else if (letter.equals("P")) {
			num = 16;
		} else if (letter.equals("Q")) {
			num = 17;
		} else if (letter.equals("R")) {
			num = 18;
		} else if (letter.equals("S")) {
			num = 19;
		} else if (letter.equals("T")) {
			num = 20;
		} else if (letter.equals("U")) {
			num = 21;
		} else if (letter.equals("V")) {
			num = 22;
		} else if (letter.equals("W")) {
			num = 23;
		} else if (letter.equals("X")) {
			num = 24;
		} else if (letter.equals("Y")) {
			num = 25;
		} else if (letter.equals("Z")) {
			num = 26;
		} else if (letter.equals("a")) {
			// Lowercase runs 27 to 53 in the same order with ñ at 41, so each lowercase frame is
			// its uppercase frame plus 27: "a" is 27 and "z" is 53.
			num = 27;
		} else if (letter.equals("b")) {
			num = 28;
		} else if (letter.equals("c")) {
			num = 29;
		} else if (letter.equals("d")) {
			num = 30;
		} else if (letter.equals("e")) {
			num = 31;
		} else if (letter.equals("f")) {
			num = 32;
		} else if (letter.equals("g")) {
			num = 33;
		} else if (letter.equals("h")) {
			num = 34;
		} else if (letter.equals("i")) {
			num = 35;
		} else if (letter.equals("j")) {
			num = 36;
		} else if (letter.equals("k")) {
			num = 37;
		} else if (letter.equals("l")) {
			num = 38;
		} else if (letter.equals("m")) {
			num = 39;
		} else if (letter.equals("n")) {
			num = 40;
		} else if (letter.equals("ñ")) {
			num = 41;
		} else if (letter.equals("o")) {
			num = 42;
		} else if (letter.equals("p")) {
			num = 43;
		} else if (letter.equals("q")) {
			num = 44;
		} else if (letter.equals("r")) {
			num = 45;
		} else if (letter.equals("s")) {
			num = 46;
		} else if (letter.equals("t")) {
			num = 47;
		} else if (letter.equals("u")) {
			num = 48;
		} else if (letter.equals("v")) {
			num = 49;
		} else if (letter.equals("w")) {
			num = 50;
		} else if (letter.equals("x")) {
			num = 51;
		} else if (letter.equals("y")) {
			num = 52;
		} else if (letter.equals("z")) {
			num = 53;
		} else if (letter.equals("?")) {
			// Punctuation and symbols take frames 54 through 79.
			num = 54;
		} else if (letter.equals("-")) {
			num = 55;
		} else if (letter.equals("_")) {
			num = 56;
		} else if (letter.equals("!")) {
			num = 57;
		} else if (letter.equals("(")) {
			num = 58;
		} else if (letter.equals(")")) {
			num = 59;
		} else if (letter.equals(":")) {
			num = 60;
		} else if (letter.equals(";")) {
			num = 61;
		} else if (letter.equals(",")) {
			num = 62;
		} else if (letter.equals(".")) {
			num = 63;
		} else if (letter.equals("@")) {
			num = 64;
		} else if (letter.equals("#")) {
			num = 65;
		} else if (letter.equals("%")) {
			num = 66;
		} else if (letter.equals("&")) {
			num = 67;
		} else if (letter.equals("*")) {
			num = 68;
		} else if (letter.equals("/")) {
			num = 69;
		} else if (letter.equals("=")) {
			num = 70;
		} else if (letter.equals("+")) {
			num = 71;
		} else if (letter.equals("{")) {
			num = 72;
		} else if (letter.equals("}")) {
			num = 73;
		} else if (letter.equals("[")) {
			num = 74;
		} else if (letter.equals("]")) {
			num = 75;
		} else if (letter.equals("<")) {
			num = 76;
		} else if (letter.equals(">")) {
			num = 77;
		} else if (letter.equals("^")) {
			num = 78;
		} else if (letter.equals("\"")) {
			num = 79;
		} else if (letter.equals("0")) {
			// Digits map to 80 plus their value, so "7" is 87.
			num = 80;
		} else if (letter.equals("1")) {
			num = 81;
		} else if (letter.equals("2")) {
			num = 82;
		} else if (letter.equals("3")) {
			num = 83;
		} else if (letter.equals("4")) {
			num = 84;
		} else if (letter.equals("5")) {
			num = 85;
		} else if (letter.equals("6")) {
			num = 86;
		} else if (letter.equals("7")) {
			num = 87;
		} else if (letter.equals("8")) {
			num = 88;
		} else if (letter.equals("9")) {
			num = 89;
		} else if (letter.equals("'")) {
			// The last four frames are apostrophe, dollar, space and newline, 90 to 93. The draw
			// loops test space and newline by their text and never draw either one.
			num = 90;
		} else if (letter.equals("$")) {
			num = 91;
		} else if (letter.equals(" ")) {
			num = 92;
		} else if (letter.equals("\n")) {
			num = 93;
		} else {
			// The unmatched text is logged. If LogHelper.error returns, the method returns -1.
			LogHelper.error("Font not configured yet: " + letter);
		}
		return num;
	}
	
	/**
	 * Horizontal gap added to the run width of every character slot; it is multiplied by
	 * fontsNewScaleX along with the run width.
	 */
	final static float compBetweenFontsX = 0.1f;
	/**
	 * Vertical gap added at every line break; unlike the horizontal gap it is not multiplied by
	 * the Y scale.
	 */
	final static float compBetweenFontsY = 0.05f;
	
	/**
	 * One sprite per color code, null until init runs; blue has no style-1 variant.
	 */
	static AnimatedObjectSimple animGreenFonts;
	static AnimatedObjectSimple animGreenFontsStyle1;
	static AnimatedObjectSimple animRedFonts; 
	static AnimatedObjectSimple animRedFontsStyle1;
	static AnimatedObjectSimple animBlueFonts;
	static AnimatedObjectSimple animWhiteFonts;
	static AnimatedObjectSimple animWhiteFontsStyle1;
	static AnimatedObjectSimple animYellowFonts;
	static AnimatedObjectSimple animYellowFontsStyle1;
	
	/**
	 * Slot index within the current line, shared by all draw overloads and reset at each draw
	 * start and each line break; spaces take a slot too.
	 */
	static int charAdvance = 0;
	
	
	/**
	 * Passed as both scale arguments to every sprite built in init.
	 */
	private static final float fontsOriginalScale = 1.0f;
	/**
	 * The single position holder given to every sprite in init and rewritten by each draw before
	 * each glyph, so glyph placement reaches the sprites through this object.
	 */
	private final static PhysicalProperties physx = new PhysicalProperties();
	
	/**
	 * Each sprite goes through the same sequence: construct with a texture name and the same 8 and
	 * 16 short arguments, set its RGBA tint, then call prepareMembers, initialize and update, and
	 * finally set useUnalteredProjectionMatrix, which every draw overwrites anyway. Plain variants
	 * read texture_fonts_matrix_1 and style-1 variants read texture_fonts_matrix_style_1. Calling
	 * init again replaces all nine sprites.
	 */
	public static final void init() {
		//Green
		animGreenFonts = new AnimatedObjectSimple("texture_fonts_matrix_1",(short)8,(short)16,0,fontsOriginalScale,fontsOriginalScale, physx);
		animGreenFonts.setRGBAColors(0.0f, 1.5f, 0.0f, 1.0f);
		animGreenFonts.prepareMembers();
		animGreenFonts.initialize();
		animGreenFonts.update();
		animGreenFonts.useUnalteredProjectionMatrix = true;
		
		animGreenFontsStyle1 = new AnimatedObjectSimple("texture_fonts_matrix_style_1",(short)8,(short)16,0,fontsOriginalScale,fontsOriginalScale, physx);
		animGreenFontsStyle1.setRGBAColors(0.0f, 1.5f, 0.0f, 1.0f);
		animGreenFontsStyle1.prepareMembers();
		animGreenFontsStyle1.initialize();
		animGreenFontsStyle1.update();
		animGreenFontsStyle1.useUnalteredProjectionMatrix = true;
		
		
		
		//Red
		animRedFontsStyle1 = new AnimatedObjectSimple("texture_fonts_matrix_style_1",(short)8,(short)16,0,fontsOriginalScale,fontsOriginalScale, physx);
		animRedFontsStyle1.setRGBAColors(1.5f, 0.0f, 0.0f, 1.0f);
		animRedFontsStyle1.prepareMembers();
		animRedFontsStyle1.initialize();
		animRedFontsStyle1.update();
		animRedFontsStyle1.useUnalteredProjectionMatrix = true;
		
		
		//White
		animWhiteFonts = new AnimatedObjectSimple("texture_fonts_matrix_1",(short)8,(short)16,0,fontsOriginalScale,fontsOriginalScale, physx);
		animWhiteFonts.setRGBAColors(1.5f, 1.5f, 1.5f, 1.0f);
		animWhiteFonts.prepareMembers();
		animWhiteFonts.initialize();
		animWhiteFonts.update();
		animWhiteFonts.useUnalteredProjectionMatrix = true;
		
		animWhiteFontsStyle1 = new AnimatedObjectSimple("texture_fonts_matrix_style_1",(short)8,(short)16,0,fontsOriginalScale,fontsOriginalScale, physx);
		animWhiteFontsStyle1.setRGBAColors(1.5f, 1.5f, 1.5f, 1.5f);
		animWhiteFontsStyle1.prepareMembers();
		animWhiteFontsStyle1.initialize();
		animWhiteFontsStyle1.update();
		animWhiteFontsStyle1.useUnalteredProjectionMatrix = true;
		
		
		//Yellow
		animYellowFonts = new AnimatedObjectSimple("texture_fonts_matrix_1",(short)8,(short)16,0,fontsOriginalScale,fontsOriginalScale, physx);
		animYellowFonts.setRGBAColors(1.5f, 1.5f, 0.0f, 1.0f);
		animYellowFonts.prepareMembers();
		animYellowFonts.initialize();
		animYellowFonts.update();
		animYellowFonts.useUnalteredProjectionMatrix = true;
		
		animYellowFontsStyle1 = new AnimatedObjectSimple("texture_fonts_matrix_style_1",(short)8,(short)16,0,fontsOriginalScale,fontsOriginalScale, physx);
		animYellowFontsStyle1.setRGBAColors(1.5f, 1.5f, 0.0f, 1.0f);
		animYellowFontsStyle1.prepareMembers();
		animYellowFontsStyle1.initialize();
		animYellowFontsStyle1.update();
		animYellowFontsStyle1.useUnalteredProjectionMatrix = true;
		
		//Red
		animRedFonts = new AnimatedObjectSimple("texture_fonts_matrix_1",(short)8,(short)16,0,fontsOriginalScale,fontsOriginalScale, physx);
		animRedFonts.setRGBAColors(1.5f, 0.0f, 0.0f, 1.0f);
		animRedFonts.prepareMembers();
		animRedFonts.initialize();
		animRedFonts.update();
		animRedFonts.useUnalteredProjectionMatrix = true;
		
		//Blue
		animBlueFonts = new AnimatedObjectSimple("texture_fonts_matrix_1",(short)8,(short)16,0,fontsOriginalScale,fontsOriginalScale, physx);
		animBlueFonts.setRGBAColors(0.0f, 0.0f, 1.5f, 1.0f);
		animBlueFonts.prepareMembers();
		animBlueFonts.initialize();
		animBlueFonts.update();
		animBlueFonts.useUnalteredProjectionMatrix = true;
	}
	
	/**
	 * Holds the last sprite chosen by getAnimByColorName.
	 */
	static AnimatedObjectSimple selectedColorAnim;
	
	/**
	 * Maps the HELPER.COLOR_NAME_* codes to their prebuilt sprites; an unknown code throws from
	 * LogHelper.error.
	 */
	private final static AnimatedObjectSimple getAnimByColorName(int colorName) {
		// The default branch assigns nothing. If LogHelper.error returns, the sprite picked by the
		// previous call comes back, or null before any call, and the caller would then fail on its
		// first field access.
		switch(colorName) {
		case HELPER.COLOR_NAME_GREEN:
			selectedColorAnim = animGreenFonts;
			break;
		case HELPER.COLOR_NAME_RED:
			selectedColorAnim = animRedFonts;
			break;
		case HELPER.COLOR_NAME_BLUE:
			selectedColorAnim = animBlueFonts;
			break;
			
		case HELPER.COLOR_NAME_WHITE:
			selectedColorAnim = animWhiteFonts;
			break;
			
		case HELPER.COLOR_NAME_YELLOW:
			selectedColorAnim = animYellowFonts;
			break;
			
		case HELPER.COLOR_NAME_GREEN_STYLE1:
			selectedColorAnim = animGreenFontsStyle1;
			break;
			
		case HELPER.COLOR_NAME_WHITE_STYLE1:
			selectedColorAnim = animWhiteFontsStyle1;
			break;
			
		case HELPER.COLOR_NAME_RED_STYLE1:
			selectedColorAnim = animRedFontsStyle1;
			break;
			
		case HELPER.COLOR_NAME_YELLOW_STYLE1:
			selectedColorAnim = animYellowFontsStyle1;
			break;
			
		default:
			LogHelper.error("The font color " + colorName + " wasn't found.");
		}
		return selectedColorAnim;
	}
	
	/**
	 * Never calls setOpacityAlpha, so glyphs use whatever alpha the shared sprite holds; the
	 * opacity overloads put it back to 1.0 when they finish.
	 */
	public final static void draw(FontString message, int maxCharactersPerLine, Vector3D pos, boolean isStaticDraw, float fontsNewScaleX, float fontsNewScaleY, int colorName) {
		TextureManager.setNormalGL();
		
		AnimatedObjectSimple colorAnim = getAnimByColorName(colorName);
		
		
		//Here we assume that all the letters use the same set of scales, but you can place a condition inside every glslScaleX/Y assign to make it work differently.
		if (colorAnim.glslScaleX != fontsNewScaleX)
			colorAnim.glslScaleX = fontsNewScaleX;
		
		// The scale is written onto the shared sprite and stays there after this call. The layout
		// below uses the same fontsNewScaleX and fontsNewScaleY, so glyph size and spacing scale
		// together.
		if (colorAnim.glslScaleY != fontsNewScaleY)
			colorAnim.glslScaleY = fontsNewScaleY;
		
		
		// Bounds the loop and indexes both fontStrings and fontInts, so both arrays must hold at
		// least this many entries.
		final int strLen = message.length;
		
		physx.initialPositionXYZ.copyToThisVector(pos);
		// Depth comes from the camera's z and replaces the z given in pos.
		physx.initialPositionXYZ.z = CameraManager.cameraPhysx.positionXYZ.z;
		
		// initialPositionXYZ keeps the line origin. positionXYZ is the moving cursor: its x is
		// rebuilt for each glyph, and its y moves down only at line breaks.
		physx.positionXYZ.copyToThisVector(physx.initialPositionXYZ);
		
		// Static text is offset by the camera position and drawn with the sprite's unaltered
		// projection matrix. The camera y is added once here, and the camera x is added per glyph
		// below.
		if (isStaticDraw) {
			physx.positionXYZ.y += CameraManager.cameraPhysx.positionXYZ.y;
			colorAnim.useUnalteredProjectionMatrix = true;
		} else {
			colorAnim.useUnalteredProjectionMatrix = false;
		}
		// Reset because the field is static and still holds the last slot of the previous draw.
		charAdvance = 0;
		
		int acumuladoSpaces = 0;
		
		String letter;
		
		for(int i = 0; i < strLen; i++)
		{   
			letter = message.fontStrings[i];
			
			if (letter.equals("\n")) {
				// Drops the cursor by getRiceRatio() times 2 times the Y scale, plus the 0.05 gap;
				// with getRiceRatio() 1 and scale 0.5 that is 1.05. continue skips the slot
				// increment, so the next character starts at slot 0.
				physx.positionXYZ.y -= (physx.getRiceRatio() * 2.0f * fontsNewScaleY + compBetweenFontsY);
				charAdvance = 0;
				acumuladoSpaces = 0;
				continue;
			}
			
			// Wraps before drawing once maxCharactersPerLine slots are used. With a limit of 3,
			// "abcd" puts a, b and c at slots 0 to 2 and d at slot 0 of the next line. A limit of
			// 0 or less wraps before every character.
			if (charAdvance >= maxCharactersPerLine) {
				physx.positionXYZ.y -= (physx.getRiceRatio() * 2.0f * fontsNewScaleY + compBetweenFontsY);
				charAdvance = 0;
				acumuladoSpaces = 0;
			}
			
			//Spaces take a slot, but every space so far in the line pulls the next letters back by half a glyph.
			if (letter.equals(" ")) {
				
				// Counts only the spaces since the last line break, because both wrap paths reset
				// it.
				acumuladoSpaces++;
			}
			
			
			// Checked on every character here, while the other overloads check once before the
			// loop; either way blending is on before any glyph draws.
			if (!GLES20.glIsEnabled(GLES20.GL_BLEND)) {
				GLES20.glEnable(GLES20.GL_BLEND);
			}
			
			
			if (!letter.equals(" ")) {
				
				// fontInts[i] goes straight through as the frame number, while fontStrings[i] is
				// used only for the space and newline tests.
				colorAnim.setCustomFrameNumber(message.fontInts[i]);
				
				// x is rebuilt from scratch for each glyph: slot times (run width plus gap), minus
				// half a run width per space so far, plus the line origin. With getRunRatio() 1
				// and scale 1, "a b" puts a at 0 and b at 1.1 * 2 - 0.5 * 1 = 1.7.
				physx.positionXYZ.x = (physx.getRunRatio() + compBetweenFontsX) * charAdvance * fontsNewScaleX;
				
				physx.positionXYZ.x -= (physx.getRunRatio()/2) * acumuladoSpaces * fontsNewScaleX;
				
				
				physx.positionXYZ.x += physx.initialPositionXYZ.x;
				
				if (isStaticDraw) {
					// The camera x is added for each glyph because the lines above have just
					// overwritten x.
					physx.positionXYZ.x += CameraManager.cameraPhysx.positionXYZ.x;
					colorAnim.useUnalteredProjectionMatrix = true;
				} else {
					colorAnim.useUnalteredProjectionMatrix = false;
				}
				colorAnim.draw();
			}
			
			// Spaces reach this increment too, so each space nets (getRunRatio()/2 + 0.1) times
			// the X scale of width, 0.6 in the example above.
			charAdvance++;
		}
	}
	
	//Same has above, adds ability to set opacity.
	public final static void draw(FontString message, int maxCharactersPerLine, Vector3D pos, boolean isStaticDraw, float fontsNewScaleX, float fontsNewScaleY, int colorName, float opacity) {
		TextureManager.setNormalGL();
		AnimatedObjectSimple colorAnim = getAnimByColorName(colorName);
		//Here we assume that all the letters use the same set of scales, but you can place a condition inside every glslScaleX/Y assign to make it work differently.
		if (colorAnim.glslScaleX != fontsNewScaleX) {
			colorAnim.glslScaleX = fontsNewScaleX;
		}
		if (colorAnim.glslScaleY != fontsNewScaleY) {
			colorAnim.glslScaleY = fontsNewScaleY;
		}
		
		// Set once for the whole string on the shared sprite, so every glyph of this call has the
		// same opacity.
		colorAnim.setOpacityAlpha(opacity);
		
		physx.initialPositionXYZ.copyToThisVector(pos);
		// As in the overload above, depth comes from the camera z, not from pos.
		physx.initialPositionXYZ.z = CameraManager.cameraPhysx.positionXYZ.z;
		
		physx.positionXYZ.copyToThisVector(physx.initialPositionXYZ);
		
		if (isStaticDraw) {
			physx.positionXYZ.y += CameraManager.cameraPhysx.positionXYZ.y;
			colorAnim.useUnalteredProjectionMatrix = true;
		} else {
			colorAnim.useUnalteredProjectionMatrix = false;
		}
		
		// Checked once before the loop, unlike the overload above.
		if (!GLES20.glIsEnabled(GLES20.GL_BLEND)) {
			GLES20.glEnable(GLES20.GL_BLEND);
		}
		
		charAdvance = 0;
		
		int acumuladoSpaces = 0;
		
		String letter;
		
		// Reads message.length on each pass instead of caching it; the layout below matches the
		// overload above step for step.
		for(int i = 0; i < message.length; i++)
		{   
			letter = message.fontStrings[i];
			
			if (letter.equals("\n")) {
				physx.positionXYZ.y -= (physx.getRiceRatio() * 2.0f * fontsNewScaleY + compBetweenFontsY);
				charAdvance = 0;
				acumuladoSpaces = 0;
				continue;
			}
			
			if (charAdvance >= maxCharactersPerLine) {
				physx.positionXYZ.y -= (physx.getRiceRatio() * 2.0f * fontsNewScaleY + compBetweenFontsY);
				charAdvance = 0;
				acumuladoSpaces = 0;
			}
			
			
			//Spaces take a slot, but every space so far in the line pulls the next letters back by half a glyph.
			if (letter.equals(" ")) {
				
				acumuladoSpaces++;
			}
			
			
			if (!letter.equals(" ")) {

				colorAnim.setCustomFrameNumber(message.fontInts[i]);
				
				physx.positionXYZ.x = (physx.getRunRatio() + compBetweenFontsX) * charAdvance * fontsNewScaleX;
				
				physx.positionXYZ.x -= (physx.getRunRatio()/2) * acumuladoSpaces * fontsNewScaleX;
				
				
				physx.positionXYZ.x += physx.initialPositionXYZ.x;
				
				if (isStaticDraw) {
					physx.positionXYZ.x += CameraManager.cameraPhysx.positionXYZ.x;
					colorAnim.useUnalteredProjectionMatrix = true;
				} else {
					colorAnim.useUnalteredProjectionMatrix = false;
				}
				colorAnim.draw();
			}
			
			charAdvance++;
		}
		
		//Make sure to tell the next guy using the shader that it isn't transparent
		colorAnim.setOpacityAlpha(1.0f);
	}
	
	/**
	 * Holds the sprite chosen by the x, y overload. Because it is a static field rather than a
	 * local, it still refers to that sprite after the call.
	 */
	private static AnimatedObjectSimple animatedObjectSimple;
	//Method to see debug info easily.
	public final static void drawEasierDebugging(float x, float y, String msg) {
		// Draws yellow, static, at full opacity and 0.25 scale through the String overload, which
		// overwrites utilityFontString. The 1000-slot limit means a line wraps without a newline
		// only after 1000 characters.
		draw(msg, 1000, x, y, true, 0.25f, 0.25f, HELPER.COLOR_NAME_YELLOW, 1.0f);
	}
	
	//X, Y version with opacity.
	public final static void draw(FontString message, int maxCharactersPerLine, float x, float y, boolean isStaticDraw, float fontsNewScaleX, float fontsNewScaleY, int colorName, float opacity) {
		TextureManager.setNormalGL();
		// getAnimByColorName also stores the same sprite in selectedColorAnim, so both static
		// fields refer to it afterwards.
		animatedObjectSimple = getAnimByColorName(colorName);
		
		//Here we assume that all the letters use the same set of scales, but you can place a condition inside every glslScaleX/Y assign to make it work differently.
		if (animatedObjectSimple.glslScaleX != fontsNewScaleX) {
			animatedObjectSimple.glslScaleX = fontsNewScaleX;
		}
		if (animatedObjectSimple.glslScaleY != fontsNewScaleY) {
			animatedObjectSimple.glslScaleY = fontsNewScaleY;
		}
		
		animatedObjectSimple.setOpacityAlpha(opacity);
		
		
		int strLen = message.length;
		
		physx.initialPositionXYZ.x = x;
		physx.initialPositionXYZ.y = y;
		physx.initialPositionXYZ.z = 0f;
		
		// Position starts from the given x and y, at depth 0. Static text then adds the camera
		// offset.
		physx.positionXYZ.copyToThisVector(physx.initialPositionXYZ);
		
		
		if (isStaticDraw) {
			physx.positionXYZ.y += CameraManager.cameraPhysx.positionXYZ.y;
			animatedObjectSimple.useUnalteredProjectionMatrix = true;
		} else {
			animatedObjectSimple.useUnalteredProjectionMatrix = false;
		}
		
		if (!GLES20.glIsEnabled(GLES20.GL_BLEND)) {
			GLES20.glEnable(GLES20.GL_BLEND);
		}
		
		charAdvance = 0;
		
		int acumuladoSpaces = 0;
		
		String letter;
		
		for(int i = 0; i < strLen; i++)
		{   
			letter = message.fontStrings[i];
			
			if (letter.equals("\n")) {
				physx.positionXYZ.y -= (physx.getRiceRatio() * 2.0f * fontsNewScaleY + compBetweenFontsY);
				charAdvance = 0;
				acumuladoSpaces = 0;
				continue;
			}
			
			if (charAdvance >= maxCharactersPerLine) {
				physx.positionXYZ.y -= (physx.getRiceRatio() * 2.0f * fontsNewScaleY + compBetweenFontsY);
				charAdvance = 0;
				acumuladoSpaces = 0;
			}
			
			
			//Spaces take a slot, but every space so far in the line pulls the next letters back by half a glyph.
			if (letter.equals(" ")) {
				
				acumuladoSpaces++;
			}
			
			
			if (!letter.equals(" ")) {

				animatedObjectSimple.setCustomFrameNumber(message.fontInts[i]);
				
				// Same per-glyph x formula as the FontString overloads; only how the start point's
				// z is chosen differs between overloads.
				physx.positionXYZ.x = (physx.getRunRatio() + compBetweenFontsX) * charAdvance * fontsNewScaleX;
				
				physx.positionXYZ.x -= (physx.getRunRatio()/2) * acumuladoSpaces * fontsNewScaleX;
				
				
				physx.positionXYZ.x += physx.initialPositionXYZ.x;
				
				if (isStaticDraw) {
					physx.positionXYZ.x += CameraManager.cameraPhysx.positionXYZ.x;
					animatedObjectSimple.useUnalteredProjectionMatrix = true;
				} else {
					animatedObjectSimple.useUnalteredProjectionMatrix = false;
				}
				animatedObjectSimple.draw();
			}
			
			charAdvance++;
		}
		
		//Make sure to tell the next guy using the shader that it isn't transparent
		animatedObjectSimple.setOpacityAlpha(1.0f);
	}
	
	
	//X, Y, Z version
	public final static void draw(FontString message, int maxCharactersPerLine, float x, float y, float z, boolean isStaticDraw, float fontsNewScaleX, float fontsNewScaleY, int colorName, float opacity) {
		TextureManager.setNormalGL();
		
		AnimatedObjectSimple colorAnim = getAnimByColorName(colorName);
		
		//Here we assume that all the letters use the same set of scales, but you can place a condition inside every glslScaleX/Y assign to make it work differently.
		if (colorAnim.glslScaleX != fontsNewScaleX) {
			colorAnim.glslScaleX = fontsNewScaleX;
		}
		if (colorAnim.glslScaleY != fontsNewScaleY) {
			colorAnim.glslScaleY = fontsNewScaleY;
		}
		
		colorAnim.setOpacityAlpha(opacity);
		
		
		int strLen = message.length;
		
		physx.initialPositionXYZ.x = x;
		physx.initialPositionXYZ.y = y;
		// Depth is taken from the z argument as given, rather than from the camera or fixed at 0.
		physx.initialPositionXYZ.z = z;
		
		physx.positionXYZ.copyToThisVector(physx.initialPositionXYZ);
		
		
		if (isStaticDraw) {
			physx.positionXYZ.y += CameraManager.cameraPhysx.positionXYZ.y;
			colorAnim.useUnalteredProjectionMatrix = true;
		} else {
			colorAnim.useUnalteredProjectionMatrix = false;
		}
		
		if (!GLES20.glIsEnabled(GLES20.GL_BLEND)) {
			GLES20.glEnable(GLES20.GL_BLEND);
		}
		
		charAdvance = 0;
		
		int acumuladoSpaces = 0;
		
		for(int i = 0; i < strLen; i++)
		{   
			String letter = message.fontStrings[i];
			if (letter.equals("\n")) {
				physx.positionXYZ.y -= (physx.getRiceRatio() * 2.0f * fontsNewScaleY + compBetweenFontsY);
				charAdvance = 0;
				acumuladoSpaces = 0;
				continue;
			}
			
			if (charAdvance >= maxCharactersPerLine) {
				physx.positionXYZ.y -= (physx.getRiceRatio() * 2.0f * fontsNewScaleY + compBetweenFontsY);
				charAdvance = 0;
				acumuladoSpaces = 0;
			}
			
			
			//Spaces take a slot, but every space so far in the line pulls the next letters back by half a glyph.
			if (letter.equals(" ")) {
				
				acumuladoSpaces++;
			}
			
			
			if (!letter.equals(" ")) {

				// As in the other overloads, fontInts[i] is used as the frame and must match the
				// character at the same index.
				colorAnim.setCustomFrameNumber(message.fontInts[i]);
				
				physx.positionXYZ.x = (physx.getRunRatio() + compBetweenFontsX) * charAdvance * fontsNewScaleX;
				
				physx.positionXYZ.x -= (physx.getRunRatio()/2) * acumuladoSpaces * fontsNewScaleX;
				
				
				physx.positionXYZ.x += physx.initialPositionXYZ.x;
				
				if (isStaticDraw) {
					physx.positionXYZ.x += CameraManager.cameraPhysx.positionXYZ.x;
					colorAnim.useUnalteredProjectionMatrix = true;
				} else {
					colorAnim.useUnalteredProjectionMatrix = false;
				}
				colorAnim.draw();
			}
			
			charAdvance++;
		}
		
		//Make sure to tell the next guy using the shader that it isn't transparent
		colorAnim.setOpacityAlpha(1.0f);
	}


	/**
	 * One FontString reused by both String overloads. Each call re-inits it with new text, so the
	 * previous text is overwritten and these calls must not overlap.
	 */
	private final static FontString utilityFontString = new FontString();
	
	
	//Same as above, but accepts a String object instead of a FontString object:
	public final static void draw(String message, int maxCharactersPerLine, float x, float y, boolean isStaticDraw, float fontsNewScaleX, float fontsNewScaleY, int colorName, float opacity) {
		// Converts the text into the shared FontString, then delegates to the x, y overload with
		// opacity.
		utilityFontString.init(message);
		
		draw(utilityFontString, maxCharactersPerLine, x, y, isStaticDraw, fontsNewScaleX, fontsNewScaleY, colorName, opacity);
	}
	
	public final static void draw(String message, int maxCharactersPerLine, float x, float y, float z, boolean isStaticDraw, float fontsNewScaleX, float fontsNewScaleY, int colorName, float opacity) {
		// Same conversion, delegating to the overload that takes an explicit z.
		utilityFontString.init(message);
		
		draw(utilityFontString, maxCharactersPerLine, x, y, z, isStaticDraw, fontsNewScaleX, fontsNewScaleY, colorName, opacity);
	}
	
}
