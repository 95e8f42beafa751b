/*
 * Binds the four views a CenterZcouActivity reads (toolbar, title text, tab segment and content
 * pager) from its layout into the activity's fields, and releases them again on unbind. No click
 * handlers are wired here, so unbinding only has to clear field references.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class CenterZcouActivity_ViewBinding implements Unbinder {
    private CenterZcouActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before this runs.
     */
    public CenterZcouActivity_ViewBinding(CenterZcouActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CenterZcouActivity_ViewBinding(CenterZcouActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_asso, "field 'mTabSegment'", QMUITabSegment.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CenterZcouActivity target = this.target;
        // A second unbind call fails fast instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleBar = null;
        target.mTabSegment = null;
        target.mContentViewPager = null;
    }
}
