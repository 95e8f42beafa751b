/*
 * Connects PushArticleFragment's recyclerView and tvHint fields to views found in a source View,
 * and clears them again afterwards. The constructor assigns both fields. unbind sets them and the
 * stored target to null, so calling it twice throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class PushArticleFragment_ViewBinding implements Unbinder {
  private PushArticleFragment target;

  public PushArticleFragment_ViewBinding(PushArticleFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown if the id is absent or the
    // view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", XRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PushArticleFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
