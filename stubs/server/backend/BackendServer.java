// Stands in for the app's own HTTP backend (POST /app/<path>.app, see notes/api.md): in memory, on 127.0.0.1.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

	static final int NONE = 0, AUTH = 1, OPTIONAL = 2;

	interface Handler {
		Object handle(Req r);
	}

	/** A business error, answered with HTTP 200 and status "0". */
	static final class Fail extends RuntimeException {
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** A page of a list (or an object whose inner list is paged), with the envelope's paging fields. */
	static final class Paged {
		final Object data;
		final int pageNo, pageSize, total;

		Paged(Object data, int pageNo, int pageSize, int total) {
			this.data = data;
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			this.total = total;
		}
	}

	/** A raw HTML answer (the register protocol page). */
	static final class Html {
		final String body;

		Html(String body) {
			this.body = body;
		}
	}

	private final HttpServer http;
	private final Store store;
	private final Map<String, Handler> routes = new HashMap<>();
	private final Map<String, Integer> authModes = new HashMap<>();

	private BackendServer(HttpServer http) {
		this.http = http;
		this.store = new Store("http://" + hostPortOf(http));
		UserApi.register(this);
		ActivityApi.register(this);
		SocialApi.register(this);
		http.createContext("/", this::serve);
	}

	public static BackendServer start() {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			BackendServer server = new BackendServer(http);
			http.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String hostPort() {
		return hostPortOf(http);
	}

	public Store store() {
		return store;
	}

	private static String hostPortOf(HttpServer http) {
		return "127.0.0.1:" + http.getAddress().getPort();
	}

	void on(String path, int auth, Handler h) {
		routes.put("/app/" + path + ".app", h);
		authModes.put("/app/" + path + ".app", auth);
	}

	private void serve(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				Store.Blob blob = store.file(path.substring(7));
				if (blob == null) {
					ex.sendResponseHeaders(404, -1);
				} else {
					ex.getResponseHeaders().set("Content-Type", blob.type);
					send(ex, blob.bytes);
				}
				return;
			}
			Handler h = routes.get(path);
			if (h == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			Req r = new Req(store);
			parse(ex, r);
			JSONObject env = new JSONObject(true);
			Object out;
			synchronized (store) {
				try {
					r.me = checkAuth(authModes.get(path), r);
					out = h.handle(r);
				} catch (Fail f) {
					env.put("status", "0");
					env.put("errorCode", f.code);
					env.put("errorMsg", f.getMessage());
					env.put("data", null);
					out = env;
				}
			}
			if (out instanceof Html) {
				ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
				send(ex, ((Html) out).body.getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (out != env) {
				env.put("status", "1");
				env.put("errorCode", "");
				env.put("errorMsg", "");
				if (out instanceof Paged) {
					Paged p = (Paged) out;
					env.put("data", p.data);
					env.put("pageNo", p.pageNo);
					env.put("pageSize", p.pageSize);
					env.put("pageCount", (p.total + p.pageSize - 1) / p.pageSize);
					env.put("totalCount", p.total);
				} else {
					env.put("data", out);
				}
			}
			env.put("currServerTime", Store.now());
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			send(ex, JSON.toJSONString(env, SerializerFeature.WriteMapNullValue,
					SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Store.User checkAuth(int mode, Req r) {
		String userId = r.s("userId");
		if (mode == NONE || mode == OPTIONAL && (userId == null || userId.isEmpty())) {
			return null;
		}
		Store.User u = store.user(userId);
		String token = r.s("token");
		if (u == null || token == null || token.isEmpty()) {
			throw new Fail("XBY_APP_ERROR_00003", "请先登录");
		}
		if (!token.equals(u.token)) {
			if (u.oldTokens.contains(token)) {
				throw new Fail("XBY_APP_ERROR_00004", "您的账号已在其他设备登录");
			}
			throw new Fail("XBY_APP_ERROR_00003", "登录已失效，请重新登录");
		}
		if (u.vipUntil > 0 && u.vipUntil < Store.millis()) {
			String p = r.path;
			if (!p.startsWith("vip/") && !p.startsWith("currency/") && !p.contains("system/")) {
				throw new Fail("XBY_APP_ERROR_00006", "您的会员已过期，请续费");
			}
		}
		return u;
	}

	private static void send(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static void parse(HttpExchange ex, Req r) throws IOException {
		String path = ex.getRequestURI().getPath();
		r.path = path.substring(5, path.length() - 4);
		if (ex.getRequestURI().getRawQuery() != null) {
			parseForm(ex.getRequestURI().getRawQuery(), r.p);
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/")) {
			int b = type.indexOf("boundary=");
			String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
			parseMultipart(body, boundary, r);
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), r.p);
		}
	}

	private static void parseForm(String s, Map<String, String> into) {
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void parseMultipart(byte[] body, String boundary, Req r) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delim, start);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int end = next - 2;
			byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
			String name = attr(head, "name");
			String filename = attr(head, "filename");
			if (name != null) {
				if (filename == null) {
					r.p.put(name, new String(value, StandardCharsets.UTF_8));
				} else if (value.length > 0) {
					r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Store.Blob(filename, value));
				}
			}
			pos = next;
		}
	}

	private static String attr(String head, String key) {
		for (String line : head.split("\r\n")) {
			if (!line.toLowerCase().startsWith("content-disposition")) {
				continue;
			}
			for (String part : line.split(";")) {
				part = part.trim();
				if (part.startsWith(key + "=")) {
					return part.substring(key.length() + 1).replace("\"", "");
				}
			}
		}
		return null;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = from; i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** One request: its form fields, file parts and the signed-in user. */
	static final class Req {
		final Store store;
		final Map<String, String> p = new LinkedHashMap<>();
		final Map<String, List<Store.Blob>> files = new HashMap<>();
		String path;
		Store.User me;

		Req(Store store) {
			this.store = store;
		}

		String s(String k) {
			return p.get(k);
		}

		String s(String k, String def) {
			String v = p.get(k);
			return v == null ? def : v;
		}

		String need(String k) {
			String v = p.get(k);
			if (v == null || v.trim().isEmpty()) {
				throw new Fail("XBY_APP_ERROR_00002", "参数" + k + "不能为空");
			}
			return v.trim();
		}

		Integer i(String k) {
			String v = p.get(k);
			if (v == null || v.trim().isEmpty()) {
				return null;
			}
			try {
				return Integer.valueOf(v.trim());
			} catch (NumberFormatException e) {
				throw new Fail("XBY_APP_ERROR_00002", "参数" + k + "格式错误");
			}
		}

		int i(String k, int def) {
			Integer v = i(k);
			return v == null ? def : v;
		}

		double d(String k) {
			try {
				return Double.parseDouble(need(k));
			} catch (NumberFormatException e) {
				throw new Fail("XBY_APP_ERROR_00002", "参数" + k + "格式错误");
			}
		}

		/** Stores the first non-empty file part under k; null when there is none. */
		String file(String k) {
			List<String> urls = files(k);
			return urls.isEmpty() ? null : urls.get(0);
		}

		List<String> files(String k) {
			List<String> urls = new ArrayList<>();
			for (Store.Blob b : files.getOrDefault(k, List.of())) {
				urls.add(store.putFile(b));
			}
			return urls;
		}

		<T> Paged page(List<T> all, int defSize) {
			int pageNo = Math.max(1, i("pageNo", 1));
			int size = Math.max(1, i("pageSize", defSize));
			int from = Math.min(all.size(), (pageNo - 1) * size);
			return new Paged(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
					pageNo, size, all.size());
		}
	}

	static Fail fail(String msg) {
		return new Fail("XBY_APP_ERROR_00001", msg);
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}
}
