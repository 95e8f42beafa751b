/*
 * Looks up the company and job text views inside one company list row and stores them on its
 * ViewHolder, with unbind clearing them again.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CompanylistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanylistAdapter.ViewHolder target;

  /**
   * There is no activity overload, so source is the row's item view, and both ids must exist in
   * that row's layout.
   */
  public CompanylistAdapter$ViewHolder_ViewBinding(CompanylistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing tv_company or tv_job, or a view that is not a TextView, throws
    // IllegalStateException naming the field.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanylistAdapter.ViewHolder target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvJob = null;
  }
}
