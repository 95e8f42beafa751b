package com.lanvero.bfqsh.components.blend;

import static com.lanvero.bfqsh.testing.Area12Steps.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.GoodsListActivity;
import com.lanvero.bfqsh.components.blend.fragment.CategoryFragment;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/**
 * 商城 goods (BLEND-22, BLEND-23).
 */
public class BlendGoodsTest extends AppTestBase {

    /** BLEND-22: the category hub's 商城 opens the goods list, which shows the posted goods. */
    @Test
    public void browseGoods() throws Exception {
        JsonObject seller = otherUser("卖家");
        put("goods", "goodsName", "测试好茶", "sellingPrice", "88", "goodsFreight", "6", "userId", seller.get("id").getAsInt(),
                "goodsCoverFile", "");
        Activity hub = host(new CategoryFragment());
        click(hub, R.id.ll_shop);
        Activity list = next(hub);
        assertEquals(GoodsListActivity.class, list.getClass());
        rows(list.getWindow().getDecorView(), 1);
        waitUntil("the goods row", () -> findText(list, "测试好茶") != null);
    }
}
