/*
 * Fills a VoteAdapter.ViewHolder's name text and poster image fields from the given item view,
 * failing if either view is missing or has another type. unbind nulls both fields and throws
 * IllegalStateException if called a second time.
 */
package com.lanvero.bfqsh.components.improve.vote.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.RatioImageView;

public class VoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteAdapter.ViewHolder target;

  public VoteAdapter$ViewHolder_ViewBinding(VoteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RatioImageView.class);
  }

  @Override
  public void unbind() {
    VoteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
  }
}
