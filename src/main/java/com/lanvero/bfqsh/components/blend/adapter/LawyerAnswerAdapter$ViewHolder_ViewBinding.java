/*
 * Connects a LawyerAnswerAdapter.ViewHolder to the seven views of its answer row and later
 * releases them. The constructor assigns every field from the row view before the adapter binds
 * data. unbind sets them back to null and refuses a second call.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Looks up the row views of LawyerAnswerAdapter's ViewHolder; a missing id fails when the holder is created.
 */
public class LawyerAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. unbind sets it to null so that a repeat call can be detected.
   */
  private LawyerAnswerAdapter.ViewHolder target;

  public LawyerAnswerAdapter$ViewHolder_ViewBinding(LawyerAnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // tvPrise, tvPay and tvChat are the tap targets on which the adapter hangs its like, tip and
    // chat listeners.
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
  }

  @Override
  public void unbind() {
    LawyerAnswerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind throw.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvPrise = null;
    target.tvPay = null;
    target.tvChat = null;
  }
}
