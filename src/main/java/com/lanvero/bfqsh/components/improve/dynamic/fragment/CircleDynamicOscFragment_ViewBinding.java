/*
 * Binds the views of CircleDynamicOscFragment in ButterKnife style. The constructor looks up each
 * required view in source, stores it in the fragment's fields, and sends clicks on the three
 * floating buttons to target.click through debouncing listeners. unbind is to be called once,
 * after construction. It clears the fragment's fields and detaches the listeners.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class CircleDynamicOscFragment_ViewBinding implements Unbinder {
    private CircleDynamicOscFragment target;

    /**
     * Kept here so unbind can remove the click listener even after the fragment's field has been
     * set to null.
     */
    private View floatBtnView;
    private View toTopView;
    private View floatShareView;

    @UiThread
    public CircleDynamicOscFragment_ViewBinding(final CircleDynamicOscFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout mismatch shows up when binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
        View view;
        // The view is fetched raw and then cast, so the same View object fills the field and also
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'click'");
        target.floatBtn= Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
        floatBtnView = view;
        // All three buttons share target.click, which receives the clicked view to tell them
        // apart. Debouncing drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.float_top, "field 'toTop' and method 'click'");
        target.toTop = Utils.castView(view,R.id.float_top, "field 'toTop'", ImageView.class);
        toTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.float_share, "field 'floatShare' and method 'click'");
        target.floatShare = Utils.castView(view,R.id.float_share, "field 'floatShare'", ImageView.class);
        floatShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CircleDynamicOscFragment target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.emptyLayout = null;
        target.floatBtn  = null;
        target.toTop = null;
        target.floatShare = null;

        // Each anonymous listener holds the fragment, so removing them stops the views from
        // keeping it reachable.
        floatBtnView.setOnClickListener(null);
        floatBtnView = null;
        toTopView.setOnClickListener(null);
        toTopView = null;
        floatShareView.setOnClickListener(null);
        floatShareView = null;

    }
}
