/*
 * Connects MeetingDetailActivity's annotated fields and its click method to the views of its
 * layout, and releases them later. The constructor finds each required view in the given root and
 * assigns the fields. It gives the five clickable views debouncing listeners, all forwarding to
 * the activity's single click method, and keeps those views so unbind can detach their listeners.
 * unbind clears every field and listener and may run only once.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.RatioImageView;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
    private MeetingDetailActivity target;

    private View ivPubView;
    private View btnEnterView;
    private View llShareView;
    private View rlBackView;
    private View llScanView;

    /**
     * Given only the activity, the window's decor view is used as the root to search.
     */
    public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetingDetailActivity_ViewBinding(final MeetingDetailActivity target, View source) {
        this.target = target;

        // Required lookups: if a view is missing or has the wrong type, binding fails here, and
        // the quoted field name is in the error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RatioImageView.class);
        target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
        View view;
        // iv_pub is both a field and a click target, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.iv_pub, "field 'ivPub' and method 'click'");
        target.ivPub = Utils.castView(view, R.id.iv_pub, "field 'ivPub'", ImageView.class);
        ivPubView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a quick double tap does not launch a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The remaining four are click targets only and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
        btnEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan, "method 'click'");
        llScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeetingDetailActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivPic = null;
        target.llOp = null;
        target.ivPub = null;
        // Listeners are detached so the views no longer hold the activity through their click
        // callbacks.
        ivPubView.setOnClickListener(null);
        ivPubView = null;
        btnEnterView.setOnClickListener(null);
        btnEnterView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        llScanView.setOnClickListener(null);
        llScanView = null;
    }
}
