/*
 * Links CirclePriceSetActivity to its layout: it finds the title text and the fee box by id, and
 * sends clicks on rl_back and btn_enter to the activity's click method. Those two views are kept
 * so unbind can remove their listeners. unbind nulls the fields and listeners and throws if called
 * again.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CirclePriceSetActivity_ViewBinding implements Unbinder {
  private CirclePriceSetActivity target;

  private View view7f0a00be;

  private View view7f0a027b;

  public CirclePriceSetActivity_ViewBinding(CirclePriceSetActivity target) {
    // The window's decor view is the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CirclePriceSetActivity_ViewBinding(final CirclePriceSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The local view variable is reused here; the rl_back view is already saved in view7f0a00be.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0a027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclePriceSetActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtMoney = null;

    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a027b.setOnClickListener(null);
    view7f0a027b = null;
  }
}
