package com.lanvero.bfqsh.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.server.Store;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared steps of the blend tests: accounts made through the app's own Api against the server stand-in,
 * data the jobs need put into its store, and the screens that the blend hubs (main-screen tabs) start followed.
 */
public final class BlendSteps {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private BlendSteps() {
    }

    public static Store store() {
        return AppTestBase.server().store();
    }

    /** A new account, registered and logged in (token and user saved in AccountManager); returns its server user. */
    public static JsonObject login() {
        String phone = String.format("136%08d", PHONES.incrementAndGet() % 100000000);
        Map<String, String> code = new HashMap<>();
        code.put("pNumber", phone);
        check(Api.getApiLogin().verify(code).blockingFirst());
        Map<String, String> reg = new HashMap<>();
        reg.put("pNumber", phone);
        reg.put("codeType", "2");
        reg.put("verificationCode", AppTestBase.server().smsCode(phone));
        reg.put("password", "123456");
        reg.put("appType", "2");
        check(Api.getApiLogin().register(reg).blockingFirst());
        return relogin(phone);
    }

    /** Logs the account in again, so AccountManager holds what the server has now (after store changes). */
    public static JsonObject relogin(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("password", "123456");
        params.put("circleId", AccountManager.APP_CIRCLE_ID);
        Info info = Api.getApiLogin().login(params).blockingFirst();
        check(info);
        AccountManager.getInstance().saveToken(info.getResult().getToken());
        AccountManager.getInstance().saveUser(info.getResult());
        return store().find("users", "account", phone);
    }

    /** Sets fields of the user on the server and logs in again so the app sees them. */
    public static JsonObject update(JsonObject user, Object... fieldsAndValues) {
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            Object v = fieldsAndValues[i + 1];
            if (v instanceof Number) {
                user.addProperty((String) fieldsAndValues[i], (Number) v);
            } else if (v instanceof Boolean) {
                user.addProperty((String) fieldsAndValues[i], (Boolean) v);
            } else {
                user.addProperty((String) fieldsAndValues[i], String.valueOf(v));
            }
        }
        return relogin(user.get("account").getAsString());
    }

    /** Verified (real name) user with the identity (3 lawyer, 4 merchant, 6 doctor, -1 none). */
    public static JsonObject identity(JsonObject user, int identityId) {
        JsonObject identity = new JsonObject();
        identity.addProperty("id", identityId);
        identity.addProperty("identityId", identityId);
        identity.addProperty("identityName", "");
        user.add("userIdentity", identity);
        return update(user, "verifyStatus", 2, "identityType", identityId == -1 ? 0 : 1);
    }

    /** Someone else: a user made directly in the store (not logged in on the device). */
    public static JsonObject otherUser(String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("uniqueId", "u" + PHONES.incrementAndGet());
        u.addProperty("account", "135" + PHONES.get());
        u.addProperty("nickname", nickname);
        u.addProperty("avatar", "");
        u.addProperty("identityType", 0);
        JsonObject identity = new JsonObject();
        identity.addProperty("id", 0);
        identity.addProperty("identityId", -1);
        u.add("userIdentity", identity);
        u.addProperty("verifyStatus", 2);
        u.addProperty("createTime", System.currentTimeMillis());
        return store().insert("users", u);
    }

    /** An object put into a store collection, from field / value pairs; returns it (with its id). */
    public static JsonObject put(String collection, Object... fieldsAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            Object v = fieldsAndValues[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) fieldsAndValues[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) fieldsAndValues[i], (Boolean) v);
            } else if (v instanceof JsonArray) {
                o.add((String) fieldsAndValues[i], (JsonArray) v);
            } else {
                o.addProperty((String) fieldsAndValues[i], String.valueOf(v));
            }
        }
        if (!o.has("createTime")) {
            o.addProperty("createTime", System.currentTimeMillis());
        }
        return store().insert(collection, o);
    }

    /** Gives the user a balance for paying with 余额. */
    public static void balance(JsonObject user, String amount) {
        user.addProperty("_balance", amount);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClassName("com.lanvero.bfqsh", type.getName())).setup().get();
        AppTestBase.idle(300);
        return activity;
    }

    /** Waits for the activity that from started, then starts it as the system would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        AppTestBase.waitUntil("an activity started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The class name of the activity that from started last, without taking it (null if none). */
    public static String started(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The view with the id in the activity's windows (dialogs, popups and overlays first), or null. */
    public static View view(Activity activity, int id) {
        java.util.List<View> windows = AppTestBase.windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return activity.findViewById(id);
    }

    /** Clicks the view with the id, searched in the windows above the activity first (popups, overlays). */
    public static void tapId(Activity activity, int id) {
        AppTestBase.waitUntil("view " + activity.getResources().getResourceEntryName(id), () -> view(activity, id) != null);
        view(activity, id).performClick();
        AppTestBase.idle(300);
    }

    public static void typeIn(Activity activity, int id, String text) {
        AppTestBase.waitUntil("view " + activity.getResources().getResourceEntryName(id), () -> view(activity, id) != null);
        ((EditText) view(activity, id)).setText(text);
    }

    /** The fragment of that class shown in the activity (also inside pagers), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return (T) c;
                }
            }
        }
        return null;
    }

    /** Taps the entry showing the text in a list (a ListView of a popup or a screen), as a finger would. */
    public static void tapItem(Activity activity, String text) {
        AppTestBase.waitUntil("'" + text + "'", () -> AppTestBase.findText(activity, text) != null);
        View row = AppTestBase.findText(activity, text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppTestBase.idle(300);
    }

    /** Waits until the server answered the screen's requests (a quiet looper) for a moment. */
    public static void settle() {
        AppTestBase.idle(1500);
    }

    /** Clicks the view with the id (in the activity's window) and lets the looper run. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppTestBase.idle(300);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the recycler view below root shows at least n rows; returns it. */
    public static RecyclerView rows(View root, int n) {
        AppTestBase.waitUntil(n + " rows", () -> {
            RecyclerView r = find(root, RecyclerView.class);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() >= n && r.getChildCount() > 0;
        });
        return find(root, RecyclerView.class);
    }

    /** Clicks the row at the position of the list below root. */
    public static void clickRow(View root, int position) {
        RecyclerView r = rows(root, position + 1);
        RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("row " + position + " not laid out");
        }
        h.itemView.performClick();
        AppTestBase.idle(300);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Asserts the reply succeeded. */
    public static void check(BaseModel model) {
        if (model.getCode() != 200) {
            throw new AssertionError(model.getCode() + " " + model.getMsg());
        }
    }
}
