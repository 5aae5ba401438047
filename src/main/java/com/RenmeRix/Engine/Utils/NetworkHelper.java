package com.RenmeRix.Engine.Utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class NetworkHelper
{
	/**
	 * Returns whether a local address is responding the current device (Phone)
	 * 
	 * @param address
	 * @return
	 */
	public final boolean localIpAddressResponds(final String address)
	{
		boolean result = false;
		try
		{
			// A host name here may be resolved over DNS, and any failure simply yields false.
			final InetAddress inetAddress = InetAddress.getByName(address);
			// The timeout is in milliseconds.
			result = inetAddress.isReachable(50); // 50 MilleSeconds
		}
		catch (final UnknownHostException e)
		{
		}
		catch (final IOException e)
		{
		}

		return result;
	}

	/**
	 * Returns the first non-loopback address of this device, or null if none is found
	 * @return
	 */
	public final static String getLocalIpAddress()
	{
		try
		{
			// Returns the first address that is not loopback, which may be an IPv6 address, and
			// the order follows the interface enumeration.
			for (final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();)
			{
				final NetworkInterface networkInterface = en.nextElement();
				for (final Enumeration<InetAddress> enumIpAddr = networkInterface
						.getInetAddresses(); enumIpAddr.hasMoreElements();)
				{
					final InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress())
					{
						return inetAddress.getHostAddress();
					}
				}
			}
		}
		catch (final SocketException e)
		{
		}
		return null;
	}

	/**
	 * Broadcasts a network message to the router requesting the accepting IP's host who is accepting connections by a specific socket
	 * ACCEPT CONNECTIONS - AC
	 */
	public final static void broadcastIPOfSocketAcceptingConnections(final int port)
	{
		NetworkHelper.sendPacket(port,"AC");
	}

	/**
	 * Get the IP from the accepting app that is accepting app
	 * ACCEPT CONNECTIONS - AC
	 */
	public final static String getIPofBroadcastOfSocketAcceptingConnections(final int port)
	{
		// InetAddress.toString has the form "host/ip"; removing '/' leaves "ip" when there is no
		// host name. If receiving fails, "" is returned.
		return NetworkHelper.receivePacketIP(port,"AC").replace("/", "");
	}

	/**
	 * Sends a message out a socket
	 * 
	 * @param port
	 * @param message
	 */
	public final static void sendPacket(final int port,final String message)
	{
		DatagramSocket datagramSocketForSending = null;

		try
		{
			// Create a broadcast socket and bind it to the local port
			datagramSocketForSending = new DatagramSocket(port);

			//********************************************************//
			// 1. MAKE A MESSAGE TO SEND - UDP WILL SEND IT SHORTLY
			//********************************************************//

			// Use the local broadcast IP address of 255.255.255.255.
			final SocketAddress socketAddress = new InetSocketAddress(
					InetAddress.getByName("255.255.255.255"), port);

			// Assemble the packet for UDP
			final DatagramPacket datagramPacketForSending = new DatagramPacket(message
					.getBytes(),message.length(),socketAddress);

			//********************************************************//
			// 2. SEND MESSAGE
			//********************************************************//
			datagramSocketForSending.send(datagramPacketForSending);
		}
		catch (final SocketException e)
		{
		}
		catch (final IOException e)
		{
		}
		finally
		{
			// Frees the port for the next packet.
			if (datagramSocketForSending != null)
				datagramSocketForSending.close();
		}
	}

	/**
	 * Receives a message out a socket
	 * 
	 * @param port
	 * @param message
	 */
	public final static String receivePacket(final int port,final String message)
	{
		DatagramSocket datagramSocket = null;
		DatagramPacket datagramPacket;

		String result = "";

		try
		{
			// Bind the given port on every local address, where broadcasts arrive
			datagramSocket = new DatagramSocket(port);

			//********************************************************//
			// 1. MAKE A MESSAGE TO RECEIVE
			// THE WAY WE DO IS ENCAPSULATING THE MESSAGE IN A UDP PACKET
			//********************************************************//
			datagramPacket = new DatagramPacket(message.getBytes(),message
					.length());

			//********************************************************//
			// 2. LISTEN FOR INCOMING BROADCASTS, BLOCK UNTIL WE GET ONE
			//********************************************************//
			datagramSocket.receive(datagramPacket);
			// Decodes the whole buffer, so a shorter datagram leaves the tail of the message's own
			// bytes in the result.
			result = new String(datagramPacket.getData());
		}
		catch (final IOException e)
		{
		}
		finally
		{
			// Frees the port for the next receive.
			if (datagramSocket != null)
				datagramSocket.close();
		}

		return result;
	}

	/**
	 * Receives a packet out a socket and returns the address of its sender
	 * 
	 * @param port
	 * @param message
	 */
	public final static String receivePacketIP(final int port,final String message)
	{
		DatagramSocket datagramSocket = null;
		DatagramPacket datagramPacket;

		String result = "";

		try
		{
			// Bind the given port on every local address, where broadcasts arrive
			datagramSocket = new DatagramSocket(port);

			//********************************************************//
			// 1. MAKE A MESSAGE TO RECEIVE
			// THE WAY WE DO IS ENCAPSULATING THE MESSAGE IN A UDP PACKET
			//********************************************************//
			datagramPacket = new DatagramPacket(message.getBytes(),message
					.length());

			//********************************************************//
			// 2. LISTEN FOR INCOMING BROADCASTS, BLOCK UNTIL WE GET ONE
			//********************************************************//
			datagramSocket.receive(datagramPacket);
			result = datagramPacket.getAddress().toString();
		}
		catch (final IOException e)
		{
		}
		finally
		{
			// Frees the port for the next receive.
			if (datagramSocket != null)
				datagramSocket.close();
		}

		return result;
	}

	/* Sends and then receives a "Hello" UDP packet on port 8888 */
	public final void broadcast()
	{
		DatagramSocket datagramSocketForSending;
		DatagramSocket datagramSocket;
		DatagramPacket datagramPacketForSending;
		DatagramPacket datagramPacket;

		try
		{
			// Create a socket and bind it to the local port
			datagramSocketForSending = new DatagramSocket(8888);

			//********************************************************//
			// 1. MAKE A MESSAGE TO SEND - UDP WILL SEND IT SHORTLY
			//********************************************************//

			final SocketAddress socketAddress = new InetSocketAddress(8888);

			// Assemble the packet for UDP
			datagramPacketForSending = new DatagramPacket("Hello".getBytes(),
					"Hello".length(),socketAddress);

			//********************************************************//
			// 2. SEND MESSAGE
			//********************************************************//
			try
			{
				datagramSocketForSending.send(datagramPacketForSending);
			}
			catch (final IOException e)
			{
				e.printStackTrace();
			}
			// Frees port 8888 for the receiving socket below.
			datagramSocketForSending.close();

			// Create a socket and bind it to the same port
			datagramSocket = new DatagramSocket(8888);

			//********************************************************//
			// 3. MAKE A MESSAGE TO RECEIVE
			// THE WAY WE DO IS ENCAPSULATING THE MESSAGE IN A UDP PACKET
			//********************************************************//
			datagramPacket = new DatagramPacket("Hello".getBytes(),
					"Hello".length());

			//********************************************************//
			// 4. LISTEN FOR INCOMING BROADCASTS, BLOCK UNTIL WE GET ONE
			//********************************************************//
			try
			{
				datagramSocket.receive(datagramPacket);
			}
			catch (final IOException e)
			{
				e.printStackTrace();
			}
			datagramSocket.close();

		}
		catch (final SocketException e)
		{
			e.printStackTrace();
		}

	}

}
