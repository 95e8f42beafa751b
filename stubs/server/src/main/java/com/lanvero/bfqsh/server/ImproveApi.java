// Stand-in for the app's server: the ApiImprove paths of the article, circle, inner-circle, notice, tag, block,
// chat, comment-thread, ad and upload jobs (area "improve": articles, circles, chat, comments, ads).
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * Collections (field names = the app's model fields; "_" fields are the server's own):
 * <ul>
 * <li>"articles": ArticleItem fields as posted ({@code title}, {@code content}, {@code articleSource} 0 written /
 * 1 recommended / 2 video, {@code articleSource*}, {@code videoInfo}, {@code circleId}, {@code blockId},
 * {@code outsideCircleFlag}, {@code questionsFlag} for the Q&amp;A kind), {@code _userId}, {@code _zans} (ids of users
 * who liked), {@code readingCount}, {@code delFlag}; the viewer's fields (user, businessCircle, zanFlag, meFlag,
 * likeCount, commentCount, zanList, imageArr) are computed on read.</li>
 * <li>"comments" (also MessageApi's inbox of comments on my content): CommentBody fields, {@code composeType}
 * 1 dynamic / 2 article / 3 report, {@code composeId}, {@code content}, {@code imageInfo}, {@code _userId} = author =
 * {@code _fromUserId}, {@code _toUserId} = owner of the content, {@code composeArticle} as it was.</li>
 * <li>"replies" (also the inbox of replies to my comments): ReplayBody fields, {@code commentId}, {@code replyType}
 * 0 to the comment / 1 to a reply (whose content and image are quoted in replyContent / replyImageInfo),
 * {@code toUser} and {@code trUserComment} as they were.</li>
 * <li>"zans" (also the inbox of likes): Prise fields, {@code composeType}, {@code composeId}, {@code _userId}.</li>
 * <li>"leaveMessages" (private messages, also the inbox counted by MessageApi): {@code _fromUserId},
 * {@code _toUserId}, {@code type} 1 text / 2 image, {@code content}, {@code imageInfo}; read as Conversation with
 * user = sender and toUser = the other person of the conversation.</li>
 * <li>"trends": an article forward is put there as a dynamic ({@code type} 4, {@code trUserForward} with
 * composeType 2 and the article) for the dynamic feeds.</li>
 * <li>circle side: members' {@code vipFlag}, {@code blackFlag}, {@code tagId} on CircleApi's "circleMembers";
 * "circleTags" ({@code tagId}, {@code circleId}, {@code tagName}, {@code sort}); "circleNotifies" ({@code notifyId},
 * {@code circleId}, {@code notifyContent}, {@code imageList}); blocks in the circle's {@code blockList};
 * "circleCerts"; "innerCircles" and "innerCircleUsers"; "circleAds" and "circleAdCustomers";
 * "distributionLogs"; "notInterested" ({@code _userId}, {@code composeType}, {@code composeId}); "userVideos".</li>
 * </ul>
 * A paid order with amountSource 19 (paid circle entry) adds the payer to the circle, or files the join
 * application when it carried reviewContent.
 */
public final class ImproveApi implements Server.Endpoints {

    @Override
    public void register(Server s) {
        uploads(s);
        articles(s);
        commentThreads(s);
        chat(s);
        circles(s);
        innerCircles(s);
        ads(s);
        s.on("notInterested/save", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("_userId", r.myId());
            o.addProperty("composeType", r.need("composeType", "缺少composeType"));
            o.addProperty("composeId", r.need("composeId", "缺少composeId"));
            s.store().insert("notInterested", o);
            return ok();
        });
        s.on("user/accounts/newProfile", r -> {
            JsonObject u = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId"));
            JsonObject v = s.userView(u, r.user());
            int viewer = r.user() == null ? -1 : r.user().get("id").getAsInt();
            int uid = u.get("id").getAsInt();
            v.addProperty("showInformation", viewer == uid || !s.store().where("coinUnlocks", x -> x.get("_userId").getAsInt()
                    == viewer && x.get("_seeUserId").getAsInt() == uid).isEmpty());
            JsonObject c = s.store().find("circles", "circleId", r.get("circleId", ""));
            if (c != null) {
                // the circle's flags as they apply to the viewer (the page's chat/follow permission check)
                v.add("businessCircle", CircleApi.view(s, c, r.user()));
            }
            return ok(v);
        });
        s.onPaid(order -> {
            if (!"19".equals(order.get("amountSource").getAsString()) || !order.has("circleId")) {
                return;
            }
            JsonObject c = s.store().find("circles", "circleId", order.get("circleId").getAsString());
            int uid = order.get("_userId").getAsInt();
            if (c == null || CircleApi.member(s, CircleApi.id(c), uid) != null) {
                return;
            }
            String content = order.has("reviewContent") ? order.get("reviewContent").getAsString() : "";
            if (content.isEmpty()) {
                CircleApi.addMember(s, CircleApi.id(c), uid, "NORMAL");
            } else if (CircleApi.pending(s, CircleApi.id(c), uid) == null) {
                JsonObject review = new JsonObject();
                review.addProperty("circleId", CircleApi.id(c));
                review.addProperty("circleName", c.get("circleName").getAsString());
                review.addProperty("_userId", uid);
                review.addProperty("reviewContent", content);
                review.addProperty("reviewStatus", 0);
                review.addProperty("createTime", System.currentTimeMillis());
                s.store().insert("circleReviews", review);
                review.addProperty("reviewId", review.get("id").getAsString());
            }
        });
    }

    // ---------------------------------------------------------------- uploads and videos

    private static void uploads(Server s) {
        // FileImage: one part "imgFile"
        s.on("image/upload", r -> {
            r.me();
            List<JsonObject> images = images(s, r);
            if (images.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "请选择图片");
            }
            return ok(images.get(0));
        });
        // ImgResult: the image's URL
        s.on("image/uploadToUrl", r -> {
            r.me();
            List<JsonObject> images = images(s, r);
            if (images.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "请选择图片");
            }
            return ok(images.get(0).get("source").getAsString());
        });
        // FileImages: the "imgFiles" parts in order
        s.on("images/upload", r -> {
            r.me();
            JsonArray a = new JsonArray();
            images(s, r).forEach(a::add);
            if (a.size() == 0) {
                throw fail(Server.BIZ_ERROR, "请选择图片");
            }
            return ok(a);
        });
        // FileVideo: one part "videoFile"
        s.on("video/uploadVideoInfo", r -> {
            r.me();
            for (List<String> urls : r.files.values()) {
                for (String url : urls) {
                    JsonObject v = new JsonObject();
                    v.addProperty("videoUrl", url);
                    v.addProperty("imageUrl", "");
                    v.addProperty("duration", "");
                    v.addProperty("fileSize", fileSize(s, url));
                    v.addProperty("width", 0);
                    v.addProperty("height", 0);
                    return ok(v);
                }
            }
            throw fail(Server.BIZ_ERROR, "请选择视频");
        });
        // FileVideo for a video already put into storage (OSS)
        s.on("video/getVideoInfoByUrl", r -> {
            r.me();
            JsonObject v = new JsonObject();
            v.addProperty("videoUrl", r.need("videoUrl", "缺少videoUrl"));
            v.addProperty("imageUrl", r.get("imageUrl", ""));
            v.addProperty("duration", r.get("duration", ""));
            v.addProperty("fileSize", r.get("fileSize", ""));
            v.addProperty("width", r.getInt("width", 0));
            v.addProperty("height", r.getInt("height", 0));
            return ok(v);
        });
        // my video cloud (MyVideo: videoInfo, createTime)
        s.on("userVideo/save", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("_userId", r.myId());
            o.add("videoInfo", json(r.need("video", "请选择视频")));
            o.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("userVideos", o);
            return ok();
        });
        s.on("userVideo/query", r -> {
            int me = r.myId();
            return Server.page(r, newestFirst(s.store().where("userVideos", v -> v.get("_userId").getAsInt() == me)));
        });
        s.on("userVideo/deleteById", r -> {
            int me = r.myId();
            String id = r.need("id", "缺少id");
            s.store().removeWhere("userVideos", v -> v.get("id").getAsString().equals(id) && v.get("_userId").getAsInt() == me);
            return ok();
        });
    }

    /** Image (source, thumb, width, height, size, suffix, contentType) for every file part of the request. */
    private static List<JsonObject> images(Server s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (List<String> urls : r.files.values()) {
            for (String url : urls) {
                JsonObject img = new JsonObject();
                img.addProperty("source", url);
                img.addProperty("thumb", url);
                JsonObject meta = fileMeta(s, url);
                byte[] bytes = meta == null ? null : s.store().getBlob("files/" + meta.get("id").getAsString());
                int w = 0;
                int h = 0;
                if (bytes != null) {
                    try {
                        BufferedImage bi = ImageIO.read(new ByteArrayInputStream(bytes));
                        if (bi != null) {
                            w = bi.getWidth();
                            h = bi.getHeight();
                        }
                    } catch (IOException | RuntimeException ignored) {
                        // not a picture the JDK reads: sizes stay 0
                    }
                }
                String name = url.substring(url.lastIndexOf('/') + 1);
                img.addProperty("width", w);
                img.addProperty("height", h);
                img.addProperty("size", bytes == null ? 0 : bytes.length);
                img.addProperty("suffix", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "");
                img.addProperty("contentType", meta == null ? "" : meta.get("contentType").getAsString());
                out.add(img);
            }
        }
        return out;
    }

    private static JsonObject fileMeta(Server s, String url) {
        Matcher m = Pattern.compile("/files/(\\d+)/").matcher(url);
        return m.find() ? s.store().find("files", "id", m.group(1)) : null;
    }

    private static String fileSize(Server s, String url) {
        JsonObject meta = fileMeta(s, url);
        return meta == null ? "" : meta.get("size").getAsString();
    }

    // ---------------------------------------------------------------- articles

    private static void articles(Server s) {
        s.on("lanveroArticle/createOutCircle", r -> ok(articleView(s, r, newArticle(s, r, null, null), r.me())));
        s.on("lanveroArticle/createInCircle", r -> {
            JsonObject c = CircleApi.circle(s, r);
            mayPost(s, c, r.me());
            return ok(articleView(s, r, newArticle(s, r, c, null), r.me()));
        });
        s.on("lanveroArticle/createInBlock", r -> {
            JsonObject c = CircleApi.circle(s, r);
            mayPost(s, c, r.me());
            String blockId = r.need("blockId", "请选择板块");
            if (block(c, blockId) == null) {
                throw fail(Server.BIZ_ERROR, "板块不存在");
            }
            return ok(articleView(s, r, newArticle(s, r, c, blockId), r.me()));
        });
        s.on("lanveroArticle/createQuestions", r -> {
            JsonObject c = CircleApi.circle(s, r);
            mayPost(s, c, r.me());
            newArticle(s, r, c, null).addProperty("questionsFlag", true);
            return Server.envelope(Server.OK, "发布成功", null);
        });
        s.on("lanveroArticle/circleInQuery", r -> {
            String cid = r.need("circleId", "缺少circleId");
            return articlePage(s, r, a -> cid.equals(str(a, "circleId")) && !CircleApi.flag(a, "questionsFlag"));
        });
        s.on("lanveroArticle/circleInBlock", r -> {
            String bid = r.need("blockId", "缺少blockId");
            String cid = r.get("circleId");
            return articlePage(s, r, a -> bid.equals(str(a, "blockId")) && (cid == null || cid.equals(str(a, "circleId"))));
        });
        s.on("lanveroArticle/circleOutQuery", r -> articlePage(s, r, a -> str(a, "circleId").isEmpty()
                || CircleApi.flag(a, "outsideCircleFlag")));
        s.on("lanveroArticle/questionsQuery", r -> {
            String cid = r.need("circleId", "缺少circleId");
            return articlePage(s, r, a -> cid.equals(str(a, "circleId")) && CircleApi.flag(a, "questionsFlag"));
        });
        s.on("lanveroArticle/myArticleQuery", r -> {
            int me = r.myId();
            return articlePage(s, r, a -> a.get("_userId").getAsInt() == me);
        });
        s.on("lanveroArticle/toUserArticleQuery", r -> {
            int uid = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId")).get("id").getAsInt();
            String cid = r.get("circleId");
            return articlePage(s, r, a -> a.get("_userId").getAsInt() == uid
                    && (cid == null || cid.isEmpty() || cid.equals(str(a, "circleId"))));
        });
        s.on("lanveroArticle/getById", r -> {
            JsonObject a = article(s, r.need("id", "缺少id"));
            a.addProperty("readingCount", a.get("readingCount").getAsInt() + 1);
            return ok(articleView(s, r, a, r.user()));
        });
        s.on("lanveroArticle/updateById", r -> {
            JsonObject me = r.me();
            JsonObject a = article(s, r.need("id", "缺少id"));
            if (a.get("_userId").getAsInt() != me.get("id").getAsInt()) {
                throw fail(501, "只能编辑自己的文章");
            }
            for (String k : new String[]{"title", "content", "articleSourceDesc"}) {
                if (r.get(k) != null) {
                    a.addProperty(k, r.get(k));
                }
            }
            if (a.get("title").getAsString().trim().isEmpty()) {
                throw fail(Server.BIZ_ERROR, "未填写标题");
            }
            return Server.envelope(Server.OK, "修改成功", null);
        });
        s.on("lanveroArticle/deleteById", r -> {
            JsonObject me = r.me();
            JsonObject a = article(s, r.need("id", "缺少id"));
            boolean admin = !str(a, "circleId").isEmpty() && CircleApi.isAdmin(s, str(a, "circleId"), me);
            if (a.get("_userId").getAsInt() != me.get("id").getAsInt() && !admin) {
                throw fail(501, "无权删除该文章");
            }
            a.addProperty("delFlag", true);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        // ArticleDetail: like / unlike; the author gets a "zans" inbox item for a like
        s.on("trendsZan/changeArticleZan", r -> {
            JsonObject me = r.me();
            JsonObject a = article(s, r.need("articleId", "缺少articleId"));
            mayPraise(s, a, me);
            int uid = me.get("id").getAsInt();
            JsonArray zans = a.getAsJsonArray("_zans");
            JsonPrimitive p = new JsonPrimitive(uid);
            if (zans.contains(p)) {
                zans.remove(p);
                s.store().removeWhere("zans", z -> z.get("composeType").getAsInt() == 2
                        && z.get("composeId").getAsString().equals(id(a)) && z.get("_userId").getAsInt() == uid);
            } else {
                zans.add(p);
                JsonObject z = new JsonObject();
                z.addProperty("composeType", 2);
                z.addProperty("composeId", id(a));
                z.add("composeArticle", articleView(s, r, a, null));
                z.addProperty("zanFlag", true);
                z.addProperty("_userId", uid);
                z.addProperty("_fromUserId", uid);
                z.addProperty("_toUserId", a.get("_userId").getAsInt());
                z.add("toUser", s.userView(a.get("_userId").getAsInt(), null));
                z.addProperty("createTime", System.currentTimeMillis());
                if (uid == a.get("_userId").getAsInt()) {
                    z.addProperty("_read", true);
                }
                s.store().insert("zans", z);
            }
            return ok(articleView(s, r, a, me));
        });
        // PriseList: who liked an article
        s.on("trendsZan/articleQuery", r -> {
            String aid = r.need("composeId", "缺少composeId");
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject z : newestFirst(s.store().where("zans", z -> z.get("composeType").getAsInt() == 2
                    && z.get("composeId").getAsString().equals(aid)))) {
                JsonObject v = z.deepCopy();
                v.add("user", s.userView(z.get("_userId").getAsInt(), viewer));
                out.add(v);
            }
            return Server.page(r, out);
        });
        s.on("user/comment/articleCommentQuery", r -> {
            String aid = r.need("composeId", "缺少composeId");
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(s.store().where("comments", c -> c.has("composeType") && c.get("composeType").getAsInt() == 2
                    && c.get("composeId").getAsString().equals(aid) && !CircleApi.flag(c, "delFlag")))) {
                out.add(commentView(s, r, c, viewer));
            }
            return Server.page(r, out);
        });
        s.on("user/comment/createArticleComment", r -> {
            JsonObject me = r.me();
            JsonObject a = article(s, r.need("composeId", "缺少composeId"));
            String content = r.need("content", "请填写评论内容");
            return Server.envelope(Server.OK, "评论成功", commentView(s, r, articleComment(s, r, a, me, content), me));
        });
        s.on("user/comment/deleteArticleCommentById", r -> {
            JsonObject me = r.me();
            JsonObject c = s.store().find("comments", "id", r.need("id", "缺少id"));
            if (c == null || c.get("composeType").getAsInt() != 2) {
                throw fail(Server.BIZ_ERROR, "评论不存在");
            }
            JsonObject a = article(s, c.get("composeId").getAsString());
            int uid = me.get("id").getAsInt();
            boolean admin = !str(a, "circleId").isEmpty() && CircleApi.isAdmin(s, str(a, "circleId"), me);
            if (c.get("_userId").getAsInt() != uid && a.get("_userId").getAsInt() != uid && !admin) {
                throw fail(501, "无权删除该评论");
            }
            c.addProperty("delFlag", true);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        // CommentResult: the forward goes to the dynamic feed ("trends") and its words under the article
        s.on("trends/createArticleForward", r -> {
            JsonObject me = r.me();
            JsonObject a = article(s, r.need("articleId", "缺少articleId"));
            String content = r.get("content", "");
            JsonObject t = new JsonObject();
            t.addProperty("_userId", me.get("id").getAsInt());
            t.addProperty("type", 4);
            t.addProperty("content", content);
            t.addProperty("circleId", str(a, "circleId"));
            t.addProperty("sourceFlag", str(a, "circleId").isEmpty() ? 0 : 1);
            JsonObject f = new JsonObject();
            f.addProperty("composeType", 2);
            f.addProperty("composeId", id(a));
            f.addProperty("content", content);
            f.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            f.add("composeArticle", articleView(s, r, a, null));
            f.add("user", s.userView(me, null));
            f.add("toUser", s.userView(a.get("_userId").getAsInt(), null));
            t.add("trUserForward", f);
            t.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("trends", t);
            JsonObject comment = content.trim().isEmpty() ? null : articleComment(s, r, a, me, content);
            return Server.envelope(Server.OK, "转发成功", comment == null ? null : commentView(s, r, comment, me));
        });
        s.on("url/wxArticleParsing", r -> weixinArticle(s, r, r.need("url", "请去微信中复制链接")));
    }

    private static JsonObject newArticle(Server s, Req r, JsonObject circle, String blockId) {
        JsonObject me = r.me();
        int source = r.getInt("articleSource", 0);
        String title = r.get("title", "").trim();
        if (title.isEmpty()) {
            throw fail(Server.BIZ_ERROR, "未填写标题");
        }
        if (source != 2 && r.get("content", "").trim().isEmpty()) {
            throw fail(Server.BIZ_ERROR, "未填写内容");
        }
        JsonObject a = new JsonObject();
        a.addProperty("title", title);
        a.addProperty("content", r.get("content", ""));
        a.addProperty("articleSource", source);
        for (String k : new String[]{"articleSourceAuthor", "articleSourceNickname", "articleSourceUrl", "articleSourceDesc"}) {
            a.addProperty(k, r.get(k, ""));
        }
        if (r.get("video") != null && !r.get("video").isEmpty()) {
            a.add("videoInfo", json(r.get("video")));
        }
        a.addProperty("circleId", circle == null ? "" : CircleApi.id(circle));
        a.addProperty("blockId", blockId == null ? "" : blockId);
        a.addProperty("outsideCircleFlag", circle == null || Boolean.parseBoolean(r.get("outsideCircleFlag", "false")));
        a.addProperty("_userId", me.get("id").getAsInt());
        a.add("_zans", new JsonArray());
        a.addProperty("readingCount", 0);
        a.addProperty("delFlag", false);
        a.addProperty("createTime", System.currentTimeMillis());
        return s.store().insert("articles", a);
    }

    private static JsonObject article(Server s, String id) {
        JsonObject a = s.store().find("articles", "id", id);
        if (a == null) {
            throw fail(Server.BIZ_ERROR, "文章不存在");
        }
        return a;
    }

    private static Object articlePage(Server s, Req r, Predicate<JsonObject> test) {
        JsonObject viewer = r.user();
        List<String> hidden = new ArrayList<>();
        if (viewer != null) {
            for (JsonObject n : s.store().where("notInterested", n -> n.get("_userId").getAsInt() == viewer.get("id").getAsInt()
                    && "2".equals(n.get("composeType").getAsString()))) {
                hidden.add(n.get("composeId").getAsString());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : newestFirst(s.store().where("articles", a -> !CircleApi.flag(a, "delFlag")
                && !hidden.contains(id(a)) && test.test(a)))) {
            out.add(articleView(s, r, a, viewer));
        }
        return Server.page(r, out);
    }

    /** ArticleItem as the viewer (may be null) sees it. */
    static JsonObject articleView(Server s, Req r, JsonObject a, JsonObject viewer) {
        JsonObject v = a.deepCopy();
        int author = a.get("_userId").getAsInt();
        v.add("user", s.userView(author, viewer));
        String cid = str(a, "circleId");
        JsonObject c = cid.isEmpty() ? null : s.store().find("circles", "circleId", cid);
        v.addProperty("sourceFlag", c == null ? 0 : 1);
        if (c != null) {
            v.add("businessCircle", CircleApi.view(s, c, viewer));
        }
        JsonArray zans = a.getAsJsonArray("_zans");
        v.addProperty("likeCount", zans.size());
        v.addProperty("zanFlag", viewer != null && zans.contains(new JsonPrimitive(viewer.get("id").getAsInt())));
        JsonArray zanList = new JsonArray();
        for (int i = zans.size() - 1; i >= 0 && zanList.size() < 10; i--) {
            zanList.add(s.userView(zans.get(i).getAsInt(), viewer));
        }
        v.add("zanList", zanList);
        v.addProperty("meFlag", viewer != null && viewer.get("id").getAsInt() == author);
        v.addProperty("commentCount", s.store().where("comments", x -> x.has("composeType") && x.get("composeType").getAsInt() == 2
                && x.get("composeId").getAsString().equals(id(a)) && !CircleApi.flag(x, "delFlag")).size());
        JsonArray imageArr = new JsonArray();
        Matcher m = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE)
                .matcher(str(a, "content"));
        while (m.find()) {
            imageArr.add(m.group(1));
        }
        v.add("imageArr", imageArr);
        v.addProperty("shareUrl", r.hostUrl() + "lanveroArticle/getById?id=" + id(a));
        v.addProperty("circleShareUrl", r.hostUrl() + "lanveroArticle/getById?id=" + id(a));
        return v;
    }

    private static JsonObject articleComment(Server s, Req r, JsonObject a, JsonObject me, String content) {
        if (!str(a, "circleId").isEmpty()) {
            JsonObject c = s.store().find("circles", "circleId", str(a, "circleId"));
            if (c != null) {
                mayTalk(s, c, me);
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("composeType", 2);
        c.addProperty("composeId", id(a));
        c.add("composeArticle", articleView(s, r, a, null));
        c.addProperty("content", content);
        if (r.get("image") != null && !r.get("image").isEmpty()) {
            c.add("imageInfo", json(r.get("image")));
        }
        int uid = me.get("id").getAsInt();
        c.addProperty("_userId", uid);
        c.addProperty("_fromUserId", uid);
        c.addProperty("_toUserId", a.get("_userId").getAsInt());
        if (uid == a.get("_userId").getAsInt()) {
            c.addProperty("_read", true);
        }
        c.addProperty("delFlag", false);
        c.addProperty("createTime", System.currentTimeMillis());
        return s.store().insert("comments", c);
    }

    /** WeixinArticle from the page at url: title, author, nickname (site name), url, head and body. */
    private static Object weixinArticle(Server s, Req r, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            throw fail(11833, "请复制文章链接");
        }
        String html;
        JsonObject own = url.startsWith(r.hostUrl()) ? fileMeta(s, url) : null;
        if (own != null) {
            // a page uploaded to this server: read from the store (a request to itself would wait for the store)
            byte[] bytes = s.store().getBlob("files/" + own.get("id").getAsString());
            html = bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
        } else try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            try (InputStream in = con.getInputStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            throw fail(Server.BIZ_ERROR, "解析失败请重新进入页面！");
        }
        String title = firstOf(html, "<meta[^>]*property=[\"']og:title[\"'][^>]*content=[\"']([^\"']*)[\"']",
                "<title[^>]*>([\\s\\S]*?)</title>");
        if (title.trim().isEmpty()) {
            throw fail(11833, "未识别到文章，请复制微信文章链接");
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", title.trim());
        o.addProperty("author", firstOf(html, "<meta[^>]*name=[\"']author[\"'][^>]*content=[\"']([^\"']*)[\"']"));
        o.addProperty("nickname", firstOf(html, "<meta[^>]*property=[\"']og:site_name[\"'][^>]*content=[\"']([^\"']*)[\"']"));
        o.addProperty("url", url);
        o.addProperty("header", firstOf(html, "<head[^>]*>([\\s\\S]*?)</head>"));
        o.addProperty("body", firstOf(html, "<body[^>]*>([\\s\\S]*?)</body>"));
        return ok(o);
    }

    private static String firstOf(String text, String... patterns) {
        for (String p : patterns) {
            Matcher m = Pattern.compile(p, Pattern.CASE_INSENSITIVE).matcher(text);
            if (m.find()) {
                return m.group(1);
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- comment threads (COMMENT-1)

    private static void commentThreads(Server s) {
        s.on("user/comment/getById", r -> {
            JsonObject c = s.store().find("comments", "id", r.need("id", "缺少id"));
            if (c == null) {
                throw fail(Server.BIZ_ERROR, "评论不存在");
            }
            return ok(commentView(s, r, c, r.user()));
        });
        s.on("user/reply/query", r -> {
            String cid = r.need("commentId", "缺少commentId");
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(s.store().where("replies", x -> x.get("commentId").getAsString().equals(cid)))) {
                out.add(replyView(s, r, x, viewer));
            }
            return Server.page(r, out);
        });
        s.on("user/reply/createToTrendsComment", r -> replyToComment(s, r, 1));
        s.on("user/reply/createToArticleComment", r -> replyToComment(s, r, 2));
        s.on("user/reply/createToReportComment", r -> replyToComment(s, r, 3));
        s.on("user/reply/createToTrendsReply", r -> replyToReply(s, r, 1));
        s.on("user/reply/createToArticleReply", r -> replyToReply(s, r, 2));
        s.on("user/reply/createToReportReply", r -> replyToReply(s, r, 3));
        s.on("user/reply/deleteTrendsReply", r -> deleteReply(s, r, 1));
        s.on("user/reply/deleteArticleReply", r -> deleteReply(s, r, 2));
        s.on("user/reply/deleteReportReply", r -> deleteReply(s, r, 3));
    }

    /** CommentBody as the viewer sees it (author, meFlag, reply count, the latest replies). */
    static JsonObject commentView(Server s, Req r, JsonObject c, JsonObject viewer) {
        JsonObject v = c.deepCopy();
        v.add("user", s.userView(c.get("_userId").getAsInt(), viewer));
        v.addProperty("meFlag", viewer != null && viewer.get("id").getAsInt() == c.get("_userId").getAsInt());
        if (c.get("composeType").getAsInt() == 2) {
            JsonObject a = s.store().find("articles", "id", c.get("composeId").getAsString());
            if (a != null) {
                v.add("composeArticle", articleView(s, r, a, viewer));
            }
        }
        List<JsonObject> replies = newestFirst(s.store().where("replies", x -> x.get("commentId").getAsString().equals(id(c))));
        v.addProperty("replyCount", replies.size());
        JsonArray list = new JsonArray();
        for (JsonObject x : replies) {
            if (list.size() < 2) {
                JsonObject rv = x.deepCopy();
                rv.add("user", s.userView(x.get("_userId").getAsInt(), viewer));
                rv.remove("trUserComment");
                list.add(rv);
            }
        }
        v.add("userReplyList", list);
        return v;
    }

    private static JsonObject replyView(Server s, Req r, JsonObject x, JsonObject viewer) {
        JsonObject v = x.deepCopy();
        v.add("user", s.userView(x.get("_userId").getAsInt(), viewer));
        v.add("toUser", s.userView(x.get("_toUserId").getAsInt(), viewer));
        v.addProperty("meFlag", viewer != null && viewer.get("id").getAsInt() == x.get("_userId").getAsInt());
        JsonObject c = s.store().find("comments", "id", x.get("commentId").getAsString());
        if (c != null) {
            JsonObject cv = c.deepCopy();
            cv.add("user", s.userView(c.get("_userId").getAsInt(), viewer));
            v.add("trUserComment", cv);
        }
        return v;
    }

    private static JsonObject comment(Server s, String id, int composeType) {
        JsonObject c = s.store().find("comments", "id", id);
        if (c == null || c.get("composeType").getAsInt() != composeType || CircleApi.flag(c, "delFlag")) {
            throw fail(Server.BIZ_ERROR, "评论不存在");
        }
        return c;
    }

    private static Object replyToComment(Server s, Req r, int composeType) {
        JsonObject me = r.me();
        JsonObject c = comment(s, r.need("commentId", "缺少commentId"), composeType);
        JsonObject x = newReply(s, r, me, c, c.get("_userId").getAsInt());
        x.addProperty("replyType", 0);
        return Server.envelope(Server.OK, "评论成功", replyView(s, r, x, me));
    }

    private static Object replyToReply(Server s, Req r, int composeType) {
        JsonObject me = r.me();
        JsonObject to = s.store().find("replies", "id", r.need("replyId", "缺少replyId"));
        if (to == null) {
            throw fail(Server.BIZ_ERROR, "回复不存在");
        }
        JsonObject c = comment(s, to.get("commentId").getAsString(), composeType);
        JsonObject x = newReply(s, r, me, c, to.get("_userId").getAsInt());
        x.addProperty("replyType", 1);
        x.addProperty("replyId", id(to));
        x.addProperty("replyContent", str(to, "content"));
        if (to.has("imageInfo")) {
            x.add("replyImageInfo", to.get("imageInfo").deepCopy());
        }
        return Server.envelope(Server.OK, "评论成功", replyView(s, r, x, me));
    }

    private static JsonObject newReply(Server s, Req r, JsonObject me, JsonObject comment, int toUserId) {
        String content = r.need("content", "请填写评论内容");
        JsonObject x = new JsonObject();
        x.addProperty("commentId", id(comment));
        x.addProperty("content", content);
        if (r.get("image") != null && !r.get("image").isEmpty()) {
            x.add("imageInfo", json(r.get("image")));
        }
        int uid = me.get("id").getAsInt();
        x.addProperty("_userId", uid);
        x.addProperty("_fromUserId", uid);
        x.addProperty("_toUserId", toUserId);
        if (uid == toUserId) {
            x.addProperty("_read", true);
        }
        x.add("toUser", s.userView(toUserId, null));
        JsonObject cv = comment.deepCopy();
        cv.add("user", s.userView(comment.get("_userId").getAsInt(), null));
        x.add("trUserComment", cv);
        x.addProperty("createTime", System.currentTimeMillis());
        return s.store().insert("replies", x);
    }

    /** The reply's author, the comment's author or an admin of the content's circle may delete a reply. */
    private static Object deleteReply(Server s, Req r, int composeType) {
        JsonObject me = r.me();
        JsonObject x = s.store().find("replies", "id", r.need("id", "缺少id"));
        if (x == null) {
            throw fail(Server.BIZ_ERROR, "回复不存在");
        }
        JsonObject c = comment(s, x.get("commentId").getAsString(), composeType);
        int uid = me.get("id").getAsInt();
        boolean admin = false;
        if (composeType == 2) {
            JsonObject a = s.store().find("articles", "id", c.get("composeId").getAsString());
            admin = a != null && !str(a, "circleId").isEmpty() && CircleApi.isAdmin(s, str(a, "circleId"), me);
        }
        if (x.get("_userId").getAsInt() != uid && c.get("_userId").getAsInt() != uid && !admin) {
            throw fail(501, "无权删除该回复");
        }
        s.store().removeWhere("replies", y -> y.get("id").getAsString().equals(id(x)));
        return Server.envelope(Server.OK, "删除成功", null);
    }

    // ---------------------------------------------------------------- private messages (CHAT-1)

    private static void chat(Server s) {
        s.on("user/leaveMessage/create", r -> {
            JsonObject me = r.me();
            JsonObject other = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId"));
            if (other.get("id").getAsInt() == me.get("id").getAsInt()) {
                throw fail(Server.BIZ_ERROR, "不能私信自己");
            }
            int type = r.getInt("type", 1);
            JsonObject m = new JsonObject();
            m.addProperty("_fromUserId", me.get("id").getAsInt());
            m.addProperty("_toUserId", other.get("id").getAsInt());
            m.addProperty("type", type);
            if (type == 2) {
                m.add("imageInfo", json(r.need("image", "请选择图片")));
                m.addProperty("content", "");
            } else {
                m.addProperty("content", r.need("content", "未填写内容"));
            }
            m.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("leaveMessages", m);
            return ok(messageView(s, m, me));
        });
        // the messages between me and uniqueId, newest first, up to createTime ("yyyy/MM/dd HH:mm:ss")
        s.on("user/leaveMessage/myQueryByToUserId", r -> {
            JsonObject me = r.me();
            int a = me.get("id").getAsInt();
            int b = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId")).get("id").getAsInt();
            long until = Long.MAX_VALUE;
            try {
                if (r.get("createTime") != null) {
                    until = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(r.get("createTime")).getTime() + 999;
                }
            } catch (ParseException ignored) {
                // no bound
            }
            long bound = until;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(s.store().where("leaveMessages", m -> between(m, a, b)
                    && m.get("createTime").getAsLong() <= bound))) {
                if (m.get("_toUserId").getAsInt() == a) {
                    m.addProperty("_read", true);
                }
                out.add(messageView(s, m, me));
            }
            return Server.page(r, out);
        });
        // my conversations: the latest message with each person, messageCount = their unread messages
        s.on("user/leaveMessage/myQuery", r -> {
            JsonObject me = r.me();
            int a = me.get("id").getAsInt();
            Map<Integer, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject m : newestFirst(s.store().where("leaveMessages", m -> m.get("_fromUserId").getAsInt() == a
                    || m.get("_toUserId").getAsInt() == a))) {
                int other = m.get("_fromUserId").getAsInt() == a ? m.get("_toUserId").getAsInt() : m.get("_fromUserId").getAsInt();
                if (!latest.containsKey(other)) {
                    JsonObject v = messageView(s, m, me);
                    v.addProperty("messageCount", s.store().where("leaveMessages", x -> x.get("_fromUserId").getAsInt() == other
                            && x.get("_toUserId").getAsInt() == a && !CircleApi.flag(x, "_read")).size());
                    latest.put(other, v);
                }
            }
            return Server.page(r, new ArrayList<>(latest.values()));
        });
        s.on("user/leaveMessage/deleteById", r -> {
            int a = r.myId();
            String id = r.need("id", "缺少id");
            int n = s.store().removeWhere("leaveMessages", m -> m.get("id").getAsString().equals(id)
                    && (m.get("_fromUserId").getAsInt() == a || m.get("_toUserId").getAsInt() == a));
            if (n == 0) {
                throw fail(Server.BIZ_ERROR, "消息不存在");
            }
            return Server.envelope(Server.OK, "删除成功", null);
        });
    }

    private static boolean between(JsonObject m, int a, int b) {
        int from = m.get("_fromUserId").getAsInt();
        int to = m.get("_toUserId").getAsInt();
        return from == a && to == b || from == b && to == a;
    }

    private static JsonObject messageView(Server s, JsonObject m, JsonObject viewer) {
        JsonObject v = m.deepCopy();
        int me = viewer.get("id").getAsInt();
        int from = m.get("_fromUserId").getAsInt();
        int to = m.get("_toUserId").getAsInt();
        v.add("user", s.userView(from, viewer));
        v.add("toUser", s.userView(from == me ? to : from, viewer));
        v.addProperty("meFlag", from == me);
        v.addProperty("messageCount", 0);
        return v;
    }

    // ---------------------------------------------------------------- circles

    private static void circles(Server s) {
        // CircleDetail: an admin changes the circle's name, intro, pictures, video, price, share money or a rule
        s.on("businessCircle/updateById", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, me);
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                String k = e.getKey();
                String v = e.getValue();
                switch (k) {
                    case "circleId":
                        break;
                    case "circleAvatar":
                        if (!v.isEmpty()) {
                            c.add("circlePhoto", json(v));
                        }
                        break;
                    case "circleAlbum":
                        c.add("circleAlbumInfo", v.isEmpty() ? new JsonArray() : json(v));
                        break;
                    case "video":
                        c.add("videoInfo", json(v));
                        break;
                    case "circleName":
                        if (v.trim().isEmpty()) {
                            throw fail(Server.BIZ_ERROR, "请填写名称");
                        }
                        c.addProperty(k, v.trim());
                        break;
                    case "cost":
                    case "circleDistributionMoney":
                        try {
                            c.addProperty(k, new java.math.BigDecimal(v.isEmpty() ? "0" : v));
                        } catch (NumberFormatException ex) {
                            throw fail(Server.BIZ_ERROR, "请填写正确的金额");
                        }
                        break;
                    default:
                        if (k.endsWith("Flag")) {
                            c.addProperty(k, Boolean.parseBoolean(v));
                        } else {
                            c.addProperty(k, v);
                        }
                }
            }
            c.addProperty("updateTime", System.currentTimeMillis());
            return Server.envelope(Server.OK, "修改成功", CircleApi.view(s, c, me));
        });
        // CircleMembers: members (blackFlag=true: only the blacklisted, false: all others; keyword: in the nickname)
        s.on("businessCircle/circleUserPageList", r -> {
            JsonObject c = CircleApi.circle(s, r);
            String black = r.get("blackFlag");
            String kw = r.get("keyword", "").trim();
            return Server.page(r, members(s, c, r.user(), m -> (black == null || black.isEmpty()
                    || CircleApi.flag(m, "blackFlag") == Boolean.parseBoolean(black))
                    && (kw.isEmpty() || str(s.store().find("users", "id", m.get("userId").getAsInt()), "nickname").contains(kw))));
        });
        s.on("businessCircle/circleUserBlackList", r -> {
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, r.me());
            return Server.page(r, members(s, c, r.user(), m -> CircleApi.flag(m, "blackFlag")));
        });
        s.on("businessCircle/setAsAdmin", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            JsonObject mine = CircleApi.member(s, CircleApi.id(c), me.get("id").getAsInt());
            if (mine == null || !"LEADER".equals(mine.get("memberRole").getAsString())) {
                throw fail(501, "只有圈主可以设置管理员");
            }
            JsonObject m = target(s, c, r);
            if ("LEADER".equals(m.get("memberRole").getAsString())) {
                throw fail(Server.BIZ_ERROR, "不能设置圈主");
            }
            m.addProperty("memberRole", Boolean.parseBoolean(r.get("adminFlag", "false")) ? "ADMIN" : "NORMAL");
            return Server.envelope(Server.OK, "设置成功", memberView(s, c, m, me));
        });
        s.on("businessCircle/changeVip", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, me);
            JsonObject m = target(s, c, r);
            m.addProperty("vipFlag", Boolean.parseBoolean(r.get("vipFlag", "false")));
            return Server.envelope(Server.OK, "设置成功", memberView(s, c, m, me));
        });
        s.on("businessCircle/changeCircleBlackList", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, me);
            JsonObject m = target(s, c, r);
            if (!"NORMAL".equals(m.get("memberRole").getAsString())) {
                throw fail(Server.BIZ_ERROR, "不能拉黑管理员");
            }
            m.addProperty("blackFlag", Boolean.parseBoolean(r.get("blackFlag", "false")));
            return Server.envelope(Server.OK, "设置成功", memberView(s, c, m, me));
        });
        s.on("businessCircle/circleUserModifyTag", r -> {
            JsonObject me = r.me();
            JsonObject c;
            String tagId = r.need("tagId", "请选择标签");
            JsonObject tag = s.store().find("circleTags", "tagId", tagId);
            if (r.get("circleId") != null) {
                c = CircleApi.circle(s, r);
            } else if (tag != null) {
                c = s.store().find("circles", "circleId", tag.get("circleId").getAsString());
            } else {
                throw fail(Server.BIZ_ERROR, "标签不存在");
            }
            admin(s, c, me);
            JsonObject m = target(s, c, r);
            if (Boolean.parseBoolean(r.get("tagFlag", "true"))) {
                if (tag == null) {
                    throw fail(Server.BIZ_ERROR, "标签不存在");
                }
                m.addProperty("tagId", tagId);
            } else {
                m.remove("tagId");
            }
            return Server.envelope(Server.OK, "设置成功", memberView(s, c, m, me));
        });
        s.on("businessCircle/quitCircle", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            JsonObject m = CircleApi.member(s, CircleApi.id(c), me.get("id").getAsInt());
            if (m == null) {
                throw fail(Server.BIZ_ERROR, "您还未加入该商圈");
            }
            if ("LEADER".equals(m.get("memberRole").getAsString())) {
                throw fail(Server.BIZ_ERROR, "圈主不能退出商圈");
            }
            s.store().removeWhere("circleMembers", x -> x == m);
            return Server.envelope(Server.OK, "已退出商圈", null);
        });
        // CircleAuditNumber: join applications waiting for an admin
        s.on("circleUserReview/getEnterReviewCount", r -> {
            JsonObject c = CircleApi.circle(s, r);
            return ok(s.store().where("circleReviews", v -> v.get("circleId").getAsString().equals(CircleApi.id(c))
                    && v.get("reviewStatus").getAsInt() == 0).size());
        });

        // tags
        s.on("circleTag/selectList", r -> {
            String cid = CircleApi.id(CircleApi.circle(s, r));
            List<JsonObject> tags = s.store().where("circleTags", t -> t.get("circleId").getAsString().equals(cid));
            tags.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
            return Server.list(tags);
        });
        s.on("circleTag/create", r -> {
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, r.me());
            String name = r.need("tagName", "请输入标签");
            if (!s.store().where("circleTags", t -> t.get("circleId").getAsString().equals(CircleApi.id(c))
                    && t.get("tagName").getAsString().equals(name)).isEmpty()) {
                throw fail(Server.BIZ_ERROR, "标签已存在");
            }
            JsonObject t = new JsonObject();
            t.addProperty("circleId", CircleApi.id(c));
            t.addProperty("tagName", name);
            t.addProperty("sort", 0);
            s.store().insert("circleTags", t);
            t.addProperty("tagId", t.get("id").getAsString());
            return Server.envelope(Server.OK, "添加成功", null);
        });
        s.on("circleTag/updateById", r -> {
            JsonObject t = tag(s, r);
            admin(s, s.store().find("circles", "circleId", t.get("circleId").getAsString()), r.me());
            if (r.get("tagName") != null) {
                if (r.get("tagName").trim().isEmpty()) {
                    throw fail(Server.BIZ_ERROR, "请输入标签");
                }
                t.addProperty("tagName", r.get("tagName").trim());
            }
            if (r.get("sort") != null) {
                t.addProperty("sort", r.getInt("sort", 0));
            }
            return Server.envelope(Server.OK, "修改成功", t);
        });
        s.on("circleTag/deleteById", r -> {
            JsonObject t = tag(s, r);
            admin(s, s.store().find("circles", "circleId", t.get("circleId").getAsString()), r.me());
            String tagId = t.get("tagId").getAsString();
            s.store().removeWhere("circleTags", x -> x == t);
            for (JsonObject m : s.store().where("circleMembers", m -> m.has("tagId") && m.get("tagId").getAsString().equals(tagId))) {
                m.remove("tagId");
            }
            return Server.envelope(Server.OK, "删除成功", null);
        });

        // notices
        s.on("circleNotify/create", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, me);
            JsonObject n = new JsonObject();
            n.addProperty("circleId", CircleApi.id(c));
            n.addProperty("notifyContent", r.need("notifyContent", "请填写内容"));
            n.add("imageList", r.get("images") == null || r.get("images").isEmpty() ? new JsonArray() : json(r.get("images")));
            n.addProperty("_userId", me.get("id").getAsInt());
            n.addProperty("createTime", System.currentTimeMillis());
            n.addProperty("updateTime", System.currentTimeMillis());
            s.store().insert("circleNotifies", n);
            n.addProperty("notifyId", n.get("id").getAsString());
            return Server.envelope(Server.OK, "发布成功", null);
        });
        s.on("circleNotify/query", r -> {
            String cid = CircleApi.id(CircleApi.circle(s, r));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : newestFirst(s.store().where("circleNotifies", n -> n.get("circleId").getAsString().equals(cid)))) {
                out.add(noticeView(s, n, r.user()));
            }
            return Server.page(r, out);
        });
        s.on("circleNotify/getById", r -> ok(noticeView(s, notice(s, r), r.user())));
        s.on("circleNotify/selectOne", r -> {
            String cid = CircleApi.id(CircleApi.circle(s, r));
            List<JsonObject> l = newestFirst(s.store().where("circleNotifies", n -> n.get("circleId").getAsString().equals(cid)));
            return l.isEmpty() ? ok() : ok(noticeView(s, l.get(0), r.user()));
        });
        s.on("circleNotify/updateById", r -> {
            JsonObject me = r.me();
            JsonObject n = notice(s, r);
            admin(s, s.store().find("circles", "circleId", n.get("circleId").getAsString()), me);
            n.addProperty("notifyContent", r.need("notifyContent", "请填写内容"));
            if (r.get("images") != null) {
                n.add("imageList", r.get("images").isEmpty() ? new JsonArray() : json(r.get("images")));
            }
            n.addProperty("updateTime", System.currentTimeMillis());
            return Server.envelope(Server.OK, "修改成功", noticeView(s, n, me));
        });
        s.on("circleNotify/deleteById", r -> {
            JsonObject n = notice(s, r);
            admin(s, s.store().find("circles", "circleId", n.get("circleId").getAsString()), r.me());
            s.store().removeWhere("circleNotifies", x -> x == n);
            return Server.envelope(Server.OK, "删除成功", null);
        });

        // article blocks (the circle's blockList)
        s.on("circleBlock/create", r -> {
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, r.me());
            String name = r.need("blockName", "请输入板块名称");
            JsonObject b = new JsonObject();
            b.addProperty("id", String.valueOf(s.store().nextId("circleBlocks")));
            b.addProperty("blockName", name);
            if (!c.has("blockList")) {
                c.add("blockList", new JsonArray());
            }
            c.getAsJsonArray("blockList").add(b);
            return Server.envelope(Server.OK, "添加成功", null);
        });
        s.on("circleBlock/updateById", r -> {
            String id = r.need("id", "缺少id");
            JsonObject c = r.get("circleId") != null ? CircleApi.circle(s, r) : circleOfBlock(s, id);
            admin(s, c, r.me());
            JsonObject b = block(c, id);
            if (b == null) {
                throw fail(Server.BIZ_ERROR, "板块不存在");
            }
            String name = r.need("blockName", "请输入板块名称");
            b.addProperty("blockName", name);
            for (String list : new String[]{"selectedInitialBlockList", "unselectedInitialBlockList"}) {
                if (c.has(list)) {
                    for (JsonElement e : c.getAsJsonArray(list)) {
                        if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                            e.getAsJsonObject().addProperty("blockName", name);
                        }
                    }
                }
            }
            return Server.envelope(Server.OK, "修改成功", b);
        });
        s.on("circleBlock/deleteById", r -> {
            String id = r.need("id", "缺少id");
            JsonObject c = circleOfBlock(s, id);
            admin(s, c, r.me());
            for (String list : new String[]{"blockList", "selectedInitialBlockList", "unselectedInitialBlockList"}) {
                if (c.has(list)) {
                    JsonArray keep = new JsonArray();
                    for (JsonElement e : c.getAsJsonArray(list)) {
                        if (!e.getAsJsonObject().get("id").getAsString().equals(id)) {
                            keep.add(e);
                        }
                    }
                    c.add(list, keep);
                }
            }
            return Server.envelope(Server.OK, "删除成功", null);
        });
        // CircleDetail: the default tab order (blockIds "id1,id2,") for members who chose none
        s.on("circleInitialBlock/saveOrUpdate", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, me);
            List<JsonObject> all = new ArrayList<>();
            for (String list : new String[]{"selectedInitialBlockList", "unselectedInitialBlockList", "blockList"}) {
                if (c.has(list)) {
                    for (JsonElement e : c.getAsJsonArray(list)) {
                        String id = e.getAsJsonObject().get("id").getAsString();
                        if (all.stream().noneMatch(x -> x.get("id").getAsString().equals(id))) {
                            JsonObject ch = new JsonObject();
                            ch.add("id", e.getAsJsonObject().get("id"));
                            ch.add("blockName", e.getAsJsonObject().get("blockName"));
                            all.add(ch);
                        }
                    }
                }
            }
            List<String> ids = new ArrayList<>();
            for (String x : r.get("blockIds", "").split(",")) {
                if (!x.trim().isEmpty()) {
                    ids.add(x.trim());
                }
            }
            JsonArray selected = new JsonArray();
            JsonArray unselected = new JsonArray();
            for (String bid : ids) {
                all.stream().filter(x -> x.get("id").getAsString().equals(bid)).findFirst().ifPresent(selected::add);
            }
            for (JsonObject x : all) {
                if (!ids.contains(x.get("id").getAsString())) {
                    unselected.add(x);
                }
            }
            c.add("selectedInitialBlockList", selected);
            c.add("unselectedInitialBlockList", unselected);
            return Server.envelope(Server.OK, "设置成功", CircleApi.view(s, c, me));
        });

        // certification: certStatus 0 none, 1 waiting, 2 certified
        s.on("circleCert/create", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, me);
            JsonObject cert = new JsonObject();
            cert.addProperty("circleId", CircleApi.id(c));
            cert.addProperty("organizationName", r.need("organizationName", "请填写机构名称"));
            cert.addProperty("uniformCodeCertificate", r.need("uniformCodeCertificate", "请填写统一代码证"));
            cert.addProperty("uniformCodeCertificateImg", r.need("uniformCodeCertificateImg", "请上传证件照"));
            cert.addProperty("handlerType", r.getInt("handlerType", 0));
            cert.addProperty("idCardName", r.need("idCardName", "请填写姓名"));
            cert.addProperty("idCardNum", r.need("idCardNum", "请填写身份证号码"));
            cert.addProperty("idCardFrontPic", r.get("idCardFrontPic", ""));
            cert.addProperty("idCardBackPic", r.get("idCardBackPic", ""));
            cert.addProperty("certStatus", 1);
            cert.addProperty("createTime", System.currentTimeMillis());
            s.store().removeWhere("circleCerts", x -> x.get("circleId").getAsString().equals(CircleApi.id(c)));
            s.store().insert("circleCerts", cert);
            c.addProperty("certStatus", 1);
            return Server.envelope(Server.OK, "提交成功，等待审核", null);
        });
        s.on("circleCert/getByCircleId", r -> {
            JsonObject c = CircleApi.circle(s, r);
            JsonObject cert = s.store().find("circleCerts", "circleId", CircleApi.id(c));
            if (cert != null) {
                cert.addProperty("certStatus", c.has("certStatus") ? c.get("certStatus").getAsInt() : 0);
            }
            return cert == null ? ok() : ok(cert);
        });

        // MiniQrCode: the URL of a code picture for page + scene (a plain picture, no real code)
        s.on("mini/getMiniUnlimitedQrCode", r -> {
            r.me();
            String scene = r.get("page", "") + "?" + r.get("scene", "");
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 200, 200);
            g.setColor(Color.BLACK);
            int h = scene.hashCode();
            for (int i = 0; i < 100; i++) {
                if ((h >>> (i % 32) & 1) == 1 ^ i % 3 == 0) {
                    g.fillRect(20 + i % 10 * 16, 20 + i / 10 * 16, 16, 16);
                }
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw fail(500, "服务器错误");
            }
            return ok(s.saveFile(r, "qrcode.png", "image/png", out.toByteArray()));
        });

        // DistributionList: commission records of a circle / of a store's goods
        s.on("trDistributionLog/circleQuery", r -> {
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, r.me());
            return Server.page(r, newestFirst(s.store().where("distributionLogs", d -> CircleApi.id(c).equals(str(d, "circleId"))
                    && str(d, "storeId").isEmpty())));
        });
        s.on("trDistributionLog/storeProductQuery", r -> {
            r.me();
            String storeId = r.need("storeId", "缺少storeId");
            return Server.page(r, newestFirst(s.store().where("distributionLogs", d -> storeId.equals(str(d, "storeId")))));
        });

        // legacy many-circle screens
        s.on("businessCircle/create", r -> {
            JsonObject me = r.me();
            JsonObject c = new JsonObject();
            c.addProperty("circleId", Server.randomId(10));
            c.addProperty("circleName", r.need("circleName", "请填写名称"));
            c.addProperty("circleInfo", r.need("circleInfo", "请填写简介"));
            String avatar = r.get("circleAvatar", "");
            if (avatar.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "请选择头像");
            }
            c.add("circlePhoto", json(avatar));
            c.addProperty("cost", new java.math.BigDecimal(r.get("cost", "0").isEmpty() ? "0" : r.get("cost", "0")));
            c.addProperty("payFlag", Boolean.parseBoolean(r.get("payFlag", "false")));
            c.addProperty("circleStatus", 1);
            c.addProperty("certStatus", 0);
            c.add("blockList", new JsonArray());
            c.addProperty("createTime", System.currentTimeMillis());
            c.addProperty("updateTime", System.currentTimeMillis());
            s.store().insert("circles", c);
            CircleApi.addMember(s, CircleApi.id(c), me.get("id").getAsInt(), "LEADER");
            return Server.envelope(Server.OK, "创建成功", null);
        });
        s.on("businessCircle/pageList", r -> {
            String kw = r.get("keyword", "");
            return circlePage(s, r, c -> c.get("circleName").getAsString().contains(kw));
        });
        s.on("businessCircle/pageRecommendList", r -> circlePage(s, r, c -> true));
        s.on("businessCircle/myPageList", r -> {
            int me = r.myId();
            return circlePage(s, r, c -> CircleApi.member(s, CircleApi.id(c), me) != null);
        });
        s.on("businessCircle/toUserPageList", r -> {
            int uid = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId")).get("id").getAsInt();
            return circlePage(s, r, c -> CircleApi.member(s, CircleApi.id(c), uid) != null);
        });
    }

    private static Object circlePage(Server s, Req r, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.store().where("circles", test)) {
            out.add(CircleApi.view(s, c, r.user()));
        }
        return Server.page(r, out);
    }

    private static void admin(Server s, JsonObject circle, JsonObject me) {
        if (circle == null || !CircleApi.isAdmin(s, CircleApi.id(circle), me)) {
            throw fail(501, "您不是管理员，无权操作");
        }
    }

    /** Publishing in a circle: members only, not blacklisted, and a member when the circle has a VIP system. */
    private static void mayPost(Server s, JsonObject c, JsonObject me) {
        JsonObject m = CircleApi.member(s, CircleApi.id(c), me.get("id").getAsInt());
        if (m == null) {
            throw fail(Server.BIZ_ERROR, "请先加入商圈");
        }
        mayTalk(s, c, me);
    }

    private static void mayTalk(Server s, JsonObject c, JsonObject me) {
        JsonObject m = CircleApi.member(s, CircleApi.id(c), me.get("id").getAsInt());
        if (m != null && CircleApi.flag(m, "blackFlag")) {
            throw fail(Server.BIZ_ERROR, "您在黑名单中无法操作");
        }
        if (CircleApi.flag(c, "hasVipSystemFlag") && (m == null || "NORMAL".equals(m.get("memberRole").getAsString())
                && !CircleApi.flag(m, "vipFlag"))) {
            throw fail(Server.BIZ_ERROR, "您还不是会员请联系管理员");
        }
    }

    private static void mayPraise(Server s, JsonObject a, JsonObject me) {
        String cid = str(a, "circleId");
        JsonObject c = cid.isEmpty() ? null : s.store().find("circles", "circleId", cid);
        if (c != null) {
            mayTalk(s, c, me);
        }
    }

    private static List<JsonObject> members(Server s, JsonObject c, JsonObject viewer, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> ms = s.store().where("circleMembers", m -> m.get("circleId").getAsString().equals(CircleApi.id(c)) && test.test(m));
        // the creator first, then admins, then the others, the latest joined first
        ms.sort((a, b) -> rank(a) != rank(b) ? Integer.compare(rank(a), rank(b))
                : Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        for (JsonObject m : ms) {
            out.add(memberView(s, c, m, viewer));
        }
        return out;
    }

    private static int rank(JsonObject m) {
        String role = m.get("memberRole").getAsString();
        return "LEADER".equals(role) ? 0 : "ADMIN".equals(role) ? 1 : 2;
    }

    /** Member: user, circleId, adminFlag, createFlag, vipFlag, blackFlag, tagId, tagName. */
    private static JsonObject memberView(Server s, JsonObject c, JsonObject m, JsonObject viewer) {
        JsonObject v = new JsonObject();
        String role = m.get("memberRole").getAsString();
        v.add("user", s.userView(m.get("userId").getAsInt(), viewer));
        v.addProperty("circleId", CircleApi.id(c));
        v.addProperty("adminFlag", "ADMIN".equals(role));
        v.addProperty("createFlag", "LEADER".equals(role));
        v.addProperty("vipFlag", CircleApi.flag(m, "vipFlag"));
        v.addProperty("blackFlag", CircleApi.flag(m, "blackFlag"));
        if (m.has("tagId")) {
            JsonObject t = s.store().find("circleTags", "tagId", m.get("tagId").getAsString());
            if (t != null) {
                v.addProperty("tagId", t.get("tagId").getAsString());
                v.addProperty("tagName", t.get("tagName").getAsString());
            }
        }
        v.addProperty("createTime", m.get("createTime").getAsLong());
        return v;
    }

    /** The membership of the request's uniqueId in the circle. */
    private static JsonObject target(Server s, JsonObject c, Req r) {
        JsonObject u = HomeApi.user(s, r.need("uniqueId", "缺少uniqueId"));
        JsonObject m = CircleApi.member(s, CircleApi.id(c), u.get("id").getAsInt());
        if (m == null) {
            throw fail(Server.BIZ_ERROR, "该用户不是商圈成员");
        }
        return m;
    }

    private static JsonObject tag(Server s, Req r) {
        JsonObject t = s.store().find("circleTags", "tagId", r.need("tagId", "请选择标签"));
        if (t == null) {
            throw fail(Server.BIZ_ERROR, "标签不存在");
        }
        return t;
    }

    private static JsonObject notice(Server s, Req r) {
        JsonObject n = s.store().find("circleNotifies", "notifyId", r.need("notifyId", "缺少notifyId"));
        if (n == null) {
            throw fail(Server.BIZ_ERROR, "通告不存在");
        }
        return n;
    }

    private static JsonObject noticeView(Server s, JsonObject n, JsonObject viewer) {
        JsonObject v = n.deepCopy();
        v.add("user", s.userView(n.get("_userId").getAsInt(), viewer));
        return v;
    }

    static JsonObject block(JsonObject circle, String id) {
        if (circle.has("blockList")) {
            for (JsonElement e : circle.getAsJsonArray("blockList")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject circleOfBlock(Server s, String blockId) {
        for (JsonObject c : s.store().list("circles")) {
            if (block(c, blockId) != null) {
                return c;
            }
        }
        throw fail(Server.BIZ_ERROR, "板块不存在");
    }

    // ---------------------------------------------------------------- inner circles (CIRCLE-19)

    private static void innerCircles(Server s) {
        s.on("innerCircle/save", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            mayPost(s, c, me);
            JsonObject i = new JsonObject();
            i.addProperty("circleId", CircleApi.id(c));
            i.addProperty("name", r.need("name", "请填写名称"));
            i.addProperty("introduction", r.need("introduction", "请填写简介"));
            i.add("avatarInfo", json(r.need("avatar", "请选择头像")));
            i.addProperty("needCodeFlag", false);
            i.addProperty("joinCode", "");
            i.addProperty("_userId", me.get("id").getAsInt());
            i.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("innerCircles", i);
            joinInner(s, i, me);
            return Server.envelope(Server.OK, "创建成功", null);
        });
        s.on("innerCircle/circleQuery", r -> {
            String cid = CircleApi.id(CircleApi.circle(s, r));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : newestFirst(s.store().where("innerCircles", i -> i.get("circleId").getAsString().equals(cid)))) {
                out.add(innerView(s, i, r.user()));
            }
            return Server.page(r, out);
        });
        s.on("innerCircle/getById", r -> ok(innerView(s, inner(s, r.need("id", "缺少id")), r.user())));
        s.on("innerCircle/updateById", r -> {
            JsonObject me = r.me();
            JsonObject i = inner(s, r.need("id", "缺少id"));
            owner(i, me);
            if (r.get("name") != null) {
                i.addProperty("name", r.need("name", "请填写名称"));
            }
            if (r.get("introduction") != null) {
                i.addProperty("introduction", r.need("introduction", "请填写简介"));
            }
            if (r.get("avatar") != null && !r.get("avatar").isEmpty()) {
                i.add("avatarInfo", json(r.get("avatar")));
            }
            if (r.get("needCodeFlag") != null) {
                boolean need = Boolean.parseBoolean(r.get("needCodeFlag"));
                if (need) {
                    String code = r.need("joinCode", "请填写加入码");
                    if (!code.matches("\\d{6}")) {
                        throw fail(Server.BIZ_ERROR, "加入码为6位数字");
                    }
                    i.addProperty("joinCode", code);
                }
                i.addProperty("needCodeFlag", need);
            }
            return Server.envelope(Server.OK, "修改成功", innerView(s, i, me));
        });
        s.on("innerCircle/deleteById", r -> {
            JsonObject me = r.me();
            JsonObject i = inner(s, r.need("id", "缺少id"));
            owner(i, me);
            s.store().removeWhere("innerCircleUsers", u -> u.get("innerCircleId").getAsString().equals(id(i)));
            s.store().removeWhere("innerCircles", x -> x == i);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        s.on("innerCircleUser/joinInnerCircle", r -> {
            JsonObject me = r.me();
            JsonObject i = inner(s, r.need("id", "缺少id"));
            if (CircleApi.flag(i, "needCodeFlag")) {
                throw fail(Server.BIZ_ERROR, "请填写加入码");
            }
            mayPost(s, s.store().find("circles", "circleId", i.get("circleId").getAsString()), me);
            joinInner(s, i, me);
            return Server.envelope(Server.OK, "加入成功", innerView(s, i, me));
        });
        s.on("innerCircleUser/checkJoinCode", r -> {
            JsonObject me = r.me();
            JsonObject i = inner(s, r.need("id", "缺少id"));
            String code = r.need("joinCode", "请填写加入码");
            if (!code.equals(str(i, "joinCode"))) {
                throw fail(Server.BIZ_ERROR, "加入码错误");
            }
            mayPost(s, s.store().find("circles", "circleId", i.get("circleId").getAsString()), me);
            joinInner(s, i, me);
            return Server.envelope(Server.OK, "加入成功", innerView(s, i, me));
        });
        s.on("innerCircleUser/quitByInnerCircleId", r -> {
            JsonObject me = r.me();
            JsonObject i = inner(s, r.need("id", "缺少id"));
            if (i.get("_userId").getAsInt() == me.get("id").getAsInt()) {
                throw fail(Server.BIZ_ERROR, "圈主不能退出");
            }
            s.store().removeWhere("innerCircleUsers", u -> u.get("innerCircleId").getAsString().equals(id(i))
                    && u.get("_userId").getAsInt() == me.get("id").getAsInt());
            return Server.envelope(Server.OK, "已退出", innerView(s, i, me));
        });
        s.on("innerCircleUser/innerCircleQuery", r -> {
            JsonObject i = inner(s, r.need("innerCircleId", "缺少innerCircleId"));
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.store().where("innerCircleUsers", u -> u.get("innerCircleId").getAsString().equals(id(i)))) {
                JsonObject v = u.deepCopy();
                v.add("user", s.userView(u.get("_userId").getAsInt(), viewer));
                out.add(v);
            }
            return Server.page(r, out);
        });
        s.on("innerCircleUser/deleteById", r -> {
            JsonObject me = r.me();
            JsonObject u = s.store().find("innerCircleUsers", "id", r.need("id", "缺少id"));
            if (u == null) {
                throw fail(Server.BIZ_ERROR, "成员不存在");
            }
            JsonObject i = inner(s, u.get("innerCircleId").getAsString());
            owner(i, me);
            if (u.get("_userId").getAsInt() == i.get("_userId").getAsInt()) {
                throw fail(Server.BIZ_ERROR, "不能移除圈主");
            }
            s.store().removeWhere("innerCircleUsers", x -> x == u);
            return Server.envelope(Server.OK, "移除成功", null);
        });
        s.on("innerCircleUser/batchAdd", r -> {
            JsonObject me = r.me();
            JsonObject i = inner(s, r.need("innerCircleId", "缺少innerCircleId"));
            owner(i, me);
            for (String uid : r.get("uniqueIds", "").split(",")) {
                if (!uid.trim().isEmpty()) {
                    joinInner(s, i, HomeApi.user(s, uid.trim()));
                }
            }
            return Server.envelope(Server.OK, "添加成功", null);
        });
    }

    private static JsonObject inner(Server s, String id) {
        JsonObject i = s.store().find("innerCircles", "id", id);
        if (i == null) {
            throw fail(Server.BIZ_ERROR, "内部圈不存在");
        }
        return i;
    }

    private static void owner(JsonObject inner, JsonObject me) {
        if (inner.get("_userId").getAsInt() != me.get("id").getAsInt()) {
            throw fail(501, "只有圈主可以管理");
        }
    }

    private static void joinInner(Server s, JsonObject inner, JsonObject user) {
        int uid = user.get("id").getAsInt();
        if (s.store().where("innerCircleUsers", u -> u.get("innerCircleId").getAsString().equals(id(inner))
                && u.get("_userId").getAsInt() == uid).isEmpty()) {
            JsonObject u = new JsonObject();
            u.addProperty("innerCircleId", id(inner));
            u.addProperty("_userId", uid);
            u.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("innerCircleUsers", u);
        }
    }

    /** InnerCircle: creator, a few members, counts and the viewer's createFlag / joinFlag. */
    private static JsonObject innerView(Server s, JsonObject i, JsonObject viewer) {
        JsonObject v = i.deepCopy();
        v.add("user", s.userView(i.get("_userId").getAsInt(), viewer));
        List<JsonObject> users = s.store().where("innerCircleUsers", u -> u.get("innerCircleId").getAsString().equals(id(i)));
        JsonArray list = new JsonArray();
        for (JsonObject u : users) {
            if (list.size() < 5) {
                list.add(s.userView(u.get("_userId").getAsInt(), viewer));
            }
        }
        v.add("userList", list);
        v.addProperty("memberCount", users.size());
        v.addProperty("trendsCount", s.store().where("trends", t -> id(i).equals(str(t, "innerCircleId"))
                && !CircleApi.flag(t, "delFlag")).size());
        int me = viewer == null ? -1 : viewer.get("id").getAsInt();
        v.addProperty("createFlag", i.get("_userId").getAsInt() == me);
        v.addProperty("joinFlag", users.stream().anyMatch(u -> u.get("_userId").getAsInt() == me));
        if (i.get("_userId").getAsInt() != me) {
            v.remove("joinCode");
        }
        return v;
    }

    // ---------------------------------------------------------------- ads (AD-1..3)

    private static void ads(Server s) {
        s.on("circleAdvertisement/save", r -> {
            JsonObject me = r.me();
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, me);
            JsonObject ad = new JsonObject();
            ad.addProperty("circleId", CircleApi.id(c));
            ad.addProperty("enableFlag", true);
            ad.addProperty("_userId", me.get("id").getAsInt());
            ad.addProperty("createTime", System.currentTimeMillis());
            fillAd(s, r, ad);
            s.store().insert("circleAds", ad);
            ad.addProperty("shareUrl", r.hostUrl() + "circleAdvertisement/getById?id=" + id(ad));
            return Server.envelope(Server.OK, "发布成功", null);
        });
        s.on("circleAdvertisement/circleQuery", r -> {
            JsonObject c = CircleApi.circle(s, r);
            admin(s, c, r.me());
            return Server.page(r, newestFirst(s.store().where("circleAds", a -> a.get("circleId").getAsString().equals(CircleApi.id(c)))));
        });
        s.on("circleAdvertisement/getById", r -> ok(ad(s, r)));
        s.on("circleAdvertisement/updateById", r -> {
            JsonObject me = r.me();
            JsonObject ad = ad(s, r);
            admin(s, s.store().find("circles", "circleId", ad.get("circleId").getAsString()), me);
            if (r.get("enableFlag") != null) {
                ad.addProperty("enableFlag", Boolean.parseBoolean(r.get("enableFlag")));
            }
            if (r.get("adType") != null) {
                fillAd(s, r, ad);
            }
            return Server.envelope(Server.OK, "修改成功", ad);
        });
        s.on("circleAdvertisement/deleteById", r -> {
            JsonObject ad = ad(s, r);
            admin(s, s.store().find("circles", "circleId", ad.get("circleId").getAsString()), r.me());
            s.store().removeWhere("circleAds", x -> x == ad);
            return Server.envelope(Server.OK, "删除成功", null);
        });
        // AdverBannerList: the enabled ads of a place (locationType 1 dynamics, 2 articles)
        s.on("circleAdvertisement/selectList", r -> {
            JsonObject c = CircleApi.circle(s, r);
            String place = r.get("locationType", "");
            List<JsonObject> l = s.store().where("circleAds", a -> a.get("circleId").getAsString().equals(CircleApi.id(c))
                    && CircleApi.flag(a, "enableFlag") && (place.isEmpty() || place.equals(str(a, "locationType"))));
            l.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
            return Server.list(l);
        });
        s.on("circleAdvertisementUser/query", r -> {
            JsonObject me = r.me();
            String aid = r.need("advertisementId", "缺少advertisementId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(s.store().where("circleAdCustomers", x -> x.get("advertisementId").getAsString().equals(aid)))) {
                JsonObject v = x.deepCopy();
                v.add("user", s.userView(x.get("_userId").getAsInt(), me));
                out.add(v);
            }
            return Server.page(r, out);
        });
    }

    private static void fillAd(Server s, Req r, JsonObject ad) {
        int type = r.getInt("adType", 2);
        String avatar = r.get("avatar", "");
        if (avatar.isEmpty()) {
            throw fail(Server.BIZ_ERROR, "请上传广告封面");
        }
        ad.addProperty("adType", type);
        ad.addProperty("locationType", r.getInt("locationType", 2));
        ad.addProperty("sort", r.getInt("sort", 0));
        ad.add("avatarInfo", json(avatar));
        if (type == 1) {
            String pid = r.need("productId", "请选择商品");
            ad.addProperty("productId", pid);
            JsonObject product = s.store().find("goodsProducts", "id", pid);
            if (product != null) {
                ad.add("product", product.deepCopy());
            }
        } else {
            ad.addProperty("title", r.need("title", "请填写广告名称"));
            ad.add("imagesInfo", json(r.need("images", "请上传详情图片")));
        }
    }

    private static JsonObject ad(Server s, Req r) {
        JsonObject ad = s.store().find("circleAds", "id", r.need("id", "缺少id"));
        if (ad == null) {
            throw fail(Server.BIZ_ERROR, "广告不存在");
        }
        return ad;
    }

    // ---------------------------------------------------------------- helpers

    static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** A JSON text the app sent as a field value (image / video / list), parsed. */
    static JsonElement json(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw fail(Server.BIZ_ERROR, "参数格式错误");
        }
    }

    /** Newest first by createTime; items made in the same millisecond keep the later-added first. */
    static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        out.sort((a, b) -> Long.compare(b.has("createTime") ? b.get("createTime").getAsLong() : 0,
                a.has("createTime") ? a.get("createTime").getAsLong() : 0));
        return out;
    }
}
