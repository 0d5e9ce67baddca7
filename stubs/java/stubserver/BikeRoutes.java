// E-bike rental routes of the stand-in server (jobs 20-25): stores' bike models near a place and their packages, the
// bike code lookup, rent and renewal payments, my bike and its lock/unlock/find commands, the refund QR, car orders.
// Also the current user's details as the bike screens read them, the pay-score order and the pay gateway's status.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;
import stubserver.StubServer.Style;

/**
 * Serves the e-bike routes from the server's in-memory JSON lists (stores, models, packages,
 * bikes, car orders, charges, pay-score orders) and reads and edits those records in place. A
 * rental runs in three steps: rentPre quotes the bike, its packages and any overdue debt. pay
 * turns the caller's DRAFT charge into a WAITING one and asks for an Alipay prepay. paid, run from
 * the payment notices, marks it PAID and then either creates a car order with status 2 and marks
 * the bike rented, or extends the current order by leaseTime × count days. The caller's current
 * order is the first car order they own with status 2. Overdue debt is the package's daily price
 * times whole days past the end, rounded up.
 */
public final class BikeRoutes {
    private final StubServer s;

    private BikeRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        BikeRoutes b = new BikeRoutes(s);
        s.route("POST", "api-ebike/v3.1/cars/rent-list", Style.BASE, false, b::rentList);
        s.route("POST", "api-ebike/v3.1/cars/rent-info", Style.BASE, false, b::rentInfo);
        s.route("POST", "api-order/v3.1/car-orders/rent-pre", Style.BASE, true, b::rentPre);
        s.route("POST", "api-pay/v3.1/wx-score/orders/cancel", Style.BASE, true, b::wxScoreCancel);
        s.route("POST", "api-ebike/v3.1/cars/mine", Style.BASE, true, b::myCar);
        s.route("POST", "api-ebike/v3.1/cars/cmd", Style.BASE, true, b::command);
        s.route("POST", "api-order/v3.1/car-orders/refund-qrcode", Style.BASE, true, b::refundQrCode);
        s.route("POST", "api-order/v3.1/car-orders/list", Style.BASE, true, b::orderList);
        s.route("POST", "api-order/v3.1/car-orders/info", Style.BASE, true, b::orderInfo);
        s.route("POST", "api-order/v3.1/rent-orders/pay-details", Style.BASE, true, r -> b.ownOrder(r, "orderId").get("payments"));
        s.onPaid.add(b::paid);
    }

    /** For tests: the live record of list key whose field equals value (a number or a string), or null. */
    public static JsonObject record(StubServer s, String key, String field, Object value) {
        for (JsonObject o : s.list(key)) if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        return null;
    }

    // ---- routes ----

    private Object rentList(Req r) {
        double lat = dbl(r, "latitude"), lon = dbl(r, "longitude");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject store : s.list("bikeStores")) {
            if (!str(store, "city").equals(r.str("cityName"))) continue;
            for (JsonObject spec : s.list("bikeSpecs")) {
                JsonObject cheapest = cheapest(store, str(spec, "code"));
                if (cheapest == null) continue;
                JsonObject row = modelRow(store, spec, cheapest);
                row.add("storeName", store.get("name"));
                row.addProperty("distance", (float) distance(lat, lon, store));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        return page(rows, r);
    }

    private Object rentInfo(Req r) {
        JsonObject store = s.find("bikeStores", "id", r.lng("storeId")), spec = record(s, "bikeSpecs", "code", r.str("specCode"));
        JsonObject cheapest = store == null || spec == null ? null : cheapest(store, str(spec, "code"));
        if (cheapest == null) throw new ApiError(404, "该门店暂无此车型");
        JsonObject out = new JsonObject();
        out.add("lowestPrice", cheapest.get("packagePrice"));
        out.add("lowestPriceDays", cheapest.get("leaseTime"));
        out.add("specName", spec.get("name"));
        out.add("specPhoto", spec.get("photo"));
        for (String k : new String[]{"paramPhotos", "detailPhotos", "rentProcess"}) out.add(k, spec.get(k));
        out.addProperty("surplusNum", freeBikes(store, str(spec, "code")));
        out.addProperty("storeId", str(store, "id"));
        out.add("storeName", store.get("name"));
        out.add("openStartTime", store.get("openStartTime"));
        out.add("openEndTime", store.get("openEndTime"));
        out.add("storeAdress", store.get("address"));
        out.add("storeLatitude", store.get("lat"));
        out.add("storeLongitude", store.get("lon"));
        out.add("storePhone", store.get("phone"));
        return out;
    }

    /** The bike code lookup: the bike's store, model and packages, and what the caller still owes on an overdue rental. */
    private Object rentPre(Req r) {
        JsonObject bike = bike(r.str("ueSn")), order = currentOrder(StubServer.userId(r)), out = new JsonObject();
        if (order != null && !str(order, "ueSn").equals(str(bike, "ueSn"))) throw new ApiError(400, "您已租用其他车辆");
        if (order == null && bike.has("renterId")) throw new ApiError(400, "该车辆已被租用");
        JsonObject store = s.find("bikeStores", "id", bike.get("storeId").getAsLong()), spec = record(s, "bikeSpecs", "code", str(bike, "specCode"));
        JsonArray packages = new JsonArray();
        for (JsonObject p : packages(bike)) {
            JsonObject item = p.deepCopy();
            item.addProperty("packagePricePerDay", perDay(p));
            packages.add(item);
        }
        JsonObject cheapest = cheapest(store, str(spec, "code"));
        out.addProperty("oweAmount", order == null ? 0 : owed(order).doubleValue());
        out.add("specName", spec.get("name"));
        out.addProperty("specPhoto", str(spec, "photo").split(",")[0]);
        out.add("storeId", store.get("id"));
        out.add("storeName", store.get("name"));
        out.add("ueSn", bike.get("ueSn"));
        out.add("lowestPrice", cheapest == null ? null : cheapest.get("packagePrice"));
        out.add("lowestPriceDays", cheapest == null ? null : cheapest.get("leaseTime"));
        out.add("packageList", packages);
        return out;
    }

    /** A WeChat pay-score (deposit-free) authorisation for a package; it stays unconfirmed until WeChat confirms it. */
    private Object wxScoreOrder(Req r) {
        JsonObject p = s.find("bikePackages", "productId", r.lng("productId"));
        if (p == null || p.get("freeDepositFlag").getAsInt() != 1) throw new ApiError(400, "该套餐不支持免押");
        JsonObject pay = s.data.getAsJsonObject("pay"), order = new JsonObject(), out = new JsonObject();
        order.addProperty("orderNo", "WXS" + s.randomDigits(18));
        order.addProperty("userId", StubServer.userId(r));
        order.add("productId", p.get("productId"));
        order.addProperty("status", "CREATED");
        s.data.getAsJsonArray("wxScoreOrders").add(order);
        out.add("orderNo", order.get("orderNo"));
        out.add("mchId", pay.get("mchId"));
        out.addProperty("package", "AAQS" + s.randomDigits(24));
        out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        out.addProperty("nonceStr", s.randomDigits(16));
        out.addProperty("signType", "HMAC-SHA256");
        out.addProperty("sign", StubServer.md5(str(order, "orderNo") + pay.get("key").getAsString()).toUpperCase());
        return out;
    }

    private Object wxScoreCancel(Req r) {
        JsonObject o = record(s, "wxScoreOrders", "orderNo", r.str("orderNo"));
        if (o == null || StubServer.owner(o) != StubServer.userId(r)) throw new ApiError(404, "订单不存在");
        if (str(o, "status").equals("CREATED")) o.addProperty("status", "USER_CANCEL");
        return null;
    }

    /** Rent and renewal payments and deposit-free authorisations of bikes, on the gateway paths RentRoutes serves. */
    static Object pay(StubServer s, Req r, boolean renew) {
        return new BikeRoutes(s).pay(r, renew);
    }

    static Object wxScoreOrder(StubServer s, Req r) {
        return new BikeRoutes(s).wxScoreOrder(r);
    }

    /** A first rent (bike, package, deposit or a confirmed deposit-free authorisation, coupon) or a renewal, paid by Alipay. */
    private Object pay(Req r, boolean renew) {
        JsonObject charge = record(s, "rentOrders", "orderNo", r.str("chargeProductOrderId"));
        if (charge == null || StubServer.owner(charge) != StubServer.userId(r) || !str(charge, "status").equals("DRAFT"))
            throw new ApiError(400, "预支付订单无效");
        if (!"2".equals(r.params.get("payChannelId"))) throw new ApiError(400, "不支持的支付方式");
        JsonObject order = currentOrder(StubServer.userId(r)), bike;
        BigDecimal deposit = BigDecimal.ZERO, owed = BigDecimal.ZERO;
        int count = r.integer("count");
        if (renew) {
            if (order == null || !str(order, "id").equals(r.params.get("rentOrderId"))) throw new ApiError(404, "订单不存在");
            bike = bike(str(order, "ueSn"));
            owed = owed(order);
        } else {
            if (order != null) throw new ApiError(400, "您已租用其他车辆");
            bike = bike(r.str("carUeSn"));
            if (bike.has("renterId")) throw new ApiError(400, "该车辆已被租用");
        }
        JsonObject p = s.find("bikePackages", "productId", r.lng("productId"));
        if (p == null || !packages(bike).contains(p)) throw new ApiError(400, "套餐不可用");
        String freeNo = r.params.getOrDefault("depositFreeOrderNo", "");
        if (!renew && freeNo.isEmpty()) {
            deposit = money(p, "deposit");
            if (new BigDecimal(r.str("depositAmountStr")).compareTo(deposit) != 0) throw new ApiError(400, "押金金额错误");
        } else if (!renew) {
            JsonObject auth = record(s, "wxScoreOrders", "orderNo", freeNo);
            if (auth == null || StubServer.owner(auth) != StubServer.userId(r) || !str(auth, "status").equals("USER_CONFIRM"))
                throw new ApiError(400, "免押授权无效");
        }
        BigDecimal price = money(p, "packagePrice").multiply(BigDecimal.valueOf(count)), discount = BigDecimal.ZERO;
        String couponId = r.params.getOrDefault("couponId", "");
        if (!couponId.isEmpty()) {
            discount = WalletRoutes.couponValue(s, StubServer.userId(r), couponId, bike.get("storeId").getAsLong()).min(price);
        }
        BigDecimal amount = price.subtract(discount).add(deposit).add(owed);
        charge.addProperty("kind", renew ? "carRenew" : "carRent");
        charge.add("ueSn", bike.get("ueSn"));
        charge.add("productId", p.get("productId"));
        charge.addProperty("count", count);
        charge.addProperty("price", price);
        charge.addProperty("deposit", deposit);
        charge.addProperty("discount", discount);
        charge.addProperty("amount", amount);
        charge.addProperty("couponId", couponId);
        charge.addProperty("status", "WAITING");
        String payString = s.prepay(str(charge, "orderNo"), amount, 1).get("aliPay").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("merchantOrderNo", charge.get("orderNo").getAsLong());
        out.addProperty("payString", payString);
        if (renew) out.addProperty("packageTotalAmount", amount.toPlainString());
        else out.addProperty("rentOrderId", "");
        return out;
    }

    /** The payment notice of a rent or renewal charge: the order starts or is extended, the coupon is used. */
    private void paid(String no) {
        JsonObject charge = record(s, "rentOrders", "orderNo", no);
        if (charge == null || !str(charge, "status").equals("WAITING")) return;
        charge.addProperty("status", "PAID");
        JsonObject p = s.find("bikePackages", "productId", charge.get("productId").getAsLong()), payment = new JsonObject();
        long userId = StubServer.owner(charge);
        boolean renew = str(charge, "kind").equals("carRenew");
        int days = p.get("leaseTime").getAsInt() * charge.get("count").getAsInt();
        JsonObject order = renew ? currentOrder(userId) : new JsonObject();
        if (renew) {
            order.addProperty("endTime", time(LocalDateTime.parse(str(order, "endTime"), StubServer.TIME).plusDays(days)));
            order.addProperty("leaseTime", order.get("leaseTime").getAsInt() + days);
            order.addProperty("actualPayAmount", money(order, "actualPayAmount").add(money(charge, "amount")));
        } else {
            long id = 900;
            for (JsonObject o : s.list("carOrders")) id = Math.max(id, o.get("id").getAsLong() + 1);
            order.addProperty("id", id);
            order.addProperty("orderNo", "CR" + s.randomDigits(12));
            order.addProperty("userId", userId);
            order.add("ueSn", charge.get("ueSn"));
            order.add("productId", charge.get("productId"));
            order.addProperty("status", 2);
            order.addProperty("createTime", time(LocalDateTime.now()));
            order.addProperty("endTime", time(LocalDateTime.now().plusDays(days)));
            order.addProperty("leaseTime", days);
            order.add("deposit", charge.get("deposit"));
            order.add("actualPayAmount", charge.get("amount"));
            order.add("payments", new JsonArray());
            s.data.getAsJsonArray("carOrders").add(order);
            bike(str(charge, "ueSn")).addProperty("renterId", userId);
        }
        payment.addProperty("id", "P" + no);
        payment.addProperty("chargeType", renew ? 1 : 0);
        payment.addProperty("bizType", 1);
        for (String k : new String[]{"price", "deposit"}) payment.add(k, charge.get(k));
        payment.add("discountAmount", charge.get("discount"));
        payment.addProperty("payment", "支付宝");
        payment.addProperty("createTime", time(LocalDateTime.now()));
        order.getAsJsonArray("payments").add(payment);
        WalletRoutes.useCoupon(s, str(charge, "couponId"));
    }

    private Object myCar(Req r) {
        JsonObject order = currentOrder(StubServer.userId(r)), battery = RentRoutes.rental(s, StubServer.userId(r)), out = new JsonObject();
        if (order == null) throw new ApiError(400, "当前未租赁车辆");
        JsonObject bike = bike(str(order, "ueSn")), spec = record(s, "bikeSpecs", "code", str(bike, "specCode"));
        String end = str(order, "endTime");
        for (String k : new String[]{"endurance", "remainCapacity", "mileage", "locationUpdateTime", "centralControlNo", "ccBlueKey"}) out.add(k, bike.get(k));
        out.add("currentLat", bike.get("lat"));
        out.add("currentLon", bike.get("lon"));
        out.add("carUeSn", bike.get("ueSn"));
        out.addProperty("batteryUeSn", battery == null ? "" : str(battery, "ueSn"));
        out.addProperty("orderStatus", overdue(end) ? 3 : 2);
        out.addProperty(overdue(end) ? "overDays" : "surplusDays", days(end));
        out.addProperty("endTime", end);
        out.addProperty("carOrderId", str(order, "id"));
        out.add("specName", spec.get("name"));
        out.addProperty("specPhoto", str(spec, "photo").split(",")[0]);
        return out;
    }

    /** A command to the rented bike's central control: 01 lock, 0B unlock, 09 find (it beeps); an offline bike does not answer. */
    private Object command(Req r) {
        String type = r.str("type");
        JsonObject bike = record(s, "bikes", "centralControlNo", r.str("sn")), order = currentOrder(StubServer.userId(r)), out = new JsonObject();
        if (bike == null || order == null || !str(order, "ueSn").equals(str(bike, "ueSn"))) throw new ApiError(403, "无权操作该车辆");
        if (!type.equals("01") && !type.equals("0B") && !type.equals("09")) throw new ApiError(400, "不支持的指令");
        boolean online = bike.get("online").getAsBoolean();
        JsonObject cmd = new JsonObject();
        cmd.addProperty("type", type);
        cmd.addProperty("time", time(LocalDateTime.now()));
        cmd.addProperty("done", online);
        bike.getAsJsonArray("commands").add(cmd);
        if (online && !type.equals("09")) bike.addProperty("locked", type.equals("01"));
        out.addProperty("timeout", !online);
        out.addProperty("successFlag", online ? 1 : 0);
        out.addProperty("msgId", s.randomDigits(12));
        return out;
    }

    /** The code the store scans to end the rental and refund the deposit; one per order. */
    private Object refundQrCode(Req r) {
        JsonObject order = ownOrder(r, "carRentOrderId"), out = new JsonObject();
        if (order.get("status").getAsInt() == 4) throw new ApiError(400, "订单已完成");
        if (!order.has("refundCode")) order.addProperty("refundCode", "RF" + str(order, "id") + s.randomDigits(12));
        JsonObject store = s.find("bikeStores", "id", bike(str(order, "ueSn")).get("storeId").getAsLong());
        out.add("qrCode", order.get("refundCode"));
        out.add("storeName", store.get("name"));
        out.add("storeAddress", store.get("address"));
        out.add("storePhoto", store.get("photo"));
        return out;
    }

    private Object orderList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.list("carOrders")) {
            if (StubServer.owner(o) != StubServer.userId(r)) continue;
            JsonObject row = orderView(o), spec = record(s, "bikeSpecs", "code", str(bike(str(o, "ueSn")), "specCode"));
            row.addProperty("id", str(o, "id"));
            row.addProperty("specPhoto", str(spec, "photo").split(",")[0]);
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(o -> -o.get("id").getAsLong()));
        return page(rows, r);
    }

    private Object orderInfo(Req r) {
        JsonObject o = ownOrder(r, "carRentOrderId"), out = orderView(o);
        out.add("orderNo", o.get("orderNo"));
        out.add("endTime", o.get("endTime"));
        out.add("deposit", o.get("deposit"));
        out.add("storeName", s.find("bikeStores", "id", bike(str(o, "ueSn")).get("storeId").getAsLong()).get("name"));
        return out;
    }

    /** A store page's rentingCarList: per model kept at the store, the cars free to rent and the cheapest package. */
    static JsonArray storeCars(StubServer s, JsonObject store) {
        BikeRoutes b = new BikeRoutes(s);
        JsonArray cars = new JsonArray();
        for (JsonObject spec : s.list("bikeSpecs")) {
            JsonObject cheapest = b.cheapest(store, str(spec, "code"));
            if (cheapest == null) continue;
            JsonObject c = b.modelRow(store, spec, cheapest);
            c.add("lowestPriceDays", cheapest.get("leaseTime"));
            cars.add(c);
        }
        return cars;
    }

    // ---- helpers ----

    /** A model kept at a store, as the bike tab and the store page list it: its free cars and cheapest price. */
    private JsonObject modelRow(JsonObject store, JsonObject spec, JsonObject cheapest) {
        JsonObject row = new JsonObject();
        row.add("storeId", store.get("id"));
        row.add("specCode", spec.get("code"));
        row.add("specName", spec.get("name"));
        row.addProperty("photo", str(spec, "photo").split(",")[0]);
        row.addProperty("surplusNum", freeBikes(store, str(spec, "code")));
        row.add("lowestPrice", cheapest.get("packagePrice"));
        return row;
    }

    JsonObject ownOrder(Req r, String param) {
        JsonObject o = record(s, "carOrders", "id", r.str(param));
        if (o == null || StubServer.owner(o) != StubServer.userId(r)) throw new ApiError(404, "订单不存在");
        return o;
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject v = new JsonObject();
        v.add("specName", record(s, "bikeSpecs", "code", str(bike(str(o, "ueSn")), "specCode")).get("name"));
        v.add("createTime", o.get("createTime"));
        v.add("leaseTime", o.get("leaseTime"));
        v.add("actualPayAmount", o.get("actualPayAmount"));
        v.addProperty("orderStatus", StubServer.status(o) == 4 ? 4 : overdue(str(o, "endTime")) ? 3 : 2);
        return v;
    }

    /** For the current user: the bike order in progress, or null. */
    static JsonObject currentOrder(StubServer s, long userId) {
        return new BikeRoutes(s).currentOrder(userId);
    }

    private JsonObject currentOrder(long userId) {
        for (JsonObject o : s.list("carOrders")) if (StubServer.owner(o) == userId && StubServer.status(o) == 2) return o;
        return null;
    }

    private JsonObject bike(String ueSn) {
        JsonObject bike = record(s, "bikes", "ueSn", ueSn);
        if (bike == null) throw new ApiError(404, "车辆不存在");
        return bike;
    }

    private List<JsonObject> packages(JsonObject bike) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.list("bikePackages"))
            if (p.get("storeId").equals(bike.get("storeId")) && p.get("specCode").equals(bike.get("specCode"))) out.add(p);
        return out;
    }

    private JsonObject cheapest(JsonObject store, String specCode) {
        JsonObject best = null;
        for (JsonObject p : s.list("bikePackages"))
            if (p.get("storeId").equals(store.get("id")) && str(p, "specCode").equals(specCode)
                    && (best == null || money(p, "packagePrice").compareTo(money(best, "packagePrice")) < 0)) best = p;
        return best;
    }

    private int freeBikes(JsonObject store, String specCode) {
        int n = 0;
        for (JsonObject b : s.list("bikes")) if (b.get("storeId").equals(store.get("id")) && str(b, "specCode").equals(specCode) && !b.has("renterId")) n++;
        return n;
    }

    /** Overdue days at the daily price of the order's package. */
    private BigDecimal owed(JsonObject order) {
        String end = str(order, "endTime");
        return overdue(end) ? BigDecimal.valueOf(perDay(s.find("bikePackages", "productId", order.get("productId").getAsLong()))).multiply(BigDecimal.valueOf(days(end))) : BigDecimal.ZERO;
    }

    private static double perDay(JsonObject p) {
        return money(p, "packagePrice").divide(new BigDecimal(p.get("leaseTime").getAsString()), 2, RoundingMode.HALF_UP).doubleValue();
    }

    private static boolean overdue(String end) {
        return LocalDateTime.parse(end, StubServer.TIME).isBefore(LocalDateTime.now());
    }

    /** Whole days, rounded up, between now and the time (either way). */
    private static int days(String end) {
        return (int) Math.ceil(Math.abs(Duration.between(LocalDateTime.now(), LocalDateTime.parse(end, StubServer.TIME)).toMinutes()) / 1440.0);
    }

    private static double distance(double lat, double lon, JsonObject store) {
        double lat2 = store.get("lat").getAsDouble(), dLat = Math.toRadians(lat2 - lat), dLon = Math.toRadians(store.get("lon").getAsDouble() - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject page(List<JsonObject> rows, Req r) {
        return StubServer.page(rows, r.integer("current"), r.integer("size"));
    }

    private static double dbl(Req r, String name) {
        try {
            return Double.parseDouble(r.str(name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误" + name);
        }
    }

    private static BigDecimal money(JsonObject o, String field) {
        return o.get(field).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String time(LocalDateTime t) {
        return t.format(StubServer.TIME);
    }
}
