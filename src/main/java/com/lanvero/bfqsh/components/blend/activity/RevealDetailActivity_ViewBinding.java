/*
 * Connects six views of RevealDetailActivity and sends taps on five areas (back, comment, prise,
 * share and sang) to its single click method. That method receives the tapped view, so it must
 * tell the areas apart by id. unbind nulls the fields, removes every listener and can run only
 * once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

/**
 * Binds the views of RevealDetailActivity; a missing id or a view of another class fails at binding time.
 */
public class RevealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a later unbind throw.
   */
  private RevealDetailActivity target;

  /**
   * Each clickable area is kept so unbind can remove its listener. None of them is assigned to a
   * field of the activity.
   */
  private View viewRlBack;

  private View viewRlComment;

  private View viewRlPrise;

  private View viewRlShare;

  private View viewRlSang;

  /**
   * Uses the window's decor view, so the lookups cover the whole activity layout.
   */
  public RevealDetailActivity_ViewBinding(RevealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RevealDetailActivity_ViewBinding(final RevealDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // The list area is an XRecyclerContentLayout, so the layout's content_layout view must be of
    // that class.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // Every area gets its own debouncing listener, which drops rapid repeat taps on that area. All
    // of them call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'click'");
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_prise, "method 'click'");
    viewRlPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'click'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last area wired. Its tap reaches click like the others, with its own view passed in.
    view = Utils.findRequiredView(source, R.id.rl_sang, "method 'click'");
    viewRlSang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RevealDetailActivity target = this.target;
    // A second call throws here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The six view fields are nulled so the activity no longer holds them.
    target.titleBar = null;
    target.contentLayout = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.tvShare = null;

    // All five listeners are removed, so the views no longer reach the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewRlPrise.setOnClickListener(null);
    viewRlPrise = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlSang.setOnClickListener(null);
    viewRlSang = null;
  }
}
