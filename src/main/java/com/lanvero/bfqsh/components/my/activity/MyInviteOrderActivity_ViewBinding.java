/*
 * Fills MyInviteOrderActivity's toolbar, title view and content layout fields by looking up their
 * ids under a root view, and clears those same fields when unbound.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyInviteOrderActivity_ViewBinding implements Unbinder {
  private MyInviteOrderActivity target;

  @UiThread
  public MyInviteOrderActivity_ViewBinding(MyInviteOrderActivity target) {
    // Uses the window's decor view as the root when the caller gives none.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteOrderActivity_ViewBinding(MyInviteOrderActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an error naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    MyInviteOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.contentLayout = null;
  }
}
