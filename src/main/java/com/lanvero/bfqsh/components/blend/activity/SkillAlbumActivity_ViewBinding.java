/*
 * Finds the activity's toolbar and content layout by id and assigns them to its fields, then
 * clears them again on unbind.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class SkillAlbumActivity_ViewBinding implements Unbinder {
  private SkillAlbumActivity target;

  @UiThread
  public SkillAlbumActivity_ViewBinding(SkillAlbumActivity target) {
    // The window's decor view is used as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillAlbumActivity_ViewBinding(SkillAlbumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // mismatches fail at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillAlbumActivity target = this.target;
    // A second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped first, and the view fields are then nulled so the
    // views are not kept alive.
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
  }
}
