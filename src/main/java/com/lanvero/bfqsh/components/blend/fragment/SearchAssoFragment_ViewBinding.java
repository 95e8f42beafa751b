/*
 * Connects SearchAssoFragment's two @BindView fields to views in its layout and clears them again.
 * The constructor looks up the recycler view and the hint text by id and fails if either one is
 * missing or has the wrong type. unbind sets both fields to null and can run only once.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class SearchAssoFragment_ViewBinding implements Unbinder {
  private SearchAssoFragment target;

  public SearchAssoFragment_ViewBinding(SearchAssoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", XRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAssoFragment target = this.target;
    // A second call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
