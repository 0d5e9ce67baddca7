// Routes of the account screens: picture and SMS codes, log-ins (QQ's with its phone binding), registration, password,
// the current user and its changes, real-name certification (Alipay check, ID-card OCR, split account), log-out,
// cancellation, feedback, the about/help links, and the object storage (OSS) the app uploads pictures to. Seed data:
// data-account.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;
import stubserver.StubServer.Style;

final class AccountRoutes {
    /** Passwords are kept as the app's legacy form: md5(password + phone + "electric"). */
    private static final String SALT = "electric";
    /** Where the bucket's objects are: at the root of its own domain (the OSS SDK takes no https://ip endpoint). */
    private static final String OBJECTS = "images/";
    /**
     * ID accepts any 17 digits followed by a digit or X. It does not test the check digit that
     * real ID-card numbers end with, so a made-up number of the right shape passes.
     */
    private static final Pattern NAME = Pattern.compile("姓名[:：\\s]*(\\p{IsHan}{2,5})"), ID = Pattern.compile("\\d{17}[\\dXx]");

    static void register(StubServer s) {
        s.route("GET", "api-user/v3.1/codes/image/image-verify-code/{key}", Style.RAW, false, r -> captcha(s, r));
        s.route("POST", "api-user/v3.1/codes/sms", Style.BARE, false, r -> smsAfterCaptcha(s, r));
        s.route("POST", "api-user/v3.1/login/code", Style.BARE, false, r -> loginByCode(s, r));
        s.route("POST", "api-user/v3.1/login/password", Style.BARE, false, r -> loginByPassword(s, r));
        s.route("POST", "api/user/login", Style.RESULT, false, r -> legacyLogin(s, r));
        s.route("POST", "api/user/qq-login", Style.RESULT, false, r -> qqLogin(s, r));
        s.route("POST", "api/user/send-code", Style.RESULT, false, r -> sendCode(s, r));
        s.route("POST", "api/user/bind-phone", Style.RESULT, true, r -> bindPhone(s, r));
        s.route("POST", "api/user/register", Style.RESULT, false, r -> register(s, r));
        s.route("POST", "api-user/v3.1/users/password", Style.BARE, true, AccountRoutes::setPassword);
        s.route("POST", "api-user/v3.1/users/phone", Style.BARE, true, r -> changePhone(s, r));
        s.route("POST", "api-user/v3.1/users/head", Style.BASE, true, r -> set(r.user, "headimgUrl", r.str("headimgUrl")));
        s.route("POST", "api-user/v3.1/users/cancellation", Style.BASE, true, r -> cancel(s, r));
        s.route("POST", "api-user/v3.1/logout", Style.BASE, true, r -> set(r.user, "token", ""));
        s.route("GET", "api-user/v3.1/certifications/alipay-url", Style.BARE, true, r -> startCertify(s, r));
        s.route("GET", "api-user/v3.1/certifications/result", Style.BARE, true, r -> certifyResult(s, r));
        s.route("POST", "api-user/v3.1/certifications", Style.BARE, true, r -> saveCertification(s, r));
        s.route("POST", "api-user/v3.1/certifications/idcard-ocr", Style.BASE, true, r -> ocr(s, r));
        s.route("POST", "api-pay/v3.1/split-account/id-certify", Style.BASE, true, AccountRoutes::idCertify);
        s.route("POST", "api-pay/v3.1/split-account/codes", Style.BASE, true, r -> sms(s, phone(r, "phone"), 6));
        s.route("POST", "api-pay/v3.1/split-account/phone", Style.BASE, true, r -> bindPayPhone(s, r));
        s.route("POST", "api-system/v3.1/opinions", Style.BARE, true, r -> opinion(s, r));
        s.route("GET", "api/app/register-protocol", Style.RESULT, false, r -> page(s, "registerProtocol"));
        s.route("GET", "api/app/price-img", Style.RESULT, false, r -> page(s, "priceImg"));
        s.route("PUT", OBJECTS + "{name}", Style.RAW, false, r -> putObject(s, r));
        s.route("GET", OBJECTS + "{name}", Style.RAW, false, r -> getObject(s, r));
    }

    // ---- codes ----

    static String code(StubServer s, String key) {
        JsonElement c = table(s, "codes").get(key);
        return c == null ? null : c.getAsString();
    }

    private static JsonObject table(StubServer s, String key) {
        if (!s.data.has(key)) s.data.add(key, new JsonObject());
        return s.data.getAsJsonObject(key);
    }

    /** Sends a new code of n digits to phone (the log stands for the SMS); returns null. */
    static Object sms(StubServer s, String phone, int n) {
        String c = s.randomDigits(n);
        table(s, "codes").addProperty("sms:" + phone, c);
        System.out.println("[stub] SMS to " + phone + ": " + c);
        return null;
    }

    /** Uses up the code sent to phone; a wrong one fails with errorCode. */
    static void checkSms(StubServer s, String phone, String typed, int errorCode) {
        if (!typed.equals(code(s, "sms:" + phone))) throw new ApiError(errorCode, "验证码错误");
        table(s, "codes").remove("sms:" + phone);
    }

    private static String phone(Req r, String name) {
        String p = r.str(name);
        if (!p.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        return p;
    }

    private static Object captcha(StubServer s, Req r) {
        String c = s.randomDigits(4);
        table(s, "codes").addProperty("image:" + r.str("key"), c);
        table(s, "codes").addProperty("image", c);
        return new Raw("image/png", png(c));
    }

    /** The digits drawn as seven-segment figures, dark on white. */
    private static byte[] png(String digits) {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{2, 0, 12, 3}, {13, 2, 3, 14}, {13, 18, 3, 14}, {2, 31, 12, 3}, {0, 18, 3, 14}, {0, 2, 3, 14}, {2, 15, 12, 3}};
        BufferedImage img = new BufferedImage(24 * digits.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < digits.length(); i++) {
            int on = segments[digits.charAt(i) - '0'];
            for (int k = 0; k < 7; k++) if ((on >> k & 1) == 1) g.fillRect(6 + 24 * i + bars[k][0], 3 + bars[k][1], bars[k][2], bars[k][3]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The picture code typed (imageCode) must be the one the picture of imageKey shows. */
    static void checkPictureCode(StubServer s, Req r) {
        if (!r.str("imageCode").equals(code(s, "image:" + r.str("imageKey")))) throw new ApiError(400, "图形验证码错误");
    }

    private static Object smsAfterCaptcha(StubServer s, Req r) {
        checkPictureCode(s, r);
        sms(s, phone(r, "phoneNumber"), 4);
        return new JsonObject();
    }

    // ---- log-in and registration ----

    static JsonObject userByPhone(StubServer s, String phone) {
        for (JsonObject u : s.list("users")) if (u.get("phoneNumber").getAsString().equals(phone)) return u;
        return null;
    }

    private static JsonObject newUser(StubServer s, String phone) {
        long id = 0;
        for (JsonObject u : s.list("users")) id = Math.max(id, u.get("id").getAsLong());
        JsonObject u = new JsonObject();
        u.addProperty("id", id + 1);
        u.addProperty("phoneNumber", phone);
        u.addProperty("nickName", "");
        u.addProperty("token", "");
        u.addProperty("certifyResult", 0);
        s.data.getAsJsonArray("users").add(u);
        System.out.println("[stub] new user " + (id + 1) + " " + phone);
        return u;
    }

    private static String hash(String password, String phone) {
        return StubServer.md5(password + phone + SALT);
    }

    private static void setPasswordHash(JsonObject u, String hashed) {
        u.addProperty("password", hashed);
        u.addProperty("passwordSalt", u.get("phoneNumber").getAsString());
    }

    private static boolean passwordIs(JsonObject u, String hashed) {
        return u.has("password") && u.get("password").getAsString().equals(hashed);
    }

    /** The session of u (a new token unless one is live) as LoginEntity. */
    private static JsonObject session(StubServer s, JsonObject u) {
        if (u.get("token").getAsString().isEmpty()) u.addProperty("token", "token-" + s.randomDigits(24));
        JsonObject e = new JsonObject();
        e.add("token", u.get("token"));
        e.addProperty("userId", u.get("id").getAsString());
        e.addProperty("status", "1");
        e.addProperty("firmFlag", "UUhDWA==");
        e.add("roles", new JsonArray());
        e.addProperty("qhcxAppSettings", StubServer.gson.toJson(s.data.get("appSettings")));
        return e;
    }

    /** A phone not yet known is signed up by its first code log-in. */
    private static Object loginByCode(StubServer s, Req r) {
        String phone = phone(r, "phoneNumber");
        checkSms(s, phone, r.str("verifyCode"), 400);
        JsonObject u = userByPhone(s, phone);
        return session(s, u != null ? u : newUser(s, phone));
    }

    private static Object loginByPassword(StubServer s, Req r) {
        JsonObject u = userByPhone(s, r.str("phoneNumber"));
        if (u == null || !u.has("passwordSalt") || !passwordIs(u, hash(r.str("password"), u.get("passwordSalt").getAsString())))
            throw new ApiError(400, "账号或密码错误");
        return session(s, u);
    }

    /** The password comes hashed by the app (EncryptUtil). */
    private static Object legacyLogin(StubServer s, Req r) {
        JsonObject u = userByPhone(s, r.str("loginName"));
        if (u == null || !passwordIs(u, r.str("password"))) throw new ApiError(400, "账号或密码错误");
        return legacySession(s, u);
    }

    /** The session of u as the older screens read it: {token, userInfo}. */
    private static JsonObject legacySession(StubServer s, JsonObject u) {
        JsonObject info = new JsonObject(), result = new JsonObject();
        info.add("id", u.get("id"));
        info.add("userAccount", u.get("phoneNumber"));
        info.add("nickName", u.get("nickName"));
        info.addProperty("headImage", u.has("headimgUrl") ? u.get("headimgUrl").getAsString() : "");
        result.add("token", session(s, u).get("token"));
        result.add("userInfo", info);
        return result;
    }

    /**
     * QQ's access token is taken as given; an openId not yet known gets an account without a phone, which the app then
     * binds (isHadMobile false).
     */
    private static Object qqLogin(StubServer s, Req r) {
        r.str("accessToken");
        JsonObject u = null;
        for (JsonObject x : s.list("users")) if (x.has("qqOpenId") && x.get("qqOpenId").getAsString().equals(r.str("openId"))) u = x;
        if (u == null) (u = newUser(s, "")).addProperty("qqOpenId", r.str("openId"));
        JsonObject result = legacySession(s, u);
        result.addProperty("isHadMobile", !u.get("phoneNumber").getAsString().isEmpty());
        return result;
    }

    /** Binds a phone to the caller's account with the code sent to it (send-code type 2). */
    private static Object bindPhone(StubServer s, Req r) {
        String phone = phone(r, "mobile");
        if (userByPhone(s, phone) != null) throw new ApiError(400, "该手机号已被使用");
        checkSms(s, phone, r.str("code"), 400);
        r.user.addProperty("phoneNumber", phone);
        return legacySession(s, r.user);
    }

    /** type 0 sign-up (the phone must be new), 1 resend, 2 bind a phone. */
    private static Object sendCode(StubServer s, Req r) {
        String phone = phone(r, "mobile");
        if (r.integer("type") == 0 && userByPhone(s, phone) != null) throw new ApiError(400, "该手机号已注册");
        return sms(s, phone, 6);
    }

    private static Object register(StubServer s, Req r) {
        String phone = phone(r, "mobile");
        if (userByPhone(s, phone) != null) throw new ApiError(400, "该手机号已注册");
        checkSms(s, phone, r.str("code"), 400);
        setPasswordHash(newUser(s, phone), r.str("password"));
        return null;
    }

    /** Answers SetPasswordEntity {state 0 = done, message}; a set password must be given as the old one. */
    private static Object setPassword(Req r) {
        JsonObject u = r.user, answer = new JsonObject();
        String old = r.params.getOrDefault("oldPassword", ""), neu = r.str("newPassword");
        boolean oldOk = !u.has("password") || passwordIs(u, hash(old, u.get("passwordSalt").getAsString()));
        answer.addProperty("state", oldOk && neu.length() >= 6 ? 0 : 1);
        answer.addProperty("message", !oldOk ? "原密码错误" : neu.length() < 6 ? "新密码至少6位" : "修改成功");
        if (oldOk && neu.length() >= 6) setPasswordHash(u, hash(neu, u.get("phoneNumber").getAsString()));
        return answer;
    }

    // ---- the user ----

    static JsonObject userView(StubServer s, JsonObject u) {
        JsonObject v = u.deepCopy();
        for (String secret : new String[]{"token", "password", "passwordSalt"}) v.remove(secret);
        v.addProperty("qhcxAppSettings", StubServer.gson.toJson(s.data.get("appSettings")));
        return v;
    }

    private static int certified(JsonObject u) {
        return u.has("certifyResult") ? u.get("certifyResult").getAsInt() : 0;
    }

    private static Object set(JsonObject u, String field, Object value) {
        u.addProperty(field, value == null ? null : value.toString());
        return null;
    }

    private static Object changePhone(StubServer s, Req r) {
        String phone = phone(r, "phoneNumber");
        JsonObject other = userByPhone(s, phone);
        if (other != null) throw new ApiError(400, other == r.user ? "新手机号与当前手机号相同" : "该手机号已被使用");
        checkSms(s, phone, r.str("verifyCode"), 400);
        r.user.addProperty("phoneNumber", phone);
        return new JsonObject();
    }

    /** Fields sent as null (left out of the form) stay as they are. */
    static Object update(Req r) {
        String[][] fields = {{"nickName", "nickName"}, {"headImage", "headimgUrl"}, {"bankNo", "bankNo"}, {"bankName", "bankName"},
                {"bankAccountName", "bankAccountName"}};
        for (String[] f : fields) if (r.params.containsKey(f[0])) r.user.addProperty(f[1], r.params.get(f[0]));
        return null;
    }

    /** Refused while the user holds a rented battery. */
    private static Object cancel(StubServer s, Req r) {
        if (RentRoutes.rental(s, StubServer.userId(r)) != null) throw new ApiError(400, "您有未归还的电池，暂不能注销");
        s.data.getAsJsonArray("users").remove(r.user);
        System.out.println("[stub] user " + StubServer.userId(r) + " cancelled");
        return null;
    }

    // ---- real-name certification ----

    /** Starts the Alipay face check of the caller; it passes when a test calls server.markCertified(userId). */
    private static Object startCertify(StubServer s, Req r) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", StubServer.userId(r));
        c.addProperty("realname", r.str("realname"));
        c.addProperty("identityNumber", r.str("identityNumber"));
        c.addProperty("certifyId", s.randomDigits(20));
        c.addProperty("passed", false);
        s.data.getAsJsonArray("certifications").add(c);
        return StubServer.map("certifyUrl", "https://openapi.alipay.com/gateway.do?method=alipay.user.certify.open.certify&certify_id="
                + c.get("certifyId").getAsString());
    }

    private static JsonObject lastCertification(StubServer s, long userId) {
        JsonObject last = null;
        for (JsonObject c : s.list("certifications")) if (StubServer.owner(c) == userId) last = c;
        return last;
    }

    static boolean markCertified(StubServer s, long userId) {
        JsonObject c = lastCertification(s, userId);
        if (c == null || c.get("passed").getAsBoolean()) return false;
        c.addProperty("passed", true);
        return true;
    }

    private static Object certifyResult(StubServer s, Req r) {
        if (r.lng("userId") != StubServer.userId(r)) throw new ApiError(403, "无权查询");
        JsonObject c = lastCertification(s, StubServer.userId(r));
        return StubServer.map("certifyResult", c != null && c.get("passed").getAsBoolean());
    }

    private static Object saveCertification(StubServer s, Req r) {
        JsonObject c = lastCertification(s, StubServer.userId(r)), u = r.user;
        if (c == null || !c.get("passed").getAsBoolean() || !c.get("realname").getAsString().equals(r.str("realname"))
                || !c.get("identityNumber").getAsString().equals(r.str("identityNumber"))) throw new ApiError(400, "实名认证未通过");
        u.add("realname", c.get("realname"));
        u.add("identityNumber", c.get("identityNumber"));
        u.addProperty("idCardFrontUrl", r.str("frontImgUrl"));
        u.addProperty("idCardBackUrl", r.str("backImgUrl"));
        u.addProperty("certifyResult", Math.max(1, certified(u)));
        return new JsonObject();
    }

    /** Reads the name and ID number printed on the uploaded front side (the text the picture holds). */
    private static Object ocr(StubServer s, Req r) {
        byte[] front = object(s, URI.create(r.str("frontImgUrl")).getPath());
        if (front == null || object(s, URI.create(r.str("backImgUrl")).getPath()) == null) throw new ApiError(400, "请先上传身份证照片");
        // The front picture's bytes are read as UTF-8 text and searched with the two patterns,
        // unlike a real OCR service, which recognizes printed text in an image. A camera photo of
        // a card holds no such text and fails with the 400 below, so only uploads that carry the
        // words themselves pass.
        String text = new String(front, StandardCharsets.UTF_8);
        Matcher name = NAME.matcher(text), id = ID.matcher(text);
        if (!name.find() || !id.find()) throw new ApiError(400, "未能识别身份证，请重新拍摄");
        JsonObject o = new JsonObject();
        o.addProperty("realname", name.group(1));
        o.addProperty("identityNumber", id.group().toUpperCase());
        return o;
    }

    /** Opens the split account: name and ID number must be the certified ones. */
    private static Object idCertify(Req r) {
        JsonObject u = r.user;
        if (certified(u) < 1) throw new ApiError(400, "请先完成实名认证");
        if (!r.str("name").equals(u.get("realname").getAsString()) || !r.str("identityNo").equals(u.get("identityNumber").getAsString()))
            throw new ApiError(400, "姓名与身份证号不一致");
        u.addProperty("certifyResult", Math.max(2, certified(u)));
        return null;
    }

    /** A wrong code fails with 5000, which the app shows as "binding failed". */
    private static Object bindPayPhone(StubServer s, Req r) {
        JsonObject u = r.user;
        if (certified(u) < 2) throw new ApiError(400, "请先完成实名信息确认");
        String phone = phone(r, "phone");
        checkSms(s, phone, r.str("verificationCode"), 5000);
        u.addProperty("payPhone", phone);
        u.addProperty("certifyResult", Math.max(3, certified(u)));
        return null;
    }

    // ---- feedback ----

    private static Object opinion(StubServer s, Req r) {
        int score = r.integer("score");
        if (score < 1 || score > 5) throw new ApiError(400, "满意度应为1-5");
        JsonObject o = new JsonObject();
        o.addProperty("userId", StubServer.userId(r));
        o.addProperty("content", r.str("content"));
        o.addProperty("score", score);
        o.addProperty("phone", r.params.getOrDefault("phone", ""));
        o.addProperty("time", LocalDateTime.now().format(StubServer.TIME));
        s.data.getAsJsonArray("opinions").add(o);
        return new JsonObject();
    }

    /** The address of a page, as {result: url}. */
    private static Object page(StubServer s, String name) {
        return StubServer.map("result", s.data.getAsJsonObject("pages").get(name).getAsString());
    }

    // ---- object storage ----

    private static byte[] object(StubServer s, String path) {
        JsonElement b = table(s, "objects").get(path.startsWith("/") ? path.substring(1) : path);
        return b == null ? null : Base64.getDecoder().decode(b.getAsString());
    }

    private static Object putObject(StubServer s, Req r) {
        table(s, "objects").addProperty(OBJECTS + r.str("name"), Base64.getEncoder().encodeToString(r.bytes));
        System.out.println("[stub] stored " + OBJECTS + r.str("name") + " (" + r.bytes.length + " bytes)");
        return new Raw("application/xml", new byte[0]);
    }

    private static Object getObject(StubServer s, Req r) {
        byte[] b = object(s, OBJECTS + r.str("name"));
        if (b == null) throw new ApiError(404, "NoSuchKey");
        String type = URLConnection.guessContentTypeFromName(r.str("name"));
        return new Raw(type == null ? "application/octet-stream" : type, b);
    }
}
