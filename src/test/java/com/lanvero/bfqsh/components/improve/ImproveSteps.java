package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.main.activity.SplashActivity;
import com.lanvero.bfqsh.components.main.activity.WelcomeActivity;
import com.lanvero.bfqsh.server.CircleApi;
import com.lanvero.bfqsh.server.ImproveDynamicApi;
import com.lanvero.bfqsh.server.Server;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.robolectric.Robolectric;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

/**
 * Shared steps of the dynamics, shop, events, votes, posters, live, tips, wallet and users tests: their server
 * group (ImproveDynamicApi), members of the app circle made through the server's own register / login / join paths,
 * and the program's start (splash, welcome, main) for a member who logged in before.
 */
public final class ImproveSteps {
    public static final String CIRCLE = "200630pa6k";
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 100000));


    private ImproveSteps() {
    }

    /** The server stand-in with the endpoint group of these tests (loaded by the core, or added here). */
    public static Server server() {
        Server s = AppTestBase.server();
        try {
            new ImproveDynamicApi().register(s);
        } catch (IllegalStateException alreadyThere) {
            // the core loads the group itself
        }
        return s;
    }

    /** A member of the app circle (a new account each time). */
    public static final class Member {
        public String phone;
        public String token;
        public int id;
        public String uniqueId;
        public JsonObject info;

        /** The user's record in the server's store (tests set flags on it, e.g. verifyStatus). */
        public JsonObject record() {
            return server().store().find("users", "id", id);
        }

        /** Sets a field of the user's record (and of the login answer the app keeps), e.g. verifyStatus 2. */
        public Member set(String field, Object value) {
            for (JsonObject o : new JsonObject[]{record(), info}) {
                if (value instanceof Number) {
                    o.addProperty(field, (Number) value);
                } else if (value instanceof Boolean) {
                    o.addProperty(field, (Boolean) value);
                } else {
                    o.addProperty(field, String.valueOf(value));
                }
            }
            return this;
        }

        /** Makes the member an admin of the app circle. */
        public Member admin() {
            CircleApi.member(server(), CIRCLE, id).addProperty("memberRole", "ADMIN");
            return this;
        }
    }

    /** A new account that joined the app circle. */
    public static Member member() {
        Server s = server();
        Member m = new Member();
        m.phone = "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
        post("msg/sendRegisterMsg", null, "phoneNumber", m.phone);
        post("user/accounts/register", null, "phoneNumber", m.phone, "password", "pass1234",
                "verifyCode", s.smsCode(m.phone));
        post("msg/sendLoginMsg", null, "phoneNumber", m.phone);
        m.info = post("user/accounts/codeLoginInCircle", null, "account", m.phone, "verifyCode", s.smsCode(m.phone))
                .getAsJsonObject("result");
        m.token = m.info.get("token").getAsString();
        m.id = m.info.get("id").getAsInt();
        m.uniqueId = m.info.get("uniqueId").getAsString();
        post("circleUserReview/joinCircle", m.token, "circleId", CIRCLE);
        return m;
    }

    /** The member's own choice of home channels (block ids in tab order, e.g. "-10,-3,-7"), as HOME-2 keeps it. */
    public static void channels(Member m, String blockIds) {
        post("circleUserBlock/saveOrUpdate", m.token, "circleId", CIRCLE, "blockIds", blockIds);
    }

    /** A small PNG picture in the app's cache folder (what the picker would hand over). */
    public static File picture(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (OutputStream out = new java.io.FileOutputStream(f)) {
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(200, 120, 40));
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /**
     * Answers the picture picker (PictureSelector, a third-party screen) that the activity just opened with these
     * files, as the picker does: cropped, with their paths as the app reads them on Android Q and later.
     */
    public static void pick(Activity a, File... files) {
        pick(a, false, files);
    }

    /** As {@link #pick(Activity, File...)}; plainPath: the paths as the picker gives them before Android Q (screens reading getPath()). */
    public static void pick(Activity a, boolean plainPath, File... files) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        AppTestBase.waitUntil("the picture picker", () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().startsWith("com.luck.picture"))) {
                i = shadowOf(app).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(plainPath ? f.getPath() : Uri.fromFile(f).toString());
            m.setRealPath(f.getPath());
            m.setAndroidQToPath(f.getPath());
            m.setCutPath(f.getPath());
            m.setCut(true);
            m.setMimeType("image/png");
            list.add(m);
        }
        Intent data = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
        shadowOf(a).receiveResult(started[0], Activity.RESULT_OK, data);
        AppTestBase.idle(300);
    }

    /**
     * Answers the video picker (request 1106) with a clip the camera saved, handed over as the app's FileProvider
     * uri, which has no DATA column; returns that uri.
     */
    public static String pickCameraClip(Activity a) throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "DCIM/MyCameraApp/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[2048]);
        LocalMedia media = new LocalMedia();
        media.setPath(FileProvider.getUriForFile(a, "com.lanvero.bfqsh.fileprovider", clip).toString());
        media.setMimeType("video/mp4");
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        shadowOf(a).callOnActivityResult(1106, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        AppTestBase.idle(300);
        return media.getPath();
    }

    /** Hands the result of a finished screen (started for a result) back to the screen that started it. */
    public static void returnTo(Activity parent, Activity child) {
        AppTestBase.waitUntil(child.getClass().getSimpleName() + " finished", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppTestBase.idle(300);
    }

    /** POSTs a form to the server stand-in (as the app does) and returns the answer; fails unless code 200. */
    public static JsonObject post(String path, String token, String... kv) {
        JsonObject o = call(path, token, kv);
        assertEquals(path + ": " + o, 200, o.get("code").getAsInt());
        return o;
    }

    public static JsonObject call(String path, String token, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The program's start for a member who logged in before (what LoginActivity keeps: token, user, circle): the
     * splash (agreement given earlier), the welcome screen (guide seen earlier), then the main screen.
     */
    public static MainActivity start(Member m) {
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("isAgree", Context.MODE_PRIVATE).edit().putBoolean("isAgree", true).commit();
        ctx.getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        Gson gson = new Gson();
        AccountManager.getInstance().saveToken(m.token);
        AccountManager.getInstance().saveUser(gson.fromJson(m.info, UserInfo.class));
        JsonObject circle = post("businessCircle/getById", m.token, "circleId", CIRCLE).getAsJsonObject("result");
        AccountManager.getInstance().saveCircleInfo(gson.fromJson(circle, CircleItem.class));
        Robolectric.buildActivity(SplashActivity.class).setup();
        WelcomeActivity welcome = next(WelcomeActivity.class);
        assertNotNull(welcome);
        return next(MainActivity.class);
    }

    /** Waits for the next activity the app starts, checks its class, and runs it (created, started, resumed). */
    public static <T extends Activity> T next(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        AppTestBase.waitUntil("the start of " + cls.getSimpleName(), () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(app).getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        T a = Robolectric.buildActivity(cls, found[0]).setup().get();
        AppTestBase.idle(300);
        return a;
    }

    /**
     * Opens the explore tab's page (its first, 商脉, when tab is null), scrolls it to its next page, publishes a post
     * (given the wall-clock time it is made at: the app stamps its paging with the wall clock, the stand-in its posts
     * with the test's clock) and pulls the page down: the new post is listed.
     */
    public static void newPostListedByAPullAfterMore(Member me, String tab, String first, String collection,
                                                     Supplier<JsonObject> publish, String text) {
        MainActivity main = start(me);
        click(main, R.id.ll_tab_explore);
        if (tab != null) {
            tab(main, tab);
        }
        AppTestBase.waitUntil("the page listed", () -> shows(main, first));
        XRecyclerView list = (XRecyclerView) row(main, first).getParent();
        int rows = list.getAdapter().getItemCount();
        AppTestBase.waitUntil("the next page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() > rows;
        });
        AppTestBase.idle(1100);
        String id = publish.get().getAsJsonObject("result").get("id").getAsString();
        server().store().find(collection, "id", id).addProperty("createTime", new Date().getTime());
        ((BGARefreshLayout) list.getParent()).beginRefreshing();
        AppTestBase.waitUntil("the new post after the pull", () -> has(main, text));
    }
    /**
     * Whether a shown view of the activity's windows displays the text: a TextView, or a QMUIQQFaceView (the feeds'
     * post texts).
     */
    public static boolean shows(Activity a, String text) {
        frames(a, 1);
        for (View w : AppTestBase.windows(a)) {
            if (find(w, text, true) != null) {
                return true;
            }
        }
        return false;
    }

    /** Whether a shown view (on screen or scrolled out of it) of the activity's windows displays the text. */
    public static boolean has(Activity a, String text) {
        for (View w : AppTestBase.windows(a)) {
            if (find(w, text, false) != null) {
                return true;
            }
        }
        return false;
    }

    /** The list row (a RecyclerView's child) of the activity's windows that shows the text. */
    public static View row(Activity a, String text) {
        for (View w : AppTestBase.windows(a)) {
            View v = find(w, text, false);
            if (v != null) {
                while (v.getParent() instanceof View && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View find(View v, String text, boolean screen) {
        if (!v.isShown()) {
            return null;
        }
        CharSequence t = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof QMUIQQFaceView ? ((QMUIQQFaceView) v).getText() : null;
        if (t != null && t.toString().contains(text) && (!screen || onScreen(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, screen);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Scrolls the shown lists (RecyclerViews) of the activity's windows back to their first row, as a user's swipe
     * down does (a list whose rows came in above its footer keeps the footer in view); always true.
     */
    public static boolean listsAtTop(Activity a) {
        for (View w : AppTestBase.windows(a)) {
            listsAtTop(w);
        }
        AppTestBase.idle(20);
        return true;
    }

    private static void listsAtTop(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()) {
            ((androidx.recyclerview.widget.RecyclerView) v).scrollToPosition(0);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                listsAtTop(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Taps the tab with this title (a pager's tab strip) and waits for the pager to settle. */
    public static void tab(Activity a, String title) {
        AppTestBase.tap(a, title);
        frames(a, 60);
    }

    /**
     * Draws the activity's window a number of times with the looper running in between: scrolls and animations
     * (a pager's smooth scroll) advance only while the window is drawn.
     */
    public static void frames(Activity a, int n) {
        View decor = a.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas c = new android.graphics.Canvas(b);
        for (int i = 0; i < n; i++) {
            decor.draw(c);
            AppTestBase.idle(20);
        }
    }

    /** Prints the view tree of the activity's windows (debugging). */
    public static void dump(Activity a) {
        for (View w : AppTestBase.windows(a)) {
            dump(w, "");
        }
    }

    private static void dump(View v, String ind) {
        CharSequence t = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof QMUIQQFaceView ? ((QMUIQQFaceView) v).getText() : null;
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "")
                + " " + v.getWidth() + "x" + v.getHeight() + (v.isShown() ? "" : " hidden") + (t == null ? "" : " '" + t + "'"));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }

    /**
     * Clicks the view with this id that is on screen (several pages of the app may hold one, e.g. float_btn), and
     * lets the looper run.
     */
    public static void click(Activity a, int id) {
        View v = onScreen(a, id);
        if (v == null) {
            scrollTo(a, id);
            v = onScreen(a, id);
        }
        if (v == null) {
            // below the bottom of a page that does not scroll: a tap still reaches it on a taller screen
            v = view(a, id);
        }
        assertNotNull("no view " + a.getResources().getResourceEntryName(id) + " on screen", v);
        v.performClick();
        AppTestBase.idle(200);
    }

    /** The shown view with this id in the activity's windows, the topmost window first; fails if none. */
    public static View view(Activity a, int id) {
        List<View> windows = AppTestBase.windows(a);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " shown");
    }

    /** Types the text into the shown EditText with this id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    /** Scrolls the scroll views holding the shown view with this id so that it comes on screen (as a user would). */
    public static void scrollTo(Activity a, int id) {
        View v = null;
        try {
            v = view(a, id);
        } catch (AssertionError none) {
            return;
        }
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof android.widget.ScrollView || p instanceof androidx.core.widget.NestedScrollView) {
                int top = 0;
                for (View x = v; x != p && x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
                    top += x.getTop();
                }
                ((View) p).scrollTo(0, Math.max(0, top - 20));
                break;
            }
        }
        AppTestBase.idle(100);
    }

    /** Whether the view (or, for an empty one, its first sized ancestor) is on screen. */
    private static boolean onScreen(View v) {
        View sized = v;
        while ((sized.getWidth() == 0 || sized.getHeight() == 0) && sized.getParent() instanceof View) {
            sized = (View) sized.getParent();
        }
        return sized.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The shown view with this id whose first sized ancestor (or itself) is on screen; null if none. */
    public static View onScreen(Activity a, int id) {
        List<View> windows = AppTestBase.windows(a);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = onScreen(windows.get(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View onScreen(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id && onScreen(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = onScreen(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
