package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PrivateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrivateAdapter.ViewHolder target;

  public PrivateAdapter$ViewHolder_ViewBinding(PrivateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The edit and delete controls are looked up as TextView, so the layout may use any TextView
    // subclass for them, such as a Button. A missing id throws here.
    target.btnEdt = Utils.findRequiredViewAsType(source, R.id.btn_edt, "field 'btnEdt'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIntroduce = null;
    target.tvTime = null;
    target.btnEdt = null;
    target.btnDelete = null;
  }
}
