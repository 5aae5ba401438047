/*
 * Builds a random level by placing platforms, collectables, obstacles, enemies and decorations
 * through GameLevelManager. generateLevel clears the manager, picks a theme and adds themed
 * foregrounds, then runs buildLevel once, or twice with a vertical offset for the second path.
 * buildLevel walks a cursor from a negative start X towards its mirrored end X, adding one
 * walkable block per step and randomly decorating around it. All state is static and shared
 * between calls, so the theme must be chosen before any themed helper runs, and the sentinels must
 * be reset before the first buildLevel.
 */
package com.RenmeRix.TalesOfVampikid.PossibleFlexibleManagers;

import com.RenmeRix.Engine.Utils.MathHelper;
import com.RenmeRix.TalesOfVampikid.Objects.GameCollectable;
import com.RenmeRix.TalesOfVampikid.Objects.GameObstacle;
import com.RenmeRix.TalesOfVampikid.Objects.LevelData;
import com.RenmeRix.TalesOfVampikid.Objects.SimpleSkeleton;

public class GameLevelCreatorHelper {
    /**
     * Cursor position in level units; buildLevel moves it and every add helper is called relative
     * to it.
     */
    private static float cursorEucX, cursorEucY;
    /**
     * Scratch values written just before each use; if a switch matches no case, the previous value
     * is passed on.
     */
    private static byte monsterId = -1, utilityByte = GameCollectable.ID_BLOOD_DROP;
    private static int textureFrameNumber;
    /**
     * Float.MAX_VALUE marks "not yet set": the first buildLevel records its start point here, and
     * minimumCursorY tracks the lowest row across both paths.
     */
    private static float realStartingPointX, realStartingPointY, minimumCursorY;
    private static String utilityTextureName;

    private static final byte THEME_FOREST = 1;
    private static final byte THEME_WINTER = 2;
    private static final byte THEME_DESERT = 3;
    private static final byte THEME_SWAMP = 4;
    private static byte themeToUse;

    /**
     * Horizontal step between walkable blocks, used once per loop step and again for the extra
     * bridge block.
     */
    private static final float distance_Between_Walkable_Blocks_X = 0.91f;
    private static final float distance_Between_Walkable_Blocks_Y = 0.7f;
    private static final float distance_Between_Smashable_Blocks_X = 0.4984f;
    private static final float distance_Between_Smashable_Blocks_Y = 0.4994f;
    private static final float distance_Between_Trees_AndBlocks = 1.4f;
    private static final float distance_Between_Trees_AndFloraDecoration = 0.6f;

    public static final void generateLevel(float coffinNumber) {
        GameLevelManager.resetLevelStuff();

        // reset starting points
        realStartingPointX = Float.MAX_VALUE;
        realStartingPointY = Float.MAX_VALUE;
        minimumCursorY = Float.MAX_VALUE;
        // level width stuff
        int MAX_LEVEL_WIDTH_RANDOMNESS_LIMIT = MathHelper.clamp((int) ((coffinNumber / 300f) * 100), 5, 100);
        float random_Width = 5 + MathHelper.getRandomN(MAX_LEVEL_WIDTH_RANDOMNESS_LIMIT);

        // choose level theme randomly
        themeToUse = (byte) MathHelper.getRandomN(1, 4);
        // add the themed foregrounds
        add_Static_Foregrounds();
        // split into 2 parallel levels
        if (LevelData.levelNumber > 50) {
            buildLevel(coffinNumber, 0f, 0, random_Width);
            // The second path starts at the same X but is raised by getRandomN(1, 3); it shares
            // the width, theme and minimumCursorY.
            buildLevel(coffinNumber, 0f, MathHelper.getRandomN(1, 3), random_Width);
        } else
            buildLevel(coffinNumber, 0f, 0, random_Width);


        // all levels should start at the same point, so...
        LevelData.STARTING_POINT_X = realStartingPointX;
        LevelData.STARTING_POINT_Y = realStartingPointY;

        // at last, sort all the stuff
        GameLevelManager.sortGamePlatforms_SendBackgroundToBack();
    }

    /**
     * Sets the level timer, start and end points, then loops while cursorEucX is below
     * ENDING_POINT_X. Each step may add a gap, a height change, an enemy, an obstacle or
     * decoration, collectables, and then a block. Afterwards the end point and bottom limit are
     * set from where the cursor stopped.
     */
    private static final void buildLevel(float coffinNumber, float startingPointOffsetX, float startingPointOffsetY, float levelWidthToUse) {
        LevelData.MAX_LEVEL_TIME_MS = 60000;
        LevelData.restingLevelMs = LevelData.MAX_LEVEL_TIME_MS;

        // width (X) stuff
        LevelData.STARTING_POINT_X = (-1f) * (levelWidthToUse / 2f) + startingPointOffsetX;
        LevelData.STARTING_POINT_Y = 0f + startingPointOffsetY;

        // This is true only on the first call after generateLevel resets the sentinels, so a
        // second path never replaces the recorded start.
        if (realStartingPointX == Float.MAX_VALUE && realStartingPointY == Float.MAX_VALUE) {
            realStartingPointX = LevelData.STARTING_POINT_X;
            realStartingPointY = LevelData.STARTING_POINT_Y;
        }

        // ending point is the mirror of starting point
        LevelData.ENDING_POINT_X = -1f * LevelData.STARTING_POINT_X;
        LevelData.ENDING_POINT_Y = 0f;

        // add level number
        LevelData.levelNumber = (int) coffinNumber;

        // initialize cursor
        cursorEucX = LevelData.STARTING_POINT_X;
        // The block row sits one unit below the start point, which puts the player's start above
        // the first block.
        cursorEucY = LevelData.STARTING_POINT_Y - 1f;

        // at last, build the level...
        int blockIndex = 0;
        while (cursorEucX < LevelData.ENDING_POINT_X) {
            // The first step gets no gap, height change, enemy or obstacle, so the starting block
            // is always plain ground.
            if (blockIndex > 0) {
                // random Width
                if (MathHelper.isRandomNInRange(10, 2)) {
                    // Gap width in units, for example a draw of 125 gives 1.25; the cursor only
                    // moves by it after the optional box column is placed.
                    float cursorAdvance = MathHelper.getRandomN(50, 200) / 100f;

                    // add random things
                    if (MathHelper.isRandomNInRange(10, 1))
                        switch (MathHelper.getRandomN(0, 0)) {
                            case 0:
                                // Stacks six boxes 0.5 apart in the middle of the gap, from
                                // cursorEucY up to cursorEucY + 2.5.
                                addSmashableBox(false, cursorEucX + (cursorAdvance / 2), cursorEucY);
                                addSmashableBox(false, cursorEucX + (cursorAdvance / 2), cursorEucY + 0.5f);
                                addSmashableBox(false, cursorEucX + (cursorAdvance / 2), cursorEucY + 1);
                                addSmashableBox(false, cursorEucX + (cursorAdvance / 2), cursorEucY + 1.5f);
                                addSmashableBox(false, cursorEucX + (cursorAdvance / 2), cursorEucY + 2);
                                addSmashableBox(false, cursorEucX + (cursorAdvance / 2), cursorEucY + 2.5f);
                                break;
                            default:
                                break;
                        }

                    cursorEucX += cursorAdvance;
                }
                // random depth
                if (MathHelper.isRandomNInRange(1, 10, 1)) {
                    float distanceBetweenPath = MathHelper.getRandomN(50, 200) / 100f;
                    // Moves the path up or down by 0.5 to 2 units, with a random sign.
                    cursorEucY += MathHelper.getRandomBoolean() ? (1f * distanceBetweenPath) : (-1f * distanceBetweenPath);
                }
                // add random stuff
                int factorMonstersParcent = MathHelper.clamp((int) ((coffinNumber / 300f) * 10), 2, 10);
                if (MathHelper.isRandomNInRange(1, 10, factorMonstersParcent)) {
                    // The enemy is placed two units above the block row.
                    add_Enemy_Skeleton(cursorEucX, cursorEucY + 2f);
                }
            }

            // check for obstacle
            int difficultyFactor = MathHelper.clamp((int) ((LevelData.levelNumber / 300f) * 10), 0, 10);
            if (blockIndex > 0 && MathHelper.isRandomNInRange(10, difficultyFactor)) {
                int obstacleToUse = MathHelper.getRandomN(0, 1);
                switch (obstacleToUse) {
                    case 0:
                        add_Game_Obstacle_Spike(cursorEucX, cursorEucY + 0.2f);
                        break;
                    case 1:
                        // add girasol's
                        int qtyOfTimestoPut = MathHelper.getRandomN(3) + 1;
                        for (int girasolIndex = 0; girasolIndex < qtyOfTimestoPut; girasolIndex++) {
                            float eucYRandom = MathHelper.getRandomN(10) * 2.5f;
                            add_Game_Obstacle_Girasol(cursorEucX, cursorEucY + eucYRandom);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // check to add random Tree/Decoration
                if (MathHelper.isRandomNInRange(1, 10, 5)) {
                    add_Backround_Tree(cursorEucX, cursorEucY + distance_Between_Trees_AndBlocks);
                }
                if (MathHelper.isRandomNInRange(1, 10, 4)) {
                    add_Backround_Flora_Decoration(cursorEucX, cursorEucY + distance_Between_Trees_AndFloraDecoration);
                }
            }

            // check to add random Blood Drop
            if (MathHelper.isRandomNInRange(1, 10, 5)) {
                // Three drops form an arc over the block, with the middle one higher at 1.62 and
                // the sides at 1.34, 0.45 units to either side.
                addBloodDrop(cursorEucX - 0.45f, cursorEucY + 1.34f);
                addBloodDrop(cursorEucX + 0f, cursorEucY + 1.62f);
                addBloodDrop(cursorEucX + 0.45f, cursorEucY + 1.34f);
            }
            // check to add boxes
            else if (MathHelper.isRandomNInRange(1, 10, 5)) {
                if (MathHelper.isRandomNInRange(10, 3))
                    addPowerUpBoxRandomly(cursorEucX, cursorEucY + 1.8f);
                else
                    switch (MathHelper.getRandomN(2)) {
                        case 0:
                            // Whether each box carries a blood drop is decided separately per box.
                            addSmashableBox(MathHelper.isRandomNInRange(1, 10, 2), cursorEucX, cursorEucY + 1.8f);
                            break;
                        case 1:
                            addSmashableBox(MathHelper.isRandomNInRange(1, 10, 3), cursorEucX, cursorEucY + 1.8f);
                            // Six boxes in a 3 by 2 grid 0.5 units apart, centred on the cursor at
                            // heights 1.8 and 2.3.
                            addSmashableBox(MathHelper.isRandomNInRange(1, 10, 3), cursorEucX - 0.5f, cursorEucY + 1.8f);
                            addSmashableBox(MathHelper.isRandomNInRange(1, 10, 3), cursorEucX + 0.5f, cursorEucY + 1.8f);
                            addSmashableBox(MathHelper.isRandomNInRange(1, 10, 3), cursorEucX, cursorEucY + 2.3f);
                            addSmashableBox(MathHelper.isRandomNInRange(1, 10, 3), cursorEucX - 0.5f, cursorEucY + 2.3f);
                            addSmashableBox(MathHelper.isRandomNInRange(1, 10, 3), cursorEucX + 0.5f, cursorEucY + 2.3f);
                            break;
                        default:
                            break;
                    }

            }

            // add walkable stuff...
            if (MathHelper.isRandomNInRange(10, 9)) {
                add_Walkable_Block_Themed(cursorEucX, cursorEucY);
            } else {
                // The bridge branch places two blocks and advances the cursor an extra step
                // between them, so the step covers twice the usual distance.
                add_Walkable_Block_Wooden_Bridge(cursorEucX, cursorEucY);
                cursorEucX += distance_Between_Walkable_Blocks_X;
                add_Walkable_Block_Wooden_Bridge(cursorEucX, cursorEucY);
            }

            // advance cursor
            cursorEucX += distance_Between_Walkable_Blocks_X;
            // When this step reaches the end, one more themed block closes off the path at the
            // final cursor position.
            if (!(cursorEucX < LevelData.ENDING_POINT_X))
                add_Walkable_Block_Themed(cursorEucX, cursorEucY);

            // misc
            blockIndex++;
            // minimumCursorY is not reset between the two paths, so the bottom limit ends up below
            // the lowest row of either.
            if (cursorEucY < minimumCursorY)
                minimumCursorY = cursorEucY;
        }
        // The end point is taken from where the cursor stopped, which can pass the mirrored value
        // by up to a gap plus two block steps.
        LevelData.ENDING_POINT_X = cursorEucX;
        // One unit above the last row, matching the one-unit offset used for the cursor at the
        // start.
        LevelData.ENDING_POINT_Y = cursorEucY + 1f;

        // lower level limit, below the lowest block
        LevelData.LEVEL_LIMIT_BOTTOM_Y = minimumCursorY - 2f;
    }

    /**
     * Picks one of five monster ids at random; the initial facing direction is 4 or 2 with equal
     * chance.
     */
    private static final void add_Enemy_Skeleton(float euclideanX, float euclideanY) {
        monsterId = -1;
        switch (MathHelper.getRandomN(0, 4)) {
            case 0:
                monsterId = SimpleSkeleton.ID_RAGUL;
                break;
            case 1:
                monsterId = SimpleSkeleton.ID_WEREWOLF;
                break;
            case 2:
                monsterId = SimpleSkeleton.ID_GARLIC;
                break;
            case 3:
                monsterId = SimpleSkeleton.ID_LITTLE_SKULL;
                break;
            case 4:
                monsterId = SimpleSkeleton.ID_DUMMY_ZOMBIE;
                break;
            default:
                break;
        }
        GameLevelManager.addEnemySkeleton(euclideanX, euclideanY, monsterId, !MathHelper.getRandomBoolean() ? (byte) 4 : (byte) 2, SimpleSkeleton.UPDATE_TYPE_DEFAUL_AI);
    }

    /**
     * The chosen power-up id is passed along with frame 15 of the block sheet.
     */
    public static final void addPowerUpBoxRandomly(float eucX, float eucY) {
        switch (MathHelper.getRandomN(0, 5)) {
            case 0:
                utilityByte = GameCollectable.ID_POWERUP_LIFE_ADD;
                break;
            case 1:
                utilityByte = GameCollectable.ID_POWERUP_INFINITE_JUMPS;
                break;
            case 2:
                utilityByte = GameCollectable.ID_POWERUP_SPEED;
                break;
            case 3:
                utilityByte = GameCollectable.ID_POWERUP_TIME_ADD;
                break;
            case 4:
                utilityByte = GameCollectable.ID_POWERUP_INVINCIBILITY;
                break;
            case 5:
                utilityByte = GameCollectable.ID_POWERUP_BAT_RAGE;
                break;
            default:
                break;
        }
        GameLevelManager.addGamePlatform(eucX, eucY, true, true, utilityByte, false, "", false, false, "textures_sheets_blocks_1", 15, 4, 4, 0.25f, 0.25f);
    }

    public static final void addSmashableBox(boolean isBloodDrop, float eucX, float eucY) {
        // Frame 3 is used when the box carries a blood drop and frame 2 when it does not; the
        // blood-drop id is passed in both cases.
        GameLevelManager.addGamePlatform(eucX, eucY, true, isBloodDrop, GameCollectable.ID_BLOOD_DROP, false, "", false, false, "textures_sheets_blocks_1", isBloodDrop ? 3 : 2, 4, 4, 0.25f, 0.25f);
    }

    public static final void addBloodDrop(float euclideanPosX, float euclideanPosY) {
        GameLevelManager.addGameCollectable(GameCollectable.ID_BLOOD_DROP, euclideanPosX, euclideanPosY, true);
    }

    private static final void add_Game_Obstacle_Spike(float eucX, float eucY) {
        GameLevelManager.addGameObstacle(GameObstacle.ID_SPIKES, eucX, eucY, 0.5f, 1.2f);
    }

    private static final void add_Game_Obstacle_Girasol(float eucX, float eucY) {
        GameLevelManager.addGameObstacle(GameObstacle.ID_PENDULO, eucX, eucY, 1.5f, 0.5f);
    }

    private static final void add_Walkable_Block_Wooden_Bridge(float eucX, float eucY) {
        // Lifted 0.25 above the row and given 0.25 in the last argument, where a themed block gets
        // 0.5.
        GameLevelManager.addGamePlatform(eucX, eucY + 0.25f, false, false, -1, false, "", false, false, "textures_sheets_blocks_1", 12, 4, 4, 0.5f, 0.25f);
    }

    private static final void add_Walkable_Block_Themed(float eucX, float eucY) {
        // Reset to -1 so that a theme outside the four constants passes -1 instead of a stale
        // frame.
        textureFrameNumber = -1;
        switch (themeToUse) {
            case THEME_DESERT:
                textureFrameNumber = 13;
                break;
            case THEME_FOREST:
                textureFrameNumber = 0;
                break;
            case THEME_SWAMP:
                textureFrameNumber = 14;
                break;
            case THEME_WINTER:
                textureFrameNumber = 1;
                break;
            default:
                break;
        }
        GameLevelManager.addGamePlatform(eucX, eucY, false, false, -1, false, "", false, false, "textures_sheets_blocks_1", textureFrameNumber, 4, 4, 0.5f, 0.5f);
    }

    private static final void add_Static_Foregrounds() {
        switch (themeToUse) {
            case THEME_DESERT:
                utilityTextureName = "textures_sheets_bg_big_tree_desert";
                break;
            case THEME_FOREST:
                utilityTextureName = "textures_sheets_bg_big_tree";
                break;
            case THEME_SWAMP:
                utilityTextureName = "textures_sheets_bg_big_tree_swamp";
                break;
            case THEME_WINTER:
                utilityTextureName = "textures_sheets_bg_big_tree_winter";
                break;
            default:
                break;
        }

        // Three copies of the theme's big-tree texture, at x offsets of about -8, 0 and 8.
        GameLevelManager.addGameForeground((byte) 1, 0.3f, 0f, -0.01498829f, 0f, utilityTextureName, 0, 1, 1, 0.5f, 0.25f, false);
        GameLevelManager.addGameForeground((byte) 1, 0.3f, 0f, 7.981265f, -0.03541667f, utilityTextureName, 0, 1, 1, 0.5f, 0.25f, false);
        GameLevelManager.addGameForeground((byte) 1, 0.3f, 0f, -8.011241f, 0.06375f, utilityTextureName, 0, 1, 1, 0.5f, 0.25f, false);
    }

    private static final void add_Backround_Tree(float eucX, float eucY) {
        switch (themeToUse) {
            case THEME_DESERT:
                utilityTextureName = "textures_sheets_113_desert";
                break;
            case THEME_FOREST:
                utilityTextureName = "textures_sheets_113";
                break;
            case THEME_SWAMP:
                utilityTextureName = "textures_sheets_113_swamp";
                break;
            case THEME_WINTER:
                utilityTextureName = "textures_sheets_113_winter";
                break;
            default:
                break;
        }
        // has 3 frames
        GameLevelManager.addGamePlatform(eucX, eucY, false, false, -1, false, "", false, true, utilityTextureName, MathHelper.getRandomN(0, 2), 2, 2, 0.5f, 0.5f);
    }

    private static final void add_Backround_Flora_Decoration(float eucX, float eucY) {
        textureFrameNumber = -1;
        switch (themeToUse) {
            case THEME_DESERT:
                // Desert, forest and swamp all draw frames 4 to 7; only winter uses frames 8 to
                // 11.
                textureFrameNumber = MathHelper.getRandomN(4, 7);
                break;
            case THEME_FOREST:
                textureFrameNumber = MathHelper.getRandomN(4, 7);
                break;
            case THEME_SWAMP:
                textureFrameNumber = MathHelper.getRandomN(4, 7);
                break;
            case THEME_WINTER:
                textureFrameNumber = MathHelper.getRandomN(8, 11);
                break;
            default:
                break;
        }
        GameLevelManager.addGamePlatform(eucX, eucY, false, false, -1, false, "", false, true, "textures_sheets_blocks_1", textureFrameNumber, 4, 4, 0.5f, 0.5f);
    }
}
