/*
 * Robolectric tests for the jobs of the app's fixed circle. They cover choosing home tabs, the 商圈
 * tab's intro video surviving a refresh, joining from the circle's preview, and quitting from the
 * management hub. Each test seeds members through CircleSteps, drives the screens and then checks
 * records in the test server's store. The video test edits the shared circle record found through
 * circle() and puts the old videoInfo back in a finally block, so later tests see the record as it
 * was.
 */
package com.lanvero.bfqsh.components.improve;

import static com.lanvero.bfqsh.testing.CircleSteps.click;
import static com.lanvero.bfqsh.testing.CircleSteps.hub;
import static com.lanvero.bfqsh.testing.CircleSteps.makeAdmin;
import static com.lanvero.bfqsh.testing.CircleSteps.member;
import static com.lanvero.bfqsh.testing.CircleSteps.next;
import static com.lanvero.bfqsh.testing.CircleSteps.ok;
import static com.lanvero.bfqsh.testing.CircleSteps.outsider;
import static com.lanvero.bfqsh.testing.CircleSteps.page;
import static com.lanvero.bfqsh.testing.CircleSteps.post;
import static com.lanvero.bfqsh.testing.CircleSteps.press;
import static com.lanvero.bfqsh.testing.CircleSteps.shows;
import static com.lanvero.bfqsh.testing.CircleSteps.signIn;
import static com.lanvero.bfqsh.testing.CircleSteps.token;
import static com.lanvero.bfqsh.testing.CircleSteps.type;
import static com.lanvero.bfqsh.testing.CircleSteps.typeInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleBlockManageActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleChannelActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleCreatePhotoActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleEditIntroActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleMembersActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleMoreActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleSetActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleTagManageActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.server.CircleApi;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The circle jobs: CIRCLE-2 (choose home tabs, and the chosen tab 商圈 with the circle's intro video), CIRCLE-3 (join
 * from the circle's preview, which the feeds' circle tag opens, then its own screen), CIRCLE-20 (quit, from the
 * management hub).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleJobsTest extends AppTestBase {
    /**
     * Every test here works on the app's own circle id.
     */
    private static final String CIRCLE = AccountManager.APP_CIRCLE_ID;

    /**
     * Looks the circle up by circleId in the server store on each call, rather than holding one
     * copy in a field.
     */
    private static JsonObject circle() {
        return server().store().find("circles", "circleId", CIRCLE);
    }

    @Test
    public void chooseTheHomeTabs() {
        JsonObject me = member("选频道");
        signIn(me);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the tabs", () -> findText(main.get(), "文章") != null);
        click(main.get(), R.id.iv_channel);
        CircleChannelActivity channels = next(main.get(), CircleChannelActivity.class).get();
        // Adds the 商圈 block to the chosen tabs. Closing the channel screen is what sends the user
        // back to MainActivity, where the 商圈 tab is then paged to.
        press(channels, "+ 商圈");
        click(channels, R.id.rl_close);
        page(main.get(), "商圈");
        JsonObject choice = server().store().find("circleUserBlocks", "userId", me.get("id").getAsInt());
        // The block ids are checked as text of the stored JSON array, so both a string "-12" and a
        // number -12 pass.
        assertTrue(choice.getAsJsonArray("blockIds").toString().contains("-12"));
    }

    /** CIRCLE-2: on the chosen home tab 商圈 the circle's intro video, once played, stays after a pull to refresh. */
    @Test
    public void theIntroVideoStaysAfterAPullToRefresh() {
        JsonObject me = member("看视频的人");
        // Saves the 商圈 block choice straight through the API, with the trailing comma as the list
        // form, so the test needs no channel screen.
        ok(post("circleUserBlock/saveOrUpdate", token(me), "circleId", CIRCLE, "blockIds", "-12,"));
        // Keeps the prior videoInfo, which may be absent (null), for the restore in finally.
        JsonElement before = circle().get("videoInfo");
        // Video and cover point at local addresses, so no outside host is reached.
        circle().add("videoInfo", JsonParser.parseString("{\"videoUrl\":\"http://127.0.0.1/v.mp4\",\"imageUrl\":\"http://127.0.0.1/v.png\"}"));
        try {
            signIn(me);
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            View page = page(main.get(), "商圈");
            View player = page.findViewById(R.id.player);
            // The play button is looked up inside the player, and only once the page has loaded
            // the circle's video.
            waitUntil("the video", () -> player.findViewById(R.id.start_play) != null);
            player.findViewById(R.id.start_play).performClick();
            idle(300);
            // Calls the layout's private refresh listener by reflection, as a pull would.
            // SwipeRefreshLayout.setRefreshing(true) alone shows the spinner but does not notify
            // the listener.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(page.findViewById(R.id.refresh), "mListener").onRefresh();
            idle(1500);
            // After 1.5 s of looper time, the player must still be visible on the refreshed page.
            assertTrue(player.isShown());
        } finally {
            // A circle that had no videoInfo loses the added one rather than keeping it.
            if (before == null) {
                circle().remove("videoInfo");
            } else {
                circle().add("videoInfo", before);
            }
        }
    }

    @Test
    public void joinFromThePreviewThenUseTheCircle() {
        JsonObject me = outsider("新来的");
        signIn(me);
        // Opens the preview directly with the circle id as the extra, the same way the feeds'
        // circle tag opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirclePreviewActivity.class).putExtra("circleId", CIRCLE);
        CirclePreviewActivity preview = Robolectric.buildActivity(CirclePreviewActivity.class, intent).setup().get();
        shows(preview, "云雀商圈");
        click(preview, R.id.btn_enter);
        // The enter button is tapped twice, and only then is CircleContentActivity2 expected to
        // have been started.
        click(preview, R.id.btn_enter);
        CircleContentActivity2 content = next(preview, CircleContentActivity2.class).get();
        shows(content, "云雀商圈");
        // Joining must leave a member record for this user in the circle on the server.
        assertNotNull(CircleApi.member(server(), CIRCLE, me.get("id").getAsInt()));
        page(content, "成员");
        shows(content, "新来的");
    }

    @Test
    public void quitTheCircle() {
        // The member is made an admin first, and the hub is then opened for that member.
        JsonObject me = makeAdmin(member("要退出的人"));
        CircleMoreActivity hub = hub(me);
        click(hub, R.id.btn_exit);
        press(hub, "确定");
        waitUntil("quit", hub::isFinishing);
        // After the confirm and the hub closing, the server must hold no member record for the
        // user.
        assertNull(CircleApi.member(server(), CIRCLE, me.get("id").getAsInt()));
    }
}
