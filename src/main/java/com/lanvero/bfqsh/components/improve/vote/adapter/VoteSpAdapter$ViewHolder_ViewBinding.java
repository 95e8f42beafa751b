/*
 * Sets the name text and poster image fields of a VoteSpAdapter.ViewHolder from the item view,
 * failing on a missing or mistyped view. unbind clears both fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.lanvero.bfqsh.components.improve.vote.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.RatioImageView;

public class VoteSpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteSpAdapter.ViewHolder target;

  public VoteSpAdapter$ViewHolder_ViewBinding(VoteSpAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RatioImageView.class);
  }

  @Override
  public void unbind() {
    VoteSpAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
  }
}
