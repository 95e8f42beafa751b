/*
 * Binds the eleven view fields of CenterGoodsMyAdapter.ViewHolder, including its delete and edit
 * buttons, to views found by id under the row's root, and sets them back to null on unbind. The
 * ids used here are the same ones named in the holder's @BindView annotations. The holder
 * reference is kept so unbind can clear it; unbind checks and clears that reference first, so
 * calling it a second time throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CenterGoodsMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CenterGoodsMyAdapter.ViewHolder target;

  public CenterGoodsMyAdapter$ViewHolder_ViewBinding(CenterGoodsMyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the row
    // layout or the view has another type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.tvYun = Utils.findRequiredViewAsType(source, R.id.tv_yun, "field 'tvYun'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Both buttons are fetched as TextView, so the layout views must be TextView or a subclass
    // such as Button.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnEdt = Utils.findRequiredViewAsType(source, R.id.btn_edt, "field 'btnEdt'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterGoodsMyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSale = null;
    target.tvTime = null;
    target.tvOldPrice = null;
    target.tvBtn = null;
    target.tvYun = null;
    target.tvStatus = null;
    target.btnDelete = null;
    target.btnEdt = null;
  }
}
