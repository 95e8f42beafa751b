/*
 * Binds CircleNoticeDetailActivity's annotated fields to views found by id and routes clicks on
 * three ids to the activity's click method. The constructor looks up each required view, which
 * throws if one is missing, and attaches a DebouncingOnClickListener that suppresses rapid repeat
 * clicks. unbind clears the fields and listeners and may run only once.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleNoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a second unbind call is detected.
   */
  private CircleNoticeDetailActivity target;

  /**
   * Kept only so unbind can detach the listeners it attached.
   */
  private View btnEnterView;
  private View rlBackView;
  private View rlMenuView;

  public CircleNoticeDetailActivity_ViewBinding(CircleNoticeDetailActivity target) {
    // With no explicit root, the activity window's decor view is searched, so every id must be in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleNoticeDetailActivity_ViewBinding(final CircleNoticeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", QMUILinkTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", XRecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    // btn_enter is both a bound field and a click target, so it is looked up once, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_back and rl_menu have no fields and are stored only here to receive click routing.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleNoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.tvName = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.tvTime = null;
    target.ivPic = null;
    target.btnEnter = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
