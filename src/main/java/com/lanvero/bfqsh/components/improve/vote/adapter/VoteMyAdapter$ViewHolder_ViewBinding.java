/*
 * Looks up the title, poster, count and action views of a VoteMyAdapter.ViewHolder in the given
 * row view and stores them in its fields. Each lookup fails if its view is missing or has the
 * wrong type. unbind nulls all four fields and throws IllegalStateException when called again
 * after the target was cleared.
 */
package com.lanvero.bfqsh.components.improve.vote.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.RatioImageView;

public class VoteMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteMyAdapter.ViewHolder target;

  public VoteMyAdapter$ViewHolder_ViewBinding(VoteMyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RatioImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
  }

  @Override
  public void unbind() {
    VoteMyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvNum = null;
    target.tvGo = null;
  }
}
