/*
 * Connects WorkVerifyActivity to its layout. It looks up the list and placeholder views into the
 * activity's fields and routes clicks on the placeholder and back bar to the activity's click
 * method; unbind() undoes all of this once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class WorkVerifyActivity_ViewBinding implements Unbinder {
  private WorkVerifyActivity target;

  private View noWorkClickable;
  private View rlBackClickable;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public WorkVerifyActivity_ViewBinding(WorkVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkVerifyActivity_ViewBinding(final WorkVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
    // The placeholder is both a field and a click target, so it is found once, cast, and kept for
    // clearing its listener later; the lookup throws if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.no_work, "field 'noWork' and method 'click'");
    target.noWork = Utils.castView(view, R.id.no_work, "field 'noWork'", LinearLayout.class);
    noWorkClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkVerifyActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerWork = null;
    target.noWork = null;

    noWorkClickable.setOnClickListener(null);
    noWorkClickable = null;
    rlBackClickable.setOnClickListener(null);
    rlBackClickable = null;
  }
}
