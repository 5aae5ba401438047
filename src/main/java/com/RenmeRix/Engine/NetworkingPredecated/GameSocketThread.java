/*
 * Runs one TCP game connection on its own thread. run() either listens on port 8888 as host or
 * connects to gameSocket.netIpTarget as client, starting the broadcast thread when hosting or when
 * the client status is 7, and then wraps the socket in US-ASCII reader and writer streams. The
 * read loop splits incoming characters into messages at each '\r' and appends them to a list,
 * which the synchronized getters drain from other threads. sendMessage writes through the same
 * writer, so run() must have opened the streams first. Progress and failures are reported by
 * writing gameSocket.status, and disconnectStuff closes the sockets and streams, which makes a
 * blocked read throw and ends the loop.
 */
package com.RenmeRix.Engine.NetworkingPredecated;

import com.RenmeRix.Engine.Utils.LogHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

public class GameSocketThread implements Runnable
{
	final GameSocket gameSocket;

	public boolean isThreadActive;

	/**
	 * True as soon as the socket is accepted or opened, which happens before the reader and writer
	 * are created.
	 */
	public final boolean isInitialized()
	{
		return socket != null;
	}

	public ServerSocket serverSocket;
	public Socket socket;

	public GameSocketThread(final GameSocket _gameSocket)
	{
		this.gameSocket = _gameSocket;
	}

	public BufferedInputStream inputStream = null;
	public BufferedOutputStream outputStream = null;

	private InputStreamReader inputStreamReader;
	private OutputStreamWriter outputStreamWriter;

	public StringBuffer instr = new StringBuffer();

	private final ArrayList<String> listQueued_ReceivedMessages = new ArrayList<String>();

	/**
	 * Pops the oldest message, or returns "" when the queue is empty; an empty message received
	 * from the peer also comes back as "".
	 */
	public final synchronized String getAndDeleteNextQueuedMessage()
	{
		// The queue and queuedMessage are used under this object's lock, shared with the reader thread;
		// queuelistLock is only set and cleared here, and nothing waits on it.
		queuelistLock = true;

		if(listQueued_ReceivedMessages.size() == 0)
			queuedMessage = "";
		else
		{
			queuedMessage = listQueued_ReceivedMessages.get(0);
			listQueued_ReceivedMessages.remove(0);
		}

		queuelistLock = false;

		return queuedMessage;
	}

	/**
	 * Removes and returns the oldest message containing the given text and leaves the others in
	 * order, or returns "" if none matches; for example, the queue ["A1","B2","B3"] searched for
	 * "B" returns "B2" and leaves ["A1","B3"].
	 */
	public final synchronized String getAndDeleteQueuedMessageContainingString(
			final String strToMatchContain)
	{
		queuelistLock = true;
		queuedMessage = "";

		final int size = listQueued_ReceivedMessages.size();
		String str;
		for(int i = 0; i < size; i++)
		{
			str = listQueued_ReceivedMessages.get(i);
			if(str.contains(strToMatchContain))
			{
				queuedMessage = str;
				listQueued_ReceivedMessages.remove(i);
				// Stopping after one removal matters, because size was read before the loop and
				// remove(i) shortens the list.
				break;
			}
		}

		queuelistLock = false;
		return queuedMessage;
	}

	/**
	 * Peeks without removing, so repeated calls return the same message until a get-and-delete
	 * call takes it.
	 */
	public final synchronized String getNextQueuedMessage()
	{
		queuelistLock = true;

		if(listQueued_ReceivedMessages.size() == 0)
			queuedMessage = "";
		else
			queuedMessage = listQueued_ReceivedMessages.get(0);

		queuelistLock = false;
		return queuedMessage;
	}

	private final GameSocketBroadcastingUDPThread gameSocketHostBroadcastThread = new GameSocketBroadcastingUDPThread(
			this);

	public final void disconnectStuff()
	{
		// The host's listening socket is closed too, so hosting again can bind the port.
		if(serverSocket != null)
		{
			try
			{
				serverSocket.close();
			}
			catch(IOException e)
			{
				LogHelper.d("debug", e.getStackTrace().toString());
			}
		}

		if(socket != null)
		{
			try
			{
				socket.close();
			}
			catch(IOException e)
			{
				LogHelper.d("debug", e.getStackTrace().toString());
			}
		}

		if(inputStream != null)
		{
			try
			{
				inputStream.close();
			}
			catch(IOException e)
			{
				LogHelper.d("debug", e.getStackTrace().toString());
			}
		}

		if(outputStream != null)
		{
			try
			{
				outputStream.close();
			}
			catch(IOException e)
			{
				LogHelper.d("debug", e.getStackTrace().toString());
			}
		}
	}

	boolean queuelistLock = false;
	String queuedMessage = "";

	/**
	 * Serves both as each stream's buffer size and as the longest message the read loop accepts,
	 * 65536 characters.
	 */
	final int BUFFER_SIZE = 64 * 1024;

	@Override
	public final void run()
	{
		try
		{
			if(gameSocket.isHost)
			{
				serverSocket = new ServerSocket(8888);
				gameSocket.status = 2;

				new Thread(gameSocketHostBroadcastThread).start();

				// Blocks until one peer connects; only that single connection is served.
				socket = serverSocket.accept();
				socket.setKeepAlive(true);
				socket.setTcpNoDelay(true);

				gameSocket.status = 5;
			}
			else
			{
				// Status 7 starts the broadcast thread and waits for netIpTarget to be filled in,
				// while status 9 connects straight to the address already set.
				switch (gameSocket.status)
				{
					case 7:

						new Thread(gameSocketHostBroadcastThread).start();

						// The loop ends only when another thread sets netIpTarget to a non-empty
						// address.
						while(gameSocket.netIpTarget.equals(""))
						{
							// wait for broadcast
						}

						socket = new Socket(gameSocket.netIpTarget,
								8888);

						socket.setKeepAlive(true);
						socket.setTcpNoDelay(true);

						break;
					case 9:

						socket = new Socket(gameSocket.netIpTarget,
								8888);

						break;
				}

				gameSocket.status = 6;
			}

			// Because the encoding is US-ASCII, characters outside that set are replaced when
			// written or decoded.
			outputStream = new BufferedOutputStream(socket.getOutputStream(),
					BUFFER_SIZE);
			outputStreamWriter = new OutputStreamWriter(outputStream, "US-ASCII");

			inputStream = new BufferedInputStream(socket.getInputStream(),
					BUFFER_SIZE);
			inputStreamReader = new InputStreamReader(inputStream, "US-ASCII");
		}
		catch(IOException e)
		{
			// Any I/O failure while binding, accepting or connecting ends the thread before the
			// read loop starts.
			gameSocket.status = 3;
			return;
		}

		boolean connected = true;

		// Each pass of the outer loop reads at most one message; it ends on end of stream, a failed
		// read or an oversized message.
		while(gameSocket != null && connected)
		{
			isThreadActive = true;

			try
			{
				int b;
				while(true)
				{
					b = inputStreamReader.read();

					// end of stream: the peer closed the connection
					if(b == -1)
					{
						instr.delete(0, instr.length());
						gameSocket.status = 3;
						connected = false;
						break;
					}

					// messages are terminated by '\r'
					if(b == 13)
					{
						final String receivedMessage = instr.toString();
						instr.delete(0, instr.length());

						// Locks the same monitor as the synchronized getters, so an add never
						// overlaps a read or removal.
						synchronized(this)
						{
							listQueued_ReceivedMessages
									.add(receivedMessage);
						}

						break;
					}
					else if(instr.length() >= BUFFER_SIZE)
					{
						instr.delete(0, instr.length());
						gameSocket.status = 3;
						connected = false;
						break;
					}
					else
						instr.append((char) b);
				}
			}
			catch(final IOException e)
			{
				gameSocket.status = 3;
				// A failed read, such as on a closed or reset socket, ends the connection.
				connected = false;
			}
		}

		isThreadActive = false;

		if(gameSocket.wantsToClose)
		{
		}
	}

	/**
	 * For example, sendMessage("hi") sends the bytes h, i, 13. A failed write only sets the status
	 * and leaves the socket open.
	 */
	public final void sendMessage(final String message)
	{
		try
		{
			outputStreamWriter.write(message + '\r');
			outputStreamWriter.flush();
		}
		catch(IOException e)
		{
			gameSocket.status = 3;
		}
	}
}
