/*
 * Connects a VideoAdapter row holder to its video player: the constructor finds the player by id
 * in the row view and stores it in the holder, and unbind clears it again.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanvero.bfqsh.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.jzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayer'", JZVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideoPlayer = null;
  }
}
