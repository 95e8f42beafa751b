/*
 * Finds 23 of UserPageActivity's views by id and stores them in the activity's fields. These range
 * from the toolbar, app bar and banner to the counters, tabs and view pager. Eight views also get
 * a debouncing tap listener that forwards the tapped view to the activity's one click(View). Four
 * of them, iv_back, iv_menu, tv_focus and rl_love, are both fields and tap targets. iv_share,
 * rl_menu, rl_back and btn_chat are tap targets only. unbind undoes this once, nulling the fields
 * and removing the listeners.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.SquareRelativeLayout;
import com.lanvero.bfqsh.widget.banner.BannerView;

/**
 * Binds UserPageActivity's views and click targets; unbind clears them.
 */
public class UserPageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what its guard tests.
   */
  private UserPageActivity target;

  /**
   * These references are kept only so unbind can detach their listeners.
   */
  private View ivMenuView;

  private View ivShareView;

  private View tvFocusView;

  private View rlLoveView;

  private View rlMenuView;

  private View rlBackView;

  private View ivBackView;

  private View btnChatView;

  /**
   * Searches the window's decor view, so all ids must be in the activity's content view.
   */
  public UserPageActivity_ViewBinding(UserPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPageActivity_ViewBinding(final UserPageActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is named in full as the androidx class, so a view of any other Toolbar class
    // here fails the type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    // One lookup serves both roles. The found view is cast for the field and then given the
    // listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    // castView throws if iv_back is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeat taps are dropped by the shared debouncing flag, so one double tap yields one
    // click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'click'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Plain fields follow; a missing id throws at bind time with the field name in the message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.rlNoPic = Utils.findRequiredViewAsType(source, R.id.rl_no_pic, "field 'rlNoPic'", SquareRelativeLayout.class);
    target.tvLogoNick = Utils.findRequiredViewAsType(source, R.id.tv_logo_nick, "field 'tvLogoNick'", TextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProv = Utils.findRequiredViewAsType(source, R.id.tv_prov, "field 'tvProv'", TextView.class);
    target.tvPostion = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPostion'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'click'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_invite and rl_chat are fields only and get no tap listener here. btn_chat below is a
    // separate tap target.
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // rl_love is bound both as a RelativeLayout field and as a tap target.
    view = Utils.findRequiredView(source, R.id.rl_love, "field 'rlLove' and method 'click'");
    target.rlLove = Utils.castView(view, R.id.rl_love, "field 'rlLove'", RelativeLayout.class);
    rlLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    // From here on the views get listeners but no field, so the activity can react to them only
    // through click.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'click'");
    ivShareView = view;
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
    // Both rl_back and iv_back above forward to click, as separate views with separate listeners.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'click'");
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Can run once; the guard below throws on a repeat call.
   */
  @Override
  public void unbind() {
    UserPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, the four dual-role views included.
    target.toolbar = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.appBarLayout = null;
    target.banner = null;
    target.ivWork = null;
    target.rlNoPic = null;
    target.tvLogoNick = null;
    target.tvIndicator = null;
    target.tvName = null;
    target.tvProv = null;
    target.tvPostion = null;
    target.tvCompany = null;
    target.tvFansCount = null;
    target.tvFocusCount = null;
    target.llOp = null;
    target.tvFocus = null;
    target.rlInvite = null;
    target.rlChat = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlLove = null;
    target.ivReal1 = null;

    // Listeners are detached in a different order from binding. Each view is handled on its own,
    // so the order has no effect.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;

    tvFocusView.setOnClickListener(null);
    tvFocusView = null;

    rlLoveView.setOnClickListener(null);
    rlLoveView = null;

    rlMenuView.setOnClickListener(null);
    rlMenuView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Last of the eight detach steps.
    btnChatView.setOnClickListener(null);
    btnChatView = null;
  }
}
