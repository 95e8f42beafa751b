/*
 * Connects ZhaoDetailActivity's title text, list container and comment and share counters to its
 * fields, and sends taps on rl_back, rl_comment and rl_share to its click method. unbind nulls
 * those four fields, detaches the three listeners and throws on a second call.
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
 * Binds the views of ZhaoDetailActivity; a missing id or a view of another class fails at binding time.
 */
public class ZhaoDetailActivity_ViewBinding implements Unbinder {
  private ZhaoDetailActivity target;

  private View viewRlBack;

  private View viewRlComment;

  private View viewRlShare;

  public ZhaoDetailActivity_ViewBinding(ZhaoDetailActivity target) {
    // Requires the activity's content view to be set already, since the decor view is the lookup
    // root.
    this(target, target.getWindow().getDecorView());
  }

  public ZhaoDetailActivity_ViewBinding(final ZhaoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The field here is tvTitleBar, so ZhaoDetailActivity reaches the toolbar title through that
    // name.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // The three rows are click targets only and get no activity fields; all share target.click, so
    // the activity must distinguish them by id.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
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
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'click'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated call throw before any field is touched.
    this.target = null;

    target.tvTitleBar = null;
    target.contentLayout = null;
    target.tvComment = null;
    target.tvShare = null;

    // Clearing listeners drops the anonymous listeners' references to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
  }
}
