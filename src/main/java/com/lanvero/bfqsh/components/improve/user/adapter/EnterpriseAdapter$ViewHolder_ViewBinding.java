/*
 * Attaches the three row views of an enterprise list item to the fields of an
 * EnterpriseAdapter.ViewHolder, and detaches them again. The constructor looks up each view by id
 * inside the item view it is given. unbind sets the fields back to null so the holder stops
 * referring to those views.
 */
package com.lanvero.bfqsh.components.improve.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds ViewHolder's views; unbind clears them.
 */
public class EnterpriseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null here marks the binding as already cleared.
   */
  private EnterpriseAdapter.ViewHolder target;

  public EnterpriseAdapter$ViewHolder_ViewBinding(EnterpriseAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or has another type, and its
    // message uses the quoted field name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    EnterpriseAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIntro = null;
    target.ivMore = null;
  }
}
