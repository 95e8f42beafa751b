/*
 * Binds the views of SmCreatePhotoActivity2's layout to its fields and sends clicks on three views
 * to the activity's click method, and unbind undoes all of it. The constructor looks up each view
 * by id under a source view and casts it where a typed field is needed. It keeps the three
 * clickable views in private fields so unbind can detach their listeners later. unbind may run
 * only once, because it clears the target reference first and a second call throws.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class SmCreatePhotoActivity2_ViewBinding implements Unbinder {
  private SmCreatePhotoActivity2 target;

  private View view7f080457;

  private View view7f08057a;

  private View view7f0804a9;

  public SmCreatePhotoActivity2_ViewBinding(SmCreatePhotoActivity2 target) {
    // The one-argument form uses the activity window's decor view as the lookup root, so the
    // layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public SmCreatePhotoActivity2_ViewBinding(final SmCreatePhotoActivity2 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // ll_save both fills a field and gets a click listener, so it is found once as a plain View
    // and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'click'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    view7f080457 = view;
    // All three listeners pass the clicked view to target.click, so that method must tell ll_save,
    // rl_back and ll_weixin apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // rl_back has no field on the activity; this private reference is the only handle unbind has
    // to it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'click'");
    view7f0804a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmCreatePhotoActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llSave = null;
    target.recyclerView = null;
    target.ivBg = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view7f080457.setOnClickListener(null);
    view7f080457 = null;
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f0804a9.setOnClickListener(null);
    view7f0804a9 = null;
  }
}
