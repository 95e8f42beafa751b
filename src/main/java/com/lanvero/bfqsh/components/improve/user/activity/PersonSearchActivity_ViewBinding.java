/*
 * Connects PersonSearchActivity's annotated fields to the views in its layout and routes taps on
 * the cancel view to its click method; unbind reverses all of this.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;

public class PersonSearchActivity_ViewBinding implements Unbinder {
  private PersonSearchActivity target;

  private View view7f080709;

  /**
   * The window's decor view is the lookup root, so the activity's content must already be set when
   * this constructor runs.
   */
  public PersonSearchActivity_ViewBinding(PersonSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonSearchActivity_ViewBinding(final PersonSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has a different type, so
    // the layout and the field types must agree.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", XRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    view7f080709 = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap on cancel calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonSearchActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
    target.edtSearch = null;

    // The view was kept in view7f080709 so that its listener can be detached here.
    view7f080709.setOnClickListener(null);
    view7f080709 = null;
  }
}
