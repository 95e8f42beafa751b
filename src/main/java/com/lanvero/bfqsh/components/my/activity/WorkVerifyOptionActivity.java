/*
 * Shows one work entry's verification status and lets the user attach a proof photo and submit it.
 * initData reads the Work passed in the intent and sends two presenter requests: the detail (tag
 * -1, keyed by "id") and the verification record (tag -3, keyed by "workId"). showData splits
 * answers by tag. Tag -1 fills the header through init(), tag -3 sets reason, photo and button
 * state through initOption, and tag -2, the submit answer, repeats both requests to refresh the
 * page. A picked photo arrives in onActivityResult as a path and enables submit; deleting it
 * disables submit again.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.model.Work;
import com.lanvero.bfqsh.components.my.model.WorkDetail;
import com.lanvero.bfqsh.components.my.model.WorkVerifyResult;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkVerifyOptionActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_time_and_po)
    TextView tvTimeAndPo;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    /**
     * Last detail answer from request -1; init() reads it from here, so it must be assigned before
     * init() runs.
     */
    private WorkDetail result;
    private Work work;
    private QMUITipDialog tipDialog;
    /**
     * Holds the "id" parameter built in initData and reused to fetch the detail again after a
     * successful submission.
     */
    private Map<String, String> map;
    /**
     * file and path are set together from the picked photo and cleared together by the delete
     * icon; submit sends one or the other depending on the version check.
     */
    private File file;
    private String path;

    /**
     * Handles every clickable view; a tap on the photo itself does nothing.
     */
    @OnClick({R.id.rl_back, R.id.iv_photo, R.id.iv_delete, R.id.ll_up, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_photo:
                break;
            case R.id.iv_delete:
                // Removing the photo returns to the empty-upload state: submit is disabled and
                // greyed, the upload area replaces the photo, and both photo references are
                // cleared.
                btnEnter.setClickable(false);
                btnEnter.setBackgroundColor(ContextCompat.getColor(context, R.color.text_disabled));
                ivDelete.setVisibility(View.GONE);
                llUp.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                file = null;
                path = null;
                break;
            case R.id.ll_up:
                // Opens WorkVerifyPhotoActivity; onActivityResult accepts a photo only under
                // request code 1001 with result code 1002.
                WorkVerifyPhotoActivity.launch(context);
                break;
            case R.id.btn_enter:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Sends multipart text parts: the work id as a string (id 42 becomes "42") plus a fixed
        // circleId literal. Tag -2 routes the answer back to showData.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        Map<String, RequestBody> map = new HashMap();
        map.put("workId", convertToRequestBody(work.getId() + ""));
        map.put("circleId", convertToRequestBody("200630pa6k"));
        // When checkedAndroid_Q() is true the presenter gets the path string, otherwise the File
        // built from it.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            getP().workVerifyQ(-2, map, path);
        } else {
            getP().workVerify(-2, map, file);
        }
    }

    private RequestBody convertToRequestBody(String param) {
        // Wraps a plain string as a text/plain request body for the multipart map.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * The Work travels as a Serializable extra under "work", which initData reads back with the
     * same key.
     */
    public static void launch(Activity activity, Work work) {
        Router.newIntent(activity)
                .to(WorkVerifyOptionActivity.class)
                .putSerializable("work", work)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_verify_option;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id of this work keys every request the screen makes.
        work = (Work) getIntent().getSerializableExtra("work");
        // One loading dialog covers both requests; whichever callback arrives first dismisses it.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        map = new HashMap<>();
        map.put("id", work.getId() + "");
        getP().workVerifyDetail(map, -1);
        // Photo and delete icon start hidden until initOption or a picked photo decides their
        // state.
        ivPhoto.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);

        // A separate local map keyed by "workId" is used for the record request; the field map
        // keeps only "id".
        Map<String, String> map = new HashMap<>();
        map.put("workId", work.getId() + "");
        getP().workVerifyResult(map, -3);
    }

    /**
     * Fills the header from the stored detail; entry and departure times A and B are shown as
     * "A-B".
     */
    public void init() {
        tvCompany.setText(result.getResult().getCompany());
        tvTimeAndPo.setText(result.getResult().getEntryTime() + "-" + result.getResult().getDepartureTime());
        tvPosition.setText(result.getResult().getPosition());
        // Status 0 (unverified) also resets the upload controls to their empty state. Statuses 1
        // to 3 only change the label and its background shape, leaving the buttons to initOption.
        switch (result.getResult().getStatus()) {
            case 0:
                tvStatus.setText("未认证");
                btnEnter.setText("提交");
                btnEnter.setClickable(false);
                btnEnter.setBackgroundColor(ContextCompat.getColor(context, R.color.text_disabled));
                ivDelete.setVisibility(View.GONE);
                llUp.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                tvStatus.setBackgroundResource(R.drawable.shape_status_jb1);
                break;
            case 1:
                tvStatus.setText("审核中");
                tvStatus.setBackgroundResource(R.drawable.shape_status_jb2);
                break;
            case 2:
                tvStatus.setText("认证通过");
                tvStatus.setBackgroundResource(R.drawable.shape_status_jb3);
                break;
            case 3:
                tvStatus.setText("认证失败");
                tvStatus.setBackgroundResource(R.drawable.shape_status_jb4);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the latest verification record: reason text and stored proof image first, then the
     * state picks button text and visibility. States 0 to 3 all leave submit disabled, and a null
     * record changes nothing.
     */
    private void initOption(WorkVerifyResult result) {
        if (result.getResult() != null) {
            tvReason.setText(result.getResult().getReason());
            Glide.with(context).load(result.getResult().getWorkImg()).into(ivPhoto);
            switch (result.getResult().getState()) {
                case 0:
                    tvStatus.setText("未认证");
                    btnEnter.setText("提交");
                    btnEnter.setClickable(false);
                    btnEnter.setBackgroundColor(ContextCompat.getColor(context, R.color.text_disabled));
                    ivDelete.setVisibility(View.GONE);
                    llUp.setVisibility(View.VISIBLE);
                    ivPhoto.setVisibility(View.GONE);
                    break;
                case 1:
                    tvStatus.setText("审核中");
                    btnEnter.setText("提交");
                    btnEnter.setClickable(false);
                    btnEnter.setBackgroundColor(ContextCompat.getColor(context, R.color.text_disabled));
                    ivDelete.setVisibility(View.GONE);
                    // Under review, the stored photo shows with neither delete icon nor upload
                    // area, so there is no route to replace it.
                    llUp.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvStatus.setText("认证通过");
                    btnEnter.setText("更新材料");
                    btnEnter.setClickable(false);
                    btnEnter.setBackgroundColor(ContextCompat.getColor(context, R.color.text_disabled));
                    // Verified and failed states show a delete icon, which is the route back to
                    // the upload area to pick a replacement.
                    ivDelete.setVisibility(View.VISIBLE);
                    llUp.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvStatus.setText("认证失败");
                    btnEnter.setText("重新提交");
                    btnEnter.setClickable(false);
                    btnEnter.setBackgroundColor(ContextCompat.getColor(context, R.color.text_disabled));
                    ivDelete.setVisibility(View.VISIBLE);
                    llUp.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only this request/result code pair carries a photo path; any other result is ignored.
        if (requestCode == 1001 && resultCode == 1002) {
            path = intent.getStringExtra("path");
            file = new File(path);
            Uri imageUri = Uri.fromFile(file);
            // On the checkedAndroid_Q() branch the path string is parsed directly as a URI;
            // otherwise a file URI built from the File is used.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                ivPhoto.setImageURI(Uri.parse(path));
            } else {
                ivPhoto.setImageURI(imageUri);
            }
            // Picking a photo is the one place submit is made clickable and given the primary
            // colour.
            btnEnter.setClickable(true);
            btnEnter.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            ivDelete.setVisibility(View.VISIBLE);
            llUp.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(int reqType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error only dismisses the dialog.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int reqType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The three tags are checked independently: -3 is the verification record, -2 the submit
        // answer, -1 the detail.
        if (-3 == reqType) {
            WorkVerifyResult result = (WorkVerifyResult) data;
            switch (result.getCode()) {
                case 200:
                    initOption(result);
                    break;
                default:
                    QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    break;

            }

        }
        if (-2 == reqType) {
            BaseModel result = (BaseModel) data;
            switch (result.getCode()) {
                case 200:
                    // After a successful submit both the detail and the record are fetched again
                    // so labels, photo and button reflect the new state; the field map still holds
                    // the "id" from initData.
                    getP().workVerifyDetail(map, -1);
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("workId", work.getId() + "");
                    getP().workVerifyResult(map1, -3);
                    break;
                default:
                    QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    break;
            }
        }
        if (-1 == reqType) {
            // Stored in the field before init() because init() reads it from there.
            result = (WorkDetail) data;
            switch (result.getCode()) {
                case 200:
                    init();
                    break;
                // Login expiry here clears no local session; confirming the dialog opens
                // LoginActivity and closes this screen.
                case 10004:
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("登录失效");//设置标题
                    builder.setMessage("请重新登录！");//设置提示信息
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            LoginActivity.launch(context);
                            finish();
                        }
                    });
                    QMUIDialog alertDialog = builder.create(R.style.QMUI_Dialog);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(true);//监听返回键
                    alertDialog.show();
                    break;
                // Code 10001 shows no message and leaves the page unfilled.
                case 10001:
                    break;
                default:
                    QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    break;

            }

        }
    }
}
