// Stand-in for the app's server: the ApiImprove paths of the dynamics, tips (爆料), users, live-link, vote, poster,
// wallet and enterprise jobs (area "improve": dynamic, explosives, user, livevideo, vote, poster, my); the shop and
// event paths are in ImproveShop and ImproveMeeting, registered from here.
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.lanvero.bfqsh.server.ImproveApi.id;
import static com.lanvero.bfqsh.server.ImproveApi.json;
import static com.lanvero.bfqsh.server.ImproveApi.newestFirst;
import static com.lanvero.bfqsh.server.ImproveApi.str;
import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * Collections (field names = the app's model fields; "_" fields are the server's own):
 * <ul>
 * <li>"trends" (DynamicMultiple): {@code type} 0 text / 1 pictures / 2 video / 3 link / 4 forward, {@code content},
 * {@code imagesInfo}, {@code videoInfo}, {@code linkInfo}, {@code locationInfo}, {@code supplyInfo},
 * {@code demandInfo}, {@code circleId} ("" outside any circle), {@code sourceFlag} 1 in a circle, {@code innerCircleId},
 * {@code outsideCircleFlag}, {@code matchmakingFlag}, {@code trUserForward} (composeType 1 dynamic / 2 article /
 * 3 tip), {@code topFlag}, {@code delFlag}, {@code readingCount}, {@code forwardCount}, {@code _userId},
 * {@code _zans} (ids of users who liked); likes, comments and the viewer's flags are computed on read.</li>
 * <li>"reports" (Explosive, the tips): {@code content}, {@code imagesInfo}, {@code randomName}, {@code _userId},
 * {@code _zans}, {@code readingCount}, {@code delFlag}.</li>
 * <li>"comments" and "zans" as ImproveApi keeps them (composeType 1 dynamic, 3 tip), also the inbox of MessageApi.</li>
 * <li>"blacks" ({@code _from}, {@code _to}); "coinLogs" (Mibi, {@code _userId}); the coin balance is the user's
 * {@code _coins} (0 unless a test sets it); "capitalLogs" (Water of the wallet's flow) and "withdrawals" (Water of
 * the withdrawals), both with {@code _userId}; "distributionLogs" (Distribution, {@code _userId} = who gets the
 * commission); "rewards" (Reward, {@code _fromUserId}, {@code _toUserId}).</li>
 * <li>"lives" (Live), "votes" (Vote: title, posterImgInfo, shareUrl, circleId, enableFlag; made by the H5 side or a
 * test), "voteMembers" (MyVote entries, {@code activityId}, {@code _userId}), "enterprises" (Enterprise,
 * {@code _userId}; also copied into the user's {@code enterpriseList}), "posters" (SmPosterImg) and "sysNotices"
 * ({@code type}, {@code content}; type 20 = the poster texts).</li>
 * </ul>
 * A paid order (HomeApi's payOrders) is written into the payer's wallet flow; a paid reward of a dynamic
 * (amountSource 20, othId = its id) also into the author's, as income.
 */
public final class ImproveDynamicApi implements Server.Endpoints {

    @Override
    public void register(Server s) {
        dynamics(s);
        reports(s);
        users(s);
        lives(s);
        votes(s);
        posters(s);
        wallet(s);
        enterprises(s);
        ImproveShop.register(s);
        ImproveMeeting.register(s);
    }

    // ---------------------------------------------------------------- dynamics

    private static void dynamics(Server s) {
        s.on("trends/createInCircle", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            mayPost(s, c, me);
            JsonObject t = newTrend(s, r, me);
            t.addProperty("circleId", CircleApi.id(c));
            t.addProperty("sourceFlag", 1);
            t.addProperty("outsideCircleFlag", Boolean.parseBoolean(r.get("outsideCircleFlag", "false")));
            return Server.envelope(Server.OK, "发布成功", trendView(s, r, t, me));
        });
        s.on("trends/createInInnerCircle", r -> {
            JsonObject me = r.me();
            JsonObject inner = s.store().find("innerCircles", "id", r.need("innerCircleId", "缺少innerCircleId"));
            if (inner == null) {
                throw fail(Server.BIZ_ERROR, "内部圈不存在");
            }
            JsonObject t = newTrend(s, r, me);
            t.addProperty("circleId", str(inner, "circleId"));
            t.addProperty("sourceFlag", 1);
            t.addProperty("innerCircleId", id(inner));
            t.addProperty("innerCircleFlag", true);
            t.addProperty("outsideCircleFlag", false);
            return Server.envelope(Server.OK, "发布成功", trendView(s, r, t, me));
        });
        s.on("trends/createOutCircle", r -> {
            JsonObject me = r.me();
            JsonObject t = newTrend(s, r, me);
            t.addProperty("circleId", "");
            t.addProperty("sourceFlag", 0);
            t.addProperty("outsideCircleFlag", true);
            return Server.envelope(Server.OK, "发布成功", trendView(s, r, t, me));
        });
        s.on("trends/getById", r -> {
            JsonObject t = trend(s, r.need("trendsId", "缺少trendsId"));
            t.addProperty("readingCount", t.get("readingCount").getAsInt() + 1);
            return ok(trendView(s, r, t, r.user()));
        });
        s.on("trends/deleteById", r -> {
            JsonObject me = r.me();
            JsonObject t = trend(s, r.need("trendsId", "缺少trendsId"));
            if (!owns(t, me) && !adminOf(s, t, me)) {
                throw fail(501, "无权删除该动态");
            }
            t.addProperty("delFlag", true);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        s.on("trends/updateById", r -> {
            JsonObject me = r.me();
            JsonObject t = trend(s, r.need("id", "缺少id"));
            if (!owns(t, me)) {
                throw fail(501, "只能编辑自己的动态");
            }
            fill(t, r);
            t.addProperty("updateTime", System.currentTimeMillis());
            return Server.envelope(Server.OK, "发布成功", trendView(s, r, t, me));
        });
        s.on("trendsAd/setTop", r -> {
            JsonObject me = r.me();
            JsonObject t = trend(s, r.need("trendsId", "缺少trendsId"));
            if (!adminOf(s, t, me)) {
                throw fail(501, "您不是管理员，无权操作");
            }
            t.addProperty("topFlag", !CircleApi.flag(t, "topFlag"));
            return Server.envelope(Server.OK, "操作成功", null);
        });
        // DynamicCircleTop: the circle's pinned dynamics (a list, not a page)
        s.on("trendsAd/circleTopTrendsList", r -> {
            String cid = r.need("circleId", "缺少circleId");
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : newestFirst(s.store().where("trends", t -> visible(t) && cid.equals(str(t, "circleId"))
                    && str(t, "innerCircleId").isEmpty() && CircleApi.flag(t, "topFlag")))) {
                out.add(trendView(s, r, t, viewer));
            }
            return Server.list(out);
        });
        // the outside feeds: 商脉 (authors verified and with a company) and 悦览 (the others)
        s.on("trends/getSMaiListLim", r -> feed(s, r, t -> outside(t) && business(s, t)));
        s.on("trends/getNormalListLim", r -> feed(s, r, t -> outside(t) && !business(s, t)));
        s.on("trends/circleOutQuery", r -> feed(s, r, ImproveDynamicApi::outside));
        s.on("trends/circleInQuery", r -> {
            String cid = r.need("circleId", "缺少circleId");
            boolean media = Boolean.parseBoolean(r.get("mediaFlag", "false"));
            return feed(s, r, t -> cid.equals(str(t, "circleId")) && str(t, "innerCircleId").isEmpty()
                    && (!media || t.get("type").getAsInt() == 1 || t.get("type").getAsInt() == 2));
        });
        s.on("trends/innerCircleInQuery", r -> {
            String iid = r.need("innerCircleId", "缺少innerCircleId");
            return feed(s, r, t -> iid.equals(str(t, "innerCircleId")));
        });
        s.on("trends/myQuery", r -> {
            int me = r.myId();
            return feed(s, r, t -> t.get("_userId").getAsInt() == me);
        });
        s.on("trends/toUserTrendsQuery", r -> {
            int uid = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId")).get("id").getAsInt();
            return feed(s, r, t -> t.get("_userId").getAsInt() == uid && str(t, "innerCircleId").isEmpty());
        });
        s.on("trends/toUserVideoQuery", r -> {
            int uid = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId")).get("id").getAsInt();
            return feed(s, r, t -> t.get("_userId").getAsInt() == uid && t.get("type").getAsInt() == 2
                    && str(t, "innerCircleId").isEmpty());
        });
        s.on("trends/getMyFriendTrendsQuery", r -> {
            int me = r.myId();
            return feed(s, r, t -> outside(t) && s.follows(me, t.get("_userId").getAsInt()));
        });
        // DynamicMultipleDetail: like / unlike; the author gets a "zans" inbox item for a like
        s.on("trendsZan/changeTrendsZan", r -> {
            JsonObject me = r.me();
            JsonObject t = trend(s, r.need("trendsId", "缺少trendsId"));
            mayTalk(s, t, me);
            toggleZan(s, r, t, me, 1);
            return ok(trendView(s, r, t, me));
        });
        s.on("trendsZan/trendsQuery", r -> zanPage(s, r, 1, r.need("trendsId", "缺少trendsId")));
        s.on("user/comment/trendsCommentQuery", r -> commentPage(s, r, 1, r.need("composeId", "缺少composeId")));
        s.on("user/comment/createTrendsComment", r -> {
            JsonObject me = r.me();
            JsonObject t = trend(s, r.need("composeId", "缺少composeId"));
            mayTalk(s, t, me);
            return comment(s, r, me, 1, t, r.need("content", "请填写评论内容"));
        });
        s.on("user/comment/deleteTrendsCommentById", r -> deleteComment(s, r, 1));
        s.on("trends/createTrendsForward", r -> {
            JsonObject me = r.me();
            JsonObject t = trend(s, r.need("trendsId", "缺少trendsId"));
            if (t.get("type").getAsInt() == 4) {
                throw fail(Server.BIZ_ERROR, "转发的内容不能再转发");
            }
            mayTalk(s, t, me);
            forward(s, r, me, 1, id(t), "composeTrends", body(s, r, t), t.get("_userId").getAsInt(), str(t, "circleId"));
            t.addProperty("forwardCount", t.get("forwardCount").getAsInt() + 1);
            return Server.envelope(Server.OK, "转发成功", null);
        });
        s.on("trends/createReportForward", r -> {
            JsonObject me = r.me();
            JsonObject p = report(s, r.need("reportId", "缺少reportId"));
            forward(s, r, me, 3, id(p), "composeReport", reportView(s, r, p, null), p.get("_userId").getAsInt(), "");
            return Server.envelope(Server.OK, "转发成功", null);
        });
        // ParseLink: the page's title (or the URL itself when it cannot be read)
        s.on("url/parsingInfo", r -> {
            String url = r.need("url", "URL 不能为空~");
            JsonObject link = new JsonObject();
            link.addProperty("url", url);
            link.addProperty("title", pageTitle(url));
            link.addProperty("imageUrl", "");
            return ok(link);
        });
    }

    /** A new dynamic from the publish form (its place: circle, inner circle or outside, is set by the caller). */
    private static JsonObject newTrend(Server s, Req r, JsonObject me) {
        if (r.get("content", "").trim().isEmpty()) {
            throw fail(Server.BIZ_ERROR, "需填写内容");
        }
        JsonObject t = new JsonObject();
        t.addProperty("_userId", me.get("id").getAsInt());
        t.addProperty("innerCircleId", "");
        t.addProperty("innerCircleFlag", false);
        fill(t, r);
        t.add("_zans", new JsonArray());
        t.addProperty("readingCount", 0);
        t.addProperty("forwardCount", 0);
        t.addProperty("topFlag", false);
        t.addProperty("delFlag", false);
        t.addProperty("createTime", System.currentTimeMillis());
        t.addProperty("updateTime", System.currentTimeMillis());
        return s.store().insert("trends", t);
    }

    /** The form fields of a publish or an edit (JSON fields: images, video, link, location). */
    private static void fill(JsonObject t, Req r) {
        if (r.get("content") != null) {
            t.addProperty("content", r.get("content"));
        }
        t.addProperty("type", r.getInt("type", t.has("type") ? t.get("type").getAsInt() : 0));
        for (String[] f : new String[][]{{"images", "imagesInfo"}, {"video", "videoInfo"}, {"link", "linkInfo"},
                {"location", "locationInfo"}}) {
            String v = r.get(f[0]);
            if (v != null && !v.trim().isEmpty()) {
                t.add(f[1], json(v));
            } else if (!t.has(f[1])) {
                t.add(f[1], null);
            }
        }
        for (String k : new String[]{"supplyInfo", "demandInfo"}) {
            t.addProperty(k, r.get(k, t.has(k) ? str(t, k) : ""));
        }
        if (r.get("matchmakingFlag") != null) {
            t.addProperty("matchmakingFlag", Boolean.parseBoolean(r.get("matchmakingFlag")));
        }
        if (r.get("outsideCircleFlag") != null && t.has("sourceFlag") && t.get("sourceFlag").getAsInt() == 1) {
            t.addProperty("outsideCircleFlag", Boolean.parseBoolean(r.get("outsideCircleFlag")));
        }
    }

    static JsonObject trend(Server s, String id) {
        JsonObject t = s.store().find("trends", "id", id);
        if (t == null) {
            throw fail(Server.BIZ_ERROR, "动态不存在");
        }
        defaults(t);
        return t;
    }

    /** Dynamics put into "trends" by other groups (article forwards) get the counters on first use. */
    private static void defaults(JsonObject t) {
        if (!t.has("_zans")) {
            t.add("_zans", new JsonArray());
        }
        for (String k : new String[]{"readingCount", "forwardCount"}) {
            if (!t.has(k)) {
                t.addProperty(k, 0);
            }
        }
        if (!t.has("innerCircleId")) {
            t.addProperty("innerCircleId", "");
        }
    }

    private static boolean visible(JsonObject t) {
        return !CircleApi.flag(t, "delFlag");
    }

    /** Seen outside the circles: posted outside, or in a circle with "visible outside" ticked; never inner circles. */
    private static boolean outside(JsonObject t) {
        return str(t, "innerCircleId").isEmpty() && (str(t, "circleId").isEmpty() || CircleApi.flag(t, "outsideCircleFlag"));
    }

    /** 商脉: the author is real-name verified (verifyStatus 2) and has a company. */
    private static boolean business(Server s, JsonObject t) {
        JsonObject u = s.store().find("users", "id", t.get("_userId").getAsInt());
        return u != null && u.has("verifyStatus") && u.get("verifyStatus").getAsInt() == 2 && !str(u, "company").isEmpty();
    }

    /**
     * One page of dynamics, newest first, pinned first, without deleted ones and those the viewer marked "not
     * interested"; createTime ("yyyy/MM/dd HH:mm:ss") keeps paging stable by leaving out what came later.
     */
    private static Object feed(Server s, Req r, Predicate<JsonObject> test) {
        JsonObject viewer = r.user();
        List<String> hidden = notInterested(s, viewer, 1);
        long until = until(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : newestFirst(s.store().where("trends", t -> visible(t) && !hidden.contains(id(t))
                && (!t.has("createTime") || t.get("createTime").getAsLong() <= until) && test.test(t)))) {
            defaults(t);
            out.add(trendView(s, r, t, viewer));
        }
        return Server.page(r, out);
    }

    private static long until(Req r) {
        try {
            String c = r.get("createTime");
            return c == null || c.isEmpty() ? Long.MAX_VALUE : new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(c).getTime() + 999;
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    private static List<String> notInterested(Server s, JsonObject viewer, int composeType) {
        List<String> hidden = new ArrayList<>();
        if (viewer != null) {
            for (JsonObject n : s.store().where("notInterested", n -> n.get("_userId").getAsInt() == viewer.get("id").getAsInt()
                    && String.valueOf(composeType).equals(n.get("composeType").getAsString()))) {
                hidden.add(n.get("composeId").getAsString());
            }
        }
        return hidden;
    }

    /** DynamicMultiple as the viewer (may be null) sees it. */
    static JsonObject trendView(Server s, Req r, JsonObject t, JsonObject viewer) {
        defaults(t);
        JsonObject v = t.deepCopy();
        int author = t.get("_userId").getAsInt();
        v.add("user", s.userView(author, viewer));
        String cid = str(t, "circleId");
        JsonObject c = cid.isEmpty() ? null : s.store().find("circles", "circleId", cid);
        if (!v.has("sourceFlag")) {
            v.addProperty("sourceFlag", c == null ? 0 : 1);
        }
        if (c == null) {
            c = homeCircle(s, author);
        }
        if (c != null) {
            v.add("businessCircle", CircleApi.view(s, c, viewer));
        }
        if (!str(t, "innerCircleId").isEmpty()) {
            JsonObject inner = s.store().find("innerCircles", "id", str(t, "innerCircleId"));
            if (inner != null) {
                v.add("innerCircle", inner.deepCopy());
            }
        }
        zans(s, v, t, viewer);
        v.addProperty("meFlag", viewer != null && viewer.get("id").getAsInt() == author);
        v.addProperty("commentCount", comments(s, 1, id(t)).size());
        v.addProperty("rewardCount", 0);
        v.add("rewardList", new JsonArray());
        if (t.has("trUserForward") && t.get("trUserForward").isJsonObject()) {
            JsonObject f = t.getAsJsonObject("trUserForward").deepCopy();
            String fid = str(f, "composeId");
            int type = f.has("composeType") ? f.get("composeType").getAsInt() : 0;
            if (type == 1) {
                JsonObject o = s.store().find("trends", "id", fid);
                if (o != null) {
                    f.add("composeTrends", body(s, r, o));
                }
            } else if (type == 3) {
                JsonObject o = s.store().find("reports", "id", fid);
                if (o != null) {
                    f.add("composeReport", reportView(s, r, o, null));
                }
            }
            v.add("trUserForward", f);
        }
        v.addProperty("shareUrl", r.hostUrl() + "trends/getById?trendsId=" + id(t));
        v.addProperty("circleShareUrl", r.hostUrl() + "trends/getById?trendsId=" + id(t));
        return v;
    }

    /** A post outside any circle is shown with its author's circle (the app serves one), or none. */
    static JsonObject homeCircle(Server s, int userId) {
        JsonObject m = s.store().where("circleMembers", x -> x.get("userId").getAsInt() == userId)
                .stream().findFirst().orElse(null);
        return m == null ? null : s.store().find("circles", "circleId", m.get("circleId").getAsString());
    }

    /** DynamicForwardBody: the forwarded dynamic as it is now (deleted ones keep their delFlag). */
    private static JsonObject body(Server s, Req r, JsonObject t) {
        defaults(t);
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "sourceFlag", "content", "type", "supplyInfo", "demandInfo", "delFlag",
                "createTime", "imagesInfo", "videoInfo", "linkInfo"}) {
            if (t.has(k)) {
                b.add(k, t.get(k).deepCopy());
            }
        }
        b.addProperty("commentCount", comments(s, 1, id(t)).size());
        String cid = str(t, "circleId");
        JsonObject c = cid.isEmpty() ? homeCircle(s, t.get("_userId").getAsInt()) : s.store().find("circles", "circleId", cid);
        if (c != null) {
            b.add("businessCircle", CircleApi.view(s, c, r.user()));
        }
        return b;
    }

    private static void zans(Server s, JsonObject v, JsonObject o, JsonObject viewer) {
        JsonArray z = o.getAsJsonArray("_zans");
        v.addProperty("likeCount", z.size());
        v.addProperty("zanFlag", viewer != null && z.contains(new JsonPrimitive(viewer.get("id").getAsInt())));
        JsonArray list = new JsonArray();
        for (int i = z.size() - 1; i >= 0 && list.size() < 10; i--) {
            list.add(s.userView(z.get(i).getAsInt(), viewer));
        }
        v.add("zanList", list);
    }

    private static boolean owns(JsonObject o, JsonObject me) {
        return o.get("_userId").getAsInt() == me.get("id").getAsInt();
    }

    private static boolean adminOf(Server s, JsonObject t, JsonObject me) {
        return !str(t, "circleId").isEmpty() && CircleApi.isAdmin(s, str(t, "circleId"), me);
    }

    /** Publishing in a circle: members only, not blacklisted, VIP when the circle has a VIP system. */
    static void mayPost(Server s, JsonObject c, JsonObject me) {
        if (CircleApi.member(s, CircleApi.id(c), me.get("id").getAsInt()) == null) {
            throw fail(Server.BIZ_ERROR, "请先加入商圈");
        }
        mayTalkIn(s, c, me);
    }

    private static void mayTalk(Server s, JsonObject t, JsonObject me) {
        String cid = str(t, "circleId");
        JsonObject c = cid.isEmpty() ? null : s.store().find("circles", "circleId", cid);
        if (c != null) {
            mayTalkIn(s, c, me);
        }
    }

    static void mayTalkIn(Server s, JsonObject c, JsonObject me) {
        JsonObject m = CircleApi.member(s, CircleApi.id(c), me.get("id").getAsInt());
        if (m != null && CircleApi.flag(m, "blackFlag")) {
            throw fail(Server.BIZ_ERROR, "您在黑名单中无法操作");
        }
        if (CircleApi.flag(c, "hasVipSystemFlag") && (m == null || "NORMAL".equals(m.get("memberRole").getAsString())
                && !CircleApi.flag(m, "vipFlag"))) {
            throw fail(Server.BIZ_ERROR, "您还不是会员请联系管理员");
        }
    }

    /** Like or unlike o (a dynamic: composeType 1, a tip: 3); a like leaves an inbox item for the author. */
    private static void toggleZan(Server s, Req r, JsonObject o, JsonObject me, int composeType) {
        int uid = me.get("id").getAsInt();
        JsonArray z = o.getAsJsonArray("_zans");
        JsonPrimitive p = new JsonPrimitive(uid);
        if (z.contains(p)) {
            z.remove(p);
            s.store().removeWhere("zans", x -> x.get("composeType").getAsInt() == composeType
                    && x.get("composeId").getAsString().equals(id(o)) && x.get("_userId").getAsInt() == uid);
            return;
        }
        z.add(p);
        JsonObject x = new JsonObject();
        x.addProperty("composeType", composeType);
        x.addProperty("composeId", id(o));
        if (composeType == 1) {
            x.add("composeTrends", trendView(s, r, o, null));
        } else {
            x.add("composeReport", reportView(s, r, o, null));
        }
        x.addProperty("zanFlag", true);
        x.addProperty("_userId", uid);
        x.addProperty("_fromUserId", uid);
        x.addProperty("_toUserId", o.get("_userId").getAsInt());
        x.add("toUser", s.userView(o.get("_userId").getAsInt(), null));
        x.addProperty("createTime", System.currentTimeMillis());
        if (uid == o.get("_userId").getAsInt()) {
            x.addProperty("_read", true);
        }
        s.store().insert("zans", x);
    }

    /** PriseList: who liked a dynamic or a tip, newest first. */
    private static Object zanPage(Server s, Req r, int composeType, String composeId) {
        JsonObject viewer = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject z : newestFirst(s.store().where("zans", z -> z.get("composeType").getAsInt() == composeType
                && z.get("composeId").getAsString().equals(composeId)))) {
            JsonObject v = z.deepCopy();
            v.add("user", s.userView(z.get("_userId").getAsInt(), viewer));
            out.add(v);
        }
        return Server.page(r, out);
    }

    private static List<JsonObject> comments(Server s, int composeType, String composeId) {
        return s.store().where("comments", c -> c.has("composeType") && c.get("composeType").getAsInt() == composeType
                && c.get("composeId").getAsString().equals(composeId) && !CircleApi.flag(c, "delFlag"));
    }

    /** CommentList: the comments under a dynamic or a tip, newest first. */
    private static Object commentPage(Server s, Req r, int composeType, String composeId) {
        JsonObject viewer = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newestFirst(comments(s, composeType, composeId))) {
            out.add(ImproveApi.commentView(s, r, c, viewer));
        }
        return Server.page(r, out);
    }

    /** CommentResult: a new comment (content, optional image) under o; the owner gets it in the comment inbox. */
    private static Object comment(Server s, Req r, JsonObject me, int composeType, JsonObject o, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("composeType", composeType);
        c.addProperty("composeId", id(o));
        if (composeType == 1) {
            c.add("composeTrends", body(s, r, o));
        } else {
            c.add("composeReport", reportView(s, r, o, null));
        }
        c.addProperty("content", content);
        if (r.get("image") != null && !r.get("image").isEmpty()) {
            c.add("imageInfo", json(r.get("image")));
        }
        int uid = me.get("id").getAsInt();
        c.addProperty("_userId", uid);
        c.addProperty("_fromUserId", uid);
        c.addProperty("_toUserId", o.get("_userId").getAsInt());
        if (uid == o.get("_userId").getAsInt()) {
            c.addProperty("_read", true);
        }
        c.addProperty("delFlag", false);
        c.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("comments", c);
        return Server.envelope(Server.OK, "评论成功", ImproveApi.commentView(s, r, c, me));
    }

    /** The comment's author, the content's author or an admin of the dynamic's circle may delete a comment. */
    private static Object deleteComment(Server s, Req r, int composeType) {
        JsonObject me = r.me();
        JsonObject c = s.store().find("comments", "id", r.need("id", "缺少id"));
        if (c == null || c.get("composeType").getAsInt() != composeType) {
            throw fail(Server.BIZ_ERROR, "评论不存在");
        }
        JsonObject o = s.store().find(composeType == 1 ? "trends" : "reports", "id", c.get("composeId").getAsString());
        boolean allowed = owns(c, me) || o != null && (owns(o, me) || composeType == 1 && adminOf(s, o, me));
        if (!allowed) {
            throw fail(501, "无权删除该评论");
        }
        c.addProperty("delFlag", true);
        return Server.envelope(Server.OK, "删除成功", null);
    }

    /** A forward: a new dynamic of type 4 carrying what is forwarded (composeType 1 dynamic, 3 tip). */
    private static void forward(Server s, Req r, JsonObject me, int composeType, String composeId, String field,
                                JsonObject what, int ownerId, String circleId) {
        JsonObject t = new JsonObject();
        t.addProperty("_userId", me.get("id").getAsInt());
        t.addProperty("type", 4);
        t.addProperty("content", r.get("content", ""));
        t.addProperty("circleId", circleId);
        t.addProperty("sourceFlag", circleId.isEmpty() ? 0 : 1);
        t.addProperty("outsideCircleFlag", circleId.isEmpty());
        t.addProperty("innerCircleId", "");
        if (r.get("image") != null && !r.get("image").isEmpty()) {
            JsonArray images = new JsonArray();
            images.add(json(r.get("image")));
            t.add("imagesInfo", images);
        }
        JsonObject f = new JsonObject();
        f.addProperty("composeType", composeType);
        f.addProperty("composeId", composeId);
        f.addProperty("content", r.get("content", ""));
        f.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        f.add(field, what);
        f.add("user", s.userView(me, null));
        f.add("toUser", s.userView(ownerId, null));
        t.add("trUserForward", f);
        t.add("_zans", new JsonArray());
        t.addProperty("readingCount", 0);
        t.addProperty("forwardCount", 0);
        t.addProperty("delFlag", false);
        t.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("trends", t);
    }

    /** The page's title, or the URL when the page cannot be read. */
    private static String pageTitle(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            throw fail(Server.BIZ_ERROR, "URL 非法，请重新输入");
        }
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(3000);
            con.setReadTimeout(3000);
            try (InputStream in = con.getInputStream()) {
                Matcher m = Pattern.compile("<title[^>]*>([\\s\\S]*?)</title>", Pattern.CASE_INSENSITIVE)
                        .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (m.find() && !m.group(1).trim().isEmpty()) {
                    return m.group(1).trim();
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // unreadable: the URL stands for the title
        }
        return url;
    }

    // ---------------------------------------------------------------- tips (爆料)

    private static void reports(Server s) {
        s.on("lanveroReport/create", r -> {
            JsonObject me = r.me();
            JsonObject p = new JsonObject();
            p.addProperty("_userId", me.get("id").getAsInt());
            p.addProperty("content", r.get("content", ""));
            String images = r.get("images");
            p.add("imagesInfo", images == null || images.trim().isEmpty() ? new JsonArray() : json(images));
            p.addProperty("randomName", "匿名" + (1000 + s.store().nextId("reportNames") % 9000));
            p.add("_zans", new JsonArray());
            p.addProperty("readingCount", 0);
            p.addProperty("delFlag", false);
            p.addProperty("createTime", System.currentTimeMillis());
            p.addProperty("updateTime", System.currentTimeMillis());
            s.store().insert("reports", p);
            return Server.envelope(Server.OK, "发布成功", reportView(s, r, p, me));
        });
        s.on("lanveroReport/query", r -> {
            JsonObject viewer = r.user();
            List<String> hidden = notInterested(s, viewer, 3);
            long until = until(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : newestFirst(s.store().where("reports", p -> visible(p) && !hidden.contains(id(p))
                    && p.get("createTime").getAsLong() <= until))) {
                out.add(reportView(s, r, p, viewer));
            }
            return Server.page(r, out);
        });
        s.on("lanveroReport/myQuery", r -> {
            JsonObject me = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : newestFirst(s.store().where("reports", p -> visible(p) && owns(p, me)))) {
                out.add(reportView(s, r, p, me));
            }
            return Server.page(r, out);
        });
        s.on("lanveroReport/getById", r -> {
            JsonObject p = report(s, r.need("id", "缺少id"));
            p.addProperty("readingCount", p.get("readingCount").getAsInt() + 1);
            return ok(reportView(s, r, p, r.user()));
        });
        s.on("lanveroReport/deleteById", r -> {
            JsonObject me = r.me();
            JsonObject p = report(s, r.need("id", "缺少id"));
            if (!owns(p, me)) {
                throw fail(501, "只能删除自己的爆料");
            }
            p.addProperty("delFlag", true);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        s.on("lanveroReport/updateById", r -> {
            JsonObject me = r.me();
            JsonObject p = report(s, r.need("id", "缺少id"));
            if (!owns(p, me)) {
                throw fail(501, "只能编辑自己的爆料");
            }
            p.addProperty("content", r.get("content", str(p, "content")));
            if (r.get("images") != null) {
                p.add("imagesInfo", r.get("images").trim().isEmpty() ? new JsonArray() : json(r.get("images")));
            }
            p.addProperty("updateTime", System.currentTimeMillis());
            return Server.envelope(Server.OK, "修改成功", null);
        });
        // ExplosiveResult: like / unlike a tip
        s.on("trendsZan/changeReportZan", r -> {
            JsonObject me = r.me();
            JsonObject p = report(s, r.need("reportId", "缺少reportId"));
            toggleZan(s, r, p, me, 3);
            return ok(reportView(s, r, p, me));
        });
        s.on("trendsZan/reportQuery", r -> zanPage(s, r, 3, r.need("composeId", "缺少composeId")));
        s.on("user/comment/reportCommentQuery", r -> commentPage(s, r, 3, r.need("composeId", "缺少composeId")));
        s.on("user/comment/createReportComment", r -> {
            JsonObject me = r.me();
            JsonObject p = report(s, r.need("composeId", "缺少composeId"));
            return comment(s, r, me, 3, p, r.need("content", "请填写评论内容"));
        });
        s.on("user/comment/deleteReportCommentById", r -> deleteComment(s, r, 3));
    }

    static JsonObject report(Server s, String id) {
        JsonObject p = s.store().find("reports", "id", id);
        if (p == null) {
            throw fail(Server.BIZ_ERROR, "爆料不存在");
        }
        return p;
    }

    /** Explosive as the viewer (may be null) sees it. */
    static JsonObject reportView(Server s, Req r, JsonObject p, JsonObject viewer) {
        JsonObject v = p.deepCopy();
        zans(s, v, p, viewer);
        v.addProperty("meFlag", viewer != null && owns(p, viewer));
        v.addProperty("commentCount", comments(s, 3, id(p)).size());
        v.addProperty("shareUrl", r.hostUrl() + "lanveroReport/getById?id=" + id(p));
        return v;
    }

    // ---------------------------------------------------------------- users

    private static void users(Server s) {
        // UserList: who follows uniqueId / whom uniqueId follows, as the viewer sees them
        s.on("user/accounts/getToFansList", r -> {
            int uid = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId")).get("id").getAsInt();
            return userPage(s, r, s.store().where("follows", f -> f.get("_to").getAsInt() == uid), "_from");
        });
        s.on("user/accounts/getToFriendsList", r -> {
            int uid = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId")).get("id").getAsInt();
            return userPage(s, r, s.store().where("follows", f -> f.get("_from").getAsInt() == uid), "_to");
        });
        s.on("user/accounts/setBlack", r -> {
            JsonObject me = r.me();
            JsonObject other = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId"));
            int a = me.get("id").getAsInt();
            int b = other.get("id").getAsInt();
            if (a == b) {
                throw fail(Server.BIZ_ERROR, "不能拉黑自己");
            }
            if (s.store().where("blacks", x -> x.get("_from").getAsInt() == a && x.get("_to").getAsInt() == b).isEmpty()) {
                JsonObject x = new JsonObject();
                x.addProperty("_from", a);
                x.addProperty("_to", b);
                x.addProperty("createTime", System.currentTimeMillis());
                s.store().insert("blacks", x);
            }
            HomeApi.unfollow(s, me, other);
            return Server.envelope(Server.OK, "拉黑成功", null);
        });
        // unlocking someone's contacts costs 6 coins (the user's _coins)
        s.on("user/coin/seeUserInfoUseByCoin", r -> {
            JsonObject me = r.me();
            JsonObject other = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId"));
            int coins = me.has("_coins") ? me.get("_coins").getAsInt() : 0;
            if (coins < 6) {
                throw fail(Server.BIZ_ERROR, "蜜币不足");
            }
            me.addProperty("_coins", coins - 6);
            JsonObject unlock = new JsonObject(); // newProfile answers showInformation true from now on
            unlock.addProperty("_userId", me.get("id").getAsInt());
            unlock.addProperty("_seeUserId", other.get("id").getAsInt());
            s.store().insert("coinUnlocks", unlock);
            JsonObject log = new JsonObject();
            log.addProperty("_userId", me.get("id").getAsInt());
            log.addProperty("content", "解锁" + str(other, "nickname") + "的联系方式");
            log.addProperty("coinNum", -6);
            log.addProperty("type", 2);
            log.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("coinLogs", log);
            return Server.envelope(Server.OK, "解锁成功", null);
        });
        s.on("user/coinLog/myQuery", r -> {
            int me = r.myId();
            return Server.page(r, newestFirst(s.store().where("coinLogs", x -> x.get("_userId").getAsInt() == me)));
        });
        // UserList: the members of a circle whose nickname, company or position has the keyword (and the blend filters)
        s.on("user/getSMaiListLim", r -> {
            String cid = r.get("circleId", "");
            String kw = r.get("keyword", "").trim();
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.store().list("users")) {
                int uid = u.get("id").getAsInt();
                if (!cid.isEmpty() && CircleApi.member(s, cid, uid) == null) {
                    continue;
                }
                if ((kw.isEmpty() || str(u, "nickname").contains(kw) || str(u, "company").contains(kw)
                        || str(u, "position").contains(kw)) && BlendApi.wanted(r, u)) {
                    out.add(s.userView(u, viewer));
                }
            }
            return Server.page(r, out);
        });
        s.on("user/getBusinessListLim", r -> {
            String identity = r.get("identityId", "");
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.store().list("users")) {
                if ((identity.isEmpty() || u.has("userIdentity") && identity.equals(str(u.getAsJsonObject("userIdentity"), "identityId")))
                        && BlendApi.wanted(r, u)) {
                    out.add(s.userView(u, viewer));
                }
            }
            return Server.page(r, out);
        });
    }

    private static Object userPage(Server s, Req r, List<JsonObject> follows, String field) {
        JsonObject viewer = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newestFirst(follows)) {
            out.add(s.userView(f.get(field).getAsInt(), viewer));
        }
        return Server.page(r, out);
    }

    // ---------------------------------------------------------------- live links

    private static void lives(Server s) {
        s.on("liveBroadcast/circleQuery", r -> {
            String cid = r.need("circleId", "缺少circleId");
            return livePage(s, r, l -> cid.equals(str(l, "circleId")));
        });
        s.on("liveBroadcast/myQuery", r -> {
            int me = r.myId();
            String cid = r.get("circleId", "");
            return livePage(s, r, l -> l.get("_userId").getAsInt() == me && (cid.isEmpty() || cid.equals(str(l, "circleId"))));
        });
        s.on("liveBroadcast/save", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            mayPost(s, c, me);
            JsonObject l = new JsonObject();
            l.addProperty("circleId", CircleApi.id(c));
            l.addProperty("_userId", me.get("id").getAsInt());
            liveFields(l, r, true);
            l.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("lives", l);
            return Server.envelope(Server.OK, "发布成功", null);
        });
        s.on("liveBroadcast/updateById", r -> {
            JsonObject l = ownLive(s, r);
            liveFields(l, r, false);
            return Server.envelope(Server.OK, "修改成功", null);
        });
        s.on("liveBroadcast/deleteById", r -> {
            JsonObject l = ownLive(s, r);
            s.store().removeWhere("lives", x -> x == l);
            return Server.envelope(Server.OK, "删除成功", null);
        });
    }

    private static void liveFields(JsonObject l, Req r, boolean all) {
        String title = all ? r.need("title", "请填写标题") : r.get("title", str(l, "title"));
        String link = all ? r.need("link", "请粘贴链接") : r.get("link", str(l, "link"));
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            throw fail(Server.BIZ_ERROR, "链接无效");
        }
        l.addProperty("title", title);
        l.addProperty("link", link);
        String cover = r.get("coverImg");
        if (cover != null && !cover.trim().isEmpty()) {
            l.add("coverImgInfo", cover.trim().startsWith("{") ? json(cover) : image(cover.trim()));
        } else if (all) {
            throw fail(Server.BIZ_ERROR, "请上传封面");
        }
    }

    private static JsonObject ownLive(Server s, Req r) {
        JsonObject me = r.me();
        JsonObject l = s.store().find("lives", "id", r.need("id", "缺少id"));
        if (l == null) {
            throw fail(Server.BIZ_ERROR, "直播不存在");
        }
        if (!owns(l, me)) {
            throw fail(501, "只能管理自己的直播");
        }
        return l;
    }

    private static Object livePage(Server s, Req r, Predicate<JsonObject> test) {
        JsonObject viewer = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : newestFirst(s.store().where("lives", test))) {
            JsonObject v = l.deepCopy();
            v.add("user", s.userView(l.get("_userId").getAsInt(), viewer));
            out.add(v);
        }
        return Server.page(r, out);
    }

    /** An Image for a picture given by its URL. */
    static JsonObject image(String url) {
        JsonObject i = new JsonObject();
        i.addProperty("source", url);
        i.addProperty("thumb", url);
        return i;
    }

    // ---------------------------------------------------------------- votes

    private static void votes(Server s) {
        s.on("votingActivity/circleQuery", r -> {
            String cid = r.need("circleId", "缺少circleId");
            String enable = r.get("enableFlag", "");
            return votePage(s, r, v -> cid.equals(str(v, "circleId"))
                    && (enable.isEmpty() || Boolean.parseBoolean(enable) == CircleApi.flag(v, "enableFlag")));
        });
        s.on("votingActivity/query", r -> votePage(s, r, v -> CircleApi.flag(v, "enableFlag")));
        s.on("activityMember/myQuery", r -> {
            int me = r.myId();
            String cid = r.get("circleId", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(s.store().where("voteMembers", m -> m.get("_userId").getAsInt() == me))) {
                JsonObject vote = s.store().find("votes", "id", str(m, "activityId"));
                if (vote == null || !cid.isEmpty() && !cid.equals(str(vote, "circleId"))) {
                    continue;
                }
                JsonObject v = m.deepCopy();
                v.add("activity", voteView(s, r, vote));
                v.addProperty("shareUrl", str(vote, "shareUrl").isEmpty() ? voteUrl(r, vote) : str(vote, "shareUrl"));
                out.add(v);
            }
            return Server.page(r, out);
        });
        s.on("activityMember/updateById", r -> {
            JsonObject me = r.me();
            JsonObject m = s.store().find("voteMembers", "id", r.need("id", "缺少id"));
            if (m == null || !owns(m, me)) {
                throw fail(Server.BIZ_ERROR, "报名信息不存在");
            }
            if (r.get("name") != null) {
                m.addProperty("name", r.need("name", "请填写选手名称"));
            }
            m.addProperty("mobile", r.need("mobile", "请填写手机号码"));
            for (String[] f : new String[][]{{"avatar", "avatarInfo"}, {"images", "imagesInfo"}}) {
                if (r.get(f[0]) != null && !r.get(f[0]).trim().isEmpty()) {
                    m.add(f[1], json(r.get(f[0])));
                }
            }
            m.addProperty("introduction", r.get("introduction", str(m, "introduction")));
            m.addProperty("videoUrl", r.get("videoUrl", str(m, "videoUrl")));
            return Server.envelope(Server.OK, "修改成功", null);
        });
    }

    private static Object votePage(Server s, Req r, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : newestFirst(s.store().where("votes", test))) {
            out.add(voteView(s, r, v));
        }
        return Server.page(r, out);
    }

    private static JsonObject voteView(Server s, Req r, JsonObject vote) {
        JsonObject v = vote.deepCopy();
        if (str(vote, "shareUrl").isEmpty()) {
            v.addProperty("shareUrl", voteUrl(r, vote));
        }
        return v;
    }

    /** The vote's H5 page (the app appends "&token=..."). */
    private static String voteUrl(Req r, JsonObject vote) {
        return r.hostUrl() + "votingActivity/page?id=" + id(vote);
    }

    // ---------------------------------------------------------------- posters

    private static void posters(Server s) {
        // CloudPic: one page of the poster pictures (SmPosterImg)
        s.on("trPoster/query", r -> Server.page(r, s.store().list("posters")));
        // TextGateList: one page of the ready-made texts of a type
        s.on("indexnotice/getTrNoticeQueryByType", r -> {
            String type = r.get("type", "");
            return Server.page(r, s.store().where("sysNotices", n -> type.isEmpty() || type.equals(str(n, "type"))));
        });
    }

    // ---------------------------------------------------------------- wallet

    private static void wallet(Server s) {
        s.on("accounts/myself/capitalConsumption", r -> {
            int me = r.myId();
            return Server.page(r, latestFirst(s.store().where("capitalLogs", x -> x.get("_userId").getAsInt() == me)));
        });
        s.on("accounts/myself/queryMyWithdrawDeposit", r -> {
            int me = r.myId();
            return Server.page(r, latestFirst(s.store().where("withdrawals", x -> x.get("_userId").getAsInt() == me)));
        });
        s.on("trDistributionLog/myCircleQuery", r -> {
            int me = r.myId();
            return Server.page(r, newestFirst(s.store().where("distributionLogs", x -> str(x, "_userId").equals(String.valueOf(me))
                    && x.has("circle"))));
        });
        s.on("trDistributionLog/myProductQuery", r -> {
            int me = r.myId();
            return Server.page(r, newestFirst(s.store().where("distributionLogs", x -> str(x, "_userId").equals(String.valueOf(me))
                    && x.has("productOrderItem"))));
        });
        s.on("trDistributionLog/getMyTotalDistributionMoney", r -> {
            int me = r.myId();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject x : s.store().where("distributionLogs", x -> str(x, "_userId").equals(String.valueOf(me)))) {
                sum = sum.add(new BigDecimal(str(x, "distributionMoney").isEmpty() ? "0" : str(x, "distributionMoney")));
            }
            return ok(sum.toPlainString());
        });
        s.on("user/reward/myRewardQuery", r -> {
            int me = r.myId();
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(s.store().where("rewards", x -> x.get("_toUserId").getAsInt() == me))) {
                JsonObject v = x.deepCopy();
                v.add("user", s.userView(x.get("_fromUserId").getAsInt(), viewer));
                v.add("toUser", s.userView(me, viewer));
                out.add(v);
            }
            return Server.page(r, out);
        });
        s.onPaid(order -> {
            int payer = order.get("_userId").getAsInt();
            String source = str(order, "amountSource");
            String what = "20".equals(source) ? "打赏" : "支付";
            capitalLog(s, payer, 2, str(order, "amount"), what, order);
            if ("20".equals(source)) {
                JsonObject t = s.store().find("trends", "id", str(order, "othId"));
                if (t != null) {
                    int author = t.get("_userId").getAsInt();
                    capitalLog(s, author, 1, str(order, "amount"), "收到打赏", order);
                    JsonObject x = new JsonObject();
                    x.addProperty("composeType", 1);
                    x.addProperty("composeId", id(t));
                    x.addProperty("rewardMoney", Double.parseDouble(str(order, "amount")));
                    x.addProperty("payOrderNo", str(order, "payOrderNo"));
                    x.addProperty("_fromUserId", payer);
                    x.addProperty("_toUserId", author);
                    x.addProperty("createTime", System.currentTimeMillis());
                    s.store().insert("rewards", x);
                }
            }
        });
    }

    /** One line of a wallet's flow (Water): capitalStatu 1 money in, 2 money out (the list's sign rule). */
    static void capitalLog(Server s, int userId, int in, String amount, String payBody, JsonObject order) {
        JsonObject w = new JsonObject();
        w.addProperty("_userId", userId);
        w.addProperty("capitalStatu", in);
        w.addProperty("amount", amount);
        w.addProperty("payBody", payBody);
        w.addProperty("payType", "alipay".equals(str(order, "way")) ? 1 : "wxpay".equals(str(order, "way")) ? 0 : 2);
        w.addProperty("payOrderNo", str(order, "payOrderNo"));
        w.addProperty("amountSource", str(order, "amountSource").isEmpty() ? 0 : Integer.parseInt(str(order, "amountSource")));
        w.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        w.addProperty("_time", System.currentTimeMillis());
        s.store().insert("capitalLogs", w);
    }

    // ---------------------------------------------------------------- enterprises

    private static void enterprises(Server s) {
        s.on("enterpriseInformation/create", r -> {
            JsonObject me = r.me();
            JsonObject e = new JsonObject();
            e.addProperty("_userId", me.get("id").getAsInt());
            e.addProperty("name", r.need("name", "请填写企业名称"));
            e.addProperty("introduction", r.get("introduction", ""));
            e.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("enterprises", e);
            copyEnterprises(s, me);
            return Server.envelope(Server.OK, "添加成功", e);
        });
        s.on("enterpriseInformation/updateById", r -> {
            JsonObject me = r.me();
            JsonObject e = ownEnterprise(s, r, me);
            e.addProperty("name", r.need("name", "请填写企业名称"));
            e.addProperty("introduction", r.get("introduction", str(e, "introduction")));
            copyEnterprises(s, me);
            return Server.envelope(Server.OK, "修改成功", e);
        });
        s.on("enterpriseInformation/delete", r -> {
            JsonObject me = r.me();
            JsonObject e = ownEnterprise(s, r, me);
            s.store().removeWhere("enterprises", x -> x == e);
            copyEnterprises(s, me);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        s.on("enterpriseInformation/myQuery", r -> {
            int me = r.myId();
            return Server.page(r, s.store().where("enterprises", x -> x.get("_userId").getAsInt() == me));
        });
    }

    private static JsonObject ownEnterprise(Server s, Req r, JsonObject me) {
        JsonObject e = s.store().find("enterprises", "id", r.need("id", "缺少id"));
        if (e == null || !owns(e, me)) {
            throw fail(Server.BIZ_ERROR, "企业信息不存在");
        }
        return e;
    }

    /** The user's enterprises are also kept on the user (UserInfo.enterpriseList), so every user view has them. */
    private static void copyEnterprises(Server s, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject e : s.store().where("enterprises", x -> owns(x, me))) {
            list.add(e.deepCopy());
        }
        me.add("enterpriseList", list);
    }

    /** The items the other way round (for collections whose createTime is a date text). */
    private static List<JsonObject> latestFirst(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        return out;
    }
}
