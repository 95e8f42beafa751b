package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** DYN-1: browse the 悦览 feed of the explore tab, like a post and follow its author. */
public class DynBrowseTest extends AppTestBase {
    @Test
    public void likeAndFollowFromTheFeed() {
        ImproveSteps.Member author = ImproveSteps.member();
        JsonObject t = ImproveSteps.post("trends/createOutCircle", author.token, "content", "悦览里的一条新动态", "type", "0")
                .getAsJsonObject("result");
        ImproveSteps.Member me = ImproveSteps.member();
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_explore);
        ImproveSteps.tab(main, "悦览");
        idle(3000);
        ImproveSteps.dump(main);
        waitUntil("the post in 悦览", () -> ImproveSteps.shows(main, "悦览里的一条新动态"));

        View row = ImproveSteps.row(main, "悦览里的一条新动态");
        row.findViewById(R.id.ll_prise).performClick();
        JsonObject stored = ImproveSteps.server().store().find("trends", "id", t.get("id").getAsString());
        waitUntil("the like stored", () -> stored.getAsJsonArray("_zans").size() == 1);
        assertEquals(me.id, stored.getAsJsonArray("_zans").get(0).getAsInt());

        ImproveSteps.row(main, "悦览里的一条新动态").findViewById(R.id.tv_focus).performClick();
        waitUntil("the follow stored", () -> ImproveSteps.server().follows(me.id, author.id));
        assertTrue(ImproveSteps.server().follows(me.id, author.id));
    }
}
