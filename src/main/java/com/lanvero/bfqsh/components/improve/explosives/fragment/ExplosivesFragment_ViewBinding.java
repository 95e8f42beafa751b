/*
 * Binds the required content_layout view to ExplosivesFragment's contentLayout field and clears it
 * again in unbind, which throws if called a second time.
 */
package com.lanvero.bfqsh.components.improve.explosives.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class ExplosivesFragment_ViewBinding implements Unbinder {
  private ExplosivesFragment target;

  @UiThread
  public ExplosivesFragment_ViewBinding(ExplosivesFragment target, View source) {
    this.target = target;

    // Binding fails here if the layout lacks content_layout or it is another view type.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplosivesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
