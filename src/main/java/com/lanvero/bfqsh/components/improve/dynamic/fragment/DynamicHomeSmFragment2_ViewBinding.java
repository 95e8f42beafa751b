/*
 * Attaches the views of a DynamicHomeSmFragment2 to its fields and routes taps on two floating
 * image buttons to the fragment's click method. The constructor finds each required view by id in
 * the given root view and casts it to the field's type. It also keeps the two clickable views in
 * fields of its own so that unbind can remove their listeners. unbind clears the fragment
 * reference first and then nulls every bound field, so a second call throws IllegalStateException.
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

public class DynamicHomeSmFragment2_ViewBinding implements Unbinder {
  private DynamicHomeSmFragment2 target;

  private View floatBtnView;

  private View toTopView;

  public DynamicHomeSmFragment2_ViewBinding(final DynamicHomeSmFragment2 target, View source) {
    this.target = target;

    View view;
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    // The view is found first and cast separately because the raw View is needed both for the
    // typed field and for the listener. The description names both the field and the method, so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'click'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    floatBtnView = view;
    // Both buttons call the same click(View), so the fragment has to tell them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_top, "field 'toTop' and method 'click'");
    target.toTop = Utils.castView(view, R.id.float_top, "field 'toTop'", ImageView.class);
    toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its views can still be
    // nulled; clearing the field first makes any later call throw.
    DynamicHomeSmFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mRefreshLayout = null;
    target.floatBtn = null;
    target.toTop = null;
    target.recyclerView = null;

    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
  }
}
