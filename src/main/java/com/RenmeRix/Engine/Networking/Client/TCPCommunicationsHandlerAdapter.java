/*
 * Turns events on a TCP session into TCPConnector callbacks. Session open and close map directly,
 * and each received line is parsed as a command, a status and optional text.
 */
package com.RenmeRix.Engine.Networking.Client;

import com.RenmeRix.Engine.Networking.CommunicationConstants;
import com.RenmeRix.Engine.Networking.Server.GameProtocolHandler;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

public class TCPCommunicationsHandlerAdapter extends IoHandlerAdapter implements CommunicationConstants{
	private TCPConnector tcpConnector = null;
	
	public TCPCommunicationsHandlerAdapter(TCPConnector tcpConnector) {
		this.tcpConnector = tcpConnector;
	}
	
	@Override
	public void sessionOpened(IoSession session) throws Exception {
		tcpConnector.connectedTCP();
	}
	
	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		// The split limit of three keeps spaces in the text, so "2 0 hi there" gives command 2,
		// status 0 and text "hi there". A line with fewer than two fields makes the indexing or
		// parsing throw.
		String[] result = GameProtocolHandler.convReceivedMsgToLegit(message.toString()).split(" ", 3);
		
		int status = Integer.parseInt(result[1]);
		int theCommand = Integer.parseInt(result[0]);
		
		if(status == STATUS_OK) {
			switch(theCommand) {
				case COMMAND_LOGIN: 
					tcpConnector.loggedInTCP();
					break;
				case COMMAND_QUIT: 
					tcpConnector.loggedOutTCP();
					break;
				case COMMAND_BROADCAST:
					if(result.length == 3) {
						tcpConnector.messageReceivedTCP(result[2]);
					}
					break;
			}
		} else {
			if(result.length == 3) {
				tcpConnector.errorTCP(result[2]);
			}
		}
	}
	
	@Override
	public void sessionClosed(IoSession session) throws Exception {
		tcpConnector.disconnectedTCP();
	}
}
