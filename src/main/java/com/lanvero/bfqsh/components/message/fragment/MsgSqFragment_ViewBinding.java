/*
 * Connects MsgSqFragment to its inflated layout: the constructor looks up ten container views and
 * stores them in the fragment's fields. It also routes clicks on nine ll_* rows to the fragment's
 * click method through debounced listeners. The nine clickable views are kept here too, so unbind
 * can remove their listeners and drop every reference. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.message.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MsgSqFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a non-null value means the bindings are live.
   */
  private MsgSqFragment target;

  /**
   * Views holding click listeners, kept only so unbind can detach them; of these, only llMsgStore
   * is also exposed on the fragment.
   */
  private View llMsgStoreView;
  private View llMsgHelperView;
  private View llCommentView;
  private View llRewardView;
  private View llPriseView;
  private View llReplyView;
  private View llMsgConversationView;
  private View llFocusView;
  private View llMsgGoodsView;

  public MsgSqFragment_ViewBinding(final MsgSqFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so a layout change that drops a row fails at bind time rather than later.
    target.rlNumberStore = Utils.findRequiredViewAsType(source, R.id.rl_number_store, "field 'rlNumberStore'", RelativeLayout.class);
    target.rlNumberHelper = Utils.findRequiredViewAsType(source, R.id.rl_number_helper, "field 'rlNumberHelper'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'rlReply'", RelativeLayout.class);
    target.rlPrise = Utils.findRequiredViewAsType(source, R.id.rl_prise, "field 'rlPrise'", RelativeLayout.class);
    target.rlReward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'rlReward'", RelativeLayout.class);
    target.rlFocus = Utils.findRequiredViewAsType(source, R.id.rl_focus, "field 'rlFocus'", RelativeLayout.class);
    target.rlConversation = Utils.findRequiredViewAsType(source, R.id.rl_number_conversation, "field 'rlConversation'", RelativeLayout.class);
    target.rlNumberGoods = Utils.findRequiredViewAsType(source, R.id.rl_number_goods, "field 'rlNumberGoods'", RelativeLayout.class);
    // ll_msg_store is both a field, for visibility changes in onResume, and a click target, so it
    // is looked up once, cast, and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_msg_store, "field 'llMsgStore' and method 'click'");
    target.llMsgStore = Utils.castView(view, R.id.ll_msg_store, "field 'llMsgStore'", LinearLayout.class);
    llMsgStoreView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has accepted, so a quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining rows are click targets only. The fragment has no fields for them, and each
    // listener passes the tapped view so click can switch on its id.
    view = Utils.findRequiredView(source, R.id.ll_msg_helper, "method 'click'");
    llMsgHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'click'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reward, "method 'click'");
    llRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prise, "method 'click'");
    llPriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reply, "method 'click'");
    llReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_conversation, "method 'click'");
    llMsgConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus, "method 'click'");
    llFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_goods, "method 'click'");
    llMsgGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgSqFragment target = this.target;
    // A second unbind finds target null and fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, then the fragment's view fields, and then each stored view loses
    // its listener so no click can reach the fragment after unbind.
    this.target = null;

    target.rlNumberStore = null;
    target.rlNumberHelper = null;
    target.rlComment = null;
    target.rlReply = null;
    target.rlPrise = null;
    target.rlReward = null;
    target.rlFocus = null;
    target.rlConversation = null;
    target.rlNumberGoods = null;
    target.llMsgStore = null;

    llMsgStoreView.setOnClickListener(null);
    llMsgStoreView = null;
    llMsgHelperView.setOnClickListener(null);
    llMsgHelperView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llRewardView.setOnClickListener(null);
    llRewardView = null;
    llPriseView.setOnClickListener(null);
    llPriseView = null;
    llReplyView.setOnClickListener(null);
    llReplyView = null;
    llMsgConversationView.setOnClickListener(null);
    llMsgConversationView = null;
    llFocusView.setOnClickListener(null);
    llFocusView = null;
    llMsgGoodsView.setOnClickListener(null);
    llMsgGoodsView = null;
  }
}
