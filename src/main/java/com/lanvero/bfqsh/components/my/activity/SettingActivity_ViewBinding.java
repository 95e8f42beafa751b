/*
 * Connects SettingActivity's fields to the views in its layout and forwards taps on seven views to
 * SettingActivity.click. The one-argument constructor uses the window's decor view as the root.
 * Every lookup is required, so a missing id or a wrong view type throws during construction.
 * btn_enter and ll_addr both fill a field and get a click listener; the other five clickable views
 * are held here only so unbind can detach their listeners. unbind nulls the target, the activity's
 * bound fields and the held views.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value means the bindings have been
     * released.
     */
    private SettingActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove those listeners.
     */
    private View viewEnter;
    private View viewAddr;
    private View viewBack;
    private View viewPhone;
    private View viewModify;
    private View viewAbout;
    private View viewPush;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Binds against the whole window, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        // btn_enter is both a field and a click source, so it is found once, cast for the field
        // and then stored for unbind.
        view = Utils.findRequiredView(source, R.id.btn_enter, "field 'enter' and method 'click'");
        target.enter = Utils.castView(view, R.id.btn_enter, "field 'enter'", TextView.class);
        this.viewEnter = view;
        // The debouncing listener filters rapid repeat taps before calling the activity's shared
        // click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        target.switchWeixin = Utils.findRequiredViewAsType(source, R.id.switch_weixin, "field 'switchWeixin'", Switch.class);
        target.tvSS = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tvSS'", TextView.class);
        target.llSS = Utils.findRequiredViewAsType(source, R.id.ll_ss, "field 'llSS'", LinearLayout.class);
        target.tvOt = Utils.findRequiredViewAsType(source, R.id.tv_ot, "field 'tvOt'", TextView.class);
        // ll_addr is handled like btn_enter: it is a field the activity can hide and also a click
        // source.
        view = Utils.findRequiredView(source, R.id.ll_addr, "field 'llAddr' and method 'click'");
        target.llAddr = Utils.castView(view, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
        this.viewAddr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // rl_back has no field in the activity; only its listener is wired, and the view is held
        // for unbind.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'click'");
        this.viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_modify, "method 'click'");
        this.viewModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'click'");
        this.viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_push, "method 'click'");
        this.viewPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views after unbind.
        target.titleBar = null;
        target.enter = null;
        target.tvVersion = null;
        target.tvPhone = null;
        target.tvWeixin = null;
        target.switchWeixin = null;
        target.tvSS = null;
        target.llSS = null;
        target.tvOt = null;
        target.llAddr = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // point back at the target.
        this.viewEnter.setOnClickListener(null);
        this.viewEnter = null;
        this.viewAddr.setOnClickListener(null);
        this.viewAddr = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewPhone.setOnClickListener(null);
        this.viewPhone = null;
        this.viewModify.setOnClickListener(null);
        this.viewModify = null;
        this.viewAbout.setOnClickListener(null);
        this.viewAbout = null;
        this.viewPush.setOnClickListener(null);
        this.viewPush = null;
    }
}
