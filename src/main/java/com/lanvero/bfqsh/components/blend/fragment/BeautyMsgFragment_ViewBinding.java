/*
 * Binds the views of a BeautyMsgFragment layout to that fragment's fields by resource id, and
 * wires the btn_look view to the fragment's click method. The constructor must run against the
 * already inflated layout. unbind reverses every assignment and detaches the click listener. Each
 * instance holds one target and can be unbound only once.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.idlestar.ratingstar.RatingStarView;
import com.lanvero.bfqsh.R;

public class BeautyMsgFragment_ViewBinding implements Unbinder {
  private BeautyMsgFragment target;

  /**
   * Kept separately from target.btnLook so that unbind can still reach the view and remove its
   * listener after the target fields are cleared.
   */
  private View btnLookView;

  @UiThread
  public BeautyMsgFragment_ViewBinding(final BeautyMsgFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.mImgRecord = Utils.findRequiredViewAsType(source, R.id.tweet_img_record, "field 'mImgRecord'", ImageView.class);
    target.mSecondRecord = Utils.findRequiredViewAsType(source, R.id.tweet_tv_record, "field 'mSecondRecord'", TextView.class);
    target.mRecordLayout = Utils.findRequiredViewAsType(source, R.id.tweet_bg_record, "field 'mRecordLayout'", RelativeLayout.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNoAudio = Utils.findRequiredViewAsType(source, R.id.tv_no_audio, "field 'tvNoAudio'", TextView.class);
    target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_work, "field 'tvNoWork'", TextView.class);
    target.tvNoEdu = Utils.findRequiredViewAsType(source, R.id.tv_no_edu, "field 'tvNoEdu'", TextView.class);
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
    target.recyclerEdu = Utils.findRequiredViewAsType(source, R.id.recycler_edu, "field 'recyclerEdu'", RecyclerView.class);
    // Looked up first as a plain View and then cast, because the same view is needed both for the
    // field and for attaching the click handler.
    view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'click'");
    target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", TextView.class);
    btnLookView = view;
    // The debouncing listener drops rapid repeat clicks, so click is not called several times for
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target is captured by the anonymous listener, so the listener keeps the fragment
        // reachable until unbind clears it.
        target.click(v);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSs = Utils.findRequiredViewAsType(source, R.id.ll_ss, "field 'llSs'", LinearLayout.class);
    target.ratingAll = Utils.findRequiredViewAsType(source, R.id.rating_all, "field 'ratingAll'", RatingStarView.class);
    target.rating1 = Utils.findRequiredViewAsType(source, R.id.rating_1, "field 'rating1'", RatingStarView.class);
    target.rating2 = Utils.findRequiredViewAsType(source, R.id.rating_2, "field 'rating2'", RatingStarView.class);
    target.rating3 = Utils.findRequiredViewAsType(source, R.id.rating_3, "field 'rating3'", RatingStarView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    BeautyMsgFragment target = this.target;
    // A second unbind fails fast instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    target.mImgRecord = null;
    target.mSecondRecord = null;
    target.mRecordLayout = null;
    target.tvAbout = null;
    target.tvPhone = null;
    target.tvWeixin = null;
    target.tvQq = null;
    target.tvEmail = null;
    target.tvPrice = null;
    target.tvContent = null;
    target.tvNoAudio = null;
    target.tvNoWork = null;
    target.tvNoEdu = null;
    target.recyclerWork = null;
    target.recyclerEdu = null;
    target.btnLook = null;
    target.llComment = null;
    target.llSs = null;
    target.ratingAll = null;
    target.rating1 = null;
    target.rating2 = null;
    target.rating3 = null;
    target.tvAll = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Removing the listener breaks the link from the button back to the fragment through the
    // anonymous class.
    btnLookView.setOnClickListener(null);
    btnLookView = null;
  }
}
