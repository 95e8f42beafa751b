/*
 * vote inserts an enabled vote of the app circle, with an empty poster, and returns the stored
 * object; VoteMyTest reads that object's id. openAVote lists such a vote on the 投票 tab. It then
 * clicks the vote and checks that the web activity it opens was given the vote page with the
 * vote's id and my token.
 */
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
        v.addProperty("circleId", ImproveSteps.CIRCLE);
        v.addProperty("enableFlag", true);
        v.add("posterImgInfo", new JsonObject());
        v.addProperty("createTime", System.currentTimeMillis());
        // Returns what the store's insert returns; callers read its id field.
        return ImproveSteps.server().store().insert("votes", v);
    }

    @Test
    public void openAVote() {
        JsonObject v = vote("最佳商户评选");
        ImproveSteps.Member me = ImproveSteps.member();
        ImproveSteps.channels(me, "-10,-7");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.tab(main, "投票");
        waitUntil("the vote listed", () -> ImproveSteps.has(main, "最佳商户评选"));
        ImproveSteps.row(main, "最佳商户评选").performClick();
        WebCommonActivity web = ImproveSteps.next(WebCommonActivity.class);
        // Renders the whole extras bundle as text, so the page address can be found whatever key
        // holds it.
        String extras = String.valueOf(web.getIntent().getExtras());
        // The address must carry both this vote's id and the logged-in member's token.
        assertTrue(extras, extras.contains("votingActivity/page?id=" + v.get("id").getAsString() + "&token=" + me.token));
    }
}
