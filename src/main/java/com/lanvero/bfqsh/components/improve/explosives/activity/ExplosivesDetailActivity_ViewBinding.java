/*
 * Binds the views of ExplosivesDetailActivity from one root view into the activity's fields and
 * sends clicks on six views to the activity's click method. The constructor looks up every
 * required view by id and casts it to the expected type. It keeps each clickable view in a private
 * field so that unbind can later detach its listener. unbind reverses all of this and may run only
 * once, because a second call throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.explosives.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExplosivesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks the bindings as already
   * cleared.
   */
  private ExplosivesDetailActivity target;
  
  /**
   * view9f2 and the view fields below keep the clickable views only so that unbind can remove
   * their listeners.
   */
  private View view9f2;
  
  private View view9f1;
  
  private View view1d7f;
  
  private View view1c2e;
  
  private View view1c29;
  
  private View view1c24;
  
  /**
   * All lookups start from the window's decor view, so the activity's layout must already be set,
   * otherwise the required lookups fail.
   */
  public ExplosivesDetailActivity_ViewBinding(ExplosivesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public ExplosivesDetailActivity_ViewBinding(final ExplosivesDetailActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error message.
    target.insetLayout = Utils.findRequiredViewAsType(source, R.id.insert_layout, "field 'insetLayout'", QMUIWindowInsetLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMenu'", ImageView.class);
    target.llUserMenu = Utils.findRequiredViewAsType(source, R.id.ll_user_menu, "field 'llUserMenu'", LinearLayout.class);
    target.ivHeadMenu = Utils.findRequiredViewAsType(source, R.id.iv_head_menu, "field 'ivHeadMenu'", CircleImageView.class);
    target.tvNameMenu = Utils.findRequiredViewAsType(source, R.id.tv_name_menu, "field 'tvNameMenu'", TextView.class);
    target.tvFocusMenu = Utils.findRequiredViewAsType(source, R.id.tv_focus_menu, "field 'tvFocusMenu'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", QMUIContinuousNestedScrollLayout.class);
    // A single lookup serves both the field and the listener, so ivPrise1 and view9f2 are the same
    // View instance.
    View view = Utils.findRequiredView(source, R.id.iv_prise1, "field 'ivPrise1' and method 'click'");
    target.ivPrise1 = Utils.castView(view, R.id.iv_prise1, "field 'ivPrise1'", ImageView.class);
    view9f2 = view;
    // A debounced listener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      
      public void doClick(View p0) {
        
        target.click(p0);
      }
    });
    // rlComment follows the same pattern as ivPrise1: it is bound as a field and also routes its
    // clicks to click.
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'click'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    view9f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      
      public void doClick(View p0) {
        
        target.click(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // rl_back and the views that follow only forward clicks, so they get no activity field, only a
    // private reference for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view1d7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      
      public void doClick(View p0) {
        
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "method 'click'");
    view1c2e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      
      public void doClick(View p0) {
        
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    view1c29 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      
      public void doClick(View p0) {
        
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_op, "method 'click'");
    view1c24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      
      public void doClick(View p0) {
        
        target.click(p0);
      }
    });
  }
  
  @Override
  public void unbind() {
    ExplosivesDetailActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    // After these assignments the activity's view fields are null, so any code that uses them must
    // run before unbind.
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
    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    view9f2.setOnClickListener(null);
    view9f2 = null;
    view9f1.setOnClickListener(null);
    view9f1 = null;
    view1d7f.setOnClickListener(null);
    view1d7f = null;
    view1c2e.setOnClickListener(null);
    view1c2e = null;
    view1c29.setOnClickListener(null);
    view1c29 = null;
    view1c24.setOnClickListener(null);
    view1c24 = null;
  }
}
