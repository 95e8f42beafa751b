/*
 * Connects a CenterAcceptInviteAdapter.ViewHolder to the row layout. The constructor looks up
 * eleven views by id in the source view, one image and ten texts, and writes them into the
 * holder's fields. unbind nulls them again so the holder stops referencing the views. Each lookup
 * fails with an error naming the field if the id is absent or the view has another type.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CenterAcceptInviteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CenterAcceptInviteAdapter.ViewHolder target;

  public CenterAcceptInviteAdapter$ViewHolder_ViewBinding(CenterAcceptInviteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    // Field name and layout id differ here: the tvPhoneCall field is bound to R.id.tv_call.
    target.tvPhoneCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvPhoneCall'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterAcceptInviteAdapter.ViewHolder target = this.target;
    // Only one unbind per binding is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvService = null;
    target.tvRefuse = null;
    target.tvBtn = null;
    target.tvPhoneCall = null;
    target.tvChat = null;
  }
}
