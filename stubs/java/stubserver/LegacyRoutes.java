// Stand-in server routes of the older screens: version check, warehouse battery groups and their printed plates.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

class LegacyRoutes {
    static void register(StubServer s) {
        s.route("GET", "api/app/version", StubServer.Style.RESULT, false, r -> s.data.get("legacyVersion"));
        s.route("GET", "api/rent/group/info", StubServer.Style.RESULT, false, r -> group(s, r.str("groupCode")));
        s.route("GET", "api/storage/groups", StubServer.Style.RESULT, true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : s.list("scanGroups")) if (StubServer.owner(g) == StubServer.userId(r)) out.add(g);
            return out;
        });
        s.route("POST", "api/storage/groups/add", StubServer.Style.RESULT, true, r -> addGroup(s, r));
        s.route("POST", "api/storage/groups/store", StubServer.Style.RESULT, true, r -> store(s, r));
        s.route("GET", "api/storage/records", StubServer.Style.RESULT, true, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : s.list("plates")) if (StubServer.owner(p) == StubServer.userId(r)) mine.add(0, p);
            return StubServer.page(mine, r.integer("page"), r.integer("pageSize"));
        });
    }

    /** A warehouse group, else a rentable group (RentRoutes). */
    private static JsonObject group(StubServer s, String code) {
        for (JsonObject g : s.list("storageGroups")) if (g.get("code").getAsString().equals(code)) return g;
        return RentRoutes.groupInfo(s, code);
    }

    /** A scanned group code joins the caller's list once, if the system knows it and it is not stored yet. */
    private static Object addGroup(StubServer s, StubServer.Req r) {
        String code = r.params.getOrDefault("qrcode", "").trim();
        if (code.isEmpty()) throw new StubServer.ApiError(400, "二维码不能为空");
        JsonObject known = group(s, code);
        for (JsonObject g : s.list("scanGroups")) if (g.get("code").getAsString().equals(code)) throw new StubServer.ApiError(400, "该电池组已扫描");
        JsonObject g = new JsonObject();
        g.addProperty("id", s.nextId("scanGroups"));
        g.addProperty("userId", StubServer.userId(r));
        g.addProperty("code", code);
        g.add("brandName", known.get("brandName"));
        g.add("modelName", known.get("modelName"));
        s.data.getAsJsonArray("scanGroups").add(g);
        return g;
    }

    /** 48 of the caller's scanned groups become one stored plate with a new code, which the app prints. */
    private static Object store(StubServer s, StubServer.Req r) {
        List<String> ids = r.lists.getOrDefault("groupIds", new ArrayList<>());
        if (ids.size() != 48) throw new StubServer.ApiError(400, "请选择48组电池组");
        JsonArray groups = s.data.getAsJsonArray("scanGroups");
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : ids) {
            JsonObject g = s.find("scanGroups", "id", Long.parseLong(id));
            if (g == null || StubServer.owner(g) != StubServer.userId(r) || chosen.contains(g)) throw new StubServer.ApiError(400, "电池组不可组合");
            chosen.add(g);
        }
        for (JsonObject g : chosen) groups.remove(g);
        JsonObject plate = new JsonObject();
        plate.addProperty("userId", StubServer.userId(r));
        plate.addProperty("code", "P" + s.randomDigits(12));
        plate.add("modelName", chosen.get(0).get("modelName"));
        plate.addProperty("storeDate", LocalDateTime.now().format(StubServer.TIME));
        s.data.getAsJsonArray("plates").add(plate);
        return plate;
    }
}
