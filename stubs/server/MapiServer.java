// Server replacement (a stand-in for the app's server, which can't be had): serves /mapi/<path> and /img/<name> on loopback.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every reply under /mapi/ is HTTP 200 with {@code {"status", "message", "data"}}; an unknown path
 * is a 404. Strings in a reply that start with "/img/" become absolute URLs on this server.
 * Areas add their endpoints in their own class, registered in {@link #start}.
 */
public final class MapiServer {

    /** The endpoint registry handed to each area's {@code register}. */
    public static final class Routes {
        private final Map<String, Endpoint> endpoints = new HashMap<>();

        /** Serves /mapi/&lt;path&gt; (path without a leading slash, e.g. "system/countries"). */
        public void on(String path, Endpoint endpoint) {
            if (endpoints.put(path, endpoint) != null) {
                throw new IllegalStateException("two endpoints for " + path);
            }
        }
    }

    static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static Store store;
    private static Routes routes;

    private MapiServer() {
    }

    /** Starts the server on this loopback port (0: any free one) unless it runs already; returns its port. */
    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        store = Store.load();
        routes = new Routes();
        CatalogueApi.register(routes);
        BrowseApi.register(routes);
        AccountApi.register(routes);
        GuideApi.register(routes);
        OrderApi.register(routes);
        ServiceApi.register(routes);
        DocApi.register(routes);
        ChatApi.register(routes);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on loopback port " + port, e);
        }
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "MapiServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/mapi/", MapiServer::api);
        server.createContext("/img/", MapiServer::image);
        server.start();
        return server.getAddress().getPort();
    }

    /** Drops every session and reloads the store from the seed (tests start each from the same data). */
    public static synchronized void reset() {
        SESSIONS.clear();
        store = Store.load();
    }

    /** The live store, for tests to read what the endpoints stored. */
    public static Store store() {
        return store;
    }

    private static void api(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/mapi/".length());
            Endpoint endpoint = routes.endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, "text/plain; charset=UTF-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            host = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            byte[] body = readAll(ex.getRequestBody());
            JsonObject reply = new JsonObject();
            Request req = null;
            synchronized (store) {
                OrderApi.advance(store);
                try {
                    req = new Request(store, ex.getRequestURI().getRawQuery(),
                            ex.getRequestHeaders().getFirst("Content-Type"), body, session(ex));
                    Object data = endpoint.handle(req);
                    reply.addProperty("status", "ok");
                    reply.addProperty("message", "");
                    if (data != null) {
                        reply.add("data", absolute(GSON.toJsonTree(data), host));
                    }
                } catch (ApiError e) {
                    reply.addProperty("status", e.status);
                    reply.addProperty("message", e.getMessage());
                }
            }
            if (req != null && req.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", req.setCookie);
            }
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] bytes;
        synchronized (store) {
            bytes = store.images.get(name);
        }
        if (bytes == null && name.matches("[\\w.-]+")) {
            try (InputStream in = MapiServer.class.getResourceAsStream("/server/img/" + name)) {
                bytes = in == null ? null : readAll(in);
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=UTF-8", ("no image " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static Session session(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String cookie : header.split(";")) {
                    String[] kv = cookie.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(Request.COOKIE) && SESSIONS.containsKey(kv[1])) {
                        return SESSIONS.get(kv[1]);
                    }
                }
            }
        }
        return null;
    }

    /** A copy of the reply with "/img/..." strings made absolute. */
    private static JsonElement absolute(JsonElement e, String host) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                out.add(m.getKey(), absolute(m.getValue(), host));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(absolute(item, host));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/")) {
            return new JsonPrimitive(host + e.getAsString());
        }
        return e;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }
}
