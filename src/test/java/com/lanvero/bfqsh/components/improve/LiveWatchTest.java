/*
 * Drives the live-link screens end to end against the test server. Each test seeds records through
 * ImproveSteps.post or edits them in the server store, then starts MainActivity for a member. It
 * walks to a screen by taps and waits until the screen or the store shows the result. The store is
 * the shared state: it is read back to confirm writes and changed directly before the app reads
 * it. In every test, seeding comes before ImproveSteps.start.
 */
package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.livevideo.activity.CircleLivePubActivity;
import com.lanvero.bfqsh.components.improve.livevideo.activity.CircleLiveUpdateActivity;
import com.lanvero.bfqsh.components.improve.livevideo.activity.MyLiveActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/**
 * LIVE-1: the home tab's live channel lists the circle's live links; a tap opens the live page. LIVE-2: publish a
 * live link from the channel. LIVE-3: my live links, from the "我的" tab: edit one, delete one.
 */
public class LiveWatchTest extends AppTestBase {
    @Test
    public void watchALive() {
        // The host posts the live and a second member views it; only the host's token goes into
        // the post.
        ImproveSteps.Member host = ImproveSteps.member();
        ImproveSteps.post("liveBroadcast/save", host.token, "circleId", ImproveSteps.CIRCLE, "title", "今晚八点的直播",
                "link", "https://live.example/room/8", "coverImg", "https://live.example/cover.png");
        ImproveSteps.Member me = ImproveSteps.member();
        // The viewer's channel setting is stored before ImproveSteps.start, ahead of the tap on
        // the 直播 tab.
        ImproveSteps.channels(me, "-10,-3");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.tab(main, "直播");
        waitUntil("the live listed", () -> ImproveSteps.shows(main, "今晚八点的直播"));
        ImproveSteps.row(main, "今晚八点的直播").performClick();
        WebCommonActivity web = ImproveSteps.next(WebCommonActivity.class);
        // The default passed to getString is the text of the whole extras bundle. If the "url" key
        // is missing, the failed assertion prints the extras that were passed instead of null.
        assertEquals("https://live.example/room/8", web.getIntent().getExtras().getString("url",
                String.valueOf(web.getIntent().getExtras())));
    }

    @Test
    public void publishALive() {
        ImproveSteps.Member me = ImproveSteps.member();
        ImproveSteps.channels(me, "-10,-3");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.tab(main, "直播");
        ImproveSteps.click(main, R.id.float_btn_car);
        CircleLivePubActivity pub = ImproveSteps.next(CircleLivePubActivity.class);
        ImproveSteps.click(pub, R.id.iv_pic);
        ImproveSteps.pick(pub, ImproveSteps.picture("live"));
        ImproveSteps.type(pub, R.id.edt_name, "周末带货直播");
        // A value that is not a link is submitted first, so the refusal message is checked before
        // the valid link goes in.
        ImproveSteps.type(pub, R.id.edt_link, "not a link");
        ImproveSteps.click(pub, R.id.btn_enter);
        waitUntil("the link refused", () -> ImproveSteps.has(pub, "链接无效"));
        // The 2500 ms pause keeps the refused submit apart from the retry that follows.
        idle(2500);
        ImproveSteps.type(pub, R.id.edt_link, "https://live.example/room/9");
        ImproveSteps.click(pub, R.id.btn_enter);
        // Success is checked in the "lives" collection by title rather than on the screen. The
        // next line compares the link, so it must be the second, valid value.
        waitUntil("the live stored", () -> ImproveSteps.server().store().find("lives", "title", "周末带货直播") != null);
        // find is called again because the wait's lambda yields only a boolean, not the record.
        assertEquals("https://live.example/room/9", ImproveSteps.server().store().find("lives", "title", "周末带货直播").get("link").getAsString());
        // The new live must then appear on main's live tab, which was opened before publishing.
        waitUntil("the live listed", () -> ImproveSteps.shows(main, "周末带货直播"));
    }

    @Test
    public void manageMyLives() {
        ImproveSteps.Member me = ImproveSteps.member();
        // Two lives are seeded with the same link: one is edited and the other deleted, so each
        // action is checked apart from the other.
        for (String title : new String[]{"要删除的直播", "我的第一场直播"}) {
            ImproveSteps.post("liveBroadcast/save", me.token, "circleId", ImproveSteps.CIRCLE, "title", title,
                    "link", "https://live.example/room/1", "coverImg", "https://live.example/cover.png");
        }
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_my_online);
        MyLiveActivity mine = ImproveSteps.next(MyLiveActivity.class);
        waitUntil("my lives listed", () -> ImproveSteps.shows(mine, "我的第一场直播"));
        // The edit icon is looked up inside the row matched by its title.
        ImproveSteps.row(mine, "我的第一场直播").findViewById(R.id.iv_edt).performClick();
        CircleLiveUpdateActivity edit = ImproveSteps.next(CircleLiveUpdateActivity.class);
        ImproveSteps.type(edit, R.id.edt_name, "改过的直播");
        ImproveSteps.click(edit, R.id.btn_enter);
        // The wait runs on the list screen, so the new title has to show there after the edit is
        // submitted.
        waitUntil("the edit listed", () -> ImproveSteps.shows(mine, "改过的直播"));
        ImproveSteps.row(mine, "要删除的直播").findViewById(R.id.iv_delete).performClick();
        tap(mine, "删除");
        // The deletion counts only when the record is gone from the store and the title is gone
        // from the screen.
        waitUntil("the live deleted", () -> ImproveSteps.server().store().find("lives", "title", "要删除的直播") == null
                && !ImproveSteps.has(mine, "要删除的直播"));
    }

    @Test
    public void myAfternoonLiveShowsItsHour() {
        ImproveSteps.Member me = ImproveSteps.member();
        ImproveSteps.post("liveBroadcast/save", me.token, "circleId", ImproveSteps.CIRCLE, "title", "下午的直播",
                "link", "https://live.example/room/3", "coverImg", "https://live.example/cover.png");
        // Calendar.getInstance uses the default time zone. The hour is set on the 24-hour field,
        // so 15 means an afternoon time, and the seconds are zeroed.
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.set(2026, java.util.Calendar.MARCH, 5, 15, 30, 0);
        // createTime is overwritten in the store after the post and before start, so the list
        // loads the changed value.
        ImproveSteps.server().store().find("lives", "title", "下午的直播").addProperty("createTime", at.getTimeInMillis());
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_my_online);
        MyLiveActivity mine = ImproveSteps.next(MyLiveActivity.class);
        waitUntil("my live listed", () -> ImproveSteps.shows(mine, "下午的直播"));
        // The expected text is year/month/day followed by a 24-hour hour:minute, so 15 and 30 must
        // come out as "15:30".
        assertEquals("2026/03/05 15:30",
                ((android.widget.TextView) ImproveSteps.row(mine, "下午的直播").findViewById(R.id.tv_time)).getText().toString());
    }
}
