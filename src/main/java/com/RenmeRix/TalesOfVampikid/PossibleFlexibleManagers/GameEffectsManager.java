/*
 * Spawns and runs short visual effects. addEffect takes a pooled Particle, adds it to one shared
 * static list and sets it up from a byte effect code. Each frame, update advances the live
 * particles and returns finished ones to the pool, and drawActiveParticles draws whatever is still
 * in the list. reset sends every listed particle back to the pool and empties the list.
 */
package com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers;

import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.TalesOfVampikid.Objects.Particle;

import java.util.ArrayList;

public class GameEffectsManager {

    /**
     * Holds every particle that was handed out and not yet recycled, in the order it was added.
     */
    private static final ArrayList<Particle> listParticles = new ArrayList<Particle>();

    public final static void addEffect(byte effectName, float initiallXinGameWorld, float initialYinGameWorld) {
        // The particle is appended before the switch runs, so it stays in the list even if the
        // code matches no case.
        Particle p = Particle.getFreeInstance();
        listParticles.add(p);
        p = listParticles.get(listParticles.size() - 1);

        // The first byte given to init is the particle kind, and it does not always equal the
        // effect code: EFFECT_DROPING_GREENIES (3) starts kind 7. Cases that add clones give each
        // clone an x/y offset; the two EFFECT_PORTAL clones at +0.3 also pass 2 as the last
        // argument.
        switch (effectName) {
            case EFFECT_DROPING_STARTS:
                p.init((byte) 1, 0.5f, 0.5f, initiallXinGameWorld, initialYinGameWorld);
                break;
            case EFFECT_DROPING_BLOCKS:
                p.init((byte) 2, 0.5f, 0.5f, initiallXinGameWorld, initialYinGameWorld);
                p.addClone(0f, 0f, true, false, 1f, 1f, 0);
                p.addClone(0f, -0.3f, false, false, 1f, 1f, 0);
                p.addClone(0f, -0.3f, true, false, 1f, 1f, 0);
                break;
            case EFFECT_DROPING_GREENIES:
                p.init((byte) 7, 0.25f, 0.15f, initiallXinGameWorld, initialYinGameWorld);
                p.addClone(0f, 0f, true, false, 1f, 1f, 0);
                p.addClone(0f, -0.3f, false, false, 1f, 1f, 0);
                p.addClone(0f, -0.3f, true, false, 1f, 1f, 0);
                break;
            case EFFECT_DISSAPEARING_SMOKE:
                p.init((byte) 4, 0.5f, 0.5f, initiallXinGameWorld, initialYinGameWorld);
                p.addClone(0f, 0f, true, false, 1f, 1f, 0);
                p.addClone(0f, -0.3f, false, false, 1f, 1f, 0);
                p.addClone(0f, -0.3f, true, false, 1f, 1f, 0);
                break;
            case EFFECT_PORTAL:
                p.init((byte) 5, 0.5f, 0.5f, initiallXinGameWorld, initialYinGameWorld);
                p.addClone(0f, 0f, true, false, 1f, 1f, 0);
                p.addClone(0f, -0.3f, false, false, 1f, 1f, 0);
                p.addClone(0f, -0.3f, true, false, 1f, 1f, 0);
                p.addClone(0f, 0.3f, false, false, 1f, 1f, 2);
                p.addClone(0f, 0.3f, true, false, 1f, 1f, 2);
                break;
            case EFFECT_JUMP_SPARKLE:
                p.init((byte) 6, 0.5f, 0.25f, initiallXinGameWorld, initialYinGameWorld);
                break;
            case EFFECT_TAKE_BLOOD_SPARKLE:
                p.init((byte) 7, 0.5f, 0.25f, initiallXinGameWorld, initialYinGameWorld);
                break;
            case EFFECT_SMASH_BLOCK:
                p.init((byte) 8, 0.5f, 0.5f, initiallXinGameWorld, initialYinGameWorld);
                break;
            default:
                LogHelper.error("Effect not found...");
                break;
        }
    }

    public final static void reset() {

        final int SIZE = listParticles.size();
        for (int i = 0; i < SIZE; i++) {
            // Each particle goes back to the pool before the list is cleared, so none is lost from
            // the pool.
            listParticles.get(i).recyleAtObjectPool();
        }
        listParticles.clear();
    }

    public final static void update() {
        int size = listParticles.size();
        Particle p;
        for (int i = 0; i < size; i++) {
            p = listParticles.get(i);
            // After a removal, i and size are both lowered so the element that shifted into slot i
            // is not skipped. For [A,B,C] with B inactive at i=1, B is removed, i drops to 0 and
            // then becomes 1 again, and C is updated with size 2. A removed particle is not
            // updated in that pass.
            if (p.isActive == false) {
                p.recyleAtObjectPool();
                // remove(Object) drops the first entry equal to p, not the entry at index i.
                listParticles.remove(p);
                i--;
                size--;
            } else {
                p.update();
            }
        }
    }

    public final static void drawActiveParticles() {
        final int PARTICLES_QUANTITY = listParticles.size();
        Particle p;
        // No isActive check happens here, so an inactive particle that update has not removed yet
        // is still drawn.
        for (int i = 0; i < PARTICLES_QUANTITY; i++) {
            p = listParticles.get(i);
            p.draw();
        }
    }

    /**
     * Codes match the switch cases in addEffect; any other value throws from LogHelper.error.
     */
    public static final byte EFFECT_DROPING_STARTS = 1;
    public static final byte EFFECT_DROPING_BLOCKS = 2;
    public static final byte EFFECT_DROPING_GREENIES = 3;
    public static final byte EFFECT_DISSAPEARING_SMOKE = 4;
    public static final byte EFFECT_PORTAL = 5;
    public static final byte EFFECT_JUMP_SPARKLE = 6;
    public static final byte EFFECT_TAKE_BLOOD_SPARKLE = 7;
    public static final byte EFFECT_SMASH_BLOCK = 8;
}
