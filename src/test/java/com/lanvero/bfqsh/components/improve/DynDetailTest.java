package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** DYN-3: read a dynamic from the feed, comment on it (text required), forward it and like it. */
public class DynDetailTest extends AppTestBase {
    @Test
    public void commentForwardAndLike() {
        ImproveSteps.Member author = ImproveSteps.member();
        String id = ImproveSteps.post("trends/createOutCircle", author.token, "content", "值得一读的动态", "type", "0")
                .getAsJsonObject("result").get("id").getAsString();
        // A second account reads the post, so the comment, forward and like come from someone
        // other than the author.
        ImproveSteps.Member me = ImproveSteps.member();
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_explore);
        ImproveSteps.tab(main, "悦览");
        waitUntil("the post in 悦览", () -> ImproveSteps.shows(main, "值得一读的动态"));
        ImproveSteps.row(main, "值得一读的动态").performClick();
        DynamicDetailSqActivity detail = ImproveSteps.next(DynamicDetailSqActivity.class);
        waitUntil("the post read", () -> ImproveSteps.shows(detail, "值得一读的动态"));

        ImproveSteps.click(detail, R.id.detail_page_do_comment);
        ((CheckBox) ImproveSteps.view(detail, R.id.check_box)).setChecked(false);
        ImproveSteps.view(detail, R.id.btn_send).performClick();
        idle(300);
        // Sending with an empty field must store nothing: comments() still counts 0 for this post.
        assertEquals("no comment without text", 0, comments(id));

        ImproveSteps.type(detail, R.id.et_chat, "写得好");
        idle(1100);
        ImproveSteps.view(detail, R.id.btn_send).performClick();
        waitUntil("the comment stored", () -> comments(id) == 1);
        // The sheet's own field shows the text too, so the reply is awaited by the sheet closing.
        waitUntil("the comment listed", () -> ImproveSteps.has(detail, "写得好")
                && windows(detail).stream().noneMatch(w -> w.findViewById(R.id.check_box) != null && w.findViewById(R.id.check_box).isShown()));

        ImproveSteps.click(detail, R.id.detail_page_do_comment);
        ((CheckBox) ImproveSteps.view(detail, R.id.check_box)).setChecked(true);
        ImproveSteps.type(detail, R.id.et_chat, "转发一下");
        idle(1100);
        ImproveSteps.view(detail, R.id.btn_send).performClick();
        // The forward is found as a trends record of type 4 by this reader whose content is the
        // typed text.
        waitUntil("the forward stored", () -> !ImproveSteps.server().store().where("trends", t -> t.get("type").getAsInt() == 4
                && t.get("_userId").getAsInt() == me.id && "转发一下".equals(t.get("content").getAsString())).isEmpty());

        ImproveSteps.click(detail, R.id.iv_prise1);
        JsonObject stored = ImproveSteps.server().store().find("trends", "id", id);
        // The like is read from the post's own record: its _zans array must reach one entry.
        waitUntil("the like stored", () -> stored.getAsJsonArray("_zans").size() == 1);
    }

    /**
     * Counts stored comments on one dynamic: those with composeType 1 and a composeId equal to the
     * trends id (tips use composeType 3 in ExpDetailTest).
     */
    private static int comments(String trendsId) {
        return ImproveSteps.server().store().where("comments", c -> c.get("composeType").getAsInt() == 1
                && c.get("composeId").getAsString().equals(trendsId)).size();
    }
}
