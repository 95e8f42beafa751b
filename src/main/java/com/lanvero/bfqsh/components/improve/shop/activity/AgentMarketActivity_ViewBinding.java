/*
 * Binds the market activity's title text view and content list layout by view id, and sends clicks
 * on the back and menu containers to the activity's click method through debounced listeners. The
 * two-argument constructor does all the lookups. unbind reverses them by nulling the activity's
 * fields, detaching both listeners and clearing the stored views, and it may run only once.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class AgentMarketActivity_ViewBinding implements Unbinder {
    private AgentMarketActivity target;

    private View rlBackView;
    private View rlMenuView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set before binding.
     */
    public AgentMarketActivity_ViewBinding(AgentMarketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgentMarketActivity_ViewBinding(final AgentMarketActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
        View view;
        // Kept in a field so unbind can detach the listener later; the lookup throws if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
        rlMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AgentMarketActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind call hits the check above and throws, instead of
        // touching released views.
        this.target = null;

        target.titleBar = null;
        target.contentLayout = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlMenuView.setOnClickListener(null);
        rlMenuView = null;
    }
}
