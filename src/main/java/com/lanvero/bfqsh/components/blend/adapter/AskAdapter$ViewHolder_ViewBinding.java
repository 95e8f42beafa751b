/*
 * Fills the six view fields of an AskAdapter.ViewHolder from a row view when it is constructed,
 * and nulls them again in unbind. The binding keeps a reference to the holder only until unbind,
 * so a second unbind throws.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Looks up the row views of AskAdapter's ViewHolder; a missing id fails when the holder is created.
 */
public class AskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AskAdapter.ViewHolder target;

  public AskAdapter$ViewHolder_ViewBinding(AskAdapter.ViewHolder target, View source) {
    this.target = target;

    // The avatar image sits under the iv_head id, although the field is named ivPic. A missing
    // view or a view of another type makes the lookup throw, with the quoted field name in the
    // message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.askCount = Utils.findRequiredViewAsType(source, R.id.ask_count, "field 'askCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    AskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call stops at the null check above.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.askCount = null;
    target.tvStatus = null;
    target.tvDelete = null;
  }
}
