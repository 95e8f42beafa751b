/*
 * Binds the eleven views of an article row, including the ViewStub that later holds the images, to
 * the RevealAdapter.ViewHolder fields, and unbinds them by nulling those fields. The constructor
 * resolves each field by layout id in the source view and requires every one to exist with the
 * requested class.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class RevealAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the binding has already been released.
   */
  private RevealAdapter.ViewHolder target;

  public RevealAdapter$ViewHolder_ViewBinding(RevealAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // The stub must be found here because the holder constructor inflates it right after binding
    // and throws when it is null.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    RevealAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvRead = null;
    target.tvSang = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvAd = null;
    target.tvShare = null;
    target.viewStub = null;
  }
}
