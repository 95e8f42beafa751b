/*
 * Connects a CommonPageActivity to the views of its layout under ButterKnife's Unbinder contract.
 * The constructor looks up each required view by id and stores it in the activity's fields. It
 * also gives eighteen views a debounced click listener that forwards to the activity's single
 * click(View) method. Views bound only for clicks are kept in this object's own fields so unbind()
 * can still reach them. unbind() undoes all of this by clearing the activity's view fields and
 * then detaching every listener, and it can succeed just once per binding.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CommonPageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value here marks a binding that has already been
   * cleared.
   */
  private CommonPageActivity target;

  /**
   * Each of these View fields keeps one clickable view found in the constructor, whether or not
   * the activity also has a field for it, so unbind() can remove its listener and drop the
   * reference.
   */
  private View ivBackView;

  private View ivMenuView;

  private View btnFocusView;

  private View llSeeMoreFansView;

  private View llSeeMoreFocusView;

  private View rlLoveView;

  private View rlMoreView;

  private View rlDynamicView;

  private View btnChatView;

  private View rlSdView;

  private View rlSjView;

  private View rlTissueView;

  private View rlTissue1View;

  private View rlSjuView;

  private View rlBackView;

  private View rlMenuView;

  private View rlZcouView;

  private View rlAskView;

  /**
   * Uses the window's decor view as the search root, so the whole content tree is searched. The
   * activity's layout must already be set, because each required lookup throws an
   * IllegalStateException naming the field when the id is absent.
   */
  public CommonPageActivity_ViewBinding(CommonPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Every lookup is required, so a missing id or a view of the wrong
   * class aborts the constructor with an exception carrying the quoted description, e.g. "field
   * 'toolbar'".
   */
  public CommonPageActivity_ViewBinding(final CommonPageActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view: each one is looked up once, then cast into
    // the activity field, remembered in this binding and given its listener, so all steps act on
    // the same instance.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    // The description names both the field and the method so an error message says which binding
    // failed; castView then checks that the found view really is an ImageView before the
    // assignment.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks that arrive in the same frame on any
    // debounced view, so a double tap calls click(v) once. The anonymous class captures target,
    // which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view funnels into this same click method, which has to tell the views apart
        // by v's id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'click'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvLogoNick = Utils.findRequiredViewAsType(source, R.id.tv_logo_nick, "field 'tvLogoNick'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // The head image is bound as QMUIRadiusImageView, so the layout must declare that class or a
    // subclass of it at iv_head.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsgDes = Utils.findRequiredViewAsType(source, R.id.tv_msg_des, "field 'tvMsgDes'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_work, "field 'tvNoWork'", TextView.class);
    target.tvNoEdu = Utils.findRequiredViewAsType(source, R.id.tv_no_edu, "field 'tvNoEdu'", TextView.class);
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
    target.recyclerEdu = Utils.findRequiredViewAsType(source, R.id.recycler_edu, "field 'recyclerEdu'", RecyclerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.recyclerFocus = Utils.findRequiredViewAsType(source, R.id.recycler_focus, "field 'recyclerFocus'", RecyclerView.class);
    target.recyclerFans = Utils.findRequiredViewAsType(source, R.id.recycler_fans, "field 'recyclerFans'", RecyclerView.class);
    target.tvNoFocus = Utils.findRequiredViewAsType(source, R.id.tv_no_focus, "field 'tvNoFocus'", TextView.class);
    target.tvNofans = Utils.findRequiredViewAsType(source, R.id.tv_no_fans, "field 'tvNofans'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // btn_focus is typed as TextView, so any TextView subclass, such as a Button, satisfies the
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'click'");
    target.btnFocus = Utils.castView(view, R.id.btn_focus, "field 'btnFocus'", TextView.class);
    btnFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_cout, "field 'tvFocusCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_see_more_fans, "field 'llSeeMoreFans' and method 'click'");
    target.llSeeMoreFans = Utils.castView(view, R.id.ll_see_more_fans, "field 'llSeeMoreFans'", LinearLayout.class);
    llSeeMoreFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see_more_focus, "field 'llSeeMoreFocus' and method 'click'");
    target.llSeeMoreFocus = Utils.castView(view, R.id.ll_see_more_focus, "field 'llSeeMoreFocus'", LinearLayout.class);
    llSeeMoreFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvDyNum = Utils.findRequiredViewAsType(source, R.id.tv_dy_num, "field 'tvDyNum'", TextView.class);
    target.tvSjNum = Utils.findRequiredViewAsType(source, R.id.tv_sj_num, "field 'tvSjNum'", TextView.class);
    target.tvDaoNum = Utils.findRequiredViewAsType(source, R.id.tv_dao_num, "field 'tvDaoNum'", TextView.class);
    target.tvHuiNum = Utils.findRequiredViewAsType(source, R.id.tv_hui_num, "field 'tvHuiNum'", TextView.class);
    target.tvHuiNum2 = Utils.findRequiredViewAsType(source, R.id.tv_hui_num2, "field 'tvHuiNum2'", TextView.class);
    target.tvJuNum = Utils.findRequiredViewAsType(source, R.id.tv_ju_num, "field 'tvJuNum'", TextView.class);
    target.tvCouNum = Utils.findRequiredViewAsType(source, R.id.tv_cou_num, "field 'tvCouNum'", TextView.class);
    target.tvAskNum = Utils.findRequiredViewAsType(source, R.id.tv_ask_num, "field 'tvAskNum'", TextView.class);
    // Field names differ from the ids here: ivRealTag comes from iv_tag and ivRealTag1 from
    // iv_real1. Renaming either side means changing this line to match.
    target.ivRealTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivRealTag'", ImageView.class);
    target.ivRealTag1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivRealTag1'", ImageView.class);
    target.ivZhiwu = Utils.findRequiredViewAsType(source, R.id.iv_zhiwu, "field 'ivZhiwu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_love, "field 'rlLove' and method 'click'");
    target.rlLove = Utils.castView(view, R.id.rl_love, "field 'rlLove'", RelativeLayout.class);
    rlLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on the views have click handlers but no field in the activity. Only the listener
    // is attached and the view is kept in this binding, so unbind() has nothing to clear on the
    // activity for them.
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'click'");
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'click'");
    rlDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'click'");
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sd, "method 'click'");
    rlSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sj, "method 'click'");
    rlSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tissue, "method 'click'");
    rlTissueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tissue1, "method 'click'");
    rlTissue1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sju, "method 'click'");
    rlSjuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zcou, "method 'click'");
    rlZcouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ask, "method 'click'");
    rlAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and nulls the field before any other work, so a second call sees
    // null and fails at once with IllegalStateException instead of touching an activity that is
    // already torn down.
    CommonPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each activity field that the constructor set, so code that reads them after unbind()
    // finds null rather than a detached view. A field added to the constructor must also be added
    // here.
    target.toolbar = null;
    target.llFirst = null;
    target.llSecond = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvLogoNick = null;
    target.appBarLayout = null;
    target.ivMore = null;
    target.ivSex = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMsgDes = null;
    target.tvAbout = null;
    target.tvNoWork = null;
    target.tvNoEdu = null;
    target.recyclerWork = null;
    target.recyclerEdu = null;
    target.tvPhone = null;
    target.tvWeixin = null;
    target.tvQq = null;
    target.tvEmail = null;
    target.recyclerFocus = null;
    target.recyclerFans = null;
    target.tvNoFocus = null;
    target.tvNofans = null;
    target.tvCompany = null;
    target.btnFocus = null;
    target.tvFansCount = null;
    target.tvFocusCount = null;
    target.llSeeMoreFans = null;
    target.llSeeMoreFocus = null;
    target.tvDyNum = null;
    target.tvSjNum = null;
    target.tvDaoNum = null;
    target.tvHuiNum = null;
    target.tvHuiNum2 = null;
    target.tvJuNum = null;
    target.tvCouNum = null;
    target.tvAskNum = null;
    target.ivRealTag = null;
    target.ivRealTag1 = null;
    target.ivZhiwu = null;
    target.rlLove = null;

    // Detaching each listener removes the view's path to the activity that the anonymous listener
    // captured; the binding then drops its own reference to the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    btnFocusView.setOnClickListener(null);
    btnFocusView = null;
    llSeeMoreFansView.setOnClickListener(null);
    llSeeMoreFansView = null;
    llSeeMoreFocusView.setOnClickListener(null);
    llSeeMoreFocusView = null;
    rlLoveView.setOnClickListener(null);
    rlLoveView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    rlDynamicView.setOnClickListener(null);
    rlDynamicView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    rlSdView.setOnClickListener(null);
    rlSdView = null;
    rlSjView.setOnClickListener(null);
    rlSjView = null;
    rlTissueView.setOnClickListener(null);
    rlTissueView = null;
    rlTissue1View.setOnClickListener(null);
    rlTissue1View = null;
    rlSjuView.setOnClickListener(null);
    rlSjuView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    rlZcouView.setOnClickListener(null);
    rlZcouView = null;
    rlAskView.setOnClickListener(null);
    rlAskView = null;
  }
}
