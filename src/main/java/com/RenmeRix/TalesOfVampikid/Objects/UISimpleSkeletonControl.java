/*
 * Turns the on-screen buttons and D-pad or gamepad keys into actions for a SimpleSkeleton, and
 * draws the heads-up display around it. initialize() must run before update() or drawUI(), because
 * it creates every button they use. Each frame, update() fires projectiles, moves the skeleton,
 * makes it jump or sub-jump, and falls back to standby, spending UserData.currentBlood along the
 * way. drawUI() draws the buttons, the blood and score text, a turning clock, the remaining level
 * time, the life heads and, while a power-up runs, its icons. GameTimeManager delays are shared
 * state: delay 1 is the shot cooldown, and the power-up delays change costs, jump limits and which
 * icons show.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import android.view.KeyEvent;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.Fonts.FontString;
import com.RenmeRix.Engine.Managers.GameTimeManager;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.UserInput.GameButton;
import com.RenmeRix.Engine.UserInput.InputHandler;
import com.RenmeRix.Engine.UserInput.TouchHandler;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.TalesOfVampikid.GameConstants;
import com.RenmeRix.TalesOfVampikid.GameScene.MainGameScene;

public class UISimpleSkeletonControl {

    /**
     * Only drawn, as the icon beside the blood count; it never takes part in input handling.
     */
    private GameButton btnBloodDrop;
    private final CommonGameObject cgoClock = new CommonGameObject();
    private final CommonGameObject cgoClockPointer = new CommonGameObject();
    private final CommonGameObject cgoLifeHead = new CommonGameObject();
    private final FontString fontString_Blood = new FontString();
    private final FontString fontString_GeneralScore = new FontString();
    private final FontString fontString_LevelRestingTime = new FontString();
    /**
     * Clock hand angle in degrees. It grows by 3 on each drawUI call and wraps back after passing
     * 360.
     */
    private float clockPointerRotationZ = 0;

    /**
     * One object serves every power-up icon: its frame is swapped just before each draw in
     * drawPowerUps.
     */
    private final CommonGameObject cgoPowerUps = new CommonGameObject();
    /**
     * rotationPowerUp wobbles between -4 and 4, moving by rotationAdvance on each drawPowerUps
     * call; the sign of the step flips at either limit.
     */
    private float rotationAdvance = 1;
    private float rotationPowerUp = 0;

    private final SimpleSkeleton skeleton;
    private GameButton btnLeft, btnRight, btnJump, btnAtk;

    public UISimpleSkeletonControl(SimpleSkeleton skeleton) {
        this.skeleton = skeleton;
    }

    public final void initialize() {
        // btnLeft is the guard for the whole set, because every component is built in this one
        // block. A second call therefore neither rebuilds the buttons nor resets their frames.
        if (btnLeft == null) {
            cgoClock.init("textures_sheets_visual_components", 16, 16, 0.45f, 0.45f, 0f, 0f, 5, 0);
            cgoClockPointer.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0f, 0f, 11, 0);
            cgoLifeHead.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0f, 0f, 6, 0);

            // Left, right and jump share texture frame 0. Right is turned 180 degrees about Y and
            // jump -90 degrees about Z, so one image serves all three.
            btnLeft = new GameButton("textures_sheets_101", 0, -3.1f, -1.6f, 4, 4, 0.4f, 0.4f, 0.8f, 0.8f);
            btnLeft.cgoAnim.gameObject.opacity = 0.7f;
            btnRight = new GameButton("textures_sheets_101", 0, -2.2f, -1.6f, 4, 4, 0.4f, 0.4f, 0.8f, 0.8f);
            btnRight.cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Y = 180;
            btnRight.cgoAnim.gameObject.opacity = 0.7f;
            btnJump = new GameButton("textures_sheets_101", 0, 2.8f, -1.4f, 4, 4, 0.4f, 0.4f, 0.8f, 0.8f);
            btnJump.cgoAnim.gameObject.goForModeling.postModelingRotationModifier_Z = -90;
            btnJump.cgoAnim.gameObject.opacity = 0.7f;
            btnAtk = new GameButton("textures_sheets_101", 4, 3.2f, -0.6f, 4, 4, 0.4f, 0.4f, 0.8f, 0.8f);
            btnAtk.cgoAnim.gameObject.opacity = 0.7f;

            btnBloodDrop = new GameButton("textures_sheets_visual_components", 2, -3.3f, 1.7f, 16, 16, 1, 0.85f, 0.25f, 0.25f);

            // Starts on frame 0; changeCgoPowerUpsTextureNumberByPowerUpType sets the real frame
            // before each icon is drawn.
            cgoPowerUps.init("textures_sheets_visual_components", 16, 16, 0.5f, 0.5f, 0f, 0f, 0, 0);
        }
    }

    /**
     * Maps the speed, infinite-jumps, invincibility and bat-rage power-ups to their icon frames;
     * any other type throws from LogHelper.error and leaves the current frame as it was.
     */
    private final void changeCgoPowerUpsTextureNumberByPowerUpType(byte gameCollectablePowerUpType) {
        switch (gameCollectablePowerUpType) {
            case GameCollectable.ID_POWERUP_SPEED:
                this.cgoPowerUps.gameObject.textureFrameNumber = 33;
                this.cgoPowerUps.calculateAnimationReference();
                break;
            case GameCollectable.ID_POWERUP_INFINITE_JUMPS:
                this.cgoPowerUps.gameObject.textureFrameNumber = 34;
                this.cgoPowerUps.calculateAnimationReference();
                break;
            case GameCollectable.ID_POWERUP_INVINCIBILITY:
                this.cgoPowerUps.gameObject.textureFrameNumber = 35;
                this.cgoPowerUps.calculateAnimationReference();
                break;
            case GameCollectable.ID_POWERUP_BAT_RAGE:
                this.cgoPowerUps.gameObject.textureFrameNumber = 27;
                this.cgoPowerUps.calculateAnimationReference();
                break;
            default:
                LogHelper.error("Not configured yet...");
                break;
        }
    }

    /**
     * Writes the frame and calls calculateAnimationReference only when the frame must change. A
     * button held for many frames is therefore switched once on press and once on release, not on
     * every frame.
     */
    private final void changeTextureIfItShould(GameButton gameButton, int textureOriginal, int textureWhenPressed) {
        boolean isBtnTouchedDown = gameButton.isTouchedDown();
        if (isBtnTouchedDown && gameButton.cgoAnim.gameObject.textureFrameNumber != textureWhenPressed) {
            gameButton.cgoAnim.gameObject.textureFrameNumber = textureWhenPressed;
            gameButton.cgoAnim.calculateAnimationReference();
        } else if (!isBtnTouchedDown && gameButton.cgoAnim.gameObject.textureFrameNumber != textureOriginal) {
            gameButton.cgoAnim.gameObject.textureFrameNumber = textureOriginal;
            gameButton.cgoAnim.calculateAnimationReference();
        }
    }

    public final void update() {
        // Jump, right and left use frame 0 at rest and 1 while pressed; attack uses 4 and 5.
        changeTextureIfItShould(btnJump, 0, 1);
        changeTextureIfItShould(btnRight, 0, 1);
        changeTextureIfItShould(btnLeft, 0, 1);
        changeTextureIfItShould(btnAtk, 4, 5);

        // While the bat-rage delay is active, projectiles fire every time delay 1 lapses, without a button
        // press and without costing blood.
        boolean isSkelePowerUpActive = GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_BAT_RAGE);

        boolean isAttackPressed = btnAtk.isTouchedDownWithDelay()
                || InputHandler.isKeyPressedWithDelay(KeyEvent.KEYCODE_BUTTON_X);

        // A shot needs either a press with blood above zero, or an active bat rage. Blood is only
        // checked to be above 0, so with currentBlood at 1 a shot still fires and leaves -1.
        if ((UserData.currentBlood > 0f && isAttackPressed) || isSkelePowerUpActive) {
            // Delay 1 is the shot cooldown: while it runs, presses are ignored and bat rage does
            // not fire either.
            if (!GameTimeManager.isDelayActive(1)) {
                skeleton.addBallProjectile();
                if (!isSkelePowerUpActive) {
                    UserData.currentBlood -= 2f;
                }
                // Restarts the cooldown with 90 after every shot, paid or free, so bat rage fires
                // at the same pace as held presses.
                GameTimeManager.activateDelay(1, 90);
            }
        }

        // Horizontal movement is handled before jumping. moved is true only when a new movement
        // was started this frame.
        boolean moved = updateButtonsForMovement();
        updateButtonsForJumpingORCrouching();

        // Standby is forced only when nothing started moving and the skeleton is in none of these
        // states, so an ongoing action is never cut short here.
        if (!moved
                && !skeleton.isStandBy()
                && !skeleton.isAttacking()
                && !skeleton.isMoving()
                && !skeleton.isJumping()) {
            skeleton.triggerStandBy();
        }
    }

    /**
     * Drag control: a horizontal finger delta beyond 0.5 either way starts movement, but only if
     * the skeleton is free. For example, -0.7 faces direction 4 and 0.7 faces direction 2. A small
     * or zero delta sends the skeleton to standby unless it is jumping or attacking.
     */
    public final boolean updateJoystickForMovement() {
        boolean moved = false;
        float fingerDeltaX = TouchHandler.getMPosXDeltaScaled_1();
        if (fingerDeltaX != 0 && Math.abs(fingerDeltaX) > 0.5f) {
            if (!skeleton.isAttacking() && !skeleton.isJumping() && !skeleton.isMoving()) {
                skeleton.currentFacingDirection = fingerDeltaX < 0 ? (byte) 4 : (byte) 2;
                skeleton.triggerMovement();
                moved = true;
            } else {
                //Do nothing. LOCKED SKELETON'S ACCION OR TRANSITION.
            }
        } else {
            if (!skeleton.isJumping() && !skeleton.isAttacking()) {
                skeleton.triggerStandBy();
            }
        }
        return moved;
    }

    public final void updateButtonsForJumpingORCrouching() {
        boolean isJumpTouched = btnJump.isTouchedDownWithDelay()
                || InputHandler.isKeyPressedWithDelay(KeyEvent.KEYCODE_DPAD_CENTER);
        boolean isLeftTouched = btnLeft.isTouchedDown() || InputHandler.isKeyPressed(KeyEvent.KEYCODE_DPAD_LEFT);
        boolean isRightTouched = btnRight.isTouchedDown() || InputHandler.isKeyPressed(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Direction 4 means left, 2 means right and 3 means neither; when both are held, left
        // wins.
        byte directionJump = isLeftTouched ? (byte) 4 : isRightTouched ? (byte) 2 : (byte) 3;
        if (isJumpTouched) {
            // The first press from solid footing is a normal jump. Pressing again while airborne,
            // attacking or falling becomes a sub-jump, as long as the count is below MAX_SUB_JUMPS
            // or infinite jumps is active, and there is blood left.
            if (!skeleton.isJumping() && !skeleton.isAttacking() && !skeleton.isFalling()) {
                skeleton.triggerJump(directionJump);
            } else if ((skeleton.timesSubJumped < GameConstants.MAX_SUB_JUMPS
                    || GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_INFINITE_JUMPS))
                    && UserData.currentBlood > 0f) {
                skeleton.triggerSubJump(directionJump);
                // A sub-jump costs 1 blood unless the infinite-jumps delay is active.
                if (!GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_INFINITE_JUMPS)) {
                    UserData.currentBlood -= 1f;
                }
            }
        }
    }

    /**
     * Returns true only when a new movement starts from rest. The other branches only steer: a
     * skeleton that is already moving gets its animation recalculated for the pressed side, while
     * currentFacingDirection is left as it is.
     */
    public final boolean updateButtonsForMovement() {
        boolean isLeftTouched = btnLeft.isTouchedDown() || InputHandler.isKeyPressed(KeyEvent.KEYCODE_DPAD_LEFT);
        boolean isRightTouched = btnRight.isTouchedDown() || InputHandler.isKeyPressed(KeyEvent.KEYCODE_DPAD_RIGHT);

        if (isLeftTouched || isRightTouched) {
            if (!skeleton.isAttacking() && !skeleton.isJumping() && !skeleton.isMoving()) {
                skeleton.currentFacingDirection = isLeftTouched ? (byte) 4 : (byte) 2;
                skeleton.triggerMovement();
                return true;
            } else if (skeleton.isMoving()) {
                int facingDirection = isLeftTouched ? 4 : 2;
                if (facingDirection != skeleton.currentFacingDirection) {
                    skeleton.calculateAnimationBasedOnPosType(skeleton.currentPosType, (byte) facingDirection);
                }
            } else if (skeleton.isJumping()) {
                skeleton.currentFacingDirection = isLeftTouched ? (byte) 4 : (byte) 2;
                skeleton.calculateAnimationBasedOnPosType(skeleton.currentPosType, skeleton.currentFacingDirection);
                // X is saved first, so the step can be undone if a platform is found on that side
                // after moving.
                float originalEuclideanPosX = skeleton.physicsModule.goForModeling.euclideanPosX;
                if (isLeftTouched && skeleton.currentFacingDirection == 4) {
                    float advance = -(skeleton.originalMovementSpeed * 0.8f);
                    skeleton.physicsModule.goForModeling.euclideanPosX += advance;
                    if (skeleton.isAnyGamePlatformAtLeftSide(advance)) {
                        skeleton.physicsModule.goForModeling.euclideanPosX = originalEuclideanPosX;
                    }
                } else if (isRightTouched && skeleton.currentFacingDirection == 2) {
                    float advance = skeleton.originalMovementSpeed * 0.8f;
                    skeleton.physicsModule.goForModeling.euclideanPosX += advance;
                    if (skeleton.isAnyGamePlatformAtRightSide(advance)) {
                        skeleton.physicsModule.goForModeling.euclideanPosX = originalEuclideanPosX;
                    }
                }
            }
        } else {
            // With no direction held, the skeleton drops to standby unless a jump or attack is
            // still running.
            if (!skeleton.isJumping() && !skeleton.isAttacking()) {
                skeleton.triggerStandBy();
            }
        }
        return false;
    }

    public final void updateJoystickForJumpAndCrouch() {
        // Only an upward drag above 0.9 counts. It triggers a jump with direction -1, while the
        // skeleton is neither jumping nor attacking.
        float fingerDeltaY = TouchHandler.getMPosYDeltaScaled_1();
        if (fingerDeltaY > 0.9f && !skeleton.isJumping() && !skeleton.isAttacking()) {
            skeleton.triggerJump((byte) -1);
        }
    }

    /**
     * Places icons over MainGameScene.mainSkeleton rather than the skeleton passed to the
     * constructor. Its physics rect is refreshed first so the position is current.
     */
    public final void drawPowerUps() {
        CameraManager.updateModelViewMatrix();

        float cursorX = 0f;
        MainGameScene.mainSkeleton.physicsModule.setPhysxRectBasedOnMirroredXYAndUpdate();
        Vector3D refPos = MainGameScene.mainSkeleton.physicsModule.physxRect.PositionXYZ();
        // The rotation is stepped and the step reversed at a limit, then re-applied. Starting from
        // 0, the sequence is 1, 2, 3, 4→3, 2, … -3, -4→-3, so the drawn values stay within -3 to
        // 3.
        this.rotationPowerUp += this.rotationAdvance;
        if (this.rotationPowerUp >= 4 || this.rotationPowerUp <= -4) {
            this.rotationAdvance *= -1;
            this.rotationPowerUp += this.rotationAdvance;
        }

        if (GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_SPEED_BOOST)) {
            changeCgoPowerUpsTextureNumberByPowerUpType(GameCollectable.ID_POWERUP_SPEED);
            // Only the speed icon sets cgoDrawType. The value stays on the shared object for the
            // icons drawn after it.
            this.cgoPowerUps.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_NORMALGL;
            // Each active power-up moves cursorX by one, so the icons line up 0.2 apart. With
            // speed and bat rage active, they land at x+0.1 and x+0.3.
            this.cgoPowerUps.draw(refPos.x + 0.1f + (cursorX * 0.2f), refPos.y + 0.5f, rotationPowerUp);
            cursorX++;
        }

        if (GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_INFINITE_JUMPS)) {
            changeCgoPowerUpsTextureNumberByPowerUpType(GameCollectable.ID_POWERUP_INFINITE_JUMPS);
            this.cgoPowerUps.draw(refPos.x + 0.1f + (cursorX * 0.2f), refPos.y + 0.5f, rotationPowerUp);
            cursorX++;
        }

        if (GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_INVINCIBILITY)) {
            changeCgoPowerUpsTextureNumberByPowerUpType(GameCollectable.ID_POWERUP_INVINCIBILITY);
            this.cgoPowerUps.draw(refPos.x + 0.1f + (cursorX * 0.2f), refPos.y + 0.5f, rotationPowerUp);
            cursorX++;
        }

        if (GameTimeManager.isDelayActive(GameConstants.DELAY_UNIQUE_ID_POWERUP_BAT_RAGE)) {
            changeCgoPowerUpsTextureNumberByPowerUpType(GameCollectable.ID_POWERUP_BAT_RAGE);
            this.cgoPowerUps.draw(refPos.x + 0.1f + (cursorX * 0.2f), refPos.y + 0.5f, rotationPowerUp);
            cursorX++;
        }
    }

    /**
     * Needs initialize() to have run first. The font strings are rebuilt from the current values
     * on every call, so changes to blood, score or time show up on the next frame.
     */
    public final void drawUI() {
        btnLeft.draw();
        btnRight.draw(0f, 0f, 0f);
        btnJump.draw(0f, 0f, 0f);
        btnAtk.draw();

        btnBloodDrop.draw();
        // "%.0f" rounds to a whole number, so 97.6 blood is shown as "x 98".
        fontString_Blood.init("x " + String.format("%.0f", UserData.currentBlood));
        fontString_Blood.drawDefaultStatic(-2.3f, 1.2f, 0.25f, 0.2f, HELPER.COLOR_NAME_WHITE);

        fontString_GeneralScore.init("" + UserData.generalScore);
        fontString_GeneralScore.drawDefaultStatic(1.6f, 1.2f, 0.3f, 0.25f, HELPER.COLOR_NAME_YELLOW);

        // The clock and life heads are placed relative to the camera, while the text uses
        // drawDefaultStatic with fixed coordinates.
        Vector3D cameraPos = CameraManager.cameraPhysx.positionXYZ;

        cgoClock.draw(cameraPos.x - 2.5f, cameraPos.y + 0.8f, cameraPos.z, cgoClock.gameObject.textureFrameScaleX * 1.5f, cgoClock.gameObject.textureFrameScaleY * 1.6f);
        // The hand uses the clock's scale so that both line up. Its angle is negated, and after
        // drawing it advances by 3, so 360 stays at 360 while 363 wraps to 3.
        cgoClockPointer.draw(cameraPos.x - 2.5f, cameraPos.y + 0.8f, clockPointerRotationZ * -1, cgoClock.gameObject.textureFrameScaleX * 1.5f, cgoClock.gameObject.textureFrameScaleY * 1.6f);
        clockPointerRotationZ += 3;
        if (clockPointerRotationZ > 360) clockPointerRotationZ -= 360;

        fontString_LevelRestingTime.init("x " + LevelData.restingLevelMs / 1000);
        fontString_LevelRestingTime.drawDefaultStatic(-2.3f, 0.8f, 0.25f, 0.2f, HELPER.COLOR_NAME_WHITE);

        // One head per life, each 0.3 further right. A lifesLeft of zero or less draws none.
        for (int i = 0; i < UserData.lifesLeft; i++) {
            cgoLifeHead.draw(cameraPos.x + 1.9f + (i * 0.3f), cameraPos.y + 1.4f, cameraPos.z, cgoLifeHead.gameObject.textureFrameScaleX, cgoLifeHead.gameObject.textureFrameScaleY);
        }

        if (skeleton.isAnyPowerUpActive()) {
            drawPowerUps();
        }
    }
}
