/*
 * Repeats a discovery step for as long as the host is waiting for a client, or the client is
 * searching and has no target. As host it calls NetworkHelper's broadcast on port 8888; as client
 * it asks NetworkHelper for an address on that port and stores it in netIpTarget.
 */
package com.RenmeRix.Engine.NetworkingPredecated;

import com.RenmeRix.Engine.Utils.NetworkHelper;

public class GameSocketBroadcastingUDPThread implements Runnable {
	
	// Variables and Instances
	private final GameSocketThread gameSocketThread;
	
	// Constructor
	public GameSocketBroadcastingUDPThread(GameSocketThread gameSocketThread){
		this.gameSocketThread = gameSocketThread;
	}
	
	// Methods
	@Override
	public final void run() {
		// The loop ends once status changes or a lookup returns a non-empty address; an empty
		// result just leads to another lookup.
		while (gameSocketThread.gameSocket.status == GameSocket.GAME_SOCKET_STATUS_WAITING_FOR_CLIENT || 
				(gameSocketThread.gameSocket.status == GameSocket.GAME_SOCKET_STATUS_SEARCHING_FOR_HOST && gameSocketThread.gameSocket.netIpTarget.equals(""))){
			switch (gameSocketThread.gameSocket.status){
			case GameSocket.GAME_SOCKET_STATUS_WAITING_FOR_CLIENT:
				NetworkHelper.broadcastIPOfSocketAcceptingConnections(8888);
				break;
			case GameSocket.GAME_SOCKET_STATUS_SEARCHING_FOR_HOST:
				gameSocketThread.gameSocket.netIpTarget = NetworkHelper.getIPofBroadcastOfSocketAcceptingConnections(8888);
				break;
				default: break;
			}
		}
	}

}
