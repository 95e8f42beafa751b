/*
 * Fills six views of a VideoCloudAdapter.ViewHolder from the row view: two texts, a rounded cover
 * image, a delete text, a check box and the video area layout. unbind nulls them again, and a
 * second call throws because target is cleared first.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class VideoCloudAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoCloudAdapter.ViewHolder target;

  public VideoCloudAdapter$ViewHolder_ViewBinding(VideoCloudAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The cover field reads id iv_pic0. Any lookup throws, with the quoted field text, if an id is
    // missing or the view is of another class.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic0, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoCloudAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.tvSn = null;
    target.tvDel = null;
    target.checkBox = null;
    target.rlVideo = null;
  }
}
