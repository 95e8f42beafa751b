/*
 * Connects the lawyers fragment's fields to their views and sends taps on the category, place and
 * sex rows to its click method, which tells them apart by view id. The three row views are kept so
 * unbind can remove their listeners. unbind clears the target first, so a second call throws.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class LawyersFragment_ViewBinding implements Unbinder {

    private LawyersFragment target;
    private View rlCategoryView;
    private View rlPlaceView;
    private View rlSexView;

    public LawyersFragment_ViewBinding(LawyersFragment target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvArea'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_category, "method 'click'");
        rlCategoryView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_place, "method 'click'");
        rlPlaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sex, "method 'click'");
        rlSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LawyersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.tvCategory = null;
        target.tvArea = null;
        target.tvSex = null;

        // Removing the listeners stops the rows from calling into a fragment whose bound views
        // have just been set to null.
        rlCategoryView.setOnClickListener(null);
        rlCategoryView = null;
        rlPlaceView.setOnClickListener(null);
        rlPlaceView = null;
        rlSexView.setOnClickListener(null);
        rlSexView = null;
    }
}
