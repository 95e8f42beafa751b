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
        Area14.Member author = Area14.member();
        String id = Area14.post("trends/createOutCircle", author.token, "content", "想打赏的动态", "type", "0")
                .getAsJsonObject("result").get("id").getAsString();
        Area14.Member me = Area14.member();
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_explore);
        Area14.tab(main, "悦览");
        waitUntil("the post in 悦览", () -> Area14.shows(main, "想打赏的动态"));
        Area14.row(main, "想打赏的动态").performClick();
        DynamicDetailSqActivity detail = Area14.next(DynamicDetailSqActivity.class);
        waitUntil("the post read", () -> Area14.shows(detail, "想打赏的动态"));

        Area14.view(detail, R.id.ll_reward).performClick();
        RewardDynamicActivity reward = Area14.next(RewardDynamicActivity.class);
        tap(reward, "10元");
        Area14.click(reward, R.id.btn_enter);
        WebCommonActivity pay = Area14.next(WebCommonActivity.class);
        String url = pay.getIntent().getExtras().toString();
        assertTrue(url, url.contains("moneys=10&amountSource=20&othBiId=" + id));
    }
}
