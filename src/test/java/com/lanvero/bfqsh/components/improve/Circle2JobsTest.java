package com.lanvero.bfqsh.components.improve;

import static com.lanvero.bfqsh.testing.MainSteps.click;
import static com.lanvero.bfqsh.testing.MainSteps.loggedInMember;
import static com.lanvero.bfqsh.testing.MainSteps.next;
import static com.lanvero.bfqsh.testing.MainSteps.start;
import static com.lanvero.bfqsh.testing.MainSteps.startedClass;
import static com.lanvero.bfqsh.testing.MainSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleCreatePhotoActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleEditActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleEditIntroActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleMembersActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleMoreActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleSetActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.PubDynamicActivity;
import com.lanvero.bfqsh.components.improve.user.activity.PersonSearchActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.server.CircleApi;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.testing.CircleSteps;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Jobs CIRCLE-5 … CIRCLE-9 and CIRCLE-11 … CIRCLE-16 (with CIRCLE-14b) against the server stand-in, from MainActivity's
 * tabs or from the screen that opens each job's screen (CIRCLE-10, 17 and 18 are in CircleAdminJobsTest).
 */
public class Circle2JobsTest extends AppTestBase {

    /**
     * CIRCLE-5: the joined circle's own screen (opened with the circleId its launchers pass, e.g. the store header or
     * CirclePreviewActivity after joining): header, tabs, and the publish panel (a dynamic goes to PubDynamicActivity).
     */
    @Test
    public void joinedCircleScreen() {
        loggedInMember();
        Activity circle = start(CircleContentActivity2.class, new Intent().putExtra("circleId", AccountManager.APP_CIRCLE_ID));
        waitUntil("header", () -> findText(circle, "商圈ID:" + AccountManager.APP_CIRCLE_ID) != null);
        for (String tab : new String[]{"动态", "文章", "优品", "成员"}) {
            assertNotNull(tab, findText(circle, tab));
        }
        // the screen's own button, beside the panel (its tabs have buttons with the same id)
        ViewGroup root = (ViewGroup) circle.findViewById(R.id.panel).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.float_btn) {
                root.getChildAt(i).performClick();
            }
        }
        idle(100);
        assertTrue(circle.findViewById(R.id.panel).isShown());
        click(circle, R.id.ll_dy);
        assertEquals(PubDynamicActivity.class.getName(), startedClass(circle));
    }

    /** CIRCLE-5: back from a screen it opened, the circle screen reloads the circle without a broken reply. */
    @Test
    public void joinedCircleScreenBackFromAChildScreen() {
        loggedInMember();
        Activity circle = start(CircleContentActivity2.class, new Intent().putExtra("circleId", AccountManager.APP_CIRCLE_ID));
        waitUntil("header", () -> findText(circle, "商圈ID:" + AccountManager.APP_CIRCLE_ID) != null);
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            shadowOf(circle).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
            idle(1500);
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** CIRCLE-5: the cart button shows on the 优品 tab and not on the 成员 tab. */
    @Test
    public void cartButtonOnTheShopTab() {
        loggedInMember();
        Activity circle = start(CircleContentActivity2.class, new Intent().putExtra("circleId", AccountManager.APP_CIRCLE_ID));
        // the screen's own button, beside the panel (its tabs have buttons with the same id)
        ViewGroup root = (ViewGroup) circle.findViewById(R.id.panel).getParent();
        View cart = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.float_btn_car) {
                cart = root.getChildAt(i);
            }
        }
        showTab(circle, "优品");
        assertEquals(View.VISIBLE, cart.getVisibility());
        showTab(circle, "成员");
        assertEquals(View.GONE, cart.getVisibility());
    }

    /** CIRCLE-6: 邀请 on the circle screen opens the QR card (mini-program code of the circle and me); share and save. */
    @Test
    public void invitePoster() throws Exception {
        loggedInMember();
        Activity circle = start(CircleContentActivity2.class, new Intent().putExtra("circleId", AccountManager.APP_CIRCLE_ID));
        click(circle, R.id.tv_invite);
        Activity card = next(circle);
        assertEquals(CircleCreatePhotoActivity.class, card.getClass());
        waitUntil("card", () -> findText(card, "商圈ID：" + AccountManager.APP_CIRCLE_ID) != null);
        waitUntil("QR code", () -> ((ImageView) card.findViewById(R.id.iv_code)).getDrawable() != null);
        click(card, R.id.ll_weixin);
        waitUntil("shared", () -> findText(card, "分享成功") != null);
        click(card, R.id.ll_save);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(card).getLastRequestedPermission().requestedPermissions[1]);
    }

    /** CIRCLE-6: when the gallery takes no picture, saving the card says so and can be tried again. */
    @Test
    public void invitePosterRefusedByTheGallery() {
        loggedInMember();
        Robolectric.setupContentProvider(NoGallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity card = start(CircleCreatePhotoActivity.class, new Intent().putExtra("circleId", AccountManager.APP_CIRCLE_ID));
        waitUntil("card", () -> findText(card, "商圈ID：" + AccountManager.APP_CIRCLE_ID) != null);
        click(card, R.id.ll_save);
        waitUntil("the failure told", () -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, windows(card).size());
        assertTrue(card.findViewById(R.id.ll_save).isClickable());
    }

    /** A media store that takes no picture: its insert gives no address. */
    public static class NoGallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** CIRCLE-7: an admin opens 应用管理 from the 我的 tab; the admin rows are shown. */
    @Test
    public void managementHub() throws Exception {
        admin(loggedInMember());
        MainActivity main = start(MainActivity.class);
        waitUntil("circle cached", () -> AccountManager.getInstance().getCircleInfo().isAdminFlag());
        click(main, R.id.ll_tab_my);
        waitUntil("admin row", () -> main.findViewById(R.id.ll_app_set).isShown());
        click(main, R.id.ll_app_set);
        Activity more = next(main);
        assertEquals(CircleMoreActivity.class, more.getClass());
        waitUntil("detail", () -> findText(more, "云雀商圈") != null);
        assertEquals(View.VISIBLE, more.findViewById(R.id.ll_set).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.ll_tool).getVisibility());
    }

    /** CIRCLE-8: 商圈信息 → 编辑: name and intro are required; with a new avatar it is uploaded and all three saved. */
    @Test
    public void editCircleInfo() throws Exception {
        String circleId = ownCircle();
        Activity more = start(CircleMoreActivity.class, new Intent().putExtra("circleId", circleId));
        click(more, R.id.ll_info);
        Activity info = next(more);
        click(info, R.id.btn_enter);
        Activity edit = next(info);
        assertEquals(CircleEditActivity.class, edit.getClass());
        waitUntil("prefilled", () -> findText(edit, "测试商圈") != null);
        type(edit, R.id.edt_name, "");
        click(edit, R.id.btn_enter);
        waitUntil("name check", () -> findText(edit, "请填写名称") != null);
        type(edit, R.id.edt_name, "新名字");
        type(edit, R.id.edt_introduce, "新简介");
        click(edit, R.id.iv_avatar);
        pick(edit, true, image());
        click(edit, R.id.btn_enter);
        waitUntil("saved", () -> findText(edit, "修改成功") != null);
        JsonObject saved = server().store().find("circles", "circleId", circleId);
        assertEquals("新名字", saved.get("circleName").getAsString());
        assertEquals("新简介", saved.get("circleInfo").getAsString());
        assertTrue(saved.getAsJsonObject("circlePhoto").get("thumb").getAsString().startsWith("http"));
    }

    /** CIRCLE-8: 编辑 with a new avatar and the intro cleared asks for the intro and saves nothing. */
    @Test
    public void editCircleInfoWithAvatarNeedsTheIntro() throws Exception {
        String circleId = ownCircle();
        avatarWithoutIntro(start(CircleEditActivity.class, new Intent().putExtra("circleId", circleId)), circleId);
    }

    /** 介绍编辑 (from the management hub) with a new avatar and the intro cleared asks for the intro and saves nothing. */
    @Test
    public void editCircleIntroWithAvatarNeedsTheIntro() throws Exception {
        String circleId = ownCircle();
        avatarWithoutIntro(start(CircleEditIntroActivity.class, new Intent().putExtra("circleId", circleId)), circleId);
    }

    private static void avatarWithoutIntro(Activity edit, String circleId) throws Exception {
        JsonObject saved = server().store().find("circles", "circleId", circleId);
        JsonObject photo = saved.getAsJsonObject("circlePhoto").deepCopy();
        waitUntil("prefilled", () -> findText(edit, "测试商圈") != null);
        type(edit, R.id.edt_introduce, "");
        click(edit, R.id.iv_avatar);
        pick(edit, true, image());
        click(edit, R.id.btn_enter);
        waitUntil("intro check", () -> findText(edit, "请填写简介") != null);
        idle(500);
        assertEquals(photo, saved.getAsJsonObject("circlePhoto"));
    }

    /** CIRCLE-9: 宣传图: pictures added to the album grid are uploaded and saved as the circle's album. */
    @Test
    public void circleAlbum() throws Exception {
        String circleId = ownCircle();
        Activity more = start(CircleMoreActivity.class, new Intent().putExtra("circleId", circleId));
        click(more, R.id.ll_set_photo);
        Activity album = next(more);
        GridView grid = album.findViewById(R.id.gw);
        waitUntil("grid", () -> grid.getAdapter() != null && grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pick(album, true, image(), image());
        waitUntil("two pictures and the add cell", () -> grid.getAdapter().getCount() == 3);
        click(album, R.id.btn_enetr);
        waitUntil("saved", () -> findText(album, "修改成功") != null);
        assertEquals(2, server().store().find("circles", "circleId", circleId).getAsJsonArray("circleAlbumInfo").size());
    }

    /** CIRCLE-11: 基本设置: a switch row flips the circle's flag (redrawn from the reply); the invite code is set. */
    @Test
    public void circleSettings() throws Exception {
        String circleId = ownCircle();
        JsonObject circle = server().store().find("circles", "circleId", circleId);
        Activity more = start(CircleMoreActivity.class, new Intent().putExtra("circleId", circleId));
        click(more, R.id.ll_set);
        Activity set = next(more);
        assertEquals(CircleSetActivity.class, set.getClass());
        waitUntil("detail", () -> ((Switch) set.findViewById(R.id.switch_code)).isShown());
        click(set, R.id.ll_code);
        waitUntil("code switch on", () -> ((Switch) set.findViewById(R.id.switch_code)).isChecked());
        assertTrue(circle.get("inviteCodeFlag").getAsBoolean());
        click(set, R.id.ll_audit);
        waitUntil("audit switch on", () -> ((Switch) set.findViewById(R.id.switch_audit)).isChecked());
        assertTrue(circle.get("enterCircleFlag").getAsBoolean());
        click(set, R.id.ll_invite_code_set);
        Activity code = next(set);
        waitUntil("current code", () -> findText(code, "200630") != null);
        type(code, R.id.edt_code, "");
        click(code, R.id.btn_enter);
        waitUntil("code check", () -> findText(code, "请填写邀请码") != null);
        type(code, R.id.edt_code, "888999");
        click(code, R.id.btn_enter);
        waitUntil("code saved", code::isFinishing);
        assertEquals("888999", circle.get("inviteCode").getAsString());
    }

    /** CIRCLE-12: 商圈认证: organisation with certificate photo, then the handler's ID; it ends on the status page. */
    @Test
    public void certifyCircle() throws Exception {
        String circleId = ownCircle();
        Activity set = start(CircleSetActivity.class, new Intent().putExtra("circleId", circleId));
        waitUntil("detail", () -> set.findViewById(R.id.switch_code).isShown());
        click(set, R.id.ll_cert);
        Activity step1 = next(set);
        type(step1, R.id.edt_enterprise_name, "云雀科技");
        type(step1, R.id.edt_enterprise_no, "91110000");
        click(step1, R.id.rl_menu);
        waitUntil("photo check", () -> findText(step1, "请上传证件照") != null);
        click(step1, R.id.iv_add);
        pick(step1, false, image());
        waitUntil("uploaded", () -> step1.findViewById(R.id.iv_photo).isShown());
        click(step1, R.id.ll_check_agent);
        click(step1, R.id.rl_menu);
        Activity step2 = next(step1);
        type(step2, R.id.edt_name, "张三");
        click(step2, R.id.rl_menu);
        waitUntil("id check", () -> findText(step2, "请填写身份证号码") != null);
        type(step2, R.id.edt_no, "110101199001011234");
        idle(900); // the picker ignores a second opening within 800 ms
        // both ID photos
        click(step2, R.id.iv_add_front);
        pick(step2, false, image());
        waitUntil("front", () -> !step2.findViewById(R.id.iv_add_front).isShown());
        idle(900); // the picker ignores a second opening within 800 ms
        click(step2, R.id.iv_add_back);
        pick(step2, false, image());
        waitUntil("back", () -> !step2.findViewById(R.id.iv_add_back).isShown());
        click(step2, R.id.rl_menu);
        Activity status = next(step2);
        waitUntil("status", () -> findText(status, "审核中") != null);
        waitUntil("step 1 closed", step1::isFinishing);
        JsonObject cert = server().store().find("circleCerts", "circleId", circleId);
        assertEquals(1, cert.get("handlerType").getAsInt());
        assertTrue(cert.get("uniformCodeCertificateImg").getAsString().startsWith("http"));
    }

    /** CIRCLE-12 without the handler's ID photos: the certification is still sent and ends on the status page. */
    @Test
    public void certifyCircleWithoutIdPhotos() throws Exception {
        String circleId = ownCircle();
        Activity set = start(CircleSetActivity.class, new Intent().putExtra("circleId", circleId));
        waitUntil("detail", () -> set.findViewById(R.id.switch_code).isShown());
        click(set, R.id.ll_cert);
        Activity step1 = next(set);
        type(step1, R.id.edt_enterprise_name, "云雀科技");
        type(step1, R.id.edt_enterprise_no, "91110000");
        click(step1, R.id.iv_add);
        pick(step1, false, image());
        waitUntil("uploaded", () -> step1.findViewById(R.id.iv_photo).isShown());
        click(step1, R.id.rl_menu);
        Activity step2 = next(step1);
        type(step2, R.id.edt_name, "张三");
        type(step2, R.id.edt_no, "110101199001011234");
        click(step2, R.id.rl_menu);
        Activity status = next(step2);
        waitUntil("status", () -> findText(status, "审核中") != null);
        assertEquals("", server().store().find("circleCerts", "circleId", circleId).get("idCardFrontPic").getAsString());
    }

    /** CIRCLE-13: 标签管理 adds a tag (empty refused); a member is given it from the member sheet (设置标签). */
    @Test
    @Config(qualifiers = "h1000dp") // the member list's rows carry their 操作 control
    public void memberTags() throws Exception {
        JsonObject other = user(loggedInMember());
        String circleId = ownCircle();
        CircleApi.addMember(server(), circleId, other.get("id").getAsInt(), "NORMAL");
        Activity set = start(CircleSetActivity.class, new Intent().putExtra("circleId", circleId));
        click(set, R.id.ll_tag);
        Activity tags = next(set);
        click(tags, R.id.btn_add);
        tap(tags, "确定");
        waitUntil("empty check", () -> findText(tags, "请输入标签") != null);
        click(tags, R.id.btn_add);
        waitUntil("dialog", () -> dialogInput(tags) != null);
        dialogInput(tags).setText("金牌会员");
        tap(tags, "确定");
        waitUntil("tag listed", () -> findText(tags, "金牌会员") != null);
        Activity members = start(CircleMembersActivity.class, new Intent().putExtra("circleId", circleId)
                .putExtra("adminFlag", Boolean.TRUE).putExtra("createFlag", Boolean.TRUE));
        operate(members, other);
        tap(members, "设置标签");
        forResult(members, tagSet -> {
            tap(tagSet, "金牌会员");
            click(tagSet, R.id.btn_enter);
        });
        waitUntil("row shows the tag", () -> findText(members, "金牌会员") != null);
        JsonObject tag = server().store().find("circleTags", "tagName", "金牌会员");
        assertEquals(tag.get("tagId").getAsString(),
                CircleApi.member(server(), circleId, other.get("id").getAsInt()).get("tagId").getAsString());
    }

    /** CIRCLE-14: 板块导航: a new article block is listed and becomes a tab of the circle screen. */
    @Test
    public void articleBlocks() throws Exception {
        String circleId = ownCircle();
        Activity set = start(CircleSetActivity.class, new Intent().putExtra("circleId", circleId));
        click(set, R.id.ll_block);
        Activity blocks = next(set);
        click(blocks, R.id.ll_add);
        waitUntil("dialog", () -> dialogInput(blocks) != null);
        dialogInput(blocks).setText("行业资讯");
        tap(blocks, "确定");
        waitUntil("block listed", () -> findText(blocks, "行业资讯") != null);
        Activity circle = start(CircleContentActivity2.class, new Intent().putExtra("circleId", circleId));
        waitUntil("block tab", () -> findText(circle, "行业资讯") != null);
    }

    /** CIRCLE-14: publishing from a block tab of a circle other than the app's goes to that circle and block. */
    @Test
    public void publishFromABlockTabOfOwnCircle() throws Exception {
        String circleId = ownCircle();
        String blockId = block(circleId, "行业资讯");
        Activity circle = start(CircleContentActivity2.class, new Intent().putExtra("circleId", circleId));
        CircleSteps.clickIn(CircleSteps.page(circle, "行业资讯"), R.id.float_btn);
        CircleSteps.click(circle, R.id.btn_pub);
        assertEquals(ArticlePublishActivity.class.getName(), startedClass(circle));
        android.os.Bundle publish = shadowOf(circle).peekNextStartedActivity().getBundleExtra("bundle");
        assertEquals(circleId, publish.getString("circleId"));
        assertEquals(blockId, publish.getString("blockId"));
    }

    /** CIRCLE-14b: 默认频道: an admin adds a tab to the app circle's default tabs; closing saves the order. */
    @Test
    public void defaultTabOrder() throws Exception {
        admin(loggedInMember());
        JsonObject circle = server().store().find("circles", "circleId", AccountManager.APP_CIRCLE_ID);
        JsonObject before = circle.deepCopy();
        try {
            addShopTabAndClose(AccountManager.APP_CIRCLE_ID);
            JsonArray selected = circle.getAsJsonArray("selectedInitialBlockList");
            assertEquals(-12, selected.get(selected.size() - 1).getAsJsonObject().get("id").getAsInt());
        } finally {
            circle.add("selectedInitialBlockList", before.get("selectedInitialBlockList"));
            circle.add("unselectedInitialBlockList", before.get("unselectedInitialBlockList"));
        }
    }

    /** CIRCLE-14b: the default tabs of a circle other than the app's are saved to that circle. */
    @Test
    public void defaultTabOrderOfOwnCircle() throws Exception {
        String circleId = ownCircle();
        JsonObject app = server().store().find("circles", "circleId", AccountManager.APP_CIRCLE_ID);
        JsonArray appSelected = app.getAsJsonArray("selectedInitialBlockList").deepCopy();
        addShopTabAndClose(circleId);
        JsonArray selected = server().store().find("circles", "circleId", circleId).getAsJsonArray("selectedInitialBlockList");
        assertEquals(-12, selected.get(selected.size() - 1).getAsJsonObject().get("id").getAsInt());
        assertEquals(appSelected, app.getAsJsonArray("selectedInitialBlockList"));
    }

    /** CIRCLE-15: the creator makes a member VIP, blacklists him (he shows on 黑名单), and makes another an admin. */
    @Test
    @Config(qualifiers = "h1000dp") // the member list's rows carry their 操作 control
    public void manageMembers() throws Exception {
        JsonObject first = user(loggedInMember());
        JsonObject second = user(loggedInMember());
        String circleId = ownCircle();
        CircleApi.addMember(server(), circleId, first.get("id").getAsInt(), "NORMAL");
        CircleApi.addMember(server(), circleId, second.get("id").getAsInt(), "NORMAL");
        Activity more = start(CircleMoreActivity.class, new Intent().putExtra("circleId", circleId));
        waitUntil("detail", () -> findText(more, "测试商圈") != null);
        click(more, R.id.ll_member);
        Activity members = next(more);
        operate(members, first);
        tap(members, "设为会员");
        waitUntil("vip", () -> memberFlag(circleId, first, "vipFlag"));
        operate(members, first);
        tap(members, "加入黑名单");
        waitUntil("black", () -> memberFlag(circleId, first, "blackFlag"));
        operate(members, second);
        tap(members, "设为管理员");
        waitUntil("admin", () -> "ADMIN".equals(CircleApi.member(server(), circleId, second.get("id").getAsInt())
                .get("memberRole").getAsString()));
        members.findViewById(R.id.ll_circle_black).performClick();
        Activity black = next(members);
        waitUntil("blacklisted member", () -> findText(black, first.get("nickname").getAsString()) != null);
        assertNull(findText(black, second.get("nickname").getAsString()));
    }

    /** CIRCLE-16: the 成员 tab lists the members; following one from his row (+ 关注 → 已关注); search opens. */
    @Test
    public void memberTabFollow() throws Exception {
        JsonObject other = user(loggedInMember());
        String circleId = ownCircle();
        CircleApi.addMember(server(), circleId, other.get("id").getAsInt(), "NORMAL");
        int me = AccountManager.getInstance().getUserInfo().getId();
        Activity circle = start(CircleContentActivity2.class, new Intent().putExtra("circleId", circleId));
        showTab(circle, "成员");
        View row = row(circle, other.get("nickname").getAsString());
        TextView focus = row.findViewById(R.id.tv_focus);
        assertEquals("+ 关注", focus.getText().toString());
        focus.performClick();
        waitUntil("followed", () -> "已关注".equals(((TextView) row(circle, other.get("nickname").getAsString())
                .findViewById(R.id.tv_focus)).getText().toString()));
        assertTrue(server().follows(me, other.get("id").getAsInt()));
        circle.findViewById(R.id.ll_search).performClick();
        assertEquals(PersonSearchActivity.class.getName(), startedClass(circle));
    }

    /** Turns the circle screen's pager to the tab with the title. */
    private static void showTab(Activity activity, String title) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitUntil("tabs", () -> pager.getAdapter() != null);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
                idle(200);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The row (child of its RecyclerView) showing the text. */
    private static View row(Activity activity, String text) {
        waitUntil(text + " listed", () -> findText(activity, text) != null);
        View row = findText(activity, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Opens the operation sheet of the member's row in a member list. */
    private static void operate(Activity list, JsonObject member) {
        row(list, member.get("nickname").getAsString()).findViewById(R.id.rl_op).performClick();
        idle(200);
    }

    private static boolean memberFlag(String circleId, JsonObject user, String flag) {
        JsonObject m = CircleApi.member(server(), circleId, user.get("id").getAsInt());
        return m.has(flag) && m.get(flag).getAsBoolean();
    }

    private static JsonObject user(String phone) {
        return server().store().find("users", "account", phone);
    }

    /** The text field of the topmost dialog that has one (null if none). */
    private static EditText dialogInput(Activity activity) {
        List<View> all = windows(activity);
        for (int i = all.size() - 1; i > 0; i--) {
            EditText found = find(all.get(i), EditText.class);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity from started for a result, runs the steps on it, and hands its result back to from. */
    private static void forResult(Activity from, java.util.function.Consumer<Activity> steps) throws Exception {
        waitUntil("an activity started for a result", () -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(request.intent.getComponent().getClassName());
        Activity started = start(type, request.intent);
        steps.accept(started);
        waitUntil("result", started::isFinishing);
        shadowOf(from).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle(100);
    }

    /**
     * A new circle of its own (a copy of the app's circle under a new id, so the app's circle stays as it is for the
     * other tests), with a new logged-in member as its creator; returns its id.
     */
    private static String ownCircle() {
        String phone = loggedInMember();
        JsonObject user = server().store().find("users", "account", phone);
        JsonObject circle = server().store().find("circles", "circleId", AccountManager.APP_CIRCLE_ID).deepCopy();
        String circleId = "t" + System.nanoTime();
        circle.remove("id");
        circle.addProperty("circleId", circleId);
        circle.addProperty("circleName", "测试商圈");
        server().store().insert("circles", circle);
        CircleApi.addMember(server(), circleId, user.get("id").getAsInt(), "LEADER");
        return circleId;
    }

    /** On the circle's 默认频道 screen (from its settings), adds the 商圈 tab and closes, which saves the order. */
    private static void addShopTabAndClose(String circleId) throws Exception {
        Activity set = start(CircleSetActivity.class, new Intent().putExtra("circleId", circleId));
        waitUntil("detail", () -> set.findViewById(R.id.switch_code).isShown());
        click(set, R.id.ll_chanel);
        Activity channels = next(set);
        tap(channels, "+ 商圈");
        click(channels, R.id.rl_close);
        waitUntil("saved", channels::isFinishing);
    }

    /** Adds an article block with the name to the circle (as 板块导航 does); returns its id. */
    private static String block(String circleId, String name) {
        JsonObject block = new JsonObject();
        block.addProperty("id", "b" + System.nanoTime());
        block.addProperty("blockName", name);
        server().store().find("circles", "circleId", circleId).getAsJsonArray("blockList").add(block);
        return block.get("id").getAsString();
    }

    /**
     * Answers the picture picker the activity opened with the files (as cropped images when cut); the path is a URI,
     * as on Android 10 and later.
     */
    private static void pick(Activity activity, boolean cut, File... files) {
        ShadowActivity shadow = shadowOf(activity);
        waitUntil("picker", () -> shadow.peekNextStartedActivityForResult() != null && PictureSelectorActivity.class
                .getName().equals(shadow.peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        while (shadow.getNextStartedActivityForResult() != null) {
            // older entries (plain starts are listed there too) are of no further use
        }
        if (request.intent.equals(shadow.peekNextStartedActivity())) {
            shadow.getNextStartedActivity();
        }
        List<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(Uri.fromFile(f).toString());
            m.setMimeType("image/png");
            m.setCut(cut);
            m.setCutPath(f.getPath());
            picked.add(m);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle(100);
    }

    /** A small PNG file. */
    private static File image() throws IOException {
        File f = File.createTempFile("pic", ".png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Makes the logged-in member (phone) an admin of the app's circle. */
    private static JsonObject admin(String phone) {
        JsonObject user = user(phone);
        CircleApi.member(server(), AccountManager.APP_CIRCLE_ID, user.get("id").getAsInt()).addProperty("memberRole", "ADMIN");
        return user;
    }
}


