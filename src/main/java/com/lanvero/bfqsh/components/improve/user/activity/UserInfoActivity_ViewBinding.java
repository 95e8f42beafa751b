/*
 * Looks up UserInfoActivity's profile views by id in its view tree and stores 24 of them in the
 * activity's fields. These include text rows, two switches, a list, a toolbar and a scroll view.
 * It then attaches a debouncing tap listener to 23 row and toolbar views, and each listener
 * forwards the tapped view to the activity's one click(View) method. The constructor must run
 * before the activity reads those fields, and unbind undoes the binding once by nulling the fields
 * and detaching every listener it attached.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.ObservableScrollView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds UserInfoActivity's views and click targets; unbind clears them.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private UserInfoActivity target;

  /**
   * Each of these fields keeps a tapped view so unbind can remove its listener; none of them is
   * handed to the activity.
   */
  private View rlBackView;

  private View rlSaveView;

  private View llDateView;

  private View llAreaView;

  private View llTradeView;

  private View llSexView;

  private View llBodyHighView;

  private View llBodyWeightView;

  private View llNicknameView;

  private View llNameView;

  private View llCityView;

  private View llHobbyView;

  private View llLoveView;

  private View llPhotoView;

  private View llAddView;

  private View llSfView;

  private View llExperienceView;

  private View llEmailView;

  private View llPhoneView;

  private View llQqView;

  private View llWeixinView;

  private View llWorkView;

  private View llEnterpriseView;

  /**
   * Uses the window's decor view as the root, so every id below must be in the activity's content
   * view.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is missing or the view is not
    // the stated type. A layout change that drops or retypes a view therefore fails here at bind
    // time.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'tvBodyWeight'", TextView.class);
    // The height text comes from tv_bodyhigh, while its tap row below is ll_body_high.
    target.tvBodyHigh = Utils.findRequiredViewAsType(source, R.id.tv_bodyhigh, "field 'tvBodyHigh'", TextView.class);
    target.edtAboutme = Utils.findRequiredViewAsType(source, R.id.edt_aboutme, "field 'edtAboutme'", EditText.class);
    // ll_love is looked up twice: here as a field typed LinearLayout, and again below as a tap
    // target, so the field and the click target are the same view.
    target.ll_love = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'll_love'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llLove1 = Utils.findRequiredViewAsType(source, R.id.ll_love1, "field 'llLove1'", LinearLayout.class);
    // The two switches are bound as fields only, and no tap listener is attached to them here.
    target.loveSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'loveSwitch'", Switch.class);
    target.tvWorkIf = Utils.findRequiredViewAsType(source, R.id.tv_work_if, "field 'tvWorkIf'", TextView.class);
    target.tvEduIf = Utils.findRequiredViewAsType(source, R.id.tv_edu_if, "field 'tvEduIf'", TextView.class);
    target.tvEnterpriseIf = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_if, "field 'tvEnterpriseIf'", TextView.class);
    // The scroll view is bound through the id scroll and typed as the app's ObservableScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ObservableScrollView.class);
    target.phoneSwitch = Utils.findRequiredViewAsType(source, R.id.phone_switch, "field 'phoneSwitch'", Switch.class);
    // From here each tap row is found without a type check, since only a View is needed to attach
    // a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // ButterKnife's debouncing listeners share one enabled flag. After one tap, taps on any bound
    // view are dropped until the flag is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back and save reach the same click method as every row, and they can be told apart only by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'click'");
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The rows that follow (date, area, trade, sex, the two body rows, nickname, name, city and
    // hobby) each repeat the same find, store and attach steps.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'click'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'click'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade, "method 'click'");
    llTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'click'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_high, "method 'click'");
    llBodyHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_weight, "method 'click'");
    llBodyWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'click'");
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'click'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'click'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hobby, "method 'click'");
    llHobbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Second lookup of ll_love; this listener is what makes that row respond to taps.
    view = Utils.findRequiredView(source, R.id.ll_love, "method 'click'");
    llLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The photo, add, sf, experience, email, phone, qq, weixin and work rows follow with the same
    // steps.
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'click'");
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'click'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sf, "method 'click'");
    llSfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_experience, "method 'click'");
    llExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'click'");
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'click'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'click'");
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'click'");
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "method 'click'");
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The enterprise row is the last of the 23 tap targets.
    view = Utils.findRequiredView(source, R.id.ll_enterprise, "method 'click'");
    llEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Releases the activity's views and listeners, and may be called at most once.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A repeat call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the guard already holds if any of them throws.
    this.target = null;

    // After these lines, each bound field in the activity reads null.
    target.ivPhoto = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvDate = null;
    target.tvWeixin = null;
    target.tvQq = null;
    target.tvEmail = null;
    target.tvName = null;
    target.tvArea = null;
    target.tvTrade = null;
    target.tvSex = null;
    target.tvBodyWeight = null;
    target.tvBodyHigh = null;
    target.edtAboutme = null;
    target.ll_love = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.llLove1 = null;
    target.loveSwitch = null;
    target.tvWorkIf = null;
    target.tvEduIf = null;
    target.tvEnterpriseIf = null;
    target.scrollView = null;
    target.phoneSwitch = null;

    // Each listener is removed before its reference is dropped, so no tapped view can call back
    // into the released activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    rlSaveView.setOnClickListener(null);
    rlSaveView = null;

    llDateView.setOnClickListener(null);
    llDateView = null;

    llAreaView.setOnClickListener(null);
    llAreaView = null;

    llTradeView.setOnClickListener(null);
    llTradeView = null;

    llSexView.setOnClickListener(null);
    llSexView = null;

    llBodyHighView.setOnClickListener(null);
    llBodyHighView = null;

    llBodyWeightView.setOnClickListener(null);
    llBodyWeightView = null;

    llNicknameView.setOnClickListener(null);
    llNicknameView = null;

    llNameView.setOnClickListener(null);
    llNameView = null;

    llCityView.setOnClickListener(null);
    llCityView = null;

    llHobbyView.setOnClickListener(null);
    llHobbyView = null;

    // Removes the listener from ll_love, the same view whose field was cleared above.
    llLoveView.setOnClickListener(null);
    llLoveView = null;

    llPhotoView.setOnClickListener(null);
    llPhotoView = null;

    llAddView.setOnClickListener(null);
    llAddView = null;

    llSfView.setOnClickListener(null);
    llSfView = null;

    llExperienceView.setOnClickListener(null);
    llExperienceView = null;

    llEmailView.setOnClickListener(null);
    llEmailView = null;

    llPhoneView.setOnClickListener(null);
    llPhoneView = null;

    llQqView.setOnClickListener(null);
    llQqView = null;

    llWeixinView.setOnClickListener(null);
    llWeixinView = null;

    llWorkView.setOnClickListener(null);
    llWorkView = null;

    // Last of the 23 detach steps, matching the last view bound in the constructor.
    llEnterpriseView.setOnClickListener(null);
    llEnterpriseView = null;
  }
}
