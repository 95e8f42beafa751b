/*
 * Collects three 1-5 star ratings and a written review for one invitation, then submits them
 * through the PMy presenter. launch places the invitation in the intent, initData reads it back to
 * fill the header, and the confirm button runs post(), which checks the input and builds the
 * request. The presenter answers through showError or showData, and a 200 reply closes the screen.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.idlestar.ratingstar.RatingStarView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Invite;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 评价服务: after an invitation (邀约) ends, its inviter rates the service (accuracy, skill, attitude, 1-5 stars) and
 * writes a review; identity/addComment stores it for the invited person's identity.
 */
public class CommentServiceActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rating_accuracy)
    RatingStarView ratingAccuracy;
    @BindView(R.id.rating_skill)
    RatingStarView ratingSkill;
    @BindView(R.id.rating_attitude)
    RatingStarView ratingAttitude;
    @BindView(R.id.edt_content)
    EditText edtContent;

    /**
     * The invitation being rated, read from the "data" extra; it supplies both the header text and
     * the inviteId that post() sends.
     */
    private Invite.ResultBean.ListBean item;

    /**
     * Stores the item as a Serializable under "data", the same key that initData reads.
     */
    public static void launch(Activity activity, Invite.ResultBean.ListBean item) {
        Router.newIntent(activity)
                .to(CommentServiceActivity.class)
                .putSerializable("data", item)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_service;
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                post();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("评价服务");
        // This screen needs to be opened through launch, because the next line dereferences item
        // without a null check.
        item = (Invite.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        if (item.getUser() != null) {
            tvName.setText(item.getUser().getNickname() + " · " + item.getIdentityName());
        }
    }

    private void post() {
        String content = edtContent.getText().toString().trim();
        // A rating below 1 means a bar was left unrated. All three bars must be rated before the
        // review text is checked.
        if (ratingAccuracy.getRating() < 1 || ratingSkill.getRating() < 1 || ratingAttitude.getRating() < 1) {
            QMUtil.showMsg(context, "请评分", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写评价内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("inviteId", item.getId() + "");
        // getRating returns a float, and the int cast drops any fraction, so 3.5 stars is sent as
        // "3".
        map.put("accuracy", (int) ratingAccuracy.getRating() + "");
        map.put("skill", (int) ratingSkill.getRating() + "");
        map.put("attitude", (int) ratingAttitude.getRating() + "");
        map.put("content", content);
        // The request type is -1, but showData here ignores the request type and handles every
        // reply the same way.
        getP().commentService(-1, map);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int requestType, NetError error) {
        // A null error shows nothing and leaves the form as it is.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object object) {
        // Any reply other than 200 shows the server message and keeps the form open so the user
        // can resubmit.
        BaseModel model = (BaseModel) object;
        if (model.getCode() == 200) {
            QMUtil.showMsg(context, "评价成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
