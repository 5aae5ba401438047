/*
 * Draws an extra copy of its parent Particle's sprite at an offset from the parent's base
 * position. The copy can be flipped across that origin, is scaled relative to the parent and uses
 * its own draw type. It borrows the parent's sprite rather than holding one of its own.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Memory.PoolableObject;
import com.RenmeRix.Engine.Memory.PoolableObjectsManager;

public class ParticleClone 
	   extends PoolableObject
{
    public float cloneOffsetX;
    public float cloneOffsetY;
    public boolean isInvertedX;
    public boolean isInvertedY;
    public float scaleOverParticleScaleX;
    public float scaleOverParticleScaleY;
    public int cgoDrawType;
	/**
	 * Owner whose position, move offsets, sprite and scale are read at each draw; set by init.
	 */
	public Particle parentParticle;
    
    public final void init(Particle parentParticleParam,
                            float cloneOffsetXParam, 
                            float cloneOffsetYParam, 
                            boolean isInvertedXParam,
                            boolean isInvertedYParam, 
                            float scaleOverParticleScaleXParam, 
                            float scaleOverParticleScaleYParam, 
                            int cgoDrawTypeParam)
    {
    	parentParticle = parentParticleParam;
    	cloneOffsetX = cloneOffsetXParam;
        cloneOffsetY = cloneOffsetYParam;
        isInvertedX = isInvertedXParam;
        isInvertedY = isInvertedYParam;
        scaleOverParticleScaleX = scaleOverParticleScaleXParam;
        scaleOverParticleScaleY = scaleOverParticleScaleYParam;
        cgoDrawType = cgoDrawTypeParam;
    }

    public final void draw() 
    {
        float originX = parentParticle.physxModule.goForModeling.euclideanPosX;
        float originY = parentParticle.physxModule.goForModeling.euclideanPosY;
        
        float originalParticleOffsetX = parentParticle.gfx.getCurrentSequenceModX();
        float originalParticleOffsetY = parentParticle.gfx.getCurrentSequenceModY();
        
        // cgoAnim is shared with the parent and its other clones, so this clone's draw type is
        // swapped in and then restored; without the restore, the parent's next draw would use this
        // clone's type.
        int originalCGODrawType = parentParticle.cgoAnim.cgoDrawType;
        parentParticle.cgoAnim.cgoDrawType = cgoDrawType; 
        
        // The offset is the move action's sequence offset plus the clone offset, negated when
        // inverted. For example, origin 10, sequence offset 2 and clone offset 3 give 15, or 5
        // when inverted. The scale is the parent's scale times the ratio, e.g. 2 × 0.5 = 1.
        parentParticle.cgoAnim.drawXYZScaled(originX + ((originalParticleOffsetX + cloneOffsetX) * ((isInvertedX) ? -1 : 1)), 
                                             originY + ((originalParticleOffsetY + cloneOffsetY) * ((!isInvertedY) ? 1 : -1)),
                                             0,
                                             0,
                                             parentParticle.scaleX * (scaleOverParticleScaleX),
                                             parentParticle.scaleY * (scaleOverParticleScaleY));
        
        parentParticle.cgoAnim.cgoDrawType = originalCGODrawType; 
    }

    @Override
    public final void onObjectReuse() 
    {
        
    }

    @Override
    public final void onObjectRecycle() 
    {
        
    }
    
    public static final ParticleClone getFreeInstance()
    {
        return (ParticleClone)PoolableObjectsManager.getInstance(ParticleClone.class.getSimpleName());
    }
}
