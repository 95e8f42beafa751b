/*
 * Binds the activity's views, including the emoji keyboard, photo grid, text inputs and the link
 * and video panels, to its fields by id, and sends taps on six views to its single click method.
 * All lookups and listener setup happen in the constructor. A missing id or a view of the wrong
 * class makes the constructor throw. unbind clears the fields and detaches each listener, and a
 * second call throws.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;
import com.lanvero.bfqsh.widget.emoji.EmoticonsKeyBoard;

import sj.keyboard.widget.EmoticonsEditText;

public class UpdateDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as cleared.
     */
    private UpdateDynamicActivity target;

    /**
     * Views that get only a listener are kept here because the activity has no field for them, and
     * unbind needs them to remove their listeners.
     */
    private View viewBtnBack;
    private View viewIvLinkDelete;
    private View viewBtnPub;
    private View viewLlLink;
    private View viewIvVideoDelete;
    private View viewIvVideoThumb;

    public UpdateDynamicActivity_ViewBinding(UpdateDynamicActivity target) {
        // Uses the window's decor view as the search root, so call this after the activity's
        // layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateDynamicActivity_ViewBinding(final UpdateDynamicActivity target, View source) {
        this.target = target;

        View view;
        target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", EmoticonsKeyBoard.class);
        target.photoGrid = Utils.findRequiredViewAsType(source, R.id.gw, "field 'photoGrid'", MyGridView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mContent'", EmoticonsEditText.class);
        target.rlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'rlLink'", RelativeLayout.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
        target.ivLinkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_link_photo, "field 'ivLinkPhoto'", ImageView.class);
        // This view is both a field and a click target, so it is found untyped first and then
        // cast. The same object then gets the listener without a second lookup.
        view = Utils.findRequiredView(source, R.id.iv_video_thumb, "field 'ivVideoThumb' and method 'click'");
        // castView throws with a message naming the field if the view under this id is not an
        // ImageView.
        target.ivVideoThumb = Utils.castView(view, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
        viewIvVideoThumb = view;
        // Debouncing drops a tap that arrives before the listener resets after an earlier one, so
        // rapid taps do not fire click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.edtApply = Utils.findRequiredViewAsType(source, R.id.edt_apply, "field 'edtApply'", EditText.class);
        target.edtXu = Utils.findRequiredViewAsType(source, R.id.edt_xu, "field 'edtXu'", EditText.class);
        target.tvIndicatorAp = Utils.findRequiredViewAsType(source, R.id.tv_indicator_ap, "field 'tvIndicatorAp'", TextView.class);
        target.tvIndicatorXu = Utils.findRequiredViewAsType(source, R.id.tv_indicator_xu, "field 'tvIndicatorXu'", TextView.class);
        // From here on, five views get only a listener. Each passes the tapped view to click,
        // which is how one method serves all six.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pub, "method 'click'");
        viewBtnPub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_link_delete, "method 'click'");
        viewIvLinkDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_link, "method 'click'");
        viewLlLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_delete, "method 'click'");
        viewIvVideoDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateDynamicActivity target = this.target;
        // Guards against a double unbind; without it, the listener calls below would dereference
        // view fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ekBar = null;
        target.photoGrid = null;
        target.mContent = null;
        target.rlLink = null;
        target.rlVideo = null;
        target.tvLinkTitle = null;
        target.ivLinkPhoto = null;
        target.ivVideoThumb = null;
        target.edtApply = null;
        target.edtXu = null;
        target.tvIndicatorAp = null;
        target.tvIndicatorXu = null;

        // Each anonymous listener holds the activity, so leaving one in place would keep the
        // activity reachable through the view.
        viewIvVideoThumb.setOnClickListener(null);
        viewIvVideoThumb = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnPub.setOnClickListener(null);
        viewBtnPub = null;
        viewIvLinkDelete.setOnClickListener(null);
        viewIvLinkDelete = null;
        viewLlLink.setOnClickListener(null);
        viewLlLink = null;
        viewIvVideoDelete.setOnClickListener(null);
        viewIvVideoDelete = null;
    }
}
