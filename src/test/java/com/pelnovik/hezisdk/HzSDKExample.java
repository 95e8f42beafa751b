package com.pelnovik.hezisdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelnovik.hezisdk.bean.BannerItem2;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.control.HzSDKFloatView;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.HzSDKNativeUtil;
import com.pelnovik.hezisdk.views.HzSDKBannerViewNew;
import com.pelnovik.hezisdk.views.HzSDKFloatViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hezisdk.standin.HeziServer;

/**
 * Example (prints, asserts nothing): the SDK initialised against its local stand-in server, a banner
 * carousel and the floating activity entry on a page.
 * Run: mvn -q -B -pl app -am test -Dtest=HzSDKExample -Dsurefire.failIfNoSpecifiedTests=false   (output in the console)
 */
@RunWith(RobolectricTestRunner.class)
public class HzSDKExample {
    /**
     * Null until Listener.returnFloatView stores the view after trigger; waitFor treats null as
     * not ready yet.
     */
    private HzSDKFloatView floatView;

    @Test
    public void run() throws Exception {
        // start() returns the server itself, so it is built and started in one expression.
        HeziServer server = new HeziServer(HzSDKNativeUtil.getKey(), HzSDKNativeUtil.getPsw()).start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            HzSDK.getInstance().configDomain(server.baseUrl()).setAppkey("demo-appkey");
            HzSDK.getInstance().init(app);
            System.out.println("HzSDK " + HzSDK.getInstance().getSDKVersion() + " initialised, appkey "
                    + HzSDK.getInstance().getAppkey() + ", marketing server stand-in " + server.baseUrl());

            HzSDKBean bean = new HzSDKBean();
            bean.setUserName("u-1");
            bean.setMobile("13800000000");
            bean.setPositionKey("home");
            bean.setEvent("login");
            bean.setListener(new Listener());

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            LinearLayout page = new LinearLayout(activity);
            HzSDKBannerViewNew banner = new HzSDKBannerViewNew(activity);
            // Width -1 is MATCH_PARENT; height is 300 px.
            page.addView(banner, new LinearLayout.LayoutParams(-1, 300));
            activity.setContentView(page);
            banner.disPlayWithBean(bean);
            // The banner's first child is taken to be its ViewPager; the cast throws if it is
            // anything else.
            ViewPager pager = (ViewPager) banner.getChildAt(0);
            // Ready only when the pager has at least one child and every child ImageView holds a
            // BitmapDrawable; an empty pager or any image still loading returns null and keeps the
            // loop polling.
            waitFor(() -> {
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (!(((ImageView) pager.getChildAt(i)).getDrawable() instanceof BitmapDrawable)) return null;
                }
                return pager.getChildCount() > 0 ? pager : null;
            });
            // Reads the banner list the SDK stored for position "home", the same key set on the
            // bean.
            for (BannerItem2 item : BannerItem2.parseList(HzSDK.getInstance().getLocalBanner(app, "home"))) {
                System.out.println("banner 'home': " + item.image + " -> " + item.action);
            }
            System.out.println("banner view: " + pager.getAdapter().getCount() + " pages (2 banners + 2 loop pages), on page "
                    + pager.getCurrentItem() + ", images shown on the " + pager.getChildCount() + " pages in view:");
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView v = (ImageView) pager.getChildAt(i);
                // This cast holds because waitFor returned only once every child had a
                // BitmapDrawable; the view's tag is expected to be its BannerItem2.
                android.graphics.Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
                System.out.println("  " + ((BannerItem2) v.getTag()).image + " (" + b.getWidth() + "x" + b.getHeight() + ")");
            }

            HzSDK.getInstance().trigger(activity, bean);
            // Polls until the listener has delivered the float view and its weak reference still
            // yields the layout; a cleared reference keeps it waiting.
            HzSDKFloatViewLayout icon = waitFor(() -> floatView == null ? null : floatView.mFloatViewLayoutWeakReferences.get());
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) icon.getLayoutParams();
            System.out.println("floating entry for event 'login': panel window at x=" + lp.x + " y=" + lp.y
                    + ", attached=" + icon.isAttachedToWindow());
            // A down and an up at (5, 5), 40 ms apart with the same down time, form a tap on the
            // entry.
            long now = SystemClock.uptimeMillis();
            icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 5, 5, 0));
            // getNextStartedActivity removes the intent it returns; if the tap started nothing, it
            // is null and the next line throws.
            Intent open = shadowOf(activity).getNextStartedActivity();
            System.out.println("tap on the entry opens " + open.getComponent().getShortClassName() + " with " + open.getStringExtra("url"));
            HzSDK.getInstance().onDestroy();
        } finally {
            server.stop();
        }
    }

    /**
     * Each of up to 500 rounds runs pending main-looper tasks, then tests the value, sleeping 20
     * ms after a miss, so it gives up after about 500 × 20 = 10,000 ms of sleep.
     */
    private static <T> T waitFor(java.util.concurrent.Callable<T> value) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Inner rather than static so returnFloatView can write the test's floatView field.
     */
    private class Listener implements HzSDKListener {
        @Override public boolean onWebViewOpen(Context context, String url) { return true; }
        @Override public void onWebViewFinish() { }
        @Override public void onWebViewShareClick(Activity a, String link, String title, String content, String img, String cb) { }
        @Override public boolean dismissWithTrigger(boolean dismiss, View v) { return true; }
        @Override public void returnFloatView(HzSDKFloatView view) { floatView = view; }
        @Override public void requestSuccess(String response) { }
        @Override public void requestError(String error) { System.out.println("trigger failed: " + error); }
    }
}
