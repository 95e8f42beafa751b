/*
 * Fills the view fields of a DynamicMultTypeAdapter.HolderForwardExplosive from one row View and
 * releases them in unbind. It binds the same author, counter and action views as the forwarded
 * article row, but its nested block of title, thumb and photo views uses ids beginning with
 * explosive. The constructor must run before unbind, and unbind may run only once, since a second
 * call finds no target and throws.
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

/**
 * Returned to the caller as an Unbinder; calling unbind on it is the only path that clears the
 * holder's fields.
 */
public class DynamicMultTypeAdapter$HolderForwardExplosive_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, and a later unbind throws on that null.
   */
  private DynamicMultTypeAdapter.HolderForwardExplosive target;

  /**
   * Each child is looked up under source and cast to the requested class. A missing id or a view
   * of another class makes findRequiredViewAsType throw partway, leaving fields assigned up to
   * that point in place.
   */
  public DynamicMultTypeAdapter$HolderForwardExplosive_ViewBinding(DynamicMultTypeAdapter.HolderForwardExplosive target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception text, which reports field 'tvChat' when
    // R.id.tv_chat is not found.
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    // CircleImageView is requested for R.id.iv_head, so the layout must hold that class, or a
    // subclass, there.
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
    // The field spelled tvCommet is bound to id tv_comment; a rename on either side must update
    // this line and its null in unbind together.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // The ids from here through iv_explosive_photo_forward_dynamic are specific to this row, so
    // its layout must define them alongside the shared ones.
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    target.llExplosiveForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_explosive_forward_dynamic, "field 'llExplosiveForwardDynamic'", LinearLayout.class);
    target.tvExplosiveTitleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_explosive_title_forward_dynamic, "field 'tvExplosiveTitleForwardDynamic'", TextView.class);
    target.ivExplosiveThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_explosive_thumb_forward_dynamic, "field 'ivExplosiveThumbForwardDynamic'", ImageView.class);
    target.ivExplosivePhotoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_explosive_photo_forward_dynamic, "field 'ivExplosivePhotoForwardDynamic'", ImageView.class);
    // These three are requested as LinearLayout, so their ids must name LinearLayout containers.
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicMultTypeAdapter.HolderForwardExplosive target = this.target;
    // Null here means unbind already ran; the call throws rather than clearing a holder it no
    // longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The saved reference is cleared first, so even mid-way this binding is marked spent.
    this.target = null;

    // Clearing mirrors the constructor's assignments one for one, so the holder keeps no reference
    // to the row after unbind.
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
    // Explosive-specific fields are cleared too; a field bound above but missing here would stay
    // reachable from the holder after unbind.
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
