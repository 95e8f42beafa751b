/*
 * Wires PostNotiActivity's annotated fields and click method to views in its layout. The
 * constructor looks each view up by id and assigns it to the activity. The enter button's click is
 * routed to the activity's click method. unbind later clears those references and the listener,
 * and it may be called only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PostNotiActivity_ViewBinding implements Unbinder {
  private PostNotiActivity target;

  private View btnEnterView;

  public PostNotiActivity_ViewBinding(PostNotiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, naming the field or
   * method in the message. The debouncing listener ignores clicks that follow too quickly after
   * one already handled, so one tap cannot send two posts.
   */
  public PostNotiActivity_ViewBinding(final PostNotiActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws. Clearing the fields and the listener drops the
   * view references held through the activity.
   */
  @Override
  public void unbind() {
    PostNotiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtContent = null;
    target.edtTitle = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
