// Routes of the battery rent orders (paged list, refund of a paid order that got no battery) and of the
// emergency rescue (launch, cancel, take a battery with the pickup code, hand over, return the old battery).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.Style.BARE;
import static stubserver.StubServer.TIME;
import static stubserver.StubServer.owner;
import static stubserver.StubServer.status;
import static stubserver.StubServer.userId;

public class OrderRoutes {
    /** Rescue statuses: 0 waiting for the rescuer, 1 battery taken, 2 received, 3 done, 4 done too late, 5 cancelled. */
    static final int WAITING = 0, TAKEN = 1, RECEIVED = 2, DONE = 3, LATE = 4, CANCELLED = 5;
    /** Cabinet task statuses: 1 door open, 3 door closed (done). */
    static final int DOOR_OPEN = 1, DOOR_CLOSED = 3;

    static void register(StubServer s) {
        s.route("GET", "api-order/v3.1/rent-orders", BARE, true, r -> rentOrders(s, r));
        s.route("POST", "api-order/v3.1/rent-orders/refund", BARE, true, r -> refund(s, r));
        s.route("GET", "api-ebike/v3.1/rescues/current", BARE, true, r -> orEmpty(rescue(s, r, null, WAITING, TAKEN, RECEIVED)));
        s.route("GET", "api-ebike/v3.1/rescues/complete", BARE, true, r -> found(rescue(s, r, true, DONE, LATE), "没有已完成的救援"));
        s.route("POST", "api-ebike/v3.1/rescues", BARE, true, r -> launch(s, r));
        s.route("POST", "api-ebike/v3.1/rescues/status", BARE, true, r -> setStatus(s, r));
        s.route("POST", "api-ebike/v3.1/rescues/take-battery", BARE, true, r -> take(s, r));
        s.route("POST", "api-ebike/v3.1/rescues/put-battery", BARE, true, r -> put(s, r));
        s.route("GET", "api-ebike/v3.1/cabinet-tasks/{taskId}", BARE, true, r -> task(s, r));
    }

    /** The caller's own orders, newest first, page (from 1) of limit. */
    private static Object rentOrders(StubServer s, Req r) {
        if (r.lng("userId") != userId(r)) throw new ApiError(403, "无权查看该用户的订单");
        int page = r.integer("page"), limit = r.integer("limit");
        if (page < 1 || limit < 1) throw new ApiError(400, "分页参数错误");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : s.list("batteryRentOrders")) if (owner(o) == userId(r)) mine.add(o);
        mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        int from = Math.min((page - 1) * limit, mine.size());
        return StubServer.map("list", mine.subList(from, Math.min(from + limit, mine.size())));
    }

    /** Ends the caller's rental (RentRoutes), else refunds what they paid for orders that never got a battery (status 5) to the wallet. */
    private static Object refund(StubServer s, Req r) {
        if (RentRoutes.rental(s, userId(r)) != null) return RentRoutes.refund(s, r);
        BigDecimal back = BigDecimal.ZERO;
        for (JsonObject o : s.list("batteryRentOrders")) {
            if (owner(o) != userId(r) || o.get("orderStatus").getAsInt() != 5) continue;
            back = back.add(o.get("actualAmount").getAsBigDecimal());
            o.addProperty("orderStatus", 3);
        }
        if (back.signum() == 0) throw new ApiError(400, "没有可退款的订单");
        WalletRoutes.addToBalance(s, userId(r), back);
        System.out.println("[stub] refunded " + back + " to user " + userId(r));
        return new JsonObject();
    }

    /** Asks the user with phone rescueUserPhone to bring a charged battery to the caller's address. */
    private static Object launch(StubServer s, Req r) {
        String address = r.str("address"), phone = r.str("rescueUserPhone");
        JsonObject rental = RentRoutes.rental(s, userId(r)), helper = null;
        if (rental == null) throw new ApiError(400, "您当前没有租用中的电池");
        if (rescue(s, r, null, WAITING, TAKEN, RECEIVED) != null) throw new ApiError(400, "您已有进行中的救援");
        for (JsonObject u : s.list("users")) if (u.get("phoneNumber").getAsString().equals(phone)) helper = u;
        if (helper == null) throw new ApiError(400, "该手机号未注册");
        if (helper.get("id").getAsLong() == userId(r)) throw new ApiError(400, "不能向自己发起救援");
        JsonObject o = new JsonObject();
        o.addProperty("id", s.data.getAsJsonArray("rescues").size() + 1);
        o.addProperty("getRescueUserId", userId(r));
        o.add("getRescueUserPhone", r.user.get("phoneNumber"));
        o.add("rescueUserId", helper.get("id"));
        o.addProperty("rescueUserPhone", phone);
        o.addProperty("address", address);
        o.addProperty("lat", Double.parseDouble(r.str("lat")));
        o.addProperty("lon", Double.parseDouble(r.str("lon")));
        o.addProperty("pickUpCode", s.randomDigits(6));
        o.add("oldCcuSn", rental.get("ueSn"));
        o.add("timeOutHour", s.data.getAsJsonObject("rescueConfig").get("timeOutHour"));
        o.addProperty("status", WAITING);
        o.addProperty("createTime", LocalDateTime.now().format(TIME));
        o.addProperty("startTime", LocalDateTime.now().format(TIME));
        s.data.getAsJsonArray("rescues").add(o);
        System.out.println("[stub] rescue " + o.get("id") + " pickup code " + o.get("pickUpCode").getAsString());
        return o;
    }

    /** The requester cancels (5) a rescue not yet taken, or confirms (2) the rescue battery received. */
    private static Object setStatus(StubServer s, Req r) {
        JsonObject o = found(rescue(s, r, true, WAITING, TAKEN, RECEIVED), "当前无救援订单");
        int to = r.integer("status");
        if (to == CANCELLED && status(o) != WAITING) throw new ApiError(400, "救援电池已取出,无法取消救援申请");
        if (to == RECEIVED && status(o) != TAKEN) throw new ApiError(400, "救援人员尚未取电");
        if (to != CANCELLED && to != RECEIVED) throw new ApiError(400, "不支持的救援状态");
        o.addProperty("status", to);
        o.addProperty(to == RECEIVED ? "receiveBatteryTime" : "endTime", LocalDateTime.now().format(TIME));
        return o;
    }

    /** The rescuer opens a cabinet with the pickup code and takes a charged battery for the requester. */
    private static Object take(StubServer s, Req r) {
        JsonObject o = found(rescue(s, r, false, WAITING), "没有待取电的救援");
        if (!o.get("pickUpCode").getAsString().equals(r.str("takeCode"))) throw new ApiError(400, "取电码错误");
        JsonArray batteries = cabinet(s, r).getAsJsonArray("batteries");
        if (batteries.size() == 0) throw new ApiError(400, "电柜暂无可用电池");
        o.add("ccuSn", batteries.remove(0));
        o.addProperty("status", TAKEN);
        o.addProperty("getBatteryTime", LocalDateTime.now().format(TIME));
        return openDoor(s, r, o, null);
    }

    /** The requester opens a cabinet to put back the old battery; the rescue ends when the door closes. */
    private static Object put(StubServer s, Req r) {
        JsonObject o = found(rescue(s, r, true, RECEIVED), "没有待归还的电池");
        String sn = r.str("batteryUeSn");
        if (!sn.equals(o.get("oldCcuSn").getAsString())) throw new ApiError(400, "请归还编号为" + o.get("oldCcuSn").getAsString() + "的电池");
        cabinet(s, r);
        JsonObject result = openDoor(s, r, o, sn);
        result.addProperty("args", "{\"returnUeSn\":\"" + sn + "\"}");
        return result;
    }

    private static Object task(StubServer s, Req r) {
        JsonObject t = s.find("cabinetTasks", "id", r.lng("taskId"));
        if (t != null && t.has("kind")) return RentRoutes.pollTask(s, r);
        if (t == null || owner(t) != userId(r)) throw new ApiError(404, "任务不存在");
        JsonObject view = new JsonObject();
        view.add("status", t.get("status"));
        view.addProperty("progress", status(t) == DOOR_CLOSED ? "完成" : "柜门已打开");
        return view;
    }

    /**
     * The cabinet reports the door of task taskId closed at the time at. A returned rescue battery is then in the
     * cabinet, the requester keeps the rescue battery and the rescue ends: late (the over-time fee taken from the
     * deposit) when that is more than the time-out hours after the battery was taken.
     */
    public static void closeDoor(StubServer s, long taskId, LocalDateTime at) {
        synchronized (s) {
            JsonObject t = s.find("cabinetTasks", "id", taskId);
            if (t == null || status(t) != DOOR_OPEN) throw new IllegalStateException("no open door for task " + taskId);
            t.addProperty("status", DOOR_CLOSED);
            if (!t.has("returnUeSn")) return;
            JsonObject o = s.find("rescues", "id", t.get("rescueId").getAsLong()), rental = RentRoutes.rental(s, owner(t));
            RentRoutes.record(s, "cabinets", "uid", t.get("cabinetUid").getAsString()).getAsJsonArray("batteries").add(t.get("returnUeSn"));
            rental.add("ueSn", o.get("ccuSn"));
            LocalDateTime taken = time(o, "getBatteryTime");
            long minutes = Duration.between(taken, at).toMinutes();
            boolean late = at.isAfter(taken.plusHours(o.get("timeOutHour").getAsLong()));
            o.addProperty("endTime", at.format(TIME));
            o.addProperty("totalTime", minutes / 60 + "小时" + minutes % 60 + "分钟");
            o.addProperty("status", late ? LATE : DONE);
            if (late) {
                BigDecimal fee = s.data.getAsJsonObject("rescueConfig").get("overTimeAmount").getAsBigDecimal();
                o.addProperty("overTimeAmount", fee);
                rental.addProperty("deposit", rental.get("deposit").getAsBigDecimal().subtract(fee));
            }
        }
    }

    /** For tests: a copy of the record of list key whose field is id. */
    public static JsonObject record(StubServer s, String key, String field, long id) {
        synchronized (s) {
            JsonObject o = s.find(key, field, id);
            return o == null ? null : o.deepCopy();
        }
    }

    private static JsonObject openDoor(StubServer s, Req r, JsonObject rescue, String returnUeSn) {
        JsonObject t = new JsonObject(), result = new JsonObject();
        t.addProperty("id", 9001 + s.data.getAsJsonArray("cabinetTasks").size());
        t.addProperty("userId", userId(r));
        t.addProperty("cabinetUid", r.str("cabinetUid"));
        t.add("rescueId", rescue.get("id"));
        if (returnUeSn != null) t.addProperty("returnUeSn", returnUeSn);
        t.addProperty("status", DOOR_OPEN);
        s.data.getAsJsonArray("cabinetTasks").add(t);
        result.add("id", t.get("id"));
        result.addProperty("status", DOOR_OPEN);
        return result;
    }

    /** The caller's newest rescue in one of the statuses: as requester (true), rescuer (false) or either (null). */
    private static JsonObject rescue(StubServer s, Req r, Boolean requester, int... statuses) {
        JsonObject found = null;
        for (JsonObject o : s.list("rescues")) {
            boolean mine = requester == null ? o.get("getRescueUserId").getAsLong() == userId(r) || o.get("rescueUserId").getAsLong() == userId(r)
                    : o.get(requester ? "getRescueUserId" : "rescueUserId").getAsLong() == userId(r);
            for (int st : statuses) if (mine && status(o) == st) found = o;
        }
        return found;
    }

    private static JsonObject cabinet(StubServer s, Req r) {
        JsonObject c = RentRoutes.record(s, "cabinets", "uid", r.str("cabinetUid"));
        if (c == null) throw new ApiError(404, "电柜不存在");
        return c;
    }

    private static JsonObject found(JsonObject o, String msg) {
        if (o == null) throw new ApiError(404, msg);
        return o;
    }

    private static Object orEmpty(JsonObject o) {
        return o == null ? new JsonObject() : o;
    }

    private static LocalDateTime time(JsonObject o, String field) {
        return LocalDateTime.parse(o.get(field).getAsString(), TIME);
    }
}
