package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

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
import org.robolectric.annotation.Config;

/**
 * MY-1 the wallet's lists; USER-1 a person's page (unlock, follow, block), USER-2 their fans (and my page's 商恋 link), USER-4 finding people, USER-5 my enterprises.
 * USER-3 (edit my profile, UserInfoActivity via PMy) is MY-2's screen: SettingsJobsTest.editMyNicknameAndWork covers it.
 */
public class UserJobsTest extends AppTestBase {

    private static Area14.Member named(String nickname) {
        Area14.Member m = Area14.member();
        Area14.post("user/accounts/profileSubmit", m.token, "nickname", nickname);
        m.info.addProperty("nickname", nickname);
        return m;
    }

    @Test
    public void walletFlowAndItsDetail() {
        Area14.Member me = Area14.member();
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
        Area14.server().store().insert("capitalLogs", w);
        Area14.server().store().insert("capitalLogs", com.google.gson.JsonParser.parseString("{_userId:" + me.id
                + ",capitalStatu:2,amount:'15.00',payBody:'购买商品',payType:2,payOrderNo:'P20261219',"
                + "createTime:'2026-12-19 10:00:00'}").getAsJsonObject());
        Area14.server().store().insert("coinLogs", com.google.gson.JsonParser.parseString("{_userId:" + me.id
                + ",content:'每日签到',coinNum:5,type:1,createTime:1766052000000}").getAsJsonObject());

        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.rl_wallet);
        MyWalletActivity wallet = Area14.next(MyWalletActivity.class);
        waitUntil("balance and coins", () -> Area14.has(wallet, "¥88.00")
                && "12".equals(((android.widget.TextView) wallet.findViewById(R.id.tvMibi)).getText().toString()));
        Area14.click(wallet, R.id.ll_mibi);
        MibiListActivity coins = Area14.next(MibiListActivity.class);
        waitUntil("the coin row", () -> Area14.has(coins, "每日签到"));
        coins.finish();
        Area14.click(wallet, R.id.ll_account);
        MyWaterActivity flow = Area14.next(MyWaterActivity.class);
        waitUntil("the income row", () -> Area14.has(flow, "+ 20.00"));
        assertTrue("a payment is money out", Area14.has(flow, "- 15.00"));
        Area14.row(flow, "收到打赏").performClick();
        WaterDetailActivity detail = Area14.next(WaterDetailActivity.class);
        assertTrue(Area14.has(detail, "+ ¥20.00") && Area14.has(detail, "P20261218"));
        detail.finish();
        Area14.row(flow, "购买商品").performClick();
        assertTrue(Area14.has(Area14.next(WaterDetailActivity.class), "- ¥15.00"));
    }

    @Test
    public void followAndBlockFromAPersonsPage() {
        Area14.Member other = named("王老五");
        Area14.Member me = Area14.member();
        Area14.channels(me, "-5");
        MainActivity main = Area14.start(me);
        Area14.tab(main, "成员");
        waitUntil("the member row", () -> Area14.has(main, "王老五"));
        Area14.row(main, "王老五").performClick();
        UserPageActivity page = Area14.next(UserPageActivity.class);
        waitUntil("the page", () -> Area14.has(page, "王老五"));
        me.record().addProperty("_coins", 6);
        Area14.click(page, R.id.btn_look);
        tap(page, "解锁（6蜜币）");
        waitUntil("contacts unlocked for 6 coins", () -> me.record().get("_coins").getAsInt() == 0);
        Area14.click(page, R.id.tv_focus);
        waitUntil("followed", () -> Area14.server().follows(me.id, other.id));
        Area14.click(page, R.id.iv_menu);
        tap(page, "拉黑");
        waitUntil("blocked", () -> Area14.has(page, "拉黑成功"));
        assertFalse(Area14.server().follows(me.id, other.id));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: my page's rows below its pager (商恋) show
    public void followBackFromMyFans() {
        Area14.Member me = named("我本人");
        Area14.Member fan = named("粉丝甲");
        for (int i = 0; i < 11; i++) { // "see more" shows past ten fans
            Area14.post("user/accounts/like", (i == 10 ? fan : Area14.member()).token, "userId", "" + me.id);
        }
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.ll_user_info);
        UserPageActivity page = Area14.next(UserPageActivity.class);
        idle(500);
        Area14.click(page, R.id.ll_see_more_fans);
        SomeoneFansActivity fans = Area14.next(SomeoneFansActivity.class);
        waitUntil("the fan listed", () -> Area14.has(fans, "粉丝甲"));
        Area14.row(fans, "粉丝甲").findViewById(R.id.tv_focus).performClick();
        waitUntil("followed back", () -> Area14.server().follows(me.id, fan.id));
        tap(page, "商恋");
        LovePageActivity love = Area14.next(LovePageActivity.class);
        waitUntil("my love page", () -> Area14.has(love, "我本人"));
    }

    @Test
    public void findPeopleInTheCircle() {
        named("李经理");
        named("赵会计");
        Area14.Member me = Area14.member();
        Area14.channels(me, "-5");
        MainActivity main = Area14.start(me);
        Area14.tab(main, "成员");
        Area14.click(main, R.id.ll_search);
        PersonSearchActivity search = Area14.next(PersonSearchActivity.class);
        Area14.type(search, R.id.edt_search, "经理");
        waitUntil("the match", () -> Area14.has(search, "李经理"));
        assertFalse(Area14.has(search, "赵会计"));
    }

    @Test
    public void aClearedSearchShowsNoLateResults() {
        named("李经理");
        Area14.Member me = Area14.member();
        Area14.channels(me, "-5");
        MainActivity main = Area14.start(me);
        Area14.tab(main, "成员");
        Area14.click(main, R.id.ll_search);
        PersonSearchActivity search = Area14.next(PersonSearchActivity.class);
        Area14.type(search, R.id.edt_search, "经理");
        Area14.type(search, R.id.edt_search, "");
        idle(2000);
        assertFalse(Area14.has(search, "李经理"));
    }

    @Test
    public void addMyEnterprise() {
        Area14.Member me = Area14.member();
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.ll_modify);
        UserInfoActivity info = Area14.next(UserInfoActivity.class);
        Area14.click(info, R.id.ll_enterprise);
        UserEnterpriseActivity list = Area14.next(UserEnterpriseActivity.class);
        Area14.click(list, R.id.btn_enter);
        EdtEnterpriseActivity edit = Area14.next(EdtEnterpriseActivity.class);
        Area14.click(edit, R.id.btn_enter);
        waitUntil("the name asked for", () -> Area14.has(edit, "请填写企业名称"));
        Area14.type(edit, R.id.edt_name, "百富贸易");
        Area14.type(edit, R.id.edt_introduce, "外贸进出口");
        Area14.click(edit, R.id.btn_enter);
        waitUntil("listed", () -> Area14.has(list, "百富贸易"));
    }
}
