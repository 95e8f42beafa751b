/*
 * Connects each view field of a PersonListAdapter.ViewHolder to its child view in an item layout,
 * and clears those fields again. The constructor looks up all ten views under the source view as
 * soon as the binding is created. unbind nulls the same ten fields and clears the stored target
 * first, so each binding can be unbound once.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PersonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder whose fields were filled; it becomes null once unbind has run.
   */
  private PersonListAdapter.ViewHolder target;

  public PersonListAdapter$ViewHolder_ViewBinding(PersonListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, and puts the quoted field description in the message. A layout lacking any of these
    // ten ids therefore fails here, at bind time, and not later when a field is used.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonListAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvAddr = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvFocus = null;
    target.ivWork = null;
    target.ivVip = null;
    target.ivReal = null;
    target.ivReal1 = null;
  }
}
