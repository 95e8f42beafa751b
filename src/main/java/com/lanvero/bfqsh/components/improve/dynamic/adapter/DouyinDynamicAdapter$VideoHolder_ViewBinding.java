/*
 * Binds the holder's two views, found by id under the given root, into its fields and clears them
 * on unbind. A missing id or a wrong view class makes the constructor throw, and a second unbind
 * throws too.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.tiktok.TikTokView;

public class DouyinDynamicAdapter$VideoHolder_ViewBinding implements Unbinder {
    private DouyinDynamicAdapter.VideoHolder target;

    public DouyinDynamicAdapter$VideoHolder_ViewBinding(DouyinDynamicAdapter.VideoHolder target, View source) {
        this.target = target;

        target.mTikTokView = Utils.findRequiredViewAsType(source, R.id.tiktok_View, "field 'mTikTokView'", TikTokView.class);
        target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mPlayerContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DouyinDynamicAdapter.VideoHolder target = this.target;
        // The first unbind nulls the target, so this check detects a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTikTokView = null;
        target.mPlayerContainer = null;
    }
}
