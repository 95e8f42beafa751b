/*
 * Connects CircleLiveUpdateActivity's fields to views found by id under a root view, and routes
 * clicks on the back, enter and picture views to the activity's click method. Each required view
 * is looked up in the constructor, which throws if the view is missing or of the wrong type. The
 * three clickable views are kept so that unbind() can detach their listeners. unbind() nulls every
 * field and can succeed only once.
 */
package com.lanvero.bfqsh.components.improve.livevideo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;

public class CircleLiveUpdateActivity_ViewBinding implements Unbinder {
    private CircleLiveUpdateActivity target;

    private View rlBackView;
    private View btnEnterView;
    private View ivPicView;

    /**
     * Searches from the window's decor view, so the content view must already be set.
     */
    public CircleLiveUpdateActivity_ViewBinding(CircleLiveUpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleLiveUpdateActivity_ViewBinding(final CircleLiveUpdateActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", MaterialEditText.class);
        target.edtLink = Utils.findRequiredViewAsType(source, R.id.edt_link, "field 'edtLink'", MaterialEditText.class);
        View view;
        // Each clickable view is stored in its own field, because unbind() still needs it after
        // the activity's fields are cleared.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'click'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap does not send two updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
        target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
        btnEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'click'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null. Clearing the listeners stops the views
     * from pointing back to the activity.
     */
    @Override
    public void unbind() {
        CircleLiveUpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.edtName = null;
        target.edtLink = null;
        target.rlBack = null;
        target.ivIcon = null;
        target.tvMenu = null;
        target.rlMenu = null;
        target.btnEnter = null;
        target.ivPic = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        btnEnterView.setOnClickListener(null);
        btnEnterView = null;
        ivPicView.setOnClickListener(null);
        ivPicView = null;
    }
}
