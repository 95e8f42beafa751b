/*
 * Looks up the select screen's toolbar, two images and two check boxes by id inside a root view
 * and stores them in the activity's fields. It then sends taps on four clickable views to the
 * activity's single click method. Those views are kept in fields so that unbind can detach their
 * listeners. Unbind then nulls every field it set, and it can succeed only once per binding.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class SelectRpActivity_ViewBinding implements Unbinder {
  private SelectRpActivity target;

  private View rlBackView;
  private View llPersonView;
  private View llEnterpriseView;
  private View btnNextView;

  public SelectRpActivity_ViewBinding(SelectRpActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SelectRpActivity_ViewBinding(final SelectRpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so the layout and these fields must change together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_enterprise, "field 'ivEnterprise'", ImageView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.checkBoxEnterprise = Utils.findRequiredViewAsType(source, R.id.check_box_enterprise, "field 'checkBoxEnterprise'", CheckBox.class);
    target.checkBoxPerson = Utils.findRequiredViewAsType(source, R.id.check_box_person, "field 'checkBoxPerson'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The listener is debounced, so a quick burst of taps passes only the first one on to click.
    // The activity tells the four views apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'click'");
    llPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enterprise, "method 'click'");
    llEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'click'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectRpActivity target = this.target;
    // Clearing target first makes a second call throw here instead of reaching the listener
    // fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivEnterprise = null;
    target.ivPerson = null;
    target.checkBoxEnterprise = null;
    target.checkBoxPerson = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llPersonView.setOnClickListener(null);
    llPersonView = null;
    llEnterpriseView.setOnClickListener(null);
    llEnterpriseView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
