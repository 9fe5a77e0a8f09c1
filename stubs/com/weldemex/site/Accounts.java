// Part of the stand-in for the school site (see SiteServer).
package com.weldemex.site;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.weldemex.site.Site.arr;
import static com.weldemex.site.Site.contains;
import static com.weldemex.site.Site.found;
import static com.weldemex.site.Site.integer;
import static com.weldemex.site.Site.obj;
import static com.weldemex.site.Site.str;

/**
 * The user behind a token, SMS codes and login with them, course membership and the school's
 * settings. An SMS code lives 5 minutes; a key can send once a minute.
 */
class Accounts {

    private static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private static final long SEND_GAP_MS = 60 * 1000;

    private final Site mSite;
    private final Map<String, JsonObject> mCodesByToken = new HashMap<>();
    private final Map<String, JsonObject> mLastCodeByMobile = new HashMap<>();
    private final Map<String, Long> mLastSendByKey = new HashMap<>();

    Accounts(Site site) {
        mSite = site;
    }

    void register(SiteServer s) {
        s.route("GET", "/me", 0, call -> publicUser(call.requireUser()));
        s.route("GET", "/me/courses/{courseId}/member", 0, this::member);
        s.route("POST", "/sms_codes", 0, this::sendCode);
        s.route("POST", "/sms_login", 0, this::login);
        s.route("GET", "/debug/sms_codes/{mobile}", 0, call -> {
            JsonObject code = mLastCodeByMobile.get(call.str("mobile"));
            if (code == null) {
                throw new SiteServer.SiteError(404, "没有发往该号码的验证码");
            }
            return Site.copy(code, "mobile", "code");
        });
        JsonObject settings = obj(mSite.data, "settings");
        s.route("GET", "/api/settings/course", 0, call -> obj(settings, "course"));
        s.route("GET", "/api/settings/user", 0, call -> obj(settings, "user"));
        s.route("GET", "/api/settings/cloud_video", 0, call -> obj(settings, "cloudVideo"));
        s.route("GET", "/settings/doc_watermark", 0, call -> obj(settings, "docWatermark"));
    }

    static JsonObject publicUser(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("mobile");
        return out;
    }

    private JsonObject member(SiteServer.Call call) {
        JsonObject user = call.requireUser();
        JsonObject course = found(arr(mSite.data, "courses"), call.integer("courseId", 0), "课程");
        JsonObject member = new JsonObject();
        if (contains(arr(course, "members"), integer(user, "id"))) {
            member.addProperty("courseId", integer(course, "id"));
            member.addProperty("role", "student");
            member.add("user", publicUser(user));
        }
        return member;
    }

    private JsonObject sendCode(SiteServer.Call call) {
        String mobile = call.str("mobile");
        if (!"sms_login".equals(call.str("type"))) {
            throw new SiteServer.SiteError(400, "不支持的短信类型");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new SiteServer.SiteError(400, "手机号格式不正确");
        }
        long now = System.currentTimeMillis();
        String key = call.str("limitKey").isEmpty() ? mobile : call.str("limitKey");
        JsonObject answer = new JsonObject();
        Long last = mLastSendByKey.get(key);
        if (last != null && now - last < SEND_GAP_MS) {
            answer.addProperty("limitError", "发送过于频繁，请" + ((SEND_GAP_MS - (now - last)) / 1000 + 1) + "秒后再试");
            return answer;
        }
        mLastSendByKey.put(key, now);
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("code", String.format("%04d", mSite.random.nextInt(10000)));
        code.addProperty("smsToken", UUID.randomUUID().toString());
        code.addProperty("expires", now + CODE_LIFE_MS);
        mCodesByToken.put(str(code, "smsToken"), code);
        mLastCodeByMobile.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + str(code, "code"));
        answer.addProperty("smsToken", str(code, "smsToken"));
        return answer;
    }

    private JsonObject login(SiteServer.Call call) {
        JsonObject code = mCodesByToken.get(call.str("smsToken"));
        if (code == null || !str(code, "mobile").equals(call.str("mobile"))
                || code.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new SiteServer.SiteError(400, "验证码已失效，请重新发送");
        }
        if (!str(code, "code").equals(call.str("code"))) {
            throw new SiteServer.SiteError(400, "验证码错误");
        }
        mCodesByToken.remove(call.str("smsToken"));
        JsonArray users = arr(mSite.data, "users");
        JsonObject user = null;
        int maxId = 0;
        for (JsonObject u : Site.objects(users, u -> true)) {
            maxId = Math.max(maxId, integer(u, "id"));
            if (call.str("mobile").equals(str(u, "mobile"))) {
                user = u;
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", maxId + 1);
            user.addProperty("mobile", call.str("mobile"));
            user.addProperty("nickname", "用户" + call.str("mobile").substring(7));
            user.addProperty("isFillUserInfo", false);
            users.add(user);
        }
        String token = UUID.randomUUID().toString();
        mSite.tokens.put(token, integer(user, "id"));
        JsonObject result = new JsonObject();
        result.add("user", publicUser(user));
        result.addProperty("token", token);
        return result;
    }
}
