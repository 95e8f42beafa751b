/*
 * Looks up a TextGateAdapter.ViewHolder's tvGate text view and checkBox from the row view, and
 * each lookup fails if its view is missing or of the wrong type. unbind() nulls both fields and
 * throws if it is called a second time.
 */
package com.lanvero.bfqsh.components.improve.poster.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class TextGateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TextGateAdapter.ViewHolder target;

  public TextGateAdapter$ViewHolder_ViewBinding(TextGateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvGate = Utils.findRequiredViewAsType(source, R.id.tv_gate, "field 'tvGate'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TextGateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGate = null;
    target.checkBox = null;
  }
}
