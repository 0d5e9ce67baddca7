// Routes of the sites, messages, invitation and push areas, on the state of data-sites.json: site search among the
// bike stores of data-bike.json and a store's batteries and cars, message categories, lists and read marks, invitation
// figures and lists, the push client id.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer.Req;

import static stubserver.StubServer.Style.BARE;
import static stubserver.StubServer.Style.BASE;
import static stubserver.StubServer.Style.RESULT;

public final class SiteRoutes {
    static final double RECOMMEND_METRES = 10_000;
    static final int RECOMMEND_MAX = 5;
    /** Message categories of the message centre: platform notices, trade notices, personal messages. */
    static final int PLATFORM = 11, TRADING = 9, USER = 10;

    static void register(StubServer s) {
        for (String key : new String[]{"invitees", "inviteIncomes"})
            for (JsonObject o : s.list(key)) o.addProperty("createTime", LocalDate.now().minusDays(o.get("daysAgo").getAsInt()) + " 10:00:00");
        s.route("GET", "api-ebike/v3.1/cabinets/search", BASE, false, r -> search(s, r));
        s.route("GET", "api-ebike/v3.1/cabinets/recommend", BASE, false, r -> recommend(s, r));
        s.route("POST", "api-ebike/v3.1/cars/store", BASE, false, r -> storeInfo(s, r));
        s.route("GET", "api-system/v3.1/messages/nums", BASE, true, r -> messageNums(s, r));
        s.route("POST", "api-system/v3.1/messages/list", BASE, true, r -> messageList(s, r));
        s.route("POST", "api-system/v3.1/messages/read", BASE, true, r -> markRead(s, r));
        s.route("GET", "api-system/v3.1/messages/unread", BARE, true, r -> centerUnread(s, r));
        s.route("POST", "api-system/v3.1/messages/read-all", BARE, true, r -> centerReadAll(s, r, new JsonObject()));
        s.route("POST", "api/message/read-all", RESULT, true, r -> centerReadAll(s, r, null));
        s.route("GET", "api-system/v3.1/messages/rent", BARE, true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : center(s, r, m -> m.get("type").getAsInt() == 1, true)) {
                JsonObject o = new JsonObject();
                o.addProperty("isRead", m.get("isRead").getAsBoolean() ? 1 : 0);
                o.add("content", m.get("listContent"));
                o.add("createTime", m.get("gmtCreate"));
                list.add(o);
            }
            return map("list", list);
        });
        s.route("GET", "api/message/maintain-list", BARE, true, r -> map("data", map("records", center(s, r, m -> m.get("type").getAsInt() == 2, true))));
        s.route("GET", "api/message/list", RESULT, true, r -> map("records", center(s, r, m -> true, true)));
        s.route("GET", "api/message/detail", RESULT, true, r -> {
            JsonObject m = s.find("centerMessages", "id", r.lng("id"));
            if (m == null || StubServer.owner(m) != StubServer.userId(r)) throw new StubServer.ApiError(404, "消息不存在");
            m.addProperty("isRead", true);
            return m;
        });
        s.route("GET", "api-user/v3.1/invites/info", BASE, true, r -> inviteInfo(s, r));
        s.route("GET", "api-user/v3.1/invites/users", BASE, true, r -> map("page", map("records", inviteList(s, r, "invitees", "inviterId"))));
        s.route("GET", "api-user/v3.1/invites/incomes", BASE, true, r -> map("page", map("records", inviteList(s, r, "inviteIncomes", "userId"))));
        s.route("POST", "api/user/push-client-id", RESULT, true, r -> setUserField(r, "pushClientId", r.str("clientId")));
        s.route("POST", "api-user/v3.1/users/push-client-id", RESULT, true, r -> setUserField(r, "cid", r.str("cid")));
    }

    /** Test hook: a field of user userId's record, null if unset. */
    public static String userField(StubServer s, long userId, String field) {
        JsonObject u = s.find("users", "id", userId);
        return u == null || !u.has(field) ? null : u.get(field).getAsString();
    }

    /** Test hook: whether message id of list key ("messages" or "centerMessages") is read. */
    public static boolean isRead(StubServer s, String key, long id) {
        JsonObject m = s.find(key, "id", id);
        return m.get(key.equals("messages") ? "read" : "isRead").getAsBoolean();
    }

    // ---- sites ----

    private static List<JsonObject> sitesByDistance(StubServer s, Req r, Predicate<JsonObject> filter) {
        double lat = dbl(r, "lat"), lon = dbl(r, "lon");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : s.list("bikeStores")) if (filter.test(site)) out.add(siteView(s, site, metres(lat, lon, site)));
        out.sort(Comparator.comparingDouble(o -> o.get("metres").getAsDouble()));
        return out;
    }

    private static Object search(StubServer s, Req r) {
        String word = r.str("keyWord").trim();
        return sitesByDistance(s, r, site -> site.get("name").getAsString().contains(word) || site.get("address").getAsString().contains(word)
                || site.has("cabinetUid") && cabinet(s, site).get("name").getAsString().contains(word));
    }

    private static Object recommend(StubServer s, Req r) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject o : sitesByDistance(s, r, site -> true))
            if (o.get("metres").getAsDouble() <= RECOMMEND_METRES && near.size() < RECOMMEND_MAX) near.add(o);
        return near;
    }

    /** A site as CabinetsSearchBean: the store, its cabinet's cells and the distance as value and unit. */
    private static JsonObject siteView(StubServer s, JsonObject site, double metres) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"address", "lat", "lon"}) o.add(k, site.get(k));
        o.add("storeId", site.get("id"));
        o.add("storeName", site.get("name"));
        o.add("img", site.get("photo"));
        o.add("bannerList", site.get("photos"));
        o.addProperty("metres", metres);
        o.addProperty("value", metres < 1000 ? Math.round(metres) : Math.round(metres / 100) / 10.0);
        o.addProperty("unit", metres < 1000 ? "m" : "km");
        JsonObject cab = cabinet(s, site);
        o.add("id", cab == null ? site.get("id") : cab.get("id"));
        if (cab == null) return o;
        o.add("ueSn", cab.get("uid"));
        o.add("name", cab.get("name"));
        o.add("specificationCode", cab.get("specModel"));
        o.add("cellNum", cab.get("cellNum"));
        HomeRoutes.addCounts(s, cab, o);
        return o;
    }

    /** The site's cabinet, of the cabinets that renting and the home map use, or null. */
    private static JsonObject cabinet(StubServer s, JsonObject site) {
        return site.has("cabinetUid") ? RentRoutes.record(s, "cabinets", "uid", site.get("cabinetUid").getAsString()) : null;
    }

    private static double metres(double lat, double lon, JsonObject site) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(site.get("lat").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(site.get("lon").getAsDouble() - lon);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** StoreInfoRentCarBean: the store, its cabinet's batteries and, per car model kept there, the cars free to rent. */
    private static Object storeInfo(StubServer s, Req r) {
        JsonObject site = s.find("bikeStores", "id", r.lng("storeId")), o = new JsonObject();
        if (site == null) throw new StubServer.ApiError(404, "门店不存在");
        o.add("storeName", site.get("name"));
        o.add("storeAdress", site.get("address"));
        o.add("storeLat", site.get("lat"));
        o.add("storeLon", site.get("lon"));
        o.add("phone", site.get("phone"));
        o.add("storePhoto", site.get("photo"));
        JsonObject cab = cabinet(s, site);
        if (cab != null) {
            int[] n = HomeRoutes.counts(s, cab);
            o.add("cabinetUeSn", cab.get("uid"));
            o.add("batterySpecModel", cab.get("specModel"));
            o.addProperty("availableBatteryNum", n[0] + n[1]);
            o.addProperty("chargingBatteryNum", n[2]);
        }
        o.add("rentingCarList", BikeRoutes.storeCars(s, site));
        return o;
    }

    // ---- messages ----

    private static List<JsonObject> mine(StubServer s, Req r, String key, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.list(key)) if (StubServer.owner(m) == StubServer.userId(r) && filter.test(m)) out.add(m);
        String time = key.equals("centerMessages") ? "gmtCreate" : "createTime";
        out.sort(Comparator.comparing((JsonObject m) -> m.get(time).getAsString()).reversed());
        return out;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1) throw new StubServer.ApiError(400, "分页参数错误");
        return StubServer.slice(all, page, size);
    }

    private static Object messageNums(StubServer s, Req r) {
        JsonObject o = new JsonObject();
        int total = 0;
        String[] names = {"platformNotify", "tradingNotify", "userInformation"};
        int[] types = {PLATFORM, TRADING, USER};
        for (int i = 0; i < types.length; i++) {
            int type = types[i], unread = 0;
            List<JsonObject> list = mine(s, r, "messages", m -> m.get("messageType").getAsInt() == type);
            for (JsonObject m : list) if (!m.get("read").getAsBoolean()) unread++;
            if (!list.isEmpty()) {
                o.add(names[i] + "Content", list.get(0).get("content"));
                o.add(names[i] + "Time", list.get(0).get("createTime"));
            }
            o.addProperty(names[i] + "Total", unread);
            total += unread;
        }
        o.addProperty("messageTotal", total);
        return o;
    }

    private static Object messageList(StubServer s, Req r) {
        int type = r.integer("messageType"), current = r.integer("current"), size = r.integer("size");
        List<JsonObject> all = mine(s, r, "messages", m -> m.get("messageType").getAsInt() == type);
        JsonObject o = map("records", page(all, current, size));
        o.addProperty("total", all.size());
        o.addProperty("current", current);
        o.addProperty("size", size);
        return o;
    }

    /** Marks one message read, or all of the caller's when messageId is empty. */
    private static Object markRead(StubServer s, Req r) {
        String id = r.params.get("messageId");
        List<JsonObject> hit = mine(s, r, "messages", m -> id == null || id.isEmpty() || m.get("id").getAsString().equals(id));
        if (hit.isEmpty() && id != null && !id.isEmpty()) throw new StubServer.ApiError(404, "消息不存在");
        for (JsonObject m : hit) m.addProperty("read", true);
        return null;
    }

    /** The caller's centre messages that pass the filter, newest first, paged by page/pageSize if asked. */
    private static List<JsonObject> center(StubServer s, Req r, Predicate<JsonObject> filter, boolean paged) {
        List<JsonObject> all = mine(s, r, "centerMessages", filter);
        return paged ? page(all, r.integer("page"), r.integer("pageSize")) : all;
    }

    /** Per category (1 rent and exchange, 2 home repair): the newest message's text and the unread count. */
    private static Object centerUnread(StubServer s, Req r) {
        JsonArray out = new JsonArray();
        for (int type = 1; type <= 2; type++) {
            int t = type, unread = 0;
            List<JsonObject> list = center(s, r, m -> m.get("type").getAsInt() == t, false);
            for (JsonObject m : list) if (!m.get("isRead").getAsBoolean()) unread++;
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("content", list.isEmpty() ? "" : list.get(0).get("listContent").getAsString());
            o.addProperty("messageTotal", unread);
            out.add(o);
        }
        return out;
    }

    private static Object centerReadAll(StubServer s, Req r, Object answer) {
        for (JsonObject m : center(s, r, m -> true, false)) m.addProperty("isRead", true);
        return answer;
    }

    // ---- invitation ----

    private static Object inviteInfo(StubServer s, Req r) {
        JsonObject inviter = s.find("inviters", "userId", StubServer.userId(r)), o = new JsonObject();
        int level = inviter == null ? 1 : inviter.get("inviteLevel").getAsInt();
        o.add("headimgUrl", inviter == null ? null : inviter.get("headimgUrl"));
        o.addProperty("inviteLevel", level);
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();
        int[] invites = new int[3];
        for (JsonObject i : mine(s, r, "invitees", "inviterId", level)) {
            invites[0]++;
            if (i.get("createTime").getAsString().startsWith(today)) invites[1]++;
            if (i.get("createTime").getAsString().startsWith(yesterday)) invites[2]++;
        }
        BigDecimal[] income = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject i : mine(s, r, "inviteIncomes", "userId", level)) {
            BigDecimal amount = new BigDecimal(i.get("amount").getAsString());
            income[0] = income[0].add(amount);
            if (i.get("createTime").getAsString().startsWith(today)) income[1] = income[1].add(amount);
            if (i.get("createTime").getAsString().startsWith(yesterday)) income[2] = income[2].add(amount);
        }
        o.addProperty("invite", invites[0]);
        o.addProperty("todayInvite", invites[1]);
        o.addProperty("yesterdayInvite", invites[2]);
        o.addProperty("income", income[0]);
        o.addProperty("todayIncome", income[1]);
        o.addProperty("yesterdayIncome", income[2]);
        return o;
    }

    /** Records of list key owned (ownerField) by the caller down to invite level maxLevel, newest first. */
    private static List<JsonObject> mine(StubServer s, Req r, String key, String ownerField, int maxLevel) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.list(key))
            if (o.get(ownerField).getAsLong() == StubServer.userId(r) && o.get("level").getAsInt() <= maxLevel) out.add(o);
        out.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
        return out;
    }

    /** One page of the invitees or incomes down to level inviteNo, within startTime..endTime (dates) when given. */
    private static List<JsonObject> inviteList(StubServer s, Req r, String key, String ownerField) {
        String from = r.params.getOrDefault("startTime", ""), to = r.params.getOrDefault("endTime", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : mine(s, r, key, ownerField, r.integer("inviteNo"))) {
            String day = o.get("createTime").getAsString().substring(0, 10);
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) all.add(o);
        }
        return page(all, r.integer("page"), r.integer("pageSize"));
    }

    // ---- push ----

    private static Object setUserField(Req r, String field, String value) {
        r.user.addProperty(field, value);
        System.out.println("[stub] push client id of user " + StubServer.userId(r) + ": " + value);
        return null;
    }

    private static double dbl(Req r, String name) {
        try {
            return Double.parseDouble(r.str(name));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, "参数错误" + name);
        }
    }

    private static JsonObject map(String key, Object value) {
        return StubServer.map(key, value);
    }

    private SiteRoutes() {
    }
}
