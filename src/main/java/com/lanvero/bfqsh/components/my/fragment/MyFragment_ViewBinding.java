/*
 * Connects MyFragment to its layout. It finds each required view, casts the ones the fragment
 * keeps as fields, and gives 35 views a debounced click listener that calls the fragment's single
 * click(View) method with the tapped view. The binding keeps its own reference to every clicked
 * view so that unbind can detach those listeners. unbind may run once: it nulls the fragment's 13
 * view fields and removes all 35 listeners, since each listener holds the fragment.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds MyFragment's views and click targets; unbind clears them.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the binding as already
   * cleared.
   */
  private MyFragment target;

  /**
   * Kept apart from target.llModify so unbind can remove this view's listener after the fragment's
   * field is nulled.
   */
  private View tvModifyView;

  private View llLoginView;

  private View tvExitView;

  private View llNoSelectView;

  private View rlMore2View;

  /**
   * The clicked views from rlZhaoView to rlArticleView have no fragment field. These references
   * exist only so unbind can detach their listeners.
   */
  private View rlZhaoView;

  private View rlFinanceView;

  private View rlDynamicView;

  private View rlShopView;

  private View rlBlackView;

  private View rlRevealView;

  private View rlLawyerView;

  private View rlDoctorView;

  private View rlFansView;

  private View rlActiveView;

  private View rlSettingView;

  private View rlJoinView;

  private View rlMipView;

  private View llVideoView;

  private View rlFriendsView;

  private View llHhView;

  private View llMipView;

  private View llVipView;

  private View rlInviteView;

  private View llErView;

  private View rlServiceSetView;

  private View llRpView;

  private View rlAskView;

  private View rlPushView;

  private View rlTeamView;

  private View rlSubmitView;

  private View rlZcouView;

  private View rlInviteOrderView;

  private View rlAssoView;

  private View rlArticleView;

  /**
   * Each view is looked up in source. A missing id, or a kept view that is not the expected class,
   * makes the constructor throw, naming the field or method from the quoted text.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each click target before its reference is copied into the matching field.
    View view;
    // The id tv_modify is stored in the field llModify and cast to LinearLayout, so the layout's
    // tv_modify must be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'llModify' and method 'click'");
    target.llModify = Utils.castView(view, R.id.tv_modify, "field 'llModify'", LinearLayout.class);
    tvModifyView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick runs only when the debounce gate is open; the base class closes the gate before
      // calling it.
      @Override
      public void doClick(View p0) {
        // click receives the tapped view, so one fragment method serves every target.
        target.click(p0);
      }
    });
    // ivPhoto, ivVip and tvNoLabel are fetched with a type check and get no listener.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivPhoto'", QMUIRadiusImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'ivVip'", ImageView.class);
    target.tvNoLabel = Utils.findRequiredViewAsType(source, R.id.tv_no_body, "field 'tvNoLabel'", TextView.class);
    // ll_login is both a kept field and a click target, like tv_modify, tv_exit, ll_no_select and
    // rl_more2.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'click'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'click'");
    // tv_exit is cast to LinearLayout despite its tv prefix; the cast fails if the layout declares
    // another class.
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", LinearLayout.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_select, "field 'llNoSelect' and method 'click'");
    target.llNoSelect = Utils.castView(view, R.id.ll_no_select, "field 'llNoSelect'", LinearLayout.class);
    llNoSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // llPub, llService and rlMore1 are kept for the fragment but get no click listener from this
    // binding.
    target.llPub = Utils.findRequiredViewAsType(source, R.id.ll_pub, "field 'llPub'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.rlMore1 = Utils.findRequiredViewAsType(source, R.id.rl_more1, "field 'rlMore1'", RelativeLayout.class);
    // rl_more2 is cast to RelativeLayout; it is the only clickable kept field of that class.
    view = Utils.findRequiredView(source, R.id.rl_more2, "field 'rlMore2' and method 'click'");
    target.rlMore2 = Utils.castView(view, R.id.rl_more2, "field 'rlMore2'", RelativeLayout.class);
    rlMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Click-only views use findRequiredView without a cast, so any View subclass is accepted under
    // rl_zhao.
    view = Utils.findRequiredView(source, R.id.rl_zhao, "method 'click'");
    rlZhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finance, "method 'click'");
    rlFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'click'");
    rlDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'click'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each id is independent, but all must exist. A throw here ends construction and leaves the
    // fields assigned so far set.
    view = Utils.findRequiredView(source, R.id.rl_black, "method 'click'");
    rlBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reveal, "method 'click'");
    rlRevealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lawyer, "method 'click'");
    rlLawyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_doctor, "method 'click'");
    rlDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The listener on rl_fans captures target, which is why unbind must detach it rather than only
    // drop the reference.
    view = Utils.findRequiredView(source, R.id.rl_fans, "method 'click'");
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_active, "method 'click'");
    rlActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'click'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_join, "method 'click'");
    rlJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_mip here and ll_mip below are distinct ids; click gets whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.rl_mip, "method 'click'");
    rlMipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_video's lookup description reads only "method 'click'", because no field is assigned from
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'click'");
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friends, "method 'click'");
    rlFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hh, "method 'click'");
    llHhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mip, "method 'click'");
    llMipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'click'");
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_invite and rl_invite_order further down are separate targets with separate listeners.
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'click'");
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_er, "method 'click'");
    llErView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_set, "method 'click'");
    rlServiceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rp, "method 'click'");
    llRpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Like the others, rl_ask's listener calls click with p0, the view that was tapped, not with
    // the stored rlAskView.
    view = Utils.findRequiredView(source, R.id.rl_ask, "method 'click'");
    rlAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push, "method 'click'");
    rlPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_team, rl_submit and rl_zcou each get their own listener instance but share one debounce
    // gate, so two of them tapped in the same frame fire only once.
    view = Utils.findRequiredView(source, R.id.rl_team, "method 'click'");
    rlTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_submit, "method 'click'");
    rlSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zcou, "method 'click'");
    rlZcouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_order, "method 'click'");
    rlInviteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_asso, "method 'click'");
    rlAssoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_article is the last target; its reference is also the last one unbind clears.
    view = Utils.findRequiredView(source, R.id.rl_article, "method 'click'");
    rlArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears in two passes: first the fragment's 13 view fields, then each of the 35 stored views'
   * listeners and references.
   */
  @Override
  public void unbind() {
    // target is copied to a local before being nulled, so the fields below can still be cleared
    // through it.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes any later unbind hit the check above and throw.
    this.target = null;

    // From here on, the fragment's bound fields are null, so MyFragment code that runs later must
    // not touch them.
    target.llModify = null;
    target.ivPhoto = null;
    target.ivVip = null;
    target.tvNoLabel = null;
    target.llLogin = null;
    target.llUserInfo = null;
    target.tvExit = null;
    target.tvUserName = null;
    target.llNoSelect = null;
    target.llPub = null;
    target.llService = null;
    target.rlMore1 = null;
    // rlMore2 is nulled here as a field, and its listener is removed below through rlMore2View.
    target.rlMore2 = null;

    // Removing each listener breaks the link from the view to the fragment through the listener's
    // captured target, so a view that lives on cannot keep the fragment reachable.
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    llNoSelectView.setOnClickListener(null);
    llNoSelectView = null;
    rlMore2View.setOnClickListener(null);
    rlMore2View = null;
    // The 30 click-only views are released the same way: listener first, then reference.
    rlZhaoView.setOnClickListener(null);
    rlZhaoView = null;
    rlFinanceView.setOnClickListener(null);
    rlFinanceView = null;
    rlDynamicView.setOnClickListener(null);
    rlDynamicView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlBlackView.setOnClickListener(null);
    rlBlackView = null;
    rlRevealView.setOnClickListener(null);
    rlRevealView = null;
    rlLawyerView.setOnClickListener(null);
    rlLawyerView = null;
    rlDoctorView.setOnClickListener(null);
    rlDoctorView = null;
    rlFansView.setOnClickListener(null);
    rlFansView = null;
    rlActiveView.setOnClickListener(null);
    rlActiveView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlJoinView.setOnClickListener(null);
    rlJoinView = null;
    rlMipView.setOnClickListener(null);
    rlMipView = null;
    // llVideoView, like every stored view, is non-null here, because otherwise the constructor
    // would have thrown and no binding would exist.
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    rlFriendsView.setOnClickListener(null);
    rlFriendsView = null;
    llHhView.setOnClickListener(null);
    llHhView = null;
    llMipView.setOnClickListener(null);
    llMipView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    llErView.setOnClickListener(null);
    llErView = null;
    rlServiceSetView.setOnClickListener(null);
    rlServiceSetView = null;
    llRpView.setOnClickListener(null);
    llRpView = null;
    rlAskView.setOnClickListener(null);
    rlAskView = null;
    rlPushView.setOnClickListener(null);
    rlPushView = null;
    rlTeamView.setOnClickListener(null);
    rlTeamView = null;
    rlSubmitView.setOnClickListener(null);
    rlSubmitView = null;
    rlZcouView.setOnClickListener(null);
    rlZcouView = null;
    rlInviteOrderView.setOnClickListener(null);
    rlInviteOrderView = null;
    rlAssoView.setOnClickListener(null);
    rlAssoView = null;
    // This is the last of the 35; after it the binding holds no views and no fragment.
    rlArticleView.setOnClickListener(null);
    rlArticleView = null;
  }
}
