/*
 * Copies the recycler view from the inflated layout into the fragment's field and drops it again
 * on unbind.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

/**
 * Binds SomeoneActiveFragment's views and click targets; unbind clears them.
 */
public class SomeoneActiveFragment_ViewBinding implements Unbinder {
  private SomeoneActiveFragment target;

  public SomeoneActiveFragment_ViewBinding(final SomeoneActiveFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SomeoneActiveFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
