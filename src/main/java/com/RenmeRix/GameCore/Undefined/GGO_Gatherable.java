/*
 * A gatherable object that takes a fixed number of hits before it deactivates, showing a more
 * damaged frame as hits build up. init sets the hit limit, skull count and base frame from a size
 * category. touch counts a hit and plays a sound. update converts the remaining fraction of hits
 * into a frame offset of 0 to 3, or deactivates the object. draw renders it at its stored
 * position. All instances share one static sprite, so each one writes its own frame number into it
 * before drawing.
 */
package com.RenmeRix.GameCore.Undefined;

import com.RenmeRix.Engine.Managers.SoundManager;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;

public class GGO_Gatherable {

	public static final byte GGO_GATHERABLE_CATEGORY_SMALL = 1;
	public static final byte GGO_GATHERABLE_CATEGORY_MEDIUM = 2;
	public static final byte GGO_GATHERABLE_CATEGORY_LARGE = 3;

	/**
	 * Shared by all instances. The frame number written into it holds only until another instance
	 * writes its own.
	 */
	private static CommonGameObject cgoAnim;

	/**
	 * Both counters are floats, so the ratio in update uses float division.
	 */
	public float timesHited;
	public float maxHitsToGather;

	public boolean isActive = false;

	public int skullsQuantity;

	public float euclideanX;
	public float euclideanY;

	private int originalTextureFrameNumber = 0;
	private int currentTextureFrameNumber;

	public final void init(byte ggoGatherableType, float euclideanX, float euclideanY) {
		if (GGO_Gatherable.cgoAnim == null) {
			GGO_Gatherable.cgoAnim = new CommonGameObject();
			// Created on the first init call. update and draw use it, so at least one init must
			// run before either is called.
			GGO_Gatherable.cgoAnim.init("textures_sheets_objects_1", 8, 8, 1.0f, 1.0f, 0.0f, 0.0f, 1, 0, HELPER.getUtilityValueInt());
		}
		// Reset hits
		this.timesHited = 0;
		// Set active
		this.isActive = true;
		// euclidean xy
		this.euclideanX = euclideanX;
		this.euclideanY = euclideanY;
		// An unknown type throws from LogHelper.error.
		switch (ggoGatherableType) {
		case GGO_GATHERABLE_CATEGORY_SMALL:
			this.maxHitsToGather = 10;
			this.skullsQuantity = 20;
			this.originalTextureFrameNumber = 1;
			break;
		case GGO_GATHERABLE_CATEGORY_MEDIUM:
			this.maxHitsToGather = 15;
			this.skullsQuantity = 20;
			this.originalTextureFrameNumber = 5;
			break;
		case GGO_GATHERABLE_CATEGORY_LARGE:
			this.maxHitsToGather = 20;
			this.skullsQuantity = 30;
			this.originalTextureFrameNumber = 9;
			break;
		default:
			// ERROR
			LogHelper.error("Unrecognized");
			break;
		}
	}

	public final void update() {
		// Once the hit count reaches the limit, the object turns inactive and its frame is no
		// longer changed.
		if (this.timesHited >= this.maxHitsToGather) {

			this.isActive = false;

		} else {
			// Example: a medium object with 4 hits gives (15 - 4) / 15 = 0.733, which falls in the
			// 0.51 to 0.75 band, so frame 5 + 1 = 6. A value between bands, such as 0.755, matches
			// no branch and keeps the previous frame.
			float parcent = (this.maxHitsToGather - this.timesHited) / this.maxHitsToGather;

			if (parcent <= 1.00f && parcent >= 0.76f) {
				this.currentTextureFrameNumber = this.originalTextureFrameNumber + 0;
			} else if (parcent <= 0.75f && parcent >= 0.51f) {
				this.currentTextureFrameNumber = this.originalTextureFrameNumber + 1;
			} else if (parcent <= 0.50f && parcent >= 0.26f) {
				this.currentTextureFrameNumber = this.originalTextureFrameNumber + 2;
			} else if (parcent <= 0.25f && parcent >= 0.01f) {
				this.currentTextureFrameNumber = this.originalTextureFrameNumber + 3;
			}

			GGO_Gatherable.cgoAnim.gameObject.textureFrameNumber = this.currentTextureFrameNumber;
		}
	}

	public final void draw(float zPos) {

		// The frame is written again here because another instance may have changed the shared
		// sprite since this one's update.
		GGO_Gatherable.cgoAnim.gameObject.textureFrameNumber = this.currentTextureFrameNumber;

		GGO_Gatherable.cgoAnim.draw(this.euclideanX, this.euclideanY, zPos, 0.0f);

	}

	/**
	 * No check against isActive or the limit, so the hit count can pass the maximum. update still
	 * deactivates the object, because it compares with >=.
	 */
	public final void touch() {
		this.timesHited++;

		SoundManager.playSound("clic2", HELPER.SOUNDPLAY_TYPE_OVERPLAY);
	}

}
