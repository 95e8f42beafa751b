/*
 * Binds ChooseRoleActivity's title text and role grid, and sends taps on the back area and the
 * enter button to the activity's click method, which tells them apart by view id. The clickable
 * views are stored so unbind can detach their listeners.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class ChooseRoleActivity_ViewBinding implements Unbinder {
    private ChooseRoleActivity target;

    private View viewRlBack;
    private View viewBtnEnter;

    /**
     * Searches from the window's decor view, so the activity must have set its content view first.
     */
    public ChooseRoleActivity_ViewBinding(ChooseRoleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseRoleActivity_ViewBinding(final ChooseRoleActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The enter button has no field in the activity; it is looked up only to attach the
        // debounced click listener.
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
        viewBtnEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseRoleActivity target = this.target;
        // Calling unbind twice throws instead of clearing an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;

        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewBtnEnter.setOnClickListener(null);
        viewBtnEnter = null;
    }
}
