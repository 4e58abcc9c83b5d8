// Stand-in for the shop's HTTP back end (not reachable here): an in-process server that the app reaches through the
// JVM's http.proxyHost/http.proxyPort, answering by path and query whatever the host, from state seeded by shop-data.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    /** One request: path, query and form parameters merged, and uploaded files by part name. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Answers a request with a JSON-serialisable value (a JsonElement, a Map, a String taken as it is...). */
    public interface Route {
        Object answer(Req req, ShopServer shop) throws Exception;
    }

    public final JsonObject data;
    public final List<String> log = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private static final Gson gson = new Gson();

    public ShopServer() {
        InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (String area : Api.AREAS) {
            InputStream more = ShopServer.class.getResourceAsStream("/shop-" + area + ".json");
            if (more != null) {
                JsonObject o = JsonParser.parseReader(new InputStreamReader(more, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (data.has(e.getKey())) {
                        throw new IllegalStateException("shop-" + area + ".json seeds \"" + e.getKey() + "\" again: one seed per kind of state");
                    }
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        Api.register(this);
    }

    /** Starts on a free loopback port and points the JVM's HTTP proxy settings at it. */
    public static ShopServer start() throws IOException {
        ShopServer shop = new ShopServer();
        shop.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        shop.server.createContext("/", shop::handle);
        shop.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + shop.server.getAddress().getPort());
        System.setProperty("http.nonProxyHosts", "");
        // The app calls some hosts by https: those go out as plain http, so they reach the stand-in too.
        // A '|' in a query (the freight call's goods=id|num,...) is escaped: the JDK's HTTP server refuses it.
        // The factory can be set once per JVM; each Robolectric sandbox loads this class anew, so the guard is a JVM-wide property.
        if (System.getProperty("shopserver.urlHandler") == null) {
            System.setProperty("shopserver.urlHandler", "installed");
            final URL http = new URL("http://shop/");
            URL.setURLStreamHandlerFactory(p -> !"https".equals(p) && !"http".equals(p) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return new URL(http, "http://" + u.getAuthority() + u.getFile().replace("|", "%7C")).openConnection();
                }
            });
        }
        return shop;
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a route: a path such as "/v1/goods/hot", or "act/op" for the older /app/index.php?act=..&op=.. calls. */
    public void route(String key, Route route) {
        if (routes.put(key, route) != null) {
            throw new IllegalStateException("two routes for " + key + ": one call, one route (see the areas' *Api classes)");
        }
    }


    public synchronized void say(String line) {
        log.add(line);
        System.out.println("[shop] " + line);
    }

    public static JsonObject ok(Object datas) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("datas", gson.toJsonTree(datas));
        return o;
    }

    public static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** The member whose login key the request carries, or null. */
    public JsonObject member(Req req) {
        String key = req.get("key");
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (JsonElement m : data.getAsJsonArray("members")) {
            if (key.equals(str(m.getAsJsonObject(), "key"))) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The named list of shop.data, made when missing. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The named map of shop.data, made when missing. */
    public JsonObject map(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The first item of the list whose field is value, or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of the named list that belong to the member (by member_id). */
    public JsonArray mine(String name, JsonObject member) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(name)) {
            if (str(member, "member_id").equals(str(e.getAsJsonObject(), "member_id"))) {
                out.add(e);
            }
        }
        return out;
    }

    public JsonObject goods(String id) {
        return find(list("goods"), "goods_id", id);
    }

    public JsonObject store(String id) {
        return find(list("stores"), "store_id", id);
    }

    /** One more than the highest numeric id in the list. */
    public static int nextId(JsonArray list, String field) {
        int max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), field)));
        }
        return max + 1;
    }

    /** {"code": code, "datas": datas}: the older act/op calls read datas as they like. */
    public static JsonObject answer(String code, JsonElement datas) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("datas", datas);
        return o;
    }

    /** An act/op answer with a text: datas.msg (what deletes, saves and cancels toast), and on failure also datas.error and message. */
    public static JsonObject says(String code, String text) {
        JsonObject datas = new JsonObject();
        datas.addProperty("msg", text);
        JsonObject o = answer(code, datas);
        if (!"200".equals(code)) {
            datas.addProperty("error", text);
            o.addProperty("message", text);
        }
        return o;
    }

    /** A bad or missing key on an act/op call: 440, the reason in message and datas.error (older parses read datas). */
    public static JsonObject loginFirst() {
        return says("440", "请登录");
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The slice of a list that offset and pagesize ask for. */
    public static JsonArray page(JsonArray all, Req req) {
        int offset = req.getInt("offset", 0);
        int size = req.getInt("pagesize", all.size());
        JsonArray out = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The slice that the older calls' page (its size) and curpage (from 1) ask for. */
    public static JsonArray pages(JsonArray all, Req req) {
        int size = req.getInt("page", all.size());
        int from = (req.getInt("curpage", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Req req = read(ex);
            if (req.path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                reply(ex, 200, "image/png", image());
                return;
            }
            String key = req.path;
            if (key.endsWith("/app/index.php")) {
                key = req.get("act") + "/" + (req.get("op") == null ? "index" : req.get("op"));
            }
            Route route = routes.get(key);
            say(req.method + " " + key + " " + req.params.keySet());
            if (route == null) {
                status = 404;
                answer = error("404", "no such call: " + key);
            } else {
                answer = route.answer(req, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = error("500", e.toString());
        }
        if (answer instanceof byte[]) {
            reply(ex, status, "application/octet-stream", (byte[]) answer);
        } else {
            String body = answer instanceof String ? (String) answer : gson.toJson(answer);
            if (answer instanceof String && !body.startsWith("{") && !body.startsWith("[")) {
                type = "text/html; charset=utf-8";
            }
            reply(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static byte[] image() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/placeholder.png")) {
            return in.readAllBytes();
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        req.path = uri.getRawPath().replaceAll("/{2,}", "/");
        parseQuery(uri.getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) {
            parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9), req);
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                req.files.put(name, bytes);
            } else {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
