// Routes of the stand-in server for the start screens: the current user, cabinets near a place, the invitation banner,
// the current repair order, and the region tree.
package stubserver;

import static stubserver.StubServer.owner;
import static stubserver.StubServer.status;
import static stubserver.StubServer.userId;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    /** A cabinet's battery counts as available from this charge (percent) on, below it as charging. */
    static final int FULL = 90;

    static void register(StubServer s) {
        s.route("GET", "api-user/v3.1/users/current", StubServer.Style.BARE, true, r -> currentUser(s, r));
        s.route("GET", "api-ebike/v3.1/cabinets/nearby", StubServer.Style.BARE, false, r -> nearbyCabinets(s, r));
        s.route("GET", "api-user/v3.1/invites/url", StubServer.Style.BASE, true, r -> inviteUrl(s, r));
        s.route("GET", "api/repair/order/has-current", StubServer.Style.RESULT, true, r -> currentRepair(s, r));
        s.route("GET", "api/address/regions", StubServer.Style.RESULT, false, r -> regions(s, r));
    }

    /** The user as the app reads it: profile defaults, the account with its wallet, the battery or bike rental's state. */
    private static Object currentUser(StubServer s, StubServer.Req r) {
        JsonObject d = s.data.getAsJsonObject("userDefaults").deepCopy(), rent = RentRoutes.rental(s, userId(r)), bike = BikeRoutes.currentOrder(s, userId(r));
        for (Map.Entry<String, JsonElement> e : WalletRoutes.userDetail(s, r).entrySet()) d.add(e.getKey(), e.getValue());
        d.addProperty("rentOrderStatus", RentRoutes.rentState(s, userId(r)));
        d.addProperty("packageType", bike != null ? 4 : rent == null ? 0 : rent.has("packageType") ? rent.get("packageType").getAsInt() : 2);
        JsonObject current = bike != null ? bike : rent;
        if (current == null) {
            d.addProperty("orderStatus", 1);
            return d;
        }
        long left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(current.get("endTime").getAsString(), StubServer.TIME)).toMinutes();
        d.addProperty("orderStatus", left < 0 ? 3 : 2);
        d.addProperty(left < 0 ? "overDays" : "surplusDays", (int) Math.ceil(Math.abs(left) / 1440.0));
        return d;
    }

    /** Cabinets within radiusLimit km of (lat, lon), nearest first, with their battery counts. */
    private static Object nearbyCabinets(StubServer s, StubServer.Req r) {
        double lat = Double.parseDouble(r.str("lat")), lon = Double.parseDouble(r.str("lon")), radius = Double.parseDouble(r.str("radiusLimit"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject c : s.list("cabinets")) {
            double km = distanceKm(lat, lon, c.get("lat").getAsDouble(), c.get("lon").getAsDouble());
            if (km > radius) continue;
            JsonObject v = c.deepCopy();
            v.remove("batteries");
            addCounts(s, c, v);
            v.addProperty("distance", km);
            near.add(v);
        }
        near.sort(Comparator.comparingDouble(v -> v.get("distance").getAsDouble()));
        return near;
    }

    /** {48 V batteries charged, 60 V batteries charged, batteries charging} of a cabinet. */
    static int[] counts(StubServer s, JsonObject cabinet) {
        int[] n = new int[3];
        for (JsonElement e : cabinet.getAsJsonArray("batteries")) {
            JsonObject b = s.data.getAsJsonObject("batteries").getAsJsonObject(e.getAsString());
            n[Integer.parseInt(b.get("remainCapacity").getAsString(), 16) < FULL ? 2 : b.get("voltage").getAsInt() == 48 ? 0 : 1]++;
        }
        return n;
    }

    /** The cabinet's battery and cell counts, as the map and the site search show them, added to its view v. */
    static void addCounts(StubServer s, JsonObject cabinet, JsonObject v) {
        int[] n = counts(s, cabinet);
        v.addProperty("available48Count", n[0]);
        v.addProperty("available60Count", n[1]);
        v.addProperty("availableCount", n[0] + n[1]);
        v.addProperty("fullyChargedCount", n[0] + n[1]);
        v.addProperty("chargingCount", n[2]);
        v.addProperty("batteryNum", n[0] + n[1] + n[2]);
        v.addProperty("emptyCellNum", cabinet.get("cellNum").getAsInt() - n[0] - n[1] - n[2]);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The invitation campaign, its share link naming the caller as the inviter. */
    private static Object inviteUrl(StubServer s, StubServer.Req r) {
        JsonObject invite = s.data.getAsJsonObject("invite").deepCopy();
        invite.addProperty("shareUrl", invite.get("url").getAsString() + "?inviterId=" + userId(r));
        return invite;
    }

    /** Whether the caller has a repair order in progress, and its kind (0 now, 1 booked). */
    private static Object currentRepair(StubServer s, StubServer.Req r) {
        JsonObject result = new JsonObject(), current = null;
        for (JsonObject o : s.list("repairOrders"))
            if (owner(o) == userId(r) && !StubServer.REPAIR_FINISHED.contains(status(o))
                    && (current == null || o.get("id").getAsLong() > current.get("id").getAsLong())) current = o;
        result.addProperty("hasCurrentOrder", current != null);
        if (current != null) result.add("reservation", current.get("maintainType"));
        return result;
    }

    /** The regions under parentId (0: provinces). */
    private static Object regions(StubServer s, StubServer.Req r) {
        List<JsonObject> children = new ArrayList<>();
        long parent = r.lng("parentId");
        for (JsonObject region : s.list("regions")) {
            if (region.get("parentId").getAsLong() != parent) continue;
            JsonObject c = new JsonObject();
            c.add("id", region.get("id"));
            c.add("name", region.get("name"));
            children.add(c);
        }
        return children;
    }
}
