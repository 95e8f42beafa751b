/*
 * Binds MsgGoodsActivity's title and two count containers to views under a source view. It hooks
 * the back, goods-entry and store-entry areas to the activity's single click method, which tells
 * them apart by view id. Each clicked view is kept in a field so unbind can detach its listener.
 * The one-argument constructor searches the window's decor view and needs the content view to be
 * set first.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MsgGoodsActivity_ViewBinding implements Unbinder {
  private MsgGoodsActivity target;

  private View rlBackView;

  private View llMsgGoodsView;

  private View llMsgStoreView;

  public MsgGoodsActivity_ViewBinding(MsgGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgGoodsActivity_ViewBinding(MsgGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.rlNumberGoods = Utils.findRequiredViewAsType(source, R.id.rl_number_goods, "field 'rlNumberGoods'", RelativeLayout.class);
    target.rlNumberStore = Utils.findRequiredViewAsType(source, R.id.rl_number_store, "field 'rlNumberStore'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The local view is reassigned for each clickable area. The field copy taken just before is
    // what unbind later uses.
    view = Utils.findRequiredView(source, R.id.ll_msg_goods, "method 'click'");
    llMsgGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_store, "method 'click'");
    llMsgStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgGoodsActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlNumberGoods = null;
    target.rlNumberStore = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llMsgGoodsView.setOnClickListener(null);
    llMsgGoodsView = null;
    llMsgStoreView.setOnClickListener(null);
    llMsgStoreView = null;
  }
}
