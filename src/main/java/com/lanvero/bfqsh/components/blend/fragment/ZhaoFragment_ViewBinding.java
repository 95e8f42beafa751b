/*
 * Connects ZhaoFragment to its layout. The constructor finds the view with id content_layout in
 * source and stores it in the fragment's contentLayout field. unbind clears that field and the
 * stored target, and throws IllegalStateException if it is called a second time.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class ZhaoFragment_ViewBinding implements Unbinder {
  private ZhaoFragment target;

  public ZhaoFragment_ViewBinding(ZhaoFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    ZhaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
