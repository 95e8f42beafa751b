/*
 * Exercises the shop screens. Each test seeds goods rows through put, opens a list from the
 * category or profile tab, and checks the effect on screen or in the store. The buy flow runs from
 * the list through the detail screen, the buy screen and the address picker, and the picker's
 * result is fed back through the Robolectric shadow. The quantity test instead starts the buy
 * screen directly with a detail model.
 */
package com.lanvero.bfqsh.components.blend;

import static com.lanvero.bfqsh.testing.MySteps.tab;
import static com.lanvero.bfqsh.testing.BlendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.BuyActivity;
import com.lanvero.bfqsh.components.blend.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.GoodsListActivity;
import com.lanvero.bfqsh.components.blend.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.ImproveSteps;
import com.lanvero.bfqsh.components.main.activity.ModifyGoodsActivity1;
import com.lanvero.bfqsh.components.my.model.Address;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/**
 * 商城 goods (BLEND-22, BLEND-23) and editing my goods (ModifyGoodsActivity1).
 */
public class BlendGoodsTest extends AppTestBase {

    /** BLEND-22: the category hub's 商城 opens the goods list, which shows the posted goods. */
    @Test
    public void browseGoods() throws Exception {
        JsonObject seller = otherUser("卖家");
        put("goods", "goodsName", "测试好茶", "sellingPrice", "88", "goodsFreight", "6", "userId", seller.get("id").getAsInt(),
                "goodsCoverFile", "");
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_shop);
        Activity list = next(hub);
        assertEquals(GoodsListActivity.class, list.getClass());
        rows(list.getWindow().getDecorView(), 1);
        waitUntil("the goods row", () -> findText(list, "测试好茶") != null);
    }

    /** BLEND-23: buying goods (the address picked, paid from the balance) records the purchase. */
    @Test
    public void buyGoods() throws Exception {
        JsonObject me = login();
        balance(me, "200");
        JsonObject seller = otherUser("茶农");
        String name = "明前龙井" + System.nanoTime() % 10000; // other tests sell goods of the same name
        // Price 100 plus freight 10 against a balance of 200, so buying one item must leave 200 −
        // 110 = 90.00.
        JsonObject g = put("goods", "goodsName", name, "sellingPrice", "100", "goodsFreight", "10",
                "userId", seller.get("id").getAsInt(), "goodsCoverFile", "", "goodsDetail", "<p>好茶</p>");
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_shop);
        Activity list = next(hub);
        tap(list, name);
        Activity detail = next(list);
        assertEquals(GoodsDetailActivity.class, detail.getClass());
        waitUntil("the goods loaded", () -> findText(detail, name) != null);
        click(detail, R.id.btn_buy);
        Activity buy = next(detail);
        assertEquals(BuyActivity.class, buy.getClass());
        waitUntil("the balance", () -> text(buy, R.id.tv_sm_money).startsWith("可用余额"));
        ImproveSteps.scrollTo(buy, R.id.btn_enter); // below the fold: a user scrolls down to it
        // The first confirm, made before any address is chosen, must be refused with the address
        // prompt.
        tap(buy, "确认支付");
        waitUntil("an address is required", () -> findText(buy, "请选择收货地址") != null);
        Address address = new Address();
        address.setId(7);
        address.setConsigneeName("张三");
        address.setConsigneePhone("13800000000");
        address.setConsigneeDetail("西湖区");
        click(buy, R.id.ll_addr_click);
        // The address row launches the picker. Its intent is taken off the queue and checked by
        // class name, then answered with RESULT_OK and the Address under "data", as the picker
        // would answer.
        Intent pick = shadowOf(buy).getNextStartedActivity();
        assertEquals("com.lanvero.bfqsh.components.my.activity.AddressActivity", pick.getComponent().getClassName());
        shadowOf(buy).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", address));
        ImproveSteps.scrollTo(buy, R.id.ll_smpay);
        tap(buy, "余额支付");
        ImproveSteps.scrollTo(buy, R.id.btn_enter);
        tap(buy, "确认支付");
        waitUntil("the purchase", () -> store().find("goodsPurchases", "goodsId", g.get("id").getAsInt()) != null);
        // Read from the me object, so the payment must have updated that very object.
        assertEquals("90.00", me.get("_balance").getAsString());
    }

    /** BLEND-23: a tap on the quantity field of the buy screen (which sets no edit click listener) keeps it open. */
    @Test
    public void tapTheQuantityOnBuy() throws Exception {
        login();
        GoodsDetail.ResultBean g = new GoodsDetail.ResultBean();
        g.setGoodsName("白茶");
        g.setGoodsCover("");
        // Started directly with only the name and cover set, skipping the list and detail steps.
        BuyActivity buy = start(BuyActivity.class, new Intent().putExtra("data", g));
        View field = buy.findViewById(R.id.etAmount);
        // A down at time 0 and an up at 50 at the same point make a short tap on the field. The
        // test passes if the screen survives the tap and the quantity still reads its default of
        // 1.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("1", text(buy, R.id.etAmount));
    }

    /** Editing my goods (我的 → my goods → 编辑): after saving, my goods list reloads with the new name. */
    @Test
    public void editMyGoods() throws Exception {
        JsonObject me = login();
        // The goods belong to me, so they appear under my goods with the edit action.
        put("goods", "userId", me.get("id").getAsInt(), "goodsName", "旧名茶", "sellingPrice", "88", "productPrice", "99",
                "goodsFreight", "0", "goodsCoverFile", "", "_auditStatus", 1);
        Activity hub = tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_shop);
        Activity list = next(hub);
        tap(list, "编辑");
        Activity edit = next(list);
        assertEquals(ModifyGoodsActivity1.class, edit.getClass());
        waitUntil("the goods loaded", () -> "旧名茶".equals(text(edit, R.id.et_name)));
        type(edit, R.id.et_name, "新名茶");
        click(edit, R.id.rl_menu);
        // list is my goods screen, still open under the editor, so it must reload after the save.
        waitUntil("my goods list reloaded", () -> findText(list, "新名茶") != null);
    }
}
