/*
 * Wires the views of one comment row into a ZcouCommentsAdapter.ViewHolder and later releases
 * them. The constructor finds each view id in the row view and stores the result on the holder.
 * unbind sets the same fields back to null, so the holder stops holding the views. Build one of
 * these per holder, then call unbind no more than once.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ZcouCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZcouCommentsAdapter.ViewHolder target;

  public ZcouCommentsAdapter$ViewHolder_ViewBinding(ZcouCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id or the view is not of the given class, so
    // any change to the layout must keep these ids and types.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    // The divider is stored as a plain View, so its lookup has no type check.
    target.line = Utils.findRequiredView(source, R.id.line_1, "field 'line'");
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tvReplay'", TextView.class);
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tv_to_name, "field 'tvToName'", TextView.class);
    target.tvToMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_money, "field 'tvToMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ZcouCommentsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvComment = null;
    target.llReplay = null;
    target.line = null;
    target.tvReplay = null;
    target.tvToName = null;
    target.tvToMoney = null;
  }
}
