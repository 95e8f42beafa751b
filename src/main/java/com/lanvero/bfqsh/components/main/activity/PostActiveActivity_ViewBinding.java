/*
 * Wires PostActiveActivity's fields and clicks to its layout. The constructor finds every required
 * id, casts it to the field's type, and points the back, next, cover, trade and city views at
 * target.click; unbind nulls those fields and removes the listeners. The cover view is both a
 * field and a click target, so it is found once and then cast.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds the views and clicks of PostActiveActivity; a missing id or a view of another class fails at binding time.
 */
public class PostActiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to reject a second call.
   */
  private PostActiveActivity target;

  /**
   * Held only so unbind can remove the listener; the other view fields below serve the same
   * purpose for views the activity does not keep.
   */
  private View viewIvCover;

  private View viewRlBack;

  private View viewRlMenu;

  private View viewLlTrade;

  private View viewLlCity;

  public PostActiveActivity_ViewBinding(PostActiveActivity target) {
    // Searches the whole window for the ids, so it only works after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public PostActiveActivity_ViewBinding(final PostActiveActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    // One lookup serves both roles, and the description names both so a failure message points at
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'click'");
    // castView fails with a message if the view under iv_cover is not an ImageView.
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    viewIvCover = view;
    // Taps on the cover reach target.click, which opens the gallery; the debouncing listener drops
    // a repeat tap that arrives before the last one was handled, so the gallery is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etBeginTime = Utils.findRequiredViewAsType(source, R.id.et_begin_time, "field 'etBeginTime'", EditText.class);
    target.etEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'etEndTime'", EditText.class);
    target.etSignEndTime = Utils.findRequiredViewAsType(source, R.id.et_sign_end_time, "field 'etSignEndTime'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etOrganizers = Utils.findRequiredViewAsType(source, R.id.et_organizers, "field 'etOrganizers'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // The back, next, trade and city views are needed only for their clicks, so they are found
    // without a cast.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    viewRlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade, "method 'click'");
    viewLlTrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'click'");
    viewLlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostActiveActivity target = this.target;
    // A second unbind throws rather than running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.ivCover = null;
    target.etTitle = null;
    target.etBeginTime = null;
    target.etEndTime = null;
    target.etSignEndTime = null;
    target.etAddress = null;
    target.etOrganizers = null;
    target.etPrice = null;
    target.tvTrade = null;
    target.tvCity = null;

    // Removing each listener drops the anonymous classes that refer to the activity.
    viewIvCover.setOnClickListener(null);
    viewIvCover = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
    viewLlTrade.setOnClickListener(null);
    viewLlTrade = null;
    viewLlCity.setOnClickListener(null);
    viewLlCity = null;
  }
}
