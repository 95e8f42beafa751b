/*
 * Shows a store's certification details and review state for the storeId passed to launch.
 * initData requests the certification status from PImprove under tag -1, once when the screen is
 * created. showData keeps the returned StoreCert in infoResult and hands it to fillInfo. fillInfo
 * writes the names, numbers, licence images and a status label into the bound views. The enter
 * button, hidden once status is 2, reopens the verification form in edit mode and passes the
 * stored StoreCert along.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.StoreCert;
import com.lanvero.bfqsh.components.improve.shop.model.StoreVerifyInfo;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺认证信息
 */
public class StoreVerifyStatusActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.tv_name_id)
    TextView tvNameId;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_photo_front)
    ImageView ivPhotoFront;
    @BindView(R.id.iv_photo_back)
    ImageView ivPhotoBack;
    @BindView(R.id.iv_photo_food)
    ImageView ivPhotoFood;
    @BindView(R.id.iv_photo_win)
    ImageView ivPhotoWin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_enterprise_no)
    TextView tvEnterpriseNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_status)
    ImageView ivStatus;

    /**
     * Read from the intent. It is used for the status request and is also passed on to the edit
     * form.
     */
    private String storeId;
    /**
     * Stays null until a code-200 response arrives, so a btn_enter tap before then puts a null
     * "info" into the bundle.
     */
    private StoreCert infoResult;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            // isEdt is true here, unlike the store money screen, which opens this form with false.
            case R.id.btn_enter:
                Bundle bundle = new Bundle();
                bundle.putString("storeId", storeId);
                bundle.putBoolean("isEdt", true);
                bundle.putSerializable("info", infoResult);
                StoreVerifyStep1Activity.launch(context, bundle);
                break;

            case R.id.rl_back:
                finish();
                break;
        }
    }

    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(StoreVerifyStatusActivity.class)
                .putString("storeId", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        storeId = getIntent().getStringExtra("storeId");

        titleBar.setText("店铺认证");

        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        // Fetched only here, not in onResume, so the shown state is not reloaded when returning
        // from the edit form.
        getP().shopCertStatus(-1, params);
    }

    /**
     * Called only from showData with a successful result. It overwrites every text field, but an
     * image view is loaded only when it has a URL to load.
     */
    public void fillInfo(StoreCert info) {
        // 0-法人，其他-代办人
        if (info.getHandlerType() == 0) {
            // handlerType 0 labels the name as the legal representative's; any other value labels
            // it as the agent's.
            tvName.setText("法人姓名");
        } else {
            tvName.setText("代办人姓名");
        }
        tvNameId.setText(info.getIdCardName());
        tvNo.setText(info.getIdCardNum());
        tvEnterpriseName.setText(info.getOrganizationName());
        tvEnterpriseNo.setText(info.getUniformCodeCertificate());

        // Glide loads the image asynchronously and shows the c10 colour until it arrives.
        Glide.with(context)
                .load(info.getIdCardFrontPic())
                .placeholder(R.color.c10)
                .into(ivPhotoFront);

        Glide.with(context)
                .load(info.getIdCardBackPic())
                .placeholder(R.color.c10)
                .into(ivPhotoBack);

        Glide.with(context)
                .load(info.getUniformCodeCertificateImg())
                .placeholder(R.color.c10)
                .into(ivPhoto);

        // The food and wine licences are optional, so an empty URL skips the load and the view
        // keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(info.getFoodBusinessLicense())) {
            Glide.with(context)
                    .load(info.getFoodBusinessLicense())
                    .placeholder(R.color.c10)
                    .into(ivPhotoFood);
        }

        if (!TextUtils.isEmpty(info.getWineBusinessLicense())) {
            Glide.with(context)
                    .load(info.getWineBusinessLicense())
                    .placeholder(R.color.c10)
                    .into(ivPhotoWin);
        }

        // A passed certification (status 2) hides the button so it can no longer be edited; every
        // other status shows it.
        if (info.getStatus() == 2) {
            btnEnter.setVisibility(View.GONE);
        } else {
            btnEnter.setVisibility(View.VISIBLE);
        }

        // The three status checks are separate ifs. Status 3 shows "审核失败：" plus the reason in the
        // primary colour, while 0 or any unlisted value matches none and leaves the layout's
        // default label and icon.
        if (info.getStatus() == 3) {
            tvStatus.setText("审核失败：" + info.getReason());
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            ivStatus.setImageResource(R.mipmap.icon_delete_photo);
        }

        if (info.getStatus() == 2) {
            tvStatus.setText("认证已通过");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
            ivStatus.setImageResource(R.drawable.sel);
        }
        if (info.getStatus() == 1) {
            tvStatus.setText("审核中");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            ivStatus.setImageResource(R.drawable.num_oval_gray);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_verify_status;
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
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        switch (type) {
            // -1 matches the tag that initData passes to shopCertStatus.
            case -1:
                StoreVerifyInfo info = (StoreVerifyInfo) data;
                // On a non-200 code, infoResult keeps its previous value and only the server
                // message is shown.
                if (info.getCode() == 200) {
                    infoResult = info.getResult();
                    fillInfo(infoResult);
                } else {
                    QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
        }
    }
}
