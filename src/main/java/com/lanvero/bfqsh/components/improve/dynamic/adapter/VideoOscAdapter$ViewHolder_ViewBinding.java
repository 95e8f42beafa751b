/*
 * Binds the three view fields of a VideoOscAdapter row holder to its layout and clears them on
 * unbind. Construction fills all three, and each lookup throws if an id is missing or has the
 * wrong type. unbind may run once; a second call finds target null and throws.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class VideoOscAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoOscAdapter.ViewHolder target;

  public VideoOscAdapter$ViewHolder_ViewBinding(VideoOscAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoOscAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
    target.tvTime = null;
    target.ivDelete = null;
  }
}
