/*
 * Binds the activity's emoticon bar, picture grid and text field by view id, and sends taps on the
 * back and publish buttons to `click` through debounced listeners. `unbind` reverses every
 * binding.
 */
package com.lanvero.bfqsh.components.improve.explosives.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;
import com.lanvero.bfqsh.widget.emoji.EmoticonsKeyBoard;

import sj.keyboard.widget.EmoticonsEditText;

public class UpdateExplosivesActivity_ViewBinding implements Unbinder {
  private UpdateExplosivesActivity target;

  private View btnBackView;

  private View btnPubView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set.
   */
  public UpdateExplosivesActivity_ViewBinding(UpdateExplosivesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateExplosivesActivity_ViewBinding(final UpdateExplosivesActivity target,
      View source) {
    this.target = target;

    View view;
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", EmoticonsKeyBoard.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mContent'", EmoticonsEditText.class);
    // Both buttons call the same `click` method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'click'");
    btnPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateExplosivesActivity target = this.target;
    // Clearing `target` first makes a second `unbind` throw instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ekBar = null;
    target.gw = null;
    target.mContent = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPubView.setOnClickListener(null);
    btnPubView = null;
  }
}
