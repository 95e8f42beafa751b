/*
 * Binds the fragment's content_layout view on construction, throwing if the view is missing or of
 * the wrong type, and unbind clears it, refusing a second call with an IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DynamicHomeFriendsFragment_ViewBinding implements Unbinder {
  private DynamicHomeFriendsFragment target;

  public DynamicHomeFriendsFragment_ViewBinding(DynamicHomeFriendsFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    DynamicHomeFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field is what makes a repeated unbind throw.
    this.target = null;

    target.contentLayout = null;
  }
}
