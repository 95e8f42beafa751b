/*
 * Shows the fragment_my layout and nothing else: initData does no work and newP returns null, so
 * no presenter is attached.
 */
package com.lanvero.bfqsh.components.message.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.lanvero.bfqsh.R;

public class ChamberFragment extends XFragment {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }


}
