/*
 * Holds the settings and status of one connection that a GameSocketThread carries out, either as a
 * host waiting for a client or as a client reaching a host. Each init method sets isHost, the
 * target and usually the status, then starts a new thread over the same GameSocketThread. Sending
 * and queue reads are passed straight to that thread. Every constructed instance is kept in a
 * static list so disconnectPossibleSockets can close all of them.
 */
package com.RenmeRix.Engine.NetworkingPredecated;

import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.ArrayList;

public class GameSocket {

	// Variables and Instances
	private final GameSocketThread gameSocketThread = new GameSocketThread(this);
	// Configuration
	public boolean isHost;
	/**
	 * An empty value means no host address is known yet; the broadcasting loop keeps searching
	 * while it stays empty.
	 */
	public String netIpTarget = "";
	// States
	public byte status;
	public static final byte GAME_SOCKET_STATUS_ON_STANDBY = 1;
	public static final byte GAME_SOCKET_STATUS_WAITING_FOR_CLIENT = 2;
	public static final byte GAME_SOCKET_STATUS_CONNECTION_ERROR = 3;
	public static final byte GAME_SOCKET_STATUS_CONNECTED = 4;
	/**
	 * Derived codes: connected to client is 5, connected to host 6, searching 7 and connecting 9.
	 */
	public static final byte GAME_SOCKET_STATUS_CONNETED_TO_CLIENT = GAME_SOCKET_STATUS_CONNECTED + 1;
	public static final byte GAME_SOCKET_STATUS_CONNECTED_TO_HOST = GAME_SOCKET_STATUS_CONNECTED + 2;
	public static final byte GAME_SOCKET_STATUS_SEARCHING_FOR_HOST = GAME_SOCKET_STATUS_CONNECTED + 3;
	public static final byte GAME_SOCKET_STATUS_CONNECTING_TO_HOST = GAME_SOCKET_STATUS_CONNECTED + 5;
	// Parameters
	public boolean wantsToClose;
	// PossibleErrorMsgs
	public String possibleErrorMsgs;
	// Utility static var, we use this var to dispose of all the sockets.
	private static final ArrayList<GameSocket> listGameSockets = new ArrayList<GameSocket>();
	
	// Constructor
	public GameSocket(){
		// Each new instance stays in this list; nothing in this class removes it.
		listGameSockets.add(this);
		status = GAME_SOCKET_STATUS_ON_STANDBY;
	}
	
	// Methods
	
	// WE CREATE THE COMMUNICATION OF A SERVER ACCEPTING CLIENTS OR AS A CLIENT CONNECTING TO A HOST.
	public final void initAsHost(){
		// Unlike the client variants, this leaves status unchanged.
		isHost = true;
		wantsToClose = false;
		new Thread(gameSocketThread).start();
	}
	
	public final void initAsClient(String netIp){
		wantsToClose = false;
		isHost = false;
		netIpTarget = netIp;
		status = GAME_SOCKET_STATUS_CONNECTING_TO_HOST;
		new Thread(gameSocketThread).start();
	}
	
	public final void initAsClient_AndSearchForHost(){
		wantsToClose = false;
		isHost = false;
		netIpTarget = "";
		status = GAME_SOCKET_STATUS_SEARCHING_FOR_HOST;
		new Thread(gameSocketThread).start();
	}
	
	public final void sendMessage(String message){
		// A wrong status only logs; the message is still passed on.
		if (status != GAME_SOCKET_STATUS_CONNETED_TO_CLIENT && status != GAME_SOCKET_STATUS_CONNECTED_TO_HOST){
			LogHelper.error("Aren't you checking the GameSocket states???");
		}
		gameSocketThread.sendMessage(message);
	}

	public final String getAndDeleteNextQueuedMessage(){
		return gameSocketThread.getAndDeleteNextQueuedMessage();
	}
	
	public final String getNextQueuedMessage(){
		return gameSocketThread.getNextQueuedMessage();
	}
	
	public final String getAndDeleteQueuedMessageContainingString(String strToMatch){
		return gameSocketThread.getAndDeleteQueuedMessageContainingString(strToMatch);
	}
	
	public final void disconnectFromSocket(){
		// If the thread was never initialized, only the status is reset.
		if (gameSocketThread.isInitialized()){
			// Closing the socket ends the reader's blocked read, and with it the thread.
			gameSocketThread.disconnectStuff();
			// Polls in 100 ms steps until the thread reports it has stopped; interruptions are
			// ignored and polling goes on.
			while (gameSocketThread.isThreadActive){
				try {
					wantsToClose = true;
					Thread.sleep(100);
				} catch (InterruptedException e) {}
			}
		}
		status = GAME_SOCKET_STATUS_ON_STANDBY;
	}
	
	public static final void disconnectPossibleSockets(){
		int size = listGameSockets.size();
		for (int i = 0; i < size; i++){
			GameSocket gameSocket = listGameSockets.get(i);
			// Sockets whose thread was never initialized are skipped.
			if (gameSocket.gameSocketThread.isInitialized()){
				gameSocket.wantsToClose = true;
				gameSocket.gameSocketThread.disconnectStuff();
				while (gameSocket.gameSocketThread.isThreadActive){
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						LogHelper.d("debug", e.getStackTrace().toString());
					}
				}
			}
		}
		
	}
	
	/**
	 * Turns the status into display text; the plain CONNECTED code and any unknown code give an
	 * empty string.
	 */
	public final String interpreteStatus(){
		String statusText = "";
		switch (status){
		case GAME_SOCKET_STATUS_ON_STANDBY:
			statusText = "On StandBy...";
			break;
		case GAME_SOCKET_STATUS_WAITING_FOR_CLIENT:
			statusText = "Waiting for client...";
			break;
		case GAME_SOCKET_STATUS_SEARCHING_FOR_HOST: 
			statusText = "Searching to host...";
			break;
		case GAME_SOCKET_STATUS_CONNETED_TO_CLIENT:
			statusText = "Connected to client...";
			break;
		case GAME_SOCKET_STATUS_CONNECTED_TO_HOST:
			statusText = "Connected to HOST...";
			break;
		case GAME_SOCKET_STATUS_CONNECTING_TO_HOST:
			statusText = "Connecting to host...";
			break;
		case GAME_SOCKET_STATUS_CONNECTION_ERROR:
			statusText = "Error. "+possibleErrorMsgs;
			break;
		default: break;
		}
		return statusText;
	}

}
