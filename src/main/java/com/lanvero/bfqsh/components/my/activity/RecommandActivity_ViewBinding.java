/*
 * Connects RecommandActivity's toolbar field to the view with id toolbar and releases it on
 * unbind. Binding from the activity alone uses the window's decor view as the search root. A
 * missing view fails when binding instead of leaving the field null.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class RecommandActivity_ViewBinding implements Unbinder {
  private RecommandActivity target;

  public RecommandActivity_ViewBinding(RecommandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommandActivity_ViewBinding(RecommandActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RecommandActivity target = this.target;
    // Guards against unbinding twice, since the first call sets target to null before clearing the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
