/*
 * Binds three views of SomeoneVideoActivity by id: the toolbar, the title text and the list
 * container. It clears them again on unbind. Each lookup is required, so a missing id or a wrong
 * view class throws an IllegalStateException during construction.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class SomeoneVideoActivity_ViewBinding implements Unbinder {
  private SomeoneVideoActivity target;

  public SomeoneVideoActivity_ViewBinding(SomeoneVideoActivity target) {
    // The decor view is the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SomeoneVideoActivity_ViewBinding(SomeoneVideoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    SomeoneVideoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.contentLayout = null;
  }
}
