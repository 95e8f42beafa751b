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
        Area14.Member me = Area14.member();
        String id = Area14.post("lanveroReport/create", me.token, "content", "我发的一条爆料")
                .getAsJsonObject("result").get("id").getAsString();
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_explore);
        Area14.tab(main, "爆料");
        waitUntil("the tip listed", () -> Area14.shows(main, "我发的一条爆料"));
        Area14.row(main, "我发的一条爆料").performClick();
        ExplosivesDetailActivity detail = Area14.next(ExplosivesDetailActivity.class);
        waitUntil("the tip read", () -> Area14.shows(detail, "我发的一条爆料"));

        Area14.click(detail, R.id.detail_page_do_comment);
        ((CheckBox) Area14.view(detail, R.id.check_box)).setChecked(false);
        Area14.view(detail, R.id.btn_send).performClick();
        idle(300);
        Area14.type(detail, R.id.et_chat, "消息属实");
        idle(1100);
        Area14.view(detail, R.id.btn_send).performClick();
        waitUntil("the comment stored", () -> !Area14.server().store().where("comments", c -> c.get("composeType").getAsInt() == 3
                && c.get("composeId").getAsString().equals(id) && "消息属实".equals(c.get("content").getAsString())).isEmpty());

        Area14.click(detail, R.id.rl_menu);
        Area14.view(detail, R.id.ll_forward).performClick();
        waitUntil("the forward stored", () -> !Area14.server().store().where("trends", t -> t.get("type").getAsInt() == 4
                && t.get("_userId").getAsInt() == me.id && t.getAsJsonObject("trUserForward").get("composeId").getAsString().equals(id)).isEmpty());

        idle(2500); // the "转发成功" tip goes away
        Area14.click(detail, R.id.rl_menu);
        tap(detail, "删除");
        tap(detail, "确定");
        JsonObject stored = Area14.server().store().find("reports", "id", id);
        waitUntil("the delete stored", () -> stored.get("delFlag").getAsBoolean());
        assertTrue(stored.get("delFlag").getAsBoolean());
    }

    @Test
    public void commentAfterRemovingThePickedPhoto() {
        Area14.Member me = Area14.member();
        String id = Area14.post("lanveroReport/create", me.token, "content", "另一条爆料")
                .getAsJsonObject("result").get("id").getAsString();
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_explore);
        Area14.tab(main, "爆料");
        waitUntil("the tip listed", () -> Area14.shows(main, "另一条爆料"));
        Area14.row(main, "另一条爆料").performClick();
        ExplosivesDetailActivity detail = Area14.next(ExplosivesDetailActivity.class);
        waitUntil("the tip read", () -> Area14.shows(detail, "另一条爆料"));

        Area14.click(detail, R.id.detail_page_do_comment);
        ((CheckBox) Area14.view(detail, R.id.check_box)).setChecked(false);
        Area14.view(detail, R.id.btn_img).performClick();
        Area14.pick(detail, true, Area14.picture("exp_comment"));
        Area14.view(detail, R.id.iv_photo_delete).performClick();
        Area14.type(detail, R.id.et_chat, "不带图片");
        idle(1100);
        Area14.view(detail, R.id.btn_send).performClick();
        waitUntil("the comment stored", () -> !Area14.server().store().where("comments", c -> c.get("composeType").getAsInt() == 3
                && c.get("composeId").getAsString().equals(id) && "不带图片".equals(c.get("content").getAsString())).isEmpty());
        JsonObject comment = Area14.server().store().where("comments", c -> c.get("composeType").getAsInt() == 3
                && c.get("composeId").getAsString().equals(id)).get(0);
        assertFalse("the removed photo is not attached: " + comment, comment.has("imageInfo"));
    }
}
