/*
 * Robolectric tests that drive the circle home tab and the article screens as signed-in members,
 * then check both what the screens show and what the test server stored. Each test seeds its own
 * members and articles through the CircleSteps helpers and opens MainActivity, an article's detail
 * or a bare host activity. It then taps through the screens and asserts on visible text, the
 * clipboard, the next started intent or stored JSON records such as "articles" and "trends". The
 * seeding comes before the screen under test is built, so that the screen's first load can list
 * it.
 */
package com.lanvero.bfqsh.components.improve;

import static com.lanvero.bfqsh.testing.CircleSteps.article;
import static com.lanvero.bfqsh.testing.CircleSteps.click;
import static com.lanvero.bfqsh.testing.CircleSteps.member;
import static com.lanvero.bfqsh.testing.CircleSteps.next;
import static com.lanvero.bfqsh.testing.CircleSteps.openArticle;
import static com.lanvero.bfqsh.testing.CircleSteps.page;
import static com.lanvero.bfqsh.testing.CircleSteps.press;
import static com.lanvero.bfqsh.testing.CircleSteps.shows;
import static com.lanvero.bfqsh.testing.CircleSteps.signIn;
import static com.lanvero.bfqsh.testing.CircleSteps.stored;
import static com.lanvero.bfqsh.testing.CircleSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticlePriseListActivity;
import com.lanvero.bfqsh.components.improve.article.activity.RewardArticleActivity;
import com.lanvero.bfqsh.components.improve.article.fragment.ArticleFragment2;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.testing.MySteps;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The home tab and the article jobs: CIRCLE-1 (the app's circle, one tab per chosen block), ART-1 (the circle's
 * article feed), ART-2 (an article's detail), ART-3 (like), ART-4 (comment), ART-5 (copy link, forward), ART-6
 * (the author deletes), ART-7 (follow the author), ART-15 (the author's
 * articles on his user page), ART-8 (tip: the amount check, then the H5 pay page), as signed-in
 * members from MainActivity.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleArticleJobsTest extends AppTestBase {

    @Test
    public void homeTabShowsTheCircleBlocks() {
        signIn(member("圈友甲"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Only two tab titles are polled for. The other two are asserted straight after, on the
        // assumption that the tabs arrive together.
        waitUntil("the circle's tabs", () -> findText(main.get(), "文章") != null && findText(main.get(), "成员") != null);
        assertNotNull(findText(main.get(), "动态"));
        assertNotNull(findText(main.get(), "活动"));
        // The circle the home tab works on must be the app's fixed circle id, not a circle of the
        // member's own.
        assertEquals(AccountManager.APP_CIRCLE_ID, AccountManager.getInstance().getCircleInfo().getCircleId());
    }

    @Test
    public void articleFeedOpensTheArticle() {
        JsonObject author = member("作者乙");
        article(author, "圈内第一篇文章", "<p>正文内容</p>");
        signIn(member("读者丙"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        page(main.get(), "文章");
        waitUntil("the article in the feed", () -> findText(main.get(), "圈内第一篇文章") != null);
        tap(main.get(), "圈内第一篇文章");

        ActivityController<ArticleDetailSqActivity> detail = next(main.get(), ArticleDetailSqActivity.class);
        // Both the title and the author's name must show, so a detail screen that renders the
        // title before the author is loaded still passes once both arrive.
        waitUntil("the article's detail", () -> findText(detail.get(), "圈内第一篇文章") != null
                && findText(detail.get(), "作者乙") != null);
    }

    /** ART-1: a pull-down refresh of the circle's article feed replaces its items instead of adding them again. */
    @Test
    public void refreshingTheCircleArticleFeedReplacesItsItems() {
        JsonObject author = member("刷新作者");
        article(author, "刷新前的文章", "<p>前</p>");
        signIn(member("刷新读者"));
        // The feed fragment sits in a bare host activity rather than MainActivity, so the test
        // holds the fragment itself and can read its adapter.
        Activity host = MySteps.start(MySteps.HubHost.class, new Intent());
        ArticleFragment2 feed = new ArticleFragment2();
        Bundle args = new Bundle();
        // These arguments point the fragment at the circle's own article request for the app's
        // circle.
        args.putBoolean("isCircleRequest", true);
        args.putString("circleId", AccountManager.APP_CIRCLE_ID);
        feed.setArguments(args);
        ((AppCompatActivity) host).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, feed).commitNow();
        // The first page must list the seed before the second article exists, so only the refresh
        // can bring in "刷新后的文章".
        waitUntil("the first page", () -> titles(feed).contains("刷新前的文章"));
        article(author, "刷新后的文章", "<p>后</p>");
        ((BGARefreshLayout) host.findViewById(R.id.refresh_layout)).beginRefreshing();
        waitUntil("the refreshed page", () -> titles(feed).contains("刷新后的文章"));
        List<String> ids = new ArrayList<>();
        for (ArticleItem item : feed.getAdapter().getDataSource()) {
            ids.add(item.getId());
        }
        // A refresh that appended instead of replacing would list the first article twice. With
        // ids [a, b, a], the set has 2 entries against 3 in the list, and the check fails.
        assertEquals(new HashSet<>(ids).size(), ids.size());
    }

    /**
     * Reads the adapter's data source anew on each call, so a waitUntil that polls it sees items
     * added after the call started.
     */
    private static List<String> titles(ArticleFragment2 feed) {
        List<String> titles = new ArrayList<>();
        for (ArticleItem item : feed.getAdapter().getDataSource()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void likeAnArticle() {
        JsonObject author = member("点赞作者");
        String id = article(author, "值得点赞的文章", "<p>赞</p>");
        JsonObject reader = member("点赞读者");
        ArticleDetailSqActivity detail = openArticle(reader, "值得点赞的文章").get();
        click(detail, R.id.iv_prise1);
        shows(detail, "点赞读者,等1位点赞");
        // Gson's JsonArray.contains compares by equals, so the reader's id is wrapped as a numeric
        // JsonPrimitive. A stored string form of the same id would not match.
        assertTrue(stored("articles", "id", id).getAsJsonArray("_zans").contains(new JsonPrimitive(reader.get("id").getAsInt())));

        // From the like summary the test moves on to the likers' list screen, which must name the
        // reader.
        click(detail, R.id.ll_prise_list);
        ArticlePriseListActivity likers = next(detail, ArticlePriseListActivity.class).get();
        shows(likers, "点赞读者");
    }

    @Test
    public void commentOnAnArticle() {
        JsonObject author = member("评论作者");
        article(author, "请来评论", "<p>评</p>");
        ArticleDetailSqActivity detail = openArticle(member("评论读者"), "请来评论").get();
        click(detail, R.id.detail_page_do_comment);
        click(detail, R.id.btn_send);
        // Sending with an empty box must be refused with this prompt before any text is typed.
        shows(detail, "请填写评论内容");
        // Lets 1.1 s of looper time pass between the refused send and the typed one.
        idle(1100);
        type(detail, R.id.et_chat, "写得真好");
        click(detail, R.id.btn_send);
        shows(detail, "写得真好");
    }

    @Test
    public void copyTheLinkAndForward() {
        JsonObject author = member("转发作者");
        String id = article(author, "转发这篇", "<p>转</p>");
        ArticleDetailSqActivity detail = openArticle(member("转发读者"), "转发这篇").get();
        click(detail, R.id.rl_menu);
        click(detail, R.id.ll_copy_link);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the link's ending is checked. With article id 42, the copied text must end with
        // "id=42".
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("id=" + id));
        click(detail, R.id.rl_menu);
        click(detail, R.id.ll_forward);
        shows(detail, "转发成功");
        // Scans stored "trends" for a forward record whose composeId is the article's id. The
        // has() check skips trends that carry no trUserForward, so they cannot throw.
        assertNotNull(server().store().where("trends", t -> t.has("trUserForward")
                && t.getAsJsonObject("trUserForward").get("composeId").getAsString().equals(id)).stream().findFirst().orElse(null));
    }

    @Test
    public void authorDeletesTheArticle() {
        JsonObject author = member("删文作者");
        String id = article(author, "要删除的文章", "<p>删</p>");
        // The author, not a reader, opens the article, so the menu offers the delete item ll_op2.
        ArticleDetailSqActivity detail = openArticle(author, "要删除的文章").get();
        click(detail, R.id.rl_menu);
        click(detail, R.id.ll_op2);
        press(detail, "确定");
        // The detail screen closing is the sign that the delete went through.
        waitUntil("the article deleted", () -> detail.isFinishing());
        // The record is still found after the delete, with its delFlag set to true.
        assertTrue(stored("articles", "id", id).get("delFlag").getAsBoolean());
    }

    @Test
    public void theAuthorsArticlesOnHisPage() {
        article(member("主页作者"), "主页上的文章", "<p>主页</p>");
        ArticleDetailSqActivity detail = openArticle(member("看主页的人"), "主页上的文章").get();
        // Tapping the author's head on the detail opens his user page, where the 文章 tab is then
        // selected.
        click(detail, R.id.iv_head_menu);
        UserPageActivity user = next(detail, UserPageActivity.class).get();
        page(user, "文章");
        waitUntil("the article in sight on the 文章 tab", () -> findText(user, "主页上的文章") != null);
    }

    @Test
    public void followTheAuthor() {
        JsonObject author = member("被关注作者");
        article(author, "关注我吧", "<p>关注</p>");
        JsonObject reader = member("关注读者");
        ArticleDetailSqActivity detail = openArticle(reader, "关注我吧").get();
        press(detail, "+ 关注");
        shows(detail, "已关注");
        // The follow must also exist on the server, from the reader's id to the author's id, not
        // only as the button text.
        assertTrue(server().follows(reader.get("id").getAsInt(), author.get("id").getAsInt()));
    }

    @Test
    public void tipTheAuthor() {
        JsonObject author = member("打赏作者");
        String id = article(author, "打赏这篇", "<p>赏</p>");
        ArticleDetailSqActivity detail = openArticle(member("打赏读者"), "打赏这篇").get();
        click(detail, R.id.ll_reward);
        RewardArticleActivity reward = next(detail, RewardArticleActivity.class).get();
        // "其他" with no amount typed must be refused with "请填写金额"; the preset "5元" is chosen next.
        press(reward, "其他");
        click(reward, R.id.btn_enter);
        shows(reward, "请填写金额");
        press(reward, "5元");
        click(reward, R.id.btn_enter);
        Intent pay = shadowOf(reward).getNextStartedActivity();
        // A valid amount does not pay in-app: the next started activity must be the web page
        // screen.
        assertEquals(WebCommonActivity.class.getName(), pay.getComponent().getClassName());
        String url = pay.getStringExtra(WebCommonActivity.EXTRA_URL);
        // The pay URL must carry the chosen amount 5 and the article's id as othBiId. The URL is
        // passed as the assertion message so a failure shows it.
        assertTrue(url, url.contains("moneys=5&amountSource=21&othBiId=" + id));
    }
}
