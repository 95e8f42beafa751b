/*
 * Connects PostLawAskActivity's toolbar and text field to views found in the given root and sends
 * debounced clicks on btn_enter to its click method. The one-argument constructor uses the
 * window's decor view as root. unbind nulls both fields, removes the listener and throws if called
 * twice.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PostLawAskActivity_ViewBinding implements Unbinder {
  private PostLawAskActivity target;

  private View btnEnterView;

  public PostLawAskActivity_ViewBinding(PostLawAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostLawAskActivity_ViewBinding(final PostLawAskActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtConetnt = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtConetnt'", EditText.class);
    // The enter button is kept in a field so unbind can remove its listener.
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
    PostLawAskActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtConetnt = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
