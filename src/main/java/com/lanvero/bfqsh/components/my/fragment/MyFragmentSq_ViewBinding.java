/*
 * Connects MyFragmentSq to its layout using ButterKnife. The constructor looks up each view by id
 * in the given root and stores it in the fragment's fields. On each of the 20 clickable rows it
 * also installs a listener that forwards the tap to MyFragmentSq.click. The clickable views are
 * also kept here, so unbind can detach their listeners, clear the fragment's fields and drop the
 * fragment reference. A second call to unbind throws.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragmentSq_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect a repeated call.
   */
  private MyFragmentSq target;

  /**
   * References to the 20 rows that receive click listeners. Only llAppSet and llModify are also
   * fields on the fragment; the other rows exist only here, so unbind can reach them.
   */
  private View llAppSetView;
  private View llModifyView;
  private View llSettingView;
  private View llRpView;
  private View llUserInfoView;
  private View llMyDynamicView;
  private View llPhotoView;
  private View llMyArticleView;
  private View llMyFocusView;
  private View llMyFansView;
  private View rlCarView;
  private View rlGoodsOrderView;
  private View rlWalletView;
  private View llMyMipView;
  private View llSubmitView;
  private View llBlackView;
  private View llMyMeetingView;
  private View llMyVoteView;
  private View llMyShareView;
  private View llMyOnlineView;

  /**
   * Each lookup is required: if an id is missing from the layout, ButterKnife throws, and the
   * quoted description names the field or method involved. Binding therefore fails at once rather
   * than leaving a null field.
   */
  public MyFragmentSq_ViewBinding(final MyFragmentSq target, View source) {
    this.target = target;

    target.ll0 = Utils.findRequiredViewAsType(source, R.id.ll_0, "field 'll0'", LinearLayout.class);
    target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tvDynamicNum'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvArticleNum = Utils.findRequiredViewAsType(source, R.id.tv_article_num, "field 'tvArticleNum'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_real_tag, "field 'ivTag'", ImageView.class);

    // ll_app_set is both a field and a click target, so it is found as a plain View, cast
    // separately for the field, and kept for listener removal.
    View view = Utils.findRequiredView(source, R.id.ll_app_set, "field 'llAppSet' and method 'click'");
    target.llAppSet = Utils.castView(view, R.id.ll_app_set, "field 'llAppSet'", LinearLayout.class);
    llAppSetView = view;
    // DebouncingOnClickListener shares one static enabled flag across all such listeners and
    // re-enables it with a posted runnable. A second tap arriving before that runnable runs is
    // ignored, even on a different row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);

    // Same pattern as ll_app_set: a field on the fragment and a click target.
    view = Utils.findRequiredView(source, R.id.ll_modify, "field 'llModify' and method 'click'");
    target.llModify = Utils.castView(view, R.id.ll_modify, "field 'llModify'", LinearLayout.class);
    llModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    // From here on the rows are click targets only, so the description mentions just the method
    // and no cast is made.
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'click'");
    llSettingView = view;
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

    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'click'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_my_dynamic, "method 'click'");
    llMyDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'click'");
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_my_article, "method 'click'");
    llMyArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_my_focus, "method 'click'");
    llMyFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_my_fans, "method 'click'");
    llMyFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_car, "method 'click'");
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_goods_order, "method 'click'");
    rlGoodsOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'click'");
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_my_mip, "method 'click'");
    llMyMipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'click'");
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_black, "method 'click'");
    llBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_my_meeting, "method 'click'");
    llMyMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_my_vote, "method 'click'");
    llMyVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_my_share, "method 'click'");
    llMyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_my_online, "method 'click'");
    llMyOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clearing target first makes any later call fail fast instead of touching freed views.
   */
  @Override
  public void unbind() {
    MyFragmentSq target = this.target;
    // A repeated unbind is treated as a usage error and throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    
    // Nulls every view field on the fragment, so code running after unbind sees null rather than a
    // detached view. For example, updateInfo would throw if reached afterwards.
    target.ll0 = null;
    target.tvDynamicNum = null;
    target.tvFocusNum = null;
    target.tvFansNum = null;
    target.tvArticleNum = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.ivTag = null;
    target.llAppSet = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.llModify = null;

    // Removing each listener drops the anonymous class, which holds the fragment. Each stored
    // reference is then cleared so this binding no longer keeps the views.
    llAppSetView.setOnClickListener(null);
    llAppSetView = null;
    llModifyView.setOnClickListener(null);
    llModifyView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llRpView.setOnClickListener(null);
    llRpView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llMyDynamicView.setOnClickListener(null);
    llMyDynamicView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llMyArticleView.setOnClickListener(null);
    llMyArticleView = null;
    llMyFocusView.setOnClickListener(null);
    llMyFocusView = null;
    llMyFansView.setOnClickListener(null);
    llMyFansView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    rlGoodsOrderView.setOnClickListener(null);
    rlGoodsOrderView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
    llMyMipView.setOnClickListener(null);
    llMyMipView = null;
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    llBlackView.setOnClickListener(null);
    llBlackView = null;
    llMyMeetingView.setOnClickListener(null);
    llMyMeetingView = null;
    llMyVoteView.setOnClickListener(null);
    llMyVoteView = null;
    llMyShareView.setOnClickListener(null);
    llMyShareView = null;
    llMyOnlineView.setOnClickListener(null);
    llMyOnlineView = null;
  }
}
