/*
 * Stand-in of the app's two back ends, for runs and tests here: the training API that
 * app.api.FitApi calls (under /api/) and the store API that ShoppingRepository calls
 * (/index.php?route=api/...), with the store's front page at / (the page ShoppingFragment shows).
 * Plain JDK HTTP server, JSON with Gson, data from stubs/server/seed.json held in memory.
 * Start: main(port [seedPath]) (port 0 = a free port; prints the port), or start(port) in-process.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/** The HTTP side: binds the port, parses requests, routes them and writes the replies. */
public final class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<Integer, StandInServer> RUNNING = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final TrainingApi training;
    private final StoreApi store;

    private StandInServer(HttpServer http, JsonObject seed) {
        this.http = http;
        Catalog catalog = new Catalog(seed);
        this.store = new StoreApi(seed.getAsJsonObject("store"));
        this.training = new TrainingApi(seed, catalog, store);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int bound = start(port, args.length > 1 ? args[1] : null);
        System.out.println("stand-in server listening on port " + bound);
        System.out.println("  training API: http://localhost:" + bound + "/api/");
        System.out.println("  store API:    http://localhost:" + bound + "/index.php?route=api/...  (front page: /)");
    }

    /** Starts a server with fresh data from the seed on the given port (0 = a free one). */
    public static int start(int port) throws IOException {
        return start(port, null);
    }

    public static int start(int port, String seedPath) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(findSeed(seedPath), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http, seed);
        http.createContext("/", server::handle);
        http.setExecutor(server.executor);
        http.start();
        int bound = http.getAddress().getPort();
        RUNNING.put(bound, server);
        return bound;
    }

    /** The lesson watches that server has recorded, by token (lesson, user, started_at, progress, completed_at), as JSON. */
    public static String watches(int port) {
        StandInServer server = RUNNING.get(port);
        synchronized (server) {
            return GSON.toJson(server.training.watches());
        }
    }

    /** Stops the server started on that port. */
    public static void stop(int port) {
        StandInServer server = RUNNING.remove(port);
        if (server != null) {
            server.http.stop(0);
            server.executor.shutdown();
        }
    }

    /** The seed: the given path, the standin.seed property, or stubs/server/seed.json found from the working directory up. */
    private static Path findSeed(String given) throws IOException {
        if (given == null) given = System.getProperty("standin.seed");
        if (given != null) return Paths.get(given);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            for (String rel : new String[] {"seed.json", "server/seed.json", "stubs/server/seed.json"}) {
                Path candidate = dir.resolve(rel);
                if (Files.isRegularFile(candidate) && candidate.getParent().getFileName().toString().equals("server")) {
                    return candidate;
                }
            }
        }
        throw new IOException("stubs/server/seed.json not found (pass its path or set -Dstandin.seed)");
    }

    // ---------------------------------------------------------------- requests and replies

    /** One request as the handlers read it. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final String body;
        final String token;
        final String base;
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) && auth.length() > 7
                    ? auth.substring(7).trim() : null;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** A query value; empty and the literal "null" (the store's unencoded nulls) count as absent. */
        String q(String name) {
            List<String> values = query.get(name);
            if (values == null || values.isEmpty()) return null;
            String v = values.get(0).trim();
            return v.isEmpty() || v.equals("null") ? null : v;
        }

        Integer qInt(String name) {
            String v = q(name);
            if (v == null) return null;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw ApiError.unprocessable(name, "Geçerli bir sayı olmalıdır.");
            }
        }

        List<String> qAll(String name) {
            return query.getOrDefault(name, List.of());
        }

        /** The JSON body as an object (an empty object when there is none). */
        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement parsed = body.isBlank() ? null : JsonParser.parseString(body);
                    json = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(400, "Geçersiz JSON gövdesi.");
                }
            }
            return json;
        }
    }

    /** An error reply: status, message and, for 422, the field errors. */
    static final class ApiError extends RuntimeException {
        final int status;
        final JsonObject errors;

        ApiError(int status, String message) {
            this(status, message, null);
        }

        ApiError(int status, String message, JsonObject errors) {
            super(message);
            this.status = status;
            this.errors = errors;
        }

        static ApiError unprocessable(String field, String message) {
            JsonObject errors = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(message);
            errors.add(field, list);
            return new ApiError(422, "Girilen bilgiler geçersiz.", errors);
        }
    }

    /** A finished reply. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(int status, JsonElement body, String base) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(absolute(body, base)).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Links in the data are written from the root ("/media/..", "/?product_id=.."): they point at this server. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isString() && p.getAsString().startsWith("/") && !p.getAsString().startsWith("//")) {
                return new JsonPrimitive(base + p.getAsString());
            }
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(absolute(item, base));
            return out;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            out.add(entry.getKey(), absolute(entry.getValue(), base));
        }
        return out;
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            reply = route(req);
        } catch (ApiError e) {
            JsonObject body = new JsonObject();
            body.add("data", null);
            body.addProperty("status", e.status);
            body.addProperty("message", e.getMessage());
            if (e.errors != null) body.add("errors", e.errors);
            reply = Reply.json(e.status, body, "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject body = new JsonObject();
            body.addProperty("status", 500);
            body.addProperty("message", "Sunucu hatası: " + e);
            reply = Reply.json(500, body, "");
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply route(Req req) throws IOException {
        String path = req.path;
        if (path.startsWith("/api/")) {
            synchronized (this) {
                return training.handle(req, path.substring("/api/".length()));
            }
        }
        if (path.endsWith("/index.php") && req.q("route") != null) {
            synchronized (this) {
                return store.handle(req);
            }
        }
        if (path.startsWith("/media/")) return media(path);
        if (path.startsWith("/pages/")) {
            synchronized (this) {
                return training.pageHtml(path.substring("/pages/".length()));
            }
        }
        if (path.equals("/") || path.equals("/index.php") || path.equals("/store") || path.equals("/store/")) {
            synchronized (this) {
                return store.frontPage(req);
            }
        }
        throw new ApiError(404, "Bulunamadı: " + path);
    }

    /** Media: a small solid placeholder image for each picture (its colour from its name), an empty playlist for videos. */
    private static Reply media(String path) throws IOException {
        if (path.endsWith(".m3u8")) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-ENDLIST\n";
            return new Reply(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }
}
