/*
 * Shows one product's details and lets the user agent that product into a store. initData reads
 * goodsId and storeId from the intent that launch builds, then asks the presenter for the details
 * with tag -1. When showData gets tag -1 with code 200, it keeps goodsItem and fills the views
 * through initGoods, which calls initInfo. The agent button sends a request with tag -2 that
 * carries storeId and the loaded item's id. On success it posts ShopEvent(102) on the bus. Chat,
 * store and agent clicks return early until goodsItem is set.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.BannerAdapter;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.adapter.ImageAdapter;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.banner.BannerView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentGoodsDetailActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_profit_price)
    TextView tvProfitPrice;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Created on first use by getAdapter, so always go through that method and not this field.
     */
    ImageAdapter adapter;
    private String goodsId;

    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.banner)
    BannerView bannerView;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_gong_price)
    TextView tvGongPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_agent_num)
    TextView tvAgentNum;
    @BindView(R.id.tv_agent_ex)
    TextView tvAgentEx;
    @BindView(R.id.ll_agent)
    LinearLayout llAgent;
    /**
     * Stays null until a tag -1 response with code 200 arrives, and the click handlers check for
     * that.
     */
    private GoodsItem goodsItem;
    /**
     * The caller's own store, taken from the intent. It is sent as "storeId" in the agent request
     * and passed on to StoreAgentActivity.
     */
    private String storeId;
    /**
     * Loading dialog from agent(). Either showData or showError dismisses it, whatever the tag.
     */
    private QMUITipDialog tipDialog;

    /**
     * Receives clicks from five views, wired by the generated binding; rl_menu is accepted but
     * does nothing.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.btn_enter, R.id.ll_store, R.id.ll_chat})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_menu:
                break;
            case R.id.ll_chat:
                // Without loaded details there is no user to chat with, so the tap is ignored.
                if (goodsItem == null) return;
                ChatActivity.launch(AgentGoodsDetailActivity.this.context,  goodsItem.getUser().getUniqueId());
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_store:
                if (goodsItem == null) return;
                // Builds the Store only from fields already on the loaded item, so opening the
                // store page makes no extra request here.
                Store store=new Store();
                store.setId(goodsItem.getStoreId());
                store.setName(goodsItem.getStoreName());
                store.setCircleId(goodsItem.getCircleId());
                store.setAvatarInfo(goodsItem.getStoreAvatarInfo());
                store.setStoreIntroduction(goodsItem.getStoreIntroduction());
                // Both counts are turned into strings by concatenation, for example 12 becomes
                // "12".
                StoreAgentActivity.launch(context,store,storeId,goodsItem.getProductCount()+"",goodsItem.getAgentProductStoreCount()+"");
                break;
            case R.id.btn_enter:
                agent();
                break;
        }
    }

    private void agent() {
        // details not loaded yet
        if (goodsItem == null) return;
        // Request body: the store doing the agenting and the product being agented.
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("agentProductId", goodsItem.getId());
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        // Tag -2 sends the response to the second branch of showData, apart from the -1 detail
        // load.
        getP().agentGoods(-2, map);
    }

    /**
     * The extra keys must match those read in initData; storeId may be null, and it is then sent
     * as-is.
     */
    public static void launch(Activity activity, String goodsId, String storeId) {
        Router.newIntent(activity).to(AgentGoodsDetailActivity.class).putString("goodsId", goodsId)
                .putString("storeId", storeId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        goodsId = getIntent().getStringExtra("goodsId");
        storeId = getIntent().getStringExtra("storeId");
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsId);
        // Tag -1 marks this as the detail load that showData turns into goodsItem.
        getP().goodsDetailSq(-1, map);
    }

    /**
     * Fills the product part through initInfo, then the store header: name, avatar thumbnail
     * (color placeholder, disk cache for all versions) and the product and agent counts.
     */
    public void initGoods(GoodsItem goodsItem) {
        initInfo(goodsItem);
        tvShopName.setText(goodsItem.getStoreName());
        Glide.with(this.context).load(goodsItem.getStoreAvatarInfo().getThumb()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivShopIcon);
        tvGoodsNum.setText("商品："+goodsItem.getProductCount());
        tvAgentNum.setText("代理商："+goodsItem.getAgentProductStoreCount());
    }

    /**
     * Turns the cover images into a list of source URLs for the banner. It also copies them into
     * an array for the full-screen gallery.
     */
    public void initInfo(GoodsItem goodsItem) {
        List<String> images = new ArrayList<>();
        for (Image item : goodsItem.getCoverImagesInfo()) {
            images.add(item.getSource());
        }
        String[] imageUrls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imageUrls[i] = images.get(i);
        }
        // The indicator starts at "1/N", or "0/0" when there are no cover images.
        if (images.size() > 0) {
            tvIndicator.setText("1/" + images.size());
        } else {
            tvIndicator.setText("0/0");
        }
        bannerView.setAdapter(new BannerAdapter(context, images));
        bannerView.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
            @Override
            public void onViewScrolled(int position, float offset) {
            }

            @Override
            public void onViewSelected(int position) {
                // Position is zero-based, so selecting position 2 of 5 images shows "3/5".
                tvIndicator.setText(position + 1 + "/" + images.size());
            }

            @Override
            public void onViewStateChanged(int state) {
            }
        });
        // Opens the gallery on the tapped image, using the same URL order as the banner.
        bannerView.setBannerOnItemClickListener(position -> ImageGalleryActivity.show(AgentGoodsDetailActivity.this.context, imageUrls, position));
        tvGoodsName.setText(goodsItem.getName());
        tvProfitPrice.setText(goodsItem.getProfitMoney());
        tvGongPrice.setText(goodsItem.getCostPrice());
        tvIntroduce.setText(goodsItem.getIntroduction());
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Detail images are shown as a vertical list through the shared lazy adapter.
        recyclerView.setAdapter(getAdapter());
        getAdapter().setData(goodsItem.getDetailImagesInfo());
        titleBar.setText(goodsItem.getName());
        // TextUtils.isEmpty is true for both null and "", so the tips row is hidden in either
        // case. The agent-explanation row below works the same way.
        if (TextUtils.isEmpty(goodsItem.getTips())) {
            llTips.setVisibility(View.GONE);
        } else {
            llTips.setVisibility(View.VISIBLE);
            tvTips.setText(goodsItem.getTips());
        }
        if (TextUtils.isEmpty(goodsItem.getConsignmentIntroduction())) {
            llAgent.setVisibility(View.GONE);
        } else {
            llAgent.setVisibility(View.VISIBLE);
            tvAgentEx.setText(goodsItem.getConsignmentIntroduction());
        }
    }

    /**
     * Lazily creates the ImageAdapter, so initInfo can call this twice and still get one instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ImageAdapter(this.context);
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_agent;
    }

    @Override
    public PImprove newP() {
        return new PImprove(this.context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        if (tag == -1) {
            GoodsDetail goods = (GoodsDetail) data;
            if (goods.getCode() == 200) {
                goodsItem=goods.getResult();
                initGoods(goodsItem);
            } else {
                QMUtil.showMsg(context, goods.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The agent result does not reload the page. It only reports success and posts
        // ShopEvent(102) for any bus subscribers.
        if (tag == -2) {
            GoodsDetail goods = (GoodsDetail) data;
            if (goods.getCode() == 200) {
              QMUtil.showMsg(context,"代理成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
              BusProvider.getBus().post(new ShopEvent(102));
            } else {
                QMUtil.showMsg(context, goods.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


    }


}
