package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

/**
 * Binds the views of LoveFragment; a missing id or a view of another class fails at binding time.
 */
public class LoveFragment_ViewBinding implements Unbinder {
  private LoveFragment target;

  public LoveFragment_ViewBinding(LoveFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_blend, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    LoveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
