/*
 * Binds the views of ArticleDetailSqActivity's layout into the activity's fields and routes clicks
 * from seven views to its single click(View) method, which must tell them apart by view id. The
 * constructor does every lookup once. The seven clickable views are also kept in this object so
 * that unbind() can detach their listeners later. unbind() may run only once: it clears the
 * activity's view fields and each listener, then drops every kept reference.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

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

public class ArticleDetailSqActivity_ViewBinding implements Unbinder {
  private ArticleDetailSqActivity target;

  /**
   * Held only so unbind() can remove the listener; the same holds for the six View fields below.
   */
  private View ivHeadMenuView;

  private View ivPrise1View;

  private View rlCommentView;

  private View rlBackView;

  private View detailPageDoCommentView;

  private View rlMenuView;

  private View rlOpView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content hierarchy.
   */
  public ArticleDetailSqActivity_ViewBinding(ArticleDetailSqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailSqActivity_ViewBinding(final ArticleDetailSqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string only names the field in that error message.
    target.insetLayout = Utils.findRequiredViewAsType(source, R.id.insert_layout, "field 'insetLayout'", QMUIWindowInsetLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMenu'", ImageView.class);
    target.llUserMenu = Utils.findRequiredViewAsType(source, R.id.ll_user_menu, "field 'llUserMenu'", LinearLayout.class);
    // Lookup and cast are split here because this view needs both a field and a listener, so it is
    // found once and reused for both.
    view = Utils.findRequiredView(source, R.id.iv_head_menu, "field 'ivHeadMenu' and method 'click'");
    target.ivHeadMenu = Utils.castView(view, R.id.iv_head_menu, "field 'ivHeadMenu'", CircleImageView.class);
    ivHeadMenuView = view;
    // The debouncing listener ignores further clicks on debounced views until a runnable posted
    // after this click re-enables them, so a fast double tap reaches click only once.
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
    view = Utils.findRequiredView(source, R.id.iv_prise1, "field 'ivPrise1' and method 'click'");
    target.ivPrise1 = Utils.castView(view, R.id.iv_prise1, "field 'ivPrise1'", ImageView.class);
    ivPrise1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'click'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.viewState = Utils.findRequiredViewAsType(source, R.id.view_state, "field 'viewState'", XStateController.class);
    // rl_back, detail_page_do_comment, rl_menu and rl_op have no field in the activity; only a
    // listener is bound, so their View is stored here solely for unbind().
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

  /**
   * A second call throws IllegalStateException because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    ArticleDetailSqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later unbind() fails fast instead of repeating the
    // work.
    this.target = null;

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

    // Removing each listener breaks the link from the views back to target through the anonymous
    // listeners, which captured the activity.
    ivHeadMenuView.setOnClickListener(null);
    ivHeadMenuView = null;
    ivPrise1View.setOnClickListener(null);
    ivPrise1View = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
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
