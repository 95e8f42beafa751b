/*
 * Binds DoctorsFragment's views and click handler to a layout. The constructor looks up the
 * recycler layout and three labels, failing if any is missing, and routes clicks on the category,
 * place and sex rows to click through a debouncing listener. unbind reverses all of this and may
 * run only once; a second call throws.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DoctorsFragment_ViewBinding implements Unbinder {
    private DoctorsFragment target;

    /**
     * Kept so that unbind can detach the listeners set on these rows.
     */
    private View rlCategoryView;
    private View rlPlaceView;
    private View rlSexView;

    public DoctorsFragment_ViewBinding(DoctorsFragment target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'",
                XRecyclerContentLayout.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvArea'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rl_category, "method 'click'");
        rlCategoryView = view;
        // DebouncingOnClickListener drops clicks that come too close together, so a quick double
        // tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_place, "method 'click'");
        rlPlaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sex, "method 'click'");
        rlSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoctorsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.tvCategory = null;
        target.tvArea = null;
        target.tvSex = null;

        // Clearing the listeners removes the reference each one holds to the fragment through
        // target.
        rlCategoryView.setOnClickListener(null);
        rlCategoryView = null;
        rlPlaceView.setOnClickListener(null);
        rlPlaceView = null;
        rlSexView.setOnClickListener(null);
        rlSexView = null;
    }
}
