/*
 * Binds the six view fields of an AdManageAdapter.ViewHolder to children of the row view, looked
 * up by id, and clears them again in unbind. The constructor does every lookup through
 * Butterknife's Utils, which fails at once if an id is missing or the view has another type.
 * unbind nulls the stored target first, so it can run only once.
 */
package com.lanvero.bfqsh.components.improve.ad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class AdManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdManageAdapter.ViewHolder target;

  /**
   * The target's fields are package-private in the holder, which is why this class can assign them
   * directly.
   */
  public AdManageAdapter$ViewHolder_ViewBinding(AdManageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdManageAdapter.ViewHolder target = this.target;
    // A second unbind, or one after the first has cleared the target, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvMember = null;
    target.ivDelete = null;
  }
}
