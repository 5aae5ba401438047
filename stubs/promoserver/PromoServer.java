/*
 * Stand-in for the game studio's promo server: a small HTTP server on this machine that serves the
 * files of one folder (stubs/promos) under /promos/. The app reaches it through the JVM's proxy
 * settings (http.proxyHost and http.proxyPort), so the promo URLs in GS_Promo stay as written.
 */
package promoserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class PromoServer
{
	private final HttpServer server;

	public PromoServer(final Path folder) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/promos/", exchange -> {
			final Path file = folder.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
			if (Files.isRegularFile(file))
			{
				final byte[] content = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, content.length);
				try (OutputStream body = exchange.getResponseBody())
				{
					body.write(content);
				}
			}
			else
			{
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	/** Points the JVM's HTTP proxy settings at this server. */
	public void useAsProxy()
	{
		System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
		System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
	}

	public void stop()
	{
		server.stop(0);
	}
}
