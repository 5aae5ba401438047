/*
 * Loads the static scene objects (CommonGameObject) for one area at a time and keeps them for
 * per-frame update and draw. Objects come either from exported text grouped by area or from tiles
 * produced by AreaGenerator. init reads the export once and groups its lines by area number.
 * initArea or initAreaBasedOnAreaGenerator then resets state through prepareEverything and fills
 * slots of the pooled cgos array in order. Every loaded object goes through
 * processCommonGameObject, which appends it to listCGOs and advances indexOfCGOsUsing; for
 * exported tiles it also applies attribute-driven drawing, collision, rotation and portal
 * settings. update and draw then walk listCGOsThatUpdate and listCGOs.
 */
package com.RenmeRix.GameCore.FlexibleManagers;

import android.util.SparseArray;

import com.RenmeRix.Engine.Storage.KeyValueStr;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.IOHelper;
import com.RenmeRix.Engine.Utils.LogHelper;
import com.RenmeRix.GameCore.LevelEditor.LevelEditorUtils;
import com.RenmeRix.GameCore.ObjectsCommon.CommonGameObject;
import com.RenmeRix.GameCore.Physics.PhysxRect;
import com.RenmeRix.GameCore.RandomLevels.AreaGenerator;
import com.RenmeRix.GameCore.RandomLevels.AreaTheme;
import com.RenmeRix.GameCore.Tiles.GameObject;
import com.RenmeRix.GameCore.Tiles.Tile;

import java.util.ArrayList;

public class CGOManager {
    	
    	/**
    	 * Size of the cgos pool; indexOfCGOsUsing indexes the array directly, so it must stay
    	 * below this while an area loads.
    	 */
    	public static final int MAX_QUANTITY_OF_CGOS = 10000;
    	/**
    	 * Next free slot in cgos; prepareEverything sets it to 0 and processCommonGameObject
    	 * advances it once for each object it keeps.
    	 */
    	public static int indexOfCGOsUsing = 0;
    	/**
    	 * Area last loaded by initArea; initAreaBasedOnAreaGenerator does not change it.
    	 */
    	public static int areaNumber;
    	/**
    	 * Slots below indexOfCGOsUsing belong to the current area; slots from it upward keep old
    	 * instances that are handed out again, so every field a loader relies on must be reset
    	 * when a slot is reused.
    	 */
    	public static final CommonGameObject[] cgos = new CommonGameObject[MAX_QUANTITY_OF_CGOS];
    	/**
    	 * Objects of the current area in load order; draw visits them in this order, so later
    	 * entries are drawn after earlier ones.
    	 */
    	public static final ArrayList<CommonGameObject> listCGOs = new ArrayList<CommonGameObject>();
    	/**
    	 * Subset of listCGOs stepped by update each frame; only objects carrying
    	 * CGO_UPDATE_MOD_POSTMODELINGROTATION_CONSTANT are added.
    	 */
    	public static final ArrayList<CommonGameObject> listCGOsThatUpdate = new ArrayList<CommonGameObject>();
    	
    	/**
    	 * Key/value pairs of the tile being read in initArea; processCommonGameObject reads its
    	 * extra settings from here, so this must still hold the current tile's pairs when that
    	 * method runs with interpretGOAttributes true.
    	 */
    	static final ArrayList<KeyValueStr> listKeyValues = new ArrayList<KeyValueStr>();
    	/**
    	 * GAME_OBJECT_ATTRIBUTE values of the current tile in file order; only the first five
    	 * reach the object.
    	 */
    	static final ArrayList<String> listGameObjectAttributes = new ArrayList<String>();
    	
    	/**
    	 * Export lines grouped by area number with the prefix removed, filled by init and read by
    	 * initArea; line order within an area is kept.
    	 */
    	final static SparseArray<ArrayList<String>> listWorldInAreasStrings = new SparseArray<ArrayList<String>>();
    	
    	/**
    	 * Must run before initArea; nothing here is cleared first, so a second call appends every
    	 * line to its area again.
    	 */
    	public static final void init()
    	{
    		final ArrayList<String> listExport = new ArrayList<String>();
        	IOHelper.readTextFileFromRawResourceToListAndFill("world_space_export", listExport);
        	final int size = listExport.size();
        	for(int i = 0; i < size; i++)
        	{
        		// each line is "<areaNumber>#<content>"; lines without '#' are skipped
        		String line = listExport.get(i);
        		final int lineLength = line.length();
        		for(int j = 0; j < lineLength; j++)
        		{
        			if(line.substring(j, j+1).equals("#"))
        			{
        				// The text before the first '#' must parse as an int or Integer.parseInt
        				// throws; e.g. "12#END_TILE" gives area 12 and content "END_TILE".
        				final int areaNumber = Integer.parseInt( line.substring(0, j) );
        				line = line.substring(j+1, lineLength);
        				if(listWorldInAreasStrings.get(areaNumber) == null)
            			{
            				listWorldInAreasStrings.put(areaNumber, new ArrayList<String>());
            			}
        				final ArrayList<String> listAreaNumberStrs = listWorldInAreasStrings.get(areaNumber);
        				listAreaNumberStrs.add(line);
        				// Only the first '#' splits the line; any later '#' stays in the content.
        				break;
        			}
        		}
        	}
    	}
    	
    	/**
    	 * Rebuilds the current area from its exported lines: lines between BEGIN_TILE and END_TILE
    	 * are collected, and at END_TILE the next pooled slot is initialised from them and passed
    	 * to processCommonGameObject.
    	 */
    	public static final void initArea(final int areaNumber)
    	{
    		CGOManager.areaNumber = areaNumber;
    		// Must come before any slot is filled so indexing restarts at 0 and the previous
    		// area's lists and portals are dropped.
    		prepareEverything();
    		boolean gettingValues = false;
    		listKeyValues.clear();
    		listGameObjectAttributes.clear();
    		
    		final ArrayList<String> listAreaNumberStrings = listWorldInAreasStrings.get(areaNumber);
    		// LogHelper.error throws, so a missing area stops here.
    		if(listAreaNumberStrings == null)
    		{
    			LogHelper.error("Strings from world export not found? area number " + areaNumber);
    		}
    		
    		final int size = listAreaNumberStrings.size();
        	for(int i = 0; i < size; i++)
        	{
        		final String line = listAreaNumberStrings.get(i);
        		if(line.equals("BEGIN_TILE"))
        		{
        			// Starting a block discards anything gathered from an unfinished earlier
        			// block.
        			gettingValues = true;
        			listKeyValues.clear();
        			listGameObjectAttributes.clear();
        		}
        		else
        		{
	            	if(gettingValues)
	            	{
	            		// Attribute lines go to their own list so they can be passed by position
	            		// as the five attribute arguments; every other line becomes a lookup pair.
	            		if(line.contains("GAME_OBJECT_ATTRIBUTE") == false)
	            		listKeyValues.add( LevelEditorUtils.getKeyValueFromStr( line ) );
	            		else
	            		listGameObjectAttributes.add( LevelEditorUtils.getKeyValueFromStr( line )._value );
	            	}
	            	if(line.equals("END_TILE"))
	            	{
	            		if(cgos[indexOfCGOsUsing] == null)
	            		cgos[indexOfCGOsUsing] = new CommonGameObject();
	            		final CommonGameObject cgo = cgos[indexOfCGOsUsing];
	            		
	            		final int listGOsAttsSize = listGameObjectAttributes.size();
	            		
	            		// Each key below needs a value that parses, or the parse call throws. The
	            		// frame number is stored minus one, so an exported 1 becomes frame 0.
	            		// Missing attribute positions are passed as "": with two attributes,
	            		// positions one and two are filled and the last three get "".
	            		cgo.init(LevelEditorUtils.getKeyValueFromList(listKeyValues, "TEXTURE_NAME"),
	            				Integer.parseInt(LevelEditorUtils.getKeyValueFromList(listKeyValues, "TEXTURE_FRAMES_WIDTH")),
	            				Integer.parseInt(LevelEditorUtils.getKeyValueFromList(listKeyValues, "TEXTURE_FRAMES_HEIGHT")),
	            				Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "TEXTURE_FRAME_SCALE_X")),
	            				Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "TEXTURE_FRAME_SCALE_Y")),
	            				Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "EUCLIDEAN_POS_X")),
	            				Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "EUCLIDEAN_POS_Y")),
	            				Integer.parseInt(LevelEditorUtils.getKeyValueFromList(listKeyValues, "TEXTURE_FRAME_NUMBER")) - 1,
	            				Long.parseLong(LevelEditorUtils.getKeyValueFromList(listKeyValues, "UNIQUE_GAME_OBJECT_ID")),
	            				
	            				listGOsAttsSize >= 1 ? listGameObjectAttributes.get(0) != null ? listGameObjectAttributes.get(0) : ""  : "",
	            				listGOsAttsSize >= 2 ? listGameObjectAttributes.get(1) != null ? listGameObjectAttributes.get(1) : ""  : "",
	            				listGOsAttsSize >= 3 ? listGameObjectAttributes.get(2) != null ? listGameObjectAttributes.get(2) : ""  : "",
	            				listGOsAttsSize >= 4 ? listGameObjectAttributes.get(3) != null ? listGameObjectAttributes.get(3) : "" : "",
	            				listGOsAttsSize >= 5 ? listGameObjectAttributes.get(4) != null ? listGameObjectAttributes.get(4) : "" : "",
	            				HELPER.getUtilityValueInt()
	            				);
	            		
	            		// true lets the attributes drive draw type, collision, rotation and portal
	            		// conversion, using the pairs still held in listKeyValues.
	            		processCommonGameObject(cgo, true);
	            		
	            		// Closes the block; lines up to the next BEGIN_TILE are ignored.
	            		gettingValues = false;
	            	}
        		}
            }
    	}
    	
    	/**
    	 * Registers a filled slot as a live object. With interpretGOAttributes false it is only
    	 * appended and the slot index advances. With true, attributes are matched exactly and
    	 * extra values come from listKeyValues, so that path only fits right after initArea has
    	 * collected the tile.
    	 */
    	public static final void processCommonGameObject(final CommonGameObject cgo, final boolean interpretGOAttributes)
    	{
    		if(interpretGOAttributes)
    		{
    			// The blend checks run in sequence, so when several match, the last one wins; e.g.
    			// BLENDING_DISABLED together with CGO_DRAW_TYPE_BLENDING_ADDITIVE yields additive.
    			if(isInGameObjectAttributes(cgo.gameObject, "BLENDING_NORMALGL"))
        			cgo.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_NORMALGL;
        		if(isInGameObjectAttributes(cgo.gameObject, "BLENDING_DISABLED"))
        			cgo.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_BLENDING_DISABLED;
        		if(isInGameObjectAttributes(cgo.gameObject, "CGO_DRAW_TYPE_BLENDING_ADDITIVE"))
        			cgo.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_BLENDING_ADDITIVE;
        		if(isInGameObjectAttributes(cgo.gameObject, "CGO_DRAW_TYPE_BLENDING_MULTIPLICATIVE"))
        			cgo.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_BLENDING_MULTIPLICATIVE;
        		if(isInGameObjectAttributes(cgo.gameObject, "CGO_DRAW_TYPE_BLENDING_TIPOGLOW"))
        			cgo.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_BLENDING_TIPOGLOW;
        		
        		if(isInGameObjectAttributes(cgo.gameObject, "CGO_DRAW_MOD_POSTMODELINGROTATION"))
        		{
        			cgo.gameObject.goForModeling.postModelingRotationModifier_X = Integer.parseInt(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CGO_DRAW_MOD_POSTMODELINGROTATION_X"));
        			cgo.gameObject.goForModeling.postModelingRotationModifier_Y = Integer.parseInt(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CGO_DRAW_MOD_POSTMODELINGROTATION_Y"));
        			cgo.gameObject.goForModeling.postModelingRotationModifier_Z = Integer.parseInt(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CGO_DRAW_MOD_POSTMODELINGROTATION_Z"));
        		}
        		
        		// Cleared first because the slot may be reused from an object that was
        		// non-walkable.
        		cgo.isNonWalkable = false;
        		if(isInGameObjectAttributes(cgo.gameObject, "CGO_NON_WALKABLE"))
        		{
        			final String physxWidthStr = LevelEditorUtils.getKeyValueFromList(listKeyValues, "CGO_NON_WALKABLE_PHYSX_WIDTH");
        			final String physxHeightStr = LevelEditorUtils.getKeyValueFromList(listKeyValues, "CGO_NON_WALKABLE_PHYSX_HEIGHT");
        			
        			// The width and height keys must be present whenever CGO_NON_WALKABLE is set.
        			setCGOAsNonWalkable(cgo, Float.parseFloat(physxWidthStr), Float.parseFloat(physxHeightStr));
        		}
        		
        		if(isInGameObjectAttributes(cgo.gameObject, "CGO_UPDATE_MOD_POSTMODELINGROTATION_CONSTANT"))
        		{
        			cgo.gameObject.isUpdateConstantModifierPhysxEnabled = true;
        			cgo.gameObject.constantUpdatePostModelingRotationModifier_X = Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CGO_UPDATE_MOD_POSTMODELINGROTATION_CONSTANT_X"));
        			cgo.gameObject.constantUpdatePostModelingRotationModifier_Y = Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CGO_UPDATE_MOD_POSTMODELINGROTATION_CONSTANT_Y"));
        			cgo.gameObject.constantUpdatePostModelingRotationModifier_Z = Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CGO_UPDATE_MOD_POSTMODELINGROTATION_CONSTANT_Z"));
        			
        			// The contains check keeps an object from being stepped twice per frame if it
        			// is processed again.
        			if(listCGOsThatUpdate.contains(cgo) == false)
        			{
        				listCGOsThatUpdate.add(cgo);
        			}
        		}
        		
        		// Set in both branches because reused slots carry the previous object's value.
        		if(isInGameObjectAttributes(cgo.gameObject, "DRAW_DISABLED"))
        			cgo.goDraw = false;
        		else
        		cgo.goDraw = true;
        		
        		// portals do not occupy a slot; the same slot is reused by the next object
        		if(isInGameObjectAttributes(cgo.gameObject, "CONVERT_TO_PORTAL"))
        		{
        			// The portal sits at the object's position; its reach, target position, target
        			// area and required skulls come from the tile's pairs.
        			PortalsManager.addActivePortal(
        					cgo.gameObject.goForModeling.euclideanPosX, 
        					cgo.gameObject.goForModeling.euclideanPosY, 
        					Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CONVERT_TO_PORTAL_REACHNESS")),
        					Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CONVERT_TO_PORTAL_TELEPORTS_TO_X")),
        					Float.parseFloat(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CONVERT_TO_PORTAL_TELEPORTS_TO_Y")),
        					Integer.parseInt(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CONVERT_TO_PORTAL_TELEPORTS_TO_AREANUMBER")),
        					Integer.parseInt(LevelEditorUtils.getKeyValueFromList(listKeyValues, "CONVERT_TO_PORTAL_REQUIRED_SKULLS"))
        					);
        		}
        		else
        		{
        			listCGOs.add(cgo);
        			indexOfCGOsUsing++;
        		}
    		}
    		else
    		{
    			listCGOs.add(cgo);
    			indexOfCGOsUsing++;
    		}
    	}
    	
    	/**
    	 * Resets the pool index, portals and object lists for a new area; the cgos array itself is
    	 * kept, so earlier instances stay allocated for reuse.
    	 */
    	public static final void prepareEverything()
    	{
    		indexOfCGOsUsing = 0;
    		PortalsManager.reset();
            listCGOs.clear();
            listCGOsThatUpdate.clear();
    	}
    	
    	/**
    	 * Tiles whose decoration is built in the second pass; cleared before and after use.
    	 */
    	private static final ArrayList<Tile> listTilesDecorations = new ArrayList<Tile>();
    	/**
    	 * Builds the area from AreaGenerator.tilesUsed using object templates from AreaTheme. The
    	 * first pass makes one object per tile and the second one per decoration, so every
    	 * decoration comes after every tile in listCGOs and is drawn after them.
    	 */
    	public static final void initAreaBasedOnAreaGenerator()
    	{
    		prepareEverything();
    		listTilesDecorations.clear();
    		
    		final ArrayList<Tile> tilesUsed = AreaGenerator.tilesUsed;
    		final int size = tilesUsed.size();
    		// AreaTheme.init runs before any template lookup below.
    		AreaTheme.init();
    		for(int i = 0; i < size; i++)
    		{
    			if(cgos[indexOfCGOsUsing] == null)
        		cgos[indexOfCGOsUsing] = new CommonGameObject();
        		final CommonGameObject cgo = cgos[indexOfCGOsUsing];
        		
        		final Tile tile = tilesUsed.get(i);
        		
        		final GameObject goBase = AreaTheme.getGOByTileType(tile.tileType);
        		// LogHelper.error throws, so a null theme object stops here.
        		if(goBase == null) LogHelper.error("GameObject no found in the theme for " + tile.tileType + " tile type.");
        		
        		// Texture and attributes come from the theme template, position from the tile.
        		cgo.gameObject.setValues(goBase.textureName, 
        				goBase.textureFramesWidth, 
        				goBase.textureFramesHeight, 
        				goBase.textureFrameScaleX, 
        				goBase.textureFrameScaleY, 
        				
        				tile.euclideanPosX, 
        				tile.euclideanPosY,
        				
        				goBase.textureFrameNumber, 
        				goBase.uniqueGameObjectID, 
        				goBase.goAttribute1, 
        				goBase.goAttribute2, 
        				goBase.goAttribute3, 
        				goBase.goAttribute4, 
        				goBase.goAttribute5
        				);
        		
        		// Called after setValues so the object is built from the values just written.
        		cgo.initWithCurrentGameObjectData();
        		
        		// Theme objects take collision only from STANDARD_PHYSX or PHYSX_5_5, not from the
        		// key/value settings used for exported tiles.
        		interpretateCGOGeneratedOnTheme(cgo);
        		
        		switch(tile.tileVirtualType)
        		{
                	// Virtual type 2 adds a random portal at the tile position; the tile still
                	// gets its own object below.
                	case 2:
                		PortalsManager.addActiveRandomPortal((byte)1, tile.euclideanPosX, tile.euclideanPosY);
                	break;
        		}
        		
        		if(tile.hasTileADecoration)
        		{
        			listTilesDecorations.add(tile);
        		}
        		
        		// false because interpretateCGOGeneratedOnTheme has already applied the
        		// attributes.
        		processCommonGameObject(cgo, false);
    		}
    		
    		final int decorationsSize = listTilesDecorations.size();
    		for(int i = 0; i < decorationsSize; i++)
    		{
    			final Tile tileDecoration = listTilesDecorations.get(i);
    			
    			if(cgos[indexOfCGOsUsing] == null)
        		cgos[indexOfCGOsUsing] = new CommonGameObject();
        		final CommonGameObject cgo = cgos[indexOfCGOsUsing];
        		
        		final GameObject goBase = AreaTheme.getGOByTileDecorationType(tileDecoration.decorationType);
        		if(goBase == null) LogHelper.error("GameObject no found in the theme for " + tileDecoration.decorationType + " tile type.");
        		
        		cgo.gameObject.setValues(goBase.textureName, 
        				goBase.textureFramesWidth, 
        				goBase.textureFramesHeight, 
        				goBase.textureFrameScaleX, 
        				goBase.textureFrameScaleY, 
        				
        				tileDecoration.euclideanPosX + tileDecoration.decorationOffsetX, 
        				tileDecoration.euclideanPosY + tileDecoration.decorationOffsetY,
        				
        				goBase.textureFrameNumber, 
        				goBase.uniqueGameObjectID, 
        				goBase.goAttribute1, 
        				goBase.goAttribute2, 
        				goBase.goAttribute3, 
        				goBase.goAttribute4, 
        				goBase.goAttribute5
        				);
        		
        		cgo.initWithCurrentGameObjectData();
        		
        		interpretateCGOGeneratedOnTheme(cgo);
        		
        		processCommonGameObject(cgo, false);
    		}
    		
    		// Runs once, after both passes, when listCGOs is complete.
    		FactorsManager.forceInternalUpdate();
    		
    		listTilesDecorations.clear();
    	}
    	
    	/**
    	 * STANDARD_PHYSX gives a 1 by 1 collision box and is checked before PHYSX_5_5 (0.5 by
    	 * 0.5), so it wins if both are present; with neither, the object is marked walkable and
    	 * any PhysxRect already on a reused slot stays attached.
    	 */
    	private static final void interpretateCGOGeneratedOnTheme(final CommonGameObject cgo)
    	{
    		if(isInGameObjectAttributes(cgo.gameObject, "BLENDING_NORMALGL"))
    			cgo.cgoDrawType = CommonGameObject.CGO_DRAW_TYPE_NORMALGL;
    		
    		if(isInGameObjectAttributes(cgo.gameObject, "STANDARD_PHYSX"))
    		{
    			setCGOAsNonWalkable(cgo, 1f, 1f);
    		}
    		else if(isInGameObjectAttributes(cgo.gameObject, "PHYSX_5_5"))
    		{
    			setCGOAsNonWalkable(cgo, 0.5f, 0.5f);
    		}
    		else
    		{
    			cgo.isNonWalkable = false;
    		}
    	}
    	
    	/**
    	 * Exact, case-sensitive match against all five attribute slots; equals is called on each
    	 * slot, so none may be null.
    	 */
    	public static final boolean isInGameObjectAttributes(final GameObject gameObject, final String attributeName)
    	{
    		return gameObject.goAttribute1.equals(attributeName) || 
    				gameObject.goAttribute2.equals(attributeName) || 
    				gameObject.goAttribute3.equals(attributeName) ||
    				gameObject.goAttribute4.equals(attributeName) ||
    				gameObject.goAttribute5.equals(attributeName);
    	}
    	
    	/**
    	 * Substring variant: e.g. "PHYSX" matches an attribute "STANDARD_PHYSX".
    	 */
    	public static final boolean isInGameObjectAttributesAsContained(final GameObject gameObject, final String attributeName)
    	{
    		return gameObject.goAttribute1.contains(attributeName) || 
    				gameObject.goAttribute2.contains(attributeName) || 
    				gameObject.goAttribute3.contains(attributeName) ||
    				gameObject.goAttribute4.contains(attributeName) ||
    				gameObject.goAttribute5.contains(attributeName);
    	}
    	
    	/**
    	 * Steps only listCGOsThatUpdate, passing 0f every time.
    	 */
    	public static final void update()
    	{
    		final int cgosSize = listCGOsThatUpdate.size();
    		for(int i = 0; i < cgosSize; i++)
    		{
    			listCGOsThatUpdate.get(i).update(0f);
    		}
        }
        
        /**
         * Objects with goDraw false stay in listCGOs but are skipped here.
         */
        public static final void draw()
        {
        	final int size = listCGOs.size();
            CommonGameObject cgo = null;
            for(int i = 0; i < size; i++)
            {
            	cgo = listCGOs.get(i);
                		if(cgo.goDraw)
                		{
                			cgo.draw();
                		}
            }
        }
        
        /**
         * Reuses the object's PhysxRect when one exists, so reused slots allocate nothing; the box
         * gets the given size, with the other three numeric arguments set to 0, and is tied to the
         * object's GameObject.
         */
        public static final void setCGOAsNonWalkable(final CommonGameObject cgo, final float physxWidth, final float physxHeight)
        {
        	if(cgo.physx == null) cgo.physx = new PhysxRect();
        	cgo.physx.init(physxWidth, physxHeight, 0f, 0f, 0f, cgo.gameObject);
			
			cgo.isNonWalkable = true;
        }
        
        /**
         * Places an invisible collision box in the next free slot at the given position and
         * rotation, and returns that instance.
         */
        public static final CommonGameObject addNonWalkable_AndReturn_TheInstance(final float physxWidth, final float physxHeight, final float euclideanX, final float euclideanY, final float rotationZ)
        {
        	// Saved because processCommonGameObject advances indexOfCGOsUsing before the return.
        	final int originalIndexOfCGOUsing = indexOfCGOsUsing;
        	if(cgos[originalIndexOfCGOUsing] == null) 
        		cgos[originalIndexOfCGOUsing] = new CommonGameObject();
            final CommonGameObject cgo = cgos[indexOfCGOsUsing];
            
            setCGOAsNonWalkable(cgo, physxWidth, physxHeight);
            
            cgo.gameObject.goForModeling.euclideanPosX = euclideanX;
            cgo.gameObject.goForModeling.euclideanPosY = euclideanY;
            // The same angle goes to the model and to the physx box so both stay aligned.
            cgo.gameObject.goForModeling.postModelingRotationModifier_Z = rotationZ;
            cgo.physx.rotationAngleInDegrees = rotationZ;
            cgo.goDraw = false;
            
            processCommonGameObject(cgo, false);
            
            return cgos[originalIndexOfCGOUsing];
        }

}
