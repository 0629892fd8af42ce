package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the outside web sites that the program scrapes (weather, exchange rates, stocks,
 * commodities, timetables), which can't be reached here. It answers each request with the bytes
 * of a stored page, stubs/web/HOST/PATH, chosen by the Host header, the path (a path ending in
 * "/" names index.html there) and the query: first PATH?QUERY with the whole raw query, then
 * PATH?NAME=VALUE for each of the query's parameters, then PATH alone; 404 when none is stored.
 * Start: java standin.WebServer [port, 80] [folder, stubs/web], with stubs/hosts pointing the
 * host names at this machine.
 */
public class WebServer implements HttpHandler {

	private final File root;

	public WebServer(File root) {
		this.root = root;
	}

	public static HttpServer start(int port, File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", new WebServer(root));
		server.start();
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		if (path.endsWith("/")) {
			path += "index.html";
		}
		File page = null;
		if (!path.contains("..") && !host.contains("..")) {
			page = find(new File(root, host.toLowerCase() + path), query);
		}
		byte[] body = page == null ? ("no page stored for " + host + exchange.getRequestURI()).getBytes("UTF-8")
				: Files.readAllBytes(page.toPath());
		exchange.getResponseHeaders().set("Content-Type", "text/html");
		exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static File find(File file, String query) {
		if (query != null) {
			File whole = new File(file.getPath() + "?" + query);
			if (whole.isFile()) {
				return whole;
			}
			for (String parameter : query.split("&")) {
				File one = new File(file.getPath() + "?" + parameter);
				if (one.isFile()) {
					return one;
				}
			}
		}
		return file.isFile() ? file : null;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		File root = new File(args.length > 1 ? args[1] : "stubs/web");
		start(port, root);
		System.out.println("web stand-in on port " + port + ", pages from " + root.getAbsolutePath());
	}
}
