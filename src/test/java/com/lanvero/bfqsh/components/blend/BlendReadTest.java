package com.lanvero.bfqsh.components.blend;

import static com.lanvero.bfqsh.testing.MySteps.tab;
import static com.lanvero.bfqsh.testing.BlendSteps.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ArticleDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.ArticleListActivity;
import com.lanvero.bfqsh.components.blend.activity.LawyerDynamicDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.RevealDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.RevealListActivity;
import com.lanvero.bfqsh.components.blend.activity.ZhaoDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.ZhaoListActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Reading 商道 articles, 商爆 news and 商机 posts (BLEND-24 ... BLEND-26), from the category hub (商友 moments, BLEND-27: BlendPeopleTest).
 */
public class BlendReadTest extends AppTestBase {

    private static JsonObject post(String kind, String title, Object... more) {
        JsonObject a = put("avenues", "_kind", kind, "userId", otherUser("作者" + title).get("id").getAsInt(),
                "newsTitle", title, "newsContent", "<p>" + title + "正文</p>", "readCount", 0, "likeCount", 0,
                "commentCount", 0, "rewardCount", 0, "forward", 0, "_likes", new JsonArray());
        for (int i = 0; i < more.length; i += 2) {
            a.addProperty((String) more[i], String.valueOf(more[i + 1]));
        }
        return a;
    }

    private static Activity open(int entry, Class<?> listType, String title, Class<?> detailType) throws Exception {
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, entry);
        Activity list = next(hub);
        assertEquals(listType, list.getClass());
        tap(list, title);
        Activity detail = next(list);
        assertEquals(detailType, detail.getClass());
        settle();
        return detail;
    }

    private static void comment(Activity detail, String text) {
        click(detail, R.id.rl_comment);
        typeIn(detail, R.id.et_input, text);
        tapId(detail, R.id.tv_submit);
        waitUntil("the comment stored", () -> store().find("avenueComments", "content", text) != null);
    }

    /** BLEND-24: a 商道 article: like it and comment on it. */
    @Test
    public void readArticle() throws Exception {
        login();
        JsonObject a = post("dao", "创业十年心得");
        Activity detail = open(R.id.ll_dao, ArticleListActivity.class, "创业十年心得", ArticleDetailActivity.class);
        click(detail, R.id.rl_prise);
        waitUntil("liked", () -> a.get("likeCount").getAsInt() == 1);
        comment(detail, "受益匪浅");
        assertEquals(1, a.get("readCount").getAsInt() >= 1 ? 1 : 0);
    }

    /** BLEND-24: a 商道 article on the 晒场 detail screen: pulling its list down loads the article into the header. */
    @Test
    public void showcaseDetailRefreshShowsArticle() throws Exception {
        login();
        JsonObject a = post("dao", "茶园晒场");
        Activity detail = start(LawyerDynamicDetailActivity.class, new Intent().putExtra("newsId", a.get("id").getAsString()));
        // What a finished pull on the list calls.
        SwipeRefreshLayout list = find(detail.getWindow().getDecorView(), SwipeRefreshLayout.class);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(list, "mListener").onRefresh();
        waitUntil("the article's title", () -> findText(detail, "茶园晒场") != null);
    }

    /** BLEND-25: a 商爆 news item: like it and comment on it. */
    @Test
    public void readNews() throws Exception {
        login();
        JsonObject a = post("bao", "茶价上涨");
        Activity detail = open(R.id.ll_bao, RevealListActivity.class, "茶价上涨", RevealDetailActivity.class);
        click(detail, R.id.rl_prise);
        waitUntil("liked", () -> a.get("likeCount").getAsInt() == 1);
        comment(detail, "关注中");
    }

    /** BLEND-26: a 商机 post in its category tab: comment on it. */
    @Test
    public void readOpportunity() throws Exception {
        login();
        JsonObject type = put("articleTypes", "typeName", "招商");
        post("zhao", "招募区域代理", "typeId", type.get("id").getAsInt());
        Activity detail = open(R.id.ll_xun, ZhaoListActivity.class, "招募区域代理", ZhaoDetailActivity.class);
        comment(detail, "有意向");
    }

    /** BLEND-26: the 商机 list, re-created by the system (e.g. on rotation), lists its first category's posts again. */
    @Test
    public void opportunityListRecreated() throws Exception {
        login();
        if (store().list("articleTypes").isEmpty()) {
            put("articleTypes", "typeName", "加盟");
        }
        post("zhao", "招募城市合伙人", "typeId", store().list("articleTypes").get(0).get("id").getAsInt());
        try {
            ActivityController<ZhaoListActivity> list = Robolectric.buildActivity(ZhaoListActivity.class, new Intent()
                    .setClassName("com.lanvero.bfqsh", ZhaoListActivity.class.getName())).setup();
            settle();
            list.recreate();
            waitUntil("the post listed again", () -> findText(list.get(), "招募城市合伙人") != null);
        } finally {
            // the store is shared by all test classes: leave no category of mine as the first tab
            store().removeWhere("articleTypes", t -> t.has("typeName") && "加盟".equals(t.get("typeName").getAsString()));
        }
    }
}
