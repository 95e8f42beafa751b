/*
 * Runs the circle store's shop flows through the app's screens and checks each outcome both on
 * screen and in the server's stored records. Static helpers build the server-side state a test
 * needs by calling the API directly. storeId looks up the circle's store, goods lists a product in
 * it, address gives a member a default address, and order buys one product. pay posts the payment
 * page's answer, and received carries an order through payment, shipping and receipt. Tests edit
 * store records fetched with find before opening screens, then wait on fields of those same
 * objects after screen actions. Screens are reached by clicks and next, and several tests keep
 * driving an earlier screen after a later one has opened.
 */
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
    static JsonObject goods(ImproveSteps.Member admin, String name, String price) {
        // Each call asks the server for the circle's store again; the store record is then marked
        // enabled before the product is created in it.
        String sid = storeId();
        JsonObject st = ImproveSteps.server().store().find("stores", "id", sid);
        st.addProperty("enabledFlag", true);
        // Form fields go as name/value pairs; coverImages is JSON array text holding one image,
        // and the product is put on the shelf and open to resale.
        ImproveSteps.post("goods/product/createSelfOperatedProduct", admin.token, "storeId", sid, "name", name,
                "price", price, "shelfFlag", "true", "allowConsignmentFlag", "true", "costPrice", "1",
                "coverImages", "[{\"source\":\"x.png\"}]");
        // Returns the stored product looked up by name, so each test uses distinct product names
        // for this lookup to pick the one just created.
        return ImproveSteps.server().store().find("goods", "name", name);
    }

    static String storeId() {
        // Posted with no token; the store's id is read from result.id in the reply.
        return ImproveSteps.post("goods/store/getByCircleId", null, "circleId", ImproveSteps.CIRCLE)
                .getAsJsonObject("result").get("id").getAsString();
    }

    /** The member's address book holds one address (the default). */
    static void address(ImproveSteps.Member m) {
        // The detail line written here is the text browseBuyAndPay later waits for on the order
        // form as the default address.
        ImproveSteps.post("goods/consignee/addAddress", m.token, "consigneeName", "王小二", "consigneePhone", "13900001111",
                "consigneeDetail", "长街1号", "provinceId", "1");
    }

    /** An order of one product bought at once (unpaid); returns it as the server keeps it. */
    static JsonObject order(ImproveSteps.Member buyer, JsonObject goods) {
        // A default address must already exist, so address has to run for the buyer first; its id
        // becomes the order's consignee.
        String aid = ImproveSteps.post("goods/consignee/getDefault", buyer.token).getAsJsonObject("result").get("id").getAsString();
        // Buys a quantity of one directly from the product; the reply's orderList holds the
        // created orders, and the first entry's sn identifies this one.
        String sn = ImproveSteps.post("goods/productOrder/createOrder", buyer.token, "productId", goods.get("id").getAsString(),
                "quantity", "1", "consigneeId", aid).getAsJsonObject("result").getAsJsonArray("orderList")
                .get(0).getAsJsonObject().get("sn").getAsString();
        // The stored order is returned rather than the reply, so callers read fields such as
        // orderStatus and orderItemList from the server's record.
        return ImproveSteps.server().store().find("orders", "sn", sn);
    }

    /** The H5 payment page's answer (a test hook: the stand-ins answer unpaid). */
    static void pay(JsonObject order) {
        // Amount, user and sn are copied from the order so the answer matches it. For a 66.00
        // order, amount is "66.00" and orderSns is that order's single sn.
        JsonObject po = new JsonObject();
        po.addProperty("status", "unpaid");
        po.addProperty("way", "alipay");
        po.addProperty("amountSource", "0");
        po.addProperty("amount", order.get("price").getAsString());
        po.addProperty("_userId", order.get("_userId").getAsInt());
        po.addProperty("orderSns", order.get("sn").getAsString());
        ImproveSteps.server().paid(po);
    }

    /**
     * SHOP-1 and SHOP-2: the home 优品 channel lists the store's goods; a row opens the product and its reviews; it goes to the cart,
     * the cart to an order, the order to the H5 payment page (it stays unpaid).
     */
    @Test
    public void browseBuyAndPay() {
        // An earlier buyer receives and reviews the product first, so its review list has an entry
        // to find.
        ImproveSteps.Member admin = ImproveSteps.member().admin();
        JsonObject g = goods(admin, "滇红金芽", "66.00");
        ImproveSteps.Member earlier = ImproveSteps.member();
        address(earlier);
        JsonObject bought = received(admin, earlier, g);
        // The review points at the order item by the id of the first entry in orderItemList and
        // carries score 5 and the content the review list is later checked for.
        ImproveSteps.post("goods/productReview/create", earlier.token, "sn", bought.get("sn").getAsString(), "jsonArray",
                "[{\"content\":\"回甘明显\",\"score\":5,\"orderItemId\":\"" + bought.getAsJsonArray("orderItemList")
                        .get(0).getAsJsonObject().get("id").getAsString() + "\"}]");
        ImproveSteps.Member me = ImproveSteps.member();
        address(me);
        // Set before the app starts, so the home tabs include the one tapped below.
        ImproveSteps.channels(me, "-10,-8");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.tab(main, "优品");
        waitUntil("the goods listed", () -> ImproveSteps.has(main, "滇红金芽"));
        ImproveSteps.row(main, "滇红金芽").performClick();
        GoodsDetailActivity detail = ImproveSteps.next(GoodsDetailActivity.class);
        waitUntil("the product shown", () -> ImproveSteps.has(detail, "滇红金芽"));
        // The reviews open from the detail page, and the test keeps clicking the detail screen
        // while the review list is also open.
        ImproveSteps.click(detail, R.id.ll_evaluate);
        GoodsEvaluateListActivity reviews = ImproveSteps.next(GoodsEvaluateListActivity.class);
        waitUntil("the reviews", () -> ImproveSteps.has(reviews, "回甘明显"));
        // Adding to the cart is confirmed on the server: at least one cart record must carry this
        // member's id.
        ImproveSteps.click(detail, R.id.tv_add_car);
        waitUntil("the cart item stored", () -> !ImproveSteps.server().store().where("carts",
                c -> c.get("_userId").getAsInt() == me.id).isEmpty());
        ImproveSteps.click(detail, R.id.ll_car);
        ShoppingCarActivity cart = ImproveSteps.next(ShoppingCarActivity.class);
        waitUntil("the cart total", () -> ImproveSteps.has(cart, "66.00"));
        ImproveSteps.click(cart, R.id.btn_enter);
        OrderCreateActivity create = ImproveSteps.next(OrderCreateActivity.class);
        waitUntil("the default address", () -> ImproveSteps.has(create, "长街1号"));
        ImproveSteps.click(create, R.id.btn_enter);
        OrderCollectionPayActivity collect = ImproveSteps.next(OrderCollectionPayActivity.class);
        // This member is new and has placed no other order, so the first order carrying their id
        // is the one just created.
        JsonObject o = ImproveSteps.server().store().where("orders", x -> x.get("_userId").getAsInt() == me.id).get(0);
        ImproveSteps.click(collect, R.id.btn_enter);
        WebCommonActivity web = ImproveSteps.next(WebCommonActivity.class);
        // The payment page's parameters are checked in the text of the intent extras, where the
        // amount and the order's sn must appear as one query fragment.
        String extras = String.valueOf(web.getIntent().getExtras());
        assertTrue(extras, extras.contains("moneys=66.00&OrderHa=" + o.get("sn").getAsString()));
        // Reaching the payment page does not pay the order; the test expects orderStatus to stay
        // 0.
        assertEquals(0, o.get("orderStatus").getAsInt());
    }

    /** SHOP-3: my orders: an unpaid one goes to the payment page or is cancelled; a shipped one shows its waybill and is received. */
    @Test
    public void myOrders() {
        ImproveSteps.Member admin = ImproveSteps.member().admin();
        ImproveSteps.Member me = ImproveSteps.member();
        address(me);
        // Two orders for two products. Only the second is paid and shipped, with waybill
        // SF1234567, which is checked later on screen and on the clipboard.
        JsonObject unpaid = order(me, goods(admin, "手工红糖", "20.00"));
        JsonObject shipped = order(me, goods(admin, "野生菌干", "90.00"));
        pay(shipped);
        ImproveSteps.post("goods/productOrder/deliverProduct", admin.token, "sn", shipped.get("sn").getAsString(),
                "storeId", storeId(), "shippingCompany", "顺丰", "shippingCode", "SF1234567");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.rl_goods_order);
        OrderGoodsActivity list = ImproveSteps.next(OrderGoodsActivity.class);

        waitUntil("my orders", () -> ImproveSteps.has(list, "手工红糖") && ImproveSteps.has(list, "野生菌干"));

        ImproveSteps.row(list, "手工红糖").performClick();
        OrderDetailActivity one = ImproveSteps.next(OrderDetailActivity.class);
        // Paying the unpaid order opens the payment page, whose extras must carry this order's sn.
        ImproveSteps.click(one, R.id.tvPay);
        String pay = String.valueOf(ImproveSteps.next(WebCommonActivity.class).getIntent().getExtras());
        assertTrue(pay, pay.contains("OrderHa=" + unpaid.get("sn").getAsString()));
        // Back on the same detail screen, the close button asks for a choice, and the cancel
        // option must set orderStatus to 5.
        ImproveSteps.click(one, R.id.tvClose);
        tap(one, "取消订单");
        waitUntil("the order cancelled", () -> unpaid.get("orderStatus").getAsInt() == 5);

        ImproveSteps.row(list, "野生菌干").performClick();
        OrderDetailActivity two = ImproveSteps.next(OrderDetailActivity.class);
        waitUntil("the waybill", () -> ImproveSteps.has(two, "SF1234567"));
        // The logistics line offers copying the waybill; the clipboard's first item must then
        // equal the number exactly.
        ImproveSteps.click(two, R.id.llLogic);
        tap(two, "复制运单号");
        ClipboardManager cb = (ClipboardManager) two.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567", cb.getPrimaryClip().getItemAt(0).getText().toString());
        // Confirming receipt moves the shipped order to orderStatus 3.
        ImproveSteps.click(two, R.id.tvReceive);
        waitUntil("the order received", () -> shipped.get("orderStatus").getAsInt() == 3);
    }

    /** An order paid, shipped by the store and received by the buyer. */
    static JsonObject received(ImproveSteps.Member admin, ImproveSteps.Member buyer, JsonObject goods) {
        // The steps run in order: create, pay, ship by the store's admin with waybill SF1, then
        // receipt by the buyer. The order object is returned as it was first fetched.
        JsonObject o = order(buyer, goods);
        pay(o);
        String sn = o.get("sn").getAsString();
        // Shipping takes the store id as well as the sn and uses the admin's token.
        ImproveSteps.post("goods/productOrder/deliverProduct", admin.token, "sn", sn, "storeId", storeId(),
                "shippingCompany", "顺丰", "shippingCode", "SF1");
        ImproveSteps.post("goods/productOrder/receiveProduct", buyer.token, "sn", sn);
        return o;
    }

    /** SHOP-4: a received order is reviewed from its detail page. */
    @Test
    public void reviewBoughtGoods() {
        ImproveSteps.Member admin = ImproveSteps.member().admin();
        ImproveSteps.Member me = ImproveSteps.member();
        address(me);
        JsonObject g = goods(admin, "桂花乌龙", "45.00");
        // The order is already received, so its detail page shows the received state and offers a
        // review.
        JsonObject o = received(admin, me, g);
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.rl_goods_order);
        OrderGoodsActivity list = ImproveSteps.next(OrderGoodsActivity.class);
        waitUntil("my order", () -> ImproveSteps.has(list, "桂花乌龙"));
        ImproveSteps.row(list, "桂花乌龙").performClick();
        OrderDetailActivity detail = ImproveSteps.next(OrderDetailActivity.class);
        waitUntil("the order read", () -> ImproveSteps.has(detail, "已收货"));
        ImproveSteps.click(detail, R.id.tvEvaluate);
        GoodsEvaluateActivity review = ImproveSteps.next(GoodsEvaluateActivity.class);
        ImproveSteps.type(review, R.id.edt_content, "香气很足");
        ImproveSteps.click(review, R.id.rl_menu);
        // reviewFlag may be absent from the order, so has is checked before the flag is read.
        waitUntil("the review stored", () -> o.has("reviewFlag") && o.get("reviewFlag").getAsBoolean());
        // The stored review is looked up by product id, which points at this review because the
        // product was just created.
        JsonObject ev = ImproveSteps.server().store().find("productReviews", "productId", g.get("id").getAsString());
        assertEquals("香气很足", ev.get("content").getAsString());
    }

    /** The circle admin's store page: 我的 → 后台设置 → 店铺管理. */
    static StoreManageActivity manage(ImproveSteps.Member admin) {
        // The path runs through the my tab, the admin settings screen and its store management
        // entry; the store page counts as loaded once its store label appears.
        MainActivity main = ImproveSteps.start(admin);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_app_set);
        CircleMoreActivity more = ImproveSteps.next(CircleMoreActivity.class);
        ImproveSteps.click(more, R.id.ll_shop_manage);
        StoreManageActivity m = ImproveSteps.next(StoreManageActivity.class);
        waitUntil("the store read", () -> ImproveSteps.has(m, "店铺"));
        return m;
    }

    /** SHOP-5: the admin opens the closed store (goods cannot be added before), closes it again, and edits its info. */
    @Test
    public void runMyStore() {
        ImproveSteps.Member admin = ImproveSteps.member().admin();
        // The store record is closed before the admin screen opens, so the page starts in its
        // closed state.
        JsonObject st = ImproveSteps.server().store().find("stores", "id", storeId());
        st.addProperty("enabledFlag", false);
        StoreManageActivity m = manage(admin);
        waitUntil("the store closed", () -> ImproveSteps.has(m, "启用店铺"));
        // While the store is closed, adding goods is refused with a message on the same screen,
        // and no new screen opens.
        ImproveSteps.click(m, R.id.ll_add_goods);
        assertTrue(ImproveSteps.has(m, "店铺未启用，请先启用店铺"));
        // The same switch opens the store and, on a second click followed by a confirm, closes it;
        // both changes are read from enabledFlag on the stored record.
        ImproveSteps.click(m, R.id.llOpenStore);
        waitUntil("the store open", () -> st.get("enabledFlag").getAsBoolean() && ImproveSteps.has(m, "关闭店铺"));
        ImproveSteps.click(m, R.id.llOpenStore);
        tap(m, "关闭");
        waitUntil("the store closed again", () -> !st.get("enabledFlag").getAsBoolean());

        ImproveSteps.click(m, R.id.ll_shop_set);
        StoreInfoEdtActivity edit = ImproveSteps.next(StoreInfoEdtActivity.class);
        // The form is filled only after the stored store info has appeared in it.
        waitUntil("the store info", () -> ImproveSteps.has(edit, "云雀商圈"));
        ImproveSteps.type(edit, R.id.edt_store_name, "云雀优品");
        ImproveSteps.type(edit, R.id.edt_store_phone, "13900002222");
        ImproveSteps.click(edit, R.id.rl_menu);
        // Saving must write the typed name and phone to the store record's name and mobile fields.
        waitUntil("the info stored", () -> "云雀优品".equals(st.get("name").getAsString()));
        assertEquals("13900002222", st.get("mobile").getAsString());
    }

    /** SHOP-6: the store is certified in two steps (a name is asked for first); the status page shows the request. */
    @Test
    public void certifyMyStore() {
        ImproveSteps.Member admin = ImproveSteps.member().admin();
        JsonObject st = ImproveSteps.server().store().find("stores", "id", storeId());
        // Status 0 is set so the store starts uncertified; after step two the test expects status
        // 1.
        st.addProperty("status", 0);
        StoreManageActivity m = manage(admin);
        ImproveSteps.click(m, R.id.ll_shop_verify);
        StoreVerifyStep1Activity one = ImproveSteps.next(StoreVerifyStep1Activity.class);
        // Submitting step one with empty fields must show the organisation-name prompt on the same
        // screen.
        ImproveSteps.click(one, R.id.rl_menu);
        assertTrue(ImproveSteps.has(one, "请填写机构名称"));
        ImproveSteps.type(one, R.id.edt_enterprise_name, "云雀商贸有限公司");
        ImproveSteps.type(one, R.id.edt_enterprise_no, "91530000MA6K000001");
        ImproveSteps.click(one, R.id.iv_add);
        // The picture goes to the picker opened by the add button; the photo view shows once it is
        // in place, and only then is step one submitted.
        ImproveSteps.pick(one, true, ImproveSteps.picture("licence"));
        waitUntil("the licence uploaded", () -> ImproveSteps.view(one, R.id.iv_photo).isShown());
        ImproveSteps.click(one, R.id.rl_menu);
        StoreVerifyStep2Activity two = ImproveSteps.next(StoreVerifyStep2Activity.class);
        ImproveSteps.type(two, R.id.edt_name, "李四");
        ImproveSteps.type(two, R.id.edt_no, "530102199001011234");
        ImproveSteps.click(two, R.id.rl_menu);
        // The status page must list the organisation name, and the storeCerts record must hold the
        // person's name typed in step two.
        StoreVerifyStatusActivity status = ImproveSteps.next(StoreVerifyStatusActivity.class);
        waitUntil("the request shown", () -> ImproveSteps.has(status, "云雀商贸有限公司"));
        JsonObject cert = ImproveSteps.server().store().find("storeCerts", "storeId", storeId());
        assertEquals("李四", cert.get("idCardName").getAsString());
        assertEquals(1, st.get("status").getAsInt());
    }

    /** Taps the first cell (the "add" cell of an empty grid) of the picture grid and hands the picker a picture. */
    static void addPicture(android.app.Activity a, int grid, String name) {
        idle(1000); // the picker ignores a second opening within a second
        android.widget.GridView g = (android.widget.GridView) ImproveSteps.view(a, grid);
        // On a grid with no pictures, item 0 is its add cell, which opens the picker; the grid's
        // first child must already be laid out for this click.
        g.performItemClick(g.getChildAt(0), 0, 0);
        ImproveSteps.pick(a, ImproveSteps.picture(name));
    }

    /** SHOP-7: the admin publishes a product (its name asked for first), finds it among the goods on sale and takes it off the shelf. */
    @Test
    public void publishAndManageGoods() {
        ImproveSteps.Member admin = ImproveSteps.member().admin();
        // The store record is enabled here, so adding goods is allowed, unlike the closed store in
        // runMyStore.
        ImproveSteps.server().store().find("stores", "id", storeId()).addProperty("enabledFlag", true);
        StoreManageActivity m = manage(admin);
        ImproveSteps.click(m, R.id.ll_add_goods);
        ImproveSteps.click(m, R.id.btn_goods);
        PubGoodsActivity pub = ImproveSteps.next(PubGoodsActivity.class);
        // Submitting the empty form must show the product-name prompt first.
        ImproveSteps.click(pub, R.id.btn_enter);
        assertTrue(ImproveSteps.has(pub, "请填写商品名称"));
        ImproveSteps.type(pub, R.id.edt_name, "古树白茶");
        ImproveSteps.type(pub, R.id.edt_sale_price, "199");
        ImproveSteps.type(pub, R.id.edt_introduce, "三年陈");
        // One cover and one detail picture are added; each call first waits a second, since the
        // picker ignores a second opening within a second.
        addPicture(pub, R.id.gw_tou, "cover");
        addPicture(pub, R.id.gw_detail, "detail");
        // Checks the publish option and then submits; the stored product must have exactly one
        // entry in coverImagesInfo.
        ImproveSteps.click(pub, R.id.ll_check_pub);
        ImproveSteps.click(pub, R.id.btn_enter);
        waitUntil("the product stored", () -> ImproveSteps.server().store().find("goods", "name", "古树白茶") != null);
        JsonObject g = ImproveSteps.server().store().find("goods", "name", "古树白茶");
        assertEquals(1, g.getAsJsonArray("coverImagesInfo").size());

        // The store page opened by manage is still driven here, after the publish screen has been
        // used.
        ImproveSteps.click(m, R.id.ll_goods_manage);
        ManageGoodsActivity goods = ImproveSteps.next(ManageGoodsActivity.class);
        waitUntil("the product on sale", () -> ImproveSteps.has(goods, "古树白茶"));
        ImproveSteps.row(goods, "古树白茶").performClick();
        GoodsSetActivity set = ImproveSteps.next(GoodsSetActivity.class);
        waitUntil("the product read", () -> ImproveSteps.has(set, "古树白茶"));
        // The shelf switch takes the product off sale, which is read from shelfFlag on the stored
        // product.
        ImproveSteps.click(set, R.id.ll_up_down);
        waitUntil("off the shelf", () -> !g.get("shelfFlag").getAsBoolean());
    }

    /** A product of another circle's store (邻圈茶庄), on sale and open to resellers. */
    static JsonObject otherStoreGoods(String name) {
        JsonObject other = new JsonObject();
        // The store gets an empty circleId, so it is not the circle's own store that storeId
        // finds.
        other.addProperty("circleId", "");
        other.addProperty("name", "邻圈茶庄");
        other.addProperty("status", 2);
        other.addProperty("balance", "0.00");
        other.add("avatarInfo", new JsonObject());
        ImproveSteps.server().store().insert("stores", other);
        JsonObject src = new JsonObject();
        // The store's id is read after insert, which gives the record its id; the product is tied
        // to that store.
        src.addProperty("storeId", other.get("id").getAsString());
        src.addProperty("productType", 0);
        src.addProperty("name", name);
        src.addProperty("price", "88.00");
        src.addProperty("costPrice", "60.00");
        src.addProperty("shelfFlag", true);
        src.addProperty("allowConsignmentFlag", true);
        src.addProperty("salesVolume", 0);
        // The price is 88.00 against a cost of 60.00; 88.00 is the subtotal fulfilStoreOrders
        // later waits for on the resold order.
        src.add("coverImagesInfo", com.google.gson.JsonParser.parseString("[{\"source\":\"x.png\"}]"));
        // Returns what insert returns, whose id the tests use as agentProductId.
        return ImproveSteps.server().store().insert("goods", src);
    }

    /** SHOP-8: the admin resells another store's product from the agent market (only once). */
    @Test
    public void agentOtherStoresGoods() {
        // The source product is inserted before the admin's screens open, so the agent market can
        // list it.
        JsonObject src = otherStoreGoods("凤凰单丛");

        ImproveSteps.Member admin = ImproveSteps.member().admin();
        ImproveSteps.server().store().find("stores", "id", storeId()).addProperty("enabledFlag", true);
        StoreManageActivity m = manage(admin);
        ImproveSteps.click(m, R.id.ll_add_goods);
        ImproveSteps.click(m, R.id.btn_ange);
        AgentMarketActivity market = ImproveSteps.next(AgentMarketActivity.class);
        waitUntil("the market", () -> ImproveSteps.has(market, "凤凰单丛"));
        ImproveSteps.row(market, "凤凰单丛").performClick();
        AgentGoodsDetailActivity detail = ImproveSteps.next(AgentGoodsDetailActivity.class);
        waitUntil("the product read", () -> ImproveSteps.has(detail, "邻圈茶庄"));
        ImproveSteps.click(detail, R.id.btn_enter);
        String mine = storeId();
        // This finishes once a product of the admin's store carries agentProductId equal to the
        // source's id; has skips products that are not resold copies.
        waitUntil("the product resold", () -> !ImproveSteps.server().store().where("goods", g -> mine.equals(g.get("storeId").getAsString())
                && g.has("agentProductId") && src.get("id").getAsString().equals(g.get("agentProductId").getAsString())).isEmpty());
        // After a one-second pause the same button is pressed again and must report that the
        // product is already resold.
        idle(1000);
        ImproveSteps.click(detail, R.id.btn_enter);
        waitUntil("the second time refused", () -> ImproveSteps.has(detail, "已代理过该商品"));
    }

    /** SHOP-9: the store ships a paid order and closes an unpaid one; a resold product's order is its supplier's to ship. */
    @Test
    public void fulfilStoreOrders() {
        ImproveSteps.Member admin = ImproveSteps.member().admin();
        ImproveSteps.Member buyer = ImproveSteps.member();
        address(buyer);
        // The resold copy is made through the API and then found among all goods as the one with
        // agentProductId and this name.
        ImproveSteps.post("goods/product/createAgentProduct", admin.token, "storeId", storeId(),
                "agentProductId", otherStoreGoods("岩茶大红袍").get("id").getAsString());
        JsonObject resold = order(buyer, ImproveSteps.server().store().where("goods", g -> g.has("agentProductId")
                && "岩茶大红袍".equals(g.get("name").getAsString())).get(0));
        pay(resold);
        JsonObject paid = order(buyer, goods(admin, "玫瑰花茶", "35.00"));
        pay(paid);
        // The third order is left unpaid so the store can close it.
        JsonObject unpaid = order(buyer, goods(admin, "枸杞原浆", "58.00"));
        StoreManageActivity m = manage(admin);
        ImproveSteps.click(m, R.id.ll_order_manage);
        OrderManageActivity list = ImproveSteps.next(OrderManageActivity.class);
        String paidSn = paid.get("sn").getAsString();
        // The store's list must show the sn of both the paid and the unpaid order before either is
        // opened.
        waitUntil("the store's orders", () -> ImproveSteps.has(list, paidSn) && ImproveSteps.has(list, unpaid.get("sn").getAsString()));

        ImproveSteps.row(list, paidSn).performClick();
        OrderDetailManageActivity one = ImproveSteps.next(OrderDetailManageActivity.class);
        waitUntil("the order read", () -> ImproveSteps.has(one, "订单号：" + paidSn));
        // Shipping opens its own form; the company and waybill typed there must end in orderStatus
        // 2 and that shippingCode on the order.
        ImproveSteps.click(one, R.id.tvFahuo);
        FahuoActivity ship = ImproveSteps.next(FahuoActivity.class);
        ImproveSteps.type(ship, R.id.edtLogicCompany, "中通");
        ImproveSteps.type(ship, R.id.edtLogicSn, "ZT778899");
        ImproveSteps.click(ship, R.id.rl_menu);
        waitUntil("the order shipped", () -> paid.get("orderStatus").getAsInt() == 2);
        assertEquals("ZT778899", paid.get("shippingCode").getAsString());

        ImproveSteps.row(list, unpaid.get("sn").getAsString()).performClick();
        OrderDetailManageActivity two = ImproveSteps.next(OrderDetailManageActivity.class);
        waitUntil("the order read", () -> ImproveSteps.has(two, "小计：¥58.00"));
        // Closing needs a confirm choice, and the closed order gets orderStatus 5, the same value
        // the buyer's cancel gives in myOrders.
        ImproveSteps.click(two, R.id.tvClose);
        tap(two, "关闭订单");
        waitUntil("the order closed", () -> unpaid.get("orderStatus").getAsInt() == 5);

        // The resold order is paid but not shipped, so the test looks for it under the
        // waiting-to-ship tab.
        ImproveSteps.tab(list, "待发货");
        waitUntil("the resold order", () -> ImproveSteps.has(list, resold.get("sn").getAsString()));
        ImproveSteps.row(list, resold.get("sn").getAsString()).performClick();
        OrderDetailManageActivity three = ImproveSteps.next(OrderDetailManageActivity.class);
        waitUntil("the order read", () -> ImproveSteps.has(three, "小计：¥88.00"));
        ImproveSteps.click(three, R.id.tvFahuo);
        // Shipping the resold product's order must be refused with the supplier-only message on
        // the same screen.
        assertTrue(ImproveSteps.has(three, "该操作只能由供货商处理！"));
    }

    /**
     * SHOP-10 (and SHOP-9's refund): a received order's money, refunded from the store's order page, shows in the
     * store's balance, its money flow and its settled lines.
     */
    @Test
    public void storeMoney() {
        ImproveSteps.Member admin = ImproveSteps.member().admin();
        ImproveSteps.Member buyer = ImproveSteps.member();
        address(buyer);
        // The received order is worth 77.70, and both its income and its refund must show with
        // that amount.
        JsonObject o = received(admin, buyer, goods(admin, "陈皮白茶", "77.70"));
        StoreManageActivity m = manage(admin);
        ImproveSteps.click(m, R.id.ll_order_manage);
        OrderManageActivity orders = ImproveSteps.next(OrderManageActivity.class);
        waitUntil("the order", () -> ImproveSteps.has(orders, o.get("sn").getAsString()));
        ImproveSteps.row(orders, o.get("sn").getAsString()).performClick();
        OrderDetailManageActivity detail = ImproveSteps.next(OrderDetailManageActivity.class);
        // The refund needs a confirm; it counts as done once the first order item's
        // afterSaleStatus turns 1.
        tap(detail, "退款");
        tap(detail, "确定");
        waitUntil("the item refunded", () -> o.getAsJsonArray("orderItemList").get(0).getAsJsonObject()
                .get("afterSaleStatus").getAsInt() == 1);
        // The expected balance is read from the server after the refund, not worked out here, and
        // the money screen must show it after a currency sign.
        String total = ImproveSteps.post("goods/store/getByCircleId", null, "circleId", ImproveSteps.CIRCLE)
                .getAsJsonObject("result").get("totalBalance").getAsString();
        ImproveSteps.click(m, R.id.ll_money);
        StoreMoneyActivity money = ImproveSteps.next(StoreMoneyActivity.class);
        waitUntil("the balance", () -> ImproveSteps.has(money, "¥" + total));
        ImproveSteps.click(money, R.id.ll_water);
        StoreWaterListActivity water = ImproveSteps.next(StoreWaterListActivity.class);
        // The money flow must list the income as + 77.70 and the refund as - 77.70.
        waitUntil("the income and the refund", () -> ImproveSteps.has(water, "+ 77.70") && ImproveSteps.has(water, "- 77.70"));
        // The settled lines open from the money screen, which is still driven after the flow list
        // opens, and must name the product.
        ImproveSteps.click(money, R.id.ll_account);
        StoreAccountingListActivity settled = ImproveSteps.next(StoreAccountingListActivity.class);
        waitUntil("the settled line", () -> ImproveSteps.has(settled, "陈皮白茶"));
    }
}
