/*
 * Wires the shipping screen's views for Butter Knife. It looks up the title, the menu text and the
 * two input fields by id and assigns them into the activity. It then attaches debounced click
 * listeners to the back, scan and menu containers, and all of them forward to the activity's
 * single click method. Each lookup throws if its id is absent, so the layout must contain all
 * seven ids. unbind nulls those fields and detaches the three listeners, and a second call throws.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class FahuoActivity_ViewBinding implements Unbinder {
    private FahuoActivity target;

    private View rlBackView;
    private View ivScanView;
    private View rlMenuView;

    public FahuoActivity_ViewBinding(FahuoActivity target) {
        // The decor view is the search root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public FahuoActivity_ViewBinding(final FahuoActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.edtLogicSn = Utils.findRequiredViewAsType(source, R.id.edtLogicSn, "field 'edtLogicSn'", EditText.class);
        target.edtLogicCompany = Utils.findRequiredViewAsType(source, R.id.edtLogicCompany, "field 'edtLogicCompany'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView = view;
        // Debounced listeners ignore taps that arrive before the main thread has finished handling
        // the current one, which limits accidental double calls to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'click'");
        ivScanView = view;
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
        FahuoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so a repeat call fails on the check above.
        this.target = null;

        target.titleBar = null;
        target.tvMenu = null;
        target.edtLogicSn = null;
        target.edtLogicCompany = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        rlMenuView.setOnClickListener(null);
        rlMenuView = null;
    }
}
