/*
 * Fills the six views of a MyZcouAdapter row (cover, title, money, count, status and time) and
 * nulls them in unbind(). Each lookup throws when the row lacks the id or the view is not of the
 * given type, so item_my_zcou must provide all six.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MyZcouAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyZcouAdapter.ViewHolder target;

  public MyZcouAdapter$ViewHolder_ViewBinding(MyZcouAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only the cover is an ImageView; the other five must be TextViews.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyZcouAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind() throws at the check.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvCount = null;
    target.tvStatus = null;
    target.tvTime = null;
  }
}
