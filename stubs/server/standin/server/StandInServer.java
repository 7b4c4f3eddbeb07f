/*
 * STAND-IN for the RabbitFarmApp PHP server (not the real server). Written from the app's own calls
 * so the app can be exercised in tests.
 * This file: start/stop on 127.0.0.1 (free port), path normalisation ("api//x.php" works),
 * routing by endpoint name, JSON/text/bytes replies, and serving uploaded files and videos.
 * Endpoint behaviour lives in AccountApi, RabbitsApi, BreedingApi, FryersApi, BlogApi,
 * ReportsApi and DashboardApi; data lives in Store; request parsing in Request.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One endpoint: gets the parsed request, returns a Reply. */
    public interface Handler { Reply handle(Request r) throws Exception; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** All data the stand-in holds; tests may seed or inspect it (synchronize on it for multi-step work). */
    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();

    private StandInServer(Path dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        AccountApi.register(this);
        RabbitsApi.register(this);
        BreedingApi.register(this);
        FryersApi.register(this);
        BlogApi.register(this);
        ReportsApi.register(this);
        DashboardApi.register(this);
    }

    /** Starts a server with seeded breeds and experts; files go to a fresh temp folder. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer(Files.createTempDirectory("standin-server"));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    /** Stops listening and deletes the upload folder. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (java.util.stream.Stream<Path> walk = Files.walk(store.dir)) {
            walk.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // best effort
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** e.g. "http://127.0.0.1:PORT/"; the app's base URL is rootUrl()+"RabbitFarmApp/api/". */
    public String rootUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public String apiUrl() { return rootUrl() + "RabbitFarmApp/api/"; }

    public String videoUrl() { return rootUrl() + "RabbitFarmApp/Videos/"; }

    void route(String endpoint, Handler h) { routes.put(endpoint, h); }

    /** For tests: the endpoint answers every request with this body, as a failing server may. */
    public void answer(String endpoint, String body) { route(endpoint, r -> Reply.json(body)); }

    // ---------------------------------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String api = "/RabbitFarmApp/api/";
            String videos = "/RabbitFarmApp/Videos/";
            if (path.startsWith(api + "pictures/")) {
                reply = file(store.dir.resolve(path.substring(api.length())));
            } else if (path.startsWith(videos)) {
                reply = file(store.dir.resolve("videos").resolve(path.substring(videos.length())));
            } else if (path.startsWith(api) && routes.containsKey(path.substring(api.length()))) {
                Handler h = routes.get(path.substring(api.length()));
                Request req = Request.parse(ex, rootFor(ex));
                synchronized (store) {
                    reply = h.handle(req);
                }
            } else {
                reply = new Reply(404, "text/plain", ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An application failure still goes out as HTTP 200 (the app treats >= 400 as "no internet").
            reply = Reply.fail(500, "Server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.body);
        }
    }

    /** Absolute root as the client addressed us (used to build picture URLs). */
    private String rootFor(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? rootUrl() : "http://" + host + "/";
    }

    private Reply file(Path p) throws IOException {
        Path base = store.dir.normalize();
        Path f = p.normalize();
        if (!f.startsWith(base) || !Files.isRegularFile(f)) {
            return new Reply(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
        String type = Files.probeContentType(f);
        return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    // --------------------------------------------------------------------------------------- Reply

    /** What an endpoint sends back. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(Object o) {
            String s = o instanceof String ? (String) o : GSON.toJson(o);
            return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String s) {
            return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        /** {"status_code":200,"status_message":msg} */
        static Reply ok(String msg) { return json(status(200, msg)); }

        /** HTTP 200 with a JSON status_code other than 200. */
        static Reply fail(int code, String msg) { return json(status(code, msg)); }

        static Map<String, Object> status(int code, String msg) {
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("status_code", code);
            m.put("status_message", msg);
            return m;
        }
    }
}
