/*
 * Connects a MyRewardAdapter.ViewHolder to its avatar, name, time and money views, found by id
 * under the row view and type-checked. Unbind clears them and can succeed only once.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class MyRewardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRewardAdapter.ViewHolder target;

  public MyRewardAdapter$ViewHolder_ViewBinding(MyRewardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRewardAdapter.ViewHolder target = this.target;
    // Reaching this with a null target means unbind already ran, and it throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
