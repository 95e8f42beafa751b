// Stand-in for the app's server: the ApiImprove paths of the shop jobs (stores, goods, agenting, cart, orders, reviews,
// store certification and store money); registered by ImproveDynamicApi.
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.lanvero.bfqsh.server.ImproveApi.id;
import static com.lanvero.bfqsh.server.ImproveApi.json;
import static com.lanvero.bfqsh.server.ImproveApi.newestFirst;
import static com.lanvero.bfqsh.server.ImproveApi.str;
import static com.lanvero.bfqsh.server.Server.fail;
import static com.lanvero.bfqsh.server.Server.ok;

/**
 * Collections:
 * <ul>
 * <li>"stores" (Store): one per circle, made at start (the circle gets its {@code storeId}); {@code enabledFlag},
 * {@code status} of certification 0 none / 1 pending / 2 passed / 3 refused, {@code balance} (settled money).
 * The circle's admins run it.</li>
 * <li>"goods" (GoodsItem): {@code productType} 0 own / 1 agented (then {@code agentProductId}, {@code agentStoreId}
 * = the supplier), {@code shelfFlag}, {@code allowConsignmentFlag}, {@code costPrice} (the supplier's price to
 * agents), {@code coverImagesInfo}, {@code detailImagesInfo}, {@code salesVolume}, {@code delFlag}.</li>
 * <li>"carts" (CarChild, {@code _userId}); "orders" (Order, {@code _userId} = buyer; one order per store and
 * supplier; orderStatus 0 unpaid, 1 paid, 2 shipped, 3 received, 4 done, 5 closed, 6 cancelled by the store and
 * refunded); "productReviews" (GoodsEvaluateList.Evaluate, {@code productId}); "storeCerts" (StoreCert,
 * {@code storeId}); "storeWaters" (OrderWater); "platformAds" (Ad: imageInfo, productId; made by a test).</li>
 * <li>Addresses: "addresses" (Address, {@code _userId}, {@code isDefault}), as the address book keeps them.</li>
 * </ul>
 * Paying is done by the H5 page, which cannot be had: an order stays unpaid until a paid payOrder (HomeApi's
 * "payOrders", through {@link Server#paid}) names it in {@code orderSns}, or a test changes it.
 */
final class ImproveShop {
    private static final long DAY = 24L * 3600 * 1000;

    private ImproveShop() {
    }

    static void register(Server s) {
        for (JsonObject c : s.store().list("circles")) {
            storeOf(s, CircleApi.id(c));
        }
        stores(s);
        goods(s);
        cart(s);
        orders(s);
        s.onPaid(order -> {
            if (!order.has("orderSns")) {
                return;
            }
            for (String sn : order.get("orderSns").getAsString().split(",")) {
                JsonObject o = s.store().find("orders", "sn", sn.trim());
                if (o != null && o.get("orderStatus").getAsInt() == 0) {
                    o.addProperty("orderStatus", 1);
                    o.addProperty("payType", "alipay".equals(str(order, "way")) ? 1 : "wxpay".equals(str(order, "way")) ? 0 : 2);
                    o.addProperty("payTime", System.currentTimeMillis());
                }
            }
        });
    }

    // ---------------------------------------------------------------- stores

    /** The circle's store, made (closed, not certified) the first time it is asked for. */
    static JsonObject storeOf(Server s, String circleId) {
        JsonObject st = s.store().find("stores", "circleId", circleId);
        if (st == null) {
            JsonObject c = s.store().find("circles", "circleId", circleId);
            if (c == null) {
                throw fail(Server.BIZ_ERROR, "商圈不存在");
            }
            st = new JsonObject();
            st.addProperty("circleId", circleId);
            st.addProperty("name", str(c, "circleName") + "的店铺");
            st.addProperty("mobile", "");
            st.addProperty("storeIntroduction", "");
            st.addProperty("consignmentIntroduction", "");
            st.addProperty("enabledFlag", false);
            st.addProperty("status", 0);
            st.addProperty("balance", "0.00");
            st.add("avatarInfo", c.has("circlePhoto") ? c.get("circlePhoto").deepCopy() : new JsonObject());
            st.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("stores", st);
            c.addProperty("storeId", id(st));
        }
        return st;
    }

    static JsonObject store(Server s, String id) {
        JsonObject st = s.store().find("stores", "id", id);
        if (st == null) {
            throw fail(Server.BIZ_ERROR, "店铺不存在");
        }
        return st;
    }

    /** The store must belong to a circle the user administers. */
    private static JsonObject ownStore(Server s, Req r, String storeId) {
        JsonObject me = r.me();
        JsonObject st = store(s, storeId);
        if (!CircleApi.isAdmin(s, str(st, "circleId"), me)) {
            throw fail(501, "您不是店铺管理员，无权操作");
        }
        return st;
    }

    /** Store with its money and today's figures. */
    static JsonObject storeView(Server s, JsonObject st) {
        JsonObject v = st.deepCopy();
        String sid = id(st);
        long today = startOfDay();
        BigDecimal todayMoney = BigDecimal.ZERO;
        BigDecimal yesterdayMoney = BigDecimal.ZERO;
        BigDecimal unsettled = BigDecimal.ZERO;
        int todayCount = 0;
        int yesterdayCount = 0;
        int toShip = 0;
        for (JsonObject o : s.store().where("orders", o -> sid.equals(str(o, "storeId")))) {
            int status = o.get("orderStatus").getAsInt();
            BigDecimal price = new BigDecimal(str(o, "price"));
            if (status >= 1 && status <= 2) {
                unsettled = unsettled.add(price);
            }
            if (status == 1) {
                toShip++;
            }
            if (status >= 1 && status != 5 && o.has("payTime")) {
                long t = o.get("payTime").getAsLong();
                if (t >= today) {
                    todayMoney = todayMoney.add(price);
                    todayCount++;
                } else if (t >= today - DAY) {
                    yesterdayMoney = yesterdayMoney.add(price);
                    yesterdayCount++;
                }
            }
        }
        BigDecimal balance = new BigDecimal(str(st, "balance").isEmpty() ? "0" : str(st, "balance"));
        v.addProperty("unsettledBalance", money(unsettled));
        v.addProperty("totalBalance", money(balance.add(unsettled)));
        v.addProperty("todayMoney", money(todayMoney));
        v.addProperty("yesterdayMoney", money(yesterdayMoney));
        v.addProperty("todayOrderCount", todayCount);
        v.addProperty("yesterdayOrderCount", yesterdayCount);
        v.addProperty("shippedOrderCount", toShip);
        return v;
    }

    private static long startOfDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal num(String text, String msg) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            throw fail(Server.BIZ_ERROR, msg);
        }
    }

    private static void stores(Server s) {
        s.on("goods/store/getByCircleId", r -> ok(storeView(s, storeOf(s, CircleApi.circle(s, r).get("circleId").getAsString()))));
        s.on("goods/store/changeEnabled", r -> {
            JsonObject st = ownStore(s, r, r.need("id", "缺少id"));
            st.addProperty("enabledFlag", !CircleApi.flag(st, "enabledFlag"));
            return Server.envelope(Server.OK, "操作成功", storeView(s, st));
        });
        s.on("goods/store/updateById", r -> {
            JsonObject st = ownStore(s, r, r.need("id", "缺少id"));
            for (String k : new String[]{"name", "mobile", "storeIntroduction", "consignmentIntroduction"}) {
                if (r.get(k) != null) {
                    st.addProperty(k, r.get(k));
                }
            }
            if (r.get("avatar") != null && !r.get("avatar").trim().isEmpty()) {
                st.add("avatarInfo", json(r.get("avatar")));
            }
            return Server.envelope(Server.OK, "修改成功", storeView(s, st));
        });
        s.on("goods/storeCert/create", r -> {
            JsonObject st = ownStore(s, r, r.need("storeId", "缺少storeId"));
            JsonObject cert = s.store().find("storeCerts", "storeId", id(st));
            if (cert == null) {
                cert = new JsonObject();
                cert.addProperty("storeId", id(st));
                s.store().insert("storeCerts", cert);
            }
            cert.addProperty("organizationName", r.need("organizationName", "请填写机构名称"));
            cert.addProperty("uniformCodeCertificate", r.need("uniformCodeCertificate", "请填写统一代码证"));
            cert.addProperty("uniformCodeCertificateImg", r.need("uniformCodeCertificateImg", "请上传营业执照"));
            cert.addProperty("handlerType", r.getInt("handlerType", 0));
            cert.addProperty("idCardName", r.need("idCardName", "请填写姓名"));
            cert.addProperty("idCardNum", r.need("idCardNum", "请填写身份证号码"));
            for (String k : new String[]{"idCardFrontPic", "idCardBackPic", "foodBusinessLicense", "wineBusinessLicense"}) {
                cert.addProperty(k, r.get(k, ""));
            }
            // reviewed by the platform, which is not rebuilt: it stays pending
            cert.addProperty("status", 1);
            cert.addProperty("reason", "");
            st.addProperty("status", 1);
            return Server.envelope(Server.OK, "提交成功", null);
        });
        s.on("goods/storeCert/getByStoreId", r -> {
            JsonObject st = store(s, r.need("storeId", "缺少storeId"));
            JsonObject cert = s.store().find("storeCerts", "storeId", id(st));
            return cert == null ? ok() : ok(cert);
        });
        s.on("goods/store/withdrawalToUserAmount", r -> {
            JsonObject me = r.me();
            JsonObject st = ownStore(s, r, r.need("storeId", "缺少storeId"));
            BigDecimal amount = num(r.need("money", "请填写金额"), "请填写金额");
            BigDecimal balance = new BigDecimal(str(st, "balance"));
            if (amount.signum() <= 0 || balance.compareTo(amount) < 0) {
                throw fail(Server.BIZ_ERROR, "店铺余额不足");
            }
            st.addProperty("balance", money(balance.subtract(amount)));
            me.addProperty("_balance", money(HomeApi.balance(me).add(amount)));
            water(s, st, null, 0, amount, "提现到个人余额");
            return Server.envelope(Server.OK, "提现成功", null);
        });
        s.on("goods/storeIncomeDetail/query", r -> {
            String sid = store(s, r.need("storeId", "缺少storeId")).get("id").getAsString();
            return Server.page(r, newestFirst(s.store().where("storeWaters", w -> sid.equals(str(w, "storeId")))));
        });
        s.on("goods/productOrder/storeUnsettledIncomeQuery", r -> accounting(s, r, st -> st >= 1 && st <= 2));
        s.on("goods/productOrder/storeSettledIncomeQuery", r -> accounting(s, r, st -> st >= 3 && st <= 4));
    }

    /** AccountingList: the product lines of the store's orders in the given states. */
    private static Object accounting(Server s, Req r, Predicate<Integer> status) {
        String sid = store(s, r.need("storeId", "缺少storeId")).get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst(s.store().where("orders", o -> sid.equals(str(o, "storeId"))
                && status.test(o.get("orderStatus").getAsInt())))) {
            for (JsonElement e : o.getAsJsonArray("orderItemList")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject a = new JsonObject();
                a.addProperty("orderSn", str(o, "sn"));
                a.addProperty("productName", str(item, "productName"));
                a.add("productCoverInfo", item.get("productCoverInfo"));
                a.addProperty("price", str(item, "price"));
                a.addProperty("createTime", o.get("createTime").getAsLong());
                out.add(a);
            }
        }
        return Server.page(r, out);
    }

    /** One entry of a store's money flow (type 0 out, 1 in). */
    private static void water(Server s, JsonObject st, JsonObject order, int type, BigDecimal money, String content) {
        JsonObject w = new JsonObject();
        w.addProperty("storeId", id(st));
        w.addProperty("orderSn", order == null ? "" : str(order, "sn"));
        w.addProperty("type", type);
        w.addProperty("payType", order == null ? 2 : order.has("payType") ? order.get("payType").getAsInt() : 2);
        w.addProperty("money", money(money));
        w.addProperty("content", content);
        w.addProperty("createTime", System.currentTimeMillis());
        s.store().insert("storeWaters", w);
    }

    // ---------------------------------------------------------------- goods

    private static void goods(Server s) {
        s.on("goods/product/createSelfOperatedProduct", r -> {
            JsonObject st = ownStore(s, r, r.need("storeId", "缺少storeId"));
            if (!CircleApi.flag(st, "enabledFlag")) {
                throw fail(Server.BIZ_ERROR, "店铺未启用，请先启用店铺");
            }
            JsonObject g = new JsonObject();
            g.addProperty("storeId", id(st));
            g.addProperty("circleId", str(st, "circleId"));
            g.addProperty("productType", 0);
            g.addProperty("_userId", r.myId());
            goodsFields(g, r, true);
            g.addProperty("salesVolume", 0);
            g.addProperty("delFlag", false);
            g.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("goods", g);
            return Server.envelope(Server.OK, "发布成功", null);
        });
        s.on("goods/product/updateById", r -> {
            JsonObject g = goodsItem(s, r.need("id", "缺少id"));
            ownStore(s, r, str(g, "storeId"));
            goodsFields(g, r, false);
            return Server.envelope(Server.OK, "操作成功", goodsView(s, r, g, null));
        });
        s.on("goods/product/updateDistributionMoneyById", r -> {
            JsonObject g = goodsItem(s, r.need("id", "缺少id"));
            ownStore(s, r, str(g, "storeId"));
            String m = r.get("distributionMoney", "");
            g.addProperty("distributionMoney", money(m.trim().isEmpty() ? BigDecimal.ZERO : num(m, "请填写正确的金额")));
            return Server.envelope(Server.OK, "设置成功", goodsView(s, r, g, null));
        });
        // withdraws an agented product from my store
        s.on("goods/product/deleteById", r -> {
            JsonObject g = goodsItem(s, r.need("id", "缺少id"));
            ownStore(s, r, str(g, "storeId"));
            if (CircleApi.flag(g, "shelfFlag")) {
                throw fail(Server.BIZ_ERROR, "请先下架商品");
            }
            g.addProperty("delFlag", true);
            return Server.envelope(Server.OK, "操作成功", goodsView(s, r, g, null));
        });
        s.on("goods/product/createAgentProduct", r -> {
            JsonObject st = ownStore(s, r, r.need("storeId", "缺少storeId"));
            JsonObject src = goodsItem(s, r.need("agentProductId", "缺少agentProductId"));
            if (!CircleApi.flag(src, "allowConsignmentFlag") || src.get("productType").getAsInt() != 0) {
                throw fail(Server.BIZ_ERROR, "该商品不可代理");
            }
            if (str(src, "storeId").equals(id(st))) {
                throw fail(Server.BIZ_ERROR, "不能代理自己店铺的商品");
            }
            if (agented(s, id(st), id(src))) {
                throw fail(Server.BIZ_ERROR, "已代理过该商品");
            }
            JsonObject g = new JsonObject();
            g.addProperty("storeId", id(st));
            g.addProperty("circleId", str(st, "circleId"));
            g.addProperty("productType", 1);
            g.addProperty("agentProductId", id(src));
            g.addProperty("agentStoreId", str(src, "storeId"));
            g.addProperty("_userId", r.myId());
            g.addProperty("name", str(src, "name"));
            g.addProperty("price", str(src, "price"));
            g.addProperty("costPrice", str(src, "costPrice"));
            g.addProperty("shelfFlag", true);
            g.addProperty("allowConsignmentFlag", false);
            g.addProperty("salesVolume", 0);
            g.addProperty("delFlag", false);
            g.addProperty("createTime", System.currentTimeMillis());
            s.store().insert("goods", g);
            return Server.envelope(Server.OK, "代理成功", goodsView(s, r, g, null));
        });
        s.on("goods/product/getById", r -> ok(goodsView(s, r, goodsItem(s, r.need("id", "缺少id")), myStoreId(s, r))));
        s.on("goods/product/querySalesByStoreId", r -> {
            String sid = r.need("storeId", "缺少storeId");
            return goodsPage(s, r, g -> sid.equals(str(g, "storeId")) && CircleApi.flag(g, "shelfFlag"), null);
        });
        s.on("goods/product/querySkuByStoreId", r -> {
            String sid = r.need("storeId", "缺少storeId");
            return goodsPage(s, r, g -> sid.equals(str(g, "storeId")) && !CircleApi.flag(g, "shelfFlag"), null);
        });
        s.on("goods/product/queryOutStore", r -> goodsPage(s, r, g -> CircleApi.flag(g, "shelfFlag")
                && g.get("productType").getAsInt() == 0, null));
        s.on("goods/product/getPageRecommendQuery", r -> {
            List<JsonObject> list = s.store().where("goods", g -> !CircleApi.flag(g, "delFlag") && CircleApi.flag(g, "shelfFlag")
                    && g.get("productType").getAsInt() == 0);
            list.sort((a, b) -> Integer.compare(b.get("salesVolume").getAsInt(), a.get("salesVolume").getAsInt()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : list) {
                out.add(goodsView(s, r, g, null));
            }
            return Server.page(r, out);
        });
        s.on("goods/product/queryAgentMarket", r -> {
            String mine = r.need("myStoreId", "缺少myStoreId");
            return goodsPage(s, r, g -> CircleApi.flag(g, "shelfFlag") && CircleApi.flag(g, "allowConsignmentFlag")
                    && g.get("productType").getAsInt() == 0 && !mine.equals(str(g, "storeId")), mine);
        });
        s.on("goods/product/queryAgentStore", r -> {
            String sid = r.need("storeId", "缺少storeId");
            String mine = r.get("myStoreId", "");
            return goodsPage(s, r, g -> sid.equals(str(g, "storeId")) && CircleApi.flag(g, "shelfFlag")
                    && CircleApi.flag(g, "allowConsignmentFlag") && g.get("productType").getAsInt() == 0, mine);
        });
        // StoreList: the stores that resell a product
        s.on("goods/product/queryAgentStores", r -> {
            String pid = r.need("id", "缺少id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.store().where("goods", g -> pid.equals(str(g, "agentProductId")) && !CircleApi.flag(g, "delFlag"))) {
                out.add(storeView(s, store(s, str(g, "storeId"))));
            }
            return Server.page(r, out);
        });
        s.on("goods/product/getAdList", r -> Server.list(s.store().list("platformAds")));
        s.on("goods/productReview/productQuery", r -> {
            String pid = r.need("productId", "缺少productId");
            JsonObject viewer = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : newestFirst(s.store().where("productReviews", e -> pid.equals(str(e, "productId"))))) {
                JsonObject v = e.deepCopy();
                v.add("user", s.userView(e.get("_userId").getAsInt(), viewer));
                out.add(v);
            }
            return Server.page(r, out);
        });
    }

    private static void goodsFields(JsonObject g, Req r, boolean all) {
        if (all || r.get("name") != null) {
            g.addProperty("name", r.need("name", "请填写商品名称"));
        }
        if (all || r.get("price") != null) {
            g.addProperty("price", money(num(r.need("price", "请填写销售价格"), "请填写销售价格")));
        }
        if (r.get("allowConsignmentFlag") != null) {
            g.addProperty("allowConsignmentFlag", Boolean.parseBoolean(r.get("allowConsignmentFlag")));
        }
        if (CircleApi.flag(g, "allowConsignmentFlag") && (all || r.get("costPrice") != null)) {
            g.addProperty("costPrice", money(num(r.need("costPrice", "请填写供货价"), "请填写供货价")));
        }
        if (r.get("shelfFlag") != null) {
            g.addProperty("shelfFlag", Boolean.parseBoolean(r.get("shelfFlag")));
        }
        for (String k : new String[]{"tips", "introduction"}) {
            if (r.get(k) != null) {
                g.addProperty(k, r.get(k));
            }
        }
        if (all || r.get("coverImages") != null) {
            JsonElement cover = json(r.need("coverImages", "请上传商品封面"));
            if (!cover.isJsonArray() || cover.getAsJsonArray().size() == 0) {
                throw fail(Server.BIZ_ERROR, "请上传商品封面");
            }
            g.add("coverImagesInfo", cover);
        }
        if (r.get("detailImages") != null && !r.get("detailImages").trim().isEmpty()) {
            g.add("detailImagesInfo", json(r.get("detailImages")));
        }
    }

    static JsonObject goodsItem(Server s, String id) {
        JsonObject g = s.store().find("goods", "id", id);
        if (g == null) {
            throw fail(Server.BIZ_ERROR, "商品不存在");
        }
        return g;
    }

    private static boolean agented(Server s, String storeId, String productId) {
        return !s.store().where("goods", g -> storeId.equals(str(g, "storeId")) && productId.equals(str(g, "agentProductId"))
                && !CircleApi.flag(g, "delFlag")).isEmpty();
    }

    /** The store of the circles the viewer administers (for agentFlag), or null. */
    private static String myStoreId(Server s, Req r) {
        JsonObject viewer = r.user();
        if (viewer == null) {
            return null;
        }
        for (JsonObject st : s.store().list("stores")) {
            if (CircleApi.isAdmin(s, str(st, "circleId"), viewer)) {
                return id(st);
            }
        }
        return null;
    }

    private static Object goodsPage(Server s, Req r, Predicate<JsonObject> test, String myStoreId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : newestFirst(s.store().where("goods", g -> !CircleApi.flag(g, "delFlag") && test.test(g)))) {
            out.add(goodsView(s, r, g, myStoreId));
        }
        return Server.page(r, out);
    }

    /** GoodsItem with its store, the first cover, the supplier's product and cert for agented ones. */
    static JsonObject goodsView(Server s, Req r, JsonObject g, String myStoreId) {
        JsonObject v = g.deepCopy();
        JsonObject st = s.store().find("stores", "id", str(g, "storeId"));
        if (st != null) {
            v.addProperty("storeName", str(st, "name"));
            if (st.has("avatarInfo")) {
                v.add("storeAvatarInfo", st.get("avatarInfo"));
            }
            v.addProperty("storeStatus", st.get("status").getAsInt());
            // the store's goods on sale and the stores that resell its goods (the agent market's store header)
            v.addProperty("productCount", s.store().where("goods", x -> id(st).equals(str(x, "storeId"))
                    && CircleApi.flag(x, "shelfFlag") && !CircleApi.flag(x, "delFlag")).size());
            v.addProperty("agentProductStoreCount", s.store().where("goods", x -> id(st).equals(str(x, "agentStoreId"))
                    && !CircleApi.flag(x, "delFlag")).stream().map(x -> str(x, "storeId")).distinct().count());
            v.addProperty("storeIntroduction", str(st, "storeIntroduction"));
            v.addProperty("consignmentIntroduction", str(st, "consignmentIntroduction"));
            JsonObject cert = s.store().find("storeCerts", "storeId", id(st));
            if (cert != null) {
                v.add("lanveroStoreCert", cert);
            }
        }
        if (g.get("productType").getAsInt() == 1) {
            JsonObject src = s.store().find("goods", "id", str(g, "agentProductId"));
            if (src != null) {
                v.add("agentProduct", goodsView(s, r, src, myStoreId));
                v.addProperty("name", str(src, "name"));
                v.addProperty("price", str(src, "price"));
                v.add("coverImagesInfo", src.get("coverImagesInfo"));
                v.add("detailImagesInfo", src.get("detailImagesInfo"));
                v.addProperty("profitMoney", money(new BigDecimal(str(src, "price")).subtract(new BigDecimal(str(src, "costPrice").isEmpty() ? str(src, "price") : str(src, "costPrice")))));
            }
        } else if (!str(g, "costPrice").isEmpty()) {
            v.addProperty("profitMoney", money(new BigDecimal(str(g, "price")).subtract(new BigDecimal(str(g, "costPrice")))));
        }
        if (v.has("coverImagesInfo") && v.get("coverImagesInfo").isJsonArray() && v.getAsJsonArray("coverImagesInfo").size() > 0) {
            v.add("coverImageInfo", v.getAsJsonArray("coverImagesInfo").get(0));
        }
        v.addProperty("agentFlag", myStoreId != null && agented(s, myStoreId, id(g)));
        v.addProperty("agentStoreCount", s.store().where("goods", x -> id(g).equals(str(x, "agentProductId"))
                && !CircleApi.flag(x, "delFlag")).size());
        v.addProperty("commentCount", s.store().where("productReviews", e -> id(g).equals(str(e, "productId"))).size());
        if (!v.has("distributionMoney")) {
            v.addProperty("distributionMoney", "0.00");
        }
        v.addProperty("distributionFlag", new BigDecimal(str(v, "distributionMoney")).signum() > 0);
        v.addProperty("shareUrl", r.hostUrl() + "goods/product/getById?id=" + id(g));
        v.addProperty("circleShareUrl", r.hostUrl() + "goods/product/getById?id=" + id(g) + "&circleId=" + str(g, "circleId"));
        return v;
    }

    // ---------------------------------------------------------------- cart

    private static void cart(Server s) {
        s.on("goods/cart/add", r -> {
            int me = r.myId();
            JsonObject g = goodsItem(s, r.need("productId", "缺少productId"));
            if (!CircleApi.flag(g, "shelfFlag") || CircleApi.flag(g, "delFlag")) {
                throw fail(Server.BIZ_ERROR, "商品已下架");
            }
            int qty = Math.max(1, r.getInt("quantity", 1));
            JsonObject item = s.store().where("carts", c -> c.get("_userId").getAsInt() == me
                    && id(g).equals(str(c, "productId"))).stream().findFirst().orElse(null);
            if (item == null) {
                item = new JsonObject();
                item.addProperty("_userId", me);
                item.addProperty("productId", id(g));
                item.addProperty("quantity", qty);
                item.addProperty("chooseFlag", true);
                item.addProperty("createTime", System.currentTimeMillis());
                s.store().insert("carts", item);
            } else {
                item.addProperty("quantity", item.get("quantity").getAsInt() + qty);
            }
            return Server.envelope(Server.OK, "已加入购物车", null);
        });
        s.on("goods/cart/myCart", r -> ok(groups(s, r, myCart(s, r.myId()))));
        s.on("goods/cart/getTotalMoney", r -> {
            List<JsonObject> items = myCart(s, r.myId());
            JsonObject o = new JsonObject();
            o.addProperty("totalMoney", money(total(s, chosen(items))));
            o.addProperty("chooseAllFlag", !items.isEmpty() && items.stream().allMatch(c -> CircleApi.flag(c, "chooseFlag")));
            return ok(o);
        });
        s.on("goods/cart/setChoose", r -> {
            JsonObject item = cartItem(s, r);
            item.addProperty("chooseFlag", Boolean.parseBoolean(r.need("chooseFlag", "缺少chooseFlag")));
            return ok(group(s, r, r.myId(), storeIdOf(s, item)));
        });
        s.on("goods/cart/setChooseByStore", r -> {
            int me = r.myId();
            String sid = r.need("storeId", "缺少storeId");
            boolean all = Boolean.parseBoolean(r.need("chooseAllFlag", "缺少chooseAllFlag"));
            for (JsonObject c : myCart(s, me)) {
                if (sid.equals(storeIdOf(s, c))) {
                    c.addProperty("chooseFlag", all);
                }
            }
            return ok(group(s, r, me, sid));
        });
        s.on("goods/cart/chooseAll", r -> {
            int me = r.myId();
            boolean all = Boolean.parseBoolean(r.need("chooseAllFlag", "缺少chooseAllFlag"));
            myCart(s, me).forEach(c -> c.addProperty("chooseFlag", all));
            return ok(groups(s, r, myCart(s, me)));
        });
        s.on("goods/cart/updateCartItemById", r -> {
            JsonObject item = cartItem(s, r);
            item.addProperty("quantity", Math.max(1, r.getInt("quantity", 1)));
            return ok(cartView(s, r, item));
        });
        s.on("goods/cart/delete", r -> {
            int me = r.myId();
            s.store().removeWhere("carts", c -> c.get("_userId").getAsInt() == me && CircleApi.flag(c, "chooseFlag"));
            return ok(groups(s, r, myCart(s, me)));
        });
        // SettlementInfo: the chosen items by store and their total
        s.on("goods/cart/checkout", r -> {
            List<JsonObject> items = chosen(myCart(s, r.myId()));
            JsonObject o = new JsonObject();
            o.add("itemList", groups(s, r, items));
            o.addProperty("totalMoney", money(total(s, items)));
            return ok(o);
        });
        // SettlementSingleInfo: buying one product at once
        s.on("goods/productOrder/getOneCartItemInfo", r -> {
            JsonObject g = goodsItem(s, r.need("productId", "缺少productId"));
            int qty = Math.max(1, r.getInt("quantity", 1));
            JsonObject o = new JsonObject();
            o.add("product", goodsView(s, r, g, null));
            o.addProperty("quantity", qty);
            o.addProperty("totalMoney", money(price(s, g).multiply(BigDecimal.valueOf(qty))));
            return ok(o);
        });
        s.on("goods/consignee/getDefault", r -> {
            int me = r.myId();
            JsonObject a = defaultAddress(s, me);
            return a == null ? ok() : ok(a);
        });
    }

    private static List<JsonObject> myCart(Server s, int me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.store().where("carts", c -> c.get("_userId").getAsInt() == me)) {
            JsonObject g = s.store().find("goods", "id", str(c, "productId"));
            if (g != null && !CircleApi.flag(g, "delFlag")) {
                out.add(c);
            }
        }
        return out;
    }

    private static List<JsonObject> chosen(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : items) {
            if (CircleApi.flag(c, "chooseFlag")) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject cartItem(Server s, Req r) {
        int me = r.myId();
        JsonObject c = s.store().find("carts", "id", r.need("id", "缺少id"));
        if (c == null || c.get("_userId").getAsInt() != me) {
            throw fail(Server.BIZ_ERROR, "购物车中没有该商品");
        }
        return c;
    }

    /** What a product sells at (an agented one at its supplier's price). */
    private static BigDecimal price(Server s, JsonObject g) {
        if (g.get("productType").getAsInt() == 1) {
            JsonObject src = s.store().find("goods", "id", str(g, "agentProductId"));
            if (src != null) {
                return new BigDecimal(str(src, "price"));
            }
        }
        return new BigDecimal(str(g, "price"));
    }

    private static BigDecimal total(Server s, List<JsonObject> items) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : items) {
            sum = sum.add(price(s, goodsItem(s, str(c, "productId"))).multiply(BigDecimal.valueOf(c.get("quantity").getAsInt())));
        }
        return sum;
    }

    private static String storeIdOf(Server s, JsonObject cartItem) {
        return str(goodsItem(s, str(cartItem, "productId")), "storeId");
    }

    private static JsonObject cartView(Server s, Req r, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.add("product", goodsView(s, r, goodsItem(s, str(c, "productId")), null));
        return v;
    }

    /** CarGroup list: the items by store, with subtotals. */
    private static JsonArray groups(Server s, Req r, List<JsonObject> items) {
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        for (JsonObject c : items) {
            byStore.computeIfAbsent(storeIdOf(s, c), k -> new ArrayList<>()).add(c);
        }
        JsonArray out = new JsonArray();
        byStore.forEach((sid, list) -> out.add(groupOf(s, r, sid, list)));
        return out;
    }

    private static JsonObject group(Server s, Req r, int me, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : myCart(s, me)) {
            if (storeId.equals(storeIdOf(s, c))) {
                list.add(c);
            }
        }
        return groupOf(s, r, storeId, list);
    }

    private static JsonObject groupOf(Server s, Req r, String storeId, List<JsonObject> list) {
        JsonObject gr = new JsonObject();
        gr.add("store", storeView(s, store(s, storeId)));
        JsonArray items = new JsonArray();
        int qty = 0;
        for (JsonObject c : list) {
            items.add(cartView(s, r, c));
            if (CircleApi.flag(c, "chooseFlag")) {
                qty += c.get("quantity").getAsInt();
            }
        }
        gr.add("cartItemList", items);
        gr.addProperty("subQuantity", qty);
        gr.addProperty("subTotal", money(total(s, chosen(list))));
        gr.addProperty("chooseAllFlag", !list.isEmpty() && list.stream().allMatch(c -> CircleApi.flag(c, "chooseFlag")));
        return gr;
    }

    private static JsonObject defaultAddress(Server s, int me) {
        List<JsonObject> mine = s.store().where("addresses", a -> a.has("_userId") && a.get("_userId").getAsInt() == me);
        return mine.stream().filter(a -> CircleApi.flag(a, "isDefault")).findFirst().orElse(mine.isEmpty() ? null : mine.get(0));
    }

    // ---------------------------------------------------------------- orders

    private static void orders(Server s) {
        s.on("goods/productOrder/createCartOrder", r -> {
            int me = r.myId();
            JsonObject address = address(s, r, me);
            List<JsonObject> items = chosen(myCart(s, me));
            if (items.isEmpty()) {
                throw fail(Server.BIZ_ERROR, "未选择商品");
            }
            Map<String, List<JsonObject[]>> bySeller = new LinkedHashMap<>();
            for (JsonObject c : items) {
                JsonObject g = goodsItem(s, str(c, "productId"));
                bySeller.computeIfAbsent(str(g, "storeId") + "/" + str(g, "agentStoreId"), k -> new ArrayList<>())
                        .add(new JsonObject[]{g, c});
            }
            List<JsonObject> orders = new ArrayList<>();
            for (List<JsonObject[]> lines : bySeller.values()) {
                orders.add(newOrder(s, r, me, address, lines));
            }
            s.store().removeWhere("carts", c -> c.get("_userId").getAsInt() == me && CircleApi.flag(c, "chooseFlag"));
            return Server.envelope(Server.OK, "下单成功", orderBean(s, r, orders, address));
        });
        s.on("goods/productOrder/createOrder", r -> {
            int me = r.myId();
            JsonObject address = address(s, r, me);
            JsonObject g = goodsItem(s, r.need("productId", "缺少productId"));
            if (!CircleApi.flag(g, "shelfFlag") || CircleApi.flag(g, "delFlag")) {
                throw fail(Server.BIZ_ERROR, "商品已下架");
            }
            JsonObject line = new JsonObject();
            line.addProperty("quantity", Math.max(1, r.getInt("quantity", 1)));
            List<JsonObject[]> lines = new ArrayList<>();
            lines.add(new JsonObject[]{g, line});
            List<JsonObject> orders = new ArrayList<>();
            orders.add(newOrder(s, r, me, address, lines));
            return Server.envelope(Server.OK, "下单成功", orderBean(s, r, orders, address));
        });
        s.on("goods/productOrder/myOrders", r -> {
            int me = r.myId();
            String status = r.get("orderStatus", "");
            return orderPage(s, r, o -> o.get("_userId").getAsInt() == me && (status.isEmpty() || "-2".equals(status)
                    || "-1".equals(status) && o.get("orderStatus").getAsInt() >= 3 && o.get("orderStatus").getAsInt() <= 4
                    && !CircleApi.flag(o, "reviewFlag")
                    || status.equals(o.get("orderStatus").getAsString())), null);
        });
        s.on("goods/productOrder/storeOrders", r -> {
            String sid = r.need("storeId", "缺少storeId");
            ownStore(s, r, sid);
            String status = r.get("orderStatus", "");
            return orderPage(s, r, o -> (sid.equals(str(o, "storeId")) || sid.equals(str(o, "agentStoreId")))
                    && (status.isEmpty() || "-1".equals(status) || status.equals(o.get("orderStatus").getAsString())), sid);
        });
        s.on("goods/productOrder/getById", r -> {
            JsonObject o = order(s, r.need("sn", "缺少sn"));
            String sid = r.get("storeId");
            JsonObject me = r.me();
            if (sid == null && o.get("_userId").getAsInt() != me.get("id").getAsInt()) {
                throw fail(501, "无权查看该订单");
            }
            return ok(orderView(s, r, o, sid));
        });
        s.on("goods/productOrder/cancelOrder", r -> {
            JsonObject o = myOrder(s, r);
            if (o.get("orderStatus").getAsInt() != 0) {
                throw fail(Server.BIZ_ERROR, "订单已付款，无法取消");
            }
            o.addProperty("orderStatus", 5);
            return Server.envelope(Server.OK, "操作成功", orderView(s, r, o, null));
        });
        s.on("goods/productOrder/receiveProduct", r -> {
            JsonObject o = myOrder(s, r);
            if (o.get("orderStatus").getAsInt() != 2) {
                throw fail(Server.BIZ_ERROR, "订单未发货");
            }
            o.addProperty("orderStatus", 3);
            o.addProperty("completeDeadLineTime", System.currentTimeMillis() + 7 * DAY);
            // the money goes to the seller now (the supplier's part to the supplier's store)
            settle(s, o);
            return Server.envelope(Server.OK, "操作成功", orderView(s, r, o, null));
        });
        s.on("goods/productOrder/deliverProduct", r -> {
            JsonObject o = supplierOrder(s, r);
            if (o.get("orderStatus").getAsInt() != 1) {
                throw fail(Server.BIZ_ERROR, "订单不是待发货状态");
            }
            o.addProperty("shippingCompany", r.get("shippingCompany", ""));
            o.addProperty("shippingCode", r.get("shippingCode", ""));
            o.addProperty("orderStatus", 2);
            o.addProperty("receiptDeadLineTime", System.currentTimeMillis() + 10 * DAY);
            return Server.envelope(Server.OK, "发货成功", orderView(s, r, o, r.get("storeId")));
        });
        s.on("goods/productOrder/setOrderFailed", r -> {
            JsonObject o = supplierOrder(s, r);
            if (o.get("orderStatus").getAsInt() != 1) {
                throw fail(Server.BIZ_ERROR, "只能取消待发货的订单");
            }
            refund(s, o, new BigDecimal(str(o, "price")), "商家取消订单退款");
            o.addProperty("orderStatus", 6);
            return Server.envelope(Server.OK, "操作成功", orderView(s, r, o, r.get("storeId")));
        });
        s.on("goods/productOrder/cancelOrderByStore", r -> {
            JsonObject o = supplierOrder(s, r);
            if (o.get("orderStatus").getAsInt() != 0) {
                throw fail(Server.BIZ_ERROR, "只能关闭未付款的订单");
            }
            o.addProperty("orderStatus", 5);
            return Server.envelope(Server.OK, "操作成功", orderView(s, r, o, r.get("storeId")));
        });
        s.on("goods/productOrder/refundProduct", r -> {
            String itemId = r.need("orderItemId", "缺少orderItemId");
            JsonObject o = s.store().where("orders", x -> {
                for (JsonElement e : x.getAsJsonArray("orderItemList")) {
                    if (itemId.equals(str(e.getAsJsonObject(), "id"))) {
                        return true;
                    }
                }
                return false;
            }).stream().findFirst().orElseThrow(() -> fail(Server.BIZ_ERROR, "订单不存在"));
            supplier(s, r, o);
            for (JsonElement e : o.getAsJsonArray("orderItemList")) {
                JsonObject item = e.getAsJsonObject();
                if (itemId.equals(str(item, "id"))) {
                    if (item.get("afterSaleStatus").getAsInt() != 0) {
                        throw fail(Server.BIZ_ERROR, "该商品已退款");
                    }
                    item.addProperty("afterSaleStatus", 1);
                    BigDecimal amount = new BigDecimal(str(item, "price")).multiply(BigDecimal.valueOf(item.get("quantity").getAsInt()));
                    refund(s, o, amount, "商品退款");
                    if (o.get("orderStatus").getAsInt() >= 3) {
                        // already settled on receipt: the supplier's store pays it back
                        JsonObject st = store(s, supplierStore(o));
                        st.addProperty("balance", money(new BigDecimal(str(st, "balance")).subtract(amount)));
                        water(s, st, o, 0, amount, "商品退款");
                    }
                }
            }
            return Server.envelope(Server.OK, "退款成功", orderView(s, r, o, r.get("storeId")));
        });
        s.on("goods/productReview/create", r -> {
            JsonObject o = myOrder(s, r);
            int status = o.get("orderStatus").getAsInt();
            if (status < 3 || status > 4) {
                throw fail(Server.BIZ_ERROR, "收货后才能评价");
            }
            if (CircleApi.flag(o, "reviewFlag")) {
                throw fail(Server.BIZ_ERROR, "该订单已评价");
            }
            JsonElement list = json(r.need("jsonArray", "请填写评价"));
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject item = null;
                for (JsonElement x : o.getAsJsonArray("orderItemList")) {
                    if (str(x.getAsJsonObject(), "id").equals(str(in, "orderItemId"))) {
                        item = x.getAsJsonObject();
                    }
                }
                if (item == null) {
                    continue;
                }
                JsonObject ev = new JsonObject();
                JsonObject g = s.store().find("goods", "id", str(item, "productId"));
                // the review belongs to the product that was made (an agented one's to its supplier's)
                ev.addProperty("productId", g != null && g.get("productType").getAsInt() == 1 ? str(g, "agentProductId") : str(item, "productId"));
                ev.addProperty("orderItemId", str(item, "id"));
                ev.addProperty("_userId", r.myId());
                ev.addProperty("score", in.has("score") ? Math.max(0, Math.min(5, in.get("score").getAsInt())) : 5);
                ev.addProperty("content", str(in, "content"));
                ev.add("imagesInfo", in.has("images") && in.get("images").isJsonArray() ? in.get("images") : new JsonArray());
                ev.addProperty("createTime", System.currentTimeMillis());
                s.store().insert("productReviews", ev);
            }
            o.addProperty("reviewFlag", true);
            return Server.envelope(Server.OK, "评价成功", null);
        });
    }

    private static JsonObject address(Server s, Req r, int me) {
        String cid = r.get("consigneeId", "");
        if (cid.isEmpty()) {
            throw fail(Server.BIZ_ERROR, "未选择收货地址");
        }
        JsonObject a = s.store().find("addresses", "id", cid);
        if (a == null || a.has("_userId") && a.get("_userId").getAsInt() != me) {
            throw fail(Server.BIZ_ERROR, "收货地址不存在");
        }
        return a;
    }

    private static JsonObject newOrder(Server s, Req r, int me, JsonObject address, List<JsonObject[]> lines) {
        JsonObject first = lines.get(0)[0];
        JsonObject o = new JsonObject();
        o.addProperty("sn", "SN" + System.currentTimeMillis() + s.store().nextId("orderSn"));
        o.addProperty("_userId", me);
        o.addProperty("storeId", str(first, "storeId"));
        o.addProperty("agentStoreId", str(first, "agentStoreId"));
        o.addProperty("productType", first.get("productType").getAsInt());
        o.addProperty("orderStatus", 0);
        o.addProperty("payType", -1);
        o.addProperty("consignee", str(address, "consigneeName"));
        o.addProperty("phone", str(address, "consigneePhone"));
        o.addProperty("areaName", str(address, "provinceName") + str(address, "cityName"));
        o.addProperty("address", str(address, "consigneeDetail"));
        o.add("_address", address.deepCopy());
        o.addProperty("shippingCompany", "");
        o.addProperty("shippingCode", "");
        o.addProperty("reviewFlag", false);
        JsonArray items = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal profit = BigDecimal.ZERO;
        int qty = 0;
        for (JsonObject[] line : lines) {
            JsonObject g = line[0];
            JsonObject shown = g.get("productType").getAsInt() == 1 ? goodsItem(s, str(g, "agentProductId")) : g;
            int q = line[1].get("quantity").getAsInt();
            BigDecimal p = price(s, g);
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(s.store().nextId("orderItems")));
            item.addProperty("productId", id(g));
            item.addProperty("productName", str(shown, "name"));
            if (shown.has("coverImagesInfo") && shown.getAsJsonArray("coverImagesInfo").size() > 0) {
                item.add("productCoverInfo", shown.getAsJsonArray("coverImagesInfo").get(0));
            }
            item.addProperty("productType", g.get("productType").getAsInt());
            item.addProperty("price", money(p));
            item.addProperty("quantity", q);
            item.addProperty("afterSaleStatus", 0);
            items.add(item);
            sum = sum.add(p.multiply(BigDecimal.valueOf(q)));
            if (g.get("productType").getAsInt() == 1 && !str(shown, "costPrice").isEmpty()) {
                profit = profit.add(p.subtract(new BigDecimal(str(shown, "costPrice"))).multiply(BigDecimal.valueOf(q)));
            }
            qty += q;
            shown.addProperty("salesVolume", shown.get("salesVolume").getAsInt() + q);
        }
        o.add("orderItemList", items);
        o.addProperty("price", money(sum));
        o.addProperty("profitMoney", money(profit));
        o.addProperty("quantity", qty);
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("expiredTime", System.currentTimeMillis() + DAY);
        o.addProperty("receiptDeadLineTime", 0);
        o.addProperty("completeDeadLineTime", 0);
        return s.store().insert("orders", o);
    }

    /** OrderBean: the new orders, the address and what to pay. */
    private static JsonObject orderBean(Server s, Req r, List<JsonObject> orders, JsonObject address) {
        JsonObject b = new JsonObject();
        JsonArray list = new JsonArray();
        BigDecimal all = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            list.add(orderView(s, r, o, null));
            all = all.add(new BigDecimal(str(o, "price")));
        }
        b.add("orderList", list);
        b.add("addressInfo", address.deepCopy());
        b.addProperty("allMoney", money(all));
        b.addProperty("expiredTime", orders.get(0).get("expiredTime").getAsLong());
        return b;
    }

    static JsonObject order(Server s, String sn) {
        JsonObject o = s.store().find("orders", "sn", sn);
        if (o == null) {
            throw fail(Server.BIZ_ERROR, "订单不存在");
        }
        return o;
    }

    private static JsonObject myOrder(Server s, Req r) {
        JsonObject o = order(s, r.need("sn", "缺少sn"));
        if (o.get("_userId").getAsInt() != r.myId()) {
            throw fail(501, "无权操作该订单");
        }
        return o;
    }

    /** Shipping, cancelling, closing and refunds are the supplier's: the store of an own product, the source store of an agented one. */
    private static JsonObject supplierOrder(Server s, Req r) {
        JsonObject o = order(s, r.need("sn", "缺少sn"));
        supplier(s, r, o);
        return o;
    }

    private static void supplier(Server s, Req r, JsonObject o) {
        String sid = r.need("storeId", "缺少storeId");
        ownStore(s, r, sid);
        if (!sid.equals(supplierStore(o))) {
            throw fail(Server.BIZ_ERROR, "该操作只能由供货商处理！");
        }
    }

    private static String supplierStore(JsonObject o) {
        return o.get("productType").getAsInt() == 1 && !str(o, "agentStoreId").isEmpty() ? str(o, "agentStoreId") : str(o, "storeId");
    }

    /** The buyer gets the money back in their balance. */
    private static void refund(Server s, JsonObject o, BigDecimal amount, String why) {
        JsonObject buyer = s.store().find("users", "id", o.get("_userId").getAsInt());
        if (buyer != null) {
            buyer.addProperty("_balance", money(HomeApi.balance(buyer).add(amount)));
            JsonObject info = new JsonObject();
            info.addProperty("payOrderNo", str(o, "sn"));
            ImproveDynamicApi.capitalLog(s, buyer.get("id").getAsInt(), 1, money(amount), why, info);
        }
    }

    /** A received order's money: the seller keeps the profit, the supplier gets the rest. */
    private static void settle(Server s, JsonObject o) {
        BigDecimal price = new BigDecimal(str(o, "price"));
        BigDecimal profit = new BigDecimal(str(o, "profitMoney").isEmpty() ? "0" : str(o, "profitMoney"));
        JsonObject seller = s.store().find("stores", "id", str(o, "storeId"));
        JsonObject supplier = s.store().find("stores", "id", supplierStore(o));
        if (seller != null && supplier != null && seller != supplier) {
            credit(s, seller, o, profit, "代理订单利润");
            credit(s, supplier, o, price.subtract(profit), "订单入账");
        } else if (seller != null) {
            credit(s, seller, o, price, "订单入账");
        }
    }

    private static void credit(Server s, JsonObject st, JsonObject o, BigDecimal amount, String why) {
        st.addProperty("balance", money(new BigDecimal(str(st, "balance")).add(amount)));
        water(s, st, o, 1, amount, why);
    }

    private static Object orderPage(Server s, Req r, Predicate<JsonObject> test, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst(s.store().where("orders", test))) {
            out.add(orderView(s, r, o, storeId));
        }
        return Server.page(r, out);
    }

    /** Order as the buyer (storeId null) or a store sees it; sourceFlag says the viewing store is the supplier. */
    static JsonObject orderView(Server s, Req r, JsonObject o, String storeId) {
        JsonObject v = o.deepCopy();
        JsonObject st = s.store().find("stores", "id", str(o, "storeId"));
        if (st != null) {
            v.add("store", storeView(s, st));
        }
        if (!str(o, "agentStoreId").isEmpty()) {
            JsonObject ag = s.store().find("stores", "id", str(o, "agentStoreId"));
            if (ag != null) {
                v.add("agentStore", storeView(s, ag));
            }
        }
        v.addProperty("sourceFlag", storeId != null && storeId.equals(supplierStore(o)));
        return v;
    }
}
