// Stand-in for the app's server: the ApiImprove paths of the event jobs (events, sign-ups, check-in, the live wall and
// the on-site messages); registered by ImproveDynamicApi.
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.lanvero.bfqsh.server.ImproveApi.id;
import static com.lanvero.bfqsh.server.ImproveApi.json;
import static com.lanvero.bfqsh.server.ImproveApi.newestFirst;
import static com.lanvero.bfqsh.server.ImproveApi.str;
import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * Collections:
 * <ul>
 * <li>"meetings" (Meeting): made by a circle's admins; {@code beginTime}/{@code endTime} in milliseconds (as text),
 * {@code enableFlag}; status (0 not started, 1 running, 2 ended), the sign-up count and the viewer's
 * {@code singUpFlag} are computed on read. The venue's check-in QR code carries the event's id as {@code idParam}.</li>
 * <li>"meetingMembers" (MeetingRecords: the sign-ups, {@code activityId}, {@code _userId}, {@code sn},
 * {@code singInFlag}, {@code seatNumber}, {@code tableNumber}).</li>
 * <li>"meetingTrends" (MeetingDynamic, the live wall: {@code activityId}, {@code type} 1 text / 2 pictures / 3 video,
 * {@code _userId}) and "meetingMessages" (Conversation, the organisers' on-site messages: {@code activityId},
 * {@code type} 1 text / 2 image).</li>
 * </ul>
 */
final class ImproveMeeting {
    private ImproveMeeting() {
    }

    static void register(Server s) {
        meetings(s);
        members(s);
        wall(s);
    }

    private static void meetings(Server s) {
        s.on("contactActivity/circleQuery", r -> {
            String cid = r.need("circleId", "缺少circleId");
            String enable = r.get("enableFlag", "");
            return meetingPage(s, r, m -> cid.equals(str(m, "circleId"))
                    && (enable.isEmpty() || Boolean.parseBoolean(enable) == CircleApi.flag(m, "enableFlag")));
        });
        s.on("contactActivity/query", r -> meetingPage(s, r, m -> CircleApi.flag(m, "enableFlag")));
        s.on("contactActivity/getById", r -> ok(meetingView(s, r, meeting(s, r.need("id", "缺少id")), r.user())));
        s.on("contactActivity/save", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            if (!CircleApi.isAdmin(s, CircleApi.id(c), me)) {
                throw fail(501, "您不是管理员，无权操作");
            }
            JsonObject m = new JsonObject();
            m.addProperty("circleId", CircleApi.id(c));
            m.addProperty("_userId", me.get("id").getAsInt());
            m.addProperty("enableFlag", true);
            fields(m, r);
            m.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("meetings", m);
            return Server.envelope(Server.OK, "发布成功", null);
        });
        s.on("contactActivity/updateById", r -> {
            JsonObject m = ownMeeting(s, r);
            fields(m, r);
            return Server.envelope(Server.OK, "修改成功", meetingView(s, r, m, r.me()));
        });
        s.on("contactActivity/enable", r -> {
            JsonObject m = ownMeeting(s, r);
            m.addProperty("enableFlag", !CircleApi.flag(m, "enableFlag"));
            return Server.envelope(Server.OK, CircleApi.flag(m, "enableFlag") ? "开启成功" : "关闭成功", meetingView(s, r, m, r.me()));
        });
        s.on("contactActivity/deleteById", r -> {
            JsonObject m = ownMeeting(s, r);
            s.store().removeWhere("meetings", x -> x == m);
            return Server.envelope(Server.OK, "删除成功", null);
        });
    }

    /** The event form: the required texts and pictures, the times ("yyyy/MM/dd HH:mm" or milliseconds). */
    private static void fields(JsonObject m, Req r) {
        m.addProperty("title", r.need("title", "请填写活动名称"));
        m.addProperty("address", r.need("address", "请填写活动地址"));
        m.addProperty("organizer", r.need("organizer", "请填写主办单位"));
        m.addProperty("content", r.get("content", ""));
        m.add("posterImgInfo", json(r.need("posterImg", "请上传活动封面")));
        String images = r.get("images", "");
        m.add("imagesInfo", images.trim().isEmpty() ? new JsonArray() : json(images));
        if (m.get("content").getAsString().trim().isEmpty() && m.getAsJsonArray("imagesInfo").size() == 0) {
            throw fail(Server.BIZ_ERROR, "文字/图片至少选填一项");
        }
        String video = r.get("video", "");
        m.add("videoInfo", video.trim().isEmpty() ? null : json(video));
        m.addProperty("beginTime", String.valueOf(time(r.need("beginTime", "请选择开始时间"))));
        m.addProperty("endTime", String.valueOf(time(r.need("endTime", "请选择结束时间"))));
    }

    private static long time(String text) {
        String t = text.trim();
        if (t.matches("\\d+")) {
            return Long.parseLong(t);
        }
        for (String f : new String[]{"yyyy/MM/dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(f).parse(t).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw fail(Server.BIZ_ERROR, "时间格式错误");
    }

    static JsonObject meeting(Server s, String id) {
        JsonObject m = s.store().find("meetings", "id", id);
        if (m == null) {
            throw fail(Server.BIZ_ERROR, "活动不存在");
        }
        return m;
    }

    private static JsonObject ownMeeting(Server s, Req r) {
        JsonObject me = r.me();
        JsonObject m = meeting(s, r.need("id", "缺少id"));
        if (!CircleApi.isAdmin(s, str(m, "circleId"), me)) {
            throw fail(501, "您不是管理员，无权操作");
        }
        return m;
    }

    private static int status(JsonObject m) {
        long now = System.currentTimeMillis();
        long begin = Long.parseLong(str(m, "beginTime"));
        long end = Long.parseLong(str(m, "endTime"));
        return now < begin ? 0 : now <= end ? 1 : 2;
    }

    private static List<JsonObject> signUps(Server s, JsonObject m) {
        return s.store().where("meetingMembers", x -> id(m).equals(str(x, "activityId")));
    }

    /** Meeting as the viewer (may be null) sees it. */
    static JsonObject meetingView(Server s, Req r, JsonObject m, JsonObject viewer) {
        JsonObject v = m.deepCopy();
        v.addProperty("status", status(m));
        List<JsonObject> ups = signUps(s, m);
        v.addProperty("memberCount", ups.size());
        v.addProperty("singUpFlag", viewer != null && ups.stream().anyMatch(x -> x.get("_userId").getAsInt() == viewer.get("id").getAsInt()));
        JsonObject c = s.store().find("circles", "circleId", str(m, "circleId"));
        if (c != null) {
            v.add("circle", CircleApi.view(s, c, viewer));
        }
        v.addProperty("shareUrl", r.hostUrl() + "contactActivity/getById?id=" + id(m));
        return v;
    }

    private static Object meetingPage(Server s, Req r, Predicate<JsonObject> test) {
        JsonObject viewer = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newestFirst(s.store().where("meetings", test))) {
            out.add(meetingView(s, r, m, viewer));
        }
        return Server.page(r, out);
    }

    // ---------------------------------------------------------------- sign-ups and check-in

    private static void members(Server s) {
        s.on("contactActivityMember/save", r -> {
            JsonObject me = r.me();
            JsonObject m = meeting(s, r.need("activityId", "缺少activityId"));
            if (status(m) == 2) {
                throw fail(Server.BIZ_ERROR, "活动已结束");
            }
            int uid = me.get("id").getAsInt();
            if (signUps(s, m).stream().anyMatch(x -> x.get("_userId").getAsInt() == uid)) {
                throw fail(Server.BIZ_ERROR, "您已报名该活动");
            }
            JsonObject x = new JsonObject();
            x.addProperty("activityId", id(m));
            x.addProperty("_userId", uid);
            x.addProperty("sn", "AC" + System.currentTimeMillis() + s.store().nextId("meetingSn"));
            memberFields(x, r);
            x.addProperty("singInFlag", false);
            x.addProperty("seatNumber", "");
            x.addProperty("tableNumber", "");
            x.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("meetingMembers", x);
            return Server.envelope(Server.OK, "报名成功", null);
        });
        s.on("contactActivityMember/myQuery", r -> {
            JsonObject me = r.me();
            String cid = r.get("circleId", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(s.store().where("meetingMembers", x -> x.get("_userId").getAsInt() == me.get("id").getAsInt()))) {
                JsonObject m = s.store().find("meetings", "id", str(x, "activityId"));
                if (m != null && (cid.isEmpty() || cid.equals(str(m, "circleId")))) {
                    out.add(recordView(s, r, x, me));
                }
            }
            return Server.page(r, out);
        });
        s.on("contactActivityMember/activityQuery", r -> {
            JsonObject me = r.me();
            JsonObject m = meeting(s, r.need("activityId", "缺少activityId"));
            if (!CircleApi.isAdmin(s, str(m, "circleId"), me)) {
                throw fail(501, "您不是管理员，无权操作");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(signUps(s, m))) {
                out.add(recordView(s, r, x, me));
            }
            return Server.page(r, out);
        });
        s.on("contactActivityMember/getById", r -> ok(recordView(s, r, ownRecord(s, r), r.me())));
        s.on("contactActivityMember/updateById", r -> {
            JsonObject x = ownRecord(s, r);
            memberFields(x, r);
            return Server.envelope(Server.OK, "修改成功", null);
        });
        // MeetingRecordsDetail: checking in with the venue's QR code (idParam = the event's id)
        s.on("contactActivityMember/confirmSingIn", r -> {
            JsonObject me = r.me();
            JsonObject m = s.store().find("meetings", "id", r.need("idParam", "签到码错误"));
            if (m == null) {
                throw fail(Server.BIZ_ERROR, "签到码错误");
            }
            JsonObject x = signUps(s, m).stream().filter(y -> y.get("_userId").getAsInt() == me.get("id").getAsInt())
                    .findFirst().orElseThrow(() -> fail(Server.BIZ_ERROR, "您未报名该活动"));
            if (!CircleApi.flag(x, "singInFlag")) {
                x.addProperty("singInFlag", true);
                int n = (int) signUps(s, m).stream().filter(y -> CircleApi.flag(y, "singInFlag")).count();
                x.addProperty("seatNumber", String.valueOf(n));
                x.addProperty("signTime", System.currentTimeMillis());
            }
            return Server.envelope(Server.OK, "签到成功", recordView(s, r, x, me));
        });
    }

    private static void memberFields(JsonObject x, Req r) {
        x.addProperty("name", r.need("name", "请填写姓名"));
        x.addProperty("mobile", r.need("mobile", "请填写手机"));
        for (String k : new String[]{"company", "post", "email"}) {
            x.addProperty(k, r.get(k, str(x, k)));
        }
    }

    private static JsonObject ownRecord(Server s, Req r) {
        JsonObject me = r.me();
        JsonObject x = s.store().find("meetingMembers", "id", r.need("id", "缺少id"));
        if (x == null) {
            throw fail(Server.BIZ_ERROR, "报名信息不存在");
        }
        JsonObject m = s.store().find("meetings", "id", str(x, "activityId"));
        if (x.get("_userId").getAsInt() != me.get("id").getAsInt()
                && (m == null || !CircleApi.isAdmin(s, str(m, "circleId"), me))) {
            throw fail(501, "无权查看该报名");
        }
        return x;
    }

    /** MeetingRecords with its event and the event's circle. */
    private static JsonObject recordView(Server s, Req r, JsonObject x, JsonObject viewer) {
        JsonObject v = x.deepCopy();
        JsonObject m = s.store().find("meetings", "id", str(x, "activityId"));
        if (m != null) {
            JsonObject mv = meetingView(s, r, m, viewer);
            v.add("activity", mv);
            if (mv.has("circle")) {
                v.add("circle", mv.get("circle"));
            }
        }
        return v;
    }

    // ---------------------------------------------------------------- the live wall and on-site messages

    private static void wall(Server s) {
        s.on("activityTrends/activityQuery", r -> {
            String aid = r.need("activityId", "缺少activityId");
            JsonObject viewer = r.user();
            long until = until(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : newestFirst(s.store().where("meetingTrends", t -> aid.equals(str(t, "activityId"))
                    && t.get("createTime").getAsLong() <= until))) {
                out.add(wallView(s, t, viewer));
            }
            return Server.page(r, out);
        });
        s.on("activityTrends/save", r -> {
            JsonObject me = r.me();
            JsonObject m = meeting(s, r.need("activityId", "缺少activityId"));
            int type = r.getInt("type", 1);
            String content = r.get("content", "");
            String images = r.get("images", "");
            String video = r.get("video", "");
            if (content.trim().isEmpty() && images.trim().isEmpty() && video.trim().isEmpty()) {
                throw fail(Server.BIZ_ERROR, "需填写内容");
            }
            JsonObject t = new JsonObject();
            t.addProperty("activityId", id(m));
            t.addProperty("_userId", me.get("id").getAsInt());
            t.addProperty("type", type);
            t.addProperty("content", content);
            t.add("imagesInfo", images.trim().isEmpty() ? new JsonArray() : json(images));
            t.add("videoInfo", video.trim().isEmpty() ? null : json(video));
            t.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("meetingTrends", t);
            return Server.envelope(Server.OK, "发布成功", wallView(s, t, me));
        });
        s.on("activityTrends/delete", r -> {
            JsonObject me = r.me();
            JsonObject t = s.store().find("meetingTrends", "id", r.need("id", "缺少id"));
            if (t == null || t.get("_userId").getAsInt() != me.get("id").getAsInt()) {
                throw fail(Server.BIZ_ERROR, "只能删除自己的内容");
            }
            s.store().removeWhere("meetingTrends", x -> x == t);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        s.on("activitySiteInformation/activityQuery", r -> {
            String aid = r.need("activityId", "缺少activityId");
            JsonObject viewer = r.user();
            long until = until(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(s.store().where("meetingMessages", x -> aid.equals(str(x, "activityId"))
                    && x.get("createTime").getAsLong() <= until))) {
                out.add(messageView(s, x, viewer));
            }
            return Server.page(r, out);
        });
        s.on("activitySiteInformation/save", r -> {
            JsonObject me = r.me();
            JsonObject m = meeting(s, r.need("activityId", "缺少activityId"));
            if (!CircleApi.isAdmin(s, str(m, "circleId"), me)) {
                throw fail(501, "您不是管理员，无权操作");
            }
            int type = r.getInt("type", 1);
            JsonObject x = new JsonObject();
            x.addProperty("activityId", id(m));
            x.addProperty("_userId", me.get("id").getAsInt());
            x.addProperty("type", type);
            if (type == 2) {
                x.add("imageInfo", json(r.need("image", "请选择图片")));
                x.addProperty("content", "");
            } else {
                x.addProperty("content", r.need("content", "未填写内容"));
            }
            x.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("meetingMessages", x);
            return ok(messageView(s, x, me));
        });
        s.on("activitySiteInformation/delete", r -> {
            JsonObject me = r.me();
            JsonObject x = s.store().find("meetingMessages", "id", r.need("id", "缺少id"));
            if (x == null) {
                throw fail(Server.BIZ_ERROR, "消息不存在");
            }
            JsonObject m = s.store().find("meetings", "id", str(x, "activityId"));
            if (m == null || !CircleApi.isAdmin(s, str(m, "circleId"), me)) {
                throw fail(501, "您不是管理员，无权操作");
            }
            s.store().removeWhere("meetingMessages", y -> y == x);
            return Server.envelope(Server.OK, "删除成功", null);
        });
    }

    private static long until(Req r) {
        try {
            String c = r.get("createTime");
            return c == null || c.isEmpty() ? Long.MAX_VALUE : new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(c).getTime() + 999;
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** MeetingDynamic: the post with its author (and the event circle, for the author's permissions there). */
    private static JsonObject wallView(Server s, JsonObject t, JsonObject viewer) {
        JsonObject v = t.deepCopy();
        v.add("user", s.userView(t.get("_userId").getAsInt(), viewer));
        v.addProperty("meFlag", viewer != null && viewer.get("id").getAsInt() == t.get("_userId").getAsInt());
        JsonObject m = s.store().find("meetings", "id", str(t, "activityId"));
        JsonObject c = m == null ? null : s.store().find("circles", "circleId", str(m, "circleId"));
        if (c != null) {
            v.add("businessCircle", CircleApi.view(s, c, viewer));
        }
        return v;
    }

    /** Conversation: an on-site message as the viewer sees it. */
    private static JsonObject messageView(Server s, JsonObject x, JsonObject viewer) {
        JsonObject v = x.deepCopy();
        v.add("user", s.userView(x.get("_userId").getAsInt(), viewer));
        v.addProperty("meFlag", viewer != null && viewer.get("id").getAsInt() == x.get("_userId").getAsInt());
        v.addProperty("messageCount", 0);
        return v;
    }
}
