package example.push;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the push server behind http://push.example, on the loopback address. The app
 * reaches it through the JVM's http.proxyHost and http.proxyPort. It takes the form POST to
 * /api/updateDeviceDetail.php, keeps each device's deviceId, packageApp and deviceToken, and
 * answers with them as JSON.
 */
public class PushServer {
	public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
	private final HttpServer server;

	public PushServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/updateDeviceDetail.php", this::update);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void update(HttpExchange exchange) throws IOException {
		Map<String, String> device = new LinkedHashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2)
				device.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
		}
		int status = 400;
		StringBuilder json = new StringBuilder("{");
		if (device.containsKey("deviceId") && exchange.getRequestMethod().equals("POST")) {
			devices.put(device.get("deviceId"), device);
			for (Map.Entry<String, String> field : device.entrySet())
				json.append(json.length() > 1 ? "," : "").append('"').append(field.getKey())
						.append("\":\"").append(field.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
			status = 200;
		}
		byte[] body = json.append('}').toString().getBytes("UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
