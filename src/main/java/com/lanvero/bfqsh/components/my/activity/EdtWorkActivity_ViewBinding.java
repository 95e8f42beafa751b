/*
 * Binds EdtWorkActivity's title, delete button, company and position text, date views and
 * description field, and sends every click to the activity's click method. The delete button and
 * the two date views are both fields and click targets, so each is found once and then cast to
 * TextView. The company and position rows take the clicks, while the text views inside them are
 * only written to. unbind clears the fields and then every stored listener, and it can run only
 * once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds EdtWorkActivity's views and click targets; unbind clears them.
 */
public class EdtWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  private EdtWorkActivity target;

  /**
   * These click views are kept only so that unbind can detach their listeners.
   */
  private View btnDeleteView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View rlBackView;

  private View btnEnterView;

  private View llCompanyView;

  private View llPositionView;

  /**
   * Searches the window's decor view, so the content view must be set first.
   */
  public EdtWorkActivity_ViewBinding(EdtWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required id missing from the layout throws here with the matching field or method
   * description.
   */
  public EdtWorkActivity_ViewBinding(final EdtWorkActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // One lookup serves both the field assignment and the listener, through castView.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'click'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap cannot start
    // two saves or two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'click'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'click'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // edt_desc is a field only, because the description is typed in place rather than entered
    // through a dialog.
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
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
    // Clicks on the company and position rows open the edit dialogs that fill tvCompany and
    // tvPosition.
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'click'");
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_position, "method 'click'");
    llPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EdtWorkActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnDelete = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.edtDesc = null;

    // Every stored view has its listener removed and its reference dropped, so the activity can be
    // released once it is destroyed.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llPositionView.setOnClickListener(null);
    llPositionView = null;
  }
}
