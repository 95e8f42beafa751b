/*
 * Fills CenterLawyerActivity's toolbar, title and list container fields from their ids under a
 * root view, and nulls them in unbind. The one-argument constructor takes the window's decor view
 * as root, so it needs the content view already set.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CenterLawyerActivity_ViewBinding implements Unbinder {
  private CenterLawyerActivity target;

  public CenterLawyerActivity_ViewBinding(CenterLawyerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterLawyerActivity_ViewBinding(CenterLawyerActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has another type; the quoted text names the field in
    // that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    CenterLawyerActivity target = this.target;
    // Since the target reference is dropped first, a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.contentLayout = null;
  }
}
