/*
 * Finds MyLawyerReplayActivity's toolbar, title text view and content layout by id under the given
 * root and stores them in the activity's fields; unbind sets those fields back to null. No click
 * listeners are attached here, so unbind only has to clear references.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyLawyerReplayActivity_ViewBinding implements Unbinder {
  private MyLawyerReplayActivity target;

  public MyLawyerReplayActivity_ViewBinding(MyLawyerReplayActivity target) {
    // Looks up views under the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public MyLawyerReplayActivity_ViewBinding(final MyLawyerReplayActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    MyLawyerReplayActivity target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar=null;
    target.titleBar = null;
    target.contentLayout = null;
  }
}
