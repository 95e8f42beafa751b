/*
 * Fills the four view fields of LiveVideoAdapter.ViewHolder from a row view by id and clears them
 * in unbind. Each lookup throws when its view is missing or of the wrong type.
 */
package com.lanvero.bfqsh.components.improve.livevideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveVideoAdapter.ViewHolder target;

  public LiveVideoAdapter$ViewHolder_ViewBinding(LiveVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    LiveVideoAdapter.ViewHolder target = this.target;
    // unbind is one-shot; a repeat call throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvUserName = null;
    target.ivUserPic = null;
  }
}
