package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** VOTE-1: the home tab's vote channel lists the circle's votes; voting happens on the vote's H5 page. */
public class VoteTest extends AppTestBase {
    /** A vote of the app circle, as the H5 side makes them. */
    static JsonObject vote(String title) {
        JsonObject v = new JsonObject();
        v.addProperty("title", title);
        v.addProperty("circleId", Area14.CIRCLE);
        v.addProperty("enableFlag", true);
        v.add("posterImgInfo", new JsonObject());
        v.addProperty("createTime", System.currentTimeMillis());
        return Area14.server().store().insert("votes", v);
    }

    @Test
    public void openAVote() {
        JsonObject v = vote("最佳商户评选");
        Area14.Member me = Area14.member();
        Area14.channels(me, "-10,-7");
        MainActivity main = Area14.start(me);
        Area14.tab(main, "投票");
        waitUntil("the vote listed", () -> Area14.has(main, "最佳商户评选"));
        Area14.row(main, "最佳商户评选").performClick();
        WebCommonActivity web = Area14.next(WebCommonActivity.class);
        String extras = String.valueOf(web.getIntent().getExtras());
        assertTrue(extras, extras.contains("votingActivity/page?id=" + v.get("id").getAsString() + "&token=" + me.token));
    }
}
