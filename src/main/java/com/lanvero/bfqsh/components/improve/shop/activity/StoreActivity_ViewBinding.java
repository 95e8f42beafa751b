/*
 * Connects StoreActivity to its layout. It looks up the title and content views by id into the
 * activity's fields, and routes taps on the back, menu and cart views to its click method through
 * debouncing listeners. unbind reverses this by clearing the fields and detaching the listeners,
 * and it may run only once.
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

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener later.
   */
  private View view2131232122;

  private View view2131232158;

  private View view2131231259;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // With no explicit root, the lookup searches the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups fail at bind time if an id is missing or its view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    view2131232158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn_car, "method 'click'");
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    view2131232122.setOnClickListener(null);
    view2131232122 = null;
    view2131232158.setOnClickListener(null);
    view2131232158 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
  }
}
