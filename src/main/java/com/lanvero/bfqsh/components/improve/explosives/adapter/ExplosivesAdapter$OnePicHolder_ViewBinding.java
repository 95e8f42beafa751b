/*
 * Fills the view fields of an ExplosivesAdapter.OnePicHolder from an inflated row, and clears them
 * again later. The constructor looks up each view by id under source, assigns it to the holder,
 * and keeps the holder in target. unbind then nulls every field it set and drops target, so it can
 * succeed only once for each binding.
 */
package com.lanvero.bfqsh.components.improve.explosives.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

public class ExplosivesAdapter$OnePicHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null once unbind has run, and that is how a
   * second unbind is detected.
   */
  private ExplosivesAdapter.OnePicHolder target;

  public ExplosivesAdapter$OnePicHolder_ViewBinding(ExplosivesAdapter.OnePicHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name goes into that error. Note that tvTitle reads R.id.tv_content.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivPic'", ImageView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvTitle'", QMUIQQFaceView.class);
    target.llDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'llDuration'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'tvPriseNum'", TextView.class);
    target.tvRandomName = Utils.findRequiredViewAsType(source, R.id.tv_random_name, "field 'tvRandomName'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExplosivesAdapter.OnePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so a repeated call stops at the exception
    // above instead of touching the holder again.
    this.target = null;

    target.ivPic = null;
    target.tvReadNum = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.llPrise = null;
    target.ivPrise = null;
    target.tvTitle = null;
    target.llDuration = null;
    target.tvDuration = null;
    target.tvPriseNum = null;
    target.tvRandomName = null;
    target.llComment = null;
    target.ivNoIntres = null;
  }
}
