package com.lanvero.bfqsh.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.server.CircleApi;
import com.lanvero.bfqsh.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Shared steps of the article / circle / chat / comment / ad tests: members made on the backend stand-in
 * (registered, logged in and in the app's circle, as the login jobs leave them), the app signed in as one of them,
 * content posted by others, and following the screens an activity starts.
 */
public final class CircleSteps {
    private static int phones = 0;

    private CircleSteps() {
    }

    /** POSTs the form (key, value, ...) to the server stand-in, with the token when not null; the JSON reply. */
    public static JsonObject post(String path, String token, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestBase.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < form.length; i += 2) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(form[i], "UTF-8")).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new user, registered and logged in on the server and a member of the app's circle: the login result. */
    public static JsonObject member(String nickname) {
        String phone = "1371300" + String.format("%04d", ++phones) + (System.nanoTime() % 10);
        Server s = AppTestBase.server();
        ok(post("msg/sendRegisterMsg", null, "phoneNumber", phone));
        ok(post("user/accounts/register", null, "phoneNumber", phone, "password", "pw123456",
                "verificationCode", s.smsCode(phone)));
        JsonObject login = ok(post("user/accounts/loginInCircle", null, "account", phone, "password", "pw123456"))
                .getAsJsonObject("result");
        String token = login.get("token").getAsString();
        ok(post("user/accounts/setNickname", token, "nickname", nickname));
        ok(post("circleUserReview/joinCircle", token, "circleId", AccountManager.APP_CIRCLE_ID));
        login.addProperty("nickname", nickname);
        return login;
    }

    /** Makes the member an admin of the app's circle on the server. */
    public static JsonObject makeAdmin(JsonObject member) {
        JsonObject m = CircleApi.member(AppTestBase.server(), AccountManager.APP_CIRCLE_ID, member.get("id").getAsInt());
        m.addProperty("memberRole", "ADMIN");
        return member;
    }

    /** Signs the app in as the member (what a finished login leaves in AccountManager). */
    public static void signIn(JsonObject member) {
        AccountManager.getInstance().saveToken(member.get("token").getAsString());
        AccountManager.getInstance().saveUser(new Gson().fromJson(member, UserInfo.class));
    }

    public static String token(JsonObject member) {
        return member.get("token").getAsString();
    }

    /** Posts an article in the app's circle as the member; its id. */
    public static String article(JsonObject member, String title, String content) {
        JsonObject r = ok(post("lanveroArticle/createInCircle", token(member), "circleId", AccountManager.APP_CIRCLE_ID,
                "title", title, "content", content, "outsideCircleFlag", "false"));
        return r.getAsJsonObject("result").get("id").getAsString();
    }

    public static JsonObject ok(JsonObject reply) {
        if (reply.get("code").getAsInt() != 200) {
            throw new AssertionError("server refused: " + reply);
        }
        return reply;
    }

    /** Starts, as the app would, the activity of the type that the given one asked for (waits for the request). */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        AppTestBase.waitUntil(type.getSimpleName() + " started by " + from.getClass().getSimpleName(), () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // the intent goes through a parcel, as between real processes (its Serializable extras become copies)
        android.os.Parcel parcel = android.os.Parcel.obtain();
        found[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        ActivityController<T> c = Robolectric.buildActivity(type, copy).setup();
        AppTestBase.idle(300);
        return c;
    }

    /**
     * Shows the page titled so of the first pager below the activity's window that has one (a swipe to that tab;
     * a tap on a tab title only starts a smooth scroll, which nothing draws here).
     */
    public static View page(Activity activity, String title) {
        AppTestBase.waitUntil("a page '" + title + "'", () -> pageIndex(activity.getWindow().getDecorView(), title) != null);
        Object[] found = pageIndex(activity.getWindow().getDecorView(), title);
        ViewPager pager = (ViewPager) found[0];
        pager.setCurrentItem((Integer) found[1], false);
        AppTestBase.idle(500);
        if (pager.getAdapter() instanceof androidx.fragment.app.FragmentPagerAdapter) {
            return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem((Integer) found[1]).getView();
        }
        return pager;
    }

    /** Clicks the view with the id below root (waits for it), then lets the looper run. */
    public static void clickIn(View root, int id) {
        AppTestBase.waitUntil("view " + root.getResources().getResourceEntryName(id), () -> root.findViewById(id) != null);
        root.findViewById(id).performClick();
        AppTestBase.idle(300);
    }

    private static Object[] pageIndex(View root, String title) {
        if (root instanceof ViewPager && ((ViewPager) root).getAdapter() != null) {
            PagerAdapter a = ((ViewPager) root).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                if (a.getPageTitle(i) != null && title.contentEquals(a.getPageTitle(i))) {
                    return new Object[]{root, i};
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Object[] f = pageIndex(((ViewGroup) root).getChildAt(i), title);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The shown view with the id in the activity's windows (topmost first), or null. */
    public static View view(Activity activity, int id) {
        java.util.List<View> windows = AppTestBase.windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = shown(windows.get(i), id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View shown(View root, int id) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with the id (waits for it), then lets the looper run. */
    public static void click(Activity activity, int id) {
        AppTestBase.waitUntil("view " + activity.getResources().getResourceEntryName(id), () -> view(activity, id) != null);
        view(activity, id).performClick();
        AppTestBase.idle(300);
    }

    /** Clicks the activity's own view with the id, not one of the same id inside its pages (pagers). */
    public static void clickOwn(Activity activity, int id) {
        AppTestBase.waitUntil("own view " + activity.getResources().getResourceEntryName(id),
                () -> own(activity.getWindow().getDecorView(), id) != null);
        own(activity.getWindow().getDecorView(), id).performClick();
        AppTestBase.idle(300);
    }

    private static View own(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup && !(root instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = own(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Types the text into the shown field with the id. */
    public static void type(Activity activity, int id, String text) {
        AppTestBase.waitUntil("field " + activity.getResources().getResourceEntryName(id), () -> view(activity, id) != null);
        ((android.widget.TextView) view(activity, id)).setText(text);
    }

    /**
     * The shown (visible up to its window) TextView (or emoji text view) with exactly this text in the activity's windows, topmost first,
     * whether or not it is scrolled into sight; null if none.
     */
    public static View text(Activity activity, String text) {
        java.util.List<View> windows = AppTestBase.windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = text(windows.get(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View text(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof com.qmuiteam.qmui.qqface.QMUIQQFaceView
                && text.contentEquals(((com.qmuiteam.qmui.qqface.QMUIQQFaceView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Waits for the text (see text()), then clicks it or its nearest clickable parent. */
    public static void press(Activity activity, String label) {
        AppTestBase.waitUntil("'" + label + "' on " + activity.getClass().getSimpleName(), () -> text(activity, label) != null);
        View v = text(activity, label);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppTestBase.idle(300);
    }

    /** Waits until the activity shows the text (see text()). */
    public static void shows(Activity activity, String label) {
        try {
            AppTestBase.waitUntil("'" + label + "' on " + activity.getClass().getSimpleName(), () -> {
                if (text(activity, label) != null) {
                    return true;
                }
                // rows are made only where the list is in sight: move the lists on
                for (View w : AppTestBase.windows(activity)) {
                    scrollLists(w);
                }
                return false;
            });
        } catch (AssertionError e) {
            StringBuilder texts = new StringBuilder();
            for (View w : AppTestBase.windows(activity)) {
                texts(w, texts);
            }
            throw new AssertionError(e.getMessage() + "; shown:" + texts, e);
        }
    }

    private static void scrollLists(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.getHeight() > 0) {
            v.scrollBy(0, v.getHeight() / 2);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollLists(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void texts(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).length() > 0) {
            out.append(" [").append(((android.widget.TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Types into the first field of the topmost window (a dialog's text field). */
    public static void typeInDialog(Activity activity, String text) {
        AppTestBase.waitUntil("a dialog with a field", () -> {
            java.util.List<View> w = AppTestBase.windows(activity);
            return w.size() > 1 && find(w.get(w.size() - 1), android.widget.EditText.class) != null;
        });
        java.util.List<View> w = AppTestBase.windows(activity);
        find(w.get(w.size() - 1), android.widget.EditText.class).setText(text);
    }

    /** A user registered and logged in on the server who has not joined the app's circle: the login result. */
    public static JsonObject outsider(String nickname) {
        JsonObject m = member(nickname);
        AppTestBase.server().store().removeWhere("circleMembers", x -> x.get("userId").getAsInt() == m.get("id").getAsInt());
        return m;
    }

    /** Signs in as the member and opens the circle management hub from the "我的" tab (the member must be an admin). */
    public static com.lanvero.bfqsh.components.improve.circle.activity.CircleMoreActivity hub(JsonObject admin) {
        signIn(admin);
        ActivityController<com.lanvero.bfqsh.components.main.activity.MainActivity> main =
                Robolectric.buildActivity(com.lanvero.bfqsh.components.main.activity.MainActivity.class).setup();
        AppTestBase.waitUntil("the circle loaded", () -> AccountManager.getInstance().getCircleInfo() != null
                && AccountManager.getInstance().getCircleInfo().isAdminFlag());
        AppTestBase.tap(main.get(), "我的");
        click(main.get(), com.lanvero.bfqsh.R.id.ll_app_set);
        return next(main.get(), com.lanvero.bfqsh.components.improve.circle.activity.CircleMoreActivity.class).get();
    }

    /** A small PNG picture in the app's cache folder. */
    public static java.io.File png(String name) {
        java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /**
     * Answers the picture picker the activity opened last (PictureSelector) with the file: its path as a file:
     * URI, and, when cut, the file as the cropped result.
     */
    public static void pickPicture(Activity activity, java.io.File file, boolean cut) {
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(android.net.Uri.fromFile(file).toString());
        media.setMimeType("image/png");
        if (cut) {
            media.setCut(true);
            media.setCutPath(file.getAbsolutePath());
        }
        java.util.List<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
        list.add(media);
        // the newest start asked for a result (plain starts of other screens are recorded too)
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        while (asked != null && asked.requestCode < 0) {
            asked = shadowOf(activity).getNextStartedActivityForResult();
        }
        if (asked == null) {
            throw new AssertionError("no picker was opened");
        }
        shadowOf(activity).callOnActivityResult(asked.requestCode, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(list));
        AppTestBase.idle(300);
    }

    /** The latest toast's text, or null. */
    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Signs in as the member, starts the main screen and opens the article titled so from the home tab's article feed. */
    public static ActivityController<com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity> openArticle(
            JsonObject reader, String title) {
        signIn(reader);
        ActivityController<com.lanvero.bfqsh.components.main.activity.MainActivity> main =
                Robolectric.buildActivity(com.lanvero.bfqsh.components.main.activity.MainActivity.class).setup();
        page(main.get(), "文章");
        AppTestBase.tap(main.get(), title);
        ActivityController<com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity> detail =
                next(main.get(), com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity.class);
        AppTestBase.waitUntil("the article " + title, () -> AppTestBase.findText(detail.get(), title) != null);
        return detail;
    }

    /** The stored object of the server stand-in's collection whose field equals the value, or null. */
    public static JsonObject stored(String collection, String field, Object value) {
        return AppTestBase.server().store().find(collection, field, value);
    }

    /** The first view of the type below root, or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
