/*
 * Connects the block manage screen's views to its activity. It looks up the title and the list by
 * id, stores them in the activity's fields, and routes taps on the back and add rows to the
 * activity's click method through debouncing listeners. unbind reverses all of this and may run
 * only once.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CircleBlockManageActivity_ViewBinding implements Unbinder {
  private CircleBlockManageActivity target;

  private View view7f08057a;

  private View view7f080366;

  public CircleBlockManageActivity_ViewBinding(CircleBlockManageActivity target) {
    // Uses the activity's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public CircleBlockManageActivity_ViewBinding(final CircleBlockManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // Each clickable view is kept in a field so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'click'");
    view7f080366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleBlockManageActivity target = this.target;
    // A second unbind throws, because the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f080366.setOnClickListener(null);
    view7f080366 = null;
  }
}
