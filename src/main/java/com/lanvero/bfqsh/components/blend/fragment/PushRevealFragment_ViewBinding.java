/*
 * Connects PushRevealFragment's list and hint fields to views in the inflated layout, looking each
 * one up by id and required type. unbind nulls those fields and clears the target, so a second
 * call fails.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class PushRevealFragment_ViewBinding implements Unbinder {
  private PushRevealFragment target;

  public PushRevealFragment_ViewBinding(PushRevealFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", XRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PushRevealFragment target = this.target;
    // A null target means unbind already ran, and that is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
