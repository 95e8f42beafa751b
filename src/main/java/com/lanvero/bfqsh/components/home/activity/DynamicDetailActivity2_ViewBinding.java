/*
 * Wires the views of DynamicDetailActivity2's layout into the activity's fields and routes clicks
 * on five clickable rows to the activity's single click method. Construction must happen after the
 * layout is set, because each lookup is required and fails when its id is absent. The listener
 * views are kept in fields so that unbind can detach them, and unbind may run only once.
 */
package com.lanvero.bfqsh.components.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DynamicDetailActivity2_ViewBinding implements Unbinder {
  private DynamicDetailActivity2 target;

  private View viewRlBack;

  private View viewRlComment;

  private View viewRlPrise;

  private View viewRlShare;

  private View viewRlSang;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public DynamicDetailActivity2_ViewBinding(DynamicDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailActivity2_ViewBinding(final DynamicDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is missing or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // The back, comment, praise, share and sang rows all call the same click method, so click has
    // to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so one tap does
    // not trigger click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'click'");
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_prise, "method 'click'");
    viewRlPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'click'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sang, "method 'click'");
    viewRlSang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActivity2 target = this.target;
    // A second unbind fails here rather than nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.tvShare = null;

    // Detaching each listener before dropping the reference keeps the views from holding the
    // activity through the anonymous listener.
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
