/*
 * Binds the view fields of a DynamicMultTypeAdapter.HolderVideo to children of a row view and
 * clears them again when the binding ends. It follows the same pattern as the text holder binding:
 * the constructor resolves every id under source and stores the cast view on the holder, and
 * unbind nulls those same fields once. The only extra views are the container rlVideo and the
 * image ivVideoThumb. Every other lookup uses the same id as the text holder.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicMultTypeAdapter$HolderVideo_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; the null value is how a repeated unbind is
   * detected.
   */
  private DynamicMultTypeAdapter.HolderVideo target;

  /**
   * source has to be a row layout that holds both video views as well as every id shared with the
   * text row, otherwise the first missing id aborts construction.
   */
  public DynamicMultTypeAdapter$HolderVideo_ViewBinding(DynamicMultTypeAdapter.HolderVideo target, View source) {
    this.target = target;

    // Lookups run in field order, so a failure at any step leaves the holder partly filled:
    // earlier fields are set and later ones stay untouched.
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    // rl_video, and iv_video_thumb a few lines below, are the two ids this binding needs beyond
    // the text row's set.
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
    target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
    target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    // The field tvCommet is bound to R.id.tv_comment, and its error description uses the field's
    // spelling, not the id's.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared first, so the state check and the reset both happen
    // before any field is touched.
    DynamicMultTypeAdapter.HolderVideo target = this.target;
    // Throws on the second and every later call, because the first call has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor, including rlVideo and ivVideoThumb, is set back to null,
    // so the holder no longer references the row's views; a new lookup added above needs a
    // matching line here.
    target.tvChat = null;
    target.tvFocus = null;
    target.qmuiqqFaceView = null;
    target.rlVideo = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.ivVideoThumb = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvGong = null;
    target.tvXu = null;
    target.tvTime = null;
    target.llSupply = null;
    target.llDmand = null;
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
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
  }
}
