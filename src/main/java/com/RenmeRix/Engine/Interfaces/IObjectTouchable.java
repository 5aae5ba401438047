/*
 * Contract for objects that release their held resources on request.
 */
package com.RenmeRix.Engine.Interfaces;

public interface IObjectTouchable {
	public void freeResources();
}
