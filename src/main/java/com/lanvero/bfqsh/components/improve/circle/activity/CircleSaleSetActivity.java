/*
 * Shows a circle's details and lets the user edit and save its circleDistributionMoney value. The
 * circle id arrives as an intent extra read in initData. Every onResume fetches the circle's
 * detail with code -1, and showData fills the header and the amount field from it. Pressing the
 * menu row sends the entered amount with code -2 while a loading dialog is shown. showData and
 * showError both dismiss that dialog, and showData uses the codes -1 and -2 to tell the two
 * replies apart.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分销设置
 */
public class CircleSaleSetActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_price)
    TextView tvPrise;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.edt_share_price)
    EditText edtSharePrice;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    private String circleId;
    /**
     * The text last read from the amount field; empty input is replaced with "0".
     */
    private String circleDistributionMoney;
    /**
     * Circle detail from the latest successful -1 reply; null until that reply arrives.
     */
    private CircleItem resultData;
    /**
     * Loading dialog from set(); the field keeps its value after dismissal, so later replies call
     * dismiss on it again.
     */
    private QMUITipDialog tipDialog;

    /**
     * circleId is read back in initData and passed unchanged into both requests.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleSaleSetActivity.class)
                .putString("circleId", circleId)
                .launch();
    }


    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                set();
                break;
        }
    }

    private void set() {
        circleDistributionMoney = edtSharePrice.getText().toString();
        // An empty field is sent as "0", so saving with nothing typed still sends a request and
        // sets the amount to zero.
        if (TextUtils.isEmpty(circleDistributionMoney)) {
            circleDistributionMoney = "0";
        }

        Map<String,String> map = new HashMap<>();
        map.put("circleDistributionMoney",circleDistributionMoney);
        map.put("circleId",circleId);

        // Shown before the save request; whichever of showData or showError receives the reply
        // dismisses it.
        tipDialog= QMUtil.showLoading(context,"请稍后...");
        // Code -2 is what showData matches to recognise the save reply.
        getP().resetCircle(-2,map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_sale_set;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("分销设置");
        tvMenu.setText("保存");
        circleId = getIntent().getStringExtra("circleId");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again on every resume, so returning to this screen reloads it, and
        // the reply overwrites any unsaved text in the amount field.
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(-1, map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int code, NetError error) {
        if(tipDialog!=null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int code, Object result) {
        if(tipDialog!=null) {
            tipDialog.dismiss();
        }
        // Code -1 is the detail reply; the cast expects the presenter to deliver a CircleDetail
        // for it.
        if(code==-1) {
            CircleDetail m = (CircleDetail) result;
            // 200 in the response body means success; any other value shows the server's message
            // instead of filling the screen.
            if(m.getCode()==200){
                resultData=m.getResult();
                initInfo();
            }else{
                QMUtil.showMsg(context,m.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Code -2 is the save reply; it only reports the result and does not reload the detail.
        if(code==-2){
            BaseModel model=(BaseModel) result;
            if(model.getCode()==200){
                QMUtil.showMsg(context, "设置成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private void initInfo() {
        tvCircleName.setText(resultData.getCircleName());
        // The cost is shown with a ¥ prefix, so a cost of 30 displays as ¥30.
        tvPrise.setText("¥" + resultData.getCost());
        tvDes.setText(resultData.getCircleInfo());
        // Loads the thumbnail with a colour placeholder and no animation, and keeps the source
        // image in the disk cache.
        Glide.with(context).load(resultData.getCirclePhoto().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivPhoto);

        // The stored amount replaces whatever is in the field, including text typed before this
        // reply arrived.
        edtSharePrice.setText(resultData.getCircleDistributionMoney().toString());
    }


}
