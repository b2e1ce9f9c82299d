/*
 * Stand-in for the studio's box server: answers the box's calls (NetBo, AdBo, VersionBo and the
 * icon, ad and apk downloads) from the files in one folder, on the loopback address.
 *
 *   java stubs/server/BoxServer.java DIR PORT
 *
 * checkupdate.php?lang=L            last-modified time in ms of DIR/apps_L.json, digits only
 * getData.php?lang=L                DIR/apps_L.json
 * getVersion.php?app_key=K&lang=L   K's version in DIR/versions.properties
 * checkad.php?...                   DIR/ads.json
 * img/..., ad/..., apk/...          the files under DIR/img, DIR/ad, DIR/apk
 * Anything else, a missing file or a path outside DIR gives 404.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

public class BoxServer {

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: java stubs/server/BoxServer.java DIR PORT");
			System.exit(2);
		}
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Box server on http://localhost:" + server.getAddress().getPort() + "/");
	}

	public static HttpServer start(File dir, int port) throws IOException {
		final File root = dir.getCanonicalFile();
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				answer(root, exchange);
			} finally {
				exchange.close();
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	private static void answer(File root, HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getQuery());
		String lang = query.get("lang");
		File file;
		if (path.equals("/checkupdate.php")) {
			file = file(root, "apps_" + lang + ".json");
			if (file != null) {
				send(exchange, 200, String.valueOf(file.lastModified()).getBytes(StandardCharsets.US_ASCII));
				return;
			}
		} else if (path.equals("/getData.php")) {
			file = file(root, "apps_" + lang + ".json");
		} else if (path.equals("/getVersion.php")) {
			file = file(root, "versions.properties");
			String version = null;
			if (file != null) {
				Properties versions = new Properties();
				try (InputStream in = new FileInputStream(file)) {
					versions.load(in);
				}
				version = versions.getProperty(String.valueOf(query.get("app_key")));
			}
			if (version != null) {
				send(exchange, 200, version.trim().getBytes(StandardCharsets.UTF_8));
				return;
			}
			file = null;
		} else if (path.equals("/checkad.php")) {
			file = file(root, "ads.json");
		} else if (path.startsWith("/img/") || path.startsWith("/ad/") || path.startsWith("/apk/")) {
			file = file(root, path.substring(1));
		} else {
			file = null;
		}
		if (file == null) {
			send(exchange, 404, new byte[0]);
		} else {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		}
	}

	/** The file under root with that name, or null when it is missing or lies outside root. */
	private static File file(File root, String name) throws IOException {
		File file = new File(root, name).getCanonicalFile();
		if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
			return null;
		}
		return file;
	}

	private static Map<String, String> query(String query) {
		Map<String, String> map = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return map;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}
}
