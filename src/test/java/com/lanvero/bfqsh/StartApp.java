/*
 * Drives the app in Robolectric from its launcher intent through the first-run flow and snapshots
 * each screen it reaches. launch loads and sets up the activity an intent names. follow waits for
 * the intent the current activity starts, pauses and stops that activity (destroying it if
 * finishing), and launches the next one. The shots counter is shared by every snap call, so the
 * file prefixes sort in visit order.
 */
package com.lanvero.bfqsh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (not part of the normal test run): the backend stand-in and the app from the manifest's
 * launcher through App, as a first-time user: the agreement, the splash, the guide pages, then MainActivity and its
 * eight tabs. Each screen reached is written to target/start/NN-name.png and NN-name.txt (its visible texts).
 * Run: mvn -B -pl app -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {
    /**
     * The output root comes from the "out" system property and defaults to target, so files land
     * in that root's start folder.
     */
    private final File dir = new File(System.getProperty("out", "target"), "start");
    /**
     * Incremented before each use, so the first file is numbered 01.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + server().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launcher intent carries the component class name that launch loads
        // reflectively.
        ActivityController<? extends Activity> splash = launch(app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()));
        // The agreement may appear only after setup, so the first snapshot waits for text "同意".
        waitUntil("the agreement", () -> findText(splash.get(), "同意") != null);
        snap(splash.get(), "agreement");
        tap(splash.get(), "同意");
        snap(splash.get(), "splash");

        ActivityController<? extends Activity> welcome = follow(splash);
        // Returns the first ViewPager found depth-first in the decor view; the loop below needs it
        // to exist.
        ViewPager pager = find(welcome.get().getWindow().getDecorView(), ViewPager.class);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Passing false jumps straight to the page without a scroll animation; the following
            // idle lets it render before the snapshot.
            pager.setCurrentItem(i, false);
            idle(300);
            snap(welcome.get(), "guide-" + (i + 1));
        }
        tap(welcome.get(), "立即体验");

        ActivityController<? extends Activity> main = follow(welcome);
        idle(3000);
        snap(main.get(), "main-home");
        // Each pair holds the tab's visible label, which is tapped, and the file-name suffix.
        String[][] tabs = {{"发现", "explore"}, {"消息", "msg"}, {"我的", "my"}, {"商脉", "blend"}, {"商秘", "category"},
                {"商友", "feed"}, {"主页", "profile"}};
        for (String[] tab : tabs) {
            tap(main.get(), tab[0]);
            idle(2000);
            snap(main.get(), "main-" + tab[1]);
        }
        System.out.println("screens written to " + dir.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // The intent must name an explicit component, since its class name is loaded and cast
        // unchecked.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start " + type.getName());
        // setup runs the activity through create, start, resume and visible in one call.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle(300);
        return controller;
    }

    /** Starts the activity that the given one started, and stops (or, if it finished, destroys) that one. */
    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from)
            throws Exception {
        waitUntil("an activity started by " + from.get().getClass().getSimpleName(),
                () -> shadowOf(from.get()).peekNextStartedActivity() != null);
        // Unlike the peek in the wait, this removes the intent from the queue, so a later follow
        // sees only later starts.
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        idle(100);
        // Only one activity stays resumed; a finished one is also destroyed, while an unfinished
        // one is left stopped.
        from.pause().stop();
        if (from.get().isFinishing()) {
            from.destroy();
        }
        return launch(next);
    }

    private void snap(Activity activity, String name) throws Exception {
        // Example: after the agreement (01) and splash (02), the first guide page becomes
        // "03-guide-1".
        String file = String.format("%02d-%s", ++shots, name);
        snapshot(activity, dir, file);
        System.out.println("  " + file + ".png/.txt  " + activity.getClass().getSimpleName());
    }

    /**
     * Pre-order search: v itself matches first, then each child subtree in order; returns null
     * when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // The instanceof check in the condition skips the loop for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
