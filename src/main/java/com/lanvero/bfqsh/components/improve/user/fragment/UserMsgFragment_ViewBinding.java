/*
 * Binds the views of a user message fragment's layout into the fragment's fields and hooks five
 * clickable views to its handlers. The constructor looks up each view by id under the given root
 * and assigns it to the fragment. For the clickable views it also keeps a private reference and
 * sets a listener that forwards to the fragment's click or onViewClicked. unbind runs once after
 * the constructor: it clears every assigned field, detaches the listeners and drops the target.
 */
package com.lanvero.bfqsh.components.improve.user.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class UserMsgFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null so that a second call is
     * detected and rejected.
     */
    private UserMsgFragment target;

    /**
     * Clickable views are held here as well as on the fragment so unbind can still remove their
     * listeners after the fragment's fields are nulled; btnLookView has no matching fragment field
     * at all.
     */
    private View llSeeMoreFansView;
    private View llSeeMoreFocusView;
    private View tvCountFansView;
    private View tvCountFocusView;
    private View btnLookView;

    public UserMsgFragment_ViewBinding(final UserMsgFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_work, "field 'tvNoWork'", TextView.class);
        target.tvNoEdu = Utils.findRequiredViewAsType(source, R.id.tv_no_edu, "field 'tvNoEdu'", TextView.class);
        target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
        target.recyclerEdu = Utils.findRequiredViewAsType(source, R.id.recycler_edu, "field 'recyclerEdu'", RecyclerView.class);
        target.tvNoEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_no_enterprise, "field 'tvNoEnterprise'", TextView.class);
        target.recyclerEnterprise = Utils.findRequiredViewAsType(source, R.id.recycler_enterprise, "field 'recyclerEnterprise'", RecyclerView.class);
        target.recyclerFocus = Utils.findRequiredViewAsType(source, R.id.recycler_focus, "field 'recyclerFocus'", RecyclerView.class);
        target.recyclerFans = Utils.findRequiredViewAsType(source, R.id.recycler_fans, "field 'recyclerFans'", RecyclerView.class);
        target.tvNoFocus = Utils.findRequiredViewAsType(source, R.id.tv_no_focus, "field 'tvNoFocus'", TextView.class);
        target.tvNofans = Utils.findRequiredViewAsType(source, R.id.tv_no_fans, "field 'tvNofans'", TextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
        target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_cout, "field 'tvFocusCount'", TextView.class);
        // Reused for every clickable lookup: each is fetched untyped first so the same view can be
        // cast for the field and also given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_see_more_fans, "field 'llSeeMoreFans' and method 'click'");
        target.llSeeMoreFans = Utils.castView(view, R.id.ll_see_more_fans, "field 'llSeeMoreFans'", LinearLayout.class);
        llSeeMoreFansView = view;
        // DebouncingOnClickListener ignores a click that follows another one too closely, and the
        // clicked view is passed on unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Both see-more rows and btn_look forward to the same click method, which receives the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.ll_see_more_focus, "field 'llSeeMoreFocus' and method 'click'");
        target.llSeeMoreFocus = Utils.castView(view, R.id.ll_see_more_focus, "field 'llSeeMoreFocus'", LinearLayout.class);
        llSeeMoreFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.llTrans = Utils.findRequiredViewAsType(source, R.id.ll_trans, "field 'llTrans'", LinearLayout.class);
        // The two count labels go to onViewClicked instead of click.
        view = Utils.findRequiredView(source, R.id.tv_count_fans, "field 'tvCountFans' and method 'onViewClicked'");
        target.tvCountFans = Utils.castView(view, R.id.tv_count_fans, "field 'tvCountFans'", TextView.class);
        tvCountFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_count_focus, "field 'tvCountFocus' and method 'onViewClicked'");
        target.tvCountFocus = Utils.castView(view, R.id.tv_count_focus, "field 'tvCountFocus'", TextView.class);
        tvCountFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fragmentFocusFans = Utils.findRequiredViewAsType(source, R.id.fragment_focus_fans, "field 'fragmentFocusFans'", FrameLayout.class);
        // btn_look is bound for its click only, so nothing is stored on the fragment and
        // btnLookView is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.btn_look, "method 'click'");
        btnLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared so the nulling below still reaches the
        // fragment.
        UserMsgFragment target = this.target;
        // A second unbind fails here instead of dereferencing the already nulled view references
        // further down.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the fragment's hold on each view so the view hierarchy is not kept reachable
        // through these fields.
        target.tvAbout = null;
        target.tvPhone = null;
        target.tvWeixin = null;
        target.tvQq = null;
        target.tvEmail = null;
        target.tvNoWork = null;
        target.tvNoEdu = null;
        target.recyclerWork = null;
        target.recyclerEdu = null;
        target.tvNoEnterprise = null;
        target.recyclerEnterprise = null;
        target.recyclerFocus = null;
        target.recyclerFans = null;
        target.tvNoFocus = null;
        target.tvNofans = null;
        target.tvFansCount = null;
        target.tvFocusCount = null;
        target.llSeeMoreFans = null;
        target.llSeeMoreFocus = null;
        target.llTrans = null;
        target.tvCountFans = null;
        target.tvCountFocus = null;
        target.fragmentFocusFans = null;

        // The anonymous listeners capture target, so they are detached from views that may outlive
        // this binding.
        llSeeMoreFansView.setOnClickListener(null);
        llSeeMoreFansView = null;
        llSeeMoreFocusView.setOnClickListener(null);
        llSeeMoreFocusView = null;
        tvCountFansView.setOnClickListener(null);
        tvCountFansView = null;
        tvCountFocusView.setOnClickListener(null);
        tvCountFocusView = null;
        btnLookView.setOnClickListener(null);
        btnLookView = null;
    }
}
