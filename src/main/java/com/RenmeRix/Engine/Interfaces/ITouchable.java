/*
 * Contract for objects that report whether they are touchable and can be marked touchable for a
 * pointer value.
 */
package com.RenmeRix.Engine.Interfaces;

public interface ITouchable
{
	public boolean isTouchable();
	public void setAsTouchable(int pointer);
}
