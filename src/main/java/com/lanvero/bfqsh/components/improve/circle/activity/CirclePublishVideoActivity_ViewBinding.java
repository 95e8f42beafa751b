/*
 * Links CirclePublishVideoActivity to its layout. The constructor finds each view by id, fills the
 * activity's fields, and attaches debounced listeners that forward clicks on iv_play,
 * iv_video_delete, ll_add, rl_back and btn_enter to the activity's click method. The five
 * clickable views are kept here so unbind can remove their listeners; unbind also nulls the six
 * fields and may run only once.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CirclePublishVideoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private CirclePublishVideoActivity target;

  private View view7f0a0403;

  private View view7f0a03ea;

  private View view7f0a0314;

  private View view7f0a00be;

  private View view7f0a027b;

  public CirclePublishVideoActivity_ViewBinding(CirclePublishVideoActivity target) {
    // Searches from the window's decor view, so it must run after the activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  public CirclePublishVideoActivity_ViewBinding(final CirclePublishVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // Views that are both fields and click targets are found once, cast for the field and kept for
    // the listener; the message names both uses in the missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'click'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view7f0a0403 = view;
    // The listener captures target, so it keeps the activity reachable from the view until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "field 'ivVideoDelete' and method 'click'");
    target.ivVideoDelete = Utils.castView(view, R.id.iv_video_delete, "field 'ivVideoDelete'", ImageView.class);
    view7f0a03ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ivPic and edtTitle take no clicks, so they are only looked up and checked for type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'click'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view7f0a0314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    // rl_back and btn_enter have no fields; only their views and listeners are kept.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0a027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclePublishVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPlay = null;
    target.ivVideoDelete = null;
    target.ivPic = null;
    target.llAdd = null;
    target.edtTitle = null;

    // Listeners are cleared through the saved views because the matching activity fields were
    // nulled just above.
    view7f0a0403.setOnClickListener(null);
    view7f0a0403 = null;
    view7f0a03ea.setOnClickListener(null);
    view7f0a03ea = null;
    view7f0a0314.setOnClickListener(null);
    view7f0a0314 = null;
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a027b.setOnClickListener(null);
    view7f0a027b = null;
  }
}
