/*
 * Fills the DoctorArticleFragment's content layout, post button and llAsk fields from its root
 * view, and sends button taps through a debouncing listener to the fragment's click method. unbind
 * nulls those fields, removes the listener and throws if run twice.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DoctorArticleFragment_ViewBinding implements Unbinder {
    private DoctorArticleFragment target;

    /**
     * Kept separately so unbind can still clear the listener after the fragment's btnEnter field
     * has been nulled.
     */
    private View btnEnterView;

    public DoctorArticleFragment_ViewBinding(final DoctorArticleFragment target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source,
                R.id.content_layout, "field 'contentLayout'",
                XRecyclerContentLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
        // castView throws if btn_enter is not a TextView, so the layout must keep that type.
        target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'",
                TextView.class);
        btnEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.llAsk = Utils.findRequiredViewAsType(source,
                R.id.ll_ask, "field 'llAsk'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is nulled, so its view fields can still
        // be cleared below.
        DoctorArticleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.btnEnter = null;
        target.llAsk = null;

        btnEnterView.setOnClickListener(null);
        btnEnterView = null;
    }
}
