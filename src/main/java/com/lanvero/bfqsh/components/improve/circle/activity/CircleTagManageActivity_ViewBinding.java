/*
 * Connects CircleTagManageActivity's bound fields and its click handler to the views in its
 * layout, and releases them again on unbind. The title and recycler are looked up as required
 * views of the expected type. The back and add views get debounced listeners that forward to
 * target.click, and they are kept in fields so unbind can detach those listeners.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CircleTagManageActivity_ViewBinding implements Unbinder {
  private CircleTagManageActivity target;

  private View view7f08057a;

  private View view7f0800a9;

  public CircleTagManageActivity_ViewBinding(CircleTagManageActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CircleTagManageActivity_ViewBinding(final CircleTagManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleTagManageActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
  }
}
