/*
 * Connects an AnswerOperationAdapter.ViewHolder to the six views of one answer row by resource id.
 * unbind sets those fields back to null and can run only once. Some field names differ from their
 * ids (ivPic comes from iv_avatar, tvTime from tv_pub_date, listView from grid_view), and the
 * lookup is done by id, so renaming a field does not change which view it gets.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.FeedGridView;

public class AnswerOperationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerOperationAdapter.ViewHolder target;

  public AnswerOperationAdapter$ViewHolder_ViewBinding(AnswerOperationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The grid must be a FeedGridView; a view of another type throws here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'listView'", FeedGridView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerOperationAdapter.ViewHolder target = this.target;
    // target also marks whether the binding is live, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.listView = null;
    target.tvAgree = null;
    target.tvTime = null;
  }
}
