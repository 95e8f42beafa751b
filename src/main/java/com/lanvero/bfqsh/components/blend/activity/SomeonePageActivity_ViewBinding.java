/*
 * Binds the profile page's views to SomeonePageActivity fields and sends taps on eight views to
 * the activity's single click(View) method. The constructor finds each view under a root and
 * stores most of them as typed fields. For the clickable ones it also keeps the raw view, so
 * unbind can detach the listeners later. Two of those views (btn_yuta and ll_love) are both fields
 * and click targets; the other six are click targets only. unbind nulls every field and listener,
 * and it may run only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gxz.library.StickyNavLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.CustomViewPager;

public class SomeonePageActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. Its nullness tells unbind whether this binding has already
   * been released.
   */
  private SomeonePageActivity target;

  /**
   * These raw views are kept only so unbind can remove their listeners. view14 through view21 map
   * in order to btn_yuta, ll_love, btn_chat, btn_add_friend, ll_video, ll_phone, ll_share and
   * ll_introduce.
   */
  private View view14;

  private View view15;

  private View view16;

  private View view17;

  private View view18;

  private View view19;

  private View view20;

  private View view21;

  public SomeonePageActivity_ViewBinding(SomeonePageActivity target) {
    // The decor view is the root, so any view in the activity's window can be found once its
    // content is inflated.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls click on it.
   */
  public SomeonePageActivity_ViewBinding(final SomeonePageActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field description when the
    // id is absent or the view has another class. Every id below must therefore exist in the
    // inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarAvatar = Utils.findRequiredViewAsType(source, R.id.toolbar_avatar, "field 'toolBarAvatar'", QMUIRadiusImageView.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", QMUIRadiusImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.llHaveSkill = Utils.findRequiredViewAsType(source, R.id.ll_have_skill, "field 'llHaveSkill'", LinearLayout.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tabSkill = Utils.findRequiredViewAsType(source, R.id.tab_skill, "field 'tabSkill'", QMUITabSegment.class);
    // The field gets the app's own CustomViewPager class, so the layout must declare that class
    // for this id, not a plain ViewPager.
    target.viewPagerSkill = Utils.findRequiredViewAsType(source, R.id.viewpager_skill, "field 'viewPagerSkill'", CustomViewPager.class);
    // Several field names differ from their ids: tabContent comes from tab, viewPagerContent from
    // id_stickynavlayout_viewpager, and tvToolName from tv_title. Renaming an id means changing
    // this lookup too.
    target.tabContent = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabContent'", QMUITabSegment.class);
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPagerContent'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvToolName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvToolName'", TextView.class);
    target.recyclerAlbum = Utils.findRequiredViewAsType(source, R.id.recycler_album, "field 'recyclerAlbum'", XRecyclerView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_ID, "field 'tvID'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.stickyNavLayout = Utils.findRequiredViewAsType(source, R.id.id_stick, "field 'stickyNavLayout'", StickyNavLayout.class);
    // The view is found once without a type and then cast into the field. The same instance fills
    // llInvite and gets the listener, and the description names both uses for the error message.
    view14 = Utils.findRequiredView(source, R.id.btn_yuta, "field 'llInvite' and method 'click'");
    target.llInvite = Utils.castView(view14, R.id.btn_yuta, "field 'llInvite'", LinearLayout.class);
    // ButterKnife's debouncing listener drops further clicks from any such listener until a
    // re-enable step, posted to the main thread after the first click, has run.
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners pass along the tapped view itself, so click must tell the buttons
        // apart by that view's id.
        target.click(p0);
      }
    });
    view15 = Utils.findRequiredView(source, R.id.ll_love, "field 'llLove' and method 'click'");
    target.llLove = Utils.castView(view15, R.id.ll_love, "field 'llLove'", LinearLayout.class);
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_skill, "field 'frameLayout'", FrameLayout.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Bound only for its click, with no field on the activity, so the description mentions just
    // the method.
    view16 = Utils.findRequiredView(source, R.id.btn_chat, "method 'click'");
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view17 = Utils.findRequiredView(source, R.id.btn_add_friend, "method 'click'");
    view17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view18 = Utils.findRequiredView(source, R.id.ll_video, "method 'click'");
    view18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view19 = Utils.findRequiredView(source, R.id.ll_phone, "method 'click'");
    view19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view20 = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    view20.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view21 = Utils.findRequiredView(source, R.id.ll_introduce, "method 'click'");
    view21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SomeonePageActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarAvatar = null;
    target.ivHeadIcon = null;
    target.ivVip = null;
    target.ivReal = null;
    target.tvFocus = null;
    target.llHaveSkill = null;
    target.buttonBarLayout = null;
    target.llPhoto = null;
    target.tabSkill = null;
    target.viewPagerSkill = null;
    target.tabContent = null;
    target.viewPagerContent = null;
    target.tvName = null;
    target.tvToolName = null;
    target.recyclerAlbum = null;
    target.tvLabel = null;
    target.tvAge = null;
    target.tvHigh = null;
    target.tvWeight = null;
    target.tvID = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvIntroduce = null;
    target.stickyNavLayout = null;
    target.llInvite = null;
    target.llLove = null;
    target.tvPhone = null;
    target.tvVideo = null;
    target.frameLayout = null;
    target.llCompany = null;
    target.ivMore = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable. The constructor set every one of these views, so none is null
    // here.
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view16.setOnClickListener(null);
    view16 = null;
    view17.setOnClickListener(null);
    view17 = null;
    view18.setOnClickListener(null);
    view18 = null;
    view19.setOnClickListener(null);
    view19 = null;
    view20.setOnClickListener(null);
    view20 = null;
    view21.setOnClickListener(null);
    view21 = null;
  }
}
