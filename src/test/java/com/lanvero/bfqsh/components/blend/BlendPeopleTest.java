/*
 * Robolectric tests that drive the blend screens for people: moment detail, the merchant and
 * provider lists, provider pages, regular users' pages and someone's profile page. Each test logs
 * in, adds users and records through the shared helpers, walks the UI from a hub tab or builds an
 * activity directly, and then waits on the store or on what the screen shows. person, follows and
 * blocked build the data and check the results, and open and providerPage hold the navigation the
 * tests share. Re-creation tests use an ActivityController so they can call recreate() and reach
 * the new instance through get().
 */
package com.lanvero.bfqsh.components.blend;

import static com.lanvero.bfqsh.testing.MySteps.tab;
import static com.lanvero.bfqsh.testing.BlendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.BeautifulGirlPageActivity;
import com.lanvero.bfqsh.components.blend.activity.BusinessmanSjuActivity;
import com.lanvero.bfqsh.components.blend.activity.BusinessmanSpinActivity;
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.blend.activity.FindPersonActivity;
import com.lanvero.bfqsh.components.blend.activity.FindServiceActivity;
import com.lanvero.bfqsh.components.blend.activity.InviteActivity;
import com.lanvero.bfqsh.components.blend.activity.OtherDynamicActivity;
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.blend.fragment.BeautyMsgFragment;
import com.lanvero.bfqsh.components.blend.fragment.EvaluateFragment;
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity2;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * 商友 moments and finding people and their pages (BLEND-27 ... BLEND-35), from the blend hubs.
 */
public class BlendPeopleTest extends AppTestBase {

    /**
     * Adds an identity object to a fresh user from otherUser, using identityId as both its id and
     * identityId, with a fixed servicePrice of 100. identityType is set on the user itself; the
     * tests pass -1 with identityType 0 for users with no provider identity.
     */
    private static JsonObject person(String nickname, int identityId, int identityType) {
        JsonObject u = otherUser(nickname);
        JsonObject identity = new JsonObject();
        identity.addProperty("id", identityId);
        identity.addProperty("identityId", identityId);
        identity.addProperty("identityName", "");
        identity.addProperty("servicePrice", 100);
        u.add("userIdentity", identity);
        u.addProperty("identityType", identityType);
        return u;
    }

    /**
     * Asks the test server whether the first user follows the second, matching the two users by
     * their id fields.
     */
    private static boolean follows(JsonObject me, JsonObject other) {
        return AppTestBase.server().follows(me.get("id").getAsInt(), other.get("id").getAsInt());
    }

    /**
     * A block counts as present when at least one "blacks" record has _from equal to me's id and
     * _to equal to other's id; with me id 7 and other id 9, only a record {_from:7, _to:9} makes
     * this true.
     */
    private static boolean blocked(JsonObject me, JsonObject other) {
        return !store().where("blacks", b -> b.get("_from").getAsInt() == me.get("id").getAsInt()
                && b.get("_to").getAsInt() == other.get("id").getAsInt()).isEmpty();
    }

    /** The hub's entry opens a list; the row showing the name opens the next screen, which is returned. */
    private static Activity open(Activity hub, int entry, String name) throws Exception {
        // Each step reads the activity the previous tap started, so the hub entry must lead to a
        // list and the row tap to a page; settle runs before returning so the page's data has
        // arrived.
        click(hub, entry);
        Activity list = next(hub);
        tap(list, name);
        Activity page = next(list);
        settle();
        return page;
    }

    /** A provider's page, opened from its 商秘 / 商模 / 商旅 list (identity 1 / 2 / 5). */
    private static Activity providerPage(JsonObject u) throws Exception {
        // Picks the hub entry from identityId: 1 goes to ll_mi, 2 to ll_mo, and any other value, 5
        // included, goes to ll_lv; for example person(..., 2, 1) is opened from ll_mo.
        int kind = u.getAsJsonObject("userIdentity").get("identityId").getAsInt();
        Activity page = open(tab(R.id.ll_tab_category), kind == 1 ? R.id.ll_mi : kind == 2 ? R.id.ll_mo : R.id.ll_lv,
                u.get("nickname").getAsString());
        assertEquals(BeautifulGirlPageActivity.class, page.getClass());
        return page;
    }

    /** BLEND-27: 商友 lists a non-merchant's moment; opened, it is liked and its author followed. */
    @Test
    public void friendsMomentLikeFollow() throws Exception {
        JsonObject me = login();
        JsonObject author = otherUser("商友甲");
        // The moment starts with zero counters and an empty _likes array, so the like check below
        // can expect exactly 1.
        JsonObject m = put("moments", "userId", author.get("id").getAsInt(), "content", "今天喝了好茶", "likeCount", 0,
                "commentCount", 0, "readingNumber", 0, "_likes", new JsonArray(), "_stick", false);
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_you);
        Activity list = next(hub);
        assertEquals(OtherDynamicActivity.class, list.getClass());
        tap(list, "今天喝了好茶");
        Activity detail = next(list);
        assertEquals(DynamicDetailActivity2.class, detail.getClass());
        settle();
        click(detail, R.id.rl_prise);
        // Polls m itself rather than reading the store again, so it passes only if the like
        // updates the same object that put returned.
        waitUntil("liked", () -> m.get("likeCount").getAsInt() == 1);
        tapId(detail, R.id.tv_focus);
        waitUntil("followed", () -> follows(me, author));
    }

    /** BLEND-28: 商人 lists the merchants; the 性别 filter (女) keeps only the women. */
    @Test
    public void findBusinessPeople() throws Exception {
        login();
        // Two merchants (identity 4) that differ only in sex; the later wait expects the sex-0
        // user to stay under the 女 filter and the sex-1 user to go.
        person("茶商老李", 4, 1).addProperty("sex", 1);
        person("茶商李姐", 4, 1).addProperty("sex", 0);
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_ren);
        Activity list = next(hub);
        assertEquals(FindPersonActivity.class, list.getClass());
        // Both names must show before filtering, so the later absence of 老李 can only come from the
        // filter.
        waitUntil("both merchants", () -> findText(list, "茶商老李") != null && findText(list, "茶商李姐") != null);
        click(list, R.id.rl_sex);
        // No option is picked before 确定, so the expected result is what confirming the popup as it
        // opens gives.
        tap(list, "确定");
        waitUntil("only the woman", () -> findText(list, "茶商老李") == null && findText(list, "茶商李姐") != null);
    }

    /** BLEND-29: 商秘 lists the secretaries only (not a model); one opens on their page. */
    @Test
    public void findServiceProviders() throws Exception {
        login();
        // A secretary (1) and a model (2) both exist, so the ll_mi list has something to leave
        // out.
        person("秘书小王", 1, 1);
        person("模特小美", 2, 1);
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_mi);
        Activity list = next(hub);
        assertEquals(FindServiceActivity.class, list.getClass());
        tap(list, "秘书小王");
        assertNull(findText(list, "模特小美"));
        // Checks the class name that the row tap launched from the list, not an activity taken
        // with next.
        assertEquals(BeautifulGirlPageActivity.class.getName(), started(list));
    }

    /** BLEND-29: the 商秘 filter popup's 地区 row opens the city picker. */
    @Test
    public void serviceFilterArea() throws Exception {
        login();
        JsonArray cities = new JsonArray();
        JsonObject city = new JsonObject();
        city.addProperty("id", 1);
        city.addProperty("name", "杭州市");
        cities.add(city);
        // One province holding one city; its id, returned by put, is what the finally block
        // removes.
        JsonObject province = put("regions", "name", "浙江省", "cityList", cities);
        try {
            Activity hub = tab(R.id.ll_tab_category);
            click(hub, R.id.ll_mi);
            Activity list = next(hub);
            assertEquals(FindServiceActivity.class, list.getClass());
            settle();
            ((FindServiceActivity) list).showDownPop(list.findViewById(R.id.tv_place));
            tap(list, "地区");
            waitUntil("the city picker", () -> findText(list, "城市选择") != null);
        } finally {
            // the store is shared by all test classes: leave no region of mine as the first province
            store().removeWhere("regions", r -> r.get("id").equals(province.get("id")));
        }
    }

    /** BLEND-31: a provider's page: follow them, then block them from the menu. */
    @Test
    public void providerPageFollowBlock() throws Exception {
        JsonObject me = login();
        JsonObject u = person("模特小丽", 2, 1);
        Activity page = providerPage(u);
        // Following comes first and blocking second, both from the same page instance, and each is
        // checked in the store.
        click(page, R.id.tv_focus);
        waitUntil("followed", () -> follows(me, u));
        click(page, R.id.rl_menu);
        tap(page, "拉黑");
        waitUntil("blocked", () -> blocked(me, u));
    }

    /** BLEND-32: unlocking a provider's contact data by paying 6 (balance) shows it. */
    @Test
    public void unlockContact() throws Exception {
        JsonObject me = login();
        // The balance starts at 10, and the 6-yuan unlock must leave 10 − 6 = 4.00, as the last
        // assertion checks.
        balance(me, "10");
        JsonObject u = person("导游阿强", 5, 1);
        u.addProperty("weixinNumber", "aqiang88");
        FragmentActivity page = (FragmentActivity) providerPage(u);
        // The 资料 fragment has to be attached before its view can be searched for btn_look.
        waitUntil("the 资料 tab", () -> fragment(page, BeautyMsgFragment.class) != null);
        fragment(page, BeautyMsgFragment.class).getView().findViewById(R.id.btn_look).performClick();
        idle(300);
        tap(page, "付费解锁（6元）");
        tapId(page, R.id.ll_smpay);
        tapId(page, R.id.btn_enter);
        // The unlock is recorded as a contactViews entry whose _userId is the payer's id.
        waitUntil("unlocked", () -> !store().where("contactViews", x -> x.get("_userId").getAsInt() == me.get("id").getAsInt()).isEmpty());
        waitUntil("the WeChat id shown", () -> findText(page, "aqiang88") != null);
        // Read from me's _balance as a string, so the format must be exactly "4.00".
        assertEquals("4.00", me.get("_balance").getAsString());
    }

    /** BLEND-32: a VIP (vipNow) uses one of today's free views to see a provider's contact data. */
    @Test
    public void vipSeesContactFree() throws Exception {
        // update returns the logged-in user with vip set, and no balance is set, so only a free
        // view can reveal the contact.
        update(login(), "vip", true);
        JsonObject u = person("导游阿明", 5, 1);
        u.addProperty("weixinNumber", "aming66");
        FragmentActivity page = (FragmentActivity) providerPage(u);
        waitUntil("the 资料 tab", () -> fragment(page, BeautyMsgFragment.class) != null);
        fragment(page, BeautyMsgFragment.class).getView().findViewById(R.id.btn_look).performClick();
        idle(300);
        // A plain 确定 takes the place of the paid option chosen in unlockContact.
        tap(page, "确定");
        waitUntil("the WeChat id shown", () -> findText(page, "aming66") != null);
    }

    /** BLEND-32: a provider's 资料 tab shows the rating section that links to the skill comments. */
    @Test
    public void providerRatingShown() throws Exception {
        login();
        JsonObject u = person("导游小周", 5, 1);
        FragmentActivity page = (FragmentActivity) providerPage(u);
        waitUntil("the 资料 tab", () -> fragment(page, BeautyMsgFragment.class) != null);
        // The view is looked up once, and only its visibility is polled.
        View rating = fragment(page, BeautyMsgFragment.class).getView().findViewById(R.id.ll_comment);
        waitUntil("the rating section", () -> rating.getVisibility() == View.VISIBLE);
    }

    /** BLEND-31: a lawyer's page, re-created by the system (e.g. on rotation), still lists the lawyer's answers (解答). */
    @Test
    public void lawyerPageRecreated() throws Exception {
        login();
        JsonObject u = person("律师老周", 3, 1);
        // A legal advice asked by another user, with the lawyer's answer linked to it through
        // _parentId, so the answer list has one entry to show.
        JsonObject a = put("advices", "_kind", "legal", "userId", otherUser("问者").get("id").getAsInt(), "content", "欠款不还怎么办");
        put("adviceAnswers", "_parentId", a.get("id").getAsInt(), "userId", u.get("id").getAsInt(), "answerContent", "可以起诉",
                "likeCount", 0, "_likes", new JsonArray());
        // Builds the page directly with the user's id as a string extra "ID"; setClassName gives
        // the intent an explicit component for the controller.
        ActivityController<BeautifulGirlPageActivity> page = Robolectric.buildActivity(BeautifulGirlPageActivity.class, new Intent()
                .setClassName("com.lanvero.bfqsh", BeautifulGirlPageActivity.class.getName()).putExtra("ID", u.get("id").getAsString())).setup();
        settle();
        ((ViewPager) page.get().findViewById(R.id.view_pager)).setCurrentItem(4, false);
        idle(300);
        // recreate replaces the activity, so the pager is looked up again through page.get() and
        // moved back to the same page.
        page.recreate();
        settle();
        ((ViewPager) page.get().findViewById(R.id.view_pager)).setCurrentItem(4, false);
        waitUntil("the answered question", () -> findText(page.get(), "欠款不还怎么办") != null);
    }

    /** BLEND-33: inviting a provider (VIP only) with earnest money paid from the balance. */
    @Test
    public void inviteProvider() throws Exception {
        JsonObject payer = update(login(), "vip", true);
        // The 500 balance covers the 100元 earnest money picked below.
        balance(payer, "500");
        Activity page = providerPage(person("秘书阿成", 1, 1));
        click(page, R.id.btn_yue);
        Activity invite = next(page);
        assertEquals(InviteActivity.class, invite.getClass());
        settle();
        tap(invite, "100元");
        click(invite, R.id.ll_smpay);
        click(invite, R.id.btn_enter);
        tap(invite, "确定");
        // Passes once there is exactly one order for the payer with amountSource "5" and status
        // "paid"; a second matching order would also fail the check.
        waitUntil("the earnest money paid", () -> store().where("payOrders", o -> "5".equals(o.get("amountSource").getAsString())
                && o.get("_userId").getAsInt() == payer.get("id").getAsInt() && "paid".equals(o.get("status").getAsString())).size() == 1);
    }

    /** BLEND-34: a regular user's page (商恋 profile → 去主页): follow them; their 商聚 and 商筹 lists open. */
    @Test
    public void commonPageFollow() throws Exception {
        JsonObject me = login();
        // A user with no provider identity, given isMate so the ll_love list that open searches by
        // nickname is expected to show them.
        JsonObject u = person("普通用户阿明", -1, 0);
        u.addProperty("isMate", 1);
        Activity love = open(tab(R.id.ll_tab_category), R.id.ll_love, "普通用户阿明");
        click(love, R.id.btn_go);
        Activity page = next(love);
        assertEquals(CommonPageActivity.class, page.getClass());
        settle();
        click(page, R.id.btn_focus);
        waitUntil("followed", () -> follows(me, u));
        // Both list screens are opened from the same page, and each is read with next right after
        // its click.
        click(page, R.id.rl_sju);
        assertEquals(BusinessmanSjuActivity.class, next(page).getClass());
        click(page, R.id.rl_zcou);
        assertEquals(BusinessmanSpinActivity.class, next(page).getClass());
    }

    /** BLEND-34: 关注 tapped before the profile has come back does nothing; once it has, it follows. */
    @Test
    public void commonPageFollowBeforeProfileLoads() throws Exception {
        JsonObject me = login();
        JsonObject u = person("普通用户阿亮", -1, 0);
        // Only create() runs, not start or resume, so the first tap below lands before any profile
        // reply has been handled.
        Activity page = Robolectric.buildActivity(CommonPageActivity.class, new Intent()
                .setClassName("com.lanvero.bfqsh", CommonPageActivity.class.getName())
                .putExtra("ID", u.get("id").getAsString())).create().get();
        page.findViewById(R.id.btn_focus).performClick(); // at once, before the profile's reply
        settle();
        // After settle the profile has loaded, and this second tap is the one expected to create
        // the follow.
        click(page, R.id.btn_focus);
        waitUntil("followed", () -> follows(me, u));
    }

    /** BLEND-35: someone's page with a skill (评价) section, re-created by the system (e.g. on rotation), shows it again. */
    @Test
    public void someonePageRecreated() throws Exception {
        login();
        JsonObject u = person("导游阿伟", 5, 1);
        // The introduce text goes on the identity object, and the wait below compares it with
        // tv_introduce.
        u.getAsJsonObject("userIdentity").addProperty("introduce", "熟悉西湖十景");
        ActivityController<SomeonePageActivity> page = Robolectric.buildActivity(SomeonePageActivity.class, new Intent()
                .setClassName("com.lanvero.bfqsh", SomeonePageActivity.class.getName()).putExtra("ID", u.get("id").getAsString())).setup();
        settle();
        page.recreate();
        // The fragment is looked up on every poll because recreate gives a new activity with new
        // fragments; the null checks cover the time before the fragment and its view exist.
        waitUntil("the skill introduction", () -> {
            EvaluateFragment skill = fragment(page.get(), EvaluateFragment.class);
            return skill != null && skill.getView() != null
                    && "熟悉西湖十景".contentEquals(((TextView) skill.getView().findViewById(R.id.tv_introduce)).getText());
        });
    }

    /** BLEND-35: someone's profile page (商恋 tab): add (follow) them, then block them. */
    @Test
    public void someonePageFollowBlock() throws Exception {
        JsonObject me = login();
        JsonObject u = person("某人阿华", -1, 0);
        u.addProperty("isMate", 1);
        Activity hub = tab(R.id.ll_tab_blend);
        // 商恋 is reached by tapping an item inside the ll_tab_blend hub, not through a category
        // entry.
        tapItem(hub, "商恋");
        tap(hub, "某人阿华");
        Activity page = next(hub);
        assertEquals(SomeonePageActivity.class, page.getClass());
        settle();
        click(page, R.id.btn_add_friend);
        waitUntil("followed", () -> follows(me, u));
        // The block here is started from ll_share and checked in the blacks store.
        click(page, R.id.ll_share);
        waitUntil("blocked", () -> blocked(me, u));
    }
}
