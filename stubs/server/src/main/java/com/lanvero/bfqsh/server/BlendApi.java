// Stand-in for the app's server: the paths of ApiBlend (components/blend: lawyers and doctors, associations and their
// notices and private groups, asks, crowdfunding, events, goods, the 商道 / 商爆 / 商机 posts, people and profiles)
// and the ApiMain posting paths only the blend jobs reach (avenues/post, news/post, article/post, bleachery/*/post,
// consultation/post, consultation/answer, goods/edit, tissues/update).
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * Collections (field names = the blend models' field names; "_" fields are the server's own):
 * <ul>
 * <li>"avenues": the 商道 ({@code _kind} dao), 商爆 (bao) and 商机 (zhao, {@code typeId}) posts: newsTitle, newsContent,
 * userId, createTime, counts; {@code _likes}. Their comments "avenueComments" (newsId, fromUid, toUid, content).
 * The 商机 categories are "articleTypes" ({id, typeName}).</li>
 * <li>"bleacheries": lawyer ({@code _kind} lawyer) and doctor articles: title, content; comments "bleacheryComments".</li>
 * <li>"advices": lawyer ({@code _kind} legal) and doctor consultations: content; answers "adviceAnswers".</li>
 * <li>"consultations" (商询 asks: consultationTitle, consultationContent, rewardMoney, seeAnswerMoney,
 * consultationStatu 1 open / 2 closed, {@code _paidUsers}) and "consultationAnswers".</li>
 * <li>"tissues" (associations: tissueName, tissueIntroduction, tissueCoverPhoto, tradeId, tradeName, isAgree,
 * isPay, tissueJoinCost, createId), "tissueMembers" (tissueId, userId, flag 1 owner / 2 member / 3 admin, levelId,
 * levelName, joinTissueTime), "tissueLabels" ({levelId, levelName}), "tissueNotices", "tissueGroups" (private
 * groups) and "tissueGroupMembers". Join applications are MessageApi's "applyMsgs" type "1" (answered there; an
 * agreed one makes the member here), private group invitations are "applyMsgs" type "2".</li>
 * <li>"funds" (crowdfunding: fundTitle, fundCover, fundContent, fundAmount, obtainAmount, supportCount, fundStatu
 * 2 running / 3 ended, repayMoney, repayExplain, surplusRepayAmount) and "fundSupports".</li>
 * <li>"activities" (events, posted by MainApi activity/publish) and "activitySignUps".</li>
 * <li>"goods" posted by MainApi goods/publish (the ones with a goodsName; ImproveShop keeps its own in the same
 * collection) and "goodsPurchases".</li>
 * <li>users: "blacks" ({@code _from}, {@code _to}), "contactViews" ({@code _userId}, {@code _seeUserId}, day),
 * "identityLabels" ({id, labelName, icon, skill}) for the 商脉 categories, "lawyerCategories" /
 * "doctorCategories" ({id, categoryName}), "askTypes".</li>
 * </ul>
 * Paid orders (HomeApi's payments) are acted on by amountSource: 2 / 3 article tips, 4 joining an association,
 * 5 earnest money of an invitation, 6 adopting an answer, 7 seeing all answers, 8 supporting a project, 9 buying
 * goods (the purchase itself is goods/purchase), 10 joining a private group, 11 an event's fee, 14 / 15 doctor /
 * lawyer article tips, 16 an answer tip, 17 unlocking contact data. {@link #price} gives the amount of the ones the
 * app sends without an amount.
 */
public final class BlendApi implements Server.Endpoints {

    /** Server reply codes the blend screens react to. */
    static final int NEED_REAL_NAME = 10115;
    /**
     * Code thrown by user/accounts/getInformationBySeeNum in two cases: the caller is not a VIP,
     * or the caller has used all of today's free views. In both cases the caller has to pay for
     * the unlock (amountSource 17).
     */
    static final int NO_MORE_VIEWS = 11911;

    /** Contact views a VIP may use a day. */
    static final int SEE_PER_DAY = 3;
    /** Price of unlocking one person's contact data (amountSource 17). */
    static final String SEE_PRICE = "6";

    /**
     * Registers every group's request paths, then hooks this class into the Server's payment flow.
     * price supplies the amount of a prepay that arrives without one, and paid applies an order's
     * effect once it is paid. The source argument that onPrice passes is ignored, because price
     * reads amountSource from the request itself.
     */
    @Override
    public void register(Server s) {
        avenues(s);
        bleacheries(s);
        advices(s);
        consultations(s);
        tissues(s);
        groups(s);
        funds(s);
        activities(s);
        goods(s);
        people(s);
        s.onPrice((source, r) -> price(s, r));
        s.onPaid(order -> paid(s, order));
    }

    // ---------------------------------------------------------------- 商道 / 商爆 / 商机

    private static void avenues(Server s) {
        // For 商道, the search text comes in as newsTitle. posts always matches the text against the
        // stored newsTitle, whichever request key it was read from.
        s.on("avenues/list", r -> Server.page(r, posts(s, r, "dao", "newsTitle")));
        // The recommend path gives the same list as avenues/list. It calls r.me() first and throws
        // the returned user away, so the call is made only for any check it performs.
        s.on("avenues/recommend/recommendList", r -> {
            r.me();
            return Server.page(r, posts(s, r, "dao", "newsTitle"));
        });
        // 商爆: the search and push screens send the query as tissueName
        s.on("news/list", r -> Server.page(r, posts(s, r, "bao", "tissueName")));
        // Same list as news/list. The r.me() result is not used.
        s.on("news/recommend/recommendList", r -> {
            r.me();
            return Server.page(r, posts(s, r, "bao", "tissueName"));
        });
        // 商机 posts are the only kind stored with a typeId, so only this list can be narrowed by
        // the typeId filter in posts.
        s.on("article/list", r -> Server.page(r, posts(s, r, "zhao", "newsTitle")));
        // The 商机 categories are returned exactly as stored, with no paging.
        s.on("articleTypeList", r -> Server.list(s.store().list("articleTypes")));
        s.on("avenues/post", r -> post(s, r, "dao"));
        s.on("news/post", r -> post(s, r, "bao"));
        // A 商机 post must name its category. post stores typeId only when the request carries one,
        // and this check makes sure it does.
        s.on("article/post", r -> {
            r.need("typeId", "请选择类别");
            return post(s, r, "zhao");
        });
        // ArticleDetail (home.model), for all three kinds
        s.on("avenues/detail", r -> {
            // readCount goes up on every detail call, including repeated calls and the author's
            // own views. Only the detail path raises it, never the lists.
            JsonObject a = avenue(s, r.need("newsId", "缺少newsId"));
            a.addProperty("readCount", a.get("readCount").getAsInt() + 1);
            JsonObject viewer = r.user();
            // avenueView gives the list fields and the author. The detail adds the full HTML
            // content, a share link, whether the viewer liked the post, and fixed flags that allow
            // comments and forwarding.
            JsonObject v = avenueView(s, r, a, viewer);
            v.addProperty("newsContent", str(a, "newsContent"));
            v.addProperty("isOriginal", 1);
            v.addProperty("shareUrl", r.hostUrl() + "avenues/detail?newsId=" + a.get("id").getAsInt());
            // likes(a) creates empty _likes and likeCount fields when they are missing, so this
            // check works on older records too. A logged-out viewer always gets false.
            v.addProperty("liked", viewer != null && likes(a).contains(new JsonPrimitive(id(viewer))));
            v.addProperty("commentLimit", false);
            v.addProperty("forwardLimit", false);
            return ok(v);
        });
        // 商道, 商爆 and 商机 posts all live in the one "avenues" collection and are looked up by its
        // id. That lets the three comment-list paths share "avenueComments" and filter only by
        // newsId.
        for (String p : new String[]{"avenues/commentList", "news/commentList", "article/commentList"}) {
            s.on(p, r -> {
                String newsId = r.need("newsId", "缺少newsId");
                List<JsonObject> out = new ArrayList<>();
                // The newsId filter compares texts, so a numeric newsId stored by avenues/comment
                // matches the text the request sends.
                for (JsonObject c : newest(s.store().where("avenueComments", c -> str(c, "newsId").equals(newsId)))) {
                    out.add(comment(s, c, "content"));
                }
                return Server.page(r, out);
            });
        }
        // The steps run in this order: find the caller, check the post exists, require the text,
        // build the comment, then store it. A missing post or an empty text therefore fails before
        // anything is written or counted.
        s.on("avenues/comment", r -> {
            JsonObject me = r.me();
            JsonObject a = avenue(s, r.need("newsId", "缺少newsId"));
            String text = r.need("newsCommentContent", "请输入评论内容");
            // newComment refuses a toUid equal to the caller's own id. toUid 0, the default, means
            // a comment on the post itself rather than a reply.
            JsonObject c = newComment(s, me, r, text, "content");
            c.addProperty("newsId", a.get("id").getAsInt());
            s.store().insert("avenueComments", c);
            // commentCount is kept by hand here. Comment lists are not used to recount it.
            a.addProperty("commentCount", a.get("commentCount").getAsInt() + 1);
            // The author gets a "comments" inbox entry carrying the text. inbox skips this when
            // authors comment on their own post.
            inbox(s, "comments", a.get("userId").getAsInt(), me, "content", text);
            return Server.envelope(Server.OK, "评论成功", null);
        });
        // Liking a post a second time takes the like back. See toggleLike.
        s.on("avenues/praise", r -> toggleLike(s, r.me(), avenue(s, r.need("newsId", "缺少newsId"))));
        // The forward counter takes the post as id, not newsId. It works for any of the three
        // kinds, because all of them are in "avenues".
        s.on("news/forward", r -> {
            JsonObject a = avenue(s, r.need("id", "缺少id"));
            a.addProperty("forward", a.get("forward").getAsInt() + 1);
            return ok();
        });
    }

    /**
     * Filters one kind of post by the optional query, userId and typeId, then maps each match
     * through avenueView, newest first. An empty or missing filter keeps everything. For example,
     * news/list with tissueName=abc keeps the 商爆 posts whose newsTitle contains "abc".
     */
    private static List<JsonObject> posts(Server s, Req r, String kind, String queryKey) {
        String q = r.get(queryKey, "").trim();
        String userId = r.get("userId", "");
        String typeId = r.get("typeId", "");
        JsonObject viewer = r.user();
        List<JsonObject> out = new ArrayList<>();
        // Sorting happens before the posts are mapped to views, so the list order is newest
        // createTime first, then highest id.
        for (JsonObject a : newest(s.store().where("avenues", a -> kind.equals(str(a, "_kind"))
                && (q.isEmpty() || str(a, "newsTitle").contains(q))
                && (userId.isEmpty() || str(a, "userId").equals(userId))
                && (typeId.isEmpty() || str(a, "typeId").equals(typeId))))) {
            out.add(avenueView(s, r, a, viewer));
        }
        return out;
    }

    /** Article.ResultBean.ListBean (and the list part of ArticleDetail). */
    private static JsonObject avenueView(Server s, Req r, JsonObject a, JsonObject viewer) {
        // Only the fields a post actually has are copied. 商道 and 商爆 posts carry no typeId, so
        // their views leave it out instead of sending null.
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "userId", "typeId", "newsTitle", "createTime", "readCount", "likeCount",
                "commentCount", "rewardCount", "forward"}) {
            if (a.has(f)) {
                v.add(f, a.get(f));
            }
        }
        // The image list is taken from the img tags of the HTML content, in document order.
        v.add("imageArr", images(str(a, "newsContent")));
        // The author view is built for this viewer, who may be null when nobody is logged in.
        v.add("trUser", s.userView(a.get("userId").getAsInt(), viewer));
        v.addProperty("ad", false);
        return v;
    }

    /**
     * Shared by the three post paths; kind picks 商道 ("dao"), 商爆 ("bao") or 商机 ("zhao"). The caller
     * must be known and both title and content must be present before a record is built. The
     * counters start at zero and the like list starts empty.
     */
    private static Object post(Server s, Req r, String kind) {
        JsonObject me = r.me();
        String title = r.need("newsTitle", "请填写标题");
        String content = r.need("newsContent", "请填写内容");
        JsonObject a = new JsonObject();
        a.addProperty("_kind", kind);
        a.addProperty("userId", id(me));
        a.addProperty("newsTitle", title);
        a.addProperty("newsContent", content);
        // typeId is stored only when sent. That is how 商道 and 商爆 posts stay without one. The
        // caller's value goes through getInt with a fallback of 0.
        if (r.get("typeId") != null) {
            a.addProperty("typeId", r.getInt("typeId", 0));
        }
        counts(a, "readCount", "likeCount", "commentCount", "rewardCount", "forward");
        a.add("_likes", new JsonArray());
        a.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("avenues", a);
        return Server.envelope(Server.OK, "发布成功", null);
    }

    /**
     * Looks a post up by its id text. An unknown id fails with BIZ_ERROR, so the callers never get
     * null.
     */
    private static JsonObject avenue(Server s, String id) {
        JsonObject a = s.store().find("avenues", "id", id);
        if (a == null) {
            throw fail(Server.BIZ_ERROR, "文章不存在");
        }
        return a;
    }

    // ---------------------------------------------------------------- lawyer 说法 / doctor 文章

    private static void bleacheries(Server s) {
        // Lawyer and doctor articles share "bleacheries" and are told apart by _kind.
        s.on("bleachery/lawyer/list", r -> Server.page(r, bleacheryList(s, r, "lawyer")));
        s.on("bleachery/doctor/list", r -> Server.page(r, bleacheryList(s, r, "doctor")));
        // The number passed is the identityId the author must hold: 3 for lawyers, 6 for doctors.
        s.on("bleachery/lawyer/post", r -> postBleachery(s, r, "lawyer", 3, "仅律师可发布说法"));
        s.on("bleachery/doctor/post", r -> postBleachery(s, r, "doctor", 6, "仅名医可发布文章"));
        // SpecialArticleDetail
        s.on("bleachery/detail", r -> {
            // As with avenues/detail, every call raises readCount by one.
            JsonObject b = bleachery(s, r.need("bleacheryId", "缺少bleacheryId"));
            b.addProperty("readCount", b.get("readCount").getAsInt() + 1);
            JsonObject viewer = r.user();
            JsonObject v = bleacheryView(s, b, viewer);
            v.addProperty("content", str(b, "content"));
            v.addProperty("shareUrl", r.hostUrl() + "bleachery/detail?bleacheryId=" + b.get("id").getAsInt());
            v.addProperty("liked", viewer != null && likes(b).contains(new JsonPrimitive(id(viewer))));
            return ok(v);
        });
        // SpecialArticleComments
        s.on("bleachery/commentList", r -> {
            // Comments are matched to the article by the text of bleacheryId, and listed newest
            // first.
            String bid = r.need("bleacheryId", "缺少bleacheryId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newest(s.store().where("bleacheryComments", c -> str(c, "bleacheryId").equals(bid)))) {
                out.add(comment(s, c, "commentContent"));
            }
            return Server.page(r, out);
        });
        // Same order as avenues/comment: the article and the text are checked before anything is
        // stored, and the author's inbox is skipped for self-comments.
        s.on("bleachery/comment", r -> {
            JsonObject me = r.me();
            JsonObject b = bleachery(s, r.need("bleacheryId", "缺少bleacheryId"));
            String text = r.need("commentContent", "请输入评论内容");
            JsonObject c = newComment(s, me, r, text, "commentContent");
            c.addProperty("bleacheryId", b.get("id").getAsInt());
            s.store().insert("bleacheryComments", c);
            b.addProperty("commentCount", b.get("commentCount").getAsInt() + 1);
            inbox(s, "comments", b.get("userId").getAsInt(), me, "content", text);
            return Server.envelope(Server.OK, "评论成功", null);
        });
        // Toggles the caller's like on an article, through the shared _likes list.
        s.on("bleachery/praise", r -> toggleLike(s, r.me(), bleachery(s, r.need("bleacheryId", "缺少bleacheryId"))));
        s.on("bleachery/forward", r -> {
            JsonObject b = bleachery(s, r.need("id", "缺少id"));
            b.addProperty("forward", b.get("forward").getAsInt() + 1);
            return ok();
        });
    }

    /**
     * Lists one kind of article, optionally only one author's, newest first. Unlike posts, this
     * list has no text search.
     */
    private static List<JsonObject> bleacheryList(Server s, Req r, String kind) {
        String userId = r.get("userId", "");
        JsonObject viewer = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : newest(s.store().where("bleacheries", b -> kind.equals(str(b, "_kind"))
                && (userId.isEmpty() || str(b, "userId").equals(userId))))) {
            out.add(bleacheryView(s, b, viewer));
        }
        return out;
    }

    /** SpecialArticle.ResultBean.ListBean. */
    private static JsonObject bleacheryView(Server s, JsonObject b, JsonObject viewer) {
        // Every listed field is copied whether present or not. Gson stores a missing one as JSON
        // null instead of leaving it out.
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "userId", "title", "createTime", "readCount", "likeCount", "commentCount",
                "rewardCount", "forward"}) {
            v.add(f, b.get(f));
        }
        v.add("imageArr", images(str(b, "content")));
        v.add("user", s.userView(b.get("userId").getAsInt(), viewer));
        return v;
    }

    /**
     * The identity check comes before the real-name check. So someone without the lawyer or doctor
     * identity gets the notAllowed message and never 10115.
     */
    private static Object postBleachery(Server s, Req r, String kind, int identityId, String notAllowed) {
        JsonObject me = r.me();
        // identityId gives -1 for users without a userIdentity object, so such users always fail
        // this check.
        if (identityId(me) != identityId) {
            throw fail(Server.BIZ_ERROR, notAllowed);
        }
        realName(me);
        JsonObject b = new JsonObject();
        b.addProperty("_kind", kind);
        b.addProperty("userId", id(me));
        b.addProperty("title", r.need("title", "请填写标题"));
        b.addProperty("content", r.need("content", "请填写内容"));
        counts(b, "readCount", "likeCount", "commentCount", "rewardCount", "forward");
        b.add("_likes", new JsonArray());
        b.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("bleacheries", b);
        return Server.envelope(Server.OK, "发布成功", null);
    }

    private static JsonObject bleachery(Server s, String id) {
        JsonObject b = s.store().find("bleacheries", "id", id);
        if (b == null) {
            throw fail(Server.BIZ_ERROR, "文章不存在");
        }
        return b;
    }

    // ---------------------------------------------------------------- lawyer / doctor consultations

    private static void advices(Server s) {
        // Anyone who has passed real-name verification may ask; there is no identity check on the
        // asking side.
        s.on("advice/legal/post", r -> postAdvice(s, r, "legal"));
        s.on("advice/doctor/post", r -> postAdvice(s, r, "doctor"));
        // AskLaw; with userId: the consultations that lawyer / doctor answered
        s.on("advice/legal/list", r -> Server.page(r, adviceList(s, r, "legal", null)));
        s.on("advice/doctor/list", r -> Server.page(r, adviceList(s, r, "doctor", null)));
        // The "my" lists pass the caller as mine, so only the caller's own consultations appear.
        // The userId filter of adviceList still applies on top.
        s.on("advice/my/legal/list", r -> Server.page(r, adviceList(s, r, "legal", r.me())));
        s.on("advice/my/doctor/list", r -> Server.page(r, adviceList(s, r, "doctor", r.me())));
        // AdviceDetail
        s.on("advice/detail", r -> {
            // The detail is the list view plus a share link. It does not count reads.
            JsonObject a = advice(s, r.need("consultationId", "缺少consultationId"));
            JsonObject v = adviceView(s, a, r.user());
            v.addProperty("shareUrl", r.hostUrl() + "advice/detail?consultationId=" + a.get("id").getAsInt());
            return ok(v);
        });
        // AdviceComment: the answers
        s.on("advice/common/list", r -> {
            JsonObject a = advice(s, r.need("consultationId", "缺少consultationId"));
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            // Answers are linked to their consultation by _parentId and shown newest first.
            for (JsonObject x : newest(answersOf(s, "adviceAnswers", a))) {
                out.add(adviceAnswerView(s, x, viewer));
            }
            return Server.page(r, out);
        });
        // Answering needs the matching identity: 3 for legal consultations, 6 for doctor ones.
        s.on("advice/legal/reply", r -> replyAdvice(s, r, "legal", 3, "仅律师可解答"));
        s.on("advice/doctor/reply", r -> replyAdvice(s, r, "doctor", 6, "仅名医可解答"));
        s.on("advice/answer/like", r -> {
            // Answers carry their own _likes list, so liking an answer uses the same toggle as
            // articles.
            JsonObject x = s.store().find("adviceAnswers", "id", r.need("answerId", "缺少answerId"));
            if (x == null) {
                throw fail(Server.BIZ_ERROR, "回答不存在");
            }
            return toggleLike(s, r.me(), x);
        });
    }

    /**
     * Stores a consultation of the given kind. Real-name verification is required, through the
     * 10115 reply, but no identity.
     */
    private static Object postAdvice(Server s, Req r, String kind) {
        JsonObject me = r.me();
        realName(me);
        JsonObject a = new JsonObject();
        a.addProperty("_kind", kind);
        a.addProperty("userId", id(me));
        a.addProperty("content", r.need("content", "请填写内容"));
        a.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("advices", a);
        return Server.envelope(Server.OK, "提交成功", null);
    }

    /**
     * mine limits the list to one asker's consultations. The userId request value names an
     * answerer instead, and keeps only consultations that user has answered. Each consultation's
     * answers are read again for the preview, so the cost grows with the number of answers.
     */
    private static List<JsonObject> adviceList(Server s, Req r, String kind, JsonObject mine) {
        String answerer = r.get("userId", "");
        JsonObject viewer = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : newest(s.store().where("advices", a -> kind.equals(str(a, "_kind"))
                && (mine == null || a.get("userId").getAsInt() == id(mine))
                && (answerer.isEmpty() || answersOf(s, "adviceAnswers", a).stream()
                .anyMatch(x -> str(x, "userId").equals(answerer)))))) {
            JsonObject v = adviceView(s, a, viewer);
            List<JsonObject> answers = answersOf(s, "adviceAnswers", a);
            // The preview is the first answer answersOf returns, in store order rather than
            // newest. Consultations without answers get no consultationAnswer field at all.
            if (!answers.isEmpty()) {
                JsonObject first = new JsonObject();
                first.add("user", s.userView(answers.get(0).get("userId").getAsInt(), viewer));
                first.addProperty("answerContent", str(answers.get(0), "answerContent"));
                v.add("consultationAnswer", first);
            }
            out.add(v);
        }
        return out;
    }

    /** AskLaw.ResultBean.ListBean / AdviceDetail.ResultBean. */
    private static JsonObject adviceView(Server s, JsonObject a, JsonObject viewer) {
        // answerCount is counted from the answers each time, so it needs no stored counter.
        JsonObject v = new JsonObject();
        v.add("id", a.get("id"));
        v.add("content", a.get("content"));
        v.add("createTime", a.get("createTime"));
        v.add("user", s.userView(a.get("userId").getAsInt(), viewer));
        v.addProperty("answerCount", answersOf(s, "adviceAnswers", a).size());
        return v;
    }

    /**
     * One answer with its like count and the viewer's liked flag. likes(x) adds the like fields if
     * the answer lacks them.
     */
    private static JsonObject adviceAnswerView(Server s, JsonObject x, JsonObject viewer) {
        JsonObject v = new JsonObject();
        v.add("id", x.get("id"));
        v.add("answerContent", x.get("answerContent"));
        v.add("createTime", x.get("createTime"));
        v.add("likeCount", x.get("likeCount"));
        v.addProperty("liked", viewer != null && likes(x).contains(new JsonPrimitive(id(viewer))));
        v.add("user", s.userView(x.get("userId").getAsInt(), viewer));
        return v;
    }

    /**
     * Refuses callers without the required identity, then refuses consultations of the other kind
     * with the same message. For example, a lawyer (3) answering a doctor consultation fails at
     * the _kind check even though the identity check passed.
     */
    private static Object replyAdvice(Server s, Req r, String kind, int identityId, String notAllowed) {
        JsonObject me = r.me();
        if (identityId(me) != identityId) {
            throw fail(Server.BIZ_ERROR, notAllowed);
        }
        JsonObject a = advice(s, r.need("consultationId", "缺少consultationId"));
        if (!kind.equals(str(a, "_kind"))) {
            throw fail(Server.BIZ_ERROR, notAllowed);
        }
        JsonObject x = new JsonObject();
        // _parentId links the answer to its consultation. answersOf relies on it for counts, lists
        // and the answerer filter.
        x.addProperty("_parentId", a.get("id").getAsInt());
        x.addProperty("userId", id(me));
        x.addProperty("answerContent", r.need("answerContent", "请输入回答内容"));
        x.addProperty("likeCount", 0);
        x.add("_likes", new JsonArray());
        x.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("adviceAnswers", x);
        return Server.envelope(Server.OK, "回答成功", null);
    }

    private static JsonObject advice(Server s, String id) {
        JsonObject a = s.store().find("advices", "id", id);
        if (a == null) {
            throw fail(Server.BIZ_ERROR, "咨询不存在");
        }
        return a;
    }

    /**
     * Children are found by comparing _parentId numbers. Both "adviceAnswers" and
     * "consultationAnswers" use this link.
     */
    private static List<JsonObject> answersOf(Server s, String collection, JsonObject parent) {
        int pid = parent.get("id").getAsInt();
        return s.store().where(collection, x -> x.get("_parentId").getAsInt() == pid);
    }

    // ---------------------------------------------------------------- 商询 asks

    private static void consultations(Server s) {
        // The ask categories are returned exactly as stored, with no paging.
        s.on("consultation/consultationTypeList", r -> Server.list(s.store().list("askTypes")));
        s.on("consultation/list", r -> Server.page(r, askList(s, r)));
        s.on("consultation/recommend/recommendList", r -> {
            r.me();
            return Server.page(r, askList(s, r));
        });
        // Opens a 商询 question. Both amounts pass through money, so "10.00" is stored as "10" and a
        // missing amount as "0". Text that is not a number is refused.
        s.on("consultation/post", r -> {
            JsonObject me = r.me();
            JsonObject c = new JsonObject();
            c.addProperty("userId", id(me));
            c.addProperty("consultationTitle", r.need("consultationTitle", "请填写标题"));
            c.addProperty("consultationContent", r.get("consultationContent", ""));
            c.addProperty("rewardMoney", money(r.get("rewardMoney", "0")));
            c.addProperty("seeAnswerMoney", money(r.get("seeAnswerMoney", "0")));
            c.addProperty("typeId", r.get("typeId", ""));
            // Status 1 means open. adopt sets 2, after which consultation/answer refuses new
            // answers.
            c.addProperty("consultationStatu", 1);
            c.add("_paidUsers", new JsonArray());
            c.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("consultations", c);
            return Server.envelope(Server.OK, "发布成功", null);
        });
        // Anyone logged in may answer an open question. No identity or real-name check is made.
        s.on("consultation/answer", r -> {
            JsonObject me = r.me();
            JsonObject c = ask(s, r.need("consultationId", "缺少consultationId"));
            if (c.get("consultationStatu").getAsInt() == 2) {
                throw fail(Server.BIZ_ERROR, "该问题已结束");
            }
            JsonObject x = new JsonObject();
            x.addProperty("_parentId", c.get("id").getAsInt());
            x.addProperty("userId", id(me));
            x.addProperty("answerContent", r.need("answerContent", "请输入回答内容"));
            // adoptStatu -1 means undecided. adopt later sets 1 on the chosen answer and 0 on
            // every other answer.
            x.addProperty("adoptStatu", -1);
            x.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("consultationAnswers", x);
            return Server.envelope(Server.OK, "回答成功", null);
        });
        // AskDetail
        s.on("consultation/detail", r -> {
            // The detail adds the full text, the price of seeing answers, and pay, which tells
            // whether this viewer may already read them (see canSeeAnswers).
            JsonObject c = ask(s, r.need("consultationId", "缺少consultationId"));
            JsonObject viewer = r.user();
            JsonObject v = askView(s, c, viewer);
            v.addProperty("consultationContent", str(c, "consultationContent"));
            v.addProperty("seeAnswerMoney", str(c, "seeAnswerMoney"));
            v.addProperty("pay", canSeeAnswers(c, viewer));
            // createTime is sent as its JSON text: a stored number 123 becomes "123", while a
            // stored string would keep its quotes.
            v.addProperty("createTime", Server.GSON.toJson(c.get("createTime")));
            return ok(v);
        });
        // Answer
        s.on("consultation/answerList", r -> {
            JsonObject c = ask(s, r.need("consultationId", "缺少consultationId"));
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            // Each answer's text is shown or hidden per viewer by askAnswerView.
            for (JsonObject x : newest(answersOf(s, "consultationAnswers", c))) {
                out.add(askAnswerView(s, c, x, viewer));
            }
            return Server.page(r, out);
        });
        // ReplayAskDel
        s.on("consultation/answerDetail", r -> {
            // Finds the question through the answer's _parentId, so the hide rule of that question
            // applies here too.
            JsonObject x = s.store().find("consultationAnswers", "id", r.need("id", "缺少id"));
            if (x == null) {
                throw fail(Server.BIZ_ERROR, "回答不存在");
            }
            JsonObject c = s.store().find("consultations", "id", x.get("_parentId").getAsInt());
            return ok(askAnswerView(s, c, x, r.user()));
        });
        // the asker adopts an answer of a question without a reward (a reward goes through payment, amountSource 6)
        s.on("consultation/AdoptAnswer", r -> {
            // Only the asker may adopt, and a refusal uses code 501 rather than BIZ_ERROR.
            JsonObject me = r.me();
            JsonObject c = ask(s, r.need("consultationId", "缺少consultationId"));
            if (c.get("userId").getAsInt() != id(me)) {
                throw fail(501, "只有提问者可以采纳");
            }
            // money turns "0.00" into "0", whose signum is 0, so such a question may adopt without
            // paying. Any positive reward must go through payment, where paid (amountSource 6)
            // calls adopt.
            if (new BigDecimal(money(str(c, "rewardMoney"))).signum() > 0) {
                throw fail(Server.BIZ_ERROR, "请先支付悬赏");
            }
            adopt(s, c, r.need("answerId", "缺少answerId"));
            return Server.envelope(Server.OK, "采纳成功", null);
        });
    }

    /**
     * Searches titles with the consultationTitle value and optionally keeps one asker's questions,
     * newest first.
     */
    private static List<JsonObject> askList(Server s, Req r) {
        String q = r.get("consultationTitle", "").trim();
        String userId = r.get("userId", "");
        JsonObject viewer = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newest(s.store().where("consultations", c -> (q.isEmpty() || str(c, "consultationTitle").contains(q))
                && (userId.isEmpty() || str(c, "userId").equals(userId))))) {
            out.add(askView(s, c, viewer));
        }
        return out;
    }

    /** Ask.ResultBean.ListBean and the shared part of AskDetail. */
    private static JsonObject askView(Server s, JsonObject c, JsonObject viewer) {
        // The same five fields are copied for list and detail. answerCount is counted fresh.
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "userId", "consultationTitle", "rewardMoney", "consultationStatu"}) {
            v.add(f, c.get(f));
        }
        v.addProperty("answerCount", answersOf(s, "consultationAnswers", c).size());
        v.add("trUser", s.userView(c.get("userId").getAsInt(), viewer));
        return v;
    }

    /** Answer.ResultBean.ListBean / ReplayAskDel.ResultBean; the text is hidden (seeType false) until paid for. */
    private static JsonObject askAnswerView(Server s, JsonObject c, JsonObject x, JsonObject viewer) {
        JsonObject v = new JsonObject();
        // && binds tighter than ||, so this reads: the viewer may see all answers, or the viewer
        // is logged in and wrote this answer. Answerers therefore always see their own text.
        boolean see = canSeeAnswers(c, viewer) || viewer != null && x.get("userId").getAsInt() == id(viewer);
        v.add("id", x.get("id"));
        v.add("consultationId", c.get("id"));
        v.add("answerUserId", x.get("userId"));
        v.add("adoptStatu", x.get("adoptStatu"));
        v.add("answerTime", x.get("createTime"));
        // A hidden answer still sends its metadata and author. Only the text is blanked, and
        // seeType tells the screen why.
        v.addProperty("answerContent", see ? str(x, "answerContent") : "");
        v.addProperty("seeType", see);
        v.add("rewardMoney", c.get("rewardMoney"));
        v.add("trUser", s.userView(x.get("userId").getAsInt(), viewer));
        return v;
    }

    /**
     * A question with no see-answer price is open to everyone, logged out included. Otherwise only
     * the asker, and users whom paid (amountSource 7) added to _paidUsers, may read the answers.
     */
    private static boolean canSeeAnswers(JsonObject c, JsonObject viewer) {
        if (new BigDecimal(money(str(c, "seeAnswerMoney"))).signum() == 0) {
            return true;
        }
        return viewer != null && (c.get("userId").getAsInt() == id(viewer)
                || c.getAsJsonArray("_paidUsers").contains(new JsonPrimitive(id(viewer))));
    }

    /**
     * Refuses an answer that is missing or belongs to another question, even if its id exists. The
     * chosen answer gets 1, every other answer of the question gets 0, and the question closes
     * with status 2.
     */
    private static void adopt(Server s, JsonObject c, String answerId) {
        JsonObject x = s.store().find("consultationAnswers", "id", answerId);
        if (x == null || x.get("_parentId").getAsInt() != c.get("id").getAsInt()) {
            throw fail(Server.BIZ_ERROR, "回答不存在");
        }
        for (JsonObject o : answersOf(s, "consultationAnswers", c)) {
            o.addProperty("adoptStatu", o == x ? 1 : 0);
        }
        c.addProperty("consultationStatu", 2);
    }

    /**
     * Looks a question up by id text. An unknown id fails with BIZ_ERROR, so callers never get
     * null.
     */
    private static JsonObject ask(Server s, String id) {
        JsonObject c = s.store().find("consultations", "id", id);
        if (c == null) {
            throw fail(Server.BIZ_ERROR, "问题不存在");
        }
        return c;
    }

    // ---------------------------------------------------------------- 商会 associations and notices

    private static void tissues(Server s) {
        // Associations, optionally filtered and sorted by tissueList.
        s.on("tissues/list", r -> Server.page(r, tissueList(s, r)));
        s.on("tissues/recommend/recommendList", r -> {
            // Same list as tissues/list; the r.me() result is not used.
            r.me();
            return Server.page(r, tissueList(s, r));
        });
        // CommerceMsg.result = AssoMsg
        s.on("tissues/detail", r -> ok(assoMsg(s, r, tissue(s, r.need("tissueId", "缺少tissueId")), r.user())));
        // CommercePeopleList: row 0 the association's members, then one row per private group
        s.on("tissues/personList", r -> {
            // Row 0 carries the association's own id and name. Each further row carries a group id
            // and group name.
            JsonObject t = tissue(s, r.need("tissueId", "缺少tissueId"));
            JsonObject viewer = r.user();
            JsonArray rows = new JsonArray();
            JsonObject all = new JsonObject();
            all.add("id", t.get("id"));
            all.addProperty("name", str(t, "tissueName"));
            all.add("peopleList", people(s, members(s, t), viewer));
            rows.add(all);
            for (JsonObject g : s.store().where("tissueGroups", g -> g.get("tissueId").getAsInt() == t.get("id").getAsInt())) {
                JsonObject row = new JsonObject();
                row.add("id", g.get("id"));
                row.addProperty("name", str(g, "groupName"));
                row.add("peopleList", people(s, groupMembers(s, g), viewer));
                rows.add(row);
            }
            return ok(rows);
        });
        // AssoPerson: members of the association (with groupId: the ones not yet in that group, to invite)
        s.on("tissues/tissuePersonList", r -> {
            JsonObject t = tissue(s, r.need("tissueId", "缺少tissueId"));
            String gid = r.get("groupId", "");
            List<JsonObject> ms = new ArrayList<>();
            // Without groupId every member is kept. With groupId, a member is kept only when no
            // "tissueGroupMembers" record pairs that group with that user, which leaves the people
            // who can still be invited.
            for (JsonObject m : members(s, t)) {
                if (gid.isEmpty() || s.store().where("tissueGroupMembers", x -> str(x, "groupId").equals(gid)
                        && x.get("userId").getAsInt() == m.get("userId").getAsInt()).isEmpty()) {
                    ms.add(m);
                }
            }
            return pagedPeople(s, r, ms);
        });
        // The checks run in a fixed order: already in or applied, then a paid association, then
        // one that needs consent. Only a free association without consent lets the caller in
        // directly, as a plain member (flag 2).
        s.on("tissues/joinTissue", r -> {
            JsonObject me = r.me();
            realName(me);
            JsonObject t = tissue(s, r.need("tissueId", "缺少tissueId"));
            // flag gives 1, 2 or 3 for members and 4 for an open application, so any positive
            // value blocks a second join.
            if (flag(s, t, me) > 0) {
                throw fail(Server.BIZ_ERROR, "已加入或已申请");
            }
            // isPay is compared as the text "1", because tissues/update stores it as sent.
            if ("1".equals(str(t, "isPay"))) {
                throw fail(Server.BIZ_ERROR, "请先支付入会费");
            }
            // Associations with isAgree 1 take applications through msg/tissueship/prePay instead.
            if (t.get("isAgree").getAsInt() == 1) {
                throw fail(Server.BIZ_ERROR, "加入需要申请");
            }
            addMember(s, t, id(me), 2);
            return Server.envelope(Server.OK, "加入成功", null);
        });
        // an application to join (free association that needs the owner's consent), answered in MessageApi
        s.on("msg/tissueship/prePay", r -> {
            // Needs real-name verification and no existing membership or open application. The
            // extra text travels with the application to the owner.
            JsonObject me = r.me();
            realName(me);
            JsonObject t = tissue(s, r.need("tissueId", "缺少tissueId"));
            if (flag(s, t, me) > 0) {
                throw fail(Server.BIZ_ERROR, "已加入或已申请");
            }
            apply(s, t, me, r.get("extra", ""));
            return Server.envelope(Server.OK, "申请成功请等待同意", null);
        });
        // Any member record (1 owner, 2 member, 3 admin) may leave. An applicant (4) or a stranger
        // (-1) is refused.
        s.on("tissues/exitTissue", r -> {
            JsonObject me = r.me();
            JsonObject t = tissue(s, r.need("tissueId", "缺少tissueId"));
            int f = flag(s, t, me);
            if (f < 1 || f > 3) {
                throw fail(Server.BIZ_ERROR, "未加入商会");
            }
            // removeMember also drops the caller's group memberships and join applications.
            removeMember(s, t, id(me));
            return Server.envelope(Server.OK, "已退出", null);
        });
        s.on("tissues/removeTissue", r -> {
            // Only the association's owner may remove people, and the owner cannot be removed. A
            // missing userId gives -1, which matches no record, so the request succeeds without
            // removing anyone.
            JsonObject t = owned(s, r);
            int uid = r.getInt("userId", -1);
            if (uid == t.get("createId").getAsInt()) {
                throw fail(Server.BIZ_ERROR, "不能移除会长");
            }
            removeMember(s, t, uid);
            return Server.envelope(Server.OK, "移除成功", null);
        });
        // Hands the association to another member. The new owner must already have a member
        // record.
        s.on("tissues/assignMent", r -> {
            JsonObject t = owned(s, r);
            int uid = r.getInt("userId", -1);
            JsonObject to = member(s, t, uid);
            if (to == null) {
                throw fail(Server.BIZ_ERROR, "对方不是会员");
            }
            // The old owner is set to 2 before the new owner gets 1, and createId moves last.
            // owned and the owner's level name in assoMsg follow createId. The level names of both
            // records stay as they were.
            member(s, t, t.get("createId").getAsInt()).addProperty("flag", 2);
            to.addProperty("flag", 1);
            t.addProperty("createId", uid);
            return Server.envelope(Server.OK, "转让成功", null);
        });
        s.on("tissues/label", r -> Server.list(s.store().list("tissueLabels")));
        // The owner sets a member's label from "tissueLabels". A missing member and an unknown
        // levelId give the same message.
        s.on("tissues/setLabel", r -> {
            JsonObject t = owned(s, r);
            JsonObject m = member(s, t, r.getInt("userId", -1));
            JsonObject label = s.store().find("tissueLabels", "levelId", r.need("levelId", "请选择标签"));
            if (m == null || label == null) {
                throw fail(Server.BIZ_ERROR, "请选择标签");
            }
            m.add("levelId", label.get("levelId"));
            m.add("levelName", label.get("levelName"));
            return Server.envelope(Server.OK, "设置成功", null);
        });
        // The owner may change name, introduction, isPay and join cost; each is stored as the text
        // sent, and only when sent. isAgree is stored as a number.
        s.on("tissues/update", r -> {
            JsonObject t = owned(s, r);
            for (String f : new String[]{"tissueName", "tissueIntroduction", "isPay", "tissueJoinCost"}) {
                if (r.get(f) != null) {
                    t.addProperty(f, r.get(f));
                }
            }
            if (r.get("isAgree") != null) {
                t.addProperty("isAgree", r.getInt("isAgree", 0));
            }
            return Server.envelope(Server.OK, "修改成功", null);
        });

        // Noti
        s.on("tissueNotices/list", r -> {
            // The filters compare texts, so a noticeFlag stored as the number 1 matches the
            // request text "1". An empty noticeFlag or groupId keeps all notices.
            String tid = r.need("tissueId", "缺少tissueId");
            String flag = r.get("noticeFlag", "");
            String gid = r.get("groupId", "");
            return Server.page(r, newest(s.store().where("tissueNotices", n -> str(n, "tissueId").equals(tid)
                    && (flag.isEmpty() || str(n, "noticeFlag").equals(flag))
                    && (gid.isEmpty() || str(n, "groupId").equals(gid)))));
        });
        // Only flag 1 (owner) or 3 (admin) may post, refused with 501.
        s.on("tissueNotices/post", r -> {
            JsonObject me = r.me();
            JsonObject t = tissue(s, r.need("tissueId", "缺少tissueId"));
            int f = flag(s, t, me);
            if (f != 1 && f != 3) {
                throw fail(501, "只有会长和管理员可以发通告");
            }
            JsonObject n = new JsonObject();
            n.add("tissueId", t.get("id"));
            n.addProperty("noticeTitle", r.need("noticeTitle", "标题为空"));
            n.addProperty("noticeContent", r.need("noticeContent", "发布内容为空"));
            // noticeFlag defaults to 0. groupId stays "" for notices meant for the whole
            // association.
            n.addProperty("noticeFlag", r.getInt("noticeFlag", 0));
            n.addProperty("groupId", r.get("groupId", ""));
            n.addProperty("userId", id(me));
            n.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("tissueNotices", n);
            return Server.envelope(Server.OK, "发布成功", null);
        });
        // Also limited to the owner and admins.
        s.on("tissueNotices/del", r -> {
            JsonObject me = r.me();
            JsonObject t = tissue(s, r.need("tissueId", "缺少tissueId"));
            int f = flag(s, t, me);
            if (f != 1 && f != 3) {
                throw fail(501, "只有会长和管理员可以删除通告");
            }
            String nid = r.need("noticeId", "缺少noticeId");
            // The match needs both the notice id and this association's id, so a notice of another
            // association is never removed here, even when its id is sent.
            s.store().removeWhere("tissueNotices", n -> str(n, "id").equals(nid) && str(n, "tissueId").equals(str(t, "id")));
            return Server.envelope(Server.OK, "删除成功", null);
        });

        // the association's and its private groups' moments (moments that carry a tissueId / groupId)
        s.on("tissues_moments/tissue/list", r -> tissueMoments(s, r, "tissueId"));
        s.on("tissues_moments/group/list", r -> tissueMoments(s, r, "groupId"));
    }

    /**
     * Filters by name text, isPay, tradeId and owner (createId). The filters compare texts, and
     * the result is newest first.
     */
    private static List<JsonObject> tissueList(Server s, Req r) {
        String q = r.get("tissueName", "").trim();
        String isPay = r.get("isPay", "");
        String tradeId = r.get("tradeId", "");
        String createId = r.get("createId", "");
        List<JsonObject> items = newest(s.store().where("tissues", t -> (q.isEmpty() || str(t, "tissueName").contains(q))
                && (isPay.isEmpty() || str(t, "isPay").equals(isPay))
                && (tradeId.isEmpty() || str(t, "tradeId").equals(tradeId))
                && (createId.isEmpty() || str(t, "createId").equals(createId))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : items) {
            JsonObject v = new JsonObject();
            v.add("tissueId", t.get("id"));
            for (String f : new String[]{"tissueName", "tissueCoverPhoto", "tradeName", "tissueIntroduction", "isPay", "tissueJoinCost"}) {
                v.addProperty(f, str(t, f));
            }
            // personCount counts the member records, owner included.
            v.addProperty("personCount", members(s, t).size());
            out.add(v);
        }
        // order=desc: most members first
        if ("desc".equals(r.get("order"))) {
            // List.sort is stable, so associations with the same member count keep their
            // newest-first order.
            out.sort(Comparator.comparingInt((JsonObject v) -> v.get("personCount").getAsInt()).reversed());
        }
        return out;
    }

    /** AssoMsg, with the viewer's tissueFlag (-1 none, 1 owner, 2 member, 3 admin, 4 applied). */
    private static JsonObject assoMsg(Server s, Req r, JsonObject t, JsonObject viewer) {
        // The owner's nickname and level name come from the user and member record of createId.
        // Either one being missing gives "".
        JsonObject v = new JsonObject();
        v.add("tissueId", t.get("id"));
        for (String f : new String[]{"tissueName", "tissueIntroduction", "tissueCoverPhoto", "tradeName", "isPay",
                "tissueJoinCost"}) {
            v.addProperty(f, str(t, f));
        }
        v.add("isAgree", t.get("isAgree"));
        v.add("createId", t.get("createId"));
        v.addProperty("createTime", Server.GSON.toJson(t.get("createTime")));
        JsonObject owner = s.store().find("users", "id", t.get("createId").getAsInt());
        v.addProperty("userName", owner == null ? "" : str(owner, "nickname"));
        JsonObject om = member(s, t, t.get("createId").getAsInt());
        v.addProperty("levelName", om == null ? "" : str(om, "levelName"));
        v.addProperty("personCount", members(s, t).size());
        // A logged-out viewer gets -1 without a lookup. Otherwise flag runs, which can add the
        // viewer as a member if the owner agreed in the meantime.
        v.addProperty("tissueFlag", viewer == null ? -1 : flag(s, t, viewer));
        v.addProperty("shareUrl", r.hostUrl() + "tissues/detail?tissueId=" + t.get("id").getAsInt());
        return v;
    }

    /** The viewer's place in the association: 1 owner, 2 member, 3 admin, 4 applied, -1 none. */
    static int flag(Server s, JsonObject t, JsonObject user) {
        // When a member record exists, its stored flag (1, 2 or 3) wins over any application, so 4
        // is returned only to people without a record.
        boolean applied = applied(s, t, id(user)); // first: an agreed application makes the member
        JsonObject m = member(s, t, id(user));
        if (m != null) {
            return m.get("flag").getAsInt();
        }
        return applied ? 4 : -1;
    }

    /** An open application means "applied"; one the owner agreed to (in MessageApi) makes the member now. */
    private static boolean applied(Server s, JsonObject t, int userId) {
        // Looks only at this association's type "1" applications that name this user as friendId.
        // An agreed one (status 1) with no member record yet adds the member and returns false.
        // Any open one (status 0) makes the result true, and every other status is ignored.
        boolean open = false;
        for (JsonObject a : s.store().where("applyMsgs", a -> "1".equals(str(a, "type"))
                && str(a, "tissueId").equals(str(t, "id")) && a.has("friendId") && a.get("friendId").getAsInt() == userId)) {
            int status = a.has("status") ? a.get("status").getAsInt() : 0;
            if (status == 1 && member(s, t, userId) == null) {
                addMember(s, t, userId, 2);
                return false;
            }
            if (status == 0) {
                open = true;
            }
        }
        return open;
    }

    /**
     * The application goes to the owner's inbox through _toUserId. friendId holds the applicant,
     * which is how applied and removeMember find it again.
     */
    private static void apply(Server s, JsonObject t, JsonObject me, String extra) {
        JsonObject a = new JsonObject();
        a.addProperty("type", "1");
        a.addProperty("_toUserId", t.get("createId").getAsInt());
        a.addProperty("_fromUserId", id(me));
        a.addProperty("friendId", id(me));
        a.add("tissueId", t.get("id"));
        a.addProperty("name", str(me, "nickname"));
        a.addProperty("avatar", str(me, "avatar"));
        a.addProperty("message", "申请加入" + str(t, "tissueName"));
        a.addProperty("extra", extra);
        a.addProperty("source", str(t, "tissueName"));
        a.addProperty("status", 0);
        a.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("applyMsgs", a);
    }

    /**
     * Returns the first member record for this association and user, or null.
     */
    static JsonObject member(Server s, JsonObject t, int userId) {
        int tid = t.get("id").getAsInt();
        return s.store().where("tissueMembers", m -> m.get("tissueId").getAsInt() == tid
                && m.get("userId").getAsInt() == userId).stream().findFirst().orElse(null);
    }

    static List<JsonObject> members(Server s, JsonObject t) {
        int tid = t.get("id").getAsInt();
        return s.store().where("tissueMembers", m -> m.get("tissueId").getAsInt() == tid);
    }

    /**
     * New records start with levelId 0 and levelName 会长 for flag 1 or 会员 otherwise. joinTissueTime
     * is stored as millisecond text.
     */
    static void addMember(Server s, JsonObject t, int userId, int flag) {
        JsonObject m = new JsonObject();
        m.add("tissueId", t.get("id"));
        m.addProperty("userId", userId);
        m.addProperty("flag", flag);
        m.addProperty("levelId", 0);
        m.addProperty("levelName", flag == 1 ? "会长" : "会员");
        m.addProperty("joinTissueTime", String.valueOf(System.currentTimeMillis()));
        s.store().insert("tissueMembers", m);
    }

    /**
     * Group memberships are removed by the association id stored on them, so leaving also empties
     * the user's private groups.
     */
    private static void removeMember(Server s, JsonObject t, int userId) {
        int tid = t.get("id").getAsInt();
        s.store().removeWhere("tissueMembers", m -> m.get("tissueId").getAsInt() == tid && m.get("userId").getAsInt() == userId);
        s.store().removeWhere("tissueGroupMembers", m -> m.get("tissueId").getAsInt() == tid && m.get("userId").getAsInt() == userId);
        // The applications must go too. Otherwise applied, on the next flag call, would find the
        // agreed application and make the user a member again.
        s.store().removeWhere("applyMsgs", a -> "1".equals(str(a, "type")) && str(a, "tissueId").equals(String.valueOf(tid))
                && a.has("friendId") && a.get("friendId").getAsInt() == userId);
    }

    /** GroupPeople of members / group members. */
    private static JsonArray people(Server s, List<JsonObject> ms, JsonObject viewer) {
        // Each entry pairs the member's user view with the level and join time stored on the
        // member or group-member record. checked always starts false.
        JsonArray a = new JsonArray();
        for (JsonObject m : ms) {
            JsonObject p = new JsonObject();
            p.add("userId", m.get("userId"));
            p.add("user", s.userView(m.get("userId").getAsInt(), viewer));
            p.addProperty("levelName", str(m, "levelName"));
            p.addProperty("joinTissueTime", str(m, "joinTissueTime"));
            p.addProperty("checked", false);
            a.add(p);
        }
        return a;
    }

    /**
     * Turns the people array into a list so Server.page can page it.
     */
    private static Object pagedPeople(Server s, Req r, List<JsonObject> ms) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : people(s, ms, r.user())) {
            items.add(e.getAsJsonObject());
        }
        return Server.page(r, items);
    }

    /**
     * Both key and tissueId are required, but moments are filtered only by key's value (a tissueId
     * or a groupId). Each moment is copied before its user view is added, so the stored moment is
     * left unchanged.
     */
    private static Object tissueMoments(Server s, Req r, String key) {
        String v = r.need(key, "缺少" + key);
        r.need("tissueId", "缺少tissueId");
        List<JsonObject> out = new ArrayList<>();
        JsonObject viewer = r.user();
        for (JsonObject m : newest(s.store().where("moments", m -> str(m, key).equals(v)))) {
            JsonObject c = m.deepCopy();
            c.add("user", s.userView(m.get("userId").getAsInt(), viewer));
            out.add(c);
        }
        return Server.page(r, out);
    }

    /**
     * Looks an association up by id text. An unknown id fails with BIZ_ERROR.
     */
    private static JsonObject tissue(Server s, String id) {
        JsonObject t = s.store().find("tissues", "id", id);
        if (t == null) {
            throw fail(Server.BIZ_ERROR, "商会不存在");
        }
        return t;
    }

    /**
     * Needs a known caller and association, and lets only the user in createId through, with 501
     * for everyone else. The owner-only paths here call it first.
     */
    private static JsonObject owned(Server s, Req r) {
        JsonObject me = r.me();
        JsonObject t = tissue(s, r.need("tissueId", "缺少tissueId"));
        if (t.get("createId").getAsInt() != id(me)) {
            throw fail(501, "只有会长可以操作");
        }
        return t;
    }

    // ---------------------------------------------------------------- private groups

    private static void groups(Server s) {
        // Groups of one association, in store order rather than newest first.
        s.on("tissueGroup/list", r -> {
            JsonObject t = tissue(s, r.need("tissueId", "缺少tissueId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.store().where("tissueGroups", g -> g.get("tissueId").getAsInt() == t.get("id").getAsInt())) {
                out.add(groupView(g));
            }
            return Server.page(r, out);
        });
        // Only the owner creates groups. createTime is stored as text here, unlike the numeric
        // times of most other records.
        s.on("tissueGroup/add", r -> {
            JsonObject t = owned(s, r);
            JsonObject g = new JsonObject();
            g.add("tissueId", t.get("id"));
            setGroup(g, r);
            g.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            s.store().insert("tissueGroups", g);
            return Server.envelope(Server.OK, "创建成功", null);
        });
        // owned checks ownership of the tissueId sent. The group itself is looked up by groupId.
        s.on("tissueGroup/update", r -> {
            owned(s, r);
            setGroup(group(s, r), r);
            return Server.envelope(Server.OK, "修改成功", null);
        });
        s.on("tissueGroup/del", r -> {
            owned(s, r);
            JsonObject g = group(s, r);
            // The group is removed by reference to the object group returned, then its member
            // records by the text of its id.
            s.store().removeWhere("tissueGroups", x -> x == g);
            s.store().removeWhere("tissueGroupMembers", m -> str(m, "groupId").equals(str(g, "id")));
            return Server.envelope(Server.OK, "删除成功", null);
        });
        s.on("tissueGroup/personList", r -> pagedPeople(s, r, groupMembers(s, group(s, r))));
        // The owner removes one user from one group. The association membership stays.
        s.on("tissueGroup/removePerson", r -> {
            owned(s, r);
            JsonObject g = group(s, r);
            String uid = r.need("userId", "缺少userId");
            s.store().removeWhere("tissueGroupMembers", m -> str(m, "groupId").equals(str(g, "id")) && str(m, "userId").equals(uid));
            return Server.envelope(Server.OK, "移除成功", null);
        });
        // PrivateBean
        s.on("tissueGroup/detail", r -> {
            // join tells whether the caller is already in the group.
            JsonObject me = r.me();
            JsonObject g = group(s, r);
            JsonObject v = groupView(g);
            v.addProperty("join", inGroup(s, g, id(me)));
            return ok(v);
        });
        // Only free groups can be joined here. A positive groupJoinCost has to be paid as
        // amountSource 10, and paid then calls joinGroup.
        s.on("tissueGroup/joinGroup", r -> {
            JsonObject me = r.me();
            JsonObject g = group(s, r);
            if (new BigDecimal(money(str(g, "groupJoinCost"))).signum() > 0) {
                throw fail(Server.BIZ_ERROR, "请先支付入组费");
            }
            joinGroup(s, g, id(me));
            return Server.envelope(Server.OK, "加入成功", null);
        });
        // invitations to a private group: "applyMsgs" type "2" for each invited member
        s.on("msg/tissueGroupShip/prePay", r -> {
            JsonObject me = r.me();
            JsonObject t = owned(s, r);
            JsonObject g = group(s, r);
            // userIds is comma-separated, and blank pieces are skipped. For example, "5, 7,,"
            // sends two invitations, to users 5 and 7.
            String ids = r.need("userIds", "未选择");
            for (String uid : ids.split(",")) {
                if (uid.trim().isEmpty()) {
                    continue;
                }
                JsonObject a = new JsonObject();
                a.addProperty("type", "2");
                a.addProperty("_toUserId", Integer.parseInt(uid.trim()));
                a.addProperty("_fromUserId", id(me));
                a.addProperty("friendId", id(me));
                a.add("tissueId", t.get("id"));
                a.add("groupId", g.get("id"));
                a.addProperty("name", str(me, "nickname"));
                a.addProperty("avatar", str(me, "avatar"));
                a.addProperty("message", "邀请你加入私密组" + str(g, "groupName"));
                a.addProperty("source", str(t, "tissueName"));
                a.addProperty("status", 0);
                a.addProperty("createTime", System.currentTimeMillis());
                s.store().insert("applyMsgs", a);
            }
            return Server.envelope(Server.OK, "邀请成功", null);
        });
    }

    /**
     * groupName is required. groupJoinCost passes through money, so a missing cost is stored as
     * "0".
     */
    private static void setGroup(JsonObject g, Req r) {
        g.addProperty("groupName", r.need("groupName", "请填写名称"));
        g.addProperty("groupIntroduction", r.get("groupIntroduction", ""));
        g.addProperty("groupJoinCost", money(r.get("groupJoinCost", "0")));
    }

    /** PrivateGroup.ResultBean.ListBean / PrivateBean.Detail. */
    private static JsonObject groupView(JsonObject g) {
        // Every field is sent as text except the group and association ids, which are copied as
        // stored.
        JsonObject v = new JsonObject();
        v.add("groupId", g.get("id"));
        v.add("tissueId", g.get("tissueId"));
        for (String f : new String[]{"groupName", "groupIntroduction", "groupJoinCost", "createTime"}) {
            v.addProperty(f, str(g, f));
        }
        return v;
    }

    /**
     * Looks a group up by the request's groupId. An unknown id fails with BIZ_ERROR.
     */
    private static JsonObject group(Server s, Req r) {
        String gid = r.need("groupId", "缺少groupId");
        JsonObject g = s.store().find("tissueGroups", "id", gid);
        if (g == null) {
            throw fail(Server.BIZ_ERROR, "私密组不存在");
        }
        return g;
    }

    private static List<JsonObject> groupMembers(Server s, JsonObject g) {
        return s.store().where("tissueGroupMembers", m -> str(m, "groupId").equals(str(g, "id")));
    }

    /**
     * Membership is matched by user id among the group's member records.
     */
    private static boolean inGroup(Server s, JsonObject g, int userId) {
        return groupMembers(s, g).stream().anyMatch(m -> m.get("userId").getAsInt() == userId);
    }

    /**
     * Returns without change for someone already in the group. This keeps a free join and a paid
     * join (amountSource 10) for the same user from adding two records.
     */
    private static void joinGroup(Server s, JsonObject g, int userId) {
        if (inGroup(s, g, userId)) {
            return;
        }
        JsonObject m = new JsonObject();
        m.add("groupId", g.get("id"));
        m.add("tissueId", g.get("tissueId"));
        m.addProperty("userId", userId);
        m.addProperty("levelName", "组员");
        m.addProperty("joinTissueTime", String.valueOf(System.currentTimeMillis()));
        s.store().insert("tissueGroupMembers", m);
    }

    // ---------------------------------------------------------------- 商筹 crowdfunding

    private static void funds(Server s) {
        // Crowdfunding projects, filtered and sorted by fundList.
        s.on("fund/list", r -> Server.page(r, fundList(s, r)));
        s.on("fund/recommend/recommendList", r -> {
            r.me();
            return Server.page(r, fundList(s, r));
        });
        // ZcouDetail
        s.on("fund/detail", r -> {
            // The detail is the whole stored project as fundView copies it.
            JsonObject f = s.store().find("funds", "id", r.need("fundId", "缺少fundId"));
            if (f == null) {
                throw fail(Server.BIZ_ERROR, "项目不存在");
            }
            return ok(fundView(f));
        });
    }

    /**
     * The owner filter arrives as toUserId and is compared with the project's userId. All filters
     * compare texts.
     */
    private static List<JsonObject> fundList(Server s, Req r) {
        String q = r.get("fundTitle", "").trim();
        String tradeId = r.get("tradeId", "");
        String statu = r.get("fundStatu", "");
        String userId = r.get("toUserId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newest(s.store().where("funds", f -> (q.isEmpty() || str(f, "fundTitle").contains(q))
                && (tradeId.isEmpty() || str(f, "tradeId").equals(tradeId))
                && (statu.isEmpty() || str(f, "fundStatu").equals(statu))
                && (userId.isEmpty() || str(f, "userId").equals(userId))))) {
            out.add(fundView(f));
        }
        // orderType 2: most supporters first
        if ("2".equals(r.get("orderType"))) {
            // List.sort is stable, so projects with the same number of supporters keep their
            // newest-first order.
            out.sort(Comparator.comparingInt((JsonObject v) -> v.get("supportCount").getAsInt()).reversed());
        }
        return out;
    }

    private static JsonObject fundView(JsonObject f) {
        // deepCopy keeps the ad flag, and any later change to the view, out of the stored project.
        JsonObject v = f.deepCopy();
        v.addProperty("ad", false);
        return v;
    }

    // ---------------------------------------------------------------- 商聚 events

    private static void activities(Server s) {
        // Events, filtered and ordered by activityList.
        s.on("activity/getActivityListLim", r -> Server.page(r, activityList(s, r)));
        s.on("activity/recommend/activityListLim", r -> {
            r.me();
            return Server.page(r, activityList(s, r));
        });
        // ActiveDetail
        s.on("activity/getActivityDetail", r -> {
            // Adds the detail fields to the list view, plus whether the viewer has signed up. This
            // is false for a logged-out viewer.
            JsonObject a = activity(s, r.need("activityId", "缺少activityId"));
            JsonObject viewer = r.user();
            JsonObject v = activityView(s, a);
            v.addProperty("endTime", str(a, "endTime"));
            v.addProperty("addressDetail", str(a, "addressDetail"));
            v.addProperty("organizers", str(a, "organizers"));
            v.addProperty("activityDetails", str(a, "activityDetails"));
            v.addProperty("signUp", viewer != null && signedUp(s, a, id(viewer)));
            return ok(v);
        });
        // Only free events can be signed up for here. A positive price goes through payment as
        // amountSource 11, and paid then calls signUp. Name and phone are required.
        s.on("activity/signUp", r -> {
            JsonObject me = r.me();
            JsonObject a = activity(s, r.need("activityId", "缺少activityId"));
            if (new BigDecimal(money(str(a, "price"))).signum() > 0) {
                throw fail(Server.BIZ_ERROR, "请先支付报名费");
            }
            signUp(s, a, id(me), r.need("userName", "请填写姓名"), r.need("userPhone", "请填写手机号"));
            return Server.envelope(Server.OK, "报名成功", null);
        });
    }

    /**
     * The search text arrives as newsTitle but is matched against the event's title. The owner
     * filter arrives as toUserId.
     */
    private static List<JsonObject> activityList(Server s, Req r) {
        String q = r.get("newsTitle", "").trim();
        String tradeId = r.get("tradeId", "");
        String cityId = r.get("cityId", "");
        String userId = r.get("toUserId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : newest(s.store().where("activities", a -> (q.isEmpty() || str(a, "title").contains(q))
                && (tradeId.isEmpty() || str(a, "tradeId").equals(tradeId))
                && (cityId.isEmpty() || str(a, "cityId").equals(cityId))
                && (userId.isEmpty() || str(a, "userId").equals(userId))))) {
            out.add(activityView(s, a));
        }
        // orderBy: the app's sort keys name sign-ups and price; anything else keeps newest first
        String order = r.get("orderBy", "");
        // Any orderBy containing "sign" sorts by sign-up count, highest first. The stable sort
        // keeps ties newest first.
        if (order.contains("sign")) {
            out.sort(Comparator.comparingInt((JsonObject v) -> v.get("signUpCount").getAsInt()).reversed());
        }
        return out;
    }

    /** Active.ResultBean.ListBean (and the list part of ActiveDetail). */
    private static JsonObject activityView(Server s, JsonObject a) {
        // Builds the view from the stored event. cover is read from coverFile, the price is sent
        // as a number, and status is always "2". The sign-up count and the region names are looked
        // up on each call.
        JsonObject v = new JsonObject();
        v.add("id", a.get("id"));
        v.add("userId", a.get("userId"));
        v.addProperty("title", str(a, "title"));
        v.addProperty("cover", str(a, "coverFile"));
        v.addProperty("beginTime", str(a, "beginTime"));
        v.addProperty("price", new BigDecimal(money(str(a, "price"))));
        v.addProperty("status", "2");
        v.addProperty("signUpCount", s.store().where("activitySignUps", x -> str(x, "activityId").equals(str(a, "id"))).size());
        v.addProperty("provinceName", regionName(s, str(a, "provinceId"), null));
        v.addProperty("cityName", regionName(s, str(a, "provinceId"), str(a, "cityId")));
        v.addProperty("ad", false);
        return v;
    }

    /**
     * Sign-ups are matched by the text of activityId and the user id.
     */
    private static boolean signedUp(Server s, JsonObject a, int userId) {
        return !s.store().where("activitySignUps", x -> str(x, "activityId").equals(str(a, "id"))
                && x.get("userId").getAsInt() == userId).isEmpty();
    }

    /**
     * Refuses a second sign-up for the same user. This is why paid checks signedUp before calling
     * it.
     */
    private static void signUp(Server s, JsonObject a, int userId, String name, String phone) {
        if (signedUp(s, a, userId)) {
            throw fail(Server.BIZ_ERROR, "已报名");
        }
        JsonObject x = new JsonObject();
        x.add("activityId", a.get("id"));
        x.addProperty("userId", userId);
        x.addProperty("userName", name);
        x.addProperty("userPhone", phone);
        x.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("activitySignUps", x);
    }

    /**
     * Looks an event up by id text. An unknown id fails with BIZ_ERROR.
     */
    private static JsonObject activity(Server s, String id) {
        JsonObject a = s.store().find("activities", "id", id);
        if (a == null) {
            throw fail(Server.BIZ_ERROR, "活动不存在");
        }
        return a;
    }

    // ---------------------------------------------------------------- 商城 goods

    private static void goods(Server s) {
        // Goods lists include only records with a goodsName; see goodsList.
        s.on("goods/getGoodsListLim", r -> Server.page(r, goodsList(s, r, null)));
        s.on("goods/recommend/goodsListLim", r -> {
            r.me();
            return Server.page(r, goodsList(s, r, null));
        });
        // Without a userId in the request, the caller's own id (r.myId()) is used, so the list
        // shows the caller's goods.
        s.on("goods/getGoodsListLimByUserId", r -> Server.page(r, goodsList(s, r, r.get("userId", String.valueOf(r.myId())))));
        // GoodsDetail
        s.on("goods/getGoodsInfo", r -> ok(goodsView(s, blendGoods(s, r.need("goodsId", "缺少goodsId")))));
        // after payment (amountSource 9, payOrderNo): the purchase itself
        s.on("goods/purchase", r -> {
            // Needs a paid order owned by the caller whose othId is this goods id. Each payOrderNo
            // can be turned into a purchase only once.
            JsonObject me = r.me();
            JsonObject g = blendGoods(s, r.need("goodsId", "缺少goodsId"));
            JsonObject order = s.store().find("payOrders", "payOrderNo", r.need("payOrderNo", "缺少payOrderNo"));
            if (order == null || !"paid".equals(str(order, "status")) || order.get("_userId").getAsInt() != id(me)
                    || !str(order, "othId").equals(str(g, "id"))) {
                throw fail(Server.BIZ_ERROR, "订单未支付");
            }
            // Refuses a second submit of the same order, which would otherwise count the sale
            // twice.
            if (s.store().find("goodsPurchases", "payOrderNo", str(order, "payOrderNo")) != null) {
                throw fail(Server.BIZ_ERROR, "订单已提交");
            }
            JsonObject p = new JsonObject();
            p.add("goodsId", g.get("id"));
            p.addProperty("userId", id(me));
            p.addProperty("consigneeId", r.need("consigneeId", "请选择收货地址"));
            p.addProperty("purchaseNum", r.getInt("purchaseNum", 1));
            p.addProperty("payOrderNo", str(order, "payOrderNo"));
            p.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("goodsPurchases", p);
            // salesVolume starts from 0 when missing and grows by purchaseNum, which defaults to
            // 1.
            g.addProperty("salesVolume", (g.has("salesVolume") ? g.get("salesVolume").getAsInt() : 0) + r.getInt("purchaseNum", 1));
            return Server.envelope(Server.OK, "购买成功", null);
        });
        // Only the seller may edit, with 501 for anyone else.
        s.on("goods/edit", r -> {
            JsonObject me = r.me();
            JsonObject g = blendGoods(s, r.need("goodsId", "缺少goodsId"));
            if (g.get("userId").getAsInt() != id(me)) {
                throw fail(501, "只能编辑自己的商品");
            }
            for (String f : new String[]{"goodsName", "categoryId", "productPrice", "sellingPrice", "goodsFreight", "goodsDetail"}) {
                String v = r.get(f);
                // Empty or missing values leave the stored field unchanged, so the edit screen can
                // send only what changed.
                if (v != null && !v.isEmpty()) {
                    g.addProperty(f, v);
                }
            }
            // Each uploaded file field is stored under its own name as the first URL given for it.
            r.files.forEach((name, urls) -> g.addProperty(name, urls.get(0)));
            return Server.envelope(Server.OK, "修改成功", null);
        });
    }

    /**
     * Keeps goods with a goodsName that match the keyword, the category, an optional seller and
     * the seller filters. userId null means any seller.
     */
    private static List<JsonObject> goodsList(Server s, Req r, String userId) {
        String q = r.get("keyword", "").trim();
        String category = r.get("categoryId", "");
        List<JsonObject> items = newest(s.store().where("goods", g -> g.has("goodsName")
                && (q.isEmpty() || str(g, "goodsName").contains(q))
                && (category.isEmpty() || str(g, "categoryId").equals(category))
                && (userId == null || str(g, "userId").equals(userId))
                && sellerMatches(s, g, r)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : items) {
            out.add(goodsView(s, g));
        }
        String order = r.get("orderBy", "");
        Comparator<JsonObject> c = null;
        // orderBy picks the key by prefix and the direction by suffix. For example, "price_desc"
        // sorts by sellingPrice highest first, and "sales" sorts by salesVolume lowest first.
        // Other values keep newest first.
        if (order.startsWith("sales")) {
            c = Comparator.comparingInt(v -> v.get("salesVolume").getAsInt());
        } else if (order.startsWith("price")) {
            c = Comparator.comparingDouble(v -> v.get("sellingPrice").getAsDouble());
        }
        if (c != null) {
            out.sort(order.endsWith("desc") ? c.reversed() : c);
        }
        return out;
    }

    /** The seller filters of the goods list: sex, trade, province and city of the seller. */
    private static boolean sellerMatches(Server s, JsonObject g, Req r) {
        // A seller who cannot be found fails every filter that is set. With no seller filters set,
        // the goods still pass.
        JsonObject seller = s.store().find("users", "id", str(g, "userId"));
        for (String f : new String[]{"sex", "tradeId", "provinceId", "cityId"}) {
            String want = r.get(f, "");
            if (!want.isEmpty() && (seller == null || !str(seller, f).equals(want))) {
                return false;
            }
        }
        return true;
    }

    /** Goods.ResultBean.ListBean / GoodsDetail.ResultBean. */
    private static JsonObject goodsView(Server s, JsonObject g) {
        JsonObject v = new JsonObject();
        v.add("id", g.get("id"));
        v.add("userId", g.get("userId"));
        v.addProperty("goodsName", str(g, "goodsName"));
        v.addProperty("goodsCover", str(g, "goodsCoverFile"));
        v.addProperty("goodsDetail", str(g, "goodsDetail"));
        // A goods record without a category is sent as category 0 with an empty categoryName.
        v.addProperty("categoryId", str(g, "categoryId").isEmpty() ? 0 : g.get("categoryId").getAsInt());
        JsonObject type = s.store().find("goodsTypes", "id", str(g, "categoryId"));
        v.addProperty("categoryName", type == null ? "" : str(type, "categoryName"));
        v.addProperty("productPrice", new BigDecimal(money(str(g, "productPrice"))));
        v.addProperty("sellingPrice", new BigDecimal(money(str(g, "sellingPrice"))));
        v.addProperty("goodsFreight", new BigDecimal(money(str(g, "goodsFreight"))));
        // salesVolume is 0 until goods/purchase first sets it.
        v.addProperty("salesVolume", g.has("salesVolume") ? g.get("salesVolume").getAsInt() : 0);
        v.addProperty("createTime", String.valueOf(g.get("createTime")));
        return v;
    }

    /**
     * Refuses goods that lack a goodsName, even when the id exists.
     */
    private static JsonObject blendGoods(Server s, String id) {
        JsonObject g = s.store().find("goods", "id", id);
        if (g == null || !g.has("goodsName")) {
            throw fail(Server.BIZ_ERROR, "商品不存在");
        }
        return g;
    }

    // ---------------------------------------------------------------- people, profiles, categories

    private static void people(Server s) {
        // identityId 3 for lawyers and 6 for doctors, as in the posting and answering checks.
        s.on("user/lawyer/list", r -> Server.page(r, personList(s, r, 3)));
        s.on("user/doctor/list", r -> Server.page(r, personList(s, r, 6)));
        // 商恋: people with a dating profile (isMate 1)
        s.on("user/getSLianListLim", r -> {
            List<JsonObject> out = new ArrayList<>();
            // isMate must be present and equal to 1. users then applies the request's area, sex,
            // trade and keyword filters.
            for (JsonObject u : users(s, r, u -> u.has("isMate") && u.get("isMate").getAsInt() == 1)) {
                out.add(person(s, u, r.user()));
            }
            return Server.page(r, out);
        });
        s.on("user/getSMaiSelection", r -> {
            JsonObject o = new JsonObject();
            JsonArray sex = new JsonArray();
            // The array index is the type sent: 0 for 女, 1 for 男.
            String[] names = {"女", "男"};
            for (int i = 0; i < names.length; i++) {
                JsonObject x = new JsonObject();
                x.addProperty("type", i);
                x.addProperty("name", names[i]);
                sex.add(x);
            }
            o.add("sex", sex);
            // Trades and regions go back as stored. identityList holds the identity labels one by
            // one.
            o.add("tradeList", Server.GSON.toJsonTree(s.store().list("trades")));
            o.add("regionList", Server.GSON.toJsonTree(s.store().list("regions")));
            JsonArray ids = new JsonArray();
            for (JsonObject l : s.store().list("identityLabels")) {
                ids.add(l);
            }
            o.add("identityList", ids);
            return ok(o);
        });
        s.on("user/label/list/skillAndNotSkill", r -> {
            JsonObject o = new JsonObject();
            JsonArray skill = new JsonArray();
            JsonArray notSkill = new JsonArray();
            for (JsonObject l : s.store().list("identityLabels")) {
                (l.has("skill") && l.get("skill").getAsBoolean() ? skill : notSkill).add(l);
            }
            o.add("skillList", skill);
            o.add("notSkillList", notSkill);
            return ok(o);
        });
        s.on("lawyer/category/list", r -> Server.list(s.store().list("lawyerCategories")));
        s.on("doctor/category/list", r -> Server.list(s.store().list("doctorCategories")));
        // PersonInfo / Info: the profile of someone as MyApi shows it (counts, work, education, albums), seen by the
        // viewer (likeType); blacklisted viewers are refused
        s.on("user/accounts/profile", r -> {
            JsonObject u = HomeApi.user(s, r.need("userId", "缺少userId"));
            JsonObject viewer = r.user();
            // blocked(profile owner, viewer) is true when the profile's owner has blacklisted the
            // viewer, not the other way round.
            if (viewer != null && blocked(s, id(u), id(viewer))) {
                throw fail(Server.BIZ_ERROR, "对方已将你拉黑");
            }
            // the contact data comes along; the screens show it only once showInformation is true (own profile,
            // a VIP's daily view or a paid unlock, amountSource 17)
            JsonObject v = MyApi.profileOf(s, u);
            // likeType is -1 for a logged-out viewer.
            v.addProperty("likeType", viewer == null ? -1 : s.likeType(viewer, u));
            // a provider's skill rating (UserIdentity.grade), zero until rated
            if (v.has("userIdentity") && v.get("userIdentity").isJsonObject() && !v.getAsJsonObject("userIdentity").has("grade")) {
                JsonObject grade = new JsonObject();
                for (String f : new String[]{"comprehensiveEvaluation", "accuracyAvg", "skillAvg", "attitudeAvg"}) {
                    grade.addProperty(f, 0);
                }
                v.getAsJsonObject("userIdentity").add("grade", grade);
            }
            // True for one's own profile, and for any profile this viewer has unlocked, free or
            // paid, on any day.
            v.addProperty("showInformation", viewer != null && (id(viewer) == id(u) || contactUnlocked(s, id(viewer), id(u))));
            // the viewer's VIP and free contact views left today, which the 资料 tab's unlock reads
            boolean vip = viewer != null && viewer.has("vip") && viewer.get("vip").getAsBoolean();
            v.addProperty("vipNow", vip);
            // With SEE_PER_DAY 3, a VIP who used one free view today gets seeNum 2. A non-VIP
            // always gets 0.
            v.addProperty("seeNum", vip ? SEE_PER_DAY - viewsToday(s, viewer) : 0);
            v.addProperty("shareUrl", r.hostUrl() + "user/accounts/profile?userId=" + id(u));
            return ok(v);
        });
        // a VIP's daily contact views (SEE_PER_DAY), then 11911: pay to see (amountSource 17)
        s.on("user/accounts/getInformationBySeeNum", r -> {
            JsonObject me = r.me();
            JsonObject u = HomeApi.user(s, r.need("seeUserId", "缺少seeUserId"));
            // An already unlocked profile skips both checks and records no new view, so looking
            // again never costs a free view.
            if (!contactUnlocked(s, id(me), id(u))) {
                if (!(me.has("vip") && me.get("vip").getAsBoolean())) {
                    throw fail(NO_MORE_VIEWS, "开通会员可免费查看");
                }
                if (viewsToday(s, me) >= SEE_PER_DAY) {
                    throw fail(NO_MORE_VIEWS, "今日查看次数已用完");
                }
                // A free unlock is stored without a payOrderNo, which is what viewsToday counts.
                unlockContact(s, id(me), id(u), null);
            }
            JsonObject o = new JsonObject();
            // The three contact fields are joined with single spaces. A missing one leaves an
            // empty gap, such as "wx  mail".
            o.addProperty("showInformation", str(u, "weixinNumber") + " " + str(u, "qqNumber") + " " + str(u, "email"));
            return ok(o);
        });
        // PubNum
        s.on("user/accounts/getAllCounts", r -> {
            // Every count matches the userId as text. Goods count only records with a goodsName.
            // Only 商道 (dao) and 商机 (zhao) posts are counted; 商爆 (bao) posts are not.
            String uid = r.need("userId", "缺少userId");
            JsonObject o = new JsonObject();
            o.addProperty("goodsCount", s.store().where("goods", g -> g.has("goodsName") && str(g, "userId").equals(uid)).size());
            o.addProperty("activityCount", s.store().where("activities", a -> str(a, "userId").equals(uid)).size());
            o.addProperty("tissueCount", s.store().where("tissues", t -> str(t, "createId").equals(uid)).size());
            o.addProperty("shDaoCount", s.store().where("avenues", a -> "dao".equals(str(a, "_kind")) && str(a, "userId").equals(uid)).size());
            o.addProperty("consultationCount", s.store().where("consultations", c -> str(c, "userId").equals(uid)).size());
            o.addProperty("momentsCount", s.store().where("moments", m -> str(m, "userId").equals(uid)).size());
            o.addProperty("shJiCount", s.store().where("avenues", a -> "zhao".equals(str(a, "_kind")) && str(a, "userId").equals(uid)).size());
            o.addProperty("fundCount", s.store().where("funds", f -> str(f, "userId").equals(uid)).size());
            return ok(o);
        });
        // Friends: someone's follows / fans
        s.on("user/accounts/getOtherFriendsList", r -> friends(s, r, "_from", "_to"));
        s.on("user/accounts/getOtherFansList", r -> friends(s, r, "_to", "_from"));
        // A user cannot blacklist themselves, and blacklisting the same person twice stores
        // nothing new.
        s.on("user/accounts/pullBlack", r -> {
            JsonObject me = r.me();
            JsonObject u = HomeApi.user(s, r.need("userId", "缺少userId"));
            if (id(u) == id(me)) {
                throw fail(Server.BIZ_ERROR, "不能拉黑自己");
            }
            if (!blocked(s, id(me), id(u))) {
                JsonObject b = new JsonObject();
                b.addProperty("_from", id(me));
                b.addProperty("_to", id(u));
                b.addProperty("createTime", System.currentTimeMillis());
                s.store().insert("blacks", b);
            }
            return Server.envelope(Server.OK, "已拉黑", null);
        });
        // 商友 moments: moments of users of the given identityType (0 = not a merchant)
        s.on("moments/momentSYouListLim", r -> {
            // An empty identityType keeps every author who can be found. "0" keeps authors whose
            // identityType is "0" or "-1". Any other value keeps exact matches only.
            r.me();
            String type = r.get("identityType", "");
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newest(s.store().list("moments"))) {
                JsonObject author = s.store().find("users", "id", m.get("userId").getAsInt());
                if (author == null || !type.isEmpty() && !str(author, "identityType").equals(type)
                        && !("0".equals(type) && "-1".equals(str(author, "identityType")))) {
                    continue;
                }
                JsonObject c = m.deepCopy();
                c.add("user", s.userView(author, viewer));
                // liked reads the moment's own _likes list. It is false when that list is missing
                // or nobody is logged in.
                c.addProperty("liked", viewer != null && m.has("_likes") && m.getAsJsonArray("_likes").contains(new JsonPrimitive(id(viewer))));
                out.add(c);
            }
            return Server.page(r, out);
        });
        // requests whose screens do nothing with the answer
        s.on("msg/friendship/prePay", r -> {
            // r.me() is called and its result is not used. The same fixed reply is always sent.
            r.me();
            return Server.envelope(Server.OK, "已发送", null);
        });
        s.on("prePay/addInvite", r -> {
            r.me();
            return Server.envelope(Server.OK, "已发送", null);
        });
    }

    /**
     * Users with the given identity whose nickname or name contains the keyword, optionally of one
     * identity category, after the shared filters in users.
     */
    private static List<JsonObject> personList(Server s, Req r, int identityId) {
        String kw = r.get("keyword", "").trim();
        String category = r.get("identityCategoryId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users(s, r, u -> identityId(u) == identityId
                && (kw.isEmpty() || str(u, "nickname").contains(kw) || str(u, "name").contains(kw))
                && (category.isEmpty() || str(u, "identityCategoryId").equals(category)))) {
            out.add(person(s, u, r.user()));
        }
        return out;
    }

    /** The users that pass a test and the request's sex / province / city / trade filters, newest first. */
    private static List<JsonObject> users(Server s, Req r, Predicate<JsonObject> test) {
        // All users, newest first, filtered by the caller's test together with sex, province,
        // city, trade and keyword. Every filter must pass. An empty request value switches that
        // filter off.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : newest(s.store().list("users"))) {
            boolean ok = test.test(u);
            for (String f : new String[]{"sex", "provinceId", "cityId", "tradeId"}) {
                String want = r.get(f, "");
                if (!want.isEmpty() && !str(u, f).equals(want)) {
                    ok = false;
                }
            }
            String kw = r.get("keyword", "").trim();
            if (!kw.isEmpty() && !str(u, "nickname").contains(kw) && !str(u, "name").contains(kw)) {
                ok = false;
            }
            if (ok) {
                out.add(u);
            }
        }
        return out;
    }

    /** Person.ResultBean.ListBean / Love.ResultBean.ListBean: the public user view. */
    private static JsonObject person(Server s, JsonObject u, JsonObject viewer) {
        // Removes WeChat, QQ and e-mail from the public view, so lists never carry contact data.
        JsonObject v = s.userView(u, viewer);
        v.remove("weixinNumber");
        v.remove("qqNumber");
        v.remove("email");
        return v;
    }

    /**
     * self names the field that must equal the requested userId, and other the field whose user is
     * listed. Follow records whose other user is gone are skipped.
     */
    private static Object friends(Server s, Req r, String self, String other) {
        String uid = r.need("userId", "缺少userId");
        JsonObject viewer = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newest(s.store().where("follows", f -> f.get(self).getAsString().equals(uid)))) {
            JsonObject u = s.store().find("users", "id", f.get(other).getAsInt());
            if (u == null) {
                continue;
            }
            JsonObject v = s.userView(u, viewer);
            v.addProperty("friendId", id(u));
            v.addProperty("identityId", identityId(u));
            v.addProperty("type", viewer == null ? -1 : s.likeType(viewer, u));
            out.add(v);
        }
        return Server.page(r, out);
    }

    /**
     * True when from has blacklisted to. The check works in one direction only.
     */
    static boolean blocked(Server s, int from, int to) {
        return !s.store().where("blacks", b -> b.get("_from").getAsInt() == from && b.get("_to").getAsInt() == to).isEmpty();
    }

    /**
     * Any stored view, free or paid, from any day, unlocks the contact data for good.
     */
    private static boolean contactUnlocked(Server s, int viewer, int user) {
        return !s.store().where("contactViews", x -> x.get("_userId").getAsInt() == viewer
                && x.get("_seeUserId").getAsInt() == user).isEmpty();
    }

    /** The contact views the user took today without paying (a VIP's SEE_PER_DAY). */
    private static int viewsToday(Server s, JsonObject user) {
        // The day number is whole days since the epoch in UTC, so the free views start again at
        // UTC midnight.
        long day = System.currentTimeMillis() / 86400000L;
        return s.store().where("contactViews", x -> x.get("_userId").getAsInt() == id(user)
                && x.get("day").getAsLong() == day && !x.has("payOrderNo")).size();
    }

    /**
     * payOrderNo is stored only for paid unlocks, which keeps them out of the daily free count.
     */
    private static void unlockContact(Server s, int viewer, int user, String payOrderNo) {
        JsonObject x = new JsonObject();
        x.addProperty("_userId", viewer);
        x.addProperty("_seeUserId", user);
        x.addProperty("day", System.currentTimeMillis() / 86400000L);
        if (payOrderNo != null) {
            x.addProperty("payOrderNo", payOrderNo);
        }
        s.store().insert("contactViews", x);
    }

    // ---------------------------------------------------------------- payments

    /**
     * The amount of a prepay that came without one (the screens send only amountSource and othId, or a number of
     * items), or null when the request names no price this group knows (Server.onPrice).
     */
    static String price(Server s, Req r) {
        // Most sources read a stored amount through money. For example, joining an association
        // whose tissueJoinCost is "" costs "0". An unknown othId gives null.
        String src = r.get("amountSource", "");
        String othId = r.get("othId", "");
        switch (src) {
            case "4": {
                JsonObject t = s.store().find("tissues", "id", othId);
                return t == null ? null : money(str(t, "tissueJoinCost"));
            }
            case "6": {
                JsonObject c = s.store().find("consultations", "id", othId);
                return c == null ? null : money(str(c, "rewardMoney"));
            }
            case "7": {
                JsonObject c = s.store().find("consultations", "id", othId);
                return c == null ? null : money(str(c, "seeAnswerMoney"));
            }
            case "8": {
                JsonObject f = s.store().find("funds", "id", othId);
                // The total is repayMoney times num. For example, repayMoney "20" with num 2 gives
                // "40". A num of 0 or less gives null.
                int num = r.getInt("num", 0);
                return f == null || num <= 0 ? null
                        : new BigDecimal(money(str(f, "repayMoney"))).multiply(BigDecimal.valueOf(num)).toPlainString();
            }
            case "9": {
                JsonObject g = s.store().find("goods", "id", othId);
                if (g == null || !g.has("goodsName")) {
                    return null;
                }
                // num is raised to at least 1 and freight is added once. For example, sellingPrice
                // "12.5", num 3 and goodsFreight "5" give 12.5 × 3 + 5 = "42.5".
                int num = Math.max(1, r.getInt("num", 1));
                return new BigDecimal(money(str(g, "sellingPrice"))).multiply(BigDecimal.valueOf(num))
                        .add(new BigDecimal(money(str(g, "goodsFreight")))).toPlainString();
            }
            case "10": {
                JsonObject g = s.store().find("tissueGroups", "id", othId);
                return g == null ? null : money(str(g, "groupJoinCost"));
            }
            case "11": {
                JsonObject a = s.store().find("activities", "id", othId);
                return a == null ? null : money(str(a, "price"));
            }
            case "17":
                // Unlocking contact data always costs SEE_PRICE, whatever othId says.
                return SEE_PRICE;
            default:
                return null;
        }
    }

    /**
     * Runs for a paid order and acts according to its amountSource. othId names the target record
     * and _userId the payer. A target that is gone is skipped without an error, and unlisted
     * sources do nothing.
     */
    private static void paid(Server s, JsonObject order) {
        String src = str(order, "amountSource");
        String othId = str(order, "othId");
        int userId = order.get("_userId").getAsInt();
        switch (src) {
            case "2":
            case "3": {
                JsonObject a = s.store().find("avenues", "id", othId);
                if (a != null) {
                    a.addProperty("rewardCount", a.get("rewardCount").getAsInt() + 1);
                }
                break;
            }
            case "14":
            case "15": {
                JsonObject b = s.store().find("bleacheries", "id", othId);
                if (b != null) {
                    b.addProperty("rewardCount", b.get("rewardCount").getAsInt() + 1);
                }
                break;
            }
            // Payers who are already members are left alone. An association that needs consent
            // turns the payment into an application, unless one is already open. Otherwise the
            // payer joins at once as flag 2.
            case "4": {
                JsonObject t = s.store().find("tissues", "id", othId);
                JsonObject u = s.store().find("users", "id", userId);
                if (t != null && u != null && member(s, t, userId) == null) {
                    if (t.get("isAgree").getAsInt() == 1) {
                        if (!applied(s, t, userId)) {
                            apply(s, t, u, str(order, "extra"));
                        }
                    } else {
                        addMember(s, t, userId, 2);
                    }
                }
                break;
            }
            case "6": {
                JsonObject c = s.store().find("consultations", "id", othId);
                // The answer to adopt is taken from the order's answerId, or else from its id
                // field. If neither gives a value, nothing is adopted.
                String answerId = order.has("answerId") ? str(order, "answerId") : str(order, "id");
                if (c != null && !answerId.isEmpty()) {
                    adopt(s, c, answerId);
                }
                break;
            }
            case "7": {
                JsonObject c = s.store().find("consultations", "id", othId);
                // The payer is added to _paidUsers only once, so paying twice grants nothing
                // extra.
                if (c != null && !c.getAsJsonArray("_paidUsers").contains(new JsonPrimitive(userId))) {
                    c.getAsJsonArray("_paidUsers").add(userId);
                }
                break;
            }
            case "8": {
                JsonObject f = s.store().find("funds", "id", othId);
                if (f != null) {
                    // The amount paid is added to obtainAmount, and supportCount goes up by one
                    // for each order.
                    BigDecimal amount = new BigDecimal(str(order, "amount"));
                    f.addProperty("obtainAmount", new BigDecimal(money(str(f, "obtainAmount"))).add(amount));
                    f.addProperty("supportCount", f.get("supportCount").getAsInt() + 1);
                    // A missing or empty num counts as 0.
                    int num = order.has("num") ? Integer.parseInt(str(order, "num").isEmpty() ? "0" : str(order, "num")) : 0;
                    if (num > 0 && f.has("surplusRepayAmount")) {
                        // The remaining repay count drops by num but not below zero. For example,
                        // 5 left with num 2 leaves 3, and num 7 leaves 0.
                        f.addProperty("surplusRepayAmount", Math.max(0, f.get("surplusRepayAmount").getAsInt() - num));
                    }
                    JsonObject x = new JsonObject();
                    x.add("fundId", f.get("id"));
                    x.addProperty("userId", userId);
                    x.addProperty("supportAmount", amount);
                    x.addProperty("num", num);
                    // Only the fields the order carries are copied onto the support record. Both
                    // spellings, supportType and supperType, are kept.
                    for (String k : new String[]{"supportType", "supperType", "userName", "userPhone", "fundCommentContent"}) {
                        if (order.has(k)) {
                            x.add(k, order.get(k));
                        }
                    }
                    x.addProperty("payOrderNo", str(order, "payOrderNo"));
                    x.addProperty("createTime", System.currentTimeMillis());
                    s.store().insert("fundSupports", x);
                }
                break;
            }
            case "10": {
                JsonObject g = s.store().find("tissueGroups", "id", othId);
                if (g != null) {
                    // joinGroup adds nothing for someone already in the group.
                    joinGroup(s, g, userId);
                }
                break;
            }
            case "11": {
                JsonObject a = s.store().find("activities", "id", othId);
                // signedUp is checked first because signUp throws for a user who has already
                // signed up.
                if (a != null && !signedUp(s, a, userId)) {
                    signUp(s, a, userId, str(order, "userName"), str(order, "userPhone"));
                }
                break;
            }
            case "17": {
                // The unlocked user comes from seeUserId, or else othId. The payOrderNo is stored
                // so the unlock does not count against the free daily views.
                String see = order.has("seeUserId") ? str(order, "seeUserId") : othId;
                if (!see.isEmpty()) {
                    unlockContact(s, userId, Integer.parseInt(see), str(order, "payOrderNo"));
                }
                break;
            }
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- shared helpers

    /** A comment as ArticleComment / SpecialArticleComment: fromUid, fromUser, toUid, toUser, the text, createTime. */
    private static JsonObject comment(Server s, JsonObject c, String textField) {
        // Both users are looked up for display. toUser is sent only for a reply, that is, when
        // toUid is not 0.
        JsonObject v = new JsonObject();
        v.add("id", c.get("id"));
        v.add("fromUid", c.get("fromUid"));
        v.add("fromUser", small(s, c.get("fromUid").getAsInt()));
        v.add("toUid", c.get("toUid"));
        if (c.get("toUid").getAsInt() != 0) {
            v.add("toUser", small(s, c.get("toUid").getAsInt()));
        }
        v.add(textField, c.get(textField));
        v.add("createTime", c.get("createTime"));
        return v;
    }

    /**
     * toUid defaults to 0, meaning no reply target. Replying to oneself is refused before the
     * record is used.
     */
    private static JsonObject newComment(Server s, JsonObject me, Req r, String text, String textField) {
        JsonObject c = new JsonObject();
        c.addProperty("fromUid", id(me));
        int to = r.getInt("toUid", 0);
        if (to == id(me)) {
            throw fail(Server.BIZ_ERROR, "不能评论自己");
        }
        c.addProperty("toUid", to);
        c.addProperty(textField, text);
        c.addProperty("createTime", System.currentTimeMillis());
        return c;
    }

    /** {id, nickname, avatar} of a user. */
    private static JsonObject small(Server s, int userId) {
        // A user who cannot be found still yields the id, with an empty nickname and avatar.
        JsonObject u = s.store().find("users", "id", userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", userId);
        o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        o.addProperty("avatar", u == null ? "" : str(u, "avatar"));
        return o;
    }

    /** A comment also goes to the author's "comments" inbox (MessageApi), unless the author wrote it. */
    private static void inbox(Server s, String collection, int toUserId, JsonObject from, String field, String text) {
        // Commenting on one's own post stores nothing in the inbox.
        if (toUserId == id(from)) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("_toUserId", toUserId);
        o.addProperty("_fromUserId", id(from));
        o.addProperty(field, text);
        o.addProperty("createTime", System.currentTimeMillis());
        s.store().insert(collection, o);
    }

    /**
     * A like already present is taken back, with likeCount going down by one. Otherwise the like
     * is added and likeCount goes up by one. likes first makes sure both fields exist.
     */
    private static Object toggleLike(Server s, JsonObject me, JsonObject o) {
        JsonArray likes = likes(o);
        JsonPrimitive id = new JsonPrimitive(id(me));
        if (likes.contains(id)) {
            likes.remove(id);
            o.addProperty("likeCount", o.get("likeCount").getAsInt() - 1);
            return Server.envelope(Server.OK, "取消点赞", null);
        }
        likes.add(id);
        o.addProperty("likeCount", o.get("likeCount").getAsInt() + 1);
        return Server.envelope(Server.OK, "点赞成功", null);
    }

    private static JsonArray likes(JsonObject o) {
        // Older records may lack the like fields, so both are created on first use.
        if (!o.has("_likes")) {
            o.add("_likes", new JsonArray());
        }
        if (!o.has("likeCount")) {
            o.addProperty("likeCount", 0);
        }
        return o.getAsJsonArray("_likes");
    }

    /** Real-name verification (verifyStatus 2) or the 10115 the screens send to SelectRpActivity. */
    private static void realName(JsonObject me) {
        // str turns a stored number 2 and a stored text "2" into the same "2", so either form
        // passes.
        if (!"2".equals(str(me, "verifyStatus"))) {
            throw fail(NEED_REAL_NAME, "请实名认证");
        }
    }

    /** The people filters the blend lists send (user/getSMaiListLim, user/getBusinessListLim): identity, sex, area, trade. */
    static boolean wanted(Req r, JsonObject u) {
        // A user without an identity counts as "-1", so filtering for identity -1 keeps users who
        // have none.
        String identity = r.get("identityId", "");
        if (!identity.isEmpty() && !identity.equals(String.valueOf(identityId(u)))) {
            return false;
        }
        for (String f : new String[]{"sex", "provinceId", "cityId", "tradeId"}) {
            String want = r.get(f, "");
            if (!want.isEmpty() && !str(u, f).equals(want)) {
                return false;
            }
        }
        return true;
    }

    static int identityId(JsonObject u) {
        // -1 unless userIdentity is an object carrying identityId.
        return u.has("userIdentity") && u.get("userIdentity").isJsonObject()
                && u.getAsJsonObject("userIdentity").has("identityId")
                ? u.getAsJsonObject("userIdentity").get("identityId").getAsInt() : -1;
    }

    private static String regionName(Server s, String provinceId, String cityId) {
        // The province is looked up by id. With cityId null its name is returned; otherwise the
        // city is searched in its cityList. Any miss gives "".
        JsonObject p = s.store().find("regions", "id", provinceId);
        if (p == null) {
            return "";
        }
        if (cityId == null) {
            return str(p, "name");
        }
        if (p.has("cityList")) {
            for (JsonElement c : p.getAsJsonArray("cityList")) {
                if (str(c.getAsJsonObject(), "id").equals(cityId)) {
                    return str(c.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /**
     * Only src values in double quotes are captured. An img tag with a single-quoted src is not
     * found.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*src=\"([^\"]+)\"");

    /** The image URLs of an HTML text, in order. */
    private static JsonArray images(String html) {
        // For example, two img tags with src "a.png" and "b.png" give ["a.png","b.png"]. Text
        // without img tags gives an empty array.
        JsonArray a = new JsonArray();
        Matcher m = IMG.matcher(html);
        while (m.find()) {
            a.add(m.group(1));
        }
        return a;
    }

    private static void counts(JsonObject o, String... fields) {
        // Sets each named counter to 0.
        for (String f : fields) {
            o.addProperty(f, 0);
        }
    }

    /** A money text as sent ("", "12", "12.5") as a plain number text ("0", "12", "12.5"). */
    static String money(String v) {
        try {
            // For example, " 10.00 " becomes "10" (stripTrailingZeros gives 1E+1 and toPlainString
            // writes it out), "0.50" becomes "0.5", and null or blank becomes "0". Text that is
            // not a number fails with BIZ_ERROR.
            return v == null || v.trim().isEmpty() ? "0" : new BigDecimal(v.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            throw fail(Server.BIZ_ERROR, "金额错误");
        }
    }

    static int id(JsonObject o) {
        // Reads the numeric id. The object must have one.
        return o.get("id").getAsInt();
    }

    static String str(JsonObject o, String field) {
        // A null object, a missing field or JSON null all give "". A primitive gives its text, so
        // the number 2 becomes "2". An array or object gives its JSON text.
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Newest first (by createTime, then by id). */
    static List<JsonObject> newest(List<JsonObject> items) {
        // Sorts a copy, so the list passed in keeps its order. reversed covers both keys: larger
        // createTime first, then larger id. A missing or non-numeric createTime counts as 0 and
        // sorts after timed records. For example, two records with createTime 5 and ids 2 and 9
        // come out as 9, then 2.
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(Comparator.comparingLong((JsonObject o) -> o.has("createTime") && o.get("createTime").isJsonPrimitive()
                && o.get("createTime").getAsJsonPrimitive().isNumber() ? o.get("createTime").getAsLong() : 0L)
                .thenComparingInt(o -> o.has("id") && o.get("id").isJsonPrimitive()
                        && o.get("id").getAsJsonPrimitive().isNumber() ? o.get("id").getAsInt() : 0).reversed());
        return out;
    }
}
