/*
 * Connects CircleSetActivity to its layout. The constructor finds each required view by id under
 * the source view, stores eleven widgets in the activity's fields, and gives fifteen views a
 * debouncing click listener that forwards to the activity's click method. Each clickable view is
 * also kept in a private field so that unbind can detach its listener. unbind clears the target,
 * every widget field and every listener, and a second call throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CircleSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state is how a repeated unbind is
   * detected.
   */
  private CircleSetActivity target;

  /**
   * Each field of this kind holds one clickable view, so unbind can remove the listener attached
   * in the constructor.
   */
  private View view2131231720;

  private View view2131231856;

  private View view2131231803;

  private View view2131232122;

  private View view2131231653;

  private View view2131231778;

  private View view2131231612;

  private View view2131231864;

  private View view2131231714;

  private View view2131231621;

  private View view2131231882;

  private View view2131231630;

  private View view2131231915;

  private View view2131231908;

  private View view2131231631;

  public CircleSetActivity_ViewBinding(CircleSetActivity target) {
    // The one-argument form binds against the window's decor view, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleSetActivity_ViewBinding(final CircleSetActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is not a TextView; the quoted text names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // This row is both a field and a click target. It is fetched once as a View, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_invite_code_set, "field 'llInviteCodeSet' and method 'click'");
    target.llInviteCodeSet = Utils.castView(view, R.id.ll_invite_code_set, "field 'llInviteCodeSet'", LinearLayout.class);
    view2131231720 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after the
    // previous one, so a fast double tap does not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The seven switches are only read and set by the activity; none of them gets a listener here.
    target.switchCode = Utils.findRequiredViewAsType(source, R.id.switch_code, "field 'switchCode'", Switch.class);
    target.switchNoJoin = Utils.findRequiredViewAsType(source, R.id.switch_no_jion, "field 'switchNoJoin'", Switch.class);
    target.switchAudit = Utils.findRequiredViewAsType(source, R.id.switch_audit, "field 'switchAudit'", Switch.class);
    target.switchIdCheck = Utils.findRequiredViewAsType(source, R.id.switch_id_check, "field 'switchIdCheck'", Switch.class);
    target.switchShowName = Utils.findRequiredViewAsType(source, R.id.switch_show_name, "field 'switchShowName'", Switch.class);
    target.switchWorkCheck = Utils.findRequiredViewAsType(source, R.id.switch_work_check, "field 'switchWorkCheck'", Switch.class);
    target.switchVip = Utils.findRequiredViewAsType(source, R.id.switch_vip, "field 'switchVip'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_share_set, "field 'llShareSet' and method 'click'");
    target.llShareSet = Utils.castView(view, R.id.ll_share_set, "field 'llShareSet'", LinearLayout.class);
    view2131231856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_set, "field 'llPriceSet' and method 'click'");
    target.llPriceSet = Utils.castView(view, R.id.ll_price_set, "field 'llPriceSet'", LinearLayout.class);
    view2131231803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Rows bound only to the click method, such as the back row, have no activity field. The
    // reference stored here is their only holder.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'click'");
    view2131231653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_jion, "method 'click'");
    view2131231778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audit, "method 'click'");
    view2131231612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_name, "method 'click'");
    view2131231864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_check, "method 'click'");
    view2131231714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_block, "method 'click'");
    view2131231621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag, "method 'click'");
    view2131231882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cert, "method 'click'");
    view2131231630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_check, "method 'click'");
    view2131231915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'click'");
    view2131231908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chanel, "method 'click'");
    view2131231631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleSetActivity target = this.target;
    // A repeated call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these widgets after this point, because each field is now null.
    target.tvTitle = null;
    target.llInviteCodeSet = null;
    target.switchCode = null;
    target.switchNoJoin = null;
    target.switchAudit = null;
    target.switchIdCheck = null;
    target.switchShowName = null;
    target.switchWorkCheck = null;
    target.switchVip = null;
    target.llShareSet = null;
    target.llPriceSet = null;

    // Removing each stored row's listener means a later click cannot reach the cleared target.
    view2131231720.setOnClickListener(null);
    view2131231720 = null;
    view2131231856.setOnClickListener(null);
    view2131231856 = null;
    view2131231803.setOnClickListener(null);
    view2131231803 = null;
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
    view2131231653.setOnClickListener(null);
    view2131231653 = null;
    view2131231778.setOnClickListener(null);
    view2131231778 = null;
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
    view2131231864.setOnClickListener(null);
    view2131231864 = null;
    view2131231714.setOnClickListener(null);
    view2131231714 = null;
    view2131231621.setOnClickListener(null);
    view2131231621 = null;
    view2131231882.setOnClickListener(null);
    view2131231882 = null;
    view2131231630.setOnClickListener(null);
    view2131231630 = null;
    view2131231915.setOnClickListener(null);
    view2131231915 = null;
    view2131231908.setOnClickListener(null);
    view2131231908 = null;
    view2131231631.setOnClickListener(null);
    view2131231631 = null;
  }
}
