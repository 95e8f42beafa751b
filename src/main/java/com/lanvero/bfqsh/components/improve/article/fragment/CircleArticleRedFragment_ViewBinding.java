/*
 * Connects a CircleArticleRedFragment to its inflated layout. The constructor looks up five views
 * in the source view and stores them in the fragment's fields. Clicks on the two image buttons go
 * through debouncing listeners to the fragment's single click method, which can tell the buttons
 * apart by the view it receives. unbind reverses all of this once: it nulls each field it set and
 * removes both listeners.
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

public class CircleArticleRedFragment_ViewBinding implements Unbinder {
  private CircleArticleRedFragment target;

  /**
   * Keeps the float_btn view so unbind can detach its listener after the fragment's own field has
   * been nulled.
   */
  private View view7f08021a;

  private View view7f08021e;

  public CircleArticleRedFragment_ViewBinding(final CircleArticleRedFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'click'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    view7f08021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_top, "field 'toTop' and method 'click'");
    target.toTop = Utils.castView(view, R.id.float_top, "field 'toTop'", ImageView.class);
    view7f08021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleArticleRedFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
    target.floatBtn = null;
    target.toTop = null;

    view7f08021a.setOnClickListener(null);
    view7f08021a = null;
    view7f08021e.setOnClickListener(null);
    view7f08021e = null;
  }
}
