/*
 * Binds JoinPrivateActivity's views by id into its fields and routes taps on btn_enter to its
 * click method through a debouncing listener. unbind reverses this: it nulls every field, detaches
 * the listener, and throws if called a second time.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class JoinPrivateActivity_ViewBinding implements Unbinder {
  private JoinPrivateActivity target;

  /**
   * Holds the btn_enter view so unbind can remove its click listener.
   */
  private View view2131230913;

  /**
   * Searches for views under the activity window's decor view, so the activity's content must
   * already be set.
   */
  public JoinPrivateActivity_ViewBinding(JoinPrivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinPrivateActivity_ViewBinding(final JoinPrivateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivAdv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivAdv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvNamePrivate = Utils.findRequiredViewAsType(source, R.id.tv_name_private, "field 'tvNamePrivate'", TextView.class);
    target.tvIntroducePrivate = Utils.findRequiredViewAsType(source, R.id.tv_introduce_private, "field 'tvIntroducePrivate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // btn_enter is both stored in a field and wired to click, so it is looked up once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinPrivateActivity target = this.target;
    // target is cleared first, which makes a second unbind fail here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivAdv = null;
    target.tvName = null;
    target.tvTrade = null;
    target.tvCount = null;
    target.tvIntroduce = null;
    target.tvNamePrivate = null;
    target.tvIntroducePrivate = null;
    target.tvTime = null;
    target.btnEnter = null;

    view2131230913.setOnClickListener(null);
    view2131230913 = null;
  }
}
