/*
 * Connects a PoiItemAdapter.ViewHolder to its name, detail and check views, found by id under the
 * row view. Unbind clears them and throws if called twice.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PoiItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoiItemAdapter.ViewHolder target;

  public PoiItemAdapter$ViewHolder_ViewBinding(PoiItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // The tvTagName field is looked up under the id tv_name, so the layout must contain a TextView
    // with that id.
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTagName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    PoiItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagName = null;
    target.tvDetail = null;
    target.ivCheck = null;
  }
}
