/*
 * Binds ShoppingCarActivity's annotated fields to views found under a source view, and routes
 * clicks on four views to its click method. The views that have click listeners are kept so that
 * unbind() can detach them and release the activity.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  private ShoppingCarActivity target;

  private View view2131230913;

  private View view2131232122;

  private View view2131232158;

  private View view2131230995;

  /**
   * Uses the activity's decor view as the root to search.
   */
  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'recyclerView'", RecyclerView.class);
    // This view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    view2131230913 = view;
    // Rapid repeat taps are debounced before click is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llAllPrice = Utils.findRequiredViewAsType(source, R.id.ll_all_price, "field 'llAllPrice'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // The select-all box is also wired to click, so tapping it runs selectAll in the activity.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'checkBoxAll' and method 'click'");
    target.checkBoxAll = Utils.castView(view, R.id.cb_select_all, "field 'checkBoxAll'", AppCompatCheckBox.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.listing_empty_linear, "field 'llEmpty'", LinearLayout.class);
    // The back and menu rows are click sources only and are not stored on the activity.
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
  }

  /**
   * Can run only once, because a second call finds target cleared and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released.
    target.titleBar = null;
    target.tvMenu = null;
    target.recyclerView = null;
    target.btnEnter = null;
    target.llAllPrice = null;
    target.tvAllPrice = null;
    target.checkBoxAll = null;
    target.llEmpty = null;

    // Each stored view has its listener removed, so it no longer holds the activity through the
    // listener.
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
    view2131232158.setOnClickListener(null);
    view2131232158 = null;
  }
}
