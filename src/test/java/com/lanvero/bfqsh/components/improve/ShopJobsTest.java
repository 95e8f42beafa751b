package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleMoreActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.AgentGoodsDetailActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.AgentMarketActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.FahuoActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsEvaluateActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsEvaluateListActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsSetActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.ManageGoodsActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderCollectionPayActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderCreateActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderDetailActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderDetailManageActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderGoodsActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderManageActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.PubGoodsActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.ShoppingCarActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.StoreAccountingListActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.StoreInfoEdtActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.StoreManageActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.StoreMoneyActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.StoreVerifyStatusActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.StoreVerifyStep1Activity;
import com.lanvero.bfqsh.components.improve.shop.activity.StoreVerifyStep2Activity;
import com.lanvero.bfqsh.components.improve.shop.activity.StoreWaterListActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** SHOP-1 … SHOP-10: the circle's store, its goods, the cart, orders, reviews, certification and money. */
public class ShopJobsTest extends AppTestBase {
    /** The circle's store, opened by an admin, with one product on sale. */
    static JsonObject goods(Area14.Member admin, String name, String price) {
        String sid = storeId();
        JsonObject st = Area14.server().store().find("stores", "id", sid);
        st.addProperty("enabledFlag", true);
        Area14.post("goods/product/createSelfOperatedProduct", admin.token, "storeId", sid, "name", name,
                "price", price, "shelfFlag", "true", "allowConsignmentFlag", "true", "costPrice", "1",
                "coverImages", "[{\"source\":\"x.png\"}]");
        return Area14.server().store().find("goods", "name", name);
    }

    static String storeId() {
        return Area14.post("goods/store/getByCircleId", null, "circleId", Area14.CIRCLE)
                .getAsJsonObject("result").get("id").getAsString();
    }

    /** The member's address book holds one address (the default). */
    static void address(Area14.Member m) {
        Area14.post("goods/consignee/addAddress", m.token, "consigneeName", "王小二", "consigneePhone", "13900001111",
                "consigneeDetail", "长街1号", "provinceId", "1");
    }

    /** An order of one product bought at once (unpaid); returns it as the server keeps it. */
    static JsonObject order(Area14.Member buyer, JsonObject goods) {
        String aid = Area14.post("goods/consignee/getDefault", buyer.token).getAsJsonObject("result").get("id").getAsString();
        String sn = Area14.post("goods/productOrder/createOrder", buyer.token, "productId", goods.get("id").getAsString(),
                "quantity", "1", "consigneeId", aid).getAsJsonObject("result").getAsJsonArray("orderList")
                .get(0).getAsJsonObject().get("sn").getAsString();
        return Area14.server().store().find("orders", "sn", sn);
    }

    /** The H5 payment page's answer (a test hook: the stand-ins answer unpaid). */
    static void pay(JsonObject order) {
        JsonObject po = new JsonObject();
        po.addProperty("status", "unpaid");
        po.addProperty("way", "alipay");
        po.addProperty("amountSource", "0");
        po.addProperty("amount", order.get("price").getAsString());
        po.addProperty("_userId", order.get("_userId").getAsInt());
        po.addProperty("orderSns", order.get("sn").getAsString());
        Area14.server().paid(po);
    }

    /**
     * SHOP-1 and SHOP-2: the home 优品 channel lists the store's goods; a row opens the product and its reviews; it goes to the cart,
     * the cart to an order, the order to the H5 payment page (it stays unpaid).
     */
    @Test
    public void browseBuyAndPay() {
        Area14.Member admin = Area14.member().admin();
        JsonObject g = goods(admin, "滇红金芽", "66.00");
        Area14.Member earlier = Area14.member();
        address(earlier);
        JsonObject bought = received(admin, earlier, g);
        Area14.post("goods/productReview/create", earlier.token, "sn", bought.get("sn").getAsString(), "jsonArray",
                "[{\"content\":\"回甘明显\",\"score\":5,\"orderItemId\":\"" + bought.getAsJsonArray("orderItemList")
                        .get(0).getAsJsonObject().get("id").getAsString() + "\"}]");
        Area14.Member me = Area14.member();
        address(me);
        Area14.channels(me, "-10,-8");
        MainActivity main = Area14.start(me);
        Area14.tab(main, "优品");
        waitUntil("the goods listed", () -> Area14.has(main, "滇红金芽"));
        Area14.row(main, "滇红金芽").performClick();
        GoodsDetailActivity detail = Area14.next(GoodsDetailActivity.class);
        waitUntil("the product shown", () -> Area14.has(detail, "滇红金芽"));
        Area14.click(detail, R.id.ll_evaluate);
        GoodsEvaluateListActivity reviews = Area14.next(GoodsEvaluateListActivity.class);
        waitUntil("the reviews", () -> Area14.has(reviews, "回甘明显"));
        Area14.click(detail, R.id.tv_add_car);
        waitUntil("the cart item stored", () -> !Area14.server().store().where("carts",
                c -> c.get("_userId").getAsInt() == me.id).isEmpty());
        Area14.click(detail, R.id.ll_car);
        ShoppingCarActivity cart = Area14.next(ShoppingCarActivity.class);
        waitUntil("the cart total", () -> Area14.has(cart, "66.00"));
        Area14.click(cart, R.id.btn_enter);
        OrderCreateActivity create = Area14.next(OrderCreateActivity.class);
        waitUntil("the default address", () -> Area14.has(create, "长街1号"));
        Area14.click(create, R.id.btn_enter);
        OrderCollectionPayActivity collect = Area14.next(OrderCollectionPayActivity.class);
        JsonObject o = Area14.server().store().where("orders", x -> x.get("_userId").getAsInt() == me.id).get(0);
        Area14.click(collect, R.id.btn_enter);
        WebCommonActivity web = Area14.next(WebCommonActivity.class);
        String extras = String.valueOf(web.getIntent().getExtras());
        assertTrue(extras, extras.contains("moneys=66.00&OrderHa=" + o.get("sn").getAsString()));
        assertEquals(0, o.get("orderStatus").getAsInt());
    }

    /** SHOP-3: my orders: an unpaid one goes to the payment page or is cancelled; a shipped one shows its waybill and is received. */
    @Test
    public void myOrders() {
        Area14.Member admin = Area14.member().admin();
        Area14.Member me = Area14.member();
        address(me);
        JsonObject unpaid = order(me, goods(admin, "手工红糖", "20.00"));
        JsonObject shipped = order(me, goods(admin, "野生菌干", "90.00"));
        pay(shipped);
        Area14.post("goods/productOrder/deliverProduct", admin.token, "sn", shipped.get("sn").getAsString(),
                "storeId", storeId(), "shippingCompany", "顺丰", "shippingCode", "SF1234567");
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.rl_goods_order);
        OrderGoodsActivity list = Area14.next(OrderGoodsActivity.class);

        waitUntil("my orders", () -> Area14.has(list, "手工红糖") && Area14.has(list, "野生菌干"));

        Area14.row(list, "手工红糖").performClick();
        OrderDetailActivity one = Area14.next(OrderDetailActivity.class);
        Area14.click(one, R.id.tvPay);
        String pay = String.valueOf(Area14.next(WebCommonActivity.class).getIntent().getExtras());
        assertTrue(pay, pay.contains("OrderHa=" + unpaid.get("sn").getAsString()));
        Area14.click(one, R.id.tvClose);
        tap(one, "取消订单");
        waitUntil("the order cancelled", () -> unpaid.get("orderStatus").getAsInt() == 5);

        Area14.row(list, "野生菌干").performClick();
        OrderDetailActivity two = Area14.next(OrderDetailActivity.class);
        waitUntil("the waybill", () -> Area14.has(two, "SF1234567"));
        Area14.click(two, R.id.llLogic);
        tap(two, "复制运单号");
        ClipboardManager cb = (ClipboardManager) two.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567", cb.getPrimaryClip().getItemAt(0).getText().toString());
        Area14.click(two, R.id.tvReceive);
        waitUntil("the order received", () -> shipped.get("orderStatus").getAsInt() == 3);
    }

    /** An order paid, shipped by the store and received by the buyer. */
    static JsonObject received(Area14.Member admin, Area14.Member buyer, JsonObject goods) {
        JsonObject o = order(buyer, goods);
        pay(o);
        String sn = o.get("sn").getAsString();
        Area14.post("goods/productOrder/deliverProduct", admin.token, "sn", sn, "storeId", storeId(),
                "shippingCompany", "顺丰", "shippingCode", "SF1");
        Area14.post("goods/productOrder/receiveProduct", buyer.token, "sn", sn);
        return o;
    }

    /** SHOP-4: a received order is reviewed from its detail page. */
    @Test
    public void reviewBoughtGoods() {
        Area14.Member admin = Area14.member().admin();
        Area14.Member me = Area14.member();
        address(me);
        JsonObject g = goods(admin, "桂花乌龙", "45.00");
        JsonObject o = received(admin, me, g);
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.rl_goods_order);
        OrderGoodsActivity list = Area14.next(OrderGoodsActivity.class);
        waitUntil("my order", () -> Area14.has(list, "桂花乌龙"));
        Area14.row(list, "桂花乌龙").performClick();
        OrderDetailActivity detail = Area14.next(OrderDetailActivity.class);
        waitUntil("the order read", () -> Area14.has(detail, "已收货"));
        Area14.click(detail, R.id.tvEvaluate);
        GoodsEvaluateActivity review = Area14.next(GoodsEvaluateActivity.class);
        Area14.type(review, R.id.edt_content, "香气很足");
        Area14.click(review, R.id.rl_menu);
        waitUntil("the review stored", () -> o.has("reviewFlag") && o.get("reviewFlag").getAsBoolean());
        JsonObject ev = Area14.server().store().find("productReviews", "productId", g.get("id").getAsString());
        assertEquals("香气很足", ev.get("content").getAsString());
    }

    /** The circle admin's store page: 我的 → 后台设置 → 店铺管理. */
    static StoreManageActivity manage(Area14.Member admin) {
        MainActivity main = Area14.start(admin);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.ll_app_set);
        CircleMoreActivity more = Area14.next(CircleMoreActivity.class);
        Area14.click(more, R.id.ll_shop_manage);
        StoreManageActivity m = Area14.next(StoreManageActivity.class);
        waitUntil("the store read", () -> Area14.has(m, "店铺"));
        return m;
    }

    /** SHOP-5: the admin opens the closed store (goods cannot be added before), closes it again, and edits its info. */
    @Test
    public void runMyStore() {
        Area14.Member admin = Area14.member().admin();
        JsonObject st = Area14.server().store().find("stores", "id", storeId());
        st.addProperty("enabledFlag", false);
        StoreManageActivity m = manage(admin);
        waitUntil("the store closed", () -> Area14.has(m, "启用店铺"));
        Area14.click(m, R.id.ll_add_goods);
        assertTrue(Area14.has(m, "店铺未启用，请先启用店铺"));
        Area14.click(m, R.id.llOpenStore);
        waitUntil("the store open", () -> st.get("enabledFlag").getAsBoolean() && Area14.has(m, "关闭店铺"));
        Area14.click(m, R.id.llOpenStore);
        tap(m, "关闭");
        waitUntil("the store closed again", () -> !st.get("enabledFlag").getAsBoolean());

        Area14.click(m, R.id.ll_shop_set);
        StoreInfoEdtActivity edit = Area14.next(StoreInfoEdtActivity.class);
        waitUntil("the store info", () -> Area14.has(edit, "云雀商圈"));
        Area14.type(edit, R.id.edt_store_name, "云雀优品");
        Area14.type(edit, R.id.edt_store_phone, "13900002222");
        Area14.click(edit, R.id.rl_menu);
        waitUntil("the info stored", () -> "云雀优品".equals(st.get("name").getAsString()));
        assertEquals("13900002222", st.get("mobile").getAsString());
    }

    /** SHOP-6: the store is certified in two steps (a name is asked for first); the status page shows the request. */
    @Test
    public void certifyMyStore() {
        Area14.Member admin = Area14.member().admin();
        JsonObject st = Area14.server().store().find("stores", "id", storeId());
        st.addProperty("status", 0);
        StoreManageActivity m = manage(admin);
        Area14.click(m, R.id.ll_shop_verify);
        StoreVerifyStep1Activity one = Area14.next(StoreVerifyStep1Activity.class);
        Area14.click(one, R.id.rl_menu);
        assertTrue(Area14.has(one, "请填写机构名称"));
        Area14.type(one, R.id.edt_enterprise_name, "云雀商贸有限公司");
        Area14.type(one, R.id.edt_enterprise_no, "91530000MA6K000001");
        Area14.click(one, R.id.iv_add);
        Area14.pick(one, true, Area14.picture("licence"));
        waitUntil("the licence uploaded", () -> Area14.view(one, R.id.iv_photo).isShown());
        Area14.click(one, R.id.rl_menu);
        StoreVerifyStep2Activity two = Area14.next(StoreVerifyStep2Activity.class);
        Area14.type(two, R.id.edt_name, "李四");
        Area14.type(two, R.id.edt_no, "530102199001011234");
        Area14.click(two, R.id.rl_menu);
        StoreVerifyStatusActivity status = Area14.next(StoreVerifyStatusActivity.class);
        waitUntil("the request shown", () -> Area14.has(status, "云雀商贸有限公司"));
        JsonObject cert = Area14.server().store().find("storeCerts", "storeId", storeId());
        assertEquals("李四", cert.get("idCardName").getAsString());
        assertEquals(1, st.get("status").getAsInt());
    }

    /** Taps the first cell (the "add" cell of an empty grid) of the picture grid and hands the picker a picture. */
    static void addPicture(android.app.Activity a, int grid, String name) {
        idle(1000); // the picker ignores a second opening within a second
        android.widget.GridView g = (android.widget.GridView) Area14.view(a, grid);
        g.performItemClick(g.getChildAt(0), 0, 0);
        Area14.pick(a, Area14.picture(name));
    }

    /** SHOP-7: the admin publishes a product (its name asked for first), finds it among the goods on sale and takes it off the shelf. */
    @Test
    public void publishAndManageGoods() {
        Area14.Member admin = Area14.member().admin();
        Area14.server().store().find("stores", "id", storeId()).addProperty("enabledFlag", true);
        StoreManageActivity m = manage(admin);
        Area14.click(m, R.id.ll_add_goods);
        Area14.click(m, R.id.btn_goods);
        PubGoodsActivity pub = Area14.next(PubGoodsActivity.class);
        Area14.click(pub, R.id.btn_enter);
        assertTrue(Area14.has(pub, "请填写商品名称"));
        Area14.type(pub, R.id.edt_name, "古树白茶");
        Area14.type(pub, R.id.edt_sale_price, "199");
        Area14.type(pub, R.id.edt_introduce, "三年陈");
        addPicture(pub, R.id.gw_tou, "cover");
        addPicture(pub, R.id.gw_detail, "detail");
        Area14.click(pub, R.id.ll_check_pub);
        Area14.click(pub, R.id.btn_enter);
        waitUntil("the product stored", () -> Area14.server().store().find("goods", "name", "古树白茶") != null);
        JsonObject g = Area14.server().store().find("goods", "name", "古树白茶");
        assertEquals(1, g.getAsJsonArray("coverImagesInfo").size());

        Area14.click(m, R.id.ll_goods_manage);
        ManageGoodsActivity goods = Area14.next(ManageGoodsActivity.class);
        waitUntil("the product on sale", () -> Area14.has(goods, "古树白茶"));
        Area14.row(goods, "古树白茶").performClick();
        GoodsSetActivity set = Area14.next(GoodsSetActivity.class);
        waitUntil("the product read", () -> Area14.has(set, "古树白茶"));
        Area14.click(set, R.id.ll_up_down);
        waitUntil("off the shelf", () -> !g.get("shelfFlag").getAsBoolean());
    }

    /** A product of another circle's store (邻圈茶庄), on sale and open to resellers. */
    static JsonObject otherStoreGoods(String name) {
        JsonObject other = new JsonObject();
        other.addProperty("circleId", "");
        other.addProperty("name", "邻圈茶庄");
        other.addProperty("status", 2);
        other.addProperty("balance", "0.00");
        other.add("avatarInfo", new JsonObject());
        Area14.server().store().insert("stores", other);
        JsonObject src = new JsonObject();
        src.addProperty("storeId", other.get("id").getAsString());
        src.addProperty("productType", 0);
        src.addProperty("name", name);
        src.addProperty("price", "88.00");
        src.addProperty("costPrice", "60.00");
        src.addProperty("shelfFlag", true);
        src.addProperty("allowConsignmentFlag", true);
        src.addProperty("salesVolume", 0);
        src.add("coverImagesInfo", com.google.gson.JsonParser.parseString("[{\"source\":\"x.png\"}]"));
        return Area14.server().store().insert("goods", src);
    }

    /** SHOP-8: the admin resells another store's product from the agent market (only once). */
    @Test
    public void agentOtherStoresGoods() {
        JsonObject src = otherStoreGoods("凤凰单丛");

        Area14.Member admin = Area14.member().admin();
        Area14.server().store().find("stores", "id", storeId()).addProperty("enabledFlag", true);
        StoreManageActivity m = manage(admin);
        Area14.click(m, R.id.ll_add_goods);
        Area14.click(m, R.id.btn_ange);
        AgentMarketActivity market = Area14.next(AgentMarketActivity.class);
        waitUntil("the market", () -> Area14.has(market, "凤凰单丛"));
        Area14.row(market, "凤凰单丛").performClick();
        AgentGoodsDetailActivity detail = Area14.next(AgentGoodsDetailActivity.class);
        waitUntil("the product read", () -> Area14.has(detail, "邻圈茶庄"));
        Area14.click(detail, R.id.btn_enter);
        String mine = storeId();
        waitUntil("the product resold", () -> !Area14.server().store().where("goods", g -> mine.equals(g.get("storeId").getAsString())
                && g.has("agentProductId") && src.get("id").getAsString().equals(g.get("agentProductId").getAsString())).isEmpty());
        idle(1000);
        Area14.click(detail, R.id.btn_enter);
        waitUntil("the second time refused", () -> Area14.has(detail, "已代理过该商品"));
    }

    /** SHOP-9: the store ships a paid order and closes an unpaid one; a resold product's order is its supplier's to ship. */
    @Test
    public void fulfilStoreOrders() {
        Area14.Member admin = Area14.member().admin();
        Area14.Member buyer = Area14.member();
        address(buyer);
        Area14.post("goods/product/createAgentProduct", admin.token, "storeId", storeId(),
                "agentProductId", otherStoreGoods("岩茶大红袍").get("id").getAsString());
        JsonObject resold = order(buyer, Area14.server().store().where("goods", g -> g.has("agentProductId")
                && "岩茶大红袍".equals(g.get("name").getAsString())).get(0));
        pay(resold);
        JsonObject paid = order(buyer, goods(admin, "玫瑰花茶", "35.00"));
        pay(paid);
        JsonObject unpaid = order(buyer, goods(admin, "枸杞原浆", "58.00"));
        StoreManageActivity m = manage(admin);
        Area14.click(m, R.id.ll_order_manage);
        OrderManageActivity list = Area14.next(OrderManageActivity.class);
        String paidSn = paid.get("sn").getAsString();
        waitUntil("the store's orders", () -> Area14.has(list, paidSn) && Area14.has(list, unpaid.get("sn").getAsString()));

        Area14.row(list, paidSn).performClick();
        OrderDetailManageActivity one = Area14.next(OrderDetailManageActivity.class);
        waitUntil("the order read", () -> Area14.has(one, "订单号：" + paidSn));
        Area14.click(one, R.id.tvFahuo);
        FahuoActivity ship = Area14.next(FahuoActivity.class);
        Area14.type(ship, R.id.edtLogicCompany, "中通");
        Area14.type(ship, R.id.edtLogicSn, "ZT778899");
        Area14.click(ship, R.id.rl_menu);
        waitUntil("the order shipped", () -> paid.get("orderStatus").getAsInt() == 2);
        assertEquals("ZT778899", paid.get("shippingCode").getAsString());

        Area14.row(list, unpaid.get("sn").getAsString()).performClick();
        OrderDetailManageActivity two = Area14.next(OrderDetailManageActivity.class);
        waitUntil("the order read", () -> Area14.has(two, "小计：¥58.00"));
        Area14.click(two, R.id.tvClose);
        tap(two, "关闭订单");
        waitUntil("the order closed", () -> unpaid.get("orderStatus").getAsInt() == 5);

        Area14.tab(list, "待发货");
        waitUntil("the resold order", () -> Area14.has(list, resold.get("sn").getAsString()));
        Area14.row(list, resold.get("sn").getAsString()).performClick();
        OrderDetailManageActivity three = Area14.next(OrderDetailManageActivity.class);
        waitUntil("the order read", () -> Area14.has(three, "小计：¥88.00"));
        Area14.click(three, R.id.tvFahuo);
        assertTrue(Area14.has(three, "该操作只能由供货商处理！"));
    }

    /**
     * SHOP-10 (and SHOP-9's refund): a received order's money, refunded from the store's order page, shows in the
     * store's balance, its money flow and its settled lines.
     */
    @Test
    public void storeMoney() {
        Area14.Member admin = Area14.member().admin();
        Area14.Member buyer = Area14.member();
        address(buyer);
        JsonObject o = received(admin, buyer, goods(admin, "陈皮白茶", "77.70"));
        StoreManageActivity m = manage(admin);
        Area14.click(m, R.id.ll_order_manage);
        OrderManageActivity orders = Area14.next(OrderManageActivity.class);
        waitUntil("the order", () -> Area14.has(orders, o.get("sn").getAsString()));
        Area14.row(orders, o.get("sn").getAsString()).performClick();
        OrderDetailManageActivity detail = Area14.next(OrderDetailManageActivity.class);
        tap(detail, "退款");
        tap(detail, "确定");
        waitUntil("the item refunded", () -> o.getAsJsonArray("orderItemList").get(0).getAsJsonObject()
                .get("afterSaleStatus").getAsInt() == 1);
        String total = Area14.post("goods/store/getByCircleId", null, "circleId", Area14.CIRCLE)
                .getAsJsonObject("result").get("totalBalance").getAsString();
        Area14.click(m, R.id.ll_money);
        StoreMoneyActivity money = Area14.next(StoreMoneyActivity.class);
        waitUntil("the balance", () -> Area14.has(money, "¥" + total));
        Area14.click(money, R.id.ll_water);
        StoreWaterListActivity water = Area14.next(StoreWaterListActivity.class);
        waitUntil("the income and the refund", () -> Area14.has(water, "+ 77.70") && Area14.has(water, "- 77.70"));
        Area14.click(money, R.id.ll_account);
        StoreAccountingListActivity settled = Area14.next(StoreAccountingListActivity.class);
        waitUntil("the settled line", () -> Area14.has(settled, "陈皮白茶"));
    }
}
