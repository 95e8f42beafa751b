/*
 * Robolectric UI tests that drive the circle screens of the app and check their effects in the
 * test server's JSON store, which is reached through server().store(). Each test signs a user in
 * or builds a screen from an Intent, clicks and types through the CircleSteps helpers, and follows
 * each newly started screen with next(). It then uses waitUntil to poll the store or the screen
 * state, because the requests finish asynchronously. All tests work on the one app circle, and
 * several of them change its stored record. Those tests set the fields back in finally blocks so
 * that later tests see a free circle again.
 */
package com.lanvero.bfqsh.components.improve;

import static com.lanvero.bfqsh.testing.CircleSteps.click;
import static com.lanvero.bfqsh.testing.CircleSteps.hub;
import static com.lanvero.bfqsh.testing.CircleSteps.makeAdmin;
import static com.lanvero.bfqsh.testing.CircleSteps.member;
import static com.lanvero.bfqsh.testing.CircleSteps.next;
import static com.lanvero.bfqsh.testing.CircleSteps.ok;
import static com.lanvero.bfqsh.testing.CircleSteps.outsider;
import static com.lanvero.bfqsh.testing.CircleSteps.page;
import static com.lanvero.bfqsh.testing.CircleSteps.pickPicture;
import static com.lanvero.bfqsh.testing.CircleSteps.png;
import static com.lanvero.bfqsh.testing.CircleSteps.post;
import static com.lanvero.bfqsh.testing.CircleSteps.press;
import static com.lanvero.bfqsh.testing.CircleSteps.shows;
import static com.lanvero.bfqsh.testing.CircleSteps.signIn;
import static com.lanvero.bfqsh.testing.CircleSteps.stored;
import static com.lanvero.bfqsh.testing.CircleSteps.token;
import static com.lanvero.bfqsh.testing.CircleSteps.type;
import static com.lanvero.bfqsh.testing.CircleSteps.typeInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.article.activity.VideoCloudActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleChannelDefaultActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleSearchActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CreateCircleStep1Activity;
import com.lanvero.bfqsh.components.improve.circle.activity.CreateCircleStep3Activity;
import com.lanvero.bfqsh.components.improve.circle.activity.MyCircleActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleMoreActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleNoticeActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleNoticeDetailActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleNoticePublishActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleNoticeUpdateActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePhotoActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePublishVideoActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleSetActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleVerifyStatusActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleVerifyStep1Activity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleVerifyStep2Activity;
import com.lanvero.bfqsh.components.improve.circle.activity.DistributionCircleRecordActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.InnerCircleActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.InnerCircleCreateActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.PrePayJoinCircleActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.InnerCircleJoinWay;
import com.lanvero.bfqsh.components.improve.circle.activity.InnerCircleManageActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.PubDynamicActivity;
import com.lanvero.bfqsh.components.improve.dynamic.service.PubDynamicService;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.server.CircleApi;
import com.lanvero.bfqsh.testing.CircleSteps;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * More circle jobs: CIRCLE-4 (a paid circle's entry fee stays unpaid without payment), ART-13 with CIRCLE-10 (a video
 * chosen from my video cloud as the circle's intro video), CIRCLE-17 (notices), CIRCLE-18 (commission records),
 * CIRCLE-19 (inner circles), CIRCLE-21 and CIRCLE-22 (the legacy many-circle screens, unreached in the app).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleAdminJobsTest extends AppTestBase {
    /**
     * Id of the app's single circle. Every test here works on this circle, so any change to its
     * stored record is shared by all the tests.
     */
    private static final String CIRCLE = AccountManager.APP_CIRCLE_ID;

    /**
     * Looks up the stored circle record on each call. The tests write fields such as payFlag and
     * cost through the returned object and expect the server to serve them, so the object is used
     * as the stored record itself.
     */
    private static JsonObject circle() {
        return server().store().find("circles", "circleId", CIRCLE);
    }

    /** The circle's own screen, opened after the main screen has loaded the circle (as in the app). */
    private static CircleContentActivity2 circleScreen() {
        // The main screen is set up first so that it loads the circle into AccountManager, which
        // the content screen reads.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Blocks until the circle info is present; without this wait the content screen could open
        // before the circle is known.
        waitUntil("the circle loaded", () -> AccountManager.getInstance().getCircleInfo() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleContentActivity2.class).putExtra("circleId", CIRCLE);
        CircleContentActivity2 content = Robolectric.buildActivity(CircleContentActivity2.class, intent).setup().get();
        // Seeing the circle name confirms that the screen has loaded before callers start pressing
        // tabs on it.
        shows(content, "云雀商圈");
        return content;
    }

    @Test
    public void aPaidCircleStaysClosedWithoutPayment() {
        // The outsider is a signed-up user who is not a member of the circle, so membership can
        // only come from joining here.
        JsonObject me = outsider("付费入圈");
        // Marks the circle as paid at a cost of 10, which the preview renders as "¥10/年 加入商圈".
        circle().addProperty("payFlag", true);
        circle().addProperty("cost", 10);
        // The finally block resets payFlag and cost so that the other tests, which expect a free
        // circle, are not affected.
        try {
            signIn(me);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirclePreviewActivity.class).putExtra("circleId", CIRCLE);
            CirclePreviewActivity preview = Robolectric.buildActivity(CirclePreviewActivity.class, intent).setup().get();
            shows(preview, "¥10/年 加入商圈");
            // The enter button is pressed twice before the payment screen is expected as the next
            // started activity.
            click(preview, R.id.btn_enter);
            click(preview, R.id.btn_enter);
            PrePayJoinCircleActivity pay = next(preview, PrePayJoinCircleActivity.class).get();
            // Chooses the Alipay option. No payment completes in the test, so the payment screen
            // must stay open and no membership may appear.
            click(pay, R.id.ll_alipay);
            click(pay, R.id.btn_enter);
            // Two seconds of idle time give any join request a chance to land before the negative
            // checks run.
            idle(2000);
            assertFalse(pay.isFinishing());
            // A null member lookup proves the server did not let the user in without payment.
            assertNull(CircleApi.member(server(), CIRCLE, me.get("id").getAsInt()));
        } finally {
            circle().addProperty("payFlag", false);
            circle().addProperty("cost", 0);
        }
    }

    /** CIRCLE-4: the entry fee paid from the balance: the server takes it and lets the payer in. */
    @Test
    public void aPaidCircleJoinedWithTheBalance() {
        JsonObject me = outsider("余额入圈");
        int id = me.get("id").getAsInt();
        circle().addProperty("payFlag", true);
        circle().addProperty("cost", 10);
        try {
            // Gives the payer a balance of 25.00, stored as a string with two decimals, which is
            // the form the screen shows and the waitUntil compares.
            stored("users", "id", id).addProperty("_balance", "25.00");
            signIn(me);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirclePreviewActivity.class).putExtra("circleId", CIRCLE);
            CirclePreviewActivity preview = Robolectric.buildActivity(CirclePreviewActivity.class, intent).setup().get();
            shows(preview, "¥10/年 加入商圈");
            click(preview, R.id.btn_enter);
            click(preview, R.id.btn_enter);
            PrePayJoinCircleActivity pay = next(preview, PrePayJoinCircleActivity.class).get();
            shows(pay, "可用余额 ¥25.00");
            // Chooses payment from the balance rather than an external payment option.
            click(pay, R.id.ll_smpay);
            click(pay, R.id.btn_enter);
            // The fee is taken from the balance: 25.00 minus 10 leaves "15.00". The check is an
            // exact string match, so the two-decimal format matters.
            waitUntil("paid", () -> "15.00".equals(stored("users", "id", id).get("_balance").getAsString()));
            assertNotNull(CircleApi.member(server(), CIRCLE, id));
        } finally {
            circle().addProperty("payFlag", false);
            circle().addProperty("cost", 0);
            // Removes this user's membership rows so that the user does not stay in the circle for
            // later tests.
            server().store().removeWhere("circleMembers", x -> x.get("userId").getAsInt() == id);
        }
    }

    @Test
    public void theIntroVideoFromMyVideoCloud() {
        // Only an admin reaches the management hub that holds the intro-video entry.
        JsonObject admin = makeAdmin(member("视频管理员"));
        // Saves one video to the admin's video cloud through the API, so the picker has exactly
        // one item to show; ok asserts that the call succeeded.
        ok(post("userVideo/save", token(admin), "video",
                "{\"videoUrl\":\"http://127.0.0.1/v.mp4\",\"imageUrl\":\"http://127.0.0.1/v.png\",\"duration\":\"00:10\",\"fileSize\":\"1M\"}"));
        CircleMoreActivity hub = hub(admin);
        click(hub, R.id.ll_set_video);
        CirclePublishVideoActivity video = next(hub, CirclePublishVideoActivity.class).get();
        click(video, R.id.ll_add);
        VideoCloudActivity cloud = next(video, VideoCloudActivity.class).get();
        // Each cloud item shows its duration and file size joined by a space, so "00:10 1M"
        // identifies the saved video.
        shows(cloud, "00:10 1M");
        // Confirming with nothing selected must be refused with a prompt instead of returning.
        click(cloud, R.id.rl_menu);
        shows(cloud, "请选择视频");
        ((View) CircleSteps.text(cloud, "00:10 1M").getParent()).performClick();
        // Lets the selection take effect before confirming.
        idle(300);
        click(cloud, R.id.rl_menu);
        assertTrue(cloud.isFinishing());
        // Robolectric does not deliver activity results on its own, so the cloud's result code and
        // intent are handed to the video screen's result handler under request code 1010.
        shadowOf(video).callOnActivityResult(1010, shadowOf(cloud).getResultCode(), shadowOf(cloud).getResultIntent());
        click(video, R.id.btn_enter);
        // The save is complete only when the circle's videoInfo carries the same URL that was
        // saved to the cloud.
        waitUntil("the video saved", () -> circle().has("videoInfo")
                && "http://127.0.0.1/v.mp4".equals(circle().getAsJsonObject("videoInfo").get("videoUrl").getAsString()));
    }

    /**
     * CIRCLE-17: an admin publishes a notice with a picture from the management hub (empty text refused); on the home
     * tab 动态 the notice bar leads to the notices and the detail, where the admin edits it and deletes it.
     */
    @Test
    public void publishReadEditAndDeleteANotice() {
        CircleMoreActivity hub = hub(makeAdmin(member("发通告的管理员")));
        click(hub, R.id.ll_pub_notice);
        CircleNoticePublishActivity publish = next(hub, CircleNoticePublishActivity.class).get();
        // Publishing with empty text must show the fill-in prompt and keep the screen open.
        click(publish, R.id.rl_menu);
        shows(publish, "请填写内容");
        type(publish, R.id.edt_content, "周五晚上商圈聚会");
        GridView grid = publish.findViewById(R.id.gw);
        // Clicking the grid's first cell starts the picture pick that pickPicture then answers.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pickPicture(publish, png("notice.png"), false);
        click(publish, R.id.rl_menu);
        waitUntil("published", publish::isFinishing);
        // Finds the stored notice by its text; the edit and delete checks below rely on this
        // record.
        JsonObject notice = server().store().find("circleNotifies", "notifyContent", "周五晚上商圈聚会");
        // Exactly one picture was attached, so the stored image list must have size 1.
        assertEquals(1, notice.getAsJsonArray("imageList").size());

        // A fresh main screen is built so that its 动态 tab loads the newly published notice into
        // the notice bar.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View dynamics = page(main.get(), "动态");
        waitUntil("the notice bar", () -> CircleSteps.text(main.get(), "周五晚上商圈聚会") != null);
        dynamics.findViewById(R.id.ll_notice).performClick();
        CircleNoticeActivity notices = next(main.get(), CircleNoticeActivity.class).get();
        press(notices, "周五晚上商圈聚会");
        CircleNoticeDetailActivity detail = next(notices, CircleNoticeDetailActivity.class).get();
        shows(detail, "周五晚上商圈聚会");
        click(detail, R.id.btn_enter);
        CircleNoticeUpdateActivity edit = next(detail, CircleNoticeUpdateActivity.class).get();
        shows(edit, "周五晚上商圈聚会");
        type(edit, R.id.edt_content, "周六晚上商圈聚会");
        click(edit, R.id.rl_menu);
        waitUntil("edited", edit::isFinishing);
        // The notice found before the edit now holds the new text, so the edit is checked on the
        // same stored record.
        assertEquals("周六晚上商圈聚会", notice.get("notifyContent").getAsString());
        // The detail menu offers deletion, and the dialog's confirm button carries it out.
        click(detail, R.id.rl_menu);
        press(detail, "确定");
        waitUntil("deleted", detail::isFinishing);
        // The lookup uses the edited text, so a null result shows that the edited notice itself is
        // gone.
        assertNull(server().store().find("circleNotifies", "notifyContent", "周六晚上商圈聚会"));
    }

    /** CIRCLE-18: in a paid circle 应用管理 shows 分销记录, listing the commissions paid out for shared joins. */
    @Test
    public void commissionRecords() {
        // Builds one commission log with a referrer, a new member, 5 as the commission and an
        // order number; these are the values the records screen is checked for.
        JsonObject log = com.google.gson.JsonParser.parseString("{\"storeId\":\"\",\"user\":{\"nickname\":\"新成员\"},"
                + "\"distributionUser\":{\"nickname\":\"推荐人\"},\"distributionMoney\":5,\"payOrderNo\":\"P20200630\"}")
                .getAsJsonObject();
        // The log is tied to this circle so that the records query for the circle returns it.
        log.addProperty("circleId", CIRCLE);
        log.addProperty("createTime", System.currentTimeMillis());
        server().store().insert("distributionLogs", log);
        // The records entry shows only for a paid circle, so payFlag is set here and reset in the
        // finally block.
        circle().addProperty("payFlag", true);
        try {
            CircleMoreActivity hub = hub(makeAdmin(member("看分销的管理员")));
            click(hub, R.id.ll_circle_sale_record);
            DistributionCircleRecordActivity records = next(hub, DistributionCircleRecordActivity.class).get();
            shows(records, "订单号：P20200630");
            // A distributionMoney of 5 is rendered as "扣除佣金 ¥5", without decimals.
            shows(records, "扣除佣金 ¥5");
            shows(records, "推荐人");
        } finally {
            circle().addProperty("payFlag", false);
        }
    }

    /**
     * CIRCLE-19: on the circle screen's 内部圈 tab the owner creates an inner circle and asks for a join code (管理 →
     * 加入方式); a member joins with the code, posts in it and reads it there, then quits.
     */
    @Test
    public void innerCircles() {
        signIn(member("内部圈主"));
        CircleContentActivity2 owners = circleScreen();
        page(owners, "内部圈");
        press(owners, "创建内部圈");
        InnerCircleCreateActivity create = next(owners, InnerCircleCreateActivity.class).get();
        // Submitting before an avatar is chosen must be refused with the avatar prompt.
        click(create, R.id.btn_enter);
        shows(create, "请选择头像");
        click(create, R.id.iv_pic);
        pickPicture(create, png("inner.png"), true);
        type(create, R.id.edt_name, "核心会员群");
        type(create, R.id.edt_introduce, "只聊干货");
        click(create, R.id.btn_enter);
        waitUntil("created", create::isFinishing);
        // The labels carry surrounding spaces, and press matches this exact text.
        press(owners, "  管理  ");
        InnerCircleManageActivity manage = next(owners, InnerCircleManageActivity.class).get();
        click(manage, R.id.ll_join_way);
        InnerCircleJoinWay way = next(manage, InnerCircleJoinWay.class).get();
        // Selects the option that requires a code; the typed code becomes the code members must
        // enter.
        click(way, R.id.rd_need);
        type(way, R.id.edt_code, "246810");
        click(way, R.id.btn_enter);
        // Looked up right after the submit: the inner circle already exists from the create step,
        // and only its code flag is awaited.
        JsonObject inner = server().store().find("innerCircles", "name", "核心会员群");
        waitUntil("the code asked for", () -> inner.get("needCodeFlag").getAsBoolean());

        // A second user, who is not the owner, joins the inner circle.
        JsonObject me = member("内部圈成员");
        signIn(me);
        CircleContentActivity2 members = circleScreen();
        page(members, "内部圈");
        press(members, "  加入  ");
        // Enters the owner's code in the join dialog; after confirming, the row shows 已加入.
        typeInDialog(members, "246810");
        press(members, "确定");
        shows(members, "已加入");
        press(members, "核心会员群");
        InnerCircleActivity circle = next(members, InnerCircleActivity.class).get();
        // clickOwn clicks the floating button itself.
        CircleSteps.clickOwn(circle, R.id.float_btn);
        PubDynamicActivity pub = next(circle, PubDynamicActivity.class).get();
        type(pub, R.id.edt_content, "内部圈里的第一条");
        click(pub, R.id.btn_pub);
        // Publishing hands the post to a started service, which Robolectric records but does not
        // run, so the test takes that intent.
        android.content.Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs PubDynamicService on the recorded intent with flags 0 and start id 1, which posts
        // the text so that it appears in the inner circle.
        Robolectric.buildService(PubDynamicService.class, service).create().startCommand(0, 1);
        shows(circle, "内部圈里的第一条");
        // Quitting needs the confirm dialog; afterwards the inner circle screen closes.
        press(circle, "  退出  ");
        press(circle, "确定");
        waitUntil("quit", circle::isFinishing);
        // No innerCircleUsers rows may remain for the member once they have quit.
        assertTrue(server().store().where("innerCircleUsers", u -> u.get("_userId").getAsInt() == me.get("id").getAsInt()).isEmpty());
    }

    /**
     * CIRCLE-22: the legacy circle search has no launcher in the app (its caller, ImproveCircleFragment, sits only in
     * the unhosted QDContinuousBottomView, whose pager does not even show it); started here as that caller's search
     * bar would. A keyword lists the matching circles; a joined one opens the circle's own screen.
     */
    @Test
    public void searchCirclesLegacy() {
        signIn(member("找商圈的人"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Started through the screen's own launch method, as its search bar caller would start it.
        CircleSearchActivity.launch(main);
        CircleSearchActivity search = next(main, CircleSearchActivity.class).get();
        // A keyword with no match must show the empty-result text.
        type(search, R.id.edt_search, "没有这种商圈");
        shows(search, "未搜索到记录");
        type(search, R.id.edt_search, "云雀");
        // Pressing the matching circle opens the circle's own content screen.
        press(search, "云雀商圈");
        CircleContentActivity2 content = next(search, CircleContentActivity2.class).get();
        shows(content, "云雀商圈");
    }

    /** CIRCLE-21: the legacy "my circles" screen has no launcher in the app; started here as its callers would. */
    @Test
    public void createANewCircleLegacy() {
        signIn(member("新圈主"));
        MyCircleActivity mine = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        // The button is clicked through the window's view tree with clickIn.
        CircleSteps.clickIn(mine.getWindow().getDecorView(), R.id.btn_enter);
        CreateCircleStep1Activity step1 = next(mine, CreateCircleStep1Activity.class).get();
        // Pressing enter on step 1 leads straight to step 3.
        click(step1, R.id.btn_enter);
        CreateCircleStep3Activity step3 = next(step1, CreateCircleStep3Activity.class).get();
        // Creating without an avatar is refused with the avatar prompt before any request is sent.
        click(step3, R.id.btn_enter);
        shows(step3, "请选择头像");
        click(step3, R.id.iv_avatar);
        pickPicture(step3, png("newcircle.png"), true);
        type(step3, R.id.edt_name, "新的商圈");
        type(step3, R.id.edt_introduce, "从零开始");
        click(step3, R.id.btn_enter);
        // Creation is confirmed only by a stored circle with the typed name appearing in the
        // store.
        waitUntil("created", () -> server().store().find("circles", "circleName", "新的商圈") != null);
    }

}
