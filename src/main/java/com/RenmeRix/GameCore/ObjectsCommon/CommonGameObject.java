/*
 * Draws one entity whose texture animation is shared by every instance that names the same
 * texture, and can run move effects on it. init stores the values in the embedded GameObject,
 * creates the static registries on its first call, then finds or builds the shared
 * AnimatedObjectSimple through calculateAnimationReference and registers a GameEffectMoveAction
 * for each non-empty effect entry. Each draw variant copies frame, scale and opacity into that
 * shared animation, fills one static PhysicalProperties with position, rotation and rotation
 * origin, sets the GL blend mode from cgoDrawType (except drawWithoutBlendingResolve), and then
 * calls animationReference.draw. Because the animation and modelingPhysx are shared, each draw
 * overwrites them, so they hold this instance's values only until the next draw call. update keeps
 * the rotation modifiers near the -360..360 range, and updateWithGFX also advances one registered
 * effect.
 */
package com.RenmeRix.GameCore.ObjectsCommon;

import android.util.SparseArray;

import com.RenmeRix.Engine.Animations.AnimatedObjectSimple;
import com.RenmeRix.Engine.GFX.GameEffect;
import com.RenmeRix.Engine.GFX.GameEffectMoveAction;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.OGL.Utils.ArrayListUtils;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Storage.KeyValueInt;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.Physics.PhysxRect;
import com.RenmeRix.GameCore.Tiles.GameObject;

import java.util.ArrayList;

/**
 * Common drawable entity. Keeps the GameObject values (texture, frame number,
 * position, scale, rotation modifiers), a shared animation per texture
 * and the GFX used to animate it.
 */

public class CommonGameObject 
{
    /**
     * Keyed by the position of the texture name in listTextures, and shared by all instances; it
     * stays null until the first init.
     */
    static SparseArray<AnimatedObjectSimple> sparseListAnimations;
    /**
     * Names are only appended here, so a name's index stays its key into sparseListAnimations for
     * as long as the process runs.
     */
    static ArrayList<String> listTextures;
    /**
     * Scratch transform written by every draw of every instance; a field one draw does not write
     * keeps the value the previous draw left in it.
     */
    static PhysicalProperties modelingPhysx;

    /**
     * Codes read by resolveBlending to pick a TextureManager call; cgoDrawType starts at -1, which
     * matches none of them, until init sets it.
     */
    public static final int CGO_DRAW_TYPE_NORMALGL = 0;
    public static final int CGO_DRAW_TYPE_BLENDING_DISABLED = 1;
    public static final int CGO_DRAW_TYPE_BLENDING_ADDITIVE = 2;
    public static final int CGO_DRAW_TYPE_BLENDING_MULTIPLICATIVE = 3;
    public static final int CGO_DRAW_TYPE_BLENDING_TIPOGLOW = 4;

    //AppFlag
    public boolean goDraw = true;
    public boolean isNonWalkable = false;


    //Members
    public PhysxRect physx;
    /**
     * Final, so init rewrites its values in place instead of swapping the object, and references
     * to it or its goForModeling held elsewhere stay valid.
     */
    public final GameObject gameObject = new GameObject();
    /**
     * The same instance is held by every CommonGameObject using this texture name, so each draw
     * must set frame, scale and opacity again before drawing.
     */
    public AnimatedObjectSimple animationReference;
    public int cgoDrawType = -1;

    //Este SparseArray cambio, lo estamos reutilizando para guardar todas las posibles GFX del CGO
    //Actualmente, utilizamos GFX para mover el Sprite hacia algun lado...
    private final SparseArray<GameEffect> sparseGameEffects = new SparseArray<GameEffect>();



    //
    //Inits
    //

    public final void calculateAnimationReference()
    {
        // listTextures and sparseListAnimations are created by the first init, so this method
        // relies on init having run at least once before it is called.
        if(!ArrayListUtils.isStringInList(gameObject.textureName , listTextures))
        {
            //Textura no inicializada, debemos inicializarla AHORA
            AnimatedObjectSimple newInstance = new AnimatedObjectSimple
            (
                gameObject.textureName,
                gameObject.textureFramesWidth,
                gameObject.textureFramesHeight,
                0,
                1.0f,
                1.0f,
                null
            );
            // Order matters: the key is taken before the name is appended. Example: with two
            // textures known, size is 2, the new animation goes in at key 2, the name lands at
            // index 2, and get(size - 1) = get(2) returns it.
            sparseListAnimations.put(listTextures.size(), newInstance);
            listTextures.add(gameObject.textureName);
            animationReference = sparseListAnimations.get(listTextures.size() - 1);
            // prepareMembers and initialize run only once per texture name; a later instance with
            // the same name but other frame counts still gets the animation built with the first
            // instance's frame width and height.
            animationReference.prepareMembers();
            animationReference.initialize();
        }
        else
        {
            // The list index can be used as the key because both registries were filled in step
            // when the texture was first seen.
            int indexToWorkWith = ArrayListUtils.getIndexOfValueInList(gameObject.textureName , listTextures);
            animationReference = sparseListAnimations.get(indexToWorkWith);
        }
    }


    /**
     * Full initializer that every other overload delegates to. It turns drawing back on and stores
     * the draw type, then creates the static registries on the first call from any instance. Next
     * it writes all values into gameObject and resolves the shared animation from the new texture
     * name. Last, it adds one move effect per non-empty entry. It can be called again on a live
     * object: effects are put by key, so a repeated key is replaced and keys absent from the new
     * array keep their earlier effects.
     */
    public final void init
    (
        String textureName,
        int textureFramesWidth,
        int textureFramesHeight,
        float textureFrameScaleX,
        float textureFrameScaleY,
        float euclideanPosX,
        float euclideanPosY,
        int textureFrameNumber,
        long uniqueGameObjectID,
        KeyValueInt[] utility_GFXs,
        //La idea con esto es cambiando este parametro ya no tengamos que crear otro CommonGameObject,
        //podemos solo cambiar el tipo de dibujado y listo si queremos algun tipo de especial!
        int drawType,
        String goAttribute1,
        String goAttribute2,
        String goAttribute3,
        String goAttribute4,
        String goAttribute5
    )
    {
        // Set on every init, so an object hidden by clearing goDraw becomes visible again when
        // re-initialized.
        goDraw = true;
        // Whatever value is set here is what resolveBlending switches on at draw time. A value
        // outside the CGO_DRAW_TYPE constants throws from LogHelper.error there.
        cgoDrawType = drawType;

        //Inicializamos elementos comunes
        if(sparseListAnimations == null) {
            // These three are created together on the first init of any instance and reused by all
            // later ones, so each instance shares the same texture registry and scratch transform.
            sparseListAnimations = new SparseArray<AnimatedObjectSimple>();
            listTextures = new ArrayList<String>();
            modelingPhysx = new PhysicalProperties();
        }


        // Must run before calculateAnimationReference, which reads textureName and the frame
        // counts from gameObject to find or build the animation.
        gameObject.setValues
        (
            textureName,
            textureFramesWidth,
            textureFramesHeight,
            textureFrameScaleX,
            textureFrameScaleY,
            //
            euclideanPosX,
            euclideanPosY,
            //
            textureFrameNumber,
            uniqueGameObjectID,
            goAttribute1,
            goAttribute2,
            goAttribute3,
            goAttribute4,
            goAttribute5
        );


        calculateAnimationReference();


        //Inicializamos las GFX
        for(KeyValueInt keyR : utility_GFXs)
            if(!keyR._value.equals(""))
            {
                // Each entry with a non-empty _value gets its own effect, built from that string
                // and the same goForModeling object the draw methods read their modifiers from;
                // entries with an empty string are skipped, and a null array fails in the for-each
                // itself.
                GameEffectMoveAction gfxReference = new GameEffectMoveAction();
                gfxReference.init(keyR._value , gameObject.goForModeling , 0);
                // SparseArray.put replaces any effect already stored under this _key; the key is
                // what updateWithGFX later takes as its index.
                sparseGameEffects.put(keyR._key, gfxReference);
            }
    }



    /**
     * Same as the full init, but with the attributes before the effect array and the draw type
     * fixed to CGO_DRAW_TYPE_NORMALGL.
     */
    public final void init
    (
        String textureName,
        int textureFramesWidth,
        int textureFramesHeight,
        float textureFrameScaleX,
        float textureFrameScaleY,
        float euclideanPosX,
        float euclideanPosY,
        int textureFrameNumber,
        long uniqueGameObjectID,
        String goAttribute1,
        String goAttribute2,
        String goAttribute3,
        String goAttribute4,
        String goAttribute5,
        KeyValueInt[] utility_GFXs
    )
    {
        this.init
        (
            textureName,
            textureFramesWidth,
            textureFramesHeight,
            textureFrameScaleX,
            textureFrameScaleY,
            //
            euclideanPosX,
            euclideanPosY,
            //
            textureFrameNumber,
            uniqueGameObjectID,
            //
            utility_GFXs,
            //
            CGO_DRAW_TYPE_NORMALGL,
            //
            goAttribute1,
            goAttribute2,
            goAttribute3,
            goAttribute4,
            goAttribute5
        );
    }



    /**
     * Takes the draw type but no attributes or ID: the unique ID becomes -1L and all five
     * attributes become empty strings.
     */
    public final void init
    (
        String textureName,
        int textureFramesWidth,
        int textureFramesHeight,
        float textureFrameScaleX,
        float textureFrameScaleY,
        float euclideanPosX,
        float euclideanPosY,
        int textureFrameNumber,
        int drawType,
        KeyValueInt[] utility_GFXs
    )
    {
        this.init
        (
            textureName,
            textureFramesWidth,
            textureFramesHeight,
            textureFrameScaleX,
            textureFrameScaleY,
            //
            euclideanPosX,
            euclideanPosY,
            //
            textureFrameNumber,
            -1L, //UniqueID
            //
            utility_GFXs,
            //
            drawType,
            //
            "",
            "",
            "",
            "",
            ""
        );
    }



    /**
     * Like the overload above, but with no effect array of its own; the array passed on comes from
     * HELPER.getUtilityValueInt().
     */
    public final void init
    (
        String textureName,
        int textureFramesWidth,
        int textureFramesHeight,
        float textureFrameScaleX,
        float textureFrameScaleY,
        float euclideanPosX,
        float euclideanPosY,
        int textureFrameNumber,
        int drawType
    )
    {
        this.init
        (
            textureName,
            textureFramesWidth,
            textureFramesHeight,
            textureFrameScaleX,
            textureFrameScaleY,
            //
            euclideanPosX,
            euclideanPosY,
            //
            textureFrameNumber,
            -1L, //UniqueID
            //
            HELPER.getUtilityValueInt(),
            //
            drawType,
            //
            "",
            "",
            "",
            "",
            ""
        );
    }



    /**
     * Re-runs the full init from the values already stored in gameObject and cgoDrawType, for
     * example after some of them were edited directly; attributes are kept, but the unique ID is
     * always reset to -1L and the effect array comes from HELPER.getUtilityValueInt().
     */
    public final void initWithCurrentGameObjectData()
    {
        this.init
        (
            gameObject.textureName,
            gameObject.textureFramesWidth,
            gameObject.textureFramesHeight,
            gameObject.textureFrameScaleX,
            gameObject.textureFrameScaleY,
            //
            gameObject.goForModeling.euclideanPosX,
            gameObject.goForModeling.euclideanPosY,
            //
            gameObject.textureFrameNumber,
            -1L, //UniqueID
            //
            HELPER.getUtilityValueInt(),
            //
            cgoDrawType,
            //
            gameObject.goAttribute1,
            gameObject.goAttribute2,
            gameObject.goAttribute3,
            gameObject.goAttribute4,
            gameObject.goAttribute5
        );
    }

    //
    //End of init
    //







    //Gameloop Methods
    
    public final void draw()
    {
        // When goDraw is false nothing runs at all, including the blend change, so a hidden object
        // leaves the GL state and modelingPhysx untouched.
        if(goDraw){

            // LogHelper.error throws, so a null reference stops here.
            if(animationReference == null)
            {
                LogHelper.error("You are trying to draw a CGO whose animation reference is null. Did you left goDraw member to true unintentionally?");
            }


            // These writes land on the animation shared by every object with this texture, so they
            // are repeated on each draw rather than set once in init.
            animationReference.setCustomFrameNumber(gameObject.textureFrameNumber);
            animationReference.glslScaleX = gameObject.textureFrameScaleX;
            animationReference.glslScaleY = gameObject.textureFrameScaleY;
            animationReference.setOpacityAlpha(gameObject.opacity);

            // This variant and drawWithoutBlendingResolve take the full position, Z included, from
            // the object's own goForModeling; the other variants take it from their arguments or
            // from physx.
            modelingPhysx.positionXYZ.x = gameObject.goForModeling.euclideanPosX;
            modelingPhysx.positionXYZ.y = gameObject.goForModeling.euclideanPosY;
            modelingPhysx.positionXYZ.z = gameObject.goForModeling.euclideanPosZ;

            modelingPhysx.postModelRotationXYZ.x = gameObject.goForModeling.postModelingRotationModifier_X;
            modelingPhysx.postModelRotationXYZ.y = gameObject.goForModeling.postModelingRotationModifier_Y;
            modelingPhysx.postModelRotationXYZ.z = gameObject.goForModeling.postModelingRotationModifier_Z;
            modelingPhysx.postModelRotationOrigin.x = gameObject.goForModeling.postModelingRotationOriginX;
            modelingPhysx.postModelRotationOrigin.y = gameObject.goForModeling.postModelingRotationOriginY;
            modelingPhysx.postModelRotationOrigin.z = gameObject.goForModeling.postModelingRotationOriginZ;


            //Blending Resolve
            resolveBlending();


            // Blending is resolved just before this call so the draw uses this object's mode and
            // not the one left by the object drawn before it.
            animationReference.draw(modelingPhysx);

        }
    }



    /**
     * Same transform as draw(), but the blend mode is not set, so the sprite renders with whatever
     * mode the last resolveBlending or TextureManager call left active; this suits a run of
     * objects that share one mode set once by the caller.
     */
    public final void drawWithoutBlendingResolve()
    {
        if(goDraw) {
            animationReference.setCustomFrameNumber(gameObject.textureFrameNumber);
            animationReference.glslScaleX = gameObject.textureFrameScaleX;
            animationReference.glslScaleY = gameObject.textureFrameScaleY;
            animationReference.setOpacityAlpha(gameObject.opacity);

            modelingPhysx.positionXYZ.x = gameObject.goForModeling.euclideanPosX;
            modelingPhysx.positionXYZ.y = gameObject.goForModeling.euclideanPosY;
            modelingPhysx.positionXYZ.z = gameObject.goForModeling.euclideanPosZ;

            modelingPhysx.postModelRotationXYZ.x = gameObject.goForModeling.postModelingRotationModifier_X;
            modelingPhysx.postModelRotationXYZ.y = gameObject.goForModeling.postModelingRotationModifier_Y;
            modelingPhysx.postModelRotationXYZ.z = gameObject.goForModeling.postModelingRotationModifier_Z;
            modelingPhysx.postModelRotationOrigin.x = gameObject.goForModeling.postModelingRotationOriginX;
            modelingPhysx.postModelRotationOrigin.y = gameObject.goForModeling.postModelingRotationOriginY;
            modelingPhysx.postModelRotationOrigin.z = gameObject.goForModeling.postModelingRotationOriginZ;


            animationReference.draw(modelingPhysx);
        }
    }




    private final void resolveBlending()
    {
        // Maps the stored draw type to one TextureManager call. Example: cgoDrawType 2
        // (CGO_DRAW_TYPE_BLENDING_ADDITIVE) leads to setAdditiveBlending.
        switch (cgoDrawType)
        {
            case CommonGameObject.CGO_DRAW_TYPE_NORMALGL:
                TextureManager.setNormalGL();
                break;
            case CommonGameObject.CGO_DRAW_TYPE_BLENDING_DISABLED:
                TextureManager.disableBlending();
                break;
            case CommonGameObject.CGO_DRAW_TYPE_BLENDING_ADDITIVE:
                TextureManager.setAdditiveBlending();
                break;
            case CommonGameObject.CGO_DRAW_TYPE_BLENDING_MULTIPLICATIVE:
                TextureManager.setMultiplicativeBlending();
                break;


            case CommonGameObject.CGO_DRAW_TYPE_BLENDING_TIPOGLOW:
                TextureManager.setBlending_TipoGlow();
                break;

            default:
                LogHelper.error("CGO_DRAW_TYPE not handled inside CommonGameObject");
        }

    }







    /**
     * Draws this at the given X and Y position.
     * @param  posX the euclidean positionX to draw this
     * @param  posY the euclidean positionY to draw this
     * @param  postModelingRotationModifierZ added to the Z Axis rotation modifier
     */
    public final void draw(float posX, float posY, float postModelingRotationModifierZ)
    {
        if(goDraw) {
            animationReference.setCustomFrameNumber(gameObject.textureFrameNumber);
            animationReference.glslScaleX = gameObject.textureFrameScaleX;
            animationReference.glslScaleY = gameObject.textureFrameScaleY;
            animationReference.setOpacityAlpha(gameObject.opacity);

            // X and Y are the given ones and Z is 0, as the Z-taking draw methods leave it; the
            // draw() that takes no arguments and drawWithoutBlendingResolve write the object's Z.
            modelingPhysx.positionXYZ.x = posX;
            modelingPhysx.positionXYZ.y = posY;
            modelingPhysx.positionXYZ.z = 0f;

            modelingPhysx.postModelRotationXYZ.x = gameObject.goForModeling.postModelingRotationModifier_X;
            modelingPhysx.postModelRotationXYZ.y = gameObject.goForModeling.postModelingRotationModifier_Y;
            // The argument is an offset for this draw only. Example: a stored Z modifier of 30 and
            // an argument of 15 draw at 45, while the stored value stays 30.
            modelingPhysx.postModelRotationXYZ.z = gameObject.goForModeling.postModelingRotationModifier_Z + postModelingRotationModifierZ;
            modelingPhysx.postModelRotationOrigin.x = gameObject.goForModeling.postModelingRotationOriginX;
            modelingPhysx.postModelRotationOrigin.y = gameObject.goForModeling.postModelingRotationOriginY;
            modelingPhysx.postModelRotationOrigin.z = gameObject.goForModeling.postModelingRotationOriginZ;



            //Blending Resolve
            resolveBlending();



            animationReference.draw(modelingPhysx);
        }
    }



    /**
     * Draws this at the given X and Y position with a custom scale
     * @param posX the euclidean positionX to be set
     * @param posY the euclidean positionY to be set
     * @param postModelingRotationModifierZ added to the Z Axis rotation modifier
     * @param customScaleX the X scale to draw with
     * @param customScaleY the Y scale to draw with
     */
    public final void draw(float posX, float posY, float postModelingRotationModifierZ, float customScaleX, float customScaleY)
    {
        if(goDraw) {
            animationReference.setCustomFrameNumber(gameObject.textureFrameNumber);
            // The custom scale replaces textureFrameScaleX and textureFrameScaleY for this draw;
            // it does not multiply them, and the stored scale stays unchanged.
            animationReference.glslScaleX = customScaleX;
            animationReference.glslScaleY = customScaleY;
            animationReference.setOpacityAlpha(gameObject.opacity);

            modelingPhysx.positionXYZ.x = posX;
            modelingPhysx.positionXYZ.y = posY;
            modelingPhysx.positionXYZ.z = 0f;

            modelingPhysx.postModelRotationXYZ.x = gameObject.goForModeling.postModelingRotationModifier_X;
            modelingPhysx.postModelRotationXYZ.y = gameObject.goForModeling.postModelingRotationModifier_Y;
            modelingPhysx.postModelRotationXYZ.z = gameObject.goForModeling.postModelingRotationModifier_Z + postModelingRotationModifierZ;
            modelingPhysx.postModelRotationOrigin.x = gameObject.goForModeling.postModelingRotationOriginX;
            modelingPhysx.postModelRotationOrigin.y = gameObject.goForModeling.postModelingRotationOriginY;
            modelingPhysx.postModelRotationOrigin.z = gameObject.goForModeling.postModelingRotationOriginZ;

            //Blending Resolve
            resolveBlending();


            animationReference.draw(modelingPhysx);
        }
    }





    /**
     * Combines an explicit Z with a custom scale; the rotation argument is added to the stored Z
     * modifier the same way as in draw(posX, posY, rotZ).
     */
    public final void drawXYZScaled(float posX, float posY, float posZ, float postModelingRotationModifierZ, float customScaleX, float customScaleY)
    {
        if(goDraw) {
            animationReference.setCustomFrameNumber(gameObject.textureFrameNumber);
            animationReference.glslScaleX = customScaleX;
            animationReference.glslScaleY = customScaleY;
            animationReference.setOpacityAlpha(gameObject.opacity);

            modelingPhysx.positionXYZ.x = posX;
            modelingPhysx.positionXYZ.y = posY;
            modelingPhysx.positionXYZ.z = posZ;

            modelingPhysx.postModelRotationXYZ.x = gameObject.goForModeling.postModelingRotationModifier_X;
            modelingPhysx.postModelRotationXYZ.y = gameObject.goForModeling.postModelingRotationModifier_Y;
            modelingPhysx.postModelRotationXYZ.z = gameObject.goForModeling.postModelingRotationModifier_Z + postModelingRotationModifierZ;
            modelingPhysx.postModelRotationOrigin.x = gameObject.goForModeling.postModelingRotationOriginX;
            modelingPhysx.postModelRotationOrigin.y = gameObject.goForModeling.postModelingRotationOriginY;
            modelingPhysx.postModelRotationOrigin.z = gameObject.goForModeling.postModelingRotationOriginZ;


            //Blending Resolve
            resolveBlending();



            animationReference.draw(modelingPhysx);
        }
    }



    /**
     * Advances each rotation modifier by its constant step, then wraps it. Example: 350 plus a
     * step of 20 gives 370, which is at least 360 and becomes 10; -355 with a step of -10 gives
     * -365, which becomes -5.
     */
    public void update(float elapsed_speed)
    {
        // Nothing changes unless the GameObject enables constant modifiers, so rotation stays as
        // set by the caller otherwise.
        if(this.gameObject.isUpdateConstantModifierPhysxEnabled)
        {
            // Each axis is wrapped by one add or subtract of 360 per call, so the range holds only
            // while each per-call step is below 360 in size.
            int maxRotationDegrees = 360;

            //Aplicamos Constant para cada eje
            this.gameObject.goForModeling.postModelingRotationModifier_X += this.gameObject.constantUpdatePostModelingRotationModifier_X;
            this.gameObject.goForModeling.postModelingRotationModifier_Y += this.gameObject.constantUpdatePostModelingRotationModifier_Y;
            this.gameObject.goForModeling.postModelingRotationModifier_Z += this.gameObject.constantUpdatePostModelingRotationModifier_Z;


            //Eje X
            if(this.gameObject.goForModeling.postModelingRotationModifier_X >= maxRotationDegrees)
            {
                this.gameObject.goForModeling.postModelingRotationModifier_X -= maxRotationDegrees;
            }
            else
            {
                //Estamos en -360 y seguimos menos
                if(this.gameObject.goForModeling.postModelingRotationModifier_X <= -maxRotationDegrees)
                {
                    this.gameObject.goForModeling.postModelingRotationModifier_X += maxRotationDegrees;
                }
            }



            //Eje Y
            if(this.gameObject.goForModeling.postModelingRotationModifier_Y >= maxRotationDegrees)
            {
                this.gameObject.goForModeling.postModelingRotationModifier_Y -= maxRotationDegrees;
            }
            else
            {
                //Estamos en -360 y seguimos menos
                if(this.gameObject.goForModeling.postModelingRotationModifier_Y <= -maxRotationDegrees)
                {
                    this.gameObject.goForModeling.postModelingRotationModifier_Y += maxRotationDegrees;
                }
            }


            //Eje Z
            if(this.gameObject.goForModeling.postModelingRotationModifier_Z >= maxRotationDegrees)
            {
                this.gameObject.goForModeling.postModelingRotationModifier_Z -= maxRotationDegrees;
            }
            else
            {
                //Estamos en -360 y seguimos menos
                if(this.gameObject.goForModeling.postModelingRotationModifier_Z <= -maxRotationDegrees)
                {
                    this.gameObject.goForModeling.postModelingRotationModifier_Z += maxRotationDegrees;
                }
            }

        }
    }






    //General

    public final void drawWithPhysx()
    {
        // physx is never assigned in this class, so it must be set from outside before this is
        // called; position comes from physx.PositionXYZ() and its rotationAngleInDegrees is added
        // to the stored Z modifier.
        if(goDraw){
        animationReference.setCustomFrameNumber(gameObject.textureFrameNumber);
        animationReference.glslScaleX = gameObject.textureFrameScaleX;
        animationReference.glslScaleY = gameObject.textureFrameScaleY;
        animationReference.setOpacityAlpha(gameObject.opacity);

        Vector3D pivot = physx.PositionXYZ();
        modelingPhysx.positionXYZ.x = pivot.x;
        modelingPhysx.positionXYZ.y = pivot.y;
        modelingPhysx.positionXYZ.z = pivot.z;

        modelingPhysx.postModelRotationXYZ.x = gameObject.goForModeling.postModelingRotationModifier_X;
        modelingPhysx.postModelRotationXYZ.y = gameObject.goForModeling.postModelingRotationModifier_Y;
        // Example: a body angle of 90 and a stored Z modifier of 10 draw at 100 degrees, so the
        // sprite follows the body's rotation on top of its own.
        modelingPhysx.postModelRotationXYZ.z = gameObject.goForModeling.postModelingRotationModifier_Z + physx.rotationAngleInDegrees;

        modelingPhysx.postModelRotationOrigin.x = gameObject.goForModeling.postModelingRotationOriginX;
        modelingPhysx.postModelRotationOrigin.y = gameObject.goForModeling.postModelingRotationOriginY;
        modelingPhysx.postModelRotationOrigin.z = gameObject.goForModeling.postModelingRotationOriginZ;


            //Blending Resolve
        resolveBlending();


        animationReference.draw(modelingPhysx);

            //Reseteamos Z para los siguientes dibujados
            modelingPhysx.positionXYZ.z = 0;
        }
    }


    /**
     * Explicit X, Y and Z, with the rotation argument added to the stored Z modifier; scale and
     * rotation origin come from the object.
     */
    public final void draw(float posX, float posY, float posZ, float postModelingRotationModifierZ)
    {
        if(goDraw){
        animationReference.setCustomFrameNumber(gameObject.textureFrameNumber);
        animationReference.glslScaleX = gameObject.textureFrameScaleX;
        animationReference.glslScaleY = gameObject.textureFrameScaleY;
        animationReference.setOpacityAlpha(gameObject.opacity);

        modelingPhysx.positionXYZ.x = posX;
        modelingPhysx.positionXYZ.y = posY;
        modelingPhysx.positionXYZ.z = posZ;

        modelingPhysx.postModelRotationXYZ.x = gameObject.goForModeling.postModelingRotationModifier_X;
        modelingPhysx.postModelRotationXYZ.y = gameObject.goForModeling.postModelingRotationModifier_Y;
        modelingPhysx.postModelRotationXYZ.z = gameObject.goForModeling.postModelingRotationModifier_Z + postModelingRotationModifierZ;

        modelingPhysx.postModelRotationOrigin.x = gameObject.goForModeling.postModelingRotationOriginX;
        modelingPhysx.postModelRotationOrigin.y = gameObject.goForModeling.postModelingRotationOriginY;
        modelingPhysx.postModelRotationOrigin.z = gameObject.goForModeling.postModelingRotationOriginZ;


        //Blending Resolve
            resolveBlending();


        animationReference.draw(modelingPhysx);


            //Reseteamos Z para los siguientes dibujados
            modelingPhysx.positionXYZ.z = 0;
        }
    }



    /**
     * Offsets all three axes. Example: stored modifiers (0, 45, 10) with arguments (5, 0, 20) draw
     * at (5, 45, 30), and the stored values stay unchanged.
     */
    public final void draw(float posX, float posY, float posZ, float rotationModifierX, float rotationModifierY, float rotationModifierZ)
    {
        if(goDraw){
        animationReference.setCustomFrameNumber(gameObject.textureFrameNumber);
        animationReference.glslScaleX = gameObject.textureFrameScaleX;
        animationReference.glslScaleY = gameObject.textureFrameScaleY;
        animationReference.setOpacityAlpha(gameObject.opacity);

        modelingPhysx.positionXYZ.x = posX;
        modelingPhysx.positionXYZ.y = posY;
        modelingPhysx.positionXYZ.z = posZ;

        modelingPhysx.postModelRotationXYZ.x = gameObject.goForModeling.postModelingRotationModifier_X + rotationModifierX;
        modelingPhysx.postModelRotationXYZ.y = gameObject.goForModeling.postModelingRotationModifier_Y + rotationModifierY;
        modelingPhysx.postModelRotationXYZ.z = gameObject.goForModeling.postModelingRotationModifier_Z + rotationModifierZ;

        modelingPhysx.postModelRotationOrigin.x = gameObject.goForModeling.postModelingRotationOriginX;
        modelingPhysx.postModelRotationOrigin.y = gameObject.goForModeling.postModelingRotationOriginY;
        modelingPhysx.postModelRotationOrigin.z = gameObject.goForModeling.postModelingRotationOriginZ;


            resolveBlending();


        animationReference.draw(modelingPhysx);


            //Reseteamos Z para los siguientes dibujados
            modelingPhysx.positionXYZ.z = 0;
        }
    }


    /**
     * Explicit position only; the rotation is the stored modifiers unchanged, with no added
     * offset.
     */
    public final void drawXYZ(float euclideanX, float euclideanY, float euclideanZ)
    {
        if(goDraw){
        animationReference.setCustomFrameNumber(gameObject.textureFrameNumber);
        animationReference.glslScaleX = gameObject.textureFrameScaleX;
        animationReference.glslScaleY = gameObject.textureFrameScaleY;
        animationReference.setOpacityAlpha(gameObject.opacity);

        modelingPhysx.positionXYZ.x = euclideanX;
        modelingPhysx.positionXYZ.y = euclideanY;
        modelingPhysx.positionXYZ.z = euclideanZ;

        modelingPhysx.postModelRotationXYZ.x = gameObject.goForModeling.postModelingRotationModifier_X;
        modelingPhysx.postModelRotationXYZ.y = gameObject.goForModeling.postModelingRotationModifier_Y;
        modelingPhysx.postModelRotationXYZ.z = gameObject.goForModeling.postModelingRotationModifier_Z;

        modelingPhysx.postModelRotationOrigin.x = gameObject.goForModeling.postModelingRotationOriginX;
        modelingPhysx.postModelRotationOrigin.y = gameObject.goForModeling.postModelingRotationOriginY;
        modelingPhysx.postModelRotationOrigin.z = gameObject.goForModeling.postModelingRotationOriginZ;


            resolveBlending();


        animationReference.draw(modelingPhysx);


            //Reseteamos Z para los siguientes dibujados
            modelingPhysx.positionXYZ.z = 0;
        }
    }









    /**
     * Unlike the rotation value, which is added to the stored Z modifier, the rotation origin
     * arguments replace the object's stored origin entirely for this draw.
     */
    public final void draw(float euclideanPosX, float euclideanPosY, float euclideanPosZ, float postModelingRotationModifier_Z, float postModelingRotationOriginX, float postModelingRotationOriginY, float postModelingRotationOriginZ)
    {
        if(goDraw){
        animationReference.setCustomFrameNumber(gameObject.textureFrameNumber);
        animationReference.glslScaleX = gameObject.textureFrameScaleX;
        animationReference.glslScaleY = gameObject.textureFrameScaleY;
        animationReference.setOpacityAlpha(gameObject.opacity);

        modelingPhysx.positionXYZ.x = euclideanPosX;
        modelingPhysx.positionXYZ.y = euclideanPosY;
        modelingPhysx.positionXYZ.z = euclideanPosZ;

        modelingPhysx.postModelRotationXYZ.x = gameObject.goForModeling.postModelingRotationModifier_X;
        modelingPhysx.postModelRotationXYZ.y = gameObject.goForModeling.postModelingRotationModifier_Y;
        modelingPhysx.postModelRotationXYZ.z = gameObject.goForModeling.postModelingRotationModifier_Z + postModelingRotationModifier_Z;

        modelingPhysx.postModelRotationOrigin.x = postModelingRotationOriginX;
        modelingPhysx.postModelRotationOrigin.y = postModelingRotationOriginY;
        modelingPhysx.postModelRotationOrigin.z = postModelingRotationOriginZ;


            //Blending Resolve
            resolveBlending();



        animationReference.draw(modelingPhysx);


            //Reseteamos Z para los siguientes dibujados
            modelingPhysx.positionXYZ.z = 0;
    }
}



    /**
     * Runs the rotation update first, then advances the effect stored under index by init;
     * SparseArray.get returns null for a key with no effect, so index must be one of the _key
     * values registered from the effect array.
     */
    public void updateWithGFX(int index , float elapsed_speed)
    {
        this.update(elapsed_speed);


        GameEffect gfxReference = sparseGameEffects.get(index);
        gfxReference.update(elapsed_speed);
    }

}
