/*
 * Connects an InnerPeopleManageAdapter.ViewHolder to the eight views of one row, including the
 * manage text, and later disconnects them. The constructor finds each view by id under the source
 * view, checks its type and stores it on the holder. Unbind clears those fields and the target
 * reference.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class InnerPeopleManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InnerPeopleManageAdapter.ViewHolder target;

  public InnerPeopleManageAdapter$ViewHolder_ViewBinding(InnerPeopleManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted field name
    // appears in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
  }

  @Override
  public void unbind() {
    InnerPeopleManageAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a repeated call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
    target.tvManage = null;
    target.tvCompany = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.tvJob = null;
    target.ivWork = null;
  }
}
