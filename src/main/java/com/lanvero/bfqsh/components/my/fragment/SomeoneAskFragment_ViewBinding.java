/*
 * Butter Knife binding that puts the layout's recycler view into the fragment's field and nulls
 * that field again on unbind.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class SomeoneAskFragment_ViewBinding implements Unbinder {
  private SomeoneAskFragment target;

  public SomeoneAskFragment_ViewBinding(SomeoneAskFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the view with this id is missing or has
    // another type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SomeoneAskFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
