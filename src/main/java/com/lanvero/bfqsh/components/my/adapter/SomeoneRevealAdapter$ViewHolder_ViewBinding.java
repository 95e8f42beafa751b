/*
 * Fills the title, time and count views of a SomeoneRevealAdapter row holder and clears them on
 * unbind. The constructor throws if any of the three ids is missing or is not a TextView.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class SomeoneRevealAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SomeoneRevealAdapter.ViewHolder target;

  public SomeoneRevealAdapter$ViewHolder_ViewBinding(SomeoneRevealAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SomeoneRevealAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvCount = null;
  }
}
