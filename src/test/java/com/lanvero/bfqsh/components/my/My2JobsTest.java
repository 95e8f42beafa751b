/*
 * Drives the profile area's service, dating, invitation and goods screens end to end against the
 * in-process test server, starting each scenario from seeded store rows and reaching the screens
 * through the hub, the main screen or a direct start. Each test seeds data with the helpers at the
 * bottom, walks the screens through the shared step functions, waits for a toast or list text, and
 * then checks the stored JSON rows. Those rows are re-read after each save, so the assertions rely
 * on the store updating in place the objects it returned. The member helper must run first in
 * every test, because it fixes the identity and refreshes the saved account.
 */
package com.lanvero.bfqsh.components.my;

import static com.lanvero.bfqsh.testing.MainSteps.click;
import static com.lanvero.bfqsh.testing.MainSteps.loggedInMember;
import static com.lanvero.bfqsh.testing.MainSteps.next;
import static com.lanvero.bfqsh.testing.MainSteps.start;
import static com.lanvero.bfqsh.testing.MainSteps.startedClass;
import static com.lanvero.bfqsh.testing.MainSteps.tapAny;
import static com.lanvero.bfqsh.testing.MainSteps.type;
import static com.lanvero.bfqsh.testing.MySteps.tab;
import static com.lanvero.bfqsh.testing.BlendSteps.find;
import static com.lanvero.bfqsh.testing.BlendSteps.otherUser;
import static com.lanvero.bfqsh.testing.BlendSteps.put;
import static com.lanvero.bfqsh.testing.BlendSteps.tapId;
import static com.lanvero.bfqsh.testing.BlendSteps.typeIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.google.gson.JsonObject;
import com.idlestar.ratingstar.RatingStarView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.main.activity.ModifyGoodsActivity1;
import com.lanvero.bfqsh.components.my.activity.CenterInviteActivity;
import com.lanvero.bfqsh.components.my.activity.CommentServiceActivity;
import com.lanvero.bfqsh.components.my.activity.GoodsSaleActivity;
import com.lanvero.bfqsh.components.my.activity.LoveHobbyActivity;
import com.lanvero.bfqsh.components.my.activity.LoveInfoActivity;
import com.lanvero.bfqsh.components.my.activity.MyGoodsActivity;
import com.lanvero.bfqsh.components.my.activity.MyInviteActivity;
import com.lanvero.bfqsh.components.my.activity.MyInviteOrderActivity;
import com.lanvero.bfqsh.components.my.activity.ServiceSettingActivity;
import com.lanvero.bfqsh.components.my.event.RecordEvent;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.widget.record.AudioRecordActivity;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Jobs MY-24 … MY-28 of the profile area (the other MY jobs: the other tests in this package). MY-25 starts from the
 * main screen's "my" tab; the others are reached only from the legacy hub (my.fragment.MyFragment), the main
 * screen's 主页 tab.
 */
public class My2JobsTest extends AppTestBase {

    /**
     * MY-24: set my offline service from the hub's 服务设置 row: price and description, then a voice introduction
     * (the recorder screen opens; its microphone clip is handed back as the recorder does, by RecordEvent), which
     * plays, is uploaded and saved, then deleted again.
     */
    @Test
    public void serviceSetting() throws Exception {
        // The assertions below read fields of this row after saving, so it must be the stored user
        // and not a copy of the login result.
        JsonObject me = member(1);
        Activity hub = tab(R.id.ll_tab_profile);
        // Opening the service row yields a new activity; next picks it up from the hub's
        // started-activity queue.
        click(hub, R.id.rl_service_set);
        Activity screen = next(hub);
        assertEquals(ServiceSettingActivity.class, screen.getClass());
        type(screen, R.id.edt_price, "300");
        type(screen, R.id.edt_content, "陪同商务考察");
        click(screen, R.id.btn_save);
        // The save is asynchronous, so the test polls for the success toast before reading the
        // store.
        waitUntil("saved", () -> findText(screen, "保存成功") != null);
        JsonObject identity = me.getAsJsonObject("userIdentity");
        assertEquals(300, identity.get("servicePrice").getAsInt());
        assertEquals("陪同商务考察", identity.get("introduce").getAsString());

        click(screen, R.id.record);
        // Only the launch of the recorder is checked; the recorder itself never runs, and its
        // result is injected below.
        assertEquals(AudioRecordActivity.class.getName(), startedClass(screen));
        // A small non-empty temp file stands in for the recording, so the upload has bytes to
        // send.
        File clip = File.createTempFile("record_", ".m4a");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers a 4500 ms duration for this path, so reading the clip's metadata returns a
        // value instead of nothing.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4500");
        // Posting on the shared bus is how the recorder hands back its clip; the screen then shows
        // the audio row checked next.
        BusProvider.getBus().post(new RecordEvent(clip.getPath()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_audio).getVisibility());
        // MediaPlayer needs media info registered for the data source, here 4500 ms long with no
        // preparation delay, or playback of the path cannot prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(4500, 0));
        click(screen, R.id.tweet_bg_record);
        // A running frame animation on the record image is taken as proof that playback started.
        assertTrue(((AnimationDrawable) screen.findViewById(R.id.tweet_img_record).getBackground()).isRunning());
        click(screen, R.id.btn_save);
        // The saved audio value holds the uploaded file's server path, which contains "/files/".
        waitUntil("voice saved", () -> identity.get("serviceAudio").getAsString().contains("/files/"));

        click(screen, R.id.btn_delete_audio);
        // Deleting the voice asks for confirmation first; without this tap the audio stays
        // attached.
        tapAny("确定");
        click(screen, R.id.btn_save);
        // After deletion and a second save, the stored audio is an empty string rather than a
        // missing field, since getAsString is called on it.
        waitUntil("voice deleted", () -> identity.get("serviceAudio").getAsString().isEmpty());
    }

    /** MY-24: a price edited before saving a new voice introduction is saved with it. */
    @Test
    public void aVoiceIsSavedWithTheEditedPrice() throws Exception {
        // Only the identity sub-object is kept, because the test checks just the price and the
        // audio.
        JsonObject identity = member(1).getAsJsonObject("userIdentity");
        Activity hub = tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_service_set);
        Activity screen = next(hub);
        File clip = File.createTempFile("record_", ".m4a");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4500");
        // The clip is attached before the price is edited, so the single save must carry both the
        // new audio and the edited price.
        BusProvider.getBus().post(new RecordEvent(clip.getPath()));
        type(screen, R.id.edt_price, "450");
        click(screen, R.id.btn_save);
        waitUntil("voice saved", () -> identity.get("serviceAudio").getAsString().contains("/files/"));
        // The price read from the store is 450, the typed value, and not the earlier 300 from the
        // other test.
        assertEquals(450, identity.get("servicePrice").getAsInt());
    }

    /**
     * MY-25: my dating profile, from my profile editor: my own data, the partner I wish for, my hobbies and my
     * inner monologue.
     */
    @Test
    public void datingProfile() throws Exception {
        JsonObject me = member(1);
        // The profile flag is set on the stored user before the main screen loads it.
        me.addProperty("isMate", 1);
        // Seeds one education choice; the picker's confirm is expected to store exactly this
        // seeded value.
        option("education", "硕士");
        Activity main = myTab();
        click(main, R.id.ll_modify);
        // The profile editor is opened from the main screen's "my" tab, not from the hub.
        Activity profile = next(main);
        ((ScrollView) profile.findViewById(R.id.scroll)).fullScroll(View.FOCUS_DOWN);
        // The dating-profile row is found by its text, after the scroll above brings it to the
        // bottom of the scroll view.
        tap(profile, "商恋资料");
        Activity love = next(profile);
        assertEquals(LoveInfoActivity.class, love.getClass());
        // Saving before any change is rejected with the 未做更改 toast, so nothing is written yet.
        click(love, R.id.rl_save);
        waitUntil("nothing changed", () -> findText(love, "未做更改") != null);
        click(love, R.id.ll_edu);
        // Confirming the picker without moving it keeps its current choice; the next assertion
        // expects 硕士.
        tapAny("确定");
        click(love, R.id.rl_save);
        waitUntil("saved", () -> findText(love, "保存成功") != null);
        // Saved dating fields land in the "mates" row of this user, read through the mate helper.
        assertEquals("硕士", mate(me).get("education").getAsString());
        click(love, R.id.ll_stander);
        // The partner-wish screen opens from the dating screen, whose activity stays open below
        // it.
        Activity wish = next(love);
        click(wish, R.id.ll_age);
        tapAny("确定");
        click(wish, R.id.rl_save);
        waitUntil("wish saved", () -> findText(wish, "保存成功") != null);
        // The age range comes from the picker's own default entry, as nothing about ages was
        // seeded.
        assertEquals("18-19岁", mate(me).get("mateAge").getAsString());
        // Clicking on love again works because the wish screen is still on top only in the
        // activity stack, not in the click helper.
        click(love, R.id.ll_hobby);
        Activity hobby = next(love);
        click(hobby, R.id.ll_food);
        // The food input appears in a dialog window; the newest window is the last one in the
        // list.
        List<View> windows = windows(hobby);
        find(windows.get(windows.size() - 1), EditText.class).setText("火锅");
        tapAny("确定");
        click(hobby, R.id.rl_save);
        waitUntil("hobby saved", () -> findText(hobby, "保存成功") != null);
        assertEquals("火锅", mate(me).get("food").getAsString());
        click(love, R.id.ll_ex);
        Activity heart = next(love);
        click(heart, R.id.rl_save);
        // An empty monologue is rejected with a prompt before any request is sent.
        waitUntil("empty check", () -> findText(heart, "请填写内心独白") != null);
        type(heart, R.id.edt_dubai, "真诚待人");
        click(heart, R.id.rl_save);
        waitUntil("monologue saved", () -> findText(heart, "保存成功") != null);
        assertEquals("真诚待人", mate(me).get("detail").getAsString());
    }

    /** MY-25: my hobbies screen shows the music stored in my dating profile. */
    @Test
    public void hobbiesShowStoredMusic() {
        JsonObject mate = new JsonObject();
        // The mate row is linked by the logged-in account's numeric user id looked up in "users".
        mate.addProperty("userId", server().store().find("users", "account", loggedInMember()).get("id").getAsInt());
        mate.addProperty("music", "爵士乐");
        server().store().insert("mates", mate);
        // The hobbies screen is started directly, so it must load the music from the server by
        // itself.
        Activity hobby = start(LoveHobbyActivity.class);
        waitUntil("the music", () -> findText(hobby, "爵士乐") != null);
    }

    /**
     * MY-26: invitations I sent, accepted by the people invited. The invitations screen the app opens once the
     * earnest money is paid (CenterInviteActivity, as blend InviteActivity and the PrePay screens launch it) ends
     * one service, which I then rate; the legacy hub's 我的邀约 ends the other.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void invitationsSent() throws Exception {
        JsonObject me = member(1);
        JsonObject first = invite(me, otherUser("秘书小周"), 1);
        // Started directly, as the payment screens launch it, rather than from the hub.
        Activity list = start(CenterInviteActivity.class);
        tap(list, "结束服务");
        // Ending the service turns the row's action into 待评价, which the rating button follows.
        waitUntil("ended", () -> findText(list, "待评价") != null);
        assertEquals(3, first.get("status").getAsInt());
        tap(list, "评价");
        Activity rate = next(list);
        assertEquals(CommentServiceActivity.class, rate.getClass());
        // All three rating bars are set to 5 directly on the views, since tapping stars is not
        // simulated.
        for (int id : new int[]{R.id.rating_accuracy, R.id.rating_skill, R.id.rating_attitude}) {
            ((RatingStarView) rate.findViewById(id)).setRating(5);
        }
        click(rate, R.id.btn_enter);
        // Submitting without text is refused with a prompt, and the screen stays open.
        waitUntil("content check", () -> findText(rate, "请填写评价内容") != null);
        type(rate, R.id.edt_content, "准时周到");
        click(rate, R.id.btn_enter);
        // The rating screen closes itself after a successful submit, so its finishing state marks
        // success.
        waitUntil("rated", rate::isFinishing);
        // The invite's comment flag flips from the false set by the invite helper to true.
        assertTrue(first.get("comment").getAsBoolean());
        // Exactly one matching rating row must exist, which catches both a missing submit and a
        // duplicate one.
        assertEquals(1, server().store().where("skillComments", c -> c.has("inviteId")
                && c.get("inviteId").getAsString().equals(first.get("id").getAsString())
                && "准时周到".equals(c.get("content").getAsString())).size());

        // The second invite is created after the first is rated, so the hub's list shows both.
        JsonObject second = invite(me, otherUser("秘书小吴"), 1);
        Activity hub = tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_invite);
        Activity mine = next(hub);
        assertEquals(MyInviteActivity.class, mine.getClass());
        // The first invite, already rated, is shown as 已评价, which also proves the list loaded.
        waitUntil("the rated one", () -> findText(mine, "已评价") != null);
        tap(mine, "结束服务");
        waitUntil("ended", () -> findText(mine, "操作成功") != null);
        // Ending from the hub list stores the same status 3 as ending from the invitations screen.
        assertEquals(3, second.get("status").getAsInt());
    }

    /**
     * MY-27: invitations I received: the invitations screen's 我的应邀 tab accepts one; the legacy hub's 我的应邀
     * refuses the other (the lists hide 结束服务 of an accepted one: the inviter ends it, MY-26).
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void invitationsReceived() throws Exception {
        JsonObject me = member(1);
        JsonObject first = invite(otherUser("王总"), me, 0);
        Activity tabs = start(CenterInviteActivity.class);
        ((QMUITabSegment) tabs.findViewById(R.id.tab_asso)).selectTab(1);
        // A short idle lets the tab switch load its list before polling for the inviter's name.
        idle(300);
        waitUntil("the invitation", () -> findText(tabs, "王总") != null);
        tap(tabs, "应邀");
        waitUntil("accepted", () -> findText(tabs, "已应邀") != null);
        // Accepting stores status 1.
        assertEquals(1, first.get("status").getAsInt());

        JsonObject second = invite(otherUser("李总"), me, 0);
        Activity hub = tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_invite_order);
        Activity list = next(hub);
        assertEquals(MyInviteOrderActivity.class, list.getClass());
        // Both the new 李总 invite and the one accepted above appear, the latter as 已应邀.
        waitUntil("the invitations", () -> findText(list, "李总") != null && findText(list, "已应邀") != null);
        tap(list, "拒绝");
        waitUntil("refused", () -> findText(list, "已拒绝") != null);
        // Refusing stores status 2.
        assertEquals(2, second.get("status").getAsInt());
    }

    /** MY-26 / MY-27 rest on the login: a token the server no longer knows (10004) leads to the login screen. */
    @Test
    public void invitationsNeedValidLogin() throws Exception {
        member(1);
        Activity hub = tab(R.id.ll_tab_profile);
        // The token is replaced after the hub has loaded, so only the list's request uses the
        // unknown token.
        AccountManager.getInstance().saveToken("expired");
        click(hub, R.id.rl_invite_order);
        Activity list = next(hub);
        // The list screen reacts to the rejected token with a re-login dialog.
        waitUntil("the login dialog", () -> findText(list, "请重新登录！") != null);
        tapAny("确定");
        // Confirming the dialog launches the login screen from the list.
        assertEquals(LoginActivity.class.getName(), startedClass(list));
    }

    /** MY-28: my goods for sale: one is deleted; the one sold is shipped from its sales page; 编辑 opens the editor. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void myGoods() throws Exception {
        JsonObject me = member(1);
        JsonObject cake = goods(me, "普洱茶饼");
        JsonObject tea = goods(me, "明前龙井");
        // An order by another user for two of the tea; its row is checked after shipping.
        JsonObject order = put("goodsPurchases", "goodsId", tea.get("id").getAsInt(),
                "userId", otherUser("买家老陈").get("id").getAsInt(), "purchaseNum", 2);
        Activity hub = tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_shop);
        Activity list = next(hub);
        assertEquals(MyGoodsActivity.class, list.getClass());
        waitUntil("my goods", () -> findText(list, "明前龙井") != null && findText(list, "普洱茶饼") != null);
        // The first 删除 found is expected to belong to 普洱茶饼, as the next checks confirm.
        tap(list, "删除");
        tapAny("确定");
        waitUntil("deleted", () -> findText(list, "普洱茶饼") == null);
        // Deletion is a flag on the stored row; the row itself stays in the store.
        assertTrue(cake.get("delFlag").getAsBoolean());
        tap(list, "明前龙井");
        Activity sales = next(list);
        assertEquals(GoodsSaleActivity.class, sales.getClass());
        tap(sales, "发货");
        // Shipping is confirmed in a dialog, so its button is tapped by id through the
        // dialog-aware helper.
        tapId(sales, R.id.btn_enter);
        // A missing courier company is refused before anything is sent.
        waitUntil("company check", () -> findText(sales, "请填写快递公司") != null);
        typeIn(sales, R.id.et_name, "顺丰");
        typeIn(sales, R.id.et_no, "SF1234567");
        tapId(sales, R.id.btn_enter);
        waitUntil("shipped", () -> findText(sales, "已发货") != null);
        // After shipping, the order status is 1 and the typed tracking number is stored on the
        // order.
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("SF1234567", order.get("courierNumber").getAsString());
        // The goods list activity is still open under the sales page, so its 编辑 button can be
        // tapped.
        tap(list, "编辑");
        // Only the launch of the editor is checked, not its contents.
        assertEquals(ModifyGoodsActivity1.class.getName(), startedClass(list));
    }

    // ------------------------------------------------------------------ steps

    /** A logged-in member of the app's circle who chose the identity (label id); returns the server's user. */
    private static JsonObject member(int identityId) {
        // The phone of the logged-in account is the key used to find the user row at the end.
        String phone = loggedInMember();
        // The label is inserted only when absent, so repeated calls with the same id do not
        // duplicate it.
        if (server().store().find("identityLabels", "id", identityId) == null) {
            JsonObject label = new JsonObject();
            label.addProperty("id", identityId);
            label.addProperty("labelName", "身份" + identityId);
            label.addProperty("icon", "");
            server().store().insert("identityLabels", label);
        }
        Map<String, String> params = new HashMap<>();
        params.put("identityId", identityId + "");
        // Selects the identity through the real API with the current token and blocks until the
        // first response arrives.
        Info info = Api.getApiMy().roleSelect(AccountManager.getInstance().getUserToken(), params).blockingFirst();
        // Any code other than 200 fails the test here, before later steps could run on a half-set
        // account.
        assertEquals(200, info.getCode());
        // Saving the returned user refreshes the app's cached account, so screens opened later see
        // the new identity.
        AccountManager.getInstance().saveUser(info.getResult());
        return server().store().find("users", "account", phone);
    }

    /** Starts the app's main screen and opens its "my" tab (MyFragmentSq). */
    private static MainActivity myTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tab_my);
        // The wait lets the tab's fragment load its data before callers look at it.
        idle(500);
        return main;
    }

    /** A choice of the dating options (LoveOption) of the type; returns it. */
    private static JsonObject option(String type, String name) {
        // This is a find-or-insert: an existing option with the same type and name is reused, so
        // repeated calls never duplicate it.
        JsonObject o = server().store().where("loveOptions", x -> type.equals(x.get("type").getAsString())
                && name.equals(x.get("name").getAsString())).stream().findFirst().orElse(null);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("name", name);
            server().store().insert("loveOptions", o);
        }
        return o;
    }

    private static JsonObject mate(JsonObject user) {
        // Returns the "mates" row for the user's id; the store's find gives null when no row
        // matches.
        return server().store().find("mates", "userId", user.get("id").getAsInt());
    }

    /** An invitation (blend InviteActivity, paid) from one user to another, in the status given. */
    private static JsonObject invite(JsonObject from, JsonObject to, int status) {
        JsonObject i = new JsonObject();
        // Fields with a leading underscore hold the user ids that link the invite to its sender
        // and receiver.
        i.addProperty("_fromUserId", from.get("id").getAsInt());
        i.addProperty("_toUserId", to.get("id").getAsInt());
        i.addProperty("status", status);
        i.addProperty("identityName", "商务秘书");
        i.addProperty("demand", "陪同考察");
        i.addProperty("earnestMoney", "100");
        // Each invite starts unrated, which the rating test turns to true.
        i.addProperty("comment", false);
        i.addProperty("createTime", System.currentTimeMillis());
        // Returns the stored row itself, so status changes made by the screens can be checked on
        // it.
        return server().store().insert("invites", i);
    }

    /** Goods the user posted (MainApi goods/publish), passed review. */
    private static JsonObject goods(JsonObject owner, String name) {
        // An audit status of 1 is what lets the goods show in the owner's list.
        return put("goods", "userId", owner.get("id").getAsInt(), "goodsName", name, "sellingPrice", "88",
                "productPrice", "99", "goodsFreight", "0", "_auditStatus", 1);
    }
}
