/*
 * Binds the activity's title and list views and its back button from the view hierarchy. The
 * constructor looks up the required views in the source view, assigns them to the activity's
 * fields, and routes rl_back clicks to click through a debouncing listener. unbind clears those
 * fields and the listener again.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
    private GoodsCommentActivity target;

    private View rlBackView;

    public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
        // With no source view given, the window's decor view is used as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsCommentActivity_ViewBinding(final GoodsCommentActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsCommentActivity target = this.target;
        // A second call to unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.contentLayout = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
