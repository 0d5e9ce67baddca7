// Stand-in server routes of the mall (stores, goods, cart, orders, comments, addresses) and of repair orders (problems,
// repairmen near, create/list/detail/evaluate), plus the picture upload the repair form uses. State: data-mall.json.
package stubserver;

import static stubserver.StubServer.CANCELLED;
import static stubserver.StubServer.TIME;
import static stubserver.StubServer.map;
import static stubserver.StubServer.owner;
import static stubserver.StubServer.status;
import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;
import stubserver.StubServer.Style;

class MallRoutes {
    private final StubServer s;

    private MallRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        MallRoutes m = new MallRoutes(s);
        s.route("GET", "api/mall/store/nearby", Style.RESULT, false, r -> m.stores(r, null));
        s.route("GET", "api/mall/store/search", Style.RESULT, false, m::search);
        s.route("GET", "api/mall/store/info", Style.RESULT, false, m::storeInfo);
        s.route("GET", "api/mall/store/products", Style.RESULT, false, m::products);
        s.route("GET", "api/mall/cart/list", Style.RESULT, true, m::cartList);
        s.route("POST", "api/mall/cart/add", Style.RESULT, true, r -> m.setCart(r, true));
        s.route("POST", "api/mall/cart/update", Style.RESULT, true, r -> m.setCart(r, false));
        s.route("POST", "api/mall/cart/delete", Style.RESULT, true, m::cartDelete);
        s.route("POST", "api/mall/cart/clear", Style.RESULT, true, r -> m.removeAll("carts", c -> owner(c) == userId(r) && c.get("storeId").getAsLong() == r.lng("storeId")));
        s.route("GET", "api/mall/order/preview", Style.RESULT, true, m::preview);
        s.route("POST", "api/mall/order/create", Style.RESULT, true, m::createOrder);
        s.route("GET", "api/mall/order/list", Style.RESULT, true, m::orderList);
        s.route("POST", "api/mall/order/comment", Style.RESULT, true, m::comment);
        s.route("GET", "api/address/list", Style.RESULT, true, r -> m.mine(r, "addresses", a -> true));
        s.route("POST", "api/address/add-by-location", Style.RESULT, true, m::saveAddress);
        s.route("POST", "api/address/update-by-location", Style.RESULT, true, m::saveAddress);
        s.route("POST", "api/address/delete", Style.RESULT, true, m::deleteAddress);
        s.route("POST", "api/address/set-default", Style.RESULT, true, m::setDefault);
        s.route("GET", "api/repair/problems", Style.RESULT, false, r -> s.data.get("repairProblems"));
        s.route("GET", "api/repair/repairmen", Style.RESULT, false, m::repairmen);
        s.route("POST", "api/repair/order/create", Style.RESULT, true, m::createRepair);
        s.route("GET", "api/repair/order/list", Style.RESULT, true, m::repairList);
        s.route("GET", "api/repair/order/detail", Style.RESULT, true, r -> s.repairView(m.repairOrder(r)));
        s.route("POST", "api/repair/order/evaluate", Style.RESULT, true, m::evaluateRepair);
        s.route("POST", "api/user/upload-img", Style.RESULT, true, m::upload);
    }

    // ---- stores and goods ----

    /** Stores of the caller's city (all without one) with their distance in metres, nearest first. */
    private List<JsonObject> stores(Req r, Long storeId) {
        List<JsonObject> out = new ArrayList<>();
        String city = r.params.getOrDefault("cityName", "");
        for (JsonObject st : s.list("stores")) {
            if (storeId != null ? st.get("id").getAsLong() != storeId : !city.isEmpty() && !city.equals(st.get("cityName").getAsString())) continue;
            JsonObject v = withDistance(st, r);
            v.add("latitude", st.get("lat")); // the old map home (MainActivity) reads the place under these names
            v.add("longitude", st.get("lng"));
            out.add(v);
        }
        out.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        return out;
    }

    private Object search(Req r) {
        String keyword = r.params.getOrDefault("keyword", "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : stores(r, null)) {
            JsonArray found = new JsonArray();
            for (JsonObject p : s.list("products"))
                if (p.get("storeId").equals(st.get("id")) && (st.get("name").getAsString().contains(keyword) || p.get("name").getAsString().contains(keyword))) found.add(p);
            st.add("products", found);
            if (found.size() > 0) out.add(st);
        }
        int sort = r.integer("sortType");
        if (sort == 2) out.sort(Comparator.comparingDouble(st -> -st.get("score").getAsDouble()));
        if (sort == 3) out.sort(Comparator.comparing(MallRoutes::lowestPrice));
        return out;
    }

    private static BigDecimal lowestPrice(JsonObject store) {
        BigDecimal low = null;
        for (int i = 0; i < store.getAsJsonArray("products").size(); i++) {
            BigDecimal p = store.getAsJsonArray("products").get(i).getAsJsonObject().get("price").getAsBigDecimal();
            if (low == null || p.compareTo(low) < 0) low = p;
        }
        return low;
    }

    private Object storeInfo(Req r) {
        List<JsonObject> found = stores(r, r.lng("storeId"));
        if (found.isEmpty()) throw new ApiError(404, "店铺不存在");
        return found.get(0);
    }

    /** The store's categories, each with its products. */
    private Object products(Req r) {
        long storeId = r.lng("storeId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.list("mallCategories")) {
            if (c.get("storeId").getAsLong() != storeId) continue;
            JsonArray goods = new JsonArray();
            for (JsonObject p : s.list("products")) if (p.get("categoryId").equals(c.get("categoryId"))) goods.add(p);
            JsonObject group = new JsonObject();
            group.add("mallStoreCategory", c);
            group.add("mallProducts", goods);
            out.add(group);
        }
        for (JsonElement e : RentRoutes.storeProducts(s, storeId)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject product(long storeId, long productId) {
        JsonObject p = s.find("products", "id", productId);
        if (p == null || p.get("storeId").getAsLong() != storeId) throw new ApiError(404, "商品不存在");
        return p;
    }

    // ---- cart ----

    private Object cartList(Req r) {
        List<JsonObject> lines = mine(r, "carts", c -> c.get("storeId").getAsLong() == r.lng("storeId"));
        JsonArray carts = new JsonArray();
        int num = 0;
        for (JsonObject c : lines) {
            JsonObject p = s.find("products", "id", c.get("productId").getAsLong()), v = c.deepCopy();
            v.add("productName", p.get("name"));
            v.add("model", p.get("model"));
            v.add("price", p.get("price"));
            carts.add(v);
            num += c.get("num").getAsInt();
        }
        JsonObject result = new JsonObject();
        result.add("carts", carts);
        result.addProperty("num", num);
        result.addProperty("totalMoney", total(carts, "num").toPlainString());
        return result;
    }

    /** Adds num of a product to the cart (add) or sets its quantity (update; 0 or less removes the line). */
    private Object setCart(Req r, boolean add) {
        long storeId = r.lng("storeId"), productId = product(storeId, r.lng("productId")).get("id").getAsLong();
        int num = r.integer("num");
        if (add && num < 1) throw new ApiError(400, "数量错误");
        JsonObject line = cartLine(r, productId);
        if (line == null && num > 0) {
            line = new JsonObject();
            line.addProperty("id", nextId("carts"));
            line.addProperty("userId", userId(r));
            line.addProperty("storeId", storeId);
            line.addProperty("productId", productId);
            line.addProperty("num", 0);
            s.data.getAsJsonArray("carts").add(line);
        }
        if (line != null) line.addProperty("num", add ? line.get("num").getAsInt() + num : num);
        if (line != null && num <= 0) s.data.getAsJsonArray("carts").remove(line);
        return null;
    }

    private Object cartDelete(Req r) {
        JsonObject line = cartLine(r, r.lng("productId"));
        if (line == null) throw new ApiError(404, "购物车中没有该商品");
        s.data.getAsJsonArray("carts").remove(line);
        return null;
    }

    private JsonObject cartLine(Req r, long productId) {
        List<JsonObject> found = mine(r, "carts", c -> c.get("productId").getAsLong() == productId);
        return found.isEmpty() ? null : found.get(0);
    }

    // ---- mall orders ----

    /** The caller's cart lines named by cartIds, all of one store. */
    private List<JsonObject> chosenCarts(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.params.getOrDefault("cartIds", "").split(",")) {
            if (id.isEmpty()) continue;
            JsonObject c = s.find("carts", "id", Long.parseLong(id));
            if (c == null || owner(c) != userId(r)) throw new ApiError(404, "购物车商品不存在");
            if (!out.isEmpty() && !c.get("storeId").equals(out.get(0).get("storeId"))) throw new ApiError(400, "只能结算同一店铺的商品");
            out.add(c);
        }
        if (out.isEmpty()) throw new ApiError(400, "请选择商品");
        return out;
    }

    private static JsonArray items(StubServer s, List<JsonObject> carts) {
        JsonArray items = new JsonArray();
        for (JsonObject c : carts) {
            JsonObject p = s.find("products", "id", c.get("productId").getAsLong()), item = new JsonObject();
            item.add("productId", p.get("id"));
            for (String k : new String[]{"name", "model", "price"}) item.add(k, p.get(k));
            item.add("image", p.get("pic"));
            item.add("num", c.get("num"));
            items.add(item);
        }
        return items;
    }

    private Object preview(Req r) {
        List<JsonObject> carts = chosenCarts(r);
        JsonObject store = s.find("stores", "id", carts.get(0).get("storeId").getAsLong()), order = new JsonObject(), view = new JsonObject();
        JsonArray items = items(s, carts);
        order.add("storeName", store.get("name"));
        order.addProperty("totalMoney", total(items, "num").toPlainString());
        view.add("mallOrder", order);
        view.add("mallOrderItems", items);
        List<JsonObject> def = mine(r, "addresses", a -> a.get("defaultAddress").getAsInt() == 1);
        if (!def.isEmpty()) view.add("receiveAddress", def.get(0));
        return view;
    }

    private Object createOrder(Req r) {
        List<JsonObject> carts = chosenCarts(r);
        JsonObject address = s.find("addresses", "id", r.lng("addressId"));
        if (address == null || owner(address) != userId(r)) throw new ApiError(400, "请选择收货地址");
        int sendType = r.integer("sendType");
        if (sendType != 0 && sendType != 1) throw new ApiError(400, "收货方式错误");
        JsonObject store = s.find("stores", "id", carts.get(0).get("storeId").getAsLong()), o = new JsonObject();
        o.addProperty("id", nextId("mallOrders"));
        o.addProperty("orderNo", "M" + LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE) + s.randomDigits(4));
        o.addProperty("userId", userId(r));
        o.addProperty("status", 0);
        o.addProperty("sendType", sendType);
        o.add("storeId", store.get("id"));
        o.add("storeName", store.get("name"));
        o.add("storeAvatar", store.get("avatar"));
        o.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
        o.add("userName", address.get("name"));
        for (String k : new String[]{"mobile", "provinceName", "cityName", "areaName", "detailAddress"}) o.add(k, address.get(k));
        if (r.params.containsKey("remark")) o.addProperty("remark", r.params.get("remark"));
        o.add("items", items(s, carts));
        s.data.getAsJsonArray("mallOrders").add(o);
        for (JsonObject c : carts) s.data.getAsJsonArray("carts").remove(c);
        return s.mallOrderView(o);
    }

    /** The caller's orders of one status (all but cancelled ones without), newest first, a page at a time. */
    private Object orderList(Req r) {
        Integer status = r.optInt("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine(r, "mallOrders", o -> status(o) != CANCELLED && (status == null || status(o) == status))) {
            JsonObject v = s.mallOrderView(o), order = v.getAsJsonObject("mallOrder");
            order.add("createTime", o.get("gmtCreate"));
            int num = 0;
            for (int i = 0; i < o.getAsJsonArray("items").size(); i++) num += o.getAsJsonArray("items").get(i).getAsJsonObject().get("num").getAsInt();
            order.addProperty("num", num);
            rows.add(v);
        }
        rows.sort(Comparator.comparingLong(v -> -v.getAsJsonObject("mallOrder").get("id").getAsLong()));
        return page(r, rows);
    }

    /** Rates a received order's store (1 to 5 stars, with text); the order is then complete. */
    private Object comment(Req r) {
        String orderNo = r.str("orderNo");
        List<JsonObject> found = mine(r, "mallOrders", o -> o.get("orderNo").getAsString().equals(orderNo));
        if (found.isEmpty()) throw new ApiError(404, "订单不存在");
        JsonObject o = found.get(0), comment = new JsonObject();
        if (status(o) != 3) throw new ApiError(400, "订单不是待评价状态");
        int stars = r.integer("shopScore");
        if (stars < 1 || stars > 5) throw new ApiError(400, "请选择1到5星");
        comment.addProperty("shopScore", stars);
        comment.addProperty("content", r.params.getOrDefault("content", ""));
        o.add("comment", comment);
        o.addProperty("status", 4);
        rate(s.find("stores", "id", o.get("storeId").getAsLong()), "commentCount", stars * 2);
        return null;
    }

    /** Folds one rating into a record's average "score" over its count field. */
    private static void rate(JsonObject o, String countField, double value) {
        int count = o.get(countField).getAsInt();
        double score = (o.get("score").getAsDouble() * count + value) / (count + 1);
        o.addProperty("score", String.format(Locale.ROOT, "%.1f", score));
        o.addProperty(countField, count + 1);
    }

    // ---- addresses ----

    private JsonObject address(Req r) {
        JsonObject a = s.find("addresses", "id", r.lng("id"));
        if (a == null || owner(a) != userId(r)) throw new ApiError(404, "地址不存在");
        return a;
    }

    /** Adds an address or, with an id, changes one; the place comes from the map (names and coordinates). */
    private Object saveAddress(Req r) {
        required(r, "name", "请填写收货人姓名");
        if (!r.params.getOrDefault("mobile", "").matches("1\\d{10}")) throw new ApiError(400, "请填写正确手机号");
        for (String k : new String[]{"provinceName", "cityName", "areaName"}) required(r, k, "请在地图上选择地址");
        required(r, "detailAddress", "请填写详细收货地址");
        JsonObject a = r.params.containsKey("id") ? address(r) : new JsonObject();
        if (!r.params.containsKey("id")) {
            a.addProperty("id", nextId("addresses"));
            a.addProperty("userId", userId(r));
            a.addProperty("defaultAddress", 0);
            s.data.getAsJsonArray("addresses").add(a);
        }
        for (String k : new String[]{"name", "mobile", "provinceName", "cityName", "areaName", "detailAddress"}) a.addProperty(k, r.params.get(k).trim());
        a.addProperty("lat", Double.parseDouble(r.str("lat")));
        a.addProperty("lng", Double.parseDouble(r.str("lng")));
        if ("1".equals(r.params.get("defaultAddress"))) makeDefault(r, a);
        return a;
    }

    private Object deleteAddress(Req r) {
        s.data.getAsJsonArray("addresses").remove(address(r));
        return null;
    }

    private Object setDefault(Req r) {
        makeDefault(r, address(r));
        return null;
    }

    private void makeDefault(Req r, JsonObject chosen) {
        for (JsonObject a : mine(r, "addresses", a -> true)) a.addProperty("defaultAddress", a == chosen ? 1 : 0);
    }

    // ---- repair ----

    /** Repairmen of the caller's city with their distance, nearest first (sortType 0) or best rated first (1). */
    private Object repairmen(Req r) {
        String city = r.params.getOrDefault("cityName", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.list("repairmen")) if (city.isEmpty() || city.equals(m.get("cityName").getAsString())) out.add(withDistance(m, r));
        out.sort(r.integer("sortType") == 1 ? Comparator.comparingDouble(m -> -m.get("score").getAsDouble())
                : Comparator.comparingDouble(m -> m.get("distance").getAsDouble()));
        return out;
    }

    /** A repair order: at the door (serviceType 0), at a store (1, with the repairer's phone) or booked (maintainType 1). */
    private Object createRepair(Req r) {
        List<String> problems = new ArrayList<>();
        for (String id : r.params.getOrDefault("problemIds", "").split(",")) {
            if (id.isEmpty()) continue;
            JsonObject p = s.find("repairProblems", "id", Long.parseLong(id));
            if (p == null) throw new ApiError(400, "问题类型不存在");
            problems.add(p.get("content").getAsString());
        }
        if (problems.isEmpty()) throw new ApiError(400, "请选择问题类型");
        required(r, "address", "请在地图上选择您的位置");
        int type = r.integer("maintainType"), service = r.params.containsKey("serviceType") ? r.integer("serviceType") : 0;
        if (service == 1) required(r, "maintainName", "请输入维修师傅电话");
        JsonObject o = new JsonObject();
        if (type == 1) {
            LocalDateTime at;
            try {
                at = LocalDateTime.parse(r.params.getOrDefault("reserveTime", ""), TIME);
            } catch (RuntimeException e) {
                throw new ApiError(400, "请选择预约时间");
            }
            if (at.isBefore(LocalDateTime.now())) throw new ApiError(400, "预约时间已过，请重新选择");
            o.addProperty("reserveTime", at.format(TIME));
        }
        long repairman = r.params.containsKey("repairmanId") ? r.lng("repairmanId") : 0;
        if (repairman != 0 && s.find("repairmen", "id", repairman) == null) throw new ApiError(404, "修哥不存在");
        if (repairman != 0) o.addProperty("repairmanId", repairman);
        o.addProperty("id", nextId("repairOrders"));
        o.addProperty("orderNo", "R" + LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE) + s.randomDigits(4));
        o.addProperty("userId", userId(r));
        o.addProperty("maintainType", type);
        o.addProperty("serviceType", service);
        o.addProperty("status", 0);
        o.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
        o.addProperty("chosenProblem", String.join(",", problems));
        o.addProperty("middlePhone", "");
        for (String k : new String[]{"address", "cityName", "remark", "imgs", "maintainName", "lat", "lng"})
            if (r.params.containsKey(k)) o.addProperty(k, r.params.get(k));
        s.data.getAsJsonArray("repairOrders").add(o);
        return s.repairView(o);
    }

    private JsonObject repairOrder(Req r) {
        JsonObject o = s.find("repairOrders", "id", r.lng("orderId"));
        if (o == null || owner(o) != userId(r)) throw new ApiError(404, "订单不存在");
        return o;
    }

    /** Past repair orders of maintainType type: status 2 = to rate, 3 = rated, 1 = cancelled or refused. */
    private Object repairList(Req r) {
        Integer status = r.optInt("status");
        int type = r.integer("type");
        JsonObject user = r.user;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine(r, "repairOrders", o -> o.get("maintainType").getAsInt() == type)) {
            boolean done = status(o) == 2, rated = done && o.has("evaluate") && o.get("evaluate").getAsInt() == 1;
            boolean dropped = status(o) == CANCELLED || status(o) == 3;
            if (status != null && !(status == 2 ? done && !rated : status == 3 ? rated : status == 1 && dropped)) continue;
            JsonObject v = new JsonObject(), u = new JsonObject();
            for (String k : new String[]{"id", "status", "chosenProblem", "address", "gmtCreate"}) v.add(k, o.get(k));
            v.addProperty("statusStr", done ? "已完成" : status(o) == 3 ? "已拒绝" : dropped ? "已取消" : "进行中");
            if (done) v.addProperty("evaluate", rated ? 1 : 0);
            u.add("id", user.get("id"));
            u.add("nickName", user.get("nickName"));
            u.add("userAccount", user.get("phoneNumber"));
            for (String k : new String[]{"provinceName", "cityName", "areaName"}) u.addProperty(k, "");
            u.add("detailAddress", o.get("address"));
            v.add("user", u);
            rows.add(v);
        }
        rows.sort(Comparator.comparingLong(v -> -v.get("id").getAsLong()));
        return page(r, rows);
    }

    /** Rates the repairman of a finished order, once (0 < score <= 5). */
    private Object evaluateRepair(Req r) {
        JsonObject o = repairOrder(r);
        if (status(o) != 2 || o.has("evaluate") && o.get("evaluate").getAsInt() == 1) throw new ApiError(400, "该订单不能评价");
        double score = Double.parseDouble(r.str("score"));
        if (score <= 0 || score > 5) throw new ApiError(400, "请为修哥评分");
        o.addProperty("evaluate", 1);
        o.addProperty("score", score);
        if (o.has("repairmanId")) rate(s.find("repairmen", "id", o.get("repairmanId").getAsLong()), "ratingCount", score);
        return null;
    }

    /** Keeps a multipart picture (part "imgFile") and answers its address. */
    private Object upload(Req r) {
        Matcher m = Pattern.compile("name=\"imgFile\"; filename=\"([^\"]*)\"").matcher(r.raw);
        if (!m.find()) throw new ApiError(400, "请选择图片");
        JsonObject u = new JsonObject();
        u.addProperty("userId", userId(r));
        u.addProperty("name", m.group(1));
        u.addProperty("url", "http://files.example/uploads/" + s.randomDigits(12) + ".png");
        s.data.getAsJsonArray("uploads").add(u);
        return map("fileUrl", u.get("url").getAsString());
    }

    // ---- helpers ----

    private List<JsonObject> mine(Req r, String key, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.list(key)) if (owner(o) == userId(r) && filter.test(o)) out.add(o);
        return out;
    }

    private Object removeAll(String key, Predicate<JsonObject> filter) {
        for (JsonObject o : s.list(key)) if (filter.test(o)) s.data.getAsJsonArray(key).remove(o);
        return null;
    }

    private long nextId(String key) {
        long max = 0;
        for (JsonObject o : s.list(key)) max = Math.max(max, o.get("id").getAsLong());
        return max + 1;
    }

    private static void required(Req r, String name, String message) {
        if (r.params.getOrDefault(name, "").trim().isEmpty()) throw new ApiError(400, message);
    }

    private static List<JsonObject> page(Req r, List<JsonObject> rows) {
        int size = r.integer("pageSize"), from = (r.integer("page") - 1) * size;
        return from < 0 || from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static BigDecimal total(JsonArray lines, String numField) {
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i).getAsJsonObject();
            sum = sum.add(l.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(l.get(numField).getAsInt())));
        }
        return sum.setScale(2);
    }

    /** A copy of a record with a place (lat, lng) and its distance in metres from the caller's lat/lng. */
    private static JsonObject withDistance(JsonObject o, Req r) {
        double lat1 = Math.toRadians(Double.parseDouble(r.str("lat"))), lat2 = Math.toRadians(o.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(o.get("lng").getAsDouble() - Double.parseDouble(r.str("lng")));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        JsonObject v = o.deepCopy();
        v.addProperty("distance", Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
        return v;
    }
}
