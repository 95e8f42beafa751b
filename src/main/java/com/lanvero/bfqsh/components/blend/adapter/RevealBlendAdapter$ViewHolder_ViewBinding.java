/*
 * Connects a RevealBlendAdapter.ViewHolder to the avatar, name, title, read count and picture
 * views of its row and later releases them. The constructor assigns all five fields, and unbind
 * nulls them and works only once per binding.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Looks up the row views of RevealBlendAdapter's ViewHolder; a missing id fails when the holder is created.
 */
public class RevealBlendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound, or null once unbind has run.
   */
  private RevealBlendAdapter.ViewHolder target;

  public RevealBlendAdapter$ViewHolder_ViewBinding(RevealBlendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // ivPic must exist in the layout even though the adapter hides it for items without pictures.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    RevealBlendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an exception.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvRead = null;
    target.ivPic = null;
  }
}
