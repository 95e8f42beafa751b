/*
 * Attaches the content layout of a DynamicSomeoneFragment to its contentLayout field, which
 * initAdapter and showData then use. unbind nulls that field and the fragment reference, and it
 * throws IllegalStateException if called a second time.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DynamicSomeoneFragment_ViewBinding implements Unbinder {
  private DynamicSomeoneFragment target;

  public DynamicSomeoneFragment_ViewBinding(DynamicSomeoneFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    DynamicSomeoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
