package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;

import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** LIVE-1: the home tab's live channel lists the circle's live links; a tap opens the live page. */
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
}
