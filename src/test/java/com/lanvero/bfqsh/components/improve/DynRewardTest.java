/*
 * Follows a reward on another author's dynamic from its detail screen, through the reward screen,
 * to the H5 payment page. Only the address handed to that page is checked.
 */
package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertTrue;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.RewardDynamicActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** DYN-5: tip the author of a dynamic: the amount goes to the H5 payment page (the tip stays unpaid here). */
public class DynRewardTest extends AppTestBase {
    @Test
    public void tipOpensThePaymentPage() {
        ImproveSteps.Member author = ImproveSteps.member();
        String id = ImproveSteps.post("trends/createOutCircle", author.token, "content", "想打赏的动态", "type", "0")
                .getAsJsonObject("result").get("id").getAsString();
        ImproveSteps.Member me = ImproveSteps.member();
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_explore);
        ImproveSteps.tab(main, "悦览");
        waitUntil("the post in 悦览", () -> ImproveSteps.shows(main, "想打赏的动态"));
        ImproveSteps.row(main, "想打赏的动态").performClick();
        DynamicDetailSqActivity detail = ImproveSteps.next(DynamicDetailSqActivity.class);
        waitUntil("the post read", () -> ImproveSteps.shows(detail, "想打赏的动态"));

        // view() takes the shown ll_reward directly instead of click(), with no on-screen or
        // scroll check.
        ImproveSteps.view(detail, R.id.ll_reward).performClick();
        RewardDynamicActivity reward = ImproveSteps.next(RewardDynamicActivity.class);
        tap(reward, "10元");
        ImproveSteps.click(reward, R.id.btn_enter);
        WebCommonActivity pay = ImproveSteps.next(WebCommonActivity.class);
        // The whole extras bundle is turned into text, so the check below finds the query wherever
        // the page's extra holds it.
        String url = pay.getIntent().getExtras().toString();
        // The query must carry the chosen amount 10, amountSource 20 and this post's id as
        // othBiId, in that order.
        assertTrue(url, url.contains("moneys=10&amountSource=20&othBiId=" + id));
    }
}
