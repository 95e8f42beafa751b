/*
 * Binds the toolbar and content layout of AddFriendApplyActivity from a source view into its
 * package-visible fields, and clears those fields again in unbind.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class AddFriendApplyActivity_ViewBinding implements Unbinder {
  private AddFriendApplyActivity target;

  public AddFriendApplyActivity_ViewBinding(AddFriendApplyActivity target) {
    // With no explicit view, the window's decor view is searched, so this needs the content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendApplyActivity_ViewBinding(AddFriendApplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    AddFriendApplyActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
  }
}
