/*
 * Binds LocationSearchActivity's recycler, hint and search field from a root view, and sends
 * tv_cancel clicks to the activity's click method. The one-argument constructor binds from the
 * window's decor view, and every lookup throws if the id is missing. unbind clears the fields and
 * the cancel listener once.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  private View cancelClickView;

  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", XRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", MaterialEditText.class);
    View view;
    // tv_cancel has no field on the activity; the view is kept only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
    target.edtSearch = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
