/*
 * Binds the eight text fields of MeetingJoinDetailActivity to their layout views and sends the
 * back button's clicks to its click method; unbind clears them again. Every lookup is required, so
 * a layout that lacks any of these ids fails at bind time rather than later, when a field is used.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MeetingJoinDetailActivity_ViewBinding implements Unbinder {
    private MeetingJoinDetailActivity target;

    private View rlBackView;

    /**
     * Given only the activity, the window's decor view is the root searched for the views.
     */
    public MeetingJoinDetailActivity_ViewBinding(MeetingJoinDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetingJoinDetailActivity_ViewBinding(final MeetingJoinDetailActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        View view;
        // rl_back has no field in the activity, so only its view is kept here, for unbind to
        // detach.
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
        MeetingJoinDetailActivity target = this.target;
        // Unbinding twice throws, since target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvSn = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvCompany = null;
        target.tvPosition = null;
        target.tvEmail = null;

        // Removing the listener stops the back view from holding the activity after unbind.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
