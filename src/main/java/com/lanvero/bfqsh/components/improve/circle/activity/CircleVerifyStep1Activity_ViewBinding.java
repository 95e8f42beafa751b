/*
 * Connects CircleVerifyStep1Activity's layout to its view fields and its click handler. The
 * constructor finds each required view in the source tree, casts it to the field's type and stores
 * it on the activity. The six clickable views also get a debouncing listener that forwards to
 * click(View), and they are kept here so unbind can detach them. unbind clears the target before
 * anything else, then nulls every field and listener.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Holds the activity only between construction and unbind; the View fields exist only so unbind
 * can remove their listeners.
 */
public class CircleVerifyStep1Activity_ViewBinding implements Unbinder {
  private CircleVerifyStep1Activity target;

  private View ivDeleteView;
  private View ivAddView;
  private View rlBackView;
  private View rlMenuView;
  private View llCheckLawView;
  private View llCheckAgentView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public CircleVerifyStep1Activity_ViewBinding(CircleVerifyStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleVerifyStep1Activity_ViewBinding(final CircleVerifyStep1Activity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's description if the id is missing from the layout or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.checkBoxLaw = Utils.findRequiredViewAsType(source, R.id.check_box_law, "field 'checkBoxLaw'", CheckBox.class);
    target.checkBoxAgent = Utils.findRequiredViewAsType(source, R.id.check_box_agent, "field 'checkBoxAgent'", CheckBox.class);
    target.edtEnterpriseName = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_name, "field 'edtEnterpriseName'", EditText.class);
    target.edtEnterpriseNo = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_no, "field 'edtEnterpriseNo'", EditText.class);
    // ivDelete is both a field and a click source, so the view is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'click'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // The debouncing listener ignores further taps until the main thread runs the reset it posts
    // after the first, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'click'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button, the menu button and the two check rows have no field; only their listener
    // and a view reference for unbind are kept.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_law, "method 'click'");
    llCheckLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_agent, "method 'click'");
    llCheckAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleVerifyStep1Activity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.checkBoxLaw = null;
    target.checkBoxAgent = null;
    target.edtEnterpriseName = null;
    target.edtEnterpriseNo = null;
    target.ivDelete = null;
    target.ivPhoto = null;
    target.ivAdd = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    llCheckLawView.setOnClickListener(null);
    llCheckLawView = null;
    llCheckAgentView.setOnClickListener(null);
    llCheckAgentView = null;
  }
}
