/*
 * Links DistributionGoodsActivity to its views by looking up the title text view, the content
 * layout and the back control in a root view. Clicks on the back control pass through a debouncing
 * listener to the activity's click method. unbind nulls those fields and removes the listener, and
 * a second call is rejected.
 */
package com.lanvero.bfqsh.components.improve.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DistributionGoodsActivity_ViewBinding implements Unbinder {
    private DistributionGoodsActivity target;

    private View rlBackView;

    public DistributionGoodsActivity_ViewBinding(DistributionGoodsActivity target) {
        // The window's decor view is the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public DistributionGoodsActivity_ViewBinding(final DistributionGoodsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
        // Required lookup: a layout without this id fails during binding.
        rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DistributionGoodsActivity target = this.target;
        // target is nulled on the first unbind, so any later call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.contentLayout = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
