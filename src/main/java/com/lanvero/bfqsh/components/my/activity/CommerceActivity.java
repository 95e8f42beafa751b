/*
 * Shows the merchant details kept by AccountManager and links to the profile editor and the role
 * chooser. The fields are refilled in onResume rather than initData, so edits made in
 * UserInfoActivity appear once the user returns. This screen has no presenter and sends no
 * requests.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.user.activity.UserInfoActivity;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.app.AccountManager;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 商人 identity page (SelectRoleActivity's identityType 0): the cached name, company and position, with a row to
 * edit them in the profile editor; "更换" goes back to choosing the identity type.
 */
public class CommerceActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CommerceActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce;
    }

    @OnClick({R.id.rl_back, R.id.ll_edit, R.id.tv_change})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_edit:
                UserInfoActivity.launch(context);
                break;
            // Finishes after opening the chooser, so this page does not stay underneath it.
            case R.id.tv_change:
                SelectRoleActivity.launch(context);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cached user each time the screen comes back into view. If the cache is null,
        // the previous text stays.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            tvName.setText(userInfo.getNickname());
            tvCompany.setText(userInfo.getCompany());
            tvPosition.setText(userInfo.getPosition());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商人");
    }

    /**
     * No presenter is needed, since this screen only reads cached data.
     */
    @Override
    public Object newP() {
        return null;
    }
}
