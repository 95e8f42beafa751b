/*
 * Finds the eight views an InnerPeopleAdapter row uses (name, avatar, follow button, company, two
 * real-name badges, job and work badge) and assigns them to the holder's fields. unbind nulls
 * every field and can be called only once.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class InnerPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InnerPeopleAdapter.ViewHolder target;

  @UiThread
  public InnerPeopleAdapter$ViewHolder_ViewBinding(InnerPeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The avatar is looked up as a QMUIRadiusImageView; each lookup throws if its id is absent
    // from the inflated layout or has another view type, naming the field in the message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    // ivReal1 has its own id; the adapter always shows and hides it together with ivReal.
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerPeopleAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here must match those assigned in the constructor, or some view would stay
    // referenced after unbind.
    target.tvName = null;
    target.ivPic = null;
    target.tvFocus = null;
    target.tvCompany = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.tvJob = null;
    target.ivWork = null;
  }
}
