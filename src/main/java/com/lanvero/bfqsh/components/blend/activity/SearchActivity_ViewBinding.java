/*
 * Connects SearchActivity's fields and its click method to views in the activity's layout. The
 * constructor looks up the tab strip, pager and text box by id and fails at once if a view is
 * missing or has the wrong type. It then attaches debounced listeners to the back and search
 * views, and both listeners call click. unbind reverses all of this and may run only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f08037d;

  private View view7f0800dd;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    // Both listeners call the same click method, which tells the two views apart by their id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    view7f08037d = view;
    // The debouncing listener drops a tap that quickly follows another one, so a double tap does
    // not run the search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'click'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.etText = null;

    // Removing the listeners drops their hold on the activity, so the views cannot call into it
    // after unbinding.
    view7f08037d.setOnClickListener(null);
    view7f08037d = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
