/*
 * Binds the fragment's three annotated views by looking up each id in the source view and
 * assigning it to the matching field. unbind clears those fields, and it throws on a second call
 * because the target is set to null the first time.
 */
package com.lanvero.bfqsh.components.improve.meeting.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class MeetingDynamicFragment_ViewBinding implements Unbinder {
  private MeetingDynamicFragment target;

  /**
   * Each lookup is required, so a missing id or a wrong view type fails at bind time, using the
   * field name given in the message.
   */
  public MeetingDynamicFragment_ViewBinding(MeetingDynamicFragment target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
  }

  @Override
  public void unbind() {
    MeetingDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
