/*
 * Robolectric tests for the messages tab and the lists behind its rows. Each test first makes the
 * content through the app's own API calls under another member's token (follow, comment, reply,
 * like, tip, message), or puts items straight into the server's inbox collections with inbox(). It
 * then opens the tab with row or expectRow and waits for the other member's nickname or the item's
 * text. badge() reads the unread count shown on a row or the tab. Circle-application tests change
 * shared circle and membership records and set them back in finally.
 */
package com.lanvero.bfqsh.components.message;

import static com.lanvero.bfqsh.testing.MainSteps.click;
import static com.lanvero.bfqsh.testing.MainSteps.loggedInMember;
import static com.lanvero.bfqsh.testing.MainSteps.next;
import static com.lanvero.bfqsh.testing.MainSteps.otherUserToken;
import static com.lanvero.bfqsh.testing.MainSteps.start;
import static com.lanvero.bfqsh.testing.MainSteps.startedClass;
import static com.lanvero.bfqsh.testing.MainSteps.userOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderDetailActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.message.activity.AddFriendApplyActivity;
import com.lanvero.bfqsh.components.message.activity.CircleAuditOperationActivity;
import com.lanvero.bfqsh.components.message.activity.InviteJoinPrivateActivity;
import com.lanvero.bfqsh.components.message.activity.MsgCircleAuditActivity;
import com.lanvero.bfqsh.components.message.activity.MsgCircleMyAuditActivity;
import com.lanvero.bfqsh.components.message.activity.MsgGoodsActivity;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.testing.AppTestBase;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * Jobs MSG-1 … MSG-14: the messages tab of the main screen and the lists behind its rows. The content arrives as
 * the app makes it (another member comments, likes, tips, follows, writes); notices and order messages, which no
 * screen of the app sends, are put into the server's inbox as the server would.
 */
public class MessageJobsTest extends AppTestBase {

    /** MSG-1 and MSG-6: a new follower shows as unread on the tab and the row; following back makes it mutual. */
    @Test
    public void newFollowerAndFollowBack() throws Exception {
        loggedInMember();
        // otherUserToken gives the token of a second member; calls made with it act as that member
        // toward the logged-in one.
        String other = otherUserToken();
        // The other member follows the logged-in member through the same API the app's follow
        // button uses.
        follow(other, AccountManager.getInstance().getUserInfo().getId());
        MainActivity main = start(MainActivity.class);
        // One new follower must show "1" on both the follow row and the messages tab.
        waitUntil("unread badges", () -> "1".equals(badge(main, R.id.rl_focus)) && "1".equals(badge(main, R.id.rl_tab_msg)));
        Activity list = row(main, "关注");
        waitUntil("the follower", () -> findText(list, userOf(other).get("nickname").getAsString()) != null);
        TextView button = (TextView) list.findViewById(R.id.tv_focus);
        // Before following back, the follower's row offers the plain follow button.
        assertEquals("+ 关注", button.getText().toString());
        button.performClick();
        // The wait re-finds tv_focus on every poll, in case the row is redrawn after the
        // follow-back.
        waitUntil("mutual", () -> "互相关注".contentEquals(((TextView) list.findViewById(R.id.tv_focus)).getText()));
        // The server must now record the logged-in member following the other, which makes the
        // follow mutual.
        assertTrue(server().follows(AccountManager.getInstance().getUserInfo().getId(), userOf(other).get("id").getAsInt()));
    }

    /** MSG-2: a comment on my dynamic. */
    @Test
    public void commentsOnMine() throws Exception {
        loggedInMember();
        // myTrend publishes a dynamic as the logged-in member and returns its id, so the other
        // member can act on it.
        String trend = myTrend();
        String other = otherUserToken();
        Map<String, String> c = new HashMap<>();
        c.put("composeId", trend);
        c.put("content", "写得好");
        // blockingFirst waits for the call to finish, so the comment exists before the list is
        // opened.
        Api.getApiImprove().dynamicComment(other, c).blockingFirst();
        expectRow("评论", userOf(other));
    }

    /** MSG-3: a reply to my comment. */
    @Test
    public void repliesToMine() throws Exception {
        loggedInMember();
        String other = otherUserToken();
        Map<String, String> t = new HashMap<>();
        t.put("content", "讨论" + System.nanoTime());
        // The thread belongs to the other member: the logged-in member comments on it, and the
        // other member replies to that comment, producing a reply addressed to the logged-in
        // member.
        String trend = Api.getApiImprove().pubDynamicOut(other, t).blockingFirst().getResult().getId();
        Map<String, String> c = new HashMap<>();
        c.put("composeId", trend);
        c.put("content", "我的看法");
        String comment = Api.getApiImprove().dynamicComment(AccountManager.getInstance().getUserToken(), c)
                .blockingFirst().getResult().getId();
        Map<String, String> r = new HashMap<>();
        r.put("commentId", comment);
        r.put("content", "同意");
        Api.getApiImprove().replyDynamicComment(other, r).blockingFirst();
        expectRow("回复", userOf(other));
    }

    /** MSG-4: a like of my dynamic. */
    @Test
    public void likesOfMine() throws Exception {
        loggedInMember();
        String trend = myTrend();
        String other = otherUserToken();
        Map<String, String> z = new HashMap<>();
        z.put("trendsId", trend);
        Api.getApiImprove().dynamicPrise(other, z).blockingFirst();
        expectRow("点赞", userOf(other));
    }

    /** MSG-5: a tip on my dynamic (paid from the tipper's balance). */
    @Test
    public void rewardsToMine() throws Exception {
        loggedInMember();
        String trend = myTrend();
        String other = otherUserToken();
        // The tipper's server record gets a balance of 10.00 in place, so the tip is paid from it.
        userOf(other).addProperty("_balance", "10.00");
        Map<String, String> pay = new HashMap<>();
        pay.put("amountSource", "20");
        pay.put("amount", "2");
        pay.put("othId", trend);
        // The tip call must answer with code 200 before the tip row is checked.
        assertEquals(200, Api.getApiHome().smPay(other, pay).blockingFirst().getCode());
        expectRow("打赏", userOf(other));
    }

    /** MSG-7: a private message; its conversation opens the chat. */
    @Test
    public void conversations() throws Exception {
        loggedInMember();
        String other = otherUserToken();
        Map<String, String> m = new HashMap<>();
        // The message is addressed by the logged-in member's uniqueId, not by the numeric id.
        m.put("uniqueId", AccountManager.getInstance().getUserInfo().getUniqueId());
        m.put("content", "你好");
        Api.getApiImprove().sendMsg(other, m).blockingFirst();
        Activity list = expectRow("留言", userOf(other));
        // Tapping the sender's name in the conversation list must open ChatActivity.
        tap(list, userOf(other).get("nickname").getAsString());
        waitUntil("the chat", () -> ChatActivity.class.getName().equals(startedClass(list)));
    }

    /** MSG-8: notification-helper notices. */
    @Test
    public void notices() throws Exception {
        loggedInMember();
        // Notices are filled in on the object inbox() returns, after it has been inserted into
        // "noticeHelpers".
        JsonObject n = inbox("noticeHelpers");
        n.addProperty("title", "系统通知");
        n.addProperty("content", "欢迎加入");
        MainActivity main = start(MainActivity.class);
        // The notification-helper row must show one unread notice.
        waitUntil("unread", () -> "1".equals(badge(main, R.id.rl_number_helper)));
        Activity list = row(main, "通知助手");
        waitUntil("the notice", () -> findText(list, "欢迎加入") != null);
    }

    /** MSG-9 (and MSG-14, the older goods hub): a message about my order opens the order. */
    @Test
    public void orderMessages() throws Exception {
        loggedInMember();
        // An order message with type 0, a unique order number, a product and a store with an
        // avatar on the fake server.
        JsonObject o = inbox("orderLogs");
        o.addProperty("type", 0);
        o.addProperty("orderSn", "SN" + System.nanoTime());
        o.addProperty("productName", "茶叶");
        o.addProperty("content", "订单已发货");
        JsonObject store = new JsonObject();
        store.addProperty("name", "好茶铺");
        JsonObject avatar = new JsonObject();
        avatar.addProperty("thumb", server().baseUrl() + "store.png");
        store.add("avatarInfo", avatar);
        o.add("store", store);
        MsgGoodsActivity hub = start(MsgGoodsActivity.class);
        // The older goods hub must count the same order message before the main screen's row is
        // checked.
        waitUntil("hub count", () -> "1".equals(badge(hub, R.id.rl_number_goods)));
        MainActivity main = start(MainActivity.class);
        Activity list = row(main, "商品订单");
        waitUntil("the message", () -> findText(list, "订单已发货") != null);
        tap(list, "订单已发货");
        // Tapping the message must open OrderDetailActivity.
        waitUntil("the order", () -> OrderDetailActivity.class.getName().equals(startedClass(list)));
    }

    /** MSG-10 (and MSG-11, my own applications): an admin agrees to an application to join the circle. */
    @Test
    public void joinApplications() throws Exception {
        // The circle is made open to applications only while the other member applies, then closed
        // again; finally closes it even if a step fails.
        JsonObject circle = server().store().find("circles", "circleId", AccountManager.APP_CIRCLE_ID);
        circle.addProperty("enterCircleFlag", true);
        try {
            String other = otherUserToken();
            Map<String, String> apply = new HashMap<>();
            apply.put("circleId", AccountManager.APP_CIRCLE_ID);
            apply.put("reviewContent", "请通过");
            Api.getApiImprove().joinCircleAudit(other, apply).blockingFirst();
            circle.addProperty("enterCircleFlag", false);
            loggedInMember();
            int me = AccountManager.getInstance().getUserInfo().getId();
            // The logged-in member's membership records are set to ADMIN, so the member gets the
            // circle's application list to review.
            server().store().where("circleMembers", m -> m.get("userId").getAsInt() == me)
                    .forEach(m -> m.addProperty("memberRole", "ADMIN"));
            MsgCircleAuditActivity list = start(MsgCircleAuditActivity.class,
                    new Intent().putExtra("circleId", AccountManager.APP_CIRCLE_ID));
            String name = userOf(other).get("nickname").getAsString();
            waitUntil("the application", () -> findText(list, name) != null);
            tap(list, name);
            Activity op = next(list);
            assertEquals(CircleAuditOperationActivity.class, op.getClass());
            click(op, R.id.tv_agree);
            waitUntil("agreed", () -> findText(op, "已同意该申请") != null);
            // After agreeing, the applicant must hold exactly one membership record.
            assertTrue(server().store().where("circleMembers", m -> m.get("userId").getAsInt()
                    == userOf(other).get("id").getAsInt()).size() == 1);

            // The saved token switches the app to the applicant, who must then see the application
            // in their own list under the circle name in brackets.
            AccountManager.getInstance().saveToken(other);
            MsgCircleMyAuditActivity mine = start(MsgCircleMyAuditActivity.class);
            waitUntil("my application", () -> findText(mine, "[" + circle.get("circleName").getAsString() + "]") != null);
        } finally {
            circle.addProperty("enterCircleFlag", false);
        }
    }

    /** MSG-10: with more than a page (10) of applications, the end of the list loads the next page. */
    @Test
    public void joinApplicationsNextPage() throws Exception {
        JsonObject circle = server().store().find("circles", "circleId", AccountManager.APP_CIRCLE_ID);
        circle.addProperty("enterCircleFlag", true);
        // Reviews already stored are captured first, so finally removes only the ones this test
        // adds.
        java.util.List<JsonObject> before = server().store().where("circleReviews", v -> true);
        try {
            // Eleven applications, one per otherUserToken() call, are more than the ten-item page
            // size.
            for (int i = 0; i < 11; i++) {
                Map<String, String> apply = new HashMap<>();
                apply.put("circleId", AccountManager.APP_CIRCLE_ID);
                apply.put("reviewContent", "请通过");
                Api.getApiImprove().joinCircleAudit(otherUserToken(), apply).blockingFirst();
            }
            circle.addProperty("enterCircleFlag", false);
            // The expected total counts every application for this circle, including any made by
            // earlier tests.
            int applications = server().store().where("circleReviews",
                    v -> AccountManager.APP_CIRCLE_ID.equals(v.get("circleId").getAsString())).size();
            loggedInMember();
            int me = AccountManager.getInstance().getUserInfo().getId();
            server().store().where("circleMembers", m -> m.get("userId").getAsInt() == me)
                    .forEach(m -> m.addProperty("memberRole", "ADMIN"));
            MsgCircleAuditActivity list = start(MsgCircleAuditActivity.class,
                    new Intent().putExtra("circleId", AccountManager.APP_CIRCLE_ID));
            // The first load must stop at exactly one page of ten.
            waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
            XRecyclerView rows = ((XRecyclerContentLayout) list.findViewById(R.id.content_layout)).getRecyclerView();
            // Each poll scrolls to the last row, which asks for the next page; the list must reach
            // the total, capped at two pages. For example 11 applications give min(11, 20) = 11
            // rows, while 25 would give 20.
            waitUntil("the next page", () -> {
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                return list.getAdapter().getItemCount() == Math.min(applications, 20);
            });
        } finally {
            circle.addProperty("enterCircleFlag", false);
            // The applications and the admin made here are taken back, so later classes find the
            // circle's lists as before.
            server().store().removeWhere("circleReviews", v -> !before.contains(v));
            int me = AccountManager.getInstance().getUserInfo().getId();
            server().store().where("circleMembers", m -> m.get("userId").getAsInt() == me)
                    .forEach(m -> m.addProperty("memberRole", "NORMAL"));
        }
    }

    /** MSG-12 and MSG-13 (no launcher): friend applications agreed; private-group invitations listed. */
    @Test
    public void applicationsAndInvitations() throws Exception {
        loggedInMember();
        JsonObject a = inbox("applyMsgs");
        // A friend application (type "0") from a named member, status 0, which the screen opened
        // with the same type lists.
        a.addProperty("type", "0");
        a.addProperty("name", "老王");
        a.addProperty("friendId", 1);
        a.addProperty("status", 0);
        a.addProperty("message", "加个好友");
        AddFriendApplyActivity friends = start(AddFriendApplyActivity.class, new Intent().putExtra("type", "0"));
        waitUntil("the application", () -> findText(friends, "老王") != null);
        click(friends, R.id.tv_agree);
        // Tapping agree on the row must change it to show the agreed state.
        waitUntil("agreed", () -> findText(friends, "已同意") != null);

        JsonObject i = inbox("applyMsgs");
        // Type "2" items are private-circle invitations, listed by the screen started with type
        // "2".
        i.addProperty("type", "2");
        i.addProperty("name", "小圈子");
        i.addProperty("source", "邀请你加入私密圈");
        InviteJoinPrivateActivity invites = start(InviteJoinPrivateActivity.class, new Intent().putExtra("type", "2"));
        waitUntil("the invitation", () -> findText(invites, "小圈子") != null);
    }

    // ---------------------------------------------------------------- steps

    private static String myTrend() {
        // The content gets a nanoTime suffix so each call posts a new, distinct dynamic.
        Map<String, String> t = new HashMap<>();
        t.put("content", "我的动态" + System.nanoTime());
        return Api.getApiImprove().pubDynamicOut(AccountManager.getInstance().getUserToken(), t).blockingFirst()
                .getResult().getId();
    }

    private static void follow(String token, int userId) {
        Map<String, String> f = new HashMap<>();
        // The followed member's id is sent as a string in the form map.
        f.put("userId", String.valueOf(userId));
        Api.getApiHome().focus(token, f).blockingFirst();
    }

    /** An inbox item for the logged-in user, as the server keeps them. */
    private static JsonObject inbox(String collection) {
        JsonObject o = new JsonObject();
        // _toUserId addresses the item to the logged-in member and createTime stamps it with the
        // current time in milliseconds.
        o.addProperty("_toUserId", AccountManager.getInstance().getUserInfo().getId());
        o.addProperty("createTime", System.currentTimeMillis());
        return server().store().insert(collection, o);
    }

    /** From the main screen's messages tab, the row with the label; the list it opens shows the user. */
    private static Activity expectRow(String label, JsonObject user) throws Exception {
        MainActivity main = start(MainActivity.class);
        // The list the row opens must show the acting member's nickname; the list is returned so
        // tests can go on tapping in it.
        Activity list = row(main, label);
        waitUntil("the user in the list", () -> findText(list, user.get("nickname").getAsString()) != null);
        return list;
    }

    private static Activity row(MainActivity main, String label) throws Exception {
        // The messages tab is tapped first so the row labels are on screen, and the list activity
        // the row launches is returned.
        tap(main, "消息");
        tap(main, label);
        return next(main);
    }

    /** The count the badge on the view shows, or null without a shown badge. */
    private static String badge(Activity activity, int id) {
        ViewGroup target = activity.findViewById(id);
        // Children are scanned from last to first, and the first visible QBadgeView found gives
        // the count; null means no badge is shown.
        for (int i = target.getChildCount() - 1; i >= 0; i--) {
            View v = target.getChildAt(i);
            if (v instanceof q.rorbin.badgeview.QBadgeView && v.getVisibility() == View.VISIBLE) {
                return ((TextView) v).getText().toString();
            }
        }
        return null;
    }
}
