/*
 * Binds StoreVerifyStatusActivity to its layout. The constructor looks up the title, button, text
 * and image views under the given root and assigns them into the activity's fields. It attaches
 * click listeners on btn_enter and rl_back, and both forward to target.click. unbind nulls those
 * fields and detaches the listeners. It works once and throws on a repeat call.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class StoreVerifyStatusActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private StoreVerifyStatusActivity target;

  /**
   * Kept so unbind can remove the click listeners attached below.
   */
  private View btnEnterView;
  private View rlBackView;

  public StoreVerifyStatusActivity_ViewBinding(StoreVerifyStatusActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public StoreVerifyStatusActivity_ViewBinding(final StoreVerifyStatusActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    View view;
    // btn_enter is both a field and a click target. It is found once, cast to TextView for the
    // field, and the same View also gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    // Clicks are debounced before reaching target.click, so a quick double tap does not open the
    // edit form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each lookup throws if the id is absent or has the wrong type, so every one of these views
    // must exist in the layout.
    target.tvNameId = Utils.findRequiredViewAsType(source, R.id.tv_name_id, "field 'tvNameId'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivPhotoFront = Utils.findRequiredViewAsType(source, R.id.iv_photo_front, "field 'ivPhotoFront'", ImageView.class);
    target.ivPhotoBack = Utils.findRequiredViewAsType(source, R.id.iv_photo_back, "field 'ivPhotoBack'", ImageView.class);
    target.ivPhotoFood = Utils.findRequiredViewAsType(source, R.id.iv_photo_food, "field 'ivPhotoFood'", ImageView.class);
    target.ivPhotoWin = Utils.findRequiredViewAsType(source, R.id.iv_photo_win, "field 'ivPhotoWin'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    target.tvEnterpriseNo = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_no, "field 'tvEnterpriseNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // rl_back is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreVerifyStatusActivity target = this.target;
    // A repeated unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer holds its layout's views.
    target.titleBar = null;
    target.btnEnter = null;
    target.tvNameId = null;
    target.tvNo = null;
    target.ivPhoto = null;
    target.ivPhotoFront = null;
    target.ivPhotoBack = null;
    target.ivPhotoFood = null;
    target.ivPhotoWin = null;
    target.tvName = null;
    target.tvEnterpriseName = null;
    target.tvEnterpriseNo = null;
    target.tvStatus = null;
    target.ivStatus = null;

    // Detaching the listeners stops these views from calling back into the released activity.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
