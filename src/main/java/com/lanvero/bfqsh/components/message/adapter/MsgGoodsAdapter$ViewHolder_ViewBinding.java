/*
 * Links the six view fields of a goods-message row holder to the views of its item layout, and
 * later clears them. The constructor finds each view by id under the source view and casts it to
 * the field's type. unbind then sets the same six fields to null and drops the target, so each
 * binding is cleared once, after it has been built.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgGoodsAdapter.ViewHolder target;

  public MsgGoodsAdapter$ViewHolder_ViewBinding(MsgGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The avatar id is read as a CircleImageView, so the layout's iv_avatar must be that type.
    // Otherwise the lookup fails.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgGoodsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
  }
}
