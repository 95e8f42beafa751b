/*
 * Finds the content layout by id in the given root view and stores it in the fragment; unbind
 * clears that field and throws IllegalStateException if called after the bindings were already
 * cleared.
 */
package com.lanvero.bfqsh.components.improve.vote.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class VoteFragment_ViewBinding implements Unbinder {
  private VoteFragment target;

  public VoteFragment_ViewBinding(VoteFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    VoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
