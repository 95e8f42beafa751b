/*
 * Robolectric tests for the moments feed and the moment detail screen: listing, filtering by sex,
 * liking, following and unfollowing, commenting and replying, tipping and sharing. Moments are
 * posted under other users' tokens through MainSteps, and each test then drives the detail screen
 * or the feed and checks both the UI text and the server store. open starts DynamicDetailActivity2
 * with the moment as an extra and waits for its content. window searches every window view because
 * the comment input and filter popups are not in the activity's own hierarchy.
 */
package com.lanvero.bfqsh.components.home;

import static com.lanvero.bfqsh.testing.MainSteps.click;
import static com.lanvero.bfqsh.testing.MainSteps.environment;
import static com.lanvero.bfqsh.testing.MainSteps.findAny;
import static com.lanvero.bfqsh.testing.MainSteps.loggedInMember;
import static com.lanvero.bfqsh.testing.MainSteps.otherUserToken;
import static com.lanvero.bfqsh.testing.MainSteps.postMoment;
import static com.lanvero.bfqsh.testing.MainSteps.start;
import static com.lanvero.bfqsh.testing.MainSteps.startedClass;
import static com.lanvero.bfqsh.testing.MainSteps.tapAny;
import static com.lanvero.bfqsh.testing.MainSteps.userOf;
import static com.lanvero.bfqsh.testing.MySteps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity2;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/**
 * Jobs HOME-3 … HOME-7: the legacy moments feed with its detail screen (HomeFragment, the main screen's 商友 tab).
 * HOME-1 (the home tab's channel tabs) is LaunchJobTest's last step, HOME-2 (choosing the channels)
 * CircleJobsTest.chooseTheHomeTabs.
 */
public class HomeJobsTest extends AppTestBase {

    /** HOME-3: the moments feed lists a new moment; tapping it opens its detail. */
    @Test
    public void momentsFeed() throws Exception {
        loggedInMember();
        // System.nanoTime makes the text unique, so findText cannot match a moment that an earlier
        // test left in the shared store.
        String content = "feed" + System.nanoTime();
        postMoment(otherUserToken(), content);
        environment();
        FragmentActivity host = tab(R.id.ll_tab_feed);
        waitUntil("the moment in the feed", () -> findText(host, content) != null);
        // The tap happens on the host, and the wait checks which class was started from it.
        findText(host, content).performClick();
        idle(100);
        waitUntil("its detail", () -> DynamicDetailActivity2.class.getName().equals(startedClass(host)));
    }

    /** HOME-3b: the legacy home's shortcuts open their lists; the feed filter (sex) narrows the moments. */
    @Test
    public void legacyHomeExtras() throws Exception {
        loggedInMember();
        String woman = otherUserToken();
        String man = otherUserToken();
        // userOf gives the user record behind each token; the sexes are set directly on it before
        // the two moments are posted.
        userOf(woman).addProperty("sex", 0);
        userOf(man).addProperty("sex", 1);
        String hers = "her" + System.nanoTime();
        String his = "his" + System.nanoTime();
        postMoment(man, his);
        postMoment(woman, hers);
        environment();
        FragmentActivity host = tab(R.id.ll_tab_feed);
        // Waits for at least two rows before the count is taken, so the count includes both
        // moments.
        waitUntil("both moments", () -> findText(host, hers) != null && feedSize(host) >= 2);
        int both = feedSize(host);
        // The people finder is only checked by the class it starts, so host stays in view for the
        // filter steps that follow.
        tap(host, "找人");
        waitUntil("people finder", () -> com.lanvero.bfqsh.components.blend.activity.FindPersonActivity.class.getName()
                .equals(startedClass(host)));
        tap(host, "筛选");
        tapAny("性别");
        tapAny("确定");
        // The filter popup is found as whichever window holds rl_ok, and its tv_sex must show 女
        // before the confirm tap.
        View popup = window(R.id.rl_ok);
        waitUntil("sex chosen", () -> "女".contentEquals(((TextView) popup.findViewById(R.id.tv_sex)).getText()));
        popup.findViewById(R.id.rl_ok).performClick();
        // only moments of women stay (and the list's footer)
        int women = server().store().where("moments", m -> {
            // Counts stored moments whose author has sex 0; authors with no sex field are left
            // out.
            JsonObject author = server().store().find("users", "id", m.get("userId").getAsInt());
            return author.has("sex") && author.get("sex").getAsInt() == 0;
        }).size();
        // The expected row count is the number of women's moments, capped at 10, plus one footer;
        // 3 such moments give 4 rows and 25 give 11.
        waitUntil("filtered", () -> findText(host, hers) != null && feedSize(host) == Math.min(women, 10) + 1);
        assertTrue(both > feedSize(host));
    }

    /** HOME-4: like a moment and follow its author; following oneself is refused. */
    @Test
    public void likeAndFollow() {
        String phone = loggedInMember();
        DynamicDetailActivity2 detail = open(postMoment(otherUserToken(), "like" + System.nanoTime()));
        click(detail, R.id.rl_prise);
        waitUntil("liked", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Finds the stored moment by the content shown on screen, then expects its likeCount to be
        // 1.
        assertEquals(1, server().store().find("moments", "content", findView(detail, R.id.tv_content).getText()
                .toString()).get("likeCount").getAsInt());
        TextView focus = findView(detail, R.id.tv_focus);
        focus.performClick();
        idle(100);
        waitUntil("followed", () -> "已关注".contentEquals(focus.getText()));

        // A moment posted with the signed-in user's own token, so tapping 关注 on it targets
        // oneself.
        DynamicDetailActivity2 own = open(postMoment(AccountManager.getInstance().getUserToken(), "mine" + System.nanoTime()));
        TextView ownFocus = findView(own, R.id.tv_focus);
        ownFocus.performClick();
        waitUntil("refused", () -> findText(own, "不能关注自己哦！") != null);
        JsonObject me = server().store().find("users", "phoneNumber", phone);
        // Exactly one follow from me, the first author's, shows that the refused self-follow
        // stored nothing.
        assertEquals(1, server().store().where("follows", f -> f.get("_from").getAsInt() == me.get("id").getAsInt()).size());
    }

    /** HOME-4: a followed author is unfollowed from the same button on the detail. */
    @Test
    public void unfollow() {
        String phone = loggedInMember();
        DynamicDetailActivity2 detail = open(postMoment(otherUserToken(), "unfollow" + System.nanoTime()));
        TextView focus = findView(detail, R.id.tv_focus);
        // Waits for the loaded "+ 关注" label, so the first tap toggles from a known state.
        waitUntil("loaded", () -> "+ 关注".contentEquals(focus.getText()));
        focus.performClick();
        waitUntil("followed", () -> "已关注".contentEquals(focus.getText()));
        focus.performClick();
        waitUntil("unfollowed", () -> "+ 关注".contentEquals(focus.getText()));
        JsonObject me = server().store().find("users", "phoneNumber", phone);
        // After follow and unfollow, no follow record from me is left.
        assertEquals(0, server().store().where("follows", f -> f.get("_from").getAsInt() == me.get("id").getAsInt()).size());
    }

    /** HOME-5: comment on a moment and reply to a comment; an empty comment and replying to oneself are refused. */
    @Test
    public void comment() {
        loggedInMember();
        String author = otherUserToken();
        Dynamic.ResultBean.ListBean moment = postMoment(author, "talk" + System.nanoTime());
        Map<String, String> first = new HashMap<>();
        first.put("momentId", String.valueOf(moment.getId()));
        first.put("content", "先说两句");
        // The author comments through the API first, and blockingFirst waits for the reply, so the
        // detail opens with one comment already there.
        Api.getApiHome().dynamicComment(author, first).blockingFirst();
        DynamicDetailActivity2 detail = open(moment);
        click(detail, R.id.rl_comment);
        View input = window(R.id.et_input);
        EditText field = input.findViewById(R.id.et_input);
        // The first submit goes with the field still empty, and the prompt is looked for in any
        // window.
        input.findViewById(R.id.tv_submit).performClick();
        waitUntil("empty check", () -> findAny("请输入评论内容") != null);
        field.setText("说得好");
        input.findViewById(R.id.tv_submit).performClick();
        waitUntil("commented", () -> shownComment(detail, "说得好") != null);
        tap(detail, "先说两句");
        String name = userOf(author).get("nickname").getAsString();
        // Tapping another user's comment makes it the reply target, which shows as the hint "回复 "
        // plus that user's nickname.
        assertEquals("回复 " + name, field.getHint().toString());
        field.setText("同意");
        input.findViewById(R.id.tv_submit).performClick();
        waitUntil("replied", () -> shownComment(detail, "回复 " + name + " : 同意") != null);
        tap(detail, "回复 " + name + " : 同意");
        // The user's own reply is tapped to reach the "不能评论自己" refusal.
        waitUntil("own comment", () -> findAny("不能评论自己") != null);
        // Three stored comments: the author's first one, 说得好 and the reply 同意; the refused
        // attempts add none.
        assertEquals(3, server().store().where("momentComments", c -> c.get("momentId").getAsInt() == moment.getId()).size());
    }

    /** HOME-6: tip a moment: no amount is refused, Alipay answers cancelled here, the balance pays. */
    @Test
    public void reward() {
        String phone = loggedInMember();
        server().store().find("users", "phoneNumber", phone).addProperty("_balance", "100.00");
        Dynamic.ResultBean.ListBean moment = postMoment(otherUserToken(), "tip" + System.nanoTime());
        DynamicDetailActivity2 detail = open(moment);
        click(detail, R.id.rl_sang);
        tapAny("确认支付");
        // Confirming before any amount is chosen must bring up 请选择金额.
        waitUntil("amount check", () -> findAny("请选择金额") != null);
        tapAny("5元");
        tapAny("支付宝支付");
        tapAny("确认支付");
        waitUntil("Alipay cancelled", () -> findAny("取消支付") != null);
        // the client reporting Alipay's paid code itself does not pay the order
        int me = server().store().find("users", "phoneNumber", phone).get("id").getAsInt();
        Map<String, String> report = new HashMap<>();
        // Uses the payOrderNo of the order that store().find returns for the user after the Alipay
        // attempt.
        report.put("payOrderNo", server().store().find("payOrders", "_userId", me).get("payOrderNo").getAsString());
        report.put("code", "9000");
        // Whatever code the client sends, the verify reply is expected to carry payCode "6001",
        // and the moment's rewardCount must still be 0.
        assertEquals("6001", Api.getApiHome().aliPayVerify(AccountManager.getInstance().getUserToken(), report)
                .blockingFirst().getResult().getPayCode());
        assertEquals(0, server().store().find("moments", "id", moment.getId()).get("rewardCount").getAsInt());
        tapAny("余额支付");
        tapAny("确认支付");
        tapAny("确定");
        waitUntil("paid", () -> findAny("支付成功") != null);
        // 100.00 − 5 = 95.00 after the balance payment, and rewardCount rises from 0 to 1.
        assertEquals("95.00", server().store().find("users", "phoneNumber", phone).get("_balance").getAsString());
        assertEquals(1, server().store().find("moments", "id", moment.getId()).get("rewardCount").getAsInt());
    }

    /** HOME-7: share a moment; the share is counted. */
    @Test
    public void share() {
        loggedInMember();
        Dynamic.ResultBean.ListBean moment = postMoment(otherUserToken(), "share" + System.nanoTime());
        DynamicDetailActivity2 detail = open(moment);
        waitUntil("detail loaded", () -> findText(detail, moment.getContent()) != null);
        click(detail, R.id.rl_share);
        waitUntil("shared", () -> findText(detail, "分享成功") != null);
        // The share is counted in the stored moment's forward field.
        waitUntil("counted", () -> server().store().find("moments", "id", moment.getId()).get("forward").getAsInt() == 1);
        // Sharing must leave the detail screen open.
        assertFalse(detail.isFinishing());
    }

    private static DynamicDetailActivity2 open(Dynamic.ResultBean.ListBean moment) {
        // The moment goes in as the "data" extra along with "po" 0, and the detail counts as
        // loaded once its content text is found.
        DynamicDetailActivity2 detail = start(DynamicDetailActivity2.class,
                new Intent().putExtra("data", moment).putExtra("po", 0));
        waitUntil("detail loaded", () -> findText(detail, moment.getContent()) != null);
        return detail;
    }

    /** The comment row's text, the comments scrolled to the top of the list (the moment, above them, fills the screen). */
    private static TextView shownComment(DynamicDetailActivity2 detail, String text) {
        RecyclerView list = ((XRecyclerContentLayout) detail.findViewById(R.id.content_layout)).getRecyclerView();
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        return findText(detail, text);
    }

    private static TextView findView(DynamicDetailActivity2 detail, int id) {
        // Waits until the view exists and then looks it up again to return it.
        waitUntil("the view", () -> detail.findViewById(id) != null);
        return detail.findViewById(id);
    }

    /** How many rows the first feed tab of the legacy home holds (its moments and a footer). */
    private static int feedSize(FragmentActivity host) {
        androidx.recyclerview.widget.RecyclerView feed = host.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Returns -1 while the list or its adapter is missing, so checks such as >= 2 or == n keep
        // polling until the feed is built.
        return feed == null || feed.getAdapter() == null ? -1 : feed.getAdapter().getItemCount();
    }

    private static View window(int id) {
        // The first pass only waits until some window holds the id.
        waitUntil("a window with the view", () -> {
            for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (w.findViewById(id) != null) {
                    return true;
                }
            }
            return false;
        });
        // The second pass returns the first window that holds the id; null comes back only if that
        // window is gone between the two passes.
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w.findViewById(id) != null) {
                return w;
            }
        }
        return null;
    }
}
