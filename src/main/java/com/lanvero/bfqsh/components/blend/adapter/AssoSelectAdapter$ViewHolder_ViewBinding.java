/*
 * Fills the four view fields of an AssoSelectAdapter.ViewHolder, including its CheckBox, from a
 * row view, and nulls them in unbind. A second unbind throws because the stored holder is already
 * cleared.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Looks up the row views of AssoSelectAdapter's ViewHolder; a missing id fails when the holder is created.
 */
public class AssoSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be nulled there.
   */
  private AssoSelectAdapter.ViewHolder target;

  public AssoSelectAdapter$ViewHolder_ViewBinding(AssoSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // Requires a CheckBox under check_box; a view of another type there fails the lookup.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AssoSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.checkBox = null;
  }
}
