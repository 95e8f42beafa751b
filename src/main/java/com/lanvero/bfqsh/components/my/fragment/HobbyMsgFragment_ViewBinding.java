/*
 * Connects a HobbyMsgFragment to its inflated layout and later tears that connection down. The
 * constructor looks up seven TextViews by id and stores them in the fragment's fields. It then
 * attaches click listeners to eight clickable views, and each of them forwards to the fragment's
 * single click(View) method. Each clickable view is also kept in its own field so unbind can
 * detach its listener. unbind may run only once per binding, and after it the fragment's view
 * fields are null.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class HobbyMsgFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects a second
   * call.
   */
  private HobbyMsgFragment target;

  /**
   * Held only so unbind can remove the listener it set; the fragment itself never receives these
   * references.
   */
  private View activityClickView;
  private View foodClickView;
  private View placeClickView;
  private View sportsClickView;
  private View musicClickView;
  private View enterClickView;
  private View movieClickView;
  private View dogClickView;

  public HobbyMsgFragment_ViewBinding(final HobbyMsgFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; every listener captures target directly, not this
    // variable.
    View view;
    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view is not a TextView, so a layout mismatch fails here at bind time rather than as a later
    // null.
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvSports = Utils.findRequiredViewAsType(source, R.id.tv_sports, "field 'tvSports'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tvMovie'", TextView.class);
    target.tvDog = Utils.findRequiredViewAsType(source, R.id.tv_dog, "field 'tvDog'", TextView.class);
    // The ll_ containers and btn_enter are not stored in the fragment; click receives the tapped
    // view and tells them apart by its id.
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'click'");
    activityClickView = view;
    // A debouncing listener is used so a rapid double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_food, "method 'click'");
    foodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "method 'click'");
    placeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sports, "method 'click'");
    sportsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music, "method 'click'");
    musicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    enterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_movie, "method 'click'");
    movieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dog, "method 'click'");
    dogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HobbyMsgFragment target = this.target;
    // A second unbind throws instead of doing nothing, so the fragment's lifecycle code must call
    // it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivity = null;
    target.tvFood = null;
    target.tvPlace = null;
    target.tvSports = null;
    target.tvMusic = null;
    target.tvMovie = null;
    target.tvDog = null;

    // Removing each listener drops the anonymous object that holds the fragment, so these views no
    // longer keep it reachable after unbind.
    activityClickView.setOnClickListener(null);
    activityClickView = null;
    foodClickView.setOnClickListener(null);
    foodClickView = null;
    placeClickView.setOnClickListener(null);
    placeClickView = null;
    sportsClickView.setOnClickListener(null);
    sportsClickView = null;
    musicClickView.setOnClickListener(null);
    musicClickView = null;
    enterClickView.setOnClickListener(null);
    enterClickView = null;
    movieClickView.setOnClickListener(null);
    movieClickView = null;
    dogClickView.setOnClickListener(null);
    dogClickView = null;
  }
}
