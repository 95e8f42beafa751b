/*
 * Drives the app's user screens end to end. Each test seeds members and store rows through
 * ImproveSteps, starts MainActivity as one member and clicks through to a screen. It then uses
 * waitUntil to poll until the expected text or server state appears, because replies arrive
 * asynchronously. Assertions read either the visible text of an activity or the server's stored
 * records, such as balances, coins and follows. named builds the members whose nicknames the tests
 * later find on screen.
 */
package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.LovePageActivity;
import com.lanvero.bfqsh.components.improve.my.activity.MibiListActivity;
import com.lanvero.bfqsh.components.improve.my.activity.MyWalletActivity;
import com.lanvero.bfqsh.components.improve.my.activity.MyWaterActivity;
import com.lanvero.bfqsh.components.improve.my.activity.WaterDetailActivity;
import com.lanvero.bfqsh.components.improve.user.activity.EdtEnterpriseActivity;
import com.lanvero.bfqsh.components.improve.user.activity.PersonSearchActivity;
import com.lanvero.bfqsh.components.improve.user.activity.SomeoneFansActivity;
import com.lanvero.bfqsh.components.improve.user.activity.UserEnterpriseActivity;
import com.lanvero.bfqsh.components.improve.user.activity.UserInfoActivity;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * MY-1 the wallet's lists; USER-1 a person's page (unlock, follow, block), USER-2 their fans (and my page's 商恋 link), USER-4 finding people, USER-5 my enterprises.
 * USER-3 (edit my profile, UserInfoActivity via PMy) is MY-2's screen: SettingsJobsTest.editMyNicknameAndWork covers it.
 */
public class UserJobsTest extends AppTestBase {

    /**
     * Creates a fresh member and submits the nickname to the profile endpoint with that member's
     * own token. It then writes the same nickname into the member's local info object, so the
     * returned member agrees with what the server holds.
     */
    private static ImproveSteps.Member named(String nickname) {
        ImproveSteps.Member m = ImproveSteps.member();
        ImproveSteps.post("user/accounts/profileSubmit", m.token, "nickname", nickname);
        // Keeps the member's cached info in step with the nickname just submitted to the server.
        m.info.addProperty("nickname", nickname);
        return m;
    }

    @Test
    public void walletFlowAndItsDetail() {
        ImproveSteps.Member me = ImproveSteps.member();
        // Balance and coins go straight onto the member's server record; the wallet must show them
        // as ¥88.00 and 12.
        me.record().addProperty("_balance", "88.00");
        me.record().addProperty("_coins", 12);
        JsonObject w = new JsonObject();
        w.addProperty("_userId", me.id);
        w.addProperty("capitalStatu", 1);
        w.addProperty("amount", "20.00");
        w.addProperty("payBody", "收到打赏");
        w.addProperty("payType", 2);
        w.addProperty("payOrderNo", "P20261218");
        w.addProperty("createTime", "2026-12-18 10:00:00");
        ImproveSteps.server().store().insert("capitalLogs", w);
        ImproveSteps.server().store().insert("capitalLogs", com.google.gson.JsonParser.parseString("{_userId:" + me.id
                + ",capitalStatu:2,amount:'15.00',payBody:'购买商品',payType:2,payOrderNo:'P20261219',"
                + "createTime:'2026-12-19 10:00:00'}").getAsJsonObject());
        // A coin log row, whose content text the coin list must show.
        ImproveSteps.server().store().insert("coinLogs", com.google.gson.JsonParser.parseString("{_userId:" + me.id
                + ",content:'每日签到',coinNum:5,type:1,createTime:1766052000000}").getAsJsonObject());

        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.rl_wallet);
        MyWalletActivity wallet = ImproveSteps.next(MyWalletActivity.class);
        // Both parts must hold: the balance text carries the currency sign, and tvMibi reads
        // exactly "12".
        waitUntil("balance and coins", () -> ImproveSteps.has(wallet, "¥88.00")
                && "12".equals(((android.widget.TextView) wallet.findViewById(R.id.tvMibi)).getText().toString()));
        ImproveSteps.click(wallet, R.id.ll_mibi);
        MibiListActivity coins = ImproveSteps.next(MibiListActivity.class);
        waitUntil("the coin row", () -> ImproveSteps.has(coins, "每日签到"));
        // Closes the coin list before going back through the wallet to the account flow.
        coins.finish();
        ImproveSteps.click(wallet, R.id.ll_account);
        MyWaterActivity flow = ImproveSteps.next(MyWaterActivity.class);
        waitUntil("the income row", () -> ImproveSteps.has(flow, "+ 20.00"));
        assertTrue("a payment is money out", ImproveSteps.has(flow, "- 15.00"));
        // Clicking the income row opens its detail, which must show the signed amount and that
        // row's order number.
        ImproveSteps.row(flow, "收到打赏").performClick();
        WaterDetailActivity detail = ImproveSteps.next(WaterDetailActivity.class);
        assertTrue(ImproveSteps.has(detail, "+ ¥20.00") && ImproveSteps.has(detail, "P20261218"));
        detail.finish();
        // The detail for the payment row must show the amount with a minus sign.
        ImproveSteps.row(flow, "购买商品").performClick();
        assertTrue(ImproveSteps.has(ImproveSteps.next(WaterDetailActivity.class), "- ¥15.00"));
    }

    @Test
    public void followAndBlockFromAPersonsPage() {
        ImproveSteps.Member other = named("王老五");
        ImproveSteps.Member me = ImproveSteps.member();
        // Gives me the channel setting under which the 成员 tab is opened below.
        ImproveSteps.channels(me, "-5");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.tab(main, "成员");
        waitUntil("the member row", () -> ImproveSteps.has(main, "王老五"));
        ImproveSteps.row(main, "王老五").performClick();
        UserPageActivity page = ImproveSteps.next(UserPageActivity.class);
        waitUntil("the page", () -> ImproveSteps.has(page, "王老五"));
        me.record().addProperty("_coins", 6);
        ImproveSteps.click(page, R.id.btn_look);
        tap(page, "解锁（6蜜币）");
        waitUntil("contacts unlocked for 6 coins", () -> me.record().get("_coins").getAsInt() == 0);
        ImproveSteps.click(page, R.id.tv_focus);
        waitUntil("followed", () -> ImproveSteps.server().follows(me.id, other.id));
        ImproveSteps.click(page, R.id.iv_menu);
        tap(page, "拉黑");
        waitUntil("blocked", () -> ImproveSteps.has(page, "拉黑成功"));
        assertFalse(ImproveSteps.server().follows(me.id, other.id));
    }

    @Test
    public void personsPageRecreated() {
        ImproveSteps.Member other = named("钱掌柜");
        // The profile text submitted here is what the 资料 tab must show, both before and after
        // recreation.
        ImproveSteps.post("user/accounts/profileSubmit", other.token, "aboutme", "老字号茶庄");
        // Starts the app as some member so a session exists before the page is built directly.
        ImproveSteps.start(ImproveSteps.member());
        // Builds UserPageActivity outside any click, with the ID extra set to the other member's
        // uniqueId; setup() runs it through create, start and resume.
        ActivityController<UserPageActivity> page = Robolectric.buildActivity(UserPageActivity.class, new Intent()
                .setClassName("com.lanvero.bfqsh", UserPageActivity.class.getName()).putExtra("ID", other.uniqueId)).setup();
        waitUntil("the 资料 tab", () -> ImproveSteps.has(page.get(), "老字号茶庄"));
        // Tears the activity down and rebuilds it as on a configuration change; the second wait
        // checks that the content is loaded again.
        page.recreate();
        waitUntil("the 资料 tab again", () -> ImproveSteps.has(page.get(), "老字号茶庄"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: my page's rows below its pager (商恋) show
    public void followBackFromMyFans() {
        ImproveSteps.Member me = named("我本人");
        ImproveSteps.Member fan = named("粉丝甲");
        // Eleven likes of me: ten come from throwaway members, and the last one (i == 10) comes
        // from the fan, so the fan count passes ten.
        for (int i = 0; i < 11; i++) { // "see more" shows past ten fans
            // The target user id is sent as a string.
            ImproveSteps.post("user/accounts/like", (i == 10 ? fan : ImproveSteps.member()).token, "userId", "" + me.id);
        }
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_user_info);
        UserPageActivity page = ImproveSteps.next(UserPageActivity.class);
        // Gives my page 500 ms of idle time to load its fans before "see more" is clicked.
        idle(500);
        ImproveSteps.click(page, R.id.ll_see_more_fans);
        SomeoneFansActivity fans = ImproveSteps.next(SomeoneFansActivity.class);
        waitUntil("the fan listed", () -> ImproveSteps.has(fans, "粉丝甲"));
        // The follow button is looked up inside the fan's own row, not on the whole screen.
        ImproveSteps.row(fans, "粉丝甲").findViewById(R.id.tv_focus).performClick();
        waitUntil("followed back", () -> ImproveSteps.server().follows(me.id, fan.id));
        // Back on my page, the 商恋 entry must open the love page with my own nickname.
        tap(page, "商恋");
        LovePageActivity love = ImproveSteps.next(LovePageActivity.class);
        waitUntil("my love page", () -> ImproveSteps.has(love, "我本人"));
    }

    @Test
    public void findPeopleInTheCircle() {
        named("李经理");
        named("赵会计");
        ImproveSteps.Member me = ImproveSteps.member();
        ImproveSteps.channels(me, "-5");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.tab(main, "成员");
        ImproveSteps.click(main, R.id.ll_search);
        PersonSearchActivity search = ImproveSteps.next(PersonSearchActivity.class);
        // Only one of the two nicknames contains the typed word, so the search must list that
        // member and leave the other out.
        ImproveSteps.type(search, R.id.edt_search, "经理");
        waitUntil("the match", () -> ImproveSteps.has(search, "李经理"));
        assertFalse(ImproveSteps.has(search, "赵会计"));
    }

    @Test
    public void aClearedSearchShowsNoLateResults() {
        named("李经理");
        ImproveSteps.Member me = ImproveSteps.member();
        ImproveSteps.channels(me, "-5");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.tab(main, "成员");
        ImproveSteps.click(main, R.id.ll_search);
        PersonSearchActivity search = ImproveSteps.next(PersonSearchActivity.class);
        // A search is typed and then cleared at once.
        ImproveSteps.type(search, R.id.edt_search, "经理");
        ImproveSteps.type(search, R.id.edt_search, "");
        // The two idle seconds let any reply to the earlier search arrive; the cleared box must
        // still show no match.
        idle(2000);
        assertFalse(ImproveSteps.has(search, "李经理"));
    }

    @Test
    public void addMyEnterprise() {
        ImproveSteps.Member me = ImproveSteps.member();
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_modify);
        UserInfoActivity info = ImproveSteps.next(UserInfoActivity.class);
        ImproveSteps.click(info, R.id.ll_enterprise);
        UserEnterpriseActivity list = ImproveSteps.next(UserEnterpriseActivity.class);
        ImproveSteps.click(list, R.id.btn_enter);
        EdtEnterpriseActivity edit = ImproveSteps.next(EdtEnterpriseActivity.class);
        // Submitting with no name is refused with the prompt to fill in the enterprise name.
        ImproveSteps.click(edit, R.id.btn_enter);
        waitUntil("the name asked for", () -> ImproveSteps.has(edit, "请填写企业名称"));
        ImproveSteps.type(edit, R.id.edt_name, "百富贸易");
        ImproveSteps.type(edit, R.id.edt_introduce, "外贸进出口");
        ImproveSteps.click(edit, R.id.btn_enter);
        // After a save with name and introduction, the enterprise list screen opened earlier must
        // show the new name.
        waitUntil("listed", () -> ImproveSteps.has(list, "百富贸易"));
    }
}
