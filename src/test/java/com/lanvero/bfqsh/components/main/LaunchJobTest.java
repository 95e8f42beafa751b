/*
 * Robolectric tests that drive the app's launch path from SplashActivity's agreement through
 * WelcomeActivity's guide pager to MainActivity, plus the agreement's links and the nickname
 * prompt on the my tab. Each test starts an activity with MainSteps.start, acts by tapping visible
 * text, and follows whatever that activity launched with next(...). The tests check the "isAgree"
 * and "isFirst" preferences, the started intents and the fake server's store. Records a test adds
 * to the server store are removed in a finally block by identity, so later tests see the store
 * unchanged. The static find helper walks a view tree and is reused by MainJobsTest.
 */
package com.lanvero.bfqsh.components.main;

import static com.lanvero.bfqsh.testing.MainSteps.findAny;
import static com.lanvero.bfqsh.testing.MainSteps.loggedInMember;
import static com.lanvero.bfqsh.testing.MainSteps.next;
import static com.lanvero.bfqsh.testing.MainSteps.start;
import static com.lanvero.bfqsh.testing.MainSteps.startedClass;
import static com.lanvero.bfqsh.testing.MainSteps.tapAny;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.main.activity.SplashActivity;
import com.lanvero.bfqsh.components.main.activity.WelcomeActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * LAUNCH-1 (agreement, splash, guide, main screen with the home page from the server) and APP-1 (the agreement's
 * links open the pages the server names).
 */
public class LaunchJobTest extends AppTestBase {

    /** LAUNCH-1: a first start shows the agreement, then the guide, then MainActivity with the circle's home tabs. */
    @Test
    public void firstStartToMainScreen() throws Exception {
        Activity splash = start(SplashActivity.class);
        tapAny("同意");
        // Agreeing must write the flag before the splash moves on; reading with a default of false
        // means a missing key counts as not agreed.
        assertTrue(splash.getSharedPreferences("isAgree", Context.MODE_PRIVATE).getBoolean("isAgree", false));
        Activity welcome = next(splash);
        // After agreeing on a first start, the splash opens the guide and finishes itself rather
        // than going straight to the main screen.
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertTrue(splash.isFinishing());
        ViewPager pager = find(welcome.getWindow().getDecorView(), ViewPager.class);
        // The guide has four pages; jumping without animation to index 3, the last, lays out the
        // page that holds the start button, and idle(200) lets it settle before the tap.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        idle(200);
        tap(welcome, "立即体验");
        Activity main = next(welcome);
        assertEquals(MainActivity.class, main.getClass());
        // the home tab: one page per block the circle selects (data.json: 动态 文章 活动 成员)
        waitUntil("the circle's tabs", () -> findText(main, "动态") != null && findText(main, "成员") != null);
        // The circle info the main screen loaded must be the app's own fixed circle.
        assertEquals(AccountManager.APP_CIRCLE_ID, AccountManager.getInstance().getCircleInfo().getCircleId());
    }

    /** Declining the agreement closes the app; later starts skip agreement and guide. */
    @Test
    public void declineThenLaterStarts() throws Exception {
        Activity splash = start(SplashActivity.class);
        tapAny("不同意");
        // Declining finishes the splash and must leave the flag unset, so the next start asks
        // again.
        assertTrue(splash.isFinishing());
        assertFalse(splash.getSharedPreferences("isAgree", Context.MODE_PRIVATE).getBoolean("isAgree", false));

        // A returning user is simulated by writing both preferences on the application; commit()
        // writes synchronously, so the splash started next reads the new values.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("isAgree", Context.MODE_PRIVATE).edit().putBoolean("isAgree", true).commit();
        app.getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        Activity again = start(SplashActivity.class);
        Activity welcome = next(again);
        // The activity the splash opens must hand on to MainActivity at once and finish, with no
        // guide shown.
        waitUntil("MainActivity straight away", () -> MainActivity.class.getName().equals(startedClass(welcome)));
        assertTrue(welcome.isFinishing());
    }

    /** APP-1: the agreement's 《用户协议》 and 《隐私政策》 open the addresses the server holds for the circle. */
    @Test
    public void agreementLinks() throws Exception {
        // The server's app info for the app circle points both links at pages on the fake server,
        // so the started intent can be matched by file name.
        JsonObject info = new JsonObject();
        info.addProperty("circleId", AccountManager.APP_CIRCLE_ID);
        info.addProperty("appUserAgreementUrl", server().baseUrl() + "agreement.html");
        info.addProperty("appPrivacyTermsUrl", server().baseUrl() + "privacy.html");
        server().store().insert("appInfos", info);
        try {
            Activity splash = start(SplashActivity.class);
            waitUntil("the agreement", () -> findAny("同意") != null);
            // The agreement text and its spans are set after the dialog appears; the short idle
            // lets that finish before the spans are read.
            idle(500);
            // The text view is looked up from the root of the view showing the agree button, so it
            // is found in whichever window holds that button.
            TextView content = (TextView) findAny("同意").getRootView().findViewById(R.id.tv_content);
            ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
            // Exactly two links are expected; the second span is clicked as the privacy link,
            // which the started intent's address then confirms.
            assertEquals(2, links.length);
            links[1].onClick(content);
            waitUntil("the privacy page", () -> WebCommonActivity.class.getName().equals(startedClass(splash)));
            // toUri(0) writes the intent's extras into the string, so the privacy address is found
            // even when it travels as an extra.
            assertTrue(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity().toUri(0).contains("privacy.html"));
        } finally {
            // The match is by identity (==), so only the record this test inserted is removed,
            // even if another has equal fields.
            server().store().removeWhere("appInfos", o -> o == info);
        }
    }

    /** APP-2: after login, the "my" tab asks a new member for a nickname; a suggestion can be taken and set. */
    @Test
    public void nicknamePrompt() throws Exception {
        // loggedInMember returns the member's phone number, which later finds the same user's
        // record on the server.
        String phone = loggedInMember();
        Activity main = start(MainActivity.class);
        tap(main, "我的");
        waitUntil("the nickname prompt", () -> findAny("换一个") != null);
        android.widget.EditText field = (android.widget.EditText) findAny("换一个").getRootView().findViewById(R.id.edt_nickname);
        // The first suggestion is kept so the wait below can tell when tapping the change button
        // has put a different one in the field.
        String generated = field.getText().toString();
        tapAny("换一个");
        waitUntil("a suggestion", () -> !generated.contentEquals(field.getText()));
        String chosen = field.getText().toString();
        // Confirming sends whatever the field holds, so the server record must now carry that
        // exact name and have its needs-nickname flag cleared.
        tapAny("确定");
        waitUntil("prompt closed", () -> findAny("换一个") == null);
        JsonObject user = server().store().find("users", "phoneNumber", phone);
        assertEquals(chosen, user.get("nickname").getAsString());
        assertFalse(user.get("needSetNicknameFlag").getAsBoolean());
    }

    /**
     * Depth-first, pre-order search: the view itself is returned if it is of the type, otherwise
     * children are searched in index order and the first match wins. It returns null when nothing
     * in the tree matches, for example a layout without a ViewPager.
     */
    static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
