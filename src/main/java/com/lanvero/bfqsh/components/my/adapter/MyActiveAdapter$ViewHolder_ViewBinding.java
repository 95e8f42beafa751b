/*
 * Binds the six views of an event row (picture, title, time, address, status and count) into
 * MyActiveAdapter.ViewHolder and clears them in unbind(). Each lookup throws if the row view lacks
 * the id or the view is not of the given type, so item_my_active must carry all six.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MyActiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyActiveAdapter.ViewHolder target;

  public MyActiveAdapter$ViewHolder_ViewBinding(MyActiveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyActiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so a second unbind() fails at the check above rather than nulling an
    // already cleared holder.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvStatus = null;
    target.tvCount = null;
  }
}
