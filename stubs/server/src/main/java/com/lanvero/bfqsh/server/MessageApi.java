// Stand-in for the app's server: the paths of ApiMessage (message lists and counts, applications, the circle's join
// audits) and the ApiImprove message-tab paths the message screens call (replies, likes, rewards, follow/unfollow).
package com.lanvero.bfqsh.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * The lists read the inbox collections described in {@link Store} (items for the caller, newest first, marked read
 * once listed; a tip on a dynamic comes with the dynamic as it is now, composeTrends); the counts are the unread
 * items. The groups that make the content (comments, replies, likes, tips,
 * private messages, notices, orders, applications) add the items. Circle join applications are CircleApi's
 * "circleReviews". Not done here: user/leaveMessage/myQuery (the chat's conversation list; its unread count is the
 * "leaveMessages" inbox), user/accounts/profile (PersonInfo; no caller through ApiMessage).
 */
public final class MessageApi implements Server.Endpoints {

    @Override
    public void register(Server s) {
        s.on("youMengUPush/uploadDeviceToken", r -> {
            r.me().addProperty("_deviceToken", r.need("deviceToken", "缺少deviceToken"));
            return ok();
        });
        inbox(s, "user/comment/toMyCommentQuery", "comments");
        inbox(s, "user/reply/toMyReplyQuery", "replies");
        inbox(s, "trendsZan/toMyZanQuery", "zans");
        s.on("user/reward/toMyRewardQuery", r -> {
            List<JsonObject> items = s.inbox("rewards", r.me(), r.user());
            for (JsonObject x : items) {
                JsonObject t = x.get("composeType").getAsInt() == 1
                        ? s.store().find("trends", "id", x.get("composeId").getAsString()) : null;
                if (t != null) {
                    x.add("composeTrends", ImproveDynamicApi.trendView(s, r, t, r.user()));
                }
            }
            return Server.page(r, items);
        });
        inbox(s, "userLikeLog/toMyQuery", "userLikeLogs");
        inbox(s, "noticeHelper/query", "noticeHelpers");
        s.on("orderLog/myQuery", r -> Server.page(r, typed(s.inbox("orderLogs", r.me(), r.user()), "0")));
        s.on("orderLog/storeQuery", r -> Server.page(r, typed(s.inbox("orderLogs", r.me(), r.user()), "1")));
        // MsgGoods
        s.on("orderLog/getCount", r -> {
            JsonObject me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("myCount", unreadOrders(s, me, "0"));
            o.addProperty("storeCount", unreadOrders(s, me, "1"));
            return ok(o);
        });
        // NoticeAllNumber (POST with circleId from PLogin, GET from PMessage)
        s.on("noticeHelper/getAllCount", r -> {
            JsonObject me = r.me();
            JsonObject o = new JsonObject();
            int total = 0;
            String[][] counts = {{"toMyCommentQueryCount", "comments"}, {"toMyReplyQueryCount", "replies"},
                    {"toMyZanQueryCount", "zans"}, {"toMyRewardQueryCount", "rewards"},
                    {"toMyUserLikeLogCount", "userLikeLogs"}, {"toMyLeaveMessageCount", "leaveMessages"},
                    {"noticeHelperCount", "noticeHelpers"}};
            for (String[] c : counts) {
                int n = s.unread(c[1], me);
                o.addProperty(c[0], n);
                total += n;
            }
            int my = unreadOrders(s, me, "0");
            int store = unreadOrders(s, me, "1");
            o.addProperty("myOrderCount", my);
            o.addProperty("myStoreOrderCount", store);
            o.addProperty("orderCount", my + store);
            String circleId = r.get("circleId", MyApi.APP_CIRCLE);
            int reviews = CircleApi.isAdmin(s, circleId, me) ? s.store().where("circleReviews", v -> v.get("circleId")
                    .getAsString().equals(circleId) && v.get("reviewStatus").getAsInt() == 0).size() : 0;
            o.addProperty("circleReviewCount", reviews);
            o.addProperty("totalCount", total + my + store + reviews);
            return ok(o);
        });

        // ApplyMsg: friend (type "0") and association (type "1") applications to me
        s.on("msg/friendship/all", r -> {
            List<JsonObject> list = typed(s.inbox("applyMsgs", r.me(), r.user()), r.get("type"));
            // the list's codes for an application to me: 11 waiting, 20 agreed, 21 refused
            list.forEach(o -> o.addProperty("status", new int[]{11, 20, 21}[o.has("status") ? o.get("status").getAsInt() : 0]));
            return Server.page(r, list);
        });
        s.on("msg/friendship/agree", r -> answer(s, r, "0", 1));
        s.on("msg/friendship/refuse", r -> answer(s, r, "0", 2));
        s.on("msg/tissueship/agree", r -> answer(s, r, "1", 1));
        s.on("msg/tissueship/refuse", r -> answer(s, r, "1", 2));

        // UserResult (ApiImprove paths used by the follow list)
        s.on("user/accounts/follow", r -> {
            JsonObject me = r.me();
            JsonObject other = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId"));
            HomeApi.follow(s, me, other);
            return Server.envelope(Server.OK, "关注成功", s.userView(other, me));
        });
        s.on("user/accounts/unFollow", r -> {
            JsonObject me = r.me();
            JsonObject other = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId"));
            HomeApi.unfollow(s, me, other);
            return Server.envelope(Server.OK, "取消关注成功", s.userView(other, me));
        });

        // CircleAuditMsg / CircleAuditOperation
        s.on("circleUserReview/circlePageList", r -> {
            JsonObject me = r.me();
            String circleId = r.need("circleId", "缺少circleId");
            if (!CircleApi.isAdmin(s, circleId, me)) {
                throw fail(501, "无权限");
            }
            return Server.page(r, reviews(s, me, v -> v.get("circleId").getAsString().equals(circleId)));
        });
        s.on("circleUserReview/myPageList", r -> {
            JsonObject me = r.me();
            return Server.page(r, reviews(s, me, v -> v.get("_userId").getAsInt() == me.get("id").getAsInt()));
        });
        s.on("circleUserReview/updatePass", r -> decide(s, r, 1));
        s.on("circleUserReview/updateNotPass", r -> decide(s, r, 2));
    }

    private static void inbox(Server s, String path, String collection) {
        s.on(path, r -> Server.page(r, s.inbox(collection, r.me(), r.user())));
    }

    private static List<JsonObject> typed(List<JsonObject> items, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (type == null || o.has("type") && o.get("type").getAsString().equals(type)) {
                out.add(o);
            }
        }
        return out;
    }

    private static int unreadOrders(Server s, JsonObject me, String type) {
        int id = me.get("id").getAsInt();
        return s.store().where("orderLogs", x -> x.has("_toUserId") && x.get("_toUserId").getAsInt() == id
                && !(x.has("_read") && x.get("_read").getAsBoolean())
                && x.has("type") && x.get("type").getAsString().equals(type)).size();
    }

    /** Agree (1) or refuse (2) an application to me: by its "id" when sent, else by the applicant's friendId. */
    private static Object answer(Server s, Req r, String type, int status) {
        JsonObject me = r.me();
        String id = r.get("id");
        String applicant = r.get("userId");
        JsonObject a = s.store().where("applyMsgs", x -> x.has("_toUserId") && x.get("_toUserId").getAsInt() == me.get("id").getAsInt()
                && x.has("type") && x.get("type").getAsString().equals(type)
                && (id != null && !id.isEmpty() ? x.get("id").getAsString().equals(id)
                : x.has("friendId") && x.get("friendId").getAsString().equals(applicant)))
                .stream().findFirst().orElse(null);
        if (a == null) {
            throw fail(Server.BIZ_ERROR, "申请不存在");
        }
        a.addProperty("status", status);
        return Server.envelope(Server.OK, status == 1 ? "已同意" : "已拒绝", null);
    }

    private static List<JsonObject> reviews(Server s, JsonObject viewer, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s.store().where("circleReviews", test)) {
            out.add(0, review(s, v, viewer));
        }
        return out;
    }

    private static JsonObject review(Server s, JsonObject v, JsonObject viewer) {
        JsonObject o = v.deepCopy();
        o.add("user", s.userView(v.get("_userId").getAsInt(), viewer));
        return o;
    }

    /** Pass (1, the applicant joins) or refuse (2) a join application; admins of its circle only. */
    private static Object decide(Server s, Req r, int status) {
        JsonObject me = r.me();
        JsonObject v = s.store().find("circleReviews", "reviewId", r.need("reviewId", "缺少reviewId"));
        if (v == null) {
            throw fail(Server.BIZ_ERROR, "申请不存在");
        }
        String circleId = v.get("circleId").getAsString();
        if (!CircleApi.isAdmin(s, circleId, me)) {
            throw fail(501, "无权限");
        }
        if (v.get("reviewStatus").getAsInt() != 0) {
            throw fail(Server.BIZ_ERROR, "该申请已处理");
        }
        v.addProperty("reviewStatus", status);
        int applicant = v.get("_userId").getAsInt();
        if (status == 1 && CircleApi.member(s, circleId, applicant) == null) {
            CircleApi.addMember(s, circleId, applicant, "NORMAL");
        }
        return Server.envelope(Server.OK, "操作成功", review(s, v, me));
    }
}
