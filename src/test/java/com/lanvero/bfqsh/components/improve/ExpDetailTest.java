/*
 * Exercises a tip's detail screen as its author: the comment sheet (an empty send, a text comment,
 * and a picked photo removed again), the forward from the menu, and the delete behind a confirm
 * dialog. Comments are found in the store by composeType 3 and the tip's id. The forward is found
 * as a trends record of type 4 whose trUserForward points at the tip, and the delete as delFlag on
 * the reports record.
 */
package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** EXP-3: read my tip, comment on it, forward it from the share sheet, then delete it. */
public class ExpDetailTest extends AppTestBase {
    @Test
    public void commentForwardAndDelete() {
        ImproveSteps.Member me = ImproveSteps.member();
        String id = ImproveSteps.post("lanveroReport/create", me.token, "content", "我发的一条爆料")
                .getAsJsonObject("result").get("id").getAsString();
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_explore);
        ImproveSteps.tab(main, "爆料");
        waitUntil("the tip listed", () -> ImproveSteps.shows(main, "我发的一条爆料"));
        ImproveSteps.row(main, "我发的一条爆料").performClick();
        ExplosivesDetailActivity detail = ImproveSteps.next(ExplosivesDetailActivity.class);
        waitUntil("the tip read", () -> ImproveSteps.shows(detail, "我发的一条爆料"));

        ImproveSteps.click(detail, R.id.detail_page_do_comment);
        ((CheckBox) ImproveSteps.view(detail, R.id.check_box)).setChecked(false);
        // The empty send comes first; the later query also requires the typed content, so only the
        // text comment can satisfy it.
        ImproveSteps.view(detail, R.id.btn_send).performClick();
        idle(300);
        ImproveSteps.type(detail, R.id.et_chat, "消息属实");
        idle(1100);
        ImproveSteps.view(detail, R.id.btn_send).performClick();
        // composeType 3 marks a comment on a tip; the content must match the typed text.
        waitUntil("the comment stored", () -> !ImproveSteps.server().store().where("comments", c -> c.get("composeType").getAsInt() == 3
                && c.get("composeId").getAsString().equals(id) && "消息属实".equals(c.get("content").getAsString())).isEmpty());

        ImproveSteps.click(detail, R.id.rl_menu);
        // The forward is taken from the menu's ll_forward; no text is typed for it.
        ImproveSteps.view(detail, R.id.ll_forward).performClick();
        // The forward is a trends record of type 4 by this member whose trUserForward.composeId is
        // the tip's id.
        waitUntil("the forward stored", () -> !ImproveSteps.server().store().where("trends", t -> t.get("type").getAsInt() == 4
                && t.get("_userId").getAsInt() == me.id && t.getAsJsonObject("trUserForward").get("composeId").getAsString().equals(id)).isEmpty());

        idle(2500); // the "转发成功" tip goes away
        ImproveSteps.click(detail, R.id.rl_menu);
        tap(detail, "删除");
        tap(detail, "确定");
        // The tip lives in the reports collection and is looked up by the id from
        // lanveroReport/create.
        JsonObject stored = ImproveSteps.server().store().find("reports", "id", id);
        waitUntil("the delete stored", () -> stored.get("delFlag").getAsBoolean());
        assertTrue(stored.get("delFlag").getAsBoolean());
    }

    @Test
    public void commentAfterRemovingThePickedPhoto() {
        ImproveSteps.Member me = ImproveSteps.member();
        String id = ImproveSteps.post("lanveroReport/create", me.token, "content", "另一条爆料")
                .getAsJsonObject("result").get("id").getAsString();
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_explore);
        ImproveSteps.tab(main, "爆料");
        waitUntil("the tip listed", () -> ImproveSteps.shows(main, "另一条爆料"));
        ImproveSteps.row(main, "另一条爆料").performClick();
        ExplosivesDetailActivity detail = ImproveSteps.next(ExplosivesDetailActivity.class);
        waitUntil("the tip read", () -> ImproveSteps.shows(detail, "另一条爆料"));

        ImproveSteps.click(detail, R.id.detail_page_do_comment);
        ((CheckBox) ImproveSteps.view(detail, R.id.check_box)).setChecked(false);
        ImproveSteps.view(detail, R.id.btn_img).performClick();
        // plainPath true hands over the picture's plain file path, as the picker did before
        // Android Q.
        ImproveSteps.pick(detail, true, ImproveSteps.picture("exp_comment"));
        // The picked photo is removed before typing, so the comment must go out without it.
        ImproveSteps.view(detail, R.id.iv_photo_delete).performClick();
        ImproveSteps.type(detail, R.id.et_chat, "不带图片");
        idle(1100);
        ImproveSteps.view(detail, R.id.btn_send).performClick();
        waitUntil("the comment stored", () -> !ImproveSteps.server().store().where("comments", c -> c.get("composeType").getAsInt() == 3
                && c.get("composeId").getAsString().equals(id) && "不带图片".equals(c.get("content").getAsString())).isEmpty());
        // The only comment made on this tip in this test is the one just awaited.
        JsonObject comment = ImproveSteps.server().store().where("comments", c -> c.get("composeType").getAsInt() == 3
                && c.get("composeId").getAsString().equals(id)).get(0);
        // imageInfo would carry an attached picture; it must be absent.
        assertFalse("the removed photo is not attached: " + comment, comment.has("imageInfo"));
    }
}
