package com.lanvero.bfqsh.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Steps of the profile-area (my) tests: a logged-in member made through the app's own Api against the server
 * stand-in, the main screen's "my" tab, and following the screens it opens.
 */
public final class MySteps {
    private MySteps() {
    }

    /** A phone number no earlier test used (the server keeps its store for the whole run). */
    public static String newPhone() {
        return MainSteps.newPhone();
    }

    /** A new account (password 123456), logged in (token and user saved) and a member of the app's circle. */
    public static JsonObject loggedInMember() {
        return user(MainSteps.loggedInMember());
    }

    /** Logs in again as this user (made by loggedInMember), as after switching accounts. */
    public static void useAccount(JsonObject user) {
        useAccount(user, "123456");
    }

    public static void useAccount(JsonObject user, String password) {
        Map<String, String> login = new HashMap<>();
        login.put("account", user.get("phoneNumber").getAsString());
        login.put("password", password);
        login.put("circleId", AccountManager.APP_CIRCLE_ID);
        Info info = Api.getApiLogin().login(login).blockingFirst();
        check(info);
        AccountManager.getInstance().saveToken(info.getResult().getToken());
        AccountManager.getInstance().saveUser(info.getResult());
    }

    /** The stored user (server side) with this phone. */
    public static JsonObject user(String phone) {
        return AppTestBase.server().store().find("users", "phoneNumber", phone);
    }

    /** Adds an object to a collection of the server's store (lookup lists, other users' content). */
    public static JsonObject insert(String collection, JsonObject o) {
        synchronized (AppTestBase.server().store()) {
            return AppTestBase.server().store().insert(collection, o);
        }
    }

    public static void check(BaseModel model) {
        if (model.getCode() != 200) {
            throw new AssertionError(model.getCode() + " " + model.getMsg());
        }
    }

    /** The main screen with its "my" tab shown. */
    public static MainActivity myTab() {
        return tab(R.id.ll_tab_my);
    }

    /** The main screen with the tab of that cell (R.id.ll_tab_…) shown. */
    public static MainActivity tab(int id) {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, id);
        AppTestBase.idle(500);
        return main;
    }

    private static final Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller =
                Robolectric.buildActivity(type, intent.setClassName("com.lanvero.bfqsh", type.getName())).setup();
        CONTROLLERS.put(controller.get(), controller);
        AppTestBase.idle(300);
        return controller.get();
    }

    /** The activity comes back to the front (onPause, onResume), as when the screen over it closes. */
    public static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        AppTestBase.idle(200);
    }

    /** Waits for the activity that from started, then starts it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        AppTestBase.waitUntil("an activity started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but " + intent.getComponent().getClassName());
        }
        return start(expected, intent);
    }

    /** A plain screen that a test hosts a fragment in. */
    public static class HubHost extends androidx.appcompat.app.AppCompatActivity {
    }

    /** Finishes and destroys the activity (the user leaves it). */
    public static void restart(Activity activity) {
        activity.finish();
        CONTROLLERS.get(activity).pause().stop().destroy();
        AppTestBase.idle(100);
    }

    /** The view with the id in the topmost dialog or popup shown over the activity. */
    public static View inDialog(Activity activity, int id) {
        AppTestBase.waitUntil("a dialog", () -> AppTestBase.windows(activity).size() > 1);
        java.util.List<View> windows = AppTestBase.windows(activity);
        for (int i = windows.size() - 1; i > 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " in a dialog");
    }

    public static void typeInDialogField(Activity activity, int id, String text) {
        ((EditText) inDialog(activity, id)).setText(text);
    }

    public static void clickInDialog(Activity activity, int id) {
        inDialog(activity, id).performClick();
        AppTestBase.idle(150);
    }

    /** Types into the text field of the dialog shown over the activity (QMUI's edit-text dialogs). */
    public static void typeInDialog(Activity activity, String text) {
        AppTestBase.waitUntil("a dialog", () -> AppTestBase.windows(activity).size() > 1);
        java.util.List<View> windows = AppTestBase.windows(activity);
        EditText edit = findEdit(windows.get(windows.size() - 1));
        if (edit == null) {
            throw new AssertionError("no text field in the dialog");
        }
        edit.setText(text);
    }

    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** A small PNG file to pick as a photo. */
    public static java.io.File imageFile(String name) {
        try {
            java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return f;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the picture picker the activity opened (PictureSelector, started for a result) with these paths, as
     * the gallery would.
     */
    public static void pick(Activity activity, String... paths) {
        pick(activity, false, paths);
    }

    /** The same, for a picker that crops (the cropped file is the path). */
    public static void pickCropped(Activity activity, String path) {
        pick(activity, true, path);
    }

    private static void pick(Activity activity, boolean cropped, String... paths) {
        AppTestBase.waitUntil("the picture picker", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        java.util.List<com.luck.picture.lib.entity.LocalMedia> media = new java.util.ArrayList<>();
        for (String path : paths) {
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
            m.setPath(path);
            m.setMimeType("image/png");
            if (cropped) {
                m.setCut(true);
                m.setCutPath(path);
            }
            media.add(m);
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(media));
        AppTestBase.idle(150);
    }

    /**
     * Hands the result the finished activity set back to the one that started it for a result (the system's part).
     */
    public static void finishWithResult(Activity finished, Activity caller) {
        AppTestBase.waitUntil(finished.getClass().getSimpleName() + " finishes", finished::isFinishing);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(started == null ? new Intent() : started.intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppTestBase.idle(150);
    }

    /** Clicks the view with the id (in the activity's window) and lets the looper run. */
    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        v.performClick();
        AppTestBase.idle(150);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast (QMUtil.showMsg shows its tip as a dialog; ToastUtils as a toast) says text. */
    public static void waitText(Activity activity, String text) {
        AppTestBase.waitUntil("'" + text + "'", () -> AppTestBase.findText(activity, text) != null
                || text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
