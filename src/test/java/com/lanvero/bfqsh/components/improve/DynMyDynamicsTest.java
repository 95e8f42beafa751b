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
        Area14.Member me = Area14.member();
        Area14.post("trends/createOutCircle", me.token, "content", "我发的第一条动态", "type", "0");
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.ll_my_dynamic);
        MyDynamicActivity list = Area14.next(MyDynamicActivity.class);
        waitUntil("my dynamic shown", () -> Area14.shows(list, "我发的第一条动态"));
    }
}
