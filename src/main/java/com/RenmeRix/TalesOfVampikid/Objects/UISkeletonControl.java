/*
 * Drives a Skeleton from six on-screen buttons plus a finger-drag joystick. initialize() must
 * create the buttons before update() or drawUI() is called. Each update reads the buttons, then
 * fires an attack, defense, back-dash or stance switch when the skeleton's properties flags allow
 * it. It then handles drag movement and jumping or crouching, and finally falls back to standby.
 * calculatePosStateButtons keeps the stance button's frame in step with
 * preferences.currentSkeletonStance.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.UserInput.GameButton;
import com.RenmeRix.Engine.UserInput.TouchHandler;
import com.RenmeRix.Engine.Utils.LogHelper;

public class UISkeletonControl {

    private final Skeleton skeleton;
    /**
     * Frames: stance button 4 at start, then 10 to 14 for stab, vertical slash, horizontal slash,
     * defense and back-dash.
     */
    private GameButton btnPosStance, btnAtkStab, btnAtkVerticalSlash, btnAtkHorizontalSlash, btnDefense, btnBackdash;

    public UISkeletonControl(Skeleton skeleton) {
        this.skeleton = skeleton;
    }

    /**
     * Each call builds new buttons, replacing any made before.
     */
    public final void initialize() {
        btnPosStance = new GameButton("textures_sheets_101", 4, -1.0f, 1.4f, 4, 4, 0.5f, 0.5f, 1f, 1f);
        btnAtkStab = new GameButton("textures_sheets_101", 10, -1.0f, -1.4f, 4, 4, 0.5f, 0.5f, 1f, 1f);
        btnAtkVerticalSlash = new GameButton("textures_sheets_101", 11, 0.0f, -1.4f, 4, 4, 0.5f, 0.5f, 1f, 1f);
        btnAtkHorizontalSlash = new GameButton("textures_sheets_101", 12, 1.0f, -1.4f, 4, 4, 0.5f, 0.5f, 1f, 1f);
        btnDefense = new GameButton("textures_sheets_101", 13, 3.0f, -1.4f, 4, 4, 0.5f, 0.5f, 1f, 1f);
        btnBackdash = new GameButton("textures_sheets_101", 14, 3.0f, 1.4f, 4, 4, 0.5f, 0.5f, 1f, 1f);
    }

    private boolean lockJump = false;

    public final void update() {
        boolean isBtnAtk_Stab_Touched = btnAtkStab.isTouchedDownWithDelay();
        boolean isBtnAtk_VerSlash_Touched = btnAtkVerticalSlash.isTouchedDownWithDelay();
        boolean isBtnAtk_HorSlash_Touched = btnAtkHorizontalSlash.isTouchedDownWithDelay();
        boolean isBtnDefTouchedWithDelay = btnDefense.isTouchedDownWithDelay();
        boolean isBtnBackDashTouchedWithDelay = btnBackdash.isTouchedDownWithDelay();

        // Runs every frame, so the dimming follows stance changes at once.
        calculateAttackButtonsOpacity();

        // One attack per frame. If several attack buttons are pressed together, stab beats
        // vertical slash, which beats horizontal slash.
        if ((isBtnAtk_Stab_Touched || isBtnAtk_VerSlash_Touched || isBtnAtk_HorSlash_Touched)
                && !skeleton.properties.isAttacking
                && !skeleton.properties.isJumping
                && !skeleton.properties.isCrouched
                && !skeleton.properties.isDefending
                && !skeleton.properties.isBackDashing) {
            // 1: stab, 3: vertical slash, 2: horizontal slash
            int attackType = isBtnAtk_Stab_Touched ? 1 : isBtnAtk_VerSlash_Touched ? 3 : 2;
            skeleton.triggerAttack((byte) attackType);
        }

        // Defense has the same blocking states as attacks, and also needs a defensive item that is
        // equipped and ready.
        if (isBtnDefTouchedWithDelay
                && !skeleton.properties.isAttacking
                && !skeleton.properties.isJumping
                && !skeleton.properties.isCrouched
                && !skeleton.properties.isDefending
                && !skeleton.properties.isBackDashing
                && skeleton.hasADefensiveGameThingEquippedAndReady()) {
            skeleton.triggerDefense();
        }

        // Back-dash is refused while moving, unlike attacks and defense.
        if (isBtnBackDashTouchedWithDelay
                && !skeleton.properties.isAttacking
                && !skeleton.properties.isJumping
                && !skeleton.properties.isCrouched
                && !skeleton.properties.isMoving
                && !skeleton.properties.isDefending
                && !skeleton.properties.isBackDashing) {
            skeleton.triggerBackDash();
        }

        // The stance can change while jumping or crouched; only attack, defense and back-dash
        // block it.
        if (btnPosStance.isTouchedDownWithDelay()
                && !skeleton.properties.isAttacking
                && !skeleton.properties.isDefending
                && !skeleton.properties.isBackDashing) {
            skeleton.doSwitchSkeletonStance();
        }

        boolean moved = updateJoystickForMovement();
        updateJoystickForJumpAndCrouch();

        // Standby is forced only when no walk started and no timed action is running.
        if (!moved
                && !skeleton.properties.isJumping
                && !skeleton.properties.isAttacking
                && !skeleton.properties.isDefending
                && !skeleton.properties.isBackDashing) {
            skeleton.triggerStandby();
        }
    }

    /**
     * Stances 1 to 6 map to button frames 4 to 9; any other stance throws from LogHelper.error.
     */
    public final void calculatePosStateButtons() {
        switch (skeleton.preferences.currentSkeletonStance) {
            case 1:
                btnPosStance.changeTextureNumber(4);
                break;
            case 2:
                btnPosStance.changeTextureNumber(5);
                break;
            case 3:
                btnPosStance.changeTextureNumber(6);
                break;
            case 4:
                btnPosStance.changeTextureNumber(7);
                break;
            case 5:
                btnPosStance.changeTextureNumber(8);
                break;
            case 6:
                btnPosStance.changeTextureNumber(9);
                break;
            default:
                LogHelper.error("Attack stance not specified...");
                break;
        }
    }

    /**
     * Dims an attack button to 0.3 when getAttackPosStance returns -1 for its attack code; the
     * codes 1, 3 and 2 match those given to triggerAttack.
     */
    private final void calculateAttackButtonsOpacity() {
        if (skeleton.preferences.getAttackPosStance((byte) 1) == -1) {
            btnAtkStab.cgoAnim.gameObject.opacity = 0.3f;
        } else {
            btnAtkStab.cgoAnim.gameObject.opacity = 1f;
        }
        if (skeleton.preferences.getAttackPosStance((byte) 3) == -1) {
            btnAtkVerticalSlash.cgoAnim.gameObject.opacity = 0.3f;
        } else {
            btnAtkVerticalSlash.cgoAnim.gameObject.opacity = 1f;
        }
        if (skeleton.preferences.getAttackPosStance((byte) 2) == -1) {
            btnAtkHorizontalSlash.cgoAnim.gameObject.opacity = 0.3f;
        } else {
            btnAtkHorizontalSlash.cgoAnim.gameObject.opacity = 1f;
        }
    }

    /**
     * A drag beyond 0.5 walks toward its side, calling triggerWalk on every frame it holds. Beyond
     * 1.2, a sprint starts first, unless the skeleton is crouched or already sprinting. For
     * example, -1.5 sprints and walks in direction 4.
     */
    public final boolean updateJoystickForMovement() {
        boolean moved = false;
        float fingerDeltaX = TouchHandler.getMPosXDeltaScaled_1();
        if (fingerDeltaX != 0
                && Math.abs(fingerDeltaX) > 0.5f
                && !skeleton.properties.isAttacking
                && !skeleton.properties.isDefending
                && !skeleton.properties.isBackDashing) {
            if (Math.abs(fingerDeltaX) > 1.2f && !skeleton.properties.isCrouched && !skeleton.properties.isSprinting) {
                skeleton.triggerSprint();
            }
            skeleton.triggerWalk(fingerDeltaX < 0 ? (byte) 4 : (byte) 2);
            moved = true;
        }
        return moved;
    }

    public final void updateJoystickForJumpAndCrouch() {
        float fingerDeltaY = TouchHandler.getMPosYDeltaScaled_1();
        // A downward drag below -0.6 starts a crouch. While crouched, an upward drag above 0.4
        // calls triggerCrouch again. Between -0.6 and 0.4 nothing changes, so the crouch holds.
        if (fingerDeltaY < -0.6f) {
            if (!skeleton.properties.isAttacking
                    && !skeleton.properties.isJumping
                    && !skeleton.properties.isDefending
                    && !skeleton.properties.isBackDashing
                    && !skeleton.properties.isCrouched) {
                skeleton.triggerCrouch();
            }
        } else if (skeleton.properties.isCrouched && fingerDeltaY > 0.4f) {
            skeleton.triggerCrouch();
        }
        // A drag above 0.9 asks for a jump, refused in any blocking state, crouching included.
        if (fingerDeltaY > 0.9f) {
            if (lockJump) {
                lockJump = false;
            }
            if (!lockJump
                    && !skeleton.properties.isAttacking
                    && !skeleton.properties.isJumping
                    && !skeleton.properties.isCrouched
                    && !skeleton.properties.isDefending
                    && !skeleton.properties.isBackDashing) {
                skeleton.triggerJump();
                lockJump = true;
            }
        }
    }

    public final void drawUI() {
        btnPosStance.draw();
        btnAtkStab.draw();
        btnAtkVerticalSlash.draw();
        btnAtkHorizontalSlash.draw();
        btnDefense.draw();
        btnBackdash.draw();
    }
}
