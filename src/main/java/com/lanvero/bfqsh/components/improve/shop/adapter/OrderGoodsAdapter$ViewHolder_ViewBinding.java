/*
 * Looks up the seventeen views of one order row by id, stores each on the matching field of an
 * OrderGoodsAdapter.ViewHolder, and clears the same fields again when unbind is called. The
 * constructor must run first, since it is the only place target is set. After unbind, target is
 * null, so the binding can be cleared only once.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class OrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, and unbind uses that null to detect a
   * second call.
   */
  private OrderGoodsAdapter.ViewHolder target;

  public OrderGoodsAdapter$ViewHolder_ViewBinding(OrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view with that id and of that class under source. Otherwise
    // ButterKnife throws, and the quoted field name appears in the error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_group, "field 'tvName'", TextView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.viewTypeMultiple = Utils.findRequiredViewAsType(source, R.id.view_type_multiple, "field 'viewTypeMultiple'", HorizontalScrollView.class);
    target.viewTypeOne = Utils.findRequiredViewAsType(source, R.id.view_type_one, "field 'viewTypeOne'", LinearLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvShou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tvShou'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvAllprice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllprice'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    // The adapter uses ivPic0 for the single-item layout and ivPic1 to ivPic3 for the multi-item
    // thumbnail strip.
    target.ivPic0 = Utils.findRequiredViewAsType(source, R.id.iv_pic0, "field 'ivPic0'", ImageView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the holder into a local before forgetting it. This lets the fields below still be
    // nulled after this binding drops its reference.
    OrderGoodsAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llStore = null;
    target.viewTypeMultiple = null;
    target.viewTypeOne = null;
    target.tvGoodsName = null;
    target.tvEvaluate = null;
    target.tvCancel = null;
    target.tvShou = null;
    target.tvStatus = null;
    target.tvSn = null;
    target.tvAllprice = null;
    target.tvAllNum = null;
    target.ivPic0 = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tvPay = null;
  }
}
