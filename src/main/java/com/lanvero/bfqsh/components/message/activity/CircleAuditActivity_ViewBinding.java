/*
 * Binds CircleAuditActivity's toolbar and content layout from a source view into the activity's
 * fields, and releases them in unbind.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CircleAuditActivity_ViewBinding implements Unbinder {
  private CircleAuditActivity target;

  public CircleAuditActivity_ViewBinding(CircleAuditActivity target) {
    // The single-argument form searches the window's decor view, which only works once the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleAuditActivity_ViewBinding(CircleAuditActivity target, View source) {
    this.target = target;

    // The lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    CircleAuditActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
  }
}
