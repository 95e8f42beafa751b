/*
 * Connects an EvaluateAdapter.ViewHolder to its review row: the constructor finds the photo,
 * rating stars, image grid, name and text field by id in the row root and stores them typed in the
 * holder, and unbind nulls them again.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idlestar.ratingstar.RatingStarView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;

public class EvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.ViewHolder target;

  /**
   * contentWatcher is left alone here because it is not a view; any missing or mistyped view
   * throws with the quoted field name.
   */
  public EvaluateAdapter$ViewHolder_ViewBinding(EvaluateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ratingStarView = Utils.findRequiredViewAsType(source, R.id.rating_star, "field 'ratingStarView'", RatingStarView.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    EvaluateAdapter.ViewHolder target = this.target;
    // Throws on a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ratingStarView = null;
    target.gw = null;
    target.tvName = null;
    target.edtContent = null;
  }
}
