/*
 * Stand-in for the B2C server, which cannot be had here: a small HTTP server on 127.0.0.1 at the port of
 * the app's NAMESPACE setting. It takes POST /inf/b2c/<area>.shtml with the form fields data (the request
 * XML), service (the operation) and sign, checks the sign as the app computes it, and answers
 * {"res":{...}} computed from the request, its data set (b2c-data.json beside it) and what it keeps in
 * memory. A wrong sign or an unknown operation answers sts "-1" with ert, emg and rtp set. It also serves
 * the hosts the app's settings point at this machine: the update check, the weather and the pictures.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class B2cServer {

	/** One operation: the request's fields in, the reply's fields out. */
	public interface Operation {
		Map<String, Object> answer(Map<String, Object> request);
	}

	private static final String SALT = "YOUR_SIGN_SALT";
	private static B2cServer running;

	final Store store;
	private final Map<String, Operation> operations = new HashMap<String, Operation>();
	private final String account;
	private final String key;
	private final int port;
	private HttpServer http;

	private B2cServer(File baseDir) throws IOException {
		Properties settings = new Properties();
		InputStream in = new FileInputStream(new File(baseDir, "src/main/assets/system.properties"));
		settings.load(new InputStreamReader(in, "UTF-8"));
		in.close();
		account = settings.getProperty("ACCOUNT");
		key = settings.getProperty("KEY");
		port = URI.create(settings.getProperty("NAMESPACE")).getPort();
		store = new Store(new File(baseDir, "stubs/server/b2c-data.json"), "http://127.0.0.1:" + port);
		CommonOps.register(this);
		MemberOps.register(this);
		FlightOps.register(this);
		PromotionOps.register(this);
		FlightDynamicOps.register(this);
		CheckinOps.register(this);
		OrderOps.register(this);
		PayOps.register(this);
		TrainOps.register(this);
		HotelOps.register(this);
	}

	/** Starts the server once for this process (or returns the one running), from the project folder. */
	public static synchronized B2cServer start() throws IOException {
		if (running == null) {
			B2cServer server = new B2cServer(new File(System.getProperty("user.dir")));
			server.listen();
			running = server;
		}
		return running;
	}

	public Store getStore() {
		return store;
	}

	public int getPort() {
		return port;
	}

	void register(String service, Operation operation) {
		operations.put(service, operation);
	}

	private void listen() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/inf/b2c/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				reply(exchange, 200, "application/json", new Gson().toJson(b2c(exchange)).getBytes("UTF-8"));
			}
		});
		http.createContext("/customer/download/checkVersion", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
				Map<String, Object> result = new LinkedHashMap<String, Object>();
				result.put("result", CommonOps.checkVersion(store, query.get("cxbb")));
				reply(exchange, 200, "application/json", new Gson().toJson(result).getBytes("UTF-8"));
			}
		});
		http.createContext("/customer/download/downloadApp", new HttpHandler() {
			@SuppressWarnings("unchecked")
			public void handle(HttpExchange exchange) throws IOException {
				// The package of the version that checkVersion announces, with its length.
				File app = new File(System.getProperty("user.dir"), "stubs/server/" + ((Map<String, Object>) store.value("latestVersion")).get("file"));
				reply(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(app.toPath()));
			}
		});
		http.createContext("/telematics/v3/weather", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
				reply(exchange, 200, "application/json",
						new Gson().toJson(CommonOps.weather(store, query.get("location"), "http://127.0.0.1:" + port)).getBytes("UTF-8"));
			}
		});
		http.createContext("/images/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				File picture = new File(System.getProperty("user.dir"), "stubs/server/placeholder.png");
				reply(exchange, 200, "image/png", Files.readAllBytes(picture.toPath()));
			}
		});
		http.start();
	}

	private Map<String, Object> b2c(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(new String(readAll(exchange.getRequestBody()), "UTF-8"));
		String data = form.get("data");
		String service = form.get("service");
		Map<String, Object> res;
		if (data == null || !sign(data).equals(form.get("sign"))) {
			res = error("sign_error", "签名错误");
		} else if (!operations.containsKey(service)) {
			res = error("no_service", "未知的服务: " + service);
		} else {
			try {
				res = operations.get(service).answer(Xml.parse(data));
			} catch (RuntimeException e) {
				e.printStackTrace();
				res = error("service_error", "服务异常: " + e.getMessage());
			}
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("res", res);
		return body;
	}

	/** md5(md5(ACCOUNT + md5(KEY)) + data + salt), as the app signs. */
	String sign(String data) {
		return md5(md5(account + md5(key)) + data + SALT);
	}

	static Map<String, Object> ok() {
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("sts", "1");
		return res;
	}

	/** The record as the reply, without the member it belongs to, or the message when there is none. */
	static Map<String, Object> found(Map<String, Object> record, String notFound) {
		if (record == null) {
			return error("no_order", notFound);
		}
		Map<String, Object> res = ok();
		res.putAll(record);
		res.remove("memberId");
		return res;
	}

	static Map<String, Object> error(String code, String message) {
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("sts", "-1");
		res.put("rcd", "-1");
		res.put("ecd", code);
		res.put("erc", code);
		res.put("ert", message);
		res.put("emg", message);
		res.put("rtp", message);
		return res;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		if (body == null || body.length() == 0) {
			return fields;
		}
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return fields;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) != -1;) {
			out.write(chunk, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
