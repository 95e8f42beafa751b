/*
 * Edits the distribution amount of one product. launch passes goodsId and storeId as extras, and
 * initData reads them. Every onResume asks the PImprove presenter for the product's details with
 * request type -1, and showData then fills the name, price, image and current amount into the
 * form. The menu button sends the entered amount with request type -2 while a loading dialog is
 * shown, and showData or showError closes that dialog and reports the outcome.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 推广设置
 * */
@SuppressLint("NonConstantResourceId")
public class GoodsSaleSetActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrise;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.edt_share_price)
    EditText edtSharePrice;
    /**
     * Opened only by set; both result callbacks dismiss it.
     */
    private QMUITipDialog tipDialog;
    private String circleId;
    private String storeId;
    private String goodsId;
    private GoodsItem goodsInfo;
    /**
     * Last amount sent by set, or "0" when the field was left empty.
     */
    private String distributionMoney;
    /**
     * True when the user typed an amount, false when an empty field was sent as "0".
     */
    private boolean distributionFlag;

    /**
     * goodsId selects the product for both the detail request and the save; storeId is only stored
     * in a field.
     */
    public static void launch(Activity activity, String goodId, String storeId) {
        Router.newIntent(activity)
                .to(GoodsSaleSetActivity.class)
                .putString("goodsId", goodId)
                .putString("storeId", storeId)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // initData labels this menu area "保存", and pressing it sends the amount.
            case R.id.rl_menu:
                set();
                break;
        }
    }

    private void set() {
        distributionMoney = edtSharePrice.getText().toString();
        // An empty field is not rejected but sent as "0"; for example, clearing a stored 5 and
        // saving sends 0.
        if (TextUtils.isEmpty(distributionMoney)) {
            distributionFlag = false;
            distributionMoney = "0";
        }else {
            distributionFlag = true;
        }
        Map<String, String> params = new HashMap<>();
        // Only the amount and the product id are sent; storeId is not part of this request.
        params.put("distributionMoney", distributionMoney);
        params.put("id", goodsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        // -2 marks this as a save so showData can tell it apart from the -1 detail response.
        getP().updateGoodsDistributionMoney(-2,params);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("推广设置");
        tvMenu.setText("保存");
        // These extra keys must match the ones written by launch.
        storeId = getIntent().getStringExtra("storeId");
        goodsId = getIntent().getStringExtra("goodsId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        getP().goodsDetailSq(-1, params);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale_set;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int requesId, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object object) {
        // Dismissed on every response, including the detail load, which does not open it.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (type == -1) {
            GoodsDetail read = (GoodsDetail) object;
            if (read.getCode() == 200) {
                goodsInfo = read.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, read.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // BaseModel carries only a code and a message; code 200 shows the success tip, and any
        // other code shows the server's message.
        if (type == -2) {
            BaseModel response = (BaseModel) object;
            if (response.getCode() == 200) {
                QMUtil.showMsg(context, "设置成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, response.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    /**
     * Shows ¥ before the price, so a price of 12.5 shows as ¥12.5. It also prefills the amount
     * field, so saving without edits resends the stored value.
     */
    private void initInfo() {
        tvGoodsName.setText(goodsInfo.getName());
        tvPrise.setText("¥"+goodsInfo.getPrice());
        // Glide's SOURCE disk strategy caches the original download rather than resized copies.
        Glide.with(context)
                .load(goodsInfo.getCoverImageInfo().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivPhoto);
        edtSharePrice.setText(goodsInfo.getDistributionMoney());
    }
}
