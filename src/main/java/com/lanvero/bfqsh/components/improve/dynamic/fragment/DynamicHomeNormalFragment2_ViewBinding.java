/*
 * Binds the fragment's views from a root view into the target's fields and routes clicks on the
 * two floating buttons to the target's click method. The constructor looks up each required view
 * by id and casts it to the expected type. The two clickable views are also kept in fields so that
 * unbind can detach their listeners. unbind clears everything once; a second call throws.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.toprefresh.TipView;

public class DynamicHomeNormalFragment2_ViewBinding implements Unbinder {
  private DynamicHomeNormalFragment2 target;

  private View view7f0902ed;

  private View view7f090178;

  public DynamicHomeNormalFragment2_ViewBinding(final DynamicHomeNormalFragment2 target,
      View source) {
    this.target = target;

    View view;
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    // The view is fetched untyped first so the same reference can be cast into floatBtn and also
    // kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'click'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same target.click, so that method must tell them apart by the view
        // passed in.
        target.click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.float_top, "field 'toTop' and method 'click'");
    target.toTop = Utils.castView(view, R.id.float_top, "field 'toTop'", ImageView.class);
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicHomeNormalFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields is what makes a repeated unbind hit the exception
    // above.
    this.target = null;

    target.mTipView = null;
    target.mRefreshLayout = null;
    target.floatBtn = null;
    target.recyclerView = null;
    target.toTop = null;

    // Removing the listeners drops the anonymous listeners, which still reference the target
    // through the captured final parameter.
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
  }
}
