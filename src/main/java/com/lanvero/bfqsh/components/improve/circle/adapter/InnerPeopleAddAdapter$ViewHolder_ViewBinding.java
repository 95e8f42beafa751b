/*
 * Connects an InnerPeopleAddAdapter.ViewHolder to the eight views of one inflated row, and later
 * disconnects them. The constructor finds each view by id under the source view, checks its type
 * and stores it in the matching holder field. Unbind nulls those fields and the stored target, so
 * each instance can be unbound only once.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class InnerPeopleAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InnerPeopleAddAdapter.ViewHolder target;

  public InnerPeopleAddAdapter$ViewHolder_ViewBinding(InnerPeopleAddAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is missing or the view has another
    // type, and the quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
  }

  @Override
  public void unbind() {
    InnerPeopleAddAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here, so callers must unbind each
    // binding at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
    target.checkBox = null;
    target.tvCompany = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.tvJob = null;
    target.ivWork = null;
  }
}
