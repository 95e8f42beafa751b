// Stand-in for the app's server: the paths of ApiMy (the "my" area: profile, settings and bindings, addresses,
// album, identities and skills, verifications, work and education, follows and fans, videos, my goods and orders,
// invitations, events, crowdfunding, team, coins, VIP price, withdrawal, reports, the dating profile).
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * Collections (field names = the app's model fields; "_" fields are the server's own):
 * <ul>
 * <li>"users" (LoginApi): profile fields as UserInfo names them; {@code companyPositionList}, {@code userIdentity}
 * (with its {@code albums}), {@code _coins} (coins, as ImproveDynamicApi keeps them), {@code _lastSign} /
 * {@code continuousSignCount}, {@code _inviterId} (the team), {@code _balance} (HomeApi's money).</li>
 * <li>"addresses" (Address fields, {@code _userId}); "albums" (Photo: {@code imgUrl}, {@code userId});
 * "works" and "educations" (Work / Education fields, {@code _userId}) with "workVerifies" ({@code workId},
 * {@code state} 1 under review / 2 passed / 3 failed, {@code reason}, {@code workImg}); "realChecks" ({@code type}
 * 1 person / 2 enterprise, {@code status} 1 under review / 2 passed / 3 refused, {@code reason}, {@code _userId});
 * "videos" (Video fields, {@code userId}); "openBindings" ({@code type} wx / wb / qq, {@code openId},
 * {@code nickname}, {@code _userId}); "identityCategories" ({@code categoryId}, {@code categoryName},
 * {@code _userIdentityId}); "skillComments" (SkillComment: {@code content}, {@code userIdentityId}, scores,
 * {@code _fromUserId}); "goodsComments"; "invites" (an invitation: {@code _fromUserId}, {@code _toUserId},
 * {@code status} 0 waiting / 1 accepted / 2 refused / 3 finished, {@code identityName}, {@code demand},
 * {@code earnestMoney}, {@code comment}; made when its earnest money, amountSource 5, is paid); "reports";
 * "withdrawals" (as ImproveDynamicApi's Water); "devices"; "rpTickets"; "appVersions" (the update check's Version).</li>
 * <li>Kept by the other groups and read here: "identityLabels" (the identities, BlendApi), "lawyerCategories" /
 * "doctorCategories", "blacks" ({@code _from}, {@code _to}), MainApi's "goods" / "activities" / "mates", BlendApi's
 * "goodsPurchases" (its {@code orderStatus} 0 to ship / 1 shipped / 2 received and {@code isComment} are kept
 * here), "activitySignUps", "funds" / "fundSupports", "consultations" / "consultationAnswers", "tissues" /
 * "tissueMembers"; "trades" and "regions" (MainApi's lookups), "invitationRecords" (LoginApi). Lookups filled by
 * tests or the admin: "vipPackages" ({@code id}, {@code money}, {@code desc}), "loveOptions" ({@code type}
 * maritalStatus / haveChild / education / smoke / monthIncome / drink / wantChild, {@code id}, {@code name}).</li>
 * </ul>
 * A paid order with amountSource 13 makes its payer a VIP. The withdrawal fields come encrypted as the app's
 * utils.AES does it (AES/CBC/PKCS5, key "bfqsh-withdrawal", IV "bfqsh-iv-0000000", Base64) and are decrypted here.
 * Also here, as no other group serves them: ALiYunRPMin/auth (ApiImprove's quick real-name check of the my-tab) and
 * user/accounts/delBlack (ApiImprove's, taking someone off my blacklist).
 * Not done (no caller in the app): user/accounts/payVip, user/accounts/removeBlack, user/setLongitudeAndLatitude,
 * user/accounts/idendityNotSkillEdit, app/workExperience/updateShow. The ApiMy paths shared with ApiBlend (lists
 * of articles, reveals, opportunities, asks, crowdfunding, associations, lawyer / doctor categories) and
 * accounts/myself/capitalConsumption (ApiImprove) are left to those groups.
 */
public final class MyApi implements Server.Endpoints {

    static final String APP_CIRCLE = "200630pa6k";

    @Override
    public void register(Server s) {
        profile(s);
        bindings(s);
        addresses(s);
        album(s);
        identity(s);
        verification(s);
        experience(s);
        social(s);
        goods(s);
        invites(s);
        activities(s);
        funds(s);
        money(s);
        love(s);
        // XUpdate's check (SettingActivity): UpdateVersion {data: Version}, the newest of "appVersions" (filled by
        // the admin or tests: versionCode, versionName, modifyContent, downloadUrl, apkSize, updateStatus 1 / 2
        // forced); with none, updateStatus 0 (no update).
        s.on("update/checkVersion", r -> {
            JsonObject v = new JsonObject();
            v.addProperty("updateStatus", 0);
            for (JsonObject x : s.store().list("appVersions")) {
                if (x.get("versionCode").getAsInt() > (v.has("versionCode") ? v.get("versionCode").getAsInt() : 0)) {
                    v = x;
                }
            }
            JsonObject o = Server.envelope(Server.OK, "成功", null);
            o.add("data", v);
            return o;
        });
        s.on("report/createReport", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("_userId", r.myId());
            o.addProperty("reason", r.need("reason", "请填写举报内容"));
            JsonArray images = new JsonArray();
            r.fileUrls("imageFiles").forEach(images::add);
            o.add("imageList", images);
            o.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("reports", o);
            return Server.envelope(Server.OK, "举报成功", null);
        });
        // my 商道 / 商爆 / 商机 posts (BlendApi's "avenues"), deleted from the my-posts lists
        s.on("avenues/del", r -> {
            JsonObject a = s.store().find("avenues", "id", r.need("newsId", "缺少newsId"));
            if (a == null || owner(a) != r.myId()) {
                throw fail(Server.BIZ_ERROR, "内容不存在");
            }
            s.store().list("avenues").remove(a);
            s.store().removeWhere("avenueComments", c -> str(c, "newsId").equals(str(a, "id")));
            return Server.envelope(Server.OK, "删除成功", null);
        });
        s.on("video/getListLim", r -> {
            String uid = r.get("userId");
            int id = uid == null || uid.isEmpty() ? r.myId() : HomeApi.user(s, uid).get("id").getAsInt();
            return Server.page(r, newestFirst(views(s.store().where("videos", v -> v.get("userId").getAsInt() == id))));
        });
        s.on("video/delVideo", r -> {
            int me = r.myId();
            int n = s.store().removeWhere("videos", v -> v.get("id").getAsString().equals(r.get("videoId", ""))
                    && v.get("userId").getAsInt() == me);
            if (n == 0) {
                throw fail(Server.BIZ_ERROR, "视频不存在");
            }
            return Server.envelope(Server.OK, "删除成功", null);
        });
        s.on("video/uploadVideo", r -> {
            JsonObject me = r.me();
            List<String> urls = r.fileUrls("videoFile");
            if (urls.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "未选择视频");
            }
            JsonObject v = new JsonObject();
            v.addProperty("userId", me.get("id").getAsInt());
            v.addProperty("videoUrl", urls.get(0));
            v.addProperty("previewUrl", urls.get(0));
            v.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("videos", v);
            return Server.envelope(Server.OK, "上传成功", null);
        });
        s.on("audio/upload", r -> {
            r.me();
            List<String> urls = r.fileUrls("audioFile");
            if (urls.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "请选择文件");
            }
            return ok(urls.get(0));
        });
        // VIP orders come without an amount: the package chosen (trVipMoneyId), else the single VIP price
        s.onPrice((source, r) -> {
            if (!"13".equals(source)) {
                return null;
            }
            List<JsonObject> packages = s.store().list("vipPackages");
            JsonObject p = r.get("trVipMoneyId") == null ? (packages.isEmpty() ? null : packages.get(0))
                    : s.store().find("vipPackages", "id", r.get("trVipMoneyId"));
            return p == null ? null : str(p, "money");
        });
        s.onPaid(order -> {
            JsonObject u = s.store().find("users", "id", order.get("_userId").getAsInt());
            if ("13".equals(str(order, "amountSource")) && u != null) {
                u.addProperty("vip", true);
            }
            // the earnest money of an invitation (blend InviteActivity): the invitation to that user
            if ("5".equals(str(order, "amountSource")) && u != null && !str(order, "userId").isEmpty()) {
                JsonObject to = s.store().find("users", "id", str(order, "userId"));
                JsonObject i = new JsonObject();
                i.addProperty("_fromUserId", u.get("id").getAsInt());
                i.addProperty("_toUserId", Integer.parseInt(str(order, "userId")));
                i.addProperty("status", 0);
                i.addProperty("identityName", to != null && to.has("userIdentity")
                        ? str(to.getAsJsonObject("userIdentity"), "identityName") : "");
                i.addProperty("demand", str(order, "demand"));
                i.addProperty("earnestMoney", str(order, "earnestMoney").isEmpty() ? str(order, "amount") : str(order, "earnestMoney"));
                i.addProperty("comment", false);
                i.addProperty("payOrderNo", str(order, "payOrderNo"));
                i.addProperty("createTime", System.currentTimeMillis());
                s.store().insert("invites", i);
            }
        });
    }

    // ---------------------------------------------------------------- profile

    private static void profile(Server s) {
        s.on("user/accounts/myProfile", r -> ok(profileOf(s, r.me())));
        s.on("user/accounts/profileSubmit", r -> {
            JsonObject me = r.me();
            for (String k : new String[]{"nickname", "phoneNumber", "weixinNumber", "qqNumber", "email", "birthday",
                    "aboutme"}) {
                if (r.get(k) != null) {
                    me.addProperty(k, r.get(k));
                }
            }
            for (String k : new String[]{"sex", "height", "weight", "isMate"}) {
                if (r.get(k) != null && !r.get(k).isEmpty()) {
                    me.addProperty(k, r.getInt(k, -1));
                }
            }
            if (r.get("tradeId") != null) {
                JsonObject t = s.store().find("trades", "id", r.get("tradeId"));
                me.addProperty("tradeId", r.get("tradeId"));
                me.addProperty("tradeName", t == null ? "" : str(t, "tradeName"));
            }
            if (r.get("provinceId") != null) {
                JsonObject p = s.store().find("regions", "id", r.get("provinceId"));
                me.addProperty("provinceId", r.get("provinceId"));
                me.addProperty("provinceName", p == null ? "" : str(p, "name"));
                me.addProperty("cityId", r.get("cityId", ""));
                me.addProperty("cityName", cityName(p, r.get("cityId", "")));
            }
            return Server.envelope(Server.OK, "保存成功", profileOf(s, me));
        });
        s.on("user/accounts/uploadAvatar", r -> {
            JsonObject me = r.me();
            List<String> urls = r.fileUrls("avatarFile");
            if (urls.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "请选择头像");
            }
            me.addProperty("avatar", urls.get(0));
            return Server.envelope(Server.OK, "保存成功", profileOf(s, me));
        });
        s.on("user/accounts/add/company", r -> {
            JsonObject me = r.me();
            JsonObject c = new JsonObject();
            c.addProperty("id", s.store().nextId("companies"));
            c.addProperty("company", r.need("company", "内容不能为空"));
            c.addProperty("position", r.need("position", "内容不能为空"));
            array(me, "companyPositionList").add(c);
            firstCompany(me);
            return Server.envelope(Server.OK, "保存成功", profileOf(s, me));
        });
        s.on("user/accounts/del/company", r -> {
            JsonObject me = r.me();
            String id = r.need("id", "缺少id");
            JsonArray list = array(me, "companyPositionList");
            for (int i = list.size() - 1; i >= 0; i--) {
                if (str(list.get(i).getAsJsonObject(), "id").equals(id)) {
                    list.remove(i);
                }
            }
            firstCompany(me);
            return Server.envelope(Server.OK, "删除成功", profileOf(s, me));
        });
        s.on("user/accounts/show-phone-number", r -> {
            JsonObject me = r.me();
            me.addProperty("showPhoneNumber", !bool(me, "showPhoneNumber"));
            return Server.envelope(Server.OK, "保存成功", profileOf(s, me));
        });
        s.on("mate/updateMateStatus", r -> {
            JsonObject me = r.me();
            me.addProperty("isMate", r.getInt("isMate", 0));
            return Server.envelope(Server.OK, "保存成功", null);
        });
        s.on("user/accounts/uploadInstallation", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("_userId", r.myId());
            d.addProperty("installationInfo", r.get("installationInfo", ""));
            s.store().removeWhere("devices", x -> x.get("_userId").getAsInt() == d.get("_userId").getAsInt());
            s.store().insert("devices", d);
            return ok();
        });
        // coins (MibiRule): signing in once a day gives SIGN coins
        s.on("user/coin/getMyCoinInfo", r -> ok(coinInfo(r.me())));
        s.on("user/coin/signUserCoin", r -> {
            JsonObject me = r.me();
            String today = day(System.currentTimeMillis());
            if (today.equals(str(me, "_lastSign"))) {
                throw fail(Server.BIZ_ERROR, "今日已签到");
            }
            String yesterday = day(System.currentTimeMillis() - 86400000L);
            int run = yesterday.equals(str(me, "_lastSign")) ? me.get("continuousSignCount").getAsInt() + 1 : 1;
            me.addProperty("_lastSign", today);
            me.addProperty("_signDate", System.currentTimeMillis());
            me.addProperty("continuousSignCount", run);
            me.addProperty("_coins", coins(me) + SIGN);
            return Server.envelope(Server.OK, "签到成功", coinInfo(me));
        });
        // the team: users invited by me (flag 1), by those (2), and one more level (3)
        s.on("user/partner/myTeamListLim", r -> {
            JsonObject me = r.me();
            int flag = r.getInt("flag", 1);
            Set<Integer> level = new HashSet<>();
            level.add(me.get("id").getAsInt());
            List<JsonObject> members = new ArrayList<>();
            for (int i = 1; i <= flag; i++) {
                Set<Integer> ids = level;
                members = s.store().where("users", u -> u.has("_inviterId") && ids.contains(u.get("_inviterId").getAsInt()));
                level = new HashSet<>();
                for (JsonObject u : members) {
                    level.add(u.get("id").getAsInt());
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : members) {
                JsonObject t = new JsonObject();
                t.addProperty("id", u.get("id").getAsInt());
                t.addProperty("avatar", str(u, "avatar"));
                t.addProperty("nickname", str(u, "nickname"));
                t.addProperty("createTime", time(u.get("createTime")));
                list.add(t);
            }
            return Server.page(r, list);
        });
        s.on("invitation/getInvitationRecordsByYid", r -> {
            JsonObject me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : s.store().where("invitationRecords", x -> str(x, "yid").equals(str(me, "uniqueId"))
                    || str(x, "yid").equals(str(me, "id")))) {
                JsonObject o = new JsonObject();
                o.addProperty("nickname", str(x, "ynickname"));
                o.addProperty("money", str(x, "ymoney"));
                o.addProperty("createTime", time(x.get("lasttime")));
                list.add(o);
            }
            return Server.list(list);
        });
    }

    static final int SIGN = 5;

    /** Info: the user as the my-tab reads it (own view, counts, work / education / album lists, circle). */
    static JsonObject profileOf(Server s, JsonObject user) {
        JsonObject v = s.userView(user, user);
        int id = user.get("id").getAsInt();
        v.addProperty("fansCount", s.store().where("follows", f -> f.get("_to").getAsInt() == id).size());
        v.addProperty("friendsCount", s.store().where("follows", f -> f.get("_from").getAsInt() == id).size());
        v.addProperty("trendsCount", s.store().where("moments", m -> m.has("userId") && m.get("userId").getAsInt() == id).size());
        v.addProperty("momentsCount", v.get("trendsCount").getAsInt());
        v.addProperty("articleCount", s.store().where("articles", a -> a.has("_userId") && a.get("_userId").getAsInt() == id
                && !bool(a, "delFlag")).size());
        v.addProperty("videosCount", s.store().where("videos", x -> x.get("userId").getAsInt() == id).size());
        JsonArray works = new JsonArray();
        mine(s, "works", id).forEach(works::add);
        v.add("workList", works);
        v.add("circleWorkList", works);
        JsonArray edus = new JsonArray();
        mine(s, "educations", id).forEach(edus::add);
        v.add("educationList", edus);
        JsonArray albums = new JsonArray();
        s.store().where("albums", a -> a.get("userId").getAsInt() == id).forEach(albums::add);
        v.add("albums", albums);
        JsonObject circle = s.store().find("circles", "circleId", APP_CIRCLE);
        if (circle != null) {
            v.add("businessCircle", CircleApi.view(s, circle, user));
        }
        v.addProperty("circleCompany", str(user, "company"));
        v.addProperty("circlePosition", str(user, "position"));
        boolean verified = false;
        for (JsonElement w : works) {
            verified |= w.getAsJsonObject().get("status").getAsInt() == 2;
        }
        v.addProperty("workVerify", verified ? 2 : 0);
        v.addProperty("workVerifyGlobal", verified);
        v.addProperty("circleWorkVerify", verified ? 2 : 0);
        v.addProperty("circleWorkVerifyGlobal", verified);
        return v;
    }

    private static JsonObject coinInfo(JsonObject me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", me.get("id").getAsInt());
        o.addProperty("signFlag", day(System.currentTimeMillis()).equals(str(me, "_lastSign")));
        o.addProperty("signDate", me.has("_signDate") ? me.get("_signDate").getAsLong() : 0);
        o.addProperty("continuousSignCount", me.has("continuousSignCount") ? me.get("continuousSignCount").getAsInt() : 0);
        o.addProperty("signCoinNum", SIGN);
        o.addProperty("trendsCoinNum", 2);
        o.addProperty("circleCoinNum", 2);
        o.addProperty("commentCoinNum", 1);
        o.addProperty("articleCoinNum", 3);
        o.addProperty("seeArticleCoinNum", 1);
        o.addProperty("coinNum", coins(me));
        return o;
    }

    static int coins(JsonObject user) {
        return user.has("_coins") ? user.get("_coins").getAsInt() : 0;
    }

    private static void firstCompany(JsonObject me) {
        JsonArray list = array(me, "companyPositionList");
        JsonObject first = list.size() == 0 ? null : list.get(0).getAsJsonObject();
        me.addProperty("company", first == null ? "" : str(first, "company"));
        me.addProperty("position", first == null ? "" : str(first, "position"));
    }

    // ---------------------------------------------------------------- settings: phone, password, bindings

    private static void bindings(Server s) {
        s.on("user/accounts/getOpenUser", r -> ok(bind(s, r.me())));
        s.on("user/accounts/bindOpenUser", r -> {
            JsonObject me = r.me();
            String type = type(r);
            s.store().removeWhere("openBindings", b -> b.get("_userId").getAsInt() == me.get("id").getAsInt()
                    && str(b, "type").equals(type));
            JsonObject b = new JsonObject();
            b.addProperty("_userId", me.get("id").getAsInt());
            b.addProperty("type", type);
            b.addProperty("openId", r.need("openId", "缺少openId"));
            b.addProperty("nickname", r.get("nickname", ""));
            b.addProperty("avatar", r.get("avatar", ""));
            s.store().insert("openBindings", b);
            return Server.envelope(Server.OK, "绑定成功", bind(s, me));
        });
        s.on("user/accounts/unbindOpenUser", r -> {
            JsonObject me = r.me();
            String type = type(r);
            s.store().removeWhere("openBindings", b -> b.get("_userId").getAsInt() == me.get("id").getAsInt()
                    && str(b, "type").equals(type));
            return Server.envelope(Server.OK, "解绑成功", bind(s, me));
        });
        // the code comes from msg/changePNumber (LoginApi, purpose "change"), sent to the new phone
        s.on("user/accounts/changeNewPNumber", r -> {
            JsonObject me = r.me();
            String phone = r.need("newPhoneNumber", "请输入新手机号");
            if (!r.need("phoneNumber", "请输入原手机号").equals(str(me, "phoneNumber"))) {
                throw fail(Server.BIZ_ERROR, "原手机号错误");
            }
            if (LoginApi.byPhone(s, phone) != null) {
                throw fail(Server.PHONE_TAKEN, "手机号已存在");
            }
            s.checkSms(phone, "change", r.need("verifyCode", "请输入验证码"));
            me.addProperty("account", phone);
            me.addProperty("phoneNumber", phone);
            return Server.envelope(Server.OK, "修改成功", bind(s, me));
        });
        s.on("user/accounts/bindPNumber", r -> {
            JsonObject me = r.me();
            String phone = r.need("phoneNumber", "请输入手机号");
            JsonObject other = LoginApi.byPhone(s, phone);
            if (other != null && other != me) {
                throw fail(Server.PHONE_TAKEN, "手机号已存在");
            }
            s.checkSms(phone, "change", r.need("verifyCode", "请输入验证码"));
            me.addProperty("account", phone);
            me.addProperty("phoneNumber", phone);
            return Server.envelope(Server.OK, "绑定成功", profileOf(s, me));
        });
        // the code comes from msg/sendResetPwdMsg (LoginApi, purpose "reset"), sent to my phone
        s.on("user/accounts/codeChangePassword", r -> {
            JsonObject me = r.me();
            String password = r.need("newPassword", "请输入新密码");
            s.checkSms(str(me, "phoneNumber"), "reset", r.need("verifyCode", "请输入验证码"));
            me.addProperty("_pwd", LoginApi.hash(password));
            return Server.envelope(Server.OK, "修改成功", null);
        });
    }

    private static String type(Req r) {
        String type = r.need("type", "缺少type");
        if (!type.equals("wx") && !type.equals("wb") && !type.equals("qq")) {
            throw fail(Server.BIZ_ERROR, "不支持的类型");
        }
        return type;
    }

    /** Bind: the phone account and the third-party bindings, each {flag, name}. */
    private static JsonObject bind(Server s, JsonObject me) {
        JsonObject o = new JsonObject();
        String phone = str(me, "phoneNumber");
        o.add("account", flagName(!phone.isEmpty(), phone));
        for (String type : new String[]{"wx", "wb", "qq"}) {
            JsonObject b = s.store().where("openBindings", x -> x.get("_userId").getAsInt() == me.get("id").getAsInt()
                    && str(x, "type").equals(type)).stream().findFirst().orElse(null);
            o.add(type, flagName(b != null, b == null ? "" : str(b, "nickname")));
        }
        return o;
    }

    private static JsonObject flagName(boolean flag, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("name", name);
        return o;
    }

    // ---------------------------------------------------------------- addresses

    private static void addresses(Server s) {
        s.on("goods/consignee/getAddressListLim", r -> {
            int me = r.myId();
            List<JsonObject> list = mine(s, "addresses", me);
            list.sort((a, b) -> Boolean.compare(bool(b, "isDefault"), bool(a, "isDefault")));
            return Server.page(r, list);
        });
        s.on("goods/consignee/addAddress", r -> {
            int me = r.myId();
            JsonObject a = new JsonObject();
            a.addProperty("_userId", me);
            fillAddress(s, r, a);
            s.store().insert("addresses", a);
            if (bool(a, "isDefault") || mine(s, "addresses", me).size() == 1) {
                makeDefault(s, me, a);
            }
            return Server.envelope(Server.OK, "保存成功", null);
        });
        s.on("goods/consignee/updAddress", r -> {
            int me = r.myId();
            JsonObject a = own(s, "addresses", r.need("id", "缺少id"), me, "地址不存在");
            fillAddress(s, r, a);
            if (bool(a, "isDefault")) {
                makeDefault(s, me, a);
            }
            return Server.envelope(Server.OK, "保存成功", null);
        });
        s.on("goods/consignee/delAddress", r -> {
            int me = r.myId();
            JsonObject a = own(s, "addresses", r.need("addressId", "缺少addressId"), me, "地址不存在");
            s.store().list("addresses").remove(a);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        s.on("goods/consignee/setDefault", r -> {
            int me = r.myId();
            makeDefault(s, me, own(s, "addresses", r.need("addressId", "缺少addressId"), me, "地址不存在"));
            return Server.envelope(Server.OK, "设置成功", null);
        });
    }

    private static void fillAddress(Server s, Req r, JsonObject a) {
        a.addProperty("consigneeName", r.need("consigneeName", "请填入联系人"));
        a.addProperty("consigneePhone", r.need("consigneePhone", "请填入联系方式"));
        a.addProperty("consigneeDetail", r.need("consigneeDetail", "请填入详细地址"));
        String provinceId = r.need("provinceId", "请填选择城市");
        JsonObject p = s.store().find("regions", "id", provinceId);
        a.addProperty("provinceId", provinceId);
        a.addProperty("provinceName", p == null ? "" : str(p, "name"));
        a.addProperty("cityId", r.get("cityId", ""));
        a.addProperty("cityName", cityName(p, r.get("cityId", "")));
        a.addProperty("isDefault", Boolean.parseBoolean(r.get("isDefault", "false")));
    }

    private static void makeDefault(Server s, int me, JsonObject a) {
        for (JsonObject x : mine(s, "addresses", me)) {
            x.addProperty("isDefault", x == a);
        }
    }

    // ---------------------------------------------------------------- album

    private static void album(Server s) {
        // Photo list of a user (by uniqueId or userId), no token needed
        s.on("album/selectListLim", r -> {
            String who = r.any("userId", "uniqueId");
            if (who == null) {
                throw fail(Server.BIZ_ERROR, "缺少用户");
            }
            int id = HomeApi.user(s, who).get("id").getAsInt();
            return Server.page(r, newestFirst(s.store().where("albums", a -> a.get("userId").getAsInt() == id)));
        });
        s.on("album/uploadAbubms", r -> {
            JsonObject me = r.me();
            List<String> urls = r.fileUrls("albumFiles");
            if (urls.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "请选择照片");
            }
            for (String url : urls) {
                JsonObject p = new JsonObject();
                p.addProperty("userId", me.get("id").getAsInt());
                p.addProperty("imgUrl", url);
                p.addProperty("createTime", System.currentTimeMillis());
                s.store().insert("albums", p);
            }
            return Server.envelope(Server.OK, "上传成功", profileOf(s, me));
        });
        s.on("album/delAbubms", r -> {
            int me = r.myId();
            Set<String> ids = queryList(r, "albumIds");
            if (ids.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "未选择");
            }
            s.store().removeWhere("albums", a -> a.get("userId").getAsInt() == me && ids.contains(str(a, "id")));
            return Server.envelope(Server.OK, "删除成功", null);
        });
    }

    /** The values of a key repeated in the query string (Retrofit's @Query list), or one in the form. */
    private static Set<String> queryList(Req r, String key) {
        Set<String> out = new HashSet<>();
        if (r.query != null) {
            for (String pair : r.query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0 && URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8).equals(key)) {
                    out.add(URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        if (out.isEmpty() && r.get(key) != null) {
            for (String v : r.get(key).split(",")) {
                if (!v.trim().isEmpty()) {
                    out.add(v.trim());
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- identities and skills

    private static void identity(Server s) {
        // Role (GET) / Label (POST with a type): the identities one can choose
        s.on("user/label/list", r -> Server.list(s.store().list("identityLabels")));
        s.on("user/accounts/choose/identity", r -> {
            JsonObject me = r.me();
            if (me.get("identityType").getAsInt() != -1) {
                throw fail(Server.BIZ_ERROR, "身份已选择，不可更改");
            }
            setIdentity(s, me, label(s, r.need("identityId", "请选择身份")));
            return Server.envelope(Server.OK, "选择成功", profileOf(s, me));
        });
        s.on("user/accounts/identitySubmit", r -> {
            JsonObject me = r.me();
            setIdentity(s, me, label(s, r.need("identityId", "请选择标签")));
            return Server.envelope(Server.OK, "添加成功", profileOf(s, me));
        });
        s.on("user/accounts/changeIdentityType", r -> {
            JsonObject me = r.me();
            me.addProperty("identityType", r.getInt("identityType", 0));
            return Server.envelope(Server.OK, "成功", profileOf(s, me));
        });
        s.on("user/accounts/identityDel", r -> {
            JsonObject me = r.me();
            myIdentity(me, r.need("userIdentityId", "缺少userIdentityId"));
            me.addProperty("identityType", -1);
            me.add("userIdentity", emptyIdentity());
            return Server.envelope(Server.OK, "删除成功", null);
        });
        // RoleMsg / LabelMsg: one identity with its intro and photos
        s.on("user/accounts/identityByUserIdentityId", r -> {
            String id = r.need("userIdentityId", "缺少userIdentityId");
            for (JsonObject u : s.store().list("users")) {
                JsonObject ui = u.has("userIdentity") ? u.getAsJsonObject("userIdentity") : null;
                if (ui != null && str(ui, "id").equals(id) && ui.get("id").getAsInt() != 0) {
                    return ok(ui);
                }
            }
            throw fail(Server.BIZ_ERROR, "身份不存在");
        });
        s.on("user/accounts/idendityWithSkillEdit", r -> {
            JsonObject me = r.me();
            JsonObject ui = myIdentity(me, r.need("id", "缺少id"));
            ui.addProperty("introduce", r.need("introduce", "请填写服务"));
            return Server.envelope(Server.OK, "修改成功", null);
        });
        s.on("user/accounts/trUserIdentityEditServer", r -> {
            JsonObject me = r.me();
            JsonObject ui = myIdentity(me, r.need("id", "缺少id"));
            if (r.get("servicePrice") != null && !r.get("servicePrice").isEmpty()) {
                try {
                    ui.addProperty("servicePrice", new BigDecimal(r.get("servicePrice").trim()));
                } catch (NumberFormatException e) {
                    throw fail(Server.BIZ_ERROR, "请填写正确的价格");
                }
            }
            if (r.get("introduce") != null) {
                ui.addProperty("introduce", r.get("introduce"));
            }
            if (r.get("serviceAudio") != null) {
                ui.addProperty("serviceAudio", r.get("serviceAudio"));
            }
            return Server.envelope(Server.OK, "保存成功", null);
        });
        s.on("user/accounts/uploadIdendityImgByIdentityUserId", r -> {
            JsonObject me = r.me();
            JsonObject ui = myIdentity(me, r.need("userIdentityId", "缺少userIdentityId"));
            List<String> urls = r.fileUrls("imageFiles");
            if (urls.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "请选择照片");
            }
            for (String url : urls) {
                JsonObject p = new JsonObject();
                p.addProperty("id", s.store().nextId("identityPhotos"));
                p.addProperty("imgUrl", url);
                array(ui, "albums").add(p);
            }
            return Server.envelope(Server.OK, "上传成功", null);
        });
        s.on("album/delIdendityImg", r -> {
            JsonObject me = r.me();
            Set<String> ids = queryList(r, "albumIds");
            if (ids.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "未选择");
            }
            JsonArray albums = array(me.getAsJsonObject("userIdentity"), "albums");
            for (int i = albums.size() - 1; i >= 0; i--) {
                if (ids.contains(str(albums.get(i).getAsJsonObject(), "id"))) {
                    albums.remove(i);
                }
            }
            return Server.envelope(Server.OK, "删除成功", null);
        });
        // service categories of a lawyer (identity 3) or doctor (6)
        s.on("user/accounts/add/lawyer/category", r -> addCategory(s, r, "lawyerCategories"));
        s.on("user/accounts/add/doctor/category", r -> addCategory(s, r, "doctorCategories"));
        s.on("user/accounts/query/userIdentityCategory", r -> {
            JsonObject ui = r.me().getAsJsonObject("userIdentity");
            return Server.list(s.store().where("identityCategories", c -> str(c, "_userIdentityId").equals(str(ui, "id"))));
        });
        s.on("user/accounts/del/identity/category", r -> {
            JsonObject ui = r.me().getAsJsonObject("userIdentity");
            String id = r.need("userIdentityCategoryId", "缺少userIdentityCategoryId");
            s.store().removeWhere("identityCategories", c -> str(c, "id").equals(id)
                    && str(c, "_userIdentityId").equals(str(ui, "id")));
            return Server.envelope(Server.OK, "删除成功", null);
        });
        // reviews of a service (SkillComment), no token needed to read
        s.on("identity/getCommentListLim", r -> {
            String id = r.need("userIdentityId", "缺少userIdentityId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newestFirst(s.store().where("skillComments", c -> str(c, "userIdentityId").equals(id)))) {
                JsonObject v = view(c);
                v.add("fromUser", small(s, c.get("_fromUserId").getAsInt()));
                list.add(v);
            }
            return Server.page(r, list);
        });
    }

    private static JsonObject label(Server s, String id) {
        JsonObject l = s.store().find("identityLabels", "id", id);
        if (l == null) {
            throw fail(Server.BIZ_ERROR, "身份不存在");
        }
        return l;
    }

    private static void setIdentity(Server s, JsonObject me, JsonObject label) {
        JsonObject ui = new JsonObject();
        ui.addProperty("id", s.store().nextId("userIdentities"));
        ui.addProperty("userId", me.get("id").getAsInt());
        ui.addProperty("identityId", label.get("id").getAsInt());
        ui.addProperty("identityName", str(label, "labelName"));
        ui.addProperty("icon", str(label, "icon"));
        ui.addProperty("introduce", "");
        ui.addProperty("servicePrice", -1);
        ui.addProperty("serviceAudio", "");
        ui.add("albums", new JsonArray());
        JsonObject grade = new JsonObject();
        grade.addProperty("comprehensiveEvaluation", -1);
        ui.add("grade", grade);
        me.add("userIdentity", ui);
        me.addProperty("identityType", label.get("id").getAsInt() == 4 ? 0 : 1);
    }

    private static JsonObject emptyIdentity() {
        JsonObject identity = new JsonObject();
        identity.addProperty("id", 0);
        identity.addProperty("identityId", -1);
        identity.addProperty("identityName", "");
        return identity;
    }

    private static JsonObject myIdentity(JsonObject me, String id) {
        JsonObject ui = me.has("userIdentity") ? me.getAsJsonObject("userIdentity") : null;
        if (ui == null || ui.get("id").getAsInt() == 0 || !str(ui, "id").equals(id)) {
            throw fail(Server.BIZ_ERROR, "身份不存在");
        }
        return ui;
    }

    private static Object addCategory(Server s, Req r, String collection) {
        JsonObject ui = r.me().getAsJsonObject("userIdentity");
        JsonObject cat = s.store().find(collection, "id", r.need("categoryId", "缺少categoryId"));
        if (cat == null || ui == null || ui.get("id").getAsInt() == 0) {
            throw fail(Server.BIZ_ERROR, "类别不存在");
        }
        String uid = str(ui, "id");
        if (!s.store().where("identityCategories", c -> str(c, "_userIdentityId").equals(uid)
                && str(c, "categoryId").equals(str(cat, "id"))).isEmpty()) {
            throw fail(Server.BIZ_ERROR, "已添加");
        }
        JsonObject c = new JsonObject();
        c.addProperty("_userIdentityId", uid);
        c.addProperty("categoryId", str(cat, "id"));
        c.addProperty("categoryName", str(cat, "categoryName").isEmpty() ? str(cat, "name") : str(cat, "categoryName"));
        s.store().insert("identityCategories", c);
        return Server.envelope(Server.OK, "添加成功", null);
    }

    // ---------------------------------------------------------------- verifications

    private static void verification(Server s) {
        // RealCheck: 10001 when there is no record yet
        s.on("user/accounts/getVerify", r -> {
            JsonObject c = latest(s, "realChecks", r.myId());
            if (c == null) {
                throw fail(10001, "暂无认证记录");
            }
            return ok(view(c));
        });
        s.on("user/accounts/verifySubmit", r -> {
            JsonObject me = r.me();
            r.need("name", "请填写姓名");
            r.need("identificationNumber", "请填写身份证号码");
            for (String part : new String[]{"facePicFile", "idCardFrontPicFile", "idCardBackPicFile"}) {
                if (r.fileUrls(part).isEmpty()) {
                    throw fail(Server.BIZ_ERROR, "请上传照片");
                }
            }
            return ok(view(newCheck(s, r, me, 1)));
        });
        s.on("user/accounts/verifySubmitEnterprise", r -> {
            JsonObject me = r.me();
            r.need("name", "请填写企业名称");
            if (r.fileUrls("businessLicenseFile").isEmpty()) {
                throw fail(Server.BIZ_ERROR, "请上传营业执照");
            }
            return ok(view(newCheck(s, r, me, 2)));
        });
        // real-person verification (Aliyun): a ticket; the outcome comes from the SDK, which here never passes
        s.on("aLiYunRPBasic/getToken", r -> {
            JsonObject me = r.me();
            JsonObject t = new JsonObject();
            t.addProperty("ticketId", Server.randomId(16));
            t.addProperty("token", Server.randomId(32));
            t.addProperty("_userId", me.get("id").getAsInt());
            s.store().insert("rpTickets", t);
            return ok(view(t));
        });
        // the quick real-name check of the my-tab (RpHandActivity; an ApiImprove path no other group serves): name,
        // ID number and face photo go to the real-person service, which here never passes
        s.on("ALiYunRPMin/auth", r -> {
            r.me();
            r.need("name", "请填写姓名");
            if (r.need("identificationNumber", "请填写身份证号码").length() != 18) {
                throw fail(Server.BIZ_ERROR, "身份证号码错误");
            }
            r.need("facePic", "请上传本人照片");
            throw fail(Server.BIZ_ERROR, "认证未通过");
        });
        s.on("aLiYunRPBasic/authNotice", r -> {
            JsonObject t = s.store().find("rpTickets", "ticketId", r.need("ticketId", "缺少ticketId"));
            if (t == null || t.get("_userId").getAsInt() != r.myId()) {
                throw fail(Server.BIZ_ERROR, "认证信息不存在");
            }
            throw fail(Server.BIZ_ERROR, "认证未通过");
        });
    }

    private static JsonObject newCheck(Server s, Req r, JsonObject me, int type) {
        JsonObject c = new JsonObject();
        c.addProperty("_userId", me.get("id").getAsInt());
        c.addProperty("type", type);
        c.addProperty("status", 1);
        c.addProperty("reason", "");
        c.addProperty("name", r.get("name"));
        c.addProperty("_identificationNumber", r.get("identificationNumber", ""));
        r.files.forEach((k, v) -> c.addProperty(k, v.get(0)));
        c.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("realChecks", c);
        me.addProperty("verifyStatus", 1);
        return c;
    }

    // ---------------------------------------------------------------- work and education

    private static void experience(Server s) {
        s.on("app/circleWorkExperience/create", r -> {
            JsonObject w = new JsonObject();
            w.addProperty("_userId", r.myId());
            fillWork(r, w);
            w.addProperty("status", 0);
            s.store().insert("works", w);
            return Server.envelope(Server.OK, "保存成功", null);
        });
        s.on("app/circleWorkExperience/update", r -> {
            JsonObject w = own(s, "works", r.need("id", "缺少id"), r.myId(), "工作经历不存在");
            fillWork(r, w);
            w.addProperty("status", 0);
            return Server.envelope(Server.OK, "保存成功", null);
        });
        s.on("app/circleWorkExperience/delete", r -> {
            JsonObject w = own(s, "works", r.need("id", "缺少id"), r.myId(), "工作经历不存在");
            s.store().list("works").remove(w);
            s.store().removeWhere("workVerifies", v -> str(v, "workId").equals(str(w, "id")));
            return Server.envelope(Server.OK, "删除成功", null);
        });
        s.on("app/circleWorkExperience/getById", r -> ok(view(own(s, "works", r.need("id", "缺少id"), r.myId(), "工作经历不存在"))));
        s.on("app/circleWorkExperience/circleWorkVerifySubmit", r -> {
            JsonObject w = own(s, "works", r.need("workId", "缺少workId"), r.myId(), "工作经历不存在");
            List<String> urls = r.fileUrls("workImgFile");
            if (urls.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "请上传工作证明");
            }
            JsonObject v = new JsonObject();
            v.addProperty("workId", str(w, "id"));
            v.addProperty("circleId", r.get("circleId", APP_CIRCLE));
            v.addProperty("state", 1);
            v.addProperty("reason", "");
            v.addProperty("workImg", urls.get(0));
            v.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("workVerifies", v);
            w.addProperty("status", 1);
            return Server.envelope(Server.OK, "提交成功", null);
        });
        // WorkVerifyResult: the latest review (result left out when there is none)
        s.on("app/circleWorkExperience/getCircleWorkVerifyByWorkId", r -> {
            JsonObject w = own(s, "works", r.need("workId", "缺少workId"), r.myId(), "工作经历不存在");
            List<JsonObject> list = s.store().where("workVerifies", v -> str(v, "workId").equals(str(w, "id")));
            return list.isEmpty() ? ok() : ok(view(list.get(list.size() - 1)));
        });
        s.on("app/educationExperience/create", r -> {
            JsonObject e = new JsonObject();
            e.addProperty("_userId", r.myId());
            fillEdu(r, e);
            s.store().insert("educations", e);
            return Server.envelope(Server.OK, "保存成功", null);
        });
        s.on("app/educationExperience/update", r -> {
            fillEdu(r, own(s, "educations", r.need("id", "缺少id"), r.myId(), "教育经历不存在"));
            return Server.envelope(Server.OK, "保存成功", null);
        });
        s.on("app/educationExperience/delete", r -> {
            JsonObject e = own(s, "educations", r.need("id", "缺少id"), r.myId(), "教育经历不存在");
            s.store().list("educations").remove(e);
            return Server.envelope(Server.OK, "删除成功", null);
        });
    }

    private static void fillWork(Req r, JsonObject w) {
        w.addProperty("company", r.need("company", "请填写公司"));
        w.addProperty("position", r.need("position", "请填写职位"));
        w.addProperty("entryTime", r.need("entryTime", "请选择入职时间"));
        w.addProperty("departureTime", r.need("departureTime", "请选择离职时间"));
        w.addProperty("desc", r.get("desc", ""));
    }

    private static void fillEdu(Req r, JsonObject e) {
        e.addProperty("education", r.need("education", "请填写学历"));
        e.addProperty("school", r.need("school", "请填写学校"));
        e.addProperty("major", r.need("major", "请填专业"));
        e.addProperty("admissionTime", r.need("admissionTime", "请选择入学时间"));
        e.addProperty("graduationTime", r.need("graduationTime", "请选择毕业时间"));
        e.addProperty("sort", r.getInt("sort", 0));
    }

    // ---------------------------------------------------------------- follows, fans, blacklist

    private static void social(Server s) {
        // UserList: the people I follow / my fans, as I see them (likeType, the app circle)
        s.on("user/accounts/getFriendsList", r -> {
            JsonObject me = r.me();
            int id = me.get("id").getAsInt();
            return Server.page(r, people(s, me, s.store().where("follows", f -> f.get("_from").getAsInt() == id), "_to"));
        });
        s.on("user/accounts/getFansList", r -> {
            JsonObject me = r.me();
            int id = me.get("id").getAsInt();
            return Server.page(r, people(s, me, s.store().where("follows", f -> f.get("_to").getAsInt() == id), "_from"));
        });
        // taking someone off my blacklist (BlackListActivity; an ApiImprove path no other group serves)
        s.on("user/accounts/delBlack", r -> {
            int me = r.myId();
            int other = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId")).get("id").getAsInt();
            if (s.store().removeWhere("blacks", b -> b.get("_from").getAsInt() == me && b.get("_to").getAsInt() == other) == 0) {
                throw fail(Server.BIZ_ERROR, "不在黑名单中");
            }
            return Server.envelope(Server.OK, "成功", null);
        });
        s.on("user/accounts/getBlackList", r -> {
            JsonObject me = r.me();
            int id = me.get("id").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : s.store().where("blacks", b -> b.get("_from").getAsInt() == id)) {
                JsonObject u = s.store().find("users", "id", b.get("_to").getAsInt());
                if (u != null) {
                    JsonObject v = new JsonObject();
                    v.addProperty("uniqueId", str(u, "uniqueId"));
                    v.addProperty("nickname", str(u, "nickname"));
                    v.addProperty("avatar", str(u, "avatar"));
                    list.add(v);
                }
            }
            return Server.page(r, list);
        });
    }

    private static List<JsonObject> people(Server s, JsonObject me, List<JsonObject> follows, String field) {
        JsonObject circle = s.store().find("circles", "circleId", APP_CIRCLE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : newestFirst(follows)) {
            JsonObject v = s.userView(f.get(field).getAsInt(), me);
            if (v != null) {
                if (circle != null) {
                    v.add("businessCircle", CircleApi.view(s, circle, me));
                }
                list.add(v);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- my goods, my purchases

    private static void goods(Server s) {
        s.on("goods/getMyGoodsListLim", r -> {
            int me = r.myId();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : newestFirst(s.store().where("goods", g -> g.has("userId") && g.get("userId").getAsInt() == me
                    && !bool(g, "delFlag")))) {
                list.add(goodsView(s, g));
            }
            return Server.page(r, list);
        });
        s.on("goods/del", r -> {
            int me = r.myId();
            JsonObject g = s.store().find("goods", "id", r.need("goodsId", "缺少goodsId"));
            if (g == null || g.get("userId").getAsInt() != me) {
                throw fail(Server.BIZ_ERROR, "商品不存在");
            }
            g.addProperty("delFlag", true);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        // GoodsSale: the orders of one of my goods
        s.on("goods/getMyGoodsPurchaseListLim", r -> {
            int me = r.myId();
            JsonObject g = s.store().find("goods", "id", r.need("goodsId", "缺少goodsId"));
            if (g == null || g.get("userId").getAsInt() != me) {
                throw fail(Server.BIZ_ERROR, "商品不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : newestFirst(s.store().where("goodsPurchases", o -> str(o, "goodsId").equals(str(g, "id"))))) {
                JsonObject v = purchaseView(s, o);
                v.add("user", small(s, owner(o)));
                list.add(v);
            }
            return Server.page(r, list);
        });
        // GoodsBuy: what I bought
        s.on("goods/getOrderListLim", r -> {
            int me = r.myId();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : newestFirst(s.store().where("goodsPurchases", o -> owner(o) == me))) {
                list.add(purchaseView(s, o));
            }
            return Server.page(r, list);
        });
        s.on("goods/delivery", r -> {
            int me = r.myId();
            JsonObject o = order(s, r.need("orderId", "缺少orderId"));
            JsonObject g = s.store().find("goods", "id", str(o, "goodsId"));
            if (g == null || g.get("userId").getAsInt() != me) {
                throw fail(Server.BIZ_ERROR, "订单不存在");
            }
            if (status(o) != 0) {
                throw fail(Server.BIZ_ERROR, "订单已发货");
            }
            o.addProperty("logisticsCompany", r.need("logisticsCompany", "请填写快递公司"));
            o.addProperty("courierNumber", r.need("courierNumber", "请填写快递单号"));
            o.addProperty("orderStatus", 1);
            return Server.envelope(Server.OK, "发货成功", null);
        });
        s.on("goods/takeDelivery", r -> {
            JsonObject o = order(s, r.need("orderId", "缺少orderId"));
            if (owner(o) != r.myId()) {
                throw fail(Server.BIZ_ERROR, "订单不存在");
            }
            if (status(o) != 1) {
                throw fail(Server.BIZ_ERROR, "订单未发货");
            }
            o.addProperty("orderStatus", 2);
            return Server.envelope(Server.OK, "收货成功", null);
        });
        s.on("goods/comment", r -> {
            JsonObject me = r.me();
            JsonObject o = order(s, r.need("orderId", "缺少orderId"));
            if (owner(o) != me.get("id").getAsInt() || status(o) != 2) {
                throw fail(Server.BIZ_ERROR, "确认收货后才能评价");
            }
            JsonObject c = new JsonObject();
            c.addProperty("goodsId", str(o, "goodsId"));
            c.addProperty("orderId", str(o, "id"));
            c.addProperty("_fromUserId", me.get("id").getAsInt());
            c.addProperty("content", r.need("content", "请填写评价内容"));
            JsonArray images = new JsonArray();
            r.fileUrls("imgListFile").forEach(images::add);
            c.add("imageIdArr", images);
            c.addProperty("isReply", false);
            c.addProperty("reply", "");
            c.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("goodsComments", c);
            o.addProperty("isComment", true);
            return Server.envelope(Server.OK, "评价成功", null);
        });
        s.on("goods/getCommentListLim", r -> {
            String goodsId = r.need("goodsId", "缺少goodsId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newestFirst(s.store().where("goodsComments", c -> str(c, "goodsId").equals(goodsId)))) {
                JsonObject v = view(c);
                v.add("fromUser", small(s, c.get("_fromUserId").getAsInt()));
                list.add(v);
            }
            return Server.page(r, list);
        });
        s.on("goods/reply", r -> {
            int me = r.myId();
            JsonObject c = s.store().find("goodsComments", "id", r.need("commonId", "缺少commonId"));
            JsonObject g = c == null ? null : s.store().find("goods", "id", str(c, "goodsId"));
            if (g == null || g.get("userId").getAsInt() != me) {
                throw fail(Server.BIZ_ERROR, "评价不存在");
            }
            c.addProperty("reply", r.need("reply", "请输入回复内容"));
            c.addProperty("isReply", true);
            return Server.envelope(Server.OK, "回复成功", null);
        });
    }

    private static JsonObject order(Server s, String id) {
        JsonObject o = s.store().find("goodsPurchases", "id", id);
        if (o == null) {
            throw fail(Server.BIZ_ERROR, "订单不存在");
        }
        return o;
    }

    private static int status(JsonObject purchase) {
        return purchase.has("orderStatus") ? purchase.get("orderStatus").getAsInt() : 0;
    }

    /** GoodsBuy / GoodsSale: a purchase (BlendApi's goods/purchase) with its goods, money and consignee. */
    private static JsonObject purchaseView(Server s, JsonObject o) {
        JsonObject v = view(o);
        v.addProperty("orderStatus", status(o));
        v.addProperty("isComment", bool(o, "isComment"));
        int num = o.has("purchaseNum") ? o.get("purchaseNum").getAsInt() : 1;
        JsonObject g = s.store().find("goods", "id", str(o, "goodsId"));
        if (g != null) {
            JsonObject gv = goodsView(s, g);
            v.addProperty("goodsName", str(gv, "goodsName"));
            v.addProperty("goodsCover", str(gv, "goodsCover"));
            BigDecimal price = new BigDecimal(str(g, "sellingPrice").isEmpty() ? "0" : str(g, "sellingPrice"));
            BigDecimal freight = new BigDecimal(str(g, "goodsFreight").isEmpty() ? "0" : str(g, "goodsFreight"));
            v.addProperty("totalMoeny", price.multiply(BigDecimal.valueOf(num)).add(freight));
        }
        JsonObject a = s.store().find("addresses", "id", str(o, "consigneeId"));
        if (a != null) {
            v.addProperty("consigneeName", str(a, "consigneeName"));
            v.addProperty("consigneePhone", str(a, "consigneePhone"));
            v.addProperty("consigneeAddress", str(a, "provinceName") + str(a, "cityName") + str(a, "consigneeDetail"));
        }
        return v;
    }

    /** GoodsMy: a goods item as posted (MainApi), with its cover, status and sales. */
    private static JsonObject goodsView(Server s, JsonObject g) {
        JsonObject v = view(g);
        if (!v.has("goodsCover")) {
            for (String k : g.keySet()) {
                if (k.toLowerCase().contains("cover") && g.get(k).isJsonPrimitive()) {
                    v.addProperty("goodsCover", g.get(k).getAsString());
                }
            }
        }
        v.addProperty("goodsStatus", g.has("_auditStatus") ? g.get("_auditStatus").getAsInt() : 1);
        v.addProperty("salesValume", g.has("salesVolume") ? g.get("salesVolume").getAsInt() : 0);
        return v;
    }

    // ---------------------------------------------------------------- invitations (邀约)

    private static void invites(Server s) {
        s.on("prePay/getInviteListLim", r -> Server.page(r, inviteViews(s, r.myId(), "_fromUserId", "_toUserId")));
        s.on("prePay/getInvitedListLim", r -> Server.page(r, inviteViews(s, r.myId(), "_toUserId", "_fromUserId")));
        // the invited person accepts (1) or refuses (2) a waiting invitation
        s.on("prePay/updateInvite", r -> {
            JsonObject i = invite(s, r, "_toUserId");
            int status = r.getInt("status", -1);
            if (status != 1 && status != 2) {
                throw fail(Server.BIZ_ERROR, "操作错误");
            }
            if (i.get("status").getAsInt() != 0) {
                throw fail(Server.BIZ_ERROR, "邀约已处理");
            }
            i.addProperty("status", status);
            return Server.envelope(Server.OK, "操作成功", null);
        });
        // the inviter ends an accepted invitation; the invited person finishes it
        s.on("prePay/endInviteNow", r -> endInvite(invite(s, r, "_fromUserId")));
        s.on("prePay/endInvite", r -> endInvite(invite(s, r, "_toUserId")));
        // the inviter reviews the service of a finished invitation
        s.on("identity/addComment", r -> {
            JsonObject me = r.me();
            JsonObject i = invite(s, r, "_fromUserId");
            if (i.get("status").getAsInt() != 3) {
                throw fail(Server.BIZ_ERROR, "服务结束后才能评价");
            }
            if (bool(i, "comment")) {
                throw fail(Server.BIZ_ERROR, "已评价");
            }
            JsonObject to = s.store().find("users", "id", i.get("_toUserId").getAsInt());
            JsonObject c = new JsonObject();
            c.addProperty("userIdentityId", to != null && to.has("userIdentity") ? str(to.getAsJsonObject("userIdentity"), "id") : "");
            c.addProperty("inviteId", str(i, "id"));
            c.addProperty("_fromUserId", me.get("id").getAsInt());
            for (String k : new String[]{"accuracy", "skill", "attitude"}) {
                int score = r.getInt(k, 0);
                if (score < 1 || score > 5) {
                    throw fail(Server.BIZ_ERROR, "请评分");
                }
                c.addProperty(k, score);
            }
            c.addProperty("content", r.need("content", "请填写评价内容"));
            c.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("skillComments", c);
            i.addProperty("comment", true);
            return Server.envelope(Server.OK, "评价成功", null);
        });
    }

    private static List<JsonObject> inviteViews(Server s, int me, String mine, String other) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject i : newestFirst(s.store().where("invites", i -> i.get(mine).getAsInt() == me))) {
            JsonObject v = view(i);
            JsonObject u = s.store().find("users", "id", i.get(other).getAsInt());
            JsonObject user = small(s, i.get(other).getAsInt());
            if (u != null) {
                user.addProperty("account", str(u, "account"));
            }
            v.add("user", user);
            list.add(v);
        }
        return list;
    }

    private static JsonObject invite(Server s, Req r, String party) {
        JsonObject i = s.store().find("invites", "id", r.need("inviteId", "缺少inviteId"));
        if (i == null || i.get(party).getAsInt() != r.myId()) {
            throw fail(Server.BIZ_ERROR, "邀约不存在");
        }
        return i;
    }

    private static Object endInvite(JsonObject i) {
        if (i.get("status").getAsInt() != 1) {
            throw fail(Server.BIZ_ERROR, "邀约未应邀");
        }
        i.addProperty("status", 3);
        return Server.envelope(Server.OK, "操作成功", null);
    }

    // ---------------------------------------------------------------- events (商聚)

    private static void activities(Server s) {
        s.on("activity/getMyActivityListLim", r -> {
            int me = r.myId();
            return Server.page(r, activityViews(s, s.store().where("activities", a -> a.get("userId").getAsInt() == me)));
        });
        s.on("activity/getActivityListLimByUserId", r -> {
            int id = HomeApi.user(s, r.need("userId", "缺少userId")).get("id").getAsInt();
            return Server.page(r, activityViews(s, s.store().where("activities", a -> a.get("userId").getAsInt() == id
                    && a.has("_auditStatus") && a.get("_auditStatus").getAsInt() == 1)));
        });
        s.on("activity/getMyJoinActivityListLim", r -> {
            int me = r.myId();
            Set<String> ids = new HashSet<>();
            s.store().where("activitySignUps", x -> owner(x) == me).forEach(x -> ids.add(str(x, "activityId")));
            return Server.page(r, activityViews(s, s.store().where("activities", a -> ids.contains(str(a, "id")))));
        });
        // Enroll: the sign-ups of one of my events
        s.on("activity/getSignUpListLim", r -> {
            int me = r.myId();
            JsonObject a = s.store().find("activities", "id", r.need("activityId", "缺少activityId"));
            if (a == null || a.get("userId").getAsInt() != me) {
                throw fail(Server.BIZ_ERROR, "活动不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : newestFirst(s.store().where("activitySignUps", x -> str(x, "activityId").equals(str(a, "id"))))) {
                JsonObject v = view(x);
                v.addProperty("name", str(x, "userName"));
                v.addProperty("phone", str(x, "userPhone"));
                v.add("user", small(s, owner(x)));
                list.add(v);
            }
            return Server.page(r, list);
        });
    }

    private static List<JsonObject> activityViews(Server s, List<JsonObject> items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : newestFirst(items)) {
            JsonObject v = view(a);
            if (!v.has("cover")) {
                for (String k : a.keySet()) {
                    if (k.toLowerCase().contains("cover") && a.get(k).isJsonPrimitive()) {
                        v.addProperty("cover", a.get(k).getAsString());
                    }
                }
            }
            int audit = a.has("_auditStatus") ? a.get("_auditStatus").getAsInt() : 1;
            v.addProperty("status", audit == 0 ? "待审核" : audit == 2 ? "未通过" : "报名中");
            v.addProperty("signUpCount", s.store().where("activitySignUps", x -> str(x, "activityId").equals(str(a, "id"))).size());
            list.add(v);
        }
        return list;
    }

    // ---------------------------------------------------------------- crowdfunding, asks, associations I joined

    private static void funds(Server s) {
        s.on("fund/innerList", r -> {
            int me = r.myId();
            Set<String> ids = new HashSet<>();
            s.store().where("fundSupports", x -> owner(x) == me).forEach(x -> ids.add(str(x, "fundId")));
            return Server.page(r, fundViews(s, s.store().where("funds", f -> ids.contains(str(f, "id")))));
        });
        // ZcouSupport: the supports of one of my projects
        s.on("fund/support/list", r -> {
            JsonObject f = myFund(s, r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : newestFirst(s.store().where("fundSupports", x -> str(x, "fundId").equals(str(f, "id"))))) {
                JsonObject v = supportView(x);
                v.add("trUser", small(s, owner(x)));
                list.add(v);
            }
            return Server.page(r, list);
        });
        // ZcouComment: the supports with their messages, as comments
        s.on("fund/supportList", r -> {
            String fundId = r.need("fundId", "缺少fundId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : newestFirst(s.store().where("fundSupports", x -> str(x, "fundId").equals(fundId)))) {
                JsonObject v = supportView(x);
                v.add("fromUser", small(s, owner(x)));
                v.addProperty("content", str(x, "fundCommentContent"));
                v.addProperty("supportUserName", str(x, "userName"));
                if (!v.has("isReply")) {
                    v.addProperty("isReply", 0);
                }
                list.add(v);
            }
            return Server.page(r, list);
        });
        s.on("fund/reply", r -> {
            int me = r.myId();
            JsonObject x = s.store().find("fundSupports", "id", r.need("id", "缺少id"));
            JsonObject f = x == null ? null : s.store().find("funds", "id", str(x, "fundId"));
            if (f == null || owner(f) != me) {
                throw fail(Server.BIZ_ERROR, "评论不存在");
            }
            x.addProperty("reply", r.need("reply", "请输入回复内容"));
            x.addProperty("isReply", 1);
            return Server.envelope(Server.OK, "回复成功", null);
        });
        // asks I answered; cancel my own ask
        s.on("consultation/innerList", r -> {
            int me = r.myId();
            Set<String> ids = new HashSet<>();
            s.store().where("consultationAnswers", x -> owner(x) == me).forEach(x -> ids.add(str(x, "_parentId")));
            return Server.page(r, newestFirst(views(s.store().where("consultations", c -> ids.contains(str(c, "id"))))));
        });
        s.on("consultation/cancel", r -> {
            JsonObject c = s.store().find("consultations", "id", r.need("consultationId", "缺少consultationId"));
            if (c == null || owner(c) != r.myId()) {
                throw fail(Server.BIZ_ERROR, "商询不存在");
            }
            s.store().list("consultations").remove(c);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        // associations I joined
        s.on("tissues/innerList", r -> {
            int me = r.myId();
            Set<String> ids = new HashSet<>();
            s.store().where("tissueMembers", x -> owner(x) == me).forEach(x -> ids.add(str(x, "tissueId")));
            return Server.page(r, newestFirst(views(s.store().where("tissues", t -> ids.contains(str(t, "tissueId"))
                    || ids.contains(str(t, "id"))))));
        });
    }

    /** ZcouSupport fields of a support (BlendApi keeps supportAmount and, as the app sent it, supperType). */
    private static JsonObject supportView(JsonObject x) {
        // createTime stays the number it is: the supporters list parses it as a timestamp
        JsonObject v = x.deepCopy();
        v.addProperty("supportMoney", str(x, "supportAmount").isEmpty() ? "0" : str(x, "supportAmount"));
        if (!v.has("supportType") && x.has("supperType")) {
            v.add("supportType", x.get("supperType"));
        }
        return v;
    }

    private static JsonObject myFund(Server s, Req r) {
        JsonObject f = s.store().find("funds", "id", r.need("fundId", "缺少fundId"));
        if (f == null || owner(f) != r.myId()) {
            throw fail(Server.BIZ_ERROR, "商筹不存在");
        }
        return f;
    }

    private static List<JsonObject> fundViews(Server s, List<JsonObject> funds) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : newestFirst(funds)) {
            // createTime stays the number it is: the supporters screen parses it as a timestamp
            list.add(f.deepCopy());
        }
        return list;
    }

    // ---------------------------------------------------------------- money: VIP price, withdrawal

    private static void money(Server s) {
        s.on("user/queryVipMoney", r -> {
            List<JsonObject> packages = s.store().list("vipPackages");
            if (packages.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "暂无会员价格");
            }
            JsonObject o = new JsonObject();
            o.add("money", packages.get(0).get("money"));
            return ok(o);
        });
        s.on("user/accounts/queryTrVipMoneyAll", r -> Server.list(s.store().list("vipPackages")));
        // Alipay withdrawal: the three fields arrive AES-encrypted
        s.on("accounts/alipay/withdrawDeposit", r -> {
            JsonObject me = r.me();
            String account = decrypt(r.need("account", "请填写支付宝账号"));
            String name = decrypt(r.need("name", "请填写支付宝账号姓名"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(decrypt(r.need("amount", "请选择提现金额")).trim());
            } catch (NumberFormatException e) {
                throw fail(Server.BIZ_ERROR, "提现金额错误");
            }
            if (amount.signum() <= 0) {
                throw fail(Server.BIZ_ERROR, "提现金额错误");
            }
            BigDecimal balance = HomeApi.balance(me);
            if (balance.compareTo(amount) < 0) {
                throw fail(Server.BIZ_ERROR, "余额不足");
            }
            me.addProperty("_balance", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JsonObject w = new JsonObject();
            w.addProperty("_userId", me.get("id").getAsInt());
            w.addProperty("cashAccount", account);
            w.addProperty("cashName", name);
            w.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            w.addProperty("capitalStatu", 1);
            w.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())); // Water shows it as is
            s.store().insert("withdrawals", w);
            return Server.envelope(Server.OK, "提现成功", null);
        });
    }

    /** Undoes the app's utils.AES.Encrypt; anything else is refused. */
    static String decrypt(String cipherText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec("bfqsh-withdrawal".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("bfqsh-iv-0000000".getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw fail(Server.BIZ_ERROR, "参数错误");
        }
    }

    // ---------------------------------------------------------------- the dating profile

    private static void love(Server s) {
        // LoveOption: the choices, by list
        s.on("queryTrOptionsAll", r -> {
            JsonObject o = new JsonObject();
            for (String type : new String[]{"maritalStatus", "haveChild", "education", "smoke", "monthIncome", "drink",
                    "wantChild"}) {
                JsonArray a = new JsonArray();
                for (JsonObject x : s.store().where("loveOptions", x -> str(x, "type").equals(type))) {
                    JsonObject item = new JsonObject();
                    item.add("id", x.get("id"));
                    item.addProperty("name", str(x, "name"));
                    a.add(item);
                }
                o.add(type + "List", a);
            }
            return ok(o);
        });
        // my own data: the chosen options are kept by name
        s.on("mate/updateMateInformation", r -> {
            JsonObject m = MainApi.mate(s, r.myId());
            for (String k : new String[]{"height", "weight"}) {
                if (r.get(k) != null) {
                    m.addProperty(k, r.get(k));
                }
            }
            for (String type : new String[]{"monthIncome", "education", "maritalStatus", "wantChild", "haveChild",
                    "smoke", "drink"}) {
                String id = r.get(type + "Id");
                if (id != null) {
                    JsonObject x = s.store().where("loveOptions", o -> str(o, "type").equals(type) && str(o, "id").equals(id))
                            .stream().findFirst().orElse(null);
                    if (x == null) {
                        throw fail(Server.BIZ_ERROR, "选项不存在");
                    }
                    m.addProperty(type, str(x, "name"));
                }
            }
            return Server.envelope(Server.OK, "保存成功", null);
        });
        // the wished partner
        s.on("mate/updateMateSelection", r -> {
            JsonObject m = MainApi.mate(s, r.myId());
            for (String k : new String[]{"mateAge", "mateHeight", "mateWeight", "mateMonthIncome", "mateEduction",
                    "mateMaritalStatus", "mateWantChild", "mateHaveChild", "mateSmoke", "mateDrink", "description"}) {
                if (r.get(k) != null) {
                    m.addProperty(k, r.get(k));
                }
            }
            for (String k : new String[]{"sex", "ageStart", "ageEnd", "heightStart", "heightEnd"}) {
                if (r.get(k) != null) {
                    m.addProperty(k, r.getInt(k, -1));
                }
            }
            if (r.get("provinceId") != null && !r.get("provinceId").isEmpty()) {
                JsonObject p = s.store().find("regions", "id", r.get("provinceId"));
                m.addProperty("provinceId", r.get("provinceId"));
                m.addProperty("provinceName", p == null ? "" : str(p, "name"));
                m.addProperty("cityId", r.get("cityId", ""));
                m.addProperty("cityName", cityName(p, r.get("cityId", "")));
            }
            return Server.envelope(Server.OK, "保存成功", null);
        });
        s.on("mate/updateMateInteresting", r -> {
            JsonObject m = MainApi.mate(s, r.myId());
            for (String k : new String[]{"activity", "food", "place", "sports", "music", "video", "pet"}) {
                if (r.get(k) != null) {
                    m.addProperty(k, r.get(k));
                }
            }
            return Server.envelope(Server.OK, "保存成功", null);
        });
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonArray array(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    /** The owner of an object of another group ("userId" or "_userId"). */
    private static int owner(JsonObject o) {
        return o.has("_userId") ? o.get("_userId").getAsInt() : o.has("userId") ? o.get("userId").getAsInt() : -1;
    }

    private static List<JsonObject> mine(Server s, String collection, int userId) {
        return s.store().where(collection, x -> x.get("_userId").getAsInt() == userId);
    }

    private static JsonObject own(Server s, String collection, String id, int userId, String missing) {
        JsonObject o = s.store().find(collection, "id", id);
        if (o == null || o.get("_userId").getAsInt() != userId) {
            throw fail(Server.BIZ_ERROR, missing);
        }
        return o;
    }

    private static JsonObject latest(Server s, String collection, int userId) {
        List<JsonObject> l = mine(s, collection, userId);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> l = new ArrayList<>(items);
        java.util.Collections.reverse(l);
        return l;
    }

    private static List<JsonObject> views(List<JsonObject> items) {
        List<JsonObject> l = new ArrayList<>();
        items.forEach(x -> l.add(view(x)));
        return l;
    }

    /** A copy to send, with a numeric createTime shown as a date text (the app's my models read it as text). */
    private static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        if (v.has("createTime")) {
            v.addProperty("createTime", time(v.get("createTime")));
        }
        return v;
    }

    /** {avatar, nickname, id} of a user, as the lists' user / fromUser / trUser. */
    private static JsonObject small(Server s, int id) {
        JsonObject u = s.store().find("users", "id", id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("avatar", str(u, "avatar"));
        o.addProperty("nickname", str(u, "nickname"));
        return o;
    }

    static String time(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(e.getAsLong()));
        }
        return e.getAsString();
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static String cityName(JsonObject province, String cityId) {
        if (province == null || !province.has("cityList")) {
            return "";
        }
        for (JsonElement c : province.getAsJsonArray("cityList")) {
            if (str(c.getAsJsonObject(), "id").equals(cityId)) {
                return str(c.getAsJsonObject(), "name");
            }
        }
        return "";
    }
}
