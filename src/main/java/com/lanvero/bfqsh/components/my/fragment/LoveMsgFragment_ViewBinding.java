/*
 * Binds a LoveMsgFragment to its layout: the constructor stores seven views in the fragment's
 * fields and routes clicks on eight views to its click method, and unbind undoes both. The four
 * range text views and the description box are both fields and click targets, so each is looked up
 * once and then cast to its field type. ll_sex, ll_trade and btn_enter are click-only, while
 * tv_sex and tv_trade are field-only. unbind may be called once; after it the fragment's view
 * fields are null.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class LoveMsgFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which relies on that to reject a second call.
   */
  private LoveMsgFragment target;

  /**
   * Kept so unbind can detach listeners; views that are both field and click target are held here
   * as plain View as well as in the fragment.
   */
  private View highStartClickView;
  private View highEndClickView;
  private View ageStartClickView;
  private View ageEndClickView;
  private View contentClickView;
  private View sexClickView;
  private View tradeClickView;
  private View enterClickView;

  public LoveMsgFragment_ViewBinding(final LoveMsgFragment target, View source) {
    this.target = target;

    View view;
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // tv_trade is stored in the fragment's tvArea field; the chosen region's text is shown there.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvArea'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses.
    // castView then fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_high_start, "field 'tvHighStart' and method 'click'");
    target.tvHighStart = Utils.castView(view, R.id.tv_high_start, "field 'tvHighStart'", TextView.class);
    highStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high_end, "field 'tvHighEnd' and method 'click'");
    target.tvHighEnd = Utils.castView(view, R.id.tv_high_end, "field 'tvHighEnd'", TextView.class);
    highEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age_start, "field 'tvAgeStart' and method 'click'");
    target.tvAgeStart = Utils.castView(view, R.id.tv_age_start, "field 'tvAgeStart'", TextView.class);
    ageStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age_end, "field 'tvAgeEnd' and method 'click'");
    target.tvAgeEnd = Utils.castView(view, R.id.tv_age_end, "field 'tvAgeEnd'", TextView.class);
    ageEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The description box is an EditText and also gets a click listener; the fragment's click
    // handler does nothing for its id.
    view = Utils.findRequiredView(source, R.id.edt_content, "field 'edtDescrible' and method 'click'");
    target.edtDescrible = Utils.castView(view, R.id.edt_content, "field 'edtDescrible'", EditText.class);
    contentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'click'");
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A tap on ll_trade is what starts the region request in the fragment.
    view = Utils.findRequiredView(source, R.id.ll_trade, "method 'click'");
    tradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    enterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoveMsgFragment target = this.target;
    // A second unbind throws rather than repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSex = null;
    target.tvArea = null;
    target.tvHighStart = null;
    target.tvHighEnd = null;
    target.tvAgeStart = null;
    target.tvAgeEnd = null;
    target.edtDescrible = null;

    // Clearing each listener drops the reference the anonymous listener holds to the fragment, so
    // the views no longer keep it reachable.
    highStartClickView.setOnClickListener(null);
    highStartClickView = null;
    highEndClickView.setOnClickListener(null);
    highEndClickView = null;
    ageStartClickView.setOnClickListener(null);
    ageStartClickView = null;
    ageEndClickView.setOnClickListener(null);
    ageEndClickView = null;
    contentClickView.setOnClickListener(null);
    contentClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    tradeClickView.setOnClickListener(null);
    tradeClickView = null;
    enterClickView.setOnClickListener(null);
    enterClickView = null;
  }
}
