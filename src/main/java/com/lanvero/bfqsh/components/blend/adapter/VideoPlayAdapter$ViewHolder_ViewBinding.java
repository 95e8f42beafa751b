/*
 * Binds the video player view of a VideoPlayAdapter row to its holder, then clears it again.
 * unbind nulls the target first, so a second call throws, and then nulls the player field.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanvero.bfqsh.R;

public class VideoPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoPlayAdapter.ViewHolder target;

  public VideoPlayAdapter$ViewHolder_ViewBinding(VideoPlayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with a message naming jzVideoPlayer if the row layout lacks a videoplayer view.
    target.jzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayer'", JZVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    VideoPlayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideoPlayer = null;
  }
}
