/*
 * Finds the five tag-row views (the name and level texts and the delete, edit and level icons)
 * inside an item view and assigns them to the holder's fields. Each lookup is required, so a
 * layout missing one of these ids fails at construction; unbind nulls every field and throws if
 * called a second time.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CircleTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleTagAdapter.ViewHolder target;

  public CircleTagAdapter$ViewHolder_ViewBinding(CircleTagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvTagLa = Utils.findRequiredViewAsType(source, R.id.tv_tag_la, "field 'tvTagLa'", TextView.class);
    target.ivEdt = Utils.findRequiredViewAsType(source, R.id.iv_edt, "field 'ivEdt'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagName = null;
    target.ivDelete = null;
    target.tvTagLa = null;
    target.ivEdt = null;
    target.ivLevel = null;
  }
}
