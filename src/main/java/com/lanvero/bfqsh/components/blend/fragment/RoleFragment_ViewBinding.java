/*
 * Binds the expand_list view of a RoleFragment's layout to its expandList field and clears that
 * field again on unbind.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.DockingExpandableListView;

public class RoleFragment_ViewBinding implements Unbinder {
  private RoleFragment target;

  public RoleFragment_ViewBinding(RoleFragment target, View source) {
    this.target = target;

    target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", DockingExpandableListView.class);
  }

  @Override
  public void unbind() {
    RoleFragment target = this.target;
    // Bindings can be cleared only once; a repeated call throws because the first one set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandList = null;
  }
}
