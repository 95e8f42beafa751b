/*
 * Connects ZcouSaleListActivity's title and list fields and its back-area click to views in the
 * activity's layout, and undoes all of it on unbind.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class ZcouSaleListActivity_ViewBinding implements Unbinder {
    private ZcouSaleListActivity target;

    private View view7f08057a;

    public ZcouSaleListActivity_ViewBinding(ZcouSaleListActivity target) {
        // With no source view given, it searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ZcouSaleListActivity_ViewBinding(final ZcouSaleListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a wrong view type fails with the quoted field
        // or method description.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        // Kept so that unbind can remove the click listener later.
        view7f08057a = view;
        // Forwards a click on the back area to the activity's click method and ignores rapid
        // repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZcouSaleListActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.contentLayout = null;

        // Removing the listener drops the view's link back to the activity.
        view7f08057a.setOnClickListener(null);
        view7f08057a = null;
    }
}
