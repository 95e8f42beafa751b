/*
 * Connects StoreIncomeActivity's title and two balance labels to its fields. It also sends clicks
 * on the back row and the enter button to the activity's click method. Debouncing listeners merge
 * quick repeated taps into one call, so a double tap on enter does not open two confirmations.
 * Every lookup is required, so a missing id or a view of the wrong type makes the constructor
 * throw.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class StoreIncomeActivity_ViewBinding implements Unbinder {
  private StoreIncomeActivity target;

  private View rlBackView;
  private View btnEnterView;

  public StoreIncomeActivity_ViewBinding(StoreIncomeActivity target) {
    // The decor view is used as the search root, so this constructor has to run after the
    // activity's layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  public StoreIncomeActivity_ViewBinding(final StoreIncomeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvUnBalance = Utils.findRequiredViewAsType(source, R.id.tvUnBalance, "field 'tvUnBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreIncomeActivity target = this.target;
    // A second unbind always throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBalance = null;
    target.tvUnBalance = null;

    // Listeners are detached before the view references are dropped, so no click reaches the
    // activity after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
