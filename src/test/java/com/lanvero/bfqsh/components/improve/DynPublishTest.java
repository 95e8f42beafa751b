package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.AddLinkActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.PubDynamicActivity;
import com.lanvero.bfqsh.components.improve.dynamic.service.PubDynamicService;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** DYN-2: publish a text dynamic from the 悦览 feed (through the publish service); content is required. */
public class DynPublishTest extends AppTestBase {
    @Test
    public void publishATextDynamic() {
        ImproveSteps.Member me = ImproveSteps.member().set("verifyStatus", 2);
        MainActivity main = ImproveSteps.start(me);
        PubDynamicActivity pub = publishScreen(main);

        ImproveSteps.click(pub, R.id.btn_pub);
        assertNull("no publish without content", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        ((EditText) pub.findViewById(R.id.edt_content)).setText("刚刚发布的动态");
        ImproveSteps.click(pub, R.id.btn_pub);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PubDynamicService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PubDynamicService.class, service).create().startCommand(0, 1);
        waitUntil("the dynamic stored", () -> !ImproveSteps.server().store().where("trends",
                t -> "刚刚发布的动态".equals(t.get("content").getAsString()) && t.get("_userId").getAsInt() == me.id).isEmpty());
        waitUntil("the new dynamic in 悦览", () -> ImproveSteps.shows(main, "刚刚发布的动态"));
    }

    /** DYN-2: a link the server refuses to parse (no scheme) takes its panel away, and photos can be added again. */
    @Test
    public void refusedLinkClearsTheLinkPanel() {
        MainActivity main = ImproveSteps.start(ImproveSteps.member().set("verifyStatus", 2));
        PubDynamicActivity pub = publishScreen(main);

        AddLinkActivity add = addLink(pub, "www.example.com");
        ImproveSteps.returnTo(pub, add);
        waitUntil("the link panel gone", () -> pub.findViewById(R.id.rl_link).getVisibility() == View.GONE);
        assertTrue(pub.findViewById(R.id.btn_photo).isClickable());
    }

    /** DYN-2: the link panel tapped while the link is still being parsed opens the address given. */
    @Test
    public void linkOpensWhileItIsParsed() {
        MainActivity main = ImproveSteps.start(ImproveSteps.member().set("verifyStatus", 2));
        PubDynamicActivity pub = publishScreen(main);

        AddLinkActivity add = addLink(pub, "https://example.com/a");
        waitUntil("AddLinkActivity finished", add::isFinishing);
        // handed back without running the main looper, so the parse answer is still pending
        shadowOf(pub).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        pub.findViewById(R.id.ll_link).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/a", web.getStringExtra("EXTRA_URL"));
    }

    /** DYN-2: a video picked as a uri without a file path (as under scoped storage) opens in the preview. */
    @Test
    public void previewAVideoWithoutAFilePath() throws Exception {
        MainActivity main = ImproveSteps.start(ImproveSteps.member().set("verifyStatus", 2));
        PubDynamicActivity pub = publishScreen(main);

        String clip = ImproveSteps.pickCameraClip(pub);
        ImproveSteps.click(pub, R.id.iv_video_thumb);
        assertEquals(clip, ImproveSteps.next(VideoPreviewActivity.class).getIntent().getStringExtra("videoPath"));
    }

    /** Opens the publish form from the 悦览 feed's publish button. */
    private static PubDynamicActivity publishScreen(MainActivity main) {
        ImproveSteps.click(main, R.id.ll_tab_explore);
        ImproveSteps.tab(main, "悦览");
        ImproveSteps.click(main, R.id.float_btn);
        return ImproveSteps.next(PubDynamicActivity.class);
    }

    /** Adds the link on the link screen that the form's link button opens; returns that screen. */
    private static AddLinkActivity addLink(PubDynamicActivity pub, String url) {
        ImproveSteps.click(pub, R.id.btn_link);
        AddLinkActivity add = ImproveSteps.next(AddLinkActivity.class);
        ImproveSteps.type(add, R.id.edt_link, url);
        ImproveSteps.click(add, R.id.btn_add);
        return add;
    }
}
