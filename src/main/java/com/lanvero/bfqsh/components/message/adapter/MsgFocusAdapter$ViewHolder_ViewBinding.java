/*
 * Attaches the five view fields of MsgFocusAdapter.ViewHolder to one inflated row and detaches
 * them on unbind. The constructor performs required lookups by id in source, which throw when a
 * view is missing or has the wrong type. unbind nulls the fields and then the stored holder, so it
 * works only once.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgFocusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgFocusAdapter.ViewHolder target;

  public MsgFocusAdapter$ViewHolder_ViewBinding(MsgFocusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    // The tvConent field, spelled as it stands, takes the view whose id is tv_content.
    target.tvConent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvConent'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgFocusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvFocus = null;
    target.tvConent = null;
  }
}
