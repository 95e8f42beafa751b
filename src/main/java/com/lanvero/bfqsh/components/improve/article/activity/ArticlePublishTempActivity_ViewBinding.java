/*
 * Binds ArticlePublishTempActivity to its layout in the ButterKnife style. The constructor looks
 * up the web view, the check row and the check box and assigns them to the activity's fields. It
 * then attaches a debouncing click listener to each of six buttons, and each listener forwards to
 * the activity's click method. unbind reverses all of this and may be called only once.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvero.bfqsh.R;

public class ArticlePublishTempActivity_ViewBinding implements Unbinder {
    private ArticlePublishTempActivity target;

    /**
     * The button views are kept only so unbind can detach their listeners.
     */
    private View rlCloseView;
    private View tvAddImgView;
    private View rlMenuView;
    private View tvAView;
    private View tvBackupView;
    private View tvRestoreView;

    public ArticlePublishTempActivity_ViewBinding(ArticlePublishTempActivity target) {
        // The window's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ArticlePublishTempActivity_ViewBinding(final ArticlePublishTempActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // description string names the field in that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
        rlCloseView = view;
        // Guards against rapid repeat clicks before forwarding to the activity's single click
        // handler, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'click'");
        tvAddImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
        rlMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_a, "method 'click'");
        tvAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_backup, "method 'click'");
        tvBackupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_restore, "method 'click'");
        tvRestoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArticlePublishTempActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so they no longer point at views from this layout.
        target.webView = null;
        target.llCheck = null;
        target.checkBox = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        rlCloseView.setOnClickListener(null);
        rlCloseView = null;
        tvAddImgView.setOnClickListener(null);
        tvAddImgView = null;
        rlMenuView.setOnClickListener(null);
        rlMenuView = null;
        tvAView.setOnClickListener(null);
        tvAView = null;
        tvBackupView.setOnClickListener(null);
        tvBackupView = null;
        tvRestoreView.setOnClickListener(null);
        tvRestoreView = null;
    }
}
