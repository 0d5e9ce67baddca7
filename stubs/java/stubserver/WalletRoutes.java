// Stand-in server routes for the wallet: balances and history, withdrawals, bank cards, picture/SMS codes and coupons
// (seed data: data-wallet.json). Codes are random per request, printed, and readable by tests through the public methods.
package stubserver;

import static stubserver.StubServer.Style.BARE;
import static stubserver.StubServer.Style.BASE;
import static stubserver.StubServer.Style.RESULT;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;


import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

public final class WalletRoutes {
    private static final String[][] BANKS = {{"6222", "工商银行", "ICBC"}, {"6228", "农业银行", "ABC"}, {"6217", "建设银行", "CCB"}};
    /** Seven-segment patterns of the digits, and the segments a..g as x, y, width, height. */

    private WalletRoutes() {
    }

    static void register(StubServer s) {
        s.data.add("cardWithdrawals", new JsonArray());
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        for (JsonObject h : s.list("walletHistory")) if (!h.has("createTime"))
            h.addProperty("createTime", first.minusMonths(h.get("monthsAgo").getAsInt()).withDayOfMonth(h.get("day").getAsInt()) + " " + h.get("time").getAsString());
        // codes
        // user and balances
        s.route("GET", "api/user/info", RESULT, true, r -> userDetail(s, r));
        s.route("POST", "api/user/update", RESULT, true, r -> updateUser(s, r));
        s.route("GET", "api/wallet/account", RESULT, true, r -> {
            JsonObject w = wallet(s, r), o = new JsonObject();
            for (String k : new String[]{"hireMoney", "advanceMoney"}) o.add(k, w.get(k));
            o.add("balance", w.get("unlockBalance"));
            return o;
        });
        s.route("GET", "api-user/v3.1/accounts/detail", BARE, true, r -> StubServer.map("unlockBalance", balance(wallet(s, r))));
        s.route("POST", "api-pay/v3.1/split-account/account", BASE, true, r -> {
            JsonObject w = wallet(s, r), o = new JsonObject();
            o.add("unlockBalance", w.get("unlockBalance"));
            o.add("lockBalance", w.get("lockBalance"));
            o.addProperty("totalBalance", balance(w).add(new BigDecimal(w.get("lockBalance").getAsString())).toPlainString());
            List<JsonObject> recent = history(s, r, h -> true);
            o.add("detailListVos", StubServer.gson.toJsonTree(recent.subList(0, Math.min(5, recent.size()))));
            return o;
        });
        // history
        s.route("GET", "api/wallet/details", RESULT, true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : page(history(s, r, x -> true), r.integer("page"), r.integer("pageSize"))) {
                BigDecimal amount = new BigDecimal(h.get("amount").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("status", amount.signum() < 0 ? 0 : 1);
                o.addProperty("amount", amount.abs().toPlainString());
                o.add("detail", h.get("remark"));
                o.add("gmtCreate", h.get("createTime"));
                rows.add(o);
            }
            return StubServer.map("records", rows);
        });
        s.route("GET", "api/wallet/withdraw/list", RESULT, true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : page(history(s, r, x -> x.get("trxType").getAsString().equals("WITHDRAW")), r.integer("page"), r.integer("pageSize"))) {
                JsonObject o = new JsonObject();
                o.add("gmtCreate", h.get("createTime"));
                o.add("account", h.get("withdrawCardNo"));
                o.addProperty("amount", new BigDecimal(h.get("amount").getAsString()).abs().toPlainString());
                o.addProperty("status", "NO YES CLOSED".indexOf(h.get("isCompleteSett").getAsString()) / 3);
                rows.add(o);
            }
            return StubServer.map("records", rows);
        });
        s.route("GET", "api-user/v3.1/accounts/historys", BARE, true, r -> {
            if (r.lng("userId") != StubServer.userId(r)) throw new ApiError(403, "无权查看");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : history(s, r, x -> true)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"remark", "createTime"}) o.add(k, h.get(k));
                o.addProperty("amount", h.get("amount").getAsDouble());
                rows.add(o);
            }
            return StubServer.map("list", rows);
        });
        s.route("POST", "api-pay/v3.1/split-account/histories", BASE, true, r -> {
            String from = r.str("startTimeStr"), to = r.str("endTimeStr") + " 99", type = r.str("historyType");
            List<JsonObject> month = history(s, r, h -> h.get("createTime").getAsString().compareTo(from) >= 0 && h.get("createTime").getAsString().compareTo(to) <= 0);
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject h : month) {
                BigDecimal amount = new BigDecimal(h.get("amount").getAsString());
                if (amount.signum() > 0) in = in.add(amount);
                else out = out.add(amount.negate());
                if (type.equals("0") || type.equals("1") && amount.signum() > 0 || type.equals("2") && h.get("trxType").getAsString().equals("WITHDRAW")) shown.add(h);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalInAmount", in.toPlainString());
            o.addProperty("totalOutAmount", out.toPlainString());
            o.add("detailListVos", StubServer.map("records", page(shown, r.integer("current"), r.integer("size"))));
            return o;
        });
        s.route("POST", "api-pay/v3.1/split-account/histories/detail", BASE, true, r -> {
            JsonObject h = s.find("walletHistory", "id", r.lng("historyId"));
            if (h == null || StubServer.owner(h) != StubServer.userId(r)) throw new ApiError(404, "记录不存在");
            return h;
        });
        // withdrawals
        s.route("POST", "api/wallet/withdraw", RESULT, true, r -> {
            JsonObject w = wallet(s, r);
            boolean bank = r.integer("type") == 1;
            if (bank && w.get("bankNo").getAsString().isEmpty()) throw new ApiError(400, "请先绑定银行卡");
            return withdraw(s, r, w, bank ? w.get("bankName").getAsString() : "支付宝", bank ? w.get("bankNo").getAsString() : r.str("account"));
        });
        s.route("GET", "api-user/v3.1/pay-accounts", BARE, true, r -> {
            JsonObject w = wallet(s, r), o = new JsonObject();
            if (w.has("payAccount")) {
                o.add("account", w.get("payAccount"));
                o.add("realName", w.get("payRealName"));
            }
            return o;
        });
        s.route("POST", "api-user/v3.1/pay-accounts", BARE, true, r -> {
            JsonObject w = wallet(s, r);
            w.addProperty("payAccount", r.str("account"));
            w.addProperty("payRealName", r.str("realName"));
            return new JsonObject();
        });
        s.route("POST", "api-user/v3.1/accounts/withdrawal", BARE, true, r -> {
            JsonObject w = wallet(s, r);
            if (!r.str("phoneNumber").equals(r.user.get("phoneNumber").getAsString())) throw new ApiError(400, "手机号与账号不符");
            amount(r, w);
            check(s, r.str("phoneNumber"), r.str("verifyCode"));
            if (!w.has("payAccount")) throw new ApiError(400, "请先设置支付宝账户");
            return withdraw(s, r, w, "支付宝", w.get("payAccount").getAsString());
        });
        s.route("POST", "api-user/v3.1/banks/withdrawal-apply", BARE, true, r -> {
            AccountRoutes.checkPictureCode(s, r);
            card(s, r, "cardNo", r.str("cardNo"));
            amount(r, wallet(s, r));
            JsonObject order = new JsonObject();
            order.addProperty("bizOrderNo", "W" + s.randomDigits(16));
            for (String k : new String[]{"cardNo", "amount"}) order.addProperty(k, r.str(k));
            order.addProperty("userId", StubServer.userId(r));
            s.data.getAsJsonArray("cardWithdrawals").add(order);
            send(s, r.user.get("phoneNumber").getAsString());
            return StubServer.map("bizOrderNo", order.get("bizOrderNo").getAsString());
        });
        s.route("POST", "api-user/v3.1/banks/withdrawal", BARE, true, r -> {
            JsonObject order = null;
            for (JsonObject o : s.list("cardWithdrawals"))
                if (o.get("bizOrderNo").getAsString().equals(r.str("bizOrderNo")) && StubServer.owner(o) == StubServer.userId(r)) order = o;
            if (order == null || !order.get("cardNo").getAsString().equals(r.str("cardNo")) || !order.get("amount").getAsString().equals(r.str("amount")))
                throw new ApiError(400, "提现申请不存在");
            check(s, r.user.get("phoneNumber").getAsString(), r.str("verifyCode"));
            s.data.getAsJsonArray("cardWithdrawals").remove(order);
            JsonObject card = card(s, r, "cardNo", r.str("cardNo"));
            return withdraw(s, r, wallet(s, r), card.get("bankName").getAsString(), r.str("cardNo"));
        });
        s.route("POST", "api-pay/v3.1/split-account/withdraw", BASE, true, r -> {
            JsonObject card = card(s, r, "id", r.str("userCardId"));
            return withdraw(s, r, wallet(s, r), card.get("bankName").getAsString(), card.get("cardNo").getAsString());
        });
        s.route("POST", "api-pay/v3.1/split-account/contract", BASE, true, r -> StubServer.map("contractSignUrl", "http://sign.example/contract?userId=" + StubServer.userId(r)));
        // bank cards
        s.route("GET", "api-user/v3.1/banks", BARE, true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : records(s, "bankCards", StubServer.userId(r))) {
                JsonObject o = c.deepCopy();
                String bank = bank(c.get("cardNo").getAsString())[2], no = c.get("cardNo").getAsString();
                o.addProperty("cardLogo", "http://files.example/bank/" + bank + ".png");
                o.addProperty("cardBackground", "http://files.example/bank/" + bank + "-bg.png");
                o.addProperty("cardTypeLabel", "储蓄卡");
                o.addProperty("cardName", "储蓄卡(" + no.substring(no.length() - 4) + ")");
                rows.add(o);
            }
            return rows;
        });
        s.route("POST", "api-pay/v3.1/split-account/banks/list", BASE, true, r -> records(s, "bankCards", StubServer.userId(r)));
        s.route("POST", "api-pay/v3.1/split-account/banks/codes", BASE, true, r -> send(s, r.str("mobile")));
        s.route("POST", "api-pay/v3.1/split-account/banks", BASE, true, r -> {
            String no = r.str("cardNo");
            if (!validCard(no)) throw new ApiError(400, "银行卡号格式错误");
            for (JsonObject c : records(s, "bankCards", StubServer.userId(r)))
                if (c.get("cardNo").getAsString().equals(no)) throw new ApiError(400, "该银行卡已绑定");
            check(s, r.str("reservePhone"), r.str("verifyCode"));
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId("bankCards"));
            c.addProperty("userId", StubServer.userId(r));
            c.addProperty("cardNo", no);
            c.addProperty("bankName", bank(no)[1]);
            for (String k : new String[]{"idName", "idNo", "reservePhone"}) c.addProperty(k, r.str(k));
            s.data.getAsJsonArray("bankCards").add(c);
            return null;
        });
        s.route("POST", "api-pay/v3.1/split-account/banks/unbind", BASE, true, r -> unbind(s, r, r.str("relationId")));
        s.route("POST", "api-user/v3.1/banks/unbind", BARE, true, r -> unbind(s, r, r.str("cardId")));
        // coupons
        s.route("POST", "api-order/v3.1/coupons/list", BASE, true, r -> {
            int status = r.integer("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject uc : records(s, "userCoupons", StubServer.userId(r))) {
                if (couponStatus(uc) != status) continue;
                JsonObject o = couponView(s, uc);
                o.addProperty("status", status);
                o.addProperty("useTime", "有效期至" + uc.get("endTime").getAsString().substring(0, 10));
                rows.add(o);
            }
            return StubServer.map("records", page(rows, r.integer("current"), r.integer("size")));
        });
        s.route("POST", "api-order/v3.1/coupons/choose", BASE, true, r -> {
            String store = r.params.getOrDefault("storeId", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject uc : records(s, "userCoupons", StubServer.userId(r))) {
                if (couponStatus(uc) != 1) continue;
                JsonObject o = couponView(s, uc);
                o.addProperty("tags", usableAt(s, uc, store) ? "1" : "0");
                rows.add(o);
            }
            return StubServer.map("records", page(rows, r.integer("current"), r.integer("size")));
        });
        s.route("GET", "api-order/v3.1/coupons/province-stores", BASE, true, r -> {
            Map<String, JsonObject> provinces = new java.util.LinkedHashMap<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject t : s.list("couponTemplates")) {
                String store = t.get("storeId").getAsString();
                if (store.isEmpty() || seen.contains(store)) continue;
                seen.add(store);
                JsonObject p = provinces.computeIfAbsent(t.get("province").getAsString(), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("province", k);
                    o.add("storeList", new JsonArray());
                    return o;
                }), st = new JsonObject();
                st.addProperty("storeId", store);
                st.add("storeName", t.get("storeName"));
                p.getAsJsonArray("storeList").add(st);
            }
            return provinces.values();
        });
        s.route("GET", "api-order/v3.1/coupons/store", BASE, true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : s.list("couponTemplates")) {
                if (!t.get("storeId").getAsString().equals(r.str("storeId")) || expired(t.get("expiryTime").getAsString())) continue;
                JsonObject o = t.deepCopy();
                o.addProperty("received", claimed(s, r, t.get("couponId").getAsString()));
                rows.add(o);
            }
            return rows;
        });
        s.route("POST", "api-order/v3.1/coupons/receive", BASE, true, r -> {
            JsonObject t = template(s, r.str("couponId"));
            if (t == null || expired(t.get("expiryTime").getAsString())) throw new ApiError(404, "优惠券不存在或已过期");
            if (claimed(s, r, t.get("couponId").getAsString())) throw new ApiError(400, "您已领取过该优惠券");
            JsonObject uc = new JsonObject();
            uc.addProperty("id", s.nextId("userCoupons"));
            uc.addProperty("userId", StubServer.userId(r));
            uc.add("couponId", t.get("couponId"));
            uc.addProperty("used", false);
            uc.add("endTime", t.get("expiryTime"));
            s.data.getAsJsonArray("userCoupons").add(uc);
            return null;
        });
        s.route("POST", "api-order/v3.1/coupons/detail", BASE, true, r -> {
            for (JsonObject t : s.list("couponTemplates"))
                if (t.get("scanGift").getAsBoolean() && !expired(t.get("expiryTime").getAsString()) && !claimed(s, r, t.get("couponId").getAsString())) return t;
            throw new ApiError(404, "暂无可领取的优惠券");
        });
    }

    // ---- test hooks ----

    /** The last SMS code sent to this phone number, or null. */
    public static String code(StubServer s, String phone) {
        return s.lastSmsCode(phone);
    }

    /** The text of the picture code made last, or null. */
    public static String pictureCode(StubServer s) {
        return s.lastImageCode();
    }

    public static String balance(StubServer s, long userId) {
        synchronized (s) {
            JsonObject w = s.find("wallets", "userId", userId);
            return w == null ? "0.00" : w.get("unlockBalance").getAsString();
        }
    }

    /** The face value of the user's coupon id, which a payment at storeId takes as the chooser offered it; refused otherwise. */
    static BigDecimal couponValue(StubServer s, long userId, String id, long storeId) {
        for (JsonObject uc : records(s, "userCoupons", userId))
            if (uc.get("id").getAsString().equals(id) && couponStatus(uc) == 1 && usableAt(s, uc, String.valueOf(storeId)))
                return template(s, uc.get("couponId").getAsString()).get("faceValue").getAsBigDecimal();
        throw new ApiError(400, "优惠券不可用");
    }

    /** The payment that took the coupon has been made. */
    static void useCoupon(StubServer s, String id) {
        for (JsonObject uc : s.list("userCoupons")) if (uc.get("id").getAsString().equals(id)) uc.addProperty("used", true);
    }

    /** The records of list key (bankCards, userCoupons, walletHistory...) that belong to this user. */
    public static List<JsonObject> records(StubServer s, String key, long userId) {
        synchronized (s) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.list(key)) if (StubServer.owner(o) == userId) out.add(o);
            return out;
        }
    }

    // ---- helpers ----

    private static JsonObject wallet(StubServer s, Req r) {
        return wallet(s, StubServer.userId(r));
    }

    /** The user's wallet, the one balance that payments, refunds and withdrawals change. */
    private static JsonObject wallet(StubServer s, long userId) {
        JsonObject w = s.find("wallets", "userId", userId);
        if (w == null) {
            w = StubServer.gson.fromJson("{unlockBalance:'0.00',lockBalance:'0.00',hireMoney:'0.00',advanceMoney:'0.00',bankNo:'',bankName:'',bankAccountName:''}", JsonObject.class);
            w.addProperty("userId", userId);
            s.data.getAsJsonArray("wallets").add(w);
        }
        return w;
    }

    /** Adds amount (negative: takes it) to the user's balance. */
    static void addToBalance(StubServer s, long userId, BigDecimal amount) {
        JsonObject w = wallet(s, userId);
        w.addProperty("unlockBalance", balance(w).add(amount).setScale(2).toPlainString());
    }

    private static BigDecimal balance(JsonObject wallet) {
        return new BigDecimal(wallet.get("unlockBalance").getAsString());
    }

    static JsonObject userDetail(StubServer s, Req r) {
        JsonObject o = AccountRoutes.userView(s, r.user), w = wallet(s, r);
        for (String k : new String[]{"isSeparateUser", "bankNo", "bankName", "bankAccountName"}) if (w.has(k)) o.add(k, w.get(k));
        o.add("unlockBalance", w.get("unlockBalance"));
        int coupons = 0;
        for (JsonObject uc : records(s, "userCoupons", StubServer.userId(r))) if (couponStatus(uc) == 1) coupons++;
        o.addProperty("userCouponsNum", coupons);
        return o;
    }

    private static Object updateUser(StubServer s, Req r) {
        String no = r.params.get("bankNo");
        if (no != null && !validCard(no)) throw new ApiError(400, "银行卡号格式错误");
        AccountRoutes.update(r);
        for (String k : new String[]{"bankNo", "bankName", "bankAccountName"}) if (r.params.get(k) != null) wallet(s, r).addProperty(k, r.params.get(k));
        return null;
    }

    /** The amount parameter, refused unless above 0 and within the unlocked balance. */
    private static BigDecimal amount(Req r, JsonObject wallet) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("amount")).setScale(2, java.math.RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "提现金额格式错误");
        }
        if (amount.signum() <= 0) throw new ApiError(400, "提现金额必须大于0");
        if (amount.compareTo(balance(wallet)) > 0) throw new ApiError(400, "可提现余额不足");
        return amount;
    }

    private static Object withdraw(StubServer s, Req r, JsonObject wallet, String channel, String account) {
        BigDecimal amount = amount(r, wallet), left = balance(wallet).subtract(amount);
        wallet.addProperty("unlockBalance", left.toPlainString());
        JsonObject h = new JsonObject();
        h.addProperty("id", s.nextId("walletHistory"));
        h.addProperty("userId", StubServer.userId(r));
        h.addProperty("trxType", "WITHDRAW");
        h.addProperty("amount", amount.negate().toPlainString());
        h.addProperty("balance", left.toPlainString());
        h.addProperty("createTime", LocalDateTime.now().format(StubServer.TIME));
        h.addProperty("remark", "提现");
        h.addProperty("isCompleteSett", "NO");
        h.addProperty("withdrawChannel", channel);
        h.addProperty("withdrawCardNo", account);
        s.data.getAsJsonArray("walletHistory").add(h);
        System.out.println("[stub] withdraw user " + StubServer.userId(r) + " " + r.str("amount") + " to " + channel + " " + account + ", left " + left);
        return null;
    }

    /** The caller's history, newest first, that passes the filter. */
    private static List<JsonObject> history(StubServer s, Req r, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : records(s, "walletHistory", StubServer.userId(r))) if (filter.test(h)) out.add(h);
        out.sort(Comparator.comparing((JsonObject h) -> h.get("createTime").getAsString()).thenComparing(h -> h.get("id").getAsLong()).reversed());
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> all, int current, int size) {
        return StubServer.slice(all, current, size);
    }

    private static Object send(StubServer s, String phone) {
        return AccountRoutes.sms(s, phone, 6);
    }

    private static void check(StubServer s, String phone, String code) {
        AccountRoutes.checkSms(s, phone, code, 400);
    }


    /** 16 to 19 digits passing the Luhn check. */
    private static boolean validCard(String no) {
        if (!no.matches("\\d{16,19}")) return false;
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }

    private static String[] bank(String cardNo) {
        for (String[] b : BANKS) if (cardNo.startsWith(b[0])) return b;
        return new String[]{"", "银联卡", "UNIONPAY"};
    }

    /** The caller's card whose field equals value. */
    private static JsonObject card(StubServer s, Req r, String field, String value) {
        for (JsonObject c : records(s, "bankCards", StubServer.userId(r))) if (c.get(field).getAsString().equals(value)) return c;
        throw new ApiError(404, "银行卡不存在");
    }

    private static Object unbind(StubServer s, Req r, String id) {
        s.data.getAsJsonArray("bankCards").remove(card(s, r, "id", id));
        return null;
    }

    private static boolean expired(String time) {
        return time.compareTo(LocalDateTime.now().format(StubServer.TIME)) < 0;
    }

    /** 1 not used, 2 used, 3 expired. */
    private static int couponStatus(JsonObject userCoupon) {
        return userCoupon.get("used").getAsBoolean() ? 2 : expired(userCoupon.get("endTime").getAsString()) ? 3 : 1;
    }

    /** A coupon of every store, or of this one. */
    private static boolean usableAt(StubServer s, JsonObject userCoupon, String storeId) {
        String store = template(s, userCoupon.get("couponId").getAsString()).get("storeId").getAsString();
        return store.isEmpty() || store.equals(storeId);
    }

    private static JsonObject template(StubServer s, String couponId) {
        for (JsonObject t : s.list("couponTemplates")) if (t.get("couponId").getAsString().equals(couponId)) return t;
        return null;
    }

    private static JsonObject couponView(StubServer s, JsonObject userCoupon) {
        JsonObject t = template(s, userCoupon.get("couponId").getAsString()), o = new JsonObject();
        o.addProperty("id", userCoupon.get("id").getAsString());
        for (String k : new String[]{"name", "desc", "amountLimit"}) o.add(k, t.get(k));
        o.add("amount", t.get("faceValue"));
        return o;
    }

    private static boolean claimed(StubServer s, Req r, String couponId) {
        for (JsonObject uc : records(s, "userCoupons", StubServer.userId(r))) if (uc.get("couponId").getAsString().equals(couponId)) return true;
        return false;
    }
}
