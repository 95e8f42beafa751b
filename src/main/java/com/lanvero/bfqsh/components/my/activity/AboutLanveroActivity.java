/*
 * Shows the about screen. It sets the title, then reads the installed version name from the
 * package manager and shows it after the app name. It uses no presenter, and the back row closes
 * it.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvero.bfqsh.R;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 关于我们: the app's name and its version (from the package manager, as the settings screen shows it).
 */
public class AboutLanveroActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Opens the screen with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(AboutLanveroActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Only rl_back is bound, so any click reaching here finishes the screen.
     */
    @OnClick({R.id.rl_back})
    public void click(View v) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("关于我们");
        try {
            // Flag 0 asks for the basic package info; versionName comes from the app's manifest.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // For versionName "1.2" this shows the app name followed by " V1.2".
            tvVersion.setText(getString(R.string.app_name) + " V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, only the app name is shown.
            tvVersion.setText(getString(R.string.app_name));
        }
    }

    @Override
    public Object newP() {
        // There is no presenter.
        return null;
    }
}
