/*
 * Robolectric tests that drive the profile hub's screens end to end against the fake server that
 * AppTestBase provides. Each test seeds records with insert, or edits user records while holding
 * the store's lock, and logs members in through MySteps. It then opens screens by clicking views
 * and taking the next started activity with next. Results are checked on screen by polling with
 * waitUntil, findText and waitText, or read back from the server store. The goods and purchase
 * helpers build a seller's item and a buyer's order, and myShowcase chooses an identity and sets a
 * profile field before opening the showcase page.
 */
package com.lanvero.bfqsh.components.my;

import static com.lanvero.bfqsh.testing.MySteps.click;
import static com.lanvero.bfqsh.testing.MySteps.insert;
import static com.lanvero.bfqsh.testing.MySteps.next;
import static com.lanvero.bfqsh.testing.MySteps.text;
import static com.lanvero.bfqsh.testing.MySteps.type;
import static com.lanvero.bfqsh.testing.MySteps.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.main.activity.PostActiveActivity;
import com.lanvero.bfqsh.components.my.activity.ActiveEnrollListActivity;
import com.lanvero.bfqsh.components.my.activity.CenterActiveActivity;
import com.lanvero.bfqsh.components.my.activity.CenterGoodsActivity;
import com.lanvero.bfqsh.components.my.activity.CenterTeamActivity;
import com.lanvero.bfqsh.components.my.activity.CenterVideoActivity;
import com.lanvero.bfqsh.components.my.activity.CommentGoodsActivity;
import com.lanvero.bfqsh.components.my.activity.InviteFriendsActivity;
import com.lanvero.bfqsh.components.my.activity.InviteHistoryActivity;
import com.lanvero.bfqsh.components.my.activity.MyGoodsBuyActivity;
import com.lanvero.bfqsh.components.my.activity.MyJoinActivity;
import com.lanvero.bfqsh.components.my.activity.MySjActivity;
import com.lanvero.bfqsh.components.my.activity.MyZcouActivity;
import com.lanvero.bfqsh.components.my.activity.ZcouSaleListActivity;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.testing.MySteps;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The jobs only the legacy hub (MyFragment, the main screen's 主页 tab) opens:
 * MY-0b, MY-21, MY-29 (through MY-35's menu), MY-33, MY-34 (my projects), MY-36, MY-37 (list, upload from MY-39's page). (MY-24 … MY-28: My2JobsTest.)
 */
@Config(qualifiers = "w360dp-h1600dp")
public class LegacyHubJobsTest extends AppTestBase {

    /**
     * Reads a record's "id" field as an int; for a record without one, get returns null and this
     * throws a NullPointerException.
     */
    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    /** Opens my showcase page with the 主持人 identity chosen, after setting one more field of my profile. */
    private static com.lanvero.bfqsh.components.my.activity.BeautifulGirlMyActivity myShowcase(JsonObject me, String field, int value) {
        // The label is inserted first because insert fills in its "id", which the roleSelect
        // request then sends as identityId; blockingFirst waits for the server's reply before it
        // goes to MySteps.check.
        JsonObject label = new JsonObject();
        label.addProperty("labelName", "主持人");
        insert("identityLabels", label);
        java.util.Map<String, String> pick = new java.util.HashMap<>();
        pick.put("identityId", label.get("id").getAsString());
        MySteps.check(com.lanvero.bfqsh.net.Api.getApiMy().roleSelect(
                com.lanvero.bfqsh.app.AccountManager.getInstance().getUserToken(), pick).blockingFirst());
        // The user record is edited while holding the store's lock, so the edit cannot interleave
        // with other code locking the same store; identityId becomes 1 and the caller's field,
        // such as "age" with 28, is written beside it.
        synchronized (server().store()) {
            JsonObject u = MySteps.user(me.get("phoneNumber").getAsString());
            u.getAsJsonObject("userIdentity").addProperty("identityId", 1);
            u.addProperty(field, value);
        }
        // Selects me as the account after the store edit, then the profile tab's ll_hh entry opens
        // the showcase page that is returned.
        MySteps.useAccount(me);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.ll_hh);
        return next(hub, com.lanvero.bfqsh.components.my.activity.BeautifulGirlMyActivity.class);
    }

    /**
     * Stores an item owned by owner with selling price 20, product price 30 and freight 5, marked
     * _auditStatus 1; the stored object, now carrying its id, is returned.
     */
    private static JsonObject goods(JsonObject owner, String name) {
        JsonObject g = new JsonObject();
        g.addProperty("goodsName", name);
        g.addProperty("sellingPrice", "20");
        g.addProperty("productPrice", "30");
        g.addProperty("goodsFreight", "5");
        g.addProperty("userId", id(owner));
        g.addProperty("_auditStatus", 1);
        g.addProperty("createTime", System.currentTimeMillis());
        return insert("goods", g);
    }

    /**
     * Stores an order for two of the goods, copying the goods' id element as goodsId;
     * receiveAndReviewWhatIBought passes status 1 and expects 2 after receipt.
     */
    private static JsonObject purchase(JsonObject buyer, JsonObject goods, int status) {
        JsonObject p = new JsonObject();
        p.add("goodsId", goods.get("id"));
        p.addProperty("userId", id(buyer));
        p.addProperty("purchaseNum", 2);
        p.addProperty("orderStatus", status);
        p.addProperty("createTime", System.currentTimeMillis());
        return insert("goodsPurchases", p);
    }

    @Test
    public void legacyHubShowsMe() {
        JsonObject me = MySteps.loggedInMember();
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        waitUntil("my nickname", () -> me.get("nickname").getAsString().equals(text(hub, R.id.tv_user_name)));
    }

    @Test
    public void myReferralTeam() {
        JsonObject me = MySteps.loggedInMember();
        // A second member is created here, so useAccount switches back to me; the friend's
        // _inviterId pointing at my id is what should list them on my team page.
        JsonObject friend = MySteps.loggedInMember();
        synchronized (server().store()) {
            friend.addProperty("_inviterId", id(me));
        }
        MySteps.useAccount(me);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_team);
        CenterTeamActivity team = next(hub, CenterTeamActivity.class);
        waitUntil("my first-level partner", () -> findText(team, friend.get("nickname").getAsString()) != null);
    }

    @Test
    public void myVideos() {
        JsonObject me = MySteps.loggedInMember();
        JsonObject v = new JsonObject();
        v.addProperty("userId", id(me));
        // Both URLs point at the fake server's files path.
        v.addProperty("videoUrl", server().baseUrl() + "files/none/v.mp4");
        v.addProperty("previewUrl", server().baseUrl() + "files/none/v.png");
        // 1577836800000 ms is 2020-01-01 00:00 UTC, which a UTC+8 zone shows as 08:00, so the wait
        // below accepts either rendering.
        v.addProperty("createTime", 1577836800000L);
        insert("videos", v);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.ll_video);
        CenterVideoActivity videos = next(hub, CenterVideoActivity.class);
        waitUntil("my video", () -> findText(videos, "2020-01-01 08:00") != null || findText(videos, "2020-01-01 00:00") != null);
    }

    @Test
    public void receiveAndReviewWhatIBought() {
        JsonObject seller = MySteps.loggedInMember();
        JsonObject me = MySteps.loggedInMember();
        JsonObject g = goods(seller, "蓝牙音箱");
        JsonObject p = purchase(me, g, 1);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_join);
        MyJoinActivity join = next(hub, MyJoinActivity.class);
        click(join, R.id.ll_goods);
        MyGoodsBuyActivity bought = next(join, MyGoodsBuyActivity.class);
        // Tapping 确认收货 must move the stored order from orderStatus 1 to 2; only after that does
        // the test wait for and tap 评价商品.
        tap(bought, "确认收货");
        waitUntil("received", () -> server().store().find("goodsPurchases", "id", p.get("id").getAsString())
                .get("orderStatus").getAsInt() == 2);
        waitUntil("the review button", () -> findText(bought, "评价商品") != null);
        tap(bought, "评价商品");
        CommentGoodsActivity review = next(bought, CommentGoodsActivity.class);
        // Submitting the review empty must first show 请填写评价内容; after content is typed, the first
        // stored comment for this goods id must hold the typed text.
        click(review, R.id.btn_enter);
        waitText(review, "请填写评价内容");
        type(review, R.id.edt_content, "音质很好");
        click(review, R.id.btn_enter);
        waitText(review, "评价成功");
        assertEquals("音质很好", server().store().where("goodsComments", c -> c.get("goodsId").getAsString()
                .equals(g.get("id").getAsString())).get(0).get("content").getAsString());
    }

    /** MY-37's recording (reconverIntent, no menu item reaches it): no camera without storage; with it, a content URI. */
    @Test
    public void recordingHandsTheCameraAContentUri() {
        MySteps.loggedInMember();
        CenterVideoActivity videos = MySteps.start(CenterVideoActivity.class, new android.content.Intent());
        // With external storage unmounted, reconverIntent must start no activity.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
        videos.reconverIntent();
        assertNull(org.robolectric.Shadows.shadowOf(videos).getNextStartedActivity());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // As on Android, DCIM and the other public folders lie on the external storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        // After mounting storage and placing the public folders on it, the started camera intent's
        // EXTRA_OUTPUT must use the content scheme.
        videos.reconverIntent();
        android.net.Uri out = org.robolectric.Shadows.shadowOf(videos).getNextStartedActivity()
                .getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
    }

    /** A receipt the server refuses (the login has expired meanwhile) shows the server's message. */
    @Test
    public void refusedReceiptShowsTheServersMessage() {
        JsonObject seller = MySteps.loggedInMember();
        JsonObject me = MySteps.loggedInMember();
        // The token is replaced only after the order list has loaded, so just the receipt request
        // carries "expired" and the page must show the server's refusal text.
        purchase(me, goods(seller, "充电宝"), 1);
        MyGoodsBuyActivity bought = MySteps.start(MyGoodsBuyActivity.class, new android.content.Intent());
        waitUntil("the order", () -> findText(bought, "确认收货") != null);
        com.lanvero.bfqsh.app.AccountManager.getInstance().saveToken("expired");
        tap(bought, "确认收货");
        waitText(bought, "登录失效，请重新登录");
    }

    /** The same refusal on the purchases page of the goods centre (CenterGoodsBuyFragment). */
    @Test
    public void refusedReceiptInTheGoodsCentreShowsTheServersMessage() {
        JsonObject seller = MySteps.loggedInMember();
        JsonObject me = MySteps.loggedInMember();
        purchase(me, goods(seller, "数据线"), 1);
        CenterGoodsActivity centre = MySteps.start(CenterGoodsActivity.class, new android.content.Intent());
        waitUntil("the order", () -> findText(centre, "确认收货") != null);
        com.lanvero.bfqsh.app.AccountManager.getInstance().saveToken("expired");
        tap(centre, "确认收货");
        waitText(centre, "登录失效，请重新登录");
    }

    /** MY-33: a fully verified user's 发布 on my events opens the event form. */
    @Test
    public void verifiedUserPublishesFromMyEvents() {
        JsonObject me = MySteps.loggedInMember();
        // verifyStatus 2 and workVerifyGlobal true are stored before useAccount and before the
        // events page starts, so its tv_menu must then open PostActiveActivity.
        synchronized (server().store()) {
            JsonObject u = MySteps.user(me.get("phoneNumber").getAsString());
            u.addProperty("verifyStatus", 2);
            u.addProperty("workVerifyGlobal", true);
        }
        MySteps.useAccount(me);
        MySjActivity events = MySteps.start(MySjActivity.class, new android.content.Intent());
        click(events, R.id.tv_menu);
        next(events, PostActiveActivity.class);
    }

    @Test
    public void seeWhoSignedUpForMyEvent() {
        JsonObject me = MySteps.loggedInMember();
        JsonObject a = new JsonObject();
        a.addProperty("title", "周末茶话会");
        a.addProperty("userId", id(me));
        a.addProperty("beginTime", "2030-01-01 10:00");
        a.addProperty("_auditStatus", 1);
        insert("activities", a);
        JsonObject x = new JsonObject();
        x.add("activityId", a.get("id"));
        x.addProperty("userId", id(me));
        x.addProperty("userName", "李四");
        x.addProperty("userPhone", "13900000000");
        insert("activitySignUps", x);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_active);
        MySjActivity events = next(hub, MySjActivity.class);
        waitUntil("my event", () -> findText(events, "周末茶话会") != null);
        // The enroll button sits inside the first row, so the RecyclerView is fetched from the
        // XRecyclerContentLayout and that row's btn_enroll clicked directly; idle(150) lets the
        // click run before next looks for the sign-up list.
        androidx.recyclerview.widget.RecyclerView rv = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout)
                events.findViewById(R.id.content_layout)).getRecyclerView();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_enroll).performClick();
        idle(150);
        ActiveEnrollListActivity list = next(events, ActiveEnrollListActivity.class);
        waitUntil("the sign-up", () -> findText(list, "李四") != null);
    }

    /** MY-33 in its tab version (CenterActiveActivity, unreached): a verified user's 发布 opens the event form. */
    @Test
    public void verifiedUserCreatesEventFromEventCentre() {
        JsonObject me = MySteps.loggedInMember();
        synchronized (server().store()) {
            MySteps.user(me.get("phoneNumber").getAsString()).addProperty("verifyStatus", 2);
        }
        MySteps.useAccount(me);
        CenterActiveActivity centre = MySteps.start(CenterActiveActivity.class, new android.content.Intent());
        // The create action here is an options-menu item, so it is clicked through the Robolectric
        // shadow.
        org.robolectric.Shadows.shadowOf(centre).clickMenuItem(R.id.create);
        next(centre, PostActiveActivity.class);
    }

    @Test
    public void supportersOfMyCrowdfunding() {
        JsonObject me = MySteps.loggedInMember();
        // A project of mine with fundStatu 2 that has raised 100 of 1000 from one support, plus a
        // support of 100 linked by fundId; tapping the project's title on my list opens its
        // supporters.
        JsonObject f = new JsonObject();
        f.addProperty("fundTitle", "乡村书屋");
        f.addProperty("userId", id(me));
        f.addProperty("fundAmount", 1000);
        f.addProperty("obtainAmount", 100);
        f.addProperty("supportCount", 1);
        f.addProperty("fundStatu", 2);
        f.addProperty("createTime", System.currentTimeMillis());
        insert("funds", f);
        JsonObject x = new JsonObject();
        x.add("fundId", f.get("id"));
        x.addProperty("userId", id(me));
        x.addProperty("supportAmount", 100);
        x.addProperty("userName", "赵六");
        x.addProperty("supportType", "1");
        x.addProperty("createTime", System.currentTimeMillis());
        insert("fundSupports", x);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_zcou);
        MyZcouActivity mine = next(hub, MyZcouActivity.class);
        waitUntil("my project", () -> findText(mine, "乡村书屋") != null);
        tap(mine, "乡村书屋");
        ZcouSaleListActivity supports = next(mine, ZcouSaleListActivity.class);
        waitUntil("the supporter", () -> findText(supports, "赵六") != null);
    }

    @Test
    public void inviteFriendsAndSeeTheRecords() {
        MySteps.loggedInMember();
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_mip);
        InviteFriendsActivity invite = next(hub, InviteFriendsActivity.class);
        // idle(500) lets the invite page finish loading before btn_invite, which must answer
        // 活动已结束; the history page must then count zero invitations.
        idle(500);
        click(invite, R.id.btn_invite);
        waitText(invite, "活动已结束");
        click(invite, R.id.ll_invite_history);
        InviteHistoryActivity history = next(invite, InviteHistoryActivity.class);
        waitUntil("the count", () -> "已邀请 0 人".equals(text(history, R.id.tv_num)));
    }

    @Test
    public void myShowcaseKeepsLabelAndAgeAfterAnUpdate() {
        JsonObject me = MySteps.loggedInMember();
        // myShowcase stores age 28; the nickname is then changed in the store so its appearance on
        // the page proves the profile was fetched again.
        com.lanvero.bfqsh.components.my.activity.BeautifulGirlMyActivity page = myShowcase(me, "age", 28);
        synchronized (server().store()) {
            MySteps.user(me.get("phoneNumber").getAsString()).addProperty("nickname", "新昵称");
        }
        // A profile edit elsewhere posts UpdateInfoEvent, and the page fetches the profile again.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new com.lanvero.bfqsh.components.login.event.UpdateInfoEvent());
        waitUntil("the new nickname", () -> "新昵称".equals(text(page, R.id.tv_name)));
        // After that reload the identity label must stay visible and the description must still
        // begin with the stored age.
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.tv_label).getVisibility());
        assertTrue(text(page, R.id.tv_msg_des).startsWith("28岁"));
    }

    @Test
    public void uploadAVideoFromMyShowcase() {
        JsonObject me = MySteps.loggedInMember();
        com.lanvero.bfqsh.components.my.activity.BeautifulGirlMyActivity page = myShowcase(me, "verifyStatus", 2);
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        idle(300);
        click(page, R.id.btn_pub);
        tap(page, "上传");
        com.lanvero.bfqsh.components.my.activity.VideoUpFileActivity up =
                next(page, com.lanvero.bfqsh.components.my.activity.VideoUpFileActivity.class);
        // Pressing upload with no file chosen must store no video for me; after a file is picked,
        // exactly one must appear.
        click(up, R.id.btn_up);
        assertTrue(server().store().where("videos", v -> v.get("userId").getAsInt() == id(me)).isEmpty());
        click(up, R.id.btn_select);
        MySteps.pick(up, MySteps.imageFile("clip").getAbsolutePath());
        click(up, R.id.btn_up);
        waitUntil("the video stored", () -> server().store().where("videos", v -> v.get("userId").getAsInt() == id(me)).size() == 1);
    }
}
