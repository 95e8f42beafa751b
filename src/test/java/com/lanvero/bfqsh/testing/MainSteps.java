package com.lanvero.bfqsh.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;
import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared steps of the start, login, main, home and message tests: accounts made through the app's own Api
 * against the server stand-in, screens started and followed under Robolectric.
 */
public final class MainSteps {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private MainSteps() {
    }

    /** A phone number no earlier test used (the server keeps its store for the whole run). */
    public static String newPhone() {
        return String.format("137%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Registers the phone with the password, as RegisterActivity does. */
    public static void register(String phone, String password) {
        Map<String, String> code = new HashMap<>();
        code.put("pNumber", phone);
        check(Api.getApiLogin().verify(code).blockingFirst());
        Map<String, String> params = new HashMap<>();
        params.put("pNumber", phone);
        params.put("codeType", "2");
        params.put("verificationCode", AppTestBase.server().smsCode(phone));
        params.put("password", password);
        params.put("appType", "2");
        check(Api.getApiLogin().register(params).blockingFirst());
    }

    /** A new account, logged in (token and user saved) and a member of the app's circle. */
    public static String loggedInMember() {
        String phone = newPhone();
        register(phone, "123456");
        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("password", "123456");
        params.put("circleId", AccountManager.APP_CIRCLE_ID);
        Info info = Api.getApiLogin().login(params).blockingFirst();
        check(info);
        AccountManager.getInstance().saveToken(info.getResult().getToken());
        AccountManager.getInstance().saveUser(info.getResult());
        Map<String, String> circle = new HashMap<>();
        circle.put("circleId", AccountManager.APP_CIRCLE_ID);
        CircleDetail joined = Api.getApiImprove().joinCircleNoAudit(info.getResult().getToken(), circle).blockingFirst();
        check(joined);
        AccountManager.getInstance().saveCircleInfo(joined.getResult());
        return phone;
    }

    /** Another account (registered, logged in on the server only): its token, for posting as someone else. */
    public static String otherUserToken() {
        String phone = newPhone();
        register(phone, "123456");
        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("password", "123456");
        params.put("circleId", AccountManager.APP_CIRCLE_ID);
        Info info = Api.getApiLogin().login(params).blockingFirst();
        check(info);
        return info.getResult().getToken();
    }

    /** The server's record of the user the token belongs to. */
    public static JsonObject userOf(String token) {
        JsonObject t = AppTestBase.server().store().find("tokens", "token", token);
        return AppTestBase.server().store().find("users", "id", t.get("userId").getAsInt());
    }

    /** Posts a moment (MAIN-1's request) as the token's user; returns it as the feed lists it. */
    public static Dynamic.ResultBean.ListBean postMoment(String token, String content) {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("content", RequestBody.create(MediaType.parse("text/plain"), content));
        parts.put("supplyInfo", RequestBody.create(MediaType.parse("text/plain"), "供" + content));
        parts.put("demandInfo", RequestBody.create(MediaType.parse("text/plain"), "需" + content));
        check(Api.getApiMain().postDynamic(token, parts, null).blockingFirst());
        Map<String, String> page = new HashMap<>();
        page.put("pageNum", "1");
        page.put("pageSize", "10");
        for (Dynamic.ResultBean.ListBean item : Api.getApiHome().getDynamicList(token, page).blockingFirst()
                .getResult().getList()) {
            if (content.equals(item.getContent())) {
                return item;
            }
        }
        throw new AssertionError("moment not listed: " + content);
    }

    private static void check(BaseModel model) {
        if (model.getCode() != 200) {
            throw new AssertionError(model.getCode() + " " + model.getMsg());
        }
    }

    /**
     * What the app gets on a device but not here: Picasso's context (its ContentProvider, which Robolectric does not
     * create), and ButterKnife's click guard opened again (it is static, so a test that ends right after a click
     * would leave it closed for the next test).
     */
    public static void environment() {
        if (picassoContext() == null) {
            Robolectric.setupContentProvider(PicassoProvider.class);
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object picassoContext() {
        try {
            Field context = PicassoProvider.class.getDeclaredField("context");
            context.setAccessible(true);
            return context.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes the activity. */
    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        environment();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClassName(
                "com.lanvero.bfqsh", type.getName())).setup();
        AppTestBase.idle(200);
        return controller.get();
    }

    /** Waits for the activity that from started, then starts that one as the system would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        AppTestBase.waitUntil("an activity started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The class of the activity that from started last, without starting it (null if none). */
    public static String startedClass(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The shown TextView with the text in any window, topmost first (a dialog shown while its activity starts is
     * added before the activity's own window).
     */
    public static TextView findAny(String text) {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = all.size() - 1; i >= 0; i--) {
            for (TextView v : AppTestBase.shownTexts(all.get(i))) {
                if (text.contentEquals(v.getText())) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the view (or its nearest clickable parent) showing the text in any window. */
    public static void tapAny(String text) {
        AppTestBase.waitUntil("'" + text + "'", () -> findAny(text) != null);
        View v = findAny(text);
        environment();
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppTestBase.idle(100);
    }

    /** Types the text into the EditText of the activity with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view with the id and lets the looper run. */
    public static void click(Activity activity, int id) {
        environment();
        activity.findViewById(id).performClick();
        AppTestBase.idle(100);
    }
}
