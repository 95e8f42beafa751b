package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.MyDynamicActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.UpdateDynamicActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** DYN-4: the owner edits and deletes a dynamic; a circle admin pins one. */
public class DynManageTest extends AppTestBase {
    @Test
    public void editDeleteAndPin() {
        Area14.Member me = Area14.member().admin();
        JsonObject a = Area14.post("trends/createInCircle", me.token, "circleId", Area14.CIRCLE, "content", "要修改的动态",
                "type", "0").getAsJsonObject("result");
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.ll_my_dynamic);
        MyDynamicActivity mine = Area14.next(MyDynamicActivity.class);
        waitUntil("my dynamic listed", () -> Area14.shows(mine, "要修改的动态"));
        Area14.row(mine, "要修改的动态").performClick();
        DynamicDetailSqActivity detail = Area14.next(DynamicDetailSqActivity.class);
        waitUntil("the dynamic read", () -> Area14.shows(detail, "要修改的动态"));

        Area14.click(detail, R.id.rl_menu);
        tap(detail, "编辑");
        UpdateDynamicActivity edit = Area14.next(UpdateDynamicActivity.class);
        Area14.type(edit, R.id.edt_content, "修改后的动态");
        Area14.click(edit, R.id.btn_pub);
        JsonObject stored = Area14.server().store().find("trends", "id", a.get("id").getAsString());
        waitUntil("the edit stored", () -> "修改后的动态".equals(stored.get("content").getAsString()));

        Area14.click(detail, R.id.rl_menu);
        tap(detail, "置顶");
        waitUntil("the pin stored", () -> stored.get("topFlag").getAsBoolean());

        Area14.click(detail, R.id.rl_menu);
        tap(detail, "删除");
        tap(detail, "确定");
        waitUntil("the delete stored", () -> stored.get("delFlag").getAsBoolean());
        assertTrue(stored.get("delFlag").getAsBoolean());
    }

    /** DYN-4: the owner edits a link dynamic that has a place; the link opens and stays the post's link. */
    @Test
    public void editLinkDynamicWithPlace() {
        Area14.Member me = Area14.member();
        JsonObject a = Area14.post("trends/createInCircle", me.token, "circleId", Area14.CIRCLE, "content", "带链接的动态",
                "type", "3", "link", "{\"url\":\"https://example.com/a\",\"title\":\"示例链接\"}",
                "location", "{\"name\":\"人民广场\",\"address\":\"上海\",\"latitude\":31.23,\"longitude\":121.47}")
                .getAsJsonObject("result");
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.ll_my_dynamic);
        MyDynamicActivity mine = Area14.next(MyDynamicActivity.class);
        waitUntil("my dynamic listed", () -> Area14.shows(mine, "带链接的动态"));
        Area14.row(mine, "带链接的动态").performClick();
        DynamicDetailSqActivity detail = Area14.next(DynamicDetailSqActivity.class);
        waitUntil("the dynamic read", () -> Area14.shows(detail, "带链接的动态"));
        Area14.click(detail, R.id.rl_menu);
        tap(detail, "编辑");
        UpdateDynamicActivity edit = Area14.next(UpdateDynamicActivity.class);
        Area14.click(edit, R.id.ll_link);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/a", web.getStringExtra("EXTRA_URL"));
        Area14.type(edit, R.id.edt_content, "改过的链接动态");
        Area14.click(edit, R.id.btn_pub);
        JsonObject stored = Area14.server().store().find("trends", "id", a.get("id").getAsString());
        waitUntil("the edit stored", () -> "改过的链接动态".equals(stored.get("content").getAsString()));
        assertEquals("https://example.com/a", stored.getAsJsonObject("linkInfo").get("url").getAsString());
    }
}
