/*
 * Opens a screen that shows the temp_update_activity layout with a PImprove presenter attached.
 * initData, showData and showError have empty bodies, so results the presenter delivers through
 * the IntfImproveV callbacks are dropped. useEventBus returns true.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;

public class TempUpdateActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Starts this screen from the given activity through the Router intent builder.
     */
    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(TempUpdateActivity.class)
                .launch();
    }

    @Override
    public PImprove newP() {
        // The presenter gets the activity context.
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.temp_update_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showData(int position, Object data) {

    }

    @Override
    public void showError(int position, NetError error) {

    }
}
