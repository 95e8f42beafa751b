/*
 * Connects the fragment's annotated fields and its click handler to views in the inflated layout.
 * The constructor looks up each id in source; the required-view lookups fail if a view is missing
 * or has the wrong type. Three of the views get click listeners that forward to onViewClicked.
 * unbind() clears the fields and listeners and works only once.
 */
package com.lanvero.bfqsh.components.improve.poster.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SharePosterType1Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private SharePosterType1Fragment target;

  /**
   * Views with click listeners are kept so unbind() can detach those listeners.
   */
  private View ivPicSelectView;

  private View tvTextSwitchView;

  private View ivTextSelectView;

  public SharePosterType1Fragment_ViewBinding(final SharePosterType1Fragment target, View source) {
    this.target = target;

    target.ivSmPic = Utils.findRequiredViewAsType(source, R.id.iv_sm_pic, "field 'ivSmPic'", ImageView.class);
    target.tvGate = Utils.findRequiredViewAsType(source, R.id.tv_gate, "field 'tvGate'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", QMUIRadiusImageView.class);
    View view;
    // The view is fetched and then cast in two steps because the same instance also receives the
    // click listener; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_pic_select, "field 'ivPicSelect' and method 'onViewClicked'");
    target.ivPicSelect = Utils.castView(view, R.id.iv_pic_select, "field 'ivPicSelect'", ImageView.class);
    ivPicSelectView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_switch, "field 'tvTextSwitch' and method 'onViewClicked'");
    target.tvTextSwitch = Utils.castView(view, R.id.tv_text_switch, "field 'tvTextSwitch'", TextView.class);
    tvTextSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_select, "field 'ivTextSelect' and method 'onViewClicked'");
    target.ivTextSelect = Utils.castView(view, R.id.iv_text_select, "field 'ivTextSelect'", ImageView.class);
    ivTextSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDateDay = Utils.findRequiredViewAsType(source, R.id.tv_date_day, "field 'tvDateDay'", TextView.class);
    target.tvDateMonth = Utils.findRequiredViewAsType(source, R.id.tv_date_month, "field 'tvDateMonth'", TextView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.llBoard = Utils.findRequiredViewAsType(source, R.id.ll_board, "field 'llBoard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SharePosterType1Fragment target = this.target;
    // Calling unbind() a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmPic = null;
    target.tvGate = null;
    target.ivCode = null;
    target.ivPicSelect = null;
    target.tvTextSwitch = null;
    target.ivTextSelect = null;
    target.tvDateDay = null;
    target.tvDateMonth = null;
    target.ivUserPic = null;
    target.tvNickname = null;
    target.llBoard = null;

    // Removing the listeners means the views no longer keep a reference to the fragment.
    ivPicSelectView.setOnClickListener(null);
    ivPicSelectView = null;
    tvTextSwitchView.setOnClickListener(null);
    tvTextSwitchView = null;
    ivTextSelectView.setOnClickListener(null);
    ivTextSelectView = null;
  }
}
