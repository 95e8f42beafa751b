/*
 * Runs Robolectric tests for private messages, comment reply threads and circle ads, checking the
 * records each action leaves in the server() store. State is seeded through CircleSteps helpers:
 * members, articles, API posts made with a member's token, and admin rights. The tests then walk
 * the screens with click, press and next and wait on the store with waitUntil. inquiryAd saves an
 * ad straight through the API and reads its id back by title; the banner and switch tests start
 * from that ad. The admin tests reach the ad list through the same chain: circle hub, then tools,
 * then ads.
 */
package com.lanvero.bfqsh.components.improve;

import static com.lanvero.bfqsh.testing.CircleSteps.article;
import static com.lanvero.bfqsh.testing.CircleSteps.click;
import static com.lanvero.bfqsh.testing.CircleSteps.hub;
import static com.lanvero.bfqsh.testing.CircleSteps.makeAdmin;
import static com.lanvero.bfqsh.testing.CircleSteps.member;
import static com.lanvero.bfqsh.testing.CircleSteps.next;
import static com.lanvero.bfqsh.testing.CircleSteps.ok;
import static com.lanvero.bfqsh.testing.CircleSteps.openArticle;
import static com.lanvero.bfqsh.testing.CircleSteps.page;
import static com.lanvero.bfqsh.testing.CircleSteps.pickPicture;
import static com.lanvero.bfqsh.testing.CircleSteps.png;
import static com.lanvero.bfqsh.testing.CircleSteps.post;
import static com.lanvero.bfqsh.testing.CircleSteps.press;
import static com.lanvero.bfqsh.testing.CircleSteps.shows;
import static com.lanvero.bfqsh.testing.CircleSteps.signIn;
import static com.lanvero.bfqsh.testing.CircleSteps.token;
import static com.lanvero.bfqsh.testing.CircleSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.ad.activity.AdAskManageActivity;
import com.lanvero.bfqsh.components.improve.ad.activity.CircleAdActivity;
import com.lanvero.bfqsh.components.improve.ad.activity.PubAdAskActivity;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleMoreActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleToolActivity;
import com.lanvero.bfqsh.components.improve.comment.activity.CommentReplayActivity;
import com.lanvero.bfqsh.testing.CircleSteps;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.widget.banner.widget.banner.SimpleImageBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * CHAT-1 (private messages from an article's author line), COMMENT-1 (a comment's reply thread: reply to the
 * comment, to a reply, delete my reply), AD-1 (the circle's ad banner), AD-2 (publishing an inquiry ad, admin) and
 * AD-3 (switching an ad off).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatCommentAdJobsTest extends AppTestBase {

    @Test
    public void privateMessagesWithTheAuthor() {
        JsonObject author = member("私信作者");
        article(author, "可以私信我", "<p>私信</p>");
        JsonObject reader = member("私信读者");
        ArticleDetailSqActivity detail = openArticle(reader, "可以私信我").get();
        click(detail, R.id.tv_chat);
        ChatActivity chat = next(detail, ChatActivity.class).get();
        shows(chat, "私信作者");
        // Sending with an empty field must show "未填写内容"; only the typed text is then sent and
        // listed.
        click(chat, R.id.btn_send);
        shows(chat, "未填写内容");
        type(chat, R.id.et_chat, "你好，想请教一下");
        click(chat, R.id.btn_send);
        shows(chat, "你好，想请教一下");
        JsonObject message = server().store().find("leaveMessages", "content", "你好，想请教一下");
        // The chat opened from the article's author line must address the message to that author,
        // so _toUserId equals the author's user id.
        assertEquals(author.get("id").getAsInt(), message.get("_toUserId").getAsInt());
    }

    @Test
    public void replyInACommentThread() {
        JsonObject author = member("楼主");
        String id = article(author, "盖楼的文章", "<p>楼</p>");
        // Another member posts the first comment through the API before the reader opens the
        // article. The reader's thread therefore starts from a comment that is not theirs.
        ok(post("user/comment/createArticleComment", token(member("一楼")), "composeId", id, "content", "沙发"));
        ArticleDetailSqActivity detail = openArticle(member("回复者"), "盖楼的文章").get();
        press(detail, "沙发");
        CommentReplayActivity thread = next(detail, CommentReplayActivity.class).get();
        shows(thread, "沙发");
        // Opens the input for a reply to the comment itself. The test expects such a reply to be
        // stored with replyType 0.
        click(thread, R.id.detail_page_do_comment);
        type(thread, R.id.et_chat, "板凳");
        click(thread, R.id.btn_send);
        shows(thread, "板凳");
        JsonObject reply = server().store().find("replies", "content", "板凳");
        assertEquals(0, reply.get("replyType").getAsInt());

        idle(1100); // a second send within a second is ignored
        // Pressing the reader's own reply makes the next send a reply to that reply. It is stored
        // with replyType 1 and shown as the new text, then "//@", the replier's nickname and the
        // replied text.
        press(thread, "板凳");
        type(thread, R.id.et_chat, "地板");
        click(thread, R.id.btn_send);
        waitUntil("the reply to the reply", () -> server().store().find("replies", "content", "地板") != null);
        assertEquals(1, server().store().find("replies", "content", "地板").get("replyType").getAsInt());
        shows(thread, "地板 //@回复者 板凳");
        // Climbs from the text view to the RecyclerView's direct child. Then findViewById finds
        // the tv_delete of this row, not the first one in the list.
        View row = CircleSteps.text(thread, "地板 //@回复者 板凳");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation; only after "确定" does the reply leave the store.
        press(thread, "确定");
        waitUntil("the reply deleted", () -> server().store().find("replies", "content", "地板") == null);
    }

    private static String inquiryAd(JsonObject admin, String title) {
        // The avatar is a JSON object with source and thumb, and the images field is an array
        // holding that same object.
        String avatar = "{\"source\":\"http://127.0.0.1/ad.png\",\"thumb\":\"http://127.0.0.1/ad.png\"}";
        ok(post("circleAdvertisement/save", token(admin), "circleId", AccountManager.APP_CIRCLE_ID, "adType", "2",
                "locationType", "2", "title", title, "avatar", avatar, "images", "[" + avatar + "]", "sort", "0"));
        // The new ad is found by its title, so each test passes its own title; the returned id is
        // the store's id field.
        return server().store().find("circleAds", "title", title).get("id").getAsString();
    }

    @Test
    public void theCircleAdBanner() {
        String id = inquiryAd(makeAdmin(member("广告主")), "横幅广告");
        signIn(member("看广告的人"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleContentActivity2.class)
                .putExtra("circleId", AccountManager.APP_CIRCLE_ID);
        CircleContentActivity2 content = Robolectric.buildActivity(CircleContentActivity2.class, intent).setup().get();
        View articles = page(content, "文章");
        // The banner loads after the screen starts, so the wait lasts until it is visible and
        // holds an ImageView to click.
        waitUntil("the banner", () -> {
            SimpleImageBanner b = CircleSteps.find(articles, SimpleImageBanner.class);
            return b != null && b.getVisibility() == View.VISIBLE && CircleSteps.find(b, ImageView.class) != null;
        });
        CircleSteps.find(CircleSteps.find(articles, SimpleImageBanner.class), ImageView.class).performClick();
        Intent web = shadowOf(content).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
        // inquiryAd sends no shareUrl, so the URL expected in the web screen's EXTRA_URL is the
        // one the stored record carries after saving.
        assertEquals(server().store().find("circleAds", "id", id).get("shareUrl").getAsString(),
                web.getStringExtra(WebCommonActivity.EXTRA_URL));
    }

    @Test
    public void publishAnInquiryAd() {
        CircleMoreActivity hub = hub(makeAdmin(member("发广告的管理员")));
        click(hub, R.id.ll_tool);
        CircleToolActivity tools = next(hub, CircleToolActivity.class).get();
        click(tools, R.id.ll_ad);
        CircleAdActivity ads = next(tools, CircleAdActivity.class).get();
        click(ads, R.id.btn_enter);
        click(ads, R.id.btn_ask);
        PubAdAskActivity pub = next(ads, PubAdAskActivity.class).get();
        // Publishing with no cover must stop at "请上传广告封面".
        click(pub, R.id.btn_enter);
        shows(pub, "请上传广告封面");

        click(pub, R.id.rl_fm);
        pickPicture(pub, png("cover.png"), true);
        idle(1000); // the picker ignores a second opening within its double-tap guard
        GridView grid = (GridView) pub.findViewById(R.id.gw_detail);
        // Clicks the grid's first cell, built from the adapter's view for position 0, which opens
        // the picker for the detail picture.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pickPicture(pub, png("detail.png"), false);
        type(pub, R.id.edt_title, "找合作伙伴");
        tap(pub, "动态");
        // More than one cell means the detail picture is listed beside the add cell.
        waitUntil("the pictures uploaded", () -> grid.getAdapter().getCount() > 1);
        click(pub, R.id.btn_enter);
        waitUntil("published", pub::isFinishing);
        JsonObject ad = server().store().find("circleAds", "title", "找合作伙伴");
        assertEquals(2, ad.get("adType").getAsInt());
        // After "动态" was tapped, the saved ad is expected with locationType 1 and exactly one
        // entry in imagesInfo.
        assertEquals(1, ad.get("locationType").getAsInt());
        assertEquals(1, ad.getAsJsonArray("imagesInfo").size());
        shows(ads, "找合作伙伴");
    }

    @Test
    public void switchAnAdOff() {
        JsonObject admin = makeAdmin(member("管广告的管理员"));
        String id = inquiryAd(admin, "要停用的广告");
        CircleMoreActivity hub = hub(admin);
        click(hub, R.id.ll_tool);
        CircleToolActivity tools = next(hub, CircleToolActivity.class).get();
        click(tools, R.id.ll_ad);
        CircleAdActivity ads = next(tools, CircleAdActivity.class).get();
        press(ads, "要停用的广告");
        AdAskManageActivity manage = next(ads, AdAskManageActivity.class).get();
        shows(manage, "要停用的广告");
        click(manage, R.id.switch_compat);
        // Switching off is checked in the store: the ad's enableFlag must become false.
        waitUntil("switched off", () -> !server().store().find("circleAds", "id", id).get("enableFlag").getAsBoolean());
        assertNotNull(manage);
    }

    @Test
    public void switchAnAdThatIsGone() {
        JsonObject admin = makeAdmin(member("管旧广告的管理员"));
        String id = inquiryAd(admin, "已删掉的广告");
        CircleMoreActivity hub = hub(admin);
        click(hub, R.id.ll_tool);
        CircleToolActivity tools = next(hub, CircleToolActivity.class).get();
        click(tools, R.id.ll_ad);
        CircleAdActivity ads = next(tools, CircleAdActivity.class).get();
        press(ads, "已删掉的广告");
        AdAskManageActivity manage = next(ads, AdAskManageActivity.class).get();
        shows(manage, "已删掉的广告");
        // another admin deleted the ad meanwhile
        server().store().removeWhere("circleAds", a -> a.get("id").getAsString().equals(id));
        click(manage, R.id.switch_compat);
        // When the ad has been deleted, the screen must show "广告不存在" and leave no "请稍后..." text
        // behind. The switch must also stay checked, as before the click.
        shows(manage, "广告不存在");
        assertNull(CircleSteps.text(manage, "请稍后..."));
        assertTrue(((SwitchCompat) manage.findViewById(R.id.switch_compat)).isChecked());
    }
}
