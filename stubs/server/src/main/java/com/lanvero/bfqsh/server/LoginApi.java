// Stand-in for the app's server: the paths of ApiLogin (accounts, SMS codes, login, password and phone changes,
// third-party binding, invitation and poster lookups).
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * Accounts are users in "users" keyed by phone ({@code account} = {@code phoneNumber}); a login answers Info, i.e.
 * the user (UserInfo field names) plus a fresh {@code token}, which later calls send in the "token" header.
 * SMS codes: purposes "login" (msg/sendLoginMsg), "register", "reset", "bind", "change"; each check uses the code up.
 * New accounts carry needSetNicknameFlag until user/accounts/setNickname (the app's nickname prompt).
 * Not done (no caller in the app): user/accounts/flashLogin (carrier one-tap login).
 */
public final class LoginApi implements Server.Endpoints {

    private static final String[] NICKNAMES = {"商友", "云雀", "远航", "晨光", "青松", "海阔"};

    @Override
    public void register(Server s) {
        s.on("msg/sendLoginMsg", r -> {
            String phone = r.need("phoneNumber", "请输入手机号");
            if (byPhone(s, phone) == null) {
                throw fail(Server.PHONE_UNKNOWN, "手机号未注册");
            }
            s.sendSms(phone, "login");
            return ok();
        });
        s.on("msg/sendRegisterMsg", r -> {
            String phone = phone(r);
            if (byPhone(s, phone) != null) {
                throw fail(Server.PHONE_TAKEN, "手机号已存在");
            }
            s.sendSms(phone, "register");
            return ok();
        });
        s.on("msg/sendResetPwdMsg", r -> {
            String phone = r.any("pNumber", "phoneNumber", "account");
            if (phone == null && r.user() != null) {
                phone = r.user().get("phoneNumber").getAsString();
            }
            if (phone == null) {
                throw fail(Server.BIZ_ERROR, "请输入手机号");
            }
            if (byPhone(s, phone) == null) {
                throw fail(Server.PHONE_UNKNOWN, "手机号未注册");
            }
            s.sendSms(phone, "reset");
            return ok();
        });
        s.on("msg/bindPNumber", r -> {
            s.sendSms(phone(r), "bind");
            return ok();
        });
        s.on("msg/changePNumber", r -> {
            String phone = phone(r);
            if (byPhone(s, phone) != null) {
                throw fail(Server.PHONE_TAKEN, "手机号已存在");
            }
            s.sendSms(phone, "change");
            return ok();
        });

        s.on("user/accounts/register", r -> {
            String phone = phone(r);
            String password = r.need("password", "请输入密码");
            if (byPhone(s, phone) != null) {
                throw fail(Server.PHONE_TAKEN, "手机号已存在");
            }
            s.checkSms(phone, "register", r.any("verificationCode", "verifyCode"));
            JsonObject u = newUser(s, phone);
            u.addProperty("_pwd", hash(password));
            return ok();
        });
        s.on("user/accounts/loginInCircle", r -> {
            JsonObject u = existing(s, r.need("account", "请输入手机号"));
            String pwd = r.need("password", "请输入密码");
            if (!u.has("_pwd") || !u.get("_pwd").getAsString().equals(hash(pwd))) {
                throw fail(Server.WRONG_PASSWORD, "密码错误");
            }
            return login(s, u);
        });
        s.on("user/accounts/codeLoginInCircle", r -> {
            JsonObject u = existing(s, r.need("account", "请输入手机号"));
            s.checkSms(u.get("phoneNumber").getAsString(), "login", r.need("verifyCode", "请输入验证码"));
            return login(s, u);
        });
        // third party: tripartitePlatform + tripartiteToken name the outside account; it logs in once bound to a phone
        s.on("user/accounts/tripartiteLogin", r -> {
            JsonObject bind = s.store().where("thirdBindings", b -> b.get("tripartitePlatform").getAsString()
                    .equals(r.get("tripartitePlatform", "")) && b.get("tripartiteToken").getAsString()
                    .equals(r.get("tripartiteToken", ""))).stream().findFirst().orElse(null);
            if (bind == null) {
                throw fail(Server.NOT_BOUND, "未绑定手机号");
            }
            return login(s, s.store().find("users", "id", bind.get("userId").getAsInt()));
        });
        s.on("user/accounts/tripartiteBindPhone", r -> {
            String phone = r.need("account", "请输入手机号");
            s.checkSms(phone, "bind", r.need("verifyCode", "请输入验证码"));
            JsonObject u = byPhone(s, phone);
            if (u == null) {
                u = newUser(s, phone);
            }
            if (r.get("tripartitePlatform") != null && r.get("tripartiteToken") != null) {
                JsonObject bind = new JsonObject();
                bind.addProperty("tripartitePlatform", r.get("tripartitePlatform"));
                bind.addProperty("tripartiteToken", r.get("tripartiteToken"));
                bind.addProperty("userId", u.get("id").getAsInt());
                s.store().insert("thirdBindings", bind);
            }
            return login(s, u);
        });
        s.on("user/accounts/getUserToken", r -> {
            JsonObject u = r.me();
            if (!u.has("_rongToken")) {
                u.addProperty("_rongToken", Server.randomId(32));
            }
            return ok(u.get("_rongToken"));
        });
        s.on("user/accounts/uploadLastTime", r -> {
            r.me().addProperty("lastTime", System.currentTimeMillis());
            return ok();
        });
        s.on("user/accounts/changePassword", r -> {
            JsonObject u = r.me();
            String newPassword = r.need("newPassword", "请输入新密码");
            String code = r.any("verificationCode", "verifyCode");
            if (code != null) {
                s.checkSms(u.get("phoneNumber").getAsString(), "reset", code);
            } else if (!u.has("_pwd") || !u.get("_pwd").getAsString().equals(hash(r.get("password", "")))) {
                throw fail(Server.WRONG_PASSWORD, "原密码错误");
            }
            u.addProperty("_pwd", hash(newPassword));
            return ok();
        });
        s.on("user/accounts/resetPassword", r -> {
            String phone = phone(r);
            String password = r.need("password", "请输入密码");
            JsonObject u = byPhone(s, phone);
            if (u == null) {
                throw fail(Server.PHONE_UNKNOWN, "手机号未注册");
            }
            s.checkSms(phone, "reset", r.any("verificationCode", "verifyCode"));
            u.addProperty("_pwd", hash(password));
            return ok();
        });
        s.on("user/accounts/changePNumber", r -> {
            JsonObject u = r.me();
            String phone = r.need("newPhoneNumber", "请输入手机号");
            if (u.has("_pwd") && !u.get("_pwd").getAsString().equals(hash(r.get("password", "")))) {
                throw fail(Server.WRONG_PASSWORD, "密码错误");
            }
            if (byPhone(s, phone) != null) {
                throw fail(Server.PHONE_TAKEN, "手机号已存在");
            }
            s.checkSms(phone, "change", r.need("verifyCode", "请输入验证码"));
            u.addProperty("account", phone);
            u.addProperty("phoneNumber", phone);
            return ok();
        });
        s.on("user/accounts/uploadPhoneList", r -> {
            JsonObject list = new JsonObject();
            list.addProperty("_userId", r.myId());
            r.params.forEach(list::addProperty);
            s.store().insert("phoneLists", list);
            return ok();
        });

        // the nickname prompt: a suggestion, then the chosen nickname (UserResult: the user)
        s.on("user/accounts/getNickname", r -> ok(NICKNAMES[(int) (Math.random() * NICKNAMES.length)]
                + (100 + (int) (Math.random() * 900))));
        s.on("user/accounts/setNickname", r -> {
            JsonObject u = r.me();
            u.addProperty("nickname", r.need("nickname", "请填写昵称"));
            u.addProperty("needSetNicknameFlag", false);
            return ok(s.userView(u, u));
        });

        // InviteFriend: the invitation setting (collection "invitationSettings", inactive when empty) and my invitees
        s.on("invitationSetting/getInvitationSettingByName", r -> {
            JsonObject u = r.me();
            List<JsonObject> settings = s.store().list("invitationSettings");
            JsonObject setting = settings.isEmpty() ? new JsonObject() : settings.get(0).deepCopy();
            if (!setting.has("isActive")) {
                setting.addProperty("isActive", false);
            }
            JsonObject o = new JsonObject();
            o.add("insetting", setting);
            o.addProperty("url", r.hostUrl());
            o.addProperty("num", s.store().where("users", x -> x.has("_inviterId")
                    && x.get("_inviterId").getAsInt() == u.get("id").getAsInt()).size());
            o.addProperty("money", "0.00");
            return ok(o);
        });
        // SysInviteMsg: recent invitation records (collection "invitationRecords")
        s.on("invitation/getInvitationRecently", r -> Server.list(s.store().list("invitationRecords")));
        // SmPoster: the app share posters (collection "posters", SmPosterImg items)
        s.on("trPoster/selectList", r -> {
            JsonObject o = new JsonObject();
            JsonArray posters = new JsonArray();
            s.store().list("posters").forEach(posters::add);
            o.addProperty("showPoster", posters.size() > 0);
            o.add("trPosters", posters);
            return ok(o);
        });
    }

    private static String phone(Req r) {
        String phone = r.any("pNumber", "phoneNumber", "account");
        if (phone == null) {
            throw fail(Server.BIZ_ERROR, "请输入手机号");
        }
        return phone.trim();
    }

    static JsonObject byPhone(Server s, String phone) {
        return s.store().find("users", "phoneNumber", phone == null ? null : phone.trim());
    }

    private static JsonObject existing(Server s, String phone) {
        JsonObject u = byPhone(s, phone);
        if (u == null) {
            throw fail(Server.NO_ACCOUNT, "帐号不存在");
        }
        return u;
    }

    /** A new account with the defaults the app's UserInfo readers expect (no identity chosen yet: -1). */
    static JsonObject newUser(Server s, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.store().nextId("users"));
        u.addProperty("uniqueId", Server.randomId(10));
        u.addProperty("account", phone);
        u.addProperty("phoneNumber", phone);
        u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("identityType", -1);
        JsonObject identity = new JsonObject();
        identity.addProperty("id", 0);
        identity.addProperty("identityId", -1);
        identity.addProperty("identityName", "");
        u.add("userIdentity", identity);
        u.addProperty("verifyStatus", 0);
        u.addProperty("workVerify", 0);
        u.addProperty("workVerifyGlobal", false);
        u.addProperty("circleWorkVerifyGlobal", false);
        u.addProperty("vip", false);
        u.addProperty("circleVipFlag", false);
        u.addProperty("circleBlackFlag", false);
        // unknown age/height/weight read as -1; the lists are read without null checks
        u.addProperty("age", -1);
        u.addProperty("height", -1);
        u.addProperty("weight", -1);
        u.addProperty("isMate", 0);
        for (String list : new String[]{"companyPositionList", "workList", "circleWorkList", "educationList",
                "enterpriseList", "albums"}) {
            u.add(list, new JsonArray());
        }
        // the generated nickname is to be replaced: the app prompts for one (NicknameDialogFragment)
        u.addProperty("needSetNicknameFlag", true);
        u.addProperty("createTime", System.currentTimeMillis());
        return s.store().insert("users", u);
    }

    /** Info: the user with a new login token. */
    static Object login(Server s, JsonObject u) {
        JsonObject t = new JsonObject();
        t.addProperty("token", Server.randomId(32));
        t.addProperty("userId", u.get("id").getAsInt());
        s.store().insert("tokens", t);
        JsonObject result = s.userView(u, null);
        result.remove("likeType");
        result.addProperty("token", t.get("token").getAsString());
        return ok(result);
    }

    static String hash(String password) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
