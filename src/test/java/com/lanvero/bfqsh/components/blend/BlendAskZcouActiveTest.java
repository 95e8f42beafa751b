/*
 * Exercises the ask, crowdfunding and event screens end to end. Each test logs in, seeds records
 * into the shared store with put, then navigates by tapping tabs, row texts and view ids. It then
 * waits for the server's writes, which show up in the same seeded JsonObjects or in store
 * collections. The ask, answer and fund helpers build records with fixed fields, and askDetail
 * reaches an ask's detail screen. Balance payments all follow one sequence: pick ll_smpay, press
 * btn_enter, confirm with "确定", then check the _balance string.
 */
package com.lanvero.bfqsh.components.blend;

import static com.lanvero.bfqsh.testing.MySteps.tab;
import static com.lanvero.bfqsh.testing.BlendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ActiveActivity;
import com.lanvero.bfqsh.components.blend.activity.ActiveDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.AskDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.MyAskDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.ReplayAskDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.ReplayAskDetailOpActivity;
import com.lanvero.bfqsh.components.blend.activity.ZcouActivity;
import com.lanvero.bfqsh.components.blend.activity.ZcouBuyActivity;
import com.lanvero.bfqsh.components.blend.activity.ZcouDetailActivity;
import com.lanvero.bfqsh.components.my.activity.MyAskActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/**
 * 商询 asks (BLEND-16 ... 18), 商筹 crowdfunding (BLEND-19, 20) and 商聚 events (BLEND-21).
 */
public class BlendAskZcouActiveTest extends AppTestBase {

    /**
     * Seeds an open ask (status 1) with an empty _paidUsers array. A seeMoney of "0" leaves the
     * answers visible, while "5" hides them until the viewer pays.
     */
    private static JsonObject ask(JsonObject asker, String title, String reward, String seeMoney) {
        return put("consultations", "userId", asker.get("id").getAsInt(), "consultationTitle", title,
                "consultationContent", "<p>" + title + "</p>", "rewardMoney", reward, "seeAnswerMoney", seeMoney,
                "consultationStatu", 1, "_paidUsers", new JsonArray());
    }

    /**
     * _parentId links the answer to the ask's id; adoptStatu -1 is the starting value that
     * adoptAnswer expects to become 1.
     */
    private static JsonObject answer(JsonObject ask, JsonObject user, String text) {
        return put("consultationAnswers", "_parentId", ask.get("id").getAsInt(), "userId", user.get("id").getAsInt(),
                "answerContent", text, "adoptStatu", -1);
    }

    /** The ask's detail, from the blend tab's 商询 page. */
    private static Activity askDetail(String title) throws Exception {
        Activity hub = tab(R.id.ll_tab_blend);
        // 商询 is an item inside the blend tab and must be selected before the ask row can be tapped
        // by title.
        tapItem(hub, "商询");
        tap(hub, title);
        Activity detail = next(hub);
        assertEquals(AskDetailActivity.class, detail.getClass());
        // Lets the detail finish loading before callers look for its texts.
        settle();
        return detail;
    }

    /** BLEND-16: a free ask shows its answers; an answer opens on its own. */
    @Test
    public void readAskAndAnswer() throws Exception {
        login();
        // Both reward and see price are "0", so the answer is listed without paying.
        JsonObject a = ask(otherUser("提问者"), "如何开网店", "0", "0");
        answer(a, otherUser("回答者"), "先选好货源");
        Activity detail = askDetail("如何开网店");
        tap(detail, "先选好货源");
        Activity one = next(detail);
        assertEquals(ReplayAskDetailActivity.class, one.getClass());
        waitUntil("the answerer", () -> findText(one, "回答者") != null);
    }

    /** BLEND-17: paid answers stay hidden until the viewer pays (balance) to see them. */
    @Test
    public void payToSeeAnswers() throws Exception {
        JsonObject me = login();
        balance(me, "20");
        JsonObject a = ask(otherUser("提问者二"), "茶叶怎么定价", "0", "5");
        answer(a, otherUser("专家"), "按成本加三成");
        Activity detail = askDetail("茶叶怎么定价");
        // With a see price of 5 the answer text must be absent before payment.
        assertEquals(null, findText(detail, "按成本加三成"));
        // The button label embeds the see price, here 5 yuan.
        tap(detail, "5元查看全部答案");
        tapId(detail, R.id.ll_smpay);
        tapId(detail, R.id.btn_enter);
        tap(detail, "确定");
        // JsonArray.contains compares elements with equals, so this passes once the viewer's id
        // element has been added to the ask.
        waitUntil("paid", () -> a.getAsJsonArray("_paidUsers").contains(me.get("id")));
        waitUntil("the answer shown", () -> findText(detail, "按成本加三成") != null);
        // Worked: a balance of 20 minus the see price of 5 leaves "15.00", kept with two decimals.
        assertEquals("15.00", me.get("_balance").getAsString());
    }

    /** BLEND-18: the asker adopts an answer of a free ask (my 商询 → the ask → the answer → 采纳). */
    @Test
    public void adoptAnswer() throws Exception {
        JsonObject me = login();
        // The ask is seeded with me as the asker, so it appears under my 商询 list where adopting is
        // offered.
        JsonObject a = ask(me, "找合伙人", "0", "0");
        JsonObject x = answer(a, otherUser("应答者"), "我可以");
        Activity hub = tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_ask);
        Activity mine = next(hub);
        assertEquals(MyAskActivity.class, mine.getClass());
        tap(mine, "找合伙人");
        Activity detail = next(mine);
        assertEquals(MyAskDetailActivity.class, detail.getClass());
        tap(detail, "我可以");
        Activity op = next(detail);
        assertEquals(ReplayAskDetailOpActivity.class, op.getClass());
        click(op, R.id.btn_enter);
        // Adopting sets the answer's adoptStatu to 1 and moves the ask's consultationStatu from 1
        // to 2.
        waitUntil("adopted", () -> x.get("adoptStatu").getAsInt() == 1);
        assertEquals(2, a.get("consultationStatu").getAsInt());
    }

    private static JsonObject fund(String title) {
        // Seeds a project with status 2, a goal of 1000 and a 99 reward with 10 units left; the
        // supportCount and obtainAmount changes below start from zero.
        return put("funds", "userId", otherUser("发起人").get("id").getAsInt(), "fundTitle", title, "fundCover", "",
                "fundContent", "<p>" + title + "</p>", "fundAmount", 1000, "obtainAmount", 0, "supportCount", 0,
                "fundStatu", 2, "repayMoney", 99, "repayExplain", "一盒茶", "surplusRepayAmount", 10);
    }

    /** BLEND-19: the 商筹 list shows the projects; a project opens. */
    @Test
    public void browseProjects() throws Exception {
        login();
        fund("有机茶园众筹");
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_cou);
        Activity list = next(hub);
        assertEquals(ZcouActivity.class, list.getClass());
        tap(list, "有机茶园众筹");
        Activity detail = next(list);
        assertEquals(ZcouDetailActivity.class, detail.getClass());
        waitUntil("the title", () -> "有机茶园众筹".equals(text(detail, R.id.tv_title)));
    }

    /** BLEND-20: supporting a project with money (no reward, balance) raises what it obtained and keeps the message. */
    @Test
    public void supportProject() throws Exception {
        JsonObject me = login();
        balance(me, "100");
        JsonObject f = fund("共享茶室众筹");
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_cou);
        Activity list = next(hub);
        tap(list, "共享茶室众筹");
        Activity detail = next(list);
        settle();
        click(detail, R.id.btn_support);
        Activity buy = next(detail);
        assertEquals(ZcouBuyActivity.class, buy.getClass());
        // ll_check_momo picks a money-only support, so no reward, name or phone is involved.
        click(buy, R.id.ll_check_momo);
        type(buy, R.id.et_momo_money, "20");
        click(buy, R.id.btn_enter);
        // The first submit has no message; the prompt proves a message is required before paying.
        waitUntil("a message is required", () -> findText(buy, "请填写留言") != null);
        type(buy, R.id.et_input, "加油");
        click(buy, R.id.ll_smpay);
        click(buy, R.id.btn_enter);
        tap(buy, "确定");
        waitUntil("supported", () -> f.get("supportCount").getAsInt() == 1);
        // Worked: obtainAmount goes from 0 to 20.0 with the single support of 20.
        assertEquals(20.0, f.get("obtainAmount").getAsDouble(), 0.001);
        // Finds support records whose fundId equals the project id; get(0) requires at least one.
        JsonObject support = store().where("fundSupports", x -> x.get("fundId").equals(f.get("id"))).get(0);
        assertEquals(new JsonPrimitive("加油"), support.get("fundCommentContent"));
    }

    /** BLEND-21: the 商聚 list (its 发布 opens the event form) shows the events; a free one is signed up for, a paid one after paying. */
    @Test
    public void browseAndEnrollEvents() throws Exception {
        JsonObject me = login();
        balance(me, "100");
        JsonObject free = put("activities", "title", "茶友会", "price", "0", "beginTime", "2030-01-01 09:00",
                "userId", otherUser("组织者").get("id").getAsInt(), "coverFile", "");
        JsonObject paid = put("activities", "title", "品茶课", "price", "30", "beginTime", "2030-02-01 09:00",
                "userId", otherUser("讲师").get("id").getAsInt(), "coverFile", "");
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_ju);
        Activity list = next(hub);
        assertEquals(ActiveActivity.class, list.getClass());
        click(list, R.id.rl_menu);
        // rl_menu opens the event form, checked by its class name string.
        assertEquals("com.lanvero.bfqsh.components.main.activity.PostActiveActivity", started(list));
        // Removes the form's intent from the started queue, so the next(list) call below gets the
        // event detail instead.
        org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        tap(list, "茶友会");
        Activity detail = next(list);
        assertEquals(ActiveDetailActivity.class, detail.getClass());
        settle();
        type(detail, R.id.et_name, "张三");
        type(detail, R.id.et_phone, "13800000000");
        click(detail, R.id.btn_enter);
        // The free event signs up without any payment step; the wait requires exactly one sign-up
        // for its id.
        waitUntil("signed up", () -> store().where("activitySignUps", x -> x.get("activityId").getAsInt() == free.get("id").getAsInt()).size() == 1);

        // The first detail was not finished, so the same list screen is used to open the paid
        // event.
        tap(list, "品茶课");
        Activity detail2 = next(list);
        settle();
        type(detail2, R.id.et_name, "张三");
        type(detail2, R.id.et_phone, "13800000000");
        // The paid event adds the balance payment choice before submitting.
        click(detail2, R.id.ll_smpay);
        click(detail2, R.id.btn_enter);
        waitUntil("signed up after paying", () -> store().where("activitySignUps",
                x -> x.get("activityId").getAsInt() == paid.get("id").getAsInt()).size() == 1);
        // Worked: 100 minus the paid event's price of 30 leaves "70.00"; the free sign-up charged
        // nothing.
        assertEquals("70.00", me.get("_balance").getAsString());
        // After signing up, the submit button's text shows 已报名.
        assertTrue(text(detail2, R.id.btn_enter).contains("已报名"));
    }
}
