/*
 * Finds the title, goods picture, goods name, review input and picture grid in
 * CommentGoodsActivity's layout and stores them in its fields. Taps on the back row and the submit
 * button go to its click method. Both clickable views are also held here, so unbind can detach
 * their listeners after the fields are nulled.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds CommentGoodsActivity's views and click targets; unbind clears them.
 */
public class CommentGoodsActivity_ViewBinding implements Unbinder {
  private CommentGoodsActivity target;

  private View rlBackView;

  private View btnEnterView;

  public CommentGoodsActivity_ViewBinding(CommentGoodsActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CommentGoodsActivity_ViewBinding(final CommentGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    // gw is bound as a plain GridView; the activity sets its adapter and item listener in
    // initData.
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", GridView.class);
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
    CommentGoodsActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivPic = null;
    target.tvName = null;
    target.edtContent = null;
    target.gw = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
