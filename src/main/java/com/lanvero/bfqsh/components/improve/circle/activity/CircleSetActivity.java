/*
 * Shows and edits one circle's settings. Each onResume asks the PImprove presenter for the circle
 * detail under request type -1. showData keeps the result in resultData, and initInfo copies its
 * flags into seven switches and sets which rows are visible. Tapping a toggle row does not flip
 * its switch locally: click sends the inverted checked state to resetCircle, also under request
 * type -1, and shows a loading dialog that showData or showError dismisses. Other rows open
 * sub-screens keyed by circleId, and four of them do nothing until resultData has arrived.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CircleSetActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.ll_invite_code_set)
    LinearLayout llInviteCodeSet;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.switch_code)
    Switch switchCode;
    @BindView(R.id.switch_no_jion)
    Switch switchNoJoin;
    @BindView(R.id.switch_audit)
    Switch switchAudit;
    @BindView(R.id.switch_id_check)
    Switch switchIdCheck;
    @BindView(R.id.switch_show_name)
    Switch switchShowName;
    @BindView(R.id.switch_work_check)
    Switch switchWorkCheck;
    @BindView(R.id.switch_vip)
    Switch switchVip;
    @BindView(R.id.ll_share_set)
    LinearLayout llShareSet;
    @BindView(R.id.ll_price_set)
    LinearLayout llPriceSet;

    /**
     * Read from the intent extra in initData and sent as the circleId parameter of every request
     * and sub-screen launch, so it must be set before the first resume.
     */
    private String circleId;
    /**
     * Loading dialog from the most recent toggle tap. It stays null until the first toggle, which
     * is why both response callbacks check it before dismissing.
     */
    private QMUITipDialog tipDialog;
    /**
     * Circle detail from the last response with code 200. It is null until then, and the guards in
     * click rely on that.
     */
    private CircleItem resultData;

    /**
     * Puts the id under the "circleId" extra, the same key initData reads back.
     */
    public static void launch(final Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleSetActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("基本设置");
        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(-1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_set;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Dismisses any pending loading dialog first, so a failed toggle does not leave it on screen.
     * A null error shows no message.
     */
    @Override
    public void showError(int requestType, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Both the detail load and each toggle use request type -1, so every response here is cast to
     * CircleDetail. On code 200 it redraws all switches from the result; any other code shows the
     * server message and keeps the previous resultData.
     */
    @Override
    public void showData(int requestType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (requestType == -1) {
            CircleDetail circleDetail = (CircleDetail) data;
            if (circleDetail.getCode() == 200) {
                resultData = circleDetail.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Needs a non-null resultData, which showData has just assigned. Each switch mirrors one
     * boolean flag; for example, isForbidUserFlag true checks switchNoJoin.
     */
    private void initInfo() {
        if (resultData.isForbidUserFlag()) {
            switchNoJoin.setChecked(true);
        } else {
            switchNoJoin.setChecked(false);
        }
        if (resultData.isEnterCircleFlag()) {
            switchAudit.setChecked(true);
        } else {
            switchAudit.setChecked(false);
        }
        if (resultData.isUserVerifyFlag()) {
            switchIdCheck.setChecked(true);
        } else {
            switchIdCheck.setChecked(false);
        }
        if (resultData.isShowNameFlag()) {
            switchShowName.setChecked(true);
        } else {
            switchShowName.setChecked(false);
        }
        if (resultData.isInviteCodeFlag()) {
            switchCode.setChecked(true);
        } else {
            switchCode.setChecked(false);
        }
        if (resultData.isNeedWorkFlag()) {
            switchWorkCheck.setChecked(true);
        } else {
            switchWorkCheck.setChecked(false);
        }
        if (resultData.isHasVipSystemFlag()) {
            switchVip.setChecked(true);
        } else {
            switchVip.setChecked(false);
        }

        // Reads the switch just set from isInviteCodeFlag, so the invite-code settings row is
        // shown only while that flag is true and is GONE otherwise.
        if (switchCode.isChecked()) {
            llInviteCodeSet.setVisibility(View.VISIBLE);
        } else {
            llInviteCodeSet.setVisibility(View.GONE);
        }
        // The price and share rows share one condition: both are VISIBLE when isPayFlag is true
        // and both are GONE when it is false.
        if (resultData.isPayFlag()) {
            llPriceSet.setVisibility(View.VISIBLE);
            llShareSet.setVisibility(View.VISIBLE);
        } else {
            llPriceSet.setVisibility(View.GONE);
            llShareSet.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Single handler for all fifteen clickable rows, chosen by view id.
     */
    @OnClick({R.id.rl_back, R.id.ll_share_set, R.id.ll_price_set,R.id.ll_code,R.id.ll_no_jion,R.id.ll_audit,
            R.id.ll_id_check,R.id.ll_show_name,R.id.ll_work_check,R.id.ll_vip,R.id.ll_chanel,R.id.ll_block,
            R.id.ll_tag,R.id.ll_cert,R.id.ll_invite_code_set})
    public void click(View view) {
        Map<String, String> map;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_cert:
                // Certification needs certStatus from the detail, so taps before the first
                // successful load are ignored.
                if(resultData==null){
                    return;
                }
                // Status 0 opens the first verification step with isEdt false. Any other status
                // opens the status screen instead.
                if(resultData.getCertStatus()==0){
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId",circleId);
                    bundle.putBoolean("isEdt",false);
                    CircleVerifyStep1Activity.launch(context,bundle);
                }else{
                    CircleVerifyStatusActivity.launch(context,circleId);
                }
                
                break;
            case R.id.ll_tag:
                CircleTagManageActivity.launch(context,circleId);
                break;
            case R.id.ll_block:
                CircleBlockManageActivity.launch(context,circleId);
                break;
            case R.id.ll_chanel:
                if(resultData==null){
                    return;
                }
                // Passes request code 1105 and the whole CircleItem, not only the id, so this row
                // also waits for resultData.
                CircleChannelDefaultActivity.launch(context,1105,resultData);
                break;
            case R.id.ll_vip:
                // Each toggle row sends the negation of its switch's current state; for example, a
                // checked switchVip sends hasVipSystemFlag "false". The switch itself changes only
                // when the response is redrawn in showData.
                map = new HashMap<>();
                map.put("circleId", circleId);
                map.put("hasVipSystemFlag", "" + !switchVip.isChecked());
                // Overwrites any earlier dialog reference. Whichever callback arrives next
                // dismisses the current one.
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().resetCircle(-1, map);
                break;
            case R.id.ll_work_check:
                map = new HashMap<>();
                map.put("circleId", circleId);
                map.put("needWorkFlag", "" + !switchWorkCheck.isChecked());
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().resetCircle(-1, map);
                break;
            case R.id.ll_show_name:
                map = new HashMap<>();
                map.put("circleId", circleId);
                map.put("showNameFlag", "" + !switchShowName.isChecked());
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().resetCircle(-1, map);
                break;
            case R.id.ll_id_check:
                map = new HashMap<>();
                map.put("circleId", circleId);
                map.put("userVerifyFlag", "" + !switchIdCheck.isChecked());
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().resetCircle(-1, map);
                break;
            case R.id.ll_audit:
                map = new HashMap<>();
                map.put("circleId", circleId);
                map.put("enterCircleFlag", "" + !switchAudit.isChecked());
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().resetCircle(-1, map);
                break;
            case R.id.ll_no_jion:
                map = new HashMap<>();
                map.put("circleId", circleId);
                map.put("forbidUserFlag", "" + !switchNoJoin.isChecked());
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().resetCircle(-1, map);
                break;
            case R.id.ll_code:
                map = new HashMap<>();
                map.put("circleId", circleId);
                // Flipping this flag also decides, on the next redraw, whether the invite-code
                // settings row is visible.
                map.put("inviteCodeFlag", "" + !switchCode.isChecked());
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().resetCircle(-1, map);
                break;
            case R.id.ll_share_set:
                // Same guard as certification: these two rows do nothing until a detail has
                // loaded, even though they pass only circleId.
                if (resultData == null) {
                    return;
                }
                CircleSaleSetActivity.launch(context, circleId);
                break;
            case R.id.ll_price_set:
                if (resultData == null) {
                    return;
                }
                CirclePriceSetActivity.launch(context, circleId);
                break;
            case R.id.ll_invite_code_set:
                CircleCodeSetActivity.launch(context, circleId);
                break;
            default:
                break;
        }
    }

}
