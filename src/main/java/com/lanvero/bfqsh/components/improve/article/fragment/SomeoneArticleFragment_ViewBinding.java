/*
 * Binds the single XRecyclerContentLayout that SomeoneArticleFragment uses into its contentLayout
 * field, and clears that field on unbind. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class SomeoneArticleFragment_ViewBinding implements Unbinder {
  private SomeoneArticleFragment target;

  public SomeoneArticleFragment_ViewBinding(SomeoneArticleFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    SomeoneArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
