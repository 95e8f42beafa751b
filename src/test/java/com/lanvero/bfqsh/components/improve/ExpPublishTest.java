package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.explosives.activity.PubExplosivesActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** EXP-2: a verified member posts a tip from the 爆料 page; it shows at the top of the list. */
public class ExpPublishTest extends AppTestBase {
    @Test
    public void postATip() {
        ImproveSteps.Member me = ImproveSteps.member().set("verifyStatus", 2);
        MainActivity main = ImproveSteps.start(me);
        PubExplosivesActivity pub = publishScreen(main);
        ImproveSteps.type(pub, R.id.edt_content, "路口的红绿灯坏了");
        ImproveSteps.click(pub, R.id.btn_pub);
        waitUntil("the tip stored", () -> !ImproveSteps.server().store().where("reports",
                p -> p.get("_userId").getAsInt() == me.id && "路口的红绿灯坏了".equals(p.get("content").getAsString())).isEmpty());
        waitUntil("the tip listed", () -> ImproveSteps.shows(main, "路口的红绿灯坏了"));
    }

    /** EXP-2: after the only picked picture is deleted, the photo button picks pictures again and the grid shows them. */
    @Test
    public void pickAgainAfterDeletingThePicture() {
        ImproveSteps.Member me = ImproveSteps.member().set("verifyStatus", 2);
        MainActivity main = ImproveSteps.start(me);
        PubExplosivesActivity pub = publishScreen(main);
        GridView grid = pub.findViewById(R.id.gw);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ImproveSteps.pick(pub, true, ImproveSteps.picture("tip1"));
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idle(1000); // the picker ignores a second opening within a second

        ImproveSteps.click(pub, R.id.btn_photo);
        ImproveSteps.pick(pub, true, ImproveSteps.picture("tip2"));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount()); // the picture and the add tile
    }

    /** Opens the tip form from the 爆料 page's publish button. */
    private static PubExplosivesActivity publishScreen(MainActivity main) {
        ImproveSteps.click(main, R.id.ll_tab_explore);
        ImproveSteps.tab(main, "爆料");
        ImproveSteps.click(main, R.id.float_btn);
        return ImproveSteps.next(PubExplosivesActivity.class);
    }
}
