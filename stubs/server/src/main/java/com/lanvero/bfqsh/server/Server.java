// Stand-in for the app's server (AppUrl.BASE_URL, the Retrofit interfaces in components/*/net/Api*.java), which cannot
// be had: a small working replacement that stores what the app posts and answers from that store.
package com.lanvero.bfqsh.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The core: HTTP on 127.0.0.1, routing by path, the {code,msg,result} envelope of the app's BaseModel, paging, the
 * login token, SMS codes, uploaded files and the JSON {@link Store}.
 * <p>
 * Endpoint groups: one class per Api interface, named in {@link #GROUPS}, each with a public no-argument constructor
 * and implementing {@link Endpoints}; the core loads the ones present, so a new group is only a new file with one of
 * those names. A group registers its paths with {@link #on(String, Handler)} (a path may be registered only once).
 * <p>
 * Settings: port = system property {@code bfqsh.server.port} or env {@code BFQSH_SERVER_PORT} (default 4000, 0 = any
 * free port); optional data dir = {@code bfqsh.server.data} / {@code BFQSH_SERVER_DATA} (the store and uploads are
 * kept there across runs; without it everything lives in memory only).
 */
public final class Server {

    /** Answers one path. Returns an envelope ({@link #ok}, {@link #page}) or a {@link Raw} reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /**
     * Writes a response header under the name given. The JDK server would send "Etag" for "ETag", and the OSS SDK
     * only finds its headers spelled exactly or in lower case, so where the JVM lets it (--add-opens
     * jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED) the name goes into the header map as it is.
     */
    @SuppressWarnings("unchecked")
    static void setHeader(HttpExchange ex, String name, String value) {
        try {
            java.lang.reflect.Field f = com.sun.net.httpserver.Headers.class.getDeclaredField("map");
            f.setAccessible(true);
            ((Map<String, List<String>>) f.get(ex.getResponseHeaders())).put(name, new ArrayList<>(List.of(value)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            ex.getResponseHeaders().set(name, value);
        }
    }

    /** An endpoint group: registers its paths on the server. */
    public interface Endpoints {
        void register(Server s);
    }

    /** Thrown by a handler to answer with an error envelope (codes as listed in the app's BaseModel). */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not an envelope (OSS XML, served files, debug text). */
    public static final class Raw {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    // BaseModel codes used by the groups
    public static final int OK = 200;
    public static final int NOT_LOGGED_IN = 10004;     // the app's views treat 10004 as "登录失效" (token invalid)
    public static final int NO_ACCOUNT = 10002;        // 帐号不存在
    public static final int WRONG_PASSWORD = 10003;    // 密码错误
    public static final int PHONE_TAKEN = 10100;       // 手机号已存在
    public static final int PHONE_UNKNOWN = 10101;     // 手机号不存在
    public static final int NOT_BOUND = 11000;         // 未绑定手机号
    public static final int BIZ_ERROR = 504;           // any other refusal (isBizError: shown with its msg)
    public static final int NO_SUCH_PATH = 404;        // 接口不存在

    static final String[] GROUPS = {"LoginApi", "MainApi", "HomeApi", "MessageApi", "CircleApi",
            "MyApi", "BlendApi", "ImproveApi", "ImproveDynamicApi", "BlendApi2"};

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();   // phone -> {code, purpose}

    private Server(int port, Path dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        on("debug/smsCode", r -> {
            String code = smsCode(r.get("phone"));
            return code == null ? new Raw(404, "text/plain; charset=utf-8", new byte[0])
                    : new Raw(200, "text/plain; charset=utf-8", code.getBytes(StandardCharsets.UTF_8));
        });
        on("files", this::serveFile);
        new Oss(this).register(this);
        for (String name : GROUPS) {
            Class<?> c;
            try {
                c = Class.forName(Server.class.getPackage().getName() + "." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ((Endpoints) c.getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data dir from the settings, if any. */
    public static Server start(int port) {
        String dir = setting("bfqsh.server.data", "BFQSH_SERVER_DATA", null);
        return start(port, dir == null ? null : Paths.get(dir));
    }

    /** Starts on 127.0.0.1:port (0 = a free port); dataDir may be null (memory only). */
    public static Server start(int port, Path dataDir) {
        try {
            return new Server(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for the app's setting, e.g. "http://127.0.0.1:4000/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        store.save();
    }

    /** The last SMS code "sent" to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            String[] c = smsCodes.get(phone);
            return c == null ? null : c[0];
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(setting("bfqsh.server.port", "BFQSH_SERVER_PORT", "4000"));
        Server s = start(port);
        log("server stand-in listening on " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    private static String setting(String property, String env, String def) {
        String v = System.getProperty(property);
        if (v == null || v.isEmpty()) {
            v = System.getenv(env);
        }
        return v == null || v.isEmpty() ? def : v;
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    // ---------------------------------------------------------------- routing

    /** Registers a path ("user/accounts/login", leading slash optional); every method reaches it. */
    public void on(String path, Handler h) {
        String p = normalize(path);
        if (routes.putIfAbsent(p, h) != null) {
            throw new IllegalStateException("path registered twice: " + p);
        }
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object reply;
        String path = normalize(URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8));
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Req r = new Req(this, ex, path, body);
            Handler h = route(r);
            synchronized (store) {
                try {
                    reply = h == null ? null : h.handle(r);
                    if (h == null) {
                        log("no endpoint for " + ex.getRequestMethod() + " /" + path);
                        reply = new Raw(404, "application/json; charset=utf-8",
                                GSON.toJson(envelope(NO_SUCH_PATH, "接口不存在", null)).getBytes(StandardCharsets.UTF_8));
                    }
                } catch (Fail f) {
                    reply = envelope(f.code, f.getMessage(), null);
                }
                store.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(500, "服务器错误: " + e, null);
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json; charset=utf-8",
                GSON.toJson(strip((JsonElement) reply)).getBytes(StandardCharsets.UTF_8));
        raw.headers.forEach((k, v) -> setHeader(ex, k.toLowerCase(Locale.ROOT), v));
        if (raw.contentType != null) {
            setHeader(ex, "content-type", raw.contentType);
        }
        boolean noBody = raw.body == null || raw.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, noBody ? -1 : raw.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        }
        ex.close();
    }

    private Handler route(Req r) {
        if (r.isOss) {
            return routes.get("#oss");
        }
        Handler h = routes.get(r.path);
        // a path registered as a prefix: "files" serves "files/<id>/<name>"
        for (String p = r.path; h == null && p.contains("/"); ) {
            p = p.substring(0, p.lastIndexOf('/'));
            h = routes.get(p);
        }
        // objects uploaded through the OSS calls are served back at the path they were put to
        if (h == null && store.getBlob("oss/" + r.path) != null) {
            h = routes.get("#oss");
        }
        return h;
    }

    /** Fields whose names start with "_" are the store's own (passwords, owners, read marks) and never sent. */
    static JsonElement strip(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(strip(x));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    o.add(en.getKey(), strip(en.getValue()));
                }
            }
            return o;
        }
        return e;
    }

    // ---------------------------------------------------------------- envelope and paging

    static JsonObject envelope(int code, String msg, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (result != null) {
            o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        }
        return o;
    }

    public static JsonObject ok() {
        return envelope(OK, "成功", null);
    }

    public static JsonObject ok(Object result) {
        return envelope(OK, "成功", result);
    }

    public static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    /**
     * One page of items as {list, pagination:{pageNum, pageSize, totalCount, totalPage}}, by the request's
     * pageNum (default 1) and pageSize (default 10).
     */
    public static JsonObject page(Req r, List<JsonObject> items) {
        int pageNum = Math.max(1, r.getInt("pageNum", 1));
        int pageSize = Math.max(1, r.getInt("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(items.size(), pageNum * pageSize); i++) {
            list.add(items.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("pageNum", pageNum);
        pagination.addProperty("pageSize", pageSize);
        pagination.addProperty("totalCount", items.size());
        pagination.addProperty("totalPage", (items.size() + pageSize - 1) / pageSize);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("pagination", pagination);
        return ok(o);
    }

    /** A list of items as the result itself (for the endpoints whose result is an array). */
    public static JsonObject list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return ok(a);
    }

    // ---------------------------------------------------------------- SMS codes

    /** Makes, keeps and logs a fresh 6-digit code for this phone and purpose (login, register, reset, bind, change). */
    public String sendSms(String phone, String purpose) {
        if (phone == null || phone.isEmpty()) {
            throw fail(BIZ_ERROR, "请输入手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, purpose});
        log("SMS code for " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and uses up the code last sent to this phone for this purpose; fails with a message otherwise. */
    public void checkSms(String phone, String purpose, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || !c[1].equals(purpose) || code == null || !c[0].equals(code.trim())) {
            throw fail(BIZ_ERROR, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    public static String randomId(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- files

    /** Keeps an uploaded file and returns the URL it is served back from. */
    public String saveFile(Req r, String filename, String contentType, byte[] bytes) {
        String name = filename == null || filename.isEmpty() ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        JsonObject meta = new JsonObject();
        meta.addProperty("name", name);
        meta.addProperty("contentType", contentType == null ? "application/octet-stream" : contentType);
        meta.addProperty("size", bytes.length);
        store.insert("files", meta);
        store.putBlob("files/" + meta.get("id").getAsString(), bytes);
        return r.hostUrl() + "files/" + meta.get("id").getAsString() + "/" + name;
    }

    private Object serveFile(Req r) {
        String[] parts = r.path.split("/");
        JsonObject meta = parts.length > 1 ? store.find("files", "id", parts[1]) : null;
        byte[] bytes = meta == null ? null : store.getBlob("files/" + parts[1]);
        if (bytes == null) {
            return new Raw(404, "text/plain", new byte[0]);
        }
        return new Raw(200, meta.get("contentType").getAsString(), bytes);
    }

    // ---------------------------------------------------------------- payments

    /** Called when an order in "payOrders" is paid (its amountSource, othId, amount, _userId tell what for). */
    public interface PaidListener {
        void paid(JsonObject order);
    }

    private final List<PaidListener> paidListeners = new ArrayList<>();

    /** Lets a group act on paid orders (all listeners see every paid order and pick their own). */
    public void onPaid(PaidListener l) {
        paidListeners.add(l);
    }

    /** Gives the price of an order that names no amount, or null when it is not this group's (amountSource, request). */
    public interface PriceSource {
        String price(String amountSource, Req r);
    }

    private final List<PriceSource> priceSources = new ArrayList<>();

    /** Lets a group price the orders of its amountSource that the app sends without an amount. */
    public void onPrice(PriceSource p) {
        priceSources.add(p);
    }

    /** The price of an order sent without an amount, or null when no group knows it. */
    String price(String amountSource, Req r) {
        for (PriceSource p : priceSources) {
            String price = p.price(amountSource, r);
            if (price != null) {
                return price;
            }
        }
        return null;
    }

    /** Marks an order paid (once) and tells the listeners. */
    public void paid(JsonObject order) {
        if ("paid".equals(order.get("status").getAsString())) {
            return;
        }
        order.addProperty("status", "paid");
        order.addProperty("payTime", System.currentTimeMillis());
        for (PaidListener l : paidListeners) {
            l.paid(order);
        }
    }

    // ---------------------------------------------------------------- users

    /** The public view of a user as the app's user models read it, with likeType seen from viewer (may be null). */
    public JsonObject userView(JsonObject user, JsonObject viewer) {
        if (user == null) {
            return null;
        }
        JsonObject v = user.deepCopy();
        v.remove("token");
        v.addProperty("vipNow", user.has("vip") && user.get("vip").getAsBoolean());
        v.addProperty("likeType", likeType(viewer, user));
        return v;
    }

    public JsonObject userView(int userId, JsonObject viewer) {
        return userView(store.find("users", "id", userId), viewer);
    }

    /** -1 no viewer, 1 self, 2 viewer follows user, 3 user follows viewer, 4 both, 0 neither. */
    public int likeType(JsonObject viewer, JsonObject user) {
        if (viewer == null) {
            return -1;
        }
        int a = viewer.get("id").getAsInt();
        int b = user.get("id").getAsInt();
        if (a == b) {
            return 1;
        }
        boolean ab = follows(a, b);
        boolean ba = follows(b, a);
        return ab && ba ? 4 : ab ? 2 : ba ? 3 : 0;
    }

    /** Follows are kept in collection "follows" as {_from, _to, createTime}. */
    public boolean follows(int from, int to) {
        return !store.where("follows", o -> o.get("_from").getAsInt() == from && o.get("_to").getAsInt() == to).isEmpty();
    }

    /** Inbox items ({@link Store} "inbox" convention) of a user, newest first; all are marked read. */
    public List<JsonObject> inbox(String collection, JsonObject me, JsonObject viewer) {
        int id = me.get("id").getAsInt();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : store.where(collection, x -> x.has("_toUserId") && x.get("_toUserId").getAsInt() == id)) {
            o.addProperty("_read", true);
            JsonObject c = o.deepCopy();
            if (o.has("_fromUserId")) {
                c.add("user", userView(o.get("_fromUserId").getAsInt(), viewer));
            }
            items.add(0, c);
        }
        return items;
    }

    /** How many inbox items of a user are unread. */
    public int unread(String collection, JsonObject me) {
        int id = me.get("id").getAsInt();
        return store.where(collection, x -> x.has("_toUserId") && x.get("_toUserId").getAsInt() == id
                && !(x.has("_read") && x.get("_read").getAsBoolean())).size();
    }
}
