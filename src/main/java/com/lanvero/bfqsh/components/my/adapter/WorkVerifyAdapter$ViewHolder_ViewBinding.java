/*
 * Connects a WorkVerifyAdapter row holder to its five text views: the constructor finds each by id
 * in the row view and stores it in the holder, and unbind clears them again.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class WorkVerifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkVerifyAdapter.ViewHolder target;

  public WorkVerifyAdapter$ViewHolder_ViewBinding(WorkVerifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTimeAndPo = Utils.findRequiredViewAsType(source, R.id.tv_time_and_po, "field 'tvTimeAndPo'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.tvDsc = Utils.findRequiredViewAsType(source, R.id.tv_dsc, "field 'tvDsc'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkVerifyAdapter.ViewHolder target = this.target;
    // A second unbind fails here, since the first one nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvTimeAndPo = null;
    target.tvGo = null;
    target.tvDsc = null;
    target.tvStatus = null;
  }
}
