/*
 * Binds LoveHobbyActivity's seven text fields and nine clickable rows to views found under a root
 * view, and can undo that binding. The constructor looks up each view by id through ButterKnife's
 * Utils. It keeps the clickable views in fields and sends every click to target.click with the
 * tapped view. unbind is meant to run once, after construction. It clears the activity's view
 * fields and detaches every listener, so the views stop holding the activity.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class LoveHobbyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind. Null means the bindings were already cleared, and
   * unbind uses that to reject a second call.
   */
  private LoveHobbyActivity target;

  /**
   * Kept only so unbind can remove this view's listener later. The other eight view fields below
   * do the same for their rows.
   */
  private View viewRlBack;

  private View viewRlSave;

  private View viewLlActivity;

  private View viewLlFood;

  private View viewLlPlace;

  private View viewLlSports;

  private View viewLlMusic;

  private View viewLlMovie;

  private View viewLlDog;

  public LoveHobbyActivity_ViewBinding(LoveHobbyActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout. The
    // content view must already be set, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoveHobbyActivity_ViewBinding(final LoveHobbyActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not a TextView. The quoted
    // string only names the field in that error message.
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvSports = Utils.findRequiredViewAsType(source, R.id.tv_sports, "field 'tvSports'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tvMovie'", TextView.class);
    target.tvDog = Utils.findRequiredViewAsType(source, R.id.tv_dog, "field 'tvDog'", TextView.class);
    // A single local is reused for each clickable view: it is found, stored in its field, and then
    // given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its reset runs on the
    // main thread. A quick double tap on any of these rows therefore reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners call the same target.click. The activity tells the rows apart by the
        // clicked view's id.
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'click'");
    viewRlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'click'");
    viewLlActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_food, "method 'click'");
    viewLlFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "method 'click'");
    viewLlPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sports, "method 'click'");
    viewLlSports = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music, "method 'click'");
    viewLlMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_movie, "method 'click'");
    viewLlMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dog, "method 'click'");
    viewLlDog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoveHobbyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call even if a step below throws.
    this.target = null;

    target.tvActivity = null;
    target.tvFood = null;
    target.tvPlace = null;
    target.tvSports = null;
    target.tvMusic = null;
    target.tvMovie = null;
    target.tvDog = null;

    // Setting the listener to null drops the anonymous listener, which captures target, so the
    // view no longer keeps the activity reachable.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlSave.setOnClickListener(null);
    viewRlSave = null;
    viewLlActivity.setOnClickListener(null);
    viewLlActivity = null;
    viewLlFood.setOnClickListener(null);
    viewLlFood = null;
    viewLlPlace.setOnClickListener(null);
    viewLlPlace = null;
    viewLlSports.setOnClickListener(null);
    viewLlSports = null;
    viewLlMusic.setOnClickListener(null);
    viewLlMusic = null;
    viewLlMovie.setOnClickListener(null);
    viewLlMovie = null;
    viewLlDog.setOnClickListener(null);
    viewLlDog = null;
  }
}
