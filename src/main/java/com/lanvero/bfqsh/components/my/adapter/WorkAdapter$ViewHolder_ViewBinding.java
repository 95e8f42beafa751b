/*
 * Connects a WorkAdapter row holder to its four text views and two images: the constructor finds
 * each by id in the row view and stores it in the holder, and unbind clears all six fields again.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class WorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkAdapter.ViewHolder target;

  public WorkAdapter$ViewHolder_ViewBinding(WorkAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, so the row layout must
    // provide all six.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTimeAndPo = Utils.findRequiredViewAsType(source, R.id.tv_time_and_po, "field 'tvTimeAndPo'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.tvDsc = Utils.findRequiredViewAsType(source, R.id.tv_dsc, "field 'tvDsc'", TextView.class);
    target.ivModify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'ivModify'", ImageView.class);
    target.ivZhiwu = Utils.findRequiredViewAsType(source, R.id.iv_zhiwu, "field 'ivZhiwu'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkAdapter.ViewHolder target = this.target;
    // unbind works only once; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvTimeAndPo = null;
    target.tvModify = null;
    target.tvDsc = null;
    target.ivModify = null;
    target.ivZhiwu = null;
  }
}
