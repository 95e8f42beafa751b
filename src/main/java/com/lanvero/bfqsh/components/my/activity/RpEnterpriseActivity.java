package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.RealCheck;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 企业认证: the enterprise kind of real-name verification (SelectRpActivity's second choice). Shows the state of a
 * submitted one (1 待审核, 2 审核通过, 3 审核不通过 with the reason), or the form: company name, credit code and
 * a photo of the business licence, sent with user/accounts/verifySubmitEnterprise.
 */
public class RpEnterpriseActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.iv_license)
    ImageView ivLicense;

    private String licensePath;//营业执照
    private QMUITipDialog tipDialog;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(RpEnterpriseActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rp_enterprise;
    }

    @OnClick({R.id.rl_back, R.id.iv_license, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_license:
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_QQ_style)
                        .maxSelectNum(1)
                        .isCamera(true)
                        .compress(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.btn_enter:
                submit();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("企业认证");
        getP().realCheck(-2);
    }

    private void submit() {
        String name = edtName.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写企业名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            QMUtil.showMsg(context, "请填写统一社会信用代码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(licensePath)) {
            QMUtil.showMsg(context, "请上传营业执照", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        params.put("name", RequestBody.create(MediaType.parse("text/plain"), name));
        params.put("identificationNumber", RequestBody.create(MediaType.parse("text/plain"), code));
        tipDialog = QMUtil.showLoading(context, "提交中...");
        getP().enterpriseVerify(-1, params, new File(licensePath));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (media != null && !media.isEmpty()) {
                licensePath = media.get(0).getPath();
                Glide.with(context).load(new File(licensePath)).into(ivLicense);
            }
        }
    }

    private void showStatus(RealCheck.ResultBean result) {
        llForm.setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
        switch (result.getStatus()) {
            case 1:
                tvStatus.setText("待审核");
                break;
            case 2:
                tvStatus.setText("审核通过");
                break;
            default:
                // 审核不通过: the form is shown again to submit anew
                tvStatus.setText("审核不通过：" + result.getReason());
                llForm.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int requestType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        RealCheck realCheck = (RealCheck) object;
        if (requestType == -2) {//认证状态
            if (realCheck.getCode() == 200 && realCheck.getResult() != null && realCheck.getResult().getType() == 2) {
                showStatus(realCheck.getResult());
            } else {
                llForm.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
            }
        }
        if (requestType == -1) {//提交
            if (realCheck.getCode() == 200) {
                QMUtil.showMsg(context, "提交成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                showStatus(realCheck.getResult());
            } else {
                QMUtil.showMsg(context, realCheck.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
