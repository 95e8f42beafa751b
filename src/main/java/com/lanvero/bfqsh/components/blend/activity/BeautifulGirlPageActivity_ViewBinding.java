/*
 * Looks up the views of a BeautifulGirlPageActivity layout by resource id, stores them in the
 * activity's fields, and sends taps on eight of them to the activity's single click(View) method.
 * The constructor does every lookup at once. Utils.findRequiredView and castView throw if an id is
 * absent or the view has the wrong type, so the layout must contain every id used here. The
 * clickable views are also kept in this object's own fields, because unbind needs them to detach
 * the listeners after the activity's fields are cleared. unbind may run once and releases both
 * sets of references.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.SquareRelativeLayout;
import com.lanvero.bfqsh.widget.banner.BannerView;

/**
 * Holds the activity from construction until unbind; null means the bindings have already been
 * released.
 */
public class BeautifulGirlPageActivity_ViewBinding implements Unbinder {
  private BeautifulGirlPageActivity target;

  /**
   * These eight fields are each set once in the constructor and read only by unbind, which uses
   * them to remove the click listeners.
   */
  private View ivBackView;
  private View ivMenuView;
  private View tvFocusView;
  private View rlLoveView;
  private View btnYueView;
  private View rlBackView;
  private View rlMenuView;
  private View btnChatView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups throw.
   */
  public BeautifulGirlPageActivity_ViewBinding(BeautifulGirlPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and target receives the field assignments and the
   * click calls.
   */
  public BeautifulGirlPageActivity_ViewBinding(final BeautifulGirlPageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This view is both a bound field and a click source, so it is found once as a plain View,
    // cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same click method, so the activity must tell them apart
        // by the view's id.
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
    // The fields from here down to tvFansCount are display-only: they are bound to the activity
    // but get no listener.
    target.tvLogoNick = Utils.findRequiredViewAsType(source, R.id.tv_logo_nick, "field 'tvLogoNick'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsgDes = Utils.findRequiredViewAsType(source, R.id.tv_msg_des, "field 'tvMsgDes'", TextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'click'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These three layouts are bound for display only; rl_love below is the only one of this group
    // that also takes clicks.
    target.rlNoPic = Utils.findRequiredViewAsType(source, R.id.rl_no_pic, "field 'rlNoPic'", SquareRelativeLayout.class);
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_love, "field 'rlLove' and method 'click'");
    target.rlLove = Utils.castView(view, R.id.rl_love, "field 'rlLove'", RelativeLayout.class);
    rlLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_yue, rl_back, rl_menu and btn_chat have no field on the activity. They are looked up
    // only to attach the click handler, and the description string names the method so a missing
    // id can be traced in the thrown exception.
    view = Utils.findRequiredView(source, R.id.btn_yue, "method 'click'");
    btnYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'click'");
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeautifulGirlPageActivity target = this.target;
    // A second call throws instead of passing silently, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the check above catches any later call.
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvLogoNick = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.banner = null;
    target.ivSex = null;
    target.ivHead = null;
    target.ivReal1 = null;
    target.ivReal = null;
    target.tvName = null;
    target.tvMsgDes = null;
    target.tvIndicator = null;
    target.tvFansCount = null;
    target.tvFocus = null;
    target.rlNoPic = null;
    target.rlInvite = null;
    target.rlChat = null;
    target.rlLove = null;

    // Removing each listener drops the views' hold on the anonymous listeners, each of which
    // captures the activity; the listeners go only after the activity's fields are cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    rlLoveView.setOnClickListener(null);
    rlLoveView = null;
    btnYueView.setOnClickListener(null);
    btnYueView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
  }
}
