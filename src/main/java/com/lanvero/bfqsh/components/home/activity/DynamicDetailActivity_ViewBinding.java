/*
 * Binds DynamicDetailActivity's header, toolbar, counters, supply and demand sections, photo grid
 * and list into the activity's fields, and sends clicks on four action rows to its click method.
 * Every lookup is required, so the activity's layout must contain all of these ids before
 * construction. The four listener views are held here only so unbind can detach them. After unbind
 * clears the target, any later unbind call throws.
 */
package com.lanvero.bfqsh.components.home.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.ikninephotoview.IKNinePhotoView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  private View viewRlComment;

  private View viewRlPrise;

  private View viewRlShare;

  private View viewRlSang;

  /**
   * Searches from the decor view, so this constructor works only after the activity has set its
   * content view.
   */
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs in source order; the first missing or mistyped id throws IllegalStateException,
   * and every field after it stays unset.
   */
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // The ViewStub is stored before inflation, so code that inflates it must work with the view
    // that inflate returns, not with this field.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
    target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The tv_title id fills tvToolName, while toolbar_avatar fills ivHeadIcon, so field names and
    // ids differ here.
    target.tvToolName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvToolName'", TextView.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_avatar, "field 'ivHeadIcon'", QMUIRadiusImageView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
    // The ll_demand id is bound to the field named llDmand, so renaming either side must keep this
    // pairing.
    target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
    target.ll_more1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'll_more1'", LinearLayout.class);
    target.ll_more2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'll_more2'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    // The nine-photo grid is bound like any other view, and the IKNinePhotoView type check fails
    // if the layout uses another class.
    target.ninePhotoView = Utils.findRequiredViewAsType(source, R.id.ninePhotoView, "field 'ninePhotoView'", IKNinePhotoView.class);
    // No back row is bound in this layout, unlike the second detail screen; only the comment,
    // praise, share and sang rows receive listeners.
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'click'");
    viewRlComment = view;
    // Every listener forwards to the same click method, which therefore branches on the clicked
    // view's id; the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_prise, "method 'click'");
    viewRlPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'click'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sang, "method 'click'");
    viewRlSang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Clearing target first makes the guard reject a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the views be collected even while the activity object itself
    // is still alive.
    target.toolbar = null;
    target.recyclerView = null;
    target.ivHead = null;
    target.llInfo = null;
    target.viewStub = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvContent = null;
    target.tvGong = null;
    target.tvXu = null;
    target.tvTime = null;
    target.tvToolName = null;
    target.ivHeadIcon = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.tvFocus = null;
    target.tvRead = null;
    target.tvShare = null;
    target.tvCommentCount = null;
    target.llSupply = null;
    target.llDmand = null;
    target.ll_more1 = null;
    target.ll_more2 = null;
    target.ivMore = null;
    target.ivVip = null;
    target.ivReal = null;
    target.ninePhotoView = null;

    // The listener views are non-null here because the constructor either bound all of them or
    // threw.
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewRlPrise.setOnClickListener(null);
    viewRlPrise = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlSang.setOnClickListener(null);
    viewRlSang = null;
  }
}
