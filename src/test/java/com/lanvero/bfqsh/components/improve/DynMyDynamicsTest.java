/*
 * Checks that a dynamic the member posted out of the circle shows in the my-dynamics list opened
 * from the 我的 tab.
 */
package com.lanvero.bfqsh.components.improve;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.dynamic.activity.MyDynamicActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** DYN-6: my dynamics, from the "我的" tab. */
public class DynMyDynamicsTest extends AppTestBase {
    @Test
    public void myDynamicsListsWhatIPosted() {
        ImproveSteps.Member me = ImproveSteps.member();
        ImproveSteps.post("trends/createOutCircle", me.token, "content", "我发的第一条动态", "type", "0");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_my_dynamic);
        MyDynamicActivity list = ImproveSteps.next(MyDynamicActivity.class);
        waitUntil("my dynamic shown", () -> ImproveSteps.shows(list, "我发的第一条动态"));
    }
}
