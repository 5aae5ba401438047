/*
 * Feeds UDP session events to a UDPConnector. Opening and closing the session call the matching
 * callbacks, and each received line is read as a command code, a status code and an optional
 * trailing text.
 */
package com.RenmeRix.Engine.Networking.Client;

import com.RenmeRix.Engine.Networking.CommunicationConstants;
import com.RenmeRix.Engine.Networking.Server.GameProtocolHandler;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

public class UDPCommunicationsHandlerAdapter extends IoHandlerAdapter implements CommunicationConstants{
	private UDPConnector 		udpConnector   = null;
	
	public UDPCommunicationsHandlerAdapter(final UDPConnector conn) {
		udpConnector = conn;
	}
	
	@Override
	public void sessionOpened(final IoSession session) throws Exception {
		udpConnector.connectedUDP();
	}
	
	@Override
	public void messageReceived(final IoSession session, final Object message) throws Exception {
		// At most three fields are produced, so spaces in the text survive. "1 0" yields command 1
		// (quit), status 0 and no text, which calls loggedOutUDP.
		final String[] result = GameProtocolHandler.convReceivedMsgToLegit(message.toString()).split(" ", 3);
		final int status = Integer.parseInt(result[1]);
		final int theCommand = Integer.parseInt(result[0]);
		
		if(status == STATUS_OK) {
			switch(theCommand) {
				case COMMAND_LOGIN: 
					udpConnector.loggedInUDP();
					break;
				case COMMAND_QUIT: 
					udpConnector.loggedOutUDP();
					break;
				case COMMAND_BROADCAST:
					if(result.length == 3) {
						udpConnector.messageReceivedUDP(result[2]);
					}
					break;
			}
		} else {
			if(result.length == 3) {
				udpConnector.errorUDP(result[2]);
			}
		}
	}
	
	@Override
	public void sessionClosed(final IoSession session) throws Exception {
		udpConnector.disconnectedUDP();
	}
}
