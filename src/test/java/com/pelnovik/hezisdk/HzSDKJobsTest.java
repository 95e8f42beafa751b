/*
 * Drives the HzSDK singleton under Robolectric against a local HeziServer that setUp starts before
 * each test and tearDown stops after it. Each test checks what the SDK sends to the server, which
 * views and intents it produces, and what it stores. The SDK reaches the server from background
 * threads, so results are polled through await. await idles the main looper between checks until a
 * value appears or ten seconds pass. Every bean built by user carries the same Listener, which
 * records the float view the SDK hands back so a test can find the icon it attached.
 */
package com.pelnovik.hezisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.pelnovik.hezisdk.bean.BannerItem2;
import com.pelnovik.hezisdk.bean.HzSDKAppLinksBean;
import com.pelnovik.hezisdk.bean.HzSDKAppLinksBuilder;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.control.HzSDKFloatView;
import com.pelnovik.hezisdk.database.DatabaseManager;
import com.pelnovik.hezisdk.database.HzSDKDBHelper;
import com.pelnovik.hezisdk.enums.HzSDKPushType;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.CrashHandler;
import com.pelnovik.hezisdk.utils.HzSDKNativeUtil;
import com.pelnovik.hezisdk.views.HzSDKBannerViewNew;
import com.pelnovik.hezisdk.views.HzSDKFloatViewLayout;
import com.pelnovik.hezisdk.views.HzSDKViewFloat;
import com.pelnovik.hezisdk.web.H5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import hezisdk.standin.HeziServer;

/** The jobs of the in-tree marketing SDK (HZSDK-1 … 5) against its stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HzSDKJobsTest {
    /**
     * Created anew for each test in setUp; awaitCall and awaitCalls search its recorded calls.
     */
    private HeziServer server;
    private Application app;
    /**
     * Shared by every HzSDKBean that user builds; its floatView field is how the float-icon test
     * reaches the view the SDK created.
     */
    private final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        // The server is given the same key and password that HzSDKNativeUtil returns to the SDK.
        server = new HeziServer(HzSDKNativeUtil.getKey(), HzSDKNativeUtil.getPsw()).start();
        app = RuntimeEnvironment.getApplication();
        // configDomain sends every SDK request to the server's base URL. openDebug(true) makes the
        // device report carry debug "1". The X5 switch makes H5 load through the Tencent WebView,
        // which the float test casts to.
        HzSDK.getInstance().openDebug(true).configDomain(server.baseUrl()).setAppkey("demo-appkey").useTencentX5(true);
    }

    @After
    public void tearDown() {
        // The SDK is torn down before the server it was configured against is stopped.
        HzSDK.getInstance().onDestroy();
        server.stop();
    }

    // HZSDK-1: configure and init (appkey, domain, debug, X5 switch, crash handler, statistics)
    @Test
    public void initConfiguresTheSdk() throws Exception {
        // Replaces the "demo-appkey" set in setUp, which is why the device report below must carry
        // "init-appkey".
        HzSDK.getInstance().setAppkey("init-appkey").setChannelId("store");
        HzSDK.getInstance().init(app);
        HzSDK.getInstance().crashException(app);
        HzSDK.getInstance().initAnalysis(app);

        // The device report arrives asynchronously, so this polls the server's calls until a DATA
        // call with report=device appears.
        HeziServer.Call device = awaitCall(HeziServer.DATA, "report", "device");
        assertEquals("init-appkey", device.params.get("key"));
        assertEquals(app.getPackageName(), device.params.get("app_name"));
        assertEquals("1", device.params.get("debug"));
        // The channel is read back from the app-config row keyed by the app key. It is polled
        // because the row may be written after init returns.
        assertEquals("store", await(() -> DatabaseManager.getInstance(app).queryAppConfig("appKey", "init-appkey")).get("channel"));
        // Passes only if crashException installed a CrashHandler as the JVM's default
        // uncaught-exception handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    // HZSDK-1: an install whose SDK database is still at version 1 keeps its pages and gets the config tables
    @Test
    public void upgradesAVersion1Database() {
        // Builds the old install by hand: a database file holding only PAGE_INFO, with one row,
        // stamped at version 1.
        SQLiteDatabase old = app.openOrCreateDatabase(HzSDKDBHelper.DATABASE_NAME, 0, null);
        old.execSQL("CREATE TABLE PAGE_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, pageName VARCHAR, status VARCHAR, time LONG)");
        old.execSQL("INSERT INTO PAGE_INFO(pageName, status, time) VALUES('home', 'end', 5)");
        old.setVersion(1);
        old.close();
        // Opening through the helper upgrades from version 1. The following insert throws if the
        // upgrade did not create APP_CONFIG.
        SQLiteDatabase db = new HzSDKDBHelper(app).getWritableDatabase();
        db.execSQL("INSERT INTO APP_CONFIG(appKey, channel, expire_time, active) VALUES('k', 'store', '', '1')");
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "APP_CONFIG"));
        // The row written before the upgrade (time 5) must survive, so the upgrade may not drop
        // PAGE_INFO.
        assertEquals("home", DatabaseUtils.stringForQuery(db, "SELECT pageName FROM PAGE_INFO WHERE time = 5", null));
        db.close();
    }

    // HZSDK-2: trigger shows the floating icon, a tap opens H5, stopShow removes it
    @Test
    public void triggerShowsFloatingEntryThatOpensH5() throws Exception {
        HzSDK.getInstance().init(app);
        // setup() takes the activity to resumed, giving the float icon a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HzSDK.getInstance().trigger(activity, user("login"));

        // The layout comes through the listener's returnFloatView and is held by a weak reference,
        // so the lambda yields null until both are there.
        HzSDKFloatViewLayout icon = await(() -> listener.floatView == null ? null
                : listener.floatView.mFloatViewLayoutWeakReferences.get());
        assertTrue(icon.isAttachedToWindow());
        tap(icon);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap must detach the icon as well as open the page.
        assertFalse(icon.isAttachedToWindow());
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5.class.getName(), open.getComponent().getClassName());
        // The URL is the base URL plus /h5/activity/ plus the bean's event, here "login".
        assertEquals(server.baseUrl() + "/h5/activity/login", open.getStringExtra("url"));
        // Starts H5 with the same intent and checks that its X5 WebView loaded exactly that URL.
        H5 h5 = Robolectric.buildActivity(H5.class, open).setup().get();
        assertEquals(open.getStringExtra("url"), ((com.tencent.smtt.sdk.WebView) h5.webView).getUrl());

        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        HzSDK.getInstance().triggerWithViewGroup(activity, page, user("share"));
        // The entry is expected as the page's only child; await keeps idling until it is added.
        View entry = await(() -> page.getChildCount() == 1 ? page.getChildAt(0) : null);
        assertTrue(entry instanceof HzSDKViewFloat);
        // once shown, a tap whose finger wanders a pixel or two still opens the activity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        long now = SystemClock.uptimeMillis();
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger moves by (2, 1) px between down and up; this must still count as a tap, not a
        // drag.
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 12, 11, 0));
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 11, 0));
        Intent tapped = shadowOf(activity).getNextStartedActivity();
        // Reads null instead of throwing when nothing was started, so a missed tap fails as an
        // assertion.
        assertEquals(server.baseUrl() + "/h5/activity/share", tapped == null ? null : tapped.getStringExtra("url"));
        HzSDK.getInstance().stopShow();
        // stopShow must remove the in-page entry, leaving the page empty.
        assertEquals(0, page.getChildCount());
    }

    // HZSDK-2: the floating entry in a short page holds its close button and the whole icon inside the page
    @Test
    public void floatingEntryInAPageShowsTheWholeIcon() throws Exception {
        HzSDK.getInstance().init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        // The page is only 100 px tall, which forces the entry to fit a short container.
        activity.setContentView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100));
        HzSDK.getInstance().triggerWithViewGroup(activity, page, user("page"));
        View entry = await(() -> page.getChildCount() == 1 ? page.getChildAt(0) : null);
        // Sums the heights of the entry's views with ids 1 and 3. For example, a top margin of 40
        // with a sum of 70 gives 110 > 100 and fails the second check.
        int closeAndIcon = entry.findViewById(1).getLayoutParams().height + entry.findViewById(3).getLayoutParams().height;
        assertTrue(entry.getLayoutParams().height >= closeAndIcon);
        assertTrue(((FrameLayout.LayoutParams) entry.getLayoutParams()).topMargin + closeAndIcon <= page.getHeight());
    }

    // HZSDK-3: banner data, local cache, banner list and the carousel view
    @Test
    public void bannersLoadAndOpenTheirActivity() throws Exception {
        HzSDK.getInstance().init(app);
        HzSDKBean bean = user(null);
        bean.setPositionKey("home");
        // getBannerData answers synchronously here with the two items the server holds for "home".
        List<BannerItem2> banners = HzSDK.getInstance().getBannerData(app, bean);
        assertEquals(2, banners.size());
        assertEquals(server.baseUrl() + "/h5/activity/home-1", banners.get(0).action);
        // The reply was cached under the position key; parseList turns the cached JSON back into
        // the same 2 items.
        assertEquals(2, BannerItem2.parseList(HzSDK.getInstance().getLocalBanner(app, "home")).size());
        assertTrue(HzSDK.getInstance().getBannerList(app).contains("\"position_key\":\"home\""));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HzSDKBannerViewNew bannerView = new HzSDKBannerViewNew(activity);
        // Auto-loop is off so the pager does not change pages while the test inspects them.
        bannerView.setAutoLoop(false);
        bannerView.setImgScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerView.setDefaultLoadingBg(com.lanvero.bfqsh.R.mipmap.icon_right);
        activity.setContentView(bannerView);
        bannerView.disPlayWithBean(bean);
        ViewPager pager = (ViewPager) bannerView.getChildAt(0);
        // the cached banners' pages show the default image until their own images have loaded
        pager.measure(View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // The exact 750x300 measure makes the pager create its pages; before any image loads, each
        // must already show the default drawable.
        assertTrue(pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertNotNull(((ImageView) pager.getChildAt(i)).getDrawable());
        }
        // Waits until the server has seen at least two BANNER requests before looking for loaded
        // images.
        awaitCalls(HeziServer.BANNER, 2);
        // Polls for the page whose tag is the banner ending in home-1 and which has a drawable.
        // Untagged or empty pages are skipped.
        ImageView first = await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView page = (ImageView) pager.getChildAt(i);
                if (page.getTag() == null || page.getDrawable() == null) continue;
                if (((BannerItem2) page.getTag()).action.endsWith("home-1")) return page;
            }
            return null;
        });
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(ImageView.ScaleType.CENTER_CROP, first.getScaleType());
        // A click on the page must start H5 with that banner's action as its url extra.
        first.performClick();
        assertEquals(server.baseUrl() + "/h5/activity/home-1",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    // HZSDK-3: a carousel hidden by an empty reply shows again when a reload brings banners
    @Test
    public void bannerShowsAgainAfterAnEmptyReply() throws Exception {
        HzSDK.getInstance().init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HzSDKBannerViewNew bannerView = new HzSDKBannerViewNew(activity);
        bannerView.setAutoLoop(false);
        activity.setContentView(bannerView);
        // The /none path on the server gives the empty reply, so the first display must hide the
        // carousel.
        HzSDK.getInstance().configDomain(server.baseUrl() + "/none");
        HzSDKBean bean = user(null);
        bean.setPositionKey("side");
        bannerView.disPlayWithBean(bean);
        // await treats Boolean.FALSE as not yet, so a boolean condition can be polled directly.
        await(() -> bannerView.getVisibility() == View.GONE);
        HzSDK.getInstance().configDomain(server.baseUrl());
        // reload requests again using the now-restored domain, and the carousel must become
        // visible.
        bannerView.reload();
        await(() -> bannerView.getVisibility() == View.VISIBLE);
    }

    // HZSDK-4: push register id, push statistics, notification opens H5 (by link or by token)
    @Test
    public void pushMessagesAreReportedAndOpenH5() throws Exception {
        HzSDK.getInstance().init(app);
        // The register id must reach PUSH_ID as jg_device_id.
        HzSDK.getInstance().configWithPushRegisterIdAndPlatform("reg-1", HzSDKPushType.JPush.getType());
        awaitCall(HeziServer.PUSH_ID, "jg_device_id", "reg-1");
        HzSDK.getInstance().statisticPushMsg("msg-1", HzSDKPushType.JPush.getType());
        // Statistics for a received message are reported as action=received.
        awaitCall(HeziServer.DATA, "action", "received");

        String link = server.baseUrl() + "/h5/activity/push";
        // The extras carry a custom link, so the notification must open that link as given, not a
        // token page.
        Intent notification = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra(HzSDK.HZSDK_JPUSH_MSG_ID, "msg-1")
                .putExtra(HzSDK.HZSDK_JPUSH_EXTRAS, "{\"hzsdk_iscustome_link\":\"" + link + "\"}");
        // Returns true and starts H5 at once from the application context, which is why
        // shadowOf(app) holds the intent.
        assertTrue(HzSDK.getInstance().dealWithNotifyMessage(app, notification, user(null)));
        assertEquals(link, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        // Opening the notification also reports action=click.
        awaitCall(HeziServer.DATA, "action", "click");

        Bundle extras = new Bundle();
        extras.putString(HzSDK.HZSDK_JPUSH_EXTRAS, "{\"hzsdk_activity_token\":\"tok-4\"}");
        assertTrue(HzSDK.getInstance().dealWithJpushNotifyMessage(app, extras, user(null)));
        // The token route starts H5 asynchronously, hence the polling, unlike the link route
        // above.
        Intent open = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(server.baseUrl() + "/h5/activity/tok-4?token=tok-4", open.getStringExtra("url"));
    }

    // HZSDK-5: deep links on first launch, share links, share callback, open activity by token
    @Test
    public void deepLinksAndShareLinks() throws Exception {
        HzSDK.getInstance().init(app);
        // Registers on the server the match that initDeepLinks should find: token, sharer uid and
        // scheme.
        server.setMatch("tok-5", "sharer-1", "bfqsh://open?page=activity");
        HzSDKAppLinksBean[] links = new HzSDKAppLinksBean[1];
        // A one-element array lets the lambda hand the bean out, since it cannot assign a local.
        HzSDK.getInstance().initDeepLinks(app, bean -> links[0] = bean);
        HzSDKAppLinksBean link = await(() -> links[0]);
        assertEquals("sharer-1", link.getUid());
        assertEquals("tok-5", link.getToken());

        String activityUrl = server.baseUrl() + "/activities/attend/abc?from=app";
        String shareUrl = new HzSDKAppLinksBuilder().build(app).configScheme("bfqsh://open?page=activity")
                .addCustomeParams("room", "7").buildUrl(activityUrl);
        assertTrue(shareUrl.startsWith(activityUrl + "&scheme=bfqsh://open?page=activity"));
        // Building a share link is reported as event url_create.
        awaitCall(HeziServer.DATA, "event", "url_create");

        HzSDK.getInstance().requestShareCallBack(app, server.baseUrl() + HeziServer.SHARE_CALLBACK + "?t=tok-5", shareUrl);
        // Polls for the first broadcast. The share callback must broadcast H5.UPDATE_ACTION with
        // data mentioning "chance".
        Intent prize = await(() -> shadowOf(app).getBroadcastIntents().isEmpty() ? null : shadowOf(app).getBroadcastIntents().get(0));
        assertEquals(H5.UPDATE_ACTION, prize.getAction());
        assertTrue(prize.getStringExtra("data").contains("chance"));
        awaitCall(HeziServer.DATA, "event", "url_share");

        HzSDKBean bean = user("tok-5");
        // Opening by token starts H5 at /h5/activity/tok-5 with token=tok-5 appended as a query.
        HzSDK.getInstance().openActivityWithToken(app, bean);
        Intent open = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(server.baseUrl() + "/h5/activity/tok-5?token=tok-5", open.getStringExtra("url"));
    }

    /**
     * Every bean has the same user name and mobile. The event picks the /h5/activity/ path
     * segment, or none when null, and the listener is shared.
     */
    private HzSDKBean user(String event) {
        HzSDKBean bean = new HzSDKBean();
        bean.setUserName("u-1");
        bean.setMobile("13800000000");
        bean.setEvent(event);
        bean.setListener(listener);
        return bean;
    }

    /**
     * Sends DOWN and UP at the same point (10, 10), 50 ms apart, with no move between them.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Idles the main looper until the value is there (background threads talk to the stand-in). */
    private static <T> T await(Callable<T> value) throws Exception {
        // The 10 s deadline is wall-clock time; main-looper time moves only through idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            // Both null and Boolean.FALSE mean not yet; any other value, including Boolean.TRUE or
            // 0, is returned.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(20);
        }
        // fail throws an AssertionError, so the return below is never reached.
        fail("timed out");
        return null;
    }

    /**
     * Returns the first recorded call on the path whose param equals value. value.equals keeps a
     * missing param (null) from matching.
     */
    private HeziServer.Call awaitCall(String path, String param, String value) throws Exception {
        return await(() -> {
            for (HeziServer.Call call : server.calls()) {
                if (call.path.equals(path) && value.equals(call.params.get(param))) return call;
            }
            return null;
        });
    }

    /**
     * Uses at least count, so extra calls on the path do not keep the wait going.
     */
    private void awaitCalls(String path, int count) throws Exception {
        await(() -> server.calls().stream().filter(c -> c.path.equals(path)).count() >= count);
    }

    private static class Listener implements HzSDKListener {
        HzSDKFloatView floatView;

        @Override public boolean onWebViewOpen(Context context, String url) { return true; }
        @Override public void onWebViewFinish() { }
        @Override public void onWebViewShareClick(Activity a, String link, String title, String content, String img, String cb) { }
        /**
         * Hands back the dismiss flag unchanged.
         */
        @Override public boolean dismissWithTrigger(boolean dismiss, View floatView) { return dismiss; }
        /**
         * Stores the float view for triggerShowsFloatingEntryThatOpensH5 to read through await.
         */
        @Override public void returnFloatView(HzSDKFloatView floatView) { this.floatView = floatView; }
        @Override public void requestSuccess(String response) { }
        @Override public void requestError(String error) { }
    }
}
