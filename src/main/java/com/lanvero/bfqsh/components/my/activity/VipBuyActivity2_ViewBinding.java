/*
 * Connects VipBuyActivity2's annotated fields and its click method to the views of its layout. The
 * constructor looks up each view by id, stores it in the activity field, and gives the four
 * clickable views (ll_smpay, btn_enter, ll_alipay, ll_wechat) a debounced listener that forwards
 * to target.click. It keeps those four views so unbind can detach their listeners later; unbind
 * clears every field and listener and works only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class VipBuyActivity2_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks bindings already released.
     */
    private VipBuyActivity2 target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View view7f0800c1;
    private View view7f0804a7;
    private View view7f08036f;
    private View view7f08047c;

    /**
     * Uses the window's decor view as the lookup root, so the layout must already be set on the
     * activity.
     */
    public VipBuyActivity2_ViewBinding(VipBuyActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public VipBuyActivity2_ViewBinding(final VipBuyActivity2 target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is missing or
        // the view has another type, rather than leaving the field null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
        target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
        target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
        // ll_smpay is both a field and a click target, so it is looked up once, cast for the field
        // and kept for the listener.
        view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
        target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
        view7f08047c = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a single
        // tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_vip, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
        view7f0800c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
        view7f08036f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
        view7f0804a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Releases in a fixed order: the target reference first, so a second call throws, then the
     * activity's view fields, then the listeners on the kept views.
     */
    @Override
    public void unbind() {
        VipBuyActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.checkBoxAlipay = null;
        target.checkBoxWechat = null;
        target.checkBoxSmpay = null;
        target.llSmpay = null;
        target.tvSmMoeny = null;
        target.tvMoney = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the activity, so the views no longer keep
        // it reachable.
        view7f08047c.setOnClickListener(null);
        view7f08047c = null;
        view7f0800c1.setOnClickListener(null);
        view7f0800c1 = null;
        view7f08036f.setOnClickListener(null);
        view7f08036f = null;
        view7f0804a7.setOnClickListener(null);
        view7f0804a7 = null;
    }
}
