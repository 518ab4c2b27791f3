/*
 * Stand-in for the app's REST server, which cannot be had: a small working replacement written
 * from the app's callers (coala/network/FlexibleHttpApi.java, coala/api/RestApi.java and the library's
 * DispatchApi, whose parameters come as a JSON body). It serves
 * every path under /public/api with plain JDK HttpServer + Gson, answers in the envelope
 * {"success": true|false, "message": "...", "data": ...} that the app's response classes read, and
 * keeps its state (users, SMS codes, items) in memory while it runs. Errors that the user must see
 * are HTTP 200 with success:false and a Chinese message, as the app expects.
 *
 * Standalone: java -cp <classes incl. stubserver/data/*.json>:<gson.jar> stubserver.StubServer [port]
 * (port 0 picks a free one; default 8080). Tests: StubServer.start(0), apiUrl(), stop().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    public static final String BASE_PATH = "/public/api";

    private final HttpServer mServer;
    private final Store mStore = new Store();
    private final Gson mGson = new Gson();

    private StubServer(HttpServer server) {
        mServer = server;
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final StubServer server = new StubServer(http);
        http.createContext(BASE_PATH, server::handle);
        http.start();
        return server;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** The base address the app's clients take, e.g. http://127.0.0.1:8080/public/api */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + BASE_PATH;
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println(server.apiUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange.getRequestBody());
            params.putAll(body.startsWith("{") ? parseJson(body) : parse(body));
            String token = exchange.getRequestHeaders().getFirst("token");

            JsonObject reply = route(method, path, params, token);
            if (reply == null) {
                send(exchange, 404, Store.fail("接口不存在"));
            } else {
                send(exchange, 200, reply);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, Store.fail("服务器错误"));
        } finally {
            exchange.close();
        }
    }

    /** Returns the envelope for a known method and path, or null. */
    private JsonObject route(String method, String path, Map<String, String> p, String token) {
        boolean get = "GET".equals(method);
        boolean post = "POST".equals(method);
        switch (path) {
            case "/register":
                return get ? mStore.registerCode(p.get("username"))
                        : post ? mStore.register(p) : null;
            case "/auth":
                return post ? mStore.auth(p.get("username"), p.get("password"), p.get("deviceuuid")) : null;
            case "/get-deviceuuid":
                return get ? mStore.deviceuuid(p.get("token")) : null;
            case "/password":
                return get ? mStore.passwordCode(p.get("username"), p.get("sin"))
                        : post ? mStore.findPassword(p.get("username"), p.get("sin"), p.get("password")) : null;
            case "/set-password":
                return post ? mStore.setPassword(p.get("token"), p.get("password")) : null;
            case "/profile":
                return get ? mStore.profile(p.get("token"))
                        : post ? mStore.updateProfile(p) : null;
            case "/update-hospital":
                return post ? mStore.updateHospital(p) : null;
            case "/profile/set-sync":
                return "PUT".equals(method) ? mStore.setSync(p.get("token"), p.get("sync")) : null;
            case "/hospital":
                return get ? mStore.hospitals() : null;
            case "/schedule-item":
                return get ? mStore.scheduleItems() : null;
            case "/sync/server":
                return post ? mStore.syncServer(p.get("data")) : null;
            case "/sync/client":
                return get ? mStore.syncClient(p.get("date")) : null;
            case "/faq":
            case "/feedback":
            case "/about":
                return get ? mStore.page(path.substring(1), p.get("page"), p.get("page_size")) : null;
            case "/note":
            case "/symptom":
            case "/task":
            case "/notice":
                String kind = path.substring(1);
                return get ? mStore.items(kind, p.get("user_id"), token)
                        : post ? mStore.createItem(kind, p, token) : null;
            default:
                if (get && path.startsWith("/hospital/")) {
                    return mStore.hospital(path.substring("/hospital/".length()));
                }
                return null;
        }
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = mGson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /** Parses a JSON object body (DispatchApi's @Body map); a value that is no string keeps its JSON text. */
    private static Map<String, String> parseJson(String body) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            if (!value.isJsonNull()) {
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return map;
    }

    /** Parses a query string or an x-www-form-urlencoded body. */
    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
