/*
 * Stand-in for the app's listing server, which can't be had here. A small HTTP server on loopback
 * that answers the app's calls from its own data file, cabins.json beside this file: cabins with
 * their region and the sections (L, W, A) they are listed in, and the contest question. It serves
 * the pictures in images/ under /images/, and records and prints every contest answer.
 * The app's URLs name other hosts: point the JVM's http.proxyHost/http.proxyPort at this server.
 *
 * Run by itself: mvn -q compile exec:java -Dexec.mainClass=listingserver.ListingServer [-Dexec.args=PORT]
 */
package listingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListingServer {

	public static final File DEFAULT_DIR = new File("stubs/listingserver");

	private final File mDir;
	private final JsonObject mData;
	private final HttpServer mServer;
	private final List<Map<String, String>> mAnswers = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/** Starts serving the data in dir on 127.0.0.1:port; port 0 takes a free one. */
	public ListingServer(File dir, int port) throws IOException {
		mDir = dir;
		try (Reader reader = Files.newBufferedReader(new File(dir, "cabins.json").toPath(), StandardCharsets.UTF_8)) {
			mData = JsonParser.parseReader(reader).getAsJsonObject();
		}
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** The contest answers received so far, each with all its fields. */
	public List<Map<String, String>> getAnswers() {
		return mAnswers;
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
		try {
			if (path.startsWith("/images/")) {
				File file = new File(new File(mDir, "images"), new File(path).getName());
				if (!file.isFile()) {
					send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
				}
			} else if (path.endsWith("/android_json/competition")) {
				sendJson(exchange, competition(params));
			} else if (path.endsWith("/android_json")) {
				sendJson(exchange, cabins(params.get("sectionid"), params.get("regionid")));
			} else {
				send(exchange, 404, "text/plain", "unknown path".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException ex) {
			send(exchange, 400, "text/plain", String.valueOf(ex.getMessage()).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** sectionid O lists the cabins of regionid; L, W and A list the cabins in that section. */
	private JsonObject cabins(String sectionId, String regionId) {
		if (sectionId == null) {
			throw new IllegalArgumentException("sectionid is missing");
		}
		JsonArray found = new JsonArray();
		for (JsonElement element : mData.getAsJsonArray("cabins")) {
			JsonObject cabin = element.getAsJsonObject();
			boolean listed = sectionId.equals("O")
					? cabin.get("region").getAsString().equals(regionId)
					: cabin.getAsJsonArray("sections").contains(new JsonPrimitive(sectionId));
			if (listed) {
				JsonObject copy = cabin.deepCopy();
				copy.remove("sections");
				found.add(copy);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("data", found);
		return answer;
	}

	/** question=1 asks for the question; question=0 sends an answer, which is recorded. */
	private JsonObject competition(Map<String, String> params) {
		if ("1".equals(params.get("question"))) {
			return mData.getAsJsonObject("competition");
		}
		if (!"0".equals(params.get("question"))) {
			throw new IllegalArgumentException("question must be 0 or 1");
		}
		mAnswers.add(params);
		System.out.println("Contest answer received: " + params);
		JsonObject answer = new JsonObject();
		answer.addProperty("saved", 1);
		return answer;
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		ListingServer server = new ListingServer(DEFAULT_DIR, port);
		System.out.println("Listing server on 127.0.0.1:" + server.getPort()
				+ "; start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort());
	}
}
