/*
 * Attaches the list and hint views from the inflated layout to the fragment's fields by id, and
 * fails at once if either is missing or has the wrong type. unbind clears those fields and the
 * stored target, so a second unbind call throws.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class SearchZcouFragment_ViewBinding implements Unbinder {
  private SearchZcouFragment target;

  public SearchZcouFragment_ViewBinding(SearchZcouFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", XRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchZcouFragment target = this.target;
    // Because the target is nulled before the views, a second unbind ends with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
