/*
 * Holds a single final int field that the no-argument constructor sets to 1.
 */
package com.RenmeRix.GameCore.Undefined;

public class TPGNotes {

	private final int lol;

	public TPGNotes() {
		lol = 1;
	}

}
