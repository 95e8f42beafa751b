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
        Area14.Member host = Area14.member();
        Area14.post("liveBroadcast/save", host.token, "circleId", Area14.CIRCLE, "title", "今晚八点的直播",
                "link", "https://live.example/room/8", "coverImg", "https://live.example/cover.png");
        Area14.Member me = Area14.member();
        Area14.channels(me, "-10,-3");
        MainActivity main = Area14.start(me);
        Area14.tab(main, "直播");
        waitUntil("the live listed", () -> Area14.shows(main, "今晚八点的直播"));
        Area14.row(main, "今晚八点的直播").performClick();
        WebCommonActivity web = Area14.next(WebCommonActivity.class);
        assertEquals("https://live.example/room/8", web.getIntent().getExtras().getString("url",
                String.valueOf(web.getIntent().getExtras())));
    }

    @Test
    public void publishALive() {
        Area14.Member me = Area14.member();
        Area14.channels(me, "-10,-3");
        MainActivity main = Area14.start(me);
        Area14.tab(main, "直播");
        Area14.click(main, R.id.float_btn_car);
        CircleLivePubActivity pub = Area14.next(CircleLivePubActivity.class);
        Area14.click(pub, R.id.iv_pic);
        Area14.pick(pub, Area14.picture("live"));
        Area14.type(pub, R.id.edt_name, "周末带货直播");
        Area14.type(pub, R.id.edt_link, "not a link");
        Area14.click(pub, R.id.btn_enter);
        waitUntil("the link refused", () -> Area14.has(pub, "链接无效"));
        idle(2500);
        Area14.type(pub, R.id.edt_link, "https://live.example/room/9");
        Area14.click(pub, R.id.btn_enter);
        waitUntil("the live stored", () -> Area14.server().store().find("lives", "title", "周末带货直播") != null);
        assertEquals("https://live.example/room/9", Area14.server().store().find("lives", "title", "周末带货直播").get("link").getAsString());
        waitUntil("the live listed", () -> Area14.shows(main, "周末带货直播"));
    }

    @Test
    public void manageMyLives() {
        Area14.Member me = Area14.member();
        for (String title : new String[]{"要删除的直播", "我的第一场直播"}) {
            Area14.post("liveBroadcast/save", me.token, "circleId", Area14.CIRCLE, "title", title,
                    "link", "https://live.example/room/1", "coverImg", "https://live.example/cover.png");
        }
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.ll_my_online);
        MyLiveActivity mine = Area14.next(MyLiveActivity.class);
        waitUntil("my lives listed", () -> Area14.shows(mine, "我的第一场直播"));
        Area14.row(mine, "我的第一场直播").findViewById(R.id.iv_edt).performClick();
        CircleLiveUpdateActivity edit = Area14.next(CircleLiveUpdateActivity.class);
        Area14.type(edit, R.id.edt_name, "改过的直播");
        Area14.click(edit, R.id.btn_enter);
        waitUntil("the edit listed", () -> Area14.shows(mine, "改过的直播"));
        Area14.row(mine, "要删除的直播").findViewById(R.id.iv_delete).performClick();
        tap(mine, "删除");
        waitUntil("the live deleted", () -> Area14.server().store().find("lives", "title", "要删除的直播") == null
                && !Area14.has(mine, "要删除的直播"));
    }

    @Test
    public void myAfternoonLiveShowsItsHour() {
        Area14.Member me = Area14.member();
        Area14.post("liveBroadcast/save", me.token, "circleId", Area14.CIRCLE, "title", "下午的直播",
                "link", "https://live.example/room/3", "coverImg", "https://live.example/cover.png");
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.set(2026, java.util.Calendar.MARCH, 5, 15, 30, 0);
        Area14.server().store().find("lives", "title", "下午的直播").addProperty("createTime", at.getTimeInMillis());
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.ll_my_online);
        MyLiveActivity mine = Area14.next(MyLiveActivity.class);
        waitUntil("my live listed", () -> Area14.shows(mine, "下午的直播"));
        assertEquals("2026/03/05 15:30",
                ((android.widget.TextView) Area14.row(mine, "下午的直播").findViewById(R.id.tv_time)).getText().toString());
    }
}
