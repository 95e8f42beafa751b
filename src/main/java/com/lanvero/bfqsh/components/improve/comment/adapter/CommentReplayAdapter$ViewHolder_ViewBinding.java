/*
 * Binds the six child views of one reply row into the fields of CommentReplayAdapter.ViewHolder
 * and later clears them. The constructor looks up each view by id inside the source view and casts
 * it to the field's type. unbind drops the holder reference and nulls every field, and it can
 * succeed only once.
 */
package com.lanvero.bfqsh.components.improve.comment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CommentReplayAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private CommentReplayAdapter.ViewHolder target;

  public CommentReplayAdapter$ViewHolder_ViewBinding(CommentReplayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted field name appears in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", QMUIQQFaceView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentReplayAdapter.ViewHolder target = this.target;
    // A second call lands here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvDelete = null;
  }
}
