/*
 * Renders text with one pre-built sprite per glyph, all sharing one static properties object and
 * one red tint. init creates those properties, then prepareMembers builds the glyph list from the
 * 85 keys of getKeysToLoad and records each key's list index in animIndexs, and finally every
 * glyph is initialized; init must run before draw. draw walks the string, moves the shared
 * properties to each character's cell and draws the glyph found through strMapToKeyIndividually
 * and animIndexs. Because the properties are shared, moving them places whichever glyph is drawn
 * next, and all callers share one static layout cursor.
 */
package com.RenmeRix.Engine.Fonts;

import com.RenmeRix.Engine.Animations.AnimatedObject;
import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class FontOldWritterManager
{
    /**
     * Horizontal gap added to each glyph's run ratio when spacing columns; the next value is the
     * vertical gap added to twice the rise ratio when dropping a line.
     */
    static final float compBetweenFontsX = 0.10f;
    static final float compBetweenFontsY = 0.05f;
    /**
     * Scale passed to every glyph sprite when it is built.
     */
    static final float fontsScale = 0.3f;

    /**
     * Glyph sprites in load order; animIndexs maps each glyph key to its position in this list.
     */
    static ArrayList<AnimatedObject> listAnimMods;

    /**
     * Tint applied to every glyph: full red, no green or blue, opaque.
     */
    static final float r = 1.0f;
    static final float g = 0.0f;
    static final float b = 0.0f;
    static final float a = 1.0f;

    static HashMap<String,Integer> animIndexs;
    /**
     * Holds the glyph from the most recent lookup and is overwritten on every call to
     * getAnimByString.
     */
    static AnimatedObject animObject;

    /**
     * The single properties object handed to every glyph, so a position written here applies to
     * the next glyph drawn.
     */
    static PhysicalProperties physicalProperties;

    /**
     * Column of the next character on the current line; reset at each line break and at the start
     * of draw.
     */
    static int charAdvance = 0;

    /**
     * Maps one character to its glyph key, case-sensitive, including Ñ and ñ. Anything else, a
     * multi-character string included, throws from LogHelper.error.
     */
    public static final String strMapToKeyIndividually(final String _char)
    {
        // Con esto queremos tenerlo asi solo para un caracter no para un palabra entera ya que recibe un string en _char
        String key = "";

        if(_char.equals("a"))
        {
            key = "a_lower";
        }
        else if(_char.equals("A"))
        {
            key = "a_upper";
        }
        else if(_char.equals("b"))
        {
            key = "b_lower";
        }
        else if(_char.equals("B"))
        {
            key = "b_upper";
        }
        else if(_char.equals("C"))
        {
            key = "c_upper";
        }
        else if(_char.equals("c"))
        {
            key = "c_lower";
        }
        else if(_char.equals("D"))
        {
            key = "d_upper";
        }
        else if(_char.equals("d"))
        {
            key = "d_lower";
        }
        else if(_char.equals("E"))
        {
            key = "e_upper";
        }
        else if(_char.equals("e"))
        {
            key = "e_lower";
        }
        else if(_char.equals("F"))
        {
            key = "f_upper";
        }
        else if(_char.equals("f"))
        {
            key = "f_lower";
        }
        else if(_char.equals("G"))
        {
            key = "g_upper";
        }
        else if(_char.equals("g"))
        {
            key = "g_lower";
        }
        else if(_char.equals("H"))
        {
            key = "h_upper";
        }
        else if(_char.equals("h"))
        {
            key = "h_lower";
        }
        else if(_char.equals("I"))
        {
            key = "i_upper";
        }
        else if(_char.equals("i"))
        {
            key = "i_lower";
        }
        else if(_char.equals("J"))
        {
            key = "j_upper";
        }
        else if(_char.equals("j"))
        {
            key = "j_lower";
        }
        else if(_char.equals("K"))
        {
            key = "k_upper";
        }
        else if(_char.equals("k"))
        {
            key = "k_lower";
        }
        else if(_char.equals("L"))
        {
            key = "l_upper";
        }
        else if(_char.equals("l"))
        {
            key = "l_lower";
        }
        else if(_char.equals("M"))
        {
            key = "m_upper";
        }
        else if(_char.equals("m"))
        {
            key = "m_lower";
        }
        else if(_char.equals("N"))
        {
            key = "n_upper";
        }
        else if(_char.equals("n"))
        {
            key = "n_lower";
        }
        else if(_char.equals("Ñ"))
        {
            // Ñ and ñ get their own nie keys rather than falling back to the N and n glyphs.
            key = "nie_upper";
        }
        else if(_char.equals("ñ"))
        {
            key = "nie_lower";
        }
        else if(_char.equals("O"))
        {
            key = "o_upper";
        }
        else if(_char.equals("o"))
        {
            key = "o_lower";
        }
        else if(_char.equals("P"))
        {
            key = "p_upper";
        }
        else if(_char.equals("p"))
        {
            key = "p_lower";
        }
        else if(_char.equals("Q"))
        {
            key = "q_upper";
        }
        else if(_char.equals("q"))
        {
            key = "q_lower";
        }
        else if(_char.equals("R"))
        {
            key = "r_upper";
        }
        else if(_char.equals("r"))
        {
            key = "r_lower";
        }
        else if(_char.equals("S"))
        {
            key = "s_upper";
        }
        else if(_char.equals("s"))
        {
            key = "s_lower";
        }
        else if(_char.equals("T"))
        {
            key = "t_upper";
        }
        else if(_char.equals("t"))
        {
            key = "t_lower";
        }
        else if(_char.equals("U"))
        {
            key = "u_upper";
        }
        else if(_char.equals("u"))
        {
            key = "u_lower";
        }
        else if(_char.equals("V"))
        {
            key = "v_upper";
        }
        else if(_char.equals("v"))
        {
            key = "v_lower";
        }
        else if(_char.equals("W"))
        {
            key = "w_upper";
        }
        else if(_char.equals("w"))
        {
            key = "w_lower";
        }
        else if(_char.equals("X"))
        {
            key = "x_upper";
        }
        else if(_char.equals("x"))
        {
            key = "x_lower";
        }
        else if(_char.equals("Y"))
        {
            key = "y_upper";
        }
        else if(_char.equals("y"))
        {
            key = "y_lower";
        }
        else if(_char.equals("Z"))
        {
            key = "z_upper";
        }
        else if(_char.equals("z"))
        {
            key = "z_lower";
        }
        else if(_char.equals("0"))
        {
            // Digits and symbols have one key each; this set matches the one loaded by
            // getKeysToLoad, so every key returned here has an entry in animIndexs.
            key = "font_0";
        }
        else if(_char.equals("1"))
        {
            key = "font_1";
        }
        else if(_char.equals("2"))
        {
            key = "font_2";
        }
        else if(_char.equals("3"))
        {
            key = "font_3";
        }
        else if(_char.equals("4"))
        {
            key = "font_4";
        }
        else if(_char.equals("5"))
        {
            key = "font_5";
        }
        else if(_char.equals("6"))
        {
            key = "font_6";
        }
        else if(_char.equals("7"))
        {
            key = "font_7";
        }
        else if(_char.equals("8"))
        {
            key = "font_8";
        }
        else if(_char.equals("9"))
        {
            key = "font_9";
        }
        else if(_char.equals("'"))
        {
            key = "symbol_apostrofe";
        }
        else if(_char.equals("*"))
        {
            key = "symbol_asterisc";
        }
        else if(_char.equals("@"))
        {
            key = "symbol_at";
        }
        else if(_char.equals("\""))
        {
            key = "symbol_comillas";
        }
        else if(_char.equals(","))
        {
            key = "symbol_comma";
        }
        else if(_char.equals("."))
        {
            key = "symbol_dot";
        }
        else if(_char.equals("!"))
        {
            key = "symbol_exclamation";
        }
        else if(_char.equals(">"))
        {
            key = "symbol_greater_than";
        }
        else if(_char.equals("{"))
        {
            key = "symbol_left_bracket";
        }
        else if(_char.equals("<"))
        {
            key = "symbol_less_than";
        }
        else if(_char.equals("-"))
        {
            key = "symbol_minus";
        }
        else if(_char.equals("$"))
        {
            key = "symbol_money";
        }
        else if(_char.equals("%"))
        {
            key = "symbol_parcent";
        }
        else if(_char.equals("+"))
        {
            key = "symbol_plus";
        }
        else if(_char.equals("#"))
        {
            key = "symbol_pound";
        }
        else if(_char.equals("?"))
        {
            key = "symbol_question";
        }
        else if(_char.equals("}"))
        {
            key = "symbol_right_bracket";
        }
        else if(_char.equals("/"))
        {
            key = "symbol_slash";
        }
        else if(_char.equals("="))
        {
            key = "symbol_equal";
        }
        else if(_char.equals(":"))
        {
            key = "symbol_colon";
        }
        else if(_char.equals(";"))
        {
            key = "symbol_semicolon";
        }

        // No match leaves the key empty, and LogHelper.error throws.
        if(key.equals(""))
        {
            LogHelper.error("Error.. Character at FontOldWritterManager now found..");
        }

        return key;
    }

    /**
     * Appends every glyph key for one character to xoutKeys: a lowercase letter adds both its
     * lower and upper keys, a digit or symbol adds one key. Only lowercase letters are matched, so
     * an uppercase letter or any other unknown string adds nothing and reports no error.
     */
    private static final void strToMapKey(final String _char, ArrayList<String> xoutKeys)
    {
        // Con esto queremos tenerlo asi solo para un caracter no para un palabra entera ya que recibe un string en _char

        if(_char.equals("a"))
        {
            xoutKeys.add("a_lower");
            xoutKeys.add("a_upper");
        }
        else if(_char.equals("b"))
        {
            xoutKeys.add("b_lower");
            xoutKeys.add("b_upper");
        }
        else if(_char.equals("c"))
        {
            xoutKeys.add("c_lower");
            xoutKeys.add("c_upper");
        }
        else if(_char.equals("d"))
        {
            xoutKeys.add("d_lower");
            xoutKeys.add("d_upper");
        }
        else if(_char.equals("e"))
        {
            xoutKeys.add("e_lower");
            xoutKeys.add("e_upper");
        }
        else if(_char.equals("f"))
        {
            xoutKeys.add("f_lower");
            xoutKeys.add("f_upper");
        }
        else if(_char.equals("g"))
        {
            xoutKeys.add("g_lower");
            xoutKeys.add("g_upper");
        }
        else if(_char.equals("h"))
        {
            xoutKeys.add("h_lower");
            xoutKeys.add("h_upper");
        }
        else if(_char.equals("i"))
        {
            xoutKeys.add("i_lower");
            xoutKeys.add("i_upper");
        }
        else if(_char.equals("j"))
        {
            xoutKeys.add("j_lower");
            xoutKeys.add("j_upper");
        }
        else if(_char.equals("k"))
        {
            xoutKeys.add("k_lower");
            xoutKeys.add("k_upper");
        }
        else if(_char.equals("l"))
        {
            xoutKeys.add("l_lower");
            xoutKeys.add("l_upper");
        }
        else if(_char.equals("m"))
        {
            xoutKeys.add("m_lower");
            xoutKeys.add("m_upper");
        }
        else if(_char.equals("n"))
        {
            xoutKeys.add("n_lower");
            xoutKeys.add("n_upper");
        }
        else if(_char.equals("ñ"))
        {
            // ñ adds both nie keys, matching the Ñ and ñ cases in strMapToKeyIndividually.
            xoutKeys.add("nie_lower");
            xoutKeys.add("nie_upper");
        }
        else if(_char.equals("o"))
        {
            xoutKeys.add("o_lower");
            xoutKeys.add("o_upper");
        }
        else if(_char.equals("p"))
        {
            xoutKeys.add("p_lower");
            xoutKeys.add("p_upper");
        }
        else if(_char.equals("q"))
        {
            xoutKeys.add("q_lower");
            xoutKeys.add("q_upper");
        }
        else if(_char.equals("r"))
        {
            xoutKeys.add("r_lower");
            xoutKeys.add("r_upper");
        }
        else if(_char.equals("s"))
        {
            xoutKeys.add("s_lower");
            xoutKeys.add("s_upper");
        }
        else if(_char.equals("t"))
        {
            xoutKeys.add("t_lower");
            xoutKeys.add("t_upper");
        }
        else if(_char.equals("u"))
        {
            xoutKeys.add("u_lower");
            xoutKeys.add("u_upper");
        }
        else if(_char.equals("v"))
        {
            xoutKeys.add("v_lower");
            xoutKeys.add("v_upper");
        }
        else if(_char.equals("w"))
        {
            xoutKeys.add("w_lower");
            xoutKeys.add("w_upper");
        }
        else if(_char.equals("x"))
        {
            xoutKeys.add("x_lower");
            xoutKeys.add("x_upper");
        }
        else if(_char.equals("y"))
        {
            xoutKeys.add("y_lower");
            xoutKeys.add("y_upper");
        }
        else if(_char.equals("z"))
        {
            xoutKeys.add("z_lower");
            xoutKeys.add("z_upper");
        }
        else if(_char.equals("0"))
        {
            xoutKeys.add("font_0");
        }
        else if(_char.equals("1"))
        {
            xoutKeys.add("font_1");
        }
        else if(_char.equals("2"))
        {
            xoutKeys.add("font_2");
        }
        else if(_char.equals("3"))
        {
            xoutKeys.add("font_3");
        }
        else if(_char.equals("4"))
        {
            xoutKeys.add("font_4");
        }
        else if(_char.equals("5"))
        {
            xoutKeys.add("font_5");
        }
        else if(_char.equals("6"))
        {
            xoutKeys.add("font_6");
        }
        else if(_char.equals("7"))
        {
            xoutKeys.add("font_7");
        }
        else if(_char.equals("8"))
        {
            xoutKeys.add("font_8");
        }
        else if(_char.equals("9"))
        {
            xoutKeys.add("font_9");
        }
        else if(_char.equals("'"))
        {
            xoutKeys.add("symbol_apostrofe");
        }
        else if(_char.equals("*"))
        {
            xoutKeys.add("symbol_asterisc");
        }
        else if(_char.equals("@"))
        {
            xoutKeys.add("symbol_at");
        }
        else if(_char.equals("\""))
        {
            xoutKeys.add("symbol_comillas");
        }
        else if(_char.equals(","))
        {
            xoutKeys.add("symbol_comma");
        }
        else if(_char.equals("."))
        {
            xoutKeys.add("symbol_dot");
        }
        else if(_char.equals("!"))
        {
            xoutKeys.add("symbol_exclamation");
        }
        else if(_char.equals(">"))
        {
            xoutKeys.add("symbol_greater_than");
        }
        else if(_char.equals("{"))
        {
            xoutKeys.add("symbol_left_bracket");
        }
        else if(_char.equals("<"))
        {
            xoutKeys.add("symbol_less_than");
        }
        else if(_char.equals("-"))
        {
            xoutKeys.add("symbol_minus");
        }
        else if(_char.equals("$"))
        {
            xoutKeys.add("symbol_money");
        }
        else if(_char.equals("%"))
        {
            xoutKeys.add("symbol_parcent");
        }
        else if(_char.equals("+"))
        {
            xoutKeys.add("symbol_plus");
        }
        else if(_char.equals("#"))
        {
            xoutKeys.add("symbol_pound");
        }
        else if(_char.equals("?"))
        {
            xoutKeys.add("symbol_question");
        }
        else if(_char.equals("}"))
        {
            xoutKeys.add("symbol_right_bracket");
        }
        else if(_char.equals("/"))
        {
            xoutKeys.add("symbol_slash");
        }
        else if(_char.equals("="))
        {
            xoutKeys.add("symbol_equal");
        }
        else if(_char.equals(":"))
        {
            xoutKeys.add("symbol_colon");
        }
        else if(_char.equals(";"))
        {
            xoutKeys.add("symbol_semicolon");
        }

    }

    /**
     * Builds the full glyph key list by feeding each supported character through strToMapKey: 27
     * letters give 54 keys, and 10 digits and 21 symbols give one each, 85 keys in all. The list
     * order fixes each glyph's index in listAnimMods.
     */
    private static final  ArrayList<String> getKeysToLoad()
    {
        ArrayList<String> keys = new ArrayList<String>();

        strToMapKey("a",keys);
        strToMapKey("b",keys);
        strToMapKey("c",keys);
        strToMapKey("d",keys);
        strToMapKey("e",keys);
        strToMapKey("f",keys);
        strToMapKey("g",keys);
        strToMapKey("h",keys);
        strToMapKey("i",keys);
        strToMapKey("j",keys);
        strToMapKey("k",keys);
        strToMapKey("l",keys);
        strToMapKey("m",keys);
        strToMapKey("n",keys);
        strToMapKey("ñ",keys);
        strToMapKey("o",keys);
        strToMapKey("p",keys);
        strToMapKey("q",keys);
        strToMapKey("r",keys);
        strToMapKey("s",keys);
        strToMapKey("t",keys);
        strToMapKey("u",keys);
        strToMapKey("v",keys);
        strToMapKey("w",keys);
        strToMapKey("x",keys);
        strToMapKey("y",keys);
        strToMapKey("z",keys);
        strToMapKey("0",keys);
        strToMapKey("1",keys);
        strToMapKey("2",keys);
        strToMapKey("3",keys);
        strToMapKey("4",keys);
        strToMapKey("5",keys);
        strToMapKey("6",keys);
        strToMapKey("7",keys);
        strToMapKey("8",keys);
        strToMapKey("9",keys);
        strToMapKey("'",keys);
        strToMapKey("*",keys);
        strToMapKey("@",keys);
        strToMapKey("\"",keys);
        strToMapKey(",",keys);
        strToMapKey(".",keys);
        strToMapKey("!",keys);
        strToMapKey(">",keys);
        strToMapKey("{",keys);
        strToMapKey("<",keys);
        strToMapKey("-",keys);
        strToMapKey("$",keys);
        strToMapKey("%",keys);
        strToMapKey("+",keys);
        strToMapKey("#",keys);
        strToMapKey("?",keys);
        strToMapKey("}",keys);
        strToMapKey("/",keys);
        strToMapKey("=",keys);
        strToMapKey(":",keys);
        strToMapKey(";",keys);

        return keys;
    }

    /**
     * Sets up the whole font. The properties object must exist before prepareMembers, because each
     * glyph is constructed with it, and glyphs are initialized only after all are prepared.
     * Calling init again discards and rebuilds every glyph.
     */
    public static final void init()
    {
        physicalProperties = new PhysicalProperties();
        prepareMembers();
        int len2 = listAnimMods.size();
        for(int i = 0 ; i < len2 ; i++)
        {
            listAnimMods.get(i).initialize();
        }
    }

    /**
     * Draws _string starting at _baseBosition, wrapping after _max_charactersPerLine columns and
     * at each newline. Every printed glyph reuses the shared properties, so positioning and
     * drawing happen back to back for each character.
     */
    public static final void draw(final String _string,final int _max_charactersPerLine,final Vector3D _baseBosition,final boolean stayNonMoving)
    {
        int strLen = _string.length();

        // The base goes into initialPositionXYZ so each glyph's x can be rebuilt from it;
        // positionXYZ then starts at the same point.
        physicalProperties.initialPositionXYZ.copyToThisVector(_baseBosition);

        physicalProperties.positionXYZ.copyToThisVector(physicalProperties.initialPositionXYZ);

        // When stayNonMoving is false the camera position is added, so the base is measured from
        // the camera. y gets the camera offset once here, while x gets it per glyph below because
        // x is rebuilt from scratch each time.
        if(!stayNonMoving)
        {
            physicalProperties.positionXYZ.y += CameraManager.cameraPhysx.positionXYZ.y;
        }

        charAdvance = 0;

        // An empty string draws nothing but still leaves the shared position at the base.
        for(int i = 0 ; i  < strLen ; i++)
        {
            String letter = _string.substring(i, i + 1);

            // A newline drops the cursor one line and restarts at column 0 without taking a
            // column; with a rise ratio of h the drop is 2h + 0.05.
            if(letter.equals("\n"))
            {
                physicalProperties.positionXYZ.y -= physicalProperties.getRiceRatio()*2.0f + compBetweenFontsY;
                charAdvance = 0;
            }
            else
            {
                // The wrap happens before the character that would pass the limit: with a limit of
                // 10, columns 0 to 9 stay on the first line and the eleventh character starts the
                // next. A limit of 0 or less drops a line before every character, including the
                // first.
                if(charAdvance >= _max_charactersPerLine) // divide remain lines to the next
                {
                    physicalProperties.positionXYZ.y -= physicalProperties.getRiceRatio()*2.0f + compBetweenFontsY;
                    charAdvance = 0;
                }

                // A space only advances the column, so it can still trigger a wrap but draws
                // nothing and leaves x unchanged.
                if(!letter.equals(" "))
                {
                    // Characters with no glyph fail here: the key is empty, the index lookup
                    // yields null, and getAnimByString reports it.
                    AnimatedObject anim = getAnimByString(letter);

                    // Column times cell width, plus base x; with a run ratio of 0.2, for example,
                    // column 3 sits (0.2 + 0.10) * 3 = 0.9 right of the base.
                    physicalProperties.positionXYZ.x = (physicalProperties.getRunRatio() + compBetweenFontsX) * charAdvance;

                    physicalProperties.positionXYZ.x += physicalProperties.initialPositionXYZ.x;

                    if(!stayNonMoving)
                    {
                        physicalProperties.positionXYZ.x += CameraManager.cameraPhysx.positionXYZ.x;
                    }

                    // The glyph draws at the position just written, since its properties are the
                    // shared object.
                    anim.draw();
                }

                // Spaces and glyphs both take a column; newlines are the only characters that do
                // not advance it.
                charAdvance++;
            }
        }
    }

    /**
     * Resolves one character to its glyph in two steps: strMapToKeyIndividually turns it into a
     * key, and animIndexs gives the list index. A key with no index leaves a null result that is
     * reported through LogHelper.error; an unknown character has already been reported once by the
     * key mapping before this check.
     */
    private static final AnimatedObject getAnimByString(final String _char)
    {
        final Integer animIndex = animIndexs.get(strMapToKeyIndividually(_char));
        // Checking the index for null first avoids unboxing a missing Integer, which would throw
        // before the error message could be reported.
        animObject = (animIndex == null) ? null : listAnimMods.get(animIndex);
        if(animObject == null)
        {
            LogHelper.error("A font conversion from string to animatedObject was not succesfully inside FontOldWritterManager...");
        }
        return animObject;
    }

    /**
     * Rebuilds the glyph set in two passes. The first creates one sprite per key with fontsScale
     * and the shared properties, and stores key and index in lockstep, so animIndexs.get(key)
     * always names that key's position in listAnimMods. The second applies the red tint and then
     * runs each sprite's own prepareMembers. physicalProperties is read as it stands, so calling
     * this before init hands every glyph a null properties object.
     */
    public static final void prepareMembers()
    {
        listAnimMods = new ArrayList<AnimatedObject>();
        animIndexs = new HashMap<String,Integer>();

        int currentIndex = 0;
        ArrayList<String> valuesToLoad = getKeysToLoad();
        int len = valuesToLoad.size();
        for(int i = 0 ; i < len ; i++)
        {
            String value = valuesToLoad.get(i);
            listAnimMods.add(new AnimatedObject(value, 1, 0, fontsScale, physicalProperties));
            // A repeated key would point the map at its later copy; the 85 loaded keys contain no
            // repeats.
            animIndexs.put(value, currentIndex);
            currentIndex++;
        }

        int len2 = listAnimMods.size();
        for(int i = 0 ; i < len2 ; i++)
        {
            AnimatedObject anim = listAnimMods.get(i);

            // The tint is set before the sprite's prepareMembers, the same order SceneBackground
            // uses for its low-colour tint.
            anim.setRGBAColors(r,g,b,a);

            anim.prepareMembers();
        }
    }

}
