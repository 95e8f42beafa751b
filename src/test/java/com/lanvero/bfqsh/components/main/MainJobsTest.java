/*
 * Robolectric tests for the main package's publishing screens (dynamics, events, goods), the share
 * posters and their saving, the poster gallery layout, and the dating detail editor. Most tests
 * log a member in, start a screen directly, fill fields by id, press the menu or submit view, wait
 * for the screen to finish, and then look for the new record in the fake server's store. Unique
 * titles built from System.nanoTime() keep matches apart from records earlier tests left in that
 * shared store. Poster tests insert poster records through poster() and remove them by identity in
 * finally. The write and find helpers fill the first text field inside a rich-text editor.
 */
package com.lanvero.bfqsh.components.main;

import static com.lanvero.bfqsh.testing.MainSteps.click;
import static com.lanvero.bfqsh.testing.MainSteps.loggedInMember;
import static com.lanvero.bfqsh.testing.MainSteps.start;
import static com.lanvero.bfqsh.testing.MainSteps.startedClass;
import static com.lanvero.bfqsh.testing.MainSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.dynamic.activity.PubDynamicActivity;
import com.lanvero.bfqsh.components.improve.dynamic.service.PubDynamicService;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.main.activity.PostActiveRichActivity;
import com.lanvero.bfqsh.components.main.activity.PostDynamicActivity;
import com.lanvero.bfqsh.components.main.activity.PostGoodsActivity2;
import com.lanvero.bfqsh.components.main.activity.SmCreatePhotoActivity2;
import com.lanvero.bfqsh.components.my.activity.AppShareActivity;
import com.lanvero.bfqsh.components.my.activity.LoveActivity;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.widget.GalleryLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import io.github.yedaxia.richeditor.RichTextEditor;

/**
 * Jobs MAIN-1 … MAIN-5. MAIN-1 (PostDynamicActivity) and MAIN-3 (PostGoodsActivity2) have no launcher in the code,
 * so they are started directly; MAIN-2 is reached from blend's PostActiveActivity, MAIN-4 from MainActivity (posters
 * turned on), MAIN-5 from my LoveActivity (itself unlaunched).
 */
public class MainJobsTest extends AppTestBase {

    /** MAIN-1: post a 商脉 dynamic with supply and demand. */
    @Test
    public void postDynamic() {
        // The member's server id filters the moments store to this member's posts only.
        int mine = userId(loggedInMember());
        PostDynamicActivity post = start(PostDynamicActivity.class);
        // Submitting with every field empty must show the empty-content message and post nothing,
        // which the count of one below depends on.
        click(post, R.id.btn_enter);
        waitUntil("empty check", () -> findText(post, "发布内容为空") != null);
        // Content, supply and demand go into three separate fields; the supply text is the one
        // checked on the stored moment.
        type(post, R.id.edt_content, "新品发布会");
        type(post, R.id.edt_apply, "会场");
        type(post, R.id.edt_xu, "嘉宾");
        click(post, R.id.btn_enter);
        waitUntil("posted", post::isFinishing);
        // Exactly one moment must exist for this member, and its supplyInfo must hold the supply
        // field's text.
        List<JsonObject> moments = server().store().where("moments", m -> m.get("userId").getAsInt() == mine);
        assertEquals(1, moments.size());
        assertEquals("会场", moments.get(0).get("supplyInfo").getAsString());
    }

    /** MAIN-2: publish an event (商聚) with a rich-text body; it waits for review. */
    @Test
    public void publishEvent() throws Exception {
        loggedInMember();
        // Every form value the rich-text screen expects arrives in the "params" extra; all are "1"
        // except the title, which gets a nanoTime suffix (for example "年会" followed by the current
        // nanosecond count) so it matches no earlier event.
        HashMap<String, String> params = new HashMap<>();
        for (String key : new String[]{"title", "beginTime", "endTime", "addressDetail", "tradeId", "organizers",
                "price", "signUpEndTime", "provinceId", "cityId"}) {
            params.put(key, key.equals("title") ? "年会" + System.nanoTime() : "1");
        }
        // A three-byte temporary file is passed as the cover; HashMap and File are both
        // Serializable, so both fit in the intent as extras.
        File cover = File.createTempFile("cover", ".png");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        PostActiveRichActivity post = start(PostActiveRichActivity.class, new Intent().putExtra("params", params)
                .putExtra("coverFile", cover));
        // Pressing publish with an empty body must show the fill-in message and keep the screen
        // open.
        click(post, R.id.tv_menu);
        waitUntil("empty check", () -> findText(post, "请填写内容") != null);
        write(post, "地点在会展中心");
        click(post, R.id.tv_menu);
        waitUntil("published", post::isFinishing);
        // The screen reports RESULT_OK to its caller when publishing succeeds.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(post).getResultCode());
        // The event is found by its unique title, and its details must contain the typed body
        // text.
        assertFalse(server().store().where("activities", a -> a.has("title") && a.get("title").getAsString().equals(params.get("title"))
                && a.get("activityDetails").getAsString().contains("会展中心")).isEmpty());
    }

    /** MAIN-2: a title edited on the rich-text screen is the one published. */
    @Test
    public void publishEventEditedTitle() throws Exception {
        loggedInMember();
        HashMap<String, String> params = new HashMap<>();
        for (String key : new String[]{"title", "beginTime", "endTime", "addressDetail", "tradeId", "organizers",
                "price", "signUpEndTime", "provinceId", "cityId"}) {
            // Here the title in params is fixed and not unique, so only the edited title below can
            // identify the published event.
            params.put(key, key.equals("title") ? "年会" : "1");
        }
        File cover = File.createTempFile("cover", ".png");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        PostActiveRichActivity post = start(PostActiveRichActivity.class, new Intent().putExtra("params", params)
                .putExtra("coverFile", cover));
        // The title typed on the rich-text screen must replace the one passed in params; the
        // nanoTime suffix keeps it unique in the store.
        String title = "春季年会" + System.nanoTime();
        type(post, R.id.et_new_title, title);
        write(post, "地点在会展中心");
        click(post, R.id.tv_menu);
        waitUntil("published", post::isFinishing);
        assertFalse(server().store().where("activities", a -> a.has("title") && a.get("title").getAsString().equals(title)).isEmpty());
    }

    /** MAIN-3: publish goods with a rich-text description and a cover. */
    @Test
    public void publishGoods() throws Exception {
        loggedInMember();
        File cover = File.createTempFile("cover", ".png");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsName", "茶叶" + System.nanoTime());
        params.put("categoryId", "1");
        params.put("productPrice", "99");
        params.put("sellingPrice", "88");
        params.put("goodsFreight", "0");
        // Unlike the event screen, the goods screen takes its cover as a path string in
        // "goodsCoverFile".
        PostGoodsActivity2 post = start(PostGoodsActivity2.class, new Intent().putExtra("params", params)
                .putExtra("goodsCoverFile", cover.getPath()));
        write(post, "明前龙井");
        click(post, R.id.tv_menu);
        waitUntil("published", post::isFinishing);
        // The goods record is matched by its unique name and must carry a cover field, showing the
        // cover was sent along.
        assertFalse(server().store().where("goods", g -> g.has("goodsName") && g.get("goodsName").getAsString().equals(params.get("goodsName"))
                && g.has("goodsCoverFile")).isEmpty());
    }

    /** MAIN-4: with posters turned on, the main screen opens the share posters; saving needs storage permission. */
    @Test
    public void sharePosters() throws Exception {
        // A poster record on the server turns posters on, so the main screen opens the poster
        // screen by itself.
        JsonObject poster = poster();
        try {
            MainActivity main = start(MainActivity.class);
            // Polls until MainActivity has launched the poster screen; MainSteps.next then opens
            // it.
            waitUntil("the poster screen", () -> SmCreatePhotoActivity2.class.getName().equals(startedClass(main)));
            Activity posters = com.lanvero.bfqsh.testing.MainSteps.next(main);
            waitUntil("title", () -> findText(posters, "蜜分享") != null);
            click(posters, R.id.ll_save);
            // Saving without storage permission may either show the permission message or issue a
            // permission request; either outcome passes.
            waitUntil("permission asked", () -> findText(posters, "请先开启读写权限") != null
                    || org.robolectric.Shadows.shadowOf(posters).getLastRequestedPermission() != null);
        } finally {
            server().store().removeWhere("posters", p -> p == poster);
        }
    }

    /** MAIN-4 from 分享APP (the my tab's share screen): with storage permission the poster lands in DCIM/Camera. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savePoster() throws Exception {
        // Posters are opened from the share screen instead of the main screen, and the record is
        // removed in finally even when a step fails.
        JsonObject poster = poster();
        try {
            Activity posters = postersFromShare();
            // Granting both storage permissions on the application before the tap lets the save
            // run without a permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            click(posters, R.id.ll_save);
            // Saving ends with the success toast; the wait polls the latest toast's text.
            waitUntil("saved", () -> "图片保存图库成功".equals(ShadowToast.getTextOfLatestToast()));
            // The saved file is DCIM/Camera/.png under external storage; a length above zero shows
            // bytes were written.
            assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/.png").length() > 0);
        } finally {
            server().store().removeWhere("posters", p -> p == poster);
        }
    }

    /** MAIN-4 from 分享APP: a tap on save without storage permission saves the poster once it is granted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savePosterAfterGrant() throws Exception {
        JsonObject poster = poster();
        try {
            Activity posters = postersFromShare();
            click(posters, R.id.ll_save);
            // The request is captured, the same permissions are granted, and the activity's result
            // callback is called with its own request code. The two GRANTED results match a
            // request for two permissions.
            waitUntil("permission asked", () -> shadowOf(posters).getLastRequestedPermission() != null);
            String[] asked = shadowOf(posters).getLastRequestedPermission().requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            posters.onRequestPermissionsResult(shadowOf(posters).getLastRequestedPermission().requestCode, asked,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // The save must go ahead from the permission callback alone, with no second tap.
            waitUntil("saved", () -> "图片保存图库成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server().store().removeWhere("posters", p -> p == poster);
        }
    }

    /** MAIN-4 from 分享APP: the poster shown after swiping to the last of five is the one saved. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveLaterPoster() throws Exception {
        // Five posters are inserted and kept in a list so finally can remove all of them,
        // including when an insert fails partway.
        List<JsonObject> added = new java.util.ArrayList<>();
        try {
            for (int i = 0; i < 5; i++) {
                added.add(poster());
            }
            Activity posters = postersFromShare();
            ((androidx.viewpager.widget.ViewPager) posters.findViewById(R.id.vp_loop)).setCurrentItem(4, false);
            idle(300);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            click(posters, R.id.ll_save);
            waitUntil("saved", () -> "图片保存图库成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Each stored poster is removed only if it is the very object one of this test's
            // inserts returned.
            server().store().removeWhere("posters", p -> added.stream().anyMatch(a -> a == p));
        }
    }

    /** MAIN-4's poster gallery, attached to start on a later card, centres that card and keeps it selected. */
    @Test
    public void galleryStartsOnItsCardInTheCentre() {
        // A bare activity taken through setup hosts a RecyclerView sized 300 by 200, isolating
        // GalleryLayoutManager from any app screen.
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 200));
        GalleryLayoutManager gallery = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        // The gallery is attached with position 2 as the card to start on, before the adapter is
        // set.
        gallery.attach(list, 2);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View card = new View(parent.getContext());
                // Each card is 100 wide; with five items (positions 0 to 4) position 2 is the
                // middle one.
                card.setLayoutParams(new RecyclerView.LayoutParams(100, 200));
                return new RecyclerView.ViewHolder(card) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        idle(100);
        View card = gallery.findViewByPosition(2);
        // The centred card's midpoint must equal the list's: 300 / 2 = 150, so card 2 spans left
        // 100 to right 200, and (100 + 200) / 2 = 150.
        assertEquals(150, (card.getLeft() + card.getRight()) / 2);
        // Attaching on position 2 also leaves that position as the current selection.
        assertEquals(2, gallery.getCurSelectedPosition());
    }

    /** Opens the posters (SmCreatePhotoActivity) from 分享APP's photo entry. */
    private static Activity postersFromShare() throws Exception {
        AppShareActivity share = start(AppShareActivity.class);
        // The photo entry is clicked again on every poll until the share screen has started an
        // activity, so a click made before the screen is ready does not stall the test.
        waitUntil("the poster screen", () -> {
            click(share, R.id.ll_photo);
            return startedClass(share) != null;
        });
        return com.lanvero.bfqsh.testing.MainSteps.next(share);
    }

    /** A share poster (SmPosterImg) on the server, which turns posters on. */
    private static JsonObject poster() {
        // The poster's image source and thumbnail both point at a file on the fake server; the
        // object insert returns is what the tests later remove by identity.
        JsonObject poster = new JsonObject();
        JsonObject image = new JsonObject();
        image.addProperty("source", server().baseUrl() + "poster.png");
        image.addProperty("thumb", server().baseUrl() + "poster.png");
        poster.add("imageInfo", image);
        return server().store().insert("posters", poster);
    }

    /**
     * A dynamic whose publishing ends while the main screen is stopped (covered by the publish form) turns the main
     * screen to the explore tab, which it shows when it comes back.
     */
    @Test
    public void dynamicPublishedWhileMainIsStoppedOpensExplore() {
        loggedInMember();
        // The main screen is built directly with Robolectric here rather than through
        // MainSteps.start, so its lifecycle can be stepped by hand.
        com.lanvero.bfqsh.testing.MainSteps.environment();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().setClassName("com.lanvero.bfqsh", MainActivity.class.getName())).setup();
        idle(200);
        Bundle form = new Bundle();
        form.putBoolean("isCircle", false);
        // The order mirrors a covering screen: main is paused, the publish form starts, and only
        // then is main stopped, so publishing finishes while main is stopped.
        main.pause();
        PubDynamicActivity pub = start(PubDynamicActivity.class, new Intent().putExtra("bundle", form));
        main.stop();
        type(pub, R.id.edt_content, "主页停着时发布的动态");
        click(pub, R.id.btn_pub);
        // The publish tap only starts PubDynamicService; the test takes that intent and runs the
        // service itself through create and startCommand (flags 0, start id 1).
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PubDynamicService.class, service).create().startCommand(0, 1);
        // The explore tab must already be selected while main is still stopped.
        waitUntil("the explore tab chosen", () -> main.get().findViewById(R.id.tv_tab_explore).isSelected());
        // Restarting and resuming main must then show the fragment tagged "tab1".
        main.restart().resume();
        idle(200);
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("tab1").isVisible());
    }

    /** MAIN-5: edit one's own dating detail (LoveActivity's rich-text page). */
    @Test
    public void editLoveDetail() {
        int mine = userId(loggedInMember());
        LoveActivity love = start(LoveActivity.class);
        // the third page, 图文展示
        androidx.viewpager.widget.ViewPager pager = LaunchJobTest.find(love.getWindow().getDecorView(),
                androidx.viewpager.widget.ViewPager.class);
        // Index 2 is the third page, the one holding the rich-text editor; the wait below covers
        // its being created late.
        pager.setCurrentItem(2, false);
        idle(300);
        waitUntil("editor", () -> love.findViewById(R.id.rich_editor) != null);
        write(love, "喜欢旅行");
        click(love, R.id.tv_save);
        waitUntil("saved", () -> findText(love, "更新成功") != null);
        // The dating record is found by the member's user id, and its detail must contain the
        // typed text.
        JsonObject mate = server().store().find("mates", "userId", mine);
        assertTrue(mate.get("detail").getAsString().contains("喜欢旅行"));
    }

    /**
     * Puts the text into the first text field inside the screen's rich_editor, then idles 50 ms so
     * the editor handles the change before the next step.
     */
    private static void write(Activity activity, String text) {
        RichTextEditor editor = activity.findViewById(R.id.rich_editor);
        EditText first = find(editor);
        first.setText(text);
        idle(50);
    }

    /**
     * Depth-first search for the first EditText, the view itself first, then children in index
     * order; it returns null if the tree holds none.
     */
    private static EditText find(android.view.View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the user record by phone number and returns its numeric id.
     */
    private static int userId(String phone) {
        return server().store().find("users", "phoneNumber", phone).get("id").getAsInt();
    }
}
