/*
 * Fills the eight view fields of a FocusAdapter.ViewHolder from the row view, including a
 * QMUIRadiusImageView avatar and two real-name badge images, and nulls them in unbind. The holder
 * reference is dropped first, so unbind succeeds once and a second call throws.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Looks up the row views of FocusAdapter's ViewHolder; a missing id fails when the holder is created.
 */
public class FocusAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills and later clears.
   */
  private FocusAdapter.ViewHolder target;

  public FocusAdapter$ViewHolder_ViewBinding(FocusAdapter.ViewHolder target, View source) {
    this.target = target;

    // The avatar lookup asks for a QMUIRadiusImageView, so a plain ImageView under iv_pic would
    // fail the type check.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    // ivReal and ivReal1 are separate views with separate ids, and both must exist in the row.
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvFocus = null;
    target.tvCompany = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.tvJob = null;
  }
}
