/*
 * Binds the five view fields of a SelectGoodsAdapter.ViewHolder to children of the row view,
 * looked up by id, and releases them in unbind. Each lookup requires the view to exist with the
 * stated type, and the image is looked up as a QMUIRadiusImageView under iv_pic0. Once unbind has
 * nulled the target, any later call throws.
 */
package com.lanvero.bfqsh.components.improve.ad.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class SelectGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectGoodsAdapter.ViewHolder target;

  public SelectGoodsAdapter$ViewHolder_ViewBinding(SelectGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The field name and the layout id differ here, so renaming either one means editing both the
    // holder annotation and this line.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic0, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.tvSn = null;
    target.checkBox = null;
    target.rlVideo = null;
  }
}
