/*
 * Connects DynamicDetailSqActivity to its layout. It assigns thirteen view fields, and it sends
 * clicks from six views (head avatar, like icon, back, comment entry, menu and operation area) to
 * the activity's single click method, which tells them apart by view id. Each clickable view is
 * also kept in its own field here, so that unbind can remove its listener later. unbind may run
 * only once: it clears the activity's view fields and then detaches and forgets each listener.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicDetailSqActivity_ViewBinding implements Unbinder {
  private DynamicDetailSqActivity target;

  /**
   * These hold the clicked views only so unbind can reach them; the activity's own fields are
   * cleared separately.
   */
  private View ivHeadMenuView;
  private View ivPrise1View;
  private View rlBackView;
  private View detailPageDoCommentView;
  private View rlMenuView;
  private View rlOpView;

  public DynamicDetailSqActivity_ViewBinding(DynamicDetailSqActivity target) {
    // The decor view is used as the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailSqActivity_ViewBinding(final DynamicDetailSqActivity target, View source) {
    this.target = target;

    View view;
    // The field is named insetLayout but is looked up by the id insert_layout; the failure message
    // uses the field name.
    target.insetLayout = Utils.findRequiredViewAsType(source, R.id.insert_layout, "field 'insetLayout'", QMUIWindowInsetLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMenu'", ImageView.class);
    target.llUserMenu = Utils.findRequiredViewAsType(source, R.id.ll_user_menu, "field 'llUserMenu'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast with castView, which throws if it is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_head_menu, "field 'ivHeadMenu' and method 'click'");
    target.ivHeadMenu = Utils.castView(view, R.id.iv_head_menu, "field 'ivHeadMenu'", CircleImageView.class);
    ivHeadMenuView = view;
    // The listener captures the final target, so every click reaches the activity that was bound,
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNameMenu = Utils.findRequiredViewAsType(source, R.id.tv_name_menu, "field 'tvNameMenu'", TextView.class);
    target.tvFocusMenu = Utils.findRequiredViewAsType(source, R.id.tv_focus_menu, "field 'tvFocusMenu'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", QMUIContinuousNestedScrollLayout.class);
    // The like icon works the same way as the avatar: it is kept as an ImageView field and also
    // forwards its clicks.
    view = Utils.findRequiredView(source, R.id.iv_prise1, "field 'ivPrise1' and method 'click'");
    target.ivPrise1 = Utils.castView(view, R.id.iv_prise1, "field 'ivPrise1'", ImageView.class);
    ivPrise1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.viewState = Utils.findRequiredViewAsType(source, R.id.view_state, "field 'viewState'", XStateController.class);
    // The back, comment, menu and operation views are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "method 'click'");
    detailPageDoCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_op, "method 'click'");
    rlOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailSqActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are cleared before the listeners are removed; the order does not matter because both
    // steps use only references saved by this object.
    target.insetLayout = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.llUserMenu = null;
    target.ivHeadMenu = null;
    target.tvNameMenu = null;
    target.tvFocusMenu = null;
    target.toolbar = null;
    target.mCoordinatorLayout = null;
    target.ivPrise1 = null;
    target.rlComment = null;
    target.llComment = null;
    target.viewState = null;

    // Each listener is set to null so the view no longer holds the anonymous class, and through it
    // the activity.
    ivHeadMenuView.setOnClickListener(null);
    ivHeadMenuView = null;
    ivPrise1View.setOnClickListener(null);
    ivPrise1View = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    detailPageDoCommentView.setOnClickListener(null);
    detailPageDoCommentView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    rlOpView.setOnClickListener(null);
    rlOpView = null;
  }
}
