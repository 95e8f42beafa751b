// Stand-in for the app's server: the paths of ApiHome (the "moments" feed, its comments, likes and shares, follows,
// and the payment calls: prepay, verification, balance payment and balance).
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * Moments ("moments": Dynamic.ResultBean.ListBean fields, {@code _likes} = ids of users who liked) are posted by
 * MainApi (moments/post); their comments are "momentComments" (Comment fields: fromUid, toUid -1 when none).
 * Payments are plain: a prepay makes an unpaid order in "payOrders" ({@code payOrderNo}, {@code amountSource},
 * {@code amount}, {@code othId}, {@code _userId}, {@code status}); Alipay and WeChat Pay are outside, so the
 * check of their results (the verification calls) answers unpaid whatever code the client reports; balance payment
 * (accounts/myself/payway) takes the amount from the user's {@code _balance} ("0.00" unless a test sets it).
 * A paid reward for a moment (amountSource 1, othId = its id) raises its rewardCount.
 */
public final class HomeApi implements Server.Endpoints {

    @Override
    public void register(Server s) {
        s.on("moments/momentListLim", r -> {
            JsonObject viewer = r.user();
            return Server.page(r, views(s, r, viewer, m -> {
                JsonObject author = s.store().find("users", "id", m.get("userId").getAsInt());
                return matches(author, "sex", r.get("sex")) && matches(author, "tradeId", r.get("tradeId"));
            }, false));
        });
        s.on("moments/friendsMomentListLim", r -> {
            JsonObject me = r.me();
            int id = me.get("id").getAsInt();
            return Server.page(r, views(s, r, me, m -> s.follows(id, m.get("userId").getAsInt()), false));
        });
        s.on("moments/momentListLimByUserId", r -> {
            String uid = r.need("userId", "缺少userId");
            return Server.page(r, views(s, r, r.user(), m -> m.get("userId").getAsString().equals(uid), true));
        });
        s.on("moments/momentsInfo", r -> {
            JsonObject m = moment(s, r);
            m.addProperty("readingNumber", m.get("readingNumber").getAsInt() + 1);
            return ok(view(s, r, m, r.user()));
        });
        s.on("moments/momentLike", r -> {
            JsonObject m = moment(s, r);
            JsonArray likes = m.getAsJsonArray("_likes");
            JsonElement me = new com.google.gson.JsonPrimitive(r.myId());
            if (likes.contains(me)) {
                likes.remove(me);
                m.addProperty("likeCount", m.get("likeCount").getAsInt() - 1);
                return Server.envelope(Server.OK, "取消点赞", null);
            }
            likes.add(me);
            m.addProperty("likeCount", m.get("likeCount").getAsInt() + 1);
            return Server.envelope(Server.OK, "点赞成功", null);
        });
        s.on("moments/stick", r -> {
            JsonObject m = own(s, r);
            m.addProperty("_stick", !(m.has("_stick") && m.get("_stick").getAsBoolean()));
            return ok();
        });
        s.on("moments/del", r -> {
            JsonObject m = own(s, r);
            s.store().removeWhere("moments", x -> x == m);
            s.store().removeWhere("momentComments", c -> c.get("momentId").getAsInt() == m.get("id").getAsInt());
            return ok();
        });
        s.on("moments/forward", r -> {
            JsonObject m = moment(s, r);
            m.addProperty("forward", m.get("forward").getAsInt() + 1);
            return ok();
        });
        s.on("moments/getCommentInfoListLim", r -> {
            JsonObject m = moment(s, r);
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.store().where("momentComments", c -> c.get("momentId").getAsInt() == m.get("id").getAsInt())) {
                JsonObject v = c.deepCopy();
                v.add("fromUser", s.userView(c.get("fromUid").getAsInt(), viewer));
                if (c.get("toUid").getAsInt() != -1) {
                    v.add("toUser", s.userView(c.get("toUid").getAsInt(), viewer));
                }
                out.add(0, v);
            }
            return Server.page(r, out);
        });
        s.on("moments/commentSubmit", r -> {
            JsonObject me = r.me();
            JsonObject m = moment(s, r);
            JsonObject c = new JsonObject();
            c.addProperty("momentId", m.get("id").getAsInt());
            c.addProperty("fromUid", me.get("id").getAsInt());
            String to = r.get("toUid", "");
            c.addProperty("toUid", to.isEmpty() ? -1 : Integer.parseInt(to));
            c.addProperty("content", r.need("content", "请输入评论内容"));
            c.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("momentComments", c);
            m.addProperty("commentCount", m.get("commentCount").getAsInt() + 1);
            return Server.envelope(Server.OK, "评论成功", null);
        });

        s.on("user/accounts/like", r -> {
            follow(s, r.me(), user(s, r.need("userId", "缺少userId")));
            return Server.envelope(Server.OK, "关注成功", null);
        });
        s.on("user/accounts/cancelLike", r -> {
            unfollow(s, r.me(), user(s, r.need("userId", "缺少userId")));
            return Server.envelope(Server.OK, "取消关注成功", null);
        });

        // payments
        s.on("accounts/alipay/prepay", r -> {
            JsonObject order = order(s, r, "alipay");
            JsonObject o = new JsonObject();
            // The order string carries only the order number and amount. An Alipay app-payment
            // order string carries the app id, the order content and a signature, so this one
            // cannot start a payment with Alipay.
            o.addProperty("data", "payOrderNo=" + order.get("payOrderNo").getAsString() + "&amount=" + order.get("amount").getAsString());
            o.addProperty("payOrderNo", order.get("payOrderNo").getAsString());
            return ok(o);
        });
        s.on("accounts/wxpay/prepay", r -> {
            JsonObject order = order(s, r, "wxpay");
            JsonObject o = new JsonObject();
            // appid, partnerid and sign are left empty, and prepay_id is built from the order
            // number. WeChat Pay's app prepay instead returns its own prepay id, the merchant's
            // ids and a signature for the client to pass on.
            o.addProperty("appid", "");
            o.addProperty("partnerid", "");
            o.addProperty("prepay_id", "wx" + order.get("payOrderNo").getAsString());
            o.addProperty("nonce_str", Server.randomId(16));
            o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("sign", "");
            o.addProperty("payOrderNo", order.get("payOrderNo").getAsString());
            return ok(o);
        });
        s.on("accounts/alipay/alipayVerification", r -> verify(s, r, "6001"));
        s.on("accounts/wxpay/notify", r -> verify(s, r, "-2"));
        s.on("accounts/myself/payway", r -> {
            JsonObject me = r.me();
            JsonObject order = order(s, r, "balance");
            BigDecimal balance = balance(me);
            BigDecimal amount = new BigDecimal(order.get("amount").getAsString());
            if (balance.compareTo(amount) < 0) {
                throw fail(Server.BIZ_ERROR, "余额不足");
            }
            me.addProperty("_balance", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            s.paid(order);
            JsonObject result = new JsonObject();
            result.addProperty("payOrderNo", order.get("payOrderNo").getAsString());
            return Server.envelope(Server.OK, "支付成功", result);
        });
        // FinanceMsg
        s.on("accounts/myself/capital", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("availableAmount", balance(r.me()).setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.addProperty("totalAmount", balance(r.me()).setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.addProperty("coinNum", r.me().has("_coins") ? r.me().get("_coins").getAsInt() : 0);
            return ok(o);
        });
        // A paid circle join (amountSource 19) costs what the circle asks.
        s.onPrice((source, r) -> "19".equals(source) ? CircleApi.circle(s, r).get("cost").getAsString() : null);
        s.onPaid(order -> {
            if ("1".equals(order.get("amountSource").getAsString())) {
                JsonObject m = s.store().find("moments", "id", order.get("othId").getAsString());
                if (m != null) {
                    m.addProperty("rewardCount", m.get("rewardCount").getAsInt() + 1);
                }
            }
        });
    }

    /** A new moment with zero counts (MainApi moments/post). */
    static JsonObject newMoment(Server s, JsonObject author, Req r) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", author.get("id").getAsInt());
        m.addProperty("content", r.get("content", ""));
        m.addProperty("supplyInfo", r.get("supplyInfo", ""));
        m.addProperty("demandInfo", r.get("demandInfo", ""));
        JsonArray images = new JsonArray();
        r.fileUrls("imageFiles").forEach(images::add);
        m.add("imageIdArr", images);
        m.addProperty("likeCount", 0);
        m.addProperty("commentCount", 0);
        m.addProperty("rewardCount", 0);
        m.addProperty("forward", 0);
        m.addProperty("readingNumber", 0);
        m.addProperty("_stick", false);
        m.addProperty("createTime", System.currentTimeMillis());
        m.add("_likes", new JsonArray());
        return s.store().insert("moments", m);
    }

    private static boolean matches(JsonObject user, String field, String want) {
        return want == null || want.isEmpty() || user != null && user.has(field) && user.get(field).getAsString().equals(want);
    }

    private static List<JsonObject> views(Server s, Req r, JsonObject viewer, Predicate<JsonObject> test, boolean stickFirst) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.store().where("moments", test)) {
            out.add(0, view(s, r, m, viewer));
        }
        if (stickFirst) {
            out.sort((a, b) -> Boolean.compare(b.get("_stick").getAsBoolean(), a.get("_stick").getAsBoolean()));
        }
        return out;
    }

    private static JsonObject view(Server s, Req r, JsonObject m, JsonObject viewer) {
        JsonObject v = m.deepCopy();
        v.add("user", s.userView(m.get("userId").getAsInt(), viewer));
        v.addProperty("stick", m.get("_stick").getAsBoolean() ? 1 : 0);
        v.addProperty("liked", viewer != null && m.getAsJsonArray("_likes").contains(new com.google.gson.JsonPrimitive(viewer.get("id").getAsInt())));
        v.addProperty("shareUrl", r.hostUrl() + "moments/momentsInfo?momentId=" + m.get("id").getAsInt());
        v.addProperty("commentLimit", false);
        v.addProperty("forwardLimit", false);
        return v;
    }

    private static JsonObject moment(Server s, Req r) {
        JsonObject m = s.store().find("moments", "id", r.need("momentId", "缺少momentId"));
        if (m == null) {
            throw fail(Server.BIZ_ERROR, "动态不存在");
        }
        return m;
    }

    private static JsonObject own(Server s, Req r) {
        JsonObject m = moment(s, r);
        if (m.get("userId").getAsInt() != r.myId()) {
            throw fail(501, "只能操作自己的动态");
        }
        return m;
    }

    static JsonObject user(Server s, String id) {
        JsonObject u = s.store().find("users", "id", id);
        if (u == null) {
            u = s.store().find("users", "uniqueId", id);
        }
        if (u == null) {
            throw fail(Server.NO_ACCOUNT, "用户不存在");
        }
        return u;
    }

    /** me follows other; the other gets a "userLikeLogs" inbox item (MsgFocus). */
    static void follow(Server s, JsonObject me, JsonObject other) {
        int a = me.get("id").getAsInt();
        int b = other.get("id").getAsInt();
        if (a == b) {
            throw fail(Server.BIZ_ERROR, "不能关注自己");
        }
        if (s.follows(a, b)) {
            return;
        }
        JsonObject f = new JsonObject();
        f.addProperty("_from", a);
        f.addProperty("_to", b);
        f.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("follows", f);
        JsonObject log = new JsonObject();
        log.addProperty("_toUserId", b);
        log.addProperty("_fromUserId", a);
        log.addProperty("content", "关注了你");
        log.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("userLikeLogs", log);
    }

    static void unfollow(Server s, JsonObject me, JsonObject other) {
        int a = me.get("id").getAsInt();
        int b = other.get("id").getAsInt();
        s.store().removeWhere("follows", f -> f.get("_from").getAsInt() == a && f.get("_to").getAsInt() == b);
    }

    static BigDecimal balance(JsonObject user) {
        return user.has("_balance") ? new BigDecimal(user.get("_balance").getAsString()) : BigDecimal.ZERO;
    }

    private static JsonObject order(Server s, Req r, String way) {
        JsonObject me = r.me();
        // Some orders (a paid circle join, VIP, unlocks …) send no amount: the group that sells it gives the price.
        String price = r.get("amount", "").isEmpty() ? s.price(r.get("amountSource", ""), r) : null;
        String amount = price != null ? price : r.need("amount", "请选择金额");
        try {
            if (new BigDecimal(amount).signum() <= 0) {
                throw fail(Server.BIZ_ERROR, "金额错误");
            }
        } catch (NumberFormatException e) {
            throw fail(Server.BIZ_ERROR, "金额错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("payOrderNo", System.currentTimeMillis() + Server.randomId(6));
        o.addProperty("way", way);
        o.addProperty("amountSource", r.get("amountSource", ""));
        o.addProperty("amount", amount);
        o.addProperty("othId", r.get("othId", ""));
        o.addProperty("_userId", me.get("id").getAsInt());
        o.addProperty("status", "unpaid");
        o.addProperty("createTime", System.currentTimeMillis());
        r.params.forEach((k, v) -> {
            if (!o.has(k)) {
                o.addProperty(k, v);
            }
        });
        return s.store().insert("payOrders", o);
    }

    /** PayVerify: the payment service's answer on the order, here always its unpaid code; the order stays unpaid. */
    private static Object verify(Server s, Req r, String unpaidCode) {
        JsonObject me = r.me();
        JsonObject order = s.store().find("payOrders", "payOrderNo", r.need("payOrderNo", "缺少payOrderNo"));
        if (order == null || order.get("_userId").getAsInt() != me.get("id").getAsInt()) {
            throw fail(Server.BIZ_ERROR, "订单不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("payCode", unpaidCode);
        o.addProperty("payOrderNo", order.get("payOrderNo").getAsString());
        return ok(o);
    }
}
