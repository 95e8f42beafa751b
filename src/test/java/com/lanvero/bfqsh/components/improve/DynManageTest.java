/*
 * Checks the owner's management of a dynamic on its detail screen. Each test seeds a post in the
 * app circle and reaches it through 我的, my dynamics and the post's row. The detail menu (rl_menu)
 * leads, by its entries' text, to the edit screen, to pin and to delete. Edits, pins and deletes
 * are confirmed on the stored trends record, found by the id the create call returned. Two tests
 * stay on the edit screen: a camera clip without a file path must be refused with a toast, and a
 * link without a scheme must clear its panel.
 */
package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.dynamic.activity.AddLinkActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.MyDynamicActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.UpdateDynamicActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** DYN-4: the owner edits and deletes a dynamic; a circle admin pins one. */
public class DynManageTest extends AppTestBase {
    @Test
    public void editDeleteAndPin() {
        // One account is both the post's owner and a circle admin: admin() sets memberRole ADMIN
        // on its circle membership, and the test pins as well as edits and deletes.
        ImproveSteps.Member me = ImproveSteps.member().admin();
        JsonObject a = ImproveSteps.post("trends/createInCircle", me.token, "circleId", ImproveSteps.CIRCLE, "content", "要修改的动态",
                "type", "0").getAsJsonObject("result");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_my_dynamic);
        MyDynamicActivity mine = ImproveSteps.next(MyDynamicActivity.class);
        // The list is filled from the server, so the row is awaited before it is tapped.
        waitUntil("my dynamic listed", () -> ImproveSteps.shows(mine, "要修改的动态"));
        ImproveSteps.row(mine, "要修改的动态").performClick();
        DynamicDetailSqActivity detail = ImproveSteps.next(DynamicDetailSqActivity.class);
        waitUntil("the dynamic read", () -> ImproveSteps.shows(detail, "要修改的动态"));

        ImproveSteps.click(detail, R.id.rl_menu);
        tap(detail, "编辑");
        UpdateDynamicActivity edit = ImproveSteps.next(UpdateDynamicActivity.class);
        ImproveSteps.type(edit, R.id.edt_content, "修改后的动态");
        ImproveSteps.click(edit, R.id.btn_pub);
        // The record is looked up once and then polled by the waits for the edit, the pin and the
        // delete.
        JsonObject stored = ImproveSteps.server().store().find("trends", "id", a.get("id").getAsString());
        waitUntil("the edit stored", () -> "修改后的动态".equals(stored.get("content").getAsString()));

        // The test goes on with the same detail activity after publishing the edit.
        ImproveSteps.click(detail, R.id.rl_menu);
        tap(detail, "置顶");
        waitUntil("the pin stored", () -> stored.get("topFlag").getAsBoolean());

        ImproveSteps.click(detail, R.id.rl_menu);
        tap(detail, "删除");
        // The delete is read as delFlag set on the record, not as the record's absence.
        tap(detail, "确定");
        waitUntil("the delete stored", () -> stored.get("delFlag").getAsBoolean());
        assertTrue(stored.get("delFlag").getAsBoolean());
    }

    /** DYN-4: the owner edits a link dynamic that has a place; the link opens and stays the post's link. */
    @Test
    public void editLinkDynamicWithPlace() {
        ImproveSteps.Member me = ImproveSteps.member();
        // Type 3 with a link and a location, each passed as a JSON string; the link's url is what
        // the later checks expect back.
        JsonObject a = ImproveSteps.post("trends/createInCircle", me.token, "circleId", ImproveSteps.CIRCLE, "content", "带链接的动态",
                "type", "3", "link", "{\"url\":\"https://example.com/a\",\"title\":\"示例链接\"}",
                "location", "{\"name\":\"人民广场\",\"address\":\"上海\",\"latitude\":31.23,\"longitude\":121.47}")
                .getAsJsonObject("result");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_my_dynamic);
        MyDynamicActivity mine = ImproveSteps.next(MyDynamicActivity.class);
        waitUntil("my dynamic listed", () -> ImproveSteps.shows(mine, "带链接的动态"));
        ImproveSteps.row(mine, "带链接的动态").performClick();
        DynamicDetailSqActivity detail = ImproveSteps.next(DynamicDetailSqActivity.class);
        waitUntil("the dynamic read", () -> ImproveSteps.shows(detail, "带链接的动态"));
        ImproveSteps.click(detail, R.id.rl_menu);
        tap(detail, "编辑");
        UpdateDynamicActivity edit = ImproveSteps.next(UpdateDynamicActivity.class);
        // Tapping the link panel on the edit screen must start a web screen whose EXTRA_URL is the
        // post's link url.
        ImproveSteps.click(edit, R.id.ll_link);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/a", web.getStringExtra("EXTRA_URL"));
        ImproveSteps.type(edit, R.id.edt_content, "改过的链接动态");
        ImproveSteps.click(edit, R.id.btn_pub);
        JsonObject stored = ImproveSteps.server().store().find("trends", "id", a.get("id").getAsString());
        waitUntil("the edit stored", () -> "改过的链接动态".equals(stored.get("content").getAsString()));
        // Publishing the edited text must leave linkInfo.url unchanged.
        assertEquals("https://example.com/a", stored.getAsJsonObject("linkInfo").get("url").getAsString());
    }

    /**
     * DYN-4: a video picked on the edit screen as a uri without a file path (as under scoped storage) is told
     * unreadable on publishing and on preview, and the dynamic stays as it was.
     */
    @Test
    public void videoWithoutAFilePathToldUnreadable() throws Exception {
        ImproveSteps.Member me = ImproveSteps.member();
        JsonObject a = ImproveSteps.post("trends/createInCircle", me.token, "circleId", ImproveSteps.CIRCLE, "content", "要加视频的动态",
                "type", "0").getAsJsonObject("result");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_my_dynamic);
        MyDynamicActivity mine = ImproveSteps.next(MyDynamicActivity.class);
        waitUntil("my dynamic listed", () -> ImproveSteps.shows(mine, "要加视频的动态"));
        ImproveSteps.row(mine, "要加视频的动态").performClick();
        DynamicDetailSqActivity detail = ImproveSteps.next(DynamicDetailSqActivity.class);
        waitUntil("the dynamic read", () -> ImproveSteps.shows(detail, "要加视频的动态"));
        ImproveSteps.click(detail, R.id.rl_menu);
        tap(detail, "编辑");
        UpdateDynamicActivity edit = ImproveSteps.next(UpdateDynamicActivity.class);

        // pickCameraClip answers request 1106 with a FileProvider uri for a clip under DCIM, a uri
        // with no DATA column, so no file path can be read from it.
        ImproveSteps.pickCameraClip(edit);
        ImproveSteps.click(edit, R.id.btn_pub);
        assertEquals("视频读取失败", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes the next assertion see only the toast raised by the
        // preview tap.
        ShadowToast.reset();
        ImproveSteps.click(edit, R.id.iv_video_thumb);
        assertEquals("视频读取失败", ShadowToast.getTextOfLatestToast());
        // The stored type is still 0, the text type the post was created with: the refused publish
        // changed nothing.
        assertEquals(0, ImproveSteps.server().store().find("trends", "id", a.get("id").getAsString()).get("type").getAsInt());
    }

    /** DYN-4: on the edit screen a link the server refuses to parse (no scheme) takes its panel away, and photos can be added again. */
    @Test
    public void refusedLinkClearsTheLinkPanel() {
        ImproveSteps.Member me = ImproveSteps.member();
        // This test checks only the edit screen, so the create answer is not kept.
        ImproveSteps.post("trends/createInCircle", me.token, "circleId", ImproveSteps.CIRCLE, "content", "要加链接的动态", "type", "0");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_my_dynamic);
        MyDynamicActivity mine = ImproveSteps.next(MyDynamicActivity.class);
        waitUntil("my dynamic listed", () -> ImproveSteps.shows(mine, "要加链接的动态"));
        ImproveSteps.row(mine, "要加链接的动态").performClick();
        DynamicDetailSqActivity detail = ImproveSteps.next(DynamicDetailSqActivity.class);
        waitUntil("the dynamic read", () -> ImproveSteps.shows(detail, "要加链接的动态"));
        ImproveSteps.click(detail, R.id.rl_menu);
        tap(detail, "编辑");
        UpdateDynamicActivity edit = ImproveSteps.next(UpdateDynamicActivity.class);

        ImproveSteps.click(edit, R.id.btn_link);
        AddLinkActivity add = ImproveSteps.next(AddLinkActivity.class);
        ImproveSteps.type(add, R.id.edt_link, "www.example.com");
        ImproveSteps.click(add, R.id.btn_add);
        // returnTo waits for the link screen to finish and delivers its result to the edit screen;
        // the panel is then awaited to go GONE.
        ImproveSteps.returnTo(edit, add);
        waitUntil("the link panel gone", () -> edit.findViewById(R.id.rl_link).getVisibility() == View.GONE);
        // With the link gone, the photo button must be clickable again.
        assertTrue(edit.findViewById(R.id.btn_photo).isClickable());
    }
}
