/*
 * Wires the activity's annotated fields and click handler to views in its layout. It looks up each
 * required view, stores it in the matching field of the activity, and attaches a click listener to
 * five rows that all call the activity's single click method. unbind clears those fields and
 * listeners and may run only once per binding.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.ScrollTextView;

public class AssoListActivity_ViewBinding implements Unbinder {
    private AssoListActivity target;

    private View rlBackView;
    private View rlMenuView;
    private View rlTradeView;
    private View rlRenqiView;
    private View rlMoneyView;

    /**
     * Searches the whole activity window by using its decor view as the source.
     */
    public AssoListActivity_ViewBinding(AssoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssoListActivity_ViewBinding(AssoListActivity target, View source) {
        this.target = target;

        // Each lookup needs the view to exist with the given type. The quoted field name is used
        // in the error raised when it does not.
        target.titleBar = Utils.findRequiredViewAsType(source,
                R.id.toolbar_title, "field 'titleBar'", TextView.class);

        target.tvMenu = Utils.findRequiredViewAsType(source,
                R.id.tv_menu, "field 'tvMenu'", TextView.class);

        target.contentLayout = Utils. findRequiredViewAsType(source,
                R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);

        target.scrollTextView = Utils.findRequiredViewAsType(source,
                R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);

        target.tvTrade = Utils.findRequiredViewAsType(source,
                R.id.tv_trade, "field 'tvTrade'", TextView.class);
        target.tvHot = Utils.findRequiredViewAsType(source,
                R.id.tv_renqi, "field 'tvHot'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source,
                R.id.tv_money, "field 'tvMoney'", TextView.class);

        // All five rows call the same click method, which tells them apart by view id. The
        // debouncing listener ignores rapid repeat taps.
        rlBackView = Utils. findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        rlMenuView = Utils. findRequiredView(source, R.id.rl_menu, "method 'click'");
        rlMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        rlTradeView = Utils. findRequiredView(source, R.id.rl_trade, "method 'click'");
        rlTradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        rlRenqiView = Utils. findRequiredView(source, R.id.rl_renqi, "method 'click'");
        rlRenqiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        rlMoneyView = Utils. findRequiredView(source, R.id.rl_money, "method 'click'");
        rlMoneyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * target is cleared before anything else, so a second call throws instead of unbinding twice.
     * The fields are set to null and the listeners removed so the views no longer refer to the
     * activity.
     */
    @Override
    public void unbind() {
        AssoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvMenu = null;
        target.contentLayout = null;
        target.scrollTextView = null;
        target.tvTrade = null;
        target.tvHot = null;
        target.tvMoney = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlMenuView.setOnClickListener(null);
        rlMenuView = null;
        rlTradeView.setOnClickListener(null);
        rlTradeView = null;
        rlRenqiView.setOnClickListener(null);
        rlRenqiView = null;
        rlMoneyView.setOnClickListener(null);
        rlMoneyView = null;
    }
}
