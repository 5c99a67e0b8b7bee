// Local stand-in for the servers the app talks to (shop API, search, recommendations, payment page, images),
// run in-process by the tests or from the command line. This file: start/stop, the HTTP plumbing and JSON helpers.
// State and answers live in Shop/Checkout (shop API) and Algolia (search over HTTPS).
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@code ShopServer.start()} (free port) or {@code start(port)}; {@link #baseUrl()} is what the app's
 * {@code lms.server.url} must hold (start sets that property); {@link #algoliaAppId()} is the Algolia app id the
 * Config answer hands out; {@link #stop()}. Command line: {@code ShopServer [port]}.
 */
public class ShopServer {
    static final ObjectMapper M = new ObjectMapper();
    static final String PASS = "lms-local";

    private final ServerSocket front;
    private final HttpServer inner;
    private final HttpsServer search;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "shop-server"); t.setDaemon(true); return t; });
    public final Shop shop;

    public static ShopServer start() throws Exception { return start(0); }

    public static ShopServer start(int port) throws Exception {
        ShopServer s = new ShopServer(port);
        System.setProperty("lms.server.url", s.baseUrl());
        return s;
    }

    private ShopServer(int port) throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        front = new ServerSocket(port, 50, lo);
        inner = HttpServer.create(new InetSocketAddress(lo, 0), 50);
        search = HttpsServer.create(new InetSocketAddress(lo, 0), 50);
        search.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        // the shop answers under the host name of the app's lms.server.url setting (its site's name, see pom.xml)
        String base = "http://" + java.net.URI.create(System.getProperty("lms.server.url", "http://localhost")).getHost() + ":" + front.getLocalPort();
        shop = new Shop(base, "localhost:" + search.getAddress().getPort() + "/");
        inner.createContext("/", ex -> serve(ex, shop::handle));
        search.createContext("/", ex -> serve(ex, shop.algolia::handle));
        search.createContext("/graph/", ex -> serve(ex, shop::graph));
        inner.setExecutor(pool);
        search.setExecutor(pool);
        inner.start();
        search.start();
        pool.execute(this::acceptLoop);
    }

    public String baseUrl() { return shop.base; }

    /** The Algolia client builds "https://" + appId + "-dsn.algolia.net" + path: this id makes it reach the search port. */
    public String algoliaAppId() { return shop.algoliaAppId; }

    /** The Facebook SDK calls "https://graph." + its domain + path: with this domain it reaches the search port's /graph/. */
    public String facebookDomain() { return "@" + shop.algoliaAppId + "graph"; }

    /** The Shukran one-time code last sent to a user (no SMS or e-mail goes out here), or null. */
    public String otp(String email) {
        synchronized (shop) {
            Shop.User u = shop.users.get(email.toLowerCase());
            return u == null ? null : u.otp;
        }
    }

    /** The e-mails to be told when the product (colour or size code) is back in stock (none goes out here). */
    public java.util.List<String> stockNotifications(String code) {
        synchronized (shop) {
            return shop.stockNotifications.stream().filter(n -> n[0].equals(code)).map(n -> n[1]).collect(java.util.stream.Collectors.toList());
        }
    }

    /** Issues a Shukran card as a store's till does (no job of the app issues one to link); returns its number. */
    public String issueLoyaltyCard(String name, String email, String mobile, int points) {
        synchronized (shop) {
            String no;
            do no = String.format("7%015d", Math.abs(shop.rnd.nextLong()) % 1000000000000000L); while (shop.loyaltyCards.containsKey(no));
            shop.loyaltyCards.put(no, o("cardNumber", no, "mobile", mobile, "email", email, "name", name, "points", points, "pending", 0));
            return no;
        }
    }

    /** A Shukran card the server holds (number, holder, nationality, points), or null. */
    public JsonNode loyaltyCard(String number) {
        synchronized (shop) {
            return shop.loyaltyCards.get(number);
        }
    }

    /** Sets a size's stock, as the store's stock count does (a line in a basket can run out). */
    public void setStock(String sizeCode, int stock) {
        synchronized (shop) {
            Shop.V v = shop.find(sizeCode);
            v.p.colors.get(v.color).put(v.size, stock);
        }
    }

    /** What the version check answers from now on (the upgrade and shutdown screens). */
    public void setVersion(int lastSupportedBuild, boolean isShutdown) {
        synchronized (shop) {
            ((ObjectNode) shop.data.path("version")).put("lastSupportedBuild", lastSupportedBuild).put("isShutdown", isShutdown);
        }
    }

    /** Moves an order's date back by some days (the order history's period filter). */
    public void backdate(String orderCode, int days) {
        synchronized (shop) {
            for (Checkout.Order o : shop.checkout.orders)
                if (o.code.equals(orderCode)) o.json.put("created", Shop.iso(o.placed = new java.util.Date(o.placed.getTime() - days * 86400000L)));
        }
    }

    /** An order the server holds, as its order detail answers it, or null. */
    public JsonNode order(String code) {
        synchronized (shop) {
            for (Checkout.Order o : shop.checkout.orders) if (o.code.equals(code)) return o.json;
            return null;
        }
    }

    public void stop() {
        try { front.close(); } catch (IOException ignored) { }
        inner.stop(0);
        search.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("lms.server.port", 8080));
        System.out.println("Shop server at " + s.baseUrl() + " (Algolia app id " + s.algoliaAppId() + ")");
        Thread.currentThread().join();
    }

    // ---- front door: the app sends query strings unencoded (quotes, braces, spaces) that java.net.URI and so the
    // HttpServer reject; each request's target is re-encoded here and passed on, one inner connection per request.
    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                pool.execute(() -> relay(c));
            } catch (IOException e) { return; }
        }
    }

    private void relay(Socket c) {
        try (c) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            for (String head; (head = readHead(in)) != null; ) {
                int eol = head.indexOf("\r\n"), a = head.indexOf(' '), b = head.lastIndexOf(' ', eol);
                if (a < 0 || b <= a) return;
                StringBuilder h = new StringBuilder(head.substring(0, a + 1)).append(fixTarget(head.substring(a + 1, b))).append(head, b, eol + 2);
                long len = 0;
                boolean close = false;
                for (String line : head.substring(eol + 2).split("\r\n")) {
                    String l = line.toLowerCase();
                    if (l.isEmpty() || l.startsWith("connection:")) { close |= l.contains("close"); continue; }
                    if (l.startsWith("content-length:")) len = Long.parseLong(l.substring(15).trim());
                    h.append(line).append("\r\n");
                }
                h.append("Connection: close\r\n\r\n");
                try (Socket s = new Socket(InetAddress.getLoopbackAddress(), inner.getAddress().getPort())) {
                    OutputStream so = s.getOutputStream();
                    so.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
                    byte[] buf = new byte[8192];
                    for (int n; len > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, len))) > 0; len -= n) so.write(buf, 0, n);
                    so.flush();
                    s.getInputStream().transferTo(out);
                    out.flush();
                }
                if (close) return;
            }
        } catch (IOException ignored) { }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c, m = 0; (c = in.read()) >= 0; ) {
            b.write(c);
            m = (c == '\r' || c == '\n') ? m + 1 : 0;
            if (m == 4) return b.toString(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    static String fixTarget(String t) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            boolean pct = c == '%' && i + 2 < t.length() && isHex(t.charAt(i + 1)) && isHex(t.charAt(i + 2));
            if (c <= ' ' || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0 || (c == '%' && !pct)) s.append(String.format("%%%02X", (int) c));
            else s.append(c);
        }
        return s.toString();
    }

    private static boolean isHex(char c) { return Character.digit(c, 16) >= 0; }

    // ---- requests and answers
    interface Handler { Res handle(Req r) throws Exception; }

    /** One request: method, path with repeated '/' collapsed, parameters from query and body, JSON body if any. */
    static class Req {
        String method, path, body;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonNode json;
        HttpExchange ex;
        String[] v = {};

        String p(String k) { String v = p.get(k); return v == null || v.equals("null") ? "" : v; }
    }

    static class Res {
        int status;
        String type = "application/json";
        byte[] body;
        String location;

        Res(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    static Res json(int status, JsonNode n) { return new Res(status, "application/json", n.toString().getBytes(StandardCharsets.UTF_8)); }

    static Res html(String h) { return new Res(200, "text/html; charset=utf-8", h.getBytes(StandardCharsets.UTF_8)); }

    /** A failed request: answered as {"errors":[{"type","message"}]} with the status given. */
    static class Fail extends RuntimeException {
        final int status;
        final String type;

        Fail(int status, String type, String message) { super(message); this.status = status; this.type = type; }
    }

    private void serve(HttpExchange ex, Handler h) throws IOException {
        Res res;
        try {
            Req r = new Req();
            r.ex = ex;
            // the JDK's HttpURLConnection has no PATCH: a POST may name its real method in this header
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            r.method = override != null ? override.toUpperCase() : ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            form(r.p, ex.getRequestURI().getRawQuery());
            if (r.body.trim().startsWith("{")) r.json = M.readTree(r.body);
            else form(r.p, r.body);
            res = h.handle(r);
        } catch (Fail f) {
            res = json(f.status, o("errors", a(o("type", f.type, "message", f.getMessage()))));
        } catch (Exception e) {
            e.printStackTrace();
            res = json(500, o("errors", a(o("type", "ServerError", "message", String.valueOf(e)))));
        }
        if (Boolean.getBoolean("lms.server.log") || res.status >= 400)
            System.out.println("shop server: " + ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + " -> " + res.status
                    + (res.status >= 400 ? " " + new String(res.body, StandardCharsets.UTF_8) : ""));
        ex.getResponseHeaders().set("Content-Type", res.type);
        if (res.location != null) ex.getResponseHeaders().set("Location", res.location);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        ex.getResponseBody().write(res.body);
        ex.close();
    }

    /** Form-decodes k=v pairs (later values win, so a POST's body overrides its query); empty keys are dropped. */
    static void form(Map<String, String> to, String s) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
            if (!k.isEmpty()) to.put(k, v);
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    // ---- JSON helpers: null values are left out, so absent parts stay absent
    static ObjectNode o(Object... kv) {
        ObjectNode n = M.createObjectNode();
        for (int i = 0; i + 1 < kv.length; i += 2) put(n, (String) kv[i], kv[i + 1]);
        return n;
    }

    static ObjectNode put(ObjectNode n, String k, Object v) {
        if (v == null) return n;
        if (v instanceof JsonNode) n.set(k, (JsonNode) v);
        else if (v instanceof String) n.put(k, (String) v);
        else if (v instanceof Boolean) n.put(k, (Boolean) v);
        else if (v instanceof Integer || v instanceof Long) n.put(k, ((Number) v).longValue());
        else if (v instanceof Number) n.put(k, ((Number) v).doubleValue());
        else if (v instanceof Collection) n.set(k, arr((Collection<?>) v));
        else n.put(k, v.toString());
        return n;
    }

    static ArrayNode a(Object... items) { return arr(java.util.Arrays.asList(items)); }

    static ArrayNode arr(Collection<?> items) {
        ArrayNode a = M.createArrayNode();
        for (Object v : items) a.add(v instanceof JsonNode ? (JsonNode) v : M.valueToTree(v));
        return a;
    }

    // ---- TLS for the search port: a self-signed certificate made with the JDK's keytool on first start, kept in
    // the file named by lms.server.keystore (the pom points it and javax.net.ssl.trustStore at target/); the same
    // file is the trust store, so the JVM's default trust (read by Algolia's HTTP client) accepts the certificate.
    private static synchronized SSLContext sslContext() throws Exception {
        String path = System.getProperty("lms.server.keystore", System.getProperty("java.io.tmpdir") + "/lms-server.p12");
        File f = new File(path);
        if (!f.exists()) {
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", path,
                    "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS, "-alias", "lms", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,dns:*.algolia.net,dns:*.algolianet.com").inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        }
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", path);
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) { ks.load(in, PASS.toCharArray()); }
        // under Robolectric Conscrypt is the first provider, and the JDK's own TLS then fails to start (it asks
        // Conscrypt for EC parameters it lacks), so TLS comes from Conscrypt whenever it is there
        String tls = java.security.Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE";
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(tls.equals("Conscrypt") ? "PKIX" : "SunX509", tls);
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", tls);
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
