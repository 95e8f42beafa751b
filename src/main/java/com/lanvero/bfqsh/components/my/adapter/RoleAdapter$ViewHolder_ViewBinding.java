/*
 * Fills a RoleAdapter row holder's icon, name and check box from its row view and clears them on
 * unbind. A missing or wrongly typed id makes the constructor throw.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class RoleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoleAdapter.ViewHolder target;

  public RoleAdapter$ViewHolder_ViewBinding(RoleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // cb_select must be a CheckBox, since RoleAdapter reads and writes its checked state.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RoleAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.cbSelect = null;
  }
}
