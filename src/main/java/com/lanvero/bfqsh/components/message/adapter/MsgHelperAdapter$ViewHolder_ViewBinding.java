/*
 * Links the title, message and time text views of a helper-notice row holder to its layout by id,
 * and clears them again in unbind. A second unbind throws, because the target has already been
 * dropped.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MsgHelperAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgHelperAdapter.ViewHolder target;

  public MsgHelperAdapter$ViewHolder_ViewBinding(MsgHelperAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgHelperAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvTime = null;
  }
}
