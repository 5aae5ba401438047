/*
 * Runs one pooled visual effect. init picks a sprite sheet, a named move action and a frame range
 * from the animation id; update then steps the frame animation and the move action while isActive
 * holds; draw renders the sprite and then any ParticleClone copies. The move action is handed a
 * mirror copy of the base position, which is reset from the base on every update, and the sprite
 * is drawn at that mirror while physxRect follows the base. Frame ranges and clones are pooled
 * objects held by the particle, and init returns the old ones to their pools before building new
 * ones. Callers must call init before addClone, since init drops every clone, and the particle
 * stops itself when the move action reports its interval complete.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import android.util.SparseArray;

import com.RenmeRix.Engine.GFX.GameEffectMoveAction;
import com.RenmeRix.Engine.GFX.IGameEffectMoveActionListener;
import com.RenmeRix.Engine.Memory.PoolableObject;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CGOFrameModifier;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.ObjectsCommon.IFrameEvents;
import com.RenmeRix.GameCore.Undefined.PhysicsModule;

import java.util.ArrayList;

/**
 * Implements IFrameEvents for cgoFrameModifier, which receives this at construction, and
 * IGameEffectMoveActionListener for gfx, which receives this in each gfx.init call.
 */
public class Particle 
	   extends PoolableObject 
       implements IFrameEvents,
                  IGameEffectMoveActionListener
{
    /**
     * Ids for init's animationNameParam; each has its own switch case, and any other byte falls to
     * the default branch.
     */
    public static final byte ANIM_PARTICLE_ANIM = 0x01;
    public static final byte ANIM_DROPPING_BLOCK = 0x02;
    public static final byte ANIM_DROPPING_GREENIES = 0x03;
    public static final byte ANIM_COLORED_SMOKE = 0x04;
    public static final byte ANIM_BLUE_BALL_GRADIENT = 0x05;
    public static final byte ANIM_JUMP_SPARKLE = 0x06;
    public static final byte ANIM_TAKE_BLOOD = 0x07;
    public static final byte ANIM_SMASH_BLOCK = 0x08;
    
    /**
     * Set from init's argument just before the switch that reads it.
     */
    public byte animationName;
    
	/**
	 * The move action, given this particle as listener and the mirror position in init. Its
	 * current sequence is the key for the frame-range lookup, and ParticleClone reads its sequence
	 * offsets.
	 */
	protected final GameEffectMoveAction gfx = new GameEffectMoveAction();
	/**
	 * goForModeling holds the base position set by init. goForModeling_UnderGFX_Mirror is recopied
	 * from it on every update, and it is the copy the move action is handed and the sprite is
	 * drawn at.
	 */
	protected final PhysicsModule physxModule = new PhysicsModule();
	/**
	 * Gates update and draw; init sets it, and onMoveActionIntervalCompletes clears it.
	 */
	public boolean isActive;
	
	/**
	 * Sprite shared with every clone of this particle; a clone swaps its draw type only for the
	 * length of its own draw.
	 */
	protected final CommonGameObject cgoAnim = new CommonGameObject();
	
	/**
	 * Steps cgoAnim through the frame range given to its init and reports frame events to this
	 * particle.
	 */
	private final CGOFrameModifier cgoFrameModifier = new CGOFrameModifier(cgoAnim, this);
	
	/**
	 * Range last applied to cgoFrameModifier by update; it is null right after init.
	 */
	private FramePoseData currentFramePoseData;
    /**
     * Pooled frame ranges keyed by posType; every switch case recycles and refills it.
     */
    private final SparseArray<FramePoseData> sparrFramePoseData = new SparseArray<FramePoseData>();

    /**
     * Draw scale for the sprite, and also the base that each clone multiplies by its own ratio.
     */
    protected float scaleX;
    protected float scaleY;
    
    /**
     * Clones owned by this particle; init recycles and empties the list, and draw renders them
     * after the sprite.
     */
    private final ArrayList<ParticleClone> listParticleClones = new ArrayList<ParticleClone>();
    /**
     * Takes a pooled clone, appends it, then binds it to this particle with the given offset,
     * flips, scale ratio and draw type. Call it only after init, because init recycles every
     * clone; each call adds one more copy that is drawn on every draw until the next init.
     */
    public final void addClone(float cloneOffsetX, 
                                float cloneOffsetY, 
                                boolean isInvertedX, 
                                boolean isInvertedY, 
                                float scaleOverParticleScaleX, 
                                float scaleOverParticleScaleY, 
                                int cgoDrawType)
    {
        listParticleClones.add(ParticleClone.getFreeInstance());
        ParticleClone particleClone = listParticleClones.get(listParticleClones.size() - 1);
        

        particleClone.init(this,
                           cloneOffsetX, 
                           cloneOffsetY, 
                           isInvertedX,
                           isInvertedY, 
                           scaleOverParticleScaleX,
                           scaleOverParticleScaleY, 
                           cgoDrawType);
    }
    
	
	/**
	 * Stopping isActive halts update and draw until init runs again; this method does not hand the
	 * particle back to its pool.
	 */
	@Override
	public final void onMoveActionIntervalCompletes() 
	{
		isActive = false;
	}

	@Override
	public final void onCGOFrameIntervalComplete() 
    {
	    // Irrelevant to this object.
    }

    /**
     * Resets this pooled particle for a new effect: sets position and scale, rebuilds the sprite,
     * move action and frame range for animationNameParam, drops old clones and activates. An id
     * with no case throws from LogHelper.error.
     */
    public final void init(   byte animationNameParam, 
	                         float scaleXParam,
	                         float scaleYParam,
                             float euclideanX, 
                             float euclideanY)
    {
       animationName = animationNameParam;
       // The range of an earlier use went back to the pool, so the first update takes the new one.
       currentFramePoseData = null;
       scaleX = scaleXParam;
       scaleY = scaleYParam;

       // Base and mirror start at the same point, so setPhysxRectBasedOnMirroredXYAndUpdate runs
       // with both equal before any update.
       physxModule.goForModeling.euclideanPosX = euclideanX;
       physxModule.goForModeling.euclideanPosY = euclideanY;
       physxModule.goForModeling_UnderGFX_Mirror.euclideanPosX = physxModule.goForModeling.euclideanPosX;
       physxModule.goForModeling_UnderGFX_Mirror.euclideanPosY = physxModule.goForModeling.euclideanPosY;
       physxModule.setPhysxRectBasedOnMirroredXYAndUpdate();
       
       // Every case follows one order: sprite init and calculateAnimationReference, then the move
       // action, then recycling of the old ranges, then one new range. ANIM_PARTICLE_ANIM and
       // ANIM_SMASH_BLOCK use the same sheet and move action, as do ANIM_TAKE_BLOOD and
       // ANIM_JUMP_SPARKLE, while ANIM_COLORED_SMOKE and ANIM_BLUE_BALL_GRADIENT share only the
       // move action.
       switch(animationName)
       {
           case ANIM_PARTICLE_ANIM:
               cgoAnim.init("textures_sheets_effects_2", 
                            4, //e.g. 4
                            4,  //e.g. 4
                            0.5f, //halfTextRectWidth;
                            0.25f,  //halfTextRectHeight;
                            0, //posModX; 
                            0, //posModY; 
                            0, //frameIndex;
                            0); //cgoDrawType;
               cgoAnim.calculateAnimationReference();
               
               // gfx must be set up inside the case, because the range lookup after the switch
               // reads its current sequence.
               gfx.init(this,
                        "gfx_empty_for_block_smash",                
                        physxModule.goForModeling_UnderGFX_Mirror, 0, 1.0f);
               

               // Old ranges go back to the pool before clear, since clear alone would drop them
               // without recycling; every case repeats this step.
               int size = sparrFramePoseData.size();
               for(int i = 0; i < size; i++)
               {
                   sparrFramePoseData.get(sparrFramePoseData.keyAt(i)).recyleAtObjectPool();
               }
               sparrFramePoseData.clear();

               // A fresh pooled range. put keys it by its posType, so a second range with the same
               // posType would replace this one.
               FramePoseData framePoseData_ANIM_PARTICLE_ANIM_2 = FramePoseData.getFreeInstance();
               framePoseData_ANIM_PARTICLE_ANIM_2.init(0,
                                                       4,
                                                       7,
                                                       125,
                                                       false);
              sparrFramePoseData.put(framePoseData_ANIM_PARTICLE_ANIM_2.posType, 
                                     framePoseData_ANIM_PARTICLE_ANIM_2);
               break;
           case ANIM_COLORED_SMOKE:
               // The frameIndex given here, 9, is also the second argument of this case's range
               // init; the dropping-block, greenies and blue-ball cases pair their values the same
               // way.
               cgoAnim.init("textures_sheets_visual_components", 
                            16, //e.g. 4
                            16,  //e.g. 4
                            0.5f, //halfTextRectWidth;
                            0.5f,  //halfTextRectHeight;
                            0, //posModX; 
                            0, //posModY; 
                            9, //frameIndex;
                            0); //cgoDrawType;
               cgoAnim.calculateAnimationReference();
               
               gfx.init(this,
                       "gfx_particle_slow_dissapear",                
                       physxModule.goForModeling_UnderGFX_Mirror, 0, 1.0f);
              

              int size3 = sparrFramePoseData.size();
              for(int i = 0; i < size3; i++)
              {
                  sparrFramePoseData.get(sparrFramePoseData.keyAt(i)).recyleAtObjectPool();
              }
              sparrFramePoseData.clear();
              
              FramePoseData framePoseData_ANIM_COLORED_SMOKE_1 = FramePoseData.getFreeInstance();
              framePoseData_ANIM_COLORED_SMOKE_1.init(0,
                                                      9,
                                                      10,
                                                      120,
                                                      false);
             sparrFramePoseData.put(framePoseData_ANIM_COLORED_SMOKE_1.posType, 
                                    framePoseData_ANIM_COLORED_SMOKE_1);
              break;
           case ANIM_BLUE_BALL_GRADIENT:
               cgoAnim.init("textures_sheets_visual_components", 
                            16, //e.g. 4
                            16,  //e.g. 4
                            0.5f, //halfTextRectWidth;
                            0.5f,  //halfTextRectHeight;
                            0, //posModX; 
                            0, //posModY; 
                            20, //frameIndex;
                            0); //cgoDrawType;
               cgoAnim.calculateAnimationReference();
               
               gfx.init(this,
                       "gfx_particle_slow_dissapear",                
                       physxModule.goForModeling_UnderGFX_Mirror, 0, 1.0f);
              

              int size5 = sparrFramePoseData.size();
              for(int i = 0; i < size5; i++)
              {
                  sparrFramePoseData.get(sparrFramePoseData.keyAt(i)).recyleAtObjectPool();
              }
              sparrFramePoseData.clear();
              
              FramePoseData framePoseData_ANIM_BLUE_BALL_GRADIENT_1 = FramePoseData.getFreeInstance();
              framePoseData_ANIM_BLUE_BALL_GRADIENT_1.init(0,
                                                      20,
                                                      20,
                                                      0,
                                                      false);
             sparrFramePoseData.put(framePoseData_ANIM_BLUE_BALL_GRADIENT_1.posType, 
                                    framePoseData_ANIM_BLUE_BALL_GRADIENT_1);
              break;
           case ANIM_DROPPING_BLOCK:
               cgoAnim.init("textures_sheets_visual_components", 
                            16, //e.g. 4
                            16,  //e.g. 4
                            0.5f, //halfTextRectWidth;
                            0.5f,  //halfTextRectHeight;
                            0, //posModX; 
                            0, //posModY; 
                            1, //frameIndex;
                            0); //cgoDrawType;
               cgoAnim.calculateAnimationReference();
               
               gfx.init(this,
                       "gfx_particle_fall",                
                       physxModule.goForModeling_UnderGFX_Mirror, 0, 1.0f);
               
              

              int size1 = sparrFramePoseData.size();
              for(int i = 0; i < size1; i++)
              {
                  sparrFramePoseData.get(sparrFramePoseData.keyAt(i)).recyleAtObjectPool();
              }
              sparrFramePoseData.clear();
              
              FramePoseData framePoseData_ANIM_DROPPING_BLOCK_1 = FramePoseData.getFreeInstance();
              framePoseData_ANIM_DROPPING_BLOCK_1.init(0,
                                                      1,
                                                      1,
                                                      0,
                                                      false);
             sparrFramePoseData.put(framePoseData_ANIM_DROPPING_BLOCK_1.posType, 
                                    framePoseData_ANIM_DROPPING_BLOCK_1);
              break;
           case ANIM_DROPPING_GREENIES:
               cgoAnim.init("textures_sheets_visual_components", 
                            16, //e.g. 4
                            16,  //e.g. 4
                            0.5f, //halfTextRectWidth;
                            0.5f,  //halfTextRectHeight;
                            0, //posModX; 
                            0, //posModY; 
                            3, //frameIndex;
                            0); //cgoDrawType;
               cgoAnim.calculateAnimationReference();
               
               gfx.init(this,
                       "gfx_particle_up_goes",                
                       physxModule.goForModeling_UnderGFX_Mirror, 0, 1.0f);
               
              

              int size2 = sparrFramePoseData.size();
              for(int i = 0; i < size2; i++)
              {
                  sparrFramePoseData.get(sparrFramePoseData.keyAt(i)).recyleAtObjectPool();
              }
              sparrFramePoseData.clear();
              
              FramePoseData framePoseData_ANIM_DROPPING_GREENIES_1 = FramePoseData.getFreeInstance();
              framePoseData_ANIM_DROPPING_GREENIES_1.init(0,
                                                          3,
                                                          4,
                                                          120,
                                                          false);
             sparrFramePoseData.put(framePoseData_ANIM_DROPPING_GREENIES_1.posType, 
                                    framePoseData_ANIM_DROPPING_GREENIES_1);
              break;
           case ANIM_SMASH_BLOCK:
               cgoAnim.init("textures_sheets_effects_2", 
                            4, //e.g. 4
                            4,  //e.g. 4
                            0.5f, //halfTextRectWidth;
                            0.25f,  //halfTextRectHeight;
                            0, //posModX; 
                            0, //posModY; 
                            0, //frameIndex;
                            0); //cgoDrawType;
               cgoAnim.calculateAnimationReference();
               
               gfx.init(this,
                        "gfx_empty_for_block_smash",                
                        physxModule.goForModeling_UnderGFX_Mirror, 0, 1.0f);
 
               int sizeSB = sparrFramePoseData.size();
               for(int i = 0; i < sizeSB; i++)
               {
                   sparrFramePoseData.get(sparrFramePoseData.keyAt(i)).recyleAtObjectPool();
               }
               sparrFramePoseData.clear();

               FramePoseData framePoseData_ANIM_SMASH_BLOCK_2 = FramePoseData.getFreeInstance();
               framePoseData_ANIM_SMASH_BLOCK_2.init(0,
                                                       0,
                                                       2,
                                                       125,
                                                       false);
              sparrFramePoseData.put(framePoseData_ANIM_SMASH_BLOCK_2.posType, 
                                    framePoseData_ANIM_SMASH_BLOCK_2);

               break;
           case ANIM_TAKE_BLOOD:
               cgoAnim.init("textures_sheets_effects_1", 
                            2, //e.g. 4
                            4,  //e.g. 4
                            0.5f, //halfTextRectWidth;
                            0.25f,  //halfTextRectHeight;
                            0, //posModX; 
                            0, //posModY; 
                            0, //frameIndex;
                            0); //cgoDrawType;
               cgoAnim.calculateAnimationReference();
               
               gfx.init(this,
                       "gfx_empty_for_jump_sparkle",                
                       physxModule.goForModeling_UnderGFX_Mirror, 0, 1.0f);
              

              int size4 = sparrFramePoseData.size();
              for(int i = 0; i < size4; i++)
              {
                  sparrFramePoseData.get(sparrFramePoseData.keyAt(i)).recyleAtObjectPool();
              }
              sparrFramePoseData.clear();

              FramePoseData framePoseData_ANIM_TAKE_BLOOD_1 = FramePoseData.getFreeInstance();
              framePoseData_ANIM_TAKE_BLOOD_1.init(0,
                                                      4,
                                                      7,
                                                      125,
                                                      false);
             sparrFramePoseData.put(framePoseData_ANIM_TAKE_BLOOD_1.posType, 
                                    framePoseData_ANIM_TAKE_BLOOD_1);
              break;
           case ANIM_JUMP_SPARKLE:
               cgoAnim.init("textures_sheets_effects_1", 
                            2, //e.g. 4
                            4,  //e.g. 4
                            0.5f, //halfTextRectWidth;
                            0.25f,  //halfTextRectHeight;
                            0, //posModX; 
                            0, //posModY; 
                            0, //frameIndex;
                            0); //cgoDrawType;
               cgoAnim.calculateAnimationReference();
               
               gfx.init(this,
                       "gfx_empty_for_jump_sparkle",                
                       physxModule.goForModeling_UnderGFX_Mirror, 0, 1.0f);
              

              int size6 = sparrFramePoseData.size();
              for(int i = 0; i < size6; i++)
              {
                  sparrFramePoseData.get(sparrFramePoseData.keyAt(i)).recyleAtObjectPool();
              }
              sparrFramePoseData.clear();

              FramePoseData framePoseData_ANIM_JUMP_SHINE_1 = FramePoseData.getFreeInstance();
              framePoseData_ANIM_JUMP_SHINE_1.init(0,
                                                      0,
                                                      3,
                                                      125,
                                                      false);
             sparrFramePoseData.put(framePoseData_ANIM_JUMP_SHINE_1.posType, 
                                    framePoseData_ANIM_JUMP_SHINE_1);
              break;
           // Unlisted ids only log here; nothing in this branch touches cgoAnim, gfx or the stored
           // ranges.
           default:
               LogHelper.error("Effect name not found...");
               break;
       }
       
       // Primes the frame modifier at once with the range whose key equals the move action's
       // current sequence. If the array has no entry for that key, SparseArray.get returns null
       // and the field reads below throw NullPointerException.
       FramePoseData newFramePosData = sparrFramePoseData.get(gfx.getCurrentSequence());
       cgoFrameModifier.init(newFramePosData.startFrame,
                              newFramePosData.endFrame,
                              newFramePosData.frameDurationMs,
                              newFramePosData.goesBackwards);
       
       // Clones from the previous use go back to their pool, and the list is cleared so that draw
       // never touches a recycled clone.
       for(int i = 0, size = listParticleClones.size(); i < size; i++)
       {
           listParticleClones.get(i).recyleAtObjectPool();
       }
       listParticleClones.clear();

		// Set last, once every field is ready, so update and draw skip the particle until init has
		// finished.
		isActive = true;
    }

	/**Check if we need to perform the CGO modification for frame animation.
	 */
   private void calculateIfShouldCalculateAnimation() 
   {
       // A sequence with no stored range leaves the modifier running whatever range it already
       // has.
       FramePoseData newFramePosData = sparrFramePoseData.get(gfx.getCurrentSequence());
       
       if(newFramePosData != null)
       {
           if(currentFramePoseData != null)
           {
               // Re-inits only when start, end and duration all differ. For example, a current
               // range of 4..7 at 125 ms and a new range of 4..9 at 125 ms share a start, so the
               // modifier keeps the current range.
               if(currentFramePoseData.startFrame != newFramePosData.startFrame
                       && currentFramePoseData.endFrame != newFramePosData.endFrame
                       && currentFramePoseData.frameDurationMs != newFramePosData.frameDurationMs)
               {
                   currentFramePoseData = sparrFramePoseData.get(gfx.getCurrentSequence());
                   
                   cgoFrameModifier.init(currentFramePoseData.startFrame,
                                             currentFramePoseData.endFrame,
                                             currentFramePoseData.frameDurationMs,
                                             currentFramePoseData.goesBackwards);
               }
           }
           else
           {
               currentFramePoseData = sparrFramePoseData.get(gfx.getCurrentSequence());
               
               cgoFrameModifier.init(currentFramePoseData.startFrame,
                                     currentFramePoseData.endFrame,
                                     currentFramePoseData.frameDurationMs,
                                     currentFramePoseData.goesBackwards);
           }
       }
   }
	
	/**
	 * Runs each frame, in this order: maybe switch the frame range, advance the frame, reset the
	 * mirror to the base, advance the move action, then update physxRect from the base position.
	 * It does nothing while inactive.
	 */
	public final void update()
	{
	    if(isActive)
	    {
            calculateIfShouldCalculateAnimation();
            
            cgoFrameModifier.update();
            
            // Because the mirror is reset to the base right before gfx.update, any change the move
            // action makes to the mirror starts from the base each frame instead of building up
            // across frames.
            physxModule.goForModeling_UnderGFX_Mirror.euclideanPosX = physxModule.goForModeling.euclideanPosX;
            physxModule.goForModeling_UnderGFX_Mirror.euclideanPosY = physxModule.goForModeling.euclideanPosY;
            
            gfx.update(0);
            
            physxModule.physxRect.update(physxModule.goForModeling.euclideanPosX,
                                         physxModule.goForModeling.euclideanPosY, 
                                         0);
	    }
	}

    /**
     * Draws the sprite at the mirror position scaled by scaleX and scaleY, then each clone in list
     * order; it does nothing while inactive.
     */
    public final void draw() 
    {
        if(isActive)
        {
            cgoAnim.drawXYZScaled(physxModule.goForModeling_UnderGFX_Mirror.euclideanPosX,
                                  physxModule.goForModeling_UnderGFX_Mirror.euclideanPosY,
                                  0,
                                  0,
                                  scaleX,
                                  scaleY);
            
            for(int i = 0, size = listParticleClones.size(); i < size; i++)
            {
                listParticleClones.get(i).draw();
            }
        }
    }

    /**
     * Left empty; a reused particle's state is rebuilt only by init, so it must be initialised
     * before use.
     */
    @Override
    public final void onObjectReuse() 
    {
        
    }

    @Override
    public final void onObjectRecycle() 
    {
        
    }
    
    /**
     * Fetches an instance from the pool, keyed by the class's simple name; call init on it before
     * update or draw.
     */
    public static final Particle getFreeInstance()
    {
        return (Particle)PoolableObjectsManager.getInstance(Particle.class.getSimpleName());
    }
}
