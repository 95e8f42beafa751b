/*
 * Binds CircleTagSetActivity's member card and tag grid, and sends debounced taps on back, confirm and the tag actions to click(View).
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import de.hdodenhof.circleimageview.CircleImageView;

import com.lanvero.bfqsh.R;

/**
 * Fills eleven fields of CircleTagSetActivity and gives five views the shared click handler.
 * unbind clears both in the same groups.
 */
public class CircleTagSetActivity_ViewBinding implements Unbinder {
  private CircleTagSetActivity target;

  /**
   * These references hold the clickable views so unbind can remove their listeners. rl_back,
   * btn_enter and tv_manage_tag exist only here, not as activity fields.
   */
  private View viewTvAddTag;

  private View viewTvDelete;

  private View viewRlBack;

  private View viewBtnEnter;

  private View viewTvManageTag;

  public CircleTagSetActivity_ViewBinding(CircleTagSetActivity target) {
    // Binds against the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleTagSetActivity_ViewBinding(final CircleTagSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // tv_add_tag is looked up once. It becomes the tvAddTag field, after castView checks it is a
    // TextView, and it is also a click source.
    view = Utils.findRequiredView(source, R.id.tv_add_tag, "field 'tvAddTag' and method 'click'");
    target.tvAddTag = Utils.castView(view, R.id.tv_add_tag, "field 'tvAddTag'", TextView.class);
    viewTvAddTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // iv_avatar goes into a field named ivPic and must be a CircleImageView. A plain ImageView
    // with this id fails the lookup.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivRealVerify = Utils.findRequiredViewAsType(source, R.id.iv_real_verify, "field 'ivRealVerify'", ImageView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    // The FlexboxLayout must be present with this id, or findRequiredViewAsType throws and names
    // 'flexboxLayout'.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    // As with tv_add_tag, tvDelete and its listener come from the same view instance.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'click'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining three views only get listeners.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_tag, "method 'click'");
    viewTvManageTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleTagSetActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddTag = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvTag = null;
    target.ivRealVerify = null;
    target.tvManager = null;
    target.tvVip = null;
    target.flexboxLayout = null;
    target.tvDelete = null;

    // Detaching the listeners means the views no longer hold the activity through the anonymous
    // classes.
    viewTvAddTag.setOnClickListener(null);
    viewTvAddTag = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewTvManageTag.setOnClickListener(null);
    viewTvManageTag = null;
  }
}
