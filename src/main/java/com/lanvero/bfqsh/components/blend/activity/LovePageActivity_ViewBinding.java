/*
 * Puts the views of the love-page layout into LovePageActivity's fields and sends clicks on two of
 * them to the activity's click method, then undoes all of it on unbind. The constructor looks up
 * every view by id under one root view and keeps the two clickable views so their listeners can be
 * removed later. unbind works once per instance; a second call throws because the target reference
 * is cleared first.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class LovePageActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind and then used as the
   * marker that bindings are gone.
   */
  private LovePageActivity target;

  /**
   * The rl_back view, kept only so unbind can remove its click listener.
   */
  private View view7f08057a;

  /**
   * The btn_go view, kept only so unbind can remove its click listener.
   */
  private View view7f0800c8;

  public LovePageActivity_ViewBinding(LovePageActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity; the content
    // view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public LovePageActivity_ViewBinding(final LovePageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name in its message if the id is missing
    // under source or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvLogoNick = Utils.findRequiredViewAsType(source, R.id.tv_logo_nick, "field 'tvLogoNick'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.flexboxZeou = Utils.findRequiredViewAsType(source, R.id.flexbox_zeou, "field 'flexboxZeou'", FlexboxLayout.class);
    target.flexboxLove = Utils.findRequiredViewAsType(source, R.id.flexbox_love, "field 'flexboxLove'", FlexboxLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsgDes = Utils.findRequiredViewAsType(source, R.id.tv_msg_des, "field 'tvMsgDes'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // Several field names do not match their ids (tvAbout is tv_love_du, tvNoWork is tv_no_msg,
    // tvNoEdu is tv_no_zeou), so a rename must keep the id pairing.
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_love_du, "field 'tvAbout'", TextView.class);
    target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'tvNoWork'", TextView.class);
    target.tvNoEdu = Utils.findRequiredViewAsType(source, R.id.tv_no_zeou, "field 'tvNoEdu'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvSports = Utils.findRequiredViewAsType(source, R.id.tv_sports, "field 'tvSports'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tvMovie'", TextView.class);
    target.tvDog = Utils.findRequiredViewAsType(source, R.id.tv_dog, "field 'tvDog'", TextView.class);
    target.ivRealTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivRealTag'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    // Only a plain View is needed here because the view just receives a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same click method, which must tell them apart by the id of p0.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'click'");
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LovePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvLogoNick = null;
    target.appBarLayout = null;
    target.flexboxZeou = null;
    target.flexboxLove = null;
    target.ivSex = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMsgDes = null;
    target.tvLabel = null;
    target.tvAbout = null;
    target.tvNoWork = null;
    target.tvNoEdu = null;
    target.tvActivity = null;
    target.tvFood = null;
    target.tvPlace = null;
    target.tvSports = null;
    target.tvMusic = null;
    target.tvMovie = null;
    target.tvDog = null;
    target.ivRealTag = null;
    target.ivReal1 = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
  }
}
