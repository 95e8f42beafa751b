/*
 * Looks up SpecialArticleDetailActivity's toolbar, title, list container and four counter texts,
 * and sends taps on the rl_comment, rl_prise, rl_sang and rl_share rows to the activity's single
 * click method. unbind reverses both steps: it nulls the activity's view fields and detaches the
 * four listeners, and a second call throws because target is already null.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

/**
 * Binds the views of SpecialArticleDetailActivity; a missing id or a view of another class fails at binding time.
 */
public class SpecialArticleDetailActivity_ViewBinding implements Unbinder {
  private SpecialArticleDetailActivity target;

  /**
   * Each row view is kept only so unbind can detach its listener; the activity gets no field for
   * these rows.
   */
  private View viewRlComment;

  private View viewRlPrise;

  private View viewRlSang;

  private View viewRlShare;

  public SpecialArticleDetailActivity_ViewBinding(SpecialArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent from source or has another view class, an
   * IllegalStateException naming the quoted field stops binding partway, and the fields assigned
   * before it stay set.
   */
  public SpecialArticleDetailActivity_ViewBinding(final SpecialArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // All four rows share target.click, so the activity must tell them apart by the tapped view's
    // id; the debouncing wrapper drops a tap that arrives before the earlier tap's re-enable post
    // has run on the main thread.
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
    view = Utils.findRequiredView(source, R.id.rl_sang, "method 'click'");
    viewRlSang = view;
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
    SpecialArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.contentLayout = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.tvShare = null;

    // Each anonymous listener holds the activity, so leaving them attached would keep it reachable
    // through the views.
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewRlPrise.setOnClickListener(null);
    viewRlPrise = null;
    viewRlSang.setOnClickListener(null);
    viewRlSang = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
  }
}
