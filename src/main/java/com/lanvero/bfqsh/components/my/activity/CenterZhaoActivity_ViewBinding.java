/*
 * Connects CenterZhaoActivity's title, "发布" menu text and list container from the layout, and
 * routes taps on the back area and the menu text to the activity's click method. The two clickable
 * views are kept so unbind can remove their listeners as well as clearing the activity's fields.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CenterZhaoActivity_ViewBinding implements Unbinder {
    private CenterZhaoActivity target;

    private View viewTvMenu;
    private View viewRlBack;

    public CenterZhaoActivity_ViewBinding(CenterZhaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CenterZhaoActivity_ViewBinding(final CenterZhaoActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        // The same view fills the tvMenu field and receives the click listener, so if the view is
        // missing, the failure message names both uses.
        view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'click'");
        target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        viewTvMenu = view;
        // The debounced listener keeps a rapid double tap from running click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CenterZhaoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvMenu = null;
        target.contentLayout = null;

        // Listeners are detached before the saved views are dropped, so the views no longer call
        // into the activity after unbind.
        viewTvMenu.setOnClickListener(null);
        viewTvMenu = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
    }
}
