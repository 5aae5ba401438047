/*
 * Callbacks that TCPCommunicationsHandlerAdapter invokes for session, login, logout, broadcast and
 * error events.
 */
package com.RenmeRix.Engine.Networking.Client;

public interface TCPConnector {
	public void connectedTCP();
	public void loggedInTCP();
	public void loggedOutTCP();
	public void messageReceivedTCP(final String message);
	public void errorTCP(final String error);
	public void disconnectedTCP();
}
