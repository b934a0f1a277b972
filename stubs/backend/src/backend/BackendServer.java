// Stand-in for the app's backend (stubs/backend): a small HTTP server on 127.0.0.1 written from the app's
// calls. API base per resort: http://127.0.0.1:PORT/{ezh|uktus}/v3/ ; pictures and web pages:
// http://127.0.0.1:PORT/{ezh|uktus}/ . State lives in memory (see State), seeded from seed.xml.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Path seed;
    private volatile Map<String, State> resorts;
    final Api api = new Api(this);
    final Web web = new Web(this);

    private BackendServer(int port, Path seed) throws IOException {
        this.seed = seed;
        this.resorts = Seed.load(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port (0 = any free port), seeded from {@link Seed#locate()}. */
    public static BackendServer start(int port) { return start(port, Seed.locate()); }

    public static BackendServer start(int port, Path seed) {
        try {
            return new BackendServer(port, seed);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend stand-in: " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** e.g. "http://127.0.0.1:PORT/" */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    /** API base of a resort, e.g. "http://127.0.0.1:PORT/uktus/v3/". */
    public String apiUrl(String resort) { return url() + resort + "/v3/"; }

    /** Picture and web page base of a resort, e.g. "http://127.0.0.1:PORT/uktus/". */
    public String pictureUrl(String resort) { return url() + resort + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live state of a resort ("uktus" or "ezh"). */
    public State resort(String code) { return resorts.get(code); }

    /** Throws the state away and reloads the seed. */
    public void reset() { resorts = Seed.load(seed); }

    /** The SMS PIN a registered but unconfirmed user must enter, or null. */
    public String pinFor(String resort, String phoneOrLogin) { return resort(resort).pinFor(phoneOrLogin); }

    /** The last SMS text sent to the user (PIN, new password, certificate code), or null. */
    public String lastSms(String resort, String phoneOrLogin) { return resort(resort).lastSms(phoneOrLogin); }

    /** The newest bank payment of a resort (what the last pay page shows), or null. */
    public State.PayOrder lastPayOrder(String resort) {
        List<State.PayOrder> l = resort(resort).payOrders;
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Does what the pay page's "Pay" (paid = true) or "Cancel" link does; false if the order is not waiting. */
    public boolean settle(String resort, int payOrderId, boolean paid) {
        State st = resort(resort);
        synchronized (st) {
            State.PayOrder o = st.payOrder(payOrderId);
            if (o == null || o.status != 0) return false;
            api.settle(st, o, paid);
            return true;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.url() + "  (API: " + s.apiUrl("uktus") + " , " + s.apiUrl("ezh") + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) {
        try (ex) {
            Req req = Req.read(ex);
            String[] seg = req.path.split("/", 2);
            if (req.path.isEmpty()) {
                web.index(req, resorts.keySet());
            } else if (resorts.get(seg[0]) == null) {
                req.send(404, "text/html; charset=utf-8", Web.html("Не найдено", "<p>Нет такого комплекса: " + Xml.esc(seg[0]) + "</p>"));
            } else {
                State st = resorts.get(seg[0]);
                String rest = seg.length > 1 ? seg[1] : "";
                synchronized (st) {
                    api.expireStale(st);
                    if (rest.startsWith("v3/")) api.handle(st, req, rest.substring(3));
                    else web.handle(st, req, rest);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><message>" + Xml.esc(String.valueOf(t))
                        + "</message></response>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (IOException ignored) {
                // headers already sent
            }
        }
    }

    /** A request: path below the root (no leading slash), query and form parameters, headers. */
    static final class Req {
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> params = new LinkedHashMap<>();

        private Req(HttpExchange ex, String path) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
        }

        static Req read(HttpExchange ex) throws IOException {
            String raw = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(raw.startsWith("/") ? raw.substring(1) : raw, StandardCharsets.UTF_8);
            Req r = new Req(ex, path);
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
            if (body.length > 0 && enc != null && enc.toLowerCase().contains("gzip")) {
                try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                    body = in.readAllBytes();
                }
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded")))
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            return r;
        }

        private static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String str(String name) {
            String v = params.get(name);
            return v == null || v.isBlank() ? null : v.trim();
        }

        String need(String name) {
            String v = str(name);
            if (v == null) throw new ApiError(400, "Не передан параметр " + name);
            return v;
        }

        Integer intOrNull(String name) {
            String v = str(name);
            if (v == null) return null;
            try {
                return Integer.valueOf(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Параметр " + name + " должен быть числом");
            }
        }

        int integer(String name) {
            need(name);
            return intOrNull(name);
        }

        int integer(String name, int def) {
            Integer v = intOrNull(name);
            return v == null ? def : v;
        }

        void send(int code, String type, String body) throws IOException {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }

        void sendBytes(String type, byte[] b) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }

        void redirect(String location) throws IOException {
            ex.getResponseHeaders().set("Location", location);
            ex.sendResponseHeaders(302, -1);
        }
    }

    /** A computed error. http 200 = business error (result 1 + message); 400/401/404/405 = HTTP error with message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;

        ApiError(int http, String message) {
            super(message);
            this.http = http;
        }

        /** A business error, read by the app as HTTP 200 with result 1. */
        static ApiError fail(String message) { return new ApiError(200, message); }
    }

    static String join(List<String> l) { return String.join(",", l); }
}
