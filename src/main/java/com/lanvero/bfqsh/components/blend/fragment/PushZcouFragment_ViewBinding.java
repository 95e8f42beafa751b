/*
 * Connects PushZcouFragment's list and hint fields to views in the inflated layout, requiring each
 * view by id and type. unbind nulls both fields and the target, so a repeated call throws.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class PushZcouFragment_ViewBinding implements Unbinder {
  private PushZcouFragment target;

  public PushZcouFragment_ViewBinding(PushZcouFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", XRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PushZcouFragment target = this.target;
    // Throwing on a cleared target catches an unbind that is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
