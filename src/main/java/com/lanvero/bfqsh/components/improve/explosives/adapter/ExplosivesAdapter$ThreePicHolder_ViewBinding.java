/*
 * Binds the thirteen views of a three-image list item into ExplosivesAdapter.ThreePicHolder and
 * releases them. These are the same ten views as in TextHolder's binding, plus three image views.
 * The constructor looks each one up by id in the item view. unbind nulls them all and may be
 * called only once per binding.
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

public class ExplosivesAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  private ExplosivesAdapter.ThreePicHolder target;

  /**
   * Each lookup throws if its id is missing under source or the view has another type. The layout
   * must therefore hold all thirteen ids, including iv_img1 to iv_img3 for the three image slots.
   */
  public ExplosivesAdapter$ThreePicHolder_ViewBinding(ExplosivesAdapter.ThreePicHolder target, View source) {
    this.target = target;

    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivPic3'", ImageView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'tvPriseNum'", TextView.class);
    // As in the text holder, tvTitle comes from tv_content and must be a QMUIQQFaceView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvTitle'", QMUIQQFaceView.class);
    target.tvRandomName = Utils.findRequiredViewAsType(source, R.id.tv_random_name, "field 'tvRandomName'", TextView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExplosivesAdapter.ThreePicHolder target = this.target;
    // Reading and clearing this.target before nulling the fields means a repeated unbind throws
    // IllegalStateException rather than clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the holder's thirteen view fields are null, so code that still sets data on
    // this holder would throw NullPointerException.
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tvReadNum = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.tvPriseNum = null;
    target.tvTitle = null;
    target.tvRandomName = null;
    target.llPrise = null;
    target.ivPrise = null;
    target.llComment = null;
    target.ivNoIntres = null;
  }
}
