/*
 * Connects EvaluateFragment's annotated fields and its click handler to views inside a given root
 * view, and undoes that on unbind. The constructor looks up each view by id, throws if a required
 * one is missing, and stores it in the target's fields. It then attaches a debouncing click
 * listener to the four clickable rows, each forwarding to target.click. The four listener views
 * are kept here so unbind can detach their listeners after clearing the target's fields.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.idlestar.ratingstar.RatingStarView;
import com.lanvero.bfqsh.R;

public class EvaluateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private EvaluateFragment target;

  /**
   * Kept only so unbind can remove the listeners. The photo and skill rows have no matching field
   * in the target.
   */
  private View llAskView;
  private View llCangView;
  private View llPhotoView;
  private View llSkillView;

  public EvaluateFragment_ViewBinding(final EvaluateFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in that error.
    target.recyclerAlbum = Utils.findRequiredViewAsType(source, R.id.recycler_album, "field 'recyclerAlbum'", XRecyclerView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.ratingAll = Utils.findRequiredViewAsType(source, R.id.rating_all, "field 'ratingAll'", RatingStarView.class);
    target.rating1 = Utils.findRequiredViewAsType(source, R.id.rating_1, "field 'rating1'", RatingStarView.class);
    target.rating2 = Utils.findRequiredViewAsType(source, R.id.rating_2, "field 'rating2'", RatingStarView.class);
    target.rating3 = Utils.findRequiredViewAsType(source, R.id.rating_3, "field 'rating3'", RatingStarView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // Looked up once and used both as the llAsk field and as the click source, so the field and
    // the listener share one view.
    view = Utils.findRequiredView(source, R.id.ll_answer, "field 'llAsk' and method 'click'");
    target.llAsk = Utils.castView(view, R.id.ll_answer, "field 'llAsk'", LinearLayout.class);
    llAskView = view;
    // Ignores repeated clicks that come in quick succession, then forwards the view to
    // target.click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chang, "field 'llCang' and method 'click'");
    target.llCang = Utils.castView(view, R.id.ll_chang, "field 'llCang'", LinearLayout.class);
    llCangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    // A click-only binding: no field on the target is set for this row.
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'click'");
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skill, "method 'click'");
    llSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAlbum = null;
    target.tvIntroduce = null;
    target.ratingAll = null;
    target.rating1 = null;
    target.rating2 = null;
    target.rating3 = null;
    target.tvAll = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvCommentCount = null;
    target.llAsk = null;
    target.llCang = null;
    target.tvArticle = null;

    // Removes the listeners so these views no longer reach the fragment after unbind.
    llAskView.setOnClickListener(null);
    llAskView = null;
    llCangView.setOnClickListener(null);
    llCangView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llSkillView.setOnClickListener(null);
    llSkillView = null;
  }
}
