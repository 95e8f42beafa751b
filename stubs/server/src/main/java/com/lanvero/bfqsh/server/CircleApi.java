// Stand-in for the app's server: the paths of ApiImprove that the login, home and message jobs need for the app's
// one circle: its detail, joining (with or without audit, invite code), channel choice and app info.
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * Circles are in "circles" (data.json holds the fixed one, 200630pa6k, with its blocks and flags: inviteCodeFlag =
 * an invite code is needed, enterCircleFlag = joining needs an admin's audit). Membership is "circleMembers"
 * ({@code circleId}, {@code userId}, {@code memberRole} LEADER / ADMIN / NORMAL), join applications
 * "circleReviews" ({@code reviewId}, {@code circleId}, {@code _userId}, {@code reviewContent},
 * {@code reviewStatus} 0 waiting / 1 passed / 2 refused), a user's channel choice "circleUserBlocks"
 * ({@code circleId}, {@code userId}, {@code blockIds}), passed invite codes "circleInvitePasses".
 * The per-user flags of CircleItem (joinFlag, auditFlag, adminFlag, createFlag, memberRole, selectedBlockList ...)
 * are computed for the caller on every read.
 */
public final class CircleApi implements Server.Endpoints {

    @Override
    public void register(Server s) {
        s.on("businessCircle/getById", r -> ok(view(s, circle(s, r), r.user())));
        s.on("circleUserReview/checkInviteCode", r -> {
            JsonObject c = circle(s, r);
            JsonObject me = r.me();
            String code = r.need("inviteCode", "请输入邀请码");
            if (!c.has("inviteCode") || !c.get("inviteCode").getAsString().equals(code)) {
                throw fail(Server.BIZ_ERROR, "邀请码错误");
            }
            JsonObject pass = new JsonObject();
            pass.addProperty("circleId", id(c));
            pass.addProperty("userId", me.get("id").getAsInt());
            s.store().insert("circleInvitePasses", pass);
            return ok();
        });
        s.on("circleUserReview/joinCircle", r -> {
            JsonObject c = circle(s, r);
            JsonObject me = r.me();
            if (member(s, id(c), me.get("id").getAsInt()) == null) {
                checkMayJoin(s, c, me);
                if (flag(c, "enterCircleFlag")) {
                    throw fail(Server.BIZ_ERROR, "加入该商圈需要审核，请提交申请");
                }
                addMember(s, id(c), me.get("id").getAsInt(), "NORMAL");
            }
            return ok(view(s, c, me));
        });
        s.on("circleUserReview/create", r -> {
            JsonObject c = circle(s, r);
            JsonObject me = r.me();
            int uid = me.get("id").getAsInt();
            if (member(s, id(c), uid) != null) {
                throw fail(Server.BIZ_ERROR, "您已加入该商圈");
            }
            checkMayJoin(s, c, me);
            if (pending(s, id(c), uid) != null) {
                throw fail(Server.BIZ_ERROR, "请耐心等待管理员审核");
            }
            JsonObject review = new JsonObject();
            review.addProperty("circleId", id(c));
            review.addProperty("circleName", c.get("circleName").getAsString());
            review.addProperty("_userId", uid);
            review.addProperty("reviewContent", r.get("reviewContent", ""));
            review.addProperty("reviewStatus", 0);
            review.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("circleReviews", review);
            review.addProperty("reviewId", review.get("id").getAsString());
            return ok(view(s, c, me));
        });
        // blockIds "id1,id2," in tab order
        s.on("circleUserBlock/saveOrUpdate", r -> {
            JsonObject c = circle(s, r);
            JsonObject me = r.me();
            JsonArray ids = new JsonArray();
            for (String x : r.get("blockIds", "").split(",")) {
                if (!x.trim().isEmpty()) {
                    ids.add(x.trim());
                }
            }
            s.store().removeWhere("circleUserBlocks", b -> b.get("circleId").getAsString().equals(id(c))
                    && b.get("userId").getAsInt() == me.get("id").getAsInt());
            JsonObject choice = new JsonObject();
            choice.addProperty("circleId", id(c));
            choice.addProperty("userId", me.get("id").getAsInt());
            choice.add("blockIds", ids);
            s.store().insert("circleUserBlocks", choice);
            return ok(view(s, c, me));
        });
        // AppInfo: collection "appInfos" by circleId (appUserAgreementUrl, appPrivacyTermsUrl); no result when none
        s.on("circleAppInfo/selectOne", r -> {
            JsonObject info = s.store().find("appInfos", "circleId", r.get("circleId"));
            return info == null ? ok() : ok(info);
        });
    }

    static String id(JsonObject circle) {
        return circle.get("circleId").getAsString();
    }

    static boolean flag(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }

    static JsonObject circle(Server s, Req r) {
        JsonObject c = s.store().find("circles", "circleId", r.get("circleId"));
        if (c == null) {
            throw fail(Server.BIZ_ERROR, "商圈不存在");
        }
        return c;
    }

    private static void checkMayJoin(Server s, JsonObject c, JsonObject me) {
        if (flag(c, "forbidUserFlag")) {
            throw fail(Server.BIZ_ERROR, "该商圈已禁止新用户加入");
        }
        if (flag(c, "inviteCodeFlag") && s.store().where("circleInvitePasses", p -> p.get("circleId").getAsString()
                .equals(id(c)) && p.get("userId").getAsInt() == me.get("id").getAsInt()).isEmpty()) {
            throw fail(Server.BIZ_ERROR, "请输入邀请码");
        }
    }

    /** The membership of a user in a circle, or null (tests may change its memberRole to ADMIN / LEADER). */
    public static JsonObject member(Server s, String circleId, int userId) {
        return s.store().where("circleMembers", m -> m.get("circleId").getAsString().equals(circleId)
                && m.get("userId").getAsInt() == userId).stream().findFirst().orElse(null);
    }

    public static JsonObject addMember(Server s, String circleId, int userId, String role) {
        JsonObject m = new JsonObject();
        m.addProperty("circleId", circleId);
        m.addProperty("userId", userId);
        m.addProperty("memberRole", role);
        m.addProperty("createTime", System.currentTimeMillis());
        return s.store().insert("circleMembers", m);
    }

    static JsonObject pending(Server s, String circleId, int userId) {
        return s.store().where("circleReviews", v -> v.get("circleId").getAsString().equals(circleId)
                && v.get("_userId").getAsInt() == userId && v.get("reviewStatus").getAsInt() == 0)
                .stream().findFirst().orElse(null);
    }

    static boolean isAdmin(Server s, String circleId, JsonObject user) {
        JsonObject m = user == null ? null : member(s, circleId, user.get("id").getAsInt());
        return m != null && !"NORMAL".equals(m.get("memberRole").getAsString());
    }

    /** CircleItem as the viewer (may be null) sees it. */
    static JsonObject view(Server s, JsonObject circle, JsonObject viewer) {
        JsonObject v = circle.deepCopy();
        String cid = id(circle);
        v.addProperty("userCount", s.store().where("circleMembers", m -> m.get("circleId").getAsString().equals(cid)).size());
        JsonObject m = viewer == null ? null : member(s, cid, viewer.get("id").getAsInt());
        String role = m == null ? "" : m.get("memberRole").getAsString();
        v.addProperty("joinFlag", m != null);
        v.addProperty("memberRole", role);
        v.addProperty("adminFlag", "ADMIN".equals(role) || "LEADER".equals(role));
        v.addProperty("createFlag", "LEADER".equals(role));
        v.addProperty("auditFlag", viewer != null && pending(s, cid, viewer.get("id").getAsInt()) != null);
        v.addProperty("vipFlag", m != null && flag(m, "vipFlag"));
        v.addProperty("blackFlag", m != null && flag(m, "blackFlag"));
        List<JsonObject> all = new ArrayList<>();
        for (String list : new String[]{"selectedInitialBlockList", "unselectedInitialBlockList"}) {
            if (circle.has(list)) {
                circle.getAsJsonArray(list).forEach(e -> all.add(e.getAsJsonObject()));
            }
        }
        if (circle.has("blockList")) {
            for (JsonElement e : circle.getAsJsonArray("blockList")) {
                JsonObject b = e.getAsJsonObject();
                if (all.stream().noneMatch(x -> x.get("id").getAsString().equals(b.get("id").getAsString()))) {
                    JsonObject ch = new JsonObject();
                    ch.add("id", b.get("id"));
                    ch.add("blockName", b.get("blockName"));
                    all.add(ch);
                }
            }
        }
        JsonObject choice = viewer == null ? null : s.store().where("circleUserBlocks", b -> b.get("circleId")
                .getAsString().equals(cid) && b.get("userId").getAsInt() == viewer.get("id").getAsInt())
                .stream().findFirst().orElse(null);
        if (choice == null) {
            v.add("selectedBlockList", circle.has("selectedInitialBlockList") ? circle.get("selectedInitialBlockList").deepCopy() : new JsonArray());
            v.add("unselectedBlockList", circle.has("unselectedInitialBlockList") ? circle.get("unselectedInitialBlockList").deepCopy() : new JsonArray());
        } else {
            JsonArray selected = new JsonArray();
            JsonArray unselected = new JsonArray();
            List<String> ids = new ArrayList<>();
            choice.getAsJsonArray("blockIds").forEach(e -> ids.add(e.getAsString()));
            for (String bid : ids) {
                all.stream().filter(x -> x.get("id").getAsString().equals(bid)).findFirst().ifPresent(selected::add);
            }
            for (JsonObject x : all) {
                if (!ids.contains(x.get("id").getAsString())) {
                    unselected.add(x);
                }
            }
            v.add("selectedBlockList", selected);
            v.add("unselectedBlockList", unselected);
        }
        return v;
    }
}
