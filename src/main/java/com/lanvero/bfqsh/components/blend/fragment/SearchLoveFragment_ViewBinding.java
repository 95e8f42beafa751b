/*
 * Connects SearchLoveFragment's recycler view and hint fields to views in its layout by id,
 * failing if either view is missing or has the wrong type. unbind sets both fields to null, and a
 * second call throws.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class SearchLoveFragment_ViewBinding implements Unbinder {
  private SearchLoveFragment target;

  public SearchLoveFragment_ViewBinding(SearchLoveFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", XRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchLoveFragment target = this.target;
    // The target being null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
