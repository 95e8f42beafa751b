/*
 * Looks up the content_layout view in the inflated layout and stores it in the fragment's
 * contentLayout field. unbind clears the field again.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DoctorReplayfragment_ViewBinding implements Unbinder {
  private DoctorReplayfragment target;

  public DoctorReplayfragment_ViewBinding(DoctorReplayfragment target, View source) {
    this.target = target;

    // Fails if the view is missing or has another type, rather than leaving the field null.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    DoctorReplayfragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
