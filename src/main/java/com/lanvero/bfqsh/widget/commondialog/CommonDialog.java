/*
 * Lets a caller supply a BaseDialog's layout id and view wiring without subclassing. intLayoutId
 * returns the id stored by setLayoutId, and convertView forwards to the listener.
 */
package com.lanvero.bfqsh.widget.commondialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * BaseDialog whose layout and view wiring are given by the caller:
 * CommonDialog.newInstance().setLayoutId(..).setConvertListener(..).setDimAmout(..).show(fm).
 */
public class CommonDialog extends BaseDialog {

    private ViewConvertListener convertListener;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is not part of the saved state, so after the system recreates the fragment
        // it is null, and the dialog closes instead of showing an unwired layout.
        if (convertListener == null) {
            // recreated by the system without its caller's wiring
            dismissAllowingStateLoss();
        }
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public CommonDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
