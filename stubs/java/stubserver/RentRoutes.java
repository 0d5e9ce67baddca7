// Battery rental on the stand-in server: the user's rent state, cabinets and their door tasks (a task opens the door on its
// first poll and is done on the next, or fails where the cabinet's door is faulty), rent/renew orders paid from the wallet
// balance or by Alipay (unpaid until markPaid), swap, return, leave, refund, battery position and beep; and the legacy
// rider-api rent orders (battery groups, rent periods, pay, after-sale, return, renew, history).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RentRoutes {
    /** Legacy order statuses that are history: cancelled, returned, cancelled/refused/overdue return. */
    static final List<Integer> LEGACY_DONE = Arrays.asList(3, 6, 7, 8, 9);
    private static final String VOICE = "https://media.example/voice/cabinetOpen.mp3";
    private final StubServer s;

    private RentRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        RentRoutes r = new RentRoutes(s);
        for (JsonObject b : s.list("batteryStock")) s.data.getAsJsonObject("batteries").add(b.get("ueSn").getAsString(), b);
        s.onPaid.add(r::paid);
        s.route("GET", "api-ebike/v3.1/cabinets/packages", Style.BARE, true, r::packages);
        s.route("GET", "api-ebike/v3.1/ues/detail/{ueSn}", Style.BARE, true, r::ueDetail);
        s.route("POST", "api-order/v3.1/rent-orders/pre-pay", Style.BASE, true, r::prePay);
        // one gateway for battery and bike orders: a bike rent names the bike (carUeSn), a bike renewal a bike package
        s.route("POST", "api-order/v3.1/rent-orders/pay", Style.BARE, true, q -> q.params.containsKey("carUeSn") ? BikeRoutes.pay(s, q, false) : r.payRent(q));
        s.route("POST", "api-order/v3.1/rent-orders/topup", Style.BARE, true, q -> r.bikePackage(q) ? BikeRoutes.pay(s, q, true) : r.topup(q));
        s.route("GET", "api-pay/v3.1/gateway/orders/new/{orderNo}", Style.BARE, true, r::payResult);
        s.route("GET", "api-pay/v3.1/gateway/orders/{orderNo}", Style.BARE, true, q -> {
            JsonObject v = (JsonObject) r.payResult(q);
            v.addProperty("status", v.get("status").getAsString().equals("SUCCESS") ? "SUCCESS" : "WAITING_PAYMENT");
            return v;
        });
        s.route("GET", "api-order/v3.1/store-package/{id}", Style.BARE, true, q -> StubServer.map("packageTemplate", r.pack(q.lng("id"))));
        s.route("POST", "api-order/v3.1/rent-orders/renew", Style.BARE, true, r::renewOrder);
        s.route("POST", "api-pay/v3.1/wx-score/orders", Style.BASE, true, q -> r.bikePackage(q) ? BikeRoutes.wxScoreOrder(s, q) : r.wxScoreOrder(q));
        s.route("POST", "api-ebike/v3.1/cabinets/rent-battery", Style.BARE, true, q -> r.openForRent(r.paidOrder(q, q.lng("rentOrderNo")), r.cabinet(q.str("ueSn"))));
        s.route("POST", "api-ebike/v3.1/cabinets/rent-battery-paid", Style.BARE, true, q -> r.openForRent(r.paidOrder(q, null), r.cabinet(q.str("cabinetUid"))));
        s.route("POST", "api-ebike/v3.1/cabinets/{cabinetUid}/exchange", Style.BARE, true, r::exchange);
        s.route("POST", "api-ebike/v3.1/cabinets/put-battery", Style.BARE, true, r::putBattery);
        s.route("POST", "api-order/v3.1/rent-orders/leave/cancel", Style.BARE, true, r::cancelLeave);
        s.route("GET", "api-order/v3.1/store-packages/renewal", Style.BARE, true, r::renewalPackages);
        s.route("GET", "api-ebike/v3.1/ebikes/{ueSn}/search-position", Style.BARE, true, q -> r.position(q));
        s.route("POST", "api-ebike/v3.1/ebikes/{ueSn}/search", Style.BARE, true, r::beep);
        s.route("GET", "api/rent/group/old-electrics", Style.RESULT, true, r::oldElectrics);
        s.route("GET", "api/rent/price", Style.RESULT, true, r::legacyPrice);
        s.route("GET", "api/rent/renew-info", Style.RESULT, true, r::renewInfo);
        s.route("POST", "api/rent/order/create", Style.RESULT, true, r::createLegacyOrder);
        s.route("POST", "api/rent/order/add-expire-date", Style.RESULT, true, r::addExpireDate);
        s.route("GET", "api/rent/order/detail", Style.RESULT, true, r::legacyDetail);
        s.route("GET", "api/rent/order/history", Style.RESULT, true, r::legacyHistory);
        s.route("POST", "api/rent/order/pay", Style.RESULT, true, r::payLegacy);
        s.route("POST", "api/rent/order/pay-renew", Style.RESULT, true, r::payLegacyRenew);
        s.route("POST", "api/rent/order/after-sale", Style.RESULT, true, q -> r.legacyStep(q, 2, 4));
        s.route("POST", "api/rent/order/send-back", Style.RESULT, true, q -> r.legacyStep(q, 2, 5));
        s.route("POST", "api/rent/order/after-sale-cancel", Style.RESULT, true, r::legacyCancel);
        s.route("POST", "api/rent/order/temporary-electric", Style.RESULT, true, r::temporaryElectric);
    }

    /** For tests: the user's rent state, active rental (live), wallet balance, and a record of a list by a field's value (live). */
    public static String rentState(StubServer s, long userId) {
        synchronized (s) {
            return new RentRoutes(s).rentState(userId);
        }
    }

    public static JsonObject rental(StubServer s, long userId) {
        synchronized (s) {
            return new RentRoutes(s).rental(userId);
        }
    }

    public static BigDecimal balance(StubServer s, long userId) {
        synchronized (s) {
            return new BigDecimal(WalletRoutes.balance(s, userId));
        }
    }

    public static JsonObject record(StubServer s, String key, String field, Object value) {
        synchronized (s) {
            return new RentRoutes(s).findStr(key, field, String.valueOf(value));
        }
    }

    public static JsonArray list(StubServer s, String key) {
        return s.data.getAsJsonArray(key);
    }

    // ---- rent state, wallet, cabinets ----

    /** 租赁中 / 逾期未归还 (an active rental), 已支付未分电池 (a paid rent order or rental without battery), else 未租赁. */
    String rentState(long uid) {
        JsonObject rent = rental(uid);
        if (rent != null && (!rent.has("ueSn") || str(rent, "ueSn").isEmpty())) return "已支付未分电池";
        if (rent != null) return time(rent, "endTime").isBefore(LocalDateTime.now()) ? "逾期未归还" : "租赁中";
        for (JsonObject o : s.list("rentOrders"))
            if (owner(o) == uid && str(o, "kind").equals("rent") && str(o, "status").equals("PAID")) return "已支付未分电池";
        for (JsonObject o : s.list("batteryRentOrders"))
            if (owner(o) == uid && o.get("orderStatus").getAsInt() == 5) return "已支付未分电池";
        return "未租赁";
    }

    JsonObject rental(long uid) {
        for (JsonObject o : s.list("rentals")) if (owner(o) == uid && !o.get("returned").getAsBoolean()) return o;
        return null;
    }

    private JsonObject activeRental(Req r) {
        JsonObject rent = rental(userId(r));
        if (rent == null) throw new ApiError(400, "您当前没有租赁中的电池");
        return rent;
    }

    private JsonObject cabinet(String uid) {
        JsonObject c = findStr("cabinets", "uid", uid);
        if (c == null) throw new ApiError(404, "电柜不存在");
        if (!c.get("online").getAsBoolean()) throw new ApiError(400, "电柜离线，请换一个电柜");
        return c;
    }

    /** The fullest charged battery of the cabinet. */
    private String bestBattery(JsonObject cabinet) {
        String best = null;
        for (JsonElement e : cabinet.getAsJsonArray("batteries"))
            if (best == null || charge(e.getAsString()) > charge(best)) best = e.getAsString();
        if (best == null) throw new ApiError(400, "电柜暂无可用电池");
        return best;
    }

    private int charge(String ueSn) {
        return Integer.parseInt(s.data.getAsJsonObject("batteries").getAsJsonObject(ueSn).get("remainCapacity").getAsString(), 16);
    }

    private Object packages(Req r) {
        JsonObject c = cabinet(r.str("ueSn")), meal = new JsonObject();
        JsonArray list = packageList(c.get("storeId").getAsLong(), null);
        meal.addProperty("freeDepositFlag", c.get("freeDepositFlag").getAsInt());
        meal.addProperty("batteryName", list.size() == 0 ? "" : str(list.get(0).getAsJsonObject(), "packageName"));
        JsonArray out = new JsonArray();
        meal.add("batteryList", list);
        out.add(meal);
        return out;
    }

    /** The store's packages with their total (price plus deposit); a renewal (rent given) owes a deposit only if the rental has none. */
    private JsonArray packageList(long storeId, JsonObject rent) {
        JsonArray out = new JsonArray();
        for (JsonObject p : s.list("batteryPackages")) {
            if (p.get("storeId").getAsLong() != storeId) continue;
            JsonObject v = p.deepCopy();
            boolean covered = rent != null && (rent.get("deposit").getAsDouble() > 0 || !str(rent, "freeOrderNo").isEmpty());
            double deposit = covered ? 0 : p.get("deposit").getAsDouble();
            v.addProperty("packageTotalAmount", p.get("packagePrice").getAsDouble() + deposit);
            v.addProperty("renewalDepositAmount", deposit);
            out.add(v);
        }
        return out;
    }

    private JsonObject pack(long packageRelationId) {
        JsonObject p = s.find("batteryPackages", "packageRelationId", packageRelationId);
        if (p == null) throw new ApiError(404, "套餐不存在");
        return p;
    }

    private Object ueDetail(Req r) {
        String sn = r.str("ueSn");
        JsonObject c = findStr("cabinets", "uid", sn), v = new JsonObject();
        if (c == null && !s.data.getAsJsonObject("batteries").has(sn)) throw new ApiError(404, "设备不存在");
        v.addProperty("ueSn", sn);
        v.addProperty("city", c == null ? null : str(c, "city"));
        return v;
    }

    // ---- gateway rent orders and payment ----

    /** Reserves a payment number for the caller's next battery or bike rent or renewal; rentOrderId names the bike order in progress, if any. */
    private Object prePay(Req r) {
        JsonObject o = newOrder(r, "DRAFT", ""), bean = new JsonObject(), bike = BikeRoutes.currentOrder(s, userId(r)), cfg = s.data.getAsJsonObject("miniProgramPay");
        bean.add("weChartId", cfg.get("miniProgram"));
        bean.add("jumpPath", cfg.get("jumpPath"));
        bean.addProperty("rentOrderId", (bike != null ? bike : o).get("id").getAsString());
        bean.addProperty("chargeProductOrderId", str(o, "orderNo"));
        return bean;
    }

    /** A new gateway rent order of the caller, with its payment number. */
    private JsonObject newOrder(Req r, String status, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId("rentOrders"));
        o.addProperty("orderNo", "8" + s.randomDigits(15));
        o.addProperty("userId", userId(r));
        o.addProperty("status", status);
        o.addProperty("kind", kind);
        s.data.getAsJsonArray("rentOrders").add(o);
        return o;
    }

    private boolean bikePackage(Req r) {
        return s.find("bikePackages", "productId", r.lng("productId")) != null;
    }

    private JsonObject draft(Req r) {
        JsonObject o = findStr("rentOrders", "orderNo", r.str("chargeProductOrderId"));
        if (o == null || owner(o) != userId(r) || !str(o, "status").equals("DRAFT")) throw new ApiError(404, "订单不存在");
        return o;
    }

    private Object payRent(Req r) {
        JsonObject o = draft(r);
        if (!rentState(userId(r)).equals("未租赁")) throw new ApiError(400, "您已有租赁中的电池");
        JsonObject p = pack(r.lng("productId"));
        BigDecimal deposit = depositFree(r) ? BigDecimal.ZERO : dec(p, "deposit");
        o.addProperty("kind", "rent");
        o.addProperty("packageRelationId", p.get("packageRelationId").getAsLong());
        o.addProperty("deposit", deposit);
        o.addProperty("freeOrderNo", depositFree(r) ? r.str("depositFreeOrderNo") : "");
        return payView(o, pay(r, o, dec(p, "packagePrice").add(deposit)));
    }

    private Object topup(Req r) {
        JsonObject o = draft(r), rent = activeRental(r), p = pack(r.lng("productId"));
        int count = r.integer("count");
        if (count < 1) throw new ApiError(400, "续租数量错误");
        BigDecimal deposit = depositFree(r) || rent.get("deposit").getAsDouble() > 0 ? BigDecimal.ZERO : dec(p, "deposit");
        o.addProperty("kind", "renew");
        o.addProperty("packageRelationId", p.get("packageRelationId").getAsLong());
        o.addProperty("count", count);
        o.addProperty("deposit", deposit);
        o.addProperty("rentalOrderId", rent.get("orderId").getAsLong());
        BigDecimal amount = dec(p, "packagePrice").multiply(BigDecimal.valueOf(count)).add(deposit);
        JsonObject v = payView(o, pay(r, o, amount));
        v.addProperty("packageTotalAmount", amount.toPlainString());
        return v;
    }

    /** The older renewal screen's order: the rental's package for renewPeriod terms, paid by Alipay (payType 2) or from the balance (-2). */
    private Object renewOrder(Req r) {
        JsonObject rent = activeRental(r), p = pack(r.lng("packageId"));
        if (rent.get("orderId").getAsLong() != r.lng("orderId")) throw new ApiError(404, "订单不存在");
        int payType = r.integer("payType");
        if (payType != 2 && payType != -2) throw new ApiError(400, "不支持的支付方式");
        BigDecimal amount = dec(p, "packagePrice").multiply(BigDecimal.valueOf(r.integer("renewPeriod"))).setScale(2);
        if (payType == -2 && new BigDecimal(WalletRoutes.balance(s, userId(r))).compareTo(amount) < 0) throw new ApiError(400, "余额不足");
        JsonObject o = newOrder(r, "WAIT_PAY", "renew");
        o.addProperty("packageRelationId", p.get("packageRelationId").getAsLong());
        o.addProperty("count", r.integer("renewPeriod"));
        o.addProperty("deposit", 0);
        o.addProperty("rentalOrderId", rent.get("orderId").getAsLong());
        o.addProperty("amount", amount);
        if (payType == 2) return payView(o, s.prepay(str(o, "orderNo"), amount, 1).get("aliPay").getAsString());
        WalletRoutes.addToBalance(s, userId(r), amount.negate());
        settle(o);
        return payView(o, "success");
    }

    private boolean depositFree(Req r) {
        String no = r.params.get("depositFreeOrderNo");
        if (no == null || no.isEmpty()) return false;
        JsonObject wx = findStr("wxScoreOrders", "orderNo", no);
        if (wx == null || owner(wx) != userId(r) || !str(wx, "status").equals("USER_CONFIRM")) throw new ApiError(400, "免押授权未完成");
        return true;
    }

    /** Takes the coupon off, then pays from the wallet balance if it covers the rest, else starts Alipay: "success" or the order string. */
    private String pay(Req r, JsonObject o, BigDecimal amount) {
        String couponId = r.params.get("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            long store = pack(o.get("packageRelationId").getAsLong()).get("storeId").getAsLong();
            amount = amount.subtract(WalletRoutes.couponValue(s, userId(r), couponId, store)).max(BigDecimal.ZERO);
            o.addProperty("couponId", couponId);
        }
        amount = amount.setScale(2);
        o.addProperty("amount", amount);
        if (new BigDecimal(WalletRoutes.balance(s, userId(r))).compareTo(amount) >= 0) {
            WalletRoutes.addToBalance(s, userId(r), amount.negate());
            settle(o);
            return "success";
        }
        if (!"2".equals(r.params.get("payChannelId"))) throw new ApiError(400, "不支持的支付方式");
        o.addProperty("status", "WAIT_PAY");
        return s.prepay(str(o, "orderNo"), amount, 1).get("aliPay").getAsString();
    }

    private static JsonObject payView(JsonObject o, String payString) {
        JsonObject v = new JsonObject();
        v.addProperty("payString", payString);
        v.addProperty("merchantOrderNo", Long.parseLong(str(o, "orderNo")));
        v.addProperty("rentOrderId", o.get("id").getAsString());
        return v;
    }

    private void settle(JsonObject o) {
        o.addProperty("status", "PAID");
        if (o.has("couponId")) WalletRoutes.useCoupon(s, str(o, "couponId"));
        if (!str(o, "kind").equals("renew")) return;
        JsonObject rent = s.find("rentals", "orderId", o.get("rentalOrderId").getAsLong()), p = pack(o.get("packageRelationId").getAsLong());
        LocalDateTime end = time(rent, "endTime").isAfter(LocalDateTime.now()) ? time(rent, "endTime") : LocalDateTime.now();
        rent.addProperty("endTime", end.plusDays((long) p.get("leaseTime").getAsInt() * o.get("count").getAsInt()).format(TIME));
        rent.addProperty("packageRelationId", p.get("packageRelationId").getAsLong());
        rent.add("productName", p.get("packageName"));
        rent.addProperty("deposit", rent.get("deposit").getAsDouble() + o.get("deposit").getAsDouble());
        o.addProperty("status", "DONE");
    }

    /** Payment notices for rent orders, legacy orders and legacy renewals. */
    private void paid(String orderNo) {
        for (JsonObject o : s.list("rentOrders"))
            if (str(o, "orderNo").equals(orderNo) && str(o, "status").equals("WAIT_PAY")) settle(o);
        for (JsonObject o : s.list("legacyRentOrders")) {
            if (str(o, "orderNo").equals(orderNo) && status(o) == 1) {
                o.addProperty("status", 2);
                o.addProperty("expireDate", LocalDateTime.now().plusDays(rentTime(o.get("timeId").getAsLong()).get("days").getAsInt()).format(TIME));
            }
            if (o.has("renewOrderNo") && str(o, "renewOrderNo").equals(orderNo)) renew(o);
        }
    }

    private Object payResult(Req r) {
        JsonObject o = findStr("rentOrders", "orderNo", r.str("orderNo"));
        if (o == null || owner(o) != userId(r)) throw new ApiError(404, "订单不存在");
        JsonObject v = new JsonObject();
        v.addProperty("orderNo", str(o, "orderNo"));
        v.addProperty("status", str(o, "status").equals("PAID") || str(o, "status").equals("DONE") ? "SUCCESS" : "NOTPAY");
        return v;
    }

    private Object wxScoreOrder(Req r) {
        pack(r.lng("productId"));
        JsonObject o = new JsonObject(), v = new JsonObject();
        o.addProperty("orderNo", "WXS" + s.randomDigits(16));
        o.addProperty("userId", userId(r));
        o.addProperty("status", "CREATED");
        s.data.getAsJsonArray("wxScoreOrders").add(o);
        JsonObject pay = s.data.getAsJsonObject("pay");
        v.add("orderNo", o.get("orderNo"));
        v.add("mchId", pay.get("mchId"));
        v.addProperty("package", "score" + s.randomDigits(20));
        v.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        v.addProperty("nonceStr", s.randomDigits(16));
        v.addProperty("signType", "HMAC-SHA256");
        // The sign is an upper-cased MD5 of the order number followed by the key, even though
        // signType says HMAC-SHA256. WeChat Pay instead signs the sorted request fields with the
        // merchant key, using the sign type it names.
        v.addProperty("sign", md5(str(o, "orderNo") + pay.get("key").getAsString()).toUpperCase());
        return v;
    }

    // ---- cabinet doors ----

    private JsonObject paidOrder(Req r, Long id) {
        for (JsonObject o : s.list("rentOrders"))
            if (owner(o) == userId(r) && str(o, "kind").equals("rent") && str(o, "status").equals("PAID") && (id == null || o.get("id").getAsLong() == id)) return o;
        throw new ApiError(400, "没有已支付待取电池的订单");
    }

    /** The battery leaves the cabinet with the door and the rental starts; a failed door gives it back (see fail). */
    private Object openForRent(JsonObject order, JsonObject cabinet) {
        String ueSn = bestBattery(cabinet);
        JsonObject p = pack(order.get("packageRelationId").getAsLong()), rent = new JsonObject();
        rent.addProperty("orderId", order.get("id").getAsLong());
        rent.add("userId", order.get("userId"));
        rent.addProperty("ueSn", ueSn);
        rent.addProperty("ccuSn", "C" + ueSn.substring(1));
        rent.add("productName", p.get("packageName"));
        rent.add("packageRelationId", p.get("packageRelationId"));
        rent.add("deposit", order.get("deposit"));
        rent.addProperty("startTime", LocalDateTime.now().format(TIME));
        rent.addProperty("endTime", LocalDateTime.now().plusDays(p.get("leaseTime").getAsInt()).format(TIME));
        rent.add("freeOrderNo", order.get("freeOrderNo"));
        rent.addProperty("isLeave", 0);
        rent.addProperty("leaveSurplusDays", 0);
        rent.addProperty("returned", false);
        s.data.getAsJsonArray("rentals").add(rent);
        cabinet.getAsJsonArray("batteries").remove(new com.google.gson.JsonPrimitive(ueSn));
        order.addProperty("status", "DONE");
        JsonObject t = task(order.get("userId").getAsLong(), cabinet, "rent", ueSn);
        t.add("rentOrderId", order.get("id"));
        return taskView(t);
    }

    private Object exchange(Req r) {
        JsonObject rent = activeRental(r), c = cabinet(r.str("cabinetUid"));
        if (!str(rent, "ueSn").equals(r.str("batteryUeSn"))) throw new ApiError(400, "电池不属于当前租赁");
        if (rent.get("isLeave").getAsInt() == 1) throw new ApiError(400, "请假中不能换电");
        JsonObject t = task(userId(r), c, "exchange", str(rent, "ueSn"));
        t.addProperty("newUeSn", bestBattery(c));
        return taskView(t);
    }

    private Object putBattery(Req r) {
        JsonObject rent = activeRental(r), c = cabinet(r.str("cabinetUid"));
        if (!str(rent, "ueSn").equals(r.str("batteryUeSn")) || rent.get("isLeave").getAsInt() == 1) throw new ApiError(400, "电池不属于当前租赁");
        boolean leave = r.integer("putType") == 1;
        Integer days = r.optInt("leaveDays");
        if (leave && (days == null || days < 1 || days > 30)) throw new ApiError(400, "请选择请假天数");
        JsonObject t = task(userId(r), c, leave ? "leave" : "return", str(rent, "ueSn"));
        if (leave) t.addProperty("leaveDays", days);
        JsonObject v = taskView(t), args = new JsonObject();
        args.addProperty("returnUeSn", str(rent, "ueSn"));
        v.addProperty("args", args.toString());
        return v;
    }

    private JsonObject task(long uid, JsonObject cabinet, String kind, String ueSn) {
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId("cabinetTasks"));
        t.addProperty("userId", uid);
        t.add("cabinetUid", cabinet.get("uid"));
        t.addProperty("kind", kind);
        t.addProperty("ueSn", ueSn);
        t.addProperty("status", 1);
        t.addProperty("progress", "正在开门");
        s.data.getAsJsonArray("cabinetTasks").add(t);
        return t;
    }

    private static JsonObject taskView(JsonObject t) {
        JsonObject v = new JsonObject();
        v.add("id", t.get("id"));
        v.addProperty("status", 1);
        v.addProperty("cabinetOpenVoice", VOICE);
        return v;
    }

    /** 1 opening -> 2 door open (or 4 where the door is faulty) -> 3 done, the door closed with the battery moved. */
    private Object pollTask(Req r) {
        JsonObject t = s.find("cabinetTasks", "id", r.lng("taskId"));
        if (t == null || owner(t) != userId(r)) throw new ApiError(404, "任务不存在");
        JsonObject c = findStr("cabinets", "uid", str(t, "cabinetUid")), rent = rental(owner(t));
        if (status(t) == 1 && c.get("doorFault").getAsBoolean()) {
            t.addProperty("status", 4);
            t.addProperty("progress", "柜门故障，开门失败，请换一个电柜");
            if (str(t, "kind").equals("rent")) {
                s.data.getAsJsonArray("rentals").remove(rent);
                c.getAsJsonArray("batteries").add(str(t, "ueSn"));
                s.find("rentOrders", "id", t.get("rentOrderId").getAsLong()).addProperty("status", "PAID");
            }
        } else if (status(t) == 1) {
            t.addProperty("status", 2);
            t.addProperty("progress", "柜门已打开，请取放电池后关门");
        } else if (status(t) == 2) {
            t.addProperty("status", 3);
            t.addProperty("progress", "已完成");
            JsonArray stock = c.getAsJsonArray("batteries");
            switch (str(t, "kind")) {
                case "exchange":
                    stock.remove(t.get("newUeSn"));
                    stock.add(str(t, "ueSn"));
                    rent.add("ueSn", t.get("newUeSn"));
                    rent.addProperty("ccuSn", "C" + str(t, "newUeSn").substring(1));
                    break;
                case "return":
                    stock.add(str(t, "ueSn"));
                    rent.addProperty("batteryReturned", true);
                    break;
                case "leave":
                    rent.addProperty("isLeave", 1);
                    rent.add("leaveSurplusDays", t.get("leaveDays"));
                    rent.addProperty("leaveStart", LocalDateTime.now().format(TIME));
                    rent.add("leaveCabinet", c.get("uid"));
                    break;
            }
        }
        JsonObject v = new JsonObject();
        v.add("status", t.get("status"));
        v.add("progress", t.get("progress"));
        return v;
    }

    /** Ends the rental once its battery is back in a cabinet (returned, or stored on leave) and refunds the deposit to the wallet. */
    private Object refund(Req r) {
        JsonObject rent = activeRental(r);
        if (rent.get("isLeave").getAsInt() == 1) findStr("cabinets", "uid", str(rent, "leaveCabinet")).getAsJsonArray("batteries").add(rent.get("ueSn"));
        else if (!rent.has("batteryReturned")) throw new ApiError(400, "请先将电池归还到电柜");
        rent.addProperty("returned", true);
        WalletRoutes.addToBalance(s, userId(r), dec(rent, "deposit"));
        return map("refund", rent.get("deposit"));
    }

    /** Ends the leave: the days spent on leave are added to the rental. */
    private Object cancelLeave(Req r) {
        JsonObject rent = activeRental(r);
        if (rent.get("isLeave").getAsInt() != 1) throw new ApiError(400, "当前没有请假");
        Duration away = Duration.between(time(rent, "leaveStart"), LocalDateTime.now());
        rent.addProperty("endTime", time(rent, "endTime").plus(away).format(TIME));
        rent.addProperty("isLeave", 0);
        rent.addProperty("leaveSurplusDays", 0);
        return map("isLeave", 0);
    }

    private Object renewalPackages(Req r) {
        JsonObject rent = activeRental(r), meal = new JsonObject();
        long storeId = pack(rent.get("packageRelationId").getAsLong()).get("storeId").getAsLong();
        int free = 0;
        for (JsonObject c : s.list("cabinets")) if (c.get("storeId").getAsLong() == storeId) free |= c.get("freeDepositFlag").getAsInt();
        meal.addProperty("freeDepositFlag", free);
        meal.add("batteryName", rent.get("productName"));
        meal.addProperty("batteryList", packageList(storeId, rent).toString());
        JsonArray out = new JsonArray();
        out.add(meal);
        return out;
    }

    private JsonObject ownBattery(Req r) {
        JsonObject rent = rental(userId(r)), pos = findStr("batteryPositions", "ueSn", r.str("ueSn"));
        if (rent == null || !str(rent, "ueSn").equals(r.str("ueSn")) || pos == null) throw new ApiError(404, "电池不存在");
        return pos;
    }

    private Object position(Req r) {
        JsonObject pos = ownBattery(r), v = new JsonObject();
        v.add("lat", pos.get("lat"));
        v.add("lon", pos.get("lon"));
        v.add("ccuSn", rental(userId(r)).get("ccuSn"));
        v.addProperty("status", 1);
        return v;
    }

    private Object beep(Req r) {
        JsonObject pos = ownBattery(r);
        pos.addProperty("beeps", pos.get("beeps").getAsInt() + 1);
        return map("beeps", pos.get("beeps"));
    }

    // ---- legacy rider-api rent orders ----

    private JsonObject group(String code) {
        JsonObject g = findStr("batteryGroups", "groupCode", code);
        if (g == null) throw new ApiError(404, "电池组不存在");
        return g;
    }

    private JsonObject rentTime(long id) {
        JsonObject t = s.find("rentTimes", "id", id);
        if (t == null) throw new ApiError(404, "租期不存在");
        return t;
    }

    private boolean groupRented(String code) {
        for (JsonObject o : s.list("legacyRentOrders")) if (str(o, "groupCode").equals(code) && !LEGACY_DONE.contains(status(o))) return true;
        return false;
    }

    static JsonObject groupInfo(StubServer s, String code) {
        RentRoutes r = new RentRoutes(s);
        return r.groupView(r.group(code));
    }

    /** The rent flow's door tasks and refunds, for the routes that OrderRoutes shares with it. */
    static Object pollTask(StubServer s, Req r) {
        return new RentRoutes(s).pollTask(r);
    }

    static Object refund(StubServer s, Req r) {
        return new RentRoutes(s).refund(r);
    }

    private JsonObject groupView(JsonObject g) {
        JsonObject v = g.deepCopy();
        v.add("modelName", g.get("groupModelName"));
        v.addProperty("status", groupRented(str(g, "groupCode")) ? "已租" : "空闲");
        v.add("rentTimes", s.data.get("rentTimes"));
        return v;
    }

    private Object oldElectrics(Req r) {
        JsonObject g = group(r.str("groupCode"));
        JsonArray out = new JsonArray();
        for (JsonObject o : s.list("oldElectrics"))
            if (str(o, "groupModelName").equals(str(g, "groupModelName")) && !o.get("used").getAsBoolean()) out.add(o);
        return map("oldElectrics", out);
    }

    private Object legacyPrice(Req r) {
        JsonObject g = group(r.str("groupCode")), t = rentTime(r.lng("timeId")), v = new JsonObject();
        v.add("advancePrice", t.get("advancePrice"));
        v.add("depositPrice", g.get("deposit"));
        v.add("rentPrice", t.get("rentPrice"));
        return v;
    }

    /** The renter's advance pays the rent first; the rest is to pay. */
    private Object renewInfo(Req r) {
        JsonObject o = null;
        for (JsonObject c : s.list("legacyRentOrders"))
            if (owner(c) == userId(r) && str(c, "groupCode").equals(r.str("groupCode")) && status(c) == 2) o = c;
        if (o == null) throw new ApiError(404, "没有可续租的订单");
        BigDecimal rent = dec(rentTime(r.lng("timeId")), "rentPrice"), advance = dec(o, "advanceMoney"), used = advance.min(rent);
        JsonObject v = new JsonObject();
        v.addProperty("userAdvanceMoney", advance.toPlainString());
        v.addProperty("rentAdvanceMoney", used.toPlainString());
        v.addProperty("rentPrice", rent.toPlainString());
        v.addProperty("realPayMoney", rent.subtract(used).toPlainString());
        return v;
    }

    private Object createLegacyOrder(Req r) {
        JsonObject g = group(r.str("groupCode")), t = rentTime(r.lng("timeId")), o = new JsonObject();
        if (groupRented(str(g, "groupCode"))) throw new ApiError(400, "该电池组已被租用");
        BigDecimal deposit = dec(g, "deposit");
        if (r.integer("hasOldBattery") == 1) {
            JsonObject old = s.find("oldElectrics", "id", r.lng("batteryId"));
            if (old == null || old.get("used").getAsBoolean() || !str(old, "groupModelName").equals(str(g, "groupModelName")))
                throw new ApiError(400, "旧电池不可抵扣");
            old.addProperty("used", true);
            deposit = deposit.subtract(dec(old, "deductionPrice"));
        }
        o.addProperty("id", nextId("legacyRentOrders"));
        o.addProperty("orderNo", "L" + s.randomDigits(12));
        o.addProperty("userId", userId(r));
        o.add("groupCode", g.get("groupCode"));
        o.add("timeId", t.get("id"));
        o.addProperty("status", 0);
        o.addProperty("expireDate", "");
        o.addProperty("isDeduction", r.integer("hasOldBattery"));
        o.addProperty("deposit", deposit.toPlainString());
        o.add("advanceMoney", t.get("advancePrice"));
        o.add("rentMoney", t.get("rentPrice"));
        o.addProperty("totalMoney", deposit.add(dec(t, "advancePrice")).add(dec(t, "rentPrice")).toPlainString());
        s.data.getAsJsonArray("legacyRentOrders").add(o);
        return legacyView(o);
    }

    /** A renewal the advance covers is done at once; otherwise it waits for payment of the rest (pay-renew). */
    private Object addExpireDate(Req r) {
        JsonObject o = findStr("legacyRentOrders", "orderNo", r.str("orderNo"));
        if (o == null || owner(o) != userId(r) || status(o) != 2) throw new ApiError(404, "没有可续租的订单");
        BigDecimal rent = dec(rentTime(r.lng("timeId")), "rentPrice"), advance = dec(o, "advanceMoney"), rest = rent.subtract(advance.min(rent));
        o.addProperty("renewTimeId", r.lng("timeId"));
        o.addProperty("renewMoney", rest.toPlainString());
        o.addProperty("renewOrderNo", "LR" + s.randomDigits(12));
        if (rest.signum() == 0) renew(o);
        JsonObject v = new JsonObject();
        v.add("id", o.get("id"));
        v.addProperty("totalMoney", rest.toPlainString());
        return v;
    }

    private void renew(JsonObject o) {
        JsonObject t = rentTime(o.get("renewTimeId").getAsLong());
        BigDecimal rent = dec(t, "rentPrice");
        o.addProperty("advanceMoney", dec(o, "advanceMoney").subtract(dec(o, "advanceMoney").min(rent)).toPlainString());
        LocalDateTime end = time(o, "expireDate").isAfter(LocalDateTime.now()) ? time(o, "expireDate") : LocalDateTime.now();
        o.addProperty("expireDate", end.plusDays(t.get("days").getAsInt()).format(TIME));
        o.remove("renewOrderNo");
    }

    private JsonObject legacyView(JsonObject o) {
        JsonObject v = o.deepCopy(), g = group(str(o, "groupCode"));
        for (String k : new String[]{"brandName", "groupModelName", "unitModelName", "num", "unitModels", "storeName"}) v.add(k, g.get(k));
        v.add("rentTimeName", rentTime(o.get("timeId").getAsLong()).get("name"));
        v.remove("renewOrderNo");
        return v;
    }

    /** The order asked for, else the newest one not yet history. */
    private Object legacyDetail(Req r) {
        if (r.params.get("orderId") != null) return legacyView(s.own(r, "legacyRentOrders"));
        JsonObject current = null;
        for (JsonObject o : s.list("legacyRentOrders"))
            if (owner(o) == userId(r) && !LEGACY_DONE.contains(status(o))) current = o;
        if (current == null) throw new ApiError(404, "暂无租赁订单");
        return legacyView(current);
    }

    private Object legacyHistory(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.list("legacyRentOrders")) {
            if (owner(o) != userId(r) || !LEGACY_DONE.contains(status(o))) continue;
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "orderNo", "expireDate"}) v.add(k, o.get(k));
            v.add("groupModelName", group(str(o, "groupCode")).get("groupModelName"));
            out.add(0, v);
        }
        return out;
    }

    private Object payLegacy(Req r) {
        JsonObject o = s.own(r, "legacyRentOrders");
        if (status(o) != 1) throw new ApiError(400, status(o) == 0 ? "请等待商家确认" : "订单不是待支付状态");
        return s.prepay(str(o, "orderNo"), dec(o, "totalMoney"), r.integer("payType"));
    }

    private Object payLegacyRenew(Req r) {
        JsonObject o = s.own(r, "legacyRentOrders");
        if (!o.has("renewOrderNo")) throw new ApiError(400, "没有待支付的续租");
        return s.prepay(str(o, "renewOrderNo"), dec(o, "renewMoney"), r.integer("payType"));
    }

    /** After-sale (2 -> 4, with a reason) and return request (2 -> 5). */
    private Object legacyStep(Req r, int from, int to) {
        JsonObject o = s.own(r, "legacyRentOrders");
        if (to == 4) o.addProperty("reason", r.str("reason").trim());
        if (status(o) != from) throw new ApiError(400, "当前订单状态不能操作");
        o.addProperty("status", to);
        return null;
    }

    /** type 0 cancels an after-sale, 1 a return request, 2 the order itself (before payment). */
    private Object legacyCancel(Req r) {
        JsonObject o = s.own(r, "legacyRentOrders");
        int type = r.integer("type"), st = status(o);
        if (type == 0 && (st == 4 || st == 40) || type == 1 && st == 5) o.addProperty("status", 2);
        else if (type == 2 && st < 2) o.addProperty("status", 3);
        else throw new ApiError(400, "当前订单状态不能取消");
        return null;
    }

    /** A shop's stand-by group for an order waiting for its battery to be replaced (41 -> 42). */
    private Object temporaryElectric(Req r) {
        JsonObject o = s.own(r, "legacyRentOrders"), g = group(r.str("groupCode"));
        if (status(o) != 41) throw new ApiError(400, "当前订单状态不能操作");
        if (groupRented(str(g, "groupCode"))) throw new ApiError(400, "该电池组已被租用");
        o.add("tempGroupCode", g.get("groupCode"));
        o.addProperty("status", 42);
        return null;
    }

    /** A store's battery packages as its "电池租赁" goods category (none if it rents no batteries), for the store's product list. */
    static JsonArray storeProducts(StubServer s, long storeId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : s.list("batteryPackages")) {
            if (p.get("storeId").getAsLong() != storeId) continue;
            if (out.size() == 0) {
                JsonObject cat = new JsonObject(), c = new JsonObject();
                c.addProperty("name", "电池租赁");
                c.addProperty("categoryId", 1);
                cat.add("mallStoreCategory", c);
                cat.add("mallProducts", new JsonArray());
                out.add(cat);
            }
            JsonObject v = new JsonObject();
            v.add("id", p.get("packageRelationId"));
            v.add("name", p.get("packageName"));
            v.addProperty("model", p.get("leaseTime").getAsInt() + "天");
            v.addProperty("price", dec(p, "packagePrice").setScale(2).toPlainString());
            int sold = 0;
            for (JsonObject rent : s.list("rentals")) if (rent.get("packageRelationId").getAsLong() == p.get("packageRelationId").getAsLong()) sold++;
            v.addProperty("saleCount", sold);
            out.get(0).getAsJsonObject().getAsJsonArray("mallProducts").add(v);
        }
        return out;
    }

    // ---- helpers ----

    private JsonObject findStr(String key, String field, String value) {
        for (JsonObject o : s.list(key)) if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        return null;
    }

    private long nextId(String key) {
        long max = 0;
        for (JsonObject o : s.list(key)) max = Math.max(max, o.get("id").getAsLong());
        return max + 1;
    }

    private static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static BigDecimal dec(JsonObject o, String k) {
        return new BigDecimal(o.get(k).getAsString());
    }

    private static LocalDateTime time(JsonObject o, String k) {
        String t = str(o, k);
        return t.isEmpty() ? LocalDateTime.MIN : LocalDateTime.parse(t, TIME);
    }
}
