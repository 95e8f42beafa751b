package com.lanvero.bfqsh.components.blend;

import static com.lanvero.bfqsh.testing.MySteps.tab;
import static com.lanvero.bfqsh.testing.BlendSteps.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.FindServiceActivity;
import com.lanvero.bfqsh.components.blend.activity.PushActivity;
import com.lanvero.bfqsh.components.blend.activity.SearchActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/**
 * The 商脉 categories, the global search and the recommendations (BLEND-36 ... BLEND-38).
 */
public class BlendFindTest extends AppTestBase {

    /** BLEND-36: the blend tab opens on 商脉: the label categories; a label lists its people. */
    @Test
    public void browseCategories() throws Exception {
        login();
        put("identityLabels", "labelName", "茶艺师", "icon", "", "skill", true);
        Activity hub = tab(R.id.ll_tab_blend);
        tap(hub, "茶艺师");
        Activity list = next(hub);
        assertEquals(FindServiceActivity.class, list.getClass());
    }

    /** BLEND-37: the search finds an association by name (商会 tab); an empty search is refused. */
    @Test
    public void searchAssociations() throws Exception {
        login();
        put("tissues", "tissueName", "搜索用茶商会", "tissueIntroduction", "", "tissueCoverPhoto", "", "tradeName", "",
                "isPay", "0", "tissueJoinCost", "0", "isAgree", 0, "createId", otherUser("会长").get("id").getAsInt());
        Activity hub = tab(R.id.ll_tab_feed);
        click(hub, R.id.rl_search);
        Activity search = next(hub);
        assertEquals(SearchActivity.class, search.getClass());
        click(search, R.id.btn_search);
        waitUntil("the empty-text notice", () -> findText(search, "请填搜索文字") != null);
        type(search, R.id.et_text, "搜索用茶");
        click(search, R.id.btn_search);
        waitUntil("the association found", () -> findText(search, "搜索用茶商会") != null);
    }

    /** BLEND-38: the recommendations (推送) list associations for a logged-in user. */
    @Test
    public void recommendations() throws Exception {
        login();
        put("tissues", "tissueName", "推荐茶商会", "tissueIntroduction", "", "tissueCoverPhoto", "", "tradeName", "",
                "isPay", "0", "tissueJoinCost", "0", "isAgree", 0, "createId", otherUser("会长").get("id").getAsInt());
        Activity hub = tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_push);
        Activity push = next(hub);
        assertEquals(PushActivity.class, push.getClass());
        waitUntil("the recommended association", () -> findText(push, "推荐茶商会") != null);
    }
}
