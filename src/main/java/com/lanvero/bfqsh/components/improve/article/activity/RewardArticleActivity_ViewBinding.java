/*
 * Binds RewardArticleActivity's author card, amount chips and money field, and sends debounced taps on rl_back and btn_enter to click(View).
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import de.hdodenhof.circleimageview.CircleImageView;

import com.lanvero.bfqsh.R;

public class RewardArticleActivity_ViewBinding implements Unbinder {
  private RewardArticleActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View viewRlBack;

  private View viewBtnEnter;

  public RewardArticleActivity_ViewBinding(RewardArticleActivity target) {
    // Searches from the window's decor view, so the layout has to be set already or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RewardArticleActivity_ViewBinding(final RewardArticleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type; the quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivRealVerify = Utils.findRequiredViewAsType(source, R.id.iv_real_verify, "field 'ivRealVerify'", ImageView.class);
    target.llEdt = Utils.findRequiredViewAsType(source, R.id.ll_edt, "field 'llEdt'", LinearLayout.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    // Back and confirm both call click with the tapped view, so click has to tell them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // DebouncingOnClickListener ignores further taps until the main thread posts its reset, so a
    // quick double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardArticleActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvTitle = null;
    target.flexboxLayout = null;
    target.ivPic = null;
    target.tvName = null;
    target.ivRealVerify = null;
    target.llEdt = null;
    target.edtMoney = null;

    // Clearing the listeners stops these views from holding the target through the anonymous
    // classes.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
