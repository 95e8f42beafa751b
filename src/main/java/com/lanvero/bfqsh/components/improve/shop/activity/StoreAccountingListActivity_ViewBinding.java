/*
 * Binds StoreAccountingListActivity's title and list container to views under a source view, and
 * sends back-row clicks to its click method. The back view is kept so unbind() can remove its
 * listener and release the activity.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class StoreAccountingListActivity_ViewBinding implements Unbinder {
  private StoreAccountingListActivity target;

  private View view2131232122;

  @UiThread
  public StoreAccountingListActivity_ViewBinding(StoreAccountingListActivity target) {
    // Searches from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAccountingListActivity_ViewBinding(final StoreAccountingListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // The back row is only a click source and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Throws on a second call, because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreAccountingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // Removes the listener so the view no longer points at the activity.
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
  }
}
