/*
 * Binds StoreInfoEdtActivity's title, menu label, four edit fields and store image to its fields.
 * Clicks on the image, the back row and the menu row go to the activity's click method through
 * debouncing listeners. The image view is both a field and a click source, so it is found once and
 * then cast. Every lookup is required: a missing id or a wrong view type makes the constructor
 * throw, with a message naming the field or method. unbind clears all fields and listeners, and it
 * can run only once.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class StoreInfoEdtActivity_ViewBinding implements Unbinder {
  private StoreInfoEdtActivity target;

  private View ivStoreView;
  private View rlBackView;
  private View rlMenuView;

  public StoreInfoEdtActivity_ViewBinding(StoreInfoEdtActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreInfoEdtActivity_ViewBinding(final StoreInfoEdtActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.edtStoreName = Utils.findRequiredViewAsType(source, R.id.edt_store_name, "field 'edtStoreName'", EditText.class);
    target.edtStorePhone = Utils.findRequiredViewAsType(source, R.id.edt_store_phone, "field 'edtStorePhone'", EditText.class);
    target.edtStoreIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_store_introduce, "field 'edtStoreIntroduce'", EditText.class);
    target.edtStoreAgentEx = Utils.findRequiredViewAsType(source, R.id.edt_store_agent_ex, "field 'edtStoreAgentEx'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'ivStore' and method 'click'");
    // castView checks that the view already found is an ImageView, so the same instance serves as
    // the field and the listener host.
    target.ivStore = Utils.castView(view, R.id.iv_store, "field 'ivStore'", ImageView.class);
    ivStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back and menu rows are bound only for clicks, so only their listener references are
    // kept.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreInfoEdtActivity target = this.target;
    // target is nulled right away, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.edtStoreName = null;
    target.edtStorePhone = null;
    target.edtStoreIntroduce = null;
    target.edtStoreAgentEx = null;
    // Clearing the view fields drops the activity's references to the old layout.
    target.ivStore = null;

    // Listeners are removed before the references are dropped, so none of the three views can call
    // click on the activity after unbind.
    ivStoreView.setOnClickListener(null);
    ivStoreView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
