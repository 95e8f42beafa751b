/*
 * Attaches the views of one support-record row to a ZcouSaleAdapter.ViewHolder and detaches them
 * again. The constructor finds each id in the row view with a required, type-checked lookup, which
 * throws when the view is missing or of another class. unbind clears those fields so the holder no
 * longer points at the views.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class ZcouSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZcouSaleAdapter.ViewHolder target;

  public ZcouSaleAdapter$ViewHolder_ViewBinding(ZcouSaleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvBuyUserTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvBuyUserTel'", TextView.class);
    // The layout must give this id a QMUIRadiusImageView, not just any ImageView, or the lookup
    // throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvbuyUserName = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvbuyUserName'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.lay_msg, "field 'msg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZcouSaleAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvBuyUserTel = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvbuyUserName = null;
    target.msg = null;
  }
}
