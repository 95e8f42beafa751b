// Stand-in for the app's server: the paths of ApiMain that the app calls (uploads, posting moments, events and goods,
// the dating detail, and the lookup lists: trades, regions, goods categories, system notices).
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * Posted events go to "activities", goods to "goods" (each with the posted fields, the cover's URL under the file
 * part's name, {@code userId}, {@code createTime} and {@code _auditStatus} 0 = waiting, as the app says "等待审核");
 * the dating detail to "mates" ({@code userId}, {@code detail}, ...). The lookup lists are read from the collections
 * "trades", "regions", "goodsTypes" and "sysNotices" (empty at start: data.json holds only the circle).
 * Not done here, no caller reaches them through ApiMain (PBlend calls the same paths through ApiBlend, or nothing
 * calls them): avenues/detail, consultation/consultationTypeList, goods/getGoodsInfo, tissues/tissueDetail,
 * user/accounts/profile, articleTypeList, and the posting / editing paths avenues/post, avenues/update,
 * moments/updateMoment, moments/tissue/post, goods/edit, tissues/post, tissues/update, news/post, news/update,
 * article/post, article/update, consultation/post, consultation/answer, bleachery/lawyer/post,
 * bleachery/doctor/post, fund/post.
 */
public final class MainApi implements Server.Endpoints {

    @Override
    public void register(Server s) {
        // Files: result = the URLs of the "files" parts
        s.on("file/upload", r -> {
            r.me();
            JsonArray urls = new JsonArray();
            r.files.values().forEach(l -> l.forEach(urls::add));
            if (urls.size() == 0) {
                throw fail(Server.BIZ_ERROR, "请选择文件");
            }
            return ok(urls);
        });
        s.on("moments/post", r -> {
            JsonObject me = r.me();
            r.need("content", "发布内容为空");
            HomeApi.newMoment(s, me, r);
            return Server.envelope(Server.OK, "发布成功", null);
        });
        s.on("activity/publish", r -> post(s, r, "activities", "title"));
        s.on("goods/publish", r -> post(s, r, "goods", "goodsName"));

        // Mate
        s.on("mate/getMateSelectionByUserId", r -> {
            String uid = r.need("userId", "缺少userId");
            JsonObject user = HomeApi.user(s, uid);
            JsonObject mate = mate(s, user.get("id").getAsInt()).deepCopy();
            mate.add("user", s.userView(user, r.user()));
            return ok(mate);
        });
        s.on("mate/updateTrMateDetail", r -> {
            mate(s, r.myId()).addProperty("detail", r.need("detail", "请填写内容"));
            return Server.envelope(Server.OK, "更新成功", null);
        });

        s.on("user/trade/list", r -> Server.list(s.store().list("trades")));
        s.on("user/region/list", r -> Server.list(s.store().list("regions")));
        s.on("goods/getGoodsCategoryListLim", r -> Server.page(r, s.store().list("goodsTypes")));
        // SysMsg: notices by type (all when no type is given)
        s.on("indexnotice/getTrNoticeListByType", r -> {
            String type = r.get("type");
            List<JsonObject> l = s.store().where("sysNotices", n -> type == null || type.isEmpty()
                    || n.has("type") && n.get("type").getAsString().equals(type));
            return Server.list(l);
        });
    }

    private static Object post(Server s, Req r, String collection, String titleField) {
        JsonObject me = r.me();
        r.need(titleField, "请填写标题");
        JsonObject o = new JsonObject();
        r.params.forEach(o::addProperty);
        r.files.forEach((name, urls) -> o.addProperty(name, urls.get(0)));
        o.addProperty("userId", me.get("id").getAsInt());
        o.addProperty("_auditStatus", 0);
        o.addProperty("createTime", System.currentTimeMillis());
        s.store().insert(collection, o);
        return Server.envelope(Server.OK, "发布成功，等待审核", null);
    }

    static JsonObject mate(Server s, int userId) {
        JsonObject m = s.store().find("mates", "userId", userId);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("userId", userId);
            m.addProperty("detail", "");
            s.store().insert("mates", m);
        }
        return m;
    }
}
