// Plain stand-in for the game's push server (test-side code), not the server itself.
package com.RalviNex.UDPlay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the devices posted to /GCM/register.php, drops those posted to /GCM/unregister.php. */
public class PushServer {
	/** Registered devices: regId to the posted form fields. */
	public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<String, Map<String, String>>();
	private final HttpServer server;

	private PushServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	public static PushServer start() throws IOException {
		return new PushServer();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/GCM/";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 404; // not a POST under /GCM/
		byte[] reply = new byte[0];
		if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/GCM/")) {
			Map<String, String> form = parseForm(exchange.getRequestBody());
			String regId = form.get("regId");
			status = 200;
			if (path.equals("/GCM/register.php")) {
				if (regId != null)
					devices.put(regId, form);
			} else if (path.equals("/GCM/unregister.php")) {
				if (regId != null)
					devices.remove(regId);
			} else { // any other page answers the number of registered devices
				reply = ("{\"reason_code\": " + devices.size() + "}").getBytes("UTF-8");
			}
		}
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	private static Map<String, String> parseForm(InputStream in) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(in.readAllBytes(), "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (pair.length() > 0)
				form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}
}
