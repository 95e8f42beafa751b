/*
 * Binds the views of a text-only list item into the fields of ExplosivesAdapter.TextHolder and
 * clears them again. The constructor looks up each view by id in the item view and assigns it to
 * the holder. unbind nulls the same fields and can run only once, because it throws if the target
 * has already been cleared.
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

public class ExplosivesAdapter$TextHolder_ViewBinding implements Unbinder {
  private ExplosivesAdapter.TextHolder target;

  /**
   * Every lookup is required. Utils.findRequiredViewAsType throws when the id is not found under
   * source or the view has another type, so a layout missing any of these ten ids fails here, when
   * the holder is created. The quoted field name is only used in that error message.
   */
  public ExplosivesAdapter$TextHolder_ViewBinding(ExplosivesAdapter.TextHolder target, View source) {
    this.target = target;

    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    // The title field is filled from the tv_content id, not from a title id, and it is typed as a
    // QMUIQQFaceView rather than a plain TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvTitle'", QMUIQQFaceView.class);
    target.tvPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'tvPriseNum'", TextView.class);
    target.tvRandomName = Utils.findRequiredViewAsType(source, R.id.tv_random_name, "field 'tvRandomName'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExplosivesAdapter.TextHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of nulling the fields
    // twice. Nulling the views lets the holder drop its references to the inflated layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReadNum = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.llPrise = null;
    target.ivPrise = null;
    target.tvTitle = null;
    target.tvPriseNum = null;
    target.tvRandomName = null;
    target.llComment = null;
    target.ivNoIntres = null;
  }
}
