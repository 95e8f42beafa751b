/*
 * Binds PubAdAskActivity's annotated view fields and its click handler. The constructor looks up
 * each view by id, assigns it into the activity, and wires the back, enter and cover views to
 * target.click through debouncing listeners. unbind reverses all of this by clearing the fields
 * and detaching the listeners. A second unbind throws, because target is already null.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;

public class PubAdAskActivity_ViewBinding implements Unbinder {
  private PubAdAskActivity target;

  private View rlBackView;
  private View btnEnterView;
  private View rlFmView;

  public PubAdAskActivity_ViewBinding(PubAdAskActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set. The required-view lookups fail if an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public PubAdAskActivity_ViewBinding(final PubAdAskActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.gwDetail = Utils.findRequiredViewAsType(source, R.id.gw_detail, "field 'gwDetail'", MyGridView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    // One local is reused for the three click views. Each is also kept in its own field so unbind
    // can remove that view's listener.
    View view;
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
    view = Utils.findRequiredView(source, R.id.rl_fm, "method 'click'");
    rlFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PubAdAskActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes any repeat call fail here instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtTitle = null;
    target.llAdd = null;
    target.ivPic = null;
    target.gwDetail = null;
    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlFmView.setOnClickListener(null);
    rlFmView = null;
  }
}
