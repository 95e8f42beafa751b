/*
 * Drives a management screen for one circle, identified by the circleId read from the launch
 * intent in initData. Each onResume asks the presenter for the circle detail with load type -1.
 * showData then stores the result in resultData, and initInfo fills in the name, member count and
 * photo and switches the admin-only rows on or off. Row clicks all go through click, which opens a
 * sub-screen keyed by the same circleId. Exit confirms with a dialog, sends a load type -2
 * request, and finishes the screen when the server reply carries code 200. The loading dialog
 * tipDialog is shared by the exit path and both presenter callbacks.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.activity.StoreManageActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CircleMoreActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.ll_shop_manage)
    LinearLayout llShopManage;
    @BindView(R.id.ll_pub_notice)
    LinearLayout llPubNotice;
    @BindView(R.id.ll_circle_sale_record)
    LinearLayout llCircleSaleRecord;
    @BindView(R.id.ll_tool)
    LinearLayout llTool;
    @BindView(R.id.tv_members)
    TextView tvMembers;

    /**
     * Set once in initData from the "circleId" extra. Every request map and every sub-screen
     * launch below uses it.
     */
    private String circleId;
    /**
     * Only exit assigns this. showData and showError dismiss it when it is non-null, and it stays
     * non-null afterwards, so later detail replies call dismiss on the same dialog again.
     */
    private QMUITipDialog tipDialog;
    /**
     * Stays null until a detail reply with code 200 arrives. It is replaced on each such reply, so
     * it follows the latest server state after every resume.
     */
    private CircleItem resultData;

    /**
     * The key "circleId" must match the one initData reads back, or circleId ends up null.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(CircleMoreActivity.class).putString("circleId", circleId).launch();
    }

    @OnClick({R.id.btn_exit,
            R.id.ll_circle_sale_record,
            R.id.ll_info,
            R.id.ll_member,
            R.id.ll_pub_notice,
            R.id.ll_set,
            R.id.ll_set_intro,
            R.id.ll_shop_manage,
            R.id.ll_tool,
            R.id.rl_back,
            R.id.ll_set_photo,
            R.id.ll_set_video
    })
    public void click(View view) {
        // Any id not listed in the @OnClick annotation never reaches here, and every listed id has
        // its own case.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_info:
                CircleInfoActivity.launch(context, circleId);
                break;
            case R.id.ll_set:
                CircleSetActivity.launch(context, circleId);
                break;
            case R.id.ll_pub_notice:
                CircleNoticePublishActivity.launch(context, circleId);
                break;
            case R.id.ll_circle_sale_record:
                DistributionCircleRecordActivity.launch(context, circleId);
                break;
            case R.id.ll_tool:
                CircleToolActivity.launch(context, circleId);
                break;
            case R.id.ll_member:
                // Until the first successful detail reply, a tap on members is ignored, because
                // the member screen needs the admin and creator flags from resultData.
                if (resultData == null) {
                    return;
                }
                CircleMembersActivity.launch(context, circleId, resultData.isAdminFlag(), resultData.isCreateFlag());
                break;
            case R.id.btn_exit:
                exit();
                break;
            case R.id.ll_set_photo:
                CirclePhotoActivity.launch(context, circleId);
                break;
            case R.id.ll_set_video:
                CirclePublishVideoActivity.launch(context, circleId);
                break;
            case R.id.ll_set_intro:
                CircleEditIntroActivity.launch(context, circleId);
                break;
            case R.id.ll_shop_manage:
                StoreManageActivity.launch(context, circleId);
                break;
        }
    }

    /**
     * The request is sent only from the confirm action. Cancel just closes the dialog and leaves
     * the circle untouched.
     */
    private void exit() {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确认要退出商圈吗？")
                .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, index) -> dialog.dismiss())
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", circleId);
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    // The -2 tag is how showData tells this reply apart from the detail reply
                    // tagged -1.
                    getP().circleExit(-2, map);
                }).create(R.style.QMUI_Dialog).show();

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("应用管理");
        // A missing extra leaves circleId null. HashMap accepts null, so the requests are still
        // built, but with a null circleId value.
        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new map is built on every resume, so the detail is fetched again each time the screen
        // comes back to the front. Changes made in a sub-screen, such as name or photo, show up
        // here.
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(-1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_more;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int loadType, NetError error) {
        // The same cleanup runs for a failed detail request and a failed exit request. A null
        // error only closes the dialog and shows nothing.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int loadType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A detail reply with any code other than 200 keeps the previous resultData and the
        // previous UI, and shows the server message.
        if (loadType == -1) {
            CircleDetail circleDetail = (CircleDetail) data;
            if (circleDetail.getCode() == 200) {
                resultData = circleDetail.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Load type -2 is the exit request. On success it posts CIRCLE_EXIT so other
        // subscribers can react, then closes this screen.
        if (loadType == -2) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                BusProvider.getBus().post(new CircleEvent(CircleEvent.CIRCLE_EXIT));
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private void initInfo() {
        tvCircleName.setText(resultData.getCircleName());
        // Appending "" passes a String, so setText shows the count as text instead of treating the
        // number as a resource id.
        tvMembers.setText(resultData.getUserCount() + "");
        // Shows the photo thumbnail with a color placeholder and no fade, caching the source image
        // on disk. getCirclePhoto must return non-null, or this line fails.
        Glide.with(context).load(resultData.getCirclePhoto().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivPhoto);
        // Admins see the set, notice, tool and shop rows. The sale-record row is set visible
        // first, then the payFlag check decides it. Example: admin with payFlag false ends with
        // set, notice, tool and shop visible and sale record gone.
        if (resultData.isAdminFlag()) {
            llSet.setVisibility(View.VISIBLE);
            llPubNotice.setVisibility(View.VISIBLE);
            llCircleSaleRecord.setVisibility(View.VISIBLE);
            llTool.setVisibility(View.VISIBLE);
            llShopManage.setVisibility(View.VISIBLE);
            llTool.setVisibility(View.VISIBLE);
            if (resultData.isPayFlag()) {
                llCircleSaleRecord.setVisibility(View.VISIBLE);
            } else {
                llCircleSaleRecord.setVisibility(View.GONE);
            }
        } else {
            // Non-admins lose all five admin rows. The info, member, photo, intro and video rows
            // and the exit button are not changed here.
            llSet.setVisibility(View.GONE);
            llShopManage.setVisibility(View.GONE);
            llPubNotice.setVisibility(View.GONE);
            llCircleSaleRecord.setVisibility(View.GONE);
            llTool.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
