/*
 * Finds the nine views of the service settings screen by id inside a root view and stores them in
 * the activity's fields. It then routes six clickable views to the activity's single click method,
 * which tells them apart by id. The clickable views are kept in fields so that unbind can remove
 * exactly the listeners set here. Unbind then nulls the activity's view fields and can succeed
 * only once per binding.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ServiceSettingActivity_ViewBinding implements Unbinder {
  private ServiceSettingActivity target;

  private View rlBackView;
  private View recordView;
  private View btnSaveView;
  private View btnDeleteAudioView;
  private View helpView;
  private View tvExmView;

  public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target) {
    // Searches from the window's decor view, so every bound id must be in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceSettingActivity_ViewBinding(final ServiceSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an exception naming the field. The layout and
    // the activity's fields must therefore change together.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.mImgRecord = Utils.findRequiredViewAsType(source, R.id.tweet_img_record, "field 'mImgRecord'", ImageView.class);
    target.mSecondRecord = Utils.findRequiredViewAsType(source, R.id.tweet_tv_record, "field 'mSecondRecord'", TextView.class);
    // The record background gets no listener here; the activity sets its own in initData to start
    // playback.
    target.mRecordLayout = Utils.findRequiredViewAsType(source, R.id.tweet_bg_record, "field 'mRecordLayout'", RelativeLayout.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.ivRole = Utils.findRequiredViewAsType(source, R.id.iv_role, "field 'ivRole'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // Debounced, so a quick burst of taps on any of the six views passes only the first one on to
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'click'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'click'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_audio, "method 'click'");
    btnDeleteAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'click'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exm, "method 'click'");
    tvExmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceSettingActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of reaching listener fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtPrice = null;
    target.edtContent = null;
    target.llAudio = null;
    target.mImgRecord = null;
    target.mSecondRecord = null;
    target.mRecordLayout = null;
    target.tvRoleName = null;
    target.ivRole = null;

    // Only the click listeners set in the constructor are removed here. The listener the activity
    // puts on the record background is not touched.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnDeleteAudioView.setOnClickListener(null);
    btnDeleteAudioView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    tvExmView.setOnClickListener(null);
    tvExmView = null;
  }
}
