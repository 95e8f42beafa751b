/*
 * Fills the DoctorAskFragment's content layout, button and llAsk fields from its root view, and
 * sends debounced button taps to the fragment's click method. unbind nulls those fields and
 * removes the listener, and it throws on a second call.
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

public class DoctorAskFragment_ViewBinding implements Unbinder {
    private DoctorAskFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's btnEnter field is nulled.
     */
    private View btnEnterView;

    public DoctorAskFragment_ViewBinding(final DoctorAskFragment target, View source) {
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
        // The target is copied to a local before the field is nulled, so its view fields can still
        // be cleared; a second call finds null and throws.
        DoctorAskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.btnEnter = null;
        target.llAsk = null;

        btnEnterView.setOnClickListener(null);
        btnEnterView = null;
    }
}
