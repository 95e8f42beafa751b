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
        Area14.Member author = Area14.member();
        String id = Area14.post("lanveroReport/create", author.token, "content", "楼下新开了一家咖啡店")
                .getAsJsonObject("result").get("id").getAsString();
        Area14.Member me = Area14.member();
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_explore);
        Area14.tab(main, "爆料");
        waitUntil("the tip listed", () -> Area14.shows(main, "楼下新开了一家咖啡店"));
        Area14.row(main, "楼下新开了一家咖啡店").findViewById(R.id.ll_prise).performClick();
        JsonObject stored = Area14.server().store().find("reports", "id", id);
        waitUntil("the like stored", () -> stored.getAsJsonArray("_zans").size() == 1);
    }
}
