/*
 * Connects the activity's annotated fields and click handler to its inflated views. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * activity. It wraps the clicks of four views in debouncing listeners that all forward to
 * click(View). unbind reverses this: it nulls the fields, detaches the listeners and drops its own
 * references.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;

import sj.keyboard.widget.EmoticonsEditText;

public class PubMeetingDynamicActivity_ViewBinding implements Unbinder {
    private PubMeetingDynamicActivity target;

    private View btnBackView;
    private View btnPubView;
    private View ivVideoDeleteView;
    private View ivVideoThumbView;

    /**
     * Uses the window's decor view as the search root, so it must run after the layout has been
     * set.
     */
    public PubMeetingDynamicActivity_ViewBinding(PubMeetingDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PubMeetingDynamicActivity_ViewBinding(final PubMeetingDynamicActivity target, View source) {
        this.target = target;

        View view;
        // findRequired calls throw if an id is absent; the quoted text names the field or method
        // in the message.
        target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mContent'", EmoticonsEditText.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        // The thumbnail is both a field and a click target, so it is found once, cast, and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_video_thumb, "field 'ivVideoThumb' and method 'click'");
        target.ivVideoThumb = Utils.castView(view, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
        ivVideoThumbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.mBtnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'mBtnPhoto'", ImageView.class);
        target.mBtnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'mBtnVideo'", ImageView.class);
        // The back, publish and delete buttons have no fields. Only their views are kept, so that
        // unbind can remove the listeners.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pub, "method 'click'");
        btnPubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_delete, "method 'click'");
        ivVideoDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PubMeetingDynamicActivity target = this.target;
        // A second unbind fails fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gw = null;
        target.mContent = null;
        target.rlVideo = null;
        target.ivVideoThumb = null;
        target.mBtnPhoto = null;
        target.mBtnVideo = null;

        // Detaching the listeners stops the views from holding the activity through them.
        ivVideoThumbView.setOnClickListener(null);
        ivVideoThumbView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnPubView.setOnClickListener(null);
        btnPubView = null;
        ivVideoDeleteView.setOnClickListener(null);
        ivVideoDeleteView = null;
    }
}
