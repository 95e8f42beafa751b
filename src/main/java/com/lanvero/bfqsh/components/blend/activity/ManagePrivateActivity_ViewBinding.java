/*
 * Puts the toolbar and the list content layout into ManagePrivateActivity's fields, searching the
 * window's decor view when no root is given, and clears both on unbind. A lookup throws if its id
 * is missing or the view has the wrong type. A second unbind throws because the target is cleared
 * first.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class ManagePrivateActivity_ViewBinding implements Unbinder {
  private ManagePrivateActivity target;

  public ManagePrivateActivity_ViewBinding(ManagePrivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManagePrivateActivity_ViewBinding(ManagePrivateActivity target, View source) {
    this.target = target;

    // Each error message names the field whose view could not be found or cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    ManagePrivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
  }
}
