/*
 * Connects CircleMoreActivity's annotated fields and its click method to views found under a root
 * view. The constructor looks up each required view by id and writes nine of them into the
 * activity's fields. It attaches a debouncing click listener to twelve views, each forwarding to
 * target.click, and keeps its own reference to each of those twelve so unbind can detach them.
 * unbind clears the fields and listeners, and any call after the first throws.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CircleMoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value is how unbind detects that bindings were
   * already cleared.
   */
  private CircleMoreActivity target;

  /**
   * These view fields exist only so unbind can remove listeners. For rows bound only to the click
   * method, they are the sole reference this class keeps.
   */
  private View llSetView;

  private View llShopManageView;

  private View llPubNoticeView;

  private View llCircleSaleRecordView;

  private View llToolView;

  private View rlBackView;

  private View llInfoView;

  private View llMemberView;

  private View btnExitView;

  private View llSetPhotoView;

  private View llSetIntroView;

  private View llSetVideoView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public CircleMoreActivity_ViewBinding(CircleMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleMoreActivity_ViewBinding(final CircleMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // string names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // given the listener on that same instance.
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'click'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap does not launch a sub-screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_manage, "field 'llShopManage' and method 'click'");
    target.llShopManage = Utils.castView(view, R.id.ll_shop_manage, "field 'llShopManage'", LinearLayout.class);
    llShopManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pub_notice, "field 'llPubNotice' and method 'click'");
    target.llPubNotice = Utils.castView(view, R.id.ll_pub_notice, "field 'llPubNotice'", LinearLayout.class);
    llPubNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle_sale_record, "field 'llCircleSaleRecord' and method 'click'");
    target.llCircleSaleRecord = Utils.castView(view, R.id.ll_circle_sale_record, "field 'llCircleSaleRecord'", LinearLayout.class);
    llCircleSaleRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool, "field 'llTool' and method 'click'");
    target.llTool = Utils.castView(view, R.id.ll_tool, "field 'llTool'", LinearLayout.class);
    llToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvMembers is only a field and gets no listener.
    target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'tvMembers'", TextView.class);
    // From here on, the views have no matching field in the activity, so the only lookup is for
    // attaching the click handler.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'click'");
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'click'");
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'click'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_photo, "method 'click'");
    llSetPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_intro, "method 'click'");
    llSetIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_video, "method 'click'");
    llSetVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a second call sees null and throws
    // instead of touching views already released.
    CircleMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the activity stop holding the views.
    target.tvTitle = null;
    target.tvCircleName = null;
    target.ivPhoto = null;
    target.llSet = null;
    target.llShopManage = null;
    target.llPubNotice = null;
    target.llCircleSaleRecord = null;
    target.llTool = null;
    target.tvMembers = null;

    // Detaching each listener removes the views' path back to target through the anonymous
    // listener classes.
    llSetView.setOnClickListener(null);
    llSetView = null;
    llShopManageView.setOnClickListener(null);
    llShopManageView = null;
    llPubNoticeView.setOnClickListener(null);
    llPubNoticeView = null;
    llCircleSaleRecordView.setOnClickListener(null);
    llCircleSaleRecordView = null;
    llToolView.setOnClickListener(null);
    llToolView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    llSetPhotoView.setOnClickListener(null);
    llSetPhotoView = null;
    llSetIntroView.setOnClickListener(null);
    llSetIntroView = null;
    llSetVideoView.setOnClickListener(null);
    llSetVideoView = null;
  }
}
