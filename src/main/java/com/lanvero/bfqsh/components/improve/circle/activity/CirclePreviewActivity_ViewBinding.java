/*
 * Connects a CirclePreviewActivity to its layout. The constructor looks up each view by resource
 * id, stores it in the activity's fields, and routes clicks on btn_enter and rl_back to the
 * activity's click method. Those two clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. unbind reverses the work and may run only once per
 * instance, so the activity's fields are usable only between construction and unbind.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CirclePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind detects a repeat call.
   */
  private CirclePreviewActivity target;

  /**
   * Holds the btn_enter view so unbind can still clear its click listener after the activity's
   * field has been nulled.
   */
  private View view7f0a027b;

  /**
   * Holds the rl_back view, which has a click handler but no matching field in the activity.
   */
  private View view7f0a00be;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or every required lookup fails.
   */
  public CirclePreviewActivity_ViewBinding(CirclePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CirclePreviewActivity_ViewBinding(final CirclePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source tree or the view is not of
    // the given class; the quoted text names the member in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // btn_enter is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    view7f0a027b = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until the
    // main thread has run the re-enable it posts, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleId = Utils.findRequiredViewAsType(source, R.id.tv_circle_id, "field 'tvCircleId'", TextView.class);
    target.tvTvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvTvCircleInfo'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'tvMembers'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerView'", XRecyclerView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tvUserNum, "field 'tvUserNum'", TextView.class);
    target.tvArticleNum = Utils.findRequiredViewAsType(source, R.id.tvArticleNum, "field 'tvArticleNum'", TextView.class);
    target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tvDynamicNum, "field 'tvDynamicNum'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_content_delete, "field 'llDelete'", LinearLayout.class);
    // rl_back has no field, so only its listener is attached and the view saved for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclePreviewActivity target = this.target;
    // A second unbind sees target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read null, so activity code touching them
    // after unbind gets null.
    target.scrollView = null;
    target.toolbar = null;
    target.bj = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.btnEnter = null;
    target.tvCircleName = null;
    target.tvCircleId = null;
    target.tvTvCircleInfo = null;
    target.ivPhoto = null;
    target.tvMembers = null;
    target.recyclerView = null;
    target.tvUserNum = null;
    target.tvArticleNum = null;
    target.tvDynamicNum = null;
    target.tvGoodsNum = null;
    target.ivOfficial = null;
    target.llDelete = null;

    // The anonymous listeners hold target, so removing them breaks the link from the views back to
    // the activity.
    view7f0a027b.setOnClickListener(null);
    view7f0a027b = null;
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
  }
}
