/*
 * Connects PubDynamicActivity to its publish screen layout: typed fields are set for the emoji
 * keyboard, grid, content editor, link and video panels, and the two supply/demand inputs with
 * their counters. Clicks on six views are forwarded to the activity's single click method. The
 * constructor must finish before the activity reads any of these fields. Every view that has a
 * listener is also stored here so that unbind can detach it. unbind nulls the fields, removes the
 * listeners, and throws if it is called a second time.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;
import com.lanvero.bfqsh.widget.emoji.EmoticonsKeyBoard;

import sj.keyboard.widget.EmoticonsEditText;

public class PubDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null is what marks the
   * bindings as cleared.
   */
  private PubDynamicActivity target;

  private View viewIvVideoThumb;

  private View viewBtnBack;

  private View viewBtnPub;

  private View viewIvLinkDelete;

  private View viewLlLink;

  private View viewIvVideoDelete;

  @UiThread
  public PubDynamicActivity_ViewBinding(PubDynamicActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubDynamicActivity_ViewBinding(final PubDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout or the view has another
    // class, so a change to the layout has to keep these ids and types in step.
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", EmoticonsKeyBoard.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    // mContent is typed as EmoticonsEditText, so the view at edt_content must be that class or a
    // subclass for the cast check to pass.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mContent'", EmoticonsEditText.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'rlLink'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
    target.ivLinkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_link_photo, "field 'ivLinkPhoto'", ImageView.class);
    // iv_video_thumb is the only view here that is both a field and a click target. It is cast to
    // ImageView for the field, and the raw View is kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_video_thumb, "field 'ivVideoThumb' and method 'click'");
    target.ivVideoThumb = Utils.castView(view, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    viewIvVideoThumb = view;
    // The debouncing listener swallows a quick repeat tap. click then receives the tapped view and
    // branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // edtApply, edtXu and their indicators use the same ids as the supply/demand screen, so both
    // layouts must define them.
    target.edtApply = Utils.findRequiredViewAsType(source, R.id.edt_apply, "field 'edtApply'", EditText.class);
    target.edtXu = Utils.findRequiredViewAsType(source, R.id.edt_xu, "field 'edtXu'", EditText.class);
    target.tvIndicatorAp = Utils.findRequiredViewAsType(source, R.id.tv_indicator_ap, "field 'tvIndicatorAp'", TextView.class);
    target.tvIndicatorXu = Utils.findRequiredViewAsType(source, R.id.tv_indicator_xu, "field 'tvIndicatorXu'", TextView.class);
    target.lllGx = Utils.findRequiredViewAsType(source, R.id.lll_gx, "field 'lllGx'", LinearLayout.class);
    // Back, publish, link delete, link row and video delete are click targets only, with no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'click'");
    viewBtnPub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_link_delete, "method 'click'");
    viewIvLinkDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "method 'click'");
    viewLlLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "method 'click'");
    viewIvVideoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PubDynamicActivity target = this.target;
    // The guard makes a repeated unbind fail loudly rather than dereference listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity stop referencing its layout once unbound.
    target.ekBar = null;
    target.gw = null;
    target.mContent = null;
    target.rlLink = null;
    target.rlVideo = null;
    target.tvLinkTitle = null;
    target.ivLinkPhoto = null;
    target.ivVideoThumb = null;
    target.edtApply = null;
    target.edtXu = null;
    target.tvIndicatorAp = null;
    target.tvIndicatorXu = null;
    target.lllGx = null;

    // Listener removal comes after the fields are cleared; each view stops pointing at the
    // anonymous listener, and through it at the activity.
    viewIvVideoThumb.setOnClickListener(null);
    viewIvVideoThumb = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnPub.setOnClickListener(null);
    viewBtnPub = null;
    viewIvLinkDelete.setOnClickListener(null);
    viewIvLinkDelete = null;
    viewLlLink.setOnClickListener(null);
    viewLlLink = null;
    viewIvVideoDelete.setOnClickListener(null);
    viewIvVideoDelete = null;
  }
}
