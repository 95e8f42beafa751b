/*
 * Butter Knife binding that finds the recycler view by id in the inflated layout, stores it in the
 * fragment's field, and clears that field on unbind.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class SomeoneArticleFragment_ViewBinding implements Unbinder {
  private SomeoneArticleFragment target;

  public SomeoneArticleFragment_ViewBinding(SomeoneArticleFragment target, View source) {
    this.target = target;

    // Throws if no view of this id and type exists; the quoted field name is used in that error.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SomeoneArticleFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
