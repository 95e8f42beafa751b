/*
 * Binds CommentReplayActivity's title, reply list and reply bar, and sends debounced taps on rl_back and the reply bar to click(View).
 */
package com.lanvero.bfqsh.components.improve.comment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CommentReplayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private CommentReplayActivity target;

  /**
   * Views are kept only so that unbind can remove their click listeners.
   */
  private View viewDetailPageDoComment;

  private View viewRlBack;

  public CommentReplayActivity_ViewBinding(CommentReplayActivity target) {
    // The single-argument form uses the activity's decor view as the root, so every id is searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CommentReplayActivity_ViewBinding(final CommentReplayActivity target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "field 'tvDoComment' and method 'click'");
    target.tvDoComment = Utils.castView(view, R.id.detail_page_do_comment, "field 'tvDoComment'", TextView.class);
    viewDetailPageDoComment = view;
    // DebouncingOnClickListener ignores taps that follow too closely on one it has just handled;
    // both views call the same click(View), which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentReplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.tvTitle = null;
    target.tvDoComment = null;

    // Listeners are cleared before the references are dropped, so these views stop calling into
    // the released activity.
    viewDetailPageDoComment.setOnClickListener(null);
    viewDetailPageDoComment = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
