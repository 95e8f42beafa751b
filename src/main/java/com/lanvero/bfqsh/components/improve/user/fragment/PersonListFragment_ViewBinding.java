/*
 * Looks up R.id.content_layout in the inflated view and assigns it to
 * PersonListFragment.contentLayout, failing if it is missing or of another type. unbind clears
 * that field again.
 */
package com.lanvero.bfqsh.components.improve.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class PersonListFragment_ViewBinding implements Unbinder {
  private PersonListFragment target;

  public PersonListFragment_ViewBinding(PersonListFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    PersonListFragment target = this.target;
    // Only one unbind is allowed; the target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
