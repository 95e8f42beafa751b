/*
 * Connects MeetingSubmitActivity's fields and click handler to its views. The constructor looks up
 * each required view in the source tree and assigns it to the matching activity field. It also
 * routes clicks on the back and submit views to click through a debouncing listener. unbind
 * reverses this by clearing the fields and detaching the listeners, and it may run only once.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MeetingSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MeetingSubmitActivity target;

  /**
   * Kept so that unbind can detach the listener from the back view.
   */
  private View view7f08057a;

  /**
   * Kept so that unbind can detach the listener from the submit view.
   */
  private View view7f0800c1;

  public MeetingSubmitActivity_ViewBinding(MeetingSubmitActivity target) {
    // With no view given, lookups start from the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingSubmitActivity_ViewBinding(final MeetingSubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCompany = Utils.findRequiredViewAsType(source, R.id.edt_company, "field 'edtCompany'", EditText.class);
    target.edtPosition = Utils.findRequiredViewAsType(source, R.id.edt_position, "field 'edtPosition'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap on submit does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingSubmitActivity target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtCompany = null;
    target.edtPosition = null;
    target.edtEmail = null;

    // Detaching the listeners drops their references to the activity.
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
  }
}
