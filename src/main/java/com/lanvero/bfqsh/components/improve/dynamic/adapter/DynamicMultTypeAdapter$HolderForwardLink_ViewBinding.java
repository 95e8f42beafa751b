/*
 * Wires the child views of one inflated row into the fields of a
 * DynamicMultTypeAdapter.HolderForwardLink, and later releases them. The constructor looks up each
 * id under the given source view with Butter Knife's Utils and writes the match straight into the
 * holder's field, so the holder can use its fields as soon as construction returns. unbind nulls
 * the same fields and drops the stored holder. It must come after construction and may run only
 * once; a second call throws.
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
 * Implementing Unbinder lets callers release the bindings without knowing the holder type.
 */
public class DynamicMultTypeAdapter$HolderForwardLink_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind call; unbind treats null here as a sign
   * that it has already run.
   */
  private DynamicMultTypeAdapter.HolderForwardLink target;

  /**
   * source must be a row layout that contains every id below. If an id is missing, or its view is
   * not of the requested class, findRequiredViewAsType throws IllegalStateException, and the
   * message names the field from the quoted string. Lookups run top to bottom, so a failure
   * partway through leaves the earlier holder fields already set.
   */
  public DynamicMultTypeAdapter$HolderForwardLink_ViewBinding(
      DynamicMultTypeAdapter.HolderForwardLink target, View source) {
    this.target = target;

    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    // The quoted text only feeds the error message; what must match the layout is the id and the
    // class, here QMUIQQFaceView for qqface.
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    // Declared as CircleImageView, so iv_head in the layout must be that class or a subclass; a
    // plain ImageView fails the type check.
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
    // The holder field tvCommet is bound to id tv_comment. If you rename either one, keep the id
    // argument, the quoted string and the holder field in step.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // The ids from here to ll_forward_dynamic carry forward_dynamic in their names. Among them,
    // tv_link_title_forward_dynamic, iv_link_photo_forward_dynamic and ll_link_forward_dynamic are
    // bound only by this holder's binding, not by the Niepic or Text ones.
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    target.qmuiqqFaceViewForwardDynamic = Utils.findRequiredViewAsType(source, R.id.qqface_forward_dynamic, "field 'qmuiqqFaceViewForwardDynamic'", QMUIQQFaceView.class);
    target.llLinkForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_link_forward_dynamic, "field 'llLinkForwardDynamic'", LinearLayout.class);
    target.tvLinkTitleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_link_title_forward_dynamic, "field 'tvLinkTitleForwardDynamic'", TextView.class);
    target.ivLinkPhotoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_link_photo_forward_dynamic, "field 'ivLinkPhotoForwardDynamic'", ImageView.class);
    target.llForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_forward_dynamic, "field 'llForwardDynamic'", LinearLayout.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  /**
   * The holder is read into a local and this.target is cleared before any field is touched, so a
   * repeat call hits the null check and throws instead of running again.
   */
  @Override
  public void unbind() {
    DynamicMultTypeAdapter.HolderForwardLink target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references the row's views, and any holder code
    // that reads these fields gets null. The holder therefore should not bind data again after
    // unbind.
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
    target.qmuiqqFaceViewForwardDynamic = null;
    target.llLinkForwardDynamic = null;
    target.tvLinkTitleForwardDynamic = null;
    target.ivLinkPhotoForwardDynamic = null;
    target.llForwardDynamic = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
  }
}
