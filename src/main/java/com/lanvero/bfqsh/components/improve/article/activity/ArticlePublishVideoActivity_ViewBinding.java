/*
 * Connects ArticlePublishVideoActivity's view fields to the views in its layout and sends taps on
 * the play, delete, add, back and enter views to the activity's single click(View) method. The
 * constructor looks up each view by resource id and stores it in the target's field. It also keeps
 * its own reference to each view that gets a listener, so unbind() can detach those listeners
 * after clearing the target's fields. The title text, picture view and title input are only bound,
 * with no listener, while the back and enter views only get listeners. Binding needs the layout
 * already set, and unbind() may run only once.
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

import com.lanvero.bfqsh.R;

public class ArticlePublishVideoActivity_ViewBinding implements Unbinder {
  private ArticlePublishVideoActivity target;

  /**
   * Held only so unbind() can remove its listener; the target's ivPlay field points to the same
   * view.
   */
  private View ivPlayView;

  private View ivVideoDeleteView;

  private View llAddView;

  private View rlBackView;

  private View btnEnterView;

  /**
   * Uses the window's decor view as the search root, so each id may sit anywhere in the activity's
   * window content.
   */
  public ArticlePublishVideoActivity_ViewBinding(ArticlePublishVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticlePublishVideoActivity_ViewBinding(final ArticlePublishVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws with this description if R.id.iv_play is missing, and castView then
    // checks the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'click'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // Each listener forwards to the same click method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "field 'ivVideoDelete' and method 'click'");
    target.ivVideoDelete = Utils.castView(view, R.id.iv_video_delete, "field 'ivVideoDelete'", ImageView.class);
    ivVideoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The picture view is bound as a field only; taps on it are not routed anywhere.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'click'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    // Back and enter have no activity field, so only the local reference is kept, for unbind().
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticlePublishVideoActivity target = this.target;
    // The first unbind() sets target to null, so a second call fails here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPlay = null;
    target.ivVideoDelete = null;
    target.ivPic = null;
    target.llAdd = null;
    target.edtTitle = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivVideoDeleteView.setOnClickListener(null);
    ivVideoDeleteView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
