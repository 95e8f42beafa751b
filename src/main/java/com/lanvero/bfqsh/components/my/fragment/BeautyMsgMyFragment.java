/*
 * initData gives each RecyclerView a linear layout manager and its own adapter, then runs init()
 * for the first paint. init() rereads AccountManager's UserInfo on each call and overwrites every
 * view, so repeated calls need no reset. It depends on initData having created workAdapter and
 * eduAdapter first.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.adapter.EduAdapter;
import com.lanvero.bfqsh.components.my.adapter.WorkAdapter;
import com.lanvero.bfqsh.app.AccountManager;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XFragment;

/**
 * 资料 tab of my showcase page (BeautifulGirlMyActivity): my service price and skill intro, about me, contact
 * details, and my work and education history, all from the cached profile; init() repaints after a refresh.
 */
public class BeautyMsgMyFragment extends XFragment {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_no_work)
    TextView tvNoWork;
    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.tv_no_edu)
    TextView tvNoEdu;
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;

    /**
     * Created once in initData and reused; init() only swaps their data.
     */
    private WorkAdapter workAdapter;
    private EduAdapter eduAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_beauty_msg_my;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each list gets its own LinearLayoutManager, because a RecyclerView cannot share one with
        // another.
        workAdapter = new WorkAdapter(context);
        recyclerWork.setLayoutManager(new LinearLayoutManager(context));
        recyclerWork.setAdapter(workAdapter);
        eduAdapter = new EduAdapter(context);
        recyclerEdu.setLayoutManager(new LinearLayoutManager(context));
        recyclerEdu.setAdapter(eduAdapter);
        init();
    }

    /**
     * Repaints from the cached profile (called again by the host after it reloads the profile).
     */
    public void init() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // A null tvPrice means the views are not bound, for example after unbind, and then nothing
        // is painted.
        if (userInfo == null || tvPrice == null) {
            return;
        }
        // -1 marks an unset price, as does a missing identity or price. For example, 200 shows
        // "线下服务  200元" and -1 shows "暂未设置线下服务".
        if (userInfo.getUserIdentity() != null && userInfo.getUserIdentity().getServicePrice() != null
                && userInfo.getUserIdentity().getServicePrice() != -1) {
            tvPrice.setText("线下服务  " + userInfo.getUserIdentity().getServicePrice() + "元");
        } else {
            tvPrice.setText("暂未设置线下服务");
        }
        // introduce stays null when there is no identity, so the TextUtils.isEmpty check below
        // covers both cases.
        String introduce = userInfo.getUserIdentity() == null ? null : userInfo.getUserIdentity().getIntroduce();
        tvContent.setText(TextUtils.isEmpty(introduce) ? "暂无技能介绍" : introduce);
        // Uses the same empty check: null or "" shows "未填写".
        tvAbout.setText(TextUtils.isEmpty(userInfo.getAboutme()) ? "未填写" : userInfo.getAboutme());
        // Contact fields are set as they are; a null value leaves the view blank.
        tvPhone.setText(userInfo.getPhoneNumber());
        tvWeixin.setText(userInfo.getWeixinNumber());
        tvQq.setText(userInfo.getQqNumber());
        tvEmail.setText(userInfo.getEmail());
        // A null or empty list shows the tv_no_work hint. clearData also empties rows left over
        // from an earlier call.
        if (userInfo.getWorkList() != null && userInfo.getWorkList().size() > 0) {
            tvNoWork.setVisibility(View.GONE);
            workAdapter.setData(userInfo.getWorkList());
        } else {
            tvNoWork.setVisibility(View.VISIBLE);
            workAdapter.clearData();
        }
        // Education follows the same rule, using tvNoEdu and eduAdapter.
        if (userInfo.getEducationList() != null && userInfo.getEducationList().size() > 0) {
            tvNoEdu.setVisibility(View.GONE);
            eduAdapter.setData(userInfo.getEducationList());
        } else {
            tvNoEdu.setVisibility(View.VISIBLE);
            eduAdapter.clearData();
        }
    }

    /**
     * No presenter is created for this fragment.
     */
    @Override
    public Object newP() {
        return null;
    }
}
