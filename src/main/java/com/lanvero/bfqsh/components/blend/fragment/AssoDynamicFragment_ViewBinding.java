package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

/**
 * Binds the views of AssoDynamicFragment; a missing id or a view of another class fails at binding time.
 */
public class AssoDynamicFragment_ViewBinding implements Unbinder {
  private AssoDynamicFragment target;

  public AssoDynamicFragment_ViewBinding(AssoDynamicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'recyclerView'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    AssoDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
