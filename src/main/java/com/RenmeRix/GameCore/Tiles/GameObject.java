/*
 * Holds what is needed to draw one sprite: a texture sheet name, its frame grid and scale, the
 * current frame, opacity, a position and rotation record, and up to five string attributes.
 * setValues fully reinitializes an instance so it can be reused. It zeroes the rotation modifiers,
 * clears the attributes and the slot counter, copies the required values, then refills the
 * attributes through addAttribute. Attributes fill slots in call order, so empty arguments are
 * skipped and later ones move up: ("", "b", "", "d", "") stores "b" in goAttribute1 and "d" in
 * goAttribute2. The static rotatedVector is created on the first setValues call and is shared by
 * every instance.
 */
package com.RenmeRix.GameCore.Tiles;

import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.Undefined.GameObjectForModeling;

public class GameObject {

	public static final byte MAX_GO_ATTRIBUTES = 10;

	/**
	 * setValues writes only the X and Y position of this record and zeroes its three rotation
	 * modifiers; its Z position and rotation origin are left as they were.
	 */
	public final GameObjectForModeling goForModeling = new GameObjectForModeling();

	public String textureName;
	public int textureFramesWidth;
	public int textureFramesHeight;
	public float textureFrameScaleX;
	public float textureFrameScaleY;
	public int textureFrameNumber;
	public float opacity;

	/**
	 * These four fields are separate from the rotation modifiers inside goForModeling; setValues
	 * resets both sets to false and 0.
	 */
	public boolean isUpdateConstantModifierPhysxEnabled = false;
	public float constantUpdatePostModelingRotationModifier_X;
	public float constantUpdatePostModelingRotationModifier_Y;
	public float constantUpdatePostModelingRotationModifier_Z;

	/** Identifies a special object and a GD special object... flexible */
	public String goAttribute1;
	public String goAttribute2;
	public String goAttribute3;
	public String goAttribute4;
	public String goAttribute5;
	/**
	 * Index of the next free attribute slot (0 to 4). addAttribute raises it after every call, and
	 * setValues sets it back to 0.
	 */
	public byte goAttributeCurrent = 0;

	/** Unique long value linked to this GO */
	public long uniqueGameObjectID;

	// auxiliar
	static Vector2D rotatedVector;

	/**
	 * Attributes start as empty strings rather than null, which is the same "unset" value that
	 * setValues writes.
	 */
	public GameObject() {
		goAttribute1 = "";
		goAttribute2 = "";
		goAttribute3 = "";
		goAttribute4 = "";
		goAttribute5 = "";
	}

	/**
	 * Fills the five attribute slots in order; a sixth call throws from LogHelper.error.
	 */
	public final void addAttribute(String attName) {
		switch (this.goAttributeCurrent) {
		case 0:
			this.goAttribute1 = attName;
			break;
		case 1:
			this.goAttribute2 = attName;
			break;
		case 2:
			this.goAttribute3 = attName;
			break;
		case 3:
			this.goAttribute4 = attName;
			break;
		case 4:
			this.goAttribute5 = attName;
			break;
		default:
			// ERROR
			LogHelper.error("A GameObject has more than the configured maximum attributes... increase the maximum GO atts to continue...");
			break;
		}
		// The counter is raised in the default branch too, so it keeps growing past 5 on extra
		// calls.
		this.goAttributeCurrent++;
	}

	public final void setValues(String textureName, int textureFramesWidth, int textureFramesHeight, float textureFrameScaleX, float textureFrameScaleY, float euclideanPosX, float euclideanPosY,
			int textureFrameNumber, long uniqueGameObjectID, String goAttribute1, String goAttribute2, String goAttribute3, String goAttribute4, String goAttribute5) {
		this.goForModeling.postModelingRotationModifier_X = 0.0f;
		this.goForModeling.postModelingRotationModifier_Y = 0.0f;
		this.goForModeling.postModelingRotationModifier_Z = 0.0f;
		this.isUpdateConstantModifierPhysxEnabled = false;
		this.constantUpdatePostModelingRotationModifier_X = 0.0f;
		this.constantUpdatePostModelingRotationModifier_Y = 0.0f;
		this.constantUpdatePostModelingRotationModifier_Z = 0.0f;
		// This reset must come before the addAttribute calls below, or the new attributes would
		// land after those of the previous object.
		this.goAttributeCurrent = 0;
		// Uninitialized attributes... to not get values from previous GO
		this.goAttribute1 = "";
		this.goAttribute2 = "";
		this.goAttribute3 = "";
		this.goAttribute4 = "";
		this.goAttribute5 = "";

		// Required
		this.textureName = textureName;
		this.textureFramesWidth = textureFramesWidth;
		this.textureFramesHeight = textureFramesHeight;
		this.textureFrameScaleX = textureFrameScaleX;
		this.textureFrameScaleY = textureFrameScaleY;
		this.goForModeling.euclideanPosX = euclideanPosX;
		this.goForModeling.euclideanPosY = euclideanPosY;
		this.textureFrameNumber = textureFrameNumber;
		this.uniqueGameObjectID = uniqueGameObjectID;

		// Optionals
		this.opacity = 1.0f;

		// ------------------------------------------------

		if (GameObject.rotatedVector == null) {
			GameObject.rotatedVector = new Vector2D(0.0f, 0.0f);
		}

		// Each attribute argument must be non-null, because equals is called on it. Each non-empty
		// one takes the next free slot.
		if (!goAttribute1.equals("")) {
			this.addAttribute(goAttribute1);
		}

		if (!goAttribute2.equals("")) {
			this.addAttribute(goAttribute2);
		}

		if (!goAttribute3.equals("")) {
			this.addAttribute(goAttribute3);
		}

		if (!goAttribute4.equals("")) {
			this.addAttribute(goAttribute4);
		}

		if (!goAttribute5.equals("")) {
			this.addAttribute(goAttribute5);
		}

	}

}
