/*
 * Contract for game objects: initialize, update, draw, member preparation and five separate draw
 * layers.
 */
package com.RenmeRix.Engine.Interfaces;

public interface IGameRunnable
{
	public void initialize();
	public void update();
	public void draw();
	
	public void prepareMembers();
	
	public void drawLayer1();
	public void drawLayer2();
	public void drawLayer3();
	public void drawLayer4();
	public void drawLayer5();
}
