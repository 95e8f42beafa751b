package com.lanvero.bfqsh.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.server.Server;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's Robolectric tests: the backend stand-in, waiting on the main looper, views by text, snapshots.
 * <p>
 * The server stand-in runs in-process on a free port, one per Robolectric sandbox: AppUrl reads the setting
 * {@code bfqsh.server} once per sandbox (class loader), and a sandbox serves every test class with the same
 * configuration, so its server does too (its store keeps what earlier classes posted: use fresh phone numbers).
 * It stops when the JVM exits.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static Server server;
    private static final Set<WindowManagerGlobal> WINDOW_MANAGERS = Collections.newSetFromMap(new WeakHashMap<>());

    @BeforeClass
    public static void startServer() {
        server();
    }

    /**
     * Creates the manifest's content providers (e.g. Picasso's, and the FileProvider with this test's storage) from
     * their manifest entries, as Android does when the app starts, gives the external storage the camera folder a
     * device has (DCIM/Camera), and reopens ButterKnife's click guard (a static flag reopened by a posted task that an
     * ended test never runs).
     */
    @Before
    public void installProviders() throws Exception {
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Each test's external storage is a new folder, so FileProvider reads its roots again (it keeps them in a
        // static cache, filled when it is created).
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        WINDOW_MANAGERS.add(WindowManagerGlobal.getInstance());
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    /**
     * Takes back the traversal that a window of the test still has pending. The host's reset after each test drops
     * the main queue's sync barriers and numbers new ones from 0 again, while windows of ended tests live on (the
     * app's event bus reaches their screens); one closed in a later test would remove that test's barrier of the
     * same number, and its window's next traversal would fail. Windows that a test opens on an earlier test's
     * screen belong to that screen's window manager, hence all of them.
     */
    @After
    public void unscheduleTraversals() throws Exception {
        Field roots = WindowManagerGlobal.class.getDeclaredField("mRoots");
        roots.setAccessible(true);
        Method unschedule = ViewRootImpl.class.getDeclaredMethod("unscheduleTraversals");
        unschedule.setAccessible(true);
        for (WindowManagerGlobal global : WINDOW_MANAGERS) {
            for (Object root : new ArrayList<>((List<?>) roots.get(global))) {
                unschedule.invoke(root);
            }
        }
    }

    /** The server stand-in the app talks to (started on first use). */
    public static synchronized Server server() {
        if (server == null) {
            Server s = Server.start(0);
            Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
            server = s;
        }
        System.setProperty(App.SERVER_PROPERTY, server.baseUrl());
        if (!server.baseUrl().equals(AppUrl.BASE_URL)) {
            throw new IllegalStateException("AppUrl was loaded before the server stand-in started: " + AppUrl.BASE_URL);
        }
        return server;
    }

    /** Runs the main looper, its clock following real time, until the condition holds; fails after 15 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(20);
        }
    }

    /** Runs the main looper for about ms milliseconds, its clock following real time (RxJava answers, delays). */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The windows of the activity, bottom first: its own, then the dialogs and popups shown over it. */
    public static List<View> windows(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<Object> tokens = new ArrayList<>();
        tokens.add(activity.getWindow().getAttributes().token);
        tokens.add(decor.getWindowToken());
        tokens.removeIf(Objects::isNull);
        List<View> out = new ArrayList<>();
        out.add(decor);
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            ViewGroup.LayoutParams lp = w.getLayoutParams();
            if (w != decor && lp instanceof WindowManager.LayoutParams
                    && tokens.contains(((WindowManager.LayoutParams) lp).token)) {
                out.add(w);
                tokens.add(w.getWindowToken());
            }
        }
        return out;
    }

    /** The visible TextView (or EditText) showing the text, the last drawn in the topmost window; null if none. */
    public static TextView findText(Activity activity, String text) {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            TextView found = null;
            for (TextView v : shownTexts(windows.get(i))) {
                if (text.contentEquals(v.getText())) {
                    found = v;
                }
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text: clicks it or its nearest clickable parent, then lets the looper run. */
    public static void tap(Activity activity, String text) {
        waitUntil("'" + text + "' on " + activity.getClass().getSimpleName(), () -> findText(activity, text) != null);
        View v = findText(activity, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(100);
    }

    /** The TextViews below root that are shown and not scrolled or paged out of sight, in drawing order. */
    public static List<TextView> shownTexts(View root) {
        List<TextView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Writes dir/name.png (the activity's windows drawn as shown; needs {@code @GraphicsMode(NATIVE)}) and
     * dir/name.txt (their visible texts, one a line).
     */
    public static void snapshot(Activity activity, File dir, String name) throws IOException {
        dir.mkdirs();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        StringBuilder texts = new StringBuilder();
        for (View w : windows(activity)) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if (w != decor && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, w.getWidth(), w.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
            for (TextView v : shownTexts(w)) {
                texts.append(v.getText().toString().replace('\n', ' ')).append('\n');
            }
        }
        try (OutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Files.write(new File(dir, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
    }
}
