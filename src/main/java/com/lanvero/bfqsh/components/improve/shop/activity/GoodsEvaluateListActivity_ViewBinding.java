/*
 * Connects GoodsEvaluateListActivity's title and list container from the given root view, or from
 * the window's decor view. It sets a filtered click listener on the back row that calls
 * target.click. unbind clears those fields and that listener, and it may run only once.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class GoodsEvaluateListActivity_ViewBinding implements Unbinder {
  private GoodsEvaluateListActivity target;

  /**
   * Kept so unbind can remove the back row's listener.
   */
  private View rlBackView;

  public GoodsEvaluateListActivity_ViewBinding(GoodsEvaluateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEvaluateListActivity_ViewBinding(final GoodsEvaluateListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the view is missing or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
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
  public void unbind() {
    GoodsEvaluateListActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
