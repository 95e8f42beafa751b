/*
 * Looks up the header holder's rl_find RelativeLayout by id on construction, and on unbind clears
 * that field and its own target reference.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class HomeHeaderVlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeHeaderVlAdapter.ViewHolder target;

  public HomeHeaderVlAdapter$ViewHolder_ViewBinding(HomeHeaderVlAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlFind = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeHeaderVlAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFind = null;
  }
}
