// Stand-in for every server the app talks to: the REST backend http://api.example:8002/rest/, the
// static hosts (app, docs, h5, update, share, media, images ... .example:8002), the push websocket
// ws://socket.example:8002/ws and the live-comment vendor (https://liveapi.vendor.example,
// https://vendor.example, https://api.mudu.tv). stubs/hosts points those names at the loopback
// addresses this class listens on.
package server;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The backend stand-in. {@link #start()} loads a fresh store from stubs/server/data and listens where
 * the hosts file puts api.example (port 8002: REST and static files), socket.example (8002: push
 * websocket) and vendor.example (443: comment vendor over TLS, certificate stubs/server/tls.p12,
 * which start() makes the JVM trust); stubs/hosts puts them at 127.0.0.1, .2 and .3.
 */
public final class Backend {
    /** Each part listens where the hosts file (-Djdk.net.hosts.file) puts the names it serves. */
    static final String HTTP_HOST = "api.example";
    static final String SOCKET_HOST = "socket.example";
    static final String VENDOR_HOST = "vendor.example";
    static final Pattern HTML_PAGE = Pattern.compile("/(?:static/)?(article|hd|kx|author|topic)/(\\w+)(?:\\.html)?");

    /** The store every call works on; tests may read its tables. */
    public final Api api;
    private final Path dir;
    private final List<ServerSocket> listeners = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private Push push;

    private Backend(Path dir) throws IOException {
        this.dir = dir;
        this.api = new Api(dir);
    }

    /** Starts a backend with a fresh store from the seed data (directory: property backend.data). */
    public static Backend start() {
        try {
            Backend b = new Backend(Paths.get(System.getProperty("backend.data", "stubs/server/data")));
            b.listen(new ServerSocket(8002, 50, InetAddress.getByName(HTTP_HOST)), b::route);
            try {
                b.listen(b.tls().getServerSocketFactory().createServerSocket(443, 50, InetAddress.getByName(VENDOR_HOST)), b::vendor);
            } catch (IOException e) {
                System.err.println("backend stand-in: no comment vendor on " + VENDOR_HOST + ":443 (" + e + ")");
            }
            b.push = new Push(new InetSocketAddress(InetAddress.getByName(SOCKET_HOST), 8002), b.api);
            b.push.setReuseAddr(true);
            b.push.start();
            b.push.started.await(5, TimeUnit.SECONDS);
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Closes every listener and the websocket. */
    public void stop() {
        for (ServerSocket s : listeners) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        try {
            push.stop(1000);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        pool.shutdownNow();
    }

    /** Runs the stand-in on its own until the process is ended. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in: http " + HTTP_HOST + ":8002, websocket " + SOCKET_HOST
                + ":8002, vendor https " + VENDOR_HOST + ":443");
        Thread.currentThread().join();
    }

    /** The code last sent by SMS to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (api) {
            String[] c = api.codes.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** The id of the newest order, or null. */
    public String lastOrderId() {
        synchronized (api) {
            List<JsonObject> orders = api.t("orders");
            return orders.isEmpty() ? null : Api.s(orders.get(orders.size() - 1), "order_id");
        }
    }

    /** A copy of one of the store's tables (users, orders, inquires, reports, comments ...). */
    public List<JsonObject> table(String name) {
        synchronized (api) {
            return new ArrayList<>(api.t(name));
        }
    }

    /** Marks an order paid, as the pay service's notice would, and grants what it bought. */
    public void setPaid(String orderId) {
        synchronized (api) {
            api.setPaid(orderId);
        }
    }

    /** Adds a flash posted now and pushes it to the connected websocket clients. */
    public JsonObject addFlash(String mainTag, String title, String contents, int stars, boolean pro) {
        JsonObject k;
        synchronized (api) {
            k = api.addFlash(mainTag, title, contents, stars, pro);
        }
        push.broadcast("Insert msg:" + k);
        return k;
    }

    /** Publishes a newer app version with its package path under update.example:8002/static. */
    public void publishVersion(int code, String url) {
        synchronized (api) {
            api.t("versions").add(Api.obj("version_id", "v" + code, "version_code", code, "version_url", url,
                    "publish_time", api.now()));
        }
    }

    /** Counts this many more codes as sent to the phone two minutes ago, within the hourly limit's window. */
    public void smsSentEarlier(String phone, int count) {
        synchronized (api) {
            List<Long> times = api.sends.computeIfAbsent(phone, k -> new ArrayList<>());
            for (int i = 0; i < count; i++) {
                times.add(0, api.millis() - 120_000);
            }
        }
    }

    /** Moves the stand-in's clock (SMS limits, dates it writes) on by the given time. */
    public void advanceClock(long millis) {
        synchronized (api) {
            api.clockOffset += millis;
        }
    }

    /** An HTTP request as read off the socket. */
    static final class Req {
        String method;
        String path;
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }

        String header(String name) {
            return headers.getOrDefault(name, "");
        }
    }

    /** A reply: status, content type, body and extra header lines. */
    static final class Resp {
        final int code;
        final String type;
        final byte[] body;
        final List<String> headers = new ArrayList<>();

        Resp(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Resp json(int code, Object body) {
            return new Resp(code, "application/json; charset=utf-8", Api.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private interface Handler {
        Resp handle(Req r) throws IOException;
    }

    private void listen(ServerSocket socket, Handler handler) {
        listeners.add(socket);
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> serve(s, handler));
                } catch (IOException ignored) {
                }
            }
        }, "backend " + socket.getLocalSocketAddress());
        t.setDaemon(true);
        t.start();
    }

    /** Reads one request (the request line may hold raw UTF-8), answers it and closes. */
    private void serve(Socket socket, Handler handler) {
        try (Socket s = socket) {
            s.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            Req r = new Req();
            r.method = line[0];
            String target = line[1];
            int q = target.indexOf('?');
            r.path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), StandardCharsets.UTF_8);
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    int e = pair.indexOf('=');
                    String k = URLDecoder.decode(e < 0 ? pair : pair.substring(0, e), StandardCharsets.UTF_8);
                    String v = e < 0 ? "" : URLDecoder.decode(pair.substring(e + 1), StandardCharsets.UTF_8);
                    r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int c = h.indexOf(':');
                if (c > 0) {
                    r.headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
                }
            }
            r.body = in.readNBytes(Integer.parseInt(r.header("content-length").isEmpty() ? "0" : r.header("content-length")));
            Resp p = handler.handle(r);
            StringBuilder head = new StringBuilder("HTTP/1.1 " + p.code + (p.code == 200 ? " OK" : " Error") + "\r\n");
            head.append("Content-Type: ").append(p.type).append("\r\nContent-Length: ").append(p.body.length)
                    .append("\r\nConnection: close\r\n");
            for (String h : p.headers) {
                head.append(h).append("\r\n");
            }
            OutputStream out = s.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            if (!"HEAD".equals(r.method)) {
                out.write(p.body);
            }
            out.flush();
        } catch (Exception ignored) {
            // a dropped or malformed connection ends here
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                b.write(c);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    /** The http hosts on port 8002: REST under /rest/, static files, pages made from stored data. */
    private Resp route(Req r) throws IOException {
        if (r.path.startsWith("/rest/")) {
            return api.handle(r);
        }
        Matcher m = HTML_PAGE.matcher(r.path);
        if (m.matches()) {
            String html = api.html(m.group(1), m.group(2));
            if (html != null) {
                return new Resp(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        String name = r.path.equals("/vip") ? "vip.html" : r.path.startsWith("/static/") ? r.path.substring(8) : "";
        Path root = dir.resolve("static").normalize();
        Path file = root.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(root) || !Files.isRegularFile(file)) {
            return new Resp(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return new Resp(200, type(name), Files.readAllBytes(file));
    }

    private static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "html":
                return "text/html; charset=utf-8";
            case "png":
                return "image/png";
            case "pdf":
                return "application/pdf";
            case "wav":
                return "audio/wav";
            case "m3u8":
                return "application/vnd.apple.mpegurl";
            case "apk":
                return "application/vnd.android.package-archive";
            default:
                return "application/octet-stream";
        }
    }

    /**
     * The comment vendor's hosts: the licence check always refuses (each check is kept in the table
     * licence_checks); channel info, anonymous login, session, comments, tracking and logout work
     * from the events and stored comments; comment history pages come from
     * api.mudu.tv/v1/activity/<channel id>/comments/<page>, for the Bearer token the event's detail
     * gave (table md_tokens).
     */
    private Resp vendor(Req r) {
        String p = r.path.replaceAll("/+", "/");
        JsonObject body = Api.parse(r.body);
        synchronized (api) {
            if (p.equals("/v2/admin/view/im_validate")) {
                api.t("licence_checks").add(body);
                return Resp.json(200, Api.obj("errcode", 1003, "result", false, "msg", "License无效"));
            }
            if (p.startsWith("/v1/activity/")) {
                String[] s = p.split("/");
                if (api.find("md_tokens", "channelId", s[3], "token", r.header("authorization").replaceFirst("^Bearer ", "")) == null) {
                    return Resp.json(401, Api.obj("errcode", 1001, "msg", "token无效"));
                }
                return Resp.json(200, api.commentPage(s[3], Integer.parseInt(s[5])));
            }
            String token = "";
            Matcher t = Pattern.compile("(?:^|;\\s*)Token=([^;]+)").matcher(r.header("cookie"));
            if (t.find()) {
                token = t.group(1);
            }
            JsonObject me = api.find("md_users", "token", token);
            if (p.startsWith("/m/api/visitor-event-tracking/")) {
                return Resp.json(200, Api.obj("errcode", 1000, "msg", "ok"));
            }
            if (p.equals("/user/api/login_by_other")) {
                JsonObject u = api.mdUser(Api.s(body, "nick"), Api.s(body, "avatar"));
                return Resp.json(200, Api.obj("errcode", 1000, "user_id", Api.s(u, "hash_id"), "token", Api.s(u, "token")));
            }
            String act = r.q("act_id");
            if (act.isEmpty()) {
                String[] s = p.split("/");
                act = s[p.startsWith("/comments/") ? 4 : s.length - 1];
            }
            JsonObject ev = api.find("events", "channelHashid", act);
            if (ev == null) {
                return Resp.json(200, Api.obj("errcode", 1004, "msg", "活动不存在"));
            }
            if (p.equals("/v2/admin/view/im_config")) {
                return Resp.json(200, Api.obj("errcode", 1000, "config", Api.obj("version", "2.0",
                        "address", "ws://socket.example:8002/im", "modules", new ArrayList<>())));
            }
            if (p.equals("/v2/micro-act/view/base_info")) {
                return Resp.json(200, Api.obj("errcode", 1000, "data", Api.obj("act_info",
                        Api.obj("id", ev.get("channelId"), "name", Api.s(ev, "channelName")))));
            }
            if (p.equals("/user/api/login/anonymous")) {
                JsonObject u = api.mdUser(Api.s(body, "nick"), Api.s(body, "avatar"));
                Resp resp = Resp.json(200, Api.obj("errcode", 1000, "user", api.mdPublic(u), "token", Api.s(u, "token"),
                        "session_id", Api.s(u, "session_id")));
                resp.headers.add("Set-Cookie: MUDUTVSESSIONID=" + Api.s(u, "session_id") + "; Path=/");
                resp.headers.add("Set-Cookie: Token=" + Api.s(u, "token") + "; Path=/");
                return resp;
            }
            if (me == null) {
                return Resp.json(200, Api.obj("errcode", 1001, "msg", "未登录"));
            }
            if (p.startsWith("/user/api/session/start/")) {
                return Resp.json(200, Api.obj("errcode", 1000, "session_id", Api.s(me, "session_id"), "user", api.mdPublic(me)));
            }
            if (p.startsWith("/comments/api/activities/")) {
                String message = Api.s(body, "message");
                if (message.isEmpty()) {
                    return Resp.json(200, Api.obj("errcode", 1002, "msg", "评论内容不能为空"));
                }
                JsonObject c = api.addComment(ev, me, message);
                return Resp.json(200, Api.obj("errcode", 1000, "data", Api.s(c, "id"), "msg", "ok"));
            }
            if (p.startsWith("/user/api/logout/")) {
                api.t("md_users").remove(me);
                return Resp.json(200, Api.obj("errcode", 1000, "msg", "ok"));
            }
            return Resp.json(404, Api.obj("errcode", 404, "msg", "not found"));
        }
    }

    /**
     * TLS for the vendor names from stubs/server/tls.p12; also makes this JVM trust that certificate
     * (trust store property and the HttpsURLConnection default), unless a trust store is already set.
     */
    private SSLContext tls() throws Exception {
        Path store = dir.resolveSibling("tls.p12").toAbsolutePath();
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", store.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        }
        return ctx;
    }

    /** The push websocket: greets with "connect msg:", sends each new flash as "Insert msg:". */
    static final class Push extends WebSocketServer {
        private final Api api;
        final CountDownLatch started = new CountDownLatch(1);

        Push(InetSocketAddress address, Api api) {
            super(address);
            this.api = api;
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            synchronized (api) {
                conn.send("connect msg:" + api.latestFlash());
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
