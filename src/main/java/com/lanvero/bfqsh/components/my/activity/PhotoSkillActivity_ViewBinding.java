/*
 * Connects PhotoSkillActivity's toolbar and gw fields to views found by id, and clears them again
 * on unbind. The single-argument constructor searches the window's decor view. A missing or
 * wrongly typed view fails at bind time instead of later as a null field.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PhotoSkillActivity_ViewBinding implements Unbinder {
  private PhotoSkillActivity target;

  public PhotoSkillActivity_ViewBinding(PhotoSkillActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoSkillActivity_ViewBinding(PhotoSkillActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", GridView.class);
  }

  @Override
  public void unbind() {
    PhotoSkillActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gw = null;
  }
}
