/*
 * Looks up PubExplosivesActivity's emoticon keyboard bar, image grid and text field under a root
 * view, and wires the back and publish buttons to the activity's click method, which branches on
 * the tapped view's id. The one-argument constructor uses the window's decor view as the root.
 * unbind detaches both listeners and clears the fields, and a second call throws because target is
 * already null.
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

public class PubExplosivesActivity_ViewBinding implements Unbinder {
  private PubExplosivesActivity target;

  private View btnBackView;

  private View btnPubView;

  public PubExplosivesActivity_ViewBinding(PubExplosivesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PubExplosivesActivity_ViewBinding(final PubExplosivesActivity target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if its id is missing or the view has a
    // different type.
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", EmoticonsKeyBoard.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mContent'", EmoticonsEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The local view is reused, and btnPubView keeps the publish button so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'click'");
    btnPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PubExplosivesActivity target = this.target;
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
