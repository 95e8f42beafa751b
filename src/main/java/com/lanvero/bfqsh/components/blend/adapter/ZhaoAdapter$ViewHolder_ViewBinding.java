/*
 * Fills the view fields of a ZhaoAdapter.ViewHolder, including the ViewStub that later holds the
 * image grid, and clears them again. The constructor must run before unbind, and unbind may run
 * only once.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class ZhaoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhaoAdapter.ViewHolder target;

  /**
   * Every field is looked up and cast at construction, and the avatar field ivPic comes from the
   * iv_avatar id. A view absent from the row layout, or of another class, fails immediately and
   * names the field in the message.
   */
  public ZhaoAdapter$ViewHolder_ViewBinding(ZhaoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    // The stub is bound as a ViewStub, so this lookup has to happen before the holder inflates it
    // and it leaves the hierarchy.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    // Taking and nulling target before clearing the fields makes a repeated unbind throw the
    // already-cleared error.
    ZhaoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvRead = null;
    target.tvFocus = null;
    target.tvAd = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.viewStub = null;
  }
}
