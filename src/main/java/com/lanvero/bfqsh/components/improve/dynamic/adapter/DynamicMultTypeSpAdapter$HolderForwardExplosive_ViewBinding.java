/*
 * Binds 29 views of a list item layout into a DynamicMultTypeSpAdapter.HolderForwardExplosive and
 * later releases them. The constructor resolves the views the three holders share plus a block of
 * explosive forward-dynamic views and writes each into the holder. unbind first forgets the
 * holder, then nulls the same 29 fields. Lookups are strict, so the layout inflated for this
 * holder must contain every id with the matching view class, and unbind may run only once per
 * binding.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicMultTypeSpAdapter$HolderForwardExplosive_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind reads it to detect a repeat call and then clears it.
   */
  private DynamicMultTypeSpAdapter.HolderForwardExplosive target;

  public DynamicMultTypeSpAdapter$HolderForwardExplosive_ViewBinding(
      DynamicMultTypeSpAdapter.HolderForwardExplosive target, View source) {
    this.target = target;

    // A missing id or a view of a different class makes findRequiredViewAsType throw
    // IllegalStateException naming the quoted field, and the constructor stops there with the
    // remaining fields unset.
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    // The view at iv_head must be a CircleImageView or a subclass, otherwise the cast inside the
    // lookup fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    // tvCommet takes the view with id tv_comment; failures are reported under the field name
    // 'tvCommet'.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    // These four use explosive forward-dynamic ids in place of the article ones bound for
    // HolderForwardArticle; the fields before and after them match that holder's binding.
    target.llExplosiveForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_explosive_forward_dynamic, "field 'llExplosiveForwardDynamic'", LinearLayout.class);
    target.tvExplosiveTitleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_explosive_title_forward_dynamic, "field 'tvExplosiveTitleForwardDynamic'", TextView.class);
    target.ivExplosiveThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_explosive_thumb_forward_dynamic, "field 'ivExplosiveThumbForwardDynamic'", ImageView.class);
    target.ivExplosivePhotoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_explosive_photo_forward_dynamic, "field 'ivExplosivePhotoForwardDynamic'", ImageView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local keeps the null check and the field resets on one holder reference.
    DynamicMultTypeSpAdapter.HolderForwardExplosive target = this.target;
    // Guards against a repeated unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the holder's fields are reset.
    this.target = null;

    // Resetting each bound field removes the holder's references to the item's views; any later
    // read of them yields null.
    target.tvChat = null;
    target.tvFocus = null;
    target.qmuiqqFaceView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvTime = null;
    target.ivVip = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.ivPrise = null;
    target.ivComment = null;
    target.ivSang = null;
    target.ivRead = null;
    target.tvPrise = null;
    target.tvCommet = null;
    target.tvSang = null;
    target.tvRead = null;
    target.tvforwardDynamicDelete = null;
    target.llExplosiveForwardDynamic = null;
    target.tvExplosiveTitleForwardDynamic = null;
    target.ivExplosiveThumbForwardDynamic = null;
    target.ivExplosivePhotoForwardDynamic = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
  }
}
