/*
 * Drives the share-poster screens end to end under Robolectric and checks the gallery save by its
 * toast text. Each test starts the main screen for a fresh member, opens the poster screen from
 * the floating share button, long-presses the poster board to reach the save button, and waits for
 * the saved toast. The first test seeds a ready-made text on the server, passes it through the
 * text picker and grants storage access before saving. The second leaves access ungranted, so
 * saving raises a permission request, which the test answers by hand.
 */
package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.poster.activity.SharePosterActivity;
import com.lanvero.bfqsh.components.improve.poster.activity.TextGateActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** POSTER-1: make a circle invitation poster (style 5, a ready-made text) and save it to the gallery. */
public class PosterTest extends AppTestBase {
    @Test
    public void makeAndSaveAPoster() {
        // The record is inserted before the app starts, so the text picker has this entry to list.
        JsonObject text = new JsonObject();
        text.addProperty("type", "20");
        text.addProperty("content", "商会邀请你一起同行");
        ImproveSteps.server().store().insert("sysNotices", text);
        ImproveSteps.Member me = ImproveSteps.member();
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.float_share);
        SharePosterActivity poster = ImproveSteps.next(SharePosterActivity.class);
        ImproveSteps.click(poster, R.id.sr_type5);

        ImproveSteps.click(poster, R.id.iv_text_select);
        ImproveSteps.view(poster, R.id.btn_text_gate).performClick();
        TextGateActivity gate = ImproveSteps.next(TextGateActivity.class);
        waitUntil("the texts listed", () -> ImproveSteps.shows(gate, "商会邀请你一起同行"));
        // Confirming with nothing chosen must bring up the prompt asking for a text; this is
        // checked before a row is picked.
        ImproveSteps.click(gate, R.id.rl_menu);
        waitUntil("a text asked for", () -> ImproveSteps.has(gate, "请选择文案"));
        ImproveSteps.row(gate, "商会邀请你一起同行").performClick();
        ImproveSteps.click(gate, R.id.rl_menu);
        // Closes the picker and hands its result back to the poster screen, which must then show
        // the chosen text.
        ImproveSteps.returnTo(poster, gate);
        waitUntil("the text on the poster", () -> ImproveSteps.shows(poster, "商会邀请你一起同行"));

        // Access is granted before the save, so no permission prompt comes between the tap and the
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImproveSteps.onScreen(poster, R.id.ll_board).performLongClick();
        idle(300);
        ImproveSteps.view(poster, R.id.btn_save_local).performClick();
        waitUntil("the poster saved", () -> "图片已保存".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesAPosterOnceStorageIsGrantedAtThePrompt() {
        MainActivity main = ImproveSteps.start(ImproveSteps.member());
        ImproveSteps.click(main, R.id.float_share);
        SharePosterActivity poster = ImproveSteps.next(SharePosterActivity.class);
        ImproveSteps.onScreen(poster, R.id.ll_board).performLongClick();
        idle(300);
        ImproveSteps.view(poster, R.id.btn_save_local).performClick();
        idle(300);
        // With no prior grant, the save tap leaves a permission request on the poster screen; the
        // test answers it with that request's own code and permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(poster).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // There is one GRANTED entry for each of the two storage permissions, so the screen gets
        // the result as if the user had allowed both.
        poster.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntil("the poster saved", () -> "图片已保存".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
    }
}
