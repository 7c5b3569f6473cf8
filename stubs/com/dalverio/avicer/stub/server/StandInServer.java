/*
 * A plain stand-in for the app's two backends, which cannot be had here. It answers each request
 * from a data folder that a tester supplies; it is not the real service and knows nothing of its
 * data. JDK com.sun.net.httpserver on 127.0.0.1, plus a Java-WebSocket server for live chat on its
 * own loopback port in the same process.
 *
 * Envelope by path (base.AppConfig.SERVER is this server's address):
 *   /avic-prod/avic-aviation/...  (Retrofit api.ApiService)  http.AjaxResult {success, result, error:{message, details}}
 *   /app/...                      (http.OkUtil)             model.BaseInfo {code (0 = success), msg, data, page}
 *
 * Data folder:
 *   <request path>.json           the payload of the reply only (the server adds the envelope), e.g.
 *                                 avic-prod/avic-aviation/api/services/app/Info/GetAllInfos.json, app/live/list.json.
 *                                 <path>.<METHOD>.json (e.g. list.POST.json) is tried first. For a path ending in an id
 *                                 (app/data/company/detail/7) .../7.json is tried first, then the path without the id.
 *                                 A missing file answers HTTP 404 as that backend's error ("未找到", the path); a write
 *                                 (any method but GET) with no file and no route answers success with null.
 *                                 A list reply (a bare array, or the first of items, list, records, rows in an object,
 *                                 whose totalCount and total are set to the size kept by any filter of routes.json) is
 *                                 paged by the request's own query or JSON body parameters, names in any case:
 *                                 SkipCount + MaxResultCount, or page / pageNumber (from 1) + limit / pageSize.
 *   <request path>.fail.json      {"status": 500, "message": "...", "details": "..."}: the path answers that backend's
 *                                 error instead (status 500 unless given), e.g. a refusal that the app shows; checked
 *                                 before anything else, built-in paths included.
 *   routes.json (optional)        maps a write path to the list path(s) it changes, paths as the files are named:
 *                                 {"app/bbs/article/comment/add": "app/bbs/article/comment/list",
 *                                  "app/x/delete": ["app/x/list", "app/x/my/list"],
 *                                  "app/x/zap": {"list": "app/x/list", "action": "delete", "param": "xId", "field": "id"}}
 *                                 The action is the entry's "action" or else the path's last word: Create/Add/Save/
 *                                 Publish/Apply/Reply add the posted object first with a new id; Update/Modify/Edit/Set
 *                                 merge the posted fields into the item with the same id; Delete/Remove/Cancel delete by
 *                                 id or "ids"; Clear empties the list; Get/Info/Detail return the item with the request's
 *                                 id. "param" names the request's id parameter (default "id", else the id ending the
 *                                 path), "field" the item's id field (default "id"). The changed lists are kept in memory
 *                                 (the folder is never written) and answer later reads. A routed write answers its own
 *                                 file if there is one, else the added, updated or found item (null for delete, clear).
 *                                 A list path's entry names its filters, request parameter to item field(s), and the
 *                                 values that mean "all": {"app/x/list": {"filter": {"status": "state", "filter":
 *                                 ["title", "summary"]}, "all": [255]}}. A parameter with a value (read as paging reads
 *                                 them) keeps the items whose field, or any of its fields, holds it: text contains it,
 *                                 ignoring case, other values are equal (numbers by value); an absent or empty parameter,
 *                                 or an "all" value, filters nothing. Filtering comes before paging.
 *   users.json (optional)         {"smsCode": "123456", "users": [{"id": 1, "phoneNumber": "13800000000", "password":
 *                                 "abc123", "nickName": "n", "accessToken": "optional fixed token", "logins": {"QQ": "key"}}]}
 *                                 for the account paths under api/TokenAuth (Authenticate by password or SMS code,
 *                                 ExternalAuthenticate, Bind, SendSmsCode, SendPasswordResetCode, Register, ResetPassword,
 *                                 UserOff), User/ModifyPhoneNumber and Profile/ChangePassword. A code works only after it
 *                                 was "sent" to that phone, and once.
 *
 * Built in besides: Chat/Connect, SubscrChannel, LeaveChannel, SendChannelMessage, GetOnlineUserNum (relayed to the
 * chat sockets); multipart uploads (File/UploadImage, Upload/UploadFile), chunked File/UploadRange, UploadExistFullMd5
 * and UploadRangeMd5, stored in a temporary folder and served under /files/.
 *
 * Java: new StandInServer().start(dataDir) gives "http://127.0.0.1:PORT" (set it as the avicer.server property);
 * received(path) lists the request bodies the app sent to a path (for a request without a body, its decoded query
 * string, e.g. "ChannelId=12&SkipCount=0"). Command line: StandInServer <dataDir> [port].
 */
package com.dalverio.avicer.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's HTTP calls from a data folder and keeps their changes in memory. handle parses
 * each request, records its body under the object's lock, and serves files/ paths straight from
 * the upload folder. Every other request goes through answer under that same lock, so the kept
 * lists, users, tokens, codes and upload pieces change one request at a time, and an exception
 * there becomes a 500 reply before envelope wraps it. start brings the chat socket up first and
 * waits for it, since Chat/Connect hands out its port. It then starts HTTP and calls reset, and
 * load reads routes.json and users.json at the first answer.
 */
public class StandInServer {

    private static final String API = "avic-prod/avic-aviation/";
    private static final String APP = "app/";
    private static final String NOT_LOGGED_IN = "当前用户没有登录到系统！";
    private static final String[] LIST_KEYS = {"items", "list", "records", "rows"};

    private HttpServer http;
    private ExecutorService executor;
    private ChatServer chat;
    private File dataDir;
    private File uploadDir;
    private int counter;
    private boolean loaded;

    // kept state, dropped by reset()
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Filter> filters = new HashMap<>();
    private final Map<String, JsonElement> kept = new HashMap<>();
    private final Map<String, List<String>> received = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private String smsCode = "123456";
    private final Set<String> codesSent = new HashSet<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String[]> pendingBinds = new HashMap<>();
    private final Map<String, JsonObject> socketUsers = new HashMap<>();
    private final Map<String, Set<String>> channels = new HashMap<>();
    private final Map<String, String> uploads = new HashMap<>();
    private final Map<String, Set<String>> ranges = new HashMap<>();
    private final Map<String, Long> rangeBytes = new HashMap<>();

    public String start(File dataDir) throws IOException {
        return start(dataDir, 0);
    }

    public synchronized String start(File dataDir, int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        chat = new ChatServer();
        chat.start();
        try {
            if (!chat.started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("chat socket did not start");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        reset(dataDir);
        return baseAddress();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (chat != null) {
            try {
                chat.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            chat = null;
        }
        delete(uploadDir);
        uploadDir = null;
    }

    /**
     * Switches to another data folder and drops everything kept: lists, users, codes, tokens,
     * chat channels, uploads and the recorded requests.
     */
    public synchronized void reset(File dataDir) throws IOException {
        this.dataDir = dataDir;
        routes.clear();
        filters.clear();
        kept.clear();
        received.clear();
        users.clear();
        codesSent.clear();
        tokens.clear();
        pendingBinds.clear();
        socketUsers.clear();
        channels.clear();
        uploads.clear();
        ranges.clear();
        rangeBytes.clear();
        delete(uploadDir);
        uploadDir = Files.createTempDirectory("stand-in-files").toFile();
        loaded = false;
    }

    /**
     * Reads routes.json and users.json at the first request after reset(), so that a tester may
     * write them into the folder after switching to it.
     */
    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        JsonElement r = readJson(new File(dataDir, "routes.json"));
        if (r != null && r.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : r.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("filter")) {
                    filters.put(norm(e.getKey()), new Filter(e.getValue().getAsJsonObject()));
                } else {
                    routes.put(norm(e.getKey()), new Route(e.getValue()));
                }
            }
        }
        smsCode = "123456";
        JsonElement u = readJson(new File(dataDir, "users.json"));
        if (u != null && u.isJsonObject()) {
            JsonObject o = u.getAsJsonObject();
            if (str(o.get("smsCode")) != null) {
                smsCode = str(o.get("smsCode"));
            }
            if (o.has("users") && o.get("users").isJsonArray()) {
                for (JsonElement e : o.getAsJsonArray("users")) {
                    JsonObject user = e.getAsJsonObject().deepCopy();
                    users.add(user);
                    if (str(user.get("accessToken")) != null) {
                        tokens.put(str(user.get("accessToken")), user);
                    }
                }
            }
        }
    }

    public synchronized int port() {
        return http.getAddress().getPort();
    }

    public String baseAddress() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * The request bodies the app sent to this path (e.g. "app/live/save"), oldest first.
     */
    public synchronized List<String> received(String path) {
        List<String> list = received.get(norm(path));
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StandInServer <dataDir> [port]");
            System.exit(2);
        }
        StandInServer server = new StandInServer();
        File dir = new File(args[0]);
        System.out.println(args.length > 1 ? server.start(dir, Integer.parseInt(args[1])) : server.start(dir));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            synchronized (this) {
                List<String> list = received.get(r.path);
                if (list == null) {
                    received.put(r.path, list = new ArrayList<>());
                }
                list.add(r.text.isEmpty() && r.query != null ? r.query : r.text);
            }
            if (r.path.startsWith("files/")) {
                File f = new File(uploadDir, r.path.substring(6));
                if (r.path.indexOf('/', 6) < 0 && !r.path.contains("..") && f.isFile()) {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Reply reply;
            try {
                synchronized (this) {
                    reply = answer(r);
                }
            } catch (Exception e) {
                reply = Reply.fail(500, "服务器内部错误", String.valueOf(e));
            }
            send(ex, reply.status, "application/json; charset=utf-8",
                    envelope(r.path, reply).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static JsonObject envelope(String path, Reply reply) {
        JsonObject o = new JsonObject();
        if (path.startsWith(APP)) {
            o.addProperty("code", reply.ok ? 0 : reply.status);
            o.addProperty("msg", reply.ok ? "成功" : reply.message);
            o.add("data", reply.ok ? reply.data : JsonNull.INSTANCE);
            o.add("page", JsonNull.INSTANCE);
        } else {
            o.addProperty("success", reply.ok);
            o.add("result", reply.ok ? reply.data : JsonNull.INSTANCE);
            if (reply.ok) {
                o.add("error", JsonNull.INSTANCE);
            } else {
                JsonObject error = new JsonObject();
                error.addProperty("message", reply.message);
                error.addProperty("details", reply.details);
                o.add("error", error);
            }
        }
        return o;
    }

    private Reply answer(Request r) throws IOException {
        load();
        JsonElement fail = readJson(new File(dataDir, r.path + ".fail.json"));
        if (fail != null && fail.isJsonObject()) {
            JsonObject f = fail.getAsJsonObject();
            String details = str(f.get("details"));
            return Reply.fail(f.has("status") ? f.get("status").getAsInt() : 500, str(f.get("message")),
                    details == null ? "" : details);
        }
        if (r.path.startsWith(API)) {
            Reply b = builtIn(r, r.path.substring(API.length()));
            if (b != null) {
                return b;
            }
        } else if (!r.path.startsWith(APP)) {
            return Reply.fail(404, "未找到", r.path);
        }
        if (r.parts != null) {
            return upload(r);
        }
        String base = r.path;
        String pathId = null;
        int slash = r.path.lastIndexOf('/');
        if (slash > 0 && isId(r.path.substring(slash + 1))) {
            base = r.path.substring(0, slash);
            pathId = r.path.substring(slash + 1);
        }
        Route route = routes.get(r.path);
        if (route == null && pathId != null) {
            route = routes.get(base);
        }
        File file = findFile(r.path, r.method);
        if (route != null) {
            String word = route.action != null ? route.action : base.substring(base.lastIndexOf('/') + 1);
            Reply result = act(r, route, action(word), pathId);
            return file != null && result.ok ? Reply.ok(readJson(file)) : result;
        }
        if (kept.containsKey(r.path)) {
            return Reply.ok(page(kept.get(r.path), r, filters.get(r.path)));
        }
        if (file != null) {
            return Reply.ok(page(readJson(file), r, filters.get(r.path)));
        }
        if (!"GET".equals(r.method)) {
            return Reply.ok(JsonNull.INSTANCE);
        }
        return Reply.fail(404, "未找到", r.path);
    }

    private File findFile(String path, String method) {
        List<String> names = new ArrayList<>(Arrays.asList(path + "." + method + ".json", path + ".json"));
        int slash = path.lastIndexOf('/');
        if (slash > 0 && isId(path.substring(slash + 1))) {
            String parent = path.substring(0, slash);
            names.add(parent + "." + method + ".json");
            names.add(parent + ".json");
        }
        for (String name : names) {
            File f = new File(dataDir, name);
            if (!name.contains("..") && f.isFile()) {
                return f;
            }
        }
        return null;
    }

    // ---- lists kept from routes.json ----

    private Reply act(Request r, Route route, String action, String pathId) {
        if (action == null) {
            return Reply.ok(JsonNull.INSTANCE);
        }
        String id = r.param(route.param);
        if (id == null) {
            id = pathId;
        }
        JsonElement answer = JsonNull.INSTANCE;
        boolean found = false;
        for (String listPath : route.lists) {
            JsonArray list = listOf(keptList(listPath));
            if (action.equals("add")) {
                JsonObject item = r.posted();
                long next = 1;
                for (JsonElement e : list) {
                    next = Math.max(next, number(e, route.field) + 1);
                }
                item.addProperty(route.field, next);
                list.add(item);
                for (int i = list.size() - 1; i > 0; i--) {
                    list.set(i, list.get(i - 1));
                }
                list.set(0, item);
                if (answer.isJsonNull()) {
                    answer = item.deepCopy();
                }
            } else if (action.equals("update")) {
                JsonObject posted = r.posted();
                String itemId = id != null ? id : idString(posted.get(route.field));
                for (JsonElement e : list) {
                    if (e.isJsonObject() && itemId != null && itemId.equals(idString(e.getAsJsonObject().get(route.field)))) {
                        for (Map.Entry<String, JsonElement> f : posted.entrySet()) {
                            if (!f.getKey().equals(route.field)) {
                                e.getAsJsonObject().add(f.getKey(), f.getValue().deepCopy());
                            }
                        }
                        answer = e.deepCopy();
                    }
                }
            } else if (action.equals("delete")) {
                Set<String> ids = new HashSet<>();
                if (id != null) {
                    ids.add(id);
                } else {
                    JsonElement many = r.json != null && r.json.isJsonArray() ? r.json : r.params.get("ids");
                    if (many != null && many.isJsonArray()) {
                        for (JsonElement e : many.getAsJsonArray()) {
                            ids.add(idString(e));
                        }
                    } else if (many != null) {
                        for (String s : str(many).split(",")) {
                            ids.add(s.trim());
                        }
                    }
                }
                for (int i = list.size() - 1; i >= 0; i--) {
                    JsonElement e = list.get(i);
                    if (e.isJsonObject() && ids.contains(idString(e.getAsJsonObject().get(route.field)))) {
                        list.remove(i);
                    }
                }
            } else if (action.equals("clear")) {
                while (list.size() > 0) {
                    list.remove(list.size() - 1);
                }
            } else if (action.equals("get")) {
                for (JsonElement e : list) {
                    if (!found && e.isJsonObject() && id != null && id.equals(idString(e.getAsJsonObject().get(route.field)))) {
                        answer = e.deepCopy();
                        found = true;
                    }
                }
            }
        }
        if (action.equals("get") && !found) {
            return Reply.fail(404, "未找到", r.path);
        }
        return Reply.ok(answer);
    }

    private JsonElement keptList(String listPath) {
        JsonElement payload = kept.get(listPath);
        if (payload == null) {
            File f = findFile(listPath, "GET");
            payload = f == null ? null : readJson(f);
            if (payload == null || payload.isJsonNull() || listOf(payload) == null) {
                payload = new JsonArray();
            }
            kept.put(listPath, payload);
        }
        return payload;
    }

    private static JsonArray listOf(JsonElement payload) {
        if (payload == null) {
            return null;
        }
        if (payload.isJsonArray()) {
            return payload.getAsJsonArray();
        }
        if (payload.isJsonObject()) {
            for (String key : LIST_KEYS) {
                JsonElement e = payload.getAsJsonObject().get(key);
                if (e != null && e.isJsonArray()) {
                    return e.getAsJsonArray();
                }
            }
        }
        return null;
    }

    private static JsonElement page(JsonElement payload, Request r, Filter filter) {
        JsonElement copy = payload == null ? JsonNull.INSTANCE : payload.deepCopy();
        JsonArray list = listOf(copy);
        if (list == null) {
            return copy;
        }
        if (filter != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!filter.keeps(list.get(i), r)) {
                    list.remove(i);
                }
            }
        }
        int size = list.size();
        if (copy.isJsonObject()) {
            for (String key : new String[]{"totalCount", "total"}) {
                if (copy.getAsJsonObject().has(key)) {
                    copy.getAsJsonObject().addProperty(key, size);
                }
            }
        }
        int skip;
        int max;
        String page = r.param("page") != null ? r.param("page") : r.param("pageNumber");
        String limit = r.param("limit") != null ? r.param("limit") : r.param("pageSize");
        if (r.param("SkipCount") != null || r.param("MaxResultCount") != null) {
            skip = toInt(r.param("SkipCount"), 0);
            max = toInt(r.param("MaxResultCount"), size);
        } else if (page != null || limit != null) {
            max = toInt(limit, size);
            skip = (toInt(page, 1) - 1) * max;
        } else {
            return copy;
        }
        JsonArray slice = new JsonArray();
        for (int i = Math.max(skip, 0); i < size && i < (long) Math.max(skip, 0) + max; i++) {
            slice.add(list.get(i));
        }
        while (list.size() > 0) {
            list.remove(list.size() - 1);
        }
        list.addAll(slice);
        return copy;
    }

    private static String action(String word) {
        String w = word.toLowerCase(Locale.ROOT);
        String[][] verbs = {
                {"add", "create", "add", "save", "publish", "apply", "reply"},
                {"update", "update", "modify", "edit", "set"},
                {"delete", "delete", "remove", "cancel"},
                {"clear", "clear"},
                {"get", "get", "info", "detail"}};
        for (String[] v : verbs) {
            for (int i = 1; i < v.length; i++) {
                if (w.startsWith(v[i])) {
                    return v[0];
                }
            }
        }
        return null;
    }

    // ---- built-in paths: accounts, chat, chunked uploads ----

    private Reply builtIn(Request r, String p) throws IOException {
        switch (p) {
            case "api/TokenAuth/Authenticate": {
                String phone = r.param("userNameOrEmailAddress");
                JsonObject user = userByPhone(phone);
                boolean right;
                if ("1".equals(r.param("loginType"))) {
                    right = user != null && useCode(phone, r.param("smsCode")) == null;
                } else {
                    right = user != null && r.param("password") != null && r.param("password").equals(str(user.get("password")));
                }
                return right ? Reply.ok(login(user)) : Reply.fail(500, "登录失败!", "用户名或密码无效");
            }
            case "api/TokenAuth/ExternalAuthenticate": {
                String provider = r.param("authProvider");
                String key = r.param("providerKey");
                String code = r.param("providerAccessCode");
                for (JsonObject user : users) {
                    JsonObject logins = user.has("logins") ? user.getAsJsonObject("logins") : null;
                    String known = logins == null ? null : str(logins.get(provider));
                    if (known != null && (known.equals(key) || known.equals(code))) {
                        return Reply.ok(login(user));
                    }
                }
                String registeId = "reg" + (++counter);
                pendingBinds.put(registeId, new String[]{provider, key != null && !key.isEmpty() ? key : code});
                JsonObject info = new JsonObject();
                info.add("accessToken", JsonNull.INSTANCE);
                info.addProperty("userId", 0);
                info.addProperty("shouldBind", true);
                info.addProperty("registeId", registeId);
                return Reply.ok(info);
            }
            case "api/TokenAuth/Bind": {
                String[] pending = pendingBinds.get(r.param("registeId"));
                if (pending == null) {
                    return Reply.fail(500, "绑定信息已失效，请重新登录", "");
                }
                String phone = r.param("phoneNumber");
                String bad = useCode(phone, r.param("smsCode"));
                if (bad != null) {
                    return Reply.fail(500, bad, "");
                }
                JsonObject user = userByPhone(phone);
                if (user == null) {
                    user = newUser(phone, "");
                }
                if (!user.has("logins") || !user.get("logins").isJsonObject()) {
                    user.add("logins", new JsonObject());
                }
                user.getAsJsonObject("logins").addProperty(pending[0], pending[1]);
                pendingBinds.remove(r.param("registeId"));
                return Reply.ok(login(user));
            }
            case "api/TokenAuth/SendSmsCode":
            case "api/TokenAuth/SendPasswordResetCode": {
                String phone = r.param("phoneNumber");
                if (phone == null || phone.isEmpty()) {
                    return Reply.fail(500, "请输入手机号", "");
                }
                codesSent.add(phone);
                return Reply.ok(JsonNull.INSTANCE);
            }
            case "api/TokenAuth/Register": {
                String phone = r.param("phoneNumber");
                String bad = useCode(phone, r.param("smsCode"));
                if (bad != null) {
                    return Reply.fail(500, bad, "");
                }
                if (userByPhone(phone) != null) {
                    return Reply.fail(500, "该手机号已注册", "");
                }
                newUser(phone, r.param("password"));
                return Reply.ok(new JsonPrimitive(true));
            }
            case "api/TokenAuth/ResetPassword": {
                String phone = r.param("phoneNumber");
                String bad = useCode(phone, r.param("code") != null ? r.param("code") : r.param("smsCode"));
                if (bad != null) {
                    return Reply.fail(500, bad, "");
                }
                JsonObject user = userByPhone(phone);
                if (user == null) {
                    return Reply.fail(500, "该手机号未注册", "");
                }
                user.addProperty("password", r.param("password"));
                return Reply.ok(new JsonPrimitive(true));
            }
            case "api/TokenAuth/UserOff": {
                JsonObject user = currentUser(r);
                if (user == null) {
                    return Reply.fail(401, NOT_LOGGED_IN, "");
                }
                String bad = useCode(str(user.get("phoneNumber")), r.param("smsCode"));
                if (bad != null) {
                    return Reply.fail(500, bad, "");
                }
                users.remove(user);
                tokens.values().removeAll(Collections.singleton(user));
                return Reply.ok(new JsonPrimitive(true));
            }
            case "api/services/app/User/ModifyPhoneNumber": {
                JsonObject user = currentUser(r);
                if (user == null) {
                    return Reply.fail(401, NOT_LOGGED_IN, "");
                }
                String phone = r.param("phoneNumber");
                String bad = useCode(phone, r.param("smsCode"));
                if (bad != null) {
                    return Reply.fail(500, bad, "");
                }
                JsonObject other = userByPhone(phone);
                if (other != null && other != user) {
                    return Reply.fail(500, "该手机号已被使用", "");
                }
                user.addProperty("phoneNumber", phone);
                return Reply.ok(new JsonPrimitive(true));
            }
            case "api/services/app/Profile/ChangePassword": {
                JsonObject user = currentUser(r);
                if (user == null) {
                    return Reply.fail(401, NOT_LOGGED_IN, "");
                }
                String current = r.param("currentPassword") != null ? r.param("currentPassword") : r.param("oldPassword");
                String next = r.param("newPassword") != null ? r.param("newPassword") : r.param("password");
                if (current != null && !current.equals(str(user.get("password")))) {
                    return Reply.fail(500, "原密码错误", "");
                }
                if (next == null || next.isEmpty()) {
                    return Reply.fail(500, "请输入新密码", "");
                }
                user.addProperty("password", next);
                return Reply.ok(new JsonPrimitive(true));
            }
            case "api/services/app/Chat/Connect": {
                String id = "ws" + (++counter);
                socketUsers.put(id, currentUser(r));
                JsonObject info = new JsonObject();
                info.addProperty("server", "ws://127.0.0.1:" + chat.getPort() + "/?websocketId=" + id);
                info.addProperty("websocketId", id);
                return Reply.ok(info);
            }
            case "api/services/app/Chat/SubscrChannel":
            case "api/services/app/Chat/LeaveChannel": {
                String channel = r.param("channel");
                Set<String> ids = channels.get(channel);
                if (ids == null) {
                    channels.put(channel, ids = new LinkedHashSet<>());
                }
                if (p.endsWith("SubscrChannel")) {
                    ids.add(r.param("websocketId"));
                } else {
                    ids.remove(r.param("websocketId"));
                }
                return Reply.ok(JsonNull.INSTANCE);
            }
            case "api/services/app/Chat/SendChannelMessage": {
                String channel = r.param("channel");
                JsonElement m = r.params.get("message");
                JsonObject message = m != null && m.isJsonObject() ? m.getAsJsonObject().deepCopy() : new JsonObject();
                JsonObject user = currentUser(r);
                if (user == null) {
                    user = socketUsers.get(r.param("websocketId"));
                }
                if (!message.has("chatType")) {
                    message.addProperty("chatType", "chanMsg");
                }
                message.addProperty("channel", channel);
                message.addProperty("userId", user == null ? 0 : number(user, "id"));
                message.addProperty("nickName", user == null ? "" : str(user.get("nickName")));
                String text = message.toString();
                for (WebSocket socket : channelSockets(channel)) {
                    socket.send(text);
                }
                return Reply.ok(JsonNull.INSTANCE);
            }
            case "api/services/app/Chat/GetOnlineUserNum":
                return Reply.ok(new JsonPrimitive(channelSockets(r.param("channel")).size()));
            case "api/File/UploadRange":
                return uploadRange(r);
            case "api/File/UploadExistFullMd5": {
                String address = uploads.get(r.param("FullMd5"));
                return Reply.ok(address == null ? JsonNull.INSTANCE : new JsonPrimitive(address));
            }
            case "api/File/UploadRangeMd5": {
                JsonArray got = new JsonArray();
                Set<String> set = ranges.get(r.param("FullMd5"));
                if (set != null) {
                    for (String s : set) {
                        got.add(s);
                    }
                }
                return Reply.ok(got);
            }
            default:
                return null;
        }
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject user : users) {
            if (phone != null && phone.equals(str(user.get("phoneNumber")))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject newUser(String phone, String password) {
        long id = 1;
        for (JsonObject user : users) {
            id = Math.max(id, number(user, "id") + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phoneNumber", phone);
        user.addProperty("password", password);
        user.addProperty("nickName", phone);
        users.add(user);
        return user;
    }

    private JsonObject currentUser(Request r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        JsonObject user = tokens.get(auth.substring(7).trim());
        return user != null && users.contains(user) ? user : null;
    }

    private JsonObject login(JsonObject user) {
        String token = str(user.get("accessToken"));
        if (token == null) {
            token = "stand-in-" + number(user, "id") + "-" + (++counter);
        }
        tokens.put(token, user);
        JsonObject info = new JsonObject();
        info.addProperty("accessToken", token);
        info.addProperty("userId", number(user, "id"));
        info.addProperty("shouldBind", false);
        info.add("registeId", JsonNull.INSTANCE);
        return info;
    }

    /**
     * Null when the code is right for a code sent to this phone (and uses it up), else the message.
     */
    private String useCode(String phone, String code) {
        if (phone == null || !codesSent.contains(phone)) {
            return "请先获取验证码";
        }
        if (code == null || !code.equals(smsCode)) {
            return "验证码错误";
        }
        codesSent.remove(phone);
        return null;
    }

    private List<WebSocket> channelSockets(String channel) {
        List<WebSocket> list = new ArrayList<>();
        Set<String> ids = channels.get(channel);
        if (ids != null && chat != null) {
            for (WebSocket socket : chat.getConnections()) {
                if (socket.isOpen() && ids.contains(socket.<String>getAttachment())) {
                    list.add(socket);
                }
            }
        }
        return list;
    }

    private Reply upload(Request r) throws IOException {
        Part part = r.file();
        if (part == null) {
            return Reply.fail(500, "未收到文件", "");
        }
        String name = (++counter) + "-" + safe(part.filename != null ? part.filename : "file");
        Files.write(new File(uploadDir, name).toPath(), part.data);
        String address = baseAddress() + "/files/" + name;
        if (r.path.endsWith("UploadFile")) {
            JsonObject model = new JsonObject();
            model.addProperty("url", address);
            model.addProperty("fileName", part.filename);
            return Reply.ok(model);
        }
        return Reply.ok(new JsonPrimitive(address));
    }

    private Reply uploadRange(Request r) throws IOException {
        Part part = r.file();
        String md5 = r.param("FullMd5");
        String range = r.param("Range");
        if (part == null || md5 == null || range == null || !range.matches("\\d+-\\d+")) {
            return Reply.fail(500, "上传参数错误", "");
        }
        long full = toLong(r.param("FullLenght") != null ? r.param("FullLenght") : r.param("FullLength"), 0);
        long from = Long.parseLong(range.substring(0, range.indexOf('-')));
        File pieces = new File(uploadDir, "range-" + safe(md5));
        try (RandomAccessFile file = new RandomAccessFile(pieces, "rw")) {
            file.seek(from);
            file.write(part.data);
        }
        Set<String> got = ranges.get(md5);
        if (got == null) {
            ranges.put(md5, got = new LinkedHashSet<>());
        }
        if (got.add(range)) {
            rangeBytes.put(md5, (rangeBytes.containsKey(md5) ? rangeBytes.get(md5) : 0L) + part.data.length);
        }
        if (rangeBytes.get(md5) < full) {
            return Reply.ok(JsonNull.INSTANCE);
        }
        String named = r.param("Name") != null ? r.param("Name") : part.filename;
        String ext = named != null && named.lastIndexOf('.') >= 0 ? named.substring(named.lastIndexOf('.')) : "";
        String name = (++counter) + "-" + safe(md5 + ext);
        if (!pieces.renameTo(new File(uploadDir, name))) {
            throw new IOException("cannot keep upload " + name);
        }
        String address = baseAddress() + "/files/" + name;
        uploads.put(md5, address);
        return Reply.ok(new JsonPrimitive(address));
    }

    // ---- helpers ----

    private static String norm(String path) {
        String p = path.replaceAll("/+", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static boolean isId(String segment) {
        return segment.matches("\\d+|[0-9a-fA-F]{8}-[0-9a-fA-F-]+");
    }

    private static JsonElement readJson(File f) {
        if (!f.isFile()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        } catch (Exception e) {
            throw new IllegalStateException("bad JSON in " + f + ": " + e.getMessage(), e);
        }
    }

    private static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String idString(JsonElement e) {
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return new BigDecimal(e.getAsString()).stripTrailingZeros().toPlainString();
        }
        String s = str(e);
        if (s != null && s.matches("-?\\d+(\\.0+)?")) {
            return new BigDecimal(s).stripTrailingZeros().toPlainString();
        }
        return s;
    }

    private static long number(JsonElement item, String field) {
        if (item == null || !item.isJsonObject()) {
            return 0;
        }
        return toLong(str(item.getAsJsonObject().get(field)), 0);
    }

    private static long toLong(String s, long fallback) {
        try {
            return s == null ? fallback : new BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int toInt(String s, int fallback) {
        return (int) Math.min(Integer.MAX_VALUE, toLong(s, fallback));
    }

    private static String safe(String name) {
        String s = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return s.startsWith(".") ? "_" + s : s;
    }

    private static void delete(File f) {
        if (f == null) {
            return;
        }
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    // ---- nested types ----

    private static final class Reply {
        final boolean ok;
        final int status;
        final JsonElement data;
        final String message;
        final String details;

        private Reply(boolean ok, int status, JsonElement data, String message, String details) {
            this.ok = ok;
            this.status = status;
            this.data = data == null ? JsonNull.INSTANCE : data;
            this.message = message;
            this.details = details;
        }

        static Reply ok(JsonElement data) {
            return new Reply(true, 200, data, null, null);
        }

        static Reply fail(int status, String message, String details) {
            return new Reply(false, status, null, message, details);
        }
    }

    private static final class Route {
        final List<String> lists = new ArrayList<>();
        String action;
        String param = "id";
        String field = "id";

        Route(JsonElement entry) {
            JsonElement list = entry;
            if (entry.isJsonObject()) {
                JsonObject o = entry.getAsJsonObject();
                list = o.has("list") ? o.get("list") : o.get("lists");
                action = str(o.get("action"));
                if (str(o.get("param")) != null) {
                    param = str(o.get("param"));
                }
                if (str(o.get("field")) != null) {
                    field = str(o.get("field"));
                }
            }
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    lists.add(norm(e.getAsString()));
                }
            } else if (str(list) != null) {
                lists.add(norm(str(list)));
            }
        }
    }

    /** A list path's filters from routes.json: request parameter to item fields, and the values meaning "all". */
    private static final class Filter {
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final List<String> all = new ArrayList<>();

        Filter(JsonObject entry) {
            for (Map.Entry<String, JsonElement> e : entry.getAsJsonObject("filter").entrySet()) {
                List<String> names = new ArrayList<>();
                if (e.getValue().isJsonArray()) {
                    for (JsonElement f : e.getValue().getAsJsonArray()) {
                        names.add(f.getAsString());
                    }
                } else {
                    names.add(str(e.getValue()));
                }
                fields.put(e.getKey(), names);
            }
            if (entry.has("all") && entry.get("all").isJsonArray()) {
                for (JsonElement e : entry.getAsJsonArray("all")) {
                    all.add(str(e));
                }
            }
        }

        boolean keeps(JsonElement item, Request r) {
            for (Map.Entry<String, List<String>> e : fields.entrySet()) {
                String value = r.param(e.getKey());
                if (value == null || value.isEmpty() || all.stream().anyMatch(a -> same(a, value))) {
                    continue;
                }
                boolean holds = false;
                for (String name : e.getValue()) {
                    JsonElement f = item.isJsonObject() ? item.getAsJsonObject().get(name) : null;
                    if (f != null && f.isJsonPrimitive()) {
                        holds |= f.getAsJsonPrimitive().isString()
                                ? f.getAsString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                                : same(f.getAsString(), value);
                    }
                }
                if (!holds) {
                    return false;
                }
            }
            return true;
        }

        /** Equal as numbers when both are, else as text. */
        private static boolean same(String a, String b) {
            try {
                return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) == 0;
            } catch (NumberFormatException e) {
                return a.equals(b);
            }
        }
    }

    private static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    private static final class Request {
        final String method;
        final String path;
        final Map<String, List<String>> headers;
        final String text;
        final String query;
        final JsonElement json;
        final Map<String, JsonElement> params = new LinkedHashMap<>();
        final List<Part> parts;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = norm(ex.getRequestURI().getPath());
            headers = ex.getRequestHeaders();
            byte[] body = readAll(ex.getRequestBody());
            text = new String(body, StandardCharsets.UTF_8);
            query = ex.getRequestURI().getQuery();
            putPairs(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            JsonElement parsed = null;
            if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
                parts = m.find() ? parse(body, m.group(1)) : new ArrayList<Part>();
                for (Part p : parts) {
                    if (p.filename == null && p.name != null) {
                        params.put(p.name.toLowerCase(Locale.ROOT), new JsonPrimitive(new String(p.data, StandardCharsets.UTF_8)));
                    }
                }
            } else {
                parts = null;
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    putPairs(text);
                } else if (text.trim().startsWith("{") || text.trim().startsWith("[")) {
                    try {
                        parsed = JsonParser.parseString(text);
                    } catch (Exception e) {
                        parsed = null;
                    }
                }
            }
            json = parsed;
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
                }
            }
        }

        String param(String name) {
            return str(params.get(name.toLowerCase(Locale.ROOT)));
        }

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /** The posted object: the JSON body, or else the query and form fields. */
        JsonObject posted() {
            if (json != null && json.isJsonObject()) {
                return json.getAsJsonObject().deepCopy();
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
            return o;
        }

        Part file() {
            if (parts != null) {
                for (Part p : parts) {
                    if (p.filename != null) {
                        return p;
                    }
                }
            }
            return null;
        }

        private void putPairs(String pairs) {
            if (pairs == null || pairs.isEmpty()) {
                return;
            }
            for (String pair : pairs.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (!key.isEmpty()) {
                    params.put(key.toLowerCase(Locale.ROOT), new JsonPrimitive(value));
                }
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static List<Part> parse(byte[] body, String boundary) {
            List<Part> list = new ArrayList<>();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
            Pattern filename = Pattern.compile("filename=\"([^\"]*)\"");
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delimiter, start);
                int headerEnd = indexOf(body, blank, start);
                if (next < 0 || headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                Matcher m = name.matcher(head);
                part.name = m.find() ? m.group(1) : null;
                m = filename.matcher(head);
                part.filename = m.find() ? m.group(1) : null;
                part.data = Arrays.copyOfRange(body, headerEnd + blank.length, Math.max(headerEnd + blank.length, next - 2));
                list.add(part);
                pos = next;
            }
            return list;
        }

        private static int indexOf(byte[] data, byte[] target, int from) {
            outer:
            for (int i = from; i <= data.length - target.length; i++) {
                for (int j = 0; j < target.length; j++) {
                    if (data[i + j] != target[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Chat sockets: each connection names its websocketId in its address (from Chat/Connect).
     */
    private static final class ChatServer extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        ChatServer() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            Matcher m = Pattern.compile("[?&]websocketId=([^&]*)").matcher(handshake.getResourceDescriptor());
            conn.setAttachment(m.find() ? m.group(1) : "");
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
