// Stand-in server for the app's two backends (ApiClient's rider-api on port 8095 and ApiClientNew's gateway on
// port 10666) and the pictures the seed names on files.example:8095, all on the address the hosts resolve to
// (stubs/hosts: 127.0.0.1), over HTTPS with the certificate stubcert.sh makes at build time. It keeps its state in
// memory, loaded at start from data.json beside this file (and data-<area>.json files), and answers the paths of
// network.ApiService in the envelope each callback class of the app expects.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static final int[] PORTS = {8095, 10666};
    /** What the picture host serves for any picture: a small grey square (PNG, 8 x 8). */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mPowAEYhpYEANsRZgEPaz/jAAAAAElFTkSuQmCC");
    static final int CANCELLED = -1;
    /** Repair order statuses that are no longer "current": done, refused, cancelled. */
    static final List<Integer> REPAIR_FINISHED = Arrays.asList(2, 3, CANCELLED);
    /** Repair statuses cancelled for free (not yet taken) and for a fee (taken by a repairman). */
    static final List<Integer> REPAIR_FREE_CANCEL = Arrays.asList(0, 16, 17, 19), REPAIR_FEE_CANCEL = Arrays.asList(1, 10, 11, 12, 14);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * How a route wraps its answer: ResultDto (UnifiedCallback), BaseResponse (ApiNetLisner), bare entity (CustomCallback),
     * or not JSON at all (a Raw picture or stored object; no app log-in: object storage signs with its own Authorization).
     */
    enum Style { RESULT, BASE, BARE, RAW }

    interface Handler {
        Object handle(Req r);
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Route {
        final String method;
        final Pattern path;
        final List<String> names = new ArrayList<>();
        final Style style;
        final boolean user;
        final Handler handler;

        Route(String method, String path, Style style, boolean user, Handler handler) {
            this.method = method;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            while (m.find()) names.add(m.group(1));
            this.path = Pattern.compile("/" + path.replaceAll("\\{\\w+}", "([^/]+)"));
            this.style = style;
            this.user = user;
            this.handler = handler;
        }
    }

    /** One request: query, form, JSON-body and path parameters in one map, plus the caller. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        /** Every value of a repeated form or query parameter (a Retrofit @Field list). */
        final Map<String, List<String>> lists = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] bytes;
        JsonObject user;
        /** The request body as sent (multipart uploads are read from it). */
        String raw = "";

        String str(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new ApiError(400, "缺少参数" + name);
            return v;
        }

        long lng(String name) {
            try {
                return Long.parseLong(str(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误" + name);
            }
        }

        int integer(String name) {
            return (int) lng(name);
        }

        Integer optInt(String name) {
            return params.get(name) == null ? null : integer(name);
        }
    }

    private static StubServer instance;
    static final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    final JsonObject data;
    /** Payments started with WeChat/Alipay and not yet confirmed, by order number. */
    private final Map<String, BigDecimal> pending = new HashMap<>();
    /** What an area does when a payment notice for its order number arrives. */
    final List<java.util.function.Consumer<String>> onPaid = new ArrayList<>();

    private StubServer(JsonObject data) {
        this.data = data;
        route("GET", "api/mall/order/detail", Style.RESULT, true, r -> mallOrderView(own(r, "mallOrders")));
        route("POST", "api/mall/order/cancel", Style.RESULT, true, this::cancelMallOrder);
        route("POST", "api/mall/order/confirm-arrive", Style.RESULT, true, this::confirmArrive);
        route("POST", "api/mall/order/pay", Style.RESULT, true, this::payMallOrder);
        route("GET", "api/repair/order/current", Style.RESULT, true, this::currentRepairOrder);
        route("POST", "api/repair/order/cancel", Style.RESULT, true, this::cancelRepairOrder);
        route("POST", "api/repair/order/pay-cancel", Style.RESULT, true, this::payRepairCancelFee);
        route("GET", "api-ebike/v3.1/ues", Style.BARE, true, this::ueList);
        route("POST", "api-system/v3.1/sys/app-settings", Style.BASE, false, this::appSettings);
        route("GET", "api-system/v3.1/sys/app-version", Style.BASE, false, this::appVersion);
        route("POST", "api-system/v3.1/sys/exception", Style.BARE, false, this::exceptionReport);
        route("GET", "{name}.png", Style.RAW, false, r -> new Raw("image/png", PICTURE));
        LegacyRoutes.register(this);
        OrderRoutes.register(this);
        SiteRoutes.register(this);
        WalletRoutes.register(this);
        AccountRoutes.register(this);
        MallRoutes.register(this);
        RentRoutes.register(this);
        BikeRoutes.register(this);
        HomeRoutes.register(this);
    }

    /** An answer that is not JSON (pictures, stored objects). */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    void route(String method, String path, Style style, boolean user, Handler handler) {
        routes.add(new Route(method, path, style, user, handler));
    }

    /** Starts the server on both ports with the state of data.json; later calls return the running one. */
    public static synchronized StubServer start() {
        if (instance != null) return instance;
        StubServer s = new StubServer(load());
        try {
            HttpsConfigurator tls = new HttpsConfigurator(sslContext());
            for (int port : PORTS) {
                HttpsServer http = HttpsServer.create(new InetSocketAddress(address(), port), 0);
                http.setHttpsConfigurator(tls);
                http.createContext("/", s::serve);
                http.start();
                s.servers.add(http);
            }
        } catch (IOException e) {
            s.stop();
            throw new IllegalStateException(e);
        }
        return instance = s;
    }

    /** TLS with the key and certificate of the keystore stubcert.sh made (system property stub.keystore). */
    private static SSLContext sslContext() throws IOException {
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Where the app's API hosts point (the hosts file given to the JVM), else the loopback address. */
    static InetAddress address() {
        try {
            return InetAddress.getByName("rider-api.example");
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    public void stop() {
        for (HttpServer http : servers) http.stop(0);
        synchronized (StubServer.class) {
            if (instance == this) instance = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[stub] listening on " + address().getHostAddress() + ":" + Arrays.toString(PORTS));
        Thread.currentThread().join();
    }

    /** data.json and every data-<area>.json beside it, merged by top-level key (lists are joined). */
    private static JsonObject load() {
        JsonObject all = new JsonObject();
        File[] files = new File("stubs/java/stubserver").listFiles((d, n) -> n.matches("data(-[\\w-]+)?\\.json"));
        if (files == null) throw new IllegalStateException("run from the project root: stubs/java/stubserver not found");
        Arrays.sort(files);
        for (File f : files) {
            try (InputStream in = new FileInputStream(f)) {
                JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    if (all.has(e.getKey()) && e.getValue().isJsonArray()) all.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else all.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return all;
    }

    /** The live state, for a test to set up its case (as an operator or the passing of time would). */
    public JsonObject state() {
        return data;
    }

    /** The payment notice of WeChat/Alipay for orderNo; false if no such payment is waiting. */
    public synchronized boolean markPaid(String orderNo) {
        if (pending.remove(orderNo) == null) return false;
        System.out.println("[stub] paid " + orderNo);
        for (JsonObject o : list("mallOrders")) {
            if (!o.get("orderNo").getAsString().equals(orderNo)) continue;
            JsonObject repair = find("repairOrders", "mallOrderId", o.get("id").getAsLong());
            o.addProperty("status", repair != null ? 4 : o.get("sendType").getAsInt() == 0 ? 1 : 5);
            if (repair != null) repair.addProperty("status", 2);
        }
        for (JsonObject o : list("repairOrders"))
            if (o.get("orderNo").getAsString().equals(orderNo)) o.addProperty("status", CANCELLED);
        onPaid.forEach(h -> h.accept(orderNo));
        return true;
    }

    /** The SMS code last sent to phone, as its owner reads it. */
    public synchronized String lastSmsCode(String phone) {
        return AccountRoutes.code(this, "sms:" + phone);
    }

    /** The code the picture last served shows. */
    public synchronized String lastImageCode() {
        return AccountRoutes.code(this, "image");
    }

    /** The user finished the Alipay face check last started for them; false if none was started. */
    public synchronized boolean markCertified(long userId) {
        return AccountRoutes.markCertified(this, userId);
    }

    /** A copy of the state under key (e.g. "users"), for tests to check. */
    public synchronized JsonElement state(String key) {
        return data.has(key) ? data.get(key).deepCopy() : null;
    }

    // ---- handlers ----

    private Object cancelMallOrder(Req r) {
        JsonObject o = own(r, "mallOrders");
        if (status(o) != 0) throw new ApiError(400, "订单已支付，不能取消");
        o.addProperty("status", CANCELLED);
        pending.remove(o.get("orderNo").getAsString());
        return null;
    }

    private Object confirmArrive(Req r) {
        JsonObject o = own(r, "mallOrders");
        if (status(o) != 2 && status(o) != 5) throw new ApiError(400, "订单未发货");
        o.addProperty("status", 3);
        return null;
    }

    private Object payMallOrder(Req r) {
        JsonObject o = own(r, "mallOrders");
        if (status(o) != 0) throw new ApiError(400, "订单不是待付款状态");
        return prepay(o.get("orderNo").getAsString(), total(o), r.integer("payType"));
    }

    private Object currentRepairOrder(Req r) {
        Integer status = r.optInt("status");
        int type = r.integer("type");
        JsonObject current = null;
        for (JsonObject o : list("repairOrders")) {
            boolean match = status != null ? status(o) == status : !REPAIR_FINISHED.contains(status(o));
            if (owner(o) == userId(r) && o.get("maintainType").getAsInt() == type && match
                    && (current == null || o.get("id").getAsLong() > current.get("id").getAsLong())) current = o;
        }
        return current == null ? null : repairView(current);
    }

    private Object cancelRepairOrder(Req r) {
        JsonObject o = own(r, "repairOrders");
        String fee = data.getAsJsonObject("config").get("repairCancelFee").getAsString();
        if (REPAIR_FREE_CANCEL.contains(status(o)) || REPAIR_FEE_CANCEL.contains(status(o)) && new BigDecimal(fee).signum() == 0) {
            o.addProperty("status", CANCELLED);
        } else if (REPAIR_FEE_CANCEL.contains(status(o))) {
            o.addProperty("status", 18);
            o.addProperty("cancelMoney", fee);
        } else {
            throw new ApiError(400, "当前订单状态不能取消");
        }
        return repairView(o);
    }

    private Object payRepairCancelFee(Req r) {
        JsonObject o = own(r, "repairOrders");
        if (status(o) != 18) throw new ApiError(400, "订单没有待付的取消费用");
        return prepay(o.get("orderNo").getAsString(), new BigDecimal(o.get("cancelMoney").getAsString()), r.integer("payType"));
    }

    private Object ueList(Req r) {
        List<JsonObject> data5 = new ArrayList<>();
        for (JsonObject rent : list("rentals")) {
            if (owner(rent) != userId(r) || rent.get("returned").getAsBoolean()) continue;
            JsonObject order = new JsonObject(), product = new JsonObject(), item = new JsonObject();
            for (String k : new String[]{"startTime", "endTime", "packageRelationId", "ccuSn", "freeOrderNo", "deposit"}) order.add(k, rent.get(k));
            product.add("name", rent.get("productName"));
            order.add("productEntity", product);
            for (String k : new String[]{"orderId", "ueSn", "productName", "isLeave", "leaveSurplusDays"}) item.add(k, rent.get(k));
            Duration left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(rent.get("endTime").getAsString(), TIME));
            item.addProperty("days", (int) Math.ceil(left.toMinutes() / 1440.0));
            item.add("rentOrderEntity", order);
            item.add("ebikeReportData", data.getAsJsonObject("batteries").get(rent.get("ueSn").getAsString()));
            data5.add(item);
        }
        return map("data5", data5);
    }

    private Object appSettings(Req r) {
        return map("qhcxAppSettings", gson.toJson(data.get("appSettings")));
    }

    private Object appVersion(Req r) {
        r.str("versionCode");
        return data.get("appVersion");
    }

    private Object exceptionReport(Req r) {
        System.out.println("[stub] app error report: " + r.str("method") + " " + r.params.get("result"));
        return new JsonObject();
    }

    // ---- state helpers ----

    Iterable<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** One more than the largest id in list key. */
    long nextId(String key) {
        long max = 0;
        for (JsonObject o : list(key)) max = Math.max(max, o.get("id").getAsLong());
        return max + 1;
    }

    /** The rows of page (from 1) of size rows; none past the end. */
    static <T> List<T> slice(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** {records, total, current, size}: page (from 1) of size rows. */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonObject o = new JsonObject();
        o.add("records", gson.toJsonTree(slice(rows, page, size)));
        o.addProperty("total", rows.size());
        o.addProperty("current", page);
        o.addProperty("size", size);
        return o;
    }

    JsonObject find(String key, String field, long value) {
        for (JsonObject o : list(key)) if (o.has(field) && o.get(field).getAsLong() == value) return o;
        return null;
    }

    /** The caller's record of list key whose id is the orderId parameter. */
    JsonObject own(Req r, String key) {
        JsonObject o = find(key, "id", r.lng("orderId"));
        if (o == null || owner(o) != userId(r) || status(o) == CANCELLED) throw new ApiError(404, "订单不存在");
        return o;
    }

    static long owner(JsonObject o) {
        return o.get("userId").getAsLong();
    }

    static long userId(Req r) {
        return r.user.get("id").getAsLong();
    }

    static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    static BigDecimal total(JsonObject mallOrder) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : mallOrder.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            sum = sum.add(new BigDecimal(item.get("price").getAsString()).multiply(BigDecimal.valueOf(item.get("num").getAsInt())));
        }
        return sum.setScale(2);
    }

    /** {mallOrder, mallOrderItems, originalMallOrderItems}: the shape of order detail and of a repair order's bill. */
    JsonObject mallOrderView(JsonObject o) {
        JsonObject order = o.deepCopy(), view = new JsonObject();
        order.remove("items");
        order.remove("originalItems");
        order.addProperty("totalMoney", total(o).toPlainString());
        view.add("mallOrder", order);
        view.add("mallOrderItems", o.get("items"));
        view.add("originalMallOrderItems", o.has("originalItems") ? o.get("originalItems") : o.get("items"));
        return view;
    }

    JsonObject repairView(JsonObject o) {
        JsonObject view = o.deepCopy();
        JsonObject repairman = o.has("repairmanId") ? find("repairmen", "id", o.get("repairmanId").getAsLong()) : null;
        JsonObject bill = o.has("mallOrderId") ? find("mallOrders", "id", o.get("mallOrderId").getAsLong()) : null;
        if (repairman != null) view.add("repairmanInfo", repairman);
        if (bill != null) view.add("mallOrderInfo", mallOrderView(bill));
        return view;
    }

    /** Starts a WeChat (0) or Alipay (1) payment; the order stays unpaid until markPaid(orderNo). */
    JsonObject prepay(String orderNo, BigDecimal amount, int payType) {
        JsonObject pay = data.getAsJsonObject("pay"), result = new JsonObject();
        String key = pay.get("key").getAsString();
        if (payType == 0) {
            TreeMap<String, String> wx = new TreeMap<>();
            wx.put("appid", pay.get("wxAppId").getAsString());
            wx.put("mch_id", pay.get("mchId").getAsString());
            // The prepay id here is random digits made on the spot, whereas WeChat Pay issues it
            // from its own unified order call; the signature follows WeChat Pay's V2 scheme: the
            // MD5 of the key-sorted pairs with "key=" appended, upper-cased.
            wx.put("prepay_id", "wx" + randomDigits(28));
            wx.put("nonce_str", randomDigits(16));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> e : wx.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            wx.put("sign", md5(signed + "key=" + key).toUpperCase());
            result.add("weiXinPay", gson.toJsonTree(wx));
        } else if (payType == 1) {
            // Alipay's app payment signs its order string with RSA2 using the merchant's private
            // key and puts out_trade_no and total_amount inside biz_content, while this stub puts
            // them at the top level and signs with an MD5 of the string followed by the key.
            String order = "app_id=" + pay.get("aliAppId").getAsString() + "&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                    + "&total_amount=" + amount.toPlainString();
            result.addProperty("aliPay", order + "&sign=" + md5(order + key));
        } else {
            throw new ApiError(400, "不支持的支付方式");
        }
        pending.put(orderNo, amount);
        System.out.println("[stub] payment started " + orderNo + " " + amount + " payType=" + payType);
        return result;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject map(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, gson.toJsonTree(value));
        return o;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Route route = null;
        Matcher match = null;
        for (Route candidate : routes) {
            Matcher m = candidate.path.matcher(path);
            if (candidate.method.equals(ex.getRequestMethod()) && m.matches()) {
                route = candidate;
                match = m;
                break;
            }
        }
        if (route == null) {
            send(ex, 404, fail(404, "no such path: " + ex.getRequestMethod() + " " + path));
            return;
        }
        try {
            Req r = parse(ex);
            for (int i = 0; i < route.names.size(); i++) r.params.put(route.names.get(i), URLDecoder.decode(match.group(i + 1), "UTF-8"));
            Object result;
            synchronized (this) {
                String token = route.style == Style.RAW ? null : ex.getRequestHeaders().getFirst("Authorization");
                // a logged-out app sends an empty token, or (to the rider-api) its default one
                if ("".equals(token) || "Just for Swagger Test,The userId is 1".equals(token)) token = null;
                r.user = token == null ? null : findUser(token);
                if (token != null && r.user == null) throw new ApiError(700, "登录已失效，请重新登录");
                if (route.user && r.user == null) throw new ApiError(401, "请先登录");
                result = route.handler.handle(r);
            }
            if (route.style == Style.RAW) send(ex, (Raw) result);
            else if (route.style == Style.BARE) send(ex, 200, gson.toJsonTree(result));
            else send(ex, 200, envelope(200, "success", route.style == Style.BASE && result == null ? Boolean.TRUE : result));
        } catch (ApiError e) {
            System.out.println("[stub] " + path + " -> " + e.code + " " + e.getMessage());
            if (route.style == Style.RESULT || route.style == Style.BASE && e.code != 700 && e.code != 401)
                send(ex, 200, envelope(e.code, e.getMessage(), null));
            else send(ex, route.style == Style.BARE && e.code == 700 ? 500 : e.code == 700 || e.code == 401 ? e.code : 400, fail(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail(500, String.valueOf(e)));
        }
    }

    private JsonObject findUser(String token) {
        for (JsonObject u : list("users")) if (u.get("token").getAsString().equals(token)) return u;
        return null;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        putPairs(r, ex.getRequestURI().getRawQuery());
        r.bytes = ex.getRequestBody().readAllBytes();
        String body = new String(r.bytes, StandardCharsets.UTF_8), type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.raw = body;
        if (type.startsWith("application/x-www-form-urlencoded")) putPairs(r, body);
        if (type.startsWith("application/json") && !body.trim().isEmpty()) {
            r.body = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.body.entrySet())
                if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
        }
        return r;
    }

    private static void putPairs(Req r, String pairs) throws IOException {
        if (pairs == null || pairs.isEmpty()) return;
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String name = URLDecoder.decode(pair.substring(0, eq), "UTF-8"), value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // A repeated key (a List parameter) keeps every value: joined by commas, and one by one in lists.
            r.params.merge(name, value, (a, b) -> a + "," + b);
            r.lists.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private JsonObject envelope(int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", gson.toJsonTree(result));
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject error = new JsonObject(), o = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("msg", msg);
        o.add("error", error);
        return o;
    }

    private void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("ETag", '"' + Integer.toHexString(Arrays.hashCode(raw.bytes)) + '"');
        ex.sendResponseHeaders(200, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        ex.getResponseBody().write(raw.bytes);
        ex.close();
    }

    private void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
