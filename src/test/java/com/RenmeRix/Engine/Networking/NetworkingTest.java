/*
 * Runs a GameServer over loopback for each test, on TCP and UDP ports picked fresh through
 * Parameters. Clients are ClientConnection objects whose callbacks Events turns into text lines in
 * a queue. Tests wait on that queue, or on the Game handler's queue of custom messages, with
 * timeouts instead of fixed sleeps. The last three tests leave the server aside and exercise
 * NetworkHelper's packet receive, the GameSocket host/client pair, and a CommunicationPackage
 * round trip through its string form.
 */
package com.RenmeRix.Engine.Networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.RenmeRix.Engine.Networking.Client.ClientConnection;
import com.RenmeRix.Engine.Networking.Client.TCPConnector;
import com.RenmeRix.Engine.Networking.Client.UDPConnector;
import com.RenmeRix.Engine.Networking.Server.GameProtocolHandler;
import com.RenmeRix.Engine.Networking.Server.GameServer;
import com.RenmeRix.Engine.Networking.Utils.Parameters;
import com.RenmeRix.Engine.NetworkingPredecated.CommunicationPackage;
import com.RenmeRix.Engine.NetworkingPredecated.GameSocket;
import com.RenmeRix.Engine.Utils.NetworkHelper;

import org.apache.mina.core.session.IoSession;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Server and clients over loopback, on free ports set through Parameters. */
@RunWith(RobolectricTestRunner.class)
public class NetworkingTest
{
	/** Records each callback of a client as one line. */
	private static final class Events implements TCPConnector, UDPConnector
	{
		/**
		 * A blocking queue lets the client's network threads add lines while the test thread waits
		 * for them.
		 */
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();

		String next(final String prefix) throws InterruptedException
		{
			return next(prefix, 5000);
		}

		/** The first line with the prefix, or null when none comes within ms of the one before. */
		String next(final String prefix, final long ms) throws InterruptedException
		{
			// The timeout is per line, not in total. Lines without the prefix are dropped, and
			// each one restarts the wait. With ms 300 and only a "connected" line arriving, the
			// method returns null 300 ms after that line.
			for (String line = lines.poll(ms, TimeUnit.MILLISECONDS); line != null; line = lines.poll(ms, TimeUnit.MILLISECONDS))
			{
				if (line.startsWith(prefix))
				{
					return line;
				}
			}
			return null;
		}

		public void connectedTCP() { lines.add("connected"); }
		public void loggedInTCP() { lines.add("loggedIn"); }
		public void loggedOutTCP() { lines.add("loggedOut"); }
		public void messageReceivedTCP(final String message) { lines.add("message " + message); }
		public void errorTCP(final String error) { lines.add("error " + error); }
		public void disconnectedTCP() { lines.add("disconnected"); }
		/**
		 * UDP callbacks write the same lines as the TCP ones, so one set of assertions serves both
		 * transports.
		 */
		public void connectedUDP() { connectedTCP(); }
		public void loggedInUDP() { loggedInTCP(); }
		public void loggedOutUDP() { loggedOutTCP(); }
		public void messageReceivedUDP(final String message) { messageReceivedTCP(message); }
		public void errorUDP(final String error) { errorTCP(error); }
		public void disconnectedUDP() { disconnectedTCP(); }
	}

	/** A game's own protocol: records its custom messages and the server's failures. */
	private static final class Game extends GameProtocolHandler
	{
		final BlockingQueue<String> custom = new LinkedBlockingQueue<String>();
		/**
		 * exceptionCaught runs on server threads while the test thread reads this list, hence a
		 * copy-on-write list.
		 */
		final List<Throwable> failures = new CopyOnWriteArrayList<Throwable>();

		@Override
		public void customGameLogic(final String user, final String message)
		{
			custom.add(user + ": " + message);
		}

		@Override
		public void exceptionCaught(final IoSession session, final Throwable cause)
		{
			failures.add(cause);
			// Calling super keeps the server's own error handling exactly as it is without this
			// override.
			super.exceptionCaught(session, cause);
		}
	}

	private final Game game = new Game();
	private String tcpHost, udpHost;

	@Before
	public void startServer() throws Exception
	{
		final Parameters parameters = Parameters.getInstance();
		// Both servers are started below, so the test fails early if Parameters has either
		// transport disabled.
		assertTrue(parameters.isEnableTCP() && parameters.isEnableUDP());
		// Binding port 0 lets the system pick free ports. The sockets close at the end of the try,
		// which leaves those ports for the server to bind.
		try (ServerSocket tcp = new ServerSocket(0); DatagramSocket udp = new DatagramSocket(0))
		{
			parameters.setPortTCP(tcp.getLocalPort());
			parameters.setPortUDP(udp.getLocalPort());
		}
		tcpHost = "localhost:" + parameters.getPortTCP();
		udpHost = "localhost:" + parameters.getPortUDP();
		// Parameters is a single shared instance, so the server reads the ports set above.
		final GameServer server = new GameServer();
		server.startTCPServer(game);
		server.startUDPServer(game);
	}

	private ClientConnection login(final Events events, final String name) throws InterruptedException
	{
		final ClientConnection client = new ClientConnection();
		// connectTCP's true result only starts the session. Waiting for the loggedIn line ensures
		// the returned client has finished logging in.
		assertTrue(client.connectTCP(events, tcpHost, name));
		assertEquals("loggedIn", events.next("loggedIn"));
		return client;
	}

	@Test
	public void aBroadcastReachesTheOtherClientAndNotItsSender() throws Exception
	{
		final Events ana = new Events(), bob = new Events();
		final ClientConnection anaClient = login(ana, "ana");
		login(bob, "bob");

		anaClient.broadcastTCP("hello bob");
		assertEquals("message hello bob", bob.next("message"));
		// Silence can only be shown by a timeout, so the sender gets a short 300 ms wait for a
		// message that must not come.
		assertNull(ana.next("message", 300));
	}

	@Test
	public void aNameInUseGetsTheError() throws Exception
	{
		login(new Events(), "ana");
		final Events second = new Events();
		// The connection itself succeeds; the name clash arrives afterwards as an error callback.
		assertTrue(new ClientConnection().connectTCP(second, tcpHost, "ana"));
		assertEquals("error the name ana is already used.", second.next("error"));
	}

	@Test
	public void aCustomMessageReachesTheGameLogicWithItsUser() throws Exception
	{
		login(new Events(), "ana").sendGameMessageToServerForGameLogicTCP("move 3 4");
		// The poll returns null after 5 s if the message never reaches customGameLogic, which
		// fails the assert instead of hanging the test.
		assertEquals("ana: move 3 4", game.custom.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void quitEndsTheSessionTellsTheOthersAndFreesTheName() throws Exception
	{
		final Events ana = new Events(), bob = new Events();
		final ClientConnection anaClient = login(ana, "ana");
		login(bob, "bob");

		anaClient.quit();
		assertEquals("disconnected", ana.next("disconnected"));
		assertEquals("message The user ana has left the chat session.", bob.next("message"));
		// Logging in again under the same name shows the name was freed. Otherwise the error line
		// would arrive, and login's wait for loggedIn would return null.
		login(new Events(), "ana");
		// Quitting must close the session without raising any exception on the server.
		assertTrue(game.failures.isEmpty());
	}

	@Test
	public void udpClientsLogInAndBroadcast() throws Exception
	{
		final Events ana = new Events(), bob = new Events();
		final ClientConnection anaClient = new ClientConnection();
		// Same flow as TCP, but the port and connect call are UDP's and so are the callbacks,
		// which Events maps to the same lines.
		assertTrue(anaClient.connectUDP(ana, udpHost, "ana"));
		assertEquals("loggedIn", ana.next("loggedIn"));
		assertTrue(new ClientConnection().connectUDP(bob, udpHost, "bob"));
		assertEquals("loggedIn", bob.next("loggedIn"));

		anaClient.broadcastUDP("hello bob");
		assertEquals("message hello bob", bob.next("message"));
		assertNull(ana.next("message", 300));
	}

	/** Waits up to 5 s for the condition. */
	private static boolean within(final BooleanSupplier condition) throws InterruptedException
	{
		// 100 tries of 50 ms give the 5 s limit. The condition is checked once more after the
		// loop, so a success during the last sleep still counts.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(50);
		}
		return condition.getAsBoolean();
	}

	/** Runs the call on its own thread and tells whether it ended within 5 s. */
	private static boolean endsWithin(final Runnable call) throws InterruptedException
	{
		final Thread thread = new Thread(call);
		thread.start();
		// join returns after at most 5 s even if the call blocks; a thread still alive then means
		// the call did not end.
		thread.join(5000);
		return !thread.isAlive();
	}

	@Test
	public void aPacketIsReceivedOnTheGivenPortTwiceAndASendLeavesItsPortFree() throws Exception
	{
		// A free UDP port is picked and released again so that NetworkHelper can bind it.
		final int port;
		try (DatagramSocket free = new DatagramSocket(0))
		{
			port = free.getLocalPort();
		}
		// The receive runs twice on the same port, so the second bind would fail if the first
		// receive kept its socket.
		for (int i = 0; i < 2; i++)
		{
			final BlockingQueue<String> sender = new LinkedBlockingQueue<String>();
			// The helper blocks until a packet arrives, so it runs on its own thread and hands the
			// sender's address back through the queue.
			final Thread receiver = new Thread(() -> sender.add(NetworkHelper.getIPofBroadcastOfSocketAcceptingConnections(port)));
			receiver.start();
			try (DatagramSocket socket = new DatagramSocket())
			{
				String address = null;
				// The receiver may not be bound yet when the first packet goes out. The packet is
				// therefore resent every 100 ms, up to 50 times.
				for (int tries = 0; tries < 50 && address == null; tries++)
				{
					socket.send(new DatagramPacket("AC".getBytes(), 2, InetAddress.getLoopbackAddress(), port));
					address = sender.poll(100, TimeUnit.MILLISECONDS);
				}
				// The packets come from loopback, so the reported sender address is 127.0.0.1.
				assertEquals("127.0.0.1", address);
			}
		}

		// Binding the port right after sendPacket must succeed, which shows the send did not keep
		// the port.
		NetworkHelper.sendPacket(port, "AC");
		new DatagramSocket(port).close();
	}

	@Test
	public void aHostAndItsClientPeekAndReadMessagesDisconnectAndTheHostHostsAgain() throws Exception
	{
		final GameSocket host = new GameSocket(), client = new GameSocket();
		host.initAsHost();
		// initAsHost returns before the host is ready, so its status is polled until it is waiting
		// for a client.
		assertTrue(within(() -> host.status == GameSocket.GAME_SOCKET_STATUS_WAITING_FOR_CLIENT));
		client.initAsClient("127.0.0.1");
		assertTrue(within(() -> host.status == GameSocket.GAME_SOCKET_STATUS_CONNETED_TO_CLIENT
				&& client.status == GameSocket.GAME_SOCKET_STATUS_CONNECTED_TO_HOST));

		host.sendMessage("hello");
		// An empty queue reads as "". Peeking does not remove the message, so both calls below
		// still see "hello".
		assertTrue(within(() -> !client.getNextQueuedMessage().equals("")));
		assertEquals("hello", client.getNextQueuedMessage());
		assertEquals("hello", client.getAndDeleteNextQueuedMessage());

		// Each disconnect runs with a 5 s bound, so a blocking close fails the test instead of
		// hanging it.
		assertTrue(endsWithin(client::disconnectFromSocket));
		assertTrue(endsWithin(host::disconnectFromSocket));
		// Hosting again on the same object checks that the earlier disconnect left it usable for a
		// new connection.
		host.initAsHost();
		assertTrue(within(() -> host.status == GameSocket.GAME_SOCKET_STATUS_WAITING_FOR_CLIENT));
		client.initAsClient("127.0.0.1");
		assertTrue(within(() -> host.status == GameSocket.GAME_SOCKET_STATUS_CONNETED_TO_CLIENT));
		// The static cleanup must also return within 5 s.
		assertTrue(endsWithin(GameSocket::disconnectPossibleSockets));
	}

	@Test
	public void aPackageWithARemovedEntryInTheMiddleReadsBackWhole()
	{
		final CommunicationPackage sent = new CommunicationPackage(null), received = new CommunicationPackage(null);
		sent.addNewKeyValue("a", "1");
		sent.addNewKeyValue("b", "2");
		sent.addNewKeyValue("c", "3");
		// Removing the middle entry checks that the serialized string still parses, with the entry
		// after the gap intact.
		sent.removeSingleMatchByKey("b");

		received.initByCommPackageStr(sent.getCommPackageAsStr());
		assertEquals("1", received.getKeyValueStrByKey("a")._value);
		assertFalse(received.isKeyValueStrByKey_Existant("b"));
		assertEquals("3", received.getKeyValueStrByKey("c")._value);
	}
}
