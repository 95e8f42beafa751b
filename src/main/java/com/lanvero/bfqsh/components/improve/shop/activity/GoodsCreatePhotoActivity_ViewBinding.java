/*
 * Looks up the views of a GoodsCreatePhotoActivity screen, stores them on that activity's fields
 * and sends clicks from four views to its click method. The constructor does all lookups and keeps
 * the clickable views in its own fields. unbind later nulls the activity's fields and detaches
 * those listeners. The two steps must run in that order, and only once each: a second unbind
 * throws.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class GoodsCreatePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null afterwards means the binding is already cleared, which is the
   * condition unbind's guard checks.
   */
  private GoodsCreatePhotoActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners. rl_back and
   * ll_share_weixin_circle have no field on the activity, so these are the only references kept to
   * them.
   */
  private View llSaveView;
  private View llWeixinView;
  private View rlBackView;
  private View llShareWeixinCircleView;

  public GoodsCreatePhotoActivity_ViewBinding(GoodsCreatePhotoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // window. A missing id makes the Utils lookups throw IllegalStateException with the quoted
    // field text in the message.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCreatePhotoActivity_ViewBinding(final GoodsCreatePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // ll_save is both a field and a click source. findRequiredView fetches it once, castView
    // checks that it is a LinearLayout, and that same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'click'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    llSaveView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls click once. All four views share the activity's single click method, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'click'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", QMUIRadiusImageView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", QMUIRadiusImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    // Click-only binding: the view is looked up to attach the listener but is never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_weixin_circle, "method 'click'");
    llShareWeixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCreatePhotoActivity target = this.target;
    // The target is copied to a local before the field is nulled, so the views can still be
    // released after the binding is marked cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llSave = null;
    target.llWeixin = null;
    target.cardView = null;
    target.tvUserName = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.ivUserPic = null;
    target.ivGoodsPic = null;
    target.ivCode = null;
    target.llUser = null;

    // Each listener is removed before the reference is dropped, so the view stops holding an
    // anonymous listener that itself holds the activity.
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llShareWeixinCircleView.setOnClickListener(null);
    llShareWeixinCircleView = null;
  }
}
