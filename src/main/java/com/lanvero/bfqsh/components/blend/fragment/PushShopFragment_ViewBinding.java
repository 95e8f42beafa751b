/*
 * Connects PushShopFragment's grid and hint fields to views in the inflated layout, requiring each
 * id to exist with the expected type. unbind clears those fields and the stored target, so it can
 * succeed only once.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class PushShopFragment_ViewBinding implements Unbinder {
  private PushShopFragment target;

  public PushShopFragment_ViewBinding(PushShopFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", XRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PushShopFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
