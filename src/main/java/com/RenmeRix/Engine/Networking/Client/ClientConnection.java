/*
 * Holds a client's TCP and UDP links to a game server through Apache MINA, each with its own
 * connector, session and handler adapter. The connect methods build a connector with a UTF-8
 * text-line codec, wait for the connection, keep the session and send a login line. Server replies
 * reach the supplied TCPConnector or UDPConnector through the adapters. The send methods write
 * command-prefixed lines on the stored sessions, so a successful connect must come first.
 */
package com.RenmeRix.Engine.Networking.Client;

import com.RenmeRix.Engine.Networking.CommunicationConstants;
import com.RenmeRix.Engine.Networking.Server.GameProtocolHandler;
import com.RenmeRix.Engine.Utils.HELPER;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.Charset;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.nio.NioDatagramConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class ClientConnection implements CommunicationConstants {
	private IoSession sessionTCP = null;
	private NioSocketConnector connectorTCP = null;
	private TCPCommunicationsHandlerAdapter handlerTCP = null;
	
	private IoSession sessionUDP = null;
	private UDPCommunicationsHandlerAdapter handlerUDP = null;
	private NioDatagramConnector connectorUDP = null;
	
	/**
	 * Human-readable result of the last connect attempt; it is left unchanged when the attempt
	 * throws.
	 */
	public String currentMessage;

	public ClientConnection() {
		currentMessage = "";
	}

	public boolean connectUDP(UDPConnector udpConnector, final String host, final String userName) {
		// Becomes true only after the connect future reports success and the login line has been
		// written.
		boolean response = false;
		
		// A new connector is created on each attempt, and any earlier connector is disposed.
		if (sessionUDP != null && sessionUDP.isConnected()) {
			// A session that is still connected ends the call here, and it returns false.
			currentMessage = "already connected";
		} else {
			try {
				if (connectorUDP != null) {
					connectorUDP.dispose();
				}
				connectorUDP = new NioDatagramConnector();
				handlerUDP = new UDPCommunicationsHandlerAdapter(udpConnector);
				connectorUDP.setHandler(handlerUDP);
				// The text-line codec frames outgoing strings and incoming data as UTF-8 lines, so
				// the handler receives each line as a String.
				connectorUDP.getFilterChain().addLast("codec",
						new ProtocolCodecFilter(new TextLineCodecFactory(Charset.forName("UTF-8"))));
				if(HELPER.IS_DEBUGGER_ENABLED) {
					connectorUDP.getFilterChain().addLast("logger", new LoggingFilter());
				}
				
				ConnectFuture future = connectorUDP.connect(parseSocketAddress(host));
				// Blocks the caller until the connect attempt succeeds or fails.
				future.awaitUninterruptibly();
				if (!future.isConnected()) {
					currentMessage = "not connected";
				} else {
					sessionUDP = future.getSession();
					currentMessage = "yes, got connection to UDP server!";
					// The login line is the command code, a space and the user name, e.g. "0
					// player1" followed by ENDING_SEQ.
					sessionUDP.write(COMMAND_LOGIN + " " + userName + GameProtocolHandler.ENDING_SEQ);
					response = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return response;
	}
	
	public boolean connectTCP(TCPConnector tcpConnector, final String host, final String userName) {
		boolean response = false;
		
		if (sessionTCP != null && sessionTCP.isConnected()) {
			currentMessage = "already connected";
		} else {
			try {
				if (connectorTCP != null) {
					connectorTCP.dispose();
				}
				connectorTCP = new NioSocketConnector();
				handlerTCP = new TCPCommunicationsHandlerAdapter(tcpConnector);
				connectorTCP.setHandler(handlerTCP);
				connectorTCP.getFilterChain().addLast("codec",
						new ProtocolCodecFilter(new TextLineCodecFactory(Charset.forName("UTF-8"))));
				if(HELPER.IS_DEBUGGER_ENABLED) {
					connectorTCP.getFilterChain().addLast("logger", new LoggingFilter());
				}
				
				ConnectFuture future = connectorTCP.connect(parseSocketAddress(host));
				future.awaitUninterruptibly();
				if (!future.isConnected()) {
					currentMessage = "not connected";
				} else {
					sessionTCP = future.getSession();
					currentMessage = "yes, got connection to TCP server!";
					sessionTCP.write(COMMAND_LOGIN + " " + userName + GameProtocolHandler.ENDING_SEQ);
					response = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return response;
	}

	/**
	 * Turns "host:port" into an address. "localhost:9123" gives host localhost and port 9123,
	 * while ":9123" and "9123" give port 9123 on the wildcard address, because indexOf returns 0
	 * or -1 and parsing starts after that index.
	 */
	private SocketAddress parseSocketAddress(String hostAndPort)
			throws Exception {
		hostAndPort = hostAndPort.trim();

		String host;
		int port;
		int index = hostAndPort.indexOf(":");

		port = Integer.parseInt(hostAndPort.substring(index + 1));

		if (index > 0) {
			host = hostAndPort.substring(0, index);
			return new InetSocketAddress(host, port);
		} else {
			return new InetSocketAddress(port);
		}
	}

	/**
	 * Each session is sent a quit line only while it is still connected, and it is closed before
	 * its connector is disposed. The fields keep their references, so a later connect sees a
	 * closed session and builds a new connector.
	 */
	public void quit() {
		if (sessionTCP != null) {
			if (sessionTCP.isConnected()) {
				sessionTCP.write(COMMAND_QUIT + GameProtocolHandler.ENDING_SEQ);
			}
			sessionTCP.close(true);
		}

		if (connectorTCP != null) {
			connectorTCP.dispose();
		}
		
		if (sessionUDP != null) {
			if (sessionUDP.isConnected()) {
				sessionUDP.write(COMMAND_QUIT + GameProtocolHandler.ENDING_SEQ);
			}
			sessionUDP.close(true);
		}

		if (connectorUDP != null) {
			connectorUDP.dispose();
		}
	}

	/**
	 * Writes "2 <message>" plus ENDING_SEQ on the TCP session, which must exist from a successful
	 * connectTCP.
	 */
	public void broadcastTCP(final String message) {
		String messageConfigured = message + GameProtocolHandler.ENDING_SEQ;
		sessionTCP.write(COMMAND_BROADCAST + " " + messageConfigured);
	}
	
	public void broadcastUDP(final String message) {
		String messageConfigured = message + GameProtocolHandler.ENDING_SEQ;
		sessionUDP.write(COMMAND_BROADCAST + " " + messageConfigured);
	}
	
	/**
	 * Prefixes the text with COMMAND_CUSTOM_GAME_LOGIC (3); OK replies carrying that code fall
	 * outside the client adapters' switch and are ignored.
	 */
	public void sendGameMessageToServerForGameLogicTCP(final String message) {	
		String messageConfigured = message + GameProtocolHandler.ENDING_SEQ;
		sessionTCP.write(COMMAND_CUSTOM_GAME_LOGIC + " " + messageConfigured);
	}
	
	public void sendGameMessageToServerForGameLogicUDP(final String message) {	
		String messageConfigured = message + GameProtocolHandler.ENDING_SEQ;
		sessionUDP.write(COMMAND_CUSTOM_GAME_LOGIC + " " + messageConfigured);
	}
}
