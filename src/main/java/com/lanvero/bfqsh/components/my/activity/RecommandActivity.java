package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.lanvero.bfqsh.R;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 我的推荐 (the legacy hub's ll_er row): a titled page with a back arrow; its binding holds only the toolbar.
 */
public class RecommandActivity extends XActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(RecommandActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommand;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitle("我的推荐");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Object newP() {
        return null;
    }
}
