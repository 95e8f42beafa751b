/*
 * Loads one goods item by the id passed to launch and shows it. initData sends goodsId with
 * request type -1. showData stores the result in data and fills the cover, the labels and the web
 * view. The comment and buy taps read data, so they do nothing until a successful reply arrives.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.GoodsDetail;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.activity.GoodsCommentActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * One 商城 goods item (from the goods lists): cover, name, price, freight, sales and the description.
 * "立即购买" (login needed) opens BuyActivity with the goods, "评价" its reviews.
 */
public class GoodsDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Null until showData gets a reply with code 200 and a result; the click branches check it
     * before use.
     */
    private GoodsDetail.ResultBean data;

    @OnClick({R.id.rl_back, R.id.tv_comment, R.id.btn_buy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_comment:
                if (data != null) {
                    GoodsCommentActivity.launch(context, data);
                }
                break;
            case R.id.btn_buy:
                // Both conditions must hold: the item must be loaded, and isLogin must report a
                // logged-in user; otherwise the tap does nothing here.
                if (data != null && AccountManager.getInstance().isLogin(context)) {
                    BuyActivity.launch(context, data);
                }
                break;
            default:
                break;
        }
    }

    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(GoodsDetailActivity.class).putString("id", id).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商品详情");
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", getIntent().getStringExtra("id"));
        // -1 is the type tag handed back to showData and showError; this screen does not branch on
        // it.
        getP().getGoodsDetail(-1, map);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_blend;
    }

    @Override
    public void showError(int type, NetError error) {
        // No loading view is used here, so a failure only shows the message; a null error shows
        // nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object model) {
        // The reply is cast without a type check, so showData expects only GoodsDetail replies.
        GoodsDetail detail = (GoodsDetail) model;
        // On a non-200 code or a missing result, data keeps its previous value (null on first
        // load) and the views stay unfilled.
        if (detail.getCode() != 200 || detail.getResult() == null) {
            QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        data = detail.getResult();
        Glide.with(context).load(data.getGoodsCover()).placeholder(R.drawable.temp_001).dontAnimate().into(ivCover);
        tvName.setText(data.getGoodsName());
        // The values are joined to fixed text; a selling price of 12.5 shows as ¥12.5, and a
        // freight of 0 shows as 运费 ¥0.
        tvPrice.setText("¥" + data.getSellingPrice());
        tvFreight.setText("运费 ¥" + data.getGoodsFreight());
        tvSale.setText("已售" + data.getSalesVolume());
        // A null description becomes an empty page; the null base URL means no base is set for
        // relative links in the HTML.
        webView.loadDataWithBaseURL(null, data.getGoodsDetail() == null ? "" : data.getGoodsDetail(), "text/html", "utf-8", null);
    }
}
