/*
 * Shows one sign-up record, read-only. launch puts a serializable MeetingRecords into the intent,
 * and initData reads it back and fills the text views, writing "--" for an empty company, post or
 * email. The back button only finishes the screen, and no presenter is created.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecords;
import com.lanvero.bfqsh.utils.TimeUtil;

public class MeetingJoinDetailActivity extends XActivity {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @OnClick({R.id.rl_back})
    public void click(View view){
        if(view.getId() == R.id.rl_back){
            finish();
        }
    }
    /**
     * Set only from the intent extra "info", which initData reads and uses without a null check.
     */
    private MeetingRecords info;

    public static void launch(Activity activity, MeetingRecords info){
        Router.newIntent(activity).to(MeetingJoinDetailActivity.class).putSerializable("info",info).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("报名详情");
        info = (MeetingRecords) getIntent().getSerializableExtra("info");
        tvSn.setText(info.getSn());
        // createTime is a string parsed with Long.valueOf as a timestamp, then formatted down to
        // the second; a non-numeric value makes Long.valueOf throw NumberFormatException.
        tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(info.getCreateTime()),"yyyy/MM/dd HH:mm:ss"));
        tvName.setText(info.getName());
        tvPhone.setText(info.getMobile());
        // An empty or null optional field shows "--" instead of a blank value; the same rule holds
        // for post and email below.
        if(TextUtils.isEmpty(info.getCompany())){
            tvCompany.setText("--");
        }else {
            tvCompany.setText(info.getCompany());
        }

        if(TextUtils.isEmpty(info.getPost())){
            tvPosition.setText("--");
        }else {
            tvPosition.setText(info.getPost());
        }

        if(TextUtils.isEmpty(info.getEmail())){
            tvEmail.setText("--");
        }else {
            tvEmail.setText(info.getEmail());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_join_detail;
    }

    /**
     * No presenter, since this screen makes no requests.
     */
    @Override
    public Object newP() {
        return null;
    }
}
