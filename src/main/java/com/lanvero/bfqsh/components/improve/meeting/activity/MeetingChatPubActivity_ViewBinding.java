/*
 * Connects MeetingChatPubActivity's annotated fields to views looked up by id, and sends taps on
 * the back, send, image and face views to its click method. The constructor does all lookups and
 * listener setup; unbind then undoes them and can run only once.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

public class MeetingChatPubActivity_ViewBinding implements Unbinder {
    private MeetingChatPubActivity target;

    /**
     * These hold the clickable views so unbind can remove their listeners after the activity
     * fields are cleared.
     */
    private View view7f0800c3;
    private View view7f08057a;
    private View view7f0800df;
    private View view7f0800ca;

    @UiThread
    public MeetingChatPubActivity_ViewBinding(MeetingChatPubActivity target) {
        // Without an explicit root, lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetingChatPubActivity_ViewBinding(final MeetingChatPubActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails right away at binding.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
        // btn_face is both stored in mBtnFace and wired to click, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.btn_face, "field 'mBtnFace' and method 'click'");
        target.mBtnFace = Utils.castView(view, R.id.btn_face, "field 'mBtnFace'", ImageView.class);
        view7f0800c3 = view;
        // DebouncingOnClickListener drops taps that come in too quickly after a previous one
        // before calling click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mEmoticonsFuncView = Utils.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
        target.mEmoticonsIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
        target.llEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'llEmoji'", RelativeLayout.class);
        // rl_back, btn_send and btn_img are only wired to click and are not stored in any activity
        // field.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        view7f08057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'click'");
        view7f0800df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_img, "method 'click'");
        view7f0800ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingChatPubActivity target = this.target;
        // Clearing target first means a second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views after unbind.
        target.tvTitle = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.etChat = null;
        target.mBtnFace = null;
        target.mEmoticonsFuncView = null;
        target.mEmoticonsIndicatorView = null;
        target.llEmoji = null;

        // Removing each listener drops the reference its anonymous class holds to the activity.
        view7f0800c3.setOnClickListener(null);
        view7f0800c3 = null;
        view7f08057a.setOnClickListener(null);
        view7f08057a = null;
        view7f0800df.setOnClickListener(null);
        view7f0800df = null;
        view7f0800ca.setOnClickListener(null);
        view7f0800ca = null;
    }
}
