/*
 * Links StoreWaterListActivity's title text, list container and back button to views in a root
 * view, and removes those links on unbind. Each lookup needs the id to exist with the expected
 * type, otherwise it fails with a message naming the field. Back-button clicks go through a
 * debouncing listener to target.click.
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

public class StoreWaterListActivity_ViewBinding implements Unbinder {
  private StoreWaterListActivity target;

  private View rlBackView;

  @UiThread
  public StoreWaterListActivity_ViewBinding(StoreWaterListActivity target) {
    // Uses the window's decor view as the root, so all three ids are searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreWaterListActivity_ViewBinding(final StoreWaterListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreWaterListActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // Removing the listener stops the button from calling back into an activity that has already
    // been unbound.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
