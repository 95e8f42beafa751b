/*
 * Connects the CommentServiceActivity fields to their views in the layout and routes the back and
 * confirm views to the activity's click method. The constructor looks up each required view by id,
 * and unbind reverses every assignment in the same order. The two listener views are kept here so
 * that unbind can detach them.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.idlestar.ratingstar.RatingStarView;

/**
 * Binds CommentServiceActivity's views and click targets; unbind clears them.
 */
public class CommentServiceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, and that null is how a second unbind call is detected.
   */
  private CommentServiceActivity target;

  private View rlBackView;

  private View btnEnterView;

  /**
   * Searches the whole window through the decor view, so the content view must already be set when
   * this is called.
   */
  public CommentServiceActivity_ViewBinding(CommentServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails with the given description when an id is missing from the layout, so a
   * renamed id breaks binding here rather than later at use.
   */
  public CommentServiceActivity_ViewBinding(final CommentServiceActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingAccuracy = Utils.findRequiredViewAsType(source, R.id.rating_accuracy, "field 'ratingAccuracy'", RatingStarView.class);
    target.ratingSkill = Utils.findRequiredViewAsType(source, R.id.rating_skill, "field 'ratingSkill'", RatingStarView.class);
    target.ratingAttitude = Utils.findRequiredViewAsType(source, R.id.rating_attitude, "field 'ratingAttitude'", RatingStarView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from sending
    // post() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentServiceActivity target = this.target;
    // A second unbind call is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.ratingAccuracy = null;
    target.ratingSkill = null;
    target.ratingAttitude = null;
    target.edtContent = null;

    // Detaching the listeners releases their hold on the activity through the captured target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
