/*
 * Binds the four views of EduAdapter.ViewHolder by id when constructed, and nulls them again on
 * unbind. Each lookup is required, so a missing id or a view of the wrong class throws while the
 * holder is being created.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class EduAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EduAdapter.ViewHolder target;

  public EduAdapter$ViewHolder_ViewBinding(EduAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvDsc = Utils.findRequiredViewAsType(source, R.id.tv_dsc, "field 'tvDsc'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.ivModify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'ivModify'", ImageView.class);
  }

  @Override
  public void unbind() {
    EduAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchool = null;
    target.tvDsc = null;
    target.tvModify = null;
    target.ivModify = null;
  }
}
