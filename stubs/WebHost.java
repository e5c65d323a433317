/*
 * Stub web host: stands in for the web hosts the app's code names (the horoscope feed at
 * feeds.example, the push server's register.php, push pictures). It is not part of the app's build.
 *
 *   java stubs/WebHost.java PORT DIR
 *
 * The app reaches it as its HTTP proxy (the JVM's http.proxyHost / http.proxyPort pointed at this
 * machine), so requests come with absolute URLs. Whatever host a URL names, GET answers with the
 * file under DIR at the URL's path, or 404 when there is none; a POST to register.php appends its
 * form fields as one line to DIR/registrations.txt and answers with a success text.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class WebHost {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path dir = Paths.get(args[1]).toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath();
				Path file = dir.resolve(path.substring(1)).normalize();
				if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/register.php")) {
					String fields = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
					Files.write(dir.resolve("registrations.txt"), (fields.trim() + "\n").getBytes(StandardCharsets.UTF_8),
							StandardOpenOption.CREATE, StandardOpenOption.APPEND);
					reply(exchange, 200, "success".getBytes(StandardCharsets.UTF_8));
				} else if ("GET".equals(exchange.getRequestMethod()) && file.startsWith(dir) && Files.isRegularFile(file)) {
					reply(exchange, 200, Files.readAllBytes(file));
				} else {
					reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
				}
			} finally {
				exchange.close();
			}
		});
		server.start();
		System.out.println("WebHost: serving " + dir + " on port " + port);
	}

	// Files go out as bytes: on the JVM, URL.getContent() hands a picture's bytes back as an
	// InputStream, as Android does, only for a type it has no image handler for.
	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
