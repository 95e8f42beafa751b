/*
 * Wires sixteen views from a layout into fields of SomeoneLoveActivity, then clears them again.
 * The constructor looks up each view by resource id under a root view and stores it on the
 * activity. unbind nulls the same fields and may run only once per binding.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class SomeoneLoveActivity_ViewBinding implements Unbinder {
  private SomeoneLoveActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this binding is built.
   */
  public SomeoneLoveActivity_ViewBinding(SomeoneLoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another class, throws an
   * IllegalStateException that quotes the field description. The layout must therefore contain all
   * sixteen ids with matching view types.
   */
  public SomeoneLoveActivity_ViewBinding(SomeoneLoveActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvStartAge = Utils.findRequiredViewAsType(source, R.id.tv_start_age, "field 'tvStartAge'", TextView.class);
    target.tvEndAge = Utils.findRequiredViewAsType(source, R.id.tv_end_age, "field 'tvEndAge'", TextView.class);
    target.tvStartHigh = Utils.findRequiredViewAsType(source, R.id.tv_start_high, "field 'tvStartHigh'", TextView.class);
    target.tvEndHigh = Utils.findRequiredViewAsType(source, R.id.tv_end_high, "field 'tvEndHigh'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.tvSports = Utils.findRequiredViewAsType(source, R.id.tv_sports, "field 'tvSports'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvDog = Utils.findRequiredViewAsType(source, R.id.tv_dog, "field 'tvDog'", TextView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tvMovie'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SomeoneLoveActivity target = this.target;
    // A second unbind on the same binding throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the null check above marks this binding as spent
    // for any later call.
    this.target = null;

    target.toolbar = null;
    target.tvSex = null;
    target.tvArea = null;
    target.tvStartAge = null;
    target.tvEndAge = null;
    target.tvStartHigh = null;
    target.tvEndHigh = null;
    target.tvDetail = null;
    target.tvActivity = null;
    target.tvFood = null;
    target.tvSports = null;
    target.tvPlace = null;
    target.tvMusic = null;
    target.tvDog = null;
    target.tvMovie = null;
    target.webView = null;
  }
}
