// Stand-in for the app's own server (stubs/server): a JDK HTTP server on 127.0.0.1 over in-memory data loaded from seed.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class Server {
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    static volatile boolean paymentApproved;

    final HttpServer http;
    final Map<String, Object> db;
    final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Turns a handler's answer into what is sent (Routes sends it in the caller's language). */
    java.util.function.BiFunction<Req, Object, Object> reply = (r, out) -> out;

    interface Handler { Object handle(Req r) throws Exception; }

    /** A redirect answer (checkout). */
    static final class Redirect { final String to; Redirect(String to) { this.to = to; } }

    /** One request: path, query, body fields (JSON or form), headers. */
    static final class Req {
        String path, raw;
        Map<String, Object> query = new LinkedHashMap<>(), body = new LinkedHashMap<>();
        Map<String, String> headers = new HashMap<>();
        Object bodyJson;

        Object get(String k) { return body.containsKey(k) ? body.get(k) : query.get(k); }
        String s(String k) { Object v = get(k); if (v instanceof List && !((List<?>) v).isEmpty()) v = ((List<?>) v).get(0); return v == null ? "" : String.valueOf(v); }
        int i(String k) { return Server.num(get(k)); }
        String flag() { return s("FLAG"); }
        boolean movilIsTarget;
        /** The caller's phone: body, then query (none where the body's movil names someone else: the caller is then her hashControl's). */
        String movil() {
            return movilIsTarget ? "" : id("movil");
        }
        String sim() { return id("simValidation"); }
        /** An identity field from the body or the query. */
        String id(String k) {
            for (Object v : new Object[]{body.get(k), query.get(k)})
                if (v != null && !String.valueOf(v).isEmpty()) return String.valueOf(v);
            return "";
        }
        /** All values of a repeated form key. */
        List<Object> all(String k) {
            Object v = get(k);
            if (v == null) return new ArrayList<>();
            if (v instanceof List) return new ArrayList<>((List<?>) v);
            return new ArrayList<>(Collections.singletonList(v));
        }
    }

    @SuppressWarnings("unchecked")
    private Server(int port) throws IOException {
        db = (Map<String, Object>) Json.parse(readSeed());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Routes.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    public static Server start(int port) {
        paymentApproved = false;
        try { return new Server(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last sign-in code made for this phone, or null. */
    public static String lastCode(String movil) { return codes.get(movil); }

    /** A stored table, as the routes keep it (tests read what the app stored). */
    public Object table(String name) { return db.get(name); }

    /** A test's own say-so that the next checkouts are paid. */
    public static void setPaymentApproved(boolean approved) { paymentApproved = approved; }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] listening on http://127.0.0.1:" + s.port());
    }

    private static String readSeed() throws IOException {
        Path p = Paths.get("stubs/server/seed.json");
        if (!Files.exists(p)) p = Paths.get(System.getProperty("server.seed", "seed.json"));
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    void route(String path, Handler h) { routes.put(path, h); }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = parse(ex);
            Handler h = null;
            int best = -1;
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                String k = e.getKey();
                boolean hit = k.endsWith("/") ? r.path.contains(k) : k.startsWith("/") ? r.path.endsWith(k) : r.path.endsWith("/" + k) || r.path.equals(k);
                if (hit && k.length() > best) { best = k.length(); h = e.getValue(); }
            }
            if (h == null) { status = 404; out = Routes.map("code", 404, "status", "NOT.FOUND"); }
            else synchronized (db) { out = reply.apply(r, h.handle(r)); }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Routes.map("code", 500, "status", String.valueOf(e));
        }
        if (out instanceof Redirect) {
            ex.getResponseHeaders().set("Location", ((Redirect) out).to);
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return;
        }
        boolean text = out instanceof String, bin = out instanceof byte[];
        byte[] b = bin ? (byte[]) out : (text ? (String) out : Json.write(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", bin ? "image/jpeg" : text ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    @SuppressWarnings("unchecked")
    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), r.query);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        r.raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String t = r.raw.trim();
        if (t.startsWith("{")) {
            r.bodyJson = Json.parse(t);
            r.body.putAll((Map<String, Object>) r.bodyJson);
        } else form(t, r.body);
        return r;
    }

    @SuppressWarnings("unchecked")
    static void form(String s, Map<String, Object> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : dec(pair.substring(eq + 1));
            Object old = into.get(k);
            if (old == null) into.put(k, v);
            else if (old instanceof List) ((List<Object>) old).add(v);
            else into.put(k, new ArrayList<>(Arrays.asList(old, v)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    static int num(Object v) {
        if (v instanceof List) v = ((List<?>) v).isEmpty() ? null : ((List<?>) v).get(0);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        try { return (int) Double.parseDouble(String.valueOf(v).trim()); } catch (Exception e) { return 0; }
    }
}
