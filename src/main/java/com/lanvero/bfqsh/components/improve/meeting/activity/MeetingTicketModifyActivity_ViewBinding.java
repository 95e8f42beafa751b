/*
 * Binds MeetingTicketModifyActivity's title and five edit fields, and sends clicks on the back and
 * confirm views to its click method. Lookups in the constructor throw if an id is missing or the
 * view has the wrong type. unbind may run only once; it clears the fields and both listeners so
 * the views no longer reference the activity.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MeetingTicketModifyActivity_ViewBinding implements Unbinder {
  private MeetingTicketModifyActivity target;

  private View rlBackView;

  private View btnEnterView;

  /**
   * Looks views up under the window's decor view, so setContentView must have run first.
   */
  public MeetingTicketModifyActivity_ViewBinding(MeetingTicketModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingTicketModifyActivity_ViewBinding(final MeetingTicketModifyActivity target,
                                                 View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCompany = Utils.findRequiredViewAsType(source, R.id.edt_company, "field 'edtCompany'", EditText.class);
    target.edtPosition = Utils.findRequiredViewAsType(source, R.id.edt_position, "field 'edtPosition'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    View view;
    // Back and confirm have no activity fields; they are kept here only so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingTicketModifyActivity target = this.target;
    // A cleared target means unbind already ran, and that is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtCompany = null;
    target.edtPosition = null;
    target.edtEmail = null;

    // Each listener captures the activity, so both are removed.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
