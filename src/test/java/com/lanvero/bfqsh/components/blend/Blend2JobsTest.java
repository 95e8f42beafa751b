package com.lanvero.bfqsh.components.blend;

import static com.lanvero.bfqsh.testing.MySteps.tab;
import static com.lanvero.bfqsh.testing.BlendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ActiveActivity;
import com.lanvero.bfqsh.components.blend.activity.ArticleDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.BeautifulGirlPageActivity;
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.blend.activity.FindLoveActivity;
import com.lanvero.bfqsh.components.blend.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.GoodsListActivity;
import com.lanvero.bfqsh.components.blend.activity.LovePageActivity;
import com.lanvero.bfqsh.components.blend.activity.RevealDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.SearchActivity;
import com.lanvero.bfqsh.components.blend.activity.ZcouBuyActivity;
import com.lanvero.bfqsh.components.blend.activity.ZhaoDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.blend.activity.SomeoneVideoActivity;
import com.lanvero.bfqsh.components.my.activity.CenterVipActivity;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.activity.VipBuyActivity2;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * Rules, gates, filters and paid steps of blend jobs BLEND-20, 21, 22, 24, 25, 26, 30, 31, 34, 35, 37 and 38, each from
 * the category hub or the home tab.
 */
public class Blend2JobsTest extends AppTestBase {

    /** The screen the category hub's entry opens, then the screen its row showing text opens. */
    private static Activity open(int entry, String text) throws Exception {
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, entry);
        Activity list = next(hub);
        tap(list, text);
        Activity detail = next(list);
        settle();
        return detail;
    }

    /** BLEND-20: a reward support (name and phone required) pays quantity × reward price from the balance. */
    @Test
    public void supportProjectWithReward() throws Exception {
        JsonObject me = login();
        balance(me, "300");
        JsonObject f = put("funds", "userId", otherUser("茶农老周").get("id").getAsInt(), "fundTitle", "古树茶众筹",
                "fundCover", "", "fundContent", "<p>古树茶</p>", "fundAmount", 5000, "obtainAmount", 0, "supportCount", 0,
                "fundStatu", 2, "repayMoney", 99, "repayExplain", "一饼茶", "surplusRepayAmount", 10);
        Activity detail = open(R.id.ll_cou, "古树茶众筹");
        click(detail, R.id.btn_support);
        Activity buy = next(detail);
        assertEquals(ZcouBuyActivity.class, buy.getClass());
        settle();
        click(buy, R.id.ll_check_re);
        type(buy, R.id.et_input, "支持");
        click(buy, R.id.btn_enter);
        waitUntil("a name is required", () -> findText(buy, "请填写名称") != null);
        type(buy, R.id.et_name, "张三");
        type(buy, R.id.et_phone, "13800000000");
        click(buy, R.id.btnIncrease);
        assertEquals("198.0", text(buy, R.id.tv_total));
        click(buy, R.id.ll_smpay);
        click(buy, R.id.btn_enter);
        tap(buy, "确定");
        waitUntil("supported", () -> f.get("supportCount").getAsInt() == 1);
        assertEquals(198.0, f.get("obtainAmount").getAsDouble(), 0.001);
        assertEquals(8, f.get("surplusRepayAmount").getAsInt());
        assertEquals("102.00", me.get("_balance").getAsString());
    }

    /** BLEND-21: the 行业 filter lists only the events of the trade picked. */
    @Test
    public void filterEventsByTrade() throws Exception {
        login();
        put("trades", "tradeName", "茶叶");
        JsonObject first = store().list("trades").get(0);
        int other = first.get("id").getAsInt() + 1000;
        put("activities", "title", "本行业茶会", "price", "0", "beginTime", "2030-03-01 09:00", "coverFile", "",
                "userId", otherUser("主办方甲").get("id").getAsInt(), "tradeId", first.get("id").getAsInt());
        put("activities", "title", "别行业酒会", "price", "0", "beginTime", "2030-03-02 09:00", "coverFile", "",
                "userId", otherUser("主办方乙").get("id").getAsInt(), "tradeId", other);
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_ju);
        Activity list = next(hub);
        assertEquals(ActiveActivity.class, list.getClass());
        waitUntil("both events", () -> findText(list, "本行业茶会") != null && findText(list, "别行业酒会") != null);
        click(list, R.id.rl_trade);
        tap(list, "确定");
        waitUntil("only the trade's event", () -> findText(list, "别行业酒会") == null);
        waitUntil("the trade's event", () -> findText(list, "本行业茶会") != null);
    }

    /** BLEND-21: the 时间 filter sends the period picked (今天) with the event list request. */
    @Test
    public void filterEventsByTime() throws Exception {
        login();
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_ju);
        Activity list = next(hub);
        assertEquals(ActiveActivity.class, list.getClass());
        click(list, R.id.rl_time);
        tap(list, "确定");
        waitUntil("the period picked", () -> "今天".equals(text(list, R.id.tv_time)));
        assertEquals("today", ReflectionHelpers.<java.util.Map<String, String>>getField(list, "map").get("orderBy"));
    }

    /** BLEND-30: the 商恋 filter popup's 地区 row opens the city picker. */
    @Test
    public void loveFilterArea() throws Exception {
        login();
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_love);
        Activity list = next(hub);
        assertEquals(FindLoveActivity.class, list.getClass());
        settle();
        ((FindLoveActivity) list).showDownPop(list.findViewById(R.id.tv_place));
        tap(list, "地区");
        waitUntil("the city picker", () -> findText(list, "城市选择") != null);
    }

    /** Whether the first row of the list below the screen's content shows the text. */
    private static boolean firstRowShows(Activity a, String text) {
        android.view.View row = rows(a.getWindow().getDecorView(), 1).getChildAt(0);
        for (android.widget.TextView v : shownTexts(row)) {
            if (text.contentEquals(v.getText())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject goods(String name, String price) {
        return put("goods", "goodsName", name, "sellingPrice", price, "goodsFreight", "0", "salesVolume", 0,
                "userId", otherUser("卖家" + name).get("id").getAsInt(), "goodsCoverFile", "", "goodsDetail", "<p>" + name + "</p>");
    }

    /** BLEND-22: the 价格 sort lists the cheapest goods first, tapped again the dearest first. */
    @Test
    public void sortGoodsByPrice() throws Exception {
        goods("一分钱茶包", "0.01");
        goods("镇店茶饼", "99999");
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_shop);
        Activity list = next(hub);
        assertEquals(GoodsListActivity.class, list.getClass());
        click(list, R.id.rl_price);
        waitUntil("the cheapest first", () -> firstRowShows(list, "一分钱茶包"));
        click(list, R.id.rl_price);
        waitUntil("the dearest first", () -> firstRowShows(list, "镇店茶饼"));
    }

    /** BLEND-24: tipping a 商道 article needs an amount; 10 yuan from the balance counts as a reward. */
    @Test
    public void tipArticle() throws Exception {
        JsonObject me = login();
        balance(me, "50");
        JsonObject a = put("avenues", "_kind", "dao", "userId", otherUser("作者老陈").get("id").getAsInt(),
                "newsTitle", "茶馆经营之道", "newsContent", "<p>经营</p>", "readCount", 0, "likeCount", 0,
                "commentCount", 0, "rewardCount", 0, "forward", 0, "_likes", new JsonArray());
        Activity detail = open(R.id.ll_dao, "茶馆经营之道");
        assertEquals(ArticleDetailActivity.class, detail.getClass());
        click(detail, R.id.rl_sang);
        tapId(detail, R.id.ll_smpay);
        tapId(detail, R.id.btn_enter);
        waitUntil("an amount is required", () -> findText(detail, "请选择金额") != null);
        tap(detail, "10元");
        tapId(detail, R.id.ll_smpay);
        tapId(detail, R.id.btn_enter);
        tap(detail, "确定");
        waitUntil("tipped", () -> a.get("rewardCount").getAsInt() == 1);
        assertEquals("40.00", me.get("_balance").getAsString());
    }

    /** BLEND-25: tipping a 商爆 news item (5 yuan from the balance) counts as a reward. */
    @Test
    public void tipNews() throws Exception {
        JsonObject me = login();
        balance(me, "20");
        JsonObject a = put("avenues", "_kind", "bao", "userId", otherUser("记者小林").get("id").getAsInt(),
                "newsTitle", "茶博会开幕", "newsContent", "<p>开幕</p>", "readCount", 0, "likeCount", 0,
                "commentCount", 0, "rewardCount", 0, "forward", 0, "_likes", new JsonArray());
        Activity detail = open(R.id.ll_bao, "茶博会开幕");
        assertEquals(RevealDetailActivity.class, detail.getClass());
        click(detail, R.id.rl_sang);
        tap(detail, "5元");
        tapId(detail, R.id.ll_smpay);
        tapId(detail, R.id.btn_enter);
        tap(detail, "确定");
        waitUntil("tipped", () -> a.get("rewardCount").getAsInt() == 1);
        assertEquals("15.00", me.get("_balance").getAsString());
    }

    /** BLEND-26: the author of a 商机 post (first category tab) is followed from the post. */
    @Test
    public void followOpportunityAuthor() throws Exception {
        JsonObject me = login();
        if (store().list("articleTypes").isEmpty()) {
            put("articleTypes", "typeName", "合作");
        }
        JsonObject author = otherUser("招商经理");
        put("avenues", "_kind", "zhao", "userId", author.get("id").getAsInt(), "typeId",
                store().list("articleTypes").get(0).get("id").getAsInt(), "newsTitle", "寻找茶叶经销商",
                "newsContent", "<p>经销</p>", "readCount", 0, "likeCount", 0, "commentCount", 0, "rewardCount", 0,
                "forward", 0, "_likes", new JsonArray());
        try {
            Activity detail = open(R.id.ll_xun, "寻找茶叶经销商");
            assertEquals(ZhaoDetailActivity.class, detail.getClass());
            tapId(detail, R.id.tv_focus);
            waitUntil("followed", () -> server().follows(me.get("id").getAsInt(), author.get("id").getAsInt()));
        } finally {
            // the store is shared by all test classes: leave no category of mine as the first tab
            store().removeWhere("articleTypes", t -> t.has("typeName") && "合作".equals(t.get("typeName").getAsString()));
        }
    }

    /** BLEND-30: a 商恋 profile shows what the person wrote about themselves; its button opens their homepage. */
    @Test
    public void loveProfileToHomepage() throws Exception {
        login();
        JsonObject u = otherUser("文艺青年小雨");
        u.addProperty("isMate", 1);
        put("mates", "userId", u.get("id").getAsInt(), "detail", "喜欢喝茶和读书");
        Activity page = open(R.id.ll_love, "文艺青年小雨");
        assertEquals(LovePageActivity.class, page.getClass());
        waitUntil("the self-description", () -> findText(page, "喜欢喝茶和读书") != null);
        click(page, R.id.btn_go);
        assertEquals(CommonPageActivity.class.getName(), started(page));
    }

    /**
     * BLEND-31: inviting a provider (商旅, reached from their 商恋 profile's 去主页) is for members: a non-VIP is
     * offered the membership instead.
     */
    @Test
    public void inviteNeedsVip() throws Exception {
        login();
        JsonObject u = otherUser("导游小赵");
        JsonObject identity = new JsonObject();
        identity.addProperty("id", 5);
        identity.addProperty("identityId", 5);
        identity.addProperty("identityName", "");
        identity.addProperty("servicePrice", 300);
        u.add("userIdentity", identity);
        u.addProperty("identityType", 1);
        u.addProperty("isMate", 1);
        Activity love = open(R.id.ll_love, "导游小赵");
        click(love, R.id.btn_go);
        Activity page = next(love);
        assertEquals(BeautifulGirlPageActivity.class, page.getClass());
        settle();
        click(page, R.id.btn_yue);
        waitUntil("the membership offer", () -> findText(page, "邀约功能仅对悦圈会员开放，是否升级会员？") != null);
        assertNull(started(page));
        tap(page, "成为会员");
        assertEquals(VipBuyActivity2.class.getName(), started(page));
    }

    /** BLEND-34: an article author's page (regular user); chatting asks an unverified viewer to verify first. */
    @Test
    public void commonPageChatNeedsVerification() throws Exception {
        login();
        put("avenues", "_kind", "dao", "userId", otherUser("普通作者").get("id").getAsInt(),
                "newsTitle", "小店日记", "newsContent", "<p>日记</p>", "readCount", 0, "likeCount", 0,
                "commentCount", 0, "rewardCount", 0, "forward", 0, "_likes", new JsonArray());
        Activity detail = open(R.id.ll_dao, "小店日记");
        tapId(detail, R.id.iv_avatar);
        Activity page = next(detail);
        assertEquals(CommonPageActivity.class, page.getClass());
        settle();
        waitUntil("the author's name", () -> findText(page, "普通作者") != null);
        click(page, R.id.btn_chat);
        tap(page, "实名认证");
        assertEquals(UserVerifyActivity.class.getName(), started(page));
    }

    /** BLEND-35: someone's videos (商恋 tab → their page) are for members: a non-VIP is offered it, a VIP sees them. */
    @Test
    public void someoneVideosNeedVip() throws Exception {
        JsonObject me = login();
        JsonObject u = otherUser("恋爱达人阿静");
        u.addProperty("isMate", 1);
        Activity hub = tab(R.id.ll_tab_blend);
        tapItem(hub, "商恋");
        tap(hub, "恋爱达人阿静");
        Activity page = next(hub);
        assertEquals(SomeonePageActivity.class, page.getClass());
        settle();
        click(page, R.id.ll_video);
        waitUntil("the membership offer", () -> findText(page, "查看小视频功能仅对商蜜会员开放，是否升级会员？") != null);
        tap(page, "成为会员");
        assertEquals(CenterVipActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        update(me, "vip", true);
        click(page, R.id.ll_video);
        assertEquals(SomeoneVideoActivity.class.getName(), started(page));
    }

    /** BLEND-37: the search's 商城 tab finds goods by keyword (and not the others); a result opens the goods. */
    @Test
    public void searchGoods() throws Exception {
        login();
        goods("搜索专用白茶", "30");
        goods("无关绿茶", "30");
        Activity hub = tab(R.id.ll_tab_feed);
        click(hub, R.id.rl_search);
        Activity search = next(hub);
        assertEquals(SearchActivity.class, search.getClass());
        // swipes to the 4th tab, 商城 (its title is scrolled out of the strip)
        ((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.contentViewPager)).setCurrentItem(3, false);
        idle(300);
        type(search, R.id.et_text, "搜索专用");
        click(search, R.id.btn_search);
        waitUntil("the goods found", () -> findText(search, "搜索专用白茶") != null);
        assertNull(findText(search, "无关绿茶"));
        tap(search, "搜索专用白茶");
        assertEquals(GoodsDetailActivity.class.getName(), started(search));
    }

    /** BLEND-38: with an expired login the recommendations say "登录失效" and lead to the login screen. */
    @Test
    public void recommendationsNeedValidLogin() throws Exception {
        login();
        Activity hub = tab(R.id.ll_tab_profile);
        AccountManager.getInstance().saveToken("expired-token");
        click(hub, R.id.rl_push);
        Activity push = next(hub);
        waitUntil("the expired-login notice", () -> findText(push, "请重新登录！") != null);
        tap(push, "确定");
        assertEquals(LoginActivity.class.getName(), started(push));
    }
}
