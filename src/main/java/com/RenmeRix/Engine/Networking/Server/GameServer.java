package com.RenmeRix.Engine.Networking.Server;

import com.RenmeRix.Engine.Networking.Utils.Parameters;
import com.RenmeRix.Engine.Utils.HELPER;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.nio.NioDatagramAcceptor;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * Starts Apache MINA acceptors for TCP and UDP on ports read from Parameters.
 */
public class GameServer {
	
	// Attributes
	public GameProtocolHandler protocol;
	
	/**
	 * This method creates a TCP Acceptor on the server with default parameters that can be read from the file<b> server.properties</b>
	 * @throws Exception
	 */
	public final void startTCPServer() throws Exception {
		// null makes the server create a default GameProtocolHandler.
		startTCPServer(null);
    }
    
	/**
	 * This method creates a TCP Acceptor on the server with default parameters that can be read from the file<b> server.properties</b>
	 * You can specify the game protocol handler to use. This Protocol handler manages the sending, receiving and broadcasting of messages accross the network
	 * @param protocol
	 * @throws Exception
	 */
    public final void startTCPServer(GameProtocolHandler protocol) throws Exception {
    	// The field keeps what was passed, even null. The default handler made for null is not
    	// stored here.
    	this.protocol = protocol;
    	Parameters p = Parameters.getInstance();
    	// With TCP disabled in the properties, nothing is bound and the method returns without
    	// error.
    	if (p.isEnableTCP()){
	    	NioSocketAcceptor acceptor = new NioSocketAcceptor();
	        DefaultIoFilterChainBuilder chain = acceptor.getFilterChain();
	        // Each UTF-8 text line is decoded to a String before messageReceived sees it, and
	        // replies are encoded as lines.
	        chain.addLast("codec", new ProtocolCodecFilter(new TextLineCodecFactory(Charset.forName("UTF-8"))));
	        // TCP logging follows the debugger flag, not chainAddLoggingFilterTCP. UDP uses its
	        // own property.
	        if (HELPER.IS_DEBUGGER_ENABLED){
	        	chain.addLast("logger", new LoggingFilter());
			}
	        if (protocol == null){
	        	// Each call makes its own handler, so TCP and UDP clients never share session or
	        	// name sets.
	        	acceptor.setHandler(new GameProtocolHandler());
	        }else{
	        	acceptor.setHandler(protocol);
	        }
	        // If portTCP was never set it is 0, and the socket binds to a system-chosen port.
	        acceptor.bind(new InetSocketAddress(p.getPortTCP()));
    	}
    }
    
    /**
	 * This method creates a UDP Acceptor on the server with default parameters that can be read from the file<b> server.properties</b>
	 * @throws Exception
	 */
    public final void startUDPServer() throws Exception {
    	startUDPServer(null);
    }
    
    /**
     * This method creates a UDP Acceptor on the server with default parameters that can be read from the file<b> server.properties</b>
	 * You can specify the game protocol handler to use. This Protocol handler manages the sending, receiving and broadcasting of messages accross the network
	 * @param protocol
	 * @throws Exception
	 */
    public final void startUDPServer(GameProtocolHandler protocol) throws Exception{
    	this.protocol = protocol;
    	Parameters p = Parameters.getInstance();
    	if (p.isEnableUDP()){
	    	NioDatagramAcceptor acceptor = new NioDatagramAcceptor();
	        DefaultIoFilterChainBuilder chain = acceptor.getFilterChain();
	        chain.addLast("codec", new ProtocolCodecFilter(new TextLineCodecFactory(Charset.forName("UTF-8"))));
	        if (p.isChainAddLoggingFilterUDP()){
	        	chain.addLast("logger", new LoggingFilter());
	        }
	        if (protocol == null){
	        	acceptor.setHandler(new GameProtocolHandler());
	        }else{
	        	acceptor.setHandler(protocol);
	        }
	        acceptor.bind(new InetSocketAddress(p.getPortUDP()));
    	}
    }
}
