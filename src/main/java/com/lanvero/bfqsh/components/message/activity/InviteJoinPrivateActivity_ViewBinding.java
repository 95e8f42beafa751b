/*
 * Looks up the toolbar and the content layout by id and stores them in the activity's fields;
 * unbind() clears them, and calling it a second time throws because target is already null.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class InviteJoinPrivateActivity_ViewBinding implements Unbinder {
  private InviteJoinPrivateActivity target;

  @UiThread
  public InviteJoinPrivateActivity_ViewBinding(InviteJoinPrivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteJoinPrivateActivity_ViewBinding(InviteJoinPrivateActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    InviteJoinPrivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
  }
}
