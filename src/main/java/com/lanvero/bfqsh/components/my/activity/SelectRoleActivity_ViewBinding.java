/*
 * Links SelectRoleActivity's toolbar and two images to their views and gives both role buttons
 * debounced listeners that call target.click. unbind nulls those fields and removes the listeners.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
    private SelectRoleActivity target;

    private View btnCommerceView;
    private View btnDarenView;

    @UiThread
    public SelectRoleActivity_ViewBinding(SelectRoleActivity target) {
        // Takes the decor view as root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectRoleActivity_ViewBinding(final SelectRoleActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivDaren = Utils.findRequiredViewAsType(source, R.id.iv_daren, "field 'ivDaren'", ImageView.class);
        target.ivCommerce = Utils.findRequiredViewAsType(source, R.id.iv_commerce, "field 'ivCommerce'", ImageView.class);
        // The role buttons have no fields; their views are kept only so unbind can detach the
        // listeners.
        view = Utils.findRequiredView(source, R.id.btn_commerce, "method 'click'");
        btnCommerceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_daren, "method 'click'");
        btnDarenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRoleActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of clearing the listeners
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivDaren = null;
        target.ivCommerce = null;

        btnCommerceView.setOnClickListener(null);
        btnCommerceView = null;
        btnDarenView.setOnClickListener(null);
        btnDarenView = null;
    }
}
