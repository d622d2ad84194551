// Stand-in, on this machine, for the data host that GithubData reads and the app's server that
// IntentData asks. It serves a folder: main.json and db/N.json as the stored bytes with no
// charset, /IDetective/GetData?page=N as pages/N.json, and 404 for a missing file.
package datahost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class DataHost {
	private final HttpServer server;

	/** Serves the folder on a free port of 127.0.0.1 and points the app's settings at it. */
	public DataHost(final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getQuery();
			if (path.equals("/IDetective/GetData") && query != null && query.startsWith("page="))
				path = "/pages/" + query.substring(5) + ".json";
			File file = new File(folder, path);
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String address = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("idetective.data", address + "/");
		System.setProperty("idetective.server", address);
	}

	public void stop() {
		server.stop(0);
	}
}
