/*
 * More Robolectric tests of the profile screens against the fake server, in the same pattern: seed
 * the store, log in through MySteps, walk screens with click and next, then check the page or the
 * store. The identity helper stores a label and selects it as the current login's role through the
 * app's API client before switching to me. shadowOfMenu clicks an options-menu item and lets the
 * looper run, and photo takes one cell of the ID-card form through the camera screen. Some tests
 * host a fragment directly inside MySteps.HubHost instead of navigating to it.
 */
package com.lanvero.bfqsh.components.my;

import static com.lanvero.bfqsh.testing.MySteps.click;
import static com.lanvero.bfqsh.testing.MySteps.insert;
import static com.lanvero.bfqsh.testing.MySteps.next;
import static com.lanvero.bfqsh.testing.MySteps.text;
import static com.lanvero.bfqsh.testing.MySteps.type;
import static com.lanvero.bfqsh.testing.MySteps.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.main.activity.PostDynamicActivity;
import com.lanvero.bfqsh.components.my.activity.AlbumActivity;
import com.lanvero.bfqsh.components.my.activity.CenterArticleActivity;
import com.lanvero.bfqsh.components.my.activity.CenterDynamicActivity;
import com.lanvero.bfqsh.components.my.activity.CommonMyActivity;
import com.lanvero.bfqsh.components.my.activity.MyAskActivity;
import com.lanvero.bfqsh.components.my.activity.MyJoinActivity;
import com.lanvero.bfqsh.components.my.activity.MyJoinAssoActivity;
import com.lanvero.bfqsh.components.my.activity.MyJoinCouActivity;
import com.lanvero.bfqsh.components.my.activity.MyJoinSjActivity;
import com.lanvero.bfqsh.components.my.activity.PhotoActivity;
import com.lanvero.bfqsh.components.my.activity.RpActivity;
import com.lanvero.bfqsh.components.my.activity.SelectRpActivity;
import com.lanvero.bfqsh.components.my.activity.SkillCommentActivity;
import com.lanvero.bfqsh.components.my.activity.VipBuyActivity2;
import com.lanvero.bfqsh.components.my.fragment.SomeoneActiveFragment;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.testing.MySteps;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * MY-8 (upload), MY-14, MY-18, MY-30, MY-31, MY-32, MY-33 (joined), MY-34 (supported), MY-38, MY-39, MY-40, MY-41,
 * MY-44.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class MoreJobsTest extends AppTestBase {

    /**
     * Reads a record's "id" field as an int; a record without one makes get return null and this
     * throw.
     */
    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    /**
     * The inserted label's filled-in id becomes the identityId sent to roleSelect with the current
     * token, so the role goes to whoever is logged in at that moment; only afterwards does
     * useAccount select me, and the stored label is returned.
     */
    private static JsonObject identity(JsonObject me, String name) {
        JsonObject label = new JsonObject();
        label.addProperty("labelName", name);
        insert("identityLabels", label);
        Map<String, String> pick = new HashMap<>();
        pick.put("identityId", label.get("id").getAsString());
        MySteps.check(Api.getApiMy().roleSelect(AccountManager.getInstance().getUserToken(), pick).blockingFirst());
        MySteps.useAccount(me);
        return label;
    }

    @Test
    public void uploadPhotosToMyAlbum() {
        JsonObject me = MySteps.loggedInMember();
        // myTab gives the MainActivity whose ll_photo opens the album, and the album's btn_enter
        // opens the photo picker page.
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_photo);
        AlbumActivity album = next(main, AlbumActivity.class);
        click(album, R.id.btn_enter);
        PhotoActivity photo = next(album, PhotoActivity.class);
        android.widget.GridView gw = photo.findViewById(R.id.gw);
        // Clicking the grid's first cell, at position 0, opens the picker, which answers with two
        // images; the complete menu item then uploads them.
        gw.performItemClick(gw.getChildAt(0), 0, 0);
        MySteps.pick(photo, MySteps.imageFile("a1").getAbsolutePath(), MySteps.imageFile("a2").getAbsolutePath());
        shadowOfMenu(photo, R.id.complete);
        waitText(photo, "上传成功");
        // The album list must grow to two items and the store must hold two album rows for me, one
        // per picked image.
        waitUntil("two photos in the album", () -> album.getAdapter().getItemCount() == 2);
        assertEquals(2, server().store().where("albums", a -> a.get("userId").getAsInt() == id(me)).size());
    }

    /**
     * Clicks the item through the Robolectric shadow, then idles 150 ms so the menu handler's work
     * runs before the caller continues.
     */
    private static void shadowOfMenu(Activity activity, int itemId) {
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(itemId);
        idle(150);
    }

    @Test
    public void idCardVerificationChecksEachStep() {
        // The person path: the articles page's tv_menu opens the verification type choice, and
        // ll_person followed by btn_next opens the three-step form, with 300 ms idles for each
        // page to settle.
        MySteps.loggedInMember();
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_article);
        CenterArticleActivity articles = next(hub, CenterArticleActivity.class);
        click(articles, R.id.tv_menu);
        SelectRpActivity select = next(articles, SelectRpActivity.class);
        idle(300);
        click(select, R.id.ll_person);
        click(select, R.id.btn_next);
        RpActivity rp = next(select, RpActivity.class);
        idle(300);
        // Each step's button is pressed once while empty to see its prompt, then again after
        // filling; step 1 needs a name and ID number, step 2 both sides of the card, step 3 a face
        // photo.
        click(rp, R.id.btn_step_1);
        waitText(rp, "请填写姓名");
        type(rp, R.id.et_name, "张三");
        type(rp, R.id.et_id_card, "110101199003071234");
        click(rp, R.id.btn_step_1);
        click(rp, R.id.btn_step_2);
        waitText(rp, "请上传身份证正面");
        photo(rp, R.id.rl_card_1);
        photo(rp, R.id.rl_card_2);
        click(rp, R.id.btn_step_2);
        click(rp, R.id.btn_step_3);
        waitText(rp, "请上传本人正面照");
        photo(rp, R.id.rl_photo);
        // The face photo must already show in iv_person before the last step, and finishing must
        // show 待审核.
        assertNotNull(((android.widget.ImageView) rp.findViewById(R.id.iv_person)).getDrawable());
        click(rp, R.id.btn_step_3);
        waitText(rp, "待审核");
    }

    /** Takes the photo of this cell through the camera screen (the picker answering with a picture). */
    private static void photo(RpActivity rp, int cell) {
        idle(900); // the picker ignores a second opening within 800 ms
        // Clicking the cell opens RpCameraActivity; the picker answers it with a card image, and
        // finishWithResult hands the camera's result back to the form.
        click(rp, cell);
        Activity camera = next(rp, com.lanvero.bfqsh.components.my.activity.RpCameraActivity.class);
        MySteps.pick(camera, MySteps.imageFile("card").getAbsolutePath());
        MySteps.finishWithResult(camera, rp);
    }

    @Test
    public void vipPackagesStayBehindPayment() {
        // The package is stored before the member logs in; its price 19.9 is what the wait below
        // looks for in the page text.
        JsonObject p1 = new JsonObject();
        p1.addProperty("id", "vip-month");
        p1.addProperty("money", 19.9);
        p1.addProperty("desc", "一个月");
        insert("vipPackages", p1);
        JsonObject me = MySteps.loggedInMember();
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.ll_vip);
        VipBuyActivity2 vip = next(hub, VipBuyActivity2.class);
        waitUntil("the package price", () -> findText(vip, "19") != null);
        // Choosing ll_alipay and pressing btn_enter should create a pay order for me; idle(1500)
        // gives that request time before the order is looked up by _userId.
        click(vip, R.id.ll_alipay);
        click(vip, R.id.btn_enter);
        idle(1500);
        // the client reporting WeChat's paid code itself does not pay the order
        Map<String, String> report = new HashMap<>();
        // The report carries the stored order's payOrderNo and code "0"; after weixinVerify
        // returns, my stored vip flag must still be false.
        report.put("payOrderNo", server().store().find("payOrders", "_userId", id(me)).get("payOrderNo").getAsString());
        report.put("code", "0");
        Api.getApiMy().weixinVerify(AccountManager.getInstance().getUserToken(), report).blockingFirst();
        assertFalse(MySteps.user(me.get("phoneNumber").getAsString()).get("vip").getAsBoolean());
    }

    @Test
    public void deleteMyArticle() {
        JsonObject me = MySteps.loggedInMember();
        // Seeds an article of kind "dao" with every counter at 0 and an empty _likes array, so the
        // list has a full record to render.
        JsonObject a = new JsonObject();
        a.addProperty("_kind", "dao");
        a.addProperty("userId", id(me));
        a.addProperty("newsTitle", "如何做好品牌");
        a.addProperty("newsContent", "正文");
        for (String c : new String[]{"readCount", "likeCount", "commentCount", "rewardCount", "forward"}) {
            a.addProperty(c, 0);
        }
        a.add("_likes", new JsonArray());
        a.addProperty("createTime", System.currentTimeMillis());
        insert("avenues", a);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_article);
        CenterArticleActivity articles = next(hub, CenterArticleActivity.class);
        waitUntil("my article", () -> findText(articles, "如何做好品牌") != null);
        // The delete button sits inside the first row, reached through the
        // XRecyclerContentLayout's RecyclerView; after confirming with 确定, the article must be
        // gone from the store.
        androidx.recyclerview.widget.RecyclerView rv = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout)
                articles.findViewById(R.id.content_layout)).getRecyclerView();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        tap(articles, "确定");
        waitUntil("deleted", () -> server().store().find("avenues", "id", a.get("id").getAsString()) == null);
    }

    @Test
    public void myAsksAndTheOnesIAnswered() {
        JsonObject me = MySteps.loggedInMember();
        // A second member is created, so useAccount switches back to me before seeding.
        JsonObject other = MySteps.loggedInMember();
        MySteps.useAccount(me);
        JsonObject mine = new JsonObject();
        mine.addProperty("userId", id(me));
        mine.addProperty("consultationTitle", "注册公司要多久");
        mine.addProperty("consultationContent", "详情");
        mine.addProperty("consultationStatu", 1);
        mine.add("_paidUsers", new JsonArray());
        mine.addProperty("createTime", System.currentTimeMillis());
        insert("consultations", mine);
        // theirs is a deep copy of my ask with the copied id removed before inserting, then given
        // the other member's id and its own title.
        JsonObject theirs = mine.deepCopy();
        theirs.remove("id");
        theirs.addProperty("userId", id(other));
        theirs.addProperty("consultationTitle", "报税流程");
        insert("consultations", theirs);
        // My answer points at their ask through _parentId, linking it to the answered list.
        JsonObject answer = new JsonObject();
        answer.addProperty("_parentId", id(theirs));
        answer.addProperty("userId", id(me));
        answer.addProperty("answerContent", "按月申报");
        insert("consultationAnswers", answer);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_ask);
        MyAskActivity asks = next(hub, MyAskActivity.class);
        waitUntil("my ask", () -> findText(asks, "注册公司要多久") != null);
        // The hub is still reachable while the asks page is open, so the test clicks it again to
        // reach the joined page and its ll_xun entry.
        click(hub, R.id.rl_join);
        MyJoinActivity join = next(hub, MyJoinActivity.class);
        click(join, R.id.ll_xun);
        com.lanvero.bfqsh.components.my.activity.MyJoinAskActivity answered =
                next(join, com.lanvero.bfqsh.components.my.activity.MyJoinAskActivity.class);
        waitUntil("the ask I answered", () -> findText(answered, "报税流程") != null);
    }

    @Test
    public void deletedAskLeavesMyList() {
        // The ask holds only a user id, a title and an empty _paidUsers array; tapping 删除 and
        // confirming with 确定 must drop its title from the list.
        JsonObject mine = new JsonObject();
        mine.addProperty("userId", id(MySteps.loggedInMember()));
        mine.addProperty("consultationTitle", "开票要多久");
        mine.add("_paidUsers", new JsonArray());
        insert("consultations", mine);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_ask);
        MyAskActivity asks = next(hub, MyAskActivity.class);
        tap(asks, "删除");
        tap(asks, "确定");
        waitUntil("the deleted ask gone", () -> findText(asks, "开票要多久") == null);
    }

    @Test
    public void associationsIJoined() {
        JsonObject me = MySteps.loggedInMember();
        JsonObject t = new JsonObject();
        t.addProperty("tissueName", "青年企业家协会");
        t.addProperty("createId", "0");
        t.addProperty("createTime", System.currentTimeMillis());
        insert("tissues", t);
        // The membership row with flag 2 links me to the association, and the joined page reached
        // through ll_hui must list it.
        JsonObject m = new JsonObject();
        m.add("tissueId", t.get("id"));
        m.addProperty("userId", id(me));
        m.addProperty("flag", 2);
        insert("tissueMembers", m);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_join);
        MyJoinActivity join = next(hub, MyJoinActivity.class);
        click(join, R.id.ll_hui);
        MyJoinAssoActivity joined = next(join, MyJoinAssoActivity.class);
        waitUntil("the association", () -> findText(joined, "青年企业家协会") != null);
    }

    @Test
    public void eventsISignedUpFor() {
        JsonObject me = MySteps.loggedInMember();
        // The event belongs to user 0 and carries _auditStatus 1; my sign-up links me to it, and
        // ll_ju on the joined page must list it.
        JsonObject a = new JsonObject();
        a.addProperty("title", "创业沙龙");
        a.addProperty("userId", 0);
        a.addProperty("_auditStatus", 1);
        insert("activities", a);
        JsonObject x = new JsonObject();
        x.add("activityId", a.get("id"));
        x.addProperty("userId", id(me));
        insert("activitySignUps", x);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_join);
        MyJoinActivity join = next(hub, MyJoinActivity.class);
        click(join, R.id.ll_ju);
        MyJoinSjActivity joined = next(join, MyJoinSjActivity.class);
        waitUntil("the event", () -> findText(joined, "创业沙龙") != null);
    }

    @Test
    public void projectsISupported() {
        JsonObject me = MySteps.loggedInMember();
        // The project belongs to user 0 with fundStatu 2; my support of 50 links to it through
        // fundId, and ll_cou on the joined page must list it.
        JsonObject f = new JsonObject();
        f.addProperty("fundTitle", "社区咖啡馆");
        f.addProperty("userId", 0);
        f.addProperty("fundStatu", 2);
        f.addProperty("createTime", System.currentTimeMillis());
        insert("funds", f);
        JsonObject x = new JsonObject();
        x.add("fundId", f.get("id"));
        x.addProperty("userId", id(me));
        x.addProperty("supportAmount", 50);
        x.addProperty("createTime", System.currentTimeMillis());
        insert("fundSupports", x);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_join);
        MyJoinActivity join = next(hub, MyJoinActivity.class);
        click(join, R.id.ll_cou);
        MyJoinCouActivity supported = next(join, MyJoinCouActivity.class);
        waitUntil("the project", () -> findText(supported, "社区咖啡馆") != null);
    }

    @Test
    public void myDynamicsPage() {
        MySteps.loggedInMember();
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_dynamic);
        CenterDynamicActivity dynamics = next(hub, CenterDynamicActivity.class);
        // Only the page title is checked.
        assertEquals("我的商脉", text(dynamics, R.id.toolbar_title));
    }

    /** A verified user's 发布 on my dynamics opens the dynamic form. */
    @Test
    public void verifiedUserPublishesFromMyDynamics() {
        JsonObject me = MySteps.loggedInMember();
        // verifyStatus 2 is written under the store lock before useAccount and before the page
        // starts, so its tv_menu must open PostDynamicActivity.
        synchronized (server().store()) {
            MySteps.user(me.get("phoneNumber").getAsString()).addProperty("verifyStatus", 2);
        }
        MySteps.useAccount(me);
        CenterDynamicActivity dynamics = MySteps.start(CenterDynamicActivity.class, new Intent());
        click(dynamics, R.id.tv_menu);
        next(dynamics, PostDynamicActivity.class);
    }

    @Test
    public void myShowcasePage() {
        JsonObject me = MySteps.loggedInMember();
        // The 商务 role is chosen, then identityId on my stored identity is set to 4; the ll_hh
        // entry then opens CommonMyActivity, which must show the label and my phone number.
        identity(me, "商务");
        synchronized (server().store()) {
            MySteps.user(me.get("phoneNumber").getAsString()).getAsJsonObject("userIdentity").addProperty("identityId", 4);
        }
        MySteps.useAccount(me);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.ll_hh);
        CommonMyActivity page = next(hub, CommonMyActivity.class);
        waitUntil("my identity", () -> "商务".equals(text(page, R.id.tv_label)));
        assertEquals(me.get("phoneNumber").getAsString(), text(page, R.id.tv_phone));
    }

    @Test
    public void myShowcaseDropsADeletedWork() {
        JsonObject me = MySteps.loggedInMember();
        identity(me, "商务");
        synchronized (server().store()) {
            MySteps.user(me.get("phoneNumber").getAsString()).getAsJsonObject("userIdentity").addProperty("identityId", 4);
        }
        // The work row is tied to me by _userId, with status 0 and an empty desc.
        JsonObject w = new JsonObject();
        w.addProperty("_userId", me.get("id").getAsInt());
        w.addProperty("company", "甲公司");
        w.addProperty("position", "经理");
        w.addProperty("entryTime", "2019.01");
        w.addProperty("departureTime", "2021.01");
        w.addProperty("desc", "");
        w.addProperty("status", 0);
        insert("works", w);
        MySteps.useAccount(me);
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.ll_hh);
        CommonMyActivity page = next(hub, CommonMyActivity.class);
        androidx.recyclerview.widget.RecyclerView works = page.findViewById(R.id.recycler_work);
        // A profile edit elsewhere posts UpdateInfoEvent, and the page fetches the profile again.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new com.lanvero.bfqsh.components.login.event.UpdateInfoEvent());
        waitUntil("my work", () -> works.getAdapter().getItemCount() == 1);
        Map<String, String> del = new HashMap<>();
        del.put("id", w.get("id").getAsString());
        // The work is deleted through the API with the current token; a second UpdateInfoEvent is
        // needed for the page to fetch again, after which the list is empty and tv_no_work shows.
        MySteps.check(Api.getApiMy().deleteWork(AccountManager.getInstance().getUserToken(), del).blockingFirst());
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new com.lanvero.bfqsh.components.login.event.UpdateInfoEvent());
        waitUntil("the deleted work gone", () -> works.getAdapter().getItemCount() == 0);
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.tv_no_work).getVisibility());
    }

    @Test
    public void reviewsOfASkill() {
        JsonObject provider = MySteps.loggedInMember();
        // The provider chooses 导游 while logged in, then a reviewer is created; the provider's
        // userIdentity id ties the skill comment to that identity and is passed in the intent.
        identity(provider, "导游");
        JsonObject reviewer = MySteps.loggedInMember();
        String uiId = MySteps.user(provider.get("phoneNumber").getAsString()).getAsJsonObject("userIdentity").get("id").getAsString();
        JsonObject c = new JsonObject();
        c.addProperty("userIdentityId", uiId);
        c.addProperty("_fromUserId", id(reviewer));
        c.addProperty("content", "讲解生动");
        c.addProperty("createTime", System.currentTimeMillis());
        insert("skillComments", c);
        Intent intent = new Intent().putExtra("userIdentityId", uiId);
        SkillCommentActivity reviews = MySteps.start(SkillCommentActivity.class, intent);
        waitUntil("the review", () -> findText(reviews, "讲解生动") != null);
    }

    @Test
    public void someonesEventsTab() {
        // The event belongs to the first member while a second one is logged in; the fragment gets
        // the owner's id as a string and is added with commitNow, so it is attached before the
        // wait starts.
        JsonObject other = MySteps.loggedInMember();
        MySteps.loggedInMember();
        JsonObject a = new JsonObject();
        a.addProperty("title", "读书会");
        a.addProperty("userId", id(other));
        a.addProperty("_auditStatus", 1);
        insert("activities", a);
        Activity host = MySteps.start(MySteps.HubHost.class, new Intent());
        ((androidx.appcompat.app.AppCompatActivity) host).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SomeoneActiveFragment("" + id(other))).commitNow();
        waitUntil("their event", () -> findText(host, "读书会") != null);
    }

    @Test
    public void myDynamicsInTheOldShowcaseList() {
        JsonObject me = MySteps.loggedInMember();
        // Seeds one moment of mine with empty supply, demand and image fields, every counter at 0,
        // _stick false and an empty _likes array.
        JsonObject m = new JsonObject();
        m.addProperty("userId", id(me));
        m.addProperty("content", "今天签了一个大单");
        m.addProperty("supplyInfo", "");
        m.addProperty("demandInfo", "");
        m.add("imageIdArr", new JsonArray());
        for (String c : new String[]{"likeCount", "commentCount", "rewardCount", "forward", "readingNumber"}) {
            m.addProperty(c, 0);
        }
        m.addProperty("_stick", false);
        m.add("_likes", new JsonArray());
        m.addProperty("createTime", System.currentTimeMillis());
        insert("moments", m);
        Activity host = MySteps.start(MySteps.HubHost.class, new Intent());
        ((androidx.appcompat.app.AppCompatActivity) host).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.lanvero.bfqsh.components.my.fragment.DynamicBeautyMyFragment("" + id(me)))
                .commitNow();
        waitUntil("my dynamic", () -> findText(host, "今天签了一个大单") != null);
    }

    @Test
    public void aClosedDynamicsListStopsListeningForPublishes() {
        JsonObject me = MySteps.loggedInMember();
        Activity host = MySteps.start(MySteps.HubHost.class, new Intent());
        androidx.fragment.app.FragmentManager fm = ((androidx.appcompat.app.AppCompatActivity) host).getSupportFragmentManager();
        androidx.fragment.app.Fragment list = com.lanvero.bfqsh.components.my.fragment.DynamicBeautyMyOscFragment.instantiate(id(me));
        // Adding and then removing with commitNow runs the fragment through attach and detach
        // before the check.
        fm.beginTransaction().add(android.R.id.content, list).commitNow();
        fm.beginTransaction().remove(list).commitNow();
        // Reads the DynamicNotificationManager singleton's notifier list and the fragment's
        // pubNotify by reflection; after removal the list must no longer contain that notifier.
        java.util.List<?> notifies = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers
                .getStaticField(com.lanvero.bfqsh.components.main.service.DynamicNotificationManager.class, "INSTANCE"), "mNotifies");
        assertFalse(notifies.contains(org.robolectric.util.ReflectionHelpers.getField(list, "pubNotify")));
    }

    @Test
    public void enterpriseVerification() {
        JsonObject me = MySteps.loggedInMember();
        Activity hub = MySteps.tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_article);
        CenterArticleActivity articles = next(hub, CenterArticleActivity.class);
        click(articles, R.id.tv_menu);
        SelectRpActivity select = next(articles, SelectRpActivity.class);
        idle(300);
        // The enterprise path mirrors the ID-card one: the form first demands a company name, then
        // a license image, and only then submits.
        click(select, R.id.ll_enterprise);
        click(select, R.id.btn_next);
        com.lanvero.bfqsh.components.my.activity.RpEnterpriseActivity rp =
                next(select, com.lanvero.bfqsh.components.my.activity.RpEnterpriseActivity.class);
        idle(300);
        click(rp, R.id.btn_enter);
        waitText(rp, "请填写企业名称");
        type(rp, R.id.edt_name, "百富贸易有限公司");
        type(rp, R.id.edt_code, "91440300MA5F000000");
        click(rp, R.id.btn_enter);
        waitText(rp, "请上传营业执照");
        click(rp, R.id.iv_license);
        MySteps.pick(rp, MySteps.imageFile("license").getAbsolutePath());
        click(rp, R.id.btn_enter);
        // Submission must show 待审核 in tv_status and store a realChecks row for me whose type is 2.
        waitUntil("under review", () -> "待审核".equals(text(rp, R.id.tv_status)));
        assertEquals(2, server().store().where("realChecks", c -> c.get("_userId").getAsInt() == id(me))
                .get(0).get("type").getAsInt());
    }
}
