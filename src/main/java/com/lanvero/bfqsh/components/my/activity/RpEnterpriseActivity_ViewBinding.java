package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds RpEnterpriseActivity's views and click targets; unbind clears them.
 */
public class RpEnterpriseActivity_ViewBinding implements Unbinder {
  private RpEnterpriseActivity target;

  private View ivLicenseView;

  private View rlBackView;

  private View btnEnterView;

  public RpEnterpriseActivity_ViewBinding(RpEnterpriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RpEnterpriseActivity_ViewBinding(final RpEnterpriseActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'click'");
    target.ivLicense = Utils.castView(view, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    RpEnterpriseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llForm = null;
    target.tvStatus = null;
    target.edtName = null;
    target.edtCode = null;
    target.ivLicense = null;

    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
