package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-ins for the two servers the pay SDK talks to, on this machine:
 * the MM trust server (POST /trust, answers the ReturnCode of a TradeID: not paid,
 * unless a test's own call marked the trade paid) and the pay record server
 * (records each call it gets; payAction answers a fresh order id).
 * start() points the JVM's http proxy at them, so their real host names stay in the code.
 */
public class StandInServers {
	public static final int PAID = 0;
	public static final int NOT_PAID = 1;
	private static final List<String> calls = new ArrayList<String>();
	private static final Set<String> paid = new HashSet<String>();
	private static HttpServer server;
	private static int orders = 0;

	public static synchronized void start() throws IOException {
		calls.clear();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/trust", StandInServers::trust);
		server.createContext("/", StandInServers::record);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	public static synchronized void stop() {
		server.stop(0);
	}

	public static synchronized void markPaid(String tradeId) {
		paid.add(tradeId);
	}

	/** The calls the pay server got, each as "action?form", oldest first. */
	public static synchronized List<String> calls() {
		return new ArrayList<String>(calls);
	}

	private static void trust(HttpExchange ex) throws IOException {
		Matcher m = Pattern.compile("<TradeID>(.*)</TradeID>").matcher(body(ex));
		int code;
		synchronized (StandInServers.class) {
			code = m.find() && paid.contains(m.group(1)) ? PAID : NOT_PAID;
		}
		answer(ex, "<?xml version=\"1.0\"?><Trusted2ServQueryResp><ReturnCode>" + code
				+ "</ReturnCode></Trusted2ServQueryResp>");
	}

	private static void record(HttpExchange ex) throws IOException {
		String action = ex.getRequestURI().getPath().substring(1);
		String form = URLDecoder.decode(body(ex), "utf-8");
		String reply = "{}";
		synchronized (StandInServers.class) {
			calls.add(action + "?" + form);
			if (action.equals("payAction")) {
				reply = "{\"order\":\"O" + (++orders) + "\"}";
			}
		}
		answer(ex, reply);
	}

	private static String body(HttpExchange ex) throws IOException {
		return new String(ex.getRequestBody().readAllBytes(), "utf-8");
	}

	private static void answer(HttpExchange ex, String text) throws IOException {
		byte[] b = text.getBytes("utf-8");
		ex.sendResponseHeaders(200, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}
}
