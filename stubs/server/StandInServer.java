/*
 * Stand-in for the app's back-end, for tests and local runs. It is a small working HTTP/1.1 server
 * on a JDK server socket: it answers the OAuth token call, every path of the app's Urls classes
 * under /veldabex/api and the API tester's /sample/workorder, from the JSON files of a data folder
 * and from what the app posts to it.
 *
 * Start: StandInServer.start(port, dataDir) (port 0 = any free port; getPort() tells which),
 * stop(), and documents(kind) for tests to read what it holds. Command line:
 * java -cp ... server.StandInServer <port> <data folder>.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    static final String API = "/veldabex/api", TOKEN = "/veldabex/oauth/token", SAMPLE = "/sample/workorder";
    /** Token lifetime as sent in expires_in (the app counts it in minutes). */
    static final int EXPIRES_IN = 600;

    /** One endpoint: returns the JSON to send (an object or an array). */
    interface Handler { JsonElement handle(Req r); }

    /** A failed request: HTTP status and the message the app shows (detailedMessage). */
    static class Fail extends RuntimeException {
        final int status;
        final String error;
        /** A body of its own (a record the app reads back from the error); null gives the usual error object. */
        JsonObject body;
        Fail(int status, String message) { this(status, "bad_request", message); }
        Fail(int status, String error, String message) { super(message); this.status = status; this.error = error; }
        Fail(int status, String message, JsonObject body) { this(status, message); this.body = body; }
    }

    /** A parsed call: path parts after the registered path, query, body and the caller's session. */
    static class Req {
        String method, path;
        List<String> rest = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        JsonElement body;
        JsonObject user, terminal;

        String q(String k) { return query.get(k); }
        long ql(String k) { try { return Long.parseLong(query.getOrDefault(k, "0").trim()); } catch (NumberFormatException e) { return 0; } }
        int qi(String k) { return (int) ql(k); }
        boolean qb(String k) { return "true".equalsIgnoreCase(query.get(k)); }
        String part(int n) { return rest.size() > n ? rest.get(n) : null; }
        JsonObject obj() {
            if (body == null || !body.isJsonObject()) throw new Fail(400, "A JSON object is expected");
            return body.getAsJsonObject();
        }
        JsonArray array() {
            if (body == null || !body.isJsonArray()) throw new Fail(400, "A JSON array is expected");
            return body.getAsJsonArray();
        }
        /** The business partner id of the logged-in user (the sales rep the user is). */
        int salesRepId() { return Store.i(user, "userBPId"); }
        int warehouseId() { return Store.i(terminal, "warehouseId"); }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store;
    private final ServerSocket socket;
    /** Daemon threads, so a test JVM can end without stop(); main() keeps the JVM up itself. */
    private final ExecutorService pool = Executors.newCachedThreadPool(run -> {
        Thread t = new Thread(run, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, JsonObject[]> sessions = new HashMap<>();

    private StandInServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        new Masters(this).register();
        new Docs(this).register();
        new Trips(this).register();
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::accept);
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port) with the data of dataDir. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        return new StandInServer(port, dataDir);
    }

    public int getPort() { return socket.getLocalPort(); }

    /** The profile base URL that reaches this server, e.g. "http://127.0.0.1:8080". */
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

    public void stop() {
        try { socket.close(); } catch (IOException ignored) { }
        for (Socket c : open) { try { c.close(); } catch (IOException ignored) { } }
        pool.shutdownNow();
    }

    /** Copies of the records of one kind (a data file name, or what posts created: "orders", "payments", ...). */
    public synchronized List<JsonObject> documents(String kind) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : store.all(kind)) r.add(o.deepCopy());
        return r;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        if (args.length < 2) {
            System.err.println("usage: server.StandInServer <port> <data folder>");
            System.exit(2);
        }
        StandInServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Stand-in back-end listening on " + s.getBaseUrl() + " (profile base URL), data " + args[1]);
        Thread.currentThread().join();
    }

    void on(String path, Handler h) { routes.put(path, h); }

    // ---- HTTP -----------------------------------------------------------------------------------
    // A small HTTP/1.1 loop on a plain socket rather than com.sun.net.httpserver: the app puts raw
    // '[' and ']' into paths (id lists such as /product/getUom/product/[1,2]) and the JDK client
    // sends them as they are, while com.sun.net.httpserver answers such a request line with 400.

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                open.add(c);
                pool.execute(() -> serve(c));
            } catch (IOException | RuntimeException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket c) {
        try (Socket conn = c; InputStream in = new BufferedInputStream(conn.getInputStream()); OutputStream out = conn.getOutputStream()) {
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                Map<String, String> headers = new HashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                byte[] body = readBody(in, headers);
                int sp1 = line.indexOf(' '), sp2 = line.lastIndexOf(' ');
                boolean http11 = line.endsWith("HTTP/1.1");
                String method = sp1 < 0 ? line : line.substring(0, sp1);
                String target = sp1 < 0 ? "/" : sp2 > sp1 && line.substring(sp2 + 1).startsWith("HTTP/") ? line.substring(sp1 + 1, sp2) : line.substring(sp1 + 1);
                int[] status = {200};
                byte[] bytes = GSON.toJson(handle(method, target, headers, body, status)).getBytes(StandardCharsets.UTF_8);
                boolean close = "close".equalsIgnoreCase(headers.get("connection")) || (!http11 && !"keep-alive".equalsIgnoreCase(headers.get("connection")));
                String head = "HTTP/1.1 " + status[0] + " " + reason(status[0]) + "\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: "
                        + bytes.length + "\r\nConnection: " + (close ? "close" : "keep-alive") + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                if (!"HEAD".equals(method)) out.write(bytes);
                out.flush();
                if (close) return;
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            open.remove(c);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch = in.read(); ; ch = in.read()) {
            if (ch < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (ch == '\n') break;
            if (ch != '\r') b.write(ch);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                b.write(in.readNBytes(n));
                readLine(in);
            }
            for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) { /* trailers */ }
            return b.toByteArray();
        }
        String len = headers.get("content-length");
        return len == null ? new byte[0] : in.readNBytes(Integer.parseInt(len.trim()));
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            default: return "Internal Server Error";
        }
    }

    private JsonElement handle(String method, String target, Map<String, String> headers, byte[] body, int[] status) {
        try {
            Req r = parse(method, target, headers, body);
            synchronized (this) {
                return r.path.equals(TOKEN) ? token(headers, r) : "GET".equals(method) && r.path.equals(SAMPLE) ? workOrders() : api(headers, r);
            }
        } catch (Fail f) {
            status[0] = f.status;
            return f.body != null ? f.body : Store.obj("status", f.status, "error", f.error, "error_description", f.getMessage(),
                    "message", f.getMessage(), "shortMessage", f.getMessage(), "detailedMessage", f.getMessage());
        } catch (RuntimeException e) {
            status[0] = 500;
            String m = "Stand-in server error: " + e;
            e.printStackTrace();
            return Store.obj("status", 500, "error", "server_error", "message", m, "detailedMessage", m);
        }
    }

    private Req parse(String method, String target, Map<String, String> headers, byte[] body) {
        Req r = new Req();
        r.method = method;
        int q = target.indexOf('?');
        String raw = q < 0 ? target : target.substring(0, q), rq = q < 0 ? null : target.substring(q + 1);
        int hash = raw.indexOf('#');
        if (hash >= 0) raw = raw.substring(0, hash);
        if (raw.startsWith("http://") || raw.startsWith("https://")) raw = raw.substring(raw.indexOf('/', raw.indexOf("//") + 2));
        r.path = dec(raw.length() > 1 && raw.endsWith("/") ? raw.substring(0, raw.length() - 1) : raw);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = headers.get("content-type");
        if (type != null && type.contains("x-www-form-urlencoded")) { rq = rq == null ? text : rq + "&" + text; text = ""; }
        if (rq != null) {
            for (String p : rq.split("&")) {
                if (p.isEmpty()) continue;
                int eq = p.indexOf('=');
                r.query.put(decQ(eq < 0 ? p : p.substring(0, eq)), eq < 0 ? "" : decQ(p.substring(eq + 1)));
            }
        }
        if (!text.isEmpty()) {
            try { r.body = JsonParser.parseString(text); } catch (RuntimeException e) { throw new Fail(400, "Malformed JSON body"); }
        }
        return r;
    }

    /** Path text: a '+' stays a '+'. */
    private static String dec(String s) {
        try { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** Query text: a '+' is a space, as URLEncoder writes it. */
    private static String decQ(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private JsonElement api(Map<String, String> headers, Req r) {
        if (!r.path.startsWith(API)) throw new Fail(404, "not_found", "No such path: " + r.path);
        String auth = headers.get("authorization");
        String token = auth != null && auth.toLowerCase().startsWith("bearer ") ? auth.substring(7).trim() : r.q("access_token");
        JsonObject[] session = token == null ? null : sessions.get(token);
        if (session == null) throw new Fail(401, "invalid_token", token == null
                ? "Full authentication is required to access this resource" : "Invalid access token: " + token);
        if (Store.l(session[2], "expires") < System.currentTimeMillis()) throw new Fail(401, "invalid_token", "Access token expired: " + token);
        r.user = session[0];
        r.terminal = session[1];
        String path = r.path.substring(API.length());
        Handler h = routes.get(path);
        if (h == null) {
            String best = null;
            for (String p : routes.keySet()) {
                if (!p.isEmpty() && path.startsWith(p + "/") && (best == null || p.length() > best.length())) best = p;
            }
            if (best == null) throw new Fail(404, "not_found", "No endpoint " + r.method + " " + r.path);
            h = routes.get(best);
            r.rest.addAll(Arrays.asList(path.substring(best.length() + 1).split("/")));
        }
        return h.handle(r);
    }

    /** The API tester screen's sample call (no token): the sales orders held, as an array. */
    private JsonArray workOrders() {
        JsonArray a = new JsonArray();
        for (JsonObject d : store.where("orders", o -> "order".equals(Store.s(o, "docKind")))) a.add(d);
        return a;
    }

    // ---- OAuth ------------------------------------------------------------------------------

    /** Password grant (and refresh_token grant): checks the client and the user, returns a token. */
    private JsonElement token(Map<String, String> headers, Req r) {
        String auth = headers.get("authorization");
        String client = null;
        if (auth != null && auth.toLowerCase().startsWith("basic ")) {
            try { client = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8); }
            catch (IllegalArgumentException ignored) { }
        }
        int colon = client == null ? -1 : client.indexOf(':');
        JsonObject c = colon < 0 ? null : store.findStr("clients", "clientId", client.substring(0, colon));
        if (c == null || !client.substring(colon + 1).equals(Store.s(c, "clientSecret")))
            throw new Fail(401, "invalid_client", "Bad client credentials");
        JsonObject user, terminal;
        String grant = r.q("grant_type");
        if ("refresh_token".equals(grant)) {
            JsonObject[] old = null;
            for (JsonObject[] s : sessions.values()) if (String.valueOf(r.q("refresh_token")).equals(Store.s(s[2], "refresh"))) old = s;
            if (old == null) throw new Fail(400, "invalid_grant", "Invalid refresh token");
            user = old[0];
            terminal = old[1];
        } else if ("password".equals(grant)) {
            user = store.findStr("users", "userName", r.q("username"));
            if (user == null || !String.valueOf(r.q("password")).equals(Store.s(user, "password")))
                throw new Fail(400, "invalid_grant", "Bad credentials");
            if (!Store.b(user, "active") && user.has("active")) throw new Fail(400, "invalid_grant", "User is disabled");
            String t = r.q("terminal");
            terminal = t == null || t.isEmpty() ? store.find("terminals", "terminalId", Store.i(user, "defaultTerminalId"))
                    : store.findStr("terminals", "terminalName", t);
            if (terminal == null) throw new Fail(400, "invalid_grant", "Unknown terminal: " + t);
            if (!Store.ids(String.valueOf(terminal.get("userIds"))).contains(Store.i(user, "userId")))
                throw new Fail(400, "invalid_grant", "User " + r.q("username") + " is not allowed on terminal " + t);
        } else {
            throw new Fail(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        JsonObject meta = Store.obj("refresh", refresh, "expires", System.currentTimeMillis() + EXPIRES_IN * 60_000L);
        sessions.put(access, new JsonObject[]{user, terminal, meta});
        return Store.obj("access_token", access, "token_type", "bearer", "refresh_token", refresh,
                "expires_in", EXPIRES_IN, "scope", "read write");
    }
}
