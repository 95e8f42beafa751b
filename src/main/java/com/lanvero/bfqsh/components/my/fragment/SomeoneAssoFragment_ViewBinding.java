/*
 * Butter Knife binding that assigns the layout's recycler view to the fragment's field and clears
 * it again on unbind.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class SomeoneAssoFragment_ViewBinding implements Unbinder {
  private SomeoneAssoFragment target;

  public SomeoneAssoFragment_ViewBinding(SomeoneAssoFragment target, View source) {
    this.target = target;

    // Throws a descriptive exception, using the quoted field name, if no XRecyclerView with this
    // id is in the layout.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SomeoneAssoFragment target = this.target;
    // Guards against a second unbind, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
