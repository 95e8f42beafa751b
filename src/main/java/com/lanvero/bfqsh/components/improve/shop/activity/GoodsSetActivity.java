/*
 * Shows the management screen for one store product. initData reads goodsId and storeId from the
 * launching intent and asks the presenter for the product details with request code -1, and
 * showData fills the views when the result arrives. Clicks either open other screens with the
 * loaded product's id or send a shelf-toggle request (-2) or a cancel-agent request (-3). Every
 * branch that needs the product returns early until a successful -1 or -2 response has set
 * goodsInfo. showData and showError share the tipDialog field and dismiss it before handling
 * anything, and successful -2 and -3 responses post ShopEvent(102) on the bus.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class GoodsSetActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_agent_num)
    TextView tvAgentNum;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.ll_gong)
    LinearLayout llGong;
    @BindView(R.id.tv_gong_price)
    TextView tvGongPrice;
    @BindView(R.id.tv_profit_price)
    TextView tvProfitPrice;
    @BindView(R.id.ll_profit)
    LinearLayout llProfit;
    @BindView(R.id.ll_me1)
    LinearLayout llMe1;
    @BindView(R.id.ll_me2)
    LinearLayout llMe2;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.iv_agent_up_down)
    ImageView ivAgentUpDown;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.tv_agent_up_down)
    TextView tvAgentUpDown;
    @BindView(R.id.tv_up_down)
    TextView tvUpDown;

    /**
     * Product from the last successful detail (-1) or shelf-toggle (-2) response. It is null until
     * the first of these arrives, so most click branches return early.
     */
    private GoodsItem goodsInfo;
    /**
     * Store id from the launching intent, passed on unchanged to the sale-settings and edit
     * screens.
     */
    private String storeId;

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.ll_up_down, R.id.ll_agent_up_down, R.id.ll_cancel, R.id.ll_goods_edt, R.id.ll_see2, R.id.ll_see1, R.id.ll_agent, R.id.ll_ad_set})
    public void click(View view) {
        // Dispatches on the clicked view's id for all views listed in the annotation; ids with no
        // case do nothing.
        switch (view.getId()) {
            case R.id.ll_ad_set:
                if (goodsInfo == null) {
                    return;
                }
                GoodsSaleSetActivity.launch(context, goodsInfo.getId(), storeId);
                break;
            case R.id.ll_agent:
                if (goodsInfo == null) {
                    return;
                }
                StoreListActivity.launch(context, goodsInfo.getId());
                break;
            case R.id.ll_up_down:
            // Both shelf buttons run the same toggle, and initGoods keeps their icons and labels
            // identical.
            case R.id.ll_agent_up_down:
                if (goodsInfo == null) {
                    return;
                }
                upAndDown();
                break;
            case R.id.ll_cancel:
                if (goodsInfo == null) {
                    return;
                }
                cancelAgent();
                break;
            case R.id.ll_goods_edt:
                if (goodsInfo == null) {
                    return;
                }
                // Edit mode is signalled with isEdt true and the whole product passed as a
                // Serializable under "info". ManageGoodsActivity opens the same screen with isEdt
                // false and no product.
                Bundle bundle = new Bundle();
                bundle.putString("storeId", storeId);
                bundle.putBoolean("isEdt", true);
                bundle.putSerializable("info", goodsInfo);
                PubGoodsActivity.launch(context, bundle);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_see1:
            case R.id.ll_see2:
                if (goodsInfo == null) {
                    return;
                }
                GoodsDetailActivity.launch(context, goodsInfo.getId());
                break;
        }
    }

    /**
     * Loading dialog shown while a -2 or -3 request runs. It stays null during the first -1 load,
     * which is why showData and showError check it before dismissing.
     */
    private QMUITipDialog tipDialog;

    /**
     * Sends the opposite of the current shelf state as a string. For example, a product with
     * shelfFlag true is sent "false". The screen changes only after the -2 response replaces
     * goodsInfo.
     */
    private void upAndDown() {
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsInfo.getId());
        if (goodsInfo.isShelfFlag()) {
            map.put("shelfFlag", "false");
        } else {
            map.put("shelfFlag", "true");
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().updateGoods(-2, map);
    }

    private void cancelAgent() {
        // A product still on the shelf is refused with an info message, and no dialog or request
        // is made.
        if (goodsInfo.isShelfFlag()) {
            QMUtil.showMsg(context, "请先下架商品", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsInfo.getId());
        getP().cancelAgent(-3, map);
    }

    /**
     * initData reads both extras back under the same keys.
     */
    public static void launch(Activity activity, String goodsId, String storeId) {
        Router.newIntent(activity)
                .to(GoodsSetActivity.class)
                .putString("goodsId", goodsId)
                .putString("storeId", storeId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商品管理");
        storeId = getIntent().getStringExtra("storeId");
        String goodsId = getIntent().getStringExtra("goodsId");
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsId);
        // Code -1 marks the first detail load in showData, and only its success sets goodsInfo.
        getP().goodsDetailSq(-1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_manage;
    }


    /**
     * For productType 0 the item's own fields are shown together with the own-product sections.
     * Any other type shows the nested agent product, the agent sections and its profit. The shelf
     * state always comes from the outer result, not the nested product. For example, shelfFlag
     * true sets the down icon and its label on both button pairs.
     */
    public void initGoods(GoodsItem result) {
        if (result.getProductType() == 0) {
            initInfo(result);
            // 自采
            llOther.setVisibility(View.GONE);
            llMe1.setVisibility(View.VISIBLE);
            llMe2.setVisibility(View.VISIBLE);
            tvAgent.setVisibility(View.GONE);
            llProfit.setVisibility(View.GONE);
        } else {
            // 代销
            initInfo(result.getAgentProduct());
            llOther.setVisibility(View.VISIBLE);
            llMe1.setVisibility(View.GONE);
            llMe2.setVisibility(View.GONE);
            tvAgent.setVisibility(View.VISIBLE);
            llProfit.setVisibility(View.VISIBLE);
            tvProfitPrice.setText(result.getAgentProduct().getProfitMoney());
        }
        if (result.isShelfFlag()) {
            ivUpDown.setImageResource(R.mipmap.icon_down_store);
            tvUpDown.setText("下架");
            ivAgentUpDown.setImageResource(R.mipmap.icon_down_store);
            tvAgentUpDown.setText("下架");
        } else {
            ivUpDown.setImageResource(R.mipmap.icon_up_store);
            tvUpDown.setText("上架");
            ivAgentUpDown.setImageResource(R.mipmap.icon_up_store);
            tvAgentUpDown.setText("上架");
        }
    }

    public void initInfo(GoodsItem info) {
        // Loads the thumbnail of the first cover image. All cache variants go to disk, and the
        // memory cache stays enabled.
        Glide.with(context).load(info.getCoverImagesInfo().get(0).getThumb())
                .placeholder(R.color.c10)
                .dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPic);
        tvName.setText(info.getName());
        // Appending "" turns the price into a String. If the price is numeric, this keeps setText
        // from treating it as a resource id.
        tvPrice.setText(info.getPrice() + "");
        tvSaleNum.setText("销量：" + info.getSalesVolume());
        // When consignment is not allowed, the supply-price row is hidden and tvAgentNum keeps
        // whatever text it already had.
        if (info.isAllowConsignmentFlag()) {
            llGong.setVisibility(View.VISIBLE);
            tvGongPrice.setText(info.getCostPrice());
            tvAgentNum.setText("代理：" + info.getAgentStoreCount());
        } else {
            llGong.setVisibility(View.GONE);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorType, NetError error) {
        // The dialog is dismissed first so that a failed request does not leave it on screen.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int reqType, Object sqlist) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Each branch casts the response to GoodsDetail and treats code 200 as success. Any other
        // code shows the server's message.
        if (reqType == -3) {
            GoodsDetail bean = (GoodsDetail) sqlist;
            if (bean.getCode() == 200) {
                ToastUtils.showShort("操作成功");
                BusProvider.getBus().post(new ShopEvent(102));
                // After a successful cancel, the screen closes instead of refreshing.
                finish();
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (reqType == -2) {
            GoodsDetail bean = (GoodsDetail) sqlist;
            if (bean.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // The returned product replaces goodsInfo, so the next toggle reads the new
                // shelfFlag.
                goodsInfo = bean.getResult();
                initGoods(goodsInfo);
                BusProvider.getBus().post(new ShopEvent(102));
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (reqType == -1) {
            GoodsDetail bean = (GoodsDetail) sqlist;
            if (bean.getCode() == 200) {
                goodsInfo = bean.getResult();
                initGoods(goodsInfo);
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true makes the XDroidMVP base activity register this screen with the event
        // bus.
        return true;
    }

}
