/*
 * Binds RpActivity's view fields and click handling to a layout. The constructor looks up views by
 * id under a root view and stores fifteen of them, with their types, in the activity's fields. It
 * also gives twelve more views debounced click listeners, and every one of those listeners
 * forwards to target.click. Those twelve views are kept in this object so that unbind can detach
 * their listeners later. Call unbind once after construction; a second call throws
 * IllegalStateException.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyachi.stepview.HorizontalStepView;
import com.lanvero.bfqsh.R;

public class RpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value means the bindings are cleared
   * and makes a repeated unbind fail.
   */
  private RpActivity target;

  /**
   * This and the other View fields below exist only so unbind can reach each clickable view and
   * remove its listener.
   */
  private View rlBack;

  private View rlCard1;

  private View rlCard2;

  private View rlPhoto;

  private View rlPhoto2;

  private View btnStep1;

  private View btnStep2;

  private View btnStep3;

  private View btnStep4;

  private View btnStep3Back;

  private View btnStep4Back;

  private View btnStep2Back;

  public RpActivity_ViewBinding(RpActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RpActivity_ViewBinding(final RpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class. The
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_card_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_card_2, "field 'iv2'", ImageView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.ivGp = Utils.findRequiredViewAsType(source, R.id.iv_gp, "field 'ivGp'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.llSterp1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llSterp1'", LinearLayout.class);
    target.llSterp2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'llSterp2'", LinearLayout.class);
    target.llSterp3 = Utils.findRequiredViewAsType(source, R.id.ll_step_3, "field 'llSterp3'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", TextView.class);
    // Click-only views are fetched as plain View because only setOnClickListener is needed. The
    // text names the bound method in any lookup error.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBack = view;
    // A debounced listener ignores repeat clicks until it re-enables itself on the main thread, so
    // a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve views share this single handler, so click has to tell them apart by the view
        // it receives.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_1, "method 'click'");
    rlCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_2, "method 'click'");
    rlCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'click'");
    rlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo2, "method 'click'");
    rlPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_1, "method 'click'");
    btnStep1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_2, "method 'click'");
    btnStep2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_3, "method 'click'");
    btnStep3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_4, "method 'click'");
    btnStep4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_3_back, "method 'click'");
    btnStep3Back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_4_back, "method 'click'");
    btnStep4Back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The order of these bindings does not matter, because each lookup and listener is independent
    // of the others.
    view = Utils.findRequiredView(source, R.id.btn_step_2_back, "method 'click'");
    btnStep2Back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local first so the field can be cleared before the activity's
    // fields are reset.
    RpActivity target = this.target;
    // The target is null only after an earlier unbind, so this blocks clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding the layout's views after unbind.
    target.toolbar = null;
    target.stepView = null;
    target.iv1 = null;
    target.iv2 = null;
    target.ivPerson = null;
    target.ivGp = null;
    target.etName = null;
    target.etIdCard = null;
    target.llSterp1 = null;
    target.llSterp2 = null;
    target.llSterp3 = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.btnStatus = null;

    // Each anonymous listener captures the activity. Removing it stops a view that outlives the
    // activity from keeping the activity reachable.
    rlBack.setOnClickListener(null);
    rlBack = null;
    rlCard1.setOnClickListener(null);
    rlCard1 = null;
    rlCard2.setOnClickListener(null);
    rlCard2 = null;
    rlPhoto.setOnClickListener(null);
    rlPhoto = null;
    rlPhoto2.setOnClickListener(null);
    rlPhoto2 = null;
    btnStep1.setOnClickListener(null);
    btnStep1 = null;
    btnStep2.setOnClickListener(null);
    btnStep2 = null;
    btnStep3.setOnClickListener(null);
    btnStep3 = null;
    btnStep4.setOnClickListener(null);
    btnStep4 = null;
    btnStep3Back.setOnClickListener(null);
    btnStep3Back = null;
    btnStep4Back.setOnClickListener(null);
    btnStep4Back = null;
    // The last listener is detached here. After this, no view bound by this object calls back into
    // the activity.
    btnStep2Back.setOnClickListener(null);
    btnStep2Back = null;
  }
}
