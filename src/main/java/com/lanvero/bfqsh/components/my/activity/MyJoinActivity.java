/*
 * A menu screen for the user's participation records. A single click handler turns each tapped row
 * id into the launch of another screen, and the back row and the toolbar home item both close this
 * one. It has no presenter and makes no requests; initData only sets the title.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.MyDoctorReplayActivity;
import com.lanvero.bfqsh.components.blend.activity.MyLawyerReplayActivity;

public class MyJoinActivity extends XActivity {
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Only ids listed here are routed to click. A new row needs both an entry here and a case in
     * the switch.
     */
    @OnClick({R.id.ll_ju, R.id.ll_hui, R.id.ll_xun, R.id.ll_low, R.id.ll_do, R.id.ll_cou, R.id.ll_goods, R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_xun://悬赏
                MyJoinAskActivity.launch(context);
                break;
            case R.id.ll_ju://聚合
                MyJoinSjActivity.launch(context);
                break;
            case R.id.ll_hui://社团活动
                MyJoinAssoActivity.launch(context);
                break;
            case R.id.ll_do://名医咨询
                // The doctor and lawyer screens take their title text as an argument.
                MyDoctorReplayActivity.launch(context,"我的名医咨询");
                break;
            case R.id.ll_low://律师咨询
                MyLawyerReplayActivity.launch(context,"我的律师咨询");
                break;
            case R.id.ll_cou://优惠券
                MyJoinCouActivity.launch(context);
                break;
            case R.id.ll_goods://好物
                MyGoodsBuyActivity.launch(context);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_join;
    }

    @Override
    public Object newP() {
        return null;
    }

    public static void launch(Activity activity) {
        // Opens this screen through Router with no extras.
        Router.newIntent(activity).to(MyJoinActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title is set in code, not in the layout.
        titleBar.setText("我的参与");
    }
}
