package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend (the https://*.example/api/... hosts, which can't be had): a small
 * HTTP server on loopback with its own data, loaded from data.json (and the files in data/) and kept in
 * memory. Each area of the app has its paths in a Routes class of its own, named in routes.txt.
 * Answers use the envelope the app reads: success, status_code, message, data, meta.
 */
public final class StubServer {

    /** One area's paths. */
    public interface Routes {
        void register(StubServer server);
    }

    public interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    /** The Routes classes, one line each. */

    /** One request: path values named in its pattern, query values, JSON body, headers. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final JsonElement body;
        public final com.sun.net.httpserver.Headers headers;
        public final Map<String, String> responseHeaders = new HashMap<>();
        /** An upload's file parts: each one's bytes under its part name. */
        public final Map<String, byte[]> uploads = new HashMap<>();
        /** A file to answer with instead of the JSON reply (a download), and its content type. */
        public byte[] file;
        public String fileType;

        Call(String method, String path, JsonElement body, com.sun.net.httpserver.Headers headers) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.headers = headers;
        }

        public JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public String bodyString(String key) {
            JsonElement value = bodyObject().get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Call call) {
            String[] parts = call.path.split("/");
            if (!method.equals(call.method) || parts.length != pattern.length) return false;
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else if (!pattern[i].equals(parts[i])) {
                    return false;
                }
            }
            call.params.putAll(values);
            return true;
        }
    }

    public final JsonObject data;
    /** The files that the server hands out (GET /files/{name}): the folder files beside the data file. */
    public final Path files;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    /** The requests being answered, and when (System.nanoTime) one last arrived or was answered. */
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastActive = System.nanoTime();

    public StubServer(String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        files = Paths.get(dataFile).resolveSibling("files");
        Path dir = Paths.get(dataFile).resolveSibling("data");
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> dataFiles = Files.newDirectoryStream(dir, "*.json")) {
                for (Path extra : dataFiles) {
                    JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(extra), StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : more.entrySet()) data.add(e.getKey(), e.getValue());
                }
            }
        }
        for (String name : Files.readAllLines(Paths.get(dataFile).resolveSibling("routes.txt"), StandardCharsets.UTF_8)) {
            if (name.isBlank()) continue;
            try {
                ((Routes) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    /** Adds a path; segments written {name} match any value and are read from call.params. */
    public void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("status_code", 200);
        reply.addProperty("message", message);
        reply.add("data", data);
        reply.add("meta", new JsonObject());
        return reply;
    }

    public static JsonObject fail(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("status_code", status);
        reply.addProperty("message", message);
        reply.addProperty("errorMessage", message);
        reply.addProperty("Message", message); // the key that GrievancesActivity and others read
        return reply;
    }

    /** Starts on loopback; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            inFlight.incrementAndGet();
            lastActive = System.nanoTime();
            try {
                serve(exchange);
            } finally {
                lastActive = System.nanoTime();
                inFlight.decrementAndGet();
            }
        });
        http.start();
        return http.getAddress().getPort();
    }

    /** True when no request is being answered and none has come or been answered for the last millis. */
    public boolean quietFor(long millis) {
        return inFlight.get() == 0 && System.nanoTime() - lastActive >= millis * 1_000_000;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply;
        Call call = null;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] raw = in.readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> uploads = new HashMap<>();
            call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    type != null && type.startsWith("multipart/form-data") ? Multipart.parse(raw, type, uploads)
                            : text.isEmpty() ? null : JsonParser.parseString(text), exchange.getRequestHeaders());
            call.uploads.putAll(uploads);
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    call.params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            reply = fail(404, "No such path: " + call.method + " " + call.path);
            for (Route route : routes) {
                if (route.matches(call)) {
                    // A test may read the data while the server answers: both hold its lock.
                    synchronized (data) {
                        reply = LoginRoutes.endedSession(call) ? fail(401, "The session has ended: sign in again") : route.handler.handle(call);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            reply = fail(500, String.valueOf(e));
        }
        boolean file = call != null && call.file != null;
        byte[] bytes = file ? call.file : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file ? call.fileType : "application/json; charset=utf-8");
        if (call != null) call.responseHeaders.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.has("status_code") ? reply.get("status_code").getAsInt() : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server: args[0] is the port (8089 if absent); -Dstub.data names another data file. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = new StubServer(System.getProperty("stub.data", "stubs/server/data.json"));
        System.out.println("Stub server on http://127.0.0.1:" + server.start(port));
    }
}
