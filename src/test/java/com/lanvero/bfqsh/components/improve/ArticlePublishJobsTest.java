/*
 * Drives the article-writing screens under Robolectric and checks what each one leaves in the
 * server store that server() exposes. Each test signs in a member made by CircleSteps. It builds
 * MainActivity or the circle screen and follows every click to the screen it starts with next().
 * It then waits with waitUntil until that screen finishes or the expected record or text appears.
 * The editor's web page runs no script, so editorAnswers calls the Js2Android interface that the
 * activity registered, passing the title and body the page would return. The video test feeds the
 * picker result back by hand, starts the upload service itself and registers the media metadata
 * the service will read.
 */
package com.lanvero.bfqsh.components.improve;

import static com.lanvero.bfqsh.testing.CircleSteps.article;
import static com.lanvero.bfqsh.testing.CircleSteps.click;
import static com.lanvero.bfqsh.testing.CircleSteps.clickIn;
import static com.lanvero.bfqsh.testing.CircleSteps.member;
import static com.lanvero.bfqsh.testing.CircleSteps.next;
import static com.lanvero.bfqsh.testing.CircleSteps.openArticle;
import static com.lanvero.bfqsh.testing.CircleSteps.page;
import static com.lanvero.bfqsh.testing.CircleSteps.press;
import static com.lanvero.bfqsh.testing.CircleSteps.shows;
import static com.lanvero.bfqsh.testing.CircleSteps.signIn;
import static com.lanvero.bfqsh.testing.CircleSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticlePreviewActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleRecommendActivity;
import com.lanvero.bfqsh.components.improve.article.activity.MyArticleActivity;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.CircleSteps;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * Writing articles: ART-9 (the rich-text editor, its preview and publishing in the circle), ART-11 (recommending
 * a WeChat article by its link), ART-10 (a video article uploaded in the background), ART-12 (a question
 * article from the circle screen), ART-14 (my articles). The editor page itself (assets/editor/editor.html) runs no script here, so
 * the tests answer its Js2Android calls as the page would.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticlePublishJobsTest extends AppTestBase {

    /** What the editor page (assets/editor/editor.html) answers through Js2Android when asked for its text. */
    private static void editorAnswers(ArticlePublishActivity editor, String title, String content) throws Exception {
        // Takes the first WebView under the editor's decor view and the object the activity
        // registered on it as "Js2Android". It looks up getTitle and getContent by name on that
        // object's own class, so any class registered under that name works. The idle(300)
        // afterwards lets the activity run the work queued by both answers before the caller looks
        // for the next screen.
        WebView web = CircleSteps.find(editor.getWindow().getDecorView(), WebView.class);
        Object js = shadowOf(web).getJavascriptInterface("Js2Android");
        Method getTitle = js.getClass().getMethod("getTitle", String.class);
        Method getContent = js.getClass().getMethod("getContent", String.class);
        getTitle.invoke(js, title);
        getContent.invoke(js, content);
        idle(300);
    }

    @Test
    public void publishARichTextArticleInTheCircle() throws Exception {
        // The member is signed in before MainActivity is built, so the main screen and its 文章 page
        // start as that member.
        signIn(member("写作者"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View articles = page(main.get(), "文章");
        // clickIn limits the search for float_btn to the 文章 page, because other pages carry a
        // button with the same id.
        clickIn(articles, R.id.float_btn);
        click(main.get(), R.id.btn_pub);
        ArticlePublishActivity editor = next(main.get(), ArticlePublishActivity.class).get();

        // First round: an empty title with a body must only show "未填写标题" and open no preview; the
        // second menu click asks again and answers with a title.
        click(editor, R.id.rl_menu);
        editorAnswers(editor, "", "<p>只有正文</p>");
        shows(editor, "未填写标题");

        click(editor, R.id.rl_menu);
        editorAnswers(editor, "编辑器里写的文章", "<p>图文正文</p>");
        ArticlePreviewActivity preview = next(editor, ArticlePreviewActivity.class).get();
        shows(preview, "编辑器里写的文章");
        click(preview, R.id.rl_menu);
        // The preview finishing is the sign the publish request came back; only then is the
        // article looked up in the store by its title.
        waitUntil("published", preview::isFinishing);
        JsonObject stored = server().store().find("articles", "title", "编辑器里写的文章");
        assertEquals("200630pa6k", stored.get("circleId").getAsString());
        // The still-running MainActivity must show the new title, which proves its feed reloaded
        // after the publish.
        waitUntil("the feed refreshed", () -> CircleSteps.text(main.get(), "编辑器里写的文章") != null);
    }


    @Test
    public void recommendAWeixinArticleByItsLink() {
        // the WeChat page the link leads to, kept by the server stand-in
        String html = "<html><head><title>公众号好文</title><meta name=\"author\" content=\"原作者\"></head>"
                + "<body><p>好文正文</p></body></html>";
        // The record is inserted before its id is read: insert sets "id" on this same object, and
        // both the blob key and the link are built from it.
        JsonObject file = new JsonObject();
        file.addProperty("name", "wx.html");
        file.addProperty("contentType", "text/html");
        file.addProperty("size", html.length());
        server().store().insert("files", file);
        server().store().putBlob("files/" + file.get("id").getAsString(), html.getBytes(StandardCharsets.UTF_8));
        // The link takes the form baseUrl + "files/" + id + "/wx.html", so fetching it returns the
        // HTML blob stored under that id.
        String link = server().baseUrl() + "files/" + file.get("id").getAsString() + "/wx.html";

        signIn(member("荐文者"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        clickIn(page(main.get(), "文章"), R.id.float_btn);
        click(main.get(), R.id.btn_recommend);
        // the link copied in WeChat, read when the screen comes up
        ((ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", link));
        // The clipboard is filled after the click that requests the screen and before next()
        // brings it up. The screen finds the link there when it starts.
        ArticleRecommendActivity recommend = next(main.get(), ArticleRecommendActivity.class).get();
        // The title shown is taken from the page's <title> element. It is also the title later
        // used to find the stored article.
        shows(recommend, "公众号好文");
        type(recommend, R.id.edt_recommend, "推荐大家读");
        click(recommend, R.id.btn_submit);
        waitUntil("published", recommend::isFinishing);
        JsonObject stored = server().store().find("articles", "title", "公众号好文");
        // The test expects a recommended article to be stored with articleSource 1, the typed
        // remark as articleSourceDesc and the copied link unchanged as articleSourceUrl.
        assertEquals(1, stored.get("articleSource").getAsInt());
        assertEquals("推荐大家读", stored.get("articleSourceDesc").getAsString());
        assertEquals(link, stored.get("articleSourceUrl").getAsString());
    }

    @Test
    public void publishAQuestionArticleFromTheCircleScreen() throws Exception {
        signIn(member("提问者"));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for MainActivity's start to fill AccountManager's circle info before the circle
        // screen is opened with APP_CIRCLE_ID.
        waitUntil("the circle loaded", () -> com.lanvero.bfqsh.app.AccountManager.getInstance().getCircleInfo() != null);
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2.class)
                .putExtra("circleId", com.lanvero.bfqsh.app.AccountManager.APP_CIRCLE_ID);
        com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2 content = Robolectric.buildActivity(
                com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2.class, intent).setup().get();
        shows(content, "云雀商圈");
        CircleSteps.clickOwn(content, R.id.float_btn);
        CircleSteps.clickOwn(content, R.id.llTemp);
        com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishTempActivity editor =
                next(content, com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishTempActivity.class).get();
        // editorAnswers accepts only an ArticlePublishActivity, so the same Js2Android answers are
        // given inline here for ArticlePublishTempActivity.
        click(editor, R.id.rl_menu);
        WebView web = CircleSteps.find(editor.getWindow().getDecorView(), WebView.class);
        Object js = shadowOf(web).getJavascriptInterface("Js2Android");
        js.getClass().getMethod("getTitle", String.class).invoke(js, "大家怎么看这个行情");
        js.getClass().getMethod("getContent", String.class).invoke(js, "<p>欢迎讨论</p>");
        idle(300);
        com.lanvero.bfqsh.components.improve.article.activity.ArticlePreviewTempActivity preview =
                next(editor, com.lanvero.bfqsh.components.improve.article.activity.ArticlePreviewTempActivity.class).get();
        click(preview, R.id.rl_menu);
        waitUntil("published", preview::isFinishing);
        JsonObject stored = server().store().find("articles", "title", "大家怎么看这个行情");
        // An article published from this question editor must be stored with questionsFlag true.
        assertEquals(true, stored.get("questionsFlag").getAsBoolean());
    }

    @Test
    public void publishAVideoArticleInTheBackground() throws Exception {
        signIn(member("视频作者"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View articles = page(main.get(), "文章");
        clickIn(articles, R.id.float_btn);
        click(main.get(), R.id.btn_video);
        com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishVideoActivity pub =
                next(main.get(), com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishVideoActivity.class).get();
        // Pressing publish before any video is chosen must only show "请选择视频".
        click(pub, R.id.btn_enter);
        shows(pub, "请选择视频");
        idle(1000);
        click(pub, R.id.ll_add);
        // A 2048-byte file of zeros in the cache dir serves as the clip; LocalMedia gets its path
        // as a file URI string with an mp4 MIME type.
        java.io.File video = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[2048]);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(android.net.Uri.fromFile(video).toString());
        media.setMimeType("video/mp4");
        java.util.List<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
        list.add(media);
        // Hands the list to the activity as a RESULT_OK result for request code 1106, the code it
        // is checked against. The picker activity itself is never run.
        shadowOf(pub).callOnActivityResult(1106, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(list));
        type(pub, R.id.edt_title, "一段视频");
        click(pub, R.id.btn_enter);
        // Once the activity finishes, the intent it started for PubVideoArticleService is taken
        // from the application's queue of started services.
        waitUntil("handed to the upload service", pub::isFinishing);
        android.content.Intent service = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.lanvero.bfqsh.components.improve.article.service.PubVideoArticleService.class.getName(),
                service.getComponent().getClassName());
        // what the device's media retriever reads from the copy the upload makes of the clip
        String copy = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip.mp4").getPath();
        // Duration 10000, width 640 and height 360 are registered under the path of the copy. The
        // retriever answers only for a path it was given, so this must match the file the service
        // reads.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(copy, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(copy, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(copy, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        // Robolectric does not run a started service by itself, so the service is built from the
        // captured intent and given one start command with flags 0 and startId 1.
        Robolectric.buildService(com.lanvero.bfqsh.components.improve.article.service.PubVideoArticleService.class, service)
                .create().startCommand(0, 1);
        waitUntil("the video article published", () -> server().store().find("articles", "title", "一段视频") != null);
        // A video article is expected with articleSource 2, unlike the recommended article above.
        assertEquals(2, server().store().find("articles", "title", "一段视频").get("articleSource").getAsInt());
    }

    @Test
    public void myArticles() {
        // The article is created for the member before signing in, so the list opened from 我的
        // already has a record to show.
        JsonObject me = member("我的文章作者");
        article(me, "我写的第一篇", "<p>1</p>");
        signIn(me);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), "我的");
        click(main.get(), R.id.ll_my_article);
        MyArticleActivity mine = next(main.get(), MyArticleActivity.class).get();
        shows(mine, "我写的第一篇");
    }

}
