/*
 * Keeps a static list of grids, seeded with the parent grid, and advances them one growth step at
 * a time. initialize or setParentGrid must run before the other methods, and each call replaces
 * the list with one holding only the parent.
 */
package com.RenmeRix.Engine.Physics;

import com.RenmeRix.Engine.Structs.Grid;
import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.ArrayList;

public class ParentGrid {
	
	public static ArrayList<Grid> grids;
	private static Grid parentGrid;

	public static void initialize(final Grid parentGrid) {
		ParentGrid.parentGrid = parentGrid;
		setParentGrid(ParentGrid.parentGrid);
	}
	
	public static void setParentGrid(final Grid parentGrid) {
		ParentGrid.parentGrid = parentGrid;
		grids = new ArrayList<Grid>();
		grids.add(ParentGrid.parentGrid);
	}
	
	public static Grid getParentGrid() {
		return parentGrid;
	}
	
	public static void addChild(final Grid grid) {		
		grids.add(grid);
	}
	
	public static void addChild(final Grid[] childsGrids) {
		for (int i = 0, len = childsGrids.length; i < len; i++) {
			grids.add(childsGrids[i]);
		}
	}
	
	public static void increase() {
		int size = grids.size();

		for (int i = 0; i < size; i++) {
			Grid grid = grids.get(i);
			if(!grid.isGrowth) {
				grid.grow();
			}
		}
		
		// This pass removes every grid now marked as grown. The i-- and size-- keep the index on
		// the element that shifts into the removed slot, so [grown A, B, grown C] ends as [B].
		size = grids.size();
		for (int i = 0; i < size; i++) {
			Grid grid = grids.get(i);
			if(grid.isGrowth) {
				grids.remove(i);
				i--;
				size--;
			}
		}
		LogHelper.d("debug", "new size qty of childs: " + grids.size());
	}
}
