/*
 * Looks up CenterActiveActivity's tab segment and view pager by id and assigns them to its fields,
 * failing with the field's name if either id is missing. unbind clears them again and throws if it
 * is called twice.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class CenterActiveActivity_ViewBinding implements Unbinder {
    private CenterActiveActivity target;

    @UiThread
    public CenterActiveActivity_ViewBinding(CenterActiveActivity target) {
        // The one-argument form searches the activity's decor view, so its content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CenterActiveActivity_ViewBinding(CenterActiveActivity target, View source) {
        this.target = target;

        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_asso, "field 'mTabSegment'", QMUITabSegment.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CenterActiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind is caught by the check above.
        this.target = null;

        target.mTabSegment = null;
        target.mContentViewPager = null;
    }
}
