/*
 * Finds the activity's views by resource id, stores them in its fields, and sends taps on two
 * views to its click method. The constructor does every lookup at once, so each listed id must
 * exist in the searched tree or construction throws. unbind reverses this work and may run only
 * once.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private RewardDynamicActivity target;

    private View viewBtnEnter;
    private View viewRlBack;

    /**
     * Searches the whole window from its decor view, so the activity's layout must already be set
     * when this runs.
     */
    public RewardDynamicActivity_ViewBinding(RewardDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RewardDynamicActivity_ViewBinding(final RewardDynamicActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
        target.ivRealVerify = Utils.findRequiredViewAsType(source, R.id.iv_real_verify, "field 'ivRealVerify'", ImageView.class);
        target.llEdt = Utils.findRequiredViewAsType(source, R.id.ll_edt, "field 'llEdt'", LinearLayout.class);
        target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
        // Only a listener is bound here and the activity gets no field, so the view is kept for
        // unbind to detach.
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
        viewBtnEnter = view;
        // The debouncing listener ignores a tap that comes before it resets after an earlier one,
        // so a double tap does not call click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both views call the same method with the tapped view, so one handler serves
                // both.
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        RewardDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivPic = null;
        target.tvName = null;
        target.flexboxLayout = null;
        target.ivRealVerify = null;
        target.llEdt = null;
        target.edtMoney = null;

        // Each listener captures the activity, so clearing it stops the view from keeping the
        // activity reachable.
        viewBtnEnter.setOnClickListener(null);
        viewBtnEnter = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
    }
}
