/*
 * Looks up the eleven views of BeautyMsgMyFragment and stores them in its fields: seven TextViews
 * for price, skill text, about and contact details, plus a hint TextView and a RecyclerView each
 * for work and education. unbind sets all of them back to null. After that, init()'s tvPrice check
 * finds null and returns without painting.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds BeautyMsgMyFragment's views and click targets; unbind clears them.
 */
public class BeautyMsgMyFragment_ViewBinding implements Unbinder {
  private BeautyMsgMyFragment target;

  public BeautyMsgMyFragment_ViewBinding(final BeautyMsgMyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_work, "field 'tvNoWork'", TextView.class);
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
    target.tvNoEdu = Utils.findRequiredViewAsType(source, R.id.tv_no_edu, "field 'tvNoEdu'", TextView.class);
    target.recyclerEdu = Utils.findRequiredViewAsType(source, R.id.recycler_edu, "field 'recyclerEdu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BeautyMsgMyFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The constructor set no click listeners, so only the fields need clearing.
    target.tvPrice = null;
    target.tvContent = null;
    target.tvAbout = null;
    target.tvPhone = null;
    target.tvWeixin = null;
    target.tvQq = null;
    target.tvEmail = null;
    target.tvNoWork = null;
    target.recyclerWork = null;
    target.tvNoEdu = null;
    target.recyclerEdu = null;
  }
}
