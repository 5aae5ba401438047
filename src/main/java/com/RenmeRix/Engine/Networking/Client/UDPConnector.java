/*
 * Callbacks that UDPCommunicationsHandlerAdapter invokes for session, login, logout, broadcast and
 * error events.
 */
package com.RenmeRix.Engine.Networking.Client;

public interface UDPConnector {
	public void connectedUDP();
	public void loggedInUDP();
	public void loggedOutUDP();
	public void messageReceivedUDP(String message);
	public void errorUDP(String error);
	public void disconnectedUDP();
}
