/*
 * Binds the content_layout view from a CenterTeamFragment's layout into its contentLayout field,
 * and clears that field again on unbind.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CenterTeamFragment_ViewBinding implements Unbinder {
  private CenterTeamFragment target;

  public CenterTeamFragment_ViewBinding(CenterTeamFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    CenterTeamFragment target = this.target;
    // Target is nulled after the first unbind, so a second unbind fails here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
