/*
 * Links RpHandActivity's annotated fields to views found by id under a root view, and gives the
 * submit button, the avatar and the back row debounced click listeners that all call target.click.
 * unbind reverses this by clearing the fields and removing the listeners.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class RpHandActivity_ViewBinding implements Unbinder {
    private RpHandActivity target;

    private View btnEnterView;
    private View ivHeadView;
    private View rlBackView;

    @UiThread
    public RpHandActivity_ViewBinding(RpHandActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RpHandActivity_ViewBinding(final RpHandActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws, naming the field and method in its message, if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
        target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
        btnEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtIdNo = Utils.findRequiredViewAsType(source, R.id.edt_id_no, "field 'edtIdNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'click'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        ivHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back row has no field, so the view is kept here only so that unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView = view;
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
        RpHandActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnEnter = null;
        target.edtName = null;
        target.edtIdNo = null;
        target.ivHead = null;

        btnEnterView.setOnClickListener(null);
        btnEnterView = null;
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
