/*
 * Connects each view field of a DynamicBeautyAdapter.ViewHolder to its view in a row and releases
 * those references again. The constructor looks up sixteen views in source by id, and Butter
 * Knife's findRequiredViewAsType throws when a view is missing or has the wrong type, using the
 * field-name string in the message. unbind may be called once: it clears the stored target first
 * and then nulls the same sixteen fields, so a second call throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.FolderTextView;
import com.lanvero.bfqsh.widget.ikninephotoview.IKNinePhotoView;

public class DynamicBeautyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private DynamicBeautyAdapter.ViewHolder target;

  public DynamicBeautyAdapter$ViewHolder_ViewBinding(DynamicBeautyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a QMUIRadiusImageView in the layout, or this lookup fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.ninePhotoView = Utils.findRequiredViewAsType(source, R.id.ninePhotoView, "field 'ninePhotoView'", IKNinePhotoView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The content view must be a FolderTextView, which the adapter casts to when it is clicked.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FolderTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    // These four containers use rl_ ids but are looked up as LinearLayout, so the layout must
    // declare them with that type.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'llShare'", LinearLayout.class);
    // The prise container is bound from the rl_price id, the same id the ViewHolder's annotation
    // names.
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.rl_sang, "field 'llSang'", LinearLayout.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable so its fields can still be cleared after this.target
    // is reset.
    DynamicBeautyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views while the holder object
    // itself lives on.
    target.ivHead = null;
    target.llInfo = null;
    target.ninePhotoView = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvShare = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.llShare = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.tvRead = null;
    target.ivVip = null;
    target.ivReal = null;
  }
}
