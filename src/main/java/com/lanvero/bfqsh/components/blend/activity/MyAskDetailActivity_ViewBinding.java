/*
 * Fills the activity's toolbar and contentLayout fields by id, from its window decor view or from
 * a given root view; findRequiredViewAsType fails when a view is missing or has another type.
 * unbind clears both fields.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyAskDetailActivity_ViewBinding implements Unbinder {
  private MyAskDetailActivity target;

  @UiThread
  public MyAskDetailActivity_ViewBinding(MyAskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAskDetailActivity_ViewBinding(MyAskDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    MyAskDetailActivity target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
  }
}
