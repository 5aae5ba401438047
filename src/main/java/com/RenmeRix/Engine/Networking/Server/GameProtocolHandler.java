/*
 * Runs as an Apache MINA handler for a text protocol in which each incoming line is a number,
 * optionally a space and a payload, ending with ENDING_SEQ. messageReceived strips the ending,
 * splits off the command and handles login, quit, chat relay or a hook for subclasses, answering
 * with status lines such as "0 0" or "0 1 reason". A logged-in session keeps its name in the
 * "user" attribute, is listed in sessions, and has its name listed in users. sessionClosed removes
 * both entries. Every method that walks sessions holds its lock while doing so.
 */
package com.RenmeRix.Engine.Networking.Server;

import com.RenmeRix.Engine.Networking.CommunicationConstants;
import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/*
 * Network Chat Server
 * 
 * <b>DOCUMENT:</b> <BR><BR>
 * 
 * 0 0$ENN --> Success 0 with ending sequence
 * 
 * 0 1 [REASON] --> Error 1 + Error description
 * 
 * 1 0$ENN --> Success 0, user has left
 * 
 * 2 0 [MESSAGE] --> Message broadcast to the other users
 * 
 */
public class GameProtocolHandler extends IoHandlerAdapter implements CommunicationConstants {

	public static final String ENDING_SEQ = "$ENN";
	
    private final Set<IoSession> sessions = Collections.synchronizedSet(new HashSet<IoSession>());
    private final Set<String> users = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        LogHelper.error("Unexpected exception."+cause.toString());
        session.close(true);
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        super.messageSent(session, message);
    }

    @Override
    public final void messageReceived(IoSession session, Object message) {
    	// Cuts the line at its first ENDING_SEQ and splits it at the first space only, so "7 hi
    	// there$ENN" gives ["7", "hi there"]. A line with no ENDING_SEQ makes indexOf return -1,
    	// and substring then throws.
    	String[] result = convReceivedMsgToLegit(message.toString()).split(" ", 2);
    	// This runs before the try, so a first token that is not a number throws out of the method
    	// rather than reaching the catch below.
    	int theCommand = Integer.parseInt(result[0]);
    	try{
    		// Stays null until this session logs in.
    		String user = (String) session.getAttribute("user");
    		
    		switch (theCommand){
    		// /login
    		case COMMAND_LOGIN:
    			// Each session gets one name; a second login on the same session is refused.
    			if (user!=null){
    				session.write("0 1 user "+user+" already logged in."+ENDING_SEQ);
    			}else{
		    		if (result.length==2){
		    			user = result[1];
		    			// The name check is exact and case-sensitive, while broadcast and the
		    			// lookups below compare names ignoring case.
		    			if (!users.contains(user)){
		    				sessions.add(session);
				            session.setAttribute("user", user);
				            users.add(user);
				            session.write("0 0"+ENDING_SEQ);
		    			}else{
		    				session.write("0 1 the name "+user+" is already used."+ENDING_SEQ);
		    			}
		    		}else{
		    			session.write("0 1 invalid login command."+ENDING_SEQ);
		    		}
    			}
    			break;
    		// /logout
    		case COMMAND_QUIT:
    			session.write("1 0"+ENDING_SEQ);
    			session.close(true);
    			break;
    		// chat message
    		case COMMAND_BROADCAST:
    			if (result.length==2){
    				// The ending is appended here because broadcast only adds the "2 0 " prefix.
    				broadcast(user, result[1]+ENDING_SEQ);
    			}
    			break;
    		// custom game logic
    		case COMMAND_CUSTOM_GAME_LOGIC:
    			if(result.length==2){
    				customGameLogic(user, result[1]);
    			}
    			break;
    		// Unknown commands get no reply.
    		default:
    			break;
    		}
    	}catch (IllegalArgumentException e){
    		LogHelper.error("Illegal argument"+e.toString());
    	}
    }
    
    /**
     * This function must be overriden in case additional commands are needed.
     * 
     * @param user
     * @param message
     */
    public void customGameLogic(String user, String message) {
    	// Template method, meant to be overridden by child classes.
    	LogHelper.d("debug", "hello");
	}
    
    /**
     * Broadcasts the message to every connected user except the one who sent it.
     * @param userWhoSentTheMessage
     * @param message
     */
	public final void broadcast(String userWhoSentTheMessage, String message) {
        // The set is locked while it is walked, as a synchronized set needs.
        synchronized (sessions) {
            Iterator<IoSession> iter = sessions.iterator();
            while (iter.hasNext()) {
                IoSession s = iter.next();
                String uname = (String) s.getAttribute("user");
                // The sender is skipped by a case-insensitive name match, and sessions that are no
                // longer connected are passed over.
                if (!uname.equalsIgnoreCase(userWhoSentTheMessage) && s.isConnected()){
                	s.write("2 0 "+message);
                }
            }
        }
    }
    
    /**
     * Returns everything before the first ENDING_SEQ, so "0 alice$ENN" gives "0 alice".
     */
    public static final String convReceivedMsgToLegit(String receivedMsg){
    	return receivedMsg.substring(0, receivedMsg.indexOf(ENDING_SEQ));
    }
	
	/**
	 * Unlike the other overload, this sends to the sender too, and it adds no ENDING_SEQ, so the
	 * caller must include it.
	 */
	public final void broadcast(String message) {
        synchronized (sessions) {
            Iterator<IoSession> iter = sessions.iterator();
            while (iter.hasNext()) {
                IoSession s = iter.next();
                if (s.isConnected()){
                	s.write("2 0 "+message);
                }
            }
        }
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        super.sessionCreated(session);
    }

    @Override
    public final void sessionClosed(IoSession session) throws Exception {
        // A session that never logged in has no name, so null is removed and broadcast with a null
        // sender excludes nobody.
        String user = (String) session.getAttribute("user");
        users.remove(user);
        // The session is removed before the notice is sent, so the closing session is not sent it.
        sessions.remove(session);
        broadcast(user,"The user " +user + " has left the chat session."+ENDING_SEQ);
    }

    /**
     * Counts registered names, not open sessions.
     */
    public final int getNumberOfUsers() {
        return users.size();
    }

    public final boolean isUserOnline(String username) {
        synchronized (sessions) {
            Iterator<IoSession> iter = sessions.iterator();
            while (iter.hasNext()) {
                IoSession s = iter.next();
                String uname = (String) s.getAttribute("user");
                if (uname.equalsIgnoreCase(username)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Names match ignoring case; only the first connected match receives the message.
     */
    public final void sendMessageToUser(String username, String msg) {
        synchronized (sessions) {
            Iterator<IoSession> iter = sessions.iterator();
            while (iter.hasNext()) {
                IoSession s = iter.next();
                String uname = (String) s.getAttribute("user");
                if (uname.equalsIgnoreCase(username) && s.isConnected()) {
                    s.write("2 0 "+msg+ENDING_SEQ);
                    break;
                }
            }
        }
    }
}
