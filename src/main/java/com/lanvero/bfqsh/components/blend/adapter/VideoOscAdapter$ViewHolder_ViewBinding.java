/*
 * Connects a VideoOscAdapter row's preview image, time text and delete icon to its holder, then
 * clears them again. unbind nulls the target first, so a second call throws, and then nulls all
 * three fields.
 */
package com.lanvero.bfqsh.components.blend.adapter;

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
    // The row layout must also contain iv_delete, or binding fails with a message naming ivDelete.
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
