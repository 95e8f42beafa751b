/*
 * Connects SomeoneLoveFragment's fourteen TextView fields to views inside an inflated layout and
 * disconnects them again. The constructor looks up each id in the source view and assigns the
 * matching field. unbind clears the same fields and the stored target, and it can succeed only
 * once per binding.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class SomeoneLoveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private SomeoneLoveFragment target;

  /**
   * source must be the view that contains every id below, or construction stops at the first
   * missing one.
   */
  public SomeoneLoveFragment_ViewBinding(SomeoneLoveFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws an exception naming the field when the id is
    // missing or the view is not a TextView, so a layout change that drops or retypes a view fails
    // here rather than later in initInfo.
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
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before the views are cleared makes a second
    // unbind call hit the IllegalStateException.
    SomeoneLoveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views of a layout that has been torn
    // down.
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
  }
}
