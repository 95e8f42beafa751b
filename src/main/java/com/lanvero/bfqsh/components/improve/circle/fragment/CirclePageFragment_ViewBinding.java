/*
 * Looks up a CirclePageFragment's views in the given root view and stores them in the fragment's
 * fields. It also wires the invite button to the fragment's click method. The constructor must run
 * before the fragment reads any of those fields. unbind later nulls every bound field, detaches
 * the button's listener and may run only once.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.banner.BannerView;

public class CirclePageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second call fails instead of clearing
   * twice.
   */
  private CirclePageFragment target;

  /**
   * Kept so that unbind can take the click listener off the invite button again.
   */
  private View view1982;

  public CirclePageFragment_ViewBinding(final CirclePageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws, and the quoted text
    // names the field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.tvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvCircleInfo'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleId = Utils.findRequiredViewAsType(source, R.id.tv_circle_id, "field 'tvCircleId'", TextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tvUserNum, "field 'tvUserNum'", TextView.class);
    target.tvArticleNum = Utils.findRequiredViewAsType(source, R.id.tvArticleNum, "field 'tvArticleNum'", TextView.class);
    target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tvDynamicNum, "field 'tvDynamicNum'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    // Fetched as a plain View because only its click is used, not its type.
    view = Utils.findRequiredView(source, R.id.float_btn_invite, "method 'click'");
    view1982 = view;
    // A DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so rapid taps reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclePageFragment target = this.target;
    // The first unbind set target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvCircleInfo = null;
    target.tvCircleName = null;
    target.tvCircleId = null;
    target.tvUserNum = null;
    target.tvArticleNum = null;
    target.tvDynamicNum = null;
    target.tvGoodsNum = null;
    target.tvIndicator = null;
    target.refreshLayout = null;
    target.mVideoView = null;
    target.llMember = null;

    // Detaching the listener drops its reference to the fragment through the anonymous class.
    view1982.setOnClickListener(null);
    view1982 = null;
  }
}
