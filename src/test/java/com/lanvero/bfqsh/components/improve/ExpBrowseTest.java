/*
 * Checks the 爆料 page of the explore tab. A tip another account made can be liked from its list
 * row, and a tip made after a second page has loaded shows after a pull to refresh.
 */
package com.lanvero.bfqsh.components.improve;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** EXP-1: browse the tips (爆料) of the explore tab and like one. */
public class ExpBrowseTest extends AppTestBase {
    @Test
    public void browseAndLikeATip() {
        ImproveSteps.Member author = ImproveSteps.member();
        String id = ImproveSteps.post("lanveroReport/create", author.token, "content", "楼下新开了一家咖啡店")
                .getAsJsonObject("result").get("id").getAsString();
        ImproveSteps.Member me = ImproveSteps.member();
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_explore);
        ImproveSteps.tab(main, "爆料");
        waitUntil("the tip listed", () -> ImproveSteps.shows(main, "楼下新开了一家咖啡店"));
        // The like control is looked for inside the tip's own row, so another row's ll_prise is
        // never hit.
        ImproveSteps.row(main, "楼下新开了一家咖啡店").findViewById(R.id.ll_prise).performClick();
        JsonObject stored = ImproveSteps.server().store().find("reports", "id", id);
        waitUntil("the like stored", () -> stored.getAsJsonArray("_zans").size() == 1);
    }

    /** EXP-1: a tip made after the 爆料 page was scrolled to its next page is listed by a pull-to-refresh. */
    @Test
    public void aPullAfterLoadingMoreListsNewTips() {
        ImproveSteps.Member author = ImproveSteps.member();
        // Eleven tips are made first. The helper waits for 爆料第11条, then scrolls until the row
        // count grows past the first load. It then publishes 翻页后的爆料, restamps it with the wall
        // clock and pulls to refresh.
        for (int i = 1; i <= 11; i++) {
            ImproveSteps.post("lanveroReport/create", author.token, "content", "爆料第" + i + "条");
        }
        ImproveSteps.newPostListedByAPullAfterMore(ImproveSteps.member(), "爆料", "爆料第11条", "reports",
                () -> ImproveSteps.post("lanveroReport/create", author.token, "content", "翻页后的爆料"), "翻页后的爆料");
    }
}
