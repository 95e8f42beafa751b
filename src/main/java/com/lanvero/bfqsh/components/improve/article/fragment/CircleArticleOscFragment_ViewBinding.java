/*
 * Binds the fragment's annotated views and its click method to the inflated layout, and undoes
 * that binding in unbind.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class CircleArticleOscFragment_ViewBinding implements Unbinder {
  private CircleArticleOscFragment target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View floatBtnView;

  private View toTopView;

  /**
   * Each view is looked up as required, so a missing id fails at bind time with the field name in
   * the message. Both float buttons forward their clicks to target.click through a debouncing
   * listener.
   */
  public CircleArticleOscFragment_ViewBinding(CircleArticleOscFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'click'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    floatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_top, "field 'toTop' and method 'click'");
    target.toTop = Utils.castView(view, R.id.float_top, "field 'toTop'", ImageView.class);
    toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CircleArticleOscFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws. Otherwise every bound
    // field and both click listeners are set to null, and the views no longer reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
    target.floatBtn = null;
    target.toTop = null;

    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
  }
}
