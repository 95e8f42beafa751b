/*
 * Connects each view field of GoodsCommentsAdapter.ViewHolder to its child in a comment row by id,
 * and releases the fields on unbind. Field names and ids differ in places: ivPic reads iv_head and
 * line reads line_1.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MultiImageView;

public class GoodsCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it, after which this binding cannot be reused.
   */
  private GoodsCommentsAdapter.ViewHolder target;

  public GoodsCommentsAdapter$ViewHolder_ViewBinding(GoodsCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws an exception citing the quoted field if the id is missing or the view is
    // of another class.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    // line is fetched as a plain View with no type check, so any kind of view may carry line_1.
    target.line = Utils.findRequiredView(source, R.id.line_1, "field 'line'");
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tvReplay'", TextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImagView, "field 'multiImageView'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    GoodsCommentsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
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
    target.multiImageView = null;
  }
}
