/*
 * Butter Knife view binding for SharePosterType3Fragment. The constructor looks up each bound view
 * in the given root, casts it to the field's type and stores it on the fragment. It also attaches
 * debounced click listeners on three ids, all of which forward to onViewClicked. unbind clears
 * those fields and listeners, and a second call on the same binding throws.
 */
package com.lanvero.bfqsh.components.improve.poster.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SharePosterType3Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SharePosterType3Fragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the fragment's fields are
   * cleared.
   */
  private View picSelectView;

  private View textSwitchView;

  private View textSelectView;

  @UiThread
  public SharePosterType3Fragment_ViewBinding(final SharePosterType3Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and the
    // quoted field name appears in that message.
    target.ivSmPic = Utils.findRequiredViewAsType(source, R.id.iv_sm_pic, "field 'ivSmPic'", ImageView.class);
    target.tvGate = Utils.findRequiredViewAsType(source, R.id.tv_gate, "field 'tvGate'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", QMUIRadiusImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_pic_select, "field 'ivPicSelect' and method 'onViewClicked'");
    target.ivPicSelect = Utils.castView(view, R.id.iv_pic_select, "field 'ivPicSelect'", ImageView.class);
    picSelectView = view;
    // The debouncing listener drops clicks that arrive while another bound click is still being
    // handled, so a quick double tap opens one sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_switch, "field 'tvTextSwitch' and method 'onViewClicked'");
    target.tvTextSwitch = Utils.castView(view, R.id.tv_text_switch, "field 'tvTextSwitch'", TextView.class);
    textSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_select, "field 'ivTextSelect' and method 'onViewClicked'");
    target.ivTextSelect = Utils.castView(view, R.id.iv_text_select, "field 'ivTextSelect'", ImageView.class);
    textSelectView = view;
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
  @CallSuper
  public void unbind() {
    SharePosterType3Fragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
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

    // Removing the listeners stops clicks from reaching the fragment after unbinding.
    picSelectView.setOnClickListener(null);
    picSelectView = null;
    textSwitchView.setOnClickListener(null);
    textSwitchView = null;
    textSelectView.setOnClickListener(null);
    textSelectView = null;
  }
}
