/*
 * Shows one request to join a circle, passed in as a serialized CircleAudit, and lets the user
 * agree or disagree with it. initInfo renders the record and shows the agree and disagree buttons
 * only while its review status is 0. Either button sends the record's reviewId to the presenter
 * with request code -1. On a successful reply, showData swaps in the CircleAudit returned by the
 * server, renders it again and posts a CircleMsgEvent carrying it on the bus.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.components.message.model.CircleAudit;
import com.lanvero.bfqsh.components.message.model.CircleAuditOperation;
import com.lanvero.bfqsh.components.message.present.IntfMsgV;
import com.lanvero.bfqsh.components.message.present.PMessage;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * des:处理入圈申请
 */

public class CircleAuditOperationActivity extends XActivity<PMessage> implements IntfMsgV {

    /**
     * The record is the only input; initData reads it back under the same "CircleAudit" key.
     */
    public static void launch(Activity activity, CircleAudit circleAudit) {
        Router.newIntent(activity).to(CircleAuditOperationActivity.class).
                putSerializable("CircleAudit",circleAudit).launch();
    }

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.iv_avatar)
    CircleImageView ivPic;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.ll_op)
    LinearLayout llOp;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Set in initData and replaced after a successful operation, so it always holds the record
     * that is currently shown.
     */
    private CircleAudit circleAudit;

    @OnClick({R.id.rl_back, R.id.tv_disagree, R.id.tv_agree})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_disagree://不同意申请
                Map<String, String> map = new HashMap<>();
                map.put("reviewId", circleAudit.getReviewId() + "");
                // Both buttons use request code -1, the only code showData handles; these
                // presenter calls take the request code before the map.
                getP().circleAuditDisagree(-1,map);
                break;
            case R.id.tv_agree://同意申请
                Map<String, String> map2 = new HashMap<>();
                map2.put("reviewId", circleAudit.getReviewId() + "");
                getP().circleAuditAgree(-1,map2);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("入圈申请");
        // This must be read before initInfo, which reads its fields directly.
        circleAudit =(CircleAudit) getIntent().getSerializableExtra("CircleAudit");
        initInfo();
    }

    public void  initInfo(){
        //头像
        Picasso.get().load(circleAudit.getUser().getAvatar())
                .placeholder(R.drawable.temp_001)//加载等待头像
                .into(ivPic);
        //昵称
        tvName.setText(circleAudit.getUser().getNickname());
        // A non-empty name replaces the nickname set just above; otherwise the nickname stays.
        if (!TextUtils.isEmpty(circleAudit.getUser().getName())) {
            tvName.setText(circleAudit.getUser().getName());
        }
        tvCircleName.setText("申请加入["+circleAudit.getCircleName()+"]");
        tvMsg.setText("附加消息："+circleAudit.getReviewContent());
        // createTime holds a numeric string that Long.valueOf turns into the timestamp passed to
        // TimeUtil.
        tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(circleAudit.getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
        // Status 0 shows the buttons and hides the status text. 1 and 2 set the status message,
        // and any other non-zero value shows the status row with whatever text it already had.
        if (circleAudit.getReviewStatus() == 0) {
            llOp.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        } else {//已处理
            tvStatus.setVisibility(View.VISIBLE);
            llOp.setVisibility(View.GONE);
            if (circleAudit.getReviewStatus() == 1) {
                tvStatus.setText("已同意该申请");
            }
            if (circleAudit.getReviewStatus() == 2) {
                tvStatus.setText("已拒绝该申请");
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_audit_op;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int requestCode, NetError error) {
        // Only a message is shown; the record and buttons stay unchanged, so the user can tap
        // again.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        if (requestCode==-1){
            // Every -1 reply is cast to CircleAuditOperation.
            CircleAuditOperation circleAuditOperation = (CircleAuditOperation) data;
            // Only code 200 counts as success; any other code shows the server's message and keeps
            // the displayed record.
            if (circleAuditOperation.getCode()==200){
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                //1：同意加入  2：不同意加入
                circleAudit =circleAuditOperation.getResult();
                // Rendering the returned record again hides the buttons once its status is no
                // longer 0.
                initInfo();
                // The event is posted with code 101 and the updated record.
                BusProvider.getBus().post(new CircleMsgEvent(CircleMsgEvent.CIRCLE_MSG_UPTATE, circleAudit));
            }else {
                QMUtil.showMsg(context, circleAuditOperation.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }
}
