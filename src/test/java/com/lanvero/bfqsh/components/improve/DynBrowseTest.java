package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.XApi;
import okhttp3.Interceptor;

/** DYN-1: browse the 悦览 feed of the explore tab, like a post and follow its author. */
public class DynBrowseTest extends AppTestBase {
    @Test
    public void likeAndFollowFromTheFeed() {
        ImproveSteps.Member author = ImproveSteps.member();
        JsonObject t = ImproveSteps.post("trends/createOutCircle", author.token, "content", "悦览里的一条新动态", "type", "0")
                .getAsJsonObject("result");
        ImproveSteps.Member me = ImproveSteps.member();
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_explore);
        ImproveSteps.tab(main, "悦览");
        idle(3000);
        ImproveSteps.dump(main);
        waitUntil("the post in 悦览", () -> ImproveSteps.shows(main, "悦览里的一条新动态"));

        View row = ImproveSteps.row(main, "悦览里的一条新动态");
        row.findViewById(R.id.ll_prise).performClick();
        JsonObject stored = ImproveSteps.server().store().find("trends", "id", t.get("id").getAsString());
        waitUntil("the like stored", () -> stored.getAsJsonArray("_zans").size() == 1);
        assertEquals(me.id, stored.getAsJsonArray("_zans").get(0).getAsInt());

        ImproveSteps.row(main, "悦览里的一条新动态").findViewById(R.id.tv_focus).performClick();
        waitUntil("the follow stored", () -> ImproveSteps.server().follows(me.id, author.id));
        assertTrue(ImproveSteps.server().follows(me.id, author.id));
    }

    /**
     * DYN-1: a pull-to-refresh of the circle's feed (home channel 动态) whose list request fails, here for want of a
     * network, ends: the spinner stops, the posts stay, and the feed can be pulled again.
     */
    @Test
    public void aFailedRefreshOfTheCircleFeedEnds() {
        ImproveSteps.Member me = ImproveSteps.member();
        ImproveSteps.post("trends/createInCircle", me.token, "circleId", ImproveSteps.CIRCLE, "content", "圈里的一条新动态",
                "type", "0");
        ImproveSteps.channels(me, "-10");
        MainActivity main = ImproveSteps.start(me);
        waitUntil("the post in the circle feed", () -> ImproveSteps.has(main, "圈里的一条新动态"));
        RecyclerRefreshLayout feed = (RecyclerRefreshLayout) ImproveSteps.row(main, "圈里的一条新动态").getParent().getParent();

        // the feed's list request finds no network while offline is set (other requests go out as usual)
        AtomicBoolean offline = new AtomicBoolean(true);
        Interceptor network = chain -> {
            if (offline.get()) {
                throw new IOException("网络不可用");
            }
            return chain.proceed(chain.request());
        };
        XApi.registerProvider(AppUrl.BASE_URL + "trends/circleInQuery", (NetProvider) Proxy.newProxyInstance(
                NetProvider.class.getClassLoader(), new Class<?>[]{NetProvider.class}, (proxy, m, args) ->
                        m.getName().equals("configInterceptors") ? new Interceptor[]{network}
                                : m.getReturnType() == boolean.class ? (Object) false : m.getReturnType() == long.class ? (Object) 0L : null));
        try {
            feed.setRefreshing(true); // a pull: the spinner shows and the feed is told
            feed.onRefresh();
            waitUntil("the failed refresh ended", () -> !feed.isRefreshing());
        } finally {
            offline.set(false);
        }
        assertTrue(ImproveSteps.has(main, "圈里的一条新动态"));
        feed.setRefreshing(true);
        feed.onRefresh();
        waitUntil("the next refresh ended", () -> !feed.isRefreshing());
        waitUntil("the post listed again", () -> ImproveSteps.has(main, "圈里的一条新动态"));
    }

    /** DYN-1: a post made after the 商脉 page was scrolled to its next page is listed by a pull-to-refresh. */
    @Test
    public void aPullAfterLoadingMoreListsNewBusinessPosts() {
        ImproveSteps.Member author = ImproveSteps.member().set("verifyStatus", 2).set("company", "四海贸易");
        for (int i = 1; i <= 11; i++) {
            ImproveSteps.post("trends/createOutCircle", author.token, "content", "商脉里的动态" + i, "type", "0");
        }
        ImproveSteps.newPostListedByAPullAfterMore(ImproveSteps.member(), null, "商脉里的动态11", "trends",
                () -> ImproveSteps.post("trends/createOutCircle", author.token, "content", "翻页后的商脉动态", "type", "0"),
                "翻页后的商脉动态");
    }

    /** DYN-1: a post made after the 悦览 page was scrolled to its next page is listed by a pull-to-refresh. */
    @Test
    public void aPullAfterLoadingMoreListsNewPosts() {
        ImproveSteps.Member author = ImproveSteps.member();
        for (int i = 1; i <= 11; i++) {
            ImproveSteps.post("trends/createOutCircle", author.token, "content", "悦览里的动态" + i, "type", "0");
        }
        ImproveSteps.newPostListedByAPullAfterMore(ImproveSteps.member(), "悦览", "悦览里的动态11", "trends",
                () -> ImproveSteps.post("trends/createOutCircle", author.token, "content", "翻页后的悦览动态", "type", "0"),
                "翻页后的悦览动态");
    }
}
