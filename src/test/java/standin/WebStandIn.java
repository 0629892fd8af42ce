package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

/**
 * Starts the web stand-in once for the whole test run, on port 80 with the pages of stubs/web.
 */
public final class WebStandIn {

	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = WebServer.start(80, new File(System.getProperty("basedir", ".."), "stubs/web"));
		}
	}
}
