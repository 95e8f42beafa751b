/*
 * Fills the single name field of a LabelAdapter row from the row view and clears it in unbind(),
 * which throws if called a second time.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class LabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LabelAdapter.ViewHolder target;

  public LabelAdapter$ViewHolder_ViewBinding(LabelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeat unbind() hits the null check above.
    this.target = null;

    target.tvName = null;
  }
}
