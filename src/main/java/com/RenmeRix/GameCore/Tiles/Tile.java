/*
 * Plain data record for one grid cell. It holds a world (euclidean) position, an integer grid
 * (virtual) position, a shape type code, an entry, area or exit role, and flags for use, monster
 * spawn and decoration. init sets the position and the types and marks the tile used. reset clears
 * only the three flags, so positions, types and decoration data keep their old values until the
 * next init overwrites them.
 */
package com.RenmeRix.GameCore.Tiles;

public class Tile {

	/**
	 * Values 0 to 2 for tileVirtualType.
	 */
	public static final byte TILE_VIRTUAL_TYPE_ENTRY = 0;
	public static final byte TILE_VIRTUAL_TYPE_AREA = 1;
	public static final byte TILE_VIRTUAL_TYPE_EXIT = 2;

	/**
	 * Shape codes 0 to 12 for tileType. The decoration codes below reuse the values 1 to 12, so
	 * the two sets can't be told apart by value alone.
	 */
	public static final byte TILE_TYPE_C1 = 0;

	public static final byte TILE_TYPE_NS = 1;
	public static final byte TILE_TYPE_ES = 2;
	public static final byte TILE_TYPE_SS = 3;
	public static final byte TILE_TYPE_WS = 4;

	public static final byte TILE_TYPE_NEC = 5;
	public static final byte TILE_TYPE_SEC = 6;
	public static final byte TILE_TYPE_SWC = 7;
	public static final byte TILE_TYPE_NWC = 8;

	public static final byte TILE_TYPE_NECC = 9;
	public static final byte TILE_TYPE_SECC = 10;
	public static final byte TILE_TYPE_SWCC = 11;
	public static final byte TILE_TYPE_NWCC = 12;

	public static final byte TILE_TYPE_DECORATION_1 = 1;
	public static final byte TILE_TYPE_DECORATION_2 = 2;
	public static final byte TILE_TYPE_DECORATION_3 = 3;
	public static final byte TILE_TYPE_DECORATION_4 = 4;
	public static final byte TILE_TYPE_DECORATION_5 = 5;
	public static final byte TILE_TYPE_DECORATION_6 = 6;
	public static final byte TILE_TYPE_DECORATION_7 = 7;
	public static final byte TILE_TYPE_DECORATION_8 = 8;
	public static final byte TILE_TYPE_DECORATION_9 = 9;
	public static final byte TILE_TYPE_DECORATION_10 = 10;
	public static final byte TILE_TYPE_DECORATION_11 = 11;
	public static final byte TILE_TYPE_DECORATION_12 = 12;
	public static final byte TILE_TYPE_DECORATION_13 = 13;
	public static final byte TILE_TYPE_DECORATION_14 = 14;
	public static final byte TILE_TYPE_DECORATION_15 = 15;

	public float euclideanPosX;
	public float euclideanPosY;

	public int virtualPosX;
	public int virtualPosY;

	public byte tileType;
	public byte tileVirtualType;

	public boolean isUsed;
	public boolean isMonsterSpawn;

	public boolean hasTileADecoration;
	public long monsterSpawnTime;

	public int monsterThemeType;

	public int decorationType;
	public float decorationOffsetX;
	public float decorationOffsetY;

	/**
	 * The constructor sets the same three flags that reset clears, so a new tile and a reset tile
	 * both read as unused.
	 */
	public Tile() {
		this.isUsed = false;
		this.isMonsterSpawn = false;
		this.hasTileADecoration = false;
	}

	/**
	 * Marking the tile used is the last step. Decoration and monster fields are not touched and
	 * must be set separately.
	 */
	public final void init(float euclideanPosX, float euclideanPosY, int virtualPosX, int virtualPosY, byte tileType, byte tileVirtualType) {
		this.euclideanPosX = euclideanPosX;
		this.euclideanPosY = euclideanPosY;
		this.virtualPosX = virtualPosX;
		this.virtualPosY = virtualPosY;
		this.tileType = tileType;
		this.tileVirtualType = tileVirtualType;
		this.isUsed = true;
	}

	/**
	 * Only the flags are cleared; every other field keeps its stale value.
	 */
	public final void reset() {
		this.isUsed = false;
		this.isMonsterSpawn = false;
		this.hasTileADecoration = false;
	}

}
