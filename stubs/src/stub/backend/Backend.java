/*
 * Stand-in for the game platform's backend server (the SDK vendor's api/open/pay hosts), which
 * cannot be had here. One small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that the
 * SDK reaches through the JVM settings http.proxyHost/http.proxyPort: requests arrive with full
 * URLs and are routed by path alone. State is kept in memory, seeded from stubs/backend-data.json
 * (accounts, config, announcements, gift cards, questions); every answer is computed from the
 * request and that state.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** A handler: request params and path in, a 200 JSON answer out (other answers are thrown). */
    private interface Route {
        JsonObject handle(Map<String, String> p, String path);
    }

    /** An answer other than the normal one, thrown from anywhere in a handler. */
    private static final class Answer extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject body;

        Answer(int code, JsonObject body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    /** access_token = account_md5(md5(account)+md5(password))_clientid_agentid. */
    private static final Pattern TOKEN = Pattern.compile("^(.+?)_([0-9a-f]{32})(?:_|$)");

    private final JsonObject state;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int serials;
    private HttpServer server;
    private ExecutorService executor;

    public Backend(Path dataFile) {
        try {
            state = JsonParser.parseString(new String(Files.readAllBytes(dataFile),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String list : new String[]{"orders", "purchases", "devices", "activations", "roles"}) {
            if (!state.has(list)) state.add(list, new JsonArray());
        }
        // logins: account -> [days]; draws: account -> {card id: code}; sms: account -> last code
        for (String map : new String[]{"logins", "draws", "sms"}) {
            if (!state.has(map)) state.add(map, new JsonObject());
        }
        routes.put("POST /oauth2/authorize", this::authorize);
        routes.put("POST /oauth2/google", this::google);
        routes.put("POST /rsdk/authorize", this::rsdk);
        routes.put("POST /config", this::config);
        routes.put("GET /versions/latest", (p, path) -> pick(cfg().getAsJsonObject("versions"),
                "gameversion", "sdkversion", "force", "description", "url"));
        routes.put("GET /versions", (p, path) -> pick(cfg().getAsJsonObject("sdk"),
                "simple", "one_key", "deny_xmbpay", "thumbnail", "url"));
        routes.put("POST /devices/active", (p, path) -> record("activations", p));
        routes.put("GET /active", (p, path) -> record("activations", p));
        routes.put("POST /devices", (p, path) -> {
            account(p);
            return record("devices", p);
        });
        routes.put("POST /clients/announcement", (p, path) -> obj("url", str(cfg(), "announcement_url")));
        routes.put("GET /users/home", this::home);
        routes.put("GET /users", this::wallet);
        routes.put("GET /v2/getpaysort", (p, path) -> pick(cfg(), "paysort", "wallet_icon",
                "wallet_name", "wallet_downlink", "wallet_desc", "wallet_packagename"));
        routes.put("POST /orders", this::order);
        routes.put("POST /purchases/pay", this::pay);
        routes.put("POST /notification/", this::notification);
        routes.put("GET /purchases/latest", (p, path) -> history("purchases", "cost", p));
        routes.put("GET /orders/latest", (p, path) -> history("orders", "total", p));
        routes.put("GET /announcements", this::announcements);
        routes.put("GET /cards", this::cards);
        routes.put("GET /cards/draw", this::draw);
        routes.put("POST /share", (p, path) -> pick(cfg().getAsJsonObject("share"),
                "pic", "url", "content", "domain"));
        routes.put("POST /games/login_role", this::loginRole);
        routes.put("POST /games/upgrade", this::upgrade);
        routes.put("POST /users/mobile/code", this::mobileCode);
        routes.put("POST /users/mobile", this::bindMobile);
        routes.put("POST /users/pay_password", this::payPassword);
        routes.put("GET /questions", (p, path) -> {
            JsonObject r = new JsonObject();
            r.add("content", state.getAsJsonArray("questions"));
            return r;
        });
    }

    /** stubs/backend-data.json against the working directory, or the system property backend.data. */
    public static Path defaultData() {
        return Paths.get(System.getProperty("backend.data", "stubs/backend-data.json")).toAbsolutePath();
    }

    public Backend start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** The live state; synchronize on it when changing it while the server runs. */
    public JsonObject state() {
        return state;
    }

    /** The last verification code sent to this account's phone, or null. */
    public String smsCode(String account) {
        synchronized (state) {
            JsonObject sent = state.getAsJsonObject("sms").getAsJsonObject(account);
            return sent == null ? null : str(sent, "code");
        }
    }

    // ---- dispatch --------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("GET") && ex.getRequestURI().getPath().endsWith(".apk")) {
            download(ex);
            return;
        }
        int code = 200;
        String text;
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            String key = ex.getRequestMethod() + " "
                    + (path.startsWith("/notification/") ? "/notification/" : path);
            Route route = routes.get(key);
            if (route == null) throw new Answer(404, error("not found"));
            String client = p.containsKey("client_id") ? p.get("client_id") : p.get("clientid");
            synchronized (state) {
                if (client != null && !client.equals(str(state, "client_id"))) {
                    throw new Answer(400, error("unknown client"));
                }
                text = route.handle(p, path).toString();
            }
        } catch (Answer a) {
            code = a.code;
            text = a.body.toString();
        } catch (RuntimeException e) {
            code = 500;
            text = error(String.valueOf(e)).toString();
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An update package named in the state's "downloads" (path on this server -> local file). */
    private void download(HttpExchange ex) throws IOException {
        String file;
        synchronized (state) {
            JsonObject downloads = state.getAsJsonObject("downloads");
            file = downloads == null ? null : str(downloads, ex.getRequestURI().getPath());
        }
        byte[] bytes = file == null || !Files.isRegularFile(Paths.get(file)) ? null : Files.readAllBytes(Paths.get(file));
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
    }

    /** Query string params, plus form-urlencoded body params for POST. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- login -----------------------------------------------------------------------------

    private JsonObject authorize(Map<String, String> p, String path) {
        JsonObject acc = findAccount(opt(p, "account"));
        String password = opt(p, "password");
        if (acc == null || password.isEmpty() || !password.equals(str(acc, "password"))) {
            throw new Answer(401, obj("error", "invalid_grant",
                    "error_description", "wrong account or password"));
        }
        JsonObject r = obj("authorization_code", token());
        r.addProperty("login_days", loginDays(str(acc, "account")));
        return r;
    }

    private JsonObject google(Map<String, String> p, String path) {
        String id = req(p, "id");
        req(p, "token");
        JsonObject acc = null;
        for (JsonElement e : accounts()) {
            if (id.equals(str(e.getAsJsonObject(), "google_id"))) acc = e.getAsJsonObject();
        }
        int isreg = 0;
        if (acc == null) {
            acc = newAccount("g_" + id, opt(p, "name"));
            acc.addProperty("google_id", id);
            isreg = 1;
        }
        JsonObject r = obj("authorization_code", token(), "account", str(acc, "account"),
                "passwd", str(acc, "password"));
        r.addProperty("isreg", isreg);
        r.addProperty("login_days", loginDays(str(acc, "account")));
        return r;
    }

    private JsonObject rsdk(Map<String, String> p, String path) {
        String rsdk = req(p, "rsdk");
        JsonObject data = parseObject(opt(p, "data"));
        String uid = data == null ? "" : str(data, "uid");
        if (uid.isEmpty()) throw new Answer(400, error("data has no uid"));
        boolean known = false;
        for (JsonElement e : cfg().getAsJsonArray("rsdk")) known |= rsdk.equals(e.getAsString());
        if (!known) throw new Answer(400, error("unknown rsdk"));
        String name = rsdk + "_" + uid;
        if (findAccount(name) == null) newAccount(name, uid);
        return obj("authorization_code", token());
    }

    /** Distinct calendar days this account has logged in, counting today. */
    private int loginDays(String account) {
        JsonObject logins = state.getAsJsonObject("logins");
        JsonArray days = logins.getAsJsonArray(account);
        if (days == null) logins.add(account, days = new JsonArray());
        String today = LocalDate.now().toString();
        boolean seen = false;
        for (JsonElement d : days) seen |= today.equals(d.getAsString());
        if (!seen) days.add(today);
        return days.size();
    }

    private JsonObject newAccount(String account, String nickname) {
        JsonObject acc = obj("account", account, "password", token().substring(0, 12),
                "nickname", nickname, "avatar", "");
        acc.addProperty("coin", 0);
        acc.addProperty("level_id", 0);
        acc.addProperty("mobile", "");
        acc.addProperty("is_guest", "0");
        acc.addProperty("is_valid_email", "0");
        acc.addProperty("pay_password", "");
        accounts().add(acc);
        return acc;
    }

    // ---- config and user -------------------------------------------------------------------

    private JsonObject config(Map<String, String> p, String path) {
        JsonObject r = pick(cfg(), "real_name_auth", "force_real_name_auth", "google_pay_key",
                "weixin", "buoy", "changeuser", "deny_xmbpay", "is_valid_mobile", "contact",
                "codapay_country", "adjust", "required_pay_password", "small_amount");
        JsonObject acc = findAccount(opt(p, "account"));
        if (acc != null) {
            r.addProperty("has_set_pay_password", str(acc, "pay_password").isEmpty() ? "0" : "1");
            r.addProperty("is_valid_mobile", validMobile(acc));
        }
        return r;
    }

    private JsonObject home(Map<String, String> p, String path) {
        JsonObject acc = account(p);
        JsonObject r = pick(acc, "is_guest", "avatar", "nickname", "mobile", "is_valid_email");
        r.addProperty("coin", plain(coin(acc)));
        r.addProperty("is_valid_mobile", validMobile(acc));
        return r;
    }

    private JsonObject wallet(Map<String, String> p, String path) {
        JsonObject acc = account(p);
        JsonObject w = obj("coin", plain(coin(acc)));
        w.add("level_id", acc.get("level_id"));
        JsonObject r = new JsonObject();
        r.add("wallet", w);
        r.add("rebate", cfg().get("rebate"));
        return r;
    }

    private static String validMobile(JsonObject acc) {
        return str(acc, "mobile").isEmpty() ? "0" : "1";
    }

    // ---- pay -------------------------------------------------------------------------------

    private JsonObject order(Map<String, String> p, String path) {
        String account = opt(p, "account"), amount = opt(p, "amount");
        String signed = "account=" + account + "&amount=" + amount + "&client_id=" + opt(p, "client_id")
                + "&payment=" + opt(p, "payment") + "&purchase_serial=" + opt(p, "purchase_serial")
                + "&timestamp=" + opt(p, "timestamp");
        if (!md5(signed).equals(opt(p, "sign"))) throw new Answer(400, error("sign error"));
        account(p);
        BigDecimal value = decimal(amount);
        if (value == null || value.signum() <= 0) throw new Answer(400, error("invalid amount"));
        String serial = "XM" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", ++serials);
        JsonObject order = obj("serial", serial, "account", account, "amount", amount,
                "payment", opt(p, "payment"), "purchase_serial", opt(p, "purchase_serial"),
                "country", opt(p, "country"), "status", "pending", "total", amount);
        state.getAsJsonArray("orders").add(order);
        String productid = "1001";
        for (Map.Entry<String, JsonElement> e : cfg().getAsJsonObject("products").entrySet()) {
            BigDecimal key = decimal(e.getKey());
            if (key != null && key.compareTo(value) == 0) productid = e.getValue().getAsString();
        }
        return obj("serial", serial, "amount", amount, "productid", productid);
    }

    /** Pays an order with platform coins, 10 coins per unit of the amount. */
    private JsonObject pay(Map<String, String> p, String path) {
        JsonObject acc = account(p);
        JsonObject order = findOrder(req(p, "serial"));
        if (order == null || !str(order, "account").equals(str(acc, "account"))) {
            throw new Answer(404, fail("order not found"));
        }
        if (!"pending".equals(str(order, "status"))) return fail("order already paid");
        BigDecimal amount = decimal(str(order, "amount"));
        BigDecimal cost = amount.multiply(BigDecimal.TEN);
        BigDecimal small = decimal(str(cfg(), "small_amount"));
        if (!str(acc, "pay_password").isEmpty() && "1".equals(str(cfg(), "required_pay_password"))
                && small != null && amount.compareTo(small) > 0) {
            JsonObject r = fail("pay password required");
            r.addProperty("error", "password");
            return r;
        }
        BigDecimal coin = coin(acc);
        if (coin.compareTo(cost) < 0) {
            JsonObject r = fail("not enough coins");
            r.addProperty("error", "balance");
            return r;
        }
        BigDecimal left = coin.subtract(cost);
        acc.addProperty("coin", left);
        order.addProperty("status", "success");
        state.getAsJsonArray("purchases").add(obj("account", str(acc, "account"),
                "serial", str(order, "serial"), "amount", str(order, "amount"),
                "status", "success", "cost", plain(cost)));
        return obj("status", "success", "coin", plain(left));
    }

    /** Google billing: the purchase's developerPayload names the pending order. */
    private JsonObject notification(Map<String, String> p, String path) {
        String serial = path.substring("/notification/".length());
        JsonObject data = parseObject(opt(p, "data"));
        JsonObject order = findOrder(serial);
        if (opt(p, "sign").isEmpty()) return fail("missing sign");
        if (data == null || !serial.equals(str(data, "developerPayload"))) return fail("payload mismatch");
        if (order == null || !"pending".equals(str(order, "status"))) return fail("no pending order");
        order.addProperty("status", "success");
        return obj("status", "success");
    }

    /** The account's purchases or orders, newest first, one page. */
    private JsonObject history(String list, String sum, Map<String, String> p) {
        String account = str(account(p), "account");
        JsonArray all = state.getAsJsonArray(list), mine = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (account.equals(str(o, "account"))) mine.add(pick(o, "serial", "amount", "status", sum));
        }
        return page(mine, p);
    }

    private JsonObject findOrder(String serial) {
        for (JsonElement e : state.getAsJsonArray("orders")) {
            if (serial.equals(str(e.getAsJsonObject(), "serial"))) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- lists and gifts -------------------------------------------------------------------

    private JsonObject announcements(Map<String, String> p, String path) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("announcements")) {
            list.add(pick(e.getAsJsonObject(), "title", "url", "created_at"));
        }
        return page(list, p);
    }

    private JsonObject cards(Map<String, String> p, String path) {
        JsonObject drawn = draws(tokenAccount(p));
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("cards")) {
            JsonObject card = pick(e.getAsJsonObject(), "id", "title", "titlepic", "totalnum",
                    "renum", "howuse", "cardtext", "endtime");
            card.addProperty("is_draw", drawn.has(str(card, "id")) ? "1" : "0");
            list.add(card);
        }
        return page(list, p);
    }

    private JsonObject draw(Map<String, String> p, String path) {
        JsonObject drawn = draws(tokenAccount(p));
        String id = req(p, "id");
        JsonObject card = null;
        for (JsonElement e : state.getAsJsonArray("cards")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) card = e.getAsJsonObject();
        }
        if (card == null) throw new Answer(404, error("card not found"));
        if (drawn.has(id)) return obj("cardpass", drawn.get(id).getAsString());
        JsonArray codes = card.getAsJsonArray("codes");
        int renum = card.get("renum").getAsInt();
        if (renum <= 0 || codes == null || codes.size() == 0) return fail("none left");
        String code = codes.remove(0).getAsString();
        card.addProperty("renum", renum - 1);
        drawn.addProperty(id, code);
        return obj("cardpass", code);
    }

    /** The account an access_token names, after checking its hash against the password. */
    private JsonObject tokenAccount(Map<String, String> p) {
        Matcher m = TOKEN.matcher(opt(p, "access_token"));
        JsonObject acc = m.find() ? findAccount(m.group(1)) : null;
        if (acc == null || !m.group(2).equals(md5(md5(str(acc, "account")) + md5(str(acc, "password"))))) {
            throw new Answer(401, error("invalid token"));
        }
        return acc;
    }

    private JsonObject draws(JsonObject acc) {
        JsonObject all = state.getAsJsonObject("draws");
        JsonObject mine = all.getAsJsonObject(str(acc, "account"));
        if (mine == null) all.add(str(acc, "account"), mine = new JsonObject());
        return mine;
    }

    // ---- game roles ------------------------------------------------------------------------

    private static final String[] ROLE_FIELDS = {"rolename", "rolelv", "rolevip", "gold", "diamond", "profession"};

    private JsonObject loginRole(Map<String, String> p, String path) {
        JsonObject role = obj("account", str(account(p), "account"), "accountid", req(p, "accountid"),
                "serverid", opt(p, "serverid"), "servername", opt(p, "servername"));
        for (String f : ROLE_FIELDS) role.addProperty(f, opt(p, f));
        JsonArray roles = state.getAsJsonArray("roles");
        for (int i = roles.size() - 1; i >= 0; i--) {
            JsonObject r = roles.get(i).getAsJsonObject();
            if (str(r, "accountid").equals(str(role, "accountid"))
                    && str(r, "serverid").equals(str(role, "serverid"))) roles.remove(i);
        }
        roles.add(role);
        return obj("status", "success");
    }

    private JsonObject upgrade(Map<String, String> p, String path) {
        account(p);
        String accountid = req(p, "accountid");
        boolean found = false;
        for (JsonElement e : state.getAsJsonArray("roles")) {
            JsonObject r = e.getAsJsonObject();
            if (!accountid.equals(str(r, "accountid"))) continue;
            found = true;
            for (String f : ROLE_FIELDS) if (p.containsKey(f)) r.addProperty(f, p.get(f));
        }
        return found ? obj("status", "success") : fail("unknown role");
    }

    // ---- settings --------------------------------------------------------------------------

    private JsonObject mobileCode(Map<String, String> p, String path) {
        JsonObject acc = account(p);
        String area = req(p, "area_code"), mobile = req(p, "mobile");
        if (!mobile.matches("\\d{6,15}")) return fail("invalid mobile number");
        String code = String.format("%06d", random.nextInt(1000000));
        state.getAsJsonObject("sms").add(str(acc, "account"),
                obj("area_code", area, "mobile", mobile, "code", code));
        return obj("status", "success");
    }

    private JsonObject bindMobile(Map<String, String> p, String path) {
        JsonObject acc = account(p);
        String area = req(p, "area_code"), mobile = req(p, "mobile"), code = req(p, "code");
        JsonObject sent = state.getAsJsonObject("sms").getAsJsonObject(str(acc, "account"));
        if (sent == null || !area.equals(str(sent, "area_code")) || !mobile.equals(str(sent, "mobile"))
                || !code.equals(str(sent, "code"))) {
            return fail("wrong verification code");
        }
        acc.addProperty("mobile", mobile);
        return obj("status", "success", "mobile", mobile);
    }

    private JsonObject payPassword(Map<String, String> p, String path) {
        JsonObject acc = account(p);
        String pw = opt(p, "pay_password");
        if (!pw.matches("\\d{6}")) return fail("the pay password must be 6 digits");
        acc.addProperty("pay_password", pw);
        return obj("status", "success");
    }

    // ---- helpers ---------------------------------------------------------------------------

    private JsonObject record(String list, Map<String, String> p) {
        JsonObject entry = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) entry.addProperty(e.getKey(), e.getValue());
        entry.addProperty("time", new Date().getTime());
        state.getAsJsonArray(list).add(entry);
        return obj("status", "success");
    }

    private JsonObject cfg() {
        return state.getAsJsonObject("config");
    }

    private JsonArray accounts() {
        return state.getAsJsonArray("accounts");
    }

    private JsonObject findAccount(String account) {
        for (JsonElement e : accounts()) {
            if (account.equals(str(e.getAsJsonObject(), "account"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The account named by the "account" param; 404 when there is none. */
    private JsonObject account(Map<String, String> p) {
        JsonObject acc = findAccount(opt(p, "account"));
        if (acc == null) throw new Answer(404, fail("unknown account"));
        return acc;
    }

    private static String opt(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v;
    }

    private static String req(Map<String, String> p, String name) {
        String v = opt(p, name);
        if (v.isEmpty()) throw new Answer(400, fail("missing " + name));
        return v;
    }

    /** A field as text ("" when absent or not a plain value). */
    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) if (from != null && from.has(n)) o.add(n, from.get(n).deepCopy());
        return o;
    }

    private static JsonObject error(String description) {
        return obj("error_description", description);
    }

    private static JsonObject fail(String description) {
        return obj("status", "fail", "error_description", description);
    }

    /** {"data": [...]} holding one 1-based page of `items` entries (default page 1 of 10). */
    private static JsonObject page(JsonArray list, Map<String, String> p) {
        int page = Math.max(1, number(opt(p, "page"), 1)), items = Math.max(1, number(opt(p, "items"), 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * items; i < Math.min(list.size(), page * items); i++) data.add(list.get(i));
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal coin(JsonObject acc) {
        BigDecimal c = decimal(str(acc, "coin"));
        return c == null ? BigDecimal.ZERO : c;
    }

    private static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    private static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
